package com.sy.adsdk.core;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first (by last modification).
 */
public final class FileComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
