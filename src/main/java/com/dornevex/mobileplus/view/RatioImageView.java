/*
 * Sizes an image view from its width using two integer weights; each weight has a setter that also
 * requests a new layout.
 */
package com.dornevex.mobileplus.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height follows its width by the ratio horizontalWeight:verticalWeight
 * (e.g. 16:9). Without both weights it measures like a plain ImageView.
 */
public class RatioImageView extends AppCompatImageView {
    private int horizontalWeight;
    private int verticalWeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalWeight(int horizontalWeight) {
        this.horizontalWeight = horizontalWeight;
        // The new layout request makes a weight change take effect at once instead of waiting for
        // an unrelated measure pass.
        requestLayout();
    }

    public void setVerticalWeight(int verticalWeight) {
        this.verticalWeight = verticalWeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width gives no usable size to scale from, so it falls back to normal
        // measuring, as a zero or negative weight does.
        if (horizontalWeight <= 0 || verticalWeight <= 0 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division truncates: a width of 1080 with weights 16 and 9 gives 1080*9/16 = 607.
        // The parent's height spec is ignored on this path.
        int height = width * verticalWeight / horizontalWeight;
        setMeasuredDimension(width, height);
    }
}
