package com.dornevex.mobileplus.ui.user;

/**
 * 收货地址 of the profile screen: the points-mall module's address list (listing, adding, editing
 * and choosing the default receiving address), which this screen is.
 */
public class UserAddressActivity extends com.tj.tjjifeng.activity.UserAddressActivity {
}
