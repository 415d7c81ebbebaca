// Stand-in for lib_zxing's scanner (com.uuzuche.lib_zxing.activity.CaptureActivity): no camera. It shows a
// short "scanning" screen and returns the text that the launching intent's "extra_scan_result" or the system
// property "stub.scan.result" holds, as RESULT_OK with extra "extra_scan_result"; with neither it is
// RESULT_CANCELED.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dornevex.mobileplus.R;

public class CaptureActivity extends Activity {
    public static final String EXTRA_SCAN_RESULT = "extra_scan_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.stub_scan_hint);
        setContentView(text);
        String result = getIntent().getStringExtra(EXTRA_SCAN_RESULT);
        if (result == null) {
            result = System.getProperty("stub.scan.result");
        }
        final String scanned = result;
        text.postDelayed(() -> {
            if (scanned != null) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCAN_RESULT, scanned));
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }, 500);
    }
}
