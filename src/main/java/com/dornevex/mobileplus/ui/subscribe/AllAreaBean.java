package com.dornevex.mobileplus.ui.subscribe;

import com.dornevex.mobileplus.bean.Column;

import java.util.List;

/**
 * One area of the channel list's "all areas" block (JsonParser.getAllAreaList): the area column
 * and the columns under it. Nothing reads it back yet.
 */
public class AllAreaBean {

    private int columnId;
    private String columnName;
    private List<Column> childArray;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setChildArray(List<Column> childArray) {
        this.childArray = childArray;
    }
}
