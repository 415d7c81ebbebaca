package com.dornevex.mobileplus.api;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.bean.StyleRollArray;
import com.dornevex.mobileplus.bean.StyleSliceArray;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * JSON 解析类-解析网络请求返回的JSON数据
 */
public class JsonParser {

    /**
     * Shared by every Gson parse in this class. The date pattern applies to any Date fields filled
     * in the beans read here, so changing it changes all of them.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 解析JSONArray数组生成bean对象集合 - 包含节目
     *
     * @param content JSONArray数组
     * @return List List集合
     */
    public static List<Content> parserContentList(JSONArray content, String columnName) {
        // Null input gives null, but an empty array gives an empty list, so callers must handle
        // both.
        if (content == null) {
            return null;
        }
        List<Content> contents = new ArrayList<>();

        try {
            if (isEmptyJSONArray(content)) {
                return contents;
            }
            for (int i = 0; i < content.length(); i++) {
                JSONObject object = content.getJSONObject(i);
                int contentType = object.getInt("contentType");
                int specialType = object.getInt("specialType");
                int specialListStyle = object.getInt("specialListStyle");
                int isStudy = object.getInt("isStudy");
                int styleType = object.getInt("styleType");
                int id = object.getInt("id");
                int contentId = object.getInt("contentId");
                int contentTopId = 0;
                // yiwen_id is optional, and items without it keep 0.
                if (object.has("yiwen_id")) {
                    contentTopId = object.getInt("yiwen_id");
                }
                String title = object.getString("title");
                String summary = object.getString("summary");
                int commentCount = object.getInt("commentCount");
                int playCount = object.getInt("playCount");
                int partCount = object.getInt("participantsNumber");
                boolean isShowPartNum = object.getBoolean("isShowPartNum");
                boolean isShowPlayCount = object.getBoolean("isShowPlayCount");

                String publishTime = object.getString("publishTime");
                String startDate = object.getString("startDate");
                String endDate = object.getString("endDate");
                String startTime = object.getString("startTime");
                String endTime = object.getString("endTime");

                String imgUrl = object.getString("imgUrl");
                int status = object.getInt("status");

                int whetherToLink = object.getInt("whetherToLink");
                int isLinkShare = object.getInt("isLinkShare");
                String externalLinkURL = object.getString("externalLinkURL");
                int isSpecialContent = object.getInt("isSpecialContent");

                JSONArray styleRollArray = object.getJSONArray("styleRollArray");
                JSONArray styleFlashArray = object.getJSONArray("styleFlashArray");
                String content_type = object.getString("content_type");

                String linkUrl = object.getString("linkUrl");
                String memberNickname = object.getString("memberNickname");
                String memberResourceUrl = object.getString("memberResourceUrl");
                String description = object.getString("description");
                String introduction = object.getString("introduction");
                String address = object.getString("address");
                String tagName = object.getString("tagName");
                boolean isExistStream = false;
                // Optional; when the key is absent the value stays false.
                if (object.has("isExistStream")) {
                    isExistStream = object.getBoolean("isExistStream", false);
                }
                int stickStatus = object.getInt("stickStatus");
                int contentTag = object.getInt("contentTag");
                int imgCount = object.getInt("imgCount");
                String style = object.getString("style");
                String source = object.getString("source");
                int flashPicClickModule = object.getInt("flashPicClickModule");

                String keyword = object.getString("keyword");
                String is_original = object.getString("is_original");
                object.getString("flashPicUrl");
                JSONArray styleSliceArray = object.getJSONArray("styleSliceArray");
                JSONObject channelJson = object.getJSONObject("channelJson");
                String mediaHeadUrl = channelJson.getString("lconImagePath");
                String mediaName = channelJson.getString("name");

                Content info = new Content();

                // The from-flag receives isSpecialContent with 2 mapped to 0; every other value
                // passes through unchanged.
                if (isSpecialContent == 2) {
                    isSpecialContent = 0;
                }
                info.setFromFlag(isSpecialContent);

                // The same variable is reused after the flag is stored. When specialType is
                // present it overwrites isSpecialContent, so setIsSpecialContent receives
                // specialType rather than the isSpecialContent field.
                if (object.has("specialType")) {
                    isSpecialContent = object.getInt("specialType");
                }

                info.setIsSpecialContent(isSpecialContent);
                info.setMediaName(mediaName);
                info.setMediaHeadUrl(mediaHeadUrl);
                // Optional; when the key is absent the value is false.
                info.setStyleTypeState(object.has("styleTypeState") ? object.getBoolean("styleTypeState") : false);
                info.setId(id);
                info.setSource(source);
                info.setFlashPicClickModule(flashPicClickModule);
                info.setContentId(contentId);
                info.setYiwen_id(contentTopId);
                info.setColumnName(columnName);
                info.setContent_type(content_type);
                info.setKeyWord(keyword);
                info.setIsOriginal(is_original);
                info.setTitle(title);
                info.setContentType(contentType);
                info.setTagName(tagName);
                info.setStyleType(styleType);
                info.setSpecialType(specialType);

                info.setSummary(summary);
                info.setPublishTime(publishTime);

                info.setPlayCount(playCount);

                info.setCommentCount(commentCount);

                info.setSingleStyle(style);

                info.setIntroduction(introduction);
                info.setAddress(address);

                info.setLinkUrl(linkUrl);
                info.setMemberNickname(memberNickname);
                info.setMemberResourceUrl(memberResourceUrl);

                info.setIsStudy(isStudy);

                info.setContentTag(contentTag);
                info.setStickStatus(stickStatus);
                info.setDescription(description);

                info.setSubtitle(object.getString("subTitle"));
                info.setDuration(object.getString("duration"));
                info.setTopCount(object.getInt("topCount"));
                String likeType = object.getString("likeType");
                // An empty likeType falls back to "09".
                if (StringUtil.isEmpty(likeType)) {
                    likeType = "09";
                }
                info.setLikeType(likeType);
                info.setCommentCount(object.getInt("commentCount"));
                info.setShareUrl(object.getString("shareUrl"));
                JSONObject playInfo = object.getJSONObject("playInfo");
                // playInfo is converted through its JSON text with the shared Gson instance only
                // when it is present; otherwise the bean is left unset.
                if (playInfo != null) {
                    PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                    info.setPlayInfoBean(playInfoBean);
                }

                info.setVideo_type(object.getInt("type"));
                info.setImgUrl(imgUrl);
                info.setImgCount(imgCount);
                info.setCity(object.getString("city"));
                info.setStartTime(startTime);
                info.setEndTime(endTime);
                info.setStatus(status);
                info.setStartDate(startDate);
                info.setEndDate(endDate);
                info.setPlayCount(playCount);
                info.setShowPlayCount(isShowPlayCount);
                info.setParticipantsNumber(partCount);
                info.setShowPartNum(isShowPartNum);

                info.setWhetherToLink(whetherToLink);
                info.setExternalLinkURL(externalLinkURL);
                info.setIsLinkShare(isLinkShare);

                info.setSpecialListStyle(specialListStyle);
                // 流状态
                info.setExistStream(isExistStream);
                //参与人数
                info.setPartCount(partCount);
                info.setLikesSupport(object.getInt("likesSupport"));
                // Only the value 1 means comments are allowed; any other value gives false.
                info.setIsAllowComment(object.getInt("allowComment") == 1);
                int liveType = object.getInt("liveType");
                String liveBroadcastName = object.getString("liveBroadcastName");
                info.setLiveBroadcastName(liveBroadcastName);
                info.setLiveType(liveType);

                ///Pictures

                String imgList = object.getJSONArray("imgList").toString();

                // Content type 16 goes through a separate image-list parser; all other types use
                // parseImgList.
                if (contentType == 16) {
                    info.setImages(parseImgListBYBaoLIao(imgList));
                } else {
                    info.setImages(parseImgList(imgList));
                }

                info.setPictureUrls(parsePictureUrlsList(object.getJSONArray("pictureUrls").toString()));

                if (contentType == 7 && styleType == 5) {/**  "实时滚动"样式*/
                    // The anonymous TypeToken subclass keeps the element type that erasure would
                    // lose, so Gson builds StyleRollArray objects instead of generic maps.
                    Type listType = new TypeToken<List<StyleRollArray>>() {
                    }.getType();

                    ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(styleRollArray.toString(), listType);
                    // A null or empty roll list skips this item entirely, so it never reaches the
                    // result list.
                    if (styleRollArrays == null || styleRollArrays.size() <= 0)
                        continue;

                    info.setStyleRollArrays(styleRollArrays);

                    info.setClassfyStyleMode(object.getInt("classfyStyleMode"));

                    info.setIndexMode(object.getInt("indexMode"));

                    // This branch adds the item itself and then continues, so the shared tail at
                    // the end of the loop body does not run for the roll style; that is why
                    // classfyStyleMode and indexMode are also set here.
                    contents.add(info);


                    continue;
                } else if (contentType == 7 && styleType == 6) {/**  "今日快讯"样式*/
                    // Replaces the whole object built above with the one parserTodayExpress
                    // returns, so every field set earlier in this iteration is dropped unless that
                    // method sets it again; only classfyStyleMode and indexMode below are applied
                    // afterwards.
                    info = parserTodayExpress(object);
                } else if ((contentType == 7 || contentType == 8) && styleType == 7) { //长图
                    Log.e("TAG","imgListJson="+imgList);
                    JSONArray imgListArray = new JSONArray(imgList);
                    Log.e("TAG","imgListJson="+imgListArray.length());

                    List<Image> mImages = new ArrayList<>();
                    Image image = new Image();
                    // The first element is read back as a string and parsed again into an object.
                    JSONObject jsonObject = new JSONObject(imgListArray.getString(0));
                    image.setLongPicUrl(jsonObject.optString("longPicUrl"));
                    mImages.add(image);
                    info.setImages(mImages);
                } else if (contentType == 7 && styleType == 8) {
                    // Unlike the roll style, a null or empty slice list is stored as it is and the
                    // item is still added.
                    Type listType = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(styleSliceArray.toString(), listType);
                    info.setStyleSliceArrays(styleSliceArrays);
                }

                // Runs for every style except the roll style, including the object returned by
                // parserTodayExpress.
                info.setClassfyStyleMode(object.getInt("classfyStyleMode"));
                info.setIndexMode(object.getInt("indexMode"));
                contents.add(info);

            }

        } catch (Exception e) {
            return contents;
        }

        return contents;
    }

    /**
     * 解析JSONArray数组生成bean对象集合 - 包含缩略图
     *
     * @param content JSONArray数组
     * @return List List集合
     */
    public static List<Content> parserContentBannerList(JSONArray content, String columnName) {
        if (content == null) {
            return null;
        }
        // Unlike parserContentList, this returns null for an empty array as well as for null
        // input.
        List<Content> contents = null;

        try {
            if (isEmptyJSONArray(content)) {
                return null;
            }
            contents = new ArrayList<Content>();
            for (int i = 0; i < content.length(); i++) {
                JSONObject object = content.getJSONObject(i);
                int contentType = object.getInt("contentType");
                int specialType = object.getInt("specialType");
                int id = object.getInt("id");
                int contentId = object.getInt("contentId");
                int contentTopId = 0;
                if (object.has("yiwen_id")) {
                    contentTopId = object.getInt("yiwen_id");
                }
                String title = object.getString("title");
                String imgUrl = object.getString("imgUrl");
                int status = object.getInt("status");
                int whetherToLink = object.getInt("whetherToLink");
                int isLinkShare = object.getInt("isLinkShare");
                String tagName = object.getString("tagName");
                String externalLinkURL = object.getString("externalLinkURL");
                String keyword = object.getString("keyword");
                String content_type = object.getString("content_type");
                String is_original = object.getString("is_original");
                Content info = new Content();
                info.setId(id);
                info.setContentId(contentId);
                info.setYiwen_id(contentTopId);
                info.setColumnName(columnName);
                info.setContent_type(content_type);
                info.setIsOriginal(is_original);
                info.setKeyWord(keyword);
                info.setTitle(title);
                info.setContentType(contentType);
                info.setSpecialType(specialType);
                info.setTagName(tagName);
                info.setImgUrl(imgUrl);
                info.setStatus(status);
                info.setWhetherToLink(whetherToLink);
                info.setExternalLinkURL(externalLinkURL);
                info.setIsLinkShare(isLinkShare);

                info.setIndexMode(object.getInt("indexMode"));
                info.setClassfyStyleMode(object.getInt("classfyStyleMode"));

                int liveType = object.getInt("liveType");
                String liveBroadcastName = object.getString("liveBroadcastName");
                info.setLiveBroadcastName(liveBroadcastName);
                info.setLiveType(liveType);

                contents.add(info);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contents;
    }

    /**
     * 解析栏目首页JSON数据生成焦点图bean对象集合
     *
     * @param content    JSON字符串
     * @param columnName 栏目名称
     * @return List List集合
     */
    public static List<Content> getColumnHomePageDataForTop(String content, String columnName) {
        // Returns null when the string is empty, when style is not 1, or when focusList is empty.
        // A list is only built for style 1.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<Content> lists = null;
        try {
            JSONObject jsonObject = filterData(content);
            int style = jsonObject.getInt("style");
            if (style != 1) {
                return lists;
            }
            JSONArray focusListJsons = jsonObject.getJSONArray("focusList");
            if (isEmptyJSONArray(focusListJsons)) {
                return lists;
            }
            lists = new ArrayList<>();
            for (int i = 0; i < focusListJsons.length(); i++) {
                JSONObject object = focusListJsons.getJSONObject(i);

                int contentType = object.getInt("contentType");
                int specialType = object.getInt("specialType");
                int id = object.getInt("id");
                int contentId = object.getInt("contentId");
                int contentTopId = 0;
                if (object.has("yiwen_id")) {
                    contentTopId = object.getInt("yiwen_id");
                }
                String title = object.getString("title");
                String imgUrl = object.getString("imgUrl");
                int status = object.getInt("status");
                int whetherToLink = object.getInt("whetherToLink");
                int isLinkShare = object.getInt("isLinkShare");
                String tagName = object.getString("tagName");
                String externalLinkURL = object.getString("externalLinkURL");
                String keyword = object.getString("keyword");
                String content_type = object.getString("content_type");
                String is_original = object.getString("is_original");
                String shareUrl = object.getString("shareUrl");

                Content info = new Content();
                info.setId(id);
                info.setContentId(contentId);
                info.setYiwen_id(contentTopId);
                info.setColumnName(columnName);
                info.setContent_type(content_type);
                info.setIsOriginal(is_original);
                info.setKeyWord(keyword);
                info.setShareUrl(shareUrl);
                info.setTitle(title);
                info.setContentType(contentType);
                info.setSpecialType(specialType);
                info.setTagName(tagName);
                info.setImgUrl(imgUrl);
                info.setStatus(status);
                info.setWhetherToLink(whetherToLink);
                info.setExternalLinkURL(externalLinkURL);
                info.setIsLinkShare(isLinkShare);


                info.setIndexMode(object.getInt("indexMode"));
                info.setClassfyStyleMode(object.getInt("classfyStyleMode"));

                int liveType = object.getInt("liveType");
                String liveBroadcastName = object.getString("liveBroadcastName");
                info.setLiveBroadcastName(liveBroadcastName);
                info.setLiveType(liveType);

                lists.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return lists;
        }
        return lists;
    }

    //解析栏目数据  -- Column
    public static Column parserColumn(JSONObject jsonObject) {
        Column column = new Column();
        // Any exception is swallowed, including one from a null argument, so a Column is always
        // returned. It may have only the id set, or neither field.
        try {
            int style = jsonObject.getInt("style");

            int columnId = jsonObject.getInt("columnId");
            String columnName = jsonObject.getString("columnName");
            column.setId(columnId);
            column.setName(columnName);
        } catch (Exception e) {
        }
        return column;
    }

    public static String getShiTingDescription(String content) {
        String channelDescription = "";
        // The empty string is returned whenever a JSONException is thrown.
        try {
            JSONObject object = filterData(content);
            channelDescription = object.getString("channelDescription");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channelDescription;
    }

}
