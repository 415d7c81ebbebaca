package com.dornevex.mobileplus.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.StyleFlashArray;
import com.dornevex.mobileplus.bean.StyleRollArray;
import com.dornevex.mobileplus.styletype.FromFlag;
import com.dornevex.mobileplus.ui.shortVideo.bean.ShortVideoBean;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Converts server JSON into Content beans. The methods fail in different ways. The methods that
 * take a String catch JSONException and return null, or the items read so far. parserTodayExpress
 * returns an empty Content. The two list parsers throw to the caller.
 */
public class JsonParser {
    /**
     * Shared instance. Date fields of beans parsed with it must match the pattern yyyy-MM-dd
     * HH:mm:ss.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 今日快报
     */
    public static Content parserTodayExpress(JSONObject jsonObject){
        Content content = new Content();
        if (jsonObject == null)return content;
        try {
            String flashPicUrl = jsonObject.getString("flashPicUrl");
            int contentType = jsonObject.getInt("contentType");
            int styleType = jsonObject.getInt("styleType");
            String title = jsonObject.getString("title");
            int indexMode = jsonObject.getInt("indexMode");
            int specialType = jsonObject.getInt("specialType");
            int id = jsonObject.getInt("id");
            int flashPicClickModule = jsonObject.getInt("flashPicClickModule");
            int contentId = jsonObject.getInt("contentId");
            int classfyStyleMode = jsonObject.getInt("classfyStyleMode");

            // The scalar fields read above are stored only when styleFlashArray has entries.
            JSONArray styleFlashArrayObj = jsonObject.getJSONArray("styleFlashArray");
            if (!isEmptyJSONArray(styleFlashArrayObj)) {
                ArrayList<StyleFlashArray> styleFlashArrays;
                // The anonymous TypeToken subclass keeps the element type, so Gson builds
                // StyleFlashArray objects rather than maps. Gson creates an ArrayList for a List
                // type, which is what the ArrayList variable receives.
                Type type = new TypeToken<List<StyleFlashArray>>() {
                }.getType();
                styleFlashArrays = gson.fromJson(styleFlashArrayObj.toString(), type);
                content.setStyleType(styleType);
                content.setContentType(contentType);
                content.setStyleFlashArrays(styleFlashArrays);
                content.setFlashPicUrl(flashPicUrl);
                content.setIndexMode(indexMode);
                content.setSpecialType(specialType);
                content.setId(id);
                content.setFlashPicClickModule(flashPicClickModule);
                content.setClassfyStyleMode(classfyStyleMode);
                content.setContentId(contentId);
                content.setTitle(title);
                // The special flag is set only when Gson produced a non-empty list.
                if (styleFlashArrays != null && styleFlashArrays.size() > 0) {
                    content.setIsSpecialContent(FromFlag.SPECIAL);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 首页第一栏rollSpecialContent
     */
    public static Content getHomeSrollSpecial(String str, String columnName) {
        if (StringUtil.isEmpty(str)) return null;
        try {
            JSONObject object = filterData(str);
            JSONObject rollSpecialObj = object.getJSONObject("rollSpecialContent");
            JSONArray styleRollArrayObj = rollSpecialObj.getJSONArray("styleRollArray");
            int specialType = rollSpecialObj.has("specialType") ? rollSpecialObj.getInt("specialType") : 0;

            if (StringUtil.isEmpty(rollSpecialObj.toString())) return null;
            // An empty roll list drops the whole item, even when contentType and styleType are not
            // the roll combination below.
            if (styleRollArrayObj.length() == 0) return null;
            int contentType = rollSpecialObj.getInt("contentType");
            int styleType = rollSpecialObj.getInt("styleType");
            int isSpecialContent = rollSpecialObj.getInt("isSpecialContent");
            int id = rollSpecialObj.getInt("id");
            int contentId = rollSpecialObj.getInt("contentId");
            int yiwen_id = rollSpecialObj.has("yiwen_id") ? rollSpecialObj.getInt("yiwen_id") : 0;
            String tagName = rollSpecialObj.getString("tagName");
            String title = rollSpecialObj.getString("title");
            String keyword = rollSpecialObj.getString("keyword");
            String content_type = rollSpecialObj.getString("content_type");
            String is_original = rollSpecialObj.getString("is_original");

            Content content = new Content();
            // isSpecialContent is always 1 here. The server's isSpecialContent value is stored as
            // fromFlag instead.
            content.setIsSpecialContent(1);
            content.setFromFlag(isSpecialContent);
            content.setId(id);
            content.setContentId(contentId);
            content.setYiwen_id(yiwen_id);
            content.setColumnName(columnName);
            content.setContent_type(content_type);
            content.setKeyWord(keyword);
            content.setIsOriginal(is_original);
            content.setTitle(title);
            content.setTagName(tagName);
            content.setContentType(contentType);
            content.setStyleType(styleType);
            content.setSpecialType(specialType);
            content.setIndexMode(rollSpecialObj.getInt("indexMode"));
            content.setClassfyStyleMode(rollSpecialObj.getInt("classfyStyleMode"));
            //滚动新闻解析
            if (contentType == 7 && styleType == 5) {
                ArrayList<StyleRollArray> styleRollArrays;
                Type type = new TypeToken<List<StyleRollArray>>() {
                }.getType();
                styleRollArrays = gson.fromJson(styleRollArrayObj.toString(), type);
                content.setStyleRollArrays(styleRollArrays);
            }
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 两会大长图
     */
    public static Content getTwoSessionLongPicJson(String str, String columnName) {
        if (StringUtil.isEmpty(str)) return null;
        try {
            JSONObject object = filterData(str);
            JSONObject twoSessionLongPicObj = object.getJSONObject("twoSessionLongPicJson");
            Content content = null;
            if (twoSessionLongPicObj.length() > 0) {
                String twoSessionLongPicUrl = twoSessionLongPicObj.getString("twoSessionLongPicUrl");
                int showTwoSessionLongPicFlag = twoSessionLongPicObj.getInt("showTwoSessionLongPicFlag");
                int longPicUrlDirectFlag = twoSessionLongPicObj.getInt("longPicUrlDirectFlag");
                String keyword = twoSessionLongPicObj.getString("keyword");
                String content_type = twoSessionLongPicObj.getString("content_type");
                String is_original = twoSessionLongPicObj.getString("is_original");

                content = new Content();
                // contentType is fixed at 44 here rather than read from the payload.
                content.setContentType(44);
                content.setColumnName(columnName);
                content.setContent_type(content_type);
                content.setIsOriginal(is_original);
                content.setKeyWord(keyword);
                content.setTwoSessionLongPicUrl(twoSessionLongPicUrl);
                content.setShowTwoSessionLongPicFlag(showTwoSessionLongPicFlag);
                content.setLongPicUrlDirectFlag(longPicUrlDirectFlag);
            }
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 两会活动大长图twoSessionActivitiesListPicJSON
     */
    public static Content getTwoSessionLongPicJsonHuoDong(String str) {
        if (StringUtil.isEmpty(str)) return null;
        try {
            JSONObject object = filterData(str);
            JSONObject twoSessionLongPicObj = object.getJSONObject("twoSessionActivitiesListPicJSON");
            Content content = null;
            if (twoSessionLongPicObj.length() > 0) {
                String twoSessionLongPicUrl = twoSessionLongPicObj.getString("imageUrl");
                String channelName = twoSessionLongPicObj.getString("channelName");

                content = new Content();
                // contentType is fixed at 45. The image goes into the same twoSessionLongPicUrl
                // field that getTwoSessionLongPicJson fills, and channelName becomes the title.
                content.setContentType(45);
                content.setTwoSessionLongPicUrl(twoSessionLongPicUrl);
                content.setTitle(channelName);
            }
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 首页中间横向短视频
     */
    public static Content getHomeShortVideoData(String str) {
        if (StringUtil.isEmpty(str)) return null;
        try {
            JSONObject object = filterData(str);
            JSONObject shortStreamObj = object.getJSONObject("shortStreamJson");
            boolean enableShortStream = shortStreamObj.getBoolean("enableShortStream");
            int shortStreamShowDisplayed = shortStreamObj.has("shortStreamShowDisplayed") ? shortStreamObj.getInt("shortStreamShowDisplayed") : 0;
            List<ShortVideoBean> list = GsonTool.fromJsonList(shortStreamObj.getJSONObject("data")
                    .getJSONArray("contentList")
                    .toString(), ShortVideoBean.class);
            if (StringUtil.isEmpty(shortStreamObj.toString())) return null;
            if (list == null) return null;
            if (list.size() == 0) return null;
            Content content = new Content();
            content.setEnableShortStream(enableShortStream);
            content.setShortStreamShowDisplayed(shortStreamShowDisplayed);
            content.setShortVideoBeans(list);
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 分宫解析  综合
     */
    public static List<Content> parseCompositeByDust(JSONArray jsonArray, int pageNo, String columnName) throws JSONException {
        List<Content> contents = new ArrayList<>();
        // When isEmptyJSONArray reports the array empty, the result is an empty list, not null.
        if (!isEmptyJSONArray(jsonArray)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                int contentType = obj.getInt("contentType");
                int specialType = obj.getInt("specialType");
                int styleType = obj.getInt("styleType");
                int id = obj.getInt("id");
                int contentId = obj.getInt("contentId");
                String source = obj.getString("source");
                String title = obj.getString("contentTitle");
                String summary = obj.getString("summary");
                int commentCount = obj.getInt("commentCount");
                int participantsNumber = obj.getInt("participantsNumber");
                int playCount = obj.getInt("playCount");
                int imgCount = obj.getInt("imgCount");
                String publishTime = obj.getString("appPublishTime");
                String startDate = obj.getString("startDate");
                String endDate = obj.getString("endDate");
                String startTime = obj.getString("startTime");
                String endTime = obj.getString("endTime");
                String imgUrl = obj.getString("imgUrl");
                String style = obj.getString("style");
                String introduction = obj.getString("introduction");
                String address = obj.getString("address");
                String memberNickname = obj.getString("memberNickname");
                String memberResourceUrl = obj.getString("memberResourceUrl");
                // description and introduction both come from the introduction key.
                String description = obj.getString("introduction");
                // false is passed as the default for isExistStream.
                Boolean isExistStream = obj.getBoolean("isExistStream", false);
                int stickStatus = obj.getInt("stickStatus");
                int contentTag = obj.getInt("contentTag");

                String keyword = obj.getString("keyword");
                String content_type = obj.getString("content_type");
                String is_original = obj.getString("is_original");

                int status = obj.getInt("status");
                Content content = new Content();
                content.setId(id);
                content.setIsHasTopView(true);
                content.setColumnName(columnName);
                content.setContent_type(content_type);
                content.setKeyWord(keyword);
                content.setIsOriginal(is_original);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setSource(source);
                content.setImgCount(imgCount);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setStyleType(styleType);
                content.setSummary(summary);
                content.setPublishTime(publishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setSingleStyle(style);
                content.setIntroduction(introduction);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setIsSpecialContent(1);
                // Every item from this parser is tagged special, whatever the server sends.
                content.setFromFlag(FromFlag.SPECIAL);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                content.setSubtitle(obj.getString("subTitle"));
                //以下为视频部分
                content.setDuration(obj.getString("duration"));
                content.setPlayCount(obj.getInt("playCount"));
                content.setTopCount(obj.getInt("topCount"));
                content.setCommentCount(obj.getInt("commentCount"));
                content.setShareUrl(obj.getString("shareUrl"));
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(obj.getString("city"));
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setExistStream(isExistStream);
                // partCount mirrors participantsNumber.
                content.setPartCount(participantsNumber);
                String imgStr = obj.getJSONArray("imgList").toString();
                // Type 16 images go through parseImgListBYBaoLIao; all other types use
                // parseImgList.
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(imgStr));
                } else {
                    content.setImages(parseImgList(imgStr));
                }
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * 政务  时政解析  惠信界面 isHasTopView
     * 每行顶部是否需要一小块的空间
     */
    public static List<Content> parsePoliticalByHuiXin(JSONArray jsonArray, boolean isHasTopView) throws JSONException {
        List<Content> contents = new ArrayList<>();
        // When isEmptyJSONArray reports the array empty, the result is an empty list, not null.
        if (!isEmptyJSONArray(jsonArray)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                int contentType = obj.getInt("contentType");
                int specialType = obj.getInt("specialType");
                int id = obj.getInt("id");
                int contentId = obj.getInt("contentId");
                String title = obj.getString("contentTitle");
                String summary = obj.getString("summary");
                int commentCount = obj.getInt("commentCount");
                int participantsNumber = obj.getInt("participantsNumber");
                int playCount = obj.getInt("playCount");
                String publishTime = obj.getString("appPublishTime");
                String startDate = obj.getString("startDate");
                String endDate = obj.getString("endDate");
                String startTime = obj.getString("startTime");
                String endTime = obj.getString("endTime");
                String imgUrl = obj.getString("imgUrl");
                String style = obj.getString("style");
                String introduction = obj.getString("introduction");
                String address = obj.getString("address");
                String memberNickname = obj.getString("memberNickname");
                String memberResourceUrl = obj.getString("memberResourceUrl");
                // description and introduction both come from the introduction key.
                String description = obj.getString("introduction");
                Boolean isExistStream = obj.getBoolean("isExistStream", false);
                int stickStatus = obj.getInt("stickStatus");
                int contentTag = obj.getInt("contentTag");
                int imgCount = obj.getInt("imgCount");
                int status = obj.getInt("status");
                Content content = new Content();
                content.setId(id);
                content.setIsHasTopView(isHasTopView);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(publishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setSingleStyle(style);
                content.setIntroduction(introduction);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                content.setSubtitle(obj.getString("subTitle"));
                //以下为视频部分
                content.setDuration(obj.getString("duration"));
                content.setPlayCount(obj.getInt("playCount"));
                content.setTopCount(obj.getInt("topCount"));
                content.setCommentCount(obj.getInt("commentCount"));
                content.setShareUrl(obj.getString("shareUrl"));
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(obj.getString("city"));
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setExistStream(isExistStream);
                content.setPartCount(participantsNumber);
                String imgStr = obj.getJSONArray("imgList").toString();
                // Type 16 images go through parseImgListBYBaoLIao; all other types use
                // parseImgList.
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(imgStr));
                } else {
                    content.setImages(parseImgList(imgStr));
                }
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * 解析ContentUi类型署名列表
     */
    public static List<Content> getColumnHomePageData(String str, String columnName) {
        if (StringUtil.isEmpty(str)) return null;
        // on a parse error, whatever was read so far is returned
        List<Content> contents = null;
        try {
            JSONObject obj = filterData(str);
            int style = obj.getInt("style");
            JSONArray array = obj.getJSONArray("contentList");
            // style selects one of three item shapes. Any other style leaves contents null, so the
            // method returns null. It also returns null when contentList is empty.
            if (style == 1) {
                if (!isEmptyJSONArray(array)) {
                    contents = new ArrayList<>();
                } else {
                    return null;
                }

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jSONObject = array.getJSONObject(i);
                    int contentType = jSONObject.getInt("contentType");
                    int id = jSONObject.getInt("id");
                    int contentId = jSONObject.getInt("contentId");
                    String title = jSONObject.getString("title");
                    String summary = jSONObject.getString("summary");
                    int commentCount = jSONObject.getInt("commentCount");
                    int participantsNumber = jSONObject.getInt("participantsNumber");
                    int playCount = jSONObject.getInt("playCount");
                    String publishTime = jSONObject.getString("publishTime");
                    String startDate = jSONObject.getString("startDate");
                    String endDate = jSONObject.getString("endDate");
                    String startTime = jSONObject.getString("startTime");
                    String endTime = jSONObject.getString("endTime");
                    String imgUrl = jSONObject.getString("imgUrl");
                    int imgCount = jSONObject.getInt("imgCount");
                    int status = jSONObject.getInt("status");
                    String style1 = jSONObject.getString("style");
                    String keyword = jSONObject.getString("keyword");
                    String content_type = jSONObject.getString("content_type");
                    String is_original = jSONObject.getString("is_original");

                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setSingleStyle(style1);
                    content.setIsOriginal(is_original);
                    content.setKeyWord(keyword);
                    content.setColumnName(columnName);
                    content.setContent_type(content_type);

                    content.setSubtitle(jSONObject.getString("subTitle"));
                    //以下为视频部分
                    content.setDuration(jSONObject.getString("duration"));
                    content.setPlayCount(jSONObject.getInt("playCount"));
                    content.setTopCount(jSONObject.getInt("topCount"));
                    content.setCommentCount(jSONObject.getInt("commentCount"));
                    content.setShareUrl(jSONObject.getString("shareUrl"));
                    content.setDuration(jSONObject.getString("duration"));
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(jSONObject.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    content.setPartCount(participantsNumber);
                    // imgList is required for style 1 and style 3. Style 2 items carry no images.
                    String imgStr = jSONObject.getJSONArray("imgList").toString();
                    content.setImages(parseImgList(imgStr));
                    contents.add(content);
                }
            } else if (style == 2) {
                if (!isEmptyJSONArray(array)) {
                    contents = new ArrayList<>();
                } else {
                    return null;
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jSONObject = array.getJSONObject(i);
                    // Style 2 items are video entries built around playInfo, with no image list or
                    // dates.
                    Content content = new Content();
                    content.setContentType(jSONObject.getInt("contentType"));
                    content.setId(jSONObject.getInt("id"));
                    content.setContentId(jSONObject.getInt("contentId"));
                    content.setTitle(jSONObject.getString("title"));
                    content.setSubtitle(jSONObject.getString("subTitle"));
                    content.setDuration(jSONObject.getString("duration"));
                    content.setImgUrl(jSONObject.getString("imgUrl"));
                    content.setPublishTime(jSONObject.getString("publishTime"));
                    content.setPlayCount(jSONObject.getInt("playCount"));
                    content.setTopCount(jSONObject.getInt("topCount"));
                    content.setCommentCount(jSONObject.getInt("commentCount"));
                    content.setShareUrl(jSONObject.getString("shareUrl"));
                    // Styles 2 and 3 fill columnName from the item's content_type key. The
                    // columnName argument is used only by style 1.
                    content.setColumnName(jSONObject.getString("content_type"));
                    content.setKeyWord(jSONObject.getString("keyword"));
                    content.setIsOriginal(jSONObject.getString("is_original"));
                    content.setDuration(jSONObject.getString("duration"));
                    String playInfoStr = jSONObject.getString("playInfo");
                    // playInfo is read as text and parsed a second time, so its value must be JSON
                    // object text, or the parse throws.
                    JSONObject playInfoJson = new JSONObject(playInfoStr);
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    String playUrl = playInfoJson.getString("playUrl");
                    int videoHeight = playInfoJson.getInt("videoHeight");
                    int videoWidth = playInfoJson.getInt("videoWidth");
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(videoHeight);
                    playInfoBean.setVideoWidth(videoWidth);
                    content.setPlayInfoBean(playInfoBean);
                    contents.add(content);
                }
            } else if (style == 3) {
                if (!isEmptyJSONArray(array)) {
                    contents = new ArrayList<>();
                } else {
                    return null;
                }
                // Style 3 keeps only the fields needed for an image or video tile, plus imgList.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jSONObject = array.getJSONObject(i);
                    int contentType = jSONObject.getInt("contentType");
                    int id = jSONObject.getInt("id");
                    int contentId = jSONObject.getInt("contentId");
                    String title = jSONObject.getString("title");
                    String imgUrl = jSONObject.getString("imgUrl");
                    int imgCount = jSONObject.getInt("imgCount");
                    int commentCount = jSONObject.getInt("commentCount");
                    int playCount = jSONObject.getInt("playCount");
                    String duration = jSONObject.getString("duration");
                    Content content = new Content();
                    content.setDuration(duration);
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setColumnName(jSONObject.getString("content_type"));
                    content.setKeyWord(jSONObject.getString("keyword"));
                    content.setIsOriginal(jSONObject.getString("is_original"));
                    String imgStr = jSONObject.getJSONArray("imgList").toString();
                    content.setImages(parseImgList(imgStr));
                    contents.add(content);
                }
            }
            return contents;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

}
