package com.dornevex.mobileplus.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page while it has nothing to show: a spinner while loading, a "tap to retry" message
 * after an error, or a note that there is no data. Any other status hides it.
 */
public class EmptyLayout extends FrameLayout {
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_NO_NET = 2;
    private static final int STATUS_NO_DATA = 3;
    private static final int STATUS_HIDE = 1001;

    private final ProgressBar progress;
    private final TextView message;
    private OnRetryListener retryListener;
    private int status = STATUS_HIDE;

    public interface OnRetryListener {
        void onRetry();
    }

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        box.addView(progress);
        message = new TextView(context);
        message.setTextColor(Color.GRAY);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setGravity(Gravity.CENTER);
        box.addView(message);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == STATUS_NO_NET && retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        setEmptyStatus(STATUS_LOADING);
    }

    public void setEmptyStatus(int emptyStatus) {
        status = emptyStatus;
        switch (emptyStatus) {
            case STATUS_LOADING:
                show(true, "加载中...");
                break;
            case STATUS_NO_NET:
                show(false, "网络异常，点击重试");
                break;
            case STATUS_NO_DATA:
                show(false, "暂无数据");
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    private void show(boolean loading, String text) {
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setText(text);
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }
}
