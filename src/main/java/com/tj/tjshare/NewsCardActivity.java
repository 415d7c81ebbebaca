/*
 * Builds a shareable news card screen from a ShareCardBean passed in the launching Intent, filling
 * a title, date, image, app icon, app name and a QR code made from the share URL. initEventAndData
 * binds the views and fills them once, and later clicks reuse the same ScrollView. Save and share
 * both snapshot that ScrollView into a bitmap through getBitmap, so the card must be laid out
 * before either button is used. The share dialog is created lazily, kept in a field and fed
 * activity results so its login flow can finish.
 */
package com.tj.tjshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles clicks for both the save and share buttons itself, so onClick tells them apart by view
 * id.
 */
public class NewsCardActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * Callers must put a Serializable ShareCardBean under this key; with no bean the screen keeps
     * its layout defaults.
     */
    public static final String INTENT_KEY_BEAN = "bean";
    private static final String TAG = NewsCardActivity.class.getSimpleName();
    private WrapToolbar wrapToolbar;
    private ShareCardBean cardBean;
    private ImageView iv_code, iv_icon, iv_big_img;
    private TextView tv_title, tv_date, saveImageTV, shareImage, appNameTV;
    private ScrollView shareView;
    private DialogShare dialogShare;

    /**
     * 获取要显示的布局文件
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_news_card_layout;
    }

    @Override
    protected void initEventAndData() {
        // May be null if the extra is missing; only the view filling below checks for that, while
        // sharing reads cardBean directly.
        cardBean = (ShareCardBean) getIntent().getSerializableExtra(INTENT_KEY_BEAN);

        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        shareView = (ScrollView) findViewById(R.id.view_share);
        iv_big_img = (ImageView) findViewById(R.id.iv_big_img);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_title = (TextView) findViewById(R.id.tv_title1);
        tv_date = (TextView) findViewById(R.id.tv_date);
        saveImageTV = findViewById(R.id.tv_save_image);
        shareImage = findViewById(R.id.tv_share_image);
        appNameTV = findViewById(R.id.tv_app_name);

        saveImageTV.setOnClickListener(this);
        shareImage.setOnClickListener(this);

        if (cardBean != null) {
            // Concatenating with an empty string turns a null app name into the text "null" rather
            // than throwing.
            appNameTV.setText("" + this.getAppName(mContext));
            tv_title.setText( TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle() );
            // Keeps only the text before the first space of the push time, so a value of the form
            // "day time" shows just the day part.
            tv_date.setText(!TextUtils.isEmpty(cardBean.getPushTime()) ?
                    cardBean.getPushTime().split(" ")[0] : "");

            // With no image URL the placeholder drawable itself is loaded, so the large image
            // never stays blank.
            if( TextUtils.isEmpty( cardBean.getShareImgUrl() )){
               Glide.with(iv_big_img.getContext())
                        .load(R.mipmap.common_default_round_bg)
                        .placeholder(R.mipmap.common_default_round_bg)
                        .into(iv_big_img);

            }else{
                Glide.with(iv_big_img.getContext())
                        .load(cardBean.getShareImgUrl())
                        .placeholder(R.mipmap.common_default_round_bg)
                        .into(iv_big_img);
            }

            final String codeurl = cardBean.getShareUrl();  // 这里是你要转成二维码的String字符串
            int width = iv_code.getWidth();
            int height = iv_code.getHeight();
            Log.e(TAG, "initEventAndData: width=" + width );
            Log.e(TAG, "initEventAndData: height=" + height );
            int measuredWidth = iv_code.getMeasuredWidth();
            int measuredHeight = iv_code.getMeasuredHeight();
            Log.e(TAG, "initEventAndData: measuredWidth=" + measuredWidth );
            Log.e(TAG, "initEventAndData: measuredHeight=" + measuredHeight );
            // The icon resource id comes from the shared TJBase instance and is decoded into a
            // bitmap here.
            int icon = TJBase.getInstance().getIcon( );
            Bitmap imagePath = BitmapFactory.decodeResource(getResources(), icon);
            iv_icon.setImageBitmap(imagePath);

            // Encodes the share URL as a QR code at a fixed 60 dp square, converted to pixels for
            // this screen's density, rather than at the ImageView's current size.
            Bitmap mBitmap = CodeUtils.createImage(codeurl,
                    DisplayUtil.dip2px(mContext, 60),
                    DisplayUtil.dip2px(mContext, 60),
                    null);
            iv_code.setImageBitmap(mBitmap);
        }
    }

    /*
获取应用名称
*/
    public String getAppName(Context pContext) {
        try {
            PackageManager pm = pContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pContext.getPackageName(), 0);
            // Resolves the label through its resource id, and any failure along the way falls
            // through to returning null.
            return   pContext.getResources().getString(pi.applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save_image) {
            //保存图片
            String fileName = createImagName();
            // Renders the whole card and saves it as a JPEG; the toast appears only when a file
            // comes back.
            File file = ImageUtils.save2Album(getBitmap(shareView), fileName,
                    Bitmap.CompressFormat.JPEG);
            if (file != null) {
                ToastUtils.showLongToast("图片已保存至" + file.getAbsolutePath());
            }
        }
        if (view.getId() == R.id.tv_share_image) {
            //分享图片
            showShareDialog();
        }
    }

    //创建图片名字
    private String createImagName() {
        // The name carries only year, month and day, so every save on the same day uses the same
        // base name.
        return "jmNews" + new SimpleDateFormat("yyyyMMdd")
                .format(new Date());
    }

    /**
     * Copies a view into a bitmap at its measured size (a ScrollView's content at its full size);
     * this needs the view to be measured first, because Bitmap.createBitmap rejects a width or
     * height of zero.
     */
    private Bitmap getBitmap(View view) {
        if (view instanceof ScrollView && ((ScrollView) view).getChildCount() > 0) {
            view = ((ScrollView) view).getChildAt(0);
        }
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        Log.d(TAG, "copyByCanvas: width=" + width + ",height=" + height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view's full content onto the bitmap, including the parts of the ScrollView
        // that are scrolled out of sight.
        view.draw(canvas);
        canvas.save();
        return bitmap;
    }

    private void showShareDialog() {
        // The dialog and its platform list are built only on the first share, and later taps reuse
        // the same instance and callback.
        if (dialogShare == null) {
            List<ShareEnum> iconStringList = new ArrayList<>();
            iconStringList.add(ShareEnum.QQ);
            iconStringList.add(ShareEnum.WECHAT);
            iconStringList.add(ShareEnum.WECHAT_CIRCLE);
            iconStringList.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, iconStringList, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA shareMedia) {
                    ToastUtils.showToast("分享成功");
                    //积分
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(),0,0,cardBean.getShareTitle());
                    SensorsUtilDataAPP.addAppShareLib("", cardBean.getShareTitle(),
                            "", cardBean.getShareUrl(), shareMedia);
                }

                @Override
                public void shareFailed() {
                    ToastUtils.showToast("分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastUtils.showToast("分享取消");
                }
            });
        }

        // The snapshot is taken again on every share, so it shows the card as it looks now.
        Bitmap bitmap = getBitmap(shareView);
        setEnableAdvertisement(false);
        dialogShare.showDialog(cardBean.getShareTitle(), cardBean.getShareContent(), bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the dialog's handler only once a share has been opened; before that,
        // results from other screens are ignored here.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
