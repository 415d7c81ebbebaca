/*
 * Builds a topic home page from SpecialHomeMultiEntity rows of four types. Type 1000 is a 16:9
 * header image, 2000 a vertical auto-scrolling title banner, 3000 a 16:9 image banner whose
 * caption follows the current page, and 4000 a two-column image grid. Banner page taps open the
 * tapped Content through OpenHandler, and grid taps open NewsListContainerActivity with the item's
 * id and title. Every bind builds new inner adapters and sets up the banner or grid again from the
 * row's list.
 */
package com.dornevex.mobileplus.modules.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.modules.bean.SpecialHomeMultiEntity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.NewsListContainerActivity;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zhpan.bannerview.BannerViewPager;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SpecialHomeAdapter extends BaseMultiItemQuickAdapter<SpecialHomeMultiEntity, BaseViewHolder> {
    /**
     * The type codes are plain numbers, so SpecialHomeMultiEntity must report exactly 1000, 2000,
     * 3000 or 4000 for a row to get a layout and a binding branch.
     */
    public SpecialHomeAdapter() {
        addItemType(1000, R.layout.recycler_item_special_home_image);
        addItemType(2000, R.layout.recycler_item_special_vertical_banner);
        addItemType(3000, R.layout.recycler_item_special_horizontal_banner);
        addItemType(4000, R.layout.recycler_item_special_home_two_list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull SpecialHomeMultiEntity item) {
        int itemType = item.getItemType();
        if (itemType == 1000) {
            ImageView imageView = helper.getView(R.id.iv_image);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Height is 9/16 of the screen width; a 1080 px screen gives 9720 / 16 = 607 px after
            // integer division.
            layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
            GlideUtils.loadImage(imageView, item.getHeadUrl());
        } else if (itemType == 2000) {
            List<Content> kxContentList = item.getKxContentList();
            BannerViewPager bvp_vertical = helper.getView(R.id.bvp_vertical);
            // A new banner adapter is made on each bind, and the chain below ends with create
            // given the row's list, after all settings.
            SpecialVerticalBannerAdapter specialVerticalBannerAdapter = new SpecialVerticalBannerAdapter();
            bvp_vertical.setInterval(3000).setScrollDuration(3000)
                    .setOrientation(ViewPager2.ORIENTATION_VERTICAL)//设置方向
                    .setAdapter(specialVerticalBannerAdapter)
                    .setIndicatorVisibility(View.GONE)
                    .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                        @Override
                        public void onPageClick(View clickedView, int position) {
                            // The page position is used directly as an index into kxContentList,
                            // so pages must be in the same order as the list.
                            if (kxContentList != null && kxContentList.size() > 0) {
                                Content content = kxContentList.get(position);
                                if (content != null) {
                                    OpenHandler.openContent(getContext(), content);
                                }
                            }
                        }
                    })
                    .create(kxContentList);
        } else if (itemType == 3000) {
            List<Content> bannerContentList = item.getBannerContentList();
            BannerViewPager bvp_horizontal = helper.getView(R.id.bvp_horizontal);
            TextView tv_horizontal_title = helper.getView(R.id.tv_horizontal_title);
            ViewGroup.LayoutParams layoutParams = bvp_horizontal.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
            SpecialHorizontalBannerAdapter specialHorizontalBannerAdapter = new SpecialHorizontalBannerAdapter();
            // Shows the first item's title at once, before any page-change callback runs; an empty
            // or null list leaves the holder's earlier title.
            if (bannerContentList != null && bannerContentList.size() > 0) {
                tv_horizontal_title.setText(bannerContentList.get(0).getTitle());
            }
            // Interval and scroll duration are both 3000, and pages are built from
            // bannerContentList when create is called at the end of the chain.
            bvp_horizontal.setInterval(3000)
                    .setScrollDuration(3000)
                    .setAdapter(specialHorizontalBannerAdapter)
                    .setIndicatorVisibility(View.GONE)
                    .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // Keeps the caption under the banner in step with the page being
                            // shown, using the page position as the list index.
                            if (bannerContentList != null && bannerContentList.size() > 0) {
                                Content content = bannerContentList.get(position);
                                if (content != null) {
                                    tv_horizontal_title.setText(content.getTitle());
                                }
                            }
                        }
                    })
                    .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                        @Override
                        public void onPageClick(View clickedView, int position) {
                            // Opens the tapped page's content with the same position-to-index rule
                            // as the caption callback.
                            if (bannerContentList != null && bannerContentList.size() > 0) {
                                Content content = bannerContentList.get(position);
                                if (content != null) {
                                    OpenHandler.openContent(getContext(), content);
                                }
                            }
                        }
                    })
                    .create(bannerContentList);
        } else if (itemType == 4000) {
            List<Content> twoContentList = item.getTwoContentList();
            RecyclerView rv_list = helper.getView(R.id.rv_list);
            // Two columns, and getSpanSize below returns 1 for every item, so each row holds two
            // items.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            rv_list.setLayoutManager(gridLayoutManager);
            SpecialHomeListAdapter specialHomeListAdapter = new SpecialHomeListAdapter(R.layout.recycler_item_special_home_two);
            // The row's list is handed to the new grid adapter, which loads one rounded image per
            // item.
            specialHomeListAdapter.setList(twoContentList);
            specialHomeListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The item is read back from the adapter's data and opened only if it is a
                    // Content, using its id and title.
                    Object o = adapter.getData().get(position);
                    if (o instanceof Content) {
                        Content content = (Content) o;
                        NewsListContainerActivity.newInstance(getContext(), content.getId(),content.getTitle());
                    }
                }
            });
            rv_list.setAdapter(specialHomeListAdapter);
        }
    }
}
