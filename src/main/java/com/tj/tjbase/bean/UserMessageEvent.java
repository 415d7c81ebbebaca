package com.tj.tjbase.bean;

/**
 * LiveEventBus message sent under {@link #REFRESH_USER_LOGIN_STATE} when the login state or the
 * profile changes; getLoginState tells which.
 */
public class UserMessageEvent {
    public static final String REFRESH_USER_LOGIN_STATE = "refresh_user_login_state";

    public static final int REFRESH_USER_LOGIN_SUC = 1;
    public static final int REFRESH_USER_OUT_LOGIN = 2;
    public static final int REFRESH_USERINFO_SUC = 3;

    private final int loginState;

    public UserMessageEvent(int loginState) {
        this.loginState = loginState;
    }

    public int getLoginState() {
        return loginState;
    }
}
