/*
 * xUtils calls to the media (MMS) service of the node: news-tip programmes and their comments,
 * TV/radio channel comments and tip keywords. The service lives under mms/ on the configured
 * server address; every callback gets the raw response text.
 */
package com.dornevex.mobileplus.api;

import com.dornevex.mobileplus.common.AppConfigKeep;
import com.tj.tjbase.bean.Page;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MMSApi {

    private static final String MMS = "mms/";

    private static RequestParams params(String method) {
        RequestParams params = Api.params(MMS + method);
        params.addParameter("nodeCode", AppConfigKeep.getNodeCode());
        return params;
    }

    private static void addPage(RequestParams params, Page page) {
        params.addParameter("pageNo", page.getPageNo());
        params.addParameter("pageSize", page.getPageSize());
    }

    /**
     * Keyword tags offered when writing a news tip.
     */
    public static void listKeyword(Callback.CommonCallback<String> callback) {
        x.http().get(params("listKeyword"), callback);
    }

    /**
     * Approved news-tip programmes of one category, a page at a time.
     */
    public static void listApprovedProgramByCategoryId(int categoryId, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = params("listApprovedProgramByCategoryId");
        params.addParameter("categoryId", categoryId);
        addPage(params, page);
        x.http().get(params, callback);
    }

    /**
     * Comments of one news-tip programme ({commentList[], pageInfo{total}}).
     */
    public static void getComments(int programId, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = params("getComments");
        params.addParameter("programId", programId);
        addPage(params, page);
        x.http().get(params, callback);
    }

    /**
     * The node's TV and radio channels ({videoList[], audioList[]} with the programme on air).
     */
    public static void listChannel(Callback.CommonCallback<String> callback) {
        x.http().get(params("listChannel"), callback);
    }

    /**
     * One channel with its live streams ({id, name, currentProgram, amcShareUrl, streamList[], commentCount}).
     */
    public static void getChannelInfo(int channelId, Callback.CommonCallback<String> callback) {
        RequestParams params = params("getChannelInfo");
        params.addParameter("channelId", channelId);
        x.http().get(params, callback);
    }

    public static void listCommentOfLiveChannel(int channelId, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = params("listCommentOfLiveChannel");
        params.addParameter("channelId", channelId);
        addPage(params, page);
        x.http().get(params, callback);
    }

    /**
     * Comments on a news-tip programme; parentId 0 is a top-level comment. Answers {success}.
     */
    public static void saveComment(int parentId, int programId, String content, Callback.CommonCallback<String> callback) {
        RequestParams params = params("saveComment");
        params.addBodyParameter("parentId", String.valueOf(parentId));
        params.addBodyParameter("programId", String.valueOf(programId));
        params.addBodyParameter("content", content);
        Api.addMemberId(params);
        x.http().post(params, callback);
    }

    /**
     * Comments on a TV/radio channel. Answers {result}.
     */
    public static void addLiveComment(int channelId, String content, Callback.CommonCallback<String> callback) {
        RequestParams params = params("addLiveComment");
        params.addBodyParameter("channelId", String.valueOf(channelId));
        params.addBodyParameter("content", content);
        Api.addMemberId(params);
        x.http().post(params, callback);
    }
}
