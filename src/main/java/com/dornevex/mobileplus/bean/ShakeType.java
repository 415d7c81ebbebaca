/*
 * Holds six int constants, 1 through 6, that tell callback results apart; any new one needs an
 * unused value.
 */
package com.dornevex.mobileplus.bean;

/**
 * 回调类型值
 */
public class ShakeType {

    /**
     * 投票成功回调值
     */
    public final static int HD_VOTE_SUC = 1;

    public final static int HD_SIGN_SUC = 2;

    public final static int VOTE_SUC = 3;

    public final static int LR_VOTE_SUC = 4;

    public final static int HD_UPWORK_SUC = 5;
    public final static int LR_COMMENT_SUC = 6;
}
