/*
 * Builds analytics event beans for shares and page views and hands each one to SensorsDataAPP.
 * Both addAppShareLib overloads turn a share-library enum into a SensorsSharePlatFormType, then
 * pass it to addShareSensorsTrack, so every share event is put together in one method. Page start
 * and end each come in a name-only form and a full form that also fills article, column and
 * keyword fields. convertArticleId and covertSortName are pure helpers that work out values
 * callers then pass in.
 */
package com.tj.tjbase.ctsdk;

import android.text.TextUtils;

import com.tj.basesharelibrary.ShareEnum;
import com.tj.tjbase.bean.TypeContent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SensorsUtilDataAPP {

    /**
     * @param article_id   文章序号
     * @param name         文章标题
     * @param ColumnName   栏目名称
     * @param link         链接地址
     * @param sensorsSharePlatFormType 分享平台
     */
    public static void addShareSensorsTrack(String article_id,String name,String ColumnName, String link, SensorsSharePlatFormType sensorsSharePlatFormType) {
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setName(name);
        sensorsDataBean.setArticle_id(article_id);
        // The platform is set only for a concrete platform. For null or Default it stays unset, so
        // an unmapped share target is reported without a platform instead of with a placeholder.
        if(sensorsSharePlatFormType!=null&&sensorsSharePlatFormType!= SensorsSharePlatFormType.Default){//除了默认情况外，都是有明确的分享平台
            sensorsDataBean.setPlatform(sensorsSharePlatFormType.getPlatFormType());
        }
        sensorsDataBean.setColumnName(ColumnName);
        sensorsDataBean.setLink(link);
        SensorsDataAPP.shareAPP(sensorsDataBean);
    }


    /**
     * @param article_id 文章序号
     * @param name       文章标题
     * @param ColumnName 栏目名称
     * @param link       链接地址
     * @param share_mediaType 分享平台
     */
    public static void addAppShareLib(String article_id, String name,String ColumnName, String link, ShareEnum share_mediaType) {
        SensorsSharePlatFormType sensorsSharePlatFormType;
        // WECHAT maps to WX, WECHAT_CIRCLE to PengYouQuan, QQ to QQ and SINA to SinaWeibo. Any
        // other value becomes Default, which addShareSensorsTrack treats as no platform. A null
        // share_mediaType throws NullPointerException at the switch.
        switch (share_mediaType){
            case WECHAT:
                sensorsSharePlatFormType=SensorsSharePlatFormType.WX;
                break;
            case WECHAT_CIRCLE:
                sensorsSharePlatFormType=SensorsSharePlatFormType.PengYouQuan;
                break;
            case QQ:
                sensorsSharePlatFormType=SensorsSharePlatFormType.QQ;
                break;
            case SINA:
                sensorsSharePlatFormType=SensorsSharePlatFormType.SinaWeibo;
                break;
            default://当前只支持 微信 朋友圈 QQ 微博
                sensorsSharePlatFormType=SensorsSharePlatFormType.Default;
                break;
        }
        addShareSensorsTrack(article_id,name,ColumnName, link,sensorsSharePlatFormType);
    }

    /**
     * @param article_id 文章序号
     * @param name       文章标题
     * @param ColumnName 栏目名称
     * @param link       链接地址
     * @param share_media 分享平台
     */
    public static void addAppShareLib(String article_id, String name,String ColumnName, String link, SHARE_MEDIA share_media) {
        SensorsSharePlatFormType sensorsSharePlatFormType;
        // This is the same mapping for the Umeng SHARE_MEDIA enum, whose constants are WEIXIN and
        // WEIXIN_CIRCLE. A platform added to one overload is not reported through the other until
        // it is added there too.
        switch (share_media){
            case WEIXIN:
                sensorsSharePlatFormType=SensorsSharePlatFormType.WX;
                break;
            case WEIXIN_CIRCLE:
                sensorsSharePlatFormType=SensorsSharePlatFormType.PengYouQuan;
                break;
            case QQ:
                sensorsSharePlatFormType=SensorsSharePlatFormType.QQ;
                break;
            case SINA:
                sensorsSharePlatFormType=SensorsSharePlatFormType.SinaWeibo;
                break;
            default://当前只支持 微信 朋友圈 QQ 微博
                sensorsSharePlatFormType=SensorsSharePlatFormType.Default;
                break;
        }
        addShareSensorsTrack(article_id,name,ColumnName, link,sensorsSharePlatFormType);
    }

    public static void pageStartTrack(String name) {
        // Only the page name is sent.
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setName(name);
        SensorsDataAPP.pageStartAPP(sensorsDataBean);
    }

    /**
     * Unlike the share methods, article_id comes first here. All seven values are copied into the
     * bean as given, nulls included.
     */
    public static void pageStartTrack(String article_id, String name, String title, String linkAddress, String columnName, String contentType, String keyword) {
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setName(name);
        sensorsDataBean.setArticle_id(article_id);
        sensorsDataBean.setContent_type(contentType);
        sensorsDataBean.setColumnName(columnName);
        sensorsDataBean.setTitle(title);
        sensorsDataBean.setLink(linkAddress);
        sensorsDataBean.setKeyword(keyword);
        SensorsDataAPP.pageStartAPP(sensorsDataBean);
    }

    public static void pageEndTrack(String name) {
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setName(name);
        SensorsDataAPP.pageEndAPP(sensorsDataBean);
    }

    public static void pageEndTrack(String article_id, String name, String title, String linkAddress, String columnName, String contentType, String keyword) {
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setName(name);
        sensorsDataBean.setArticle_id(article_id);
        sensorsDataBean.setColumnName(columnName);
        sensorsDataBean.setTitle(title);
        sensorsDataBean.setLink(linkAddress);
        sensorsDataBean.setKeyword(keyword);
        sensorsDataBean.setContent_type(contentType);

        SensorsDataAPP.pageEndAPP(sensorsDataBean);
    }

    /**
     *
     * @param typeContent 本地文章的类型
     * @param appId   后台id
     * @param dataId  文章的id
     */
    public  static String convertArticleId(TypeContent typeContent,int dataId,int appId){
        // A positive backend id always wins, e.g. appId 42 gives "APP_42" whatever typeContent and
        // dataId are.
        if(appId>0){//有后台id时以后台id为准
            return "APP_"+ appId;
        }else{

            // isSupportLocalArticleID returns false, so appId 0 or below yields null and
            // typeContent is never touched; a null typeContent is harmless on this path.
            if(isSupportLocalArticleID()){
                return  typeContent.value()+"_"+dataId;
            }else{
               return  null;
            }
        }

    }

    private static boolean isSupportLocalArticleID(){
        return false;
    }


    /***
     *
     * sortName 分类名称可能为空，有的时候是多级分类，用，分割
     */
    public static String covertSortName( String defaultName,  String sortName) {
        // A null or empty sortName falls back to defaultName.
        if(TextUtils.isEmpty(sortName)){
            return defaultName;
        }

        // Multi-level names split by an ASCII or full-width comma also fall back, e.g.
        // "news,sports" returns defaultName while "sports" is returned unchanged.
        if(sortName.contains(",")||sortName.contains("，")){
            return defaultName;
        }

        return sortName;
    }
}
