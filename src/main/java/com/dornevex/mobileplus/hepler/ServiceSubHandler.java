/*
 * Subscribes or unsubscribes the current member from a service. isSubscribe picks the direction
 * from a state the caller already holds, then sends one request through BaseModel with the
 * serviceId, the memberId and a fixed nodeCode. Replies are parsed as JSON holding a code and a
 * text. Code 200 triggers the optional callback, with 1 after subscribing and 0 after
 * unsubscribing. The text is toasted whenever parsing succeeds. Each chain is added to the
 * caller's CompositeDisposable.
 */
package com.dornevex.mobileplus.hepler;

import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceSubHandler {

    public static void isSubscribe(CompositeDisposable disposable, int isSubscribe, int id,CallbackInterface1 callback) {
        // Only the value 1 leads to unsubscribing; 0 or any other value subscribes.
        if (isSubscribe==1){//取消订阅
            unSubscribeService(disposable, id,callback);
        }else {
            subscribeService(disposable, id,callback);
        }
    }

    //订阅服务
    public static void subscribeService(CompositeDisposable disposable,int id,CallbackInterface1 callback) {

        disposable.add(Observable.create((ObservableEmitter<Map<String,Object>> emitter) -> {
            // The map is filled inside create, so the member id is read when the chain is
            // subscribed.
            Map<String, Object> arr = new HashMap<>();
            arr.put("serviceId", id);
            arr.put("memberId", User.getInstance().getUserId());
            arr.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(arr);
            emitter.onComplete();
        }).flatMap((Map<String, Object> arr) -> {

            return BaseModel.instance().addServiceOptional(arr);

        }).compose(
                RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){

                    @Override
                    public void onNext(String object) {

                        try {
                            JSONObject jsonObject = new JSONObject(object);
                            // getInt and getString throw JSONException when code or text is
                            // missing. That exception is caught below, so such a reply only logs a
                            // stack trace, with no toast and no callback.
                            int code = jsonObject.getInt("code");
                            String text = jsonObject.getString("text");
                            // Only code 200 counts as success. For example, a reply with code 500
                            // just toasts its text.
                            if (code==200){
                                if (callback!=null){
                                    // Code 1 is the value isSubscribe treats as subscribed, so
                                    // passing it back makes the next toggle unsubscribe.
                                    callback.onComplete(true,1);
                                }
                                ToastUtils.showToast(text);
                            }else {
                                ToastUtils.showToast(text);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    //取消订阅
    public static void unSubscribeService(CompositeDisposable disposable,int id,CallbackInterface1 callback) {

        disposable.add(Observable.create((ObservableEmitter<Map<String,Object>> emitter) -> {
            Map<String, Object> arr = new HashMap<>();
            arr.put("serviceId", id);
            arr.put("memberId", User.getInstance().getUserId());
            arr.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(arr);
            emitter.onComplete();
        }).flatMap((Map<String, Object> arr) ->{
            return BaseModel.instance().deleteServiceOptional(arr);

        }).compose(
                RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){

                    @Override
                    public void onNext(String object) {

                        try {
                            JSONObject jsonObject = new JSONObject(object);
                            int code = jsonObject.getInt("code");
                            String text = jsonObject.getString("text");
                            if (code==200){
                                if (callback!=null){
                                    // Code 0 is a value isSubscribe treats as not subscribed, so
                                    // passing it back makes the next toggle subscribe.
                                    callback.onComplete(true,0);
                                }
                                ToastUtils.showToast(text);
                            }else {
                                ToastUtils.showToast(text);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

}
