package com.dornevex.mobileplus.api;

import android.text.TextUtils;
import com.dornevex.mobileplus.bean.AdVideo;
import com.dornevex.mobileplus.bean.AppFunButtinConfig;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.bean.SaveTheme;
import com.dornevex.mobileplus.db.ThemeDao;
import com.dornevex.mobileplus.ui.shortVideo.bean.ShortVideoBean;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.Utils;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn server response strings into app beans. Each method passes the raw
 * string through filterData before reading fields. Methods differ in whether they return null or
 * an empty list on empty input, so check each one before changing a caller.
 */
public class JsonParser {

   
    /**
     * 获取单个ID的信息
     * @param content
     * @return
     */
    public static Column getOneColumn(String content) {
        // Every field is read before any setter runs. A JSONException therefore returns a Column
        // with no fields set, not null.
        Column column = new Column();
        try {
            if (StringUtil.isEmpty(content)) {
                return null;
            }
            JSONObject data = filterData(content);
    
            int channel_id = data.getInt("columnId");
            String name = data.getString("columnName");
            int contentType = data.getInt("contentType");
            int channelType = data.getInt("channelType");
            String imgUrl = data.getString("imageUrl");
            boolean isHaveColumn = data.getBoolean("existSubcolumn");
            int subscribeType = data.getInt("subscribed");
            int tag = data.getInt("tag");
            int isPosition = data.getInt("isPosition");
            column.setId(channel_id);
            column.setContentType(contentType);
            column.setChannelType(channelType);
            column.setName(name);
            column.setColumn_img(imgUrl);
            column.setExistSubcolumn(isHaveColumn);
            // A column with isPosition 1 is always marked subscribed, whatever the server sent in
            // "subscribed".
            if (isPosition == 1) {
                column.setSubscribed(1);
            } else {
                column.setSubscribed(subscribeType);
            }
            // useLocation is always "home" for columns parsed here.
            column.setUseLocation("home");
            column.setTag(tag);
            column.setIsLocation(isPosition);

            return column;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return column;
    }
    
    
    /**
     * 获取文明家庭频道Headerlist
     * @param content
     * @return
     */
    public static List<Column> getCivilizedColumnList(String content) {
        JSONObject data = null;
        try {
            if (StringUtil.isEmpty(content)) {
                return new ArrayList<>();
            }
            data = filterData(content);
            JSONArray channels = data.getJSONArray("appChannel");
            // An empty channel array returns null, while empty content and parse failures return
            // an empty list.
            if (isEmptyJSONArray(channels)) {
                return null;
            }
            JSONObject appTheme = data.getJSONObject("appTheme");
            List<Column> columns = new ArrayList<>();
            List<SaveTheme> saveThemes = new ArrayList<>();
            ThemeDao dao = new ThemeDao();
            for (int i = 0; i < channels.length(); i++) {
                JSONObject columnObj = channels.getJSONObject(i);
                int channel_id = columnObj.getInt("id");
                String name = columnObj.getString("name");
                int channelType = columnObj.getInt("channelType");
                String imgUrl = columnObj.getString("iconUrl");
                boolean directContentFlag = columnObj.getBoolean("directContentFlag");
                boolean isHaveColumn = false;
                // existSubcolumn is optional and defaults to false when absent.
                if (columnObj.has("existSubcolumn")) {
                    isHaveColumn = columnObj.getBoolean("existSubcolumn");
                }
                int isShowImageResource = columnObj.getInt("isShowImageResource");
                int subscribeType = columnObj.getInt("subscribeType");
                int tag = columnObj.getInt("tag");

                if (appTheme != null) {
                    // Themes are keyed by the channel id as a string, so channel 12 reads
                    // appTheme["12"].
                    JSONObject themeObj = appTheme.getJSONObject(String.valueOf(channel_id));
                    
                    String theme = themeObj.toString();
                    SaveTheme saveTheme = new SaveTheme();
                    saveTheme.setChannelId(channel_id);
                    saveTheme.setTheme(theme);
                    saveThemes.add(saveTheme);
                }
                
                Column column = new Column();
                column.setId(channel_id);
                column.setChannelType(channelType);
                column.setName(name);
                column.setColumn_img(imgUrl);
                column.setExistSubcolumn(isHaveColumn);
                column.setDirectContentFlag(directContentFlag);
                column.setSubscribed(subscribeType);
                column.setIsShowImageResource(isShowImageResource);
                column.setTag(tag);
                columns.add(column);
            }
            // Themes are saved once, after every channel has parsed. A parse failure part way
            // through skips the save entirely, so no partial theme set is written. When appTheme
            // is null, an empty list is saved.
            dao.saveOrUpdate(saveThemes);
            return columns;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    
 // ===============================自媒体模块=====================================
    /**
     * 以下方法为自媒体接口
     */
    
    /**
     * 获取自媒体栏目列表
     * @param content
     * @return
     */
    public static List<Column> getSelfMediaCategoryList(String content){
        // Returns null for empty content or an empty "list" array. On a parse failure, the columns
        // parsed so far are returned.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<Column> columns = new ArrayList<>();
        try {
            JSONObject json = filterData(content);
            JSONArray array = json.getJSONArray("list");
            if (isEmptyJSONArray(array)) {
                return null;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                int id = object.getInt("id");
                String name = object.getString("name");
                String imagePath = object.getString("imagePath");
                Column column = new Column();
                column.setId(id);
                column.setName(name);
                column.setColumn_img(imagePath);
                columns.add(column);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        
        return columns;
    }
    
    
    /**
     * 获取自媒体栏目下的内容列表
     * @param content
     * @return
     */
    public static List<Content> getSelfContentList(String content){
        // Returns null only for empty content. A failure on any item returns the items parsed
        // before it.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<Content> contents = new ArrayList<>();
        
        try {
            JSONObject json = filterData(content);
            JSONArray array = json.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Content content1 = new Content();
                int contentId = object.getInt("contentId");
                int id = object.getInt("id");
                String title = object.getString("title");
                int contentType = object.getInt("contentType");
                String summary = object.getString("summary");
                String subtitle = object.getString("subtitle");
                String publishTime = object.getString("publishTime");
                String smallPicUrl = object.getString("smallPicUrl");
                JSONArray picList = object.getJSONArray("picList");
                List<Image> images = parseImgList(picList.toString());
                // The identifiers are stored crossed: Content.id takes the JSON "contentId" and
                // Content.contentId takes the JSON "id".
                content1.setId(contentId);
                content1.setContentId(id);
                content1.setTitle(title);
                content1.setContentType(contentType);
                content1.setSummary(summary);
                content1.setSubtitle(subtitle);
                content1.setPublishTime(Utils.cutDate(publishTime));
                content1.setImgUrl(smallPicUrl);
                content1.setImages(images);
                
                contents.add(content1);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        
        return contents;
    }
    
    
    /**
     * 自媒体活动频道
     * @param content
     * @return
     */
    public static Content getSelfMediaFreChannel(String content){
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Created before the try, so the result is never null once content is non-empty.
        Content content1 = new Content();
        try {
            JSONObject jsonObject = filterData(content);
            // fields are set as they are read, so a failure keeps the ones already parsed
            content1.setContentId(jsonObject.getInt("id"));
            content1.setId(jsonObject.getInt("id"));
            String name = jsonObject.getString("name");
            content1.setTitle(name);
            String introduce = jsonObject.getString("introduce");
            content1.setDescription(introduce);
            String imagePath = jsonObject.getString("imagePath");
            content1.setImgUrl(imagePath);
            String shareUrl = jsonObject.getString("shareUrl");
            content1.setShareUrl(shareUrl);
        }catch (Exception e) {
            e.printStackTrace();
        }
        
        return content1;
    }
    
    /**
     * 自媒体发现频道
     * @param content
     * @return
     */
    public static List<Content> listSelfMediaFreChannel(String content){
        // Returns null for empty content. Only JSONException is caught, and the items parsed
        // before a failure are kept.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        List<Content> contents = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(content);
            JSONArray array = jsonObject.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                Content content2 = new Content();
                JSONObject object = array.getJSONObject(i);
                int id = object.getInt("id");
                String name = object.getString("name");
                String imagePath = object.getString("imagePath");
                String summary = object.getString("introduce");
                String appPublishTime = object.getString("appPublishTime");
                JSONObject contentJJson = null;
                if (object.has("contentJson")) {
                    contentJJson = object.getJSONObject("contentJson");
                }
                
                if (contentJJson != null) {
                    Content content1 = new Content();
                    String title = contentJJson.getString("contentTitle");
                    String contentPublishTime = contentJJson.getString("contentPublishTime");
                    String contentPicUrl = contentJJson.getString("contentPicUrl");
                    int contentType = contentJJson.getInt("contentType");
                    int contentId = contentJJson.getInt("contentId");
                    int isSpecialContent = contentJJson.getInt("fromFlag");
                    content1.setTitle(title);
                    content1.setPublishTime(contentPublishTime);
                    content1.setImgUrl(contentPicUrl);
                    content1.setContentType(contentType);
                    content1.setContentId(contentId);
                    content1.setId(contentId);
                    content1.setIsSpecialContent(isSpecialContent);
                }
                
                // Both id and contentId take the channel's own "id".
                content2.setId(id);
                content2.setContentId(id);
                content2.setTitle(name);
                content2.setImgUrl(imagePath);
                content2.setDescription(summary);
                content2.setPublishTime(appPublishTime);
                contents.add(content2);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        
        
        return contents;
    }
    
    
    /* =============================================以下为视频版块============================================*/
    /**
     * 视频版块短视频
     * 
     * @param content
     * @return
     */
    public static List<ShortVideoBean> getShortVideoList(String content) {
        // Empty content and parse failures both return an empty list, never null.
        List<ShortVideoBean> videoList = new ArrayList<ShortVideoBean>();

        if (StringUtil.isEmpty(content)) {
            return videoList;
        }
        try {
            JSONObject object = filterData(content);
            JSONArray array = object.getJSONArray("contentList");
            // The whole contentList array is mapped to beans by Gson, so the bean's field names
            // must match the JSON keys.
            videoList = GsonTool.fromJsonList(array.toString(), ShortVideoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoList;
    }

    /**
     * 获取短视频列表
     * 
     * @param content
     * @return
     */
    public static List<ShortVideoBean> getHaoShiLaiShortVideoList(String content) {
        // Same contract as getShortVideoList: empty content or a parse failure gives an empty
        // list.
        List<ShortVideoBean> videoList = new ArrayList<ShortVideoBean>();

        if (StringUtil.isEmpty(content)) {
            return videoList;
        }
        try {
            JSONObject object = filterData(content);
            JSONArray array = object.getJSONArray("contentList");
            videoList = GsonTool.fromJsonList(array.toString(), ShortVideoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoList;
    }

    /**
     * 获取短视频详情
     * 
     * @param content
     * @param columnNama
     *            -- 短视频所属版块名称
     * @return
     */
    public static ShortVideoBean getShortVideoDetail(String content, String columnNama) {

        if (StringUtil.isEmpty(content)) {
            return null;
        }

        // Unlike most parsers here, any JSONException returns null rather than a partly filled
        // bean, so callers never see a half-parsed detail.
        ShortVideoBean shortVideo = null;
        try {
            shortVideo = new ShortVideoBean();
            JSONObject json = filterData(content);
            int contentId = json.getInt("id");
            int contentID1 = json.getInt("contentId");
            int yiwenId = 0;
            // yiwen_id is optional and stays 0 when the key is absent.
            if (json.has("yiwen_id")) {
                yiwenId = json.getInt("yiwen_id");
            }
            String title = json.getString("title");
            String imgUrl = json.getString("imgUrl");
            String sharePictureUrl = json.getString("sharePictureUrl");
            String introduce = json.getString("introduce");
            String summary = json.getString("summary");
            String publishTime = json.getString("publishTime");
            int commentCount = json.getInt("commentCount");
            String shareUrl = json.getString("shareUrl");
            int likeSupport = json.getInt("likesSupport");
            int contentType = json.getInt("contentType");
            shortVideo.setId(contentId);
            shortVideo.setContentId(contentID1);
            shortVideo.setYiwen_id(yiwenId);
            shortVideo.setTitle(title);
            shortVideo.setImgUrl(imgUrl);
            shortVideo.setSharePictureUrl(sharePictureUrl);
            // The JSON "introduce" field is stored as the subtitle, not as a description.
            shortVideo.setSubTitle(introduce);
            shortVideo.setSummary(summary);
            shortVideo.setPublishTime(publishTime);
            shortVideo.setCommentCount(commentCount);
            shortVideo.setShareUlr(shareUrl);
            shortVideo.setLikesSupport(likeSupport);
            shortVideo.setContentType(contentType);
            shortVideo.setColumnName(columnNama);
            JSONArray videoList_array = json.getJSONArray("videoList");
            if (!isEmptyJSONArray(videoList_array)) {
                JSONObject playInfo = null;
                ShortVideoBean.PlayInfoBean video = new ShortVideoBean.PlayInfoBean();
                // Only the first videoList entry is used, and within it only the first playUrls
                // entry.
                playInfo = videoList_array.getJSONObject(0);
                JSONArray videoArray = playInfo.getJSONArray("playUrls");
                // An empty playUrls array still attaches a PlayInfoBean, but with no play or cover
                // URL set.
                if (!isEmptyJSONArray(videoArray)) {
                    JSONObject playURL_Obj = videoArray.getJSONObject(0);
                    String playUrls = playURL_Obj.getString("playUrl");
                    String coverUrl = playURL_Obj.getString("coverUrl");
                    video.setPlayUrl(playUrls);
                    video.setCoverUrl(coverUrl);
                }
                shortVideo.setPlayInfo(video);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return shortVideo;
    }

    /* =============================================以下为音频版块============================================ */

    /**
     * 获取单个音频详情
     * 
     * @param content
     * @return
     */
    public static SongInfo getAudioInform(String content) {
        SongInfo songInfo;
        // Returns null for empty content or on a parse failure.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject json = filterData(content);
            String title = json.getString("title");
            String playUrl = json.getString("playUrl");
            // The id is read as a string and passed through as the song id.
            String id = json.getString("id");
            songInfo = new SongInfo();
            songInfo.setSongId("" + id + "");
            songInfo.setSongName(title);
            songInfo.setSongUrl(playUrl);
            return songInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取音频列表
     * 
     * @param content
     * @return
     */
    public static List<SongInfo> getNewsAudioList(String content) {

        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<SongInfo> audioIdList = new ArrayList<SongInfo>();
        try {
            JSONObject json = filterData(content);
            JSONArray list_array = json.getJSONArray("list");
            // An empty list array yields an empty list, not null. Null is returned only for empty
            // content.
            if (!isEmptyJSONArray(list_array)) {
                for (int j = 0; j < list_array.length(); j++) {
                    JSONObject obj_audio = list_array.getJSONObject(j);
                    String title = obj_audio.getString("title");
                    String playUrl = obj_audio.getString("playUrl");
                    json.getString("id");
                    SongInfo songInfo = new SongInfo();
                    // The song id is the item's position in the list, not a server id: the third
                    // item gets "2". Ids are therefore only unique within one parsed list.
                    songInfo.setSongId("" + j + "");
                    songInfo.setSongName(title);
                    songInfo.setSongUrl(playUrl);
                    audioIdList.add(songInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return audioIdList;
    }

    
    
    /**
     * 获取图片资源
     * @param content
     * @return
     */
    public static List<Image> getImageAd(String content){
        // Stays null when content is empty or startPics is empty. Any exception returns the images
        // parsed before it.
        List<Image> images = null;
        if(StringUtil.isEmpty(content)){
            return null;
        }
        try {
            JSONObject data = filterData(content);
            JSONArray pics = data.getJSONArray("startPics");
            if(!isEmptyJSONArray(pics)){
                images = new ArrayList<>();
                for(int i=0; i<pics.length(); i++) {
                    JSONObject obj = pics.getJSONObject(i);
                    String picUrl = obj.getString("picUrl");
                    int duration = obj.getInt("duration");
                    int isLinkShare = obj.getInt("isLinkShare");
                    int type = obj.getInt("type");
                    Image image = new Image();
                    image.setImgUrl(picUrl);
                    image.setDuration(duration);
                    image.setType(type);
                    image.setIsLinkShare(isLinkShare);
                    // Title and remark come from the top-level object, so every image shares the
                    // same values.
                    image.setTitle(data.getString("title"));
                    image.setDesc(data.getString("remark"));
                    // Type 2 links to app content through resultContent. Every other type reads a
                    // plain linkUrl instead.
                    if(type == 2){
                        JSONObject selContent = obj.getJSONObject("resultContent");
                        int selContentId = selContent.getInt("contentId");
                        int contentType = selContent.getInt("contentType");
                        int specialType = selContent.getInt("specialType");
                        int isLink = selContent.getInt("isLinkShare");
                        Content item = new Content();
                        item.setContentId(selContentId);
                        item.setId(selContentId);
                        item.setContentType(contentType);
                        item.setSpecialType(specialType);
                        item.setIsLinkShare(isLink);
                        image.setContent(item);
                    }else{
                        String linkUrl = obj.getString("linkUrl");
                        image.setLinkUrl(linkUrl);
                    }
                    images.add(image);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }
    
    
    /**
     * 获取视频资源
     * startVideos
     * @param content
     * @return
     */
    public static List<AdVideo> getVideoAd(String content){
        // Stays null when content is empty or startVideos is empty. Any exception returns the
        // videos parsed before it.
        List<AdVideo> adVideos = null;
        if(StringUtil.isEmpty(content)){
            return null;
        }
        try {
            JSONObject data = filterData(content);
            JSONArray videos = data.getJSONArray("startVideos");
            if(!isEmptyJSONArray(videos)){
                adVideos = new ArrayList<>();
                for(int i=0; i<videos.length(); i++) {
                    JSONObject obj = videos.getJSONObject(i);
                    String videoUrl = obj.getString("videoUrl");
                    String picUrl = obj.getString("videoPicUrl");
                    int duration = obj.getInt("duration");
                    int isLinkShare = obj.getInt("isLinkShare");
                    int videoDuration = obj.getInt("videoDuration");
                    int type = obj.getInt("type");
                    AdVideo adVideo = new AdVideo();
                    adVideo.setVideoPicUrl(picUrl);
                    adVideo.setVideoUrl(videoUrl);
                    adVideo.setDuration(duration);
                    adVideo.setVideoDuration(videoDuration);
                    adVideo.setType(type);
                    adVideo.setIsLinkShare(isLinkShare);
                    // Title and remark come from the top-level object and are shared by all
                    // videos.
                    adVideo.setTitle(data.getString("title"));
                    adVideo.setDesc(data.getString("remark"));
                    // Type 2 opens app content from resultContent, and every other type uses
                    // linkUrl. Unlike images, no specialType is read here.
                    if(type == 2){
                        JSONObject selContent = obj.getJSONObject("resultContent");
                        int selContentId = selContent.getInt("contentId");
                        int contentType = selContent.getInt("contentType");
                        int isLink = selContent.getInt("isLinkShare");
                        Content item = new Content();
                        item.setContentId(selContentId);
                        item.setId(selContentId);
                        item.setContentType(contentType);
                        item.setIsLinkShare(isLink);
                        adVideo.setContent(item);
                    }else{
                        String linkUrl = obj.getString("linkUrl");
                        adVideo.setLinkUrl(linkUrl);
                    }
                    adVideos.add(adVideo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adVideos;
    }
    
    
    
    /* =============================================以下为视频新模板============================================*/
    /**
     * 获取视频列表
     * @param content
     * @return
     */
    public static List<Content> getVideoList(String content) {
        // Stays null when content is empty or contentList is empty. On a JSONException, the items
        // parsed so far are returned.
        List<Content> narrowImgs = null;
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = filterData(content);
            JSONArray contentList =jsonObject.getJSONArray("contentList");
            if(!isEmptyJSONArray(contentList)){
                narrowImgs = new ArrayList<>();
                
                for(int i=0; i<contentList.length(); i++) {
                    JSONObject obj = contentList.getJSONObject(i);
                    Content column = new Content();
                    int contentType = obj.getInt("contentType");
                    int id = obj.getInt("id");
                    int contentId = obj.getInt("contentId");
                    String title = obj.getString("title");
                    String tagName = obj.getString("tagName");
                    String subtitle = obj.getString("subTitle");
                    String duration = obj.getString("duration");
                    String imgUrl = obj.getString("imgUrl");
                    String publishTime = obj.getString("publishTime");
                    int playCount = obj.getInt("playCount");
                    int topCount = obj.getInt("topCount");
                    int commentCount = obj.getInt("commentCount");
                    boolean allowComment = obj.getBoolean("allowComment");
                    int likesSupport = obj.getInt("likesSupport");
                    String likeType = obj.getString("likeType");
                    // An empty likeType is replaced with the fixed default "09" so the bean never
                    // carries an empty value.
                    if(StringUtil.isEmpty(likeType)) {
                        likeType = "09";
                    }
                    String shareUrl = obj.getString("shareUrl");
                    String videoDuration = obj.getString("duration");
                    // playInfo arrives as a string holding JSON, so it is read as text and parsed
                    // again into its own object.
                    String playInfoStr = obj.getString("playInfo");
                    JSONObject playInfoJson = new JSONObject(playInfoStr);
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    String coverUrl = playInfoJson.getString("coverUrl");
                    String playUrl = playInfoJson.getString("playUrl");
                    int videoHeight = playInfoJson.getInt("videoHeight");
                    int videoWidth = playInfoJson.getInt("videoWidth");
                    playInfoBean.setCoverUrl(coverUrl);
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(videoHeight);
                    playInfoBean.setVideoWidth(videoWidth);
                    column.setContentType(contentType);
                    column.setId(id);
                    column.setContentId(contentId);
                    column.setTitle(title);
                    column.setTagName(tagName);
                    column.setSubtitle(subtitle);
                    column.setDuration(duration);
                    column.setImgUrl(imgUrl);
                    column.setPublishTime(publishTime);
                    column.setPlayCount(playCount);
                    column.setTopCount(topCount);
                    column.setCommentCount(commentCount);
                    column.setIsAllowComment(allowComment);
                    column.setLikesSupport(likesSupport);
                    column.setLikeType(likeType);
                    column.setShareUrl(shareUrl);
                    column.setDuration(videoDuration);
                    column.setPlayInfoBean(playInfoBean);
                    
                    narrowImgs.add(column);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return narrowImgs;
    }
    
    
    /**
     * 获取首页浮窗
     * @param content
     * @return
     */
    public static List<AppFunButtinConfig.DataBean.FloatBtnBean> getAppFunButtinConfig(String content){
        // Stays null when content is empty or floatBtn is empty. On a JSONException, the buttons
        // parsed so far are returned.
        List<AppFunButtinConfig.DataBean.FloatBtnBean> floatBtns = null;
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        JSONObject data = null;
        try {
            data = filterData(content);
           
            JSONArray array = data.getJSONArray("floatBtn");
            if (!isEmptyJSONArray(array)) {
                floatBtns = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String code = object.getString("code");
                    String iconUrl = object.getString("iconUrl");
                    String name = object.getString("name");
                    boolean isShow = object.getBoolean("isShow");
                    int type = object.getInt("type");
                    String linkUrl = object.getString("linkUrl");
                    
                    AppFunButtinConfig.DataBean.FloatBtnBean bean = new AppFunButtinConfig.DataBean.FloatBtnBean();
                    bean.setCode(code);
                    bean.setIconUrl(iconUrl);
                    bean.setName(name);
                    bean.setIsShow(isShow);
                    bean.setType(type);
                    bean.setLinkUrl(linkUrl);
                    floatBtns.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return floatBtns;
    }
    

}
