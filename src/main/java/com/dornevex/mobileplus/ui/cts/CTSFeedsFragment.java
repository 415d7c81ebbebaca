/*
 * Shows one Fusion SDK feed inside a pull-to-refresh list. The feed type comes from the fragment's
 * arguments in onCreate, or a default string if none was given. onViewCreated fetches the SDK
 * loader for that type, attaches it to the list's RecyclerView and starts the first load, and
 * onDestroyView detaches it again. Pulling down reloads the feed, and the loader's listener ends
 * the refresh indicator; loading more is switched off.
 */
package com.dornevex.mobileplus.ui.cts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.gxrb.ct.sdk.fusion.Fusion;
import cn.com.gxrb.ct.sdk.fusion.model.ISdkFeedLoader;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_cts_feed_layout)
public class CTSFeedsFragment extends BaseFragment {

    @ViewInject(R.id.fragment_root)
    FrameLayout floatRootView;

    /**
     * Default feed type, kept when no "fusionType" argument is present.
     */
    private String fusionType = "智荐广西";

    /**
     * Sets the feed type through the field and the arguments before the fragment is attached.
     */
    public static CTSFeedsFragment newsInstance(String fusionType) {
        CTSFeedsFragment fragment = new CTSFeedsFragment();
        fragment.setFusionType(fusionType);
        Bundle args = new Bundle();
        args.putString("fusionType", fusionType);
        fragment.setArguments(args);
        return fragment;
    }

    private void setFusionType(String fusionType) {
        this.fusionType = fusionType;
    }

    private
    @ViewInject(R.id.refresh_view)
    SmartRefreshView mSmartRefreshView;
    ISdkFeedLoader iSdkFeedLoader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Reading the type from the arguments, not only from the field set in newsInstance, keeps
        // it when the system recreates the fragment from its saved arguments. In that case the new
        // instance never had setFusionType called.
        if (args != null && args.containsKey("fusionType")) {
            fusionType = args.getString("fusionType");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loader is requested again on every view creation, matching the detach done in
        // onDestroyView.
        iSdkFeedLoader = Fusion.getFeesLoader(fusionType);
        // Only a first argument above 0 stops the refresh and load-more indicators. The lambda
        // returns null to satisfy the listener's return type.
        iSdkFeedLoader.setLoadFeedListener((i, iFeedTypes) -> {
            if (i > 0) {
                mSmartRefreshView.finishRefreshAndLoadMore();
            }
            return null;
        });

        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置下拉刷新和上拉加载的监听
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads with the same true flag used for the initial load.
                iSdkFeedLoader.loadFeeds(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        mSmartRefreshView.hideStatusView();
        // Load-more is disabled, which is why onLoadMore above has no body.
        mSmartRefreshView.setLoadMoreEnabled(false);
        iSdkFeedLoader.attachRv(mSmartRefreshView.getRecyclerView());
        iSdkFeedLoader.loadFeeds(true);
    }

    @Override
    public void onDestroyView() {
        // iSdkFeedLoader is only set in onViewCreated, hence the null guard. The detach runs
        // before super tears the view down, while the RecyclerView is still reachable.
        if (iSdkFeedLoader != null) {
            iSdkFeedLoader.detachRv(mSmartRefreshView.getRecyclerView());
        }

        super.onDestroyView();
    }
}
