/*
 * Keeps a payment method's JSON and copies its id and name out of it at construction; a missing
 * key becomes an empty string.
 */
package com.telnotix.hamster.model;

import org.json.JSONObject;

/**
 * One of the shop's payment methods.
 */
public class PaymentMethod extends JsonModel {
    public final String pay_id;
    public final String pay_name;

    public PaymentMethod(JSONObject json) {
        super(json);
        pay_id = json.optString("pay_id");
        pay_name = json.optString("pay_name");
    }
}
