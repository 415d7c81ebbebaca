/*
 * Turns JSON response text from the self-media subscription endpoints into bean objects and lists
 * for the UI. Most public methods send the text through the inherited filterData or a fresh
 * JSONObject, take out one array, and hand it to GsonTool. Most of them catch and log failures, so
 * callers get an empty list, zero, false or a default bean instead of an exception. The ...Object
 * methods go further: they sort each content item by content type and style type and copy it into
 * a display subclass (text, big picture, three pictures, video or gallery). There are two
 * converter families, one taking ContentBean and one taking DetailsContentBean, which a
 * hand-written parser builds. The class declares no fields and every method is static, so calls
 * share no state and have no required order.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.http;

import android.text.TextUtils;

import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanGallery;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNews;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanVideo;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.DetailsContentBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaDetailColumnBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.SubMediaColumnBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.TwolistSelfMediaFreChannel;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Only static helpers live here; filterData, called unqualified throughout, comes from the
 * BaseJsonParser hierarchy this class extends.
 */
public class MediaSubJsonParser extends BaseJsonParser {

    /**
     * 查询服务器反馈值是否成功
     *
     * @param jsonData
     * @return
     */
    public static boolean isSuccess(String jsonData) {
        // Starts false, so any path that fails to reach the comparison below, including a parse
        // exception, reports failure.
        boolean isSuccess = false;
        // Null or empty text cannot be parsed, so it counts as failure without building a
        // JSONObject.
        if (TextUtils.isEmpty(jsonData)) {
            return false;
        }
        try {

            // The raw text is parsed directly rather than through filterData, because the flag
            // sits at the top level of the response.
            JSONObject jsonObj = new JSONObject(jsonData);

            int suc = jsonObj.getInt("suc");
            // Only the exact value 1 succeeds; for example 0, 2 or -1 all return false.
            if (suc == 1) {
                // 如果值是1代表成功
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        } catch (Exception e) {
            // The exception is only logged; the caller sees false and cannot tell a bad flag from
            // unparsable text.
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 获取自媒体频道布局列表
     *
     * @param jsonData
     * @return
     */
    public static List<MediaSubChannelBean> listSelfMediaFreChannel(String jsonData) {
        // The empty list created here is what callers get for empty input, an empty array or any
        // exception, so the result is never null.
        List<MediaSubChannelBean> selfMediaList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) {
            return selfMediaList;
        }
        try {
            // The "list" key is read from whatever object filterData returns, not from the raw
            // response root.
            JSONObject jsonObj = filterData(jsonData);
            JSONArray listArray = jsonObj.getJSONArray("list");

            // A zero-length array skips GsonTool and keeps the pre-built empty list.
            if (listArray.length() > 0) {
                // The assignment is the last step, so if GsonTool throws, the earlier empty list
                // is still what gets returned.
                selfMediaList = GsonTool.fromJsonList(listArray.toString(), MediaSubChannelBean.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return selfMediaList;
    }


    /**
     * 获取个人订阅自媒体总数
     *
     * @param jsonData
     * @return
     */
    public static int mMySubscribeSelfMediaTotal(String jsonData) {
        // Zero is returned for empty input and also when parsing or the "total" lookup fails, so
        // callers cannot tell "no subscriptions" from an error.
        int total = 0;
        if (TextUtils.isEmpty(jsonData)) {
            return total;
        }
        try {
            JSONObject jsonObj = filterData(jsonData);
            // The count is read as an int from the filtered object; a key that is missing or not
            // numeric lands in the catch below and leaves total at 0.
            total = jsonObj.getInt("total");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return total;
    }

    /**
     * 解析自媒体发现频道列表
     *
     * @param jsonData
     * @return
     */
    public static List<TwolistSelfMediaFreChannel> TwolistSelfMediaFreChannel(String jsonData) {
        // Same flow as listSelfMediaFreChannel, but the array items are mapped to
        // TwolistSelfMediaFreChannel; the result is never null.
        List<TwolistSelfMediaFreChannel> listTwoChannel = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) {
            return listTwoChannel;
        }
        try {
            // The "list" array is taken from the filterData result, so the response must carry it
            // where filterData leaves it.
            JSONObject jsonObj = filterData(jsonData);
            JSONArray listArray = jsonObj.getJSONArray("list");
            if (listArray.length() > 0) {
                listTwoChannel = GsonTool.fromJsonList(listArray.toString(), TwolistSelfMediaFreChannel.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listTwoChannel;
    }

    /**
     * Two steps: findSelfMediaContentRecommend reads the top-level "list" into ContentBeanNews
     * beans, then getContentBeanNewsObjectList tags each bean with columnName and turns it into
     * its display subclass.
     */
    public static List<Object> getSelfContentListObject(String selfContentKey, String columnName) {
        // Empty or unparsable text gives an empty list here, so the result below is an empty list
        // as well, never null.
        List<ContentBeanNews> listSelfContentKey = findSelfMediaContentRecommend(selfContentKey);
        return getContentBeanNewsObjectList(listSelfContentKey, columnName);
    }

    /**
     * 查询自媒体频道下的内容
     *
     * @param listSelfContentKey
     * @param columnName
     * @return
     */
    public static List<Object> findMySelfMedioAndSelfMedioContent(String listSelfContentKey, String columnName) {
        // Unlike getSelfContentListObject, the parser used here also accepts a "list" wrapped
        // inside a "data" object, so it serves both response shapes.
        List<ContentBeanNews> contentBeanNewsList = findMySelfMedioContentBeanNews(listSelfContentKey);
        return getContentBeanNewsObjectList(contentBeanNewsList, columnName);
    }

    /**
     * 查询自媒体页码内容，根据频道
     *
     * @param listSelfContentKey
     * @param columnName
     * @return
     */
    public static List<ContentBean> findContentPageByFreChannelIdObject(String listSelfContentKey, String columnName) {
        // The parsed list produces no output; the returned items come only from the second parse
        // of the same text on the next line.
        List<DetailsContentBean> datas = findContentPageByFreChannelId(listSelfContentKey);
        // getfindMySelfMedioContentBeanNews returns null for empty input;
        // getContentBeanDetailNewsObjectList treats null as empty, so this method still returns an
        // empty list in that case.
        return getContentBeanDetailNewsObjectList(getfindMySelfMedioContentBeanNews(listSelfContentKey), columnName);
    }

    /**
     * 编辑栏目-封装数据
     *
     * @param data
     * @param columnName
     * @return
     */
    private static List<Object> getContentBeanNewsObjectList(List<ContentBeanNews> data, String columnName) {
        // Each input bean yields exactly one output entry, in input order, so the result is the
        // same size as data; null or empty data gives an empty list.
        List<Object> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // ContentBeanNews is handled through its ContentBean supertype so that the shared
                // converters below can take it.
                ContentBean contentBeanNews = data.get(i); //拿到数据
                // The input bean itself is changed, so the caller's list also carries the column
                // name. This must happen before conversion, because every converter copies
                // getColumnName() into the new bean.
                contentBeanNews.setColumnName(columnName);
                // The style number is read once here and then interpreted differently for
                // galleries and for news in the branches below.
                int styleType = contentBeanNews.getStyleType();   //样式类型
                // Content type is matched against the Content.Type constants. Video ignores style
                // type entirely and always becomes a ContentBeanVideo.
                if (data.get(i).getContentType() == Content.Type.VIDEO.value()) {
                    //视频
                    list.add(getContentBeanVideo(contentBeanNews)); //视频数据源
                } else if (data.get(i).getContentType() == Content.Type.GALLERY.value()) {
                    //图集
                    if (styleType == 1) { //样式1
                        // Gallery style mapping: 1 gives a text item, 2 a big picture, 3 three
                        // pictures, and any other value a gallery item. For example, a gallery
                        // with styleType 3 becomes ContentBeanNewsThreePic.
                        list.add(getContentBeanNewsText(contentBeanNews));
                    } else if (styleType == 2) { //样式2  大图
                        list.add(getContentBeanBigPic(contentBeanNews)); //大图数据源
                    } else if (styleType == 3) { //样式3 三张图
                        list.add(getContentBeanNewsThreePic(contentBeanNews)); //三张图数据源
                    } else {
                        //图集
                        list.add(getContentBeanGallery(contentBeanNews));
                    }
                } else if (data.get(i).getContentType() == Content.Type.NEWS.value()) {
                    //新闻
                    if (styleType == 1) {
                        //样式一
                        list.add(getContentBeanNewsText(contentBeanNews));
                    } else if (styleType == 3) {//新闻  样式3 大图
                        // For news the numbers shift compared with galleries: style 3 means big
                        // picture here, while for a gallery it meant three pictures.
                        list.add(getContentBeanBigPic(contentBeanNews)); //大图数据源
                    } else if (styleType == 4) {//新闻  样式4 三图
                        // News style 4 gives three pictures. News style 2 falls to the else below,
                        // which has no converter.
                        list.add(getContentBeanNewsThreePic(contentBeanNews)); //三张图数据源
                    } else {
                        // A news item whose style is not 1, 3 or 4 is added as the original
                        // ContentBeanNews, already tagged with the column name.
                        list.add(contentBeanNews);
                    }


                } else {
                    // Any content type other than video, gallery or news also goes in unchanged as
                    // the parsed bean.
                    list.add(contentBeanNews);
                }

            }
        }

        return list;
    }

    //===========================获取自媒体==============================
    /**
     * 获取自媒体订阅列表
     *
     * @param jsonData
     * @return
     */
    public static List<ContentBean> getSelfContentList(String jsonData) {

        // Returns an empty list for empty input, an empty "list" array or a failure; the items are
        // plain ContentBean with no subclass conversion.
        List<ContentBean> selfMediaList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) {
            return selfMediaList;
        }
        try {
            // The array is read from the filterData result and handed to GsonTool only when it has
            // items.
            JSONObject jsonObj = filterData(jsonData);
            JSONArray listArray = jsonObj.getJSONArray("list");

            if (listArray.length() > 0) {
                selfMediaList = GsonTool.fromJsonList(listArray.toString(), ContentBean.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return selfMediaList;
    }


    /**
     * 获取自媒体下的频道分类
     *
     * @param jsonData
     * @return
     */
    public static List<SubMediaColumnBean> getSelfMediaCategory(String jsonData) {

        // Same pattern as the other list readers: an empty list stands for empty input, no items
        // and errors alike.
        List<SubMediaColumnBean> objList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) {
            return objList;
        }

        try {
            JSONObject jsonObj = filterData(jsonData);

            JSONArray listArray = jsonObj.getJSONArray("list");
            if (listArray.length() > 0) {
                // Each element of "list" becomes one SubMediaColumnBean; GsonTool handles all
                // field mapping.
                objList = GsonTool.fromJsonList(listArray.toString(), SubMediaColumnBean.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return objList;
    }


    /**
     * 获取自媒体详情
     *
     * @param jsonData
     * @return
     */
    public static MediaSelfSubDetailBean getMediaSelfSubDetail(String jsonData) {

        // A fresh default bean is the result for empty input or any failure, so callers always get
        // a non-null object.
        MediaSelfSubDetailBean objList = new MediaSelfSubDetailBean();
        if (TextUtils.isEmpty(jsonData)) {
            return objList;
        }
        try {
            JSONObject jsonObj = filterData(jsonData);
            // The whole filtered object, not an array, is serialised back to text and mapped to
            // the detail bean; a null result from filterData keeps the default bean.
            if (jsonObj != null) {
                objList = GsonTool.fromJson(jsonObj.toString(), MediaSelfSubDetailBean.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return objList;
    }


    /**
     * 获取自媒体频道下的频道分类信息列表，解析失败时返回 null
     *
     * @param jsonData
     * @return
     */
    public static List<MediaDetailColumnBean> getSelfContentCategoryList(String jsonData) {
        // Empty input gives an empty list, unlike a parse failure, which gives the null set below.
        if (TextUtils.isEmpty(jsonData)) {
            return new ArrayList<>();
        }
        // Stays null unless GsonTool's call completes, which is how a failure shows up as null to
        // the caller.
        List<MediaDetailColumnBean> columns = null;

        try {
            JSONObject jsonObj = filterData(jsonData);
            JSONArray listArray = jsonObj.getJSONArray("list");
            // There is no length check here, so an empty "list" array is passed to GsonTool as is
            // and its result is returned.
            columns = GsonTool.fromJsonList(listArray.toString(), MediaDetailColumnBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return columns;
    }


    /**
     * 查询精彩推荐接口
     */
    public static List<ContentBeanNews> findSelfMediaContentRecommend(String jsonData) {

        // Empty input or any exception gives this empty list; the result is never null.
        List<ContentBeanNews> selfChannelList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) {
            return selfChannelList;
        }

        try {
            // The raw text is parsed without filterData, so "list" must sit at the top level of
            // the response.
            JSONObject js = new JSONObject(jsonData);
            JSONArray moreArray = js.getJSONArray("list");
            if (moreArray.length() > 0) {
                selfChannelList = GsonTool.fromJsonList(moreArray.toString(), ContentBeanNews.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return selfChannelList;

    }

    /**
     * 获取当前自媒体频道下的内容
     */
    public static List<ContentBeanNews> findMySelfMedioContentBeanNews(String jsonData) {
        List<ContentBeanNews> selfChannelList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) {
            return selfChannelList;
        }

        try {
            JSONObject js = new JSONObject(jsonData);


            // Two response shapes are accepted: {"data":{"list":[...]}} and {"list":[...]}. If
            // "data" exists, only its inner "list" is read and the top-level one is ignored.
            if (js.has("data")) {
                // 列表包在 data 对象中
                JSONObject data = js.getJSONObject("data");
                JSONArray moreArray = data.getJSONArray("list");
                if (moreArray.length() > 0) {
                    // If "data" is present but has no "list" array, the exception is caught and
                    // the empty list is returned; the method does not fall back to a top-level
                    // "list".
                    selfChannelList = GsonTool.fromJsonList(moreArray.toString(), ContentBeanNews.class);
                }

            } else {
                // Without a "data" key, the array must be at the top level; a response with
                // neither shape ends in the catch with an empty list.
                JSONArray moreArray = js.getJSONArray("list");
                if (moreArray.length() > 0) {
                    selfChannelList = GsonTool.fromJsonList(moreArray.toString(), ContentBeanNews.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return selfChannelList;
    }


    /**
     * 查询自媒体频道内容
     */
    public static List<DetailsContentBean> findContentPageByFreChannelId(String jsonData) {

        // Same flow as getSelfContentList but produces DetailsContentBean items, which
        // getContentBeanDetailNewsObjectList knows how to convert.
        List<DetailsContentBean> selfChannelList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) {
            return selfChannelList;
        }

        try {
            // The array is read from the filterData result; an empty array skips GsonTool and the
            // empty list is returned.
            JSONObject js = filterData(jsonData);
            JSONArray moreArray = js.getJSONArray("list");
            if (moreArray.length() > 0) {
                selfChannelList = GsonTool.fromJsonList(moreArray.toString(), DetailsContentBean.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return selfChannelList;
    }


    /*==============编辑栏目自媒体频道添加内容===================*/

    /*============新闻============*/
    private static ContentBeanNewsText getContentBeanNewsText(ContentBean data) {
        // Copies the shared fields of a ContentBean into a new text-style item. Lists such as
        // picList and imgList are passed by reference, not rebuilt, so both beans point to the
        // same list objects.
        ContentBeanNewsText contentBeanNewsText = new ContentBeanNewsText();
        int id = data.getId();
        int contentId = data.getContentId();
        int contentType = data.getContentType();
        String title = data.getTitle();
        String subtitle = data.getSubtitle();
        String publishTimeStr = data.getPublishTimeStr();
        String smallPicUrl = data.getSmallPicUrl();
        int topCount = data.getTopCount();
        int stickStatus = data.getStickStatus();
        int styleType = data.getStyleType();
        List<ContentBean.PicListBean> picList = data.getPicList();
        // Channel JSON, comment permission, likes and comment count are carried over here; the
        // DetailsContentBean converters further down do not copy them.
        contentBeanNewsText.setChannelJson(data.getChannelJson());
        contentBeanNewsText.setContentId(contentId);
        contentBeanNewsText.setYiwen_id(data.getYiwen_id());
        contentBeanNewsText.setContentType(contentType);
        contentBeanNewsText.setTitle(title);

        contentBeanNewsText.setShareUrl(data.getShareUrl());
        contentBeanNewsText.setPicList(picList);
        contentBeanNewsText.setId(id);
        contentBeanNewsText.setPublishTimeStr(publishTimeStr);
        contentBeanNewsText.setSmallPicUrl(smallPicUrl);
        contentBeanNewsText.setSubtitle(subtitle);
        contentBeanNewsText.setTopCount(topCount);
        contentBeanNewsText.setStickStatus(stickStatus);
        List<ContentBean.ImgListBean> imgListBeans = data.getImgList();
        contentBeanNewsText.setImgList(imgListBeans);
        contentBeanNewsText.setStyleType(styleType);
        contentBeanNewsText.setAllowComment(data.getAllowComment());
        contentBeanNewsText.setLikesSupport(data.getLikesSupport());
        contentBeanNewsText.setCommentCount(data.getCommentCount());
        contentBeanNewsText.setContent_type(data.getContent_type());
        // Column name comes from the source bean, which the dispatcher has already set to the
        // requested column.
        contentBeanNewsText.setColumnName(data.getColumnName());
        contentBeanNewsText.setKeyword(data.getKeyword());
        contentBeanNewsText.setIs_original(data.getIs_original());

        return contentBeanNewsText;
    }

    /*===========大图============*/
    private static ContentBeanBigPic getContentBeanBigPic(ContentBean data) {
        // Fills a ContentBeanBigPic with the same field set as the text converter, including
        // picList and imgList references.
        ContentBeanBigPic contentBeanNewsThreePic = new ContentBeanBigPic();
        int id = data.getId();
        int contentId = data.getContentId();
        int contentType = data.getContentType();
        String title = data.getTitle();
        String subtitle = data.getSubtitle();
        String publishTimeStr = data.getPublishTimeStr();
        String smallPicUrl = data.getSmallPicUrl();
        int topCount = data.getTopCount();
        int stickStatus = data.getStickStatus();
        int styleType = data.getStyleType();
        List<ContentBean.PicListBean> picList = data.getPicList();
        //图片列表
        List<ContentBean.ImgListBean> imgListBeans = data.getImgList();
        // The image list is set before the other fields, but since each setter writes a separate
        // property, the order does not change the result.
        contentBeanNewsThreePic.setImgList(imgListBeans);
        contentBeanNewsThreePic.setChannelJson(data.getChannelJson());
        contentBeanNewsThreePic.setContentId(contentId);
        contentBeanNewsThreePic.setYiwen_id(data.getYiwen_id());
        contentBeanNewsThreePic.setContentType(contentType);
        contentBeanNewsThreePic.setTitle(title);
        contentBeanNewsThreePic.setShareUrl(data.getShareUrl());
        contentBeanNewsThreePic.setPicList(picList);
        contentBeanNewsThreePic.setId(id);
        contentBeanNewsThreePic.setPublishTimeStr(publishTimeStr);
        contentBeanNewsThreePic.setSmallPicUrl(smallPicUrl);
        contentBeanNewsThreePic.setSubtitle(subtitle);
        contentBeanNewsThreePic.setTopCount(topCount);
        contentBeanNewsThreePic.setStickStatus(stickStatus);
        contentBeanNewsThreePic.setStyleType(styleType);
        contentBeanNewsThreePic.setAllowComment(data.getAllowComment());
        contentBeanNewsThreePic.setLikesSupport(data.getLikesSupport());
        contentBeanNewsThreePic.setCommentCount(data.getCommentCount());
        contentBeanNewsThreePic.setContent_type(data.getContent_type());
        contentBeanNewsThreePic.setColumnName(data.getColumnName());
        contentBeanNewsThreePic.setKeyword(data.getKeyword());
        contentBeanNewsThreePic.setIs_original(data.getIs_original());

        return contentBeanNewsThreePic;
    }

    /*===========3图============*/
    private static ContentBeanNewsThreePic getContentBeanNewsThreePic(ContentBean data) {
        // Same field copying as the big-picture converter, into a ContentBeanNewsThreePic; the
        // dispatcher picks it for gallery style 3 and news style 4.
        ContentBeanNewsThreePic contentBeanNewsThreePic = new ContentBeanNewsThreePic();
        int id = data.getId();
        int contentId = data.getContentId();
        int contentType = data.getContentType();
        String title = data.getTitle();
        String subtitle = data.getSubtitle();
        String publishTimeStr = data.getPublishTimeStr();
        String smallPicUrl = data.getSmallPicUrl();
        int topCount = data.getTopCount();
        int stickStatus = data.getStickStatus();
        int styleType = data.getStyleType();
        List<ContentBean.PicListBean> picList = data.getPicList();


        contentBeanNewsThreePic.setChannelJson(data.getChannelJson());
        contentBeanNewsThreePic.setContentId(contentId);
        contentBeanNewsThreePic.setYiwen_id(data.getYiwen_id());
        contentBeanNewsThreePic.setContentType(contentType);
        contentBeanNewsThreePic.setTitle(title);
        contentBeanNewsThreePic.setShareUrl(data.getShareUrl());
        contentBeanNewsThreePic.setPicList(picList);
        contentBeanNewsThreePic.setId(id);
        contentBeanNewsThreePic.setPublishTimeStr(publishTimeStr);
        contentBeanNewsThreePic.setSmallPicUrl(smallPicUrl);
        contentBeanNewsThreePic.setSubtitle(subtitle);
        contentBeanNewsThreePic.setTopCount(topCount);
        contentBeanNewsThreePic.setStickStatus(stickStatus);
        contentBeanNewsThreePic.setStyleType(styleType);
        //图片列表
        List<ContentBean.ImgListBean> imgListBeans = data.getImgList();
        contentBeanNewsThreePic.setImgList(imgListBeans);
        contentBeanNewsThreePic.setAllowComment(data.getAllowComment());
        contentBeanNewsThreePic.setLikesSupport(data.getLikesSupport());
        contentBeanNewsThreePic.setCommentCount(data.getCommentCount());
        contentBeanNewsThreePic.setContent_type(data.getContent_type());
        contentBeanNewsThreePic.setColumnName(data.getColumnName());
        contentBeanNewsThreePic.setKeyword(data.getKeyword());
        contentBeanNewsThreePic.setIs_original(data.getIs_original());
        return contentBeanNewsThreePic;

    }

    /*===========视频============*/
    private static ContentBeanVideo getContentBeanVideo(ContentBean data) {
        // Builds a video item: on top of the shared fields it copies play info, duration and play
        // count, but not picList.
        ContentBeanVideo contentBeanVideo = new ContentBeanVideo();
        int id = data.getId();
        int contentId = data.getContentId();
        int contentType = data.getContentType();
        String title = data.getTitle();
        String subtitle = data.getSubtitle();
        String publishTimeStr = data.getPublishTimeStr();
        String smallPicUrl = data.getSmallPicUrl();
        int topCount = data.getTopCount();
        int stickStatus = data.getStickStatus();
        int styleType = data.getStyleType();

        contentBeanVideo.setChannelJson(data.getChannelJson());
        contentBeanVideo.setYiwen_id(data.getYiwen_id());
        contentBeanVideo.setContentId(contentId);
        contentBeanVideo.setContentType(contentType);
        // Play info is copied as the same object reference the source bean holds.
        contentBeanVideo.setPlayInfo(data.getPlayInfo());
        contentBeanVideo.setDuration(data.getDuration());
        contentBeanVideo.setTitle(title);
        contentBeanVideo.setId(id);
        contentBeanVideo.setPublishTimeStr(publishTimeStr);
        contentBeanVideo.setSmallPicUrl(smallPicUrl);
        contentBeanVideo.setSubtitle(subtitle);
        contentBeanVideo.setTopCount(topCount);
        contentBeanVideo.setStickStatus(stickStatus);
        contentBeanVideo.setStyleType(styleType);
        contentBeanVideo.setPlayCount(data.getPlayCount());
        contentBeanVideo.setShareUrl(data.getShareUrl());
        //图片列表
        List<ContentBean.ImgListBean> imgListBeans = data.getImgList();
        contentBeanVideo.setImgList(imgListBeans);
        contentBeanVideo.setAllowComment(data.getAllowComment());
        contentBeanVideo.setLikesSupport(data.getLikesSupport());
        String likeType = data.getLikeType();
        // An empty like type is replaced with the fixed code "09", so the video bean is never
        // given an empty like type by this method.
        if (StringUtil.isEmpty(likeType)) {
            likeType = "09";
        }
        contentBeanVideo.setLikeType(likeType);
        contentBeanVideo.setCommentCount(data.getCommentCount());
        contentBeanVideo.setContent_type(data.getContent_type());
        contentBeanVideo.setColumnName(data.getColumnName());
        contentBeanVideo.setKeyword(data.getKeyword());
        contentBeanVideo.setIs_original(data.getIs_original());
        return contentBeanVideo;

    }

    /*===========图集============*/
    private static ContentBeanGallery getContentBeanGallery(ContentBean data) {
        // Builds a gallery item, the default for gallery content whose style is not 1, 2 or 3,
        // copying the picture list and picture total.
        ContentBeanGallery contentBeanGallery = new ContentBeanGallery();
        int id = data.getId();
        int contentId = data.getContentId();
        int contentType = data.getContentType();
        String title = data.getTitle();
        String subtitle = data.getSubtitle();
        String publishTimeStr = data.getPublishTimeStr();
        String smallPicUrl = data.getSmallPicUrl();
        int topCount = data.getTopCount();
        int stickStatus = data.getStickStatus();
        int styleType = data.getStyleType();
        List<ContentBean.PicListBean> picList = data.getPicList();
        contentBeanGallery.setChannelJson(data.getChannelJson());
        contentBeanGallery.setContentId(contentId);
        contentBeanGallery.setYiwen_id(data.getYiwen_id());
        contentBeanGallery.setContentType(contentType);
        contentBeanGallery.setTitle(title);
        contentBeanGallery.setShareUrl(data.getShareUrl());
        contentBeanGallery.setPicList(picList);
        contentBeanGallery.setPicTotal(data.getPicTotal());
        contentBeanGallery.setId(id);
        contentBeanGallery.setPublishTimeStr(publishTimeStr);
        // 小图为空时取原图地址
        if (StringUtil.isEmpty(smallPicUrl)) {
            // For this ContentBean-based gallery the fallback image is the source URL, while the
            // DetailsContentBean converters fall back to the big image URL.
            smallPicUrl = data.getSourceURL();
        }
        contentBeanGallery.setSmallPicUrl(smallPicUrl);
        contentBeanGallery.setSubtitle(subtitle);
        contentBeanGallery.setTopCount(topCount);
        // picTotal is set a second time with the same value as above, so the result does not
        // change.
        contentBeanGallery.setPicTotal(data.getPicTotal());
        contentBeanGallery.setStickStatus(stickStatus);
        contentBeanGallery.setStyleType(styleType);
        //图片列表
        List<ContentBean.ImgListBean> imgListBeans = data.getImgList();
        contentBeanGallery.setImgList(imgListBeans);
        contentBeanGallery.setAllowComment(data.getAllowComment());
        contentBeanGallery.setLikesSupport(data.getLikesSupport());
        contentBeanGallery.setCommentCount(data.getCommentCount());
        contentBeanGallery.setContent_type(data.getContent_type());
        contentBeanGallery.setColumnName(data.getColumnName());
        contentBeanGallery.setKeyword(data.getKeyword());
        contentBeanGallery.setIs_original(data.getIs_original());
        return contentBeanGallery;

    }


    /*====================================自媒体频道内容========================================*/

    private static List<ContentBean> getContentBeanDetailNewsObjectList(List<DetailsContentBean> data, String columnName) {
        // Output has one entry per input item in order; null or empty data gives an empty list.
        // Each item is tagged with columnName before conversion for the same reason as in
        // getContentBeanNewsObjectList.
        List<ContentBean> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                DetailsContentBean contentBeanNews = data.get(i); //拿到数据
                contentBeanNews.setColumnName(columnName);
                int styleType = contentBeanNews.getStyleType();   //样式类型
                // Video again ignores style type. Everything other than video and gallery, news or
                // otherwise, goes through the news branch below rather than being kept unchanged.
                if (data.get(i).getContentType() == Content.Type.VIDEO.value()) {
                    //视频
                    list.add(getContentBeanVideoDetail(contentBeanNews)); //视频数据源
                } else if (data.get(i).getContentType() == Content.Type.GALLERY.value()) {
                    //图集
                    if (styleType == 1) { //样式1
                        // Gallery style mapping in this family: 1 gives text, 2 a plain
                        // ContentBeanNews, 3 a big picture, 4 three pictures, and anything else a
                        // gallery. For example, gallery style 3 becomes ContentBeanBigPic here but
                        // ContentBeanNewsThreePic in the other dispatcher.
                        list.add(getContentBeanNewsTextDetail(contentBeanNews));
                    } else if (styleType == 2) { //样式2
                        // Gallery style 2 is turned into a plain news bean here, not a big picture
                        // as in the ContentBean dispatcher.
                        list.add(getContentBeanNewsDetail(contentBeanNews));
                    } else if (styleType == 4) { //样式4 三张图
                        list.add(getContentBeanNewsThreePicDetail(contentBeanNews)); //三张图数据源
                    } else if (styleType == 3) {
                        // Style 3 is checked after style 4; the branches do not overlap, so the
                        // order does not matter.
                        list.add(getContentBeanBigPicDetail(contentBeanNews));//样式3 大图
                    } else {
                        //图集
                        list.add(getContentBeanGalleryDetail(contentBeanNews));

                    }
                } else {
                    //新闻
                    if (styleType == 1) {
                        //样式一
                        list.add(getContentBeanNewsTextDetail(contentBeanNews));
                    } else if (styleType == 3) {//新闻  样式3 大图
                        // News style mapping matches the other dispatcher: 1 text, 3 big picture,
                        // 4 three pictures.
                        list.add(getContentBeanBigPicDetail(contentBeanNews));
                    } else if (styleType == 4) {//新闻  样式4 三图

                        list.add(getContentBeanNewsThreePicDetail(contentBeanNews));
                    } else {
                        // Other news styles, and any unknown content type, are converted into a
                        // new ContentBeanNews rather than the input object being reused.
                        list.add(getContentBeanNewsDetail(contentBeanNews));
                    }

                }

            }
        }

        return list;

    }

    /*============新闻============*/
    private static ContentBeanNews getContentBeanNewsDetail(DetailsContentBean data) {
        // Builds a plain ContentBeanNews from a DetailsContentBean; unlike the ContentBean
        // converters it also copies the source field.
        ContentBeanNews contentBeanNewsText = new ContentBeanNews();
        int id = data.getId();
        int contentId = data.getContentId();
        int contentType = data.getContentType();
        String title = data.getTitle();
        String source = data.getSource();
        String subtitle = data.getSubtitle();
        String publishTimeStr = data.getPublishTimeStr();
        String smallPicUrl = data.getSmallPicUrl();
        int topCount = data.getTopCount();
        int stickStatus = data.getStickStatus();
        int styleType = data.getStyleType();
        contentBeanNewsText.setContentId(contentId);
        contentBeanNewsText.setContentType(contentType);
        contentBeanNewsText.setTitle(title);
        contentBeanNewsText.setYiwen_id(data.getYiwen_id());
        contentBeanNewsText.setShareUrl(data.getShareUrl());
        // pictureUrls strings are wrapped one by one into PicListBean objects, so the result holds
        // new list objects and does not share the source list.
        ArrayList<ContentBean.PicListBean> picListBeans = getPicListBeanList(data.getPictureUrls());
        contentBeanNewsText.setPicList(picListBeans);
        contentBeanNewsText.setId(id);
        contentBeanNewsText.setPublishTimeStr(publishTimeStr);
        // 小图为空时取大图
        if (StringUtil.isEmpty(smallPicUrl)) {
            // Beans built by getfindMySelfMedioContentBeanNews already have this fallback applied
            // when parsed, so this matters mainly for beans that come from GsonTool.
            smallPicUrl = data.getBigUrl();
        }
        contentBeanNewsText.setSmallPicUrl(smallPicUrl);
        contentBeanNewsText.setSubtitle(subtitle);
        contentBeanNewsText.setTopCount(topCount);
        contentBeanNewsText.setStickStatus(stickStatus);
        contentBeanNewsText.setStyleType(styleType);
        contentBeanNewsText.setSource(source);
        List<ContentBean.ImgListBean> imgListBeans = data.getImgList();
        contentBeanNewsText.setImgList(imgListBeans);
        contentBeanNewsText.setContent_type(data.getContent_type());
        contentBeanNewsText.setColumnName(data.getColumnName());
        contentBeanNewsText.setKeyword(data.getKeyword());
        contentBeanNewsText.setIs_original(data.getIs_original());
        return contentBeanNewsText;

    }

    /**
     * Turns a list of URL strings into PicListBean objects with only the url set. Null or empty
     * input gives an empty list, never null; for example ["a","b"] gives two beans with url "a"
     * and "b".
     */
    private static ArrayList<ContentBean.PicListBean> getPicListBeanList(List<String> list) {
        ArrayList<ContentBean.PicListBean> picLists = new ArrayList<>();
        if (list == null ||list.isEmpty()) {
            return picLists;
        }

        // The input order is kept, so the first URL stays first in the picture list.
        for (int i = 0; i < list.size(); i++) {
            ContentBean.PicListBean picListBean = new ContentBean.PicListBean();
            picListBean.setUrl(list.get(i));
            picLists.add(picListBean);
        }
        return picLists;
    }

    /*===========图集============*/
    private static ContentBeanGallery getContentBeanGalleryDetail(DetailsContentBean data) {
        // Builds a gallery item from a DetailsContentBean, taking the picture list from
        // pictureUrls and copying picTotal.
        ContentBeanGallery contentBeanGallery = new ContentBeanGallery();
        int id = data.getId();
        int contentId = data.getContentId();
        int contentType = data.getContentType();
        String title = data.getTitle();
        String subtitle = data.getSubtitle();
        String publishTimeStr = data.getPublishTimeStr();
        String smallPicUrl = data.getSmallPicUrl();
        int topCount = data.getTopCount();
        int stickStatus = data.getStickStatus();
        int styleType = data.getStyleType();
        contentBeanGallery.setContentId(contentId);
        contentBeanGallery.setContentType(contentType);
        contentBeanGallery.setYiwen_id(data.getYiwen_id());
        contentBeanGallery.setShareUrl(data.getShareUrl());
        contentBeanGallery.setTitle(title);
        // For galleries parsed by getfindMySelfMedioContentBeanNews, pictureUrls was filled from
        // the item's "picList" URLs, so these are the gallery images.
        contentBeanGallery.setPicList(getPicListBeanList(data.getPictureUrls()));

        contentBeanGallery.setId(id);
        contentBeanGallery.setPublishTimeStr(publishTimeStr);
        // 小图为空时取大图
        if (StringUtil.isEmpty(smallPicUrl)) {
            smallPicUrl = data.getBigUrl();
        }
        contentBeanGallery.setSmallPicUrl(smallPicUrl);
        contentBeanGallery.setSubtitle(subtitle);
        contentBeanGallery.setTopCount(topCount);
        contentBeanGallery.setStickStatus(stickStatus);
        contentBeanGallery.setStyleType(styleType);
        List<ContentBean.ImgListBean> imgListBeans = data.getImgList();
        contentBeanGallery.setImgList(imgListBeans);

        contentBeanGallery.setPicTotal(data.getPicTotal());
        contentBeanGallery.setContent_type(data.getContent_type());
        contentBeanGallery.setColumnName(data.getColumnName());
        contentBeanGallery.setKeyword(data.getKeyword());
        contentBeanGallery.setIs_original(data.getIs_original());
        return contentBeanGallery;

    }


    /*============新闻============*/
    private static ContentBeanNewsText getContentBeanNewsTextDetail(DetailsContentBean data) {
        // Builds a text-style item from a DetailsContentBean; it is used for style 1 of every
        // content type except video.
        ContentBeanNewsText contentBeanNewsText = new ContentBeanNewsText();
        int id = data.getId();
        int contentId = data.getContentId();
        int contentType = data.getContentType();
        String title = data.getTitle();
        String source = data.getSource();
        String subtitle = data.getSubtitle();
        String publishTimeStr = data.getPublishTimeStr();
        String smallPicUrl = data.getSmallPicUrl();
        int topCount = data.getTopCount();
        int stickStatus = data.getStickStatus();
        int styleType = data.getStyleType();
        contentBeanNewsText.setContentId(contentId);
        contentBeanNewsText.setContentType(contentType);
        contentBeanNewsText.setYiwen_id(data.getYiwen_id());
        contentBeanNewsText.setShareUrl(data.getShareUrl());
        contentBeanNewsText.setTitle(title);

        // The picture list is rebuilt from pictureUrls instead of being copied from a PicListBean
        // list, since DetailsContentBean stores plain URL strings.
        contentBeanNewsText.setPicList(getPicListBeanList(data.getPictureUrls()));
        contentBeanNewsText.setId(id);
        contentBeanNewsText.setPublishTimeStr(publishTimeStr);
        // 小图为空时取大图
        if (StringUtil.isEmpty(smallPicUrl)) {
            smallPicUrl = data.getBigUrl();
        }
        contentBeanNewsText.setSmallPicUrl(smallPicUrl);
        contentBeanNewsText.setSubtitle(subtitle);
        contentBeanNewsText.setTopCount(topCount);
        contentBeanNewsText.setStickStatus(stickStatus);
        contentBeanNewsText.setStyleType(styleType);
        contentBeanNewsText.setSource(source);
        List<ContentBean.ImgListBean> imgListBeans = data.getImgList();
        contentBeanNewsText.setImgList(imgListBeans);
        contentBeanNewsText.setContent_type(data.getContent_type());
        contentBeanNewsText.setColumnName(data.getColumnName());
        contentBeanNewsText.setKeyword(data.getKeyword());
        contentBeanNewsText.setIs_original(data.getIs_original());
        return contentBeanNewsText;
    }

    /*===========视频============*/
    private static ContentBeanVideo getContentBeanVideoDetail(DetailsContentBean data) {
        // Builds a video item from a DetailsContentBean. Unlike getContentBeanVideo it applies no
        // default like type and copies no comment or like fields.
        ContentBeanVideo contentBeanVideo = new ContentBeanVideo();
        int id = data.getId();
        int contentId = data.getContentId();
        int contentType = data.getContentType();
        String title = data.getTitle();
        String subtitle = data.getSubtitle();
        String publishTimeStr = data.getPublishTimeStr();
        String smallPicUrl = data.getSmallPicUrl();
        int topCount = data.getTopCount();
        int stickStatus = data.getStickStatus();
        int styleType = data.getStyleType();
        contentBeanVideo.setContentId(contentId);
        contentBeanVideo.setYiwen_id(data.getYiwen_id());
        contentBeanVideo.setShareUrl(data.getShareUrl());
        contentBeanVideo.setContentType(contentType);
        // For items parsed by getfindMySelfMedioContentBeanNews, play info exists only when
        // contentType was 9; for other items this setter gets whatever the bean holds.
        contentBeanVideo.setPlayInfo(data.getPlayInfo());
        contentBeanVideo.setDuration(data.getDuration());
        contentBeanVideo.setTitle(title);
        contentBeanVideo.setId(id);
        contentBeanVideo.setPublishTimeStr(publishTimeStr);
        // 小图为空时取大图
        if (StringUtil.isEmpty(smallPicUrl)) {
            smallPicUrl = data.getBigUrl();
        }
        contentBeanVideo.setSmallPicUrl(smallPicUrl);
        contentBeanVideo.setSubtitle(subtitle);
        contentBeanVideo.setTopCount(topCount);
        contentBeanVideo.setStickStatus(stickStatus);
        contentBeanVideo.setStyleType(styleType);
        contentBeanVideo.setPlayCount(data.getPlayCount());
        List<ContentBean.ImgListBean> imgListBeans = data.getImgList();
        contentBeanVideo.setImgList(imgListBeans);
        contentBeanVideo.setContent_type(data.getContent_type());
        contentBeanVideo.setColumnName(data.getColumnName());
        contentBeanVideo.setKeyword(data.getKeyword());
        contentBeanVideo.setIs_original(data.getIs_original());
        return contentBeanVideo;
    }

    /*===========大图============*/
    private static ContentBeanBigPic getContentBeanBigPicDetail(DetailsContentBean data) {
        // Builds a big-picture item from a DetailsContentBean; it is chosen for style 3, with the
        // source field copied as in the news converters.
        ContentBeanBigPic contentBeanNewsThreePic = new ContentBeanBigPic();
        int id = data.getId();
        int contentId = data.getContentId();
        int contentType = data.getContentType();
        String title = data.getTitle();
        String source = data.getSource();
        String subtitle = data.getSubtitle();
        String publishTimeStr = data.getPublishTimeStr();
        String smallPicUrl = data.getSmallPicUrl();
        int topCount = data.getTopCount();
        int stickStatus = data.getStickStatus();
        int styleType = data.getStyleType();
        contentBeanNewsThreePic.setContentId(contentId);
        contentBeanNewsThreePic.setContentType(contentType);
        contentBeanNewsThreePic.setYiwen_id(data.getYiwen_id());
        contentBeanNewsThreePic.setShareUrl(data.getShareUrl());
        contentBeanNewsThreePic.setTitle(title);
        contentBeanNewsThreePic.setPicList(getPicListBeanList(data.getPictureUrls()));
        contentBeanNewsThreePic.setId(id);
        contentBeanNewsThreePic.setPublishTimeStr(publishTimeStr);
        // 小图为空时取大图
        if (StringUtil.isEmpty(smallPicUrl)) {
            smallPicUrl = data.getBigUrl();
        }
        contentBeanNewsThreePic.setSmallPicUrl(smallPicUrl);
        contentBeanNewsThreePic.setSubtitle(subtitle);
        contentBeanNewsThreePic.setTopCount(topCount);
        contentBeanNewsThreePic.setStickStatus(stickStatus);
        contentBeanNewsThreePic.setStyleType(styleType);

        contentBeanNewsThreePic.setSource(source);

        List<ContentBean.ImgListBean> imgListBeans = data.getImgList();
        contentBeanNewsThreePic.setImgList(imgListBeans);
        contentBeanNewsThreePic.setContent_type(data.getContent_type());
        contentBeanNewsThreePic.setColumnName(data.getColumnName());
        contentBeanNewsThreePic.setKeyword(data.getKeyword());
        contentBeanNewsThreePic.setIs_original(data.getIs_original());
        return contentBeanNewsThreePic;
    }

    /*===========3图============*/
    private static ContentBeanNewsThreePic getContentBeanNewsThreePicDetail(DetailsContentBean data) {
        // Builds a three-picture item from a DetailsContentBean; it is chosen for style 4, and
        // picTotal is copied along with the URL-based picture list.
        ContentBeanNewsThreePic contentBeanNewsThreePic = new ContentBeanNewsThreePic();
        int id = data.getId();
        int contentId = data.getContentId();
        int contentType = data.getContentType();
        String title = data.getTitle();
        String subtitle = data.getSubtitle();
        String publishTimeStr = data.getPublishTimeStr();
        String smallPicUrl = data.getSmallPicUrl();
        int topCount = data.getTopCount();
        int stickStatus = data.getStickStatus();
        int styleType = data.getStyleType();
        contentBeanNewsThreePic.setContentId(contentId);
        contentBeanNewsThreePic.setContentType(contentType);
        contentBeanNewsThreePic.setYiwen_id(data.getYiwen_id());
        contentBeanNewsThreePic.setShareUrl(data.getShareUrl());
        contentBeanNewsThreePic.setTitle(title);
        contentBeanNewsThreePic.setPicList(getPicListBeanList(data.getPictureUrls()));
        contentBeanNewsThreePic.setId(id);
        contentBeanNewsThreePic.setPublishTimeStr(publishTimeStr);
        // 小图为空时取大图
        if (StringUtil.isEmpty(smallPicUrl)) {
            smallPicUrl = data.getBigUrl();
        }
        contentBeanNewsThreePic.setSmallPicUrl(smallPicUrl);
        contentBeanNewsThreePic.setSubtitle(subtitle);
        contentBeanNewsThreePic.setTopCount(topCount);
        contentBeanNewsThreePic.setStickStatus(stickStatus);
        contentBeanNewsThreePic.setStyleType(styleType);

        List<ContentBean.ImgListBean> imgListBeans = data.getImgList();
        contentBeanNewsThreePic.setImgList(imgListBeans);
        contentBeanNewsThreePic.setPicTotal(data.getPicTotal());
        contentBeanNewsThreePic.setContent_type(data.getContent_type());
        contentBeanNewsThreePic.setColumnName(data.getColumnName());
        contentBeanNewsThreePic.setKeyword(data.getKeyword());
        contentBeanNewsThreePic.setIs_original(data.getIs_original());
        return contentBeanNewsThreePic;

    }


    /**
     * Hand-parses {"suc":1,"data":{"list":[...]}} into DetailsContentBean objects field by field.
     * It returns null for empty input and an empty list when suc is not 1.
     */
    public static List<DetailsContentBean> getfindMySelfMedioContentBeanNews(String datas) {

        if (TextUtils.isEmpty(datas)) {
            return null;
        }
        List<DetailsContentBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(datas); //转成JSONObject对象
            // Items are read only when the flag equals 1; any other value returns the empty list
            // created above.
            int suc = jsonObject.getInt("suc"); //拿到返回的成功标识
            if (suc == 1) { //如果等于1，成功
                // "data" and "list" are fetched as strings and then parsed again into object and
                // array form, so both must hold JSON text that parses.
                String data = jsonObject.getString("data");
                JSONObject data1 = new JSONObject(data);
                String list1 = data1.getString("list");
                JSONArray jsonArray = new JSONArray(list1);
                // Each array element is fetched as a string and parsed into its own object before
                // its fields are read.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String s = jsonArray.getString(i);
                    JSONObject jsonObject1 = new JSONObject(s);

                    DetailsContentBean d = new DetailsContentBean();
                    String title = jsonObject1.getString("title"); //新闻标题
                    int id = jsonObject1.getInt("id");
                    // Only yiwen_id (defaulting to 0) and, further down, imgList are guarded by
                    // has(); every other key is read directly without a check.
                    int yiwen_id = jsonObject1.has("yiwen_id") ? jsonObject1.getInt("yiwen_id") : 0;
                    String subtitle = jsonObject1.getString("subtitle");  //短标题
                    int contentId = jsonObject1.getInt("contentId");
                    int sort = jsonObject1.getInt("sort");  //排序
                    int contentType = jsonObject1.getInt("contentType"); //内容类型 6.图集 9.视频
                    int styleType = jsonObject1.getInt("styleType"); //显示样式
                    String createdTime = jsonObject1.getString("createdTime"); //创建时间
                    String modifiedTime = jsonObject1.getString("modifiedTime"); //修改时间
                    String publishTime = jsonObject1.getString("publishTime"); //发布时间
                    int frechannelId = jsonObject1.getInt("frechannelId");
                    String shareUrl = jsonObject1.getString("shareUrl");  //分享Url
                    String editor = jsonObject1.getString("editor");
                    int topCount = jsonObject1.getInt("topCount");
                    int playCount = jsonObject1.getInt("playCount"); //播放次数
                    String sourceURL = jsonObject1.getString("sourceURL");
                    String summary = jsonObject1.getString("summary"); //摘要
                    String content_type = jsonObject1.getString("content_type");
                    String keyword = jsonObject1.getString("keyword");
                    String is_original = jsonObject1.getString("is_original");

                    d.setTitle(title);
                    d.setId(id);
                    d.setYiwen_id(yiwen_id);
                    d.setSubtitle(subtitle);
                    d.setContentId(contentId);
                    d.setSort(sort);
                    d.setContentType(contentType);
                    d.setStyleType(styleType);
                    d.setCreatedTime(createdTime);
                    d.setModifiedTime(modifiedTime);
                    d.setPublishTime(publishTime);
                    d.setFrechannelId(frechannelId);
                    d.setShareUrl(shareUrl);
                    d.setEditor(editor);
                    d.setTopCount(topCount);
                    d.setPlayCount(playCount);
                    d.setSourceURL(sourceURL);
                    d.setSummary(summary);
                    d.setContent_type(content_type);
                    d.setKeyword(keyword);
                    d.setIs_original(is_original);
                    //图片
                    JSONArray jsonArray1 = jsonObject1.getJSONArray("pictureUrls");
                    // pictureUrls is first filled from the item's "pictureUrls" array; for
                    // contentType 6 it is replaced below by the URLs from "picList".
                    List<String> picList = JsonParser.parsePictureUrlsList(jsonArray1.toString());
                    d.setPictureUrls(picList);

                    // The thumbnail falls back to bigUrl when smallPicUrl is empty. bigUrl itself
                    // is not stored on the bean.
                    String bigUrl = jsonObject1.getString("bigUrl");//大图URL
                    String smallPicUrl = jsonObject1.getString("smallPicUrl");//小图URL
                    if (StringUtil.isEmpty(smallPicUrl)) {
                        smallPicUrl = bigUrl;
                    }
                    d.setSmallPicUrl(smallPicUrl);

                    // Each imgList entry must be an object with both "url" and "bigUrl"; without
                    // the key, imgList is left unset on the bean.
                    if (jsonObject1.has("imgList")) {
                        JSONArray imgList = jsonObject1.getJSONArray("imgList"); //图片列表
                        List<ContentBean.ImgListBean> listBeanList = new ArrayList<>();
                        for (int m = 0; m < imgList.length(); m++) {
                            String s1 = imgList.getString(m);
                            JSONObject jsonObject2 = new JSONObject(s1);
                            String url = jsonObject2.getString("url");
                            String bigUrl1 = jsonObject2.getString("bigUrl");//大图URL
                            ContentBean.ImgListBean imgListBean = new ContentBean.ImgListBean();
                            imgListBean.setUrl(url);
                            imgListBean.setBigUrl(bigUrl1);
                            listBeanList.add(imgListBean);
                        }
                        d.setImgList(listBeanList);
                    }

                    // The literal 6 is compared with the stored content type. Only these items
                    // read "picList" and "picTotal", overwriting the pictureUrls set earlier.
                    if (d.getContentType() == 6) {
                        JSONArray picList1 = jsonObject1.getJSONArray("picList"); //图片
                        List<String> images = new ArrayList<>();
                        for (int k = 0; k < picList1.length(); k++) {
                            String s2 = picList1.getString(k);
                            JSONObject jsonObject2 = new JSONObject(s2);
                            //图片地址
                            String url = jsonObject2.getString("url");
                            // Only the url of each picList entry is kept; for example
                            // [{"url":"a"},{"url":"b"}] becomes ["a","b"].
                            images.add(url);
                        }
                        int picTotal = jsonObject1.getInt("picTotal"); //图片总数
                        d.setPicTotal(picTotal);
                        d.setPictureUrls(images);

                    }
                    // Only contentType 9 reads "playInfo", which is fetched as a string and parsed
                    // again before its cover, play URL and dimensions are copied.
                    if (d.getContentType() == 9) {
                        //播放信息
                        JSONObject playInfo = new JSONObject(jsonObject1.getString("playInfo"));
                        PlayInfoBean playInfoBean = new PlayInfoBean();
                        String coverUrl = playInfo.getString("coverUrl");
                        String playUrl = playInfo.getString("playUrl");
                        int videoHeight = playInfo.getInt("videoHeight");
                        int videoWidth = playInfo.getInt("videoWidth");
                        playInfoBean.setCoverUrl(coverUrl);
                        playInfoBean.setPlayUrl(playUrl);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setVideoWidth(videoWidth);
                        d.setPlayInfo(playInfoBean);
                    }
                    // Publish time text and stick status are read last for every item, after the
                    // type-specific parts.
                    String publishTimeStr = jsonObject1.getString("publishTimeStr");
                    int stickStatus = jsonObject1.getInt("stickStatus");
                    d.setPublishTimeStr(publishTimeStr);
                    d.setStickStatus(stickStatus);
                    // An item is added only after all its fields are read, so a failure partway
                    // through an item leaves that item out.
                    list.add(d);
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught. Items finished before the error stay in the returned
            // list, and any other exception type passes on to the caller.
            e.printStackTrace();
        }

        return list;

    }

    /**
     * 查询相关媒体（含自媒体）
     */
    public static List<MediaSubChannelBean> listRelatedSelfMedia(String jsonData) {
        // Returns an empty list for empty input, no items or a failure; the array sits two levels
        // deep, under "mediaJson" then "mediaJsonArray".
        List<MediaSubChannelBean> selfMediaList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) {
            return selfMediaList;
        }

        try {
            JSONObject jsonObj = filterData(jsonData);
            // If "mediaJson" is missing or is not an object, the chained lookup fails and the
            // catch below leaves the empty list in place.
            JSONArray mediaJsonArray = jsonObj.getJSONObject("mediaJson").getJSONArray("mediaJsonArray");
            if (mediaJsonArray.length() > 0) {

                selfMediaList = GsonTool.fromJsonList(mediaJsonArray.toString(), MediaSubChannelBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selfMediaList;
    }
}
