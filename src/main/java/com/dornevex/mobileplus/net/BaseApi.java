/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes to its backend, covering votes,
 * comments, likes, history, ads, self-media channels, live rooms, raffles, floor services, study,
 * questionnaires, practice activities and the mall. Retrofit turns each method into one request.
 * The annotation fixes the verb and the path, and a Map argument is spread into the URL query
 * (@QueryMap) or, with @FormUrlEncoded, into a form body (@FieldMap); the two addMemberSubscribe
 * calls instead send a String as a JSON body. Results arrive as RxJava Observables, either as the
 * raw response String for the caller to parse or as a typed wrapper such as BaseResponse,
 * BaseOldResponse or HttpResponse around a bean. Some endpoints are declared twice, once typed and
 * once as String, and several list calls come in anonymous and unanonymous path pairs for the
 * caller to choose between. The generic get and post methods take a full @Url and bypass the fixed
 * paths.
 */
package com.dornevex.mobileplus.net;

import com.dornevex.mobileplus.bean.FloorServiceBean;
import com.dornevex.mobileplus.bean.FloorServiceDetailBean;
import com.dornevex.mobileplus.bean.InviteResultBean;
import com.dornevex.mobileplus.ui.answer.bean.AnswerDetialDataBean;
import com.dornevex.mobileplus.ui.answer.bean.AnswerListDataBean;
import com.dornevex.mobileplus.ui.answer.bean.ProfessorDataBean;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActDetailBean;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityBean;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityElegantBean;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityMainResult;
import com.dornevex.mobileplus.ui.practice.bean.PracticeRankBean;
import com.dornevex.mobileplus.ui.practice.bean.PracticeRankTypeBean;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindServiceBean;
import com.dornevex.mobileplus.ui.study.bean.AskSuccessResponse;
import com.dornevex.mobileplus.ui.study.bean.CodeSuccessResponse;
import com.dornevex.mobileplus.ui.study.bean.MineStudyBean;
import com.dornevex.mobileplus.ui.study.bean.StudyScoreDataBean;
import com.dornevex.mobileplus.ui.study.bean.TiDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.CategoryDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.CategoryTabBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaListDataBean;
import com.mvp.library.net.HttpResponse;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.rxjava.http.BasePageResponse;
import com.tj.tjbase.rxjava.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit.create builds the implementation at runtime, so no method here has a body. With the
 * RxJava2 call adapter, each returned Observable is cold: nothing is sent until subscription, and
 * every new subscription issues a fresh HTTP request. Subscribing twice to one Observable
 * therefore sends a vote or a comment twice. Map keys and values are turned into text with
 * toString, so an Integer 12 becomes "12". A null map, key or value makes Retrofit throw
 * IllegalArgumentException while it builds the request, and that exception reaches the subscriber
 * as an error.
 */
public interface BaseApi {
    /**
     * Retrofit requires a base URL that ends in "/". Paths below without a leading slash are
     * appended after the base, while paths that start with "/" replace the base's whole path.
     * Because this base's path is only the root, "member/anonymous/amc/sign" and
     * "/member/anonymous/amc/sign" resolve to the same address. If a path segment were ever added
     * to the base, the slash-prefixed endpoints (signs, getDirectContentInfoByChannelId,
     * getAppFunButtonConfigNews, listSelfMediaFreChannelV2 and getSelfMediaCategoryListByParenId)
     * would lose that segment.
     */
    String BASE_URL = "https://api.example/";

    /**
     * 查询用户是否已参与投票
     */
    @GET("member/anonymous/amc/validateHasBallotOrNotByMember")
    Observable<String> validateHasBallotOrNotByMembers(@QueryMap Map<String, Object> map);

    @POST("member/anonymous/amc/saveFeedback")
    Observable<String> saveFeedback(@QueryMap Map<String, Object> map);

    /**
     * 签到
     */
    @GET("/member/anonymous/amc/sign")
    Observable<String> signs(@Query("memberId") int memberId);

    /**
     * 添加投票明细信息
     */
    @GET("member/anonymous/amc/addBallotData")
    Observable<String> addBallotDatas(@QueryMap Map<String, Object> map);

    /**
     * 投票详情
     */
    @GET("member/anonymous/amc/ballotDetailed")
    Observable<String> ballotDetaileds(@QueryMap Map<String, Object> map);

    /**
     * 根据id删除撤回指定消息
     */
    @GET("member/anonymous/amc/deleteSelfMassageByMassageId")
    Observable<String> deleteSelfMassageByMassageIds(@Query("messageId") int messageId);

    /**
     * 根据内容id，内容分类，用户id或者设备id，查询用户是否点赞该内容
     */
    @POST("member/anonymous/amc/findUserLikesByContentIdAndMemberOrDeviceId")
    Observable<String> findUserLikesByContentIdAndMemberOrDeviceIds(@QueryMap Map<String, Object> map);

    /**
     * 统计点击播放次数
     */
    @POST("member/anonymous/amc/statistics/clickPlayCount")
    Observable<String> clickPlayCounts(@QueryMap Map<String, Object> map);

    /**
     * 查询用户未读消息数
     */
    @GET("member/anonymous/amc/countUserMessageByAfter")
    Observable<String> countUserMessageByAfters(@QueryMap Map<String, Object> map);

    /**
     * 回复列表(评论内的回复)
     */
    @POST("member/anonymous/amc/listCommentsWithChildsByContentIdAndTypeAndParentId")
    Observable<String> getCommentById(@QueryMap Map<String, Object> map);

    /**
     * 根据用户查询自己的相关消息列表
     */
    @GET("member/anonymous/amc/findSelfMassageListByMemberId")
    Observable<String> findSelfMassageListByMemberIds(@QueryMap Map<String, Object> map);

    /**
     * 查询图文相关内容
     */
    @GET("member/anonymous/amc/getImageTextContentOthersById")
    Observable<String> getImageTextContentOthersByIds(@QueryMap Map<String, Object> map);

    /**
     * 添加点赞List(点赞帖子)
     */
    @GET("member/anonymous/amc/addTopDataByContent")
    Observable<String> addTopDataByContents(@QueryMap Map<String, Object> map);

    /**
     * 删除点赞(删除点赞帖子)
     */
    @GET("member/anonymous/amc/deleteTopDataByContent")
    Observable<String> deleteTopDataByContents(@QueryMap Map<String, Object> map);

    /**
     * 删除所有消息
     */

    @GET("member/anonymous/amc/deleteAllSelfMassageByMemberId")
    Observable<String> deleteAllSelfMassageByMemberIds(@Query("memberId") int memberId);

    /**
     * 添加点赞List(点赞评论)
     */

    @GET("member/anonymous/amc/addTopDataComment")
    Observable<String> addTopDataComments(@Query("commentId") String commentId);


    /**
     * 添加历史记录
     *
     * @param map
     */
    @POST("member/anonymous/amc/statistics/addHistoryRecord")
    @FormUrlEncoded
    Observable<String> addHistoryRecords(@FieldMap Map<String, Object> map);

    /**
     * 获取专题页面数据
     *
     * @param map
     */
    @POST("member/anonymous/amc/twoSessionsTopicIndex")
    Observable<String> getTwoSessionsTopicIndex(@QueryMap Map<String, Object> map);

    /**
     * 专题
     *
     * @param map
     */
    @GET("member/anonymous/amc/getSpecialContentsForColumn")
    Observable<String> getSpecialContentsForColumns(@QueryMap Map<String, Object> map);


    /**
     * 查询自媒体及其内容信息
     */
    @POST("member/anonymous/amc/findMySelfMedioAndSelfMedioContent")
    Observable<String> findMySelfMedioAndSelfMedioContents(@QueryMap Map<String, Object> map);

    /**
     * 根据栏目类型查询栏目自己和下级节点的内容信息
     */
    @POST("member/anonymous/amc/listContentByColumn")
    Observable<String> getListContentByColumns(@QueryMap Map<String, Object> map);

    /**
     * 根据频道id获取直达内容信息
     */
    @POST("/member/anonymous/amc/getDirectContentInfoByChannelId")
    Observable<String> getDirectContentInfoByChannelId(@QueryMap Map<String, Object> map);

    /**
     * 获取开屏广告
     */
    @GET("member/anonymous/amc/getStartAdHb")
    @Headers({"If-None-Match: Hb"})
    Observable<String> getStartAdHbs(@Query("code") String code);

    /**
     * 查询全部图集
     */
    @GET("member/anonymous/amc/findAllAtlasPictureListHb")
    Observable<String> findAllAtlasPictureListHbs();


    /**
     * 根据模板区域code 获取模板区域下列表
     */
    @GET("member/anonymous/template/getChildrenByParentId")
    Observable<String> getChildrenByParentId(@QueryMap Map<String, Object> map);

    /**
     * 根据自频道获取内容分页
     */
    @POST("member/anonymous/amc/findContentPageByFreChannelId")
    Observable<String> findContentPageByFreChannelIds(@QueryMap Map<String, Object> map);


    /**
     * 查询最新的内容
     */
    @GET("member/anonymous/amc/findLatestContentPage")
    Observable<String> findLatestContentPages(@QueryMap Map<String, Object> map);

    /**
     * 查询弹窗广告
     */
    @GET("member/anonymous/amc/getPopUpsAd")
    Observable<String> getPopUpsAds();

    /**
     * 查询所有首页浮动广告
     */
    @GET("member/anonymous/amc/getFloatAd")
    Observable<String> getFloatAds();

    /**
     * 获取自定义会员字段
     *
     * @param map
     */
    @GET("member/anonymous/amc/getCustomMemberFields")
    Observable<String> getCustomMemberFields(@QueryMap Map<String, Object> map);

    /**
     * 添加订阅（匿名）
     *
     * @param requestBody
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("member/anonymous/member/addMemberSubscribe")
    Observable<String> addAnonymousSubscribe(@Body String requestBody);

    /**
     * 添加订阅
     *
     * @param requestBody
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("member/unanonymous/member/addMemberSubscribe")
    Observable<String> addMemberSubscribes(@Body String requestBody);

    /***
     * 根据渠道code查询是否返回app渠道信息（接口）
     * @param map
     */
    @GET("member/anonymous/template/getAppChannelByWhere")
    Observable<String> getAppChannelByWhere(@QueryMap Map<String, Object> map);

    /**
     * 绑定或解绑openid
     */
    @POST("member/anonymous/amc/boundOrRemoveBoundOpenid")
    Observable<String> boundOrRemoveBoundOpenids(@QueryMap Map<String, Object> map);

    /**
     * 绑定邀请人邀请码
     */
    @POST("member/anonymous/amc/bindInviterInvitationCode")
    Observable<CodeSuccessResponse> bindInviterInvitationCod(@QueryMap Map<String, Object> map);

    /**
     * 邀请好友信息
     */
    @POST("member/anonymous/amc/inviteFriends")
    Observable<BaseOldResponse<InviteResultBean>> getInviteCodeInfo(@QueryMap Map<String, Object> map);

    /**
     * 根据token获取用户信息
     */
    @GET("member/anonymous/amc/getMemberByToken")
    Observable<String> getUserInfos(@Query("Authorization") String Authorization);

    /**
     * 获取应用功能按钮配置
     */
    @POST("/member/anonymous/amc/getAppFunButtonConfigNew")
    Observable<String> getAppFunButtonConfigNews();

    /**
     * 获取ApiKey
     */
    @GET("member/anonymous/amc/getApiKey")
    Observable<String> getReqJsonParamsApiKeys();

    /**
     * 退出当前账号
     *
     * @param token
     */
    @POST("RevokeToken/revoke")
    Observable<BaseResponse<String>> logouts(@Query("token") String token);

    /**
     * 注销账号
     */
    @POST("member/anonymous/amc/accountCancel")
    Observable<String> accountCancel();

    /**
     * 内容推送列表
     */
    @GET("member/anonymous/amc/contentPushList")
    Observable<String> contentPushLists(@QueryMap Map<String, Object> map);

    /**
     * 广告轮播
     */
    @GET("member/anonymous/amc/getPlAdInfo")
    Observable<String> getPlAdInfos(@QueryMap Map<String, Object> map);

    /**
     * Looks up an outer link record, with the map sent as query parameters, and returns the reply
     * as a raw String for the caller to decode. As with the other map-based lookups here, the
     * signature fixes no key names, so the caller's map must supply exactly the keys the endpoint
     * reads.
     */
    @GET("member/anonymous/amc/getOuterLinkById")
    Observable<String> getOuterLinkByIds(@QueryMap Map<String, Object> map);

    /**
     * Anonymous-path subscription list. The Java parameter customerId is sent under the query name
     * "code", not "customerId". A null String argument makes Retrofit leave that query parameter
     * out, while the primitive showTheme is always sent, as "true" or "false". This call differs
     * from getListMemberSubscribes only in the "anonymous" path segment, so the caller picks one
     * of the two.
     */
    @POST("member/anonymous/member/listMemberSubscribe")
    Observable<String> getListAnonymousSubscribes(@Query(value = "code") String customerId, @Query(value = "contentType") String contentType, @Query(value = "showTheme") boolean showTheme);

    /**
     * Same query shape as getListAnonymousSubscribes but on the "unanonymous" path. For example,
     * customerId "A1", contentType "video" and showTheme false yield the query
     * code=A1&contentType=video&showTheme=false. This declaration carries no header or token
     * parameter of its own.
     */
    @POST("member/unanonymous/member/listMemberSubscribe")
    Observable<String> getListMemberSubscribes(@Query(value = "code") String customerId, @Query(value = "contentType") String contentType, @Query(value = "showTheme") boolean showTheme);

    /**
     * Fetches the free subscription list on the anonymous path. The code parameter is the only
     * one, and it goes in the query even though the verb is POST. A null code is omitted from the
     * URL rather than sent empty.
     */
    @POST("member/anonymous/member/listFreeMemberSubscribe")
    Observable<String> listFreeAnonymousSubscribes(@Query("code") String code);

    /**
     * Twin of listFreeAnonymousSubscribes on the "unanonymous" path, with the same single "code"
     * query parameter. Both return the raw body String, so any difference in payload shape between
     * the two paths is handled by the caller's parsing and not here.
     */
    @POST("member/unanonymous/member/listFreeMemberSubscribe")
    Observable<String> listFreeMemberSubscribes(@Query("code") String code);

    /**
     * 查询专题详情
     */
    @GET("member/anonymous/amc/getSpecialContentById")
    Observable<String> getSpecialContentByIds(@QueryMap Map<String, Object> map);

    /**
     * 根据内容标识获取外链地址
     */
    @POST("member/anonymous/amc/findSpecialOuterLinkContentList")
    Observable<String> findSpecialOuterLinkContentList(@QueryMap Map<String, Object> map);

    /**
     * 判断是否具有查询内容的权限
     */
    @POST("member/anonymous/amc/searchContentToken")
    Observable<String> searchContentTokens(@QueryMap Map<String, Object> map);

    /**
     * 获取我订阅的自媒体
     */
    @GET("member/anonymous/amc/getMySubscribeSelfMedia")
    Observable<BaseOldResponse<MediaListDataBean>> getMySubscribeSelfMedias(@QueryMap Map<String, Object> map);

    /**
     * 自媒体相关接口
     */
    @GET("member/anonymous/amc/listSelfMediaFreChannel")
    Observable<BaseOldResponse<MediaListDataBean>> listSelfMediaFreChannels(@QueryMap Map<String, Object> map);

    /**
     * 自媒体相关接口
     */
    @GET("member/anonymous/amc/listSelfMediaFreChannel")
    Observable<String> listSelfMediaFreChannels1(@QueryMap Map<String, Object> map);

    /**
     * 自媒体频道列表V2
     */
    @GET("/member/anonymous/amc/listSelfMediaFreChannelV2")
    Observable<BaseOldResponse<MediaListDataBean>> listSelfMediaFreChannelV2(@QueryMap Map<String, Object> map);

    /**
     * 搜索自媒体
     */
    @GET("member/anonymous/amc/searchSelfMedia")
    Observable<BaseOldResponse<MediaListDataBean>> searchSelfMedias(@QueryMap Map<String, Object> map);

    /**
     * 获取推荐自媒体
     */
    @GET("member/anonymous/amc/listAllSelfMediaRecommend")
    Observable<BaseOldResponse<MediaListDataBean>> listAllSelfMediaRecommends(@QueryMap Map<String, Object> map);

    /**
     * 查询自频道详情
     */
    @GET("member/anonymous/amc/getSelfMediaFreChannel")
    Observable<BaseOldResponse<MediaDetialsDataBean>> getSelfMediaFreChannels1(@QueryMap Map<String, Object> map);

    /**
     * 查询自频道详情
     */
    @GET("getSelfMediaFreChannel")
    Observable<HttpResponse<MediaDetialsDataBean>> getSelfMediaDetials(@Query("id") String id, @QueryMap Map<String, Object> map);

    /**
     * 自媒体相关接口
     */
    @GET("member/anonymous/amc/getSelfMediaFreChannel")
    Observable<String> getSelfMediaFreChannels(@QueryMap Map<String, Object> map);

    /**
     * 自媒体下内容接口
     */
    @POST("member/anonymous/amc/findSelfMediaContentRecommend")
    Observable<BaseOldResponse<ContentDataBean>> findSelfMediaContentRecommends1(@QueryMap Map<String, Object> map);

    /**
     * 自媒体下内容接口
     */
    @POST("member/anonymous/amc/findSelfMediaContentRecommend")
    Observable<String> findSelfMediaContentRecommends(@QueryMap Map<String, Object> map);

    /**
     * 自媒体下内容接口
     */
    @GET("getSelfContentList")
    Observable<HttpResponse<ContentDataBean>> getSelfContentList(@Query("frechannelId") String frechannelId, @Query("contentCategoryId") String contentCategoryId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 自媒体下内容接口
     */
    @GET("member/anonymous/amc/getSelfMediaAndContentByService")
    Observable<String> getSelfMediaAndContentByService(@QueryMap Map<String, Object> map);

    /**
     * 自媒体一级分类
     */
    @GET("member/anonymous/amc/getSelfMediaCategory")
    Observable<BaseOldResponse<CategoryDataBean>> getSelfMediaCategorys(@Query("nodeCode") String nodeCode, @Query("flag") int flag);

    /**
     * 自媒体2级分类
     */
    @GET("/member/anonymous/amc/getSelfMediaCategoryListByParenId")
    Observable<HttpResponse<BasePageResponse<CategoryTabBean>>> getSelfMediaCategoryListByParenId(@QueryMap Map<String, Object> map);

    /**
     * 自媒体添加订阅
     */
    @GET("member/anonymous/amc/addMemberCollect")
    Observable<String> addMemberCollects(@QueryMap Map<String, Object> map);

    /**
     * 自媒体取消订阅
     */
    @GET("member/anonymous/amc/cancelMemberCollect")
    Observable<String> cancelMemberCollects(@QueryMap Map<String, Object> map);

    /**
     * 自媒体订阅列表
     */
    @GET("member/anonymous/amc/listMemberCollect")
    Observable<String> listMemberCollects(@QueryMap Map<String, Object> map);

    /**
     * 直播间浮动信息
     */
    @GET("member/anonymous/amc/getLiveRoomFloat")
    Observable<String> getLiveRoomFloat(@QueryMap Map<String, Object> map);

    /**
     * 添加打赏记录
     */
    @GET("member/anonymous/amc/addDonationLog")
    Observable<String> addDonationLogs(@QueryMap Map<String, Object> map);

    /**
     * 添加送花记录
     */
    @GET("member/anonymous/amc/addFlowersLog")
    Observable<String> addFlowersLogs(@QueryMap Map<String, Object> map);

    /**
     * 获取嘉宾信息
     */
    @GET("member/anonymous/amc/getGuestInfoByGuestid")
    Observable<String> getGuestInfoByGuestids(@Query("guestId") int guestId);

    /**
     * 获取直播间信息
     */
    @GET("member/anonymous/amc/getLiveroomInfo")
    Observable<String> getLiveroomInfos(@QueryMap Map<String, Object> map);

    /**
     * 获取历史消息
     */
    @GET("member/anonymous/amc/listGuestReviewByLiveroomid")
    Observable<String> listGuestReviewByLiveroomid(@QueryMap Map<String, Object> map);

    /**
     * 获取对话消息
     */
    @GET("member/anonymous/amc/listGuestReviewByLiveroomidAndSpeechId")
    Observable<String> listGuestReviewByLiveroomidAndSpeechIds(@QueryMap Map<String, Object> map);

    /**
     * 获取直播间节目
     */
    @GET("member/anonymous/amc/getLiveRoomPrograms")
    Observable<String> getLiveRoomPrograms(@QueryMap Map<String, Object> map);

    /**
     * 打赏记录
     */
    @GET("member/anonymous/amc/getRewardLogByliveroomId")
    Observable<String> getRewardLogByliveroomIds(@Query("liveroomId") int liveroomId);

    /**
     * 专栏类型分类下的全部内容
     */
    @GET("member/anonymous/amc/listSpecialContentsByContentClassifyId")
    Observable<String> listSpecialContentsByContentClassifyId(@QueryMap Map<String, Object> map);

    /**
     * 主体列表
     */
    @GET("member/anonymous/amc/getMainbodyList")
    Observable<String> getMainbodyList(@QueryMap Map<String, Object> map);

    /**
     * 图集详情
     */
    @GET("member/anonymous/amc/getAtlasContentById")
    Observable<String> getAtlasContentByIds(@QueryMap Map<String, Object> map);

    /**
     * Fetches an audio content record by GET with the map in the query. Detail lookups here do not
     * share one verb: audio, atlas and sign time use GET, while video and image-text details use
     * POST. Each annotation must therefore match its own endpoint, because changing the verb
     * changes the request that is sent.
     */
    @GET("member/anonymous/amc/getAudionContentById")
    Observable<String> getAudionContentByIds(@QueryMap Map<String, Object> map);

    /**
     * Reads sign time data with the map as query parameters and returns it as a raw String. It is
     * separate from signs, which sends only a single int memberId.
     */
    @GET("member/anonymous/amc/getSigntime")
    Observable<String> getSigntimes(@QueryMap Map<String, Object> map);

    /**
     * Video detail is a POST that carries its parameters in the query string, the same pattern as
     * getImageTextContentByIds. No form or JSON body is built, so every key the caller puts in the
     * map shows up in the URL.
     */
    @POST("member/anonymous/amc/getVideoContentById")
    Observable<String> getVideoContentByIds(@QueryMap Map<String, Object> map);

    /**
     * 图文详情
     */
    @POST("member/anonymous/amc/getImageTextContentById")
    Observable<String> getImageTextContentByIds(@QueryMap Map<String, Object> map);

    /**
     * Lists activities by POST with query parameters. Any paging or filter keys come from the
     * caller's map, since the signature fixes none.
     */
    @POST("member/anonymous/amc/listActivity")
    Observable<String> listActivitys(@QueryMap Map<String, Object> map);

    /**
     * 首页专栏
     */
    @GET("member/anonymous/amc/listHomeContentByColumn")
    Observable<String> listHomeContentByColumn(@QueryMap Map<String, Object> map);

    /**
     * 热搜词
     */
    @GET("member/anonymous/amc/listHotSearchWord")
    Observable<String> listHotSearchWords(@QueryMap Map<String, Object> map);

    /**
     * 视频模块分页列表
     */
    @POST("member/anonymous/amc/getVideoModulePageListForHb")
    Observable<String> getVideoModulePageListForHbs(@QueryMap Map<String, Object> map);

    /**
     * 定制服务
     */
    @GET("member/anonymous/template/getCustomizationService")
    Observable<String> getCustomizationService(@QueryMap Map<String, Object> map);

    /**
     * 根据评论id查询评论
     */
    @GET("member/anonymous/amc/listCommentByCommentIds")
    Observable<String> listCommentByCommentIds(@Query("commentIds") String commentIds);

    /**
     * 查询内容评论
     */
    @GET("member/anonymous/amc/listCommentByContentIdAndType")
    Observable<String> listCommentByContentIdAndTypes(@QueryMap Map<String, Object> map);

    /**
     * 根据分类code查询频道
     */
    @GET("member/anonymous/amc/listDiscloseChannelByCategoryCode")
    Observable<BaseOldResponse<AnswerListDataBean>> listDiscloseChannelByCategoryCodes(@QueryMap Map<String, Object> map);

    /**
     * 查询内容评论（新）
     */
    @GET("member/anonymous/amc/newListCommentByContentIdAndType")
    Observable<String> newListCommentByContentIdAndTypes(@QueryMap Map<String, Object> map);

    /**
     * 回复我的评论
     */
    @GET("member/anonymous/amc/respondToMyComments")
    Observable<String> respondToMyCommentss(@QueryMap Map<String, Object> map);

    /**
     * 我发布的评论
     */
    @GET("member/anonymous/amc/listSelfReleasedComments")
    Observable<String> listSelfReleasedCommentss(@QueryMap Map<String, Object> map);

    /**
     * 获取抽奖次数
     */
    @GET("member/anonymous/amc/getDrawRaffleTimes")
    Observable<String> getDrawRaffleTimess(@QueryMap Map<String, Object> map);

    /**
     * 完成学习
     */
    @GET("member/anonymous/amc/finishStudy")
    Observable<String> finishStudys(@QueryMap Map<String, Object> map);

    /**
     * 所有奖品
     */
    @GET("member/anonymous/amc/listAwardByDrawRaffleId")
    Observable<String> listAwardByDrawRaffleIds(@Query("drawRaffleId") int drawRaffleId);

    /**
     * 进行抽奖
     */
    @GET("member/anonymous/amc/doDrawRaffle")
    Observable<String> doDrawRaffles(@QueryMap Map<String, Object> map);

    /**
     * 中奖记录
     */
    @GET("member/anonymous/amc/listAwardLogsByMemberId")
    Observable<String> listAwardLogsByMemberIds(@QueryMap Map<String, Object> map);

    /**
     * Loads one raffle using the caller's map. The related listAwardByDrawRaffleIds takes the
     * raffle id as a plain int query parameter named "drawRaffleId", whereas this call expects
     * whatever id key the caller puts in the map. A mismatch between the two would fetch awards
     * and raffle data for different ids.
     */
    @GET("member/anonymous/amc/findOneDrawRaffleById")
    Observable<String> findOneDrawRaffleByIds(@QueryMap Map<String, Object> map);

    /**
     * 所有服务
     */
    @GET("member/anonymous/template/listAllServiceInfo")
    Observable<BaseResponse<List<AppFindServiceBean>>> getAllServiceList(@QueryMap Map<String, Object> map);

    /**
     * Home page service info. It yields the same BaseResponse<List<AppFindServiceBean>> type as
     * getAllServiceList and differs only in path, so one bean class and one parsing path serve
     * both calls. A change to AppFindServiceBean affects how both responses are read.
     */
    @GET("member/anonymous/template/listHomePageServiceInfo")
    Observable<BaseResponse<List<AppFindServiceBean>>> getServiceHomeInfo(@QueryMap Map<String, Object> map);

    /**
     * 首页楼层服务信息
     */
    @GET("member/anonymous/template/listServiceInfo")
    Observable<BaseResponse<FloorServiceBean>> listServiceInfo(@QueryMap Map<String, Object> map);

    /**
     * 根据id查某个服务
     */
    @GET("member/anonymous/template/getServiceInfoDetail")
    Observable<BaseResponse<FloorServiceDetailBean>> getServiceInfoDetail(@Query("id") int id);

    /**
     * 保存自选服务
     */
    @FormUrlEncoded
    @POST("member/anonymous/template/saveServiceOptional")
    Observable<BaseResponse<Object>> saveServiceOptional(@FieldMap Map<String, Object> map);

    /**
     * 学习内容列表
     */
    @GET("member/anonymous/amc/listStudyContent")
    Observable<BaseOldResponse<List<MineStudyBean>>> listStudyContents(@QueryMap Map<String, Object> map);

    /**
     * 获取用户学习积分
     */
    @GET("listStudyScore")
    Observable<StudyScoreDataBean> getMineStudyScorelist(@QueryMap Map<String, Object> map);

    /**
     * 通用GET请求
     */
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * 通用表单POST请求
     */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 查询自媒体频道信息
     */
    @GET("findSelfContentListByMmberId")
    Observable<HttpResponse<ContentDataBean>> findSelfContentListByMmberId(@QueryMap Map<String, Object> map);

    /**
     * 节目视频素材分页
     */
    @GET("member/anonymous/amc/getProgramVideoMaterialPage")
    Observable<String> getProgramVideoMaterialPage(@QueryMap Map<String, Object> map);

    /**
     * 节目视频素材首页信息
     */
    @GET("member/anonymous/amc/getProgramVideoMaterialIndexInfo")
    Observable<String> getProgramVideoMaterialIndexInfo(@QueryMap Map<String, Object> map);

    /**
     * 查询所有节目视频素材日期
     */
    @GET("member/anonymous/amc/getAllProgramVideoMaterialDate")
    Observable<String> getAllProgramVideoMaterialDate(@QueryMap Map<String, Object> map);

    /**
     * Reads a questionnaire detail by GET with query parameters and returns the body unparsed as a
     * String.
     */
    @GET("member/anonymous/amc/getQuestionnaireDetail")
    Observable<String> getQuestionnaireDetails(@QueryMap Map<String, Object> map);

    /**
     * Parses questionnaire subjects into BaseOldResponse<TiDataBean> with whatever converter the
     * Retrofit instance is configured with. Retrofit picks the converter from this return type,
     * which is how the same endpoint can also be declared with a String result just below.
     */
    @GET("member/anonymous/amc/getQuestionnaireSubjects")
    Observable<BaseOldResponse<TiDataBean>> getQuestionnaireSubjectss(@QueryMap Map<String, Object> map);

    /**
     * Same endpoint and parameters as getQuestionnaireSubjectss, but the response is returned as
     * the raw String. Fields that TiDataBean lacks therefore stay available to the caller. Each
     * method issues its own request, so calling both fetches the subjects twice.
     */
    @GET("member/anonymous/amc/getQuestionnaireSubjects")
    Observable<String> getQuestionnaireSubjectssString(@QueryMap Map<String, Object> map);

    /**
     * 问政首页
     */
    @GET("member/anonymous/amc/listDiscloseMaterialByPublish")
    Observable<BaseOldResponse<ProfessorDataBean>> getProfessorAnswerLists(@QueryMap Map<String, Object> map);

    /**
     * 问政详情
     */
    @GET("member/anonymous/amc/getDiscloseMaterialInfo")
    Observable<BaseOldResponse<AnswerDetialDataBean>> getAnswerDetials(@QueryMap Map<String, Object> map);

    /**
     * Raw String twin of getAnswerDetials on the same endpoint. Edits to the typed
     * AnswerDetialDataBean do not change what this method returns, and the JSON handling for this
     * method lives entirely with its caller.
     */
    @GET("member/anonymous/amc/getDiscloseMaterialInfo")
    Observable<String> getDiscloseMaterialInfos(@QueryMap Map<String, Object> map);

    /**
     * 获取历史记录 接口
     */
    @POST("member/anonymous/amc/statistics/getHistoryRecord")
    Observable<String> getHistoryRecords(@QueryMap Map<String, Object> map);

    /**
     * @Description: 删除历史记录 接口(批量)
     */
    @POST("member/anonymous/amc/statistics/deleteHistoryRecordByUserId")
    Observable<String> deleteHistoryRecordByUserIds(@QueryMap Map<String, Object> map);

    /**
     * @Description: 删除历史记录 接口(单个)
     */
    @POST("member/anonymous/amc/statistics/deleteHistoryRecord")
    Observable<String> deleteHistoryRecords(@QueryMap Map<String, Object> map);

    /**
     * 实践活动列表
     */
    @GET("member/anonymous/amc/practiceAct/listPracticeAct")
    Observable<HttpResponse<BasePageResponse<PracticeActivityBean>>> getPracticeActList(@QueryMap Map<String, Object> map);

    /**
     * 实践活动精彩内容
     */
    @GET("member/anonymous/amc/practiceAct/listPracticeActContent")
    Observable<HttpResponse<BasePageResponse<PracticeActivityElegantBean>>> getPracticeActContentList(@QueryMap Map<String, Object> map);

    /**
     * 实践活动详情
     */
    @GET("member/anonymous/amc/practiceAct/getPracticeActDetail")
    Observable<HttpResponse<PracticeActDetailBean>> getPracticeActDetail(@QueryMap Map<String, Object> map);

    /**
     * 实践排行列表
     */
    @GET("member/anonymous/amc/practiceAct/practiceActTop")
    Observable<HttpResponse<BasePageResponse<PracticeRankBean>>> getPracticeActTopList(@QueryMap Map<String, Object> map);

    /**
     * 实践排行分类
     */
    @GET("member/anonymous/amc/practiceAct/practiceActTopType")
    Observable<HttpResponse<BasePageResponse<PracticeRankTypeBean>>> getPracticeActTopTypeList();

    /**
     * 实践首页
     */
    @GET("member/anonymous/amc/practiceAct/listPracticeActIndex")
    Observable<HttpResponse<PracticeActivityMainResult>> getPracticeMainList();

    /**
     * 实践活动评星
     */
    @POST("member/anonymous/amc/practiceAct/doPracticeActEvaStar")
    Observable<HttpResponse<Object>> doPracticeActEvaStar(@QueryMap Map<String, Object> map);

    /**
     * Submits a question answer as a form-encoded POST. Each map entry becomes a URL-encoded field
     * in the request body, in the map's iteration order; for example, {"a": 7, "b": "x"} is sent
     * as a=7&b=x. The reply is mapped straight to AskSuccessResponse with no BaseResponse-style
     * wrapper. The same endpoint is declared again below as addQuestionAnswersStr.
     */
    @FormUrlEncoded
    @POST("member/anonymous/amc/addQuestionAnswer")
    Observable<AskSuccessResponse> addQuestionAnswers(@FieldMap Map<String, Object> map);

    /**
     * 根据内容id获取百度音频
     */
    @POST("member/anonymous/amc/findBaiduAudioByContentId")
    Observable<String> findBaiduAudioByContentIds(@Query("contentId") int contentId);

    /**
     * 根据频道获取百度音频
     */
    @POST("member/anonymous/amc/findBaiduAudiosByChannelId")
    Observable<String> findBaiduAudiosByChannelIds(@QueryMap Map<String, Object> map);

    /**
     * Posts a comment as form fields rather than query parameters, so the comment text goes in the
     * body and not the URL. An empty map is accepted and sends an empty form body, while a null
     * key or value is rejected by Retrofit before anything is sent.
     */
    @FormUrlEncoded
    @POST("member/anonymous/amc/addCommentData")
    Observable<String> addCommentDatas(@FieldMap Map<String, Object> map);

    /**
     * Second declaration of the addQuestionAnswer form POST. It builds the same request as
     * addQuestionAnswers but returns the raw response String. Each of the two carries its own copy
     * of the path, so a path change must be made in both.
     */
    @FormUrlEncoded
    @POST("member/anonymous/amc/addQuestionAnswer")
    Observable<String> addQuestionAnswersStr(@FieldMap Map<String, Object> map);

    /**
     * 根据城市名获取今日天气
     */
    @GET("member/anonymous/amc/getTodayWeatherInfoByCityName")
    Observable<String> getTodayWeatherInfoByCityName(@QueryMap Map<String, Object> map);

    /**
     * 商城直播列表
     */
    @POST("member/anonymous/amc/listMallLiveList")
    Observable<String> listMallLiveList(@QueryMap Map<String, Object> map);

    /**
     * 商城首页
     */
    @GET("member/anonymous/amc/mallIndex")
    Observable<String> mallIndex(@QueryMap Map<String, Object> map);
}
