/*
 * Asks the server whether the signed-in member earns a raffle chance for a piece of content, then
 * acts on the answer. Parameters are built when the chain is subscribed and sent through
 * BaseModel.getDrawRaffleChance. The JSON reply is read for a result code, a raffle form and a
 * message. With a callback, the caller gets (granted, form). Without one, a granted chance opens a
 * dialog whose confirm button opens the raffle as lottery content.
 */
package com.dornevex.mobileplus.ui.handler;

import android.content.Context;
import android.text.TextUtils;

import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询摇奖机会处理类
 */

public class ShakeChanceHandler {

    public static void getDrawRaffleChance(CompositeDisposable mDisposable, final Context context,
                                           final int drawRaffleId, final int contentId,
                                           final int contentType, final CallbackInterface1 callback) {
        // The try covers only building and subscribing the chain; failures during the request or
        // inside onNext arrive through the subscriber, not this catch.
        try {
            mDisposable.add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                    Map<String, Object> params = new HashMap<>();
                    params.put("drawRaffleId", drawRaffleId);
                    params.put("contentId", contentId);
                    params.put("contentType", contentType);
                    // The member id is read when the chain is subscribed, not when the method is
                    // called.
                    params.put("memberId", User.getInstance().getUserId());
                    emitter.onNext(params);
                    emitter.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<? extends String>>() {

                @Override
                public ObservableSource<? extends String> apply(Map<String, Object> params) throws Exception {
                    return BaseModel.instance().getDrawRaffleChance(params);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String value) {
                            super.onNext(value);
                            String code = JsonParser.getResultCode(value);
                            final String daffleForm = JsonParser.getResultDaffleForm(value);
                            // Only the exact code "1" grants a chance; the emptiness check keeps a
                            // null code away from equals.
                            if (!TextUtils.isEmpty(code) && code.equals("1")) {
                                if (callback != null) {
                                    // The raffle form arrives as a string and is parsed here; an
                                    // empty or non-numeric value makes Integer.parseInt throw
                                    // NumberFormatException.
                                    callback.onComplete(true, Integer.parseInt(daffleForm));
                                } else {
                                    // With no callback, the result is shown to the user directly
                                    // instead of being returned.
                                    OpenHandler.openObtainRaffleDialog(context, new ObtainRaffleDialog.OnClickPositiveListener() {
                                        @Override
                                        public void onClickPositive() {
                                            // Built only when the user confirms, so the form is
                                            // parsed at that point; lottery_type 2 and
                                            // drawRaffleId as the id identify the raffle to open.
                                            Content content = new Content();
                                            content.setRaffleForm(Integer.parseInt(daffleForm));
                                            content.setType(Content.Type.LOTTERY);
                                            content.setLottery_type(2);
                                            content.setId(drawRaffleId);
                                            OpenHandler.openContent(context, content);
                                        }
                                    });
                                }

                            } else {
                                // The server's message is shown only when it is present; a
                                // callback then gets (false, 0).
                                String msg = JsonParser.getResultMessage(value);
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showToast(msg);
                                }
                                if (callback != null) {
                                    callback.onComplete(false, 0);
                                }

                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            // Request failures also report (false, 0) to a callback, but show
                            // nothing when there is none.
                            super.onError(t);
                            if (callback != null) {
                                callback.onComplete(false, 0);
                            }
                        }
                    }));

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
