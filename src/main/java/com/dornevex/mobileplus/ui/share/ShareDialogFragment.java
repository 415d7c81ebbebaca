/*
 * Shows a dialog of share targets for one Shareable item and routes each click to a channel: a
 * news-card screen, QQ through the Tencent SDK, Sina Weibo through a Umeng ShareAction, or WeChat
 * chat and Moments through WeChatUtil, while the text-size and copy-link entries post a
 * NewsDetialEvent on the default EventBus instead. The content constructors run init, which sets
 * the layout, creates the Tencent instance, reads stored Weibo data and binds the views, before
 * the typeShare flag adjusts visibility. Each share channel first requests a score through
 * ShareHandler and logs the share to SensorsUtilDataAPP. WeChat and Weibo then load the share
 * image asynchronously and send from the loader callback, falling back to a bundled logo or to
 * text only. QQ results return through BaseUiListener, which posts to myHandler so the outcome is
 * toasted using the static resource field.
 */
package com.dornevex.mobileplus.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Shareable;
import com.dornevex.mobileplus.bean.SinaWeiBo;
import com.dornevex.mobileplus.ui.handler.ShareHandler;
import com.dornevex.mobileplus.ui.news.NewsDetialEvent;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.bean.SinaShareKeeper;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShareDialogFragment extends Dialog implements View.OnClickListener, ImageLoaderInterface {

    private Context context;
    private Activity activity;
    private LinearLayout shareCard; //新闻卡片
    private LinearLayout share_weixin; //微信好友
    private LinearLayout share_weixinpy;//朋友圈
    private LinearLayout share_sinaweibo;//新浪微博
    private LinearLayout share_qq;//QQ
    private LinearLayout change_text_size;//调整字体
    private LinearLayout copy_link;//复制连接
    /**
     * The item being shared; every channel reads its title, subtitle, image and URL from here, and
     * QQ, Weibo and the news card read it without a null check.
     */
    private Shareable shareable;
    /**
     * Created in init and used only by onShareToQQ.
     */
    private Tencent mTencent;
    private LinearLayout share_more;
    private Button cancel;
    private ProgressDialog dialog;
    /**
     * Static so myHandler can read strings; it is assigned in init, so the handler's toasts depend
     * on an instance having run init first.
     */
    private static Resources resource;
    /**
     * Message codes sent by BaseUiListener to myHandler: success shows share_ok, failure shows
     * share_failure.
     */
    private static final int SHARE_RESULT_SUCESS = 1;
    private static final int SHARE_RESULT_FAILED = 2;
    private LinearLayout ll_different_share;
    /**
     * Not used by the dialog itself; it is handed to ShareHandler on every score request.
     */
    private CompositeDisposable mDisposable;
/**
 * The no-argument Handler binds to the Looper of the thread that builds the dialog, so QQ
 * callbacks toast on that thread; unknown message codes are ignored.
 */
Handler myHandler =new Handler(){
    @Override
    public void handleMessage(Message msg) {
       switch (msg.what){
           case SHARE_RESULT_SUCESS:
               ToastUtils.showToast(resource.getString(R.string.share_ok));
               break;
           case SHARE_RESULT_FAILED:
               ToastUtils.showToast(resource.getString(R.string.share_failure));
               break;
       }
    }
};
    /**
     * Singleton that init fills from SinaShareKeeper; it is set in the constructors before init
     * because init reads into it.
     */
    private SinaWeiBo sinaW;
    /**
     * Umeng callback for the Weibo share; it toasts success, failure or cancel and does nothing on
     * start.
     */
    UMShareListener shareUtilCallBack = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * Applies R.style.MyDialogStyle whatever themeResId is passed; used alone it does not call
     * init, so no views are bound.
     */
    public ShareDialogFragment(Context context, int themeResId) {
        super(context, R.style.MyDialogStyle);
    }

    public ShareDialogFragment(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException;
     * fields are assigned before init because init uses context, activity and sinaW.
     */
    public ShareDialogFragment(CompositeDisposable mDisposable, Context context, Shareable share) {
        this(context, 0);
        this.context = context;
        this.shareable = share;
        this.mDisposable = mDisposable;
        this.activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init();
    }

    /**
     * The typeShare branch must come after init, which binds the views. Value 1 shows
     * ll_different_share and leaves the card as the layout sets it, 2 hides both, and any other
     * value shows the card and hides ll_different_share.
     */
    public ShareDialogFragment(CompositeDisposable addDisposable, Context context, Shareable shareable, int typeShare) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        this.mDisposable = addDisposable;
        this.activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init();
        if (typeShare == 1) {
            ll_different_share.setVisibility(View.VISIBLE);
        } else
            if (typeShare == 2) {
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.GONE);
        } else {//默认分享方式
            shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据
     */
    private void init() {
        // requestWindowFeature has to run before setContentView, since Android rejects window
        // features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_share);
        // Stores the resources in the static field that myHandler reads for its toast strings.
        resource = context.getResources();
        //实例化分享组件
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        setCanceledOnTouchOutside(true);
        SinaShareKeeper sinaShareKeeper = new SinaShareKeeper(activity);
        // Loads the saved Weibo data into the shared sinaW singleton.
        sinaShareKeeper.readSina(sinaW);

        // Must follow setContentView, because findViewById searches the content just set.
        initView();

    }

    /**
     * Binds each view field and registers this dialog as its click listener; an id absent from
     * fragment_dialog_share yields null and the following setOnClickListener throws
     * NullPointerException.
     */
    private void initView() {
        shareCard = (LinearLayout) findViewById(R.id.share_card);
        share_weixin = (LinearLayout) findViewById(R.id.share_weixin);
        share_weixinpy = (LinearLayout) findViewById(R.id.share_weixinpy);
        share_sinaweibo = (LinearLayout) findViewById(R.id.share_sinaweibo);
        share_qq = (LinearLayout) findViewById(R.id.share_qq);
        change_text_size = (LinearLayout) findViewById(R.id.change_text_size);
        copy_link = (LinearLayout) findViewById(R.id.copy_link);
        share_more = (LinearLayout) findViewById(R.id.share_more);
        cancel = (Button) findViewById(R.id.close_dialog);

        shareCard.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this);
        share_more.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ll_different_share = findViewById(R.id.ll_different_share);

        ll_different_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids without a case do nothing.
        NewsDetialEvent event = null;

        switch (v.getId()) {

            case R.id.change_text_size://调整字体
                // Codes 1 (text size) and 2 (copy link) tell the EventBus subscriber which action
                // to take; the dialog closes right after posting.
                event = new NewsDetialEvent(1, "调整字体");
                EventBus.getDefault().post(event);
                dismiss();
                break;
            case R.id.close_dialog:
                dismiss();//关闭
                break;
            case R.id.copy_link:
                event = new NewsDetialEvent(2, "复制链接");
                EventBus.getDefault().post(event);
                dismiss();
                break;
            case R.id.share_card://新闻卡片
                // Only a Content item carries a publish time; other Shareable types pass an empty
                // string to the card.
                String dateTime = "";
                if (shareable instanceof Content) {
                    dateTime = ((Content) shareable).getPublishTime();
                }
                ShareCardBean shareCardBean = new ShareCardBean(shareable.getShareTitle(), shareable.getShareSubTitle(), dateTime, shareable.getShareImg(), shareable.getShareUrl());
                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, shareCardBean);
                dismiss();
                break;
            case R.id.share_qq://QQ
                onShareToQQ();
                dismiss();
                break;
            case R.id.share_sinaweibo://新浪微博
                // Unlike the other share cases, this one does not dismiss, so the dialog stays
                // open while the Weibo share runs.
                onShareToSinaWeibo();
                break;
            case R.id.share_weixin://微信
                onShareToWeiXin();
                dismiss();
                break;
            case R.id.share_weixinpy://朋友圈
                onShareToPengyouquan();
                dismiss();
                break;

        }
    }

    /**
     * 分享到QQ
     */
    public void onShareToQQ() {
        // Steps run in order: score request, bundle, QQ share, then analytics logging; the result
        // arrives later through BaseUiListener.
        loadAddScoreByShareContent(mDisposable);

        Bundle params = getShareBundle();
        mTencent.shareToQQ(activity, params, new BaseUiListener());
        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.valueOf(shareable.getContentType()), shareable.getId(), shareable.getYiwenId()), shareable.getShareTitle(), shareable.getSortName(), shareable.getShareUrl(), SHARE_MEDIA.QQ);
    }

    /**
     * Builds the QQ share parameters. req_type 1 is the share type passed to the SDK, a null or
     * empty summary becomes "", and a null or empty image URL is replaced by a fixed default
     * image; title and targetUrl are passed unchanged.
     */
    private Bundle getShareBundle() {
        //分享的参数
        Bundle params = new Bundle();
        params.putInt("req_type", 1);//分享类型
        params.putString("title", shareable.getShareTitle());//分享的标题
        String summary = shareable.getShareSubTitle();
        params.putString("summary", TextUtils.isEmpty(summary) ? "" : summary);//分享的内容摘要
        String imageUrl = shareable.getShareImg();
        params.putString("imageUrl", TextUtils.isEmpty(imageUrl) ? "http://share-img.example:8083/img/2023/03/03/14/a3fe848b971741939d97472ed3577361.jpg" : imageUrl);
        params.putString("targetUrl", shareable.getShareUrl());//这条分享消息被好友点击后的跳转URL。
        params.putString("appName", context.getString(R.string.app_name));//应用名称
        return params;
    }

    public void onShareToWeiXin() {
        // A null item returns silently, with no toast, score request or analytics.
        if (shareable == null) {
            return;
        }
        // Shown immediately because the share only happens after the image finishes loading.
        ToastUtils.showToast("加载中...");

        loadAddScoreByShareContent(mDisposable);

        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.valueOf(shareable.getContentType()), shareable.getId(), shareable.getYiwenId()), shareable.getShareTitle(), shareable.getSortName(), shareable.getShareUrl(), SHARE_MEDIA.WEIXIN);

        // imageLoader is the field inherited through ImageLoaderInterface; the share is sent from
        // the callback, so nothing reaches WeChat until loading ends.
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChat = new WeChatUtil(context);
                // A completed load can still deliver no bitmap, so the bundled share_logo is used
                // as the thumbnail instead.
                if (loadedImage == null) {
                    loadedImage = BitmapFactory.decodeResource(context
                            .getResources(), R.mipmap.share_logo); // 默认应用图标
                    Log.e("TAG", "loadedImage=" + loadedImage);
                }
                weChat.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                // On a failed load the share still goes ahead, with share_logo as the thumbnail.
                WeChatUtil weChat = new WeChatUtil(context);
                Bitmap loadedImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo); // 默认应用图标
                weChat.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), loadedImage);
            }
        });
    }

    /**
     * Same flow as onShareToWeiXin, but it sends to the Moments timeline scene and logs
     * WEIXIN_CIRCLE.
     */
    public void onShareToPengyouquan() {

        if (shareable == null) {
            return;
        }
        ToastUtils.showToast("加载中...");

        loadAddScoreByShareContent(mDisposable);

        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.valueOf(shareable.getContentType()), shareable.getId(), shareable.getYiwenId()), shareable.getShareTitle(), shareable.getSortName(), shareable.getShareUrl(), SHARE_MEDIA.WEIXIN_CIRCLE);

        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChat = new WeChatUtil(context);
                String description = shareable.getShareSubTitle();
                if (loadedImage == null) {
                    loadedImage = BitmapFactory.decodeResource(context
                            .getResources(), R.mipmap.share_logo); // 默认应用图标
                }
                weChat.shareToWXSceneTimeline(shareable.getShareTitle(), description, shareable.getShareUrl(), loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChat = new WeChatUtil(context);
                Bitmap loadedImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo); // 默认应用图标
                weChat.shareToWXSceneTimeline(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), loadedImage);
            }
        });
    }

    /**
     * Delegates to ShareHandler with the item's content type, id and title, handing over the
     * caller's disposable so the request can be disposed with it.
     */
    private void loadAddScoreByShareContent(CompositeDisposable addDisposable) {
        ShareHandler.loadAddScoreByShareContent(addDisposable, shareable.getContentType(), shareable.getId(), shareable.getShareTitle());
    }


    private void onShareToSinaWeibo() {
        // Created before the image load and captured by both callbacks, which finish configuring
        // and sending it.
        ShareAction shaAction = new ShareAction(activity);

        loadAddScoreByShareContent(mDisposable);

        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.valueOf(shareable.getContentType()), shareable.getId(), shareable.getYiwenId()), shareable.getShareTitle(), shareable.getSortName(), shareable.getShareUrl(), SHARE_MEDIA.SINA);

        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // The text is title, summary and URL joined by newlines; a null summary becomes ""
                // and a null title becomes the fixed app title. For example, title "A", null
                // subtitle and URL "u" give "A\n\nu".
                String summary = shareable.getShareSubTitle() == null ? "" : shareable.getShareSubTitle();
                String title = shareable.getShareTitle() == null ? "掌上资讯" : shareable.getShareTitle();
                String targetUrl = shareable.getShareUrl();
                String description = summary;
                // The image is attached only when a bitmap arrived; otherwise the same text is
                // shared without media.
                if (loadedImage != null) {
                    UMImage image = new UMImage(activity, loadedImage);

                    shaAction.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + description + "\n" + targetUrl).withMedia(image).setCallback(shareUtilCallBack).share();
                } else {
                    shaAction.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + description + "\n" + targetUrl).setCallback(shareUtilCallBack).share();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                // A failed load still shares the text, without an image.
                String summary = shareable.getShareSubTitle() == null ? "" : shareable.getShareSubTitle();
                String title = shareable.getShareTitle() == null ? "掌上资讯" : shareable.getShareTitle();
                shaAction.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + summary + "\n" + shareable.getShareUrl()).setCallback(shareUtilCallBack).share();
            }
        });


    }



    /**
     * Receives the QQ share result; completion and error each post one message to myHandler, while
     * cancel and warning produce no toast.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // The cast assumes the SDK returns a JSONObject; any other type throws
            // ClassCastException.
            JSONObject response = (JSONObject) o;
            doComplete(response);
        }

        /**
         * The response values are not read; any completion counts as success.
         */
        protected void doComplete(JSONObject values) {
            Message message = new Message();
            message.what = SHARE_RESULT_SUCESS;
            myHandler.sendMessage(message);

        };

        @Override
        public void onError(UiError e) {
            // The SDK error text is toasted inside a try, so a failure there still lets the
            // failure message below be sent, which gives the user two toasts.
            try {
                ToastUtils.showToast(e.errorMessage);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            Message message = new Message();
            message.what = SHARE_RESULT_FAILED;
            myHandler.sendMessage(message);
        }

        @Override
        public void onCancel() {}


        @Override
        public void onWarning(int warningCode) {

        }
    }

}
