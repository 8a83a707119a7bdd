package com.umeng.message.entity;

import org.json.JSONObject;

/** Stand-in for the Umeng push SDK (com.umeng.message, not served by any registry; the push service is not rebuilt): a push message, read from its JSON body. */
public class UMessage {
    public String custom;
    public int builder_id;
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        custom = body == null ? "" : body.optString("custom");
        builder_id = raw.optInt("builder_id");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
