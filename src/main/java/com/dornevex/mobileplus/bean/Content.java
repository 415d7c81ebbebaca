/*
 * The content item of every list and detail screen (news, video, gallery, live room, activity,
 * vote, survey, special, ad ...). JsonParser fills it field by field; screens pass it around in
 * Intents, so it is Serializable. Type is the kind of item, numbered like the server's
 * contentType (see ui/news/ItemType).
 */
package com.dornevex.mobileplus.bean;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.dornevex.mobileplus.styletype.TemplateStyle;
import com.dornevex.mobileplus.ui.liveroom.bean.Flower;
import com.dornevex.mobileplus.ui.liveroom.bean.Reward;
import com.dornevex.mobileplus.ui.shortVideo.bean.ShortVideoBean;
import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import com.dornevex.mobileplus.utils.ViewUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Shareable through getYiwenId, getShareTitle, getShareSubTitle, getShareImg and
 * getSortName further down. There is no explicit constructor, so a new item starts with every int
 * at 0, every boolean false and every reference null. Several methods below read 0, null or an
 * empty string as "not given" and fall back to another field. Every field is non-transient, so
 * serializing an item writes all of them, including the nested Content lists, ads, images and
 * beans. Each of those objects must be serializable at that moment, or the write fails with
 * NotSerializableException.
 */
public class Content implements Serializable, Shareable {
    private String address;
    /**
     * getAd surfaces only the first element; getAds hands out the whole list.
     */
    private List<Ad> ads;
    private boolean allowLikes;
    private int anwserNum;
    private String award;
    private String awardid;
    private String awardName;
    private int awardNum;
    private String awardRule;
    private int awardType;
    private String backerName;
    private int backerResourceId;
    private String backerThumbnail;
    private String backerURL;
    private int backgroundMusicId;
    private int bannerPosition;
    private int bindRaffleForm;
    private int bindRaffleId;
    private String channelId;
    private String channelName;
    private String channelPicUrl;
    private String city;
    private int classfyStyleMode;
    /**
     * classifyContents, contentBanner and relatedContents hold nested Content items, so one item
     * can carry a tree of others, and serializing it writes all of them.
     */
    private List<Content> classifyContents;
    private String code;
    /**
     * Serves both as the share sort name and as the Top record's column name.
     */
    private String columnName;
    private int commentCount;
    private String content_type;
    private List<Content> contentBanner;
    private String contentCreationTime;
    /**
     * Zero means the entry carries no separate content id; getRealId then falls back to id.
     */
    private int contentId;
    private int contentTag;
    /**
     * Zero means no number was given. getContentType then reports the number of type, and getType
     * derives a type from this field only while type is null.
     */
    private int contentType;
    private String dataPath;
    private int dataResourceid;
    private String description;
    private String details;
    private List<Reward> donationOption;
    private int drawMingrade;
    private String duration;
    private String editor;
    private String editorId;
    private boolean enableShortStream;
    private String endDate;
    private String endTime;
    private boolean existStream;
    private String externalLinkURL;
    private String fillingJson;
    private String fillingTitle;
    private int flashPicClickModule;
    private String flashPicUrl;
    private List<Flower> flowersOption;
    private int focusPictureId;
    private String focusPicUrl;
    private int frechannelId;
    private int fromFlag;
    private int height;
    /**
     * The entry's own id. toTop stores it next to the real id, so the two may differ for one item.
     */
    private int id;
    /**
     * getImgUrl(int) and getImgUrlBig read from this list. They fall back to imgUrl when the list
     * is null, too short, or the chosen image has no url.
     */
    private List<Image> images;
    private int imgCount;
    /**
     * Fallback picture url for the image accessors and, through getImgUrl(0), for the share image.
     */
    private String imgUrl;
    private int indexMode;
    private String introduction;
    private int involvementNumber;
    private int isCollect;
    private boolean isdefult;
    private int isDepartment;
    private boolean isDraw;
    private int isLinkShare;
    private boolean isMemberInfo;
    private int isMemberName;
    private int isMemberPhone;
    private boolean isMultiagent;
    private int isOrganization;
    private int isOrganizationCode;
    private String isOriginal;
    private int isSourceShow;
    private int isStudy;
    private boolean isSubmitDraw;
    private int isTop;
    private String keyWord;
    private int likesSupport;
    /**
     * Passed unchanged into the Top record by toTop.
     */
    private String likeType;
    private String link;
    private String linkUrl;
    private String liveBroadcastContent;
    private String liveBroadcastName;
    private LiveShortStreamBean liveShortStreamBean;
    private int liveType;
    private int longPicUrlDirectFlag;
    private int lottery_type;
    private String mainbodyName;
    private MallJsonBean mallJsonBean;
    private int maxWordcount;
    private String mediaHeadUrl;
    private String mediaId;
    private String mediaName;
    private String memberNickname;
    private String memberResourceUrl;
    private int minWordcount;
    private int mostOptions;
    private String nodeCode;
    private int nodeUserId;
    private int partCount;
    private int participantsNumber;
    /**
     * Read as a string of codes: isAlipay and isWeChatPay need an exact match, while isBothPay
     * only tests for substrings.
     */
    private String payType;
    private List<String> pictureUrls;
    private int playCount;
    private PlayInfoBean playInfoBean;
    private int points;
    private String publishTime;
    /**
     * Kept alongside the string publishTime. The two are set independently, so nothing here keeps
     * them in agreement.
     */
    private long publishTimeLong;
    private String questChar;
    private int questionAnswerId;
    private int questionnaireId;
    private int raffleForm;
    private int raffleId;
    private int raffleType;
    private RecommendServiceData recommendServiceData;
    private String redirectLabelText;
    private List<Content> relatedContents;
    private int relatedGradeDrawid;
    private int relatedRaffleChance;
    private int relatedRaffleId;
    private int relatedSubmitDrawid;
    private String relatedVideoPlayUrl;
    private int relatedVoteId;
    private int relatedVoteRaffleId;
    private String replayUrl;
    private int resourceId;
    private String resourceUrl;
    private int result;
    private String rootJson;
    private int score;
    private List<SrollAreaBean> scrollRecommendList;
    private List<Segment> segments;
    private SelfMediaJsonBean selfMediaJsonBean;
    /**
     * Preferred share picture. When it is null or empty, getShareImg falls back to getImgUrl(0).
     */
    private String sharePictureUrl;
    /**
     * Becomes the link of the Top record built by toTop; link and linkUrl are not used there.
     */
    private String shareUrl;
    private int shortStreamShowDisplayed;
    private List<ShortVideoBean> shortVideoBeans;
    private boolean showHtmlTitle;
    private boolean showPartNum;
    private boolean showPlayCount;
    private int showTwoSessionLongPicFlag;
    private String singleStyle;
    private String source;
    private int specialListStyle;
    private int specialType;
    private String startDate;
    private String startTime;
    /**
     * Live status read by the three iSLive checks. Any value other than 1, 2 or 3, including the
     * default 0, makes all three false.
     */
    private int status;
    private int stickStatus;
    private List<StyleFlashArray> styleFlashArrays;
    private List<StyleRollArray> styleRollArrays;
    private List<StyleSliceArray> styleSliceArrays;
    private int styleType;
    private boolean styleTypeState;
    /**
     * Preferred over summary for the share subtitle whenever it is non-empty.
     */
    private String subtitle;
    private String summary;
    private boolean supportBarrage;
    private boolean supportCustom;
    private boolean supportDonation;
    private boolean supportFlowers;
    private boolean supportPicture;
    private int surplusTimes;
    private Survey survey;
    private String tagName;
    private TemplateStyle templateStyle;
    private String text;
    /**
     * Used both as the share title and as the Top record's title.
     */
    private String title;
    private int topCount;
    private List<TopScrollTextBean> topScrollText;
    private String twoSessionLongPicUrl;
    private int video_type;
    private int whetherToLink;
    /**
     * Returned by both getYiwenId (for Shareable) and getYiwen_id, and passed into the Top record.
     */
    private int yiwen_id;

    /**
     * Each constant pairs the server's number with a display label. The numbers are not contiguous
     * (14, 15, 17 to 43 and others have no constant). LIANG_HUI and LIANG_HUI_LONG share a label,
     * so a label alone does not identify a type; compare constants or value() instead.
     */
    public enum Type {
        ACTIVITY(1, "活动"), LOTTERY(2, "抽奖"), VOTE(3, "投票"), LIVEROOM(4, "直播"), NEWS(5, "新闻"),
        GALLERY(6, "图集"), SPECIAL(7, "专题"), AD(8, "广告"), VIDEO(9, "视频"), SURVEY(10, "问卷"),
        AUDIO(11, "音频"), EXPLICIKLINK(12, "外链"), SPECIAL_COLUMN(13, "专栏"), BAO_LIAO(16, "爆料"),
        LIANG_HUI(44, "两会"), LIANG_HUI_LONG(45, "两会"),
        /** A practice (新时代文明实践) activity; never sent by the server as a contentType. */
        NEWHUODONG(52, "实践活动");

        /**
         * The number valueOf(int) matches on and getContentType returns when contentType is 0.
         */
        private final int value;
        private final String label;

        Type(int value, String label) {
            this.value = value;
            this.label = label;
        }

        public int value() {
            return value;
        }

        /** The name shown to the user ("新闻", "视频" ...). */
        public String label() {
            return label;
        }

        /**
         * The type with this number; an unknown number counts as NEWS.
         */
        public static Type valueOf(int value) {
            // Overloads the enum's own valueOf(String) and scans values() in declaration order;
            // values() builds a new array on each call. The numbers are unique, so the first match
            // is the only match. Examples: 9 gives VIDEO and 52 gives NEWHUODONG.
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            // Reached for 0, negative numbers and every number without a constant, such as 14 or
            // 30. The result cannot be told apart from a genuine NEWS item.
            return NEWS;
        }
    }

    /**
     * Null only until one of the setType overloads runs, since both map unknown or null input to
     * NEWS. getType falls back to contentType while it is null.
     */
    private Type type;
    /**
     * Read through both getCountId and getCountID.
     */
    private int countId;
    private String activityTime;
    private Column column;
    private int isSpecialContent;
    /**
     * These flags start false and change only through their setIs setters. The getters drop the
     * extra Is (isAllowComment rather than isIsAllowComment).
     */
    private boolean isAllowComment;
    private boolean isAnswer;
    private boolean isGrade;
    private boolean isDrawRaffle;
    private boolean isHasTopView;
    private boolean adScore;
    private List<Content> mBackersList;

    /**
     * The explicit type, or the one the content type number names when none was set.
     */
    public Type getType() {
        // Example: type null with contentType 9 gives VIDEO, and type null with contentType 0
        // returns null, so callers must handle null. Once type is set it wins, even if contentType
        // names a different type.
        if (type == null && contentType != 0) {
            return Type.valueOf(contentType);
        }
        return type;
    }

    /**
     * Goes through Type.valueOf(int), so setType(0) or setType(99) stores NEWS rather than leaving
     * type null. From then on getType no longer reads contentType.
     */
    public void setType(int type) {
        this.type = Type.valueOf(type);
    }

    /**
     * A null type counts as NEWS.
     */
    public void setType(Type type) {
        // A constant is stored as given and not checked against contentType. The two may then
        // disagree, and getType and getContentType each report their own field.
        this.type = type == null ? Type.NEWS : type;
    }

    /**
     * The id of the item itself: contentId when the entry carries one, else id.
     */
    public int getRealId() {
        // Example: id 12 with contentId 345 gives 345, and id 12 with contentId 0 gives 12. A real
        // content id of 0 cannot be told apart from a missing one.
        return contentId != 0 ? contentId : id;
    }

    public int getCountId() {
        return countId;
    }

    /**
     * Same field as getCountId; both spellings return the same value.
     */
    public int getCountID() {
        return countId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public Column getColumn() {
        return column;
    }

    public void setColumn(Column column) {
        this.column = column;
    }

    /**
     * 1 = shown inside a special, 2 = from a self-media account, 0 = neither.
     */
    public int isSpecialContent() {
        return isSpecialContent;
    }

    public void setIsSpecialContent(int isSpecialContent) {
        this.isSpecialContent = isSpecialContent;
    }

    public boolean isAllowComment() {
        return isAllowComment;
    }

    public void setIsAllowComment(boolean isAllowComment) {
        this.isAllowComment = isAllowComment;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public boolean isGrade() {
        return isGrade;
    }

    public void setIsGrade(boolean isGrade) {
        this.isGrade = isGrade;
    }

    public boolean isDrawRaffle() {
        return isDrawRaffle;
    }

    public void setIsDrawRaffle(boolean isDrawRaffle) {
        this.isDrawRaffle = isDrawRaffle;
    }

    public boolean isHasTopView() {
        return isHasTopView;
    }

    public void setIsHasTopView(boolean isHasTopView) {
        this.isHasTopView = isHasTopView;
    }

    /**
     * True when the item was opened from an ad, so reading it earns the ad score.
     */
    public boolean isAdScore() {
        return adScore;
    }

    public void setAdScore(boolean adScore) {
        this.adScore = adScore;
    }

    public void setmBackersList(List<Content> mBackersList) {
        this.mBackersList = mBackersList;
    }

    /**
     * The first ad attached to the item, or null.
     */
    public Ad getAd() {
        // Null for a null or empty list; any ads after the first are ignored here.
        return ads == null || ads.isEmpty() ? null : ads.get(0);
    }

    /**
     * Image url at index of the image list, falling back to imgUrl.
     */
    public String getImgUrl(int index) {
        // TextUtils.isEmpty treats null and "" alike, so an image entry with a blank url also
        // falls back. Example with two images: index 1 returns the second image's url, while index
        // 2 or -1 returns imgUrl.
        if (images != null && index >= 0 && index < images.size()
                && !TextUtils.isEmpty(images.get(index).getImgUrl())) {
            return images.get(index).getImgUrl();
        }
        return imgUrl;
    }

    /**
     * The big version of the first image, falling back to imgUrl.
     */
    public String getImgUrlBig() {
        // Only the first image is considered. An empty list, or a first image with no big url,
        // gives imgUrl, which is the plain picture, not the big one.
        if (images != null && !images.isEmpty() && !TextUtils.isEmpty(images.get(0).getImgUrlBig())) {
            return images.get(0).getImgUrlBig();
        }
        return imgUrl;
    }

    public boolean hasSegments() {
        // False for both null and empty lists, so this check can replace a null check before
        // getSegments.
        return segments != null && !segments.isEmpty();
    }

    /** Live status 1: not started yet. */
    public boolean iSLiveNotStart() {
        // Example: status 2 makes only iSLivePlay true, while status 0 or 4 makes all three checks
        // false.
        return status == 1;
    }

    /** Live status 2: on air. */
    public boolean iSLivePlay() {
        return status == 2;
    }

    /** Live status 3: finished (replay). */
    public boolean iSLiveComplete() {
        return status == 3;
    }

    /** payType "1": Alipay only. */
    public boolean isAlipay() {
        // equals on the literal handles null: a null payType gives false. "1,2" is not "1", so a
        // two-way item reports false here and true in isBothPay.
        return "1".equals(payType);
    }

    /** payType "2": WeChat Pay only. */
    public boolean isWeChatPay() {
        // An exact match, so "2,1" gives false here.
        return "2".equals(payType);
    }

    /** payType naming both "1" and "2" (e.g. "1,2"): either way. */
    public boolean isBothPay() {
        // A substring test, not a parse: "1,2", "2,1" and even "12" give true, while "1" or "11"
        // give false. A null payType gives false through the first check.
        return payType != null && payType.contains("1") && payType.contains("2");
    }

    /**
     * Shows this item's type label ("视频", "专题" ...) in the given view.
     */
    public void setIconType(TextView textView) {
        // The label and its styling come entirely from ViewUtils.showType, which receives the
        // whole item.
        ViewUtils.showType(this, textView);
    }

    /**
     * Same label in white, for dark backgrounds.
     */
    public void setIconTypeWhite(TextView textView) {
        ViewUtils.showType(this, textView);
        // Runs after showType, so white replaces any colour showType applied to the text.
        textView.setTextColor(Color.WHITE);
    }

    /**
     * The like record of this item for TopHandler/TopDao.
     */
    public Top toTop() {
        // A new Top is built on each call, so later changes to this item do not reach a record
        // already built.
        Top top = new Top();
        top.setId(id);
        // Uses getRealId, so contentId when present; the line above keeps id separately.
        top.setContentId(getRealId());
        // The raw field, not getContentType, so an item whose type came only from setType passes 0
        // here.
        top.setContentType(contentType);
        top.setContentTitle(title);
        top.setYiwen_id(yiwen_id);
        top.setColumnName(columnName);
        // shareUrl is the link stored with the like; link and linkUrl are not consulted.
        top.setLink(shareUrl);
        top.setLikeType(likeType);
        return top;
    }

    @Override
    public int getYiwenId() {
        // Same field as getYiwen_id.
        return yiwen_id;
    }

    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getShareSubTitle() {
        // Example: subtitle "" with summary "Intro" gives "Intro". When subtitle is empty the
        // result is whatever summary holds, which may be null or "".
        return !TextUtils.isEmpty(subtitle) ? subtitle : summary;
    }

    @Override
    public String getShareImg() {
        // getImgUrl(0) itself falls back to imgUrl. The chain is sharePictureUrl, then the first
        // image's url, then imgUrl, so the result is imgUrl (possibly null) when the first two are
        // missing.
        return !TextUtils.isEmpty(sharePictureUrl) ? sharePictureUrl : getImgUrl(0);
    }

    @Override
    public String getSortName() {
        // columnName doubles as the sort name.
        return columnName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored list itself, so changes made through it also change what getAd returns.
     */
    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public boolean isAllowLikes() {
        return allowLikes;
    }

    public void setAllowLikes(boolean allowLikes) {
        this.allowLikes = allowLikes;
    }

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public void setAwardRule(String awardRule) {
        this.awardRule = awardRule;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    public void setBackgroundMusicId(int backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public void setBannerPosition(int bannerPosition) {
        this.bannerPosition = bannerPosition;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public void setBindRaffleForm(int bindRaffleForm) {
        this.bindRaffleForm = bindRaffleForm;
    }

    public int getBindRaffleId() {
        return bindRaffleId;
    }

    public void setBindRaffleId(int bindRaffleId) {
        this.bindRaffleId = bindRaffleId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelPicUrl(String channelPicUrl) {
        this.channelPicUrl = channelPicUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    /**
     * The nested items themselves, or null when never set.
     */
    public List<Content> getClassifyContents() {
        return classifyContents;
    }

    public void setClassifyContents(List<Content> classifyContents) {
        this.classifyContents = classifyContents;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    /** Items of the banner row (content type 30) NewsListFragment builds from the focus list. */
    public List<Content> getContentBanner() {
        return contentBanner;
    }

    public void setContentBanner(List<Content> contentBanner) {
        this.contentBanner = contentBanner;
    }

    public String getContentCreationTime() {
        return contentCreationTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    /**
     * Zero when the entry has no separate content id; see getRealId for the fallback.
     */
    public int getContentId() {
        return contentId;
    }

    /**
     * Any non-zero value takes over getRealId and the Top record's content id.
     */
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentTag() {
        return contentTag;
    }

    public void setContentTag(int contentTag) {
        this.contentTag = contentTag;
    }

    /**
     * The content type number, or the number of the type the parsers set when none was given.
     */
    public int getContentType() {
        // Example: contentType 0 with type VIDEO gives 9, contentType 5 with type VIDEO gives 5
        // because a non-zero number wins, and both unset gives 0.
        return contentType == 0 && type != null ? type.value() : contentType;
    }

    public void setContentType(int contentType) {
        // Setting 0 does not clear type; getContentType then reports the number of type again.
        this.contentType = contentType;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setDataResourceid(int dataResourceid) {
        this.dataResourceid = dataResourceid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public List<Reward> getDonationOption() {
        return donationOption;
    }

    public void setDonationOption(List<Reward> donationOption) {
        this.donationOption = donationOption;
    }

    public void setDrawMingrade(int drawMingrade) {
        this.drawMingrade = drawMingrade;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public boolean isEnableShortStream() {
        return enableShortStream;
    }

    public void setEnableShortStream(boolean enableShortStream) {
        this.enableShortStream = enableShortStream;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isExistStream() {
        return existStream;
    }

    public void setExistStream(boolean existStream) {
        this.existStream = existStream;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    public String getFillingJson() {
        return fillingJson;
    }

    public void setFillingJson(String fillingJson) {
        this.fillingJson = fillingJson;
    }

    public String getFillingTitle() {
        return fillingTitle;
    }

    public void setFillingTitle(String fillingTitle) {
        this.fillingTitle = fillingTitle;
    }

    public int getFlashPicClickModule() {
        return flashPicClickModule;
    }

    public void setFlashPicClickModule(int flashPicClickModule) {
        this.flashPicClickModule = flashPicClickModule;
    }

    public String getFlashPicUrl() {
        return flashPicUrl;
    }

    public void setFlashPicUrl(String flashPicUrl) {
        this.flashPicUrl = flashPicUrl;
    }

    public List<Flower> getFlowersOption() {
        return flowersOption;
    }

    public void setFlowersOption(List<Flower> flowersOption) {
        this.flowersOption = flowersOption;
    }

    public void setFocusPictureId(int focusPictureId) {
        this.focusPictureId = focusPictureId;
    }

    public void setFocusPicUrl(String focusPicUrl) {
        this.focusPicUrl = focusPicUrl;
    }

    public int getFrechannelId() {
        return frechannelId;
    }

    public void setFrechannelId(int frechannelId) {
        this.frechannelId = frechannelId;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the entry id even when contentId is set; getRealId gives the item's own id.
     */
    public int getId() {
        return id;
    }

    /**
     * Changes getRealId's result only while contentId is 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * The raw list, possibly null. The url helpers above check null and bounds, but direct callers
     * must do so themselves.
     */
    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    /**
     * The raw field, without consulting images, unlike getImgUrl(int).
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setInvolvementNumber(int involvementNumber) {
        this.involvementNumber = involvementNumber;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsdefult(boolean isdefult) {
        this.isdefult = isdefult;
    }

    public void setIsDepartment(int isDepartment) {
        this.isDepartment = isDepartment;
    }

    public void setIsDraw(boolean isDraw) {
        this.isDraw = isDraw;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public void setIsMemberInfo(boolean isMemberInfo) {
        this.isMemberInfo = isMemberInfo;
    }

    public void setIsMemberName(int isMemberName) {
        this.isMemberName = isMemberName;
    }

    public void setIsMemberPhone(int isMemberPhone) {
        this.isMemberPhone = isMemberPhone;
    }

    public void setIsMultiagent(boolean isMultiagent) {
        this.isMultiagent = isMultiagent;
    }

    public void setIsOrganization(int isOrganization) {
        this.isOrganization = isOrganization;
    }

    public void setIsOrganizationCode(int isOrganizationCode) {
        this.isOrganizationCode = isOrganizationCode;
    }

    public String getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(String isOriginal) {
        this.isOriginal = isOriginal;
    }

    public int getIsSourceShow() {
        return isSourceShow;
    }

    public void setIsSourceShow(int isSourceShow) {
        this.isSourceShow = isSourceShow;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    public void setIsSubmitDraw(boolean isSubmitDraw) {
        this.isSubmitDraw = isSubmitDraw;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLiveBroadcastContent() {
        return liveBroadcastContent;
    }

    public void setLiveBroadcastContent(String liveBroadcastContent) {
        this.liveBroadcastContent = liveBroadcastContent;
    }

    public String getLiveBroadcastName() {
        return liveBroadcastName;
    }

    public void setLiveBroadcastName(String liveBroadcastName) {
        this.liveBroadcastName = liveBroadcastName;
    }

    public LiveShortStreamBean getLiveShortStreamBean() {
        return liveShortStreamBean;
    }

    public void setLiveShortStreamBean(LiveShortStreamBean liveShortStreamBean) {
        this.liveShortStreamBean = liveShortStreamBean;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getLongPicUrlDirectFlag() {
        return longPicUrlDirectFlag;
    }

    public void setLongPicUrlDirectFlag(int longPicUrlDirectFlag) {
        this.longPicUrlDirectFlag = longPicUrlDirectFlag;
    }

    public int getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }

    public void setMainbodyName(String mainbodyName) {
        this.mainbodyName = mainbodyName;
    }

    public MallJsonBean getMallJsonBean() {
        return mallJsonBean;
    }

    public void setMallJsonBean(MallJsonBean mallJsonBean) {
        this.mallJsonBean = mallJsonBean;
    }

    public int getMaxWordcount() {
        return maxWordcount;
    }

    public void setMaxWordcount(int maxWordcount) {
        this.maxWordcount = maxWordcount;
    }

    public String getMediaHeadUrl() {
        return mediaHeadUrl;
    }

    public void setMediaHeadUrl(String mediaHeadUrl) {
        this.mediaHeadUrl = mediaHeadUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public void setMemberResourceUrl(String memberResourceUrl) {
        this.memberResourceUrl = memberResourceUrl;
    }

    public int getMinWordcount() {
        return minWordcount;
    }

    public void setMinWordcount(int minWordcount) {
        this.minWordcount = minWordcount;
    }

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    /**
     * The raw string that isAlipay, isWeChatPay and isBothPay interpret.
     */
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public PlayInfoBean getPlayInfoBean() {
        return playInfoBean;
    }

    public void setPlayInfoBean(PlayInfoBean playInfoBean) {
        this.playInfoBean = playInfoBean;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public long getPublishTimeLong() {
        return publishTimeLong;
    }

    public void setPublishTimeLong(long publishTimeLong) {
        this.publishTimeLong = publishTimeLong;
    }

    public String getQuestChar() {
        return questChar;
    }

    public void setQuestChar(String questChar) {
        this.questChar = questChar;
    }

    public void setQuestionAnswerId(int questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    public RecommendServiceData getRecommendServiceData() {
        return recommendServiceData;
    }

    public void setRecommendServiceData(RecommendServiceData recommendServiceData) {
        this.recommendServiceData = recommendServiceData;
    }

    public void setRedirectLabelText(String redirectLabelText) {
        this.redirectLabelText = redirectLabelText;
    }

    public List<Content> getRelatedContents() {
        return relatedContents;
    }

    public void setRelatedContents(List<Content> relatedContents) {
        this.relatedContents = relatedContents;
    }

    public void setRelatedGradeDrawid(int relatedGradeDrawid) {
        this.relatedGradeDrawid = relatedGradeDrawid;
    }

    public int getRelatedRaffleChance() {
        return relatedRaffleChance;
    }

    public void setRelatedRaffleChance(int relatedRaffleChance) {
        this.relatedRaffleChance = relatedRaffleChance;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public void setRelatedRaffleId(int relatedRaffleId) {
        this.relatedRaffleId = relatedRaffleId;
    }

    public void setRelatedSubmitDrawid(int relatedSubmitDrawid) {
        this.relatedSubmitDrawid = relatedSubmitDrawid;
    }

    public String getRelatedVideoPlayUrl() {
        return relatedVideoPlayUrl;
    }

    public void setRelatedVideoPlayUrl(String relatedVideoPlayUrl) {
        this.relatedVideoPlayUrl = relatedVideoPlayUrl;
    }

    public int getRelatedVoteId() {
        return relatedVoteId;
    }

    public void setRelatedVoteId(int relatedVoteId) {
        this.relatedVoteId = relatedVoteId;
    }

    public int getRelatedVoteRaffleId() {
        return relatedVoteRaffleId;
    }

    public void setRelatedVoteRaffleId(int relatedVoteRaffleId) {
        this.relatedVoteRaffleId = relatedVoteRaffleId;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getRootJson() {
        return rootJson;
    }

    public void setRootJson(String rootJson) {
        this.rootJson = rootJson;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<SrollAreaBean> getScrollRecommendList() {
        return scrollRecommendList;
    }

    public void setScrollRecommendList(List<SrollAreaBean> scrollRecommendList) {
        this.scrollRecommendList = scrollRecommendList;
    }

    /**
     * Null when never set; hasSegments checks for both null and empty.
     */
    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public SelfMediaJsonBean getSelfMediaJsonBean() {
        return selfMediaJsonBean;
    }

    public void setSelfMediaJsonBean(SelfMediaJsonBean selfMediaJsonBean) {
        this.selfMediaJsonBean = selfMediaJsonBean;
    }

    /**
     * The raw field, with no fallback, unlike getShareImg.
     */
    public String getSharePictureUrl() {
        return sharePictureUrl;
    }

    public void setSharePictureUrl(String sharePictureUrl) {
        this.sharePictureUrl = sharePictureUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShortStreamShowDisplayed() {
        return shortStreamShowDisplayed;
    }

    public void setShortStreamShowDisplayed(int shortStreamShowDisplayed) {
        this.shortStreamShowDisplayed = shortStreamShowDisplayed;
    }

    public List<ShortVideoBean> getShortVideoBeans() {
        return shortVideoBeans;
    }

    public void setShortVideoBeans(List<ShortVideoBean> shortVideoBeans) {
        this.shortVideoBeans = shortVideoBeans;
    }

    public boolean isShowHtmlTitle() {
        return showHtmlTitle;
    }

    public void setShowHtmlTitle(boolean showHtmlTitle) {
        this.showHtmlTitle = showHtmlTitle;
    }

    public void setShowPartNum(boolean showPartNum) {
        this.showPartNum = showPartNum;
    }

    public void setShowPlayCount(boolean showPlayCount) {
        this.showPlayCount = showPlayCount;
    }

    public int getShowTwoSessionLongPicFlag() {
        return showTwoSessionLongPicFlag;
    }

    public void setShowTwoSessionLongPicFlag(int showTwoSessionLongPicFlag) {
        this.showTwoSessionLongPicFlag = showTwoSessionLongPicFlag;
    }

    public String getSingleStyle() {
        return singleStyle;
    }

    public void setSingleStyle(String singleStyle) {
        this.singleStyle = singleStyle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpecialListStyle(int specialListStyle) {
        this.specialListStyle = specialListStyle;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * The raw number behind the three live checks.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public List<StyleFlashArray> getStyleFlashArrays() {
        return styleFlashArrays;
    }

    public void setStyleFlashArrays(List<StyleFlashArray> styleFlashArrays) {
        this.styleFlashArrays = styleFlashArrays;
    }

    public List<StyleRollArray> getStyleRollArrays() {
        return styleRollArrays;
    }

    public void setStyleRollArrays(List<StyleRollArray> styleRollArrays) {
        this.styleRollArrays = styleRollArrays;
    }

    public List<StyleSliceArray> getStyleSliceArrays() {
        return styleSliceArrays;
    }

    public void setStyleSliceArrays(List<StyleSliceArray> styleSliceArrays) {
        this.styleSliceArrays = styleSliceArrays;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public boolean isStyleTypeState() {
        return styleTypeState;
    }

    public void setStyleTypeState(boolean styleTypeState) {
        this.styleTypeState = styleTypeState;
    }

    /**
     * The raw field, with no fallback to summary, unlike getShareSubTitle.
     */
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Also the fallback for getShareSubTitle when subtitle is empty.
     */
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isSupportBarrage() {
        return supportBarrage;
    }

    public void setSupportBarrage(boolean supportBarrage) {
        this.supportBarrage = supportBarrage;
    }

    public boolean isSupportCustom() {
        return supportCustom;
    }

    public void setSupportCustom(boolean supportCustom) {
        this.supportCustom = supportCustom;
    }

    public boolean isSupportDonation() {
        return supportDonation;
    }

    public void setSupportDonation(boolean supportDonation) {
        this.supportDonation = supportDonation;
    }

    public boolean isSupportFlowers() {
        return supportFlowers;
    }

    public void setSupportFlowers(boolean supportFlowers) {
        this.supportFlowers = supportFlowers;
    }

    public boolean isSupportPicture() {
        return supportPicture;
    }

    public void setSupportPicture(boolean supportPicture) {
        this.supportPicture = supportPicture;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public TemplateStyle getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        this.templateStyle = templateStyle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public List<TopScrollTextBean> getTopScrollText() {
        return topScrollText;
    }

    public void setTopScrollText(List<TopScrollTextBean> topScrollText) {
        this.topScrollText = topScrollText;
    }

    public String getTwoSessionLongPicUrl() {
        return twoSessionLongPicUrl;
    }

    public void setTwoSessionLongPicUrl(String twoSessionLongPicUrl) {
        this.twoSessionLongPicUrl = twoSessionLongPicUrl;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getWhetherToLink() {
        return whetherToLink;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    public int getYiwen_id() {
        return yiwen_id;
    }

    /**
     * Changes what getYiwenId, getYiwen_id and toTop report.
     */
    public void setYiwen_id(int yiwen_id) {
        this.yiwen_id = yiwen_id;
    }

    // ---- read by the survey detail and the prize records ----

    public boolean isMultiagent() {
        return isMultiagent;
    }

    public boolean isMemberInfo() {
        return isMemberInfo;
    }

    /**
     * isMemberName, isMemberPhone, isOrganization, isDepartment and isOrganizationCode are ints
     * despite their names. They are returned as raw numbers and never turned into booleans here.
     */
    public int getIsMemberName() {
        return isMemberName;
    }

    public int getIsMemberPhone() {
        return isMemberPhone;
    }

    public int getIsOrganization() {
        return isOrganization;
    }

    public int getIsDepartment() {
        return isDepartment;
    }

    public int getIsOrganizationCode() {
        return isOrganizationCode;
    }

    public String getFocusPicUrl() {
        return focusPicUrl;
    }

    public String getMainbodyName() {
        return mainbodyName;
    }

    public String getAward() {
        return award;
    }

    public String getAwardRule() {
        return awardRule;
    }

    /**
     * endDate is stored and returned as the string it was given; no date parsing happens in this
     * class.
     */
    public String getEndDate() {
        return endDate;
    }
}
