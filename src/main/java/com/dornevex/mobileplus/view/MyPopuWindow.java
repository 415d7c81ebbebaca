package com.dornevex.mobileplus.view;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose drop-down fills the screen below its anchor: a full-height popup would
 * otherwise cover the anchor on Android 7 and later.
 */
public class MyPopuWindow extends PopupWindow {

    public MyPopuWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect visible = new Rect();
        anchor.getGlobalVisibleRect(visible);
        int below = anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom;
        if (below > 0) {
            setHeight(below);
        }
        super.showAsDropDown(anchor);
    }
}
