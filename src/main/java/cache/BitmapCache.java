package cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.collection.LruCache;

import java.io.File;

import app.util.CommonUtils;

/**
 * The device list's last-frame pictures, kept in memory by key (a device's MAC, or MAC + "_face"
 * for its last face). A picture not in memory is read from the frame cache folder
 * (&lt;key&gt;.jpg) the first time it is asked for.
 */
public class BitmapCache {
    private static BitmapCache instance;
    private final LruCache<String, Bitmap> cache;

    private BitmapCache() {
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /** The memory cache itself; removing a key makes the next lookup read the file again. */
    public LruCache<String, Bitmap> getCache() {
        return cache;
    }

    /** The picture for key, from memory or from its file; null when there is none. */
    public Bitmap get(String key) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = cache.get(key);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        File file = new File(CommonUtils.getImageCachePath() + key + ".jpg");
        if (!file.exists()) {
            return null;
        }
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
        return bitmap;
    }

    /** Shows the picture for key in the view; the view is left as it is when there is none. */
    public void loadImage(Context context, String key, ImageView view) {
        Bitmap bitmap = get(key);
        if (bitmap != null && view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
