package com.dornevex.mobileplus.utils;

import org.json.JSONException;

import java.util.Iterator;

/**
 * The app's JSON object: org.json with a few tolerances the parsers rely on. A missing key still
 * throws JSONException from the getters, as in org.json. On top of that:
 * getString gives "" for a JSON null, getBoolean also accepts 0/1, getJSONObject/getJSONArray
 * also accept the object or array written as a string, getBoolean(name, fallback) and
 * getInt(name, fallback) never throw, and nested objects and arrays come back as this
 * package's JSONObject and JSONArray.
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    JSONObject(org.json.JSONObject copyFrom) throws JSONException {
        Iterator<String> keys = copyFrom.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(key, copyFrom.opt(key));
        }
    }

    /**
     * Turns a nested org.json object (or its text) into this class, or returns null.
     */
    static JSONObject from(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof org.json.JSONObject) {
            return new JSONObject((org.json.JSONObject) value);
        }
        if (value instanceof String && ((String) value).trim().startsWith("{")) {
            return new JSONObject((String) value);
        }
        return null;
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        JSONObject result = from(get(name));
        if (result == null) {
            throw new JSONException("Value at " + name + " is not a JSONObject");
        }
        // Stored back so that later changes to the returned object are part of this one.
        put(name, result);
        return result;
    }

    @Override
    public JSONObject optJSONObject(String name) {
        try {
            return has(name) && !isNull(name) ? getJSONObject(name) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        JSONArray result = JSONArray.from(get(name));
        if (result == null) {
            throw new JSONException("Value at " + name + " is not a JSONArray");
        }
        put(name, result);
        return result;
    }

    @Override
    public String getString(String name) throws JSONException {
        Object value = get(name);
        return value == NULL ? "" : super.getString(name);
    }

    @Override
    public boolean getBoolean(String name) throws JSONException {
        Object value = get(name);
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return super.getBoolean(name);
    }

    /**
     * The value as a boolean, or the fallback when the key is missing or not a boolean.
     */
    public boolean getBoolean(String name, boolean fallback) {
        try {
            return getBoolean(name);
        } catch (JSONException e) {
            return fallback;
        }
    }

    /**
     * The value as an int, or the fallback when the key is missing or not a number.
     */
    public int getInt(String name, int fallback) {
        return optInt(name, fallback);
    }
}
