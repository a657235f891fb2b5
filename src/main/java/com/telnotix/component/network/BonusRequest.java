/*
 * Asks the server for the red packets of one status. On success, onData rebuilds the public
 * bonuses list from the reply's data array before the screen's handler hears.
 */
package com.telnotix.component.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.telnotix.hamster.model.BONUS;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The user's red packets of one status on the server: "usable", "used" or "expired".
 */
public class BonusRequest extends BaseRequest {
    public final ArrayList<BONUS> bonuses = new ArrayList<BONUS>();

    public BonusRequest(Context context) {
        super(context);
    }

    public void getBonuses(String status, ProgressDialog progressDialog) {
        post(MessageWhat.BONUS_LIST, params("status", status), progressDialog);
    }

    @Override
    protected void onData(String call, Object data) throws JSONException {
        // Cleared on each success, so the list holds only the status last loaded. A failed call
        // never reaches here and leaves the old list as it was.
        bonuses.clear();
        JSONArray list = (JSONArray) data;
        for (int i = 0; i < list.length(); i++) {
            bonuses.add(new BONUS(list.getJSONObject(i)));
        }
    }
}
