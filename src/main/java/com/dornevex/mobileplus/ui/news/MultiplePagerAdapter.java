/*
 * Shows StyleSliceArray slices as swipeable cards in a ViewPager, each page taking 0.7 of the
 * pager width whatever the item count. instantiateItem inflates a card, sets its title and the
 * image picked by getImageUrl, adds it to the container and returns the view as the page key that
 * destroyItem later removes. Tapping a card opens a Content built from the slice's ids, marked
 * with FromFlag.SPECIAL, through OpenHandler.openContent.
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
import com.dornevex.mobileplus.bean.StyleSliceArray;
import com.dornevex.mobileplus.styletype.FromFlag;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

public class MultiplePagerAdapter extends PagerAdapter {
    private final Context mContext;
    private List<StyleSliceArray> mList;

    private LayoutInflater layoutInflater;

    public MultiplePagerAdapter(Context mContext, List<StyleSliceArray> mList) {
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
         * 0.7 的ViewPager宽度，留出了0.3的边距
         */
        return 0.7f;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        ViewPager viewPager = (ViewPager) container;
        viewPager.removeView(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(final @NonNull ViewGroup container, final int position) {
        // 加载子布局
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);
        StyleSliceArray s = mList.get(position);
        // The id, content id and type are copied into finals when the page is built, so a tap uses
        // these captured values even if the list changes afterwards.
        final int id = s.getId();
        final int contentId = s.getContentId();
        final int contentType = s.getContentType();
        String contentTitle = s.getContentTitle();
        String imageUrl = getImageUrl(s);
        tvTitle.setText("" + contentTitle);
        // This GlideUtils is the app's own utils class, which takes a Context, unlike the tjbase
        // one.
        GlideUtils.loaderImage(mContext, imageUrl, imageView);
        container.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                // Both the origin flag and the special-content marker are set to the same
                // FromFlag.SPECIAL value.
                content.setFromFlag(FromFlag.SPECIAL);
                content.setIsSpecialContent(FromFlag.SPECIAL);
                content.setContentType(contentType);
                OpenHandler.openContent(mContext, content);
            }
        });
        return view;
    }

    /**
     * Only the first image is used. Its bigUrl is taken unless empty, then its url. For example,
     * [{bigUrl "", url "a.jpg"}] gives "a.jpg". A null slice, a null image list or an empty image
     * list gives "".
     */
    private String getImageUrl(StyleSliceArray list) {
        if (list != null) {
            List<StyleSliceArray.ImgListBean> imgList = list.getImgList();
            if (imgList != null && imgList.size() > 0) {
                StyleSliceArray.ImgListBean imgListBean = imgList.get(0);
                String bigUrl = imgListBean.getBigUrl();
                if (StringUtil.isEmpty(bigUrl)) {
                    return imgListBean.getUrl();
                }
                return bigUrl;
            }
        }
        return "";
    }
}
