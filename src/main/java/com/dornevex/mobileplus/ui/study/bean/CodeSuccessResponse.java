package com.dornevex.mobileplus.ui.study.bean;

/**
 * Answer of bindInviterInvitationCode: the bare amc envelope {suc, message}.
 */
public class CodeSuccessResponse {
    // 1 = success, as in the amc envelope
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
