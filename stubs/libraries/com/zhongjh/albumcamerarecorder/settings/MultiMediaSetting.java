// Stand-in for AlbumCameraRecorder (com.zhongjh.albumcamerarecorder.settings): entry point of a pick, and the
// reader of its result.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;

import com.zhongjh.albumcamerarecorder.MainActivity;

import gaode.zhongjh.com.common.enums.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MultiMediaSetting {
    private final Activity activity;

    private MultiMediaSetting(Activity activity) {
        this.activity = activity;
    }

    public static MultiMediaSetting from(Activity activity) {
        return new MultiMediaSetting(activity);
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting(activity, mimeTypes);
    }

    /** Paths of the picked files (empty when there are none). */
    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data != null ? data.getStringArrayListExtra(MainActivity.EXTRA_RESULT_PATHS) : null;
        return paths != null ? paths : new ArrayList<>();
    }
}
