package com.dornevex.mobileplus.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The daily sign-in dialog of the Mine page.
 */
public class UserBookInDialog extends Dialog {

    public UserBookInDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
    }
}
