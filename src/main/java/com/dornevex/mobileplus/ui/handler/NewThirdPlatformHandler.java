/*
 * Binds or unbinds the signed-in member's WeChat, QQ or Weibo account in two stages. bind or
 * unbind stores the caller's callback and the action, then starts a platform authorization through
 * UMLoginUtil. When that authorization completes, authListener hands the returned data to a
 * per-platform reader. The reader pulls the openid and nickname and, depending on the stored
 * action, posts a bind or unbind request to the server. On state code 1 the cached User's list of
 * bound platforms is updated and the callback gets true; any other code gives false. Requests join
 * the CompositeDisposable passed in, so clearing it cancels pending calls.
 */
package com.dornevex.mobileplus.ui.handler;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.net.BaseModel;
import com.tj.basesharelibrary.UMLoginUtil;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class NewThirdPlatformHandler {

    /**
     * Set by the most recent bind or unbind call and read only when authorization completes, so a
     * second call before completion replaces the first caller's callback.
     */
    private Callback callback;
    /**
     * Static, so every instance shares it: the last bind or unbind call on any instance decides
     * which request the next completed authorization sends, and the same value goes to the server
     * as boundType.
     */
    private static int actionType;//1是绑定，0是解绑

    private AppCompatActivity activity;
    private CompositeDisposable mDisposable;

    public NewThirdPlatformHandler(AppCompatActivity activity, CompositeDisposable mDisposable) {
        this.activity = activity;
        this.mDisposable = mDisposable;
    }

    /**
     * Only starts authorization; the server request is sent later from authListener.onComplete. A
     * platform type other than the three listed does nothing, and the callback is never called.
     */
    public void bind(ThirdPlatform.PlatformType platformType, Callback callback) {
        this.callback = callback;
        actionType = 1;

        switch (platformType) {
            case WeiXin:
                UMLoginUtil.doLogin(activity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case QQ:
                UMLoginUtil.doLogin(activity, SHARE_MEDIA.QQ, authListener);
                break;
            case Weibo:
                UMLoginUtil.doLogin(activity, SHARE_MEDIA.SINA, authListener);
                break;
            default:
                break;
        }

    }

    /**
     * Unbinding also runs a full authorization, because the openid sent to the server comes from
     * the authorization result and not from stored data.
     */
    public void unbind(ThirdPlatform.PlatformType platformType, Callback callback) {
        this.callback = callback;
        actionType = 0;

        switch (platformType) {
            case WeiXin:
                UMLoginUtil.doLogin(activity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case QQ:
                UMLoginUtil.doLogin(activity, SHARE_MEDIA.QQ, authListener);
                break;
            case Weibo:
                UMLoginUtil.doLogin(activity, SHARE_MEDIA.SINA, authListener);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by bind and unbind; what happens on completion depends on actionType at that moment,
     * not on which method started the flow.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("UmengAuth:", "onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("UmengAuth:", "onComplete");
            // Each reader knows its platform's key for the account id; a platform not listed here
            // is ignored and the callback is not called.
            switch (platform) {
                case WEIXIN:
                    getWxUserInfo(data);
                    break;
                case QQ:
                    getQQUserInfo(data);
                    break;
                case SINA:
                    getWeiBoUserInfo(data);
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("UmengAuth:", "onError");
            // Failure and cancel only show a toast; the callback is not invoked, so a caller
            // waiting on it gets no result.
            ToastUtils.showToast("授权登录失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("UmengAuth:", "onCancel");
            ToastUtils.showToast("授权登录取消");
        }
    };

    /**
     * Parameters are assembled inside Observable.create, so the member id is read when the chain
     * is subscribed; flatMap then replaces them with the server call's reply.
     */
    private void doUnbind(String openid, String nickName, ThirdPlatform.PlatformType platformType, final Callback callback) {
        User user = User.getInstance();
        mDisposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("memberId", user.getUserId());
            params.put("openid", openid);
            params.put("nickName", nickName);
            // Fixed server codes: WeChat 1, QQ 2, Weibo 3, so unbinding QQ sends platformFlag=2.
            // Any other type sends no platformFlag.
            if (platformType == ThirdPlatform.PlatformType.Weibo) {
                params.put("platformFlag", 3);
            } else if (platformType == ThirdPlatform.PlatformType.QQ) {
                params.put("platformFlag", 2);
            } else if (platformType == ThirdPlatform.PlatformType.WeiXin) {
                params.put("platformFlag", 1);
            }
            // The lambda reads the static field when it runs, not when doUnbind was called.
            params.put("boundType", actionType);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().boundOrRemoveBoundOpenid(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String value) {
                        super.onNext(value);

                        // Only state code 1 counts as success; every other value is reported to
                        // the callback as false.
                        int stateCode = JsonParser.boundOrRemoveBoundOpenid(value);
                        if (stateCode == 1) {
                            ToastUtils.showToast("解绑成功");
                            // Drops the platform from the cached User so screens reading it agree
                            // with the server without a reload.
                            User.getInstance().removeBindThirdPlatform(platformType);
                            if (callback != null) {
                                callback.onResultReturn(true);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResultReturn(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (callback != null) {
                            callback.onResultReturn(false);
                        }
                    }
                }));

    }

    /**
     * Can also be called directly with a known openid; boundType then carries whatever value
     * actionType last held.
     */
    public void bind(String openid, String nickName, ThirdPlatform.PlatformType platformType, final Callback callback) {
        User user = User.getInstance();
        mDisposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("memberId", user.getUserId());
            params.put("openid", openid);
            params.put("nickName", nickName);

            // Unlike doUnbind, the platform code comes from
            // ThirdPlatform.PlatformType.convertLocalTypeToNet.
            int flag = ThirdPlatform.PlatformType.convertLocalTypeToNet(platformType);
            params.put("platformFlag", flag);
            params.put("boundType", actionType);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().boundOrRemoveBoundOpenid(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String value) {
                        super.onNext(value);

                        int stateCode = JsonParser.boundOrRemoveBoundOpenid(value);
                        if (stateCode == 1) {
                            ToastUtils.showToast("绑定成功");
                            // On success a ThirdPlatform built from the values just sent is added
                            // to the cached User, mirroring the server-side binding.
                            ThirdPlatform thirdPlatform = new ThirdPlatform();
                            thirdPlatform.setPlatformType(platformType);
                            thirdPlatform.setOpenid(openid);
                            thirdPlatform.setNickname(nickName);
                            user.addBindThirdPlatform(thirdPlatform);
                            if (callback != null) {
                                callback.onResultReturn(true);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResultReturn(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (callback != null) {
                            callback.onResultReturn(false);
                        }
                    }
                }));
    }

    /**
     * QQ and WeChat both report the id under openid; a missing key gives null, which is still
     * sent.
     */
    private void getQQUserInfo(Map<String, String> data) {
        String openid = data.get("openid");
        String nickname = data.get("screen_name");
        if (actionType == 1) {
            bind(openid, nickname, ThirdPlatform.PlatformType.QQ, callback);
        } else if (actionType == 0) {
            doUnbind(openid, nickname, ThirdPlatform.PlatformType.QQ, callback);
        }
    }

    private void getWxUserInfo(Map<String, String> data) {
        String openid = data.get("openid");
        String nickname = data.get("screen_name");
        if (actionType == 1) {
            bind(openid, nickname, ThirdPlatform.PlatformType.WeiXin, callback);
        } else if (actionType == 0) {
            doUnbind(openid, nickname, ThirdPlatform.PlatformType.WeiXin, callback);
        }
    }


    /**
     * Weibo returns its account id under uid, so it is read from there and sent as the openid
     * parameter.
     */
    public void getWeiBoUserInfo(Map<String, String> data) {
        String openid = data.get("uid");
        String nickname = data.get("screen_name");
        if (actionType == 1) {
            bind(openid, nickname, ThirdPlatform.PlatformType.Weibo, callback);
        } else if (actionType == 0) {
            doUnbind(openid, nickname, ThirdPlatform.PlatformType.Weibo, callback);
        }
    }

    /**
     * Receives true only after the server answers with state code 1.
     */
    public interface Callback {
        void onResultReturn(boolean result);
    }


}
