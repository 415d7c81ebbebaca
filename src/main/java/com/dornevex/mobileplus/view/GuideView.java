package com.dornevex.mobileplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A first-use guide layer: dims what is under it, shows its children (the hints) and goes away
 * when tapped.
 */
public class GuideView extends FrameLayout {

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(GuideView.this);
                } else {
                    setVisibility(GONE);
                }
            }
        });
    }
}
