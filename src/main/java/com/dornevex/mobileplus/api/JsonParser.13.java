package com.dornevex.mobileplus.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.LiveShortStreamBean;
import com.dornevex.mobileplus.bean.MallJsonBean;
import com.dornevex.mobileplus.bean.RecommendServiceData;
import com.dornevex.mobileplus.bean.SelfMediaJsonBean;
import com.dornevex.mobileplus.bean.SrollAreaBean;
import com.dornevex.mobileplus.bean.StyleFlashArray;
import com.dornevex.mobileplus.bean.StyleRollArray;
import com.dornevex.mobileplus.bean.StyleSliceArray;
import com.dornevex.mobileplus.modules.bean.SpecialHomeResponseBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramSpecialJSONBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramVideoMaterialIndexInfoBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramVideoMaterialPageBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramWholeProgramVideoMaterialBean;
import com.dornevex.mobileplus.ui.user.workers.OrgsBean;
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
 * Static helpers that turn server response strings into beans. Search and recommendation responses
 * go through filterData first. The program video material index is read from the raw string with
 * its own root fields suc, message and data.
 */
public class JsonParser {
    /**
     * Shared instance that reads Date fields in the form "2024-01-31 08:05:00". Several methods
     * below build a plain Gson instead, so their Date fields use Gson's default parsing. Swapping
     * one instance for the other changes how dates are read.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 搜索
     */
    public static List<Content> getSreachResultData(String json) {
        // Empty input gives null, but a parse failure later gives a list, possibly empty. Callers
        // must handle both.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Content> datas = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(json);
            String srollAreaStr = jsonObject.getString("listAppButton");
            // The length check alone already rejects "[]", which has length 2. Only an array
            // string longer than that produces the scroll row.
            if (!TextUtils.isEmpty(srollAreaStr) && !"[]".equals(srollAreaStr) && srollAreaStr.length() > 2) {
                Type srollAreaType = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                // The ArrayList assignment depends on Gson building an ArrayList for a List target
                // type.
                ArrayList<SrollAreaBean> scrollList = gson.fromJson(srollAreaStr, srollAreaType);
                Content content = new Content();
                // The scroll-area row is tagged with content type 25 and, when present, is always
                // the first element, before any item from "list".
                content.setContentType(25);
                content.setScrollRecommendList(scrollList);
                datas.add(content);
            }
            JSONArray array = jsonObject.getJSONArray("list");
            // With no items, the result may still hold the scroll row.
            if (isEmptyJSONArray(array)) {
                return datas;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject j = array.getJSONObject(i);
                int contentType = j.getInt("contentType");
                int specialType = j.getInt("specialType");
                int isStudy = j.getInt("isStudy");
                int styleType = j.getInt("styleType");
                int id = j.getInt("id");
                int contentId = j.getInt("contentId");
                String title = j.getString("title");
                String summary = j.getString("summary");
                int commentCount = j.getInt("commentCount");
                int participantsNumber = j.getInt("participantsNumber");
                int playCount = j.getInt("playCount");
                String publishTime = j.getString("publishTime");
                String startDate = j.getString("startDate");
                String endDate = j.getString("endDate");
                String startTime = j.getString("startTime");
                String endTime = j.getString("endTime");

                boolean isExistStream = false;
                String imgUrl = j.getString("imgUrl");
                String introduction = j.getString("introduction");
                String address = j.getString("address");
                String memberNickname = j.getString("memberNickname");
                String memberResourceUrl = j.getString("memberResourceUrl");
                String description = j.getString("description");
                // When the key is absent, isExistStream stays false.
                if (j.has("isExistStream")) {
                    isExistStream = j.getBoolean("isExistStream", false);
                }
                int stickStatus = j.getInt("stickStatus");
                int contentTag = j.getInt("contentTag");
                int imgCount = j.getInt("imgCount");
                int status = j.getInt("status");
                String style = j.getString("style");
                String source = j.getString("source");
                int whetherToLink = j.getInt("whetherToLink");
                int isLinkShare = j.getInt("isLinkShare");
                String externalLinkURL = j.getString("externalLinkURL");

                String link = j.getString("url");
                int isSourceShow = j.getInt("isSourceShow");
                int height = j.getInt("height");
                String redirectLabelText = j.getString("redirectLabelText");
                int fromFlag = j.getInt("fromFlag");

                JSONArray styleRollArray = j.getJSONArray("styleRollArray");
                JSONArray styleFlashArray = j.getJSONArray("styleFlashArray");
                JSONArray styleSliceArray = j.getJSONArray("styleSliceArray");
                JSONObject channelJson = j.getJSONObject("channelJson");
                String mediaHeadUrl = channelJson.getString("lconImagePath");
                String mediaName = channelJson.getString("name");
                Content data = new Content();
                data.setFromFlag(fromFlag);
                data.setMediaName(mediaName);
                data.setMediaHeadUrl(mediaHeadUrl);
                data.setId(id);
                data.setSource(source);
                data.setContentId(contentId);
                data.setTitle(title);
                data.setContentType(contentType);
                data.setStyleType(styleType);
                data.setSpecialType(specialType);
                data.setSummary(summary);
                data.setPublishTime(publishTime);
                data.setPlayCount(playCount);
                data.setCommentCount(commentCount);
                data.setSingleStyle(style);
                data.setIntroduction(introduction);
                data.setAddress(address);
                data.setMemberNickname(memberNickname);
                data.setMemberResourceUrl(memberResourceUrl);
                data.setIsStudy(isStudy);
                data.setContentTag(contentTag);
                data.setStickStatus(stickStatus);
                data.setDescription(description);
                data.setSubtitle(j.getString("subTitle"));
                data.setDuration(j.getString("duration"));
                // These reads replace the playCount and commentCount set a few lines above with
                // values read again from the same keys.
                data.setPlayCount(j.getInt("playCount"));
                data.setTopCount(j.getInt("topCount"));
                data.setCommentCount(j.getInt("commentCount"));
                data.setShareUrl(j.getString("shareUrl"));
                JSONObject playInfoJSON = j.getJSONObject("playInfo");
                if (playInfoJSON != null) {
                    data.setPlayInfoBean(gson.fromJson(playInfoJSON.toString(), PlayInfoBean.class));
                }

                data.setImgUrl(imgUrl);
                data.setImgCount(imgCount);
                data.setCity(j.getString("city"));
                data.setStartTime(startTime);
                data.setEndTime(endTime);
                data.setStatus(status);
                data.setStartDate(startDate);
                data.setEndDate(endDate);
                data.setParticipantsNumber(participantsNumber);
                data.setWhetherToLink(whetherToLink);
                data.setExternalLinkURL(externalLinkURL);
                data.setIsLinkShare(isLinkShare);
                data.setIsSourceShow(isSourceShow);
                data.setHeight(height);
                data.setRedirectLabelText(redirectLabelText);
                data.setLink(link);
                data.setExistStream(isExistStream);
                // partCount carries the same value as participantsNumber.
                data.setPartCount(participantsNumber);

                // The image list is handed over as its JSON text. Content type 16 takes a separate
                // parser from all other types.
                String str = j.getJSONArray("imgList").toString();
                if (contentType == 16) {
                    data.setImages(parseImgListBYBaoLIao(str));
                } else {
                    data.setImages(parseImgList(str));
                }
                List<String> urls = new ArrayList<>();
                // Each element is serialized and parsed again as an object. pictureUrls gets
                // exactly one entry per element, in array order.
                JSONArray mJsonArray = j.getJSONArray("imgList");
                for (int index = 0; index < mJsonArray.length(); index++) {
                    String urlStr = mJsonArray.getString(index);
                    JSONObject object = new JSONObject(urlStr);
                    String url = object.optString("url");
                    urls.add(url);
                }
                data.setPictureUrls(urls);
                //swiper 类型
                if (contentType == 7 && styleType == 5) {
                    // Only content type 7 reads style arrays. Style 5 fills roll arrays, style 6
                    // fills flash arrays, style 8 fills slice arrays, and style 7 and every other
                    // combination leave all three unset.
                    Type StyleRollArrayType = new TypeToken<List<StyleRollArray>>() {
                    }.getType();
                    ArrayList<StyleRollArray> styleRollArrayList = gson.fromJson(styleRollArray.toString(), StyleRollArrayType);
                    data.setStyleRollArrays(styleRollArrayList);
                }
                //闪屏
                else if (contentType == 7 && styleType == 6) {
                    Type StyleFlashArrayType = new TypeToken<List<StyleFlashArray>>() {
                    }.getType();
                    ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), StyleFlashArrayType);
                    data.setStyleFlashArrays(styleFlashArrays);
                }
                //切片轮播
                else if (contentType == 7 && styleType == 7) {
                    //没有特殊待遇
                } else if (contentType == 7 && styleType == 8) {
                    Type StyleSliceArrayType = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(styleSliceArray.toString(), StyleSliceArrayType);
                    data.setStyleSliceArrays(styleSliceArrays);
                }
                datas.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return datas;
    }

    /**
     * 数目
     */
    public static int getSearchCount(String json) {
        // Empty input and a parse failure both give 0, which looks the same as a real total of
        // zero.
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        int count = 0;
        try {
            JSONObject jsonObject = filterData(json);
            count = jsonObject.getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 搜索=>服务
     */
    public static RecommendServiceData parseRecommendService(String json) {
        try {
            JSONObject jsonObject = filterData(json);
            // Plain Gson, not the shared date-formatting instance. A JSONException gives null.
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.getString("serviceJson"), RecommendServiceData.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 搜索=>热门推荐=》首页导航=》业务办理
     */
    public static MallJsonBean parseBusinessModelData(String json) {
        try {
            JSONObject jsonObject = filterData(json);
            JSONObject mallJsonObject = jsonObject.getJSONObject("mallJson");
            // A missing or empty mallJson object gives null. Gson then reads the raw mallJson
            // string, not the checked object.
            if (mallJsonObject != null && mallJsonObject.length() > 0) {
                Gson gson = new Gson();
                return gson.fromJson(jsonObject.getString("mallJson"), MallJsonBean.class);

            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 热门推荐=》自媒体   相关推荐=>自媒体     相关推荐=>自媒体直播
     */
    public static Content getRelatedMediaJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = filterData(json);
            String mediaJsonStr = jsonObject.getString("mediaJson");
            // The result is null when mediaJson is empty, when mediaJsonArray has no elements, or
            // on a JSONException.
            if (StringUtil.isEmpty(mediaJsonStr)) {
                return null;
            }
            JSONObject mediaJsonObj = new JSONObject(mediaJsonStr);
            JSONArray jArray = mediaJsonObj.getJSONArray("mediaJsonArray");
            Content content = null;
            if (jArray.length() > 0) {
                content = new Content();
                Gson gson = new Gson();
                // The bean is built from the whole mediaJson text, not only from the array that
                // was checked.
                SelfMediaJsonBean selfMediaJsonBean = gson.fromJson(mediaJsonStr, SelfMediaJsonBean.class);
                content.setSelfMediaJsonBean(selfMediaJsonBean);
            }
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 热门推荐=》短直播流 相关推荐=>自媒体直播
     */
    public static Content liveShortStream2Content(String json, String content_type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = filterData(json);
            String liveShortStreamJson = jsonObject.getString("liveShortStreamJson");
            if (StringUtil.isEmpty(liveShortStreamJson)) {
                return null;
            }
            Content content = new Content();
            Gson gson = new Gson();
            LiveShortStreamBean liveShortStreamBean = gson.fromJson(liveShortStreamJson, LiveShortStreamBean.class);
            //热门推荐=》短直播流 传入content_type 虚假的
            if (!TextUtils.isEmpty(content_type) && liveShortStreamBean != null && liveShortStreamBean.getData() != null) {
                if (liveShortStreamBean.getData().getShortVideoList() != null) {
                    for (int i = 0; i < liveShortStreamBean.getData().getShortVideoList().size(); i++) {
                        LiveShortStreamBean.DataBean.ShortVideoListBean shortVideoListBean = liveShortStreamBean.getData().getShortVideoList().get(i);
                        if (TextUtils.isEmpty(shortVideoListBean.getContent_type())) {
                            shortVideoListBean.setContent_type(content_type);
                        }
                    }
                }
                if (liveShortStreamBean.getData().getLivesJson() != null) {
                    for (int i = 0; i < liveShortStreamBean.getData().getLivesJson().size(); i++) {
                        LiveShortStreamBean.DataBean.LivesJsonBean livesJsonBean = liveShortStreamBean.getData().getLivesJson().get(i);
                        if (TextUtils.isEmpty(livesJsonBean.getContent_type())) {
                            livesJsonBean.setContent_type(content_type);
                        }
                    }
                }
            }
            // A Content is returned whenever liveShortStreamJson is non-empty, even if the bean or
            // its data is null.
            content.setLiveShortStreamBean(liveShortStreamBean);
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 两会专题首页
     */
    public static SpecialHomeResponseBean parseTwoSessionsTopicIndex(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // There is no try here, so malformed JSON throws to the caller.
        Gson gson = new Gson();
        SpecialHomeResponseBean specialHomeResponseBean = gson.fromJson(json, SpecialHomeResponseBean.class);
        return specialHomeResponseBean;
    }

    /**
     * 听电台=》节目视频素材首页
     */
    public static ProgramVideoMaterialIndexInfoBean parseProgramVideoMaterialIndexInfo(String json, String columnName) {
        // This always returns a non-null bean. suc, message and data are set only after all nested
        // parsing succeeds, so a JSONException at any depth returns a bean with none of them set.
        ProgramVideoMaterialIndexInfoBean programVideoMaterialIndexInfoBean = new ProgramVideoMaterialIndexInfoBean();
        try {
            //处理根目录数据
            JSONObject jsonObject = new JSONObject(json);
            int suc = jsonObject.getInt("suc");
            String message = jsonObject.getString("message");
            //获取根目录data数据，并处理
            JSONObject dataJsonObj = jsonObject.getJSONObject("data");


            ProgramVideoMaterialIndexInfoBean.DataBean dataBean = null;
            // An empty data object leaves data null rather than an empty DataBean.
            if (dataJsonObj.length() > 0) {
                dataBean = new ProgramVideoMaterialIndexInfoBean.DataBean();
                String programPlayDateStr = dataJsonObj.getString("programPlayDateStr");
                dataBean.setProgramPlayDateStr(programPlayDateStr);
                JSONObject specialJSONObj = dataJsonObj.getJSONObject("specialJSON");
                ProgramSpecialJSONBean programSpecialJSONBean = null;
                // An empty specialJSON object gives a null SpecialJSON. Otherwise every key below
                // is read unconditionally.
                if (specialJSONObj.length() > 0) {
                    programSpecialJSONBean = new ProgramSpecialJSONBean();
                    String code = specialJSONObj.getString("code");
                    String nickName = specialJSONObj.getString("nickName");
                    String introductionText = specialJSONObj.getString("introductionText");
                    // The contentCreationTime value is stored under this local name.
                    String formatStartDate = specialJSONObj.getString("contentCreationTime");
                    int bigResouceId = specialJSONObj.getInt("bigResouceId");
                    int specialType = specialJSONObj.getInt("specialType");
                    String bigResouceUrl = specialJSONObj.getString("bigResouceUrl");
                    String shareUrl = specialJSONObj.getString("shareUrl");
                    int id = specialJSONObj.getInt("id");
                    int contentType = specialJSONObj.getInt("contentType");
                    String introduction1 = specialJSONObj.getString("introduction");
                    String title = specialJSONObj.getString("specialTitle");
                    String sharePictureUrl = specialJSONObj.getString("sharePictureUrl");
                    int memberId = specialJSONObj.getInt("memberId");

                    String keyword = specialJSONObj.getString("keyword");
                    String content_type = specialJSONObj.getString("content_type");
                    String is_original = specialJSONObj.getString("is_original");
                    programSpecialJSONBean.setCode(code);
                    programSpecialJSONBean.setNickName(nickName);
                    programSpecialJSONBean.setIntroductionText(introductionText);
                    programSpecialJSONBean.setContentCreationTime(formatStartDate);
                    programSpecialJSONBean.setBigResouceId(bigResouceId);
                    programSpecialJSONBean.setSpecialType(specialType);
                    programSpecialJSONBean.setBigResouceUrl(bigResouceUrl);
                    programSpecialJSONBean.setShareUrl(shareUrl);
                    programSpecialJSONBean.setId(id);
                    programSpecialJSONBean.setContentType(contentType);
                    programSpecialJSONBean.setIntroduction(introduction1);
                    programSpecialJSONBean.setSpecialTitle(title);
                    programSpecialJSONBean.setSharePictureUrl(sharePictureUrl);
                    programSpecialJSONBean.setMemberId(memberId);
                    // columnName comes from the caller, not from the JSON.
                    programSpecialJSONBean.setColumnName(columnName);

                    programSpecialJSONBean.setKeyword(keyword);
                    programSpecialJSONBean.setContent_type(content_type);
                    programSpecialJSONBean.setIs_original(is_original);

                }
                dataBean.setSpecialJSON(programSpecialJSONBean);
                JSONObject wholeProgramVideoMaterialJsonObj = dataJsonObj.getJSONObject("wholeProgramVideoMaterial");
                ProgramWholeProgramVideoMaterialBean programWholeProgramVideoMaterialBean = null;
                // An empty wholeProgramVideoMaterial object gives null.
                if (wholeProgramVideoMaterialJsonObj.length() > 0) {
                    programWholeProgramVideoMaterialBean = new ProgramWholeProgramVideoMaterialBean();
                    int id = wholeProgramVideoMaterialJsonObj.getInt("id");
                    int contentId = wholeProgramVideoMaterialJsonObj.getInt("contentId");
                    String contentTitle = wholeProgramVideoMaterialJsonObj.getString("contentTitle");
                    int contentType = wholeProgramVideoMaterialJsonObj.getInt("contentType");
                    int commentCount = wholeProgramVideoMaterialJsonObj.getInt("commentCount");
                    String appPublishTime = wholeProgramVideoMaterialJsonObj.getString("appPublishTime");
                    String introduction = wholeProgramVideoMaterialJsonObj.getString("introduction");
                    int playCount = wholeProgramVideoMaterialJsonObj.getInt("playCount");
                    programWholeProgramVideoMaterialBean.setId(id);
                    programWholeProgramVideoMaterialBean.setContentId(contentId);
                    programWholeProgramVideoMaterialBean.setContentTitle(contentTitle);
                    programWholeProgramVideoMaterialBean.setContentType(contentType);
                    programWholeProgramVideoMaterialBean.setCommentCount(commentCount);
                    programWholeProgramVideoMaterialBean.setAppPublishTime(appPublishTime);
                    programWholeProgramVideoMaterialBean.setIntroduction(introduction);
                    programWholeProgramVideoMaterialBean.setPlayCount(playCount);

                    JSONArray imgListJsonArray = wholeProgramVideoMaterialJsonObj.getJSONArray("imgList");
                    List<ProgramWholeProgramVideoMaterialBean.ImgListBean> imgList = null;
                    // An empty imgList array leaves imgList null, not an empty list.
                    if (!isEmptyJSONArray(imgListJsonArray)) {
                        imgList = new ArrayList<>();
                        for (int i = 0; i < imgListJsonArray.length(); i++) {
                            JSONObject imgListJsonObj = imgListJsonArray.getJSONObject(i);
                            ProgramWholeProgramVideoMaterialBean.ImgListBean imgListBean = new ProgramWholeProgramVideoMaterialBean.ImgListBean();
                            String url = imgListJsonObj.getString("url");
                            String bigUrl = imgListJsonObj.getString("bigUrl");
                            imgListBean.setUrl(url);
                            imgListBean.setBigUrl(bigUrl);
                            imgList.add(imgListBean);
                        }
                    }
                    programWholeProgramVideoMaterialBean.setImgList(imgList);
                    JSONObject playInfoJsonObj = wholeProgramVideoMaterialJsonObj.getJSONObject("playInfo");
                    ProgramWholeProgramVideoMaterialBean.PlayInfoBean playInfoBean = null;
                    // An empty playInfo object leaves playInfo null.
                    if (playInfoJsonObj.length() > 0) {
                        playInfoBean = new ProgramWholeProgramVideoMaterialBean.PlayInfoBean();
                        String playUrl = playInfoJsonObj.getString("playUrl");
                        int videoWidth = playInfoJsonObj.getInt("videoWidth");
                        int videoHeight = playInfoJsonObj.getInt("videoHeight");
                        String coverUrl = playInfoJsonObj.getString("coverUrl");
                        String countParams = playInfoJsonObj.getString("countParams");

                        playInfoBean.setPlayUrl(playUrl);
                        playInfoBean.setVideoWidth(videoWidth);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setCoverUrl(coverUrl);
                        playInfoBean.setCountParams(countParams);

                    }
                    programWholeProgramVideoMaterialBean.setPlayInfo(playInfoBean);
                    String shareUrl = wholeProgramVideoMaterialJsonObj.getString("shareUrl");
                    String duration = wholeProgramVideoMaterialJsonObj.getString("duration");
                    int topCount = wholeProgramVideoMaterialJsonObj.getInt("topCount");
                    String programPlayDateStr1 = wholeProgramVideoMaterialJsonObj.getString("programPlayDateStr");
                    // source is the only optional key here and defaults to "" when absent. All
                    // other keys of this object are read unconditionally.
                    String source = "";
                    if (wholeProgramVideoMaterialJsonObj.has("source")) {
                        source = wholeProgramVideoMaterialJsonObj.getString("source");
                    }

                    programWholeProgramVideoMaterialBean.setShareUrl(shareUrl);
                    programWholeProgramVideoMaterialBean.setDuration(duration);
                    programWholeProgramVideoMaterialBean.setTopCount(topCount);
                    programWholeProgramVideoMaterialBean.setProgramPlayDateStr(programPlayDateStr1);
                    programWholeProgramVideoMaterialBean.setSource(source);

                }

                dataBean.setWholeProgramVideoMaterial(programWholeProgramVideoMaterialBean);

            }

            //最后将数据封装到根目录bean里
            programVideoMaterialIndexInfoBean.setSuc(suc);
            programVideoMaterialIndexInfoBean.setMessage(message);
            programVideoMaterialIndexInfoBean.setData(dataBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return programVideoMaterialIndexInfoBean;
    }

    /**
     * 听电台=》节目视频素材分页
     */
    public static ProgramVideoMaterialPageBean parseProgramVideoMaterialPage(String json) {
        // Empty input returns this default bean instead of null.
        ProgramVideoMaterialPageBean programVideoMaterialPageBean = new ProgramVideoMaterialPageBean();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            programVideoMaterialPageBean = gson.fromJson(json, ProgramVideoMaterialPageBean.class);
        }
        return programVideoMaterialPageBean;
    }

    /**
     * 组织(列表)
     *
     * @param json json
     * @return List
     */
    public static List<OrgsBean> listOrgsBean(String json) {
        // Empty input gives an empty list. A response without "list", or any exception, gives null
        // instead.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<OrgsBean>();
        }
        List<OrgsBean> list = null;
        try {
            org.json.JSONObject responseData = filterData(json);
            org.json.JSONArray array = null;
            if (responseData.has("list")) {
                array = responseData.getJSONArray("list");
            }

            if (array != null) {
                list = GsonTool.fromJsonList(array.toString(), OrgsBean.class);
            }

        } catch (Exception e) {
            // Unlike the other methods, this catches every Exception, including those raised by
            // GsonTool.
            e.printStackTrace();
        }
        return list;
    }

}
