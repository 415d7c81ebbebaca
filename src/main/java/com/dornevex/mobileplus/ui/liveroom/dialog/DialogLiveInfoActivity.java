/*
 * Shows the text passed in the "info" extra, rendered from HTML, in a scrolling view above a close
 * button that finishes the activity.
 */
package com.dornevex.mobileplus.ui.liveroom.dialog;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the live room's description (extra "info", may hold HTML) with a close button.
 */
public class DialogLiveInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty string, so Html.fromHtml never receives null.
        String info = getIntent().getStringExtra("info");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels; for example, at density 3.0 this is 48px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        page.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(this);
        text.setText(Html.fromHtml(info == null ? "" : info));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> finish());
        // Height 0 with weight 1 lets the scroll area take all the height left over, so the close
        // button stays visible below long text.
        page.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        page.addView(close);
        setContentView(page);
    }
}
