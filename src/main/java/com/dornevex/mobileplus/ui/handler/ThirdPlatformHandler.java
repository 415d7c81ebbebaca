/*
 * Starts WeChat or QQ sign-in, for login or binding, through the platforms' own SDKs. For WeChat
 * it sends an authorization request whose state names the flow that started it. For QQ it logs out
 * any old session, logs in with iUiListener and stores the returned openid and token on the
 * Tencent instance. It then fetches the QQ profile and passes the openid and nickname to the
 * static bind. The callback given to login or bind stays in a field until that chain finishes, and
 * the hosting activity reaches the QQ listener through getIUiListener.
 */
package com.dornevex.mobileplus.ui.handler;

import android.util.Log;

import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.json.JSONException;
import org.xutils.x;

public class ThirdPlatformHandler {
    private CompositeDisposable mDisposable;
    private Callback callback;
    private static final String TAG = ThirdPlatformHandler.class.getSimpleName();


    public static void unbind(ThirdPlatform.PlatformType type, final Callback callback) {
        String openId = "";
        String userName = "";
        User user = User.getInstance();
        List<ThirdPlatform> bindThirdPlatforms = user.getBindThirdPlatforms();
        // A null list means the bound platforms are not loaded; the user is asked to log in again
        // and nothing else runs.
        if (bindThirdPlatforms == null) {
            ToastUtils.showToast("请重新登录后，再次尝试解除绑定");
            return;
        }
        // Takes the first non-null entry of the requested type; null entries are skipped.
        for (int i = 0; i < bindThirdPlatforms.size(); i++) {
            ThirdPlatform thirdPlatform = bindThirdPlatforms.get(i);
            if (thirdPlatform != null && thirdPlatform.getPlatformType() == type) {
                openId = thirdPlatform.getOpenid();
                userName = thirdPlatform.getNickname();
                break;
            }
        }

    }

    public static void bind(final String openid, final String nickName, final ThirdPlatform.PlatformType type, final Callback callback) {
        final User user = User.getInstance();
    }

    /**
     * Created anew by each qq() call and null until then, which getQQUserInfo checks before using
     * it.
     */
    private Tencent mTencent;

    public interface Callback {
        void onResultReturn(boolean result);
    }

    /**
     * Receives the QQ login result; the openid and token are saved before the profile request
     * because UserInfo is built from mTencent's token.
     */
    public IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object obj) {
            Log.e(TAG, "onComplete");
            JSONObject response = null;
            try {
                response = new JSONObject(obj.toString());
                String openid = response.getString("openid");
                String access_token = response.getString("access_token");
                String expires_in = response.getString("expires_in");
                // Stored on mTencent so that isSessionValid and getQQToken in getQQUserInfo see
                // this login.
                mTencent.setOpenId(openid);
                mTencent.setAccessToken(access_token, expires_in);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even when parsing failed; the session check in getQQUserInfo then decides
            // whether anything happens.
            getQQUserInfo();
        }

        @Override
        public void onError(UiError uiError) {
            Log.e(TAG, uiError.errorMessage);
            ToastUtils.showToast("QQ授权失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("取消QQ授权");
            Log.e(TAG, "取消QQ授权");
        }

        @Override
        public void onWarning(int i) {
        }
    };
    private BaseActivityByDust activity;

    public ThirdPlatformHandler(BaseActivityByDust activity) {
        this.activity = activity;
    }

    /**
     * Only WeChat and QQ are handled; other platforms return without calling the callback.
     */
    public void login(ThirdPlatform.PlatformType platformType, Callback callback) {
        this.callback = callback;
        switch (platformType) {
            case WeiXin:
                // The tag becomes the WeChat request state, so the response side can tell login
                // from binding; QQ has no such tag, and both flows call the same qq().
                weixin("tjuser_weixin_login");
                break;
            case QQ:
                qq();
                break;
            default:
                break;
        }
    }

    public void bind(ThirdPlatform.PlatformType platformType, Callback callback) {
        this.callback = callback;
        switch (platformType) {
            case WeiXin:
                weixin("weixin_bind");
                break;
            case QQ:
                qq();
                break;
            default:
                break;
        }
    }

    /**
     * Static and fire-and-forget: the WeChat result does not come back through this method or the
     * callback field.
     */
    private static void weixin(String from) {
        // IWXAPI 是第三方app和微信通信的openApi接口
        final IWXAPI api = WXAPIFactory.createWXAPI(x.app(), "YOUR_WX_APP_ID", true);
        // Without the WeChat app installed, nothing is sent and the user only sees a toast.
        boolean available = api.isWXAppInstalled();
        if (!available) {
            ToastUtils.showToast("请安装微信客户端");
            return;
        }
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");

        SendAuth.Req req = new SendAuth.Req();
        // 微信登录请使用用户信息接口(snsapi_userinfo)
        req.scope = "snsapi_userinfo";
        req.state = from;
        api.sendReq(req);
    }


    /**
     * Exposes the listener so the hosting activity can pass it to the Tencent SDK when the login
     * activity result returns.
     */
    public IUiListener getIUiListener() {
        return iUiListener;
    }

    private void qq() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
        // Logging out first forces a fresh authorization instead of reusing an earlier session.
        mTencent.logout(activity);
        mTencent.login(activity, "all", iUiListener);
    }

    private void getQQUserInfo() {
        Log.e(TAG, "getQQUserInfo: ");
        if (mTencent == null) {
            return;
        }
        // Without a valid session, for example after a failed token parse, the method returns
        // silently.
        if (mTencent.isSessionValid()) {
            activity.showProgressDialog("加载信息,请稍候...");
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                    // Error, cancel and complete each dismiss the progress dialog shown above.
                    activity.dismissProgressDialog();
                }

                @Override
                public void onComplete(final Object response) {
                    try {
                        activity.dismissProgressDialog();
                        JSONObject jsonResponse = new JSONObject(response.toString());
                        // A reply without a nickname counts as a failed login; otherwise the
                        // current openid and the nickname go to bind.
                        if (jsonResponse.has("nickname")) {
                            String openId = mTencent.getOpenId();
                            String name = jsonResponse.getString("nickname");
                            String figureurl_qq_2 = jsonResponse.getString("figureurl_qq_2");
                            String gender_type = jsonResponse.getString("gender");
                            bind(openId, name, ThirdPlatform.PlatformType.QQ, callback);
                        } else {
                            ToastUtils.showToast("登录失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("登录失败");
                    }
                }

                @Override
                public void onCancel() {
                    activity.dismissProgressDialog();
                }

                @Override
                public void onWarning(int arg0) {
                }
            };

            // Built from the token stored in onComplete; the reply arrives in listener.
            UserInfo info = new UserInfo(activity, mTencent.getQQToken());
            info.getUserInfo(listener);

        }
    }
}
