/*
 * Shows an AlertDialog and reports a single answer to the callback, whichever way the dialog
 * closes.
 */
package com.tj.tjbase.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

    /** Two-button confirm dialog; a dismissal without a button counts as cancel. */
    public static void showConfirmDialog(Context context, String title, String message,
                                         String confirmText, String cancelText,
                                         DialogSingleCallBack callBack) {
        // A one-element array lets the lambdas set a flag; a button click also dismisses the
        // dialog, and the flag stops the dismiss listener from reporting a second answer.
        final boolean[] answered = {false};
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    answered[0] = true;
                    // which is DialogInterface.BUTTON_POSITIVE (-1) here, not an item index.
                    if (callBack != null) callBack.confirm(which);
                })
                .setNegativeButton(cancelText, (dialog, which) -> {
                    answered[0] = true;
                    if (callBack != null) callBack.cancle();
                })
                .setOnDismissListener(dialog -> {
                    if (!answered[0] && callBack != null) callBack.cancle();
                })
                .show();
    }
}
