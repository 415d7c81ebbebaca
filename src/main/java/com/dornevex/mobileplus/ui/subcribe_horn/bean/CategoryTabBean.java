package com.dornevex.mobileplus.ui.subcribe_horn.bean;

/**
 * A category of the "more media" screen.
 */
public class CategoryTabBean {
    private int id;
    private String name;
    // 1 = has sub categories
    private int isHasChild;
    // selected in the left list (client only)
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsHasChild() {
        return isHasChild;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
