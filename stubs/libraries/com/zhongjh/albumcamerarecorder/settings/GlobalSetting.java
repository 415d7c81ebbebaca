// Stand-in for AlbumCameraRecorder (com.zhongjh.albumcamerarecorder.settings): collects the pick settings and
// starts the (stand-in) album screen for a result.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;

import com.zhongjh.albumcamerarecorder.MainActivity;

import gaode.zhongjh.com.common.engine.ImageEngine;
import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

public class GlobalSetting {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private AlbumSetting albumSetting;
    private CameraSetting cameraSetting;
    private ImageEngine imageEngine;
    private SaveStrategy pictureStrategy;
    private SaveStrategy videoStrategy;
    private Integer maxSelectable;
    private int maxImage = 9;
    private int maxVideo = 1;
    private int alreadyImage;
    private int alreadyVideo;

    GlobalSetting(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting albumSetting(AlbumSetting setting) {
        albumSetting = setting;
        return this;
    }

    public GlobalSetting cameraSetting(CameraSetting setting) {
        cameraSetting = setting;
        return this;
    }

    /**
     * The engine and the two save strategies are only stored here; the library uses the engine to
     * load album thumbnails and the strategies to decide where camera shots are saved.
     */
    public GlobalSetting imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public GlobalSetting pictureStrategy(SaveStrategy strategy) {
        pictureStrategy = strategy;
        return this;
    }

    public GlobalSetting videoStrategy(SaveStrategy strategy) {
        videoStrategy = strategy;
        return this;
    }

    /** maxSelectable (null = per type only), per-type maxima, then how many of each type are already chosen. */
    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, int maxImageSelectable, int maxVideoSelectable,
                                                   int maxAudioSelectable, int alreadyImageCount, int alreadyVideoCount,
                                                   int alreadyAudioCount) {
        // maxAudioSelectable and alreadyAudioCount are ignored in this stub, so audio never counts
        // toward any limit, unlike the library, which also limits recordings.
        this.maxSelectable = maxSelectable;
        maxImage = maxImageSelectable;
        maxVideo = maxVideoSelectable;
        alreadyImage = alreadyImageCount;
        alreadyVideo = alreadyVideoCount;
        return this;
    }

    public void forResult(int requestCode) {
        Set<MimeType> allowed = EnumSet.noneOf(MimeType.class);
        allowed.addAll(mimeTypes);
        if (albumSetting != null && albumSetting.mimeTypes != null) {
            allowed.retainAll(albumSetting.mimeTypes);
        }
        ArrayList<String> names = new ArrayList<>();
        for (MimeType type : allowed) {
            names.add(type.name());
        }
        int images = Math.max(0, maxImage - alreadyImage);
        int videos = Math.max(0, maxVideo - alreadyVideo);
        Intent intent = new Intent(activity, MainActivity.class)
                .putStringArrayListExtra(MainActivity.EXTRA_MIME_TYPES, names)
                .putExtra(MainActivity.EXTRA_MAX_IMAGES, images)
                .putExtra(MainActivity.EXTRA_MAX_VIDEOS, videos)
                .putExtra(MainActivity.EXTRA_MAX_TOTAL, maxSelectable != null
                        ? Math.max(0, maxSelectable - alreadyImage - alreadyVideo) : images + videos);
        activity.startActivityForResult(intent, requestCode);
    }
}
