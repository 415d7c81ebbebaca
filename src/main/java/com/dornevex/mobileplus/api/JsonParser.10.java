package com.dornevex.mobileplus.api;

import android.text.TextUtils;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.bean.Special;
import com.dornevex.mobileplus.ui.liveroom.bean.LiveRoomTabBean;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Each parser takes a raw response string, passes it through filterData, and maps the result onto
 * beans; a failure is printed, and what was parsed so far is returned.
 */
public class JsonParser {


    /**
     * 直播间标签
     */
    public static List<LiveRoomTabBean> getLiveTable(String jsonStr) {
        List<LiveRoomTabBean> beans = new ArrayList<>();

        if (StringUtil.isEmpty(jsonStr)) {
            return beans;
        }

        try {
            JSONObject jsonObject = filterData(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("tabPages");
            // A failure on any tab ends the loop, but the tabs already added are still returned.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String name = object.getString("name");
                // An empty "name" falls back to "label".
                if (StringUtil.isEmpty(name))
                    name = object.getString("label");
                int type = object.getInt("tabType");
                String category = object.getString("category");
                beans.add(new LiveRoomTabBean(name, category, type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return beans;
    }

    /**
     * 专题解析
     */
    public static Special listContentClassifyBySpecialId(String jsonStr) {

        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }

        Special special = new Special();
        List<Column> columns = new ArrayList<Column>();

        try {
            JSONObject jsonObject = filterData(jsonStr);
            String imgUrl = jsonObject.getString("bigResouceUrl");
            String title = jsonObject.getString("title");
            String summary = jsonObject.getString("introduction");
            String shareUrl = jsonObject.getString("shareUrl");
            // The header fields are read first, so a missing one skips the column list entirely.
            JSONArray jsonArray = jsonObject.getJSONArray("list");

            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bean = jsonArray.getJSONObject(i);
                    Column column = new Column();
                    column.setId(bean.getInt("id"));
                    column.setName(bean.getString("name"));
                    columns.add(column);
                }
            }

            // Setters run only after every read succeeds, so a failure leaves the Special blank
            // rather than half filled.
            special.setImgUrl(imgUrl);
            special.setTitle(title);
            special.setSummary(summary);
            special.setShareUrl(shareUrl);
            special.setColumns(columns);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return special;
    }

    /**
     * 解析专题内容
     */
    public static List<Content> listSpecialContentsByContentClassifyId(String jsonStr, int type, String subName) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }

        List<Content> contents = null;

        try {
            JSONObject jsonObject = filterData(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                // The list is created before the loop, so a failure part-way returns the items
                // parsed up to that point.
                contents = new ArrayList<Content>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bean = jsonArray.getJSONObject(i);

                    int originalId = bean.getInt("originalId");//主键
                    int contentId = bean.getInt("id");
                    int yiwen_id = 0;
                    // Keys checked with has() are optional and default to 0 or "". Keys read
                    // without a check are required, and a missing one ends the whole parse.
                    if (bean.has("yiwen_id")) {
                        yiwen_id = bean.getInt("yiwen_id");
                    }
                    String appPublishedTime = bean.getString("appPublishedTime");
                    String title = bean.getString("title");//标题
                    int contentType = bean.getInt("contentType");
                    int hits = bean.getInt("hits");//阅读量

                    String source = bean.getString("source");//来源
                    String tagName = "";
                    if (bean.has("tagName")) {
                        tagName = bean.getString("tagName");
                    }
                    String city = "";
                    if (bean.has("city")) {
                        city = bean.getString("city");
                    }

                    String shareUrl = "";
                    if (bean.has("shareUrl")) {
                        shareUrl = bean.getString("shareUrl");
                    }
                    int status = 0;
                    if (bean.has("status")) {
                        status = bean.getInt("status");
                    }
                    int participantsNumber = 0;
                    if (bean.has("participantsNumber")) {
                        participantsNumber = bean.getInt("participantsNumber");
                    }
                    String create_time = "";
                    if (bean.has("createdTime")) {
                        create_time = bean.getString("createdTime");
                    }
                    String startTime = "";
                    if (bean.has("startTime")) {
                        startTime = bean.getString("startTime");
                    }
                    String endTime = "";
                    if (bean.has("endTime")) {
                        endTime = bean.getString("endTime");
                    }
                    String duration = "";
                    if (bean.has("duration")) {
                        duration = bean.getString("duration");
                    }
                    int topCount = 0;
                    if (bean.has("topCount")) {
                        topCount = bean.getInt("topCount");
                    }

                    int imgCount = 0;
                    if (bean.has("imgCount")) {
                        imgCount = bean.getInt("imgCount");
                    }

                    String summary = bean.getString("subhead");
                    String imgList = bean.getJSONArray("imgList").toString();
                    String imageTextPictureList = "";
                    if (bean.has("imageTextPictureList")) {
                        imageTextPictureList = bean.getJSONArray("imageTextPictureList").toString();
                    }
                    String singleStyle = bean.getString("style");
                    int styleType = bean.getInt("styleType");//样式
                    int specialType = bean.getInt("specialType");
                    String pictureUrlsList = "";
                    if (bean.has("pictureUrls")) {
                        pictureUrlsList = bean.getJSONArray("pictureUrls").toString();
                    }

                    String keyWord = bean.getString("keyword");
                    String isOri = bean.getString("is_original");
                    String contentType2 = bean.getString("content_type");

                    // "playInfo" must be present on every item.
                    JSONObject _object = bean.getJSONObject("playInfo");

                    PlayInfoBean play = new PlayInfoBean();
                    String coverUrl = _object.getString("coverUrl");
                    String playUrl = _object.getString("playUrl");
                    int vHeight = _object.getInt("videoHeight");
                    int vWidth = _object.getInt("videoWidth");

                    play.setPlayUrl(playUrl);
                    play.setCoverUrl(coverUrl);
                    play.setVideoHeight(vHeight);
                    play.setVideoWidth(vWidth);

                    Content content = new Content();
                    // Style 4 replaces these picture URLs with ones built from "pictureIds". An
                    // absent "pictureIds" gives an empty string there, not the "pictureUrls"
                    // value.
                    content.setPictureUrls(parsePictureUrlsList(pictureUrlsList));
                    int video_type = bean.getInt("type");
                    content.setVideo_type(video_type);
                    content.setId(originalId);
                    content.setContentId(contentId);
                    content.setYiwen_id(yiwen_id);
                    content.setColumnName(subName);
                    content.setContent_type(contentType2);
                    content.setIsOriginal(isOri);
                    content.setKeyWord(keyWord);
                    content.setTitle(title);
                    content.setTagName(tagName);
                    // The type argument is stored as the page id, and subName as the column name,
                    // on every item.
                    content.setCountId(type);//页面id
                    content.setSingleStyle(singleStyle);
                    content.setPublishTime(appPublishedTime);
                    // Style 2 takes its image from "listThumbnail" and style 3 from "bigUrl".
                    // Other styles leave imgUrl unset.
                    if (styleType == 2) {
                        String imgUrl = bean.getString("listThumbnail");
                        content.setImgUrl(imgUrl);
                    } else if (styleType == 3) {
                        String imgUrl = bean.getString("bigUrl");
                        content.setImgUrl(imgUrl);
                    } else if (styleType == 4) {
                        String pictureIdsList = "";
                        if (bean.has("pictureIds")) {
                            pictureIdsList = bean.getJSONArray("pictureIds").toString();
                        }
                        content.setPictureUrls(parsePictureUrlsList(pictureIdsList));
                    }
                    content.setPlayCount(hits);
                    content.setContentType(contentType);
                    // Marks every item as coming from a special.
                    content.setFromFlag(1);
                    content.setPlayInfoBean(play);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setIsSpecialContent(1);
                    content.setSource(source);
                    content.setSummary(summary);

                    content.setImgCount(imgCount);
                    content.setCity(city);
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setParticipantsNumber(participantsNumber);
                    content.setShareUrl(shareUrl);
                    content.setDuration(duration);
                    content.setTopCount(topCount);
                    String likeType = bean.getString("likeType");
                    if (StringUtil.isEmpty(likeType)) {
                        // "09" is the like type used when the server sends none.
                        likeType = "09";
                    }
                    content.setLikeType(likeType);
                    content.setLikesSupport(bean.getInt("likesSupport"));
                    // Only the value 1 counts as comments allowed.
                    content.setIsAllowComment(bean.getInt("allowComment") == 1);
                    // A serialized array of two characters or fewer, such as "[]", holds no
                    // entries. In that case the next source is tried: "imgList" first, then
                    // "imageTextPictureList", then a single image from "listThumbnail".
                    if (!TextUtils.isEmpty(imgList) && imgList.length() > 2) {
                        content.setImages(parseImgList(imgList));
                    } else if (!TextUtils.isEmpty(imageTextPictureList) && imageTextPictureList.length() > 2) {
                        content.setImages(parseImageTextPictureList(imageTextPictureList));
                    } else {
                        String imgUrl = bean.getString("listThumbnail");
                        List<Image> images = new ArrayList<Image>();
                        Image image = new Image();
                        image.setImgUrl(imgUrl);
                        images.add(image);
                        content.setImages(images);
                    }
                    // The part count mirrors participantsNumber, which is 0 when absent.
                    content.setPartCount(participantsNumber);
                    contents.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contents;
    }


    /**
     * Returns null for an empty string or an empty array. A failure part-way returns the images
     * already parsed.
     */
    private static List<Image> parseImageTextPictureList(String imgStr) {
        if (StringUtil.isEmpty(imgStr)) {
            return null;
        }

        List<Image> contents = null;

        try {
            JSONArray jsonArray = new JSONArray(imgStr);
            if (!isEmptyJSONArray(jsonArray)) {
                contents = new ArrayList<Image>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bean = jsonArray.getJSONObject(i);
                    String imgUrlGeneral = bean.getString("imageTextPictureUrl");
                    String imgUrlBig = bean.getString("bigUrl");
                    Image image = new Image();
                    image.setImgUrl(imgUrlGeneral);
                    image.setImgUrlBig(imgUrlBig);
                    contents.add(image);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 根据代码查询调查问卷列表
     */
    public static List<Content> listQuestionnaireByCode(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        List<Content> questionnaires = null;

        try {
            JSONObject jsonObject = filterData(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                questionnaires = new ArrayList<Content>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bean = jsonArray.getJSONObject(i);
                    int id = bean.getInt("id");
                    String title = bean.getString("title");
                    String startTime = bean.getString("startTime");
                    String endTime = bean.getString("endTime");
                    String imgUrl = bean.getString("focusThumbnail");
                    int status = bean.getInt("status");
                    boolean isDraw = bean.getBoolean("isDraw");
                    Content questionnaire = new Content();
                    questionnaire.setId(id);
                    // The survey id doubles as the content id.
                    questionnaire.setContentId(id);
                    questionnaire.setTitle(title);
                    questionnaire.setImgUrl(imgUrl);
                    questionnaire.setStatus(status);
                    questionnaire.setStartTime(startTime);
                    questionnaire.setEndTime(endTime);
                    questionnaire.setIsDraw(isDraw);
                    questionnaire.setType(Content.Type.SURVEY);
                    questionnaires.add(questionnaire);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return questionnaires;
    }

    /**
     * 调查问卷详情
     */
    public static Content getQuestionnaireDetail(String jsonStr) {
        Content questionnaire = new Content();
        if (StringUtil.isEmpty(jsonStr)) {
            return questionnaire;
        }

        try {
            JSONObject jsonObject = filterData(jsonStr);
            // Id and title are set before the other reads. If a later key is missing, the result
            // keeps only these two fields.
            questionnaire.setId(jsonObject.getInt("id"));
            questionnaire.setTitle(jsonObject.getString("title"));
            String summary = jsonObject.getString("introduction");
            String description = jsonObject.getString("description");
            String startTime = jsonObject.getString("startTime");
            String endTime = jsonObject.getString("endTime");
            String endDate = jsonObject.getString("endDate");
            String startDate = jsonObject.getString("startDate");
            int focusPictureId = jsonObject.getInt("focusPictureId");
            String focusPicUrl = jsonObject.getString("focusPicUrl");
            int involvementNumber = jsonObject.getInt("involvementNumber");
            boolean isMultiagent = jsonObject.getBoolean("isMultiagent");
            boolean isSubmitDraw = jsonObject.getBoolean("isSubmitDraw");
            int relatedSubmitDrawid = jsonObject.getInt("relatedSubmitDrawid");
            boolean isGrade = jsonObject.getBoolean("isGrade");
            int drawMingrade = jsonObject.getInt("drawMingrade");
            int relatedGradeDrawid = jsonObject.getInt("relatedGradeDrawid");
            int status = jsonObject.getInt("status");
            // The server key is "participateNumber", not "participantsNumber".
            int participantsNumber = jsonObject.getInt("participateNumber");
            boolean membeInfo = jsonObject.getBoolean("isMemberInfo");
            String sharePictrueUrl = "";
            // "sharePictureUrl" is the only optional key here and defaults to "".
            if (jsonObject.has("sharePictureUrl")) {
                sharePictrueUrl = jsonObject.getString("sharePictureUrl");
            }
            String shareUrl = jsonObject.getString("shareUrl");

            questionnaire.setEditor(jsonObject.getString("editor"));
            questionnaire.setEditorId(jsonObject.getString("editorId"));
            questionnaire.setText(jsonObject.getString("text"));
            questionnaire.setSummary(summary);
            questionnaire.setDescription(description);
            questionnaire.setFocusPictureId(focusPictureId);
            questionnaire.setFocusPicUrl(focusPicUrl);
            questionnaire.setInvolvementNumber(involvementNumber);
            questionnaire.setIsMultiagent(isMultiagent);
            questionnaire.setIsSubmitDraw(isSubmitDraw);
            questionnaire.setIsMemberInfo(membeInfo);
            questionnaire.setRelatedSubmitDrawid(relatedSubmitDrawid);
            questionnaire.setIsGrade(isGrade);
            questionnaire.setDrawMingrade(drawMingrade);
            questionnaire.setRelatedGradeDrawid(relatedGradeDrawid);
            questionnaire.setShareUrl(shareUrl);
            questionnaire.setStartTime(startTime);
            questionnaire.setEndTime(endTime);
            questionnaire.setStartDate(startDate);
            questionnaire.setEndDate(endDate);
            questionnaire.setSharePictureUrl(sharePictrueUrl);
            questionnaire.setParticipantsNumber(participantsNumber);
            questionnaire.setStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return questionnaire;
    }

    /**
     * Returns null for empty input or an empty "list". Each entry becomes a Content that holds its
     * child entries from "classify".
     */
    public static List <Content> getMainbodyList(String jsonStr) {

        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }

        List <Content> mainBodies = null;

        try {
            JSONObject jsonObject = filterData(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                mainBodies = new ArrayList <Content>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bean = jsonArray.getJSONObject(i);
                    int id = bean.getInt("id");
                    String mainbodyName = bean.getString("mainbodyName");
                    int type = bean.getInt("type");
                    Content mainBody = new Content();
                    mainBody.setId(id);
                    mainBody.setContentId(id);
                    mainBody.setMainbodyName(mainbodyName);
                    // Id is used as both id and content id, here and for each child.
                    mainBody.setType(type);
                    JSONArray classifyArray = bean.getJSONArray("classify");
                    // The child list is never null, only empty when "classify" has no entries.
                    List <Content> classifyContents = new ArrayList <Content>();
                    if (!isEmptyJSONArray(classifyArray)) {
                        for (int j = 0; j < classifyArray.length(); j++) {
                            JSONObject classify = classifyArray.getJSONObject(j);
                            int classifyId = classify.getInt("childId");
                            String childMainbodyName = classify.getString("childMainbodyName");
                            Content classifyContent = new Content();
                            classifyContent.setId(classifyId);
                            classifyContent.setContentId(classifyId);
                            classifyContent.setMainbodyName(childMainbodyName);
                            classifyContents.add(classifyContent);
                        }
                    }
                    // The first entry in server order is flagged as the default.
                    if (i == 0) {
                        mainBody.setIsdefult(true);
                    }
                    mainBody.setClassifyContents(classifyContents);
                    mainBodies.add(mainBody);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mainBodies;
    }
}
