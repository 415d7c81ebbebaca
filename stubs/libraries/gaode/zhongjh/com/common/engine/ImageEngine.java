// Stand-in for AlbumCameraRecorder's common module (gaode.zhongjh.com.common.engine): how the album loads
// thumbnails and images (the app supplies a Glide-based one).
package gaode.zhongjh.com.common.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
