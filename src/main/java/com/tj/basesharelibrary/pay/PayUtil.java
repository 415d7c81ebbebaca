// Stand-in for the payment hand-off (WeChat pay / Alipay SDK): no payment app is reached, so every
// order answers unpaid (onPayFailure). The billing check of the callers stays in force.
package com.tj.basesharelibrary.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PayUtil {

    private final Context context;
    private final PayResultCallBack callBack;

    public PayUtil(Context context, PayResultCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /** way is "WeChat" or "Alipay"; the answer arrives on the main thread. */
    public void payByWay(PayVo payVo, String way) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(callBack::onPayFailure);
    }
}
