/*
 * Shows a list of picture URLs full screen in the gallery layout, with the share button and the
 * text block hidden. The start position comes from the intent, and a page listener keeps the
 * counter in step with the pager.
 */
package com.dornevex.mobileplus.ui.gallery.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.user.adapter.ViewPagerAdapter;
import com.tj.tjbase.base.JBaseActivity;

import java.util.ArrayList;

/**
 * Pictures of a page shown full screen ("img_urls_array"), starting at "current_img_position",
 * with a "2/5" counter; back closes.
 */
public class ImagesActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_media_gallery;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra("img_urls_array");
        // A missing list becomes an empty one, so count and the adapter still work and the counter
        // stays blank.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int current = getIntent().getIntExtra("current_img_position", 0);
        findViewById(R.id.media_gallery_share).setVisibility(View.GONE);
        findViewById(R.id.media_gallery_text).setVisibility(View.GONE);
        findViewById(R.id.media_gallery_back).setOnClickListener(v -> finish());
        TextView index = findViewById(R.id.media_gallery_index);
        ViewPager pager = findViewById(R.id.media_gallery_pager);
        int count = urls.size();
        // No Image list is passed, so the adapter works from the URLs alone.
        pager.setAdapter(new ViewPagerAdapter(this, urls, null));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + count);
            }
        });
        // The jump is not animated. ViewPager clamps the item to the last page, so a start of 9
        // with 3 URLs lands on the third picture.
        pager.setCurrentItem(current, false);
        // The counter is read from getCurrentItem, so the clamped case above shows "3/3". An empty
        // list shows no counter.
        index.setText(count == 0 ? "" : (pager.getCurrentItem() + 1) + "/" + count);
    }
}
