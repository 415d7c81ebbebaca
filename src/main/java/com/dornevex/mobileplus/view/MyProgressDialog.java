/*
 * The spinner dialog is available only through the static factory, because the constructor is
 * private.
 */
package com.dornevex.mobileplus.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A borderless spinner dialog.
 */
public class MyProgressDialog extends Dialog {

    private MyProgressDialog(Context context) {
        super(context);
        // This must come before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            // A transparent frame leaves only the spinner visible; getWindow can return null, so
            // it is checked first.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touching outside does not dismiss it; the back key still can, because a Dialog is
        // cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Builds the dialog; the caller shows and dismisses it.
     */
    public static MyProgressDialog createDialog(Context context) {
        return new MyProgressDialog(context);
    }
}
