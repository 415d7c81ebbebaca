package com.dornevex.mobileplus.ui.video.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;

/**
 * Entry of a pushed item (OpenHandler.openPushContent): opens the content as a tap in a list
 * would, then leaves. The push extras travel along in "extras".
 */
public class VideoTransActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Content content = (Content) getIntent().getSerializableExtra("content");
        if (content != null) {
            OpenHandler.openContent(this, content);
        }
        finish();
    }
}
