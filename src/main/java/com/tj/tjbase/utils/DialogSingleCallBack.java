package com.tj.tjbase.utils;

/** Answer of a confirm dialog. */
public interface DialogSingleCallBack {
    void confirm(int which);

    void cancle();
}
