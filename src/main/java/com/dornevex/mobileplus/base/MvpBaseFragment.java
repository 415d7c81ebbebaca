/*
 * Base Fragment of the MVP pages. onCreateView inflates attachLayoutRes() and binds the
 * ButterKnife fields; once the view exists it runs initInjector(), initEvent() and
 * getDataForNet(true).
 */
package com.dornevex.mobileplus.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

public abstract class MvpBaseFragment extends Fragment {

    /**
     * Never assigned in this class. A subclass has to set it, and because initInjector runs before
     * initEvent and getDataForNet(true), setting it there makes it ready for the first load.
     */
    protected IBasePresenter mPresenter;
    private Unbinder unbinder;
    private CompositeDisposable mCompositeDisposable;

    protected abstract int attachLayoutRes();

    protected abstract void initInjector();

    protected abstract void initEvent();

    protected abstract void getDataForNet(boolean isRefresh);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View view = inflater.inflate(attachLayoutRes(), container, false);
        // Bound to the inflated view rather than the Activity, since the fields live in this
        // fragment's layout; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is recreated, for example on coming back from the back stack, so
        // the first page is loaded again with a fresh view.
        initInjector();
        initEvent();
        getDataForNet(true);
    }

    public MvpBaseFragment getThis() {
        return this;
    }

    /**
     * The host Activity (null once detached).
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public CompositeDisposable getComPositeDisposable() {
        // Adding to a disposed CompositeDisposable disposes the new item at once, so a fresh one
        // is handed out instead.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    /**
     * Called when a page comes back empty; list pages override it.
     */
    public void ShowNoData() {
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so the bindings are released here. Nulling the
        // Unbinder stops a second unbind, which the binding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Disposed in onDestroy rather than onDestroyView, so subscriptions survive a view
        // teardown and end only with the fragment.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
