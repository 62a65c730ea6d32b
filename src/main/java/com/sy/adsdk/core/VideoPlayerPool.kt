/*
 * Chooses how ad videos are cached and played, and pools the players that play them.
 * detectPlayerType decides once between the built-in cache (0), a Media3 ExoPlayer (1) and the
 * Google ExoPlayer (2), and stores that choice in playerType. playVideo and obtainPlayer both
 * follow it. obtainPlayer reuses a pooled player or makes a new one, which it pools with release
 * hooks unless it is a DefaultPlayer. A shared instance comes from lazyInstance.
 */
package com.sy.adsdk.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.media3.exoplayer.ExoPlayer
import java.io.File
import kotlin.LazyThreadSafetyMode

class VideoPlayerPool {
    /**
     * Ordered from least to most recently handed out, because obtainPlayer moves a reused player
     * to the end.
     */
    val playerPool = arrayListOf<IVideoPlayer>()
    var settings: VideoSettings? = null
    /**
     * -1 means not yet decided; once set, detectPlayerType returns it without probing again.
     */
    var playerType = -1
    var cacheInitialized = false

    fun playVideo(context: Context?,url: String?) {
        if(context == null) return
        try {
            val playerType = detectPlayerType(context)
            // Type 1 preloads through the Media3 holder and type 2 starts playback on the Google
            // holder. Type 0 uses VideoCacheLoader only when settings exist and caching is
            // enabled, with a byte budget from getCacheSizeForNetwork. Errors are swallowed, so
            // nothing reaches the caller.
            if(playerType == 1) {
                ExoMedia3PlayerHolder.holder.value.precache(context, url)
            } else if(playerType == 2) {
                ExoGooglePlayerHolder.holder.value.play(context, url)
            } else if(settings != null && VideoSettings.isEnabled()) {
                val loader = VideoCacheLoader()
                val cacheSize = getCacheSizeForNetwork(context)
                loader.load(url, cacheSize, VideoCacheCallback())
            }
        } catch (t: Throwable){}
    }

    @Synchronized
    fun obtainPlayer(context: Context, dataSource: String?): IVideoPlayer {
        AdLog.log("", "use player pool, pool=$playerPool")
        // Read before the search, so a busy player qualifies only if the pool held more than one
        // player on entry. A matching data source qualifies on its own, and find returns the
        // earliest qualifying player in the list.
        val canEmit = playerPool.size > 1
        var videoPlayer: IVideoPlayer?
        val cr: (pl: IVideoPlayer) -> Boolean = { pl ->
            pl.dataSource == dataSource || (pl.isBusy && canEmit)
        }
        videoPlayer = playerPool.find(cr)
        if (videoPlayer != null) {
            // Removing and re-adding moves the player to the end of the list.
            playerPool.remove(videoPlayer)
            playerPool.add(videoPlayer!!)

            return videoPlayer!!
        }
        // detectPlayerType may run twice here, but after the first call it returns the stored
        // type.
        if(detectPlayerType(context) == 1) {
            videoPlayer = ExoMedia3Player(context.applicationContext)
        } else if(detectPlayerType(context) == 2) {
            videoPlayer = GooglePlayer(context.applicationContext)
        } else {
            videoPlayer = DefaultPlayer(context.applicationContext)
        }
        videoPlayer!!.cacheEnabled = if (settings != null) VideoSettings.isEnabled() else false
        // A DefaultPlayer is returned without being pooled or given release hooks, so no later
        // call can reuse it.
        if(videoPlayer !is DefaultPlayer) {
            val player = videoPlayer
            videoPlayer.onRelease = {
                playerPool.remove(player)
            }
            // Release is allowed only while the pool holds two or more players, so the last pooled
            // player stays alive for reuse.
            videoPlayer.canRelease = {
                AdLog.log("", "onCheckAllowRelease mAdVideoPlayerPool=$playerPool")
                if (playerPool.size > 1) {
                    true
                } else {
                    false
                }
            }
            playerPool.add(videoPlayer)
        }

        return videoPlayer
    }

    /**
     * 0: use built-in video cache
     * 1: use exo media3 handle video cache
     * 2: use exo google handle video cache
     */
    fun detectPlayerType(context: Context?): Int {
        // A stored type 0 re-runs initVideoCache, which returns at once after the first setup.
        if (playerType != -1) {
            if (playerType == 0) {
                initVideoCache(context)
            }
            return playerType
        }
        // 满足条件时使用自有视频缓存
        if (TaskHandler.isReady()) {
            initVideoCache(context)
            return 0
        }

        if (settings != null) {
            var allowExo = true
            if (SYAdConfig.defaultConfig != null) {
                val remoteConfig = ConfigManager.instance.value.remoteConfig
                if (remoteConfig != null) {
                    try {
                        allowExo = remoteConfig.getValue(true, "allow_exo") as Boolean
                    } catch (t: Throwable) {
                        allowExo = true
                    }
                }
            }
            if (!allowExo) {
                initVideoCache(context)
                return 0
            }
        }

        // Referencing ExoPlayer::class.java throws when the Media3 class cannot be loaded, sending
        // control to the Google fallback. A failure inside initPlayer is only logged and still
        // selects type 1.
        try {
            AdLog.log("", "exo media3 cls=" + ExoPlayer::class.java)
            val media3Holder = ExoMedia3PlayerHolder.holder.value
            try {
                if (!media3Holder.initialized && context != null) {
                    media3Holder.initPlayer(context.applicationContext)
                }
            } catch (ex: Throwable) {
                AdLog.logException(ex)
            }
            this.playerType = 1
        } catch (ex: Throwable) {
            AdLog.logException(ex)
            // use google exo handle cache
            try {
                AdLog.log("", "exo google cls=" + com.google.android.exoplayer2.ExoPlayer::class.java)
                val googleHolder = ExoGooglePlayerHolder.holder.value
                try {
                    if (!googleHolder.initialized && context != null) {
                        googleHolder.initPlayer(context.applicationContext)
                    }
                } catch (ex3: Throwable) {
                    AdLog.logException(ex3)
                }
                this.playerType = 2
            } catch (ex2: Throwable) {
                AdLog.logException(ex2)
            }
        }
        // The value is still -1 here only when both ExoPlayer probes threw, so the built-in cache
        // becomes the last resort.
        if (playerType == -1) {
            this.playerType = 0
            initVideoCache(context)
        }

        return playerType
    }

    fun initVideoCache(context: Context?) {
        if (cacheInitialized || context == null || settings == null || !VideoSettings.isEnabled()) {
            return
        }
        // The flag is set before the cache exists. The class-level lock with a second null check
        // stops concurrent callers from creating two VideoCache instances.
        cacheInitialized = true
        val vdir = File(context.filesDir, "syad/video_cache")
        if (VideoCache.instance == null) {
            synchronized(VideoCache::class.java) {
                if (VideoCache.instance == null) {
                    VideoCache.instance = VideoCache(vdir)
                }
            }
        }
    }

    companion object {
        @JvmField
        val lazyInstance: Lazy<VideoPlayerPool> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VideoPlayerPool.create() }

        @JvmStatic
        fun create(): VideoPlayerPool {
            return VideoPlayerPool()
        }

        @JvmStatic
        fun getCacheSizeForNetwork(context: Context?): Int {
            var activeNetwork: NetworkInfo? = null
            // "connectivity" is the connectivity system service name; the as? cast gives null for
            // a null context or another type.
            val connectivityManager = context?.getSystemService("connectivity") as? ConnectivityManager
            if (connectivityManager != null) {
                activeNetwork = connectivityManager!!.activeNetworkInfo
            }
            // Wi-Fi is checked before isConnected, so any Wi-Fi network gets 10485760 bytes (10
            // MiB). Any other connected network gets 1 MiB, and no network gets 0.
            if (activeNetwork != null && activeNetwork!!.type == ConnectivityManager.TYPE_WIFI) {
                return 10485760
            }
            return if (activeNetwork != null && activeNetwork!!.isConnected) {
                1048576
            } else 0
        }
    }
}
