package com.dornevex.mobileplus.ui.baoliao.activity;

/**
 * The name the older publish screen (BaoliaoActivity) opens "my tips" under, with "isUp" true
 * after queueing an upload: the same screen as NewMyBaoliaoActivity.
 */
public class MyBaoliaoActivity extends NewMyBaoliaoActivity {
}
