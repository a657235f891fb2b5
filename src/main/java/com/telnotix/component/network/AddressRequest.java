package com.telnotix.component.network;

import android.app.ProgressDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's addresses on the server.
 */
public class AddressRequest extends BaseRequest {
    public AddressRequest(Context context) {
        super(context);
    }

    public void addAddress(String name, String tel, String email, String mobile, String zipcode, String address,
                           String countryId, String provinceId, String cityId, String districtId, ProgressDialog progressDialog) {
        JSONObject params = new JSONObject();
        try {
            params.put("consignee", name).put("tel", tel).put("email", email).put("mobile", mobile)
                    .put("zipcode", zipcode).put("address", address).put("country", countryId)
                    .put("province", provinceId).put("city", cityId).put("district", districtId);
        } catch (JSONException e) {
            return;
        }
        post(MessageWhat.ADDRESS_ADD, params, progressDialog);
    }
}
