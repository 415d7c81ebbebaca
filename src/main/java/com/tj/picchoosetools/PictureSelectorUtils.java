/*
 * Launches a system gallery or camera screen through a headless fragment and reports the chosen
 * pictures as local file paths. Each public entry builds an Intent and hands it to start. start
 * adds a ResultFragment that carries the intent, the count limit, the crop flag and the listener.
 * The fragment starts the screen in onCreate. In onActivityResult it removes itself, writes each
 * returned picture into a picchoose folder under the cache directory, can replace each one with a
 * centred square JPEG, and calls the listener once with the list. A cancelled result, or one that
 * yields no path, calls nothing.
 */
package com.tj.picchoosetools;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures with the system picker (or takes one with the camera) and hands their local
 * paths to the listener. Picked files are copied into the app cache; "WithCut" variants crop the
 * picture to a centred square (avatars). Nothing is reported when the user backs out.
 */
public class PictureSelectorUtils {

    /**
     * The instance holds only static state, so one shared object serves every caller.
     */
    private static final PictureSelectorUtils INSTANCE = new PictureSelectorUtils();
    private static final String TAG = "picchoosetools";

    public static PictureSelectorUtils getInstance() {
        return INSTANCE;
    }

    /** Up to maxCount pictures from the gallery. */
    public void seletImage(FragmentActivity activity, int maxCount, ImageSelectResutStringListListener listener) {
        // EXTRA_ALLOW_MULTIPLE is set only when more than one picture is allowed. maxCount still
        // caps how many are kept: with maxCount 3 and five pictures picked, the first three in
        // ClipData order are kept.
        start(activity, pickIntent(maxCount > 1), maxCount, false, listener);
    }

    /** One picture from the gallery, cropped square. */
    public void seletImagePhotoWithCut(FragmentActivity activity, ImageSelectResutStringListListener listener) {
        start(activity, pickIntent(false), 1, true, listener);
    }

    /** One photo from the camera, cropped square. */
    public void makePhotoWithCut(FragmentActivity activity, ImageSelectResutStringListListener listener) {
        // No EXTRA_OUTPUT is given, so the camera returns its picture as a Bitmap in the result's
        // "data" extra, which onActivityResult saves before cropping.
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1, true, listener);
    }

    private static Intent pickIntent(boolean multiple) {
        // GET_CONTENT with CATEGORY_OPENABLE asks for content that openInputStream can read, and
        // the type limits the choice to images.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return intent;
    }

    /**
     * Returns without any callback when activity is null or maxCount is zero or negative. The
     * fields are set before the commit because the fragment's onCreate reads intent at once.
     */
    private void start(FragmentActivity activity, Intent intent, int maxCount, boolean crop,
                       ImageSelectResutStringListListener listener) {
        if (activity == null || maxCount <= 0) {
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.maxCount = maxCount;
        fragment.crop = crop;
        fragment.listener = listener;
        // The transaction runs immediately instead of being queued, and it still goes through
        // after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /** Invisible fragment that receives the picker's result. */
    public static class ResultFragment extends Fragment {
        /**
         * onActivityResult matches this code and ignores results for any other request.
         */
        private static final int REQUEST = 0x5e1;
        /**
         * These are plain fields filled by start. They are kept in neither arguments nor saved
         * state, so a recreated instance sees a null intent in onCreate.
         */
        Intent intent;
        int maxCount;
        boolean crop;
        ImageSelectResutStringListListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                // recreated after a process restart: the listener is gone
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Each added fragment launches exactly one picker, and the answer comes back to this
            // fragment's onActivityResult.
            startActivityForResult(intent, REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) {
                return;
            }
            // The application context is taken before the removal, so the file work below does not
            // need the fragment to stay attached.
            Context context = requireContext().getApplicationContext();
            // The fragment removes itself for any result of its request, including a cancel, so no
            // headless fragment is left behind.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || listener == null) {
                return;
            }
            List<String> paths = new ArrayList<>();
            try {
                // A camera result carries the photo as a Bitmap under "data". A gallery result has
                // no such extra and goes to the URI branch.
                Object photo = data.getExtras() != null ? data.getExtras().get("data") : null;
                if (photo instanceof Bitmap) {
                    paths.add(save(context, (Bitmap) photo, 0));
                } else {
                    for (Uri uri : uris(data)) {
                        // The loop stops at maxCount. paths.size() also serves as the file index,
                        // so files from one batch get different names even within the same
                        // millisecond, e.g. T_0.jpg and T_1.jpg.
                        if (paths.size() >= maxCount) break;
                        paths.add(copy(context, uri, paths.size()));
                    }
                }
                // Each saved file is decoded and its square is written to a new file with the same
                // index, whose path replaces the old one. A file that fails to decode keeps its
                // uncropped path.
                if (crop) {
                    for (int i = 0; i < paths.size(); i++) {
                        Bitmap b = BitmapFactory.decodeFile(paths.get(i));
                        if (b != null) paths.set(i, save(context, centreSquare(b), i));
                    }
                }
            } catch (Exception e) {
                // A failure stops further work but keeps the paths already collected, so a partial
                // list can still be delivered.
                e.printStackTrace();
            }
            // The listener is called only when at least one path exists.
            if (!paths.isEmpty()) {
                listener.callBack(paths);
            }
        }

        /**
         * A multiple selection arrives as ClipData and a single one through getData. ClipData wins
         * when both are present, and the list is empty when neither is.
         */
        private static List<Uri> uris(Intent data) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            return uris;
        }

        /**
         * Creates the cache subfolder if needed. The name is the current milliseconds, an
         * underscore, the index and the extension, so index 2 with ".jpg" gives <millis>_2.jpg.
         */
        private static File target(Context context, int index, String ext) {
            File dir = new File(context.getCacheDir(), "picchoose");
            dir.mkdirs();
            return new File(dir, System.currentTimeMillis() + "_" + index + ext);
        }

        /**
         * Streams the content in 8 KB chunks to a new .jpg whatever the source format.
         * try-with-resources closes both streams even when a read or write fails.
         */
        private static String copy(Context context, Uri uri, int index) throws Exception {
            File out = target(context, index, ".jpg");
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        }

        private static String save(Context context, Bitmap bitmap, int index) throws Exception {
            File out = target(context, index, ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                // The bitmap is always encoded as JPEG at quality 90.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return out.getAbsolutePath();
        }

        /**
         * Cuts the largest centred square. For 1200x800, side is 800 and the crop starts at x=200,
         * y=0.
         */
        private static Bitmap centreSquare(Bitmap b) {
            int side = Math.min(b.getWidth(), b.getHeight());
            return Bitmap.createBitmap(b, (b.getWidth() - side) / 2, (b.getHeight() - side) / 2, side, side);
        }
    }
}
