/*
 * Sends analytics events through the SensorsDataAPI shared instance, so callers never touch the
 * SDK directly. Each public method pairs a fixed event name with a caller-supplied property map
 * and passes it to track. The map is turned into a JSONObject by hashMapToJson before it reaches
 * the SDK. Page views use a timer: pageStartAPPTrack sends "PageStart" and starts the "PageEnd"
 * timer, and a later pageEndAPPTrack closes it with its own properties. Any exception raised while
 * converting or sending is printed and swallowed, so tracking never fails the caller.
 */
package com.tj.tjbase.ctsdk

import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

class SensorsDataApiUtils {

    companion object{
        /**
         * 第三方身份ID绑定
         * @uid 第三方身份ID
         * @param mapValue 注册参数
         */
        fun login(uid:String,mapValue: HashMap<String, Any>){
            // The identity is bound before the "Login" event is sent, so the Login event is
            // recorded against uid.
            SensorsDataAPI.sharedInstance().login(uid)
            track("Login", mapValue)
        }
        /**
         * 注销
         */
        fun logout(){
            SensorsDataAPI.sharedInstance().logout()
        }
        /**
         * 点赞
         */
        fun likeEventTrack(mapValue: HashMap<String, Any>){
            track("Like", mapValue)
        }
        /**
         * 评论
         */
        fun commentEventTrack(mapValue: HashMap<String, Any>){
            track("Comment", mapValue)
        }
        /**
         * 分享
         */
        fun shareEventTrack(mapValue: HashMap<String, Any>){
            track("Share", mapValue)
        }
        /**
         * 搜索
         */
        fun searchEventTrack(mapValue: HashMap<String, Any>){
            track("Search", mapValue)
        }
        /**
         * 收藏
         */
        fun favorEventTrack(mapValue: HashMap<String, Any>){
            track("Favor", mapValue)
        }
        /**
         * 取消收藏
         */
        fun unFavorEventTrack(mapValue: HashMap<String, Any>){
            track("UnFavor", mapValue)
        }

        /**
         * 文章阅读
         */
        fun readArticleEventTrack(mapValue: HashMap<String, Any>){
            track("readArticle", mapValue)
        }

        /**
         * 阅读数量
         */
        fun readCountEventTrack(mapValue: HashMap<String, Any>){
            track("readCount", mapValue)
        }
        /**
         * 右侧Menu按钮点击数
         */
        fun menuClickCountEventTrack(mapValue: HashMap<String, Any>){
            track("menuClickCount", mapValue)
        }
        /**
         * 页面浏览
         */
        fun pageStartAPPTrack(mapValue: HashMap<String, Any>){
            track("PageStart", mapValue)
            // Starts the "PageEnd" timer that pageEndAPPTrack later closes, so pageStartAPPTrack
            // must run before pageEndAPPTrack for the same page.
            trackTimeStart("PageEnd")
        }
        /**
         * Ends the "PageEnd" timer started by pageStartAPPTrack and attaches mapValue as the
         * event's properties.
         */
        fun pageEndAPPTrack(mapValue: HashMap<String, Any>){
            trackTimeEnd("PageEnd",mapValue)
        }
        /**
         * 第三方功能点击跳转次数
         */
        fun thirdService(mapValue: HashMap<String, Any>){
            track("thirdService", mapValue)
        }

        /**
         * Shared sender for every plain event: converts the map, then sends only when the name is
         * non-empty and the JSON is non-null.
         */
        private fun track(eventName: String, mapValue: HashMap<String, Any>) {
            try {
                val mPropertyJsonObj: JSONObject? = hashMapToJson(mapValue)
                if (!TextUtils.isEmpty(eventName) && mPropertyJsonObj != null) {
                    SensorsDataAPI.sharedInstance().track(eventName, mPropertyJsonObj)
                }
            }catch (e:java.lang.Exception){
                // Conversion or SDK failures are only printed, so the caller's flow continues and
                // the event is dropped.
                e.printStackTrace()
            }
        }

        /**
         * Starts a named SDK timer with no properties; an empty name is skipped rather than passed
         * to the SDK.
         */
        private fun trackTimeStart(eventName: String) {
            try {
                if (!TextUtils.isEmpty(eventName)) {
                    SensorsDataAPI.sharedInstance().trackTimerStart(eventName)
                }
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
        }

        /**
         * Mirror of track for timed events: the same conversion and guards, but it calls
         * trackTimerEnd so the SDK closes the timer that trackTimeStart opened under the same
         * name.
         */
        private fun trackTimeEnd(eventName: String,mapValue: HashMap<String, Any>){
            try {
                val mPropertyJsonObj: JSONObject? = hashMapToJson(mapValue)
                if (!TextUtils.isEmpty(eventName) && mPropertyJsonObj != null) {
                    SensorsDataAPI.sharedInstance().trackTimerEnd(eventName,mPropertyJsonObj)
                }
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
        }

        /**
         * Copies a map into a JSONObject, recursing into nested HashMaps. For example, {"a": 1,
         * "b": {"c": "x"}} becomes {"a":1,"b":{"c":"x"}}. Values of any other type are passed to
         * put unchanged. Exceptions from put reach the caller, where track and trackTimeEnd catch
         * them.
         */
        @Throws(Exception::class)
        fun hashMapToJson(hashMap: HashMap<String, Any>?): JSONObject? {
            val json = JSONObject()

            // 检查 hashMap 是否为空
            if (hashMap == null || hashMap.isEmpty()) {
                // A null or empty map yields an empty object, not null, so the event is still sent
                // with no properties.
                return json// 返回一个空的 JSONObject
            }

            // 遍历 HashMap 并添加到 JSONObject
            for ((key, value) in hashMap) {
                // 递归处理嵌套的 HashMap
                if (value is HashMap<*, *>) {
                    // Only HashMap values are converted recursively; other map or collection types
                    // go through the else branch as they are.
                    json.put(key, hashMapToJson(value as HashMap<String, Any>))
                } else {
                    json.put(key, value)
                }
            }
            return json
        }
    }
}
