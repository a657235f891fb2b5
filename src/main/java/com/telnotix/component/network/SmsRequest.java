package com.telnotix.component.network;

import android.app.ProgressDialog;
import android.content.Context;

import org.json.JSONException;

/**
 * Sends a verification code to a mobile number by SMS, and checks the code typed.
 */
public class SmsRequest extends BaseRequest {
    private final ProgressDialog progressDialog;

    public SmsRequest(Context context, ProgressDialog progressDialog) {
        super(context);
        this.progressDialog = progressDialog;
    }

    public void sendCode(String type, String mobile) {
        try {
            post(MessageWhat.SMS_SEND, params("type", type).put("mobile", mobile), progressDialog);
        } catch (JSONException e) {
        }
    }

    public void checkCode(String type, String mobile, String code) {
        try {
            post(MessageWhat.SMS_CHECK, params("type", type).put("mobile", mobile).put("code", code), progressDialog);
        } catch (JSONException e) {
        }
    }
}
