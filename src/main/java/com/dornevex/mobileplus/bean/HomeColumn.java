/*
 * Integer codes for home column kinds, one public static final int per kind, numbered 1 through 27
 * with no gaps and no value used twice.
 */
package com.dornevex.mobileplus.bean;

public class HomeColumn {

    /**
     * These are compile-time constants, so Java copies the values into any class that uses them;
     * renumbering one means recompiling every user, and a new kind should take 28 to stay unique.
     */
    public final static int Home_NEWS = 1;
    public final static int Home_TV = 2;
    public final static int Home_AUDIO = 3;
    public final static int Home_LIVE = 4;
    public final static int Home_BAOLIAO = 5;
    public final static int Home_HUODONG = 6;
    public final static int Home_ZHENGQI = 7;
    public final static int Home_YUEDU = 8;
    public final static int Home_PAY = 9;
    public final static int Home_WEATHER = 10;
    public final static int Home_TRAFFIC = 11;
    public final static int Home_BIKE = 12;
    public final static int Home_BUS = 13;
    public final static int Home_WEIBO = 14;
    public final static int Home_BIANMIN = 15;
    public final static int Home_SHOP = 16;
    public final static int Home_BUSINESS = 17;
    public final static int Home_LUNTAN = 18;
    public final static int Home_VOD = 19;
    public final static int Home_TAXI = 20;
    public final static int Home_SAO = 21;
    public final static int Home_SPECIAL = 22;
    public static final int Home_GUAHAO = 23;
    public static final int Home_ConvenientService = 24;
    public static final int Home_DropsOfVolunteer = 25;

    public static final int Home_TRANSPORT = 26;
    public static final int HOME_SERVICE = 27;


}
