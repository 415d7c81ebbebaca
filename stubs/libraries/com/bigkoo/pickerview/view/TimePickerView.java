// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): wheels for the year/month/day/hour/minute/
// second fields switched on by setType, kept inside the range given, starting at the given date.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar current;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        start = options.startDate;
        end = options.endDate;
        clamp();
        for (int i = 0; i < 6; i++) {
            if (options.type.length > i && options.type[i]) {
                final int field = FIELDS[i];
                pickers[i] = addWheel(options.labels.length > i ? options.labels[i] : null);
                pickers[i].setOnValueChangedListener((p, o, n) -> {
                    int day = current.get(Calendar.DAY_OF_MONTH);
                    if (field != Calendar.DAY_OF_MONTH) {
                        current.set(Calendar.DAY_OF_MONTH, 1);
                    }
                    current.set(field, field == Calendar.MONTH ? n - 1 : n);
                    if (field != Calendar.DAY_OF_MONTH) {
                        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    clamp();
                    refresh();
                });
            }
        }
        refresh();
    }

    private void clamp() {
        if (start != null && current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            NumberPicker p = pickers[i];
            if (p == null) {
                continue;
            }
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = current.getActualMinimum(field) + offset;
            int max = current.getActualMaximum(field) + offset;
            if (field == Calendar.YEAR) {
                min = start != null ? start.get(Calendar.YEAR) : 1900;
                max = end != null ? end.get(Calendar.YEAR) : 2100;
            }
            p.setMinValue(min);
            p.setMaxValue(max);
            p.setValue(current.get(field) + offset);
        }
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            // The view argument is always null in this stub, while Android-PickerView passes the
            // clicked view.
            options.timeSelectListener.onTimeSelect(current.getTime(), null);
        }
    }
}
