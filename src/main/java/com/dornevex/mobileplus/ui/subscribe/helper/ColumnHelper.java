package com.dornevex.mobileplus.ui.subscribe.helper;

import com.dornevex.mobileplus.bean.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a tab column list in shape: the fixed columns (subscribed 1, which the channel editor can
 * neither remove nor move) come first, the others follow in their order; every column then gets
 * its 1-based position as sort.
 */
public class ColumnHelper {

    public static void formatColumns(List<Column> columns) {
        if (columns == null) {
            return;
        }
        List<Column> fixed = new ArrayList<>();
        List<Column> others = new ArrayList<>();
        for (Column column : columns) {
            Integer subscribed = column.getSubscribed();
            if (subscribed != null && subscribed == 1) {
                fixed.add(column);
            } else {
                others.add(column);
            }
        }
        columns.clear();
        columns.addAll(fixed);
        columns.addAll(others);
        for (int i = 0; i < columns.size(); i++) {
            columns.get(i).setSort(i + 1);
        }
    }
}
