package com.telnotix.hamster.model;

import org.json.JSONObject;

/**
 * A wallet record: a deposit or a "raply" (withdrawal), with its amount and payment.
 */
public class ACCOUNT_RECORD extends JsonModel {
    public ACCOUNT_RECORD(JSONObject json) {
        super(json);
    }

    public String getAccountId() {
        // A missing key reads as "", never null.
        return json.optString("account_id");
    }

    public String getAmount() {
        return json.optString("amount");
    }

    public String getPayId() {
        return json.optString("pay_id");
    }

    @Override
    public String toString() {
        // A deposit of "50" shows as "deposit  ¥50  ", then status and add time, each after two
        // spaces.
        return json.optString("type") + "  ¥" + getAmount() + "  " + json.optString("status") + "  " + json.optString("add_time");
    }
}
