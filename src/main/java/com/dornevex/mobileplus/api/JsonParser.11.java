package com.dornevex.mobileplus.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.ColumnTheme;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.ParkingInfo;
import com.dornevex.mobileplus.bean.SaveTheme;
import com.dornevex.mobileplus.bean.Segment;
import com.dornevex.mobileplus.bean.Stream;
import com.dornevex.mobileplus.db.ThemeDao;
import com.dornevex.mobileplus.styletype.TemplateStyle;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoContent;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoDetail;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * JSON解析类
 */
public class JsonParser {


    /**
     * 解析所有问卷问题
     *
     * @param jsonString 问卷内容
     * @return List<Content>
     */
    public static List<Content> getQuestionnaireSubjects(String jsonString) {
        // A blank input gives null, not an empty list. Callers must check for null before
        // iterating.
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }
        List<Content> contents = null;
        try {
            // The catch below returns whatever `contents` holds at that moment. If one question
            // fails to parse, the questions already added are still returned.
            JSONObject rootJson = filterData(jsonString);
            JSONArray subJsonArr = rootJson.getJSONArray("list");
            // When "list" is empty, `contents` stays null. So both an empty payload and an empty
            // question list give null.
            if (!isEmptyJSONArray(subJsonArr)) {
                contents = new ArrayList<>();
                for (int subIndex = 0; subIndex < subJsonArr.length(); subIndex++) {
                    JSONObject subjectJson = subJsonArr.getJSONObject(subIndex);
                    int subjectId = subjectJson.getInt("subjectId");
                    int questionnaireId = subjectJson.getInt("questionnaireId");
                    String title = subjectJson.getString("title");//题目名称
                    String fillingTitle = subjectJson.getString("fillingTitle");//填空题名字
                    boolean supportPicture =  subjectJson.getBoolean("supportPicture",false);//是否支持图片
                    boolean isAnswer = subjectJson.getBoolean("isAnswer",false);// 是否对题
                    int mostOptions = subjectJson.getInt("mostOptions");//多选允许选择的最多数量
                    int maxWordcount = subjectJson.getInt("maxWordcount");//最多字数
                    int minWordcount = subjectJson.getInt("minWordcount");//最少字数
                    int score = subjectJson.getInt("score");//分数
                    int type = subjectJson.getInt("type");//1 单选  2 多选 3.填空
                    Content content = new Content();
                    content.setId(subjectId);
                    content.setContentId(subjectId);
                    content.setTitle(title);
                    content.setType(type);
                    content.setQuestionnaireId(questionnaireId);
                    // Questions are numbered from 1 in payload order. For example, the third entry
                    // in "list" gets answer number 3.
                    content.setAnwserNum(subIndex+1);
                    content.setSupportPicture(supportPicture);
                    content.setIsAnswer(isAnswer);
                    content.setMostOptions(mostOptions);
                    content.setMaxWordcount(maxWordcount);
                    content.setMinWordcount(minWordcount);
                    content.setScore(score);
                    content.setFillingTitle(fillingTitle);
                    // Type 3 is the fill-in question type (see the type comment above). Only that
                    // type keeps its whole subject JSON, so the fill-in view can read fields not
                    // copied into Content.
                    if (type == 3) {
                        content.setFillingJson(subjectJson.toString());
                    }
                    JSONArray optionsJsonArr = subjectJson.getJSONArray("options");
                    // 每题的选项
                    List<Content> contentOptionsMap = new ArrayList<>();
                    if (!isEmptyJSONArray(optionsJsonArr)) {
                        for (int optionIndex = 0; optionIndex < optionsJsonArr.length(); optionIndex++) {
                            JSONObject optionsJson = optionsJsonArr.getJSONObject(optionIndex);
                            int itemId = optionsJson.getInt("itemId");
                            String itemTitle = optionsJson.getString("itemTitle");
                            int dataResourceId = optionsJson.getInt("dataResourceid");
                            String dataPath = optionsJson.getString("dataPath");
                            Content content2 = new Content();
                            content2.setId(itemId);
                            content2.setContentId(itemId);
                            content2.setTitle(itemTitle);
                            // Options are numbered from 1 within their own question, in the same
                            // way as the questions.
                            content2.setAnwserNum(optionIndex + 1);
                            content2.setDataResourceid(dataResourceId);
                            content2.setDataPath(dataPath);
                            // The letter comes from the option's position, not from its itemId.
                            // Reordering options in the payload changes the letters shown.
                            content2.setQuestChar(getUpperChar(optionIndex));
                            contentOptionsMap.add(content2);
                        }

                    }
                    content.setClassifyContents(contentOptionsMap);
                    contents.add(content);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return contents;
    }
    /**
     * 65 is the code point of 'A', so index 0 maps to "A".
     */
    private static int firstEnglish = 65;
    /**
     * Turns a zero-based index into one character by adding 65 to it. For example, 0 gives "A" and
     * 2 gives "C". Index 26 gives '[' because nothing limits the range to letters.
     */
    private static String getUpperChar(int i){
        char j = (char) (i+firstEnglish);
        StringBuffer sb = new StringBuffer();
        sb.append(j);
        String s= sb.toString();
        return s;
    }
    /**
     * 提交问卷问题
     *
     * @param json 返回答案
     *
     * @return 本次提交问卷结果
     */
    public static Content getAddQuestionAnswer(String json) {
        // Non-empty input never gives null here. A parse failure returns a Content holding only
        // the fields set before the failure, with the rest left at their defaults.
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        Content content = new Content();
        try {
            JSONObject rootjson = filterData(json);
            // All values are read before any setter runs. A failure on any key therefore leaves
            // this Content with no answer fields set.
            int questionAnswerId = rootjson.getInt("questionAnswerId");
            boolean isDrawRaffle = rootjson.getBoolean("isDrawRaffle",false);
            boolean isGrade = rootjson.getBoolean("isGrade",false);
            int raffleId = rootjson.getInt("raffleId");
            int raffleForm = rootjson.getInt("raffleForm");
            int score = rootjson.getInt("score");
            content.setQuestionAnswerId(questionAnswerId);
            content.setScore(score);
            content.setRaffleForm(raffleForm);
            content.setRaffleId(raffleId);
            content.setIsGrade(isGrade);
            content.setIsDrawRaffle(isDrawRaffle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * 获取自定义填写信息设置
     *
     * @param json 自定义填写信息设置
     * @return 下载信息设置
     */
    public static Content getCustomMemberFields(String json) {
        // Same contract as getAddQuestionAnswer: null only for blank input, and a Content with
        // unset fields if parsing fails.
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        Content content = new Content();
        try {
            JSONObject rootjson = filterData(json);
            // Every value is read before the setters run, so a single bad key leaves all of these
            // fields unset.
            int id = rootjson.getInt("id");
            int questionnaireId = rootjson.getInt("questionnaireId");
            int isMemberName = rootjson.getInt("isMemberName");
            int isMemberPhone = rootjson.getInt("isMemberPhone");
            int isOrganization = rootjson.getInt("isOrganization");
            int isDepartment = rootjson.getInt("isDepartment");
            int isOrganizationCode = rootjson.getInt("isOrganizationCode");
            content.setId(id);
            content.setContentId(id);
            content.setQuestionnaireId(questionnaireId);
            content.setIsMemberName(isMemberName);
            content.setIsMemberPhone(isMemberPhone);
            content.setIsOrganization(isOrganization);
            content.setIsDepartment(isDepartment);
            content.setIsOrganizationCode(isOrganizationCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 判断第三方登录绑定的手机号是否存在 function:
     *
     * @param json
     * @return
     */
    public static boolean isThirdPlatformIsExist(String json) {
        // False is the result both when "isExist" is absent and when a JSONException is thrown.
        // Other exception types are not caught here.
        boolean isSuccess = false;
        try {
            JSONObject jsonObject = filterData(json);
            isSuccess = jsonObject.getBoolean("isExist",false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }
    /**
     * 查找推荐列表 function:
     *
     * @param recommend 推荐
     * @return 返回推荐列表
     */
    public static List<Content> getFindRecommendList(String recommend) {
        // Blank input gives null. A payload whose "list" is empty gives an empty list instead,
        // because no emptiness check guards the loop.
        if (TextUtils.isEmpty(recommend)) {
            return null;
        } else {
            List<Content> list = new ArrayList<Content>();
            try {
                JSONObject rootJson = filterData(recommend);
                JSONArray subJsonArr = rootJson.getJSONArray("list");
                for (int i = 0; i < subJsonArr.length(); i++) {
                    Content content = new Content();
                    JSONObject subJson = subJsonArr.getJSONObject(i);
                    int type = subJson.getInt("contentType");
                    int id = subJson.getInt("id");
                    int cId = subJson.getInt("contentId");
                    String title = subJson.getString("title");
                    String mPictureUrl = subJson.getString("imgUrl");
                    content.setType(type);
                    content.setContentId(cId);
                    content.setId(id);
                    content.setTitle(title);
                    content.setImgUrl(mPictureUrl);
                    list.add(content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * 得到json中含有的是否的标签（查看是否返回成功）
     *
     * @param jsonString
     * @return boolean
     */
    public static boolean isSuccess(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return false;
        }
        try {
            // The raw string is parsed directly rather than through filterData. "suc" is read from
            // the top level of the response.
            JSONObject jsonObject = new JSONObject(jsonString);
            int result = jsonObject.getInt("suc");
            // Only the value 1 counts as success. Any other value, a missing key, or a parse error
            // gives false.
            if (result == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取有关的音频详情
     *
     * @param jsonString
     * @return Content类型
     */
    public static Content getAudionContentById(String jsonString) {
        // This method never returns null. A blank input gives an empty Content.
        Content mContent = new Content();
        if (StringUtil.isEmpty(jsonString)) {
            return mContent;
        }
        try {
            JSONObject jsonRootObject = filterData(jsonString);
            // The token has to be added before the root JSON is stored below, so the stored copy
            // carries the bearer token from the saved access token. An empty token is still stored
            // as "bearer ".
            jsonRootObject.put("token", "bearer " + SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_news_integration", ""));
            mContent.setRootJson(jsonRootObject.toString());

            // Fields are filled in order. If a read fails, the fields set before it stay filled
            // and the later ones keep their defaults.
            int id = jsonRootObject.getInt("id");
            mContent.setId(id);
            int contentId = jsonRootObject.getInt("contentId");
            mContent.setContentId(contentId);
            String cod = jsonRootObject.getString("code");
            mContent.setCode(cod);
            String title = jsonRootObject.getString("title");
            mContent.setTitle(title);
            String sharePictureUrl = "";
            // This is the only key checked with has(). It defaults to an empty string when absent.
            if (jsonRootObject.has("sharePictureUrl")){
                sharePictureUrl  = jsonRootObject.getString("sharePictureUrl");
            }
            mContent.setSharePictureUrl(sharePictureUrl);
            String mPictureUrl = jsonRootObject.getString("imgUrl");
            mContent.setImgUrl(mPictureUrl);
            String subTitle = jsonRootObject.getString("subtitle");
            mContent.setSubtitle(subTitle);
            String publishTime = jsonRootObject.getString("publishTime");
            mContent.setPublishTime(publishTime);
            String text = jsonRootObject.getString("text");
            mContent.setText(text);
            String summary = jsonRootObject.getString("summary");
            mContent.setSummary(summary);
            int topCount = jsonRootObject.getInt("topCount");
            mContent.setTopCount(topCount);
            int likesSupport = jsonRootObject.getInt("likesSupport");
            mContent.setLikesSupport(likesSupport);
            String shareUrl = jsonRootObject.getString("shareUrl");
            mContent.setShareUrl(shareUrl);
            int commentCount = jsonRootObject.getInt("commentCount");
            mContent.setCommentCount(commentCount);
            int isCollect = jsonRootObject.getInt("isCollect");
            mContent.setIsCollect(isCollect);
            boolean allowComment = jsonRootObject.getBoolean("allowComment");
            mContent.setIsAllowComment(allowComment);
            String likeType = jsonRootObject.getString("likeType");
            // An empty likeType falls back to "09".
            mContent.setLikeType(StringUtil.isEmpty(likeType)?"09" : likeType);
            // The type is set to AUDIO whatever the payload says.
            mContent.setType(Content.Type.AUDIO);
            JSONArray audioList = jsonRootObject.getJSONArray("audioList");
            List<Segment> segments = new ArrayList<Segment>();
            // A missing or empty audioList leaves an empty segment list, never null. The same
            // holds for each segment's stream list.
            if (!isEmptyJSONArray(audioList)) {
                for (int i = 0; i < audioList.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject jsonObject = audioList.getJSONObject(i);
                    String segmentTitle = jsonObject.getString("title");
                    JSONArray playUrls = jsonObject.getJSONArray("playUrls");
                    List<Stream> streamList = new ArrayList<Stream>();
                    if (!isEmptyJSONArray(playUrls)) {
                        for (int j = 0; j < playUrls.length(); j++) {
                            Stream stream = new Stream();
                            JSONObject playJsobObj = playUrls.getJSONObject(j);
                            String bitStreamName = playJsobObj.getString("bitStreamName");
                            String playUrl = playJsobObj.getString("playUrl");
                            stream.setBitStreamName(bitStreamName);
                            stream.setPlayUrl(playUrl);
                            streamList.add(stream);
                        }
                    }
                    segment.setTitle(segmentTitle);
                    segment.setStreamList(streamList);
                    segments.add(segment);
                }
            }
            mContent.setSegments(segments);

            JSONArray relatedArray = jsonRootObject.getJSONArray("relatedList");
            List<Content> mContents = new ArrayList<Content>();
            if (!isEmptyJSONArray(relatedArray)) {
                for (int i = 0; i < relatedArray.length(); i++) {
                    Content content = new Content();
                    JSONObject jsonObject = relatedArray.getJSONObject(i);
                    int relatedContentType = jsonObject.getInt("contentType");
                    int relatedId = jsonObject.getInt("id");
                    int relatedContentId = jsonObject.getInt("contentId");
                    String relatedTitle = jsonObject.getString("title");
                    String relatedDuration = jsonObject.getString("duration");
                    String relatedPublishTime = jsonObject.getString("publishTime");
                    content.setContentType(relatedContentType);

                    int relatedPlayCount = jsonObject.getInt("playCount");
                    String relatedPictureUrl = jsonObject.getString("imgUrl");
                    jsonObject.getInt("fromFlag");
                    content.setId(relatedId);
                    content.setContentId(relatedContentId);
                    content.setTitle(relatedTitle);
                    content.setDuration(relatedDuration);
                    content.setPublishTime(relatedPublishTime);
                    content.setPlayCount(relatedPlayCount);
                    content.setImgUrl(relatedPictureUrl);
                    // Related entries are always stored with fromFlag 0, whatever value the
                    // payload holds.
                    content.setFromFlag(0);
                    mContents.add(content);
                }
            }
            mContent.setRelatedContents(mContents);

            // Parsing "templateStyle" comes last, so a failure here still leaves all the earlier
            // fields and lists filled.
            JSONObject object = jsonRootObject.getJSONObject("templateStyle");
            if(!TextUtils.isEmpty(object.toString())){
                TemplateStyle templateStyle = new TemplateStyle();
                templateStyle.setIsSupportRelatedVideo(object.getBoolean("isSupportRelatedAudio"));
                mContent.setTemplateStyle(templateStyle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContent;

    }

    public static List<ParkingInfo> getParkingInfo(String result){
        Gson gson = new Gson();
        // Gson returns null for null input, so this method can return null. The cast below relies
        // on Gson building an ArrayList for a List type.
        List<ParkingInfo> listInfo = gson.fromJson(result, new TypeToken<List<ParkingInfo>>() {
        }.getType());
        return (ArrayList<ParkingInfo>) listInfo;


    }

    /**
     * 包含子栏目父栏目的上传的栏目和栏目的根栏目的获取的栏目id name
     *
     * @param json
     * @return
     */
    public static List<Column> listIssueCategoryByParentId(String json) {

        if (StringUtil.isEmpty(json)) {
            return null;
        }
        List<Column> list = new ArrayList<Column>();
        try {
            // The input is expected to be a bare JSON array, not the wrapped form read through
            // filterData.
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);
                int id = 0;
                String name = null;
                // A missing "id" leaves 0 and a missing "name" leaves null. Entries are still
                // added either way.
                if (jObject.has("id")) {
                    id = jObject.getInt("id");
                }
                if (jObject.has("name")) {
                    name = jObject.getString("name");
                }

                Column column = new Column();
                column.setName(name);
                column.setId(id);
                list.add(column);
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return list;
    }

    /**
     * 解析上传返回值
     *
     * @param jsonString
     * @return
     */
    public static boolean isSuccesSInssue(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // "result" is compared as the string "1".
            String result = jsonObject.getString("result");
            if (result.equals("1")) {
                return true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 解析回显数据的数据的详情
     * @param json
     * @return
     */
        public static NewBaoLiaoContent parseListDiscloseMaterialByPublish(String json) {
            NewBaoLiaoContent info = new NewBaoLiaoContent();
            // Blank input gives a new, empty bean instead of null.
            if (TextUtils.isEmpty(json)) {
                return info;
            } else {
                Gson gson = new Gson();
                // Gson maps the whole raw string with no filterData step. Gson parse exceptions
                // are not caught and reach the caller.
                info =gson.fromJson(json,NewBaoLiaoContent.class);
            }return info;
        }

    /**
     *  解析素材清单
     * @param json
     * @return
     */
    public static NewBaoLiaoContent parseListDiscloseMaterialByMemberId(String json) {
        NewBaoLiaoContent info = new NewBaoLiaoContent();
        // Same contract as parseListDiscloseMaterialByPublish: an empty bean for blank input, and
        // an uncaught exception for bad JSON.
        if (TextUtils.isEmpty(json)) {
            return info;
        } else {
            Gson gson = new Gson();
            info =gson.fromJson(json,NewBaoLiaoContent.class);
        }return info;

    }
    /**
     * 解析详情
     * @param json
     * @return
     */
    public static  NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String json){
        NewBaoLiaoDetail info = new NewBaoLiaoDetail();
        // Blank input gives an empty detail bean. Malformed JSON throws from Gson, because there
        // is no catch.
        if (TextUtils.isEmpty(json)) {
            return info;
        }else {
            Gson gson = new Gson();
            info =gson.fromJson(json,NewBaoLiaoDetail.class);
            return info;

        }
    }

    /**
     * 解析收藏json
     *
     * @param jsonString
     * @return
     */
    public static List<Content> getMineCollectList(String jsonString) {
        // Blank input, or an empty "collectArray", gives null. If parsing fails partway, the items
        // collected so far are returned.
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }
        List<Content> contents = null;
        try {
            JSONObject rootjson = filterData(jsonString);
            JSONArray collectArray = rootjson.getJSONArray("collectArray");
            if (!isEmptyJSONArray(collectArray)) {
                contents = new ArrayList<Content>();
                for (int i = 0; i < collectArray.length(); i++) {
                    JSONObject subJson = collectArray.getJSONObject(i);
                    int contentType = subJson.getInt("contentType");
                    int specialType = subJson.getInt("specialType");
                    int id = subJson.getInt("id");
                    int contentId = subJson.getInt("contentId");
                    String title = subJson.getString("title");
                    String summary = subJson.getString("summary");
                    int participantsNumber = subJson.getInt("participantsNumber");
                    int playCount = subJson.getInt("playCount");
                    String publishTime = subJson.getString("publishTime");
                    String startDate = subJson.getString("startDate");
                    String endDate = subJson.getString("endDate");
                    String startTime = subJson.getString("startTime");
                    String endTime = subJson.getString("endTime");
                    String picUrl = subJson.getString("picUrl");
                    String description = subJson.getString("description");
                    int isSpecial = subJson.getInt("isSpecial");
                    boolean isExistStream = subJson.getBoolean("isExistStream",false);//是否有流
                    int stickStatus = subJson.getInt("stickStatus");// 是否置顶
                    int contentTag = subJson.getInt("contentTag");
                    int imgCount = subJson.getInt("imgCount");
                    int status = subJson.getInt("status");
                    subJson.getString("style");
					String source = subJson.getString("source");
					// The image list is turned back into a string here so that either image parser
					// below can take it.
					String jsonImglist = subJson.getJSONArray("imgList").toString();
                    Content content = new Content();
                    content.setId(id);
					content.setSource(source);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setIsSpecialContent(isSpecial);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    content.setSubtitle(subJson.getString("subTitle"));
                    content.setDuration(subJson.getString("duration"));
                    content.setPlayCount(subJson.getInt("playCount"));
                    content.setTopCount(subJson.getInt("topCount"));
                    content.setCommentCount(subJson.getInt("commentCount"));
                    content.setShareUrl(subJson.getString("shareUrl"));
                    content.setImgUrl(picUrl);
                    content.setImgCount(imgCount);
                    content.setCity(subJson.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    content.setExistStream(isExistStream);
                    // The participant count is written to both participantsNumber and partCount.
                    content.setPartCount(participantsNumber);
                    switch (contentType) {
                        // Content type 16 uses the BaoLiao image parser. All other types use the
                        // default one.
                        case 16:
                            content.setImages(parseImgListBYBaoLIao(jsonImglist));
                            break;
                        default:
                            content.setImages(parseImgList(jsonImglist));
                            break;
                    }
                    contents.add(content);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return contents;
    }
    /**
     * 获得首页栏目主题
     *
     * @return
     */
    public static ColumnTheme getColumnTheme(int channelId) {
        // This reads the theme JSON that getHomeColumnList or getMultiHomeColumnList stored under
        // the same channel id.
        SaveTheme mSaveTheme = new ThemeDao().finalAllByChannelId(channelId);
        if (mSaveTheme != null) {
            String themeJson = mSaveTheme.getTheme();
            // Returns null when there is no stored record or when its theme text is empty.
            if (themeJson != null && !TextUtils.isEmpty(themeJson)) {
                ColumnTheme saveTheme = GsonTool.fromJson(themeJson, ColumnTheme.class);
                return saveTheme;
            }
        } else {
            Log.e("id栏目主题", "栏目主题为空");
        }
        return null;
    }
    /**
     * 得到首页栏目列表
     *
     * @param dongtaiJson
     * @return
     */
    public static List<Column> getHomeColumnList(String dongtaiJson) {
        List<Column> list = new ArrayList<Column>();
        try {
        	 // Blank input gives an empty list. An empty "list" in the payload gives null, so
        	 // callers must handle both cases.
        	 if (StringUtil.isEmpty(dongtaiJson)) {
                 return new ArrayList<Column>();
             }
             JSONObject rootJson = filterData(dongtaiJson);
             rootJson.getBoolean("isEdit");
             JSONArray listNews = rootJson.getJSONArray("list");
             if(isEmptyJSONArray(listNews)){
                 return null;
             }
            List<SaveTheme> themeList = new ArrayList<SaveTheme>();
            ThemeDao mThemeDao = new ThemeDao();
            for (int i = 0; i < listNews.length(); i++) {
                JSONObject jsonObject = listNews.getJSONObject(i);
                int id = jsonObject.getInt("channelId");
                String name = jsonObject.getString("channelName");
                int contentType = jsonObject.getInt("channelContentType");
                int channelType = jsonObject.getInt("channelType");
                String columnImg = jsonObject.getString("imageUrl");

                boolean directContentFlag = jsonObject.getBoolean("directContentFlag");// 是否直接发布到当前栏目
                int isShowImageResource = jsonObject.getInt("isShowImageResource");
                boolean existSubcolumn = jsonObject.getBoolean("existSubcolumn");
                int subscribed = jsonObject.getInt("subscribed");
                // Every entry must contain a "theme" object. Its JSON text is stored so that
                // getColumnTheme can rebuild it later.
                JSONObject corpusJson = jsonObject.getJSONObject("theme");
				String themeJson = corpusJson.toString();
				Log.e("AppTheme ", "栏目主题"+themeJson);
                int tag = jsonObject.getInt("tag");

                Column mColumn = new Column();
                SaveTheme mSaveTheme = new SaveTheme();
                
                mColumn.setId(id);
                mColumn.setContentType(contentType);
                mColumn.setChannelType(channelType);
                mColumn.setName(name);
                mColumn.setColumn_img(columnImg);
                mColumn.setDirectContentFlag(directContentFlag);
                mColumn.setSubscribed(subscribed);
                mColumn.setIsShowImageResource(isShowImageResource);
                mColumn.setExistSubcolumn(existSubcolumn);

                // The theme is keyed by channelId, which is the key getColumnTheme looks it up by.
                mSaveTheme.setChannelId(id);
                mSaveTheme.setTheme(themeJson);
                mColumn.setTag(tag);
                list.add(mColumn);
                themeList.add(mSaveTheme);
            }
            // 存贮主题样式
            mThemeDao.saveOrUpdateBeforeClear(themeList);
        } catch (JSONException e1) {
        	e1.printStackTrace();
            return new ArrayList<Column>();
        }
        return list;
    }
    
      /**
     * 得到多首页栏目列表
     *
     * @param dongtaiJson
     * @return
     */
    public static List<Column> getMultiHomeColumnList(String dongtaiJson) {
        // Same contract as getHomeColumnList: an empty list for blank input or a JSONException,
        // and null for an empty "list".
        List<Column> list = new ArrayList<Column>();
        try {
        	 if (StringUtil.isEmpty(dongtaiJson)) {
                 return new ArrayList<Column>();
             }
             JSONObject rootJson = filterData(dongtaiJson);
             rootJson.getBoolean("isEdit");
             JSONArray listNews = rootJson.getJSONArray("list");
             if(isEmptyJSONArray(listNews)){
                 return null;
             }
            List<SaveTheme> themeList = new ArrayList<SaveTheme>();
            ThemeDao mThemeDao = new ThemeDao();
            for (int i = 0; i < listNews.length(); i++) {
                JSONObject jsonObject = listNews.getJSONObject(i);
                // This variant reads columnId and columnName instead of channelId and channelName.
                // It does not read "subscribed".
                int id = jsonObject.getInt("columnId");
                String name = jsonObject.getString("columnName");
                int contentType = jsonObject.getInt("channelContentType");
                int channelType = jsonObject.getInt("channelType");
                String columnImg = jsonObject.getString("imageUrl");

                boolean directContentFlag = jsonObject.getBoolean("directContentFlag");// 是否直接发布到当前栏目
                int isShowImageResource = jsonObject.getInt("isShowImageResource");
                boolean existSubcolumn = jsonObject.getBoolean("existSubcolumn");
                JSONObject corpusJson = jsonObject.getJSONObject("theme");
				String themeJson = corpusJson.toString();
				Log.e("AppTheme ", "栏目主题"+themeJson);
                int tag = jsonObject.getInt("tag");

                Column mColumn = new Column();
                SaveTheme mSaveTheme = new SaveTheme();
                
                mColumn.setId(id);
                mColumn.setContentType(contentType);
                mColumn.setChannelType(channelType);
                mColumn.setName(name);
                mColumn.setColumn_img(columnImg);
                mColumn.setDirectContentFlag(directContentFlag);
                mColumn.setIsShowImageResource(isShowImageResource);
                mColumn.setExistSubcolumn(existSubcolumn);

                // The column id is stored in the theme's channel id field, so getColumnTheme must
                // be called with the column id here.
                mSaveTheme.setChannelId(id);
                mSaveTheme.setTheme(themeJson);
                mColumn.setTag(tag);
                list.add(mColumn);
                themeList.add(mSaveTheme);
            }
            // 存贮主题样式
            mThemeDao.saveOrUpdate(themeList);
        } catch (JSONException e1) {
             e1.printStackTrace();
            return new ArrayList<Column>();
        }
        return list;
    }

}
