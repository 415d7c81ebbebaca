/*
 * Shows a paged, auto-playing banner of service pictures, with a title above it and a row of
 * indicator lines below it. setData hides the whole row for a null or empty list. Otherwise it
 * sizes the area, builds one indicator per item, configures and starts the banner, and then
 * listens for page changes to update the title and the indicator. selectPosition is shared by
 * initLineView and updateLineView and holds the index of the indicator that is currently marked
 * selected.
 */
package com.dornevex.mobileplus.ui.servicehall.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindButtonBean;
import com.dornevex.mobileplus.ui.servicehall.listener.AppFindServiceDetailInterface;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.banner.PageScaleYTransformer;

import java.util.List;

/**
 * 描述 服务App内banner
 */
public class AppFindServiceBannerViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    public TextView tv_top_title;
    public LinearLayout banner_line;
    public Banner banner;
    public View item_View;

    /**
     * Index of the selected indicator line. It is reset to 0 each time initLineView rebuilds the
     * lines.
     */
    private int selectPosition = 0;
    private Context context;

    public AppFindServiceBannerViewHolder(View inflate, Context context) {
        super(inflate);
        this.context = context;

        tv_top_title = inflate.findViewById(R.id.tv_top_title);
        banner_line = inflate.findViewById(R.id.banner_line);
        banner = inflate.findViewById(R.id.banner);
        item_View = inflate.findViewById(R.id.item_View);

    }

    public static AppFindServiceBannerViewHolder onCreateViewHolder(Context parent, ViewGroup viewGroup) {
        return new AppFindServiceBannerViewHolder(LayoutInflater.from(parent).inflate(R.layout.item_app_find_service_banner_layout, viewGroup, false), parent);
    }

    /**
     * x and y give the width-to-height ratio passed to ViewUtils.setViewRate. If detailInteface is
     * null, taps on a page do nothing. For example, three items give three lines with the first
     * one selected, and the title shows the first item's name.
     */
    public void setData(List<AppFindButtonBean> adBeanList, int x, int y, AppFindServiceDetailInterface detailInteface) {
        // Both the row root and the inner item_View are hidden, so an empty banner takes no space
        // in the list.
        if (adBeanList == null || adBeanList.size() <= 0) {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
            return;
        }
        item_View.setVisibility(View.VISIBLE);

        itemView.setVisibility(View.VISIBLE);
        //设置宽高比例显示
        ViewUtils.setViewRate(item_View, x, y);

        int size = adBeanList.size();
        initLineView(size);

        // imageLoader and optionsViodeRound are not declared in this class, so they come from the
        // implemented ImageLoaderInterface. createImageView inflates one page layout, and
        // displayImage fills it.
        banner.setImageLoader(new com.tj.tjbase.utils.banner.ImageLoaderInterface() {

            @Override
            public View createImageView(Context context) {
                return LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_2_img_layout, null);
            }

            @Override
            public void displayImage(Context context, Object object, View view) {
                AppFindButtonBean buttonBean = (AppFindButtonBean) object;
                ImageView imageView = view.findViewById(R.id.ad_iv);

                String adImgUrl;
                //大图URL是个数值时改用logo
                if (!TextUtils.isEmpty(buttonBean.getLargePictureUrl()) && TextUtils.isDigitsOnly(buttonBean.getLargePictureUrl())) {
                    if (TextUtils.isEmpty(buttonBean.getLogoPictureUrl())) {
                        adImgUrl = "";
                    } else {
                        adImgUrl = buttonBean.getLogoPictureUrl();
                    }
                } else {
                    adImgUrl = buttonBean.getLargePictureUrl();
                }
                imageLoader.displayImage(adImgUrl, imageView, optionsViodeRound);
                // The listener is set again each time a page is displayed and reports the id of
                // that page's own bean.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (detailInteface != null)
                            detailInteface.openServiceDetailCallback(buttonBean.getId());
                    }
                });
            }
        }).setPageTransformer(true, new PageScaleYTransformer())
                .setDelayTime(3000)
                .setPageMargin(30)
                .setRightPageWidth(60)
                .setLeftPageWidth(60)
                .isAutoPlay(true).init();


        // The list is supplied after init. Its elements are the objects that displayImage casts to
        // AppFindButtonBean.
        banner.update(adBeanList);

        // The initial title matches indicator 0, which initLineView has just selected.
        tv_top_title.setText(adBeanList.get(0).getName());

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the pager position into the list index that drives both the title and
                // the indicator.
                int realPostion = banner.getRealPosition(position);

                if (adBeanList != null) {
                    AppFindButtonBean buttonBean = adBeanList.get(realPostion);
                    tv_top_title.setText(buttonBean.getName());
                }

                updateLineView(realPostion);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //初始化线条
    public void initLineView(int size) {
        // A missing container or a size of 0 leaves any existing lines untouched.
        if (banner_line == null || size <= 0) return;

        // With one item the line row is made INVISIBLE, not GONE, so it still keeps its layout
        // space.
        if (size <= 1) {
            banner_line.setVisibility(View.INVISIBLE);
        } else {
            banner_line.setVisibility(View.VISIBLE);
        }

        // Clears the lines from an earlier bind so a reused holder does not accumulate them.
        banner_line.removeAllViews();
        selectPosition = 0;
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_holder_1_0_2_line_layout, banner_line, false);
            view.findViewById(R.id.progress_bar_line).setSelected(i == selectPosition);
            banner_line.addView(view);
        }
    }

    //更新banner线条
    public void updateLineView(int position) {
        if (position == selectPosition) return;
        banner_line.getChildAt(selectPosition).findViewById(R.id.progress_bar_line).setSelected(false);
        banner_line.getChildAt(position).findViewById(R.id.progress_bar_line).setSelected(true);
        selectPosition = position;
    }
}
