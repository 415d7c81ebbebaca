/*
 * A progress dialog whose view is built in code: a title, a 0–100 horizontal bar 60% of the screen
 * wide, and a percentage text. The views exist once the constructor returns, so setProgress works
 * before or after show. Each call sets the bar and the text together.
 */
package com.tj.huodong.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Upload progress dialog: a horizontal bar and the percentage; setProgress may be called before
 * or after show.
 */
public class MyAlertDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView percentText;

    public MyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 20dp converted to pixels for this screen; at density 3 that is 60px on each side.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("正在上传...");
        root.addView(title);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6f), LinearLayout.LayoutParams.WRAP_CONTENT));
        percentText = new TextView(context);
        root.addView(percentText);
        setContentView(root);
        // The dialog starts at 0% so the text is never empty.
        setProgress(0);
    }

    public void setProgress(int progress) {
        // Keeps both views in range: 130 shows 100%, and -5 shows 0%.
        int p = Math.max(0, Math.min(100, progress));
        progressBar.setProgress(p);
        percentText.setText(p + "%");
    }
}
