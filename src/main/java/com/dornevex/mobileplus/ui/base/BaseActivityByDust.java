/*
 * Base Activity of the app screens. onCreate sets getLayout() as the content view, binds the views
 * (ButterKnife when useButterKnife() is true, xUtils @ViewInject/@Event otherwise), applies the
 * status bar and then calls initEventAndData(). It also offers a CompositeDisposable that is
 * disposed with the screen, toast and loading-dialog helpers, and forwards its lifecycle to an
 * optional OnLifeCycleChangeListener.
 */
package com.dornevex.mobileplus.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.ActivityLifecycleHelper;
import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.ui.basic.SplashActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

import org.xutils.x;

public abstract class BaseActivityByDust extends AppCompatActivity {

    /**
     * A return from the background after at least this long shows the start-up ad again.
     */
    private static final long AD_AFTER_BACKGROUND_MS = 5 * 60 * 1000L;

    protected Context context;
    private CompositeDisposable mCompositeDisposable;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private ProgressDialog progressDialog;
    private OnLifeCycleChangeListener onLifeCycleChangeListener;
    private boolean needStatusBarColor = true;
    private boolean enableAdvertisement = true;

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /**
     * True binds the views with ButterKnife (a *_ViewBinding class must exist), false with xUtils.
     */
    protected boolean useButterKnife() {
        return false;
    }

    /**
     * True shows the floating audio control on this screen while audio is playing.
     */
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setNeedStatusBarColor(true);
        setContentView(getLayout());
        if (useButterKnife()) {
            unbinder = ButterKnife.bind(this);
        } else {
            x.view().inject(this);
        }
        initStatusBar();
        initEventAndData();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleCreate();
        }
    }

    /**
     * Subclasses may veto the coloured status bar by overriding this and passing false on.
     */
    public void setNeedStatusBarColor(boolean needStatusBarColor) {
        this.needStatusBarColor = needStatusBarColor;
    }

    protected void initStatusBar() {
        if (needStatusBarColor) {
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true)
                    .fitsSystemWindows(true).init();
        } else {
            ImmersionBar.with(this).transparentStatusBar().init();
        }
    }

    /**
     * False keeps the start-up ad from showing when the user comes back from the screen this
     * one opens (camera, album, share). It turns itself on again on the next resume.
     */
    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }

    public void setOnLifeCycleChangeListener(OnLifeCycleChangeListener listener) {
        this.onLifeCycleChangeListener = listener;
    }

    public Context getContext() {
        return this;
    }

    public CompositeDisposable getComPositeDisposable() {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialog(String msg) {
        loadingDialog = showLoading(loadingDialog, msg);
    }

    public void dismissDialog() {
        dismiss(loadingDialog);
    }

    public void showProgressDialog(String msg) {
        progressDialog = showLoading(progressDialog, msg);
    }

    public void dismissProgressDialog() {
        dismiss(progressDialog);
    }

    public void stopLoading() {
        dismissDialog();
        dismissProgressDialog();
    }

    private ProgressDialog showLoading(ProgressDialog dialog, String msg) {
        if (isFinishing()) {
            return dialog;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    private void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ActivityLifecycleHelper helper = App.getInstance().mActivityLifecycleHelper;
        if (helper.takeReturnFromBackground(AD_AFTER_BACKGROUND_MS) && enableAdvertisement) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra(ActivityLifecycleHelper.EXTRA_FROM_BACKGROUND, true);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableAdvertisement = true;
        if (hasAudioFloat() && StarrySky.Companion.with().isPlaying()) {
            FloatAudioManager.getInstance().showFloat(this);
        }
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCyclePause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleStop();
        }
    }

    @Override
    protected void onDestroy() {
        stopLoading();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleDestroy();
        }
        super.onDestroy();
    }
}
