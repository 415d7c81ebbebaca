/*
 * Loads a list of columns from the network and shows each one as a page in a ViewPager, with a
 * sliding tab strip above it. init() builds the pager adapter once over the `columns` list. Every
 * later response clears and refills that same list and then notifies the adapter, so init() has to
 * run before the first request is made. The header's right button opens a WeChat mini program and
 * its search button opens SearchActivity. A reload button appears when a request fails and repeats
 * the same request. onStart and onStop send paired page-tracking events.
 */
package com.dornevex.mobileplus.modules;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.civilized.ColumnParentPagerAdapter;
import com.dornevex.mobileplus.ui.civilized.ParentCivilizedImageTextSlidingTabLayout;
import com.dornevex.mobileplus.ui.search.activity.SearchActivity;
import com.dornevex.mobileplus.ui.subscribe.helper.ColumnHelper;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.WXMiniProgramUtil;
import com.dornevex.mobileplus.view.CivilizedLaiBinViewPager;
import com.dornevex.mobileplus.view.CommonHeaderView;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CivilizedLaibinFragment extends BaseFragment{

    public static final String TAG = CivilizedLaibinFragment.class.getSimpleName();
    private CommonHeaderView mHeaderView;
    private View mTopBgView;
    /**
     * Id of the column whose page was most recently selected in the pager. Because the field is
     * static, every instance of this fragment shares one value.
     */
    public static int columnId;
    /**
     * The adapter holds this same list object, so the list is only ever cleared and refilled in
     * place and never reassigned.
     */
    private List<Column> columns = new ArrayList<>();
    private ParentCivilizedImageTextSlidingTabLayout tabLayout;
    private CivilizedLaiBinViewPager viewPager;
    private TextView reload;
    private ColumnParentPagerAdapter columnPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_civilized_laibin, container, false);
        initView(view);
        return view;
    }

    /**
     * Called from onCreateView, so the views and listeners exist before onViewCreated runs init()
     * and starts the request.
     */
    public void initView(View view) {
        mHeaderView = (CommonHeaderView) view.findViewById(R.id.headerView);
        tabLayout = (ParentCivilizedImageTextSlidingTabLayout) view.findViewById(R.id.parent_civilized_tab_layout);
        viewPager = (CivilizedLaiBinViewPager) view.findViewById(R.id.parent_civilized_view_pager);
        reload = (TextView) view.findViewById(R.id.btn_reload);
        // initImmersionBar uses this view as the title bar, so it must be assigned before onResume
        // runs.
        mTopBgView = mHeaderView.getBgView();

        mHeaderView.setOnItemRightBtnClickListener(new CommonHeaderView.OnItemRightBtnClickListener() {
            @Override
            public void onClick(View view) {
                WXMiniProgramUtil.goToWXMiniProgram(context, "YOUR_MINI_PROGRAM_ID", "", 0);
            }
        });

        mHeaderView.setOnItemSearchBtnClickListener(new CommonHeaderView.OnItemSearchBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchActivity.class);
                context.startActivity(intent);
            }
        });
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the exact request the initial load makes, with the same pid and type.
                getAppChannelByWhere(1771, 1);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index maps directly into `columns` because the adapter was built on
                // that list.
                columnId = columns.get(i).getId();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init() must come before the request so that parserDataToShow finds a non-null adapter to
        // notify.
        init();
        getAppChannelByWhere(1771, 1);
    }

    private void init() {
        columnPagerAdapter = new ColumnParentPagerAdapter(getChildFragmentManager(), columns);
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        if(GrayUitls.isThemeGrey()){
            int color = context.getResources().getColor(R.color.black);
            tabLayout.setTextSelectColor(color);
            tabLayout.setIndicatorColor(context.getResources().getColor(R.color.tag_normal_text));
        }

    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Light status-bar text is drawn over the header background view, which ImmersionBar pads
        // to sit below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(mTopBgView)
                .init();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar settings are applied again on every resume.
        initImmersionBar();
    }

    /**
     * Sends pid together with a fixed categoryType of -1. The subscription goes into the
     * fragment's composite disposable. A response hides the reload button and rebuilds the pages,
     * while an error shows the reload button and leaves the current pages in place.
     */
    public void getAppChannelByWhere(int pid, int type) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("pid",pid);
            map.put("categoryType", -1);
            getComPositeDisposable().add(BaseModel.instance().getAppChannelByWhere(map)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            reload.setVisibility(View.GONE);
                            parserDataToShow(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            reload.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the list before parsing, so a null parse result leaves the pager with no pages.
     * formatColumns then works on the shared list in place.
     */
    private void parserDataToShow(String stringValue) {
        List<Column> columnList = JsonParser.getCivilizedColumnList(stringValue);
        columns.clear();
        if (columnList != null) {
            columns.addAll(columnList);
            ColumnHelper.formatColumns(columns);
        }

        columnPagerAdapter.notifyDataSetChanged();
        // Keeps up to three pages on each side of the current page alive.
        viewPager.setOffscreenPageLimit(3);
        // The tab strip is re-bound after the adapter changes so its tabs match the new columns.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    public List<Column> getColumns() {
        return columns;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracks the page with the same key that onStop uses to end tracking.
        SensorsUtilDataAPP.pageStartTrack(getString(R.string.track_civilizehome));
    }

    @Override
    public void onStop() {
        super.onStop();
        SensorsUtilDataAPP.pageEndTrack(getString(R.string.track_civilizehome));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
