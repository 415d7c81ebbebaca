/*
 * Shows a list of HuodongListItem activity entries as swipeable cards in a ViewPager.
 * instantiateItem inflates each card, fills in the name and image, adds the card to the container
 * and returns the view itself as the page key, so isViewFromObject is a plain identity check and
 * destroyItem removes that same view. Tapping a card builds a Content of type ACTIVITY and hands
 * it to OpenHandler.openContent. getPageWidth sets pages to 0.6 of the pager width so neighbouring
 * cards show, except when there is only one entry.
 */
package com.dornevex.mobileplus.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.HuodongListItem;
import com.dornevex.mobileplus.bean.StyleSliceArray;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class MineMultiplePagerAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Kept by reference as passed in, so getCount and the click handler follow whatever the list
     * holds when they run.
     */
    private List<HuodongListItem> mList;

    private LayoutInflater layoutInflater;

    public MineMultiplePagerAdapter(Context mContext, List<HuodongListItem> mList) {
        this.mContext = mContext;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public float getPageWidth(int position) {
        /**
         * 返回每个页面在屏幕上占的百分比，避免页面间的留边情况
         * 0.6 的ViewPager宽度，留出了边0.4的边距，所以每一页显示屏幕上宽度为6，其他2边各为2
         */
        if (mList.size() == 1) {
            // A single entry fills the whole width. With two or more, each page takes 60% and the
            // remaining 40% shows parts of the neighbouring pages.
            return 1f;
        } else {
            return 0.6f;
        }
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        // The cast assumes the container is a ViewPager, as it is when this adapter is set on one.
        // Removing the view undoes the addView made in instantiateItem.
        ViewPager viewPager = (ViewPager) container;
        viewPager.removeView(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(final @NonNull ViewGroup container, int position) {
        // 加载子布局
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_mine_layout, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);
        HuodongListItem s = mList.get(position);
        String activityName = s.getActivityName();
        String pictureUrl = s.getPictureUrl();
        String bigPicUrl = s.getBigPicUrl();


        // Concatenating with an empty string always yields a String, so a null name shows as the
        // text "null".
        tvTitle.setText("" + activityName);
        // The big picture is preferred. If bigPicUrl is null or empty, pictureUrl is loaded
        // instead.
        GlideUtils.loadFitXY(StringUtil.isEmpty(bigPicUrl) ? pictureUrl : bigPicUrl, imageView);
        container.addView(view);

        view.setOnClickListener(v -> {
            // The entry is looked up again by position at click time, so the current list content
            // is used. A null entry makes the tap do nothing.
            HuodongListItem item = mList.get(position);
            if (item != null) {
                Content content = new Content();
                content.setId(item.getId());
                content.setType(Content.Type.ACTIVITY);
                content.setWhetherToLink(item.getWhetherToLink());
                content.setExternalLinkURL(item.getExternalLinkURL());
                content.setIsLinkShare(item.getIsLinkShare());
                content.setTitle(item.getActivityName());
                content.setChannelId(item.getChannelId());
                content.setChannelName(item.getChannelName());
                content.setContentCreationTime(item.getContentCreationTime());
                //设置编辑者为当前用户
                content.setEditorId(User.getInstance().getUserId() + "");
                content.setEditor(User.getInstance().getUsername());
                OpenHandler.openContent(mContext, content);
            }
        });
        return view;
    }

    private String getImageUrl(StyleSliceArray styleSliceArray) {
        if (styleSliceArray != null) {
            List<StyleSliceArray.ImgListBean> imgList = styleSliceArray.getImgList();
            if (imgList != null && imgList.size() > 0) {
                return imgList.get(0).getBigUrl();
            }
        }
        return "";


    }
}
