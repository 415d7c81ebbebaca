/*
 * Loads a channel's list of link entries and shows each entry as a tab whose page is a web view of
 * that entry's link. onViewCreated reads the channel id, then requestData either reads cached JSON
 * for that id when offline or fetches 20 entries and caches them; both paths end in setDataUI,
 * which parses the JSON, builds a new adapter and binds the tabs to the pager. The empty layout
 * status is set at start, on retry, on error, on completion and on empty data. Selecting or
 * reselecting a tab asks that page to reload its URL.
 */
package com.dornevex.mobileplus.modules;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.utils.CacheUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.NetworkUtils;
import com.dornevex.mobileplus.view.EmptyLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 栏目下内容列表
 */
@ContentView(value = R.layout.fragment_yangmei)
public class YangMeiFragment extends BaseFragment {
    /**
     * Read back in onViewCreated; newInstance writes the same key as a literal.
     */
    private static final String INTENT_KEY_COLUMNID = "columnId";
    @ViewInject(R.id.yangmei_tab_layout)
    private SlidingTabLayout stlBaoLiao;
    @ViewInject(R.id.baoliao_column_viewpager)
    private ViewPager viewPager;


    // 数据
    private int columnId;
    /**
     * Only its first-page state is used here, to decide whether a response is cached.
     */
    private Page page = new Page();
    private YangMeiAdapter columnAdpater;

    @ViewInject(R.id.emptyView)
    private EmptyLayout emptyView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are set only by newInstance; a fragment built another way has none and this
        // call throws.
        columnId = getArguments().getInt(INTENT_KEY_COLUMNID);
        emptyView.setEmptyStatus(1);
        requestData();
        emptyView.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                emptyView.setEmptyStatus(1);
                // Resetting to the first page makes the retried response overwrite the cache.
                page.setFirstPage();
                requestData();
            }
        });
    }

    public static YangMeiFragment newInstance(int columnId) {
        YangMeiFragment yangmeiFragment = new YangMeiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", columnId);
        yangmeiFragment.setArguments(bundle);
        return yangmeiFragment;
    }

    /**
     * 请求栏目的数据，无网络时读取缓存
     */
    private void requestData() {
        // Offline, the cache for the channel id as a string is shown instead, e.g. id 42 reads key
        // "42"; an empty cache ends in status 3 through setDataUI, and the return skips the
        // request.
        if (!NetworkUtils.isConnected(getLifecycleActivity())) {
            String jsonData = CacheUtils.readList(getLifecycleActivity(), columnId + "");
            setDataUI(jsonData);
            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        try {
            // The subscription joins the fragment's composite disposable; the map sent always asks
            // for page 0 with 20 entries, whatever page holds.
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                Map<String, Object> params = new HashMap<>();
                params.put("channelId", columnId);
                params.put("pageNo", 0);
                params.put("pageSize", 20);
                emitter.onNext(params);
                emitter.onComplete();
            }).flatMap(params -> {
                return BaseModel.instance().findSpecialOuterLinkContentList(params);
            }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String jsonData) {
                    super.onNext(jsonData);
                    // Only a first-page response is written, and that is what the offline path
                    // replays.
                    if (page.isFirstPage()) {
                        CacheUtils.writeList(context, columnId + "", jsonData);
                    }
                    setDataUI(jsonData);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    emptyView.setEmptyStatus(2);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Same status setDataUI sets after a successful bind.
                    emptyView.setEmptyStatus(1001);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充数据UI
     */
    private void setDataUI(String jsonData) {
        // In grey theme the selected tab text turns black, even when the data turns out empty.
        if (GrayUitls.isThemeGrey()) {
            int color = context.getResources().getColor(R.color.black);
            stlBaoLiao.setTextSelectColor(color);
        }
        if (!TextUtils.isEmpty(jsonData)) {
            List<Content> contents = JsonParser.getColumnHomePageData2(jsonData, "");
            // Each call builds a new adapter with fresh page fragments; the adapter's
            // POSITION_NONE lets the pager drop pages from the old one.
            columnAdpater = new YangMeiAdapter(getChildFragmentManager(), contents);
            viewPager.setAdapter(columnAdpater);
            stlBaoLiao.setupWithViewPager(viewPager);
            emptyView.setEmptyStatus(1001);
        } else {
            emptyView.setEmptyStatus(3);
        }
        // Both callbacks cast the page to YangMeiWebViewFragment, the only type the adapter
        // creates, and defer to its own visibility check.
        stlBaoLiao.setOnTabSelectListener(new OnTabSelectListener() {//点击刷新数据
            @Override
            public void onTabSelect(int position) {
                YangMeiWebViewFragment fragment = (YangMeiWebViewFragment) columnAdpater.getItem(position);
                fragment.reLoadUrl();
            }

            @Override
            public void onTabReselect(int position) {
                YangMeiWebViewFragment fragment = (YangMeiWebViewFragment) columnAdpater.getItem(position);
                fragment.reLoadUrl();
            }
        });

    }


    /**
     * All page fragments are built in the constructor, one per content entry, so getItem returns
     * the same prebuilt instance for a position each time it is asked.
     */
    public class YangMeiAdapter extends FragmentStatePagerAdapter {
        private List<Content> contents = new ArrayList<>();
        private List<Fragment> mFragments = new ArrayList<Fragment>();

        public YangMeiAdapter(FragmentManager fm, List<Content> tabColumns) {
            super(fm);
            // Keeps the caller's list; a null list would throw in the loop below.
            this.contents = tabColumns;
            for (int i = 0; i < contents.size(); i++) {
                mFragments.add(YangMeiWebViewFragment.newInstance(contents.get(i).getLinkUrl()));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // Equals the fragment count, since one fragment is built per entry.
            return contents.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (contents == null) return null;
            return contents.get(position).getTitle();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so a data change rebuilds the pages instead of reusing
            // them.
            return POSITION_NONE;
        }


    }

}
