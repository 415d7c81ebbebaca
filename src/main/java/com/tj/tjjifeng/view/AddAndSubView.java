/*
 * Builds a row of three TextViews in code: minus, the count and plus. Taps on the outer two go
 * through change, which keeps the count between 1 and the buyer limit and tells the listener only
 * when the count really changes. setNum shows the count and decides which of the two buttons is
 * enabled.
 */
package com.tj.tjjifeng.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A count stepper: "-", the count, "+"; the count stays between 1 and the buyer limit. */
public class AddAndSubView extends LinearLayout {

    public interface OnNumChangeListener {
        void onNumChange(android.view.View view, int num);
    }

    private final TextView sub, numText, add;
    private int num = 1;
    /**
     * Integer.MAX_VALUE means there is no upper limit until setBuyer_limit is called.
     */
    private int buyerLimit = Integer.MAX_VALUE;
    private OnNumChangeListener listener;

    public AddAndSubView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        sub = button("-");
        numText = button("1");
        add = button("+");
        sub.setOnClickListener(v -> change(num - 1));
        add.setOnClickListener(v -> change(num + 1));
    }

    private TextView button(String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        // This turns 8 dp into pixels; at density 2 it gives 16 px of vertical and 32 px of
        // horizontal padding.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        t.setPadding(pad * 2, pad, pad * 2, pad);
        addView(t);
        return t;
    }

    private void change(int n) {
        // Out-of-range or unchanged values are ignored, so tapping "-" at 1 does nothing and does
        // not call the listener.
        if (n < 1 || n > buyerLimit || n == num) {
            return;
        }
        setNum(n);
        if (listener != null) {
            listener.onNumChange(this, num);
        }
    }

    public void setBuyer_limit(int limit) {
        // The enabled state of the buttons is only recomputed by the next setNum.
        buyerLimit = limit;
    }

    /**
     * This shows n as given, without a range check and without calling the listener.
     */
    public void setNum(int n) {
        num = n;
        numText.setText(String.valueOf(n));
        sub.setEnabled(n > 1);
        add.setEnabled(n < buyerLimit);
    }

    public void setOnNumChangeListener(OnNumChangeListener l) {
        listener = l;
    }
}
