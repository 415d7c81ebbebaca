package com.dornevex.mobileplus.utils;

import com.dornevex.mobileplus.bean.Column;

import java.util.List;

/**
 * Lookups of columns in column lists. The lists are not sorted by id, so the search is linear.
 * The result is the 1-based position of the first column with the same id, or 0 when there is
 * none.
 */
public class CollectionUtils {

    /**
     * Looks the column up in the list from the server.
     */
    public static int binarySearch(List<Column> columns, Column key) {
        return indexOf(columns, key);
    }

    /**
     * Looks the column up in the list stored in the local database.
     */
    public static int binarySearchForDB(List<Column> dbColumns, Column key) {
        return indexOf(dbColumns, key);
    }

    private static int indexOf(List<Column> columns, Column key) {
        if (columns == null || key == null) {
            return 0;
        }
        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.get(i);
            if (c != null && c.getId() == key.getId()) {
                return i + 1;
            }
        }
        return 0;
    }
}
