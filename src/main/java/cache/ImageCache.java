package cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.zendevo.zendevo.ZendevoApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The picture cache behind volley's ImageLoader for ad and promotion images: pictures stay in
 * memory (shared by all instances) and are also written to the app's cache folder, so an image
 * fetched on one launch is there on the next.
 */
public class ImageCache implements ImageLoader.ImageCache {
    private static final LruCache<String, Bitmap> MEMORY =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };

    private static File fileFor(String key) {
        File dir = new File(ZendevoApplication.getInstance().getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, Integer.toHexString(key.hashCode()) + ".png");
    }

    /** ImageLoader's keys are "#W<width>#H<height>#S<scale>" and the URL; the screens ask by URL. */
    private static String urlOf(String key) {
        return key.replaceFirst("^#W\\d+#H\\d+#S\\d+", "");
    }

    @Override
    public Bitmap getBitmap(String url) {
        if (url == null) {
            return null;
        }
        url = urlOf(url);
        Bitmap bitmap = MEMORY.get(url);
        if (bitmap == null) {
            File file = fileFor(url);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    MEMORY.put(url, bitmap);
                }
            }
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        if (url == null || bitmap == null) {
            return;
        }
        url = urlOf(url);
        MEMORY.put(url, bitmap);
        try (FileOutputStream out = new FileOutputStream(fileFor(url))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
