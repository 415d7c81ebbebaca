/*
 * Validates a phone, fires the code request and throttles the button in one object. send puts the
 * shared counter at 60, disables the button and posts the first tick; each tick lowers the counter
 * once a second on the main thread. stop cancels any pending tick and restores the button. It runs
 * when the count reaches zero, when the server refuses the request, or when the request fails. The
 * countdown starts before the answer arrives, so the button is already disabled while the request
 * is in flight.
 */
package com.dornevex.mobileplus.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Result;
import com.dornevex.mobileplus.common.AppConfigKeep;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.utils.Utils;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * The "获取验证码" button of the login and password screens: checks the phone, asks the server to
 * send an SMS code (getAuthCode) and counts the button down for 60 s; a refused request frees the
 * button at once.
 */
class AuthCodeSender {

    /**
     * Length of the countdown in seconds, one tick per second.
     */
    private static final int SECONDS = 60;

    private final BaseActivityByDust activity;
    private final TextView button;
    /**
     * Bound to the main looper, so each tick updates the button on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds remaining: set by send and lowered by each tick.
     */
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Trace: send shows (60); the tick after 1 s shows (59); the tick at 59 s shows (1);
            // the next tick reaches 0 and calls stop, so the button is blocked for 60 s.
            left--;
            if (left > 0) {
                button.setText("(" + left + ")秒后重新获取");
                handler.postDelayed(this, 1000);
            } else {
                stop();
            }
        }
    };

    AuthCodeSender(BaseActivityByDust activity, TextView button) {
        this.activity = activity;
        this.button = button;
    }

    /** Sends a code to phone, after the same checks as the other phone fields. */
    void send(String phone) {
        // An invalid phone returns here with a toast, before the button is touched or a request is
        // sent.
        if (TextUtils.isEmpty(phone)) {
            activity.showToast("请输入手机号");
            return;
        } else if (!Utils.isAllMobileNumber(phone)) {
            activity.showToast("手机号码格式不正确");
            return;
        }
        left = SECONDS;
        button.setText("(" + left + ")秒后重新获取");
        button.setEnabled(false);
        // The first tick is posted 1 s later, so (60) stays on screen for a full second.
        handler.postDelayed(tick, 1000);
        Map<String, Object> map = new HashMap<>();
        map.put("mobilephone", phone);
        map.put("nodeCode", AppConfigKeep.getNodeCode());
        // Added to the activity's composite disposable, so the subscription is tied to that
        // activity.
        activity.getComPositeDisposable().add(BaseModel.instance().getAuthCode(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Result result = JsonParser.getResult(s);
                        // On success the countdown keeps running until it ends.
                        if (result.isSuccess()) {
                            activity.showToast("发送成功");
                        } else {
                            activity.showToast(result.getMsg());
                            // A refused request frees the button at once, so the user can retry
                            // without waiting.
                            stop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base error handling and frees the button as a refusal
                        // does.
                        stop();
                    }
                }));
    }

    /** Ends the countdown and frees the button. */
    void stop() {
        // Removing callbacks when no tick is pending does nothing, so stop can be called at any
        // time.
        handler.removeCallbacks(tick);
        button.setText("重新获取验证码");
        button.setEnabled(true);
    }
}
