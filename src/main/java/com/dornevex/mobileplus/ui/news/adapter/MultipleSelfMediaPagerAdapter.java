/*
 * A ViewPager adapter that shows each self-media item as a page with a title and a small picture.
 * Each page takes 70% of the pager width, so the next page shows at the edge. instantiateItem
 * inflates and binds a page, adds it to the container and returns the view itself as the page key;
 * isViewFromObject compares by identity and destroyItem removes that view. Tapping a page builds a
 * Content from the item's id, content id and type and opens it through OpenHandler.
 */
package com.dornevex.mobileplus.ui.news.adapter;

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
import com.dornevex.mobileplus.bean.SelfMediaJsonBean;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;

import java.util.List;

public class MultipleSelfMediaPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private LayoutInflater layoutInflater;
    private List<SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean> mList;

    public MultipleSelfMediaPagerAdapter(Context context, List<SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean> lists) {
        mContext = context;
        mList = lists;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts the list given at construction; an empty list gives no pages.
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view returned by instantiateItem, so it can be removed from the
        // container directly.
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View rootView = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout, container, false);
        TextView mTxtTitle = (TextView) rootView.findViewById(R.id.tv_title);
        ImageView imgPhoto = (ImageView) rootView.findViewById(R.id.iv_image);
        SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean bean = mList.get(position);
        // These values are read once here and captured by the click listener, so what the page
        // opens is fixed when the page is built.
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String smallPicUrl = bean.getSmallPicUrl();
        // Concatenating with an empty string always gives a String; a null title shows as the text
        // "null".
        mTxtTitle.setText(title + "");
        GlideUtils.loaderImage(mContext, smallPicUrl, imgPhoto);
        GrayUitls.setGray(imgPhoto);
        container.addView(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                content.setFromFlag(2);
                content.setIsSpecialContent(2);
                content.setContentType(contentType);
                //直接用id和内容类型打开文章
                OpenHandler.openContent(mContext, content);
            }
        });
        return rootView;
    }

    @Override
    public float getPageWidth(int position) {
        // 0.7f makes each page span 70% of the pager width, so about 1 / 0.7 ≈ 1.43 pages are
        // visible at once.
        return 0.7f;
    }
}
