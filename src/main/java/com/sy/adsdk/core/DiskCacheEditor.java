/*
 * Edits one DiskLruCache entry by handing out a stream that writes to the entry's dirty file for
 * index 0. The editor works only while it is the entry's current editor, which is checked under
 * the cache lock. writtenFlags records the write for an entry that had no readable value yet.
 */
package com.sy.adsdk.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class DiskCacheEditor {
    public boolean written;
    public final DiskLruCache cache;
    public final DiskCacheEntry entry;
    public final boolean[] writtenFlags;

    public DiskCacheEditor(DiskLruCache diskLruCache, DiskCacheEntry diskCacheEntry) {
        this.cache = diskLruCache;
        this.entry = diskCacheEntry;
        // For a readable entry the array is null, and newOutputStream checks readable before
        // touching it.
        this.writtenFlags = diskCacheEntry.readable ? null : new boolean[diskLruCache.valueCount];
    }

    public final OutputStream newOutputStream() {
        OutputStream outputStream;
        // A cache with no values has no index 0 to write.
        if (this.cache.valueCount <= 0) {
            throw new IllegalArgumentException("Expected index 0 to be greater than 0 and less than the maximum value count of " + this.cache.valueCount);
        }
        synchronized (this.cache) {
            if (this.entry.editor != this) {
                throw new IllegalStateException();
            }
            if (!this.entry.readable) {
                this.writtenFlags[0] = true;
            }
            File dirtyFile = this.entry.getDirtyFile(0);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(dirtyFile);
            } catch (FileNotFoundException unused) {
                this.cache.directory.mkdirs();
                try {
                    fileOutputStream = new FileOutputStream(dirtyFile);
                } catch (FileNotFoundException unused2) {
                    return DiskLruCache.NULL_OUTPUT_STREAM;
                }
            }
            outputStream = new CacheOutputStream(this, fileOutputStream);
        }
        return outputStream;
    }
}
