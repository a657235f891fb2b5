/*
 * Keeps a red packet's JSON and copies four fields from it at construction; a key the JSON lacks
 * becomes an empty string, not null.
 */
package com.telnotix.hamster.model;

import org.json.JSONObject;

/**
 * A red packet, as the server gives it.
 */
public class BONUS extends JsonModel {
    public final String bonus_id;
    public final String type_name;
    public final String type_money;
    public final String end_date;

    public BONUS(JSONObject json) {
        super(json);
        bonus_id = json.optString("bonus_id");
        type_name = json.optString("type_name");
        type_money = json.optString("type_money");
        end_date = json.optString("end_date");
    }
}
