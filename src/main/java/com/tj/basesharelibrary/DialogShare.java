/*
 * Shows a bottom share sheet, built in code from the given ShareEnum entries, and shares whatever
 * the last showDialog call stored. Each showDialog sets either the web-page fields or a bitmap and
 * clears the other. At click time, a non-null bitmap therefore means a picture share, and anything
 * else means a web share through UMShareUtil. The dialog is built on first show and then reused,
 * so its entries are fixed from that point on.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * The share sheet: a bottom dialog with one entry per ShareEnum given. A platform entry shares the
 * web page (title, summary, picture, link) or the picture given to showDialog; the news-card entry
 * goes to the callback's customMenu. The outcome reaches the ShareUtilCallBack.
 */
public class DialogShare {

    private final Activity activity;
    private final List<ShareEnum> menus;
    private final ShareUtilCallBack callBack;
    /**
     * Null until the first show, then built once and reused.
     */
    private Dialog dialog;

    private String title;
    private String content;
    private String imageUrl;
    private String url;
    private Bitmap bitmap;

    /** The default sheet: news card and every platform. */
    public DialogShare(Activity activity, ShareUtilCustomMeanCallBack callBack) {
        // Requires the custom-menu callback because the default list includes the news card, whose
        // tap goes only to customMenu.
        this(activity, ShareEnum.defaultMenus(), callBack);
    }

    public DialogShare(Activity activity, List<ShareEnum> menus, ShareUtilCallBack callBack) {
        this.activity = activity;
        this.menus = menus;
        this.callBack = callBack;
    }

    /** Shares a web page. */
    public void showDialog(String title, String content, String imageUrl, String url) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
        // Clearing the bitmap makes onItemClick choose the web-page share.
        this.bitmap = null;
        show();
    }

    /** Shares a picture (e.g. the rendered news card). */
    public void showDialog(String title, String content, Bitmap bitmap) {
        this.title = title;
        this.content = content;
        // Clearing the page fields and setting the bitmap makes onItemClick share the picture
        // instead.
        this.imageUrl = null;
        this.url = null;
        this.bitmap = bitmap;
        show();
    }

    /** Hands a returning platform screen's result to the share SDK. */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private void show() {
        // Does nothing when the Activity is null or finishing, so no dialog is attached to a
        // window that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = build();
        }
        dialog.show();
        // Gravity and full width are applied after every show, which pins the sheet across the
        // bottom edge of the screen.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private Dialog build() {
        Dialog d = new Dialog(activity);
        // No title bar is shown, and a touch outside the sheet dismisses it.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(true);
        float dp = activity.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * dp);
        root.setPadding(pad, pad, pad, pad);

        TextView head = new TextView(activity);
        head.setText("分享到");
        head.setTextColor(Color.DKGRAY);
        root.addView(head);

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Adds one entry per menu item, in list order: a label under a 44 dp round icon coloured
        // by iconColor. The row scrolls sideways when the entries are wider than the screen.
        for (ShareEnum item : menus) {
            TextView entry = new TextView(activity);
            entry.setText(item.getLabel());
            entry.setTextColor(Color.DKGRAY);
            entry.setTextSize(12);
            entry.setGravity(Gravity.CENTER);
            GradientDrawable icon = new GradientDrawable();
            icon.setShape(GradientDrawable.OVAL);
            icon.setColor(iconColor(item));
            icon.setSize((int) (44 * dp), (int) (44 * dp));
            entry.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            entry.setCompoundDrawablePadding((int) (6 * dp));
            entry.setPadding(pad / 2, pad, pad / 2, pad);
            entry.setTag(item);
            // The lambda captures the enum value itself, so the click does not rely on the view
            // tag.
            entry.setOnClickListener(v -> onItemClick(item));
            row.addView(entry);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        scroll.addView(row);
        root.addView(scroll);

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(Color.DKGRAY);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad / 2, 0, 0);
        // Cancel only dismisses the sheet; the callback is not told.
        cancel.setOnClickListener(v -> d.dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * dp)));

        d.setContentView(root);
        return d;
    }

    private void onItemClick(ShareEnum item) {
        // The sheet closes before any branch runs, including the branches that return early.
        dialog.dismiss();
        SHARE_MEDIA platform = item.getShareMedia();
        // A null platform marks a custom entry such as the news card. It reaches customMenu only
        // when the callback implements ShareUtilCustomMeanCallBack; otherwise the tap does
        // nothing.
        if (platform == null) {
            if (callBack instanceof ShareUtilCustomMeanCallBack) {
                ((ShareUtilCustomMeanCallBack) callBack).customMenu(item);
            }
            return;
        }
        // For a platform whose app is not installed, a toast names that app through appName and
        // nothing is shared.
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            ToastTools.showToast(activity, "未安装" + UMShareUtil.appName(platform) + "应用，无法使用该功能");
            return;
        }
        if (bitmap != null) {
            // The picture share sends the title as text ("" when null) with the bitmap as its
            // image. Its outcome goes through the same listener mapping as web shares.
            new ShareAction(activity).setPlatform(platform).withText(title == null ? "" : title)
                    .withMedia(new UMImage(activity, bitmap)).setCallback(UMShareUtil.listener(callBack)).share();
        } else {
            new UMShareUtil(callBack, activity, url, title, content, imageUrl).startShare(platform);
        }
    }

    private static int iconColor(ShareEnum item) {
        // Gives one icon colour to each platform group: the two WeChat entries, the two QQ
        // entries, and Weibo. The default covers the news card and any entry added later.
        switch (item) {
            case WECHAT:
            case WECHAT_CIRCLE:
                return 0xFF2BAD13;
            case QQ:
            case QZONE:
                return 0xFF1E9BEA;
            case SINA:
                return 0xFFE6162D;
            default:
                return 0xFFF08300;
        }
    }
}
