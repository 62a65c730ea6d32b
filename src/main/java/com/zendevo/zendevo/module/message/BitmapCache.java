/*
 * Keeps decoded bitmaps in memory keyed by path, in a least-recently-used cache whose limit, set
 * in the constructor, is counted in bytes. Each entry is weighed by its byte count, so the oldest
 * bitmaps are evicted once their total passes that limit.
 */
package com.zendevo.zendevo.module.message;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapCache {
    private static BitmapCache instance;
    private LruCache<String, Bitmap> cache;

    public BitmapCache() {
        int maxMemory = (int) Runtime.getRuntime().maxMemory(); // 获取系统分配给应用的总内存大小
        int cacheSize = maxMemory / 8; // 设置图片缓存大小为程序最大可用内存的1/8
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return getBitmapSize(key, bitmap);
            }
        };
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * A bitmap recycled elsewhere is dropped from the cache and reported as a miss, so a caller
     * never receives one that can no longer be drawn.
     */
    public Bitmap get(String path) {
        Bitmap bitmap = cache.get(path);
        if (bitmap != null && bitmap.isRecycled()) {
            cache.remove(path);
            bitmap = null;
        }
        return bitmap;
    }

    public void put(String path, Bitmap bitmap) {
        // Calling get first keeps an existing live entry and replaces a recycled one; a null
        // bitmap is ignored.
        if (bitmap != null && get(path) == null) {
            cache.put(path, bitmap);
        }
    }

    private int getBitmapSize(String str, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
