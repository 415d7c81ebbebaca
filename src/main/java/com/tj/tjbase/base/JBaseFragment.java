package com.tj.tjbase.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base Fragment of the module screens. The view is inflated from getLayout() and, once created,
 * initEventAndData() runs; findViewById looks inside that view. A fragment that returns true from
 * immersionBarEnabled() gets initImmersionBar() each time it becomes the visible page (resumed,
 * shown, or selected in a pager). Requests added to getComPositeDisposable() end with the fragment.
 */
public abstract class JBaseFragment extends Fragment {

    protected Context mContext;
    protected View mRootView;
    private CompositeDisposable mCompositeDisposable;

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /** True lets this fragment style the status bar in initImmersionBar(). */
    public boolean immersionBarEnabled() {
        return false;
    }

    /** Styles the status bar for this page; subclasses call super and use ImmersionBar.with(this). */
    public void initImmersionBar() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayout(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        initEventAndData();
    }

    /** Finds a view in this fragment's layout; null before the view exists. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int id) {
        View root = mRootView != null ? mRootView : getView();
        return root == null ? null : (T) root.findViewById(id);
    }

    /** The hosting activity (null once detached). */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public CompositeDisposable getComPositeDisposable() {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyImmersionBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyImmersionBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            applyImmersionBar();
        }
    }

    private void applyImmersionBar() {
        if (immersionBarEnabled() && isResumed() && !isHidden() && getUserVisibleHint()
                && getActivity() != null) {
            initImmersionBar();
        }
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
