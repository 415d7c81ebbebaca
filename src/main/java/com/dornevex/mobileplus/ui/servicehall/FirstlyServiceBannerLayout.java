/*
 * Shows a list of service beans as an auto-scrolling banner sized by ViewUtils.setViewRate. The
 * constructor inflates the layout and finds the BannerViewPager. setData then configures the
 * pager, attaches a click handler and starts it with the list. Tapping a page opens that service's
 * detail through the injected callback and records the tap in RecentUseServiceDao.
 */
package com.dornevex.mobileplus.ui.servicehall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.db.RecentUseServiceDao;
import com.dornevex.mobileplus.modules.adapter.AppServiceTopBannerAdapter;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindButtonBean;
import com.dornevex.mobileplus.ui.servicehall.listener.AppFindServiceDetailInterface;
import com.tj.tjbase.utils.ViewUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.List;

class FirstlyServiceBannerLayout extends RelativeLayout {
    Context context;
    BannerViewPager<AppFindButtonBean> bannerViewPager;

    AppFindServiceDetailInterface appFindServiceDetailInterface;

    public FirstlyServiceBannerLayout(Context context, AppFindServiceDetailInterface appFindServiceDetailInterface) {
        super(context);
        this.context = context;
        this.appFindServiceDetailInterface = appFindServiceDetailInterface;
        LayoutInflater.from(getContext()).inflate(R.layout.item_app_service_banner_layout, this);
        // setData configures this pager directly, so item_app_service_banner_layout must contain a
        // BannerViewPager with id banner.
        bannerViewPager = (BannerViewPager) findViewById(R.id.banner);

    }

    public void setData(List<AppFindButtonBean> list) {
        AppServiceTopBannerAdapter topBannerAdapter = new AppServiceTopBannerAdapter();
        ViewUtils.setViewRate(this, 16, 8);//宽高比的设置
        // Each call builds a fresh adapter and reapplies the whole setup. Pages advance every 3000
        // ms and each slide animates over 2000 ms. create(list) comes last, so it starts the
        // banner only after every option is set.
        bannerViewPager.setInterval(3000).setScrollDuration(2000).setOrientation(0).setIndicatorStyle(0).setPageStyle(0)
                .setPageMargin(BannerUtils.dp2px(10)).setIndicatorSliderWidth(BannerUtils.dp2px(5), BannerUtils.dp2px(8))
                .setRevealWidth(BannerUtils.dp2px(10))
                .setIndicatorGravity(4)
                .setAdapter(topBannerAdapter)
                .setIndicatorVisibility(View.VISIBLE).setOnPageClickListener(new BannerViewPager.OnPageClickListener() {

            @Override
            public void onPageClick(View view, int position) {

                // position indexes the same list handed to create(list), so the tapped page maps
                // straight to its bean.
                AppFindButtonBean serviceListBean = list.get(position);
                appFindServiceDetailInterface.openServiceDetailCallback(serviceListBean.getId());
                // After the detail opens, the tap is logged as a recent use with kind 1 and the
                // current time in milliseconds.
                RecentUseServiceDao.getInstance().addRecentUseServiceDBFile(serviceListBean.getId(), 1, serviceListBean.getName(),
                        System.currentTimeMillis());

            }
        }).create(list);


    }

}
