/*
 * Builds the add-address form. It finds the six text fields, reads four region ids from the
 * launching intent and wires the save and back buttons. The save listener and the reply handler
 * both receive this activity. The handler is installed before the save button gets its listener,
 * so a reply from this screen's request finds a handler.
 */
package com.telnotix.hamster.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.telnotix.component.network.AddressRequest;
import com.meltarix.android.qingpin.R;

import java.util.regex.Pattern;

/**
 * The new address form. The region ids come from the region chooser that opens this screen.
 */
public class AddAddressActivity extends BaseActivity {
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    EditText nameEdit;
    EditText telEdit;
    EditText emailEdit;
    EditText mobileEdit;
    EditText zipcodeEdit;
    EditText addressEdit;
    String countryId;
    String provinceId;
    String cityId;
    String districtId;
    AddressRequest addressRequest;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        nameEdit = (EditText) findViewById(R.id.add_name);
        telEdit = (EditText) findViewById(R.id.add_tel);
        emailEdit = (EditText) findViewById(R.id.add_email);
        mobileEdit = (EditText) findViewById(R.id.add_mobile);
        zipcodeEdit = (EditText) findViewById(R.id.add_zipcode);
        addressEdit = (EditText) findViewById(R.id.add_address);
        // An extra missing from the intent leaves its id null, and that null goes into the request
        // parameters.
        countryId = getIntent().getStringExtra("country_id");
        provinceId = getIntent().getStringExtra("province_id");
        cityId = getIntent().getStringExtra("city_id");
        districtId = getIntent().getStringExtra("district_id");
        progressDialog = new ProgressDialog(this);
        handler = new AddAddressCloseHandler(this);
        findViewById(R.id.add_save).setOnClickListener(new AddAddressSaveListener(this));
        findViewById(R.id.top_view_back).setOnClickListener(new FinishListener(this));
    }

    /**
     * matches requires the whole string to fit, so a trailing space fails. A null argument throws.
     */
    static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
