// Stand-in for AlbumCameraRecorder (com.zhongjh.albumcamerarecorder.settings): what the camera may take.
package com.zhongjh.albumcamerarecorder.settings;

import gaode.zhongjh.com.common.enums.MimeType;

import java.util.Set;

public class CameraSetting {
    Set<MimeType> mimeTypes;

    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }
}
