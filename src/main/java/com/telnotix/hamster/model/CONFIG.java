/*
 * Holds the shop's settings; a missing bonus_readme_url reads back as an empty string.
 */
package com.telnotix.hamster.model;

import org.json.JSONObject;

/**
 * The shop's settings.
 */
public class CONFIG {
    private final String bonusReadmeUrl;

    public CONFIG(JSONObject json) {
        bonusReadmeUrl = json.optString("bonus_readme_url");
    }

    public String getBonusReadmeUrl() {
        return bonusReadmeUrl;
    }
}
