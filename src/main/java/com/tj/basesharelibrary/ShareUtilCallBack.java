/*
 * The outcome of a share as UMShareUtil's listener reports it: success with the platform, failure,
 * or cancel.
 */
package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** How a share ended. */
public interface ShareUtilCallBack {

    void shareSuccess(SHARE_MEDIA shareMedia);

    void shareFailed();

    void shareCancel();
}
