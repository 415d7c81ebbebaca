package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base Activity of the module screens. onCreate sets getLayout() as the content view, applies the
 * status bar (unless hasStatusBar() is false) and calls initEventAndData(); subclasses find their
 * views themselves. It offers a CompositeDisposable disposed with the screen, a loading dialog,
 * and shows the floating audio control while audio plays (unless hasAudioFloat() is false).
 */
public abstract class JBaseActivity extends AppCompatActivity {

    protected Context mContext;
    private CompositeDisposable mCompositeDisposable;
    private ProgressDialog loadingDialog;
    private boolean enableAdvertisement = true;

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /** False leaves the status bar to the subclass (initStatusBar is then not called). */
    protected boolean hasStatusBar() {
        return true;
    }

    /** False keeps the floating audio control off this screen. */
    protected boolean hasAudioFloat() {
        return true;
    }

    /** Default: white status bar with dark icons, content below it. */
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        if (hasStatusBar()) {
            initStatusBar();
        }
        initEventAndData();
    }

    /**
     * False keeps the start-up ad from showing when the user comes back from the screen this one
     * opens (share, camera, album); it turns itself on again on the next resume. The app's
     * lifecycle helper reads it through isEnableAdvertisement().
     */
    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }

    public boolean isEnableAdvertisement() {
        return enableAdvertisement;
    }

    public CompositeDisposable getComPositeDisposable() {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    /** Shows a modal loading dialog with the message (reused while open). */
    public void showDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasAudioFloat() && StarrySky.Companion.with().isPlaying()) {
            FloatAudioManager.getInstance().showFloat(this);
        }
        enableAdvertisement = true;
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
