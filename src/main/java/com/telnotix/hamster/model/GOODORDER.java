package com.telnotix.hamster.model;

import org.json.JSONObject;

/**
 * An order in the order list, with the status that decides what its row offers.
 */
public class GOODORDER {
    public ORDER_INFO order_info;
    public String status;

    public static GOODORDER fromJson(JSONObject json) {
        GOODORDER order = new GOODORDER();
        // The order's own details come from its nested "order_info" object.
        order.order_info = ORDER_INFO.fromJson(json.optJSONObject("order_info"));
        // A missing status reads as "", which matches no action in the order list.
        order.status = json.optString("status");
        return order;
    }
}
