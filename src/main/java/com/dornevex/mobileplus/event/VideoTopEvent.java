/*
 * Carries a Top record and a boolean isTop flag. The two setTop overloads differ only by parameter
 * type: one sets the flag and the other sets the record.
 */
package com.dornevex.mobileplus.event;

import com.dornevex.mobileplus.bean.Top;

public class VideoTopEvent {

    public boolean isTop;
    public Top mTop;

    public VideoTopEvent(boolean isTop, Top top) {
        this.isTop = isTop;
        mTop = top;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public Top getTop() {
        return mTop;
    }

    public void setTop(Top top) {
        mTop = top;
    }
}
