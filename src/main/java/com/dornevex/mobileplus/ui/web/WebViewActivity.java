package com.dornevex.mobileplus.ui.web;

/**
 * The web page screen for pages opened for a result (OpenHandler.openWebView with an Activity and
 * openWebPrivacy, e.g. agreements and the privacy policy); it reads the same data and extras as
 * WebActivity and shows the page the same way.
 */
public class WebViewActivity extends WebActivity {
}
