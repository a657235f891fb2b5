/*
 * Reads an order's id, number and total fee from a server JSON object into public string fields.
 */
package com.telnotix.hamster.model;

import org.json.JSONObject;

/**
 * An order's number and amount.
 */
public class ORDER_INFO {
    public String order_id;
    public String order_sn;
    public String total_fee;

    /**
     * optString gives an empty string, not null, for any key the JSON lacks.
     */
    public static ORDER_INFO fromJson(JSONObject json) {
        ORDER_INFO info = new ORDER_INFO();
        info.order_id = json.optString("order_id");
        info.order_sn = json.optString("order_sn");
        info.total_fee = json.optString("total_fee");
        return info;
    }

    public String getOrder_id() {
        return order_id;
    }
}
