/*
 * Fragment that loads lazily inside pagers and tab hosts. It works out when the page is really
 * visible to the user (user-visible hint, hidden state, resume/pause, and a lazy parent's own
 * visibility) and reports it through onFragmentFirstVisible(), onFragmentResume() and
 * onFragmentPause().
 */
package com.dornevex.mobileplus.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class LazyLoadBaseFragment extends Fragment {

    protected Activity context;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Hint changes that arrive before the view exists are only stored by super. onCreateView
     * dispatches them later. The flag is reset in onDestroyView.
     */
    private boolean isViewCreated;
    /**
     * Stays true until the first visible dispatch. It is reset with the view, so a recreated view
     * calls onFragmentFirstVisible again.
     */
    private boolean isFirstVisible = true;
    /**
     * The last state dispatched. dispatchUserVisibleHint returns when asked for the same state, so
     * each callback fires once per change.
     */
    private boolean currentVisibleState;

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    /**
     * The first time the page becomes visible: load its data here.
     */
    public void onFragmentFirstVisible() {
    }

    /**
     * Each time the page becomes visible.
     */
    public void onFragmentResume() {
    }

    /**
     * Each time the page stops being visible.
     */
    public void onFragmentPause() {
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutRes(), container, false);
        initView(rootView);
        isViewCreated = true;
        // Covers a page created while already visible, whose earlier setUserVisibleHint(true) was
        // skipped because there was no view yet.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated && isVisibleToUser != currentVisibleState) {
            dispatchUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Dispatched without a check. A repeated state is dropped inside dispatchUserVisibleHint.
        dispatchUserVisibleHint(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first visible dispatch comes from onCreateView or setUserVisibleHint. onResume only
        // restores visibility that a pause took away.
        if (!isFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page that is currently visible and has a true hint is paused.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    private void dispatchUserVisibleHint(boolean visible) {
        // A request to become visible is dropped while a lazy parent is invisible; the parent
        // passes it on later through dispatchChildVisibleState. A request to become invisible
        // always goes through, unless the page is already invisible.
        if ((visible && isParentInvisible()) || currentVisibleState == visible) {
            return;
        }
        // Updated before the children are told, so their isParentInvisible check already sees this
        // page's new state.
        currentVisibleState = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            // On hide, the children are paused before this page's own onFragmentPause. On show,
            // this page resumes before its children.
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    private boolean isParentInvisible() {
        Fragment parent = getParentFragment();
        // Only a LazyLoadBaseFragment parent can block. Any other parent, or none, counts as
        // visible.
        return parent instanceof LazyLoadBaseFragment
                && !((LazyLoadBaseFragment) parent).currentVisibleState;
    }

    private void dispatchChildVisibleState(boolean visible) {
        // getChildFragmentManager throws when the fragment is not attached, so a detached page
        // does not reach its children.
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            // Hidden children and children whose hint is false are skipped, so a tab that is not
            // selected inside a visible parent stays paused.
            if (child instanceof LazyLoadBaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((LazyLoadBaseFragment) child).dispatchUserVisibleHint(visible);
            }
        }
    }

    public CompositeDisposable getComPositeDisposable() {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // created.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting these makes the next view behave like a new page: no dispatch before the view
        // exists, a first-visible load, and a clean starting state.
        isViewCreated = false;
        isFirstVisible = true;
        currentVisibleState = false;
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
