/*
 * Turns the points-mall JSON answers into the module's beans. Each public reader first narrows the
 * answer to its data object with filterData. It then either walks data.list by hand or gives an
 * object to one shared Gson. product rewrites the pics array before Gson reads it, so the bean
 * gets plain URL strings. A missing list gives an empty list, and an empty data object makes the
 * detail readers return null.
 */
package com.tj.tjjifeng.http;

import com.google.gson.Gson;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.bean.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the points-mall answers ({"suc","message","data"}) into the module's beans; filterData
 * comes from BaseJsonParser.
 */
public class JifenParser extends BaseJsonParser {

    /**
     * One Gson instance, created once, serves every read.
     */
    private static final Gson gson = new Gson();

    /** data.list[{id, name, commodityTotal, children[{id, name, commodityCount}]}]. */
    public static List<Category> getCommodityCate(String json) {
        List<Category> categories = new ArrayList<>();
        JSONArray list = filterData(json).optJSONArray("list");
        // A missing list leaves the loop body unrun, so the result is an empty list rather than
        // null.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // Top categories take their count from commodityTotal and children take it from
            // commodityCount; both go into the same commodityCount field.
            Category category = category(item, "commodityTotal");
            List<Category> children = new ArrayList<>();
            JSONArray childArray = item.optJSONArray("children");
            for (int j = 0; childArray != null && j < childArray.length(); j++) {
                children.add(category(childArray.optJSONObject(j), "commodityCount"));
            }
            // This is set even when the category has no children, so childCg is then an empty list
            // and not null.
            category.setChildCg(children);
            categories.add(category);
        }
        return categories;
    }

    private static Category category(JSONObject item, String countKey) {
        Category category = new Category();
        category.setId(item.optInt("id"));
        category.setName(item.optString("name"));
        // optInt gives 0 when the count key is absent.
        category.setCommodityCount(item.optInt(countKey));
        return category;
    }

    /** data.list of commodities. */
    public static List<Product> listCommodity(String json) {
        List<Product> products = new ArrayList<>();
        JSONArray list = filterData(json).optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            products.add(product(list.optJSONObject(i)));
        }
        return products;
    }

    /** The commodity in data; null when the answer has none. */
    public static Product getCommodityDetailed(String json) {
        JSONObject data = filterData(json);
        // An answer whose data is {} has length 0 and gives null.
        return data.length() == 0 ? null : product(data);
    }

    /** pics come as [{picUrl}]; the bean keeps the URLs. */
    private static Product product(JSONObject item) {
        JSONArray pics = item.optJSONArray("pics");
        if (pics != null) {
            JSONArray urls = new JSONArray();
            for (int i = 0; i < pics.length(); i++) {
                JSONObject pic = pics.optJSONObject(i);
                // An entry may be an object carrying picUrl or a plain string; for example
                // [{"picUrl":"a"},"b"] becomes ["a","b"].
                urls.put(pic != null ? pic.optString("picUrl") : pics.optString(i));
            }
            try {
                // This replaces pics in the object it was given, so the JSONObject from data or
                // data.list is changed as well.
                item.put("pics", urls);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Gson fills Product from the JSON keys that match its field names, using the rewritten
        // pics.
        return gson.fromJson(item.toString(), Product.class);
    }

    /** The order in data; null when the answer has none. */
    public static IntegralOrderListBean.DataBean.Order getOrderFormDetailed(String json) {
        JSONObject data = filterData(json);
        return data.length() == 0 ? null : gson.fromJson(data.toString(), IntegralOrderListBean.DataBean.Order.class);
    }

    /** data.list[{id, nice (receiver), phone, province, city, county, address, isDefaultAddress 1/0}]. */
    public static List<UserReceiveAddress> getAddresses(String json) {
        List<UserReceiveAddress> addresses = new ArrayList<>();
        JSONArray list = filterData(json).optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            UserReceiveAddress address = new UserReceiveAddress();
            address.setId(item.optInt("id"));
            address.setReceiverName(item.optString("nice"));
            address.setPhone(item.optString("phone"));
            address.setProvince(item.optString("province"));
            address.setCity(item.optString("city"));
            address.setCounty(item.optString("county"));
            address.setDetailAddress(item.optString("address"));
            // A missing isDefaultAddress or any value other than 1 counts as not default.
            address.setDefaultAddress(item.optInt("isDefaultAddress") == 1);
            addresses.add(address);
        }
        return addresses;
    }
}
