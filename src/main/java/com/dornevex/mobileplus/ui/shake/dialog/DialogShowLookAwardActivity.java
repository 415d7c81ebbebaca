/*
 * Shows a prize notice as an activity with a dialog style. It reuses the survey result layout with
 * new texts. Its button opens the member's lottery records and closes this screen; the close view
 * only finishes it.
 */
package com.dornevex.mobileplus.ui.shake.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.user.MyLotteryRecordActivity;

/**
 * Shown when a raffle page reports a prize: the prize is in the member's records, one tap away.
 */
public class DialogShowLookAwardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window and content view are built
        // with the dialog style.
        setTheme(R.style.huodong_result_dialog);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_dialog_result);
        ((TextView) findViewById(R.id.survey_result_title)).setText("恭喜中奖");
        ((TextView) findViewById(R.id.survey_result_text)).setText("奖品已记入您的中奖记录，请按领奖说明领取");
        TextView look = findViewById(R.id.survey_result_draw);
        look.setText("查看我的奖品");
        look.setOnClickListener(v -> {
            // Finishing after starting the records means that going back from them does not return
            // to this notice.
            startActivity(new Intent(this, MyLotteryRecordActivity.class));
            finish();
        });
        findViewById(R.id.survey_result_close).setOnClickListener(v -> finish());
    }
}
