package com.tj.tjbase.config.apptheme.ben;

import androidx.fragment.app.Fragment;

/**
 * One bottom tab of the main screen: its title, its page, the local icons and the optional
 * server icon URLs (which win over the local ones when set).
 */
public class MainTabBean {
    private String name;
    private Fragment fragment;
    private int selectIcon;
    private int unSelectIcon;
    private String checkedPicUrl;
    private String uncheckPicUrl;

    public MainTabBean(String name, Fragment fragment, int selectIcon, int unSelectIcon) {
        this.name = name;
        this.fragment = fragment;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
    }

    public String getName() {
        return name;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    public void setCheckedPicUrl(String checkedPicUrl) {
        this.checkedPicUrl = checkedPicUrl;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }

    public void setUncheckPicUrl(String uncheckPicUrl) {
        this.uncheckPicUrl = uncheckPicUrl;
    }
}
