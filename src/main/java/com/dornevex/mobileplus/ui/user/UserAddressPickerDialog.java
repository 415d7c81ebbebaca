/*
 * Builds its layout in code: a button bar above three NumberPickers side by side. The province
 * wheel is filled once from the area list. Turning it refills the city wheel, and that refill,
 * like turning the city wheel, refills the county wheel. Each refilled wheel returns to its first
 * entry. pick reads back only the name shown at each wheel's current index, then dismisses.
 */
package com.dornevex.mobileplus.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dornevex.mobileplus.bean.AreaListBean;
import com.dornevex.mobileplus.ui.user.listeners.OnAreaPickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The province / city / county picker of the profile screen: three linked wheels over the
 * server's area list; 确定 hands the three names to the listener.
 */
public class UserAddressPickerDialog extends Dialog {

    private final OnAreaPickedListener listener;
    /**
     * Read by the province wheel's value as an index, so the wheel and this list share the same
     * order.
     */
    private final List<AreaListBean> areas;
    private NumberPicker province, city, county;

    public UserAddressPickerDialog(Context context, OnAreaPickedListener listener, List<AreaListBean> areas) {
        super(context);
        this.listener = listener;
        this.areas = areas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        // 12 dp converted to pixels; at density 2.0 that is 24 px.
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(c);
        // LayoutParams(0, -2, 1) means width 0, WRAP_CONTENT height and weight 1, so the two
        // buttons split the bar evenly.
        bar.addView(button("取消", () -> dismiss()), new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(button("确定", this::pick), new LinearLayout.LayoutParams(0, -2, 1));
        bar.setPadding(pad, pad, pad, pad);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(c);
        province = wheel(wheels);
        city = wheel(wheels);
        county = wheel(wheels);
        root.addView(wheels);
        setContentView(root);

        List<String> names = new ArrayList<>();
        for (AreaListBean a : areas) {
            names.add(a.getName());
        }
        fill(province, names);
        province.setOnValueChangedListener((p, o, n) -> showCities());
        city.setOnValueChangedListener((p, o, n) -> showCounties());
        // Fills the city and county wheels for the first province before the dialog is shown.
        showCities();
    }

    private TextView button(String text, Runnable action) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setTextSize(16);
        b.setOnClickListener(v -> action.run());
        return b;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker p = new NumberPicker(getContext());
        // Blocking descendant focus keeps the wheel's text field from taking focus and opening the
        // keyboard.
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
        return p;
    }

    /** Puts the names on a wheel ("" when there are none) and selects the first. */
    private static void fill(NumberPicker p, List<String> names) {
        // A wheel needs at least one value; a province without cities shows one blank entry, and
        // pick reports "". The caller's list is modified.
        if (names.isEmpty()) {
            names.add("");
        }
        // Old names are cleared first, so the new range is never checked against an array of the
        // previous length.
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(names.size() - 1);
        p.setDisplayedValues(names.toArray(new String[0]));
        // Every refill selects the first entry, so a new province starts at its first city and
        // county.
        p.setValue(0);
        p.setWrapSelectorWheel(false);
    }

    private List<AreaListBean.City> cities() {
        List<AreaListBean.City> list = areas.get(province.getValue()).getCity();
        // A null city list counts as empty.
        return list == null ? new ArrayList<>() : list;
    }

    private void showCities() {
        List<String> names = new ArrayList<>();
        for (AreaListBean.City c : cities()) {
            names.add(c.getName());
        }
        fill(city, names);
        showCounties();
    }

    private void showCounties() {
        List<AreaListBean.City> list = cities();
        List<String> names = new ArrayList<>();
        // Counties come from the selected city; an empty city list or a null area list gives a
        // single blank entry.
        if (!list.isEmpty() && list.get(city.getValue()).getArea() != null) {
            names.addAll(list.get(city.getValue()).getArea());
        }
        fill(county, names);
    }

    private void pick() {
        listener.getPickedArea(shown(province), shown(city), shown(county));
        dismiss();
    }

    private static String shown(NumberPicker p) {
        String[] values = p.getDisplayedValues();
        // The wheel's value indexes the array that fill set, so the name returned is the one
        // shown.
        return values == null ? "" : values[p.getValue()];
    }
}
