package com.dornevex.mobileplus.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.SrollAreaBean;
import com.dornevex.mobileplus.bean.StyleFlashArray;
import com.dornevex.mobileplus.styletype.FromFlag;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * JSON解析器
 */
public class JsonParser {

    /**
     * Shared by every parse in this class. Date fields in the beans it reads must match this
     * pattern; a string Gson cannot parse as a date throws an unchecked exception instead of
     * leaving the field empty. Gson instances are thread-safe, so concurrent parses may share this
     * one.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 完成对分类分页数据的解析
     */
    public static Content getFlashPageData(String result) {
        if (StringUtil.isEmpty(result))
            return null;
        // One Content is reused for every element of contentList, so each pass overwrites the
        // previous element's fields and the returned object mostly describes the last element.
        // Flash fields are set only by an element with contentType 7 and styleType 6, and they
        // stay from that element even when later elements are not flash items.
        Content styleFlashContent = new Content();
        try {
            //过滤数据
            JSONObject jsonObject = filterData(result);
            JSONArray contentList = jsonObject.getJSONArray("contentList");
            // An empty contentList leaves a default Content, not null.
            if (!isEmptyJSONArray(contentList)) {
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject jo = contentList.getJSONObject(i);
                    int contentType = jo.getInt("contentType");  //内容的类型
                    int specialType = jo.getInt("specialType");  //专题的类型
                    int isStudy = jo.getInt("isStudy");  //是不是上过课
                    int styleType = jo.getInt("styleType"); //内容样式的类型
                    int code = jo.getInt("id");//主键
                    int contentId = jo.getInt("contentId");  //通用主键
                    String title = jo.getString("title");
                    String summary = jo.getString("summary"); //文章摘要
                    int commentCount = jo.getInt("commentCount");//评论数目
                    int playCount = jo.getInt("playCount");//播放数目
                    int participantsNumber = jo.getInt("participantsNumber");//参与人数
                    boolean isShowPartNum = jo.getBoolean("isShowPartNum");//是否展示参与人数
                    boolean isShowPlayCount = jo.getBoolean("isShowPlayCount");//是否播放人数
                    String subjectName = jo.getString("tagName");//内容的标签
                    String publishTime = jo.getString("publishTime"); //文章发表时间
                    String startDate = jo.getString("startDate"); //开始日期
                    String endDate = jo.getString("endDate");//结束日期
                    String startTime = jo.getString("startTime");//开始时间
                    String endTime = jo.getString("endTime");//结束时间
                    String imgUrl = jo.getString("imgUrl");  //图片地址
                    String introduction = jo.getString("introduction");
                    //活动地址
                    String address = jo.getString("address");
                    String memberNickname = jo.getString("memberNickname");//主播昵称
                    String memberResourceUrl = jo.getString("memberResourceUrl");//主播图像地址
                    String description = jo.getString("description");//描述
                    if (jo.has("isExistStream")) {//视频直播
                        jo.getBoolean("isExistStream", false);//是否存在直播流，此处不使用
                    }
                    int stickStatus = jo.getInt("stickStatus");//是否置顶
                    int contentTag = jo.getInt("contentTag");//内容标签
                    int imgCount = jo.getInt("imgCount");//文章组图的数量
                    int status = jo.getInt("status");//报名审核状况
                    String style = jo.getString("style");//单列，多列，通栏
                    String source = jo.getString("source");//文章来源
                    int whetherToLink = jo.getInt("whetherToLink");//是否要外链接
                    int isLinkShare = jo.getInt("isLinkShare");//外链接是否可以分享
                    String externalLinkURL = jo.getString("externalLinkURL");//外链接地址
                    int isSpecialContent = jo.getInt("isSpecialContent");//判断是不是专题
                    jo.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = jo.getJSONArray("styleFlashArray");
                    String flashPicUrl = jo.getString("flashPicUrl");
                    jo.getJSONArray("styleSliceArray");
                    JSONObject channelJsonObject = jo.getJSONObject("channelJson");
                    String lconImagePath = channelJsonObject.getString("lconImagePath");
                    String name = channelJsonObject.getString("name");
                    // isSpecialContent 2 is passed on as 0 and other values pass through
                    // unchanged, so 2 becomes 0 and 1 stays 1.
                    int selectedType = isSpecialContent;
                    //值为2时按0处理
                    if (selectedType == 2) {
                        selectedType = 0;
                    }
                    styleFlashContent.setFromFlag(selectedType);
                    styleFlashContent.setMediaName(name);
                    styleFlashContent.setMediaHeadUrl(lconImagePath);
                    styleFlashContent.setId(code);
                    styleFlashContent.setSource(source);
                    styleFlashContent.setTagName(subjectName);
                    styleFlashContent.setContentId(contentId);
                    styleFlashContent.setTitle(title);
                    styleFlashContent.setContentType(contentType);
                    styleFlashContent.setStyleType(styleType);
                    styleFlashContent.setSpecialType(specialType);
                    styleFlashContent.setSummary(summary);
                    styleFlashContent.setPublishTime(publishTime);
                    styleFlashContent.setPlayCount(playCount);
                    styleFlashContent.setCommentCount(commentCount);
                    styleFlashContent.setSingleStyle(style);
                    styleFlashContent.setIntroduction(introduction);
                    styleFlashContent.setAddress(address);
                    styleFlashContent.setMemberNickname(memberNickname);
                    styleFlashContent.setMemberResourceUrl(memberResourceUrl);
                    styleFlashContent.setIsStudy(isStudy);
                    styleFlashContent.setContentTag(contentTag);
                    styleFlashContent.setStickStatus(stickStatus);
                    styleFlashContent.setDescription(description);
                    String subTitle = jo.getString("subTitle");
                    styleFlashContent.setSubtitle(subTitle);
                    String duration = jo.getString("duration");
                    styleFlashContent.setDuration(duration);
                    int topCount = jo.getInt("topCount");
                    styleFlashContent.setTopCount(topCount);
                    int commentCount1 = jo.getInt("commentCount");
                    styleFlashContent.setCommentCount(commentCount1);
                    String shareUrl = jo.getString("shareUrl");
                    styleFlashContent.setShareUrl(shareUrl);
                    JSONObject playInfoJsonObject = jo.getJSONObject("playInfo");
                    // Skipped when no playInfo object comes back, so on the shared Content a
                    // PlayInfoBean from an earlier element can remain in place.
                    if (playInfoJsonObject != null) {
                        // Gson errors here are unchecked and escape the JSONException handler
                        // below.
                        PlayInfoBean playInfoBean = gson.fromJson(playInfoJsonObject.toString(), PlayInfoBean.class);
                        styleFlashContent.setPlayInfoBean(playInfoBean);
                    }
                    styleFlashContent.setImgUrl(imgUrl);  //设置图片地址
                    styleFlashContent.setImgCount(imgCount);
                    String city = jo.getString("city");
                    styleFlashContent.setCity(city);
                    styleFlashContent.setStartTime(startTime);
                    styleFlashContent.setEndTime(endTime);
                    styleFlashContent.setStatus(status);
                    styleFlashContent.setStartDate(startDate);
                    styleFlashContent.setEndDate(endDate);
                    styleFlashContent.setPlayCount(playCount);
                    styleFlashContent.setShowPlayCount(isShowPlayCount);
                    styleFlashContent.setParticipantsNumber(participantsNumber);
                    styleFlashContent.setShowPartNum(isShowPartNum);
                    styleFlashContent.setWhetherToLink(whetherToLink);
                    styleFlashContent.setExternalLinkURL(externalLinkURL);
                    styleFlashContent.setIsLinkShare(isLinkShare);
                    //如果是闪屏的情况（styleType = 6）
                    if (contentType == 7 && styleType == 6) {
                        List<StyleFlashArray> styleFlashArrays;
                        Type type = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        styleFlashArrays = gson.fromJson(styleFlashArray.toString(), type);
                        styleFlashContent.setStyleType(styleType);
                        styleFlashContent.setContentType(contentType);
                        // The cast relies on Gson building an ArrayList for a List type. A failed
                        // Gson parse throws an unchecked exception, which the JSONException
                        // handler does not catch, so it reaches the caller.
                        styleFlashContent.setStyleFlashArrays((ArrayList<StyleFlashArray>) styleFlashArrays);
                        styleFlashContent.setFlashPicUrl(flashPicUrl);
                        styleFlashContent.setIsSpecialContent(FromFlag.SPECIAL);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A blank result gives null, but a JSONException gives this same object with whatever
        // fields were set before the failing read, never null.
        return styleFlashContent;
    }


    /**
     * 获得栏目主页数据
     *
     * @param result         接口返回的数据
     * @param columName      栏目名称
     * @param isHasAppBanner 是否有顶部视图
     * @return 内容列表，数据为空时返回null
     */
    public static List<Content> getColumnHomePageData(String result, String columName, boolean isHasAppBanner) {
        // Builds one Content per contentList element, in the shape chosen by the top-level style
        // key. Only a blank result gives null.
        if (StringUtil.isEmpty(result))
            return null;
        List<Content> list = new ArrayList<Content>();
        try {
            //过滤数据
            JSONObject jsonObject = filterData(result);
            //获得存储方法
            int style = jsonObject.getInt("style");
            // The button list is taken as raw JSON text and handed to Gson rather than walked as a
            // JSONArray.
            String appButtonList = jsonObject.getString("listAppButton");

            // A value of two characters or fewer, such as "[]" or an empty string, holds no
            // button, so no scroll row is added. When buttons exist, one Content with contentType
            // 25 that carries them goes first, ahead of every content item.
            if (!TextUtils.isEmpty(appButtonList) && !"[]".equals(appButtonList) && appButtonList.length() > 2) {

                Type type = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                // Assigning to ArrayList works because Gson builds an ArrayList for a List type.
                // Gson errors here are unchecked and are not caught below.
                ArrayList<SrollAreaBean> srollAreaBeens = gson.fromJson(appButtonList, type);
                Content scollContent = new Content();
                scollContent.setContentType(25);
                scollContent.setScrollRecommendList(srollAreaBeens);
                list.add(scollContent);
            }

            // The style value decides how every element is read. Values other than 1 to 4 skip
            // contentList, so the list then holds at most the scroll row.
            JSONArray contentList = jsonObject.getJSONArray("contentList");
            if (style == 1) {//1  普通单行
                // The early return keeps the scroll row that was already added.
                if (isEmptyJSONArray(contentList)) {
                    return list;
                }
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject jo = contentList.getJSONObject(i);
                    int contentType = jo.getInt("contentType");  //内容的类型
                    int specialType = jo.getInt("specialType");  //专题的类型
                    int isStudy = jo.getInt("isStudy");  //是不是上过课
                    int styleType = jo.getInt("styleType"); //内容样式的类型
                    int code = jo.getInt("id");//主键
                    int contentId = jo.getInt("contentId");  //通用主键
                    // yiwen_id and sharePictureUrl are optional. When their keys are absent they
                    // keep 0 and an empty string.
                    int yiwen_id = 0;
                    if (jo.has("yiwen_id")) {
                        yiwen_id = jo.getInt("yiwen_id");
                    }

                    String title = jo.getString("title");
                    String summary = jo.getString("summary"); //文章摘要
                    int commentCount = jo.getInt("commentCount");
                    int participantsNumber = jo.getInt("participantsNumber");
                    int playCount = jo.getInt("playCount");
                    String publishTime = jo.getString("publishTime"); //文章发表时间
                    String startDate = jo.getString("startDate"); //开始日期
                    String endDate = jo.getString("endDate");//结束日期
                    String startTime = jo.getString("startTime");//开始时间
                    String endTime = jo.getString("endTime");//结束时间
                    String sharePictureUrl = "";
                    if (jo.has("sharePictureUrl")) {
                        sharePictureUrl = jo.getString("sharePictureUrl");  //文章分享时的图片url
                    }
                    String imgUrl = jo.getString("imgUrl");  //图片地址
                    String introduction = jo.getString("introduction");
                    //活动地址
                    String address = jo.getString("address");
                    String memberNickname = jo.getString("memberNickname");//主播昵称
                    String memberResourceUrl = jo.getString("memberResourceUrl");//主播图像地址
                    String description = jo.getString("description");//描述
                    // Stays false when the key is absent.
                    boolean isExistStream = false;
                    if (jo.has("isExistStream")) {//视频直播
                        isExistStream = jo.getBoolean("isExistStream", false);//是否存在直播流【true：直播】
                    }
                    int stickStatus = jo.getInt("stickStatus");//是否置顶
                    int contentTag = jo.getInt("contentTag");//内容标签
                    int imgCount = jo.getInt("imgCount");//文章组图的数量
                    int status = jo.getInt("status");//报名审核状况
                    String style1 = jo.getString("style");//单列，多列，通栏
                    String source = jo.getString("source");//文章来源
                    int isSpecialContent = jo.getInt("isSpecialContent");//判断是不是专题
                    jo.getJSONArray("styleRollArray");
                    jo.getJSONArray("styleFlashArray");
                    jo.getString("flashPicUrl");
                    jo.getJSONArray("styleSliceArray");
                    JSONObject channelJsonObject = jo.getJSONObject("channelJson");
                    String lconImagePath = channelJsonObject.getString("lconImagePath");
                    String name = channelJsonObject.getString("name");
                    String keyword = jo.getString("keyword");
                    String content_type = jo.getString("content_type");
                    String is_original = jo.getString("is_original");
                    Content styleSingleContent = new Content();
                    styleSingleContent.setIsSpecialContent(isSpecialContent);
                    styleSingleContent.setMediaName(name);
                    styleSingleContent.setMediaHeadUrl(lconImagePath);
                    styleSingleContent.setId(code);
                    styleSingleContent.setSource(source);
                    // columName and isHasAppBanner are stored only on style 1 items. Styles 2 to 4
                    // build Content without them.
                    styleSingleContent.setIsHasTopView(isHasAppBanner);
                    styleSingleContent.setContentId(contentId);
                    styleSingleContent.setYiwen_id(yiwen_id);
                    styleSingleContent.setColumnName(columName);
                    styleSingleContent.setContent_type(content_type);
                    styleSingleContent.setKeyWord(keyword);
                    styleSingleContent.setIsOriginal(is_original);
                    styleSingleContent.setTitle(title);
                    styleSingleContent.setContentType(contentType);
                    styleSingleContent.setStyleType(styleType);
                    styleSingleContent.setSpecialType(specialType);
                    styleSingleContent.setSummary(summary);
                    styleSingleContent.setPublishTime(publishTime);
                    styleSingleContent.setPlayCount(playCount);
                    styleSingleContent.setCommentCount(commentCount);
                    styleSingleContent.setSingleStyle(style1);
                    styleSingleContent.setIntroduction(introduction);
                    styleSingleContent.setAddress(address);
                    styleSingleContent.setMemberNickname(memberNickname);
                    styleSingleContent.setMemberResourceUrl(memberResourceUrl);
                    styleSingleContent.setIsStudy(isStudy);
                    styleSingleContent.setContentTag(contentTag);
                    styleSingleContent.setStickStatus(stickStatus);
                    styleSingleContent.setDescription(description);
                    String subTitle = jo.getString("subTitle");
                    styleSingleContent.setSubtitle(subTitle);
                    String duration = jo.getString("duration");
                    styleSingleContent.setDuration(duration);
                    styleSingleContent.setPlayCount(jo.getInt("playCount"));
                    int topCount = jo.getInt("topCount");
                    styleSingleContent.setTopCount(topCount);
                    int commentCount1 = jo.getInt("commentCount");
                    styleSingleContent.setCommentCount(commentCount1);
                    String shareUrl = jo.getString("shareUrl");
                    styleSingleContent.setShareUrl(shareUrl);
                    styleSingleContent.setImgUrl(imgUrl);  //设置图片地址
                    styleSingleContent.setImgCount(imgCount);
                    styleSingleContent.setSharePictureUrl(sharePictureUrl);
                    String city = jo.getString("city");
                    styleSingleContent.setCity(city);
                    styleSingleContent.setStartTime(startTime);
                    styleSingleContent.setEndTime(endTime);
                    styleSingleContent.setStatus(status);
                    styleSingleContent.setStartDate(startDate);
                    styleSingleContent.setEndDate(endDate);
                    styleSingleContent.setParticipantsNumber(participantsNumber);
                    styleSingleContent.setExistStream(isExistStream);
                    // The same participant count goes into both participantsNumber and partCount.
                    styleSingleContent.setPartCount(participantsNumber);
                    JSONArray imgListJsonArray = jo.getJSONArray("imgList");
                    //内容类型16的图片另行解析
                    if (contentType == 16) {
                        styleSingleContent.setImages(JsonParser.parseImgListBYBaoLIao(imgListJsonArray.toString()));
                    } else {
                        styleSingleContent.setImages(JsonParser.parseImgList(imgListJsonArray.toString()));
                    }
                    JSONArray pictureUrlsArray = jo.getJSONArray("pictureUrls");
                    ArrayList<String> arrayList = JsonParser.parsePictureUrlsList(pictureUrlsArray.toString());
                    styleSingleContent.setPictureUrls(arrayList);
                    styleSingleContent.setLiveType(jo.getInt("liveType"));
                    list.add(styleSingleContent);
                }
            } else if (style == 2) {//2  一左一右
                if (isEmptyJSONArray(contentList)) {
                    return list;
                }
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject jo = contentList.getJSONObject(i);
                    // The one-left-one-right style copies only this subset of fields. Every other
                    // field keeps the Content default.
                    int styleType_double = jo.getInt("styleType"); //内容样式的类型
                    Content styleDoubleContent = new Content();
                    styleDoubleContent.setContentType(jo.getInt("contentType"));
                    styleDoubleContent.setStyleType(styleType_double);
                    styleDoubleContent.setId(jo.getInt("id"));
                    styleDoubleContent.setContentId(jo.getInt("contentId"));
                    styleDoubleContent.setTitle(jo.getString("title"));
                    styleDoubleContent.setSubtitle(jo.getString("subTitle"));
                    styleDoubleContent.setDuration(jo.getString("duration"));
                    styleDoubleContent.setImgUrl(jo.getString("imgUrl"));  //图片地址
                    styleDoubleContent.setIntroduction(jo.getString("introduction"));  //设置简介
                    styleDoubleContent.setPublishTime(jo.getString("publishTime")); //文章发表时间
                    styleDoubleContent.setPlayCount(jo.getInt("playCount"));
                    styleDoubleContent.setTopCount(jo.getInt("topCount"));
                    styleDoubleContent.setCommentCount(jo.getInt("commentCount"));
                    styleDoubleContent.setShareUrl(jo.getString("shareUrl"));
                    styleDoubleContent.setLiveType(jo.getInt("liveType"));
                    list.add(styleDoubleContent);
                }
            } else if (style == 3) {//3  组图
                if (isEmptyJSONArray(contentList)) {
                    return list;
                }
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject jo = contentList.getJSONObject(i);
                    int styleType = jo.getInt("styleType"); //内容样式的类型
                    int contentType = jo.getInt("contentType");  //内容的类型
                    int code = jo.getInt("id");//主键
                    int contentId = jo.getInt("contentId");  //通用主键
                    String title = jo.getString("title");
                    String imgUrl = jo.getString("imgUrl");  //图片地址
                    int imgCount = jo.getInt("imgCount");
                    int commentCount = jo.getInt("commentCount");
                    int playCount = jo.getInt("playCount");
                    Content styleGroupPhotoContent = new Content();
                    styleGroupPhotoContent.setId(code);
                    styleGroupPhotoContent.setContentId(contentId);
                    styleGroupPhotoContent.setTitle(title);
                    styleGroupPhotoContent.setContentType(contentType);
                    styleGroupPhotoContent.setStyleType(styleType);
                    styleGroupPhotoContent.setImgUrl(imgUrl);
                    styleGroupPhotoContent.setImgCount(imgCount);
                    styleGroupPhotoContent.setPlayCount(playCount);
                    styleGroupPhotoContent.setCommentCount(commentCount);
                    JSONArray imgListJsonArray = jo.getJSONArray("imgList");
                    styleGroupPhotoContent.setImages(JsonParser.parseImgList(imgListJsonArray.toString()));
                    styleGroupPhotoContent.setLiveType(jo.getInt("liveType"));
                    list.add(styleGroupPhotoContent);
                }
            } else if (style == 4) {//4  视频
                if (isEmptyJSONArray(contentList)) {
                    return list;
                }
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject contentJsonObject = contentList.getJSONObject(i);
                    int styleType = contentJsonObject.getInt("styleType");
                    int contentType = contentJsonObject.getInt("contentType");
                    int id = contentJsonObject.getInt("id");
                    int contentId = contentJsonObject.getInt("contentId");
                    String title = contentJsonObject.getString("title");
                    String imgUrl = contentJsonObject.getString("imgUrl");
                    String introduction = contentJsonObject.getString("introduction");
                    // channelPicUrl is read only for style 4 items.
                    String channelPicUrl = contentJsonObject.getString("channelPicUrl");
                    Content content = new Content();
                    content.setId(id);
                    content.setIntroduction(introduction);
                    content.setContentId(contentId);
                    String subTitle = contentJsonObject.getString("subTitle");
                    content.setSubtitle(subTitle);
                    content.setTitle(title);
                    String publishTime = contentJsonObject.getString("publishTime");
                    content.setPublishTime(publishTime);
                    String duration = contentJsonObject.getString("duration");
                    content.setDuration(duration);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    int playCount = contentJsonObject.getInt("playCount");
                    content.setPlayCount(playCount);
                    int commentCount = contentJsonObject.getInt("commentCount");
                    content.setCommentCount(commentCount);
                    String shareUrl = contentJsonObject.getString("shareUrl");
                    content.setShareUrl(shareUrl);
                    content.setChannelPicUrl(channelPicUrl);
                    content.setLiveType(contentJsonObject.getInt("liveType"));
                    list.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException ends parsing, but the items already added, including the scroll row, are
        // still returned.
        return list;
    }

    /**
     * 获得栏目主页数据
     *
     * @param result    接口返回的数据
     * @param columName 栏目名称
     * @return 内容列表，数据为空时返回null
     */
    public static List<Content> getColumnHomePageData2(String result, String columName) {
        // Unlike getColumnHomePageData, this method does not read the style key. Every element is
        // handed to parserContentList along with the column name.
        if (StringUtil.isEmpty(result))
            return null;
        List<Content> list = new ArrayList<Content>();
        try {
            //过滤数据
            JSONObject jsonObject = filterData(result);
            String appButtonList = jsonObject.getString("listAppButton");

            // Same rule as in getColumnHomePageData: two characters or fewer means no buttons and
            // no scroll row.
            if (!TextUtils.isEmpty(appButtonList) && !"[]".equals(appButtonList) && appButtonList.length() > 2) {

                Type type = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                ArrayList<SrollAreaBean> srollAreaBeens = gson.fromJson(appButtonList, type);
                Content scollContent = new Content();
                scollContent.setContentType(25);
                scollContent.setScrollRecommendList(srollAreaBeens);
                list.add(scollContent);
            }

            JSONArray contentList = jsonObject.getJSONArray("contentList");
            // These items are appended after the scroll row, so the scroll row stays first.
            List<Content> contents = parserContentList(contentList, columName);
            list.addAll(contents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 闪屏精选
     *
     * @param result     接口返回的数据
     * @param columnName 栏目名称
     */
    public static Content getFlashSpecialContent(String result, String columnName) {
        // Unlike the other parsers, this one never returns null. A blank result gives an empty
        // Content.
        Content content = new Content();
        if (StringUtil.isEmpty(result))
            return content;
        try {
            //过滤数据
            JSONObject jsonObject = filterData(result);
            JSONObject flashSpecialContentJsonObject = jsonObject.getJSONObject("flashSpecialContent");
            // An empty flashSpecialContent object skips every read and leaves content empty.
            if (flashSpecialContentJsonObject.length() > 0) {
                String flashPicUrl = flashSpecialContentJsonObject.getString("flashPicUrl");
                int contentType = flashSpecialContentJsonObject.getInt("contentType");
                int styleType = flashSpecialContentJsonObject.getInt("styleType");
                String title = flashSpecialContentJsonObject.getString("title");
                int indexMode = flashSpecialContentJsonObject.getInt("indexMode");
                int specialType = flashSpecialContentJsonObject.getInt("specialType");
                int id = flashSpecialContentJsonObject.getInt("id");
                int flashPicClickModule = flashSpecialContentJsonObject.getInt("flashPicClickModule");
                int contentId = flashSpecialContentJsonObject.getInt("contentId");
                int classfyStyleMode = flashSpecialContentJsonObject.getInt("classfyStyleMode");
                String keyword = flashSpecialContentJsonObject.getString("keyword");
                String content_type = flashSpecialContentJsonObject.getString("content_type");
                String is_original = flashSpecialContentJsonObject.getString("is_original");
                JSONArray styleFlashArrayJSON = flashSpecialContentJsonObject.getJSONArray("styleFlashArray");
                // All the values above are read before this check but are stored only when
                // styleFlashArray has elements. Otherwise the returned Content stays empty.
                if (!isEmptyJSONArray(styleFlashArrayJSON)) {//有闪屏的话
                    List<StyleFlashArray> styleFlashArrays;
                    Type type = new TypeToken<List<StyleFlashArray>>() {
                    }.getType();
                    styleFlashArrays = gson.fromJson(styleFlashArrayJSON.toString(), type);
                    content.setStyleType(styleType);
                    content.setContentType(contentType);
                    content.setStyleFlashArrays((ArrayList<StyleFlashArray>) styleFlashArrays);
                    content.setFlashPicUrl(flashPicUrl);
                    content.setIndexMode(indexMode);
                    content.setSpecialType(specialType);
                    content.setId(id);
                    content.setFlashPicClickModule(flashPicClickModule);
                    content.setClassfyStyleMode(classfyStyleMode);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setColumnName(columnName);
                    content.setContent_type(content_type);
                    content.setKeyWord(keyword);
                    content.setIsOriginal(is_original);
                    // The item is marked FromFlag.SPECIAL only when Gson produced at least one
                    // entry.
                    if (styleFlashArrays != null && styleFlashArrays.size() > 0) {
                        content.setIsSpecialContent(FromFlag.SPECIAL);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Nothing is set until every read has succeeded, so a JSONException returns an empty
        // Content.
        return content;
    }

}
