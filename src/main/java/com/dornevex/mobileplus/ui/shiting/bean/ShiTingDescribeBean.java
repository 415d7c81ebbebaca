/*
 * Holds the text that ShiTingDescribeBinder writes into its describe view.
 */
package com.dornevex.mobileplus.ui.shiting.bean;

public class ShiTingDescribeBean {
    private String describeStr ;//栏目描述

    public String getDescribeStr() {
        return describeStr;
    }

    public void setDescribeStr(String describeStr) {
        this.describeStr = describeStr;
    }
}
