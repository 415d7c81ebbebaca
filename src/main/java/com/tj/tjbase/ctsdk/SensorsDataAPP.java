/*
 * Builds event property maps and forwards them: each static method reads a SensorsDataBean, copies
 * selected values into a fresh HashMap under fixed keys, and passes that map to one matching
 * method on SensorsDataApiUtils.Companion. No state is kept between calls. Besides the bean, the
 * other shared input is User.getInstance(), consulted on each call for the logged-in user id. Many
 * values are added only when non-empty, so the receiving side sees a missing key rather than an
 * empty value. Every method except logout reads the bean without a null check, so a null argument
 * throws NullPointerException.
 */
package com.tj.tjbase.ctsdk;

import android.text.TextUtils;

import com.tj.tjbase.bean.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Holds only static methods and no fields, so nothing in this class depends on the order of calls.
 */
public class SensorsDataAPP {

    /**
     * 登录
     */
    public static void loginAPP(SensorsDataBean sensorsDataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        if (sensorsDataBean.getPhone_number() != null && !sensorsDataBean.getPhone_number().isEmpty()) {
            properties.put("phone_number", sensorsDataBean.getPhone_number());
        }
        // Coordinates go in as a pair, and only when latitude and longitude each differ from 0 and
        // from Double.MIN_VALUE. For example, lat 30.5 with lng 0 sends neither. Double.compare
        // tests exact values, so NaN counts as different from both and is passed through.
        if (java.lang.Double.compare(sensorsDataBean.getGps_lat(), 0d) != 0 && java.lang.Double.compare(sensorsDataBean.getGps_lat(), java.lang.Double.MIN_VALUE) != 0) {
            if (java.lang.Double.compare(sensorsDataBean.getGps_lng(), 0d) != 0 && java.lang.Double.compare(sensorsDataBean.getGps_lng(), java.lang.Double.MIN_VALUE) != 0) {
                properties.put("gps_lng", sensorsDataBean.getGps_lng());
                properties.put("gps_lat", sensorsDataBean.getGps_lat());
            }
        }
        // The uid goes as its own argument, not inside the map, so properties may be empty when no
        // phone number or location is known.
        SensorsDataApiUtils.Companion.login(sensorsDataBean.getUid(),properties);
    }


    /**
     * 登出
     */
    public static void logout() {
        // Takes no bean and adds no properties; it only forwards the call.
        SensorsDataApiUtils.Companion.logout();
    }

    /**
     * 点赞
     *
     * @param sensorsDataBean
     */
    public static void likeAPP(SensorsDataBean sensorsDataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        // This hand-written null/empty check is equivalent to TextUtils.isEmpty. The column name
        // travels under the key sort_name and the link under ep, the same key names used by the
        // comment, share and favor events.
        if (sensorsDataBean.getName() != null && !sensorsDataBean.getName().isEmpty()) {
            properties.put("name", sensorsDataBean.getName());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getArticle_id())) {
            properties.put("article_id", sensorsDataBean.getArticle_id());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getColumnName())) {
            properties.put("sort_name", sensorsDataBean.getColumnName());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getLink())) {
            properties.put("ep", sensorsDataBean.getLink());
        }
        // The uid is read from User at call time, not from the bean, and turned into a String by
        // concatenation. When no one is logged in the key is left out; later methods repeat this
        // step.
        if (User.getInstance().isLogined()) {
            properties.put("uid", "" + User.getInstance().getUserId());
        }


        SensorsDataApiUtils.Companion.likeEventTrack(properties);
    }

    /**
     * 评论
     *
     * @param sensorsDataBean
     */
    public static void commentAPP(SensorsDataBean sensorsDataBean) {
        // Builds exactly the same map as likeAPP and differs only in the final tracking call, so
        // keys changed in one should be changed in the other to keep them matching.
        HashMap<String, Object> properties = new HashMap<>();
        if (sensorsDataBean.getName() != null && !sensorsDataBean.getName().isEmpty()) {
            properties.put("name", sensorsDataBean.getName());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getArticle_id())) {
            properties.put("article_id", sensorsDataBean.getArticle_id());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getColumnName())) {
            properties.put("sort_name", sensorsDataBean.getColumnName());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getLink())) {
            properties.put("ep", sensorsDataBean.getLink());
        }
        if (User.getInstance().isLogined()) {
            properties.put("uid", "" + User.getInstance().getUserId());
        }

        SensorsDataApiUtils.Companion.commentEventTrack(properties);
    }

    /**
     * 分享
     *
     * @param sensorsDataBean
     */
    public static void shareAPP(SensorsDataBean sensorsDataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        // Every property, uid included, depends on a non-empty name. With no name, an empty map is
        // still sent to shareEventTrack.
        if (!TextUtils.isEmpty(sensorsDataBean.getName())) {
            properties.put("name", sensorsDataBean.getName());
            // Whatever getPlatform returns is stored without a check, including null, which
            // HashMap accepts as a value.
            properties.put("platform", sensorsDataBean.getPlatform());
            if (!TextUtils.isEmpty(sensorsDataBean.getArticle_id())) {
                properties.put("article_id", sensorsDataBean.getArticle_id());
            }
            if (!TextUtils.isEmpty(sensorsDataBean.getColumnName())) {
                properties.put("sort_name", sensorsDataBean.getColumnName());
            }
            if (!TextUtils.isEmpty(sensorsDataBean.getLink())) {
                properties.put("ep", sensorsDataBean.getLink());
            }
            if (User.getInstance().isLogined()) {
                properties.put("uid", "" + User.getInstance().getUserId());
            }
        }

        SensorsDataApiUtils.Companion.shareEventTrack(properties);
    }

    /**
     * 搜索
     *
     * @param sensorsDataBean
     */
    public static void searchAPP(SensorsDataBean sensorsDataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        // keyword is stored without an empty check, so an empty or null keyword is still sent
        // under that key.
        properties.put("keyword", sensorsDataBean.getKeyword());
        if (User.getInstance().isLogined()) {
            properties.put("uid", "" + User.getInstance().getUserId());
        }
        SensorsDataApiUtils.Companion.searchEventTrack(properties);
    }


    /**
     * 收藏
     *
     * @param sensorsDataBean
     */
    public static void favorAPP(SensorsDataBean sensorsDataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        // As in shareAPP, every property depends on a non-empty name. The link is stored twice,
        // under link and under ep, so readers of either key see the same value.
        if (sensorsDataBean.getName() != null && !sensorsDataBean.getName().isEmpty()) {
            properties.put("name", sensorsDataBean.getName());
            if (!TextUtils.isEmpty(sensorsDataBean.getArticle_id())) {
                properties.put("article_id", sensorsDataBean.getArticle_id());
            }
            if (!TextUtils.isEmpty(sensorsDataBean.getLink())) {
                properties.put("link", sensorsDataBean.getLink());
                properties.put("ep", sensorsDataBean.getLink());
            }
            if (!TextUtils.isEmpty(sensorsDataBean.getColumnName())) {
                properties.put("sort_name", sensorsDataBean.getColumnName());
            }

            if (User.getInstance().isLogined()) {
                properties.put("uid", "" + User.getInstance().getUserId());
            }
        }

        SensorsDataApiUtils.Companion.favorEventTrack(properties);
    }


    /**
     * 取消收藏
     *
     * @param sensorsDataBean
     */
    public static void unFavorAPP(SensorsDataBean sensorsDataBean) {
        HashMap<String, Object> properties = new HashMap<>();

        // Same map layout as favorAPP, key for key; only the final call differs.
        if (sensorsDataBean.getName() != null && !sensorsDataBean.getName().isEmpty()) {
            properties.put("name", sensorsDataBean.getName());

            if (!TextUtils.isEmpty(sensorsDataBean.getArticle_id())) {
                properties.put("article_id", sensorsDataBean.getArticle_id());
            }
            if (!TextUtils.isEmpty(sensorsDataBean.getLink())) {
                properties.put("link", sensorsDataBean.getLink());
                properties.put("ep", sensorsDataBean.getLink());
            }
            if (!TextUtils.isEmpty(sensorsDataBean.getColumnName())) {
                properties.put("sort_name", sensorsDataBean.getColumnName());
            }

            if (User.getInstance().isLogined()) {
                properties.put("uid", "" + User.getInstance().getUserId());
            }
        }
        SensorsDataApiUtils.Companion.unFavorEventTrack(properties);
    }


    /**
     * 阅读文章
     *
     * @param sensorsDataBean
     */
    public static void readArticleAPP(SensorsDataBean sensorsDataBean) {

        HashMap<String, Object> properties = new HashMap<>();
        // article_id and title are stored without checks, so either may be null or empty, unlike
        // the optional keys below.
        properties.put("article_id", sensorsDataBean.getArticle_id());
        properties.put("title", sensorsDataBean.getTitle());
        if (!TextUtils.isEmpty(sensorsDataBean.getColumnName())) {
            properties.put("sort_name", sensorsDataBean.getColumnName());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getContent_type())) {
            properties.put("content_type", sensorsDataBean.getContent_type());
        }
        // is_original is rewritten: 1 becomes the Chinese word for yes, 0 the word for no, and any
        // other non-empty text passes through unchanged, so "2" is sent as "2". An empty or null
        // value drops the key.
        if (!TextUtils.isEmpty(sensorsDataBean.getIs_original())) {

            if ("1".equals(sensorsDataBean.getIs_original())) {
                properties.put("is_original", "是");
            } else if ("0".equals(sensorsDataBean.getIs_original())) {
                properties.put("is_original", "否");
            } else {
                properties.put("is_original", sensorsDataBean.getIs_original());
            }
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getKeyword())) {
            properties.put("keyword", sensorsDataBean.getKeyword());
        }

        if (User.getInstance().isLogined()) {
            properties.put("uid", "" + User.getInstance().getUserId());
        }

        // A positive publish_date_time takes priority and is sent as is. The text publish_date is
        // parsed only when that number is 0 or less.
        if (sensorsDataBean.getPublish_date_time() > 0) {
            properties.put("publish_date", sensorsDataBean.getPublish_date_time());
        } else {
            if (!TextUtils.isEmpty(sensorsDataBean.getPublish_date())) {
                long time = 0;
                // Tries the full date-time pattern first. A string without a time part makes parse
                // throw, the catch leaves time at 0, and that 0 triggers the second attempt. Both
                // patterns use the device's default time zone.
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = format.parse(sensorsDataBean.getPublish_date());
                    time = date.getTime();
                } catch (Exception e) {
                }

                // 不带时间的日期格式再试一次
                if (time == 0) {
                    // For a date with no time part, this yields midnight of that day in local
                    // time, in epoch milliseconds. If this attempt also fails, time stays 0.
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = format.parse(sensorsDataBean.getPublish_date());
                        time = date.getTime();
                    } catch (Exception e) {
                    }
                }
                // Only a positive result is sent, so unparseable text, or a date at or before the
                // epoch, leaves publish_date out.
                if (time > 0) {
                    properties.put("publish_date", time);
                }
            }
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getThumbnail())) {
            properties.put("thumbnail", sensorsDataBean.getThumbnail());
        }

        SensorsDataApiUtils.Companion.readArticleEventTrack(properties);
    }

    /**
     * 阅读文章数阅读量
     *
     * @param sensorsDataBean
     */
    public static void readCountEventAPP(SensorsDataBean sensorsDataBean) {

        HashMap<String, Object> properties = new HashMap<>();
        // Sends a subset of the read-article keys: article_id and title unconditionally, plus
        // sort_name, ep and uid when present. There is no date or is_original handling here.
        properties.put("article_id", sensorsDataBean.getArticle_id());
        properties.put("title", sensorsDataBean.getTitle());
        if (!TextUtils.isEmpty(sensorsDataBean.getColumnName())) {
            properties.put("sort_name", sensorsDataBean.getColumnName());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getLink())) {
            properties.put("ep", sensorsDataBean.getLink());
        }

        if (User.getInstance().isLogined()) {
            properties.put("uid", "" + User.getInstance().getUserId());
        }

        SensorsDataApiUtils.Companion.readCountEventTrack(properties);
    }


    /**
     * menu点击量计算
     *
     * @param sensorsDataBean
     */
    public static void menuClickCountAPP(SensorsDataBean sensorsDataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        // ctime is the device clock at the moment of the call, in epoch milliseconds, not a value
        // from the bean.
        properties.put("ctime", System.currentTimeMillis());
        // name is stored unchecked, so a null name is sent as a null value.
        properties.put("name", sensorsDataBean.getName());

        if (User.getInstance().isLogined()) {
            properties.put("uid", "" + User.getInstance().getUserId());
        }

        SensorsDataApiUtils.Companion.menuClickCountEventTrack(properties);
    }

    /**
     * 跳转页面start
     *
     * @param sensorsDataBean
     */
    public static void pageStartAPP(SensorsDataBean sensorsDataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("ctime", System.currentTimeMillis());
        properties.put("name", sensorsDataBean.getName());

        if (!TextUtils.isEmpty(sensorsDataBean.getTitle())) {
            properties.put("title", sensorsDataBean.getTitle());
        }

        if (!TextUtils.isEmpty(sensorsDataBean.getKeyword())) {
            properties.put("keyword", sensorsDataBean.getKeyword());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getLink())) {
            properties.put("ep", sensorsDataBean.getLink());
        }
        // content_type falls back to the column name when the bean has no content type. If both
        // are empty, the key is absent.
        if (!TextUtils.isEmpty(sensorsDataBean.getContent_type())) {
            properties.put("content_type", sensorsDataBean.getContent_type());
        } else {
            if (!TextUtils.isEmpty(sensorsDataBean.getColumnName())) {
                properties.put("content_type", sensorsDataBean.getColumnName());
            }
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getArticle_id())) {
            properties.put("article_id", sensorsDataBean.getArticle_id());
        }

        // Uses the same is_original mapping as readArticleAPP: 1 and 0 become the Chinese words
        // for yes and no, and other text passes through.
        if (!TextUtils.isEmpty(sensorsDataBean.getIs_original())) {

            if ("1".equals(sensorsDataBean.getIs_original())) {
                properties.put("is_original", "是");
            } else if ("0".equals(sensorsDataBean.getIs_original())) {
                properties.put("is_original", "否");
            } else {
                properties.put("is_original", sensorsDataBean.getIs_original());
            }


        }

        if (User.getInstance().isLogined()) {
            properties.put("uid", "" + User.getInstance().getUserId());
        }

        SensorsDataApiUtils.Companion.pageStartAPPTrack(properties);
    }


    /**
     * 跳转页面end
     *
     * @param sensorsDataBean
     */
    public static void pageEndAPP(SensorsDataBean sensorsDataBean) {

        // Mirrors pageStartAPP key for key but takes a fresh ctime at this call, so a start event
        // and its end event carry timestamps from two separate calls.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("ctime", System.currentTimeMillis());
        properties.put("name", sensorsDataBean.getName());

        if (!TextUtils.isEmpty(sensorsDataBean.getTitle())) {
            properties.put("title", sensorsDataBean.getTitle());
        }

        if (!TextUtils.isEmpty(sensorsDataBean.getKeyword())) {
            properties.put("keyword", sensorsDataBean.getKeyword());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getLink())) {
            properties.put("ep", sensorsDataBean.getLink());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getContent_type())) {
            properties.put("content_type", sensorsDataBean.getContent_type());
        } else {
            if (!TextUtils.isEmpty(sensorsDataBean.getColumnName())) {
                properties.put("content_type", sensorsDataBean.getColumnName());
            }
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getArticle_id())) {
            properties.put("article_id", sensorsDataBean.getArticle_id());
        }
        if (User.getInstance().isLogined()) {
            properties.put("uid", "" + User.getInstance().getUserId());
        }

        if (!TextUtils.isEmpty(sensorsDataBean.getIs_original())) {

            if ("1".equals(sensorsDataBean.getIs_original())) {
                properties.put("is_original", "是");
            } else if ("0".equals(sensorsDataBean.getIs_original())) {
                properties.put("is_original", "否");
            } else {
                properties.put("is_original", sensorsDataBean.getIs_original());
            }


        }


        SensorsDataApiUtils.Companion.pageEndAPPTrack(properties);
    }



    /**
     * 第三方服务
     *
     * @param sensorsDataBean
     */
    public static void thirdService(SensorsDataBean sensorsDataBean) {

        HashMap<String, Object> properties = new HashMap<>();

        // Unlike the other events, keys here are camelCase (serviceName, serviceType), and the
        // link goes under link rather than ep. Each value, including oid and ref, is added only
        // when non-empty.
        if (!TextUtils.isEmpty(sensorsDataBean.getServiceName())) {
            properties.put("serviceName", sensorsDataBean.getServiceName());
        }


        if (User.getInstance().isLogined()) {
            properties.put("uid", "" + User.getInstance().getUserId());
        }

        if (!TextUtils.isEmpty(sensorsDataBean.getLink())) {
            properties.put("link", sensorsDataBean.getLink());
        }

        if (!TextUtils.isEmpty(sensorsDataBean.getServiceType())) {
            properties.put("serviceType", sensorsDataBean.getServiceType());
        }

        if (!TextUtils.isEmpty(sensorsDataBean.getOid())) {
            properties.put("oid", sensorsDataBean.getOid());
        }

        if (!TextUtils.isEmpty(sensorsDataBean.getRef())) {
            properties.put("ref", sensorsDataBean.getRef());
        }

        SensorsDataApiUtils.Companion.thirdService(properties);
    }


}
