/*
 * Holds one shared copy of the shop's config and payment methods. loadConfig posts the shop-config
 * call through an anonymous BaseRequest, whose onData replaces config and refills payments on the
 * main thread. Until a reply succeeds, config wraps an empty JSON object and payments is empty.
 */
package com.telnotix.component.network;

import android.content.Context;

import com.telnotix.hamster.model.CONFIG;
import com.telnotix.hamster.model.PaymentMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The shop's settings and payment methods, loaded from the server when the app starts.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    public CONFIG config = new CONFIG(new JSONObject());
    public final ArrayList<PaymentMethod> payments = new ArrayList<PaymentMethod>();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void loadConfig(Context context) {
        // No dialog is passed, so the call runs with no progress shown. A failure still shows the
        // error toast.
        new BaseRequest(context) {
            @Override
            protected void onData(String call, Object data) throws JSONException {
                JSONObject json = (JSONObject) data;
                config = new CONFIG(json.getJSONObject("config"));
                payments.clear();
                JSONArray list = json.getJSONArray("payments");
                for (int i = 0; i < list.length(); i++) {
                    payments.add(new PaymentMethod(list.getJSONObject(i)));
                }
            }
        }.post(MessageWhat.SHOP_CONFIG, new JSONObject(), null);
    }
}
