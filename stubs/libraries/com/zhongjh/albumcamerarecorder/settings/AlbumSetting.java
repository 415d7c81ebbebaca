// Stand-in for AlbumCameraRecorder (com.zhongjh.albumcamerarecorder.settings): what the album may pick.
package com.zhongjh.albumcamerarecorder.settings;

import gaode.zhongjh.com.common.enums.MimeType;

import java.util.Set;

public class AlbumSetting {
    final boolean mediaTypeExclusive;
    Set<MimeType> mimeTypes;
    /**
     * Only mimeTypes is read, by GlobalSetting; these flags have no effect here, unlike in the
     * library's album.
     */
    boolean showSingleMediaType;
    boolean countable;
    boolean originalEnable;
    int maxOriginalSize;

    public AlbumSetting(boolean mediaTypeExclusive) {
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public AlbumSetting showSingleMediaType(boolean single) {
        showSingleMediaType = single;
        return this;
    }

    public AlbumSetting countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public AlbumSetting originalEnable(boolean enable) {
        originalEnable = enable;
        return this;
    }

    public AlbumSetting maxOriginalSize(int size) {
        maxOriginalSize = size;
        return this;
    }
}
