/*
 * Adapts a list of Category objects to plain TextView rows for a ListView-style column. Each row
 * shows "name (count)", and the row whose position equals selectItem is drawn in the theme colour
 * on a light grey background.
 */
package com.dornevex.mobileplus.ui.integral.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornevex.mobileplus.ui.integral.bean.Category;
import com.dornevex.mobileplus.utils.ViewUtils;

import java.util.List;

/**
 * Rows of the category popup's first column: name and product count; the chosen row is
 * highlighted. Keeps the caller's list (null shows nothing).
 */
public class MyAdapterLeft extends BaseAdapter {

    protected final Context context;
    private final List<Category> categories;
    /**
     * -1 means no row is selected. setSelectItem does not notify the list, so the caller must
     * refresh it for the highlight to move.
     */
    private int selectItem = -1;

    public MyAdapterLeft(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setSelectItem(int position) {
        selectItem = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a row.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Category getItem(int position) {
        // Has no bounds check and relies on callers staying below getCount().
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is created.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12dp in pixels; for example, at density 2.0 this is 24px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        Category category = getItem(position);
        row.setText(category.getName() + " (" + category.getCommodityCount() + ")");
        boolean selected = position == selectItem;
        // Colour and background are set on every call because a reused row may still carry another
        // row's highlight.
        row.setTextColor(selected ? ViewUtils.getThemeColor(context).data : Color.DKGRAY);
        row.setBackgroundColor(selected ? Color.parseColor("#F2F2F2") : Color.WHITE);
        return row;
    }
}
