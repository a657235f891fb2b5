/*
 * Sends a new delivery address to the server through post. Nothing of the reply is kept, so the
 * screen learns the outcome only from its handler's message.
 */
package com.telnotix.component.network;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The user's addresses on the server.
 */
public class AddressRequest extends BaseRequest {
    public AddressRequest(Context context) {
        super(context);
    }

    public void addAddress(String name, String tel, String email, String mobile, String zipcode, String address,
                           String countryId, String provinceId, String cityId, String districtId, ProgressDialog progressDialog) {
        // The keys are the server's field names: the name goes under consignee, and the four
        // region ids go under country, province, city and district.
        post(MessageWhat.ADDRESS_ADD, params("consignee", name, "tel", tel, "email", email, "mobile", mobile,
                "zipcode", zipcode, "address", address, "country", countryId, "province", provinceId,
                "city", cityId, "district", districtId), progressDialog);
    }
}
