/*
 * xUtils HTTP calls of the app. Every request goes to the configured server address under
 * member/anonymous/amc/ and hands the raw response text to the caller's callback, which parses it
 * (mostly with JsonParser).
 */
package com.dornevex.mobileplus.api;

import com.dornevex.mobileplus.common.AppConfigKeep;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.Config;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

public class Api {

    public static final String TAG = "Api";

    static final String AMC = "member/anonymous/amc/";
    /**
     * Resource type sent with an uploaded picture (the voice/video caller passes its own).
     */
    private static final int RESOURCE_TYPE_PICTURE = 1;

    static RequestParams params(String path) {
        return new RequestParams(Config.getServerUrl() + path);
    }

    /**
     * Adds memberId when someone is logged in.
     */
    static void addMemberId(RequestParams params) {
        User user = User.getInstance();
        if (user.isLogined()) {
            params.addParameter("memberId", user.getUserId());
        }
    }

    /**
     * Child columns of a district column (parentId 0 gives the districts themselves).
     */
    public static void getLocalColumnList(String nodeCode, int parentId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "getLocalColumnList");
        params.addParameter("nodeCode", nodeCode);
        params.addParameter("parentId", parentId);
        x.http().get(params, callback);
    }

    public static void listChannelByParentId(int parentId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "listChannelByParentId");
        params.addParameter("parentId", parentId);
        params.addParameter("nodeCode", AppConfigKeep.getNodeCode());
        x.http().get(params, callback);
    }

    /**
     * Logs in with a third-party account; the platform goes out as its server code.
     */
    public static void thirdPlatformLoginNews(String openid, String unionid, String nodeCode,
                                              ThirdPlatform.PlatformType platformType,
                                              Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "thirdPlatformLogin");
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("unionid", unionid);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("platformFlag", ThirdPlatform.PlatformType.convertLocalTypeToNet(platformType));
        x.http().post(params, callback);
    }

    /**
     * Counts one forward (share) of a short video; the answer carries data.forwardCount.
     */
    public static void forwardShortVideo(int shortVideoId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "forwardShortVideo");
        params.addParameter("id", shortVideoId);
        addMemberId(params);
        x.http().get(params, callback);
    }

    public static void getCommodityCate(Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "getCommodityCate");
        params.addParameter("nodeCode", AppConfigKeep.getNodeCode());
        x.http().get(params, callback);
    }

    /**
     * Likes a guest speech (a live-room comment).
     */
    public static void topGuestSpeech(String speechId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "topGuestSpeech");
        params.addParameter("speechId", speechId);
        addMemberId(params);
        x.http().get(params, callback);
    }

    public static void getStreamUploadToken(int type, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "getStreamUploadToken");
        params.addParameter("type", type);
        addMemberId(params);
        x.http().get(params, callback);
    }

    /**
     * Publishes a news tip; json is the tip itself (description, address, ids of the uploaded
     * media ...), sent as the request body.
     */
    public static void addDiscloseMaterial(String json, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "addDiscloseMaterial");
        addMemberId(params);
        params.addQueryStringParameter("nodeCode", AppConfigKeep.getNodeCode());
        params.setAsJsonContent(true);
        params.setBodyContent(json);
        x.http().post(params, callback);
    }

    /**
     * Current number of people in a live room (top-level participantsNumber).
     */
    public static void liveRoomNum(String liveroomId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "liveRoomNum");
        params.addParameter("liveroomId", liveroomId);
        x.http().get(params, callback);
    }

    /**
     * Replies to one comment, a page at a time.
     */
    public static void newListCommentReply(String commentId, int orderFlag, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "newListCommentReply");
        params.addParameter("commentId", commentId);
        params.addParameter("orderFlag", orderFlag);
        params.addParameter("pageNo", page.getPageNo());
        params.addParameter("pageSize", page.getPageSize());
        addMemberId(params);
        x.http().get(params, callback);
    }

    /**
     * Uploads an audio/video file; the answer carries data.streamId.
     */
    public static Callback.Cancelable uploadResourceVideoFile(File file, int type, String nodeCode,
                                                              Callback.ProgressCallback<String> callback) {
        return upload(file, type, nodeCode, callback);
    }

    /**
     * Uploads a picture; the answer carries data.pictureId.
     */
    public static Callback.Cancelable uploadResourcePicFile(File file, String nodeCode,
                                                            Callback.ProgressCallback<String> callback) {
        return upload(file, RESOURCE_TYPE_PICTURE, nodeCode, callback);
    }

    private static Callback.Cancelable upload(File file, int type, String nodeCode,
                                              Callback.ProgressCallback<String> callback) {
        RequestParams params = params(AMC + "uploadResourceFile");
        params.setMultipart(true);
        params.addBodyParameter("file", file);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("nodeCode", nodeCode);
        addMemberId(params);
        return x.http().post(params, callback);
    }
}
