package com.tj.huodong.http;

import android.text.TextUtils;

import com.dornevex.mobileplus.bean.HuodongJoinListObj;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tj.huodong.bean.ApplyFormField;
import com.tj.huodong.bean.ContentDetailBean;
import com.tj.huodong.bean.CustomeItem;
import com.tj.huodong.bean.CustomeItemFile;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsers of the activities module's answers (all in the {"suc","message","data"} envelope). A
 * body that cannot be read gives null (an empty list for lists), never an exception.
 */
public class HuodongPaser extends BaseJsonParser {

    private static final Gson gson = new Gson();

    /** The "data" member as a Gson object, or null. */
    private static JsonObject data(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement data = JsonParser.parseString(json).getAsJsonObject().get("data");
            return data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A page of listActivity: data.activityList. */
    public static Huodong getHuodongData(String result) {
        JsonObject data = data(result);
        Huodong huodong = data == null ? null : gson.fromJson(data, Huodong.class);
        return huodong == null ? new Huodong() : huodong;
    }

    /** data.templateStyle.<name>, or "" when absent. */
    public static String getTemplateStyle(String result, String name) {
        try {
            return filterData(result).getJSONObject("templateStyle").getString(name);
        } catch (Exception e) {
            return "";
        }
    }

    /** One activity of getActivityById, with the member's sign-up state. */
    public static HuodongListItem getActivityDetail(String result) {
        JsonObject data = data(result);
        return data == null ? null : gson.fromJson(data, HuodongListItem.class);
    }

    /** The activities the member signed up for: data.list, activityTime "start~end". */
    public static List<HuodongListItem> getMyHuodongList(String result) {
        List<HuodongListItem> items = new ArrayList<>();
        JsonObject data = data(result);
        if (data == null || !data.has("list") || !data.get("list").isJsonArray()) {
            return items;
        }
        for (JsonElement e : data.getAsJsonArray("list")) {
            JsonObject o = e.getAsJsonObject();
            HuodongListItem item = gson.fromJson(o, HuodongListItem.class);
            String time = o.has("activityTime") ? o.get("activityTime").getAsString() : "";
            int split = time.indexOf('~');
            if (split >= 0) {
                item.setStartTime(time.substring(0, split));
                item.setEndTime(time.substring(split + 1));
            }
            items.add(item);
        }
        return items;
    }

    /** The fields of an activity's sign-up form: data.list. */
    public static List<ApplyFormField> getApplyFormModel(String result) {
        JsonObject data = data(result);
        if (data == null || !data.has("list") || !data.get("list").isJsonArray()) {
            return new ArrayList<>();
        }
        return gson.fromJson(data.get("list"), new TypeToken<List<ApplyFormField>>() {
        }.getType());
    }

    /** A page of an activity's entries with the member's votes. */
    public static HuodongJoinListObj getHuodongJoinList(String result) {
        JsonObject data = data(result);
        return data == null ? null : gson.fromJson(data, HuodongJoinListObj.class);
    }

    /**
     * One entry (getApplyFormDetail). Its custom values stay as sent for text fields (a String or a
     * list of Strings); a type 5 value becomes a list of CustomeItemFile.
     */
    public static ContentDetailBean getHuodongJoinlistItemDetail(String result) {
        JsonObject data = data(result);
        if (data == null) {
            return null;
        }
        JsonArray custom = data.has("custom") && data.get("custom").isJsonArray() ? data.getAsJsonArray("custom") : new JsonArray();
        data.remove("custom");
        ContentDetailBean bean = gson.fromJson(data, ContentDetailBean.class);
        List<CustomeItem> items = new ArrayList<>();
        for (JsonElement e : custom) {
            JsonObject o = e.getAsJsonObject();
            CustomeItem item = new CustomeItem();
            item.setCustomType(o.has("customType") ? o.get("customType").getAsInt() : 0);
            item.setDisplayName(o.has("displayName") ? o.get("displayName").getAsString() : "");
            JsonElement value = o.get("value");
            if (value == null || value.isJsonNull()) {
                item.setValue(null);
            } else if (value.isJsonArray()) {
                List<Object> list = new ArrayList<>();
                for (JsonElement v : value.getAsJsonArray()) {
                    list.add(v.isJsonObject() ? gson.fromJson(v, CustomeItemFile.class) : v.getAsString());
                }
                item.setValue(list);
            } else {
                item.setValue(value.getAsString());
            }
            items.add(item);
        }
        bean.setCustom(items);
        return bean;
    }
}
