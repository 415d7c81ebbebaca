/*
 * Subclass of org.json's array whose getters give "" for null entries and return the lenient
 * tjbase JSONObject and JSONArray for nested values.
 */
package com.tj.tjbase.bean;

import org.json.JSONException;

/** org.json array whose element objects/arrays come back as the lenient tjbase types. */
public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
        super();
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    @Override
    public String getString(int index) throws JSONException {
        // isNull is also true past the end of the array, so an out-of-range index gives "" here
        // instead of throwing.
        return isNull(index) ? "" : super.getString(index);
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        // The plain element is serialized and reparsed, so the caller gets a separate lenient
        // copy; a non-object element still throws.
        return new JSONObject(super.getJSONObject(index).toString());
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        return new JSONArray(super.getJSONArray(index).toString());
    }
}
