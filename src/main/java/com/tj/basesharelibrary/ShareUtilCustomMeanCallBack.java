package com.tj.basesharelibrary;

/** A share callback that also handles the custom entries of the sheet (the news card). */
public interface ShareUtilCustomMeanCallBack extends ShareUtilCallBack {

    void customMenu(ShareEnum shareEnum);
}
