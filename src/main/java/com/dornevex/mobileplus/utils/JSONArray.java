package com.dornevex.mobileplus.utils;

import org.json.JSONException;

/**
 * The app's JSON array: org.json whose element objects come back as this package's JSONObject
 * and whose getString gives "" for a JSON null (see JSONObject).
 */
public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    JSONArray(org.json.JSONArray copyFrom) {
        for (int i = 0; i < copyFrom.length(); i++) {
            put(copyFrom.opt(i));
        }
    }

    /**
     * Turns a nested org.json array (or its text) into this class, or returns null.
     */
    static JSONArray from(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        if (value instanceof org.json.JSONArray) {
            return new JSONArray((org.json.JSONArray) value);
        }
        if (value instanceof String && ((String) value).trim().startsWith("[")) {
            return new JSONArray((String) value);
        }
        return null;
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        JSONObject result = JSONObject.from(get(index));
        if (result == null) {
            throw new JSONException("Value at " + index + " is not a JSONObject");
        }
        put(index, result);
        return result;
    }

    @Override
    public String getString(int index) throws JSONException {
        return get(index) == JSONObject.NULL ? "" : super.getString(index);
    }
}
