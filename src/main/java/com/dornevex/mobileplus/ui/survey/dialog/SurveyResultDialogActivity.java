package com.dornevex.mobileplus.ui.survey.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;

/**
 * The result of a submitted survey as a small dialog window: the score (extra "score") when the
 * survey is graded, and a draw button when a raffle chance was won (extras "raffleId",
 * "raffleForm"). Closing returns to the survey, which then closes too.
 */
public abstract class SurveyResultDialogActivity extends AppCompatActivity {

    /** The heading of this result. */
    protected abstract String heading();

    /** Whether this result shows the score. */
    protected abstract boolean showsScore();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.huodong_result_dialog);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_dialog_result);
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.survey_result_title)).setText(heading());
        TextView text = findViewById(R.id.survey_result_text);
        int raffleId = getIntent().getIntExtra("raffleId", 0);
        StringBuilder message = new StringBuilder();
        if (showsScore()) {
            message.append("本次得分：").append(getIntent().getIntExtra("score", 0)).append("分");
        }
        if (raffleId > 0) {
            message.append(message.length() > 0 ? "\n" : "").append("恭喜您获得一次抽奖机会");
        }
        if (message.length() == 0) {
            message.append("您的答卷已提交，感谢您的参与！");
        }
        text.setText(message);
        TextView draw = findViewById(R.id.survey_result_draw);
        draw.setVisibility(raffleId > 0 ? View.VISIBLE : View.GONE);
        draw.setOnClickListener(v -> {
            Content raffle = new Content();
            raffle.setId(raffleId);
            raffle.setContentId(raffleId);
            raffle.setRaffleForm(getIntent().getIntExtra("raffleForm", 0));
            raffle.setType(Content.Type.LOTTERY);
            OpenHandler.openContent(this, raffle);
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.survey_result_close).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
