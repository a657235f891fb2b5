package com.telnotix.hamster.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model kept as the JSON the server or the calling screen gave, and handed on as JSON.
 */
public class JsonModel {
    public final JSONObject json;

    public JsonModel(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns a copy parsed again from the text, so changing it leaves json untouched.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject(json.toString());
    }
}
