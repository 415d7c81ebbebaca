package com.tj.baoliao.http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tj.baoliao.bean.NewBaoLiaoDetail;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.http.BaseJsonParser;

/**
 * Parsers of the tip module's answers ({suc, message, data}).
 */
public class BaoLiaoPaser {

    /**
     * suc == 1 is success; message is the text shown on failure.
     */
    public static Result getResult(String json) {
        return BaseJsonParser.getResult(json);
    }

    /**
     * The tip of getDiscloseMaterialInfo's data. The same answer also feeds the app's own detail
     * parser, which reads pictureUrlList as plain URL strings; such entries become pictures whose
     * original is the same URL (object entries {picUrl, originalPicUrl, type} are kept as they
     * are). A missing picture list or video becomes an empty one. Blank input gives null.
     */
    public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        JsonObject data = root.has("data") && root.get("data").isJsonObject() ? root.getAsJsonObject("data") : root;
        JsonArray pictures = new JsonArray();
        if (data.has("pictureUrlList") && data.get("pictureUrlList").isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray("pictureUrlList")) {
                if (e.isJsonPrimitive()) {
                    JsonObject pic = new JsonObject();
                    pic.addProperty("picUrl", e.getAsString());
                    pic.addProperty("originalPicUrl", e.getAsString());
                    pic.addProperty("type", 0);
                    pictures.add(pic);
                } else if (e.isJsonObject()) {
                    pictures.add(e);
                }
            }
        }
        data.add("pictureUrlList", pictures);
        if (!data.has("streamInfo") || !data.get("streamInfo").isJsonObject()) {
            data.add("streamInfo", new JsonObject());
        }
        return new Gson().fromJson(data, NewBaoLiaoDetail.class);
    }
}
