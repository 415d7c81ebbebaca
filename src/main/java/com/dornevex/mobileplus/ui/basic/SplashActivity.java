/*
 * Loads the theme and the start ad in parallel and leaves only when both are done. themeLoaded and
 * adDone record the two halves, and leaveWhenReady checks them together. Skipping, a tapped ad and
 * the countdown end all go through leave. The left flag makes that run once. A tapped target is
 * kept in a field and opened after MainActivity starts, so it appears above the main screen.
 */
package com.dornevex.mobileplus.ui.basic;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.base.ActivityLifecycleHelper;
import com.dornevex.mobileplus.bean.AdVideo;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjplayer.video.ad.AdVideoPlayer;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Launch screen. It loads the app theme (the main tabs come from it) and the start ad, shows the
 * ad (pictures or a video) with a countdown that can be skipped, then opens MainActivity, handing
 * on what a WeChat launch brought. Shown again after a return from the background, it only closes.
 */
public class SplashActivity extends AppCompatActivity {

    /** App code the theme and the start ad are configured under. */
    private static final String APP_CODE = "APP_ID_PLACEHOLDER";
    /** Seconds an ad without its own duration stays up. */
    private static final int DEFAULT_AD_SECONDS = 3;

    ProgressBar progressBar;
    LinearLayout daojishiLl;
    TextView daojishiMiaoshu;
    ConvenientBanner staticConvenientBanner;
    ConvenientBanner dynamicConvenientBanner;
    LinearLayout llCoverLayout;
    ImageView ivCenterIcon;
    AdVideoPlayer adVideoPlayer;

    private final CompositeDisposable disposable = new CompositeDisposable();
    private Unbinder unbinder;
    private CountDownTimer countDown;
    /**
     * Set by the theme callback. leave waits for it, because the main tabs are built from the
     * theme.
     */
    private boolean themeLoaded;
    /**
     * Set when the ad is over: it failed, it was empty, the countdown ended, or the user skipped
     * before the theme arrived.
     */
    private boolean adDone;
    /**
     * True once leave has gone through. Later skips, timer ends and theme callbacks then do
     * nothing.
     */
    private boolean left;
    /** Ad content the user tapped; opened over MainActivity once that is up. */
    private Content tappedContent;
    private String tappedLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        unbinder = ButterKnife.bind(this);
        // A skip before the theme has loaded only marks the ad done. The page then leaves as soon
        // as the theme arrives.
        daojishiLl.setOnClickListener(v -> leave());
        progressBar.setVisibility(View.VISIBLE);
        AppThemeManager.getInstance().loadAppTheme(disposable, APP_CODE, () -> {
            themeLoaded = true;
            leaveWhenReady();
        });
        loadStartAd();
    }

    private void loadStartAd() {
        disposable.add(BaseModel.instance().getStartAdHb()
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        progressBar.setVisibility(View.GONE);
                        List<AdVideo> videos = JsonParser.getVideoAd(json);
                        List<Image> images = JsonParser.getImageAd(json);
                        // A video ad wins over pictures, and only the first video is used. With
                        // neither, the page moves straight on.
                        if (videos != null && !videos.isEmpty()) {
                            showVideoAd(videos.get(0));
                        } else if (images != null && !images.isEmpty()) {
                            showImageAd(images);
                        } else {
                            adFinished();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        // A failed ad request never blocks start-up; it counts as a finished ad.
                        adFinished();
                    }
                }));
    }

    private void showImageAd(List<Image> images) {
        llCoverLayout.setVisibility(View.GONE);
        staticConvenientBanner.setVisibility(View.VISIBLE);
        staticConvenientBanner.setPages(new CBViewHolderCreator<AdImageHolder>() {
            @Override
            public AdImageHolder createHolder() {
                return new AdImageHolder();
            }
        }, images).setPointViewVisible(images.size() > 1).setCanLoop(images.size() > 1);
        // The countdown is the sum of all picture durations. For example, pictures of 3 s and 4 s
        // give 7 s. If every duration is 0, the sum is 0 and startCountDown falls back to 3 s.
        int seconds = 0;
        for (Image image : images) {
            seconds += image.getDuration();
        }
        if (images.size() > 1) {
            // Pages turn at the first picture's duration, at least 1 s, so a duration of 0 gives
            // 1000 ms. A single picture does not loop or turn.
            staticConvenientBanner.startTurning(Math.max(1, images.get(0).getDuration()) * 1000L);
        }
        startCountDown(seconds);
    }

    private void showVideoAd(AdVideo video) {
        llCoverLayout.setVisibility(View.GONE);
        adVideoPlayer.setVisibility(View.VISIBLE);
        adVideoPlayer.setUp(video.getVideoUrl(), true, video.getTitle());
        adVideoPlayer.setOnClickListener(v -> onAdTapped(video.getType(), video.getContent(), video.getLinkUrl()));
        adVideoPlayer.startPlayLogic();
        startCountDown(video.getDuration());
    }

    private void startCountDown(int seconds) {
        // Any non-positive duration uses DEFAULT_AD_SECONDS.
        int total = seconds > 0 ? seconds : DEFAULT_AD_SECONDS;
        daojishiLl.setVisibility(View.VISIBLE);
        daojishiMiaoshu.setText(getString(R.string.splash_skip, total));
        countDown = new CountDownTimer(total * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so 2500 ms left shows 3, and the label never shows 0 before
                // onFinish.
                daojishiMiaoshu.setText(getString(R.string.splash_skip, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                adFinished();
            }
        }.start();
    }

    /** Type 2 opens app content, every other type its link. */
    private void onAdTapped(int type, Content content, String linkUrl) {
        // Type 2 without content falls through to the link. With neither, the tap is ignored and
        // the ad keeps running.
        if (type == 2 && content != null) {
            tappedContent = content;
        } else if (!TextUtils.isEmpty(linkUrl)) {
            tappedLink = linkUrl;
        } else {
            return;
        }
        leave();
    }

    private void adFinished() {
        adDone = true;
        leaveWhenReady();
    }

    private void leaveWhenReady() {
        if (adDone && themeLoaded) {
            leave();
        }
    }

    /** Skip, countdown end or a tapped ad: MainActivity (unless back from the background), then the ad's target. */
    private void leave() {
        if (left) {
            return;
        }
        // left stays false here, so the theme callback can still call leave and finish the page.
        if (!themeLoaded) {
            adDone = true;
            return;
        }
        // Set before anything starts, so a timer end or theme callback arriving in the meantime
        // cannot open MainActivity twice.
        left = true;
        if (countDown != null) {
            // Cancelled so onFinish does not call adFinished after the page has left.
            countDown.cancel();
        }
        if (!getIntent().getBooleanExtra(ActivityLifecycleHelper.EXTRA_FROM_BACKGROUND, false)) {
            Intent main = new Intent(this, MainActivity.class);
            String wxInfo = getIntent().getStringExtra(StartUpCommon.WX_INFO_SPLASH_EXTRA);
            if (wxInfo != null) {
                // WeChat launch info is passed on under the main screen's own extra key.
                main.putExtra(StartUpCommon.WX_INFO_MAIN_EXTRA, wxInfo);
            }
            startActivity(main);
        }
        if (tappedContent != null) {
            // Started after MainActivity, so the ad's target opens on top of the main screen.
            OpenHandler.openContent(this, tappedContent);
        } else if (tappedLink != null) {
            OpenHandler.openWebView(this, tappedLink, 1, "", "");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countDown != null) {
            countDown.cancel();
        }
        if (adVideoPlayer != null) {
            adVideoPlayer.release();
        }
        // Clearing drops the pending theme and ad callbacks, so none touch this page after it is
        // destroyed.
        disposable.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** One picture of the start ad; a tap opens what the picture links to. */
    private class AdImageHolder implements Holder<Image> {
        private ImageView imageView;

        @Override
        public View createView(android.content.Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(android.content.Context context, int position, Image data) {
            // The tap target depends on the picture's own type, content and link, and follows the
            // same rules as the video.
            GlideUtils.loaderSplash(context, data.getImgUrl(), imageView);
            imageView.setOnClickListener(v -> onAdTapped(data.getType(), data.getContent(), data.getLinkUrl()));
        }
    }
}
