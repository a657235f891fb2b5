package com.telnotix.hamster.model;

import org.json.JSONObject;

/**
 * The shipping the calling screen chose, handed back with the payment.
 */
public class SHIPPING extends JsonModel {
    /**
     * Holds the JSON as given; no field is read from it here.
     */
    public SHIPPING(JSONObject json) {
        super(json);
    }
}
