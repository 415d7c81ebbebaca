package com.tj.tjbase.bean;

import org.json.JSONException;

/**
 * org.json object that is lenient about absent keys and JSON nulls, which the servers send
 * freely: getString gives "", getInt/getLong/getDouble 0, getBoolean false, and
 * getJSONObject/getJSONArray null. A value of the wrong kind still throws JSONException.
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    private boolean absent(String name) {
        return !has(name) || isNull(name);
    }

    @Override
    public String getString(String name) throws JSONException {
        return absent(name) ? "" : super.getString(name);
    }

    @Override
    public int getInt(String name) throws JSONException {
        return absent(name) ? 0 : super.getInt(name);
    }

    @Override
    public long getLong(String name) throws JSONException {
        return absent(name) ? 0L : super.getLong(name);
    }

    @Override
    public double getDouble(String name) throws JSONException {
        return absent(name) ? 0d : super.getDouble(name);
    }

    @Override
    public boolean getBoolean(String name) throws JSONException {
        return !absent(name) && super.getBoolean(name);
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        return absent(name) ? null : new JSONObject(super.getJSONObject(name).toString());
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        return absent(name) ? null : new JSONArray(super.getJSONArray(name).toString());
    }
}
