// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): one to three linked option wheels; the
// second lists the sub-options of the first's choice, the third those of the first two.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel(null);
        wheel2 = addWheel(null);
        wheel3 = addWheel(null);
        wheel1.setOnValueChangedListener((p, o, n) -> refreshLinked());
        wheel2.setOnValueChangedListener((p, o, n) -> refreshLinked());
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        fill(wheel1, items1);
        refreshLinked();
    }

    public void setSelectOptions(int option1) {
        wheel1.setValue(option1);
        refreshLinked();
    }

    private void refreshLinked() {
        int i1 = wheel1.getValue();
        fill(wheel2, items2 != null && i1 < items2.size() ? items2.get(i1) : null);
        int i2 = wheel2.getValue();
        List<List<T>> third = items3 != null && i1 < items3.size() ? items3.get(i1) : null;
        fill(wheel3, third != null && i2 < third.size() ? third.get(i2) : null);
    }

    private static void fill(NumberPicker wheel, List<?> list) {
        int keep = wheel.getValue();
        wheel.setDisplayedValues(null);
        if (list == null || list.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[list.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(list.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(keep, texts.length - 1));
        wheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener == null || items1 == null || items1.isEmpty()) {
            return;
        }
        int o2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
        int o3 = wheel3.getVisibility() == View.VISIBLE ? wheel3.getValue() : 0;
        // The view argument is always null in this stub, while Android-PickerView passes the
        // clicked view.
        options.optionsSelectListener.onOptionsSelect(wheel1.getValue(), o2, o3, null);
    }
}
