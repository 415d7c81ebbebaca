/*
 * A placeholder fragment that only inflates fragment_empty; it injects nothing, loads no network
 * data and wires no events.
 */
package com.dornevex.mobileplus.ui.basic;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseFragment;

public class EmptyFragment extends MvpBaseFragment {

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void getDataForNet(boolean isShowLoading) {

    }

    @Override
    protected void initEvent() {

    }
}
