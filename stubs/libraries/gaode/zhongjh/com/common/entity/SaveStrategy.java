// Stand-in for AlbumCameraRecorder's common module (gaode.zhongjh.com.common.entity): where shot pictures /
// videos would be saved (public or app storage, FileProvider authority, sub-directory).
package gaode.zhongjh.com.common.entity;

public class SaveStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
