package com.telnotix.component.network;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Sends a verification code to a mobile number by SMS, and checks the code typed.
 */
public class SmsRequest extends BaseRequest {
    /**
     * One dialog for both calls, shown while either runs.
     */
    private final ProgressDialog progressDialog;

    public SmsRequest(Context context, ProgressDialog progressDialog) {
        super(context);
        this.progressDialog = progressDialog;
    }

    /**
     * type is passed through to the server; the reply reaches the screen as SMS_SEND.
     */
    public void sendCode(String type, String mobile) {
        post(MessageWhat.SMS_SEND, params("type", type, "mobile", mobile), progressDialog);
    }

    public void checkCode(String type, String mobile, String code) {
        post(MessageWhat.SMS_CHECK, params("type", type, "mobile", mobile, "code", code), progressDialog);
    }
}
