// Stand-in for AlbumCameraRecorder's common module (gaode.zhongjh.com.common.enums): media types, told apart
// by file extension.
package gaode.zhongjh.com.common.enums;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    WEBP("image/webp", "webp"),
    BMP("image/x-ms-bmp", "bmp"),
    MP4("video/mp4", "mp4", "m4v"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    QUICKTIME("video/quicktime", "mov"),
    WEBM("video/webm", "webm");

    private final String mimeTypeName;
    private final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, WEBP, BMP);
    }

    /**
     * The library's ofVideo also covers MPEG, MKV, AVI and other types that this enum lacks.
     */
    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4, THREEGPP, QUICKTIME, WEBM);
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public boolean checkType(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
