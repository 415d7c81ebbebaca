package com.dornevex.mobileplus.ui.liveroom.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Composer of a bullet comment (弹幕) for a live room. "发送" returns the text as RESULT_OK with the
 * extra EXTRA_BULLET to the room that started it; an empty text is refused.
 */
public class BulletPublishActivity extends AppCompatActivity {

    public static final String EXTRA_BULLET = "bullet";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.BOTTOM);
        EditText input = new EditText(this);
        input.setHint("发个弹幕吧");
        input.setMaxLines(3);
        Button send = new Button(this);
        send.setText("发送");
        row.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(send);
        setContentView(row);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, "请输入弹幕内容", Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_BULLET, text));
            finish();
        });
    }
}
