// Stand-in for the partner's CT fusion feed SDK (cn.com.gxrb.ct.sdk.fusion.Fusion, a Kotlin object with
// static entry points). The app hands over its hooks once with init(); feed loaders are kept per channel.
// The float window is an entry picture (system property "stub.fusion.float.image", loaded through
// IFusionInf.onImageLoad; a plain badge without it) that opens "stub.fusion.float.link" (default
// <server>fusion/float) through IFusionInf.onOpenUrl.
package cn.com.gxrb.ct.sdk.fusion;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gxrb.ct.sdk.fusion.model.Align;
import cn.com.gxrb.ct.sdk.fusion.model.FloatWindConf;
import cn.com.gxrb.ct.sdk.fusion.model.IFeedsAdapter;
import cn.com.gxrb.ct.sdk.fusion.model.IFusionInf;
import cn.com.gxrb.ct.sdk.fusion.model.ISdkFeedLoader;
import cn.com.gxrb.ct.sdk.fusion.model.Position;

import com.dornevex.mobileplus.R;
import com.tj.tjbase.common.Config;

import java.util.HashMap;
import java.util.Map;

public final class Fusion {
    static IFusionInf fusionInf;
    static IFeedsAdapter feedsAdapter;
    private static final Map<String, FeedLoader> LOADERS = new HashMap<>();
    private static View floatWindow;

    private Fusion() {
    }

    public static void init(Context context, IFusionInf inf, IFeedsAdapter adapter) {
        fusionInf = inf;
        feedsAdapter = adapter;
    }

    /** The loader of a channel (e.g. "智荐广西"); the same one for the same name. */
    public static synchronized ISdkFeedLoader getFeesLoader(String channel) {
        FeedLoader loader = LOADERS.get(channel);
        if (loader == null) {
            loader = new FeedLoader(channel);
            LOADERS.put(channel, loader);
        }
        return loader;
    }

    /** Shows the float window in host (or, if host is no ViewGroup, in its parent) as conf places it. */
    public static void configFloatWindow(View host, FloatWindConf conf) {
        closeFloatWindow();
        ViewParent parent = host instanceof ViewGroup ? (ViewGroup) host : host.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) parent;
        Context context = host.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout window = new FrameLayout(context);
        ImageView entry = new ImageView(context);
        entry.setScaleType(ImageView.ScaleType.FIT_CENTER);
        entry.setImageResource(R.drawable.stub_fusion_float);
        String image = System.getProperty("stub.fusion.float.image");
        if (image != null && fusionInf != null) {
            fusionInf.onImageLoad(entry, image, R.drawable.stub_fusion_float);
        }
        String link = System.getProperty("stub.fusion.float.link", Config.getServerUrl() + "fusion/float");
        entry.setOnClickListener(v -> {
            if (fusionInf != null) {
                fusionInf.onOpenUrl(FeedLoader.activityOf(v.getContext()), "", link);
            }
        });
        window.addView(entry, new FrameLayout.LayoutParams(conf.size, conf.size));
        if (conf.closable) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setOnClickListener(v -> closeFloatWindow());
            window.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        boolean right = conf.align instanceof Align.Right;
        int vertical = conf.position instanceof Position.Top ? Gravity.TOP
                : conf.position instanceof Position.Bottom ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, (right ? Gravity.END : Gravity.START) | vertical);
        int mx = (int) (conf.marginX * density);
        int my = (int) (conf.marginY * density);
        params.setMargins(mx, my, mx, my);
        window.setTranslationX((right ? 1 : -1) * conf.size * conf.hideRatio);
        if (container instanceof FrameLayout) {
            container.addView(window, params);
        } else {
            // other containers: keep the window's own size and place it with its margins only
            container.addView(window, new ViewGroup.MarginLayoutParams(params));
        }
        floatWindow = window;
    }

    public static void closeFloatWindow() {
        if (floatWindow != null && floatWindow.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatWindow.getParent()).removeView(floatWindow);
        }
        floatWindow = null;
    }
}
