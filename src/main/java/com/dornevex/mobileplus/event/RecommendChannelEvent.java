package com.dornevex.mobileplus.event;

import com.dornevex.mobileplus.bean.Column;

/**
 * Asks the home page to switch to (or open) a recommended column.
 */
public class RecommendChannelEvent {

    private final Column column;

    public RecommendChannelEvent(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
