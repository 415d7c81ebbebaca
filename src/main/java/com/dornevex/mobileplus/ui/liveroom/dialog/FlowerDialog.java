/*
 * Builds a flower picker on OptionDialog: the labels from the room's flower options become the
 * choices, and a −/+ stepper sets a count from 1 to 99. flowers is kept in the same order as the
 * labels, so checkedIndex() indexes straight into it. showTotal() reruns whenever the selection or
 * the count changes, writing the count onto the chosen Flower and showing its total. The confirm
 * action also sets the count on that Flower, which is the object from content's list, before
 * passing it to the listener.
 */
package com.dornevex.mobileplus.ui.liveroom.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.liveroom.bean.Flower;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Send flowers in a live room: one of the room's flower options and how many. The confirm button
 * (R.id.flower_sure) hands the chosen flower, its number set, to the listener; the room decides
 * whether it is free or has to be paid.
 */
public class FlowerDialog extends OptionDialog {

    public interface FlowerClickListener {
        void onClick(View v, Flower flower);
    }

    private final List<Flower> flowers;
    private final TextView numberView;
    private final TextView totalView;
    private int number = 1;

    /**
     * styleType is the room's style code; the dialog has one look for every style.
     */
    public FlowerDialog(Activity activity, Content content, int styleType, FlowerClickListener listener) {
        super(activity, "送花", labels(content), R.id.flower_sure, "送出");
        // A null option list becomes empty, and labels() then yields no choices, so indexes still
        // match.
        flowers = content.getFlowersOption() == null ? Collections.<Flower>emptyList() : content.getFlowersOption();
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = button(activity, "－");
        numberView = button(activity, "1");
        TextView plus = button(activity, "＋");
        row.addView(minus);
        row.addView(numberView);
        row.addView(plus);
        body.addView(row);
        totalView = new TextView(activity);
        body.addView(totalView);
        minus.setOnClickListener(v -> setNumber(number - 1));
        plus.setOnClickListener(v -> setNumber(number + 1));
        // The total is redrawn on every change of selection.
        options.setOnCheckedChangeListener((g, id) -> showTotal());
        addSure(v -> {
            int i = checkedIndex();
            // With nothing selected, the user gets a toast and the listener is not called.
            if (i < 0) {
                Toast.makeText(getContext(), "请选择鲜花", Toast.LENGTH_SHORT).show();
                return;
            }
            Flower flower = flowers.get(i);
            // The count is written onto the shared Flower object, so the listener reads it from
            // getNumber().
            flower.setNumber(number);
            listener.onClick(v, flower);
        });
        showTotal();
    }

    private static List<String> labels(Content content) {
        List<String> out = new ArrayList<>();
        if (content.getFlowersOption() != null) {
            for (Flower f : content.getFlowersOption()) {
                // A paid option reads, for example, "name  ¥2.5"; a free one shows the free marker
                // instead of a price.
                out.add(f.getTitle() + (f.isMoney() ? "  ¥" + f.getAmount() : "  免费"));
            }
        }
        return out;
    }

    private TextView button(Activity activity, String text) {
        TextView t = new TextView(activity);
        t.setText(text);
        t.setTextSize(18);
        t.setPadding(dp(12), dp(6), dp(12), dp(6));
        return t;
    }

    private void setNumber(int n) {
        // The count is clamped to 1..99; for example, pressing − at 1 stays 1 and pressing + at 99
        // stays 99.
        number = Math.max(1, Math.min(99, n));
        numberView.setText(String.valueOf(number));
        showTotal();
    }

    /**
     * Runs once at the end of the constructor, so the total starts empty when no option is
     * pre-checked.
     */
    private void showTotal() {
        int i = checkedIndex();
        if (i < 0) {
            totalView.setText("");
            return;
        }
        Flower f = flowers.get(i);
        f.setNumber(number);
        // For example, amount "2.5" with number 4 shows "合计 ¥10.0"; a free flower shows only the
        // free text.
        totalView.setText(f.isMoney() ? "合计 ¥" + f.getTotal() : "免费");
    }
}
