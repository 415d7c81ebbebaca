// Stand-in for the DLNA casting screen (com.cling.screen.ui.VideoScreenActivity): no network search. It shows
// the video's title (intent extra "title", else a generic one), searches briefly and reports that no TV
// was found; "close" or back leaves.
package com.cling.screen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevex.mobileplus.R;

public class VideoScreenActivity extends Activity {
    public static final String EXTRA_TITLE = "title";

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        String videoTitle = getIntent().getStringExtra(EXTRA_TITLE);
        title.setText(videoTitle != null ? videoTitle : getString(R.string.stub_screen_default_title));
        title.setTextSize(18);
        root.addView(title);

        status = new TextView(this);
        status.setText(R.string.stub_screen_searching);
        status.setPadding(0, pad, 0, pad);
        root.addView(status);

        Button close = new Button(this);
        close.setText(R.string.stub_screen_close);
        close.setOnClickListener(v -> finish());
        root.addView(close);
        setContentView(root);

        status.postDelayed(() -> status.setText(R.string.stub_screen_no_device), 1500);
    }
}
