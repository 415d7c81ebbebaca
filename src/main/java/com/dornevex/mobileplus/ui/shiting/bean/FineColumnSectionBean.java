package com.dornevex.mobileplus.ui.shiting.bean;

/**
 * Section header row of the listening lists.
 */
public class FineColumnSectionBean {
    private String sectionName;

    public FineColumnSectionBean(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionName() {
        return sectionName;
    }
}
