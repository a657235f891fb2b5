/*
 * Holds a pushed message's fields, which are filled one at a time through setters. The getters
 * expose the time, the date, the description as content, and single keys looked up in the JSON
 * extras string. Each extras getter parses that string again on every call, so it always reflects
 * the latest setJsonExt.
 */
package com.telnotix.hamster.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pushed message; what a tap on it does comes from its JSON extras.
 */
public class PushMessage {
    private String id;
    private String title;
    private String description;
    private String jsonExt;
    private String msgType;
    private String ringType;
    private String ringTime;
    private String ringPicture;
    private String isRead;
    private String payload;
    private String time;
    private String date;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setJsonExt(String jsonExt) {
        this.jsonExt = jsonExt;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setRingType(String ringType) {
        this.ringType = ringType;
    }

    public void setRingTime(String ringTime) {
        this.ringTime = ringTime;
    }

    public void setRingPicture(String ringPicture) {
        this.ringPicture = ringPicture;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return description;
    }

    /**
     * Names the extras key that decides what a tap does; the message tests store values such as
     * goods_detail and orders_detail here.
     */
    public String getAction() {
        return ext("action");
    }

    public String getUrl() {
        return ext("url");
    }

    public String getCategoryId() {
        return ext("category_id");
    }

    public String getCommentGoodsId() {
        return ext("comment_goods_id");
    }

    public String getGoodsId() {
        return ext("goods_id");
    }

    public String getOrderId() {
        return ext("order_id");
    }

    /**
     * Returns null when no extras are set, when the string is not valid JSON, or when the key is
     * absent. The null fallback keeps an absent key from turning into an empty string. For
     * example, extras {"goods_id":"7"} give "7" for goods_id and null for order_id. A numeric
     * value such as {"order_id":42} comes back as the string "42".
     */
    private String ext(String key) {
        try {
            return jsonExt == null ? null : new JSONObject(jsonExt).optString(key, null);
        } catch (JSONException e) {
            return null;
        }
    }
}
