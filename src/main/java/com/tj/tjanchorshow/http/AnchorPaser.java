package com.tj.tjanchorshow.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjanchorshow.pull.bean.AnchorPeopleBean;
import com.tj.tjanchorshow.pull.bean.AnchorTop;
import com.tj.tjanchorshow.push.bean.CommentBean;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.pagingList.CommomResultList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses the anchor-show answers ({"suc","message","data"}). Typed parses give null for a body
 * that is not JSON of that shape.
 */
public class AnchorPaser extends BaseJsonParser {

    private static final Gson GSON = new Gson();

    private static <T> T parse(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static BaseParseBean<LiveInformBean> getAnchorLiveInfoById(String json) {
        return parse(json, new TypeToken<BaseParseBean<LiveInformBean>>() {
        }.getType());
    }

    public static BaseParseBean<AnchorPeopleBean> getPeopleView(String json) {
        return parse(json, new TypeToken<BaseParseBean<AnchorPeopleBean>>() {
        }.getType());
    }

    /** data {total, list} of the like log; only total is read. */
    public static BaseParseBean<AnchorTop> getTopCountLogList(String json) {
        return parse(json, new TypeToken<BaseParseBean<AnchorTop>>() {
        }.getType());
    }

    /** The data object as JSON text ("{}" when absent). */
    public static String getDataString(String json) {
        return filterData(json).toString();
    }

    /** data.list of the text barrage log; empty when absent. */
    public static List<CommentBean> getTextBarrageLogList(String json) {
        CommomResultList<CommentBean> page = textBarrages(json);
        return page == null || page.getList() == null ? new ArrayList<>() : page.getList();
    }

    /** data.total of the text barrage log; 0 when absent. */
    public static int getTextBarrageTotal(String json) {
        CommomResultList<CommentBean> page = textBarrages(json);
        return page == null ? 0 : page.getTotal();
    }

    /** data {list, total} of an anchor live list. */
    public static CommomResultList<LiveInformBean> getAnchorLiveList(String json) {
        return parse(getDataString(json), new TypeToken<CommomResultList<LiveInformBean>>() {
        }.getType());
    }

    private static CommomResultList<CommentBean> textBarrages(String json) {
        return parse(getDataString(json), new TypeToken<CommomResultList<CommentBean>>() {
        }.getType());
    }
}
