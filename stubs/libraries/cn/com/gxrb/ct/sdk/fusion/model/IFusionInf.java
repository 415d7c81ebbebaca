// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.model): the app's hooks the SDK calls back (user,
// sign-in, links, sharing, images, downloads, messages). Kotlin callbacks: invoke and ignore the returned Unit.
package cn.com.gxrb.ct.sdk.fusion.model;

import android.app.Activity;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IFusionInf {
    void onDownload(String url);

    /** The signed-in user, or null. */
    UserProfile onGetUserProfile();

    void onImageLoad(ImageView imageView, String url, int placeholder);

    void onLogin(Activity activity, Function1<? super Boolean, Unit> result);

    void onOpenUrl(Activity activity, String title, String url);

    /** result gets 0 shared, 1 cancelled, 2 app not installed, 4 failed. */
    void onShare(Activity activity, ShareInfo shareInfo, Function1<? super Integer, Unit> result);

    void onToast(String message);
}
