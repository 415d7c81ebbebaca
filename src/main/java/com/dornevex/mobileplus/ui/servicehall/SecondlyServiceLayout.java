/*
 * Shows service categories as tabs over a pager, where each page is a grid of that category's
 * service buttons. setData rebuilds the tabs and pages in step, one of each per category. It swaps
 * in a fresh tab listener that resizes the pager and moves it to the chosen page, then selects
 * page 0. Button taps go to the injected callback: an edit entry, a category's "more" page or a
 * single service detail. The last two also log a recent use.
 */
package com.dornevex.mobileplus.ui.servicehall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.db.RecentUseServiceDao;
import com.dornevex.mobileplus.ui.servicehall.adapter.AppFindServiceGridViewUtil;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindButtonBean;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindServiceBean;
import com.dornevex.mobileplus.ui.servicehall.listener.AppFindServiceDetailInterface;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.view.AutoHeightViewPager;
import com.dornevex.mobileplus.view.MyGridView;
import com.tj.tjbase.customview.JTextView;

import java.util.ArrayList;
import java.util.List;

class SecondlyServiceLayout extends LinearLayout {
    TabLayout tab_layout;
    AutoHeightViewPager vp_service;
    Context context;
    View topService;
    AppFindServiceDetailInterface appFindServiceDetailInterface;
    /**
     * Kept so the next setData can detach this listener before adding a new one.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public SecondlyServiceLayout(Context context, AppFindServiceDetailInterface appFindServiceDetailInterface) {
        super(context);
        this.context = context;
        this.appFindServiceDetailInterface = appFindServiceDetailInterface;
        init();
    }

    public void setData(List<AppFindServiceBean> classifyDetailsBeans) {
//设置tablayout
        tab_layout.removeAllTabs();
        // Pages are added in the same loop as tabs, so tab i and page i always refer to the same
        // category.
        List<View> list = new ArrayList<>();
        for (int i = 0, j = classifyDetailsBeans.size(); i < j; i++) {
            tab_layout.addTab(coustomView(tab_layout, classifyDetailsBeans.get(i).getClassifyName()));
            list.add(getGridView(classifyDetailsBeans.get(i)));
        }
        // The limit equals the page count, so all pages stay instantiated; for 3 categories the
        // limit is 3.
        vp_service.setOffscreenPageLimit(list.size());
        vp_service.setAdapter(new MyPagerAdapter(list));

        // Without removing the old listener, repeated setData calls would fire one callback per
        // earlier call on each tab change.
        if (tabSelectedListener != null) {
            tab_layout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The height is reset to the target page before switching to it, so the pager
                // takes that page's height.
                int position = tab.getPosition();
                vp_service.resetHeight(position);
                vp_service.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        };
        tab_layout.addOnTabSelectedListener(tabSelectedListener);
        vp_service.resetHeight(0);//重置高度为第一项内容的高度
        vp_service.setCurrentItem(0);//必须设置当前第一项
    }

    private void init() {
        // init runs from the constructor; setData relies on tab_layout and vp_service having been
        // found here.
        LayoutInflater.from(getContext()).inflate(R.layout.top_service, this);
        tab_layout = (TabLayout) findViewById(R.id.service_tab_layout);
        vp_service = (AutoHeightViewPager) findViewById(R.id.vp_service);
    }

    /**
     * 创建自定义view
     */
    private TabLayout.Tab coustomView(TabLayout tabLayout, String text) {
        TabLayout.Tab tab = tabLayout.newTab();
        // The tab view is inflated with a null parent, so layout params from its XML root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.coustom_tab, null);
        JTextView tv = (JTextView) view.findViewById(R.id.choose_tab_tv);
        //设置样式
        tv.setBackgroundResource(GrayUitls.isThemeGrey() ? R.drawable.tab_text_bg_gray : R.drawable.tab_text_bg);

        tv.setText(text);
        tab.setCustomView(view);
        return tab;
    }

    /**
     * 设置gridview数据
     */
    private View getGridView(final AppFindServiceBean classifyDetailsBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_layout, null);
        MyGridView gridView = (MyGridView) view.findViewById(R.id.gridview);
        AppFindServiceGridViewUtil appFindServiceGridViewUtil = new AppFindServiceGridViewUtil(context, gridView);
        // The false flag is passed as it stands; only findButtonClick does any work, and
        // buttonStatusChange is left empty.
        appFindServiceGridViewUtil.setFindButtonList(classifyDetailsBean.getServiceInfoArray(), false, new AppFindServiceGridViewUtil.FindButtonClickListener() {
            @Override
            public void findButtonClick(AppFindButtonBean findButtonBean) {
                // This check must come before the plain isMore branch, since the edit entry is
                // also a "more" button with classify id -1. The edit entry opens the editor and
                // logs nothing.
                if (findButtonBean.getClassifyId() == -1 && findButtonBean.isMore()) {
                    //执行编辑内容
                    appFindServiceDetailInterface.openServiceEdit();

                } else if (findButtonBean.isMore()) {
                    appFindServiceDetailInterface.openServiceMore(classifyDetailsBean.getClassifyId());
                    // The "more" tap is logged under the category's id with kind 3, labelled with
                    // the category name prefixed by "更多".
                    RecentUseServiceDao.getInstance().addRecentUseServiceDBFile(classifyDetailsBean.getClassifyId(), 3,
                            "更多" + classifyDetailsBean.getClassifyName(), System.currentTimeMillis());
                } else {
                    appFindServiceDetailInterface.openServiceDetailCallback(findButtonBean.getId());
                    // A normal button opens its service's detail and is logged with kind 2 under
                    // the service id.
                    RecentUseServiceDao.getInstance().addRecentUseServiceDBFile(findButtonBean.getId(), 2, findButtonBean.getName(),
                            System.currentTimeMillis());

                }
            }

            @Override
            public void buttonStatusChange(int position, AppFindButtonBean buttonBean) {
            }
        });
        return view;
    }


    /**
     * Serves the prebuilt page views from setData rather than creating views on demand, so each
     * position always gets the same view.
     */
    private class MyPagerAdapter extends PagerAdapter {
        List<View> viewList;

        public MyPagerAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewList.get(position);

            // The view is registered with the pager for its position before being added, so
            // resetHeight can find it for that position.
            vp_service.setObjectForPosition(view, position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed by position from the list, not via object; both are the same
            // view because instantiateItem returns viewList.get(position).
            container.removeView(viewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page view itself as its key.
            return view == object;
        }
    }
}
