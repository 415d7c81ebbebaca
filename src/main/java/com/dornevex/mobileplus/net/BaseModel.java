/*
 * Gives the app one shared object through which it issues its remote requests.
 * BaseModel.instance() creates that object lazily and returns the same one from then on. Each
 * method gets a service interface from AppRetrofitProxy: getBaseApi() in every case except the
 * area list, which uses getBaseHost(). It forwards its arguments to the matching service method
 * and applies the same RxSchedulers.applyObservableAsync() transformer before returning the
 * Observable. Results arrive either as a raw String body or as a typed wrapper such as
 * BaseResponse, BaseOldResponse, HttpResponse or AreaListResponse, and several endpoints have a
 * String variant and a typed variant side by side. The only state is the singleton reference;
 * three subscription methods read the login state from User to choose between member and anonymous
 * endpoints.
 */
package com.dornevex.mobileplus.net;

import com.dornevex.mobileplus.bean.AreaListBean;
import com.dornevex.mobileplus.bean.AreaListResponse;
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
import com.dornevex.mobileplus.ui.study.bean.TiDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.CategoryDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.CategoryTabBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaListDataBean;
import com.mvp.library.net.HttpResponse;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.rxjava.http.BasePageResponse;
import com.tj.tjbase.rxjava.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.QueryMap;

/**
 * Keeps no fields other than the singleton reference, so all callers can share the one instance
 * and each request's data travels only in its arguments.
 */
public class BaseModel {
    /**
     * 单例
     *
     * @return instance
     */
    public static BaseModel instance() {
        // First check without locking: once mInstance is set, later calls return it without ever
        // entering the synchronized block, so the common path costs no lock.
        if (mInstance == null) {
            // Locking on the class object means that two threads which both saw null cannot each
            // construct an instance.
            synchronized (BaseModel.class) {
                // Second check inside the lock: a thread that waited here while another thread
                // created the instance finds it non-null and skips construction.
                if (mInstance == null) {
                    mInstance = new BaseModel();
                }
            }
        }
        // Every call after the first returns the same object, whichever thread created it.
        return mInstance;
    }

    /**
     * volatile makes the write in instance() visible to other threads and keeps them from seeing a
     * reference to a partly constructed object, which the unlocked first check depends on;
     * declaring it below instance() makes no difference in Java.
     */
    private static volatile BaseModel mInstance;

    /**
     * Private, so instance() is the only way to get the object, and at most one exists per class
     * loader.
     */
    private BaseModel() {
        super();
    }

    public Observable<String> getUserInfo(String access_token) {
        // Builds a bearer-scheme value by putting the word Bearer and a space before the raw
        // token, so a token abc reaches getUserInfos as Bearer abc; a null token becomes the text
        // Bearer null through string concatenation rather than being rejected.
        return AppRetrofitProxy.getBaseApi().getUserInfos("Bearer " + access_token).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Passes logoutId straight through and, unlike most methods here, returns a typed
     * BaseResponse<String> instead of the raw body.
     */
    public Observable<BaseResponse<String>> logout(String logoutId) {
        return AppRetrofitProxy.getBaseApi().logouts(logoutId).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Takes no arguments, so nothing in this method names the account the request applies to.
     */
    public Observable<String> accountCancel() {
        return AppRetrofitProxy.getBaseApi().accountCancel().compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Chooses between the member and the anonymous subscription list from the login flag read when
     * this method runs; the branch is fixed when the Observable is built, so a stream built before
     * login and subscribed after it still uses the anonymous endpoint.
     */
    public Observable<String> getListSubscribe(String channelId) {
        if (User.getInstance().isLogined()) {
            // Both branches send the same fixed app-id literal, the channelId and the flag true;
            // only the service method differs.
            return AppRetrofitProxy.getBaseApi().getListMemberSubscribes("APP_ID_PLACEHOLDER", channelId, true).compose(RxSchedulers.applyObservableAsync());

        } else {
            // Taken whenever User.getInstance().isLogined() returns false at call time.
            return AppRetrofitProxy.getBaseApi().getListAnonymousSubscribes("APP_ID_PLACEHOLDER", channelId, true).compose(RxSchedulers.applyObservableAsync());

        }
    }


    /**
     * Forwards the query map unchanged and adds no keys or defaults, so the caller must put every
     * parameter the endpoint needs into the map; the service method name carries a trailing s.
     */
    public Observable<String> getListContentByColumn(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getListContentByColumns((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Same map-in, String-out pass-through, mapped to the service method of the same name.
     */
    public Observable<String> listMallLiveList(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listMallLiveList((map)).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> findSpecialOuterLinkContentList(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().findSpecialOuterLinkContentList((map)).compose(RxSchedulers.applyObservableAsync());
    }



    /**
     * getProgramVideoMaterialIndexInfo and getProgramVideoMaterialPage below are independent
     * requests with separate maps; nothing here links them, so any id they share must go into both
     * maps.
     */
    public Observable<String> getProgramVideoMaterialIndexInfo(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getProgramVideoMaterialIndexInfo((map)).compose(RxSchedulers.applyObservableAsync());
    }


    public Observable<String> getProgramVideoMaterialPage(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getProgramVideoMaterialPage((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Same pass-through pattern; the raw String body is left to the caller to parse.
     */
    public Observable<String> getTwoSessionsTopicIndex(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getTwoSessionsTopicIndex((map)).compose(RxSchedulers.applyObservableAsync());
    }
    /**
     * Adds no parent id of its own; the caller's map must already hold it under the key the
     * service method expects.
     */
    public Observable<String> getChildrenByParentId(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getChildrenByParentId((map)).compose(RxSchedulers.applyObservableAsync());
    }


    public Observable<String> listHomeContentByColumn(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listHomeContentByColumn((map)).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getSelfMediaAndContentByService(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getSelfMediaAndContentByService((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Forwards to getCustomizationService with the map untouched.
     */
    public Observable<String> getCustomizationService(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getCustomizationService((map)).compose(RxSchedulers.applyObservableAsync());
    }



    /**
     * getImageTextContentById and getImageTextContentOthersById each start their own request from
     * their own map; any order between the two is up to the caller.
     */
    public Observable<String> getImageTextContentById(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getImageTextContentByIds((map)).compose(RxSchedulers.applyObservableAsync());
    }




    public Observable<String> getImageTextContentOthersById(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getImageTextContentOthersByIds((map)).compose(RxSchedulers.applyObservableAsync());
    }


    public Observable<String> addHistoryRecord(@QueryMap Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().addHistoryRecords((map)).compose(RxSchedulers.applyObservableAsync());
    }



    /**
     * Map forwarded to finishStudys; the String result is not inspected here.
     */
    public Observable<String> finishStudy(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().finishStudys((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Takes a single parent comment id string instead of a map and forwards it to
     * listCommentByCommentIds.
     */
    public Observable<String> getListCommentByCommentIds(String parentCommentId) {
        return AppRetrofitProxy.getBaseApi().listCommentByCommentIds(parentCommentId).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Forwards to addBallotDatas; compare validateHasBallotOrNotByMember further down, which is a
     * separate request.
     */
    public Observable<String> addBallotData(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().addBallotDatas((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * No parameters; the String body is returned as is for the caller to parse.
     */
    public Observable<String> getAppFunButtonConfigNew() {
        return AppRetrofitProxy.getBaseApi().getAppFunButtonConfigNews().compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getDirectContentInfoByChannelId(@QueryMap Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getDirectContentInfoByChannelId((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * getFloatAd takes no arguments, while getStartAdHb below sends the fixed app-id literal, so
     * neither needs input from the caller.
     */
    public Observable<String> getFloatAd() {
        return AppRetrofitProxy.getBaseApi().getFloatAds().compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getStartAdHb() {
        return AppRetrofitProxy.getBaseApi().getStartAdHbs("APP_ID_PLACEHOLDER").compose(RxSchedulers.applyObservableAsync());
    }



    /**
     * The result is typed as BaseOldResponse<MediaListDataBean> rather than a String, so callers
     * receive the wrapper object instead of text.
     */
    public Observable<BaseOldResponse<MediaListDataBean>> listAllSelfMediaRecommend(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listAllSelfMediaRecommends((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * findSelfMediaContentRecommend and findSelfMediaContentRecommend1 call two different service
     * methods (the second ends in 1) and differ in result type, String here and
     * BaseOldResponse<ContentDataBean> below; choose by how the caller reads the result.
     */
    public Observable<String> findSelfMediaContentRecommend(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().findSelfMediaContentRecommends((map)).compose(RxSchedulers.applyObservableAsync());
    }


    public Observable<BaseOldResponse<ContentDataBean>> findSelfMediaContentRecommend1(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().findSelfMediaContentRecommends1((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Unlike its neighbours, takes parenId and length as separate arguments and forwards both in
     * that order to getSelfMediaCategorys; the parentheses around parenId only group it.
     */
    public Observable<BaseOldResponse<CategoryDataBean>> getSelfMediaCategory(String parenId, int length) {
        return AppRetrofitProxy.getBaseApi().getSelfMediaCategorys((parenId), length).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Typed like listAllSelfMediaRecommend: the caller gets BaseOldResponse<MediaListDataBean>.
     */
    public Observable<BaseOldResponse<MediaListDataBean>> searchSelfMedia(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().searchSelfMedias((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * getSelfMediaFreChannel returns the raw String, while getSelfMediaFreChannel1 below returns
     * BaseOldResponse<MediaDetialsDataBean>; each calls its own service method.
     */
    public Observable<String> getSelfMediaFreChannel(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getSelfMediaFreChannels((map)).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<BaseOldResponse<MediaDetialsDataBean>> getSelfMediaFreChannel1(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getSelfMediaFreChannels1((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Map passed unchanged to findContentPageByFreChannelIds.
     */
    public Observable<String> findContentPageByFreChannelId(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().findContentPageByFreChannelIds((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Three versions exist: this one and listSelfMediaFreChannelV2 return
     * BaseOldResponse<MediaListDataBean>, while listSelfMediaFreChannel1 returns a String, and
     * each reaches a different service method.
     */
    public Observable<BaseOldResponse<MediaListDataBean>> listSelfMediaFreChannel(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listSelfMediaFreChannels((map)).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> listSelfMediaFreChannel1(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listSelfMediaFreChannels1((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * 我订阅的所有自媒体列表
     */
    public Observable<BaseOldResponse<MediaListDataBean>> getMySubscribeSelfMedia(Map<String, Object> map) {
        // Forwards to getMySubscribeSelfMedias and yields the typed
        // BaseOldResponse<MediaListDataBean>.
        return AppRetrofitProxy.getBaseApi().getMySubscribeSelfMedias((map)).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> findMySelfMedioAndSelfMedioContent(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().findMySelfMedioAndSelfMedioContents((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * getAtlasContentById and getVideoContentById share the map-in, String-out shape but call
     * separate service methods.
     */
    public Observable<String> getAtlasContentById(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getAtlasContentByIds((map)).compose(RxSchedulers.applyObservableAsync());
    }


    public Observable<String> getVideoContentById(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getVideoContentByIds((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Map forwarded to getLiveroomInfos.
     */
    public Observable<String> getLiveroomInfo(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getLiveroomInfos((map)).compose(RxSchedulers.applyObservableAsync());
    }




    /**
     * Takes the live room id as an int; a caller holding the id as text must parse it before
     * calling.
     */
    public Observable<String> getRewardLogByliveroomId(int liveroomid) {
        return AppRetrofitProxy.getBaseApi().getRewardLogByliveroomIds(liveroomid).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * addFlowersLog and addDonationLog below are separate map-based requests with String results.
     */
    public Observable<String> addFlowersLog(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().addFlowersLogs((map)).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> addDonationLog(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().addDonationLogs((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Map forwarded to addCommentDatas.
     */
    public Observable<String> addCommentData(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().addCommentDatas((map)).compose(RxSchedulers.applyObservableAsync());
    }



    public Observable<String> listGuestReviewByLiveroomidAndSpeechId(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listGuestReviewByLiveroomidAndSpeechIds((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Service method shares this method's name exactly, with no trailing s.
     */
    public Observable<String> getLiveRoomPrograms(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getLiveRoomPrograms((map)).compose(RxSchedulers.applyObservableAsync());
    }
    /**
     * Takes the guest id as an int and forwards it alone.
     */
    public Observable<String> getGuestInfoByGuestid(int guestId) {
        return AppRetrofitProxy.getBaseApi().getGuestInfoByGuestids(guestId).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * newListCommentByContentIdAndType and listCommentByContentIdAndType further down take the
     * same kind of map but reach different service methods, newListCommentByContentIdAndTypes and
     * listCommentByContentIdAndTypes.
     */
    public Observable<String> newListCommentByContentIdAndType(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().newListCommentByContentIdAndTypes((map)).compose(RxSchedulers.applyObservableAsync());
    }



    /**
     * Forwards the single string argument first unchanged; this class gives it no meaning.
     */
    public Observable<String> addTopDataComment(String first) {
        return AppRetrofitProxy.getBaseApi().addTopDataComments(first).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 直播视频模块数据
     */
    public Observable<String> getVideoModulePageListForHb(Map<String, Object> map) {
        // Map forwarded as is to getVideoModulePageListForHbs.
        return AppRetrofitProxy.getBaseApi().getVideoModulePageListForHbs(map).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> findUserLikesByContentIdAndMemberOrDeviceId(Map<String, ?> map) {
        // Accepts Map<String, ?> so callers can pass maps with narrower value types, for example
        // Map<String, String>; the cast to Map<String, Object> is unchecked and, because generics
        // are erased, does no check at run time.
        return AppRetrofitProxy.getBaseApi().findUserLikesByContentIdAndMemberOrDeviceIds((Map<String, Object>) map).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * addTopDataByContent and deleteTopDataByContent below take the same wildcard map and cast it
     * the same way; they are separate requests, so the caller picks the one that matches the
     * current state.
     */
    public Observable<String> addTopDataByContent(Map<String, ?> map) {
        return AppRetrofitProxy.getBaseApi().addTopDataByContents((Map<String, Object>) map).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> deleteTopDataByContent(Map<String, ?> map) {
        return AppRetrofitProxy.getBaseApi().deleteTopDataByContents((Map<String, Object>) map).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 全文收听
     */
    public Observable<String> findBaiduAudioByContentId(int contentId) {
        // Takes the content id as an int, unlike findBaiduAudiosByChannelId below, which takes a
        // map.
        return AppRetrofitProxy.getBaseApi().findBaiduAudioByContentIds(contentId).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> findBaiduAudiosByChannelId(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().findBaiduAudiosByChannelIds(map).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * addMemberCollect and cancelMemberCollect below are mirror requests with the same map shape;
     * the caller decides which one to send.
     */
    public Observable<String> addMemberCollect(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().addMemberCollects(map).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> cancelMemberCollect(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().cancelMemberCollects(map).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Map forwarded to listActivitys.
     */
    public Observable<String> listActivity(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listActivitys(map).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Same unchecked wildcard-to-Object cast as the top-data methods before the map reaches
     * getSigntimes.
     */
    public Observable<String> getSigntime(Map<String, ?> map) {
        return AppRetrofitProxy.getBaseApi().getSigntimes((Map<String, Object>) map).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Sends only the int id.
     */
    public Observable<String> sign(int id) {
        return AppRetrofitProxy.getBaseApi().signs(id).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Map forwarded to countUserMessageByAfters; the String body is left to the caller to parse.
     */
    public Observable<String> countUserMessageByAfter(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().countUserMessageByAfters(map).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> listMemberCollect(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listMemberCollects(map).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Forwards the int memberId alone; deleteSelfMassageByMassageId below instead takes a single
     * message id.
     */
    public Observable<String> deleteAllSelfMassageByMemberId(int memberId) {
        return AppRetrofitProxy.getBaseApi().deleteAllSelfMassageByMemberIds(memberId).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> findSelfMassageListByMemberId(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().findSelfMassageListByMemberIds(map).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> deleteSelfMassageByMassageId(int massageId) {
        return AppRetrofitProxy.getBaseApi().deleteSelfMassageByMassageIds(massageId).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> contentPushList(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().contentPushLists(map).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * getHistoryRecord, deleteHistoryRecord and deleteHistoryRecordByUserId each send their own
     * map to a separate service method.
     */
    public Observable<String> getHistoryRecord(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getHistoryRecords(map).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> deleteHistoryRecord(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().deleteHistoryRecords(map).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> deleteHistoryRecordByUserId(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().deleteHistoryRecordByUserIds(map).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getHotContentList(Map<String, Object> map) {
        // The public name differs from the service method: this forwards to
        // findLatestContentPages, which is the method to look up when tracing this request.
        return AppRetrofitProxy.getBaseApi().findLatestContentPages(map).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * No arguments; String result.
     */
    public Observable<String> findAllAtlasPictureListHb() {
        return AppRetrofitProxy.getBaseApi().findAllAtlasPictureListHbs().compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Map forwarded to getOuterLinkByIds.
     */
    public Observable<String> getOuterLinkById(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getOuterLinkByIds((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Map forwarded to listAwardLogsByMemberIds.
     */
    public Observable<String> listAwardLogsByMemberId(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listAwardLogsByMemberIds(map).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> listSelfReleasedComments(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listSelfReleasedCommentss(map).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Map forwarded to respondToMyCommentss.
     */
    public Observable<String> respondToMyComments(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().respondToMyCommentss(map).compose(RxSchedulers.applyObservableAsync());
    }


    public Observable<AreaListResponse<AreaListBean>> getTotalAmcAreaList() {
        // Uses AppRetrofitProxy.getBaseHost() instead of getBaseApi(), so this request goes
        // through a different service interface from every other method here, and its result is
        // typed as AreaListResponse<AreaListBean>.
        return AppRetrofitProxy.getBaseHost().getTotalAmcAreaLists().compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Forwards the map unchanged to boundOrRemoveBoundOpenids.
     */
    public Observable<String> boundOrRemoveBoundOpenid(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().boundOrRemoveBoundOpenids((map)).compose(RxSchedulers.applyObservableAsync());
    }


    public Observable<String> listFreeMemberSubscribe(String channelId) {
        // Reads login state through the static User.isAlreadyLogined(), while getListSubscribe
        // uses User.getInstance().isLogined(); the two checks are separate calls, so review both
        // when changing how login is tracked.
        if (User.isAlreadyLogined()) {
            return AppRetrofitProxy.getBaseApi().listFreeMemberSubscribes(channelId).compose(RxSchedulers.applyObservableAsync());
        } else {
            return AppRetrofitProxy.getBaseApi().listFreeAnonymousSubscribes(channelId).compose(RxSchedulers.applyObservableAsync());
        }
    }

    public Observable<String> addMemberSubscribes(String channelId) {
        // Same login switch: members go to addMemberSubscribes and everyone else to
        // addAnonymousSubscribe, with only channelId sent in either case.
        if (User.isAlreadyLogined()) {
            return AppRetrofitProxy.getBaseApi().addMemberSubscribes(channelId).compose(RxSchedulers.applyObservableAsync());
        } else {
            return AppRetrofitProxy.getBaseApi().addAnonymousSubscribe(channelId).compose(RxSchedulers.applyObservableAsync());
        }
    }



    public Observable<String> listHotSearchWord(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listHotSearchWords((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * No arguments; returns the raw String body.
     */
    public Observable<String> getReqJsonParamsApiKey() {
        return AppRetrofitProxy.getBaseApi().getReqJsonParamsApiKeys().compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Map forwarded to searchContentTokens.
     */
    public Observable<String> searchContentToken(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().searchContentTokens((map)).compose(RxSchedulers.applyObservableAsync());
    }


    public Observable<String> getSpecialContentsForColumn(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getSpecialContentsForColumns((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Service method shares this method's name exactly.
     */
    public Observable<String> listSpecialContentsByContentClassifyId(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listSpecialContentsByContentClassifyId((map)).compose(RxSchedulers.applyObservableAsync());
    }


    public Observable<String> getSpecialContentById(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getSpecialContentByIds((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * validateHasBallotOrNotByMember and ballotDetailed below are independent requests; neither
     * waits for the other.
     */
    public Observable<String> validateHasBallotOrNotByMember(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().validateHasBallotOrNotByMembers(map).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> ballotDetailed(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().ballotDetaileds(map).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Map forwarded to getPlAdInfos.
     */
    public Observable<String> getPlAdInfo(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getPlAdInfos(map).compose(RxSchedulers.applyObservableAsync());

    }

    public Observable<String> getQuestionnaireDetail(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getQuestionnaireDetails(map).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Map forwarded to getCustomMemberFields.
     */
    public Observable<String> getCustomMemberFields(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getCustomMemberFields(map).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getAudionContentById(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getAudionContentByIds(map).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * doDrawRaffle, getDrawRaffleTimes and findOneDrawRaffleById take maps, while
     * listAwardByDrawRaffleId takes a bare int id; all four return String bodies.
     */
    public Observable<String> doDrawRaffle(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().doDrawRaffles(map).compose(RxSchedulers.applyObservableAsync());

    }

    public Observable<String> getDrawRaffleTimes(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getDrawRaffleTimess(map).compose(RxSchedulers.applyObservableAsync());

    }

    /**
     * Sends only the int id.
     */
    public Observable<String> listAwardByDrawRaffleId(int id) {
        return AppRetrofitProxy.getBaseApi().listAwardByDrawRaffleIds(id).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> findOneDrawRaffleById(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().findOneDrawRaffleByIds(map).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Map forwarded to getDiscloseMaterialInfos.
     */
    public Observable<String> getDiscloseMaterialInfo(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getDiscloseMaterialInfos((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 回复详情
     */
    public Observable<BaseOldResponse<AnswerDetialDataBean>> getAnswerDetial(Map<String, Object> map) {
        // Returns BaseOldResponse<AnswerDetialDataBean>, typed instead of a String.
        return AppRetrofitProxy.getBaseApi().getAnswerDetials((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 回复教授分类列表
     */

    public Observable<BaseOldResponse<AnswerListDataBean>> listDiscloseChannelByCategoryCode(Map<String, Object> map) {
        // Forwards to listDiscloseChannelByCategoryCodes and yields
        // BaseOldResponse<AnswerListDataBean>.
        return AppRetrofitProxy.getBaseApi().listDiscloseChannelByCategoryCodes((map)).compose(RxSchedulers.applyObservableAsync());

    }

    /**
     * 回复教授文章列表
     */
    public Observable<BaseOldResponse<ProfessorDataBean>> getProfessorAnswerList(Map<String, Object> map) {
        // Forwards to getProfessorAnswerLists and yields BaseOldResponse<ProfessorDataBean>.
        return AppRetrofitProxy.getBaseApi().getProfessorAnswerLists((map)).compose(RxSchedulers.applyObservableAsync());

    }

    /**
     * No arguments; String result.
     */
    public Observable<String> getPopUpsAd() {
        return AppRetrofitProxy.getBaseApi().getPopUpsAds().compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * The payload type is List<MineStudyBean> inside BaseOldResponse, so callers get a list rather
     * than a single bean.
     */
    public Observable<BaseOldResponse<List<MineStudyBean>>> listStudyContent(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listStudyContents((map)).compose(RxSchedulers.applyObservableAsync());

    }

    /**
     * getQuestionnaireSubjects returns BaseOldResponse<TiDataBean>, while
     * getQuestionnaireSubjectssString below returns the same kind of request's body as a String
     * through its own service method.
     */
    public Observable<BaseOldResponse<TiDataBean>> getQuestionnaireSubjects(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getQuestionnaireSubjectss((map)).compose(RxSchedulers.applyObservableAsync());
    }
    public Observable<String> getQuestionnaireSubjectssString(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getQuestionnaireSubjectssString((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Map forwarded to getMainbodyList.
     */
    public Observable<String> getMainbodyList(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getMainbodyList((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * addQuestionAnswer yields AskSuccessResponse, while addQuestionAnswerString below calls
     * addQuestionAnswersStr and yields a String.
     */
    public Observable<AskSuccessResponse> addQuestionAnswer(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().addQuestionAnswers(map).compose(RxSchedulers.applyObservableAsync());
    }
    public Observable<String> addQuestionAnswerString(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().addQuestionAnswersStr(map).compose(RxSchedulers.applyObservableAsync());
    }



    public Observable<String> listCommentByContentIdAndType(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listCommentByContentIdAndTypes((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Returns BaseResponse<FloorServiceBean> rather than the older BaseOldResponse wrapper.
     */
    public Observable<BaseResponse<FloorServiceBean>> listServiceInfo(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listServiceInfo((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Takes the service id as an int and returns BaseResponse<FloorServiceDetailBean>.
     */
    public Observable<BaseResponse<FloorServiceDetailBean>> getServiceInfoDetail(int id) {
        return AppRetrofitProxy.getBaseApi().getServiceInfoDetail(id).compose(RxSchedulers.applyObservableAsync());
    }




    /**
     * getServiceHomeInfo and getAllServiceList below both yield
     * BaseResponse<List<AppFindServiceBean>> but call different service methods.
     */
    public Observable<BaseResponse<List<AppFindServiceBean>>> getServiceHomeInfo(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getServiceHomeInfo((map)).compose(RxSchedulers.applyObservableAsync());
    }




    public Observable<BaseResponse<List<AppFindServiceBean>>> getAllServiceList(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getAllServiceList((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * The payload is typed only as Object, so without casting callers can use just the
     * BaseResponse wrapper itself.
     */
    public Observable<BaseResponse<Object>> saveServiceOptional(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().saveServiceOptional((map)).compose(RxSchedulers.applyObservableAsync());
    }



    /**
     * getCommentById and saveFeedback below are map-based requests with String results.
     */
    public Observable<String> getCommentById(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getCommentById((map)).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> saveFeedback(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().saveFeedback((map)).compose(RxSchedulers.applyObservableAsync());
    }



    /**
     * Yields CodeSuccessResponse directly rather than a generic wrapper.
     */
    public Observable<CodeSuccessResponse> bindInviterInvitationCod(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().bindInviterInvitationCod((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Yields BaseOldResponse<InviteResultBean>.
     */
    public Observable<BaseOldResponse<InviteResultBean>> getInviteCodeInfo(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getInviteCodeInfo((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Map forwarded to getTodayWeatherInfoByCityName.
     */
    public Observable<String> getTodayWeatherInfoByCityName(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getTodayWeatherInfoByCityName((map)).compose(RxSchedulers.applyObservableAsync());
    }



    public Observable<String> getLiveRoomFloat(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getLiveRoomFloat((map)).compose(RxSchedulers.applyObservableAsync());
    }



    /**
     * listGuestReviewByLiveroomid differs from listGuestReviewByLiveroomidAndSpeechId further up;
     * each has its own service method and map.
     */
    public Observable<String> listGuestReviewByLiveroomid(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().listGuestReviewByLiveroomid((map)).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getAllProgramVideoMaterialDate(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getAllProgramVideoMaterialDate((map)).compose(RxSchedulers.applyObservableAsync());
    }



    /**
     * 实践活动主页
     */
    public Observable<HttpResponse<PracticeActivityMainResult>> getPracticeMainList() {
        // Uses the HttpResponse wrapper from the mvp library and takes no arguments.
        return AppRetrofitProxy.getBaseApi().getPracticeMainList().compose(RxSchedulers.applyObservableAsync());
    }



    /**
     * 实践活动列表
     */
    public Observable<HttpResponse<BasePageResponse<PracticeActivityBean>>> getPracticeActList(Map<String, Object> map) {
        // Nests two wrappers: a BasePageResponse of PracticeActivityBean inside HttpResponse.
        return AppRetrofitProxy.getBaseApi().getPracticeActList((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Map forwarded to getPracticeActDetail; typed HttpResponse<PracticeActDetailBean>.
     */
    public Observable<HttpResponse<PracticeActDetailBean>> getPracticeActDetail(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getPracticeActDetail((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * The payload is typed only as Object inside HttpResponse.
     */
    public Observable<HttpResponse<Object>> doPracticeActEvaStar(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().doPracticeActEvaStar((map)).compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Same nested page shape, here holding PracticeActivityElegantBean.
     */
    public Observable<HttpResponse<BasePageResponse<PracticeActivityElegantBean>>> getPracticeActContentList(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getPracticeActContentList((map)).compose(RxSchedulers.applyObservableAsync());
    }
    /**
     * Same nested page shape, here holding PracticeRankBean.
     */
    public Observable<HttpResponse<BasePageResponse<PracticeRankBean>>> getPracticeActTopList(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getPracticeActTopList((map)).compose(RxSchedulers.applyObservableAsync());
    }
    /**
     * No arguments; returns a page of PracticeRankTypeBean inside HttpResponse.
     */
    public Observable<HttpResponse<BasePageResponse<PracticeRankTypeBean>>> getPracticeActTopTypeList() {
        return AppRetrofitProxy.getBaseApi().getPracticeActTopTypeList().compose(RxSchedulers.applyObservableAsync());
    }



    /**
     * Map forwarded to getAppChannelByWhere.
     */
    public Observable<String> getAppChannelByWhere(Map<String, Object> map) {
        return AppRetrofitProxy.getBaseApi().getAppChannelByWhere((map)).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     *商城
     */
    public Observable<String> mallIndex(Map<String, Object> map) {
        // Map forwarded to mallIndex; String result.
        return AppRetrofitProxy.getBaseApi().mallIndex((map)).compose(RxSchedulers.applyObservableAsync());
    }


    public Observable<HttpResponse<BasePageResponse<CategoryTabBean>>> getSelfMediaCategoryListByParenId(Map<String, Object> map) {
        // Takes a map and returns a typed page of CategoryTabBean, unlike getSelfMediaCategory,
        // which takes parenId and length separately and returns BaseOldResponse.
        return AppRetrofitProxy.getBaseApi().getSelfMediaCategoryListByParenId(map).compose(RxSchedulers.applyObservableAsync());
    }



    public Observable<BaseOldResponse<MediaListDataBean>> listSelfMediaFreChannelV2(Map<String, Object> map) {
        // Yields the same BaseOldResponse<MediaListDataBean> type as listSelfMediaFreChannel but
        // calls listSelfMediaFreChannelV2.
        return AppRetrofitProxy.getBaseApi().listSelfMediaFreChannelV2((map)).compose(RxSchedulers.applyObservableAsync());
    }
}
