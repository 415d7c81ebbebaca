/*
 * Wraps each remote call declared on BaseApi in a method that returns an RxJava Observable, so
 * callers use this one object instead of the request interface. Every method takes the same path:
 * get the shared RetrofitManager instance, ask it for a BaseApi implementation, call the matching
 * BaseApi method with the caller's arguments unchanged, and pass the resulting Observable through
 * compose with the transformer from RxSchedulers.applyObservableAsync. The class holds no state
 * besides its lazily created singleton, so its calls need no particular order and none depends on
 * another. Every method but getAnchorList emits the response as a String.
 */
package com.tj.tjbase.net;

import com.tj.tjbase.bean.AnchorListListBean;
import com.tj.tjbase.net.service.BaseApi;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.http.BaseOldResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Callers reach it only through instance(). The private constructor keeps it from being created
 * anywhere else, and because there are no instance fields, one shared object can serve every
 * thread.
 */
public class BaseModel {
    /**
     * Marked volatile so that a thread which reads a non-null value in the unlocked check in
     * instance() also sees the object fully constructed. Without it, the Java memory model would
     * let the double-checked locking below hand out a partly built instance.
     */
    private static volatile BaseModel mInstance = null;

    /**
     * Empty and private: nothing needs setting up, and outside code must go through instance().
     */
    private BaseModel() {
    }

    /**
     * Returns the same BaseModel on every call and creates it on first use.
     */
    public static BaseModel instance() {
        // This first check runs without a lock, so once the object exists later calls return it
        // without synchronizing.
        if (mInstance == null) {
            synchronized (BaseModel.class) {
                // The second check, inside the lock, is needed because two threads can both pass
                // the first check. Only the thread that enters the lock first creates the object;
                // the other then finds it set and skips creation.
                if (mInstance == null) {
                    mInstance = new BaseModel();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each wrapper asks RetrofitManager for a BaseApi implementation on every call and caches none
     * here; whether that object is reused is up to RetrofitManager. The method only builds and
     * returns the Observable and does not subscribe, so the caller must subscribe to get a result
     * and must handle any error the stream emits.
     */
    public Observable<String> getToken(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getTokens(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * The wrapper takes one parameter but sends two: type from the caller and a fixed string
     * literal. Every caller therefore sends the same second value, and only type varies between
     * calls.
     */
    public Observable<String> getAppThemeTotalStyles(String type) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getAppThemeTotalStyles(type, "YOUR_APP_ID")
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * The map goes to clickPlayCounts without any check or copy in this class. A null or empty map
     * reaches BaseApi as it is, and what happens next is decided there.
     */
    public Observable<String> clickPlayCount(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .clickPlayCounts(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Through most of this class the BaseApi method name is the wrapper name plus a trailing s, as
     * here. getAppThemeTotalStyles and every wrapper from addServiceOptional onward call a BaseApi
     * method of exactly the same name. Keep the pairing in mind when renaming either side.
     */
    public Observable<String> addUnifiedScore(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .addUnifiedScores(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * isSubscribe, subscribeSelfMedia and unSubscribeSelfMedia are independent requests. This
     * class tracks no subscription state between them, so any ordering, such as checking before
     * subscribing, is up to the caller.
     */
    public Observable<String> isSubscribe(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .isSubscribes(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> subscribeSelfMedia(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .subscribeSelfMedias(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> unSubscribeSelfMedia(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .unSubscribeSelfMedias(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * The matching checkAuthCode further down is a separate call. This class keeps nothing from
     * this request, so the caller must carry whatever the later check needs.
     */
    public Observable<String> getAuthCode(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getAuthCodes(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Paging or filter values, if the endpoint uses any, must already be in the map; this wrapper
     * adds no defaults.
     */
    public Observable<String> listActivity(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listActivitys(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getActivityById(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getActivityByIds(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getApplyStatus(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getApplyStatuss(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * The id is a primitive int, so callers cannot pass null. Zero or a negative value is
     * forwarded unchanged, with no range check here.
     */
    public Observable<String> getApplyMemberModelByActivityId(int activityId) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getApplyMemberModelByActivityIds(activityId)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> addApplyMember(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .addApplyMembers(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Any keys the endpoint needs must already be in the map. Nothing here checks that they are
     * present or fills them in.
     */
    public Observable<String> getApplyStatusByActivityIdAndPhone(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getApplyStatusByActivityIdAndPhones(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Takes an int id, as getApplyMemberModelByActivityId does, and passes it straight through.
     */
    public Observable<String> getApplyFormModelByActivityId(int activityId) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getApplyFormModelByActivityIds(activityId)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> addApplyForm(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .addApplyForms(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * getResourceUploadToken and getStreamUploadToken have the same shape but go to different
     * BaseApi methods. Each result arrives as a String, so the caller extracts whatever it needs
     * from it.
     */
    public Observable<String> getResourceUploadToken(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getResourceUploadTokens(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getStreamUploadToken(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getStreamUploadTokens(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> listApplyFormByActivityId(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listApplyFormByActivityIds(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * multiselectTopApplyForm and topApplyForm further down call two different BaseApi methods.
     * Choosing between them is left to the caller.
     */
    public Observable<String> multiselectTopApplyForm(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .multiselectTopApplyForms(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> findOneDrawRaffleById(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .findOneDrawRaffleByIds(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getDrawRaffleTimes(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getDrawRaffleTimess(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * The int id is forwarded unchanged, so the same zero and negative rule as the other int-id
     * wrappers applies.
     */
    public Observable<String> listAwardByDrawRaffleId(int drawRaffleId) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listAwardByDrawRaffleIds(drawRaffleId)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * doDrawRaffle is sent on its own. Nothing here calls getDrawRaffleChance or
     * getDrawRaffleTimes first, so the caller decides whether to query those before drawing.
     */
    public Observable<String> doDrawRaffle(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .doDrawRaffles(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getDrawRaffleChance(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getDrawRaffleChances(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> listDrawRaffle(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listDrawRaffles(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getApplyFormDetail(int applyFormId) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getApplyFormDetails(applyFormId)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> topApplyForm(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .topApplyForms(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> isSignIn(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .isSignIns(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * memberId is an int, so a member must be identified numerically here, while some other calls
     * take ids inside a map.
     */
    public Observable<String> listActivitiesByMemberId(int memberId) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listActivitiesByMemberIds(memberId)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> updateRegister(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .updateRegisters(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * mobilePhoneExist and boundMobilephone are separate requests. No result of the first is kept
     * or passed to the second by this class.
     */
    public Observable<String> mobilePhoneExist(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .mobilePhoneExists(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> boundMobilephone(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .boundMobilephones(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * The String argument goes through as given; this class does not replace a null type with a
     * default.
     */
    public Observable<String> getAnchorHome(String type) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getAnchorHomes(type)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getAnchorInfoById(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getAnchorInfoByIds(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getAnchorLiveInfoById(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getAnchorLiveInfoByIds(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getTextBarrageLogList(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getTextBarrageLogLists(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Like getAnchorHome, this takes one String and forwards it unchanged, with no map, so no
     * other parameters can be added here.
     */
    public Observable<String> getAnchorCategoryList(String mediaType) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getAnchorCategoryLists(mediaType)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getAnchorLiveList(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getAnchorLiveLists(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * The account id travels as a single int rather than in a map, so this wrapper cannot send any
     * other value with it.
     */
    public Observable<String> signAndScore(int accountId) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .signAndScores(accountId)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getScoreListByMemberId(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getScoreListByMemberIds(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> listCommodity(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listCommoditys(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * state is passed as a String rather than a number or enum, so any value the caller builds
     * reaches the request unchecked.
     */
    public Observable<String> getCommodityCate(String state) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getCommodityCates(state)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> listOrderFormByMemberId(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listOrderFormByMemberIds(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * getOrderFormDetailed, confirmTakeDelivery and getCommodityDetailed each take one int id and
     * forward it unchanged.
     */
    public Observable<String> getOrderFormDetailed(int id) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getOrderFormDetaileds(id)
                .compose(RxSchedulers.applyObservableAsync());
    }


    public Observable<String> confirmTakeDelivery(int orderFormId) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .confirmTakeDeliverys(orderFormId)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getCommodityDetailed(int id) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getCommodityDetaileds(id)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * memberId is an int here, while deleteAddress just below takes its id as a String. Callers
     * must convert to the type each wrapper expects.
     */
    public Observable<String> listAddress(int memberId) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listAddresss(memberId)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> deleteAddress(String id) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .deleteAddresss(id)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> updateDefaultAddress(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .updateDefaultAddresss(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * The add, update and default-address calls each send a map built by the caller. Nothing in
     * this class refreshes or caches the result of listAddress, so callers must request it again
     * to see their changes.
     */
    public Observable<String> updateAddress(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .updateAddresss(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> addAddress(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .addAddresss(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> addOrdserForm(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .addOrdserForms(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> listDiscloseChannelByCategoryCode(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listDiscloseChannelByCategoryCodes(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * listDiscloseMaterialByMemberId and listDiscloseMaterialByPublish share a signature but call
     * separate BaseApi methods. Which list is returned depends on the method chosen, not on the
     * map.
     */
    public Observable<String> listDiscloseMaterialByMemberId(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listDiscloseMaterialByMemberIds(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> listDiscloseMaterialByPublish(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listDiscloseMaterialByPublishs(params)
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * This is the only wrapper taking two parameters. The token is given to addDiscloseMaterials
     * as its own second argument rather than inside the map, and both are forwarded unchecked.
     */
    public Observable<String> addDiscloseMaterial(Map<String, Object> bodyParams, String token) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .addDiscloseMaterials(bodyParams, token)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Runs independently of getAuthCode. This class keeps no code or session from that call, so
     * everything the check needs must be in the map.
     */
    public Observable<String> checkAuthCode(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .checkAuthCodes(map)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getDiscloseMaterialInfo(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getDiscloseMaterialInfos(map)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> listCommentByContentIdAndContentType(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listCommentByContentIdAndContentTypes(map)
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * addorUpdateAnchorLive, deleteAnchorLive, startAnchorLive and stopAnchorLive each send a
     * separate request. No live state is tracked here, so a stop without an earlier start, or a
     * repeated start, is not prevented by this class.
     */
    public Observable<String> addorUpdateAnchorLive(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .addorUpdateAnchorLives(map)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> deleteAnchorLive(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .deleteAnchorLives(map)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> startAnchorLive(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .startAnchorLives(map)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> stopAnchorLive(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .stopAnchorLives(map)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getTopCountLogList(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getTopCountLogLists(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * anchorLiveId is a primitive int and is forwarded unchanged, with no range check.
     */
    public Observable<String> getViewPeopleByAnchorLiveId(int anchorLiveId) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getViewPeopleByAnchorLiveIds(anchorLiveId)
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * This is the only wrapper whose stream carries a typed BaseOldResponse holding a
     * CommomResultList of AnchorListListBean instead of a String. The same applyObservableAsync
     * transformer is composed in here, so it works for this element type as well as for String.
     */
    public Observable<BaseOldResponse<CommomResultList<AnchorListListBean>>> getAnchorList(Map<String, Object> bodyParams) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getAnchorLists(bodyParams)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * subjectId is a String, like deleteAddress's id, while most single-id wrappers here take an
     * int.
     */
    public Observable<String> listSelfMediaMessagesLabel(String subjectId) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listSelfMediaMessagesLabels(subjectId)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> listSelfMediaMessages(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listSelfMediaMessagess(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * This class caches no list, so results from listSelfMediaMessages show a saved message only
     * if the caller fetches them again after this stream finishes.
     */
    public Observable<String> saveSelfMediaMessages(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .saveSelfMediaMessagess(params)
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * 投票相关
     */
    public Observable<String> validateHasBallotOrNotByMember(Map<String, Object> params) {
        // addBallotData below does not call this first, so any check before voting has to be made
        // by the caller.
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .validateHasBallotOrNotByMembers(params)
                .compose(RxSchedulers.applyObservableAsync());
    }


    //某一个投票
    public Observable<String> ballotDetailed(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .ballotDetaileds(params)
                .compose(RxSchedulers.applyObservableAsync());
    }


    //添加投票
    public Observable<String> addBallotData(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .addBallotDatas(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    //投票列表
    public Observable<String> listBallot(Map<String, Object> params) {
        // listBallot and listBallots at the end of the class both send params to
        // BaseApi.listBallots, so they yield the same kind of result.
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listBallots(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 业务流程选填项
     */
    public Observable<String> addServiceOptional(Map<String, Object> params) {
        // addServiceOptional and deleteServiceOptional are separate requests. This class does not
        // keep what was added, so a delete needs its identifying values put in the map again by
        // the caller.
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .addServiceOptional(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> deleteServiceOptional(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .deleteServiceOptional(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Only the caller's map is sent. Like the other wrappers, the result is a String the caller
     * has to interpret.
     */
    public Observable<String> getVersionMode(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getVersionMode(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> queryMemberScoreRank(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .queryMemberScoreRank(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * getPrepayInfo and cancelOrderForm are unrelated calls here. Nothing links a prepay request
     * to an order or cancels one automatically.
     */
    public Observable<String> getPrepayInfo(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getPrepayInfo(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> cancelOrderForm(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .cancelOrderForm(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * memberId is forwarded as an int, as in listAddress and listActivitiesByMemberId.
     */
    public Observable<String> getMemberScoreBymemberId(int memberId) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .getMemberScoreBymemberId(memberId)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Takes the order id as an int, as getOrderFormDetailed does. The String result still has to
     * be read by the caller.
     */
    public Observable<String> validateOrderState(int id) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .validateOrderState(id)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> queryMemberOrgByMobile(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .queryMemberOrgByMobile(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * queryMemberOrgByMobile and this method reach different BaseApi endpoints. Any paging values
     * the latter needs must be in the map.
     */
    public Observable<String> findMemberOrgsPageByMobile(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .findMemberOrgsPageByMobile(params)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Same call as listBallot above: both forward params to BaseApi.listBallots, so the two
     * wrappers can be used interchangeably.
     */
    public Observable<String> listBallots(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .getNetReq(BaseApi.class)
                .listBallots(params)
                .compose(RxSchedulers.applyObservableAsync());
    }


}
