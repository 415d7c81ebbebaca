/*
 * Carries a state code and a message; the static fields name the codes 100, 200 and 300.
 */
package com.dornevex.mobileplus.event;

public class LoginEvent {

    public static int LOGIN = 100;
    public static int THIRD_PLATFORM_LOGIN = 200;
    public static int LOGIN_OUT = 300;

    public int state;
    public String message;

    public LoginEvent(int state, String message) {
        this.state = state;
        this.message = message;
    }
}
