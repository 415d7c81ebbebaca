package com.dornevex.mobileplus.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dornevex.mobileplus.bean.Ad;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.bean.PosterInfoBean;
import com.dornevex.mobileplus.bean.Special;
import com.dornevex.mobileplus.bean.Survey;
import com.dornevex.mobileplus.bean.Vote;
import com.dornevex.mobileplus.bean.VoteItem;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

    /**
     * This Gson instance is shared and static. Any Date field it maps must use this exact pattern,
     * for example "2020-01-02 03:04:05".
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 大V爆料 图集解析
     *
     * @param jsonString
     *            返回值解析
     * @return 图片列表
     */
    private static List<Image> parseImgListBYBaoLIao(String jsonString) {

        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }

        List<Image> imageList = null;
        try {

            JSONArray arrays = new JSONArray(jsonString);
            if (!isEmptyJSONArray(arrays)) {

                imageList = new ArrayList<Image>();

                for (int i = 0; i < arrays.length(); i++) {

                    JSONObject arr = arrays.getJSONObject(i);
                    String imgUrl = arr.getString("url");

                    JSONArray jsonArray2 = new JSONArray(imgUrl);
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        String imgsUrl = jsonArray2.get(j).toString();
                        Image image = new Image();
                        image.setImgUrl(imgsUrl.toString());
                        imageList.add(image);
                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return imageList;
    }

    /**
     * 图片链接组，大V推荐解析
     * @param jsonString 返回字段
     */
    public static ArrayList<String> parsePictureUrlsList(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return null;
        ArrayList<String> imgUrls = null;
        try {
            JSONArray arrs = new JSONArray(jsonString);
            if (isEmptyJSONArray(arrs))
                return null;
            imgUrls = new ArrayList<String>();
            for (int i = 0; i < arrs.length(); i++) {
                String url = arrs.getString(i);
                imgUrls.add(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgUrls;
    }

    /**
     * 图集列表
     *
     * @param jsonString
     */
    public static List<Image> parseImgList(String jsonString) {

        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }

        List<Image> imageList = null;
        try {

            JSONArray arrays = new JSONArray(jsonString);
            if (!isEmptyJSONArray(arrays)) {

                imageList = new ArrayList<Image>();

                for (int i = 0; i < arrays.length(); i++) {

                    JSONObject arr = arrays.getJSONObject(i);
                    String url = arr.getString("url");
                    String bUrl = arr.getString("bigUrl");
                    Image image = new Image();
                    image.setImgUrl(url);
                    image.setImgUrlBig(bUrl);

                    if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bUrl)) { // 仅当其一不为空时添加。防止空图片生成
                        imageList.add(image);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return imageList;
    }



    /**
     * 展示图片横排的链接解析
     * @param jsonString
     */
    public static ArrayList<String> parseImgsArray(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }

        ArrayList<String> arr = null;
        try {
            JSONArray arrs = new JSONArray(jsonString);
            if (isEmptyJSONArray(arrs)) {
                return null;
            }
            arr = new ArrayList<String>();
            for (int i = 0; i < arrs.length(); i++) {
                String url = arrs.getString(i);
                arr.add(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arr;
    }

    /**
     * Returns null for empty input, or when a field read fails before the Content is created. A
     * failure after creation returns the Content filled up to that point, possibly without ads or
     * survey.
     */
    public static Content getImageTextContentById(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }

        Content content = null;

        try {
            JSONObject json = filterData(jsonString);

            int id = json.getInt("id");
            int contentId = json.getInt("contentId");
            String code = json.getString("code");
            String title = json.getString("title");
            String imgUrl = json.getString("imgUrl");

            // sharePictureUrl is optional and defaults to an empty string.
            String sharePictureUrl = "";
            if (json.has("sharePictureUrl"))
                sharePictureUrl = json.getString("sharePictureUrl");

            String source = json.getString("source");
            String publishTime = json.getString("publishTime");
            String text = json.getString("text");
            int topCount = json.getInt("topCount");
            String shareUrl = json.getString("shareUrl");
            String subtitle = json.getString("subtitle");
            int points = json.getInt("points");

            boolean allowComment = json.getBoolean("allowComment");

            int commentCount = json.getInt("commentCount");

            int isCollect = json.getInt("isCollect");
            String channelId = json.getString("channelId");
            String channelName = json.getString("channelName");
            String contentCreationTime = json.getString("contentCreationTime");

            // publish_date is optional and stays 0 when absent.
            long publishTimeLong = 0;
            if (json.has("publish_date")) {
                publishTimeLong = json.getLong("publish_date");
            }

            JSONObject channelJson = json.getJSONObject("channelJson");
            String mediaId = channelJson.getString("id");
            String mediaName = channelJson.getString("name");
            String mediaHeadUrl = channelJson.getString("lconImagePath");

            content = new Content();

            // 设置主内容

            content.setChannelId(channelId);
            content.setChannelName(channelName);
            content.setContentCreationTime(contentCreationTime);

            content.setIsCollect(isCollect);

            // The placeholder key must be added before the toString() on the next line, or it
            // would not appear in the stored root JSON. The value put is the two-character string
            // "{}", not an object.
            if (!json.has("recommendChannelJson")) { // 容错
                json.put("recommendChannelJson", "{}");
            }
            // The root JSON string is taken after the placeholder insert and before any other
            // field is read, so it holds the response exactly as filtered plus that one key.
            content.setRootJson(json.toString());
            Log.e("详情页", "setRootJson时间：" + System.currentTimeMillis());

            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setSharePictureUrl(sharePictureUrl);
            content.setPublishTimeLong(publishTimeLong);
            content.setSource(source);
            content.setPublishTime(publishTime);
            content.setText(text);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setShareUrl(shareUrl);
            content.setPoints(points);
            content.setType(Content.Type.NEWS);
            content.setIsAllowComment(allowComment);

            // The summary prefers "introduction" and falls back to "subTitle". This key is
            // separate from the "subtitle" read above.
            String subTitle = json.getString("subTitle");
            String intro = json.getString("introduction");
            content.setSummary(StringUtil.isEmpty(intro) ? subTitle : intro);

            content.setMediaId(mediaId);
            content.setMediaHeadUrl(mediaHeadUrl);
            content.setMediaName(mediaName);

            // mediaId must be empty or a decimal integer. Integer.parseInt throws
            // NumberFormatException, which the JSONException catch below does not handle, so it
            // reaches the caller.
            content.setFrechannelId(TextUtils.isEmpty(mediaId) ? 0 : Integer.parseInt(mediaId));

            // 采编和采编id
            String editor = json.getString("editor");
            content.setEditor(editor);

            String editorId = json.getString("editorId");
            content.setEditorId(editorId);

            // 设置广告资源
            JSONArray arrayAd = json.getJSONArray("ads");

            List<Ad> adList = new ArrayList<Ad>();
            if (!JsonParser.isEmptyJSONArray(arrayAd)) {

                for (int j = 0; j < arrayAd.length(); j++) {

                    JSONObject adsobject = arrayAd.getJSONObject(j);
                    int adId = adsobject.getInt("adId");
                    String adTitle = adsobject.getString("title");
                    String adImgUrl = adsobject.getString("imgUrl");
                    String adLink = adsobject.getString("link");
                    String adText = adsobject.getString("adText");

                    // Ads with an id of 0 or less are skipped. The ad list is always set, and is
                    // empty when no ad qualifies.
                    if (adId > 0) {
                        Ad ad = new Ad();
                        ad.setId(adId);
                        ad.setTitle(adTitle);
                        ad.setImgUrl(adImgUrl);
                        ad.setLink(adLink);
                        ad.setAdText(adText);
                        adList.add(ad);
                    }
                }

            }

            content.setAds(adList);



            // 设置调查对象
            JSONObject voteObject = json.getJSONObject("vote");
            if (voteObject != null) {
                int voteId = voteObject.getInt("voteId");
                String voteTitle = voteObject.getString("title");
                Survey survey = new Survey();
                survey.setId(voteId);
                survey.setTitle(voteTitle);
                content.setSurvey(survey);
                JSONArray voteArray = voteObject.getJSONArray("subtopicList");

                if (!isEmptyJSONArray(voteArray)) {
                    List<Vote> votes = new ArrayList<Vote>();
                    // The votes list is attached before it is filled. The survey is set on the
                    // content even when it has no subtopics.
                    survey.setVotes(votes);
                    for (int j = 0; j < voteArray.length(); j++) {
                        JSONObject vobject = voteArray.getJSONObject(j);
                        // Each vote item's integer id is read under an empty key, unlike the
                        // "itemId" and "voteId" keys used for the other levels.
                        int vtId = vobject.getInt("");
                        String vtTitle = vobject.getString("subtopicTitle");
                        int multiselect = vobject.getInt("multiselect");
                        // Only multiselect == 1 gives a multiple-choice vote. Every other value is
                        // treated as single.
                        boolean isPolymorphism = multiselect == 1;// 是否多选
                        Vote vt = new Vote();
                        vt.setId(vtId);
                        vt.setTitle(vtTitle);
                        votes.add(vt);
                        if (isPolymorphism) {
                            vt.setType(Vote.Type.multiple);
                        } else {
                            vt.setType(Vote.Type.single);
                        }

                        JSONArray voteItemsArray = vobject.getJSONArray("itemList");

                        if (!isEmptyJSONArray(voteItemsArray)) {
                            List<VoteItem> voteItems = new ArrayList<VoteItem>();
                            vt.setVoteItems(voteItems);
                            for (int k = 0; k < voteItemsArray.length(); k++) {
                                JSONObject vItemsobject = voteItemsArray.getJSONObject(k);
                                int itemId = vItemsobject.getInt("itemId");
                                String itemTitle = vItemsobject.getString("title");
                                int count = vItemsobject.getInt("count");
                                VoteItem voteItem = new VoteItem();
                                voteItem.setItemId(itemId);
                                voteItem.setTitle(itemTitle);
                                voteItem.setCount(count);
                                voteItems.add(voteItem);
                            }
                        }

                    }
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * 评论插播广告
     *
     * @param jsonString
     */
    public static Ad getPlAdInfo(String jsonString) {
        Ad ad = null;
        try {
            JSONObject json = filterData(jsonString);
            int adId = json.getInt("adId");
            String title = json.getString("title");
            int type = json.getInt("type");

            String resultString = "";
            Content content = null;
            // With type 7, "resultContent" is an object describing inner content; with any other
            // type it is a plain string. content stays null for every type except 7.
            if (type == 7) {
                JSONObject contentJson = json.getJSONObject("resultContent");
                content = new Content();
                int contentId = contentJson.getInt("contentId");
                content.setContentId(contentId);
                int cid = contentJson.getInt("cid");
                // A cid of 0 means none was given, so the id falls back to contentId. For example,
                // cid 0 and contentId 52 give id 52.
                if (cid != 0) {
                    content.setId(cid);
                } else {
                    content.setId(contentId);
                }
                content.setContentType(contentJson.getInt("contentType"));
                content.setRaffleForm(contentJson.getInt("raffleForm"));
            } else {
                resultString = json.getString("resultContent");
            }

            ad = new Ad();
            ad.setId(adId);
            ad.setTitle(title);
            ad.setType(type);
            ad.setIsLinkShare(json.getInt("isLinkShare"));
            // 采编和采编id
            ad.setEditor(json.getString("editor"));
            ad.setEditorId(json.getString("editorId"));
            // The branch uses the Ad's own type. If it is INNER_LINK but the raw type was not 7,
            // the content set here is null.
            if (ad.getType() == Ad.Type.Link) {
                ad.setLink(resultString);
            } else if (ad.getType() == Ad.Type.INNER_LINK) {
                ad.setContent(content);
            } else {
                ad.setAdText(resultString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ad;
    }

    // 外链Id接口解析
    public static Content getOuterLinkById(String jsonString) {
        Content content = new Content();
        if (StringUtil.isEmpty(jsonString)) {
            return content;
        }

        try {
            JSONObject json = filterData(jsonString);

            int id = json.getInt("id");
            String tt = json.getString("title");
            String lU = json.getString("linkUrl");
            int contentType = json.getInt("contentType");
            String sU = json.getString("shareUrl");
            String sharePU = json.getString("sharePictureUrl");
            String contentCreationTime = json.getString("contentCreationTime");
            String imgUrl = json.getString("imgUrl");

            content.setId(id);
            content.setContentId(id);
            content.setType(contentType);
            content.setTitle(tt);
            content.setShareUrl(sU);
            content.setLinkUrl(lU);
            content.setPublishTime(contentCreationTime);

            content.setImgUrl(imgUrl);
            content.setSharePictureUrl(sharePU);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * 评论总数接口解析
     *
     * @param jsonString
     */
    public static int parseCommentTotal(String jsonString) {
        int commentTotal = 0;
        JSONObject json;
        try {
            json = filterData(jsonString);

            int code = json.getInt("totalCount");

            commentTotal = code;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return commentTotal;
    }

    /**
     * 专题详情解析
     */
    public static Special getSpecialContentById(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }

        Special special = null;

        try {
            JSONObject json = filterData(jsonString);

            int id = json.getInt("id");
            int contentId = json.getInt("contentId");
            String title = json.getString("specialTitle");
            String createdTime = json.getString("createTime");
            String bigResouceUrl = json.getString("bigResouceUrl");
            String imgUrl = json.getString("imgUrl");
            String introduction = json.getString("introduction");
            String shareUrl = json.getString("shareUrl");
            int contentType = json.getInt("contentType");

            special = new Special();
            special.setId(id);
            special.setTitle(title);
            // The large resource image wins, and imgUrl is used only when it is empty. The key is
            // read as spelled in the response.
            special.setImgUrl(StringUtil.isEmpty(bigResouceUrl) ? imgUrl : bigResouceUrl);
            special.setContentType(contentType);
            special.setPublishTime(createdTime);
            special.setSummary(introduction);
            special.setShareUrl(shareUrl);

            JSONArray contentClassifysArray = json.getJSONArray("contentClassifys");
            if (!isEmptyJSONArray(contentClassifysArray)) {

                List<Column> columns = new ArrayList<Column>();
                // The column list is attached before it is filled, so columns parsed before a
                // later failure are still on the returned Special.
                special.setColumns(columns);

                for (int i = 0; i < contentClassifysArray.length(); i++) {

                    JSONObject contentClassifysObject = contentClassifysArray.getJSONObject(i);
                    int classifyId = contentClassifysObject.getInt("classifyId");
                    String classifyName = contentClassifysObject.getString("classifyName");

                    Column column = new Column();
                    column.setId(classifyId);
                    column.setName(classifyName);
                    columns.add(column);

                    JSONArray contentsArray = contentClassifysObject.getJSONArray("contents");
                    if (!isEmptyJSONArray(contentsArray)) {
                        List<Content> contents = new ArrayList<Content>();

                        for (int j = 0; j < contentsArray.length(); j++) {
                            JSONObject contentObject = contentsArray.getJSONObject(j);
                            int id1 = contentObject.getInt("id");
                            int contentId1 = contentObject.getInt("contentId");
                            int yiwen_id = 0;
                            int countId = contentId;
                            String tagName, createdTime1, content_type, keyWord, is_original;
                            tagName = createdTime1 = content_type = keyWord = is_original = "";

                            if (json.has("yiwen_id")) {
                                yiwen_id = json.getInt("yiwen_id");
                            }

                            int contentType1 = contentObject.getInt("contentType");
                            int commentCount = contentObject.getInt("commentCount");
                            int playCount = contentObject.getInt("playCount");

                            if (contentObject.has("tagName")) { // 标签名
                                tagName = contentObject.getString("tagName");
                            }

                            String contentTitle = contentObject.getString("contentTitle");
                            String summary = contentObject.getString("introduction");

                            String city = "";
                            if (contentObject.has("city")) {
                                city = contentObject.getString("city");
                            }

                            String contentShareUrl = "";
                            if (contentObject.has("shareUrl")) {
                                contentShareUrl = contentObject.getString("shareUrl");
                            }

                            int status = 0;
                            if (contentObject.has("status")) {
                                status = contentObject.getInt("status");
                            }

                            int partCount = 0;
                            if (contentObject.has("participantsNumber")) {
                                partCount = contentObject.getInt("participantsNumber");
                            }

                            if (contentObject.has("createdTime")) {
                                createdTime1 = contentObject.getString("createdTime");
                            }

                            String startTime = "";
                            if (contentObject.has("startTime")) {
                                startTime = contentObject.getString("startTime");
                            }

                            String endTime = "";
                            if (contentObject.has("endTime")) {
                                endTime = contentObject.getString("endTime");
                            }

                            String duration = "";
                            if (contentObject.has("duration")) {
                                duration = contentObject.getString("duration");
                            }

                            int topCount = 0;
                            if (contentObject.has("topCount")) {
                                topCount = contentObject.getInt("topCount");
                            }

                            int imgCount = 0;
                            if (contentObject.has("imgCount")) {
                                imgCount = contentObject.getInt("imgCount");
                            }

                            String publishTime = "";
                            if (contentObject.has("appPublishTime")) {
                                publishTime = contentObject.getString("appPublishTime");
                            }

                            String style = contentObject.getString("style");
                            int styleType = contentObject.getInt("styleType");
                            int specialType = contentObject.getInt("specialType");

                            keyWord = contentObject.getString("keyword");
                            content_type = contentObject.getString("content_type");
                            is_original = contentObject.getString("is_original");

                            Content content = new Content();

                            content.setId(id1);
                            content.setContentId(contentId1);
                            content.setYiwen_id(yiwen_id);
                            content.setColumnName(title);
                            content.setContent_type(content_type);
                            content.setKeyWord(keyWord);
                            content.setIsOriginal(is_original);
                            content.setPublishTime(publishTime);
                            content.setCountId(countId);

                            content.setContentType(contentType1);
                            content.setStyleType(styleType);
                            content.setSpecialType(specialType);
                            // Every content built here is marked with fromFlag 1 and
                            // isSpecialContent 1. Its column name is the special's title, not the
                            // classify name.
                            content.setFromFlag(1);
                            content.setCommentCount(commentCount);
                            content.setPlayCount(playCount);

                            content.setTitle(contentTitle);
                            content.setTagName(tagName);

                            content.setSummary(summary);
                            content.setIsSpecialContent(1);

                            content.setSingleStyle(style);
                            content.setImgCount(imgCount);
                            content.setCity(city);
                            content.setStartTime(startTime);
                            content.setEndTime(endTime);
                            content.setStatus(status);
                            content.setParticipantsNumber(partCount);
                            content.setShareUrl(contentShareUrl);
                            content.setDuration(duration);
                            content.setTopCount(topCount);
                            content.setPartCount(playCount);

                            int likesSupport = contentObject.getInt("likesSupport");

                            content.setLikesSupport(likesSupport);
                            int allowCommentInt = contentObject.getInt("allowComment");
                            // Here allowComment is an integer, where only 1 means true and any
                            // other value means false. The detail parser reads the same field as a
                            // boolean.
                            content.setIsAllowComment(allowCommentInt == 1 ? true : false);

                            String playInfo = contentObject.getString("playInfo");
                            // playInfo is itself a JSON object encoded as a string. It is parsed
                            // only when it is not empty, and otherwise the content has no
                            // PlayInfoBean.
                            if (!StringUtil.isEmpty(playInfo)) {
                                JSONObject playInfoJson = new JSONObject(playInfo);
                                PlayInfoBean playInfoBean = new PlayInfoBean();
                                String playUrl = playInfoJson.getString("playUrl");
                                int videoHeight = playInfoJson.getInt("videoHeight");
                                int videoWidth = playInfoJson.getInt("videoWidth");
                                playInfoBean.setPlayUrl(playUrl);
                                playInfoBean.setVideoHeight(videoHeight);
                                playInfoBean.setVideoWidth(videoWidth);
                                content.setPlayInfoBean(playInfoBean);
                            }

                            // The content joins the list before its images, picture URLs and live
                            // fields are read. The list is attached to the column only at the end
                            // of the loop, so a failure in any entry leaves this column with no
                            // contents at all.
                            contents.add(content);

                            JSONArray imgArray = contentObject.getJSONArray("imgList");
                            // The JSONArray is turned back into a string so the string-based
                            // parsers can be reused. An empty imgList or pictureUrls array gives
                            // null rather than an empty list.
                            List<Image> images = JsonParser.parseImgList(imgArray.toString());
                            content.setImages(images);

                            JSONArray jsonArray = contentObject.getJSONArray("pictureUrls");
                            ArrayList<String> picUrls = JsonParser.parsePictureUrlsList(jsonArray.toString());
                            content.setPictureUrls(picUrls);

                            // 直播类型
                            int liveType = contentObject.getInt("liveType");
                            String liveBroadcastName = contentObject.getString("liveBroadcastName");
                            content.setLiveBroadcastName(liveBroadcastName);
                            content.setLiveType(liveType);
                        }

                        column.setContents(contents);
                    }
                }

            }

            JSONObject posterObject = null;
            // posterJson is optional. When it is present, it is mapped by the shared Gson onto
            // PosterInfoBean, so its field names must match that bean.
            if (json.has("posterJson")) {
                posterObject = json.getJSONObject("posterJson");
            }
            if (posterObject != null) {
                PosterInfoBean posterInfoBean = gson.fromJson(posterObject.toString(), PosterInfoBean.class);
                special.setPosterInfoBean(posterInfoBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return special;
    }

}
