package com.tj.basesharelibrary.pay;

/** How a payment ended. */
public interface PayResultCallBack {

    void onPaySucceed();

    void onPayCancel();

    void onPayFailure();
}
