package com.dornevex.mobileplus.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Full-screen picture pages, one per URL; an empty URL leaves its page blank. The entries the
 * URLs were taken from (a cover list, a picture set) stay with the caller, in the same order.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> imgUrls;

    public ViewPagerAdapter(Context context, List<String> imgUrls, List<?> entries) {
        this.context = context;
        this.imgUrls = imgUrls;
    }

    @Override
    public int getCount() {
        return imgUrls == null ? 0 : imgUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = imgUrls.get(position);
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImage(image, url);
        }
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
