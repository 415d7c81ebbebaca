/*
 * Base Activity of the MVP screens. onCreate sets attachLayoutRes() as the content view, binds the
 * ButterKnife fields, then runs initInjector(), initEvent() and getDataForNet(true). An optional
 * EmptyLayout (id empty_layout) in the layout shows the loading / net-error states.
 */
package com.dornevex.mobileplus.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tj.tjbase.customview.EmptyLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

public abstract class MvpBaseActivity extends AppCompatActivity {

    /** Status codes understood by EmptyLayout. */
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_NET_ERROR = 2;
    private static final int STATUS_NO_DATA = 3;

    protected EmptyLayout mEmptyLayout;
    private Unbinder unbinder;
    private CompositeDisposable mCompositeDisposable;

    protected abstract int attachLayoutRes();

    protected abstract void initInjector();

    protected abstract void initEvent();

    protected abstract void getDataForNet(boolean isRefresh);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());
        unbinder = ButterKnife.bind(this);
        initInjector();
        initEvent();
        getDataForNet(true);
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

    public void showLoading() {
        setStatus(STATUS_LOADING);
    }

    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hideAllView();
        }
    }

    /**
     * Shows the network-error state; tapping retry loads the data again.
     */
    public void showNetError() {
        setStatus(STATUS_NET_ERROR);
    }

    public void showNoData() {
        setStatus(STATUS_NO_DATA);
    }

    private void setStatus(int status) {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(status);
            mEmptyLayout.setRetryListener(() -> getDataForNet(true));
        }
    }

    @Override
    protected void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
