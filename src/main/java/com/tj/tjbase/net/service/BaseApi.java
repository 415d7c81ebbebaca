/*
 * Declares the HTTP endpoints of the member service as a Retrofit interface, so a Retrofit
 * instance can generate the calls and callers can subscribe to each one as an RxJava Observable.
 * The Observable is cold, so a request is sent only on subscription. Most methods hand back the
 * raw response body as a String for the caller to parse. getAnchorLists is the exception: it asks
 * for a typed BaseOldResponse wrapping a CommomResultList of AnchorListListBean, so the Retrofit
 * instance needs a converter that can build that type as well as one that yields plain String.
 */
package com.tj.tjbase.net.service;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.AnchorListListBean;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.rxjava.http.BaseOldResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BaseApi {

    /**
     * Interface fields are implicitly public static final, so this value is read from TJBase once,
     * on the first access to BASE_URL, and then stays fixed for the life of the process. A host
     * changed later in TJBase is not picked up here. TJBase.getInstance() must already be able to
     * return the host when BASE_UR is first read, or this constant holds whatever getHost gives
     * back at that moment. If the value is used as a Retrofit base URL, it has to end with "/" for
     * the relative paths above to be appended to it rather than replace its last segment.
     */
    String BASE_URL = TJBase.getInstance().getHost();

    /**
     * 获取token
     *
     * @param map 参数
     */
    @POST("oauth/token")
    Observable<String> getTokens(@QueryMap Map<String, Object> map);

    /**
     * 购买记录
     */
    @GET("member/anonymous/amc/listOrderFormByMemberId")
    Observable<String> listOrderFormByMemberIds(@QueryMap Map<String, Object> map);

    /**
     * 领取商品(当前)
     */
    @GET("member/anonymous/amc/confirmTakeDelivery")
    Observable<String> confirmTakeDeliverys(@Query("orderFormId") int orderFormId);


    /**
     * 订单(当前)
     */
    @GET("member/anonymous/amc/getOrderFormDetailed")
    Observable<String> getOrderFormDetaileds(@Query("orderFormId") int orderFormId);


    /**
     * 获取主播主页(当前)
     */
    @GET("member/anonymous/amc/getAnchorHome")
    Observable<String> getAnchorHomes(@Query("nodeCode") String nodeCode);

    /**
     * 查询主播信息(当前)
     */
    @GET("member/anonymous/amc/getAnchorInfoById")
    Observable<String> getAnchorInfoByIds(@QueryMap Map<String, Object> map);

    /**
     * 领取奖票（）
     */
    @GET("member/anonymous/amc/doDrawRaffle")
    Observable<String> doDrawRaffles(@QueryMap Map<String, Object> map);


    /**
     * 增加或修改收货地址（）
     */
    @GET("member/anonymous/amc/addAddress")
    Observable<String> addAddresss(@QueryMap Map<String, Object> map);

    /**
     * 查询抽奖活动信息
     */
    @GET("member/anonymous/amc/getActivityById")
    Observable<String> getActivityByIds(@QueryMap Map<String, Object> map);

    /**
     * 查看自媒体发布的留言（）
     */
    @GET("member/anonymous/amc/listSelfMediaMessages")
    Observable<String> listSelfMediaMessagess(@QueryMap Map<String, Object> map);

    /**
     * 查看自媒体发布的留言标签（）
     */
    @GET("member/anonymous/amc/listSelfMediaMessagesLabel")
    Observable<String> listSelfMediaMessagesLabels(@Query("nodeCode") String nodeCode);

    /**
     * 保存自媒体留言
     */
    @POST("member/anonymous/amc/saveSelfMediaMessages")
    Observable<String> saveSelfMediaMessagess(@QueryMap Map<String, Object> map);

    /**
     * 删除收货信息
     */
    @GET("member/anonymous/amc/deleteAddress")
    Observable<String> deleteAddresss(@Query("addressId") String addressId);

    /**
     * 查看收货地址
     */
    @GET("member/anonymous/amc/listAddress")
    Observable<String> listAddresss(@Query("memberId") int memberId);


    /**
     * 直播页面（）
     */
    @GET("member/anonymous/amc/getAnchorLiveList")
    Observable<String> getAnchorLiveLists(@QueryMap Map<String, Object> map);


    /**
     * 直播暂停接口（）
     */
    @POST("member/anonymous/amc/stopAnchorLive")
    Observable<String> stopAnchorLives(@QueryMap Map<String, Object> map);

    /**
     * 商品分类（）
     */
    @GET("member/anonymous/amc/getCommodityCate")
    Observable<String> getCommodityCates(@Query("nodeCode") String nodeCode);

    /**
     * 商品分类下查询商品（）
     */
    @GET("member/anonymous/amc/listCommodity")
    Observable<String> listCommoditys(@QueryMap Map<String, Object> map);

    /**
     * 获取商品详情（）
     */
    @GET("member/anonymous/amc/getCommodityDetailed")
    Observable<String> getCommodityDetaileds(@Query("commodityId") int ID);

    /**
     * 查看认证列表（）
     */
    @GET("/member/anonymous/amc/findMemberOrgsPageByMobile")
    Observable<String> findMemberOrgsPageByMobile(@QueryMap Map<String, Object> map);

    /**
     * 认证审核（）
     */
    @GET("/member/anonymous/amc/queryMemberOrgByMobile")
    Observable<String> queryMemberOrgByMobile(@QueryMap Map<String, Object> map);


    /**
     * 累计积分（）
     */
    @POST("member/anonymous/amc/unifiedScore")
    @FormUrlEncoded
    Observable<String> addUnifiedScores(@FieldMap Map<String, Object> map);

    /**
     * 签到获取积分（）
     */
    @POST("member/anonymous/amc/signAndScore")
    Observable<String> signAndScores(@Query("memberId") int ID);


    /**
     * 查询单个发票（）
     */
    @GET("member/anonymous/amc/findOneDrawRaffleById")
    Observable<String> findOneDrawRaffleByIds(@QueryMap Map<String, Object> map);

    /**
     * 查看各等奖的获奖名单（）
     */
    @GET("member/anonymous/amc/listAwardByDrawRaffleId")
    Observable<String> listAwardByDrawRaffleIds(@Query("drawRaffleId") int drawRaffleId);

    /**
     * 查看发票的状态（）
     */
    @GET("member/anonymous/amc/listDrawRaffle")
    Observable<String> listDrawRaffles(@QueryMap Map<String, Object> map);


    /**
     * 活动报名下载会员端
     */
    @GET("member/anonymous/amc/getApplyFormModelByActivityId")
    Observable<String> getApplyFormModelByActivityIds(@Query("activityId") int activityId);


    /**
     * 查看当前用户参加的活动
     */
    @GET("member/anonymous/amc/listActivitiesByMemberId")
    Observable<String> listActivitiesByMemberIds(@Query("memberId") int activityId);

    /**
     * 查询报名状态
     */
    @GET("member/anonymous/amc/getApplyStatusByActivityIdAndPhone")
    Observable<String> getApplyStatusByActivityIdAndPhones(@QueryMap Map<String, Object> map);

    /**
     * 查询报名状态
     */
    @GET("member/anonymous/amc/getApplyStatus")
    Observable<String> getApplyStatuss(@QueryMap Map<String, Object> map);

    /**
     * 活动列表查询
     */
    @GET("member/anonymous/amc/listActivity")
    Observable<String> listActivitys(@QueryMap Map<String, Object> map);

    /**
     * 校验用户验证码
     */
    @GET("member/anonymous/amc/checkAuthCode")
    Observable<String> checkAuthCodes(@QueryMap Map<String, Object> map);

    /**
     * 修改用户手机号
     */
    @GET("member/anonymous/amc/updateRegister")
    Observable<String> updateRegisters(@QueryMap Map<String, Object> map);

    /**
     * 获取会员验证码
     */
    @GET("member/anonymous/amc/getAuthCode")
    Observable<String> getAuthCodes(@QueryMap Map<String, Object> map);

    /**
     * 判断手机号是否存在
     */
    @GET("member/anonymous/amc/mobilePhoneExist")
    Observable<String> mobilePhoneExists(@QueryMap Map<String, Object> map);

    /**
     * 根据内容id和类型查询评论列表
     */
    @GET("member/anonymous/amc/listCommentByContentIdAndContentType")
    Observable<String> listCommentByContentIdAndContentTypes(@QueryMap Map<String, Object> map);

    /**
     * 排行榜
     */
    @GET("member/anonymous/amc/queryMemberScoreRank")
    Observable<String> queryMemberScoreRank(@QueryMap Map<String, Object> map);

    /**
     * 根据会员id查询积分
     */
    @GET("member/anonymous/amc/getMemberScoreBymemberId")
    Observable<String> getMemberScoreBymemberId(@Query("memberId") int memberId);

    /**
     * 查询抽奖次数
     */
    @GET("member/anonymous/amc/getDrawRaffleTimes")
    Observable<String> getDrawRaffleTimess(@QueryMap Map<String, Object> map);

    /**
     * 查询抽奖机会
     */
    @GET("member/anonymous/amc/getDrawRaffleChance")
    Observable<String> getDrawRaffleChances(@QueryMap Map<String, Object> map);

    /**
     * 根据活动id查询报名表
     */
    @GET("member/anonymous/amc/listApplyFormByActivityId")
    Observable<String> listApplyFormByActivityIds(@QueryMap Map<String, Object> map);

    /**
     * 获取点播弹幕
     */
    @GET("member/anonymous/amc/getTextBarrageLogList")
    Observable<String> getTextBarrageLogLists(@QueryMap Map<String, Object> map);

    /**
     * 获取打赏弹幕
     */
    @GET("member/anonymous/amc/getTopCountLogList")
    Observable<String> getTopCountLogLists(@QueryMap Map<String, Object> map);

    /**
     * 直播开始
     */
    @POST("member/anonymous/amc/startAnchorLive")
    Observable<String> startAnchorLives(@QueryMap Map<String, Object> map);

    /**
     * 根据分类编码查找频道
     */
    @POST("member/anonymous/amc/listDiscloseChannelByCategoryCode")
    Observable<String> listDiscloseChannelByCategoryCodes(@QueryMap Map<String, Object> map);

    /**
     * 添加直播
     */
    @POST("member/anonymous/amc/addorUpdateAnchorLive")
    Observable<String> addorUpdateAnchorLives(@QueryMap Map<String, Object> map);

    /**
     * 增减积分记录
     */
    @POST("member/anonymous/amc/getScoreListByMemberId")
    Observable<String> getScoreListByMemberIds(@QueryMap Map<String, Object> map);

    /**
     * 提交信息披露
     */
    @Headers("Content-Type: text/xml")
    @POST("member/anonymous/amc/addDiscloseMaterial")
    Observable<String> addDiscloseMaterials(@QueryMap Map<String, Object> request, @Body String entityXml);

    /**
     * 获取预支付信息
     */
    @POST("member/anonymous/amc/getPrepayInfo")
    Observable<String> getPrepayInfo(@QueryMap Map<String, Object> request);

    /**
     * 取消订单
     */
    @POST("member/anonymous/amc/cancelOrderForm")
    Observable<String> cancelOrderForm(@QueryMap Map<String, Object> request);

    /**
     * 根据面板去查找活动
     */
    @GET("member/anonymous/amc/multiselectTopApplyForm")
    Observable<String> multiselectTopApplyForms(@QueryMap Map<String, Object> request);

    /**
     * 查看报名表
     */
    @GET("member/anonymous/amc/getApplyFormDetail")
    Observable<String> getApplyFormDetails(@Query("applyFormId") int request);

    /**
     * 根据活动id查询投票数据
     */
    @GET("member/anonymous/amc/listBallot")
    Observable<String> listBallots(@QueryMap Map<String, Object> map);

    /**
     * 推荐列表
     */
    @GET("member/anonymous/amc/topApplyForm")
    Observable<String> topApplyForms(@QueryMap Map<String, Object> map);

    /**
     * 绑定手机号
     */
    @POST("member/anonymous/amc/boundMobilephone")
    Observable<String> boundMobilephones(@QueryMap Map<String, Object> map);

    /**
     * 获取七牛token
     */
    @GET("member/anonymous/amc/getStreamUploadToken")
    Observable<String> getStreamUploadTokens(@QueryMap Map<String, Object> map);

    /**
     * 获取七牛token2
     */
    @GET("member/anonymous/amc/getResourceUploadToken")
    Observable<String> getResourceUploadTokens(@QueryMap Map<String, Object> map);

    /**
     * 点播计数
     */
    @FormUrlEncoded
    @POST("member/anonymous/amc/statistics/clickPlayCount")
    Observable<String> clickPlayCounts(@FieldMap Map<String, Object> map);

    /**
     * 根据用户id查询投票记录
     */
    @GET("member/anonymous/amc/validateHasBallotOrNotByMember")
    Observable<String> validateHasBallotOrNotByMembers(@QueryMap Map<String, Object> map);

    /**
     * 查询投票详情
     */
    @GET("member/anonymous/amc/ballotDetailed")
    Observable<String> ballotDetaileds(@QueryMap Map<String, Object> map);


    /**
     * 加入投票
     */
    @GET("member/anonymous/amc/addBallotData")
    Observable<String> addBallotDatas(@QueryMap Map<String, Object> map);

    /**
     * 获取直播信息
     */
    @GET("member/anonymous/amc/getAnchorLiveInfoById")
    Observable<String> getAnchorLiveInfoByIds(@QueryMap Map<String, Object> map);

    /**
     * 获取观看人数
     */
    @GET("member/anonymous/amc/getViewPeopleByAnchorLiveId")
    Observable<String> getViewPeopleByAnchorLiveIds(@Query("anchorLiveId") int id);

    /**
     * 是否已订阅
     */
    @GET("member/anonymous/amc/isSubscribe")
    Observable<String> isSubscribes(@QueryMap Map<String, Object> map);

    /**
     * 校验订单状态
     */
    @POST("member/anonymous/amc/validateOrderState")
    Observable<String> validateOrderState(@Query("orderFormId") int id);

    /**
     * 订阅
     */
    @GET("member/anonymous/amc/subscribeSelfMedia")
    Observable<String> subscribeSelfMedias(@QueryMap Map<String, Object> map);

    /**
     * 取消订阅
     */
    @GET("member/anonymous/amc/unSubscribeSelfMedia")
    Observable<String> unSubscribeSelfMedias(@QueryMap Map<String, Object> map);

    /**
     * 添加修改地址
     */
    @GET("member/anonymous/amc/updateAddress")
    Observable<String> updateAddresss(@QueryMap Map<String, Object> map);

    /**
     * 设置默认地址
     */
    @GET("member/anonymous/amc/updateDefaultAddress")
    Observable<String> updateDefaultAddresss(@QueryMap Map<String, Object> map);

    /**
     * 删除直播
     */
    @DELETE("member/anonymous/amc/deleteAnchorLive")
    Observable<String> deleteAnchorLives(@QueryMap Map<String, Object> map);

    /**
     * 是否签到
     */
    @GET("member/anonymous/amc/isSignIn")
    Observable<String> isSignIns(@QueryMap Map<String, Object> map);


    /**
     * 获取版本模式
     */
    @GET("member/anonymous/template/getVersionMode")
    Observable<String> getVersionMode(@QueryMap Map<String, Object> map);

    /**
     * 获取子节点模版总风格（）
     */
    @GET("member/anonymous/template/getAppThemeTotalStyle")
    Observable<String> getAppThemeTotalStyles(@Query("appCode") String appCode, @Query("nodeCode") String nodeCode);

    /**
     * 查找直播间分类列表
     */
    @GET("member/anonymous/amc/getAnchorCategoryList")
    Observable<String> getAnchorCategoryLists(@Query("nodeCode") String nodeCode);

    /*
     * 直播
     * */
    @GET("member/anonymous/amc/getAnchorList")
    Observable<BaseOldResponse<CommomResultList<AnchorListListBean>>> getAnchorLists(@QueryMap Map<String, Object> map);

    /**
     * 信息披露
     */
    @POST("member/anonymous/amc/listDiscloseMaterialByPublish")
    Observable<String> listDiscloseMaterialByPublishs(@QueryMap Map<String, Object> map);

    /**
     * 获取信息披露
     */
    @POST("member/anonymous/amc/listDiscloseMaterialByMemberId")
    Observable<String> listDiscloseMaterialByMemberIds(@QueryMap Map<String, Object> map);

    /**
     * 获取信息披露详情
     */
    @GET("member/anonymous/amc/getDiscloseMaterialInfo")
    Observable<String> getDiscloseMaterialInfos(@QueryMap Map<String, Object> map);

    /**
     * 添加自定义字段
     */
    @POST("member/anonymous/template/addServiceOptional")
    Observable<String> addServiceOptional(@QueryMap Map<String, Object> request);

    /**
     * 删除自定义字段
     */
    @POST("member/anonymous/template/deleteServiceOptional")
    Observable<String> deleteServiceOptional(@QueryMap Map<String, Object> request);

    /**
     * 判断是否报名
     */
    @GET("member/anonymous/amc/getApplyMemberModelByActivityId")
    Observable<String> getApplyMemberModelByActivityIds(@Query("activityId") int activityId);

    /**
     * 加入报名表
     */
    @FormUrlEncoded
    @POST("member/anonymous/amc/addApplyMember")
    Observable<String> addApplyMembers(@FieldMap Map<String, Object> request);

    /**
     * 创建订单
     */
    @GET("member/anonymous/amc/addOrderForm")
    Observable<String> addOrdserForms(@QueryMap Map<String, Object> request);

    /**
     * 加入报名表
     */
    @FormUrlEncoded
    @POST("member/anonymous/amc/addApplyForm")
    Observable<String> addApplyForms(@FieldMap Map<String, Object> request);


}
