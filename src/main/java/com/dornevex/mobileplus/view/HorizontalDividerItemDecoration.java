package com.dornevex.mobileplus.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal dividers under the rows of a vertical list, indented by the provider's margins.
 */
public abstract class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }
}
