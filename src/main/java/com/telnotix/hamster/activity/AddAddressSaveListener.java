/*
 * Checks the add-address form when save is clicked, and sends an add request only when every check
 * passes. It reads six text fields and four region ids from the activity and loads every prompt
 * string up front. It then walks one if-else chain in which the first failing check shows a
 * centered toast and stops. The order of the chain decides which single message the user sees. On
 * success it stores a new AddressRequest on the activity and sends the add call through it.
 */
package com.telnotix.hamster.activity;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import com.telnotix.component.network.AddressRequest;
import com.telnotix.component.view.MessageToast;
import com.meltarix.android.qingpin.R;

class AddAddressSaveListener implements View.OnClickListener {
    final AddAddressActivity activity;

    AddAddressSaveListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty EditText yields "" rather than null, and the emptiness checks below rely on
        // that; tel is read but never checked.
        String name = activity.nameEdit
                .getText().toString();
        String tel = activity.telEdit.getText()
                .toString();
        String email = activity.emailEdit.getText().toString();
        String mobile = activity.mobileEdit.getText()
                .toString();
        String code = activity.zipcodeEdit.getText().toString();
        String address_detail = activity.addressEdit.getText().toString();

        // All nine prompts are loaded even though at most one is shown per click.
        Resources resource = activity.getBaseContext().getResources();
        String name_prompt = resource.getString(R.string.add_name);
        String tel_prompt = resource.getString(R.string.add_tel);
        String address_prompt = resource
                .getString(R.string.add_address);
        String region_prompt = resource
                .getString(R.string.confirm_address);
        String address_zipcode_notnull = resource.getString(R.string.address_zipcode_notnull);
        String address_name_toolong = resource.getString(R.string.address_name_toolong);
        String address_mobile_false = resource.getString(R.string.address_mobile_false);
        String address_zipcode_false = resource.getString(R.string.address_zipcode_false);
        String address_email_false = resource.getString(R.string.address_email_false);

        // Required fields are checked first, in the order name, mobile, then address detail.
        if ("".equals(name)) {
            MessageToast mToast = new MessageToast(
                    activity, name_prompt);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
            return;
        } else if ("".equals(mobile)) {
            MessageToast mToast = new MessageToast(
                    activity, tel_prompt);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
            return;
        } else if ("".equals(address_detail)) {
            MessageToast mToast = new MessageToast(
                    activity, address_prompt);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
            return;
        } else if (activity.countryId == null || activity.provinceId == null
                || activity.cityId == null || activity.districtId == null) {
            // All four region ids must be set. Any one still null means the region was not fully
            // picked.
            MessageToast mToast = new MessageToast(
                    activity, region_prompt);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
            return;
        } else if ("".equals(code)) {
            // These later branches have no return, but as else-if arms with nothing after the
            // chain, falling out has the same effect.
            MessageToast mToast = new MessageToast(
                    activity, address_zipcode_notnull);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } else if ((name.length() > 15)) {
            // A name of 16 characters is rejected, while 15 passes.
            MessageToast mToast = new MessageToast(
                    activity, address_name_toolong);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } else if (mobile.length() != 11) {
            // Only the length is checked, not the content: mobile must be exactly 11 characters,
            // and the zip exactly 6, so "12345" is rejected.
            MessageToast mToast = new MessageToast(
                    activity, address_mobile_false);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } else if (code.length() != 6) {
            MessageToast mToast = new MessageToast(
                    activity, address_zipcode_false);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } else if (!AddAddressActivity.isEmail(email)) {
            // Email is checked last, through the activity's static isEmail.
            MessageToast mToast = new MessageToast(
                    activity, address_email_false);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } else {

            // This replaces any earlier request on the activity's addressRequest field, and is
            // reached only after every check passed.
            activity.addressRequest = new AddressRequest(activity);
            // The tel and mobile fields go in their own positions.
            activity.addressRequest.addAddress(name, tel, email, mobile, code, address_detail, activity.countryId, activity.provinceId, activity.cityId, activity.districtId, activity.progressDialog);
        }
    }
}
