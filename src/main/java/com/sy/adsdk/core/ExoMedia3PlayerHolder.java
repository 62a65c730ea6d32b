package com.sy.adsdk.core;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.sy.adsdk.core.player.CacheEventListener;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The media3 video cache shared by the SDK's players: a 200 MB LRU cache in
 * cacheDir/syad_video_cache, the media source factory that reads through it, and precaching
 * of an ad's video before its show.
 */
public final class ExoMedia3PlayerHolder {
    public static final Lazy<ExoMedia3PlayerHolder> instance =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ExoMedia3PlayerHolder::new);

    public volatile boolean initialized;
    public volatile boolean enabled;
    public ProgressiveMediaSource.Factory mediaSourceFactory;
    private SimpleCache cache;
    private CacheDataSource.Factory cacheFactory;

    public synchronized void initPlayer(Context context) {
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        try {
            File dir = new File(context.getCacheDir(), "syad_video_cache");
            cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(200L * 1024 * 1024),
                    new StandaloneDatabaseProvider(context));
            cacheFactory = new CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context))
                    .setEventListener(new CacheEventListener())
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            mediaSourceFactory = new ProgressiveMediaSource.Factory(cacheFactory);
            enabled = true;
        } catch (Throwable t) {
            AdLog.logException(t);
            enabled = false;
        }
    }

    /** A source reading through the cache, or null when the cache is not available. */
    public MediaSource createMediaSource(String url) {
        if (!enabled || mediaSourceFactory == null || url == null) {
            return null;
        }
        return mediaSourceFactory.createMediaSource(MediaItem.fromUri(url));
    }

    /** Fetches the video into the cache in the background (the first call also opens the cache). */
    public void precache(Context context, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        initPlayer(context);
        if (!enabled || cacheFactory == null) {
            return;
        }
        AdSdkTaskRunner.post(() -> {
            try {
                CacheWriter writer = new CacheWriter(cacheFactory.createDataSource(), new DataSpec(Uri.parse(url)), null, null);
                writer.cache();
            } catch (Throwable t) {
                AdLog.logException(t);
            }
        });
    }
}
