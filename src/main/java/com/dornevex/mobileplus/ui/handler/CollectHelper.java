/*
 * Handles collecting content through the backend: it can query whether the current member or
 * device has collected an item, add or cancel a collection, and wire a collect button to a count
 * label. Each request builds its parameter map inside Observable.create and flatMaps it into a
 * BaseModel call. The request is added to the caller's CompositeDisposable, so the caller decides
 * when pending work is disposed. Results return through callback interfaces. A successful add or
 * cancel also posts EventCenter(1) on the default EventBus and records an analytics event.
 * easyCollection joins these steps: it shows the queried state once, then on each tap queries
 * again before it chooses to add or cancel.
 */
package com.dornevex.mobileplus.ui.handler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.CallbackInterface;
import com.dornevex.mobileplus.ui.base.CollectCallback;
import com.dornevex.mobileplus.ui.base.CollectStateCallback;
import com.dornevex.mobileplus.ui.base.ComZanStateCallback;
import com.dornevex.mobileplus.utils.DeviceUtils;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.eventbus.EventCenter;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class CollectHelper {

    /**
     * The server is queried once to draw the button right away. Each tap queries again rather than
     * trusting the icon on screen, so add or cancel is chosen from current server data.
     * comZanStateCallback may be null and receives every state that gets drawn.
     */
    public static void easyCollection(CompositeDisposable disposable,Context context,Content content, ImageView zanBtn, TextView numTV, ComZanStateCallback comZanStateCallback) {
        queryCollectionState(disposable,content, new CollectStateCallback() {
            @Override
            public void onComplete(boolean isQuerySuccess,boolean isTop, int topCount) {
                // A failed query arrives as (false, false, 0), which shows the normal icon and the
                // "收藏" label.
                updateTopDouYinView(topCount, zanBtn, numTV, isTop);
                if(comZanStateCallback!=null){
                    comZanStateCallback.onComplete(isTop,topCount);
                }
            }
        });
        zanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the query and the chosen request are in flight, so
                // a second tap cannot start a parallel request; the add and cancel completions
                // make it clickable again.
                zanBtn.setClickable(false);
                queryCollectionState(disposable,content, new CollectStateCallback() {
                    @Override
                    public void onComplete(boolean isQuerySuccess,boolean isTop, int topCount) {
                        // Cancel is chosen only when the query succeeded and reports the item as
                        // collected; a failed query, whatever flag it carries, leads to add.
                        if (isQuerySuccess && isTop) {
                            CollectHelper.cancelMemberCollectByContent(disposable,content, content.getFromFlag(), new CallbackInterface() {
                                @Override
                                public void onComplete(boolean success) {
                                    zanBtn.setClickable(true);
                                    // The count is adjusted locally instead of being fetched
                                    // again, so a count of 5 becomes 4 after a successful cancel.
                                    int newCount = success ? topCount - 1 : topCount;
                                    // When the cancel fails, !success is true, so the icon stays
                                    // in the collected state and the count stays at topCount.
                                    updateTopDouYinView(newCount, zanBtn, numTV, !success);
                                    if(comZanStateCallback!=null){
                                        comZanStateCallback.onComplete(!success,newCount);
                                    }
                                }
                            });
                        } else {
                            CollectHelper.addCollecteByContent(disposable,content, content.getFromFlag(), new CallbackInterface() {
                                @Override
                                public void onComplete(boolean success) {
                                    zanBtn.setClickable(true);
                                    // The count is adjusted locally, so a count of 5 becomes 6 after a successful add.
                                    int newCount = success ? topCount + 1 : topCount;
                                    // When the add fails, the state stays as the query reported
                                    // it; isTop can still be true here if the query response was
                                    // not a success but carried isCollect 1.
                                    boolean newTop = success || isTop;
                                    updateTopDouYinView(newCount, zanBtn, numTV, newTop);
                                    if(comZanStateCallback!=null){
                                        comZanStateCallback.onComplete(newTop,newCount);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 更新收藏计数和样式
     * @param count 计数值
     * @param top 收藏图标
     * @param num 计数文本
     * @param isTop true 表示已收藏，false表示未收藏
     */
    public static void updateTopDouYinView(int count, ImageView top, TextView num, boolean isTop) {
        // The icon reflects only isTop; the count is handled on its own below.
        if (isTop) {
            top.setImageResource(R.mipmap.icon_shortvideo_detail_collect_select);
        } else {
            top.setImageResource(R.mipmap.icon_shortvideo_detail_collect_normal);
        }

        if (count <= 0) {//计数不大于0时显示“收藏”文字
            num.setVisibility(View.VISIBLE);
            num.setText("收藏");
        } else {
            num.setVisibility(View.VISIBLE);
            // Counts are capped for display, so 1200 shows "999+", 999 shows "999", and 0 or less
            // shows "收藏".
            if (count > 999) {
                num.setText("999+");
            } else {
                num.setText(count + "");
            }
        }
    }

    /**
     * The branch is chosen from the collect flag stored on content and not from a server query: 1
     * leads to cancel, and any other value leads to add. collectCallback is called without a null
     * check, so it must not be null.
     */
    public static void collecteHandler(CompositeDisposable disposable,Content content,int isSpecial ,CollectCallback collectCallback) {
        if(content.getIsCollect() == 1) {
            cancelMemberCollectByContent(disposable,content, isSpecial, new CallbackInterface(){

                @Override
                public void onComplete(boolean success) {
                    collectCallback.oncancel(success);
                }
            });
        }else{
            addCollecteByContent(disposable,content, isSpecial, new CallbackInterface() {
                @Override
                public void onComplete(boolean success) {
                    collectCallback.onAdd(success);
                }
            });
        }
    }
    /**
     * This behaves like the overload above, except that the caller supplies the current collect
     * flag in place of content.getIsCollect().
     */
    public static void collecteHandler(CompositeDisposable disposable,Content content, int isCollect, int isSpecial ,CollectCallback collectCallback) {
        if(isCollect == 1) {
            cancelMemberCollectByContent(disposable,content, isSpecial, new CallbackInterface(){

                @Override
                public void onComplete(boolean success) {
                    collectCallback.oncancel(success);
                }
            });
        }else{
            addCollecteByContent(disposable,content, isSpecial, new CallbackInterface() {
                @Override
                public void onComplete(boolean success) {
                    collectCallback.onAdd(success);
                }
            });
        }
    }
    /**
     * 添加收藏
     * @param content
     * @param isSpecial
     * @param callback
     */
    private static void addCollecteByContent(CompositeDisposable disposable,Content content, int isSpecial, final CallbackInterface callback) {
        // The map is built at subscription time, so login state and the device id are read when
        // the request runs. memberId is added only for a logged-in user, and deviceId is always
        // sent. contentId comes from getContentId here, while the state query uses getRealId.
        disposable.add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("contentType", content.getContentType());
            params.put("contentId", content.getContentId());
            params.put("isSpecial", isSpecial);
            if (user.isLogined())
                params.put("memberId", user.getUserId());
            params.put("deviceId", DeviceUtils.getAndroidID());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().addMemberCollect(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        try {
                            // The response has to carry an int "suc" and a string "message"; any
                            // exception while reading them is caught below and reported to the
                            // callback as false.
                            JSONObject object = new JSONObject(result);
                            int isSuc = object.getInt("suc");
                            String message = object.getString("message");

                            if (isSuc == 1) {
                                EventBus.getDefault().post(new EventCenter(1));
                                // Score is added only for a logged-in member, under the code "sc"
                                // with the content's type, real id and title.
                                if (User.getInstance().isLogined()) {//登录的情况下增加积分
                                    BaseApi.addUnifiedScore(disposable,"sc", content.getContentType(), content.getRealId(), content.getTitle(), "收藏");
                                }
                                ToastUtils.showToast(message);
                                // The favor analytics event is built from the content's type, real
                                // id, translated-article id, title, share URL and column name.
                                if (content != null) {
                                    SensorsDataBean bean = new SensorsDataBean();
                                    bean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.valueOf(content.getContentType()), content.getRealId(), content.getYiwen_id()));
                                    bean.setName(content.getTitle());
                                    bean.setLink(content.getShareUrl());
                                    bean.setColumnName(content.getSortName());
                                    SensorsDataAPP.favorAPP(bean);
                                }
                            } else {
                                ToastUtils.showToast(message);
                            }

                            if(callback != null){
                                // The callback may be null; when present it gets true only when
                                // suc is 1, after the toast and side effects.
                                callback.onComplete(isSuc == 1?true:false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if(callback != null){
                                callback.onComplete(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, and the callback still
                        // receives false so callers can restore their UI.
                        super.onError(e);
                        if(callback != null){
                            callback.onComplete(false);
                        }
                    }
                }));
    }

    /**
     * 取消收藏
     * @param content
     * @param isSpecial
     * @param callback
     */
    public static void cancelMemberCollectByContent(CompositeDisposable disposable,Content content, int isSpecial, CallbackInterface callback) {
        // The parameters match those of addCollecteByContent, including getContentId for contentId
        // and deviceId sent even for logged-in members.
        disposable.add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("contentType", content.getContentType());
            params.put("contentId", content.getContentId());
            params.put("isSpecial", isSpecial);
            if (user.isLogined())
                params.put("memberId", user.getUserId());
            params.put("deviceId", DeviceUtils.getAndroidID());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().cancelMemberCollect(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            int isSuc = object.getInt("suc");
                            String message = object.getString("message");
                            // The server message is shown whatever the result, and the callback
                            // runs before the EventBus post and the unfavor analytics event.
                            ToastUtils.showToast(message);

                            if(callback != null){
                                callback.onComplete(isSuc == 1?true:false);
                            }

                            // The EventBus post and the unfavor event happen only when suc is 1.
                            if (content != null&&isSuc==1) {
                                EventBus.getDefault().post(new EventCenter(1));
                                SensorsDataBean bean = new SensorsDataBean();
                                bean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.valueOf(content.getContentType()), content.getRealId(), content.getYiwen_id()));
                                bean.setName(content.getTitle());
                                bean.setLink(content.getShareUrl());
                                bean.setColumnName(content.getSortName());
                                SensorsDataAPP.unFavorAPP(bean);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error reports false to the callback after the base handling.
                        super.onError(e);
                        if(callback != null){
                            callback.onComplete(false);
                        }
                    }
                }));
    }

    /**
     * query collecte state
     * @param disposable
     * @param content
     * @param collectStateCallback
     */
    public static void queryCollectionState(CompositeDisposable disposable,Content content, CollectStateCallback collectStateCallback) {
        // Unlike add and cancel, this request sends the real id as contentId, along with fromFlag
        // and collectFlag 1. It sends memberId when logged in and deviceId otherwise, never both.
        disposable.add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> params = new HashMap<>();
            params.put("contentType", content.getContentType());
            params.put("contentId", content.getRealId());
            params.put("fromFlag", content.getFromFlag());
            params.put("collectFlag", 1);
            if (User.getInstance().isLogined())
                params.put("memberId", User.getInstance().getUserId());
            else
                params.put("deviceId", DeviceUtils.getAndroidID());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().findUserLikesByContentIdAndMemberOrDeviceId(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            // isCollect and collectNum are read before the success check, so a
                            // non-success response still passes the server's flag and count, with
                            // isQuerySuccess set to false.
                            JSONObject object = JsonParser.filterData(s);
                            int isCollect = object.getInt("isCollect");
                            int collectNum = object.getInt("collectNum");

                            if(JsonParser.getResult(s).isSuccess()){
                                collectStateCallback.onComplete(true,isCollect == 1?true:false,collectNum);
                            }else{
                                collectStateCallback.onComplete(false,isCollect == 1?true:false,collectNum);
                            }
                        } catch (JSONException e) {
                            // A parse failure is reported as a failed query, as onError does.
                            e.printStackTrace();
                            collectStateCallback.onComplete(false,false,0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or upstream errors report (false, false, 0), which
                        // easyCollection draws as not collected and which sends a tap to add.
                        collectStateCallback.onComplete(false,false,0);
                    }
                }));
    }
}
