package com.dornevex.mobileplus.ui.news;

/**
 * 栏目样式id说明:
 * 8-10: 广告大图，视频，问卷
 * 17-19: 团购列表, 卖家秀列表, 电视列表
 * 20-27: 多媒体，无图，单图，特大图, 三图，特大图轮播，滚动文字，头条页-今日看点
 * 28-30: 专题-特大图带标题，专题-横滑，频道-简易数据列表
 * 31: 非标号-直播，直播预约
 * 32: 非标号- 推荐短视频
 */
public class ItemType {

    //分享
    public final static int ACTIVITY = 1;
    //选票
    public final static int LOTTERY = 2;
    //投票
    public final static int VOTE = 3;
    //直播间
    public final static int LIVEROOM = 4;
    //新闻 动态
    public final static int NEWS = 5;
    //大图
    public final static int GALLERY = 6;
    //专题
    public final static int SPECIAL = 7;
    //广告
    public final static int AD = 8;
    //视频
    public final static int VIDEO = 9;
    //问卷
    public final static int SURVEY = 10;
    //音频
    public final static int AUDIO = 11;
    //外链组图
    public final static int EXPLICIKLINK = 12;
    //专栏选列表
    public final static int SPECIAL_COLUMN = 13;
    //爆料
    public final static int BAO_LIAO = 16;
    //团购列表
    public final static int GROUPBUY = 17;
    //卖家秀列表
    public final static int SELLER = 18;
    //电视列表
    public final static int TV = 19;
    //多媒体
    public final static int MEDIA_NUM = 20;
    //无图
    public final static int NO_PIC = 21;
    //单图
    public final static int SINGLE_PIC = 22;
    //特大图
    public final static int BIG_PIC = 23;
    //三图
    public final static int THREE_PIC = 24;
    //特大图轮播
    public final static int SCROLL_AREA = 25;
    //头条轮播
    public final static int TOP_SCROLL_NEWS = 26;
    //今日看点
    public final static int TODAY_FLASH = 27;
    //非标号-特大图带标题
    public final static int SPECIAL_LONG_PIC = 28;
    //非标号-专题横滑
    public final static int SPECIAL_HORIZONTAL_LIST = 29;
    //非标号-频道Banner
    public final static int NEWS_BANNER = 30;
    //非标号-直播 直播预约
    public final static int LIVE_YUYUE = 31;
    //非标号- 推荐短视频
    public final static int RECOMMEND_SHORT_VIDEO = 32;
    //自媒体频道页 2.3视频
    public final static int VERTICAL_VIDEO_2_3 = 40;
    /**
     * Declarations are not in numeric order from here on. Every value must stay unique, since each
     * one is matched as a style id.
     */
    public final static int RECOMMEND_SERVICE = 39;
    //置顶滚动活动
    public final static int TOP_SCROLL_TEXT = 38;
    //右侧单小图
    public final static int RIGHT_SINGLE_SMALL_PIC = 37;
    //自媒体首页
    public final static int SELF_MEDIA_MAIN = 36;
    //自媒体相关主播
    public final static int RELATED_SELF_MEDIA = 41;
    //新直播短视频列表
    public final static int LIVES_SHORT_STREAM = 42;
    /**
     * Ids 14, 15 and 33 to 35 have no constant in this class.
     */
    public final static int RECOMMEND_SERVICE_TOP = 43;
    //广告 全新样式
    public final static int AD_LONG_PIC = 46;
    //两会
    public final static int LIANG_HUI = 44;
    /**
     * Both 44 and 45 carry the same comment above 44. Check how each is matched before reusing
     * either one.
     */
    public final static int LIANG_HUI_LONG = 45;
    //街区
    public final static int BLOCK = 47;
    //文明老宾
    public final static int CIVILIZED_LAIBIN_CIVILIZED_PRACTICE = 48;
    //老宾商业模式
    public final static int BUSINESS_MODEL = 49;
    //生活服务
    public final static int BUSINESS_SERVICE = 50;
    //更多
    public final static int MORE = 51;


    /**
     * Constants holder only, so it cannot be instantiated.
     */
    private ItemType() {
    }

}
