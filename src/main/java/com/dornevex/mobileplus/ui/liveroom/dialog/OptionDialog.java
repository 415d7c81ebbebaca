/*
 * Builds a simple choice dialog in code: a vertical white panel with a title, a radio group
 * holding one button per label, and a confirm button. The constructor creates every view but does
 * not add the confirm button. A subclass adds its own rows to body and then calls addSure, which
 * attaches the button last. checkedIndex maps the checked button back to its label's position
 * through the tag set here.
 */
package com.dornevex.mobileplus.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Base of the live room's gift dialogs: a title, one choice per option and a confirm button,
 * built in code on a white sheet.
 */
abstract class OptionDialog extends Dialog {

    protected final LinearLayout body;
    protected final RadioGroup options;
    protected final Button sure;

    OptionDialog(Activity activity, String title, List<String> labels, int sureId, String sureText) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        body.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        body.addView(titleView);
        options = new RadioGroup(activity);
        for (int i = 0; i < labels.size(); i++) {
            RadioButton b = new RadioButton(activity);
            // Each button needs its own id for the group to track which one is checked. The tag
            // keeps the label's index for checkedIndex.
            b.setId(View.generateViewId());
            b.setTag(i);
            b.setText(labels.get(i));
            options.addView(b);
        }
        body.addView(options);
        sure = new Button(activity);
        sure.setId(sureId);
        sure.setText(sureText);
        setContentView(body);
    }

    /** Adds the confirm button last, after the subclass's own rows. */
    protected void addSure(View.OnClickListener listener) {
        sure.setOnClickListener(listener);
        body.addView(sure);
    }

    /** Index of the checked option, -1 when none. */
    protected int checkedIndex() {
        // With nothing checked the id is -1 and no view is found, so the result is -1.
        View v = options.findViewById(options.getCheckedRadioButtonId());
        return v == null ? -1 : (Integer) v.getTag();
    }

    protected int dp(int v) {
        // Rounds to the nearest pixel: at density 3.5, dp(5) is 17.5 + 0.5 = 18.
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
