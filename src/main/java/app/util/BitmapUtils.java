package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import log.Logger2;

/**
 * Bitmaps: decoding files and resources, saving, scaling, cropping a face box, rotating by the
 * EXIF orientation, stacking two pictures and blurring.
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * A file's picture, or null when there is none.
     */
    public static Bitmap decodeFile(String path) {
        return decodeFile(path, 1);
    }

    /**
     * A file's picture decoded at 1/sampleSize of its size.
     */
    public static Bitmap decodeFile(String path, int sampleSize) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Saves as JPEG at path (folders created).
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Logger2.warn(TAG, "cannot create " + parent);
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger2.warn(TAG, "not saved: " + path);
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The bitmap at 1/factor of its size.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int factor) {
        if (bitmap == null || factor <= 1) {
            return bitmap;
        }
        return scaleBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor), Math.max(1, bitmap.getHeight() / factor));
    }

    /**
     * Cuts the face box out of the picture; the box is in fractions of the picture (0..1) or in
     * pixels.
     */
    public static Bitmap cropFaceBitmap(Bitmap bitmap, double width, double height, double left, double top) {
        if (bitmap == null) {
            return null;
        }
        boolean fractions = width <= 1 && height <= 1 && left <= 1 && top <= 1;
        int x = (int) (fractions ? left * bitmap.getWidth() : left);
        int y = (int) (fractions ? top * bitmap.getHeight() : top);
        int w = (int) (fractions ? width * bitmap.getWidth() : width);
        int h = (int) (fractions ? height * bitmap.getHeight() : height);
        x = Math.max(0, Math.min(x, bitmap.getWidth() - 1));
        y = Math.max(0, Math.min(y, bitmap.getHeight() - 1));
        w = Math.max(1, Math.min(w, bitmap.getWidth() - x));
        h = Math.max(1, Math.min(h, bitmap.getHeight() - y));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    /**
     * Turns a photo upright by its EXIF orientation.
     */
    public static Bitmap rotateBitmap(int exifOrientation, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            default:
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The first picture above the second, as wide as the wider one.
     */
    public static Bitmap mergeBitmaps(Bitmap top, Bitmap bottom) {
        if (top == null) {
            return bottom;
        }
        if (bottom == null) {
            return top;
        }
        Bitmap merged = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()), top.getHeight() + bottom.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return merged;
    }

    /**
     * A blurred copy (box blur of the given radius in dp) for the frosted backgrounds.
     */
    public static Bitmap processBitmap(float radius, Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int r = Math.max(1, (int) radius);
        // blur a small copy, which also softens it, then scale back
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 4), Math.max(1, bitmap.getHeight() / 4), true);
        int w = small.getWidth();
        int h = small.getHeight();
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -r; dx <= r; dx++) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int p = pixels[yy * w + xx];
                        a += (p >>> 24);
                        red += (p >> 16) & 0xff;
                        green += (p >> 8) & 0xff;
                        blue += p & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = ((a / n) << 24) | ((red / n) << 16) | ((green / n) << 8) | (blue / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
