/*
 * Draws its own centred box with a spinner and a message, and keeps the current status code.
 * setEmptyStatus picks the spinner and text for each known code, and a tap on a shown non-loading
 * state switches to loading and then calls the retry listener. Whoever owns it must report the
 * result afterwards with another setEmptyStatus or hideStatus.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;

/**
 * Status overlay of a list or page: loading, network error, no data, or load failed. The error
 * and no-data states can be tapped to retry. Any other status code (e.g. 1001, loaded) hides it.
 */
public class EmptyLayout extends FrameLayout {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;
    public static final int STATUS_DATA_FAILED = 6;
    public static final int STATUS_HIDE = 1001;

    public interface OnRetryListener {
        void onRetry();
    }

    private final ProgressBar progressBar;
    private final TextView messageView;
    private OnRetryListener retryListener;
    /**
     * Starts as hidden, matching the hideStatus call at the end of the constructor.
     */
    private int status = STATUS_HIDE;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.tjbase_text_minor));
        messageView.setTextSize(14);
        messageView.setGravity(Gravity.CENTER);
        // 12dp in pixels; at density 2.0 the padding is 24px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        messageView.setPadding(pad, pad, pad, pad);
        box.addView(progressBar);
        box.addView(messageView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Taps do nothing while loading or hidden. The status becomes loading before onRetry runs,
        // so a second tap during the retry is ignored.
        setOnClickListener(v -> {
            if (retryListener != null && status != STATUS_LOADING && status != STATUS_HIDE) {
                setEmptyStatus(STATUS_LOADING);
                retryListener.onRetry();
            }
        });
        // Ensures the overlay starts gone and does not block the content until a status is set.
        hideStatus();
    }

    public void setRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    public int getEmptyStatus() {
        return status;
    }

    public void setEmptyStatus(int status) {
        // The code is stored first, but the default branch calls hideStatus, which resets it:
        // setEmptyStatus(4) leaves getEmptyStatus() returning 1001.
        this.status = status;
        switch (status) {
            case STATUS_LOADING:
                show(true, "加载中...");
                break;
            case STATUS_NO_NET:
                show(false, "网络异常，点击重试");
                break;
            case STATUS_NO_DATA:
                show(false, "暂无数据");
                break;
            case STATUS_DATA_FAILED:
                show(false, "加载失败，点击重试");
                break;
            default:
                hideStatus();
                break;
        }
    }

    private void show(boolean loading, String message) {
        // The spinner shows only for the loading state; the other states show just the message.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        messageView.setText(message);
        setVisibility(View.VISIBLE);
    }

    /** Hides the overlay; the content below shows. */
    public void hideStatus() {
        status = STATUS_HIDE;
        setVisibility(View.GONE);
    }

    /**
     * Same effect as hideStatus.
     */
    public void hideAllView() {
        hideStatus();
    }
}
