// Stand-in for AlbumCameraRecorder's album/camera screen (com.zhongjh.albumcamerarecorder): no album or
// camera. It returns the files handed to it - the launching intent's "stub_album_files" (String list) or the
// system property "stub.album.files" (paths separated by commas) - keeping existing files of the allowed
// types within the limits, as RESULT_OK; with none left it is RESULT_CANCELED.
package com.zhongjh.albumcamerarecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dornevex.mobileplus.R;

import gaode.zhongjh.com.common.enums.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends Activity {
    public static final String EXTRA_FILES = "stub_album_files";
    public static final String EXTRA_MIME_TYPES = "stub_album_mime_types";
    public static final String EXTRA_MAX_IMAGES = "stub_album_max_images";
    public static final String EXTRA_MAX_VIDEOS = "stub_album_max_videos";
    public static final String EXTRA_MAX_TOTAL = "stub_album_max_total";
    public static final String EXTRA_RESULT_PATHS = "extra_result_selection_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.stub_album_hint);
        setContentView(text);
        ArrayList<String> picked = pick(getIntent());
        // The result is set 300 ms after the hint appears and needs no user action, whereas the
        // library's own screen waits until the user picks in its album or camera.
        text.postDelayed(() -> {
            if (picked.isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_PATHS, picked));
            }
            finish();
        }, 300);
    }

    private static ArrayList<String> pick(Intent intent) {
        List<String> offered = intent.getStringArrayListExtra(EXTRA_FILES);
        if (offered == null) {
            String setting = System.getProperty("stub.album.files", "");
            offered = setting.isEmpty() ? new ArrayList<>() : Arrays.asList(setting.split(","));
        }
        List<String> allowed = intent.getStringArrayListExtra(EXTRA_MIME_TYPES);
        int images = intent.getIntExtra(EXTRA_MAX_IMAGES, Integer.MAX_VALUE);
        int videos = intent.getIntExtra(EXTRA_MAX_VIDEOS, Integer.MAX_VALUE);
        int total = intent.getIntExtra(EXTRA_MAX_TOTAL, Integer.MAX_VALUE);
        ArrayList<String> picked = new ArrayList<>();
        for (String path : offered) {
            path = path.trim();
            MimeType type = typeOf(path);
            if (picked.size() >= total || type == null || !new File(path).isFile()
                    || (allowed != null && !allowed.contains(type.name()))) {
                continue;
            }
            boolean image = MimeType.ofImage().contains(type);
            if (image ? images-- > 0 : videos-- > 0) {
                picked.add(path);
            }
        }
        return picked;
    }

    private static MimeType typeOf(String path) {
        for (MimeType type : MimeType.values()) {
            if (type.checkType(path)) {
                return type;
            }
        }
        return null;
    }
}
