/*
 * Builds the whole dialog layout in code when it is first created: a white rounded column holding
 * the message, a full-width accent button and a small close text. The message is kept in a field,
 * so text passed to setMessage before the dialog is shown is applied when onCreate builds the
 * views. Later calls update the live TextView directly. Both buttons dismiss the dialog first and
 * then call their listener if one is set. The window is then made transparent and sized to a share
 * of the screen width.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;

/**
 * "You won a raffle chance" dialog: a message, a button that goes to the raffle (positive) and a
 * close button. Closing by the button calls the close listener; back/outside calls the cancel
 * listener.
 */
public class ObtainRaffleDialog extends Dialog {

    public interface OnClickPositiveListener {
        void onClickPositive();
    }

    public interface OnClickCloseListener {
        void onClickClose();
    }

    /**
     * Default text, replaced only by a non-empty setMessage and read when onCreate builds
     * messageView.
     */
    private String message = "恭喜您获得一次抽奖机会";
    private OnClickPositiveListener positiveListener;
    private OnClickCloseListener closeListener;
    private TextView messageView;

    public ObtainRaffleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, since Android rejects window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels. For example, at density 3 this is 60 px, used as the padding, the
        // button's top margin and, halved to 30 px, the space above the close text.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // Corner radius of 10dp; it only shows because the window background is made transparent
        // below.
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);

        messageView = new TextView(context);
        messageView.setTextSize(16);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.tjbase_text_main));
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        root.addView(messageView);

        Button go = new Button(context);
        go.setText("立即抽奖");
        go.setTextColor(Color.WHITE);
        go.setBackgroundColor(ContextCompat.getColor(context, R.color.tjbase_accent));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(go, lp);

        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setTextColor(ContextCompat.getColor(context, R.color.tjbase_text_minor));
        close.setPadding(0, pad / 2, 0, 0);
        root.addView(close, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Dismisses before calling back, so the listener may open another screen or dialog without
        // this one still showing.
        go.setOnClickListener(v -> {
            dismiss();
            if (positiveListener != null) {
                positiveListener.onClickPositive();
            }
        });
        close.setOnClickListener(v -> {
            dismiss();
            if (closeListener != null) {
                closeListener.onClickClose();
            }
        });
        setContentView(root);
        if (getWindow() != null) {
            // Clears the default window background so only the rounded white drawable is visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The width is 80% of the screen, e.g. 1080 px gives 864 px; the height follows the
            // content.
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Null or empty text is ignored and the previous message stays. Before onCreate, messageView
     * is still null, so only the field changes.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
            if (messageView != null) {
                messageView.setText(message);
            }
        }
    }

    public void setOnClickPositiveListener(OnClickPositiveListener listener) {
        this.positiveListener = listener;
    }

    public void setOnClickCloseListener(OnClickCloseListener listener) {
        this.closeListener = listener;
    }
}
