package com.dornevex.mobileplus.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dornevex.mobileplus.R;
import com.tj.tjbase.common.ConfigKeep;

/**
 * Bottom sheet choosing the reading text size of the detail pages. The choice is the text zoom in
 * percent (the steps the pinch gesture walks: 90, 100, 110, 200), stored through ConfigKeep and
 * reported to the listener, which re-applies it.
 */
public class TextSizeSetupDialog extends Dialog {

    private static final int[] ZOOMS = {90, 100, 110, 200};
    private static final int[] BUTTONS = {R.id.text_size_small, R.id.text_size_normal, R.id.text_size_large,
            R.id.text_size_huge};

    private onTextSizeSetupChangeListener listener;

    public TextSizeSetupDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_size_setup);
        setCanceledOnTouchOutside(true);
        RadioGroup group = findViewById(R.id.text_size_group);
        int current = ConfigKeep.getTextZoom(100);
        for (int i = 0; i < ZOOMS.length; i++) {
            if (ZOOMS[i] == current) {
                ((RadioButton) findViewById(BUTTONS[i])).setChecked(true);
            }
        }
        group.setOnCheckedChangeListener((g, checkedId) -> {
            for (int i = 0; i < BUTTONS.length; i++) {
                if (BUTTONS[i] == checkedId) {
                    ConfigKeep.setTextZoom(ZOOMS[i]);
                    if (listener != null) {
                        listener.onTextSizeSetupChange(ZOOMS[i]);
                    }
                }
            }
        });
        findViewById(R.id.text_size_close).setOnClickListener(v -> dismiss());
    }

    public void setOnTextSizeSetupChangeListener(onTextSizeSetupChangeListener listener) {
        this.listener = listener;
    }

    /** Called with the chosen zoom (percent) after it was stored. */
    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int type);
    }
}
