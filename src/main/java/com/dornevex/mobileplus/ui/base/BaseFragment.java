/*
 * Base Fragment of the app pages. A page with @ContentView is inflated and injected by xUtils in
 * onCreateView; a page that inflates its own view gets its @ViewInject/@Event members injected
 * in onViewCreated. It keeps the host Activity in context, offers a CompositeDisposable that is
 * disposed with the page, toast and loading-dialog helpers, and applies the immersive status bar
 * (initImmersionBar) when the page is shown and immersionBarEnabled() is true.
 */
package com.dornevex.mobileplus.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.x;

public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected Activity context;
    /**
     * Last response text a page kept for later use.
     */
    protected String json;

    private CompositeDisposable mCompositeDisposable;
    private ProgressDialog loadingDialog;
    private View injectedView;

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        injectedView = x.view().inject(this, inflater, container);
        return injectedView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != injectedView) {
            x.view().inject(this, view);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && !isHidden()) {
            applyImmersionBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            applyImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyImmersionBar();
        }
    }

    private void applyImmersionBar() {
        if (immersionBarEnabled() && getActivity() != null) {
            initImmersionBar();
        }
    }

    /**
     * True lets this page draw under a transparent status bar (see initImmersionBar).
     */
    public boolean immersionBarEnabled() {
        return false;
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    /**
     * The host Activity (null once detached).
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public CompositeDisposable getComPositeDisposable() {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    public void showToast(String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialog(String msg) {
        if (context == null || context.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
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

    /**
     * Debug log under this page's tag.
     */
    protected void p(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
