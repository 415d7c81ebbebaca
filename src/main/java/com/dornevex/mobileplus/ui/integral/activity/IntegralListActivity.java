/*
 * Declares an activity screen with no behaviour beyond its base class.
 */
package com.dornevex.mobileplus.ui.integral.activity;

import com.dornevex.mobileplus.ui.base.BaseActivity;

public class IntegralListActivity extends BaseActivity {
}
