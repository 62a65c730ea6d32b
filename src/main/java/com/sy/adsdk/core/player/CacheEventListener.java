/*
 * Receives cache events from a media3 CacheDataSource: when logging is on it logs the cache size
 * and the bytes served from cache, and it drops ignored-cache notices.
 */
package com.sy.adsdk.core.player;

import androidx.media3.datasource.cache.CacheDataSource;

import com.sy.adsdk.core.AdLog;

public final class CacheEventListener implements CacheDataSource.EventListener {

    @Override
    public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
        if (AdLog.enabled) {
            AdLog.log("", "onCachedBytesRead  " + cacheSizeBytes + " ," + cachedBytesRead + " ");
        }
    }

    @Override
    public void onCacheIgnored(int reason) {
    }
}
