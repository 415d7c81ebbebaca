package com.tj.tjbase.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;

/** Shared parsing of the two response envelopes; module parsers extend it. */
public class BaseJsonParser {

    /**
     * The "data" object of a {"suc","message","data"} body; an empty object when the body is
     * empty or not JSON, or when data is absent or not an object.
     */
    public static JSONObject filterData(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            JSONObject root = new JSONObject(json);
            Object data = root.opt("data");
            if (data instanceof org.json.JSONObject) {
                return new JSONObject(data.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /** Reads the {"suc":1,"message":".."} envelope; success is suc == 1. */
    public static Result getResult(String json) {
        Result result = new Result(false, "");
        try {
            JSONObject root = new JSONObject(json);
            result.setSuccess(root.optInt("suc", -1) == 1);
            result.setMsg(root.getString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** Reads the {"code":"200","text":".."} envelope; success is code "200". */
    public static Result getNewResult(String json) {
        Result result = new Result(false, "");
        try {
            JSONObject root = new JSONObject(json);
            String code = root.getString("code");
            result.setCode(code);
            result.setMsg(root.getString("text"));
            result.setSuccess("200".equals(code));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
