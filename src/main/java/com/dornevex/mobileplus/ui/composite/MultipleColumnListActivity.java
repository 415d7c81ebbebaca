package com.dornevex.mobileplus.ui.composite;

import androidx.fragment.app.Fragment;

import com.dornevex.mobileplus.bean.Column;

/**
 * A column picked from a column grid (extra "column"): a column with sub-columns shows the grid
 * of its sub-columns, any other its news list.
 */
public class MultipleColumnListActivity extends MultipleContentListActivity {

    @Override
    protected Fragment createPage(Column column) {
        if (column.isExistSubcolumn()) {
            return MultipleColumnFragment.newInstance(column.getId());
        }
        return super.createPage(column);
    }
}
