package com.telnotix.hamster.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a goods list shows, handed to it as JSON.
 */
public class Filter {
    private String categoryId;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // With org.json, putting a null value removes the key, so an unset category gives "{}".
        json.put("category_id", categoryId);
        return json;
    }
}
