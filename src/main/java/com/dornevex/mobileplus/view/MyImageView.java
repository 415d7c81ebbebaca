/*
 * Lets a holder learn an image view's measured pixel size through one optional callback, without
 * changing how the view measures.
 */
package com.dornevex.mobileplus.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that reports its measured size, so a grid can load thumbnails at that size.
 */
public class MyImageView extends AppCompatImageView {
    private OnMeasureListener onMeasureListener;

    public interface OnMeasureListener {
        void onMeasureSize(int width, int height);
    }

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
        this.onMeasureListener = onMeasureListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must run first, because getMeasuredWidth and getMeasuredHeight hold the new size
        // only after the parent class has measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The callback runs on every measure pass, which can happen several times per layout, so
        // it may see the same size more than once.
        if (onMeasureListener != null) {
            onMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
