/*
 * Chains up to two server calls, and each is added to the caller's CompositeDisposable so it ends
 * with it. isSubscribe is the only public entry, and its answer picks unSubscribe or subscribe.
 * Every request is built by params(id) from the same three values. Only a success reaches done,
 * which calls back and broadcasts the new state. A failed subscribe or unsubscribe shows the
 * server message but never calls the callback, so this code never passes isSuccess false.
 */
package com.tj.tjbase.function.handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Toggles the member's subscription to a self-media account: asks the server whether it is
 * subscribed, then unsubscribes or subscribes. A change reports 1 (subscribed) or 2
 * (unsubscribed) to the callback, posts a MediaSubMessageEvent and shows the server's message.
 */
public class MediaSubHandler {

    public static void isSubscribe(CompositeDisposable disposable, int id, CallbackInterfaceMediaSub callback) {
        disposable.add(BaseModel.instance().isSubscribe(params(id))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // Success here means the member already subscribes, so this tap
                        // unsubscribes. Any other answer leads to subscribe, including a body
                        // getResult cannot parse, since it then reports false.
                        if (BaseJsonParser.getResult(json).isSuccess()) {
                            unSubscribe(disposable, id, callback);
                        } else {
                            subscribe(disposable, id, callback);
                        }
                    }
                }));
    }

    private static void subscribe(CompositeDisposable disposable, int id, CallbackInterfaceMediaSub callback) {
        disposable.add(BaseModel.instance().subscribeSelfMedia(params(id))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        Result result = BaseJsonParser.getResult(json);
                        if (result.isSuccess()) {
                            // Points (code dy) are requested only after the server confirms the
                            // subscription, and addUnifiedScore itself sends nothing for a guest.
                            BaseApi.addUnifiedScore(disposable, "dy", 0, 0, "", "订阅");
                            done(callback, 1);
                        }
                        ToastUtils.showToast(result.getMsg());
                    }
                }));
    }

    private static void unSubscribe(CompositeDisposable disposable, int id, CallbackInterfaceMediaSub callback) {
        disposable.add(BaseModel.instance().unSubscribeSelfMedia(params(id))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        Result result = BaseJsonParser.getResult(json);
                        ToastUtils.showToast(result.getMsg());
                        if (result.isSuccess()) {
                            done(callback, 2);
                        }
                    }
                }));
    }

    /**
     * state is 1 after subscribe and 2 after unsubscribe. The event is posted even when callback
     * is null, so observers of REFRESH_MEDIA_SUB_STATE are told either way.
     */
    private static void done(CallbackInterfaceMediaSub callback, int state) {
        if (callback != null) {
            callback.onComplete(true, state);
        }
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(state));
    }

    private static Map<String, Object> params(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // userId is read each time a request is built, so the check and the toggle both use the
        // member logged in at that moment.
        map.put("userId", User.getInstance().getUserId());
        map.put("nodeCode", ConfigKeep.getNodeCode());
        return map;
    }
}
