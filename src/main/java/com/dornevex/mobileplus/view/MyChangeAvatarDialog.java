package com.dornevex.mobileplus.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevex.mobileplus.R;

/**
 * The bottom sheet for changing the avatar: take a picture, choose from the album, or cancel.
 * Every choice goes to the listener, which tells them apart by view id
 * (R.id.mydialog_takepic, R.id.mydialog_choosepic, R.id.mydialog_cancletext).
 */
public class MyChangeAvatarDialog extends Dialog {

    public interface MyDialogListener {
        void onClick(View view);
    }

    public MyChangeAvatarDialog(Context context, int themeResId, final MyDialogListener listener, int type) {
        // type is the dialog kind the caller opened it for (1 = avatar); there is one layout.
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
        root.addView(item(context, R.id.mydialog_takepic, "拍照", click));
        root.addView(item(context, R.id.mydialog_choosepic, "从相册选择", click));
        root.addView(item(context, R.id.mydialog_cancletext, "取消", click));
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    private static TextView item(Context context, int id, String text, View.OnClickListener click) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(click);
        return tv;
    }
}
