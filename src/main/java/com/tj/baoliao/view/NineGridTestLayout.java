/*
 * Shows the pictures given to setUrlList as square ImageViews, at most nine, three to a row, and
 * sizes itself from the number of rows. A tap on a cell opens the app's picture viewer on the
 * whole set, starting at the tapped picture, with original URLs preferred. onMeasure and onLayout
 * both size cells through cellSize, so the cells and the measured height agree.
 */
package com.tj.baoliao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures of a tip in a grid of three columns of square cells (one picture: a single
 * wider cell, 2/3 of the width). A tap opens the picture viewer on the original pictures.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX = 9;
    private final int gap;
    private final List<BLPicBean> urls = new ArrayList<>();

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp gap goes between cells, both across and down.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<BLPicBean> list) {
        urls.clear();
        if (list != null) {
            // Pictures after the ninth are dropped, and a null list clears the grid.
            for (int i = 0; i < list.size() && i < MAX; i++) {
                urls.add(list.get(i));
            }
        }
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(image, urls.get(i).getPicUrl());
            // index is a final copy of the loop counter, so each cell opens the viewer at its own
            // picture.
            image.setOnClickListener(v -> openViewer(index));
            addView(image);
        }
        requestLayout();
    }

    private void openViewer(int index) {
        ArrayList<String> originals = new ArrayList<>();
        for (BLPicBean bean : urls) {
            String url = bean.getOriginalPicUrl();
            // An entry with no original (null or empty) falls back to its thumbnail URL. This
            // keeps the list one-to-one with the cells, so index still picks the tapped picture.
            originals.add(url == null || url.isEmpty() ? bean.getPicUrl() : url);
        }
        TJAppProviderImplWrap.getInstance().handleImagesActivity(getContext(), originals, originals.get(index));
    }

    private int cellSize(int width) {
        int avail = width - getPaddingLeft() - getPaddingRight();
        // Example with inner width 300 and gap 12: three cells of (300 - 24) / 3 = 92 each. A
        // single picture gets one cell of 300 * 2 / 3 = 200.
        return getChildCount() == 1 ? avail * 2 / 3 : (avail - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // A narrow width can make cell negative, so it is clamped at zero before the exact spec is
        // built.
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Rows round up: 4 pictures give (4 + 2) / 3 = 2 rows, so the height is 2 * 92 + 12 = 196
        // plus padding. No pictures give height 0.
        int rows = (count + 2) / 3;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = getPaddingLeft() + (i % 3) * (cell + gap);
            int y = getPaddingTop() + (i / 3) * (cell + gap);
            child.layout(x, y, x + cell, y + cell);
        }
    }
}
