package com.dornevex.mobileplus.utils;

/**
 * Keys of SharedPreferenceUtils.
 */
public class SpConstant {
    /** Id and name of the district chosen as the default address. */
    public static final String DEFULT_ADRESS_ID = "defult_adress_id";
    public static final String DEFULT_ADRESS_NAME = "defult_adress_name";
}
