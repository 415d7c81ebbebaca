/*
 * A ViewPager adapter that shows each top Content as a full-size, centre-cropped image page.
 * instantiateItem builds an ImageView for each position and tags it with its Content, so the click
 * handler can read the Content back and open it through OpenHandler. It then loads the image URL,
 * adds the view to the container and returns the view as the page key; destroyItem removes that
 * view.
 */
package com.dornevex.mobileplus.ui.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;

import java.util.List;

public class TopPagerAdapter extends PagerAdapter implements ImageLoaderInterface {
    private Context context;
    private List<Content> topContents;

    public TopPagerAdapter(Context context, List<Content> topContents) {
        this.context = context;
        this.topContents = topContents;
    }

    @Override
    public int getCount() {
        // topContents must not be null; an empty list gives no pages.
        return topContents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Content data = topContents.get(position);
        // The click handler reads the Content back from this tag rather than capturing it.
        imageView.setTag(data);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content data1 = (Content) v.getTag();
                OpenHandler.openContent(context, data1);
            }
        });
        // Starts loading the content's image URL into the view before the view is added to the
        // container.
        imageLoader.displayImage(data.getImgUrl(), imageView, options);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
