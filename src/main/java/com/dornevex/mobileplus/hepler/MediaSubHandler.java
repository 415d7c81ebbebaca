/*
 * Toggles the current user's subscription to a self-media account. isSubscribe first asks the
 * server for the current state, then chains into a subscribe or an unsubscribe request. Each
 * request builds a map of the id, the user's id and a fixed nodeCode, sends it through BaseModel,
 * and adds the chain to the caller's CompositeDisposable. On success, the optional callback
 * receives 1 after subscribing and 2 after unsubscribing. A MediaSubMessageEvent is also posted on
 * the REFRESH_MEDIA_SUB_STATE channel of LiveEventBus, and the server's message is shown as a
 * toast.
 */
package com.dornevex.mobileplus.hepler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class MediaSubHandler {

    //获取订阅状态并切换
    public static void isSubscribe(CompositeDisposable disposable, int id, CallbackInterface1 callback) {
        // The map is built inside create, so the user id is read when the chain is subscribed, not
        // when isSubscribe is called.
        disposable.add(Observable.create((ObservableEmitter<Map<String,Object>> emitter) -> {
            Map<String, Object> araMap = new HashMap<>();
            araMap.put("id", id);
            araMap.put("userId", User.getInstance().getUserId());
            araMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(araMap);
            emitter.onComplete();
        }).flatMap(araMap -> {
            return BaseModel.instance().isSubscribe(araMap);
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

            @Override
            public void onNext(String object) {
                // A reply that JsonParser.isSuccess accepts leads to unsubscribing. Any other
                // reply, including an error body, leads to subscribing.
                if (JsonParser.isSuccess(object)) {//取消订阅
                    // The follow-up request is added to the same disposable, so disposing it
                    // cancels either step.
                    unSubscribeSelfMedia(disposable, id, callback);
                } else {
                    subscribeSelfMedia(disposable, id, callback);
                }
            }
        }));
    }


    //订阅自媒体
    public static void subscribeSelfMedia(CompositeDisposable disposable, int id, CallbackInterface1 callback) {
        disposable.add(Observable.create((ObservableEmitter<Map<String,Object>> emitter) -> {
            Map<String,Object> araMap = new HashMap<>();
            araMap.put("id", id);
            araMap.put("userId", User.getInstance().getUserId());
            araMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(araMap);
            emitter.onComplete();
        }).flatMap((Map<String,Object> araMap)->{
            return BaseModel.instance().subscribeSelfMedia(araMap);

        }).compose(
                RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){

                    @Override
                    public void onNext(String object) {
                        if (JsonParser.isSuccess(object)) {
                            // Points are awarded only after a successful subscribe, and only for a
                            // logged-in user.
                            if (User.getInstance().isLogined()) {
                                //积分处理
                                BaseApi.addUnifiedScore(disposable, "dy", 0, 0, "", "订阅");
                            }
                            if (callback != null) {
                                callback.onComplete(true, 1);
                            }
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(id, 1));
                        }
                        // The server message is toasted whether or not the subscribe succeeded. It
                        // comes after the callback and the event.
                        ToastUtils.showToast(JsonParser.getResult(object).getMsg());
                    }
                }));
    }

    //取消订阅
    public static void unSubscribeSelfMedia(CompositeDisposable disposable, int id, CallbackInterface1 callback) {
        disposable.add(Observable.create((ObservableEmitter<Map<String,Object>> emitter) -> {
            Map<String,Object> araMap = new HashMap<>();
            araMap.put("id", id);
            araMap.put("userId", User.getInstance().getUserId());
            araMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(araMap);
            emitter.onComplete();
        }).flatMap((Map<String,Object> araMap)->{
            return BaseModel.instance().unSubscribeSelfMedia(araMap);

        }).compose(
                RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String object) {
                        // Here the message toast comes before the success handling, the reverse of
                        // the order in subscribeSelfMedia.
                        ToastUtils.showToast(JsonParser.getResult(object).getMsg());
                        if (JsonParser.isSuccess(object)) {
                            if (callback != null) {
                                callback.onComplete(true, 2);
                            }
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(id, 0));
                        }
                    }
                }));
    }
}
