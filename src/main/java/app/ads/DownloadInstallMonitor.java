/*
 * Coordinates two checks: the shared PendingInstall checker and the DownloadServiceHolder receiver
 * for DownloadManager's download-complete broadcast. Each start reschedules one shared release
 * task two minutes ahead on the main thread, so the timer counts from the latest start.
 * releaseReceiver decrements the receiver's reference count and releases the receiver at zero, and
 * stopIfIdle stops the install check. Both cancel the pending release once neither check is
 * active. The release task itself stops everything, ignoring counts, and each method returns early
 * when the SDK has no context.
 */
package app.ads;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalrito.sdk.DalritoSdk;
import com.dalrito.sdk.ListenerRegistry;
import com.dalrito.sdk.PendingInstall;

/**
 * 统一管理：安装检测(PendingInstallChecker) + 下载检测(DownloadServiceHolder)。
 * 最近一次启动检测 2 分钟后自动释放。
 */
public abstract class DownloadInstallMonitor {
    /**
     * Bound to the main looper, so the release task runs on the UI thread whichever thread
     * scheduled it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A single shared Runnable instance is needed so removeCallbacks can find and cancel the task
     * posted earlier.
     */
    public static final Runnable releaseTask = DownloadInstallMonitor::autoRelease;

    /**
     * Forced cleanup: stops the install checker and sets the reference count to zero before
     * releasing. Earlier registerDownloadReceiver calls then no longer hold the receiver.
     */
    public static void autoRelease() {
        try {
            Context ctx = DalritoSdk.getInstance().getContext();
            if (ctx == null) return;
            AdLog.info("DownloadInstallMonitor auto release");
            // 强制清理安装检测
            PendingInstall.stop();
            // 强制清理下载检测
            try {
                Context app = ctx.getApplicationContext();
                // Takes the same lock as the register and release paths, so the count and the
                // registered flag change together.
                synchronized (DownloadServiceHolder.LOCK) {
                    DownloadServiceHolder.refCount = 0;
                    DownloadServiceHolder.release(app);
                }
            } catch (Throwable e) {
                AdLog.exception(e);
            }
        } catch (Throwable e) {
            AdLog.exception(e);
        }
    }

    // --- 安装检测 ---

    public static void startPendingCheck(String mediaId) {
        // A null or empty media id, or a missing SDK context, skips the check and also the
        // auto-release scheduling.
        Context ctx = DalritoSdk.getInstance().getContext();
        if (ctx == null || mediaId == null || mediaId.isEmpty()) return;
        try {
            if (!TextUtils.isEmpty(mediaId)) {
                Context context = DalritoSdk.getInstance().getContext();
                if (context != null) {
                    PendingInstall checker;
                    // One checker is shared. A new call replaces its target id and restarts its
                    // 3-minute deadline instead of starting a second checker.
                    synchronized (PendingInstall.LOCK) {
                        if (PendingInstall.instance == null) {
                            PendingInstall.instance = new PendingInstall();
                        }
                        checker = PendingInstall.instance;
                        checker.targetId = mediaId;
                        // 安装检测 3 分钟后超时
                        checker.deadline = System.currentTimeMillis() + 180000L;
                        // The registered flag keeps the same checker from being registered twice
                        // with ListenerRegistry.
                        if (!checker.registered) {
                            ListenerRegistry.getInstance().register(checker);
                            checker.registered = true;
                        }
                        // Removing the old timeout first leaves only the latest call's timeout
                        // pending.
                        checker.handler.removeCallbacks(checker.timeoutTask);
                        checker.handler.postDelayed(checker.timeoutTask, 180000L);
                        AdLog.info("PendingInstallChecker start: " + mediaId);
                    }
                    // The first check runs outside the lock, using the application context.
                    checker.check(context.getApplicationContext());
                }
            }
        } catch (Throwable e) {
            AdLog.exception(e);
        }
        // Also reached after an exception in the block above, so the release still gets scheduled.
        scheduleAutoRelease();
    }

    // --- 下载检测 ---

    public static void registerDownloadReceiver() {
        Context ctx = DalritoSdk.getInstance().getContext();
        if (ctx == null) return;
        try {
            Context app = ctx.getApplicationContext();
            synchronized (DownloadServiceHolder.LOCK) {
                // Each call adds one reference, which pairs with one releaseReceiver call, but
                // only the first call registers the receiver. For example, two calls give a count
                // of 2, and the receiver is released only after the second releaseReceiver.
                DownloadServiceHolder.refCount++;
                DownloadServiceHolder holder = DownloadServiceHolder.getInstance();
                if (!holder.registered) {
                    try {
                        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                        app.registerReceiver(holder.receiver, filter, Context.RECEIVER_EXPORTED);
                    } catch (Throwable e) {
                        AdLog.exception(e);
                    }
                    // The flag is set even when registerReceiver throws, so later calls do not try
                    // again until a release resets it.
                    holder.registered = true;
                    AdLog.info("DownloadService download monitor registered");
                }
            }
        } catch (Throwable e) {
            AdLog.exception(e);
        }
        scheduleAutoRelease();
    }

    public static void releaseReceiver() {
        Context ctx = DalritoSdk.getInstance().getContext();
        if (ctx == null) return;
        try {
            Context app = ctx.getApplicationContext();
            synchronized (DownloadServiceHolder.LOCK) {
                // The count never drops below zero. A release call at zero still calls
                // DownloadServiceHolder.release.
                if (DownloadServiceHolder.refCount > 0) DownloadServiceHolder.refCount--;
                if (DownloadServiceHolder.refCount <= 0) {
                    DownloadServiceHolder.refCount = 0;
                    DownloadServiceHolder.release(app);
                }
            }
        } catch (Throwable e) {
            AdLog.exception(e);
        }
        try {
            // The pending auto-release is cancelled only when both checks are idle; otherwise it
            // stays scheduled.
            if (!PendingInstall.isRunning() && !DownloadServiceHolder.isActive()) {
                mainHandler.removeCallbacks(releaseTask);
            }
        } catch (Throwable e) {
            AdLog.exception(e);
        }
    }

    /**
     * 停止安装检测；若下载监听也没有活跃项，则取消自动释放。
     */
    public static void stopIfIdle() {
        if (DalritoSdk.getInstance().getContext() == null) return;
        PendingInstall.stop();
        try {
            if (!PendingInstall.isRunning() && !DownloadServiceHolder.isActive()) {
                mainHandler.removeCallbacks(releaseTask);
            }
        } catch (Throwable e) {
            AdLog.exception(e);
        }
    }

    private static void scheduleAutoRelease() {
        try {
            mainHandler.removeCallbacks(releaseTask);
            // 120000 ms is two minutes. Removing first keeps at most one release task pending.
            mainHandler.postDelayed(releaseTask, 120000L);
        } catch (Throwable e) {
            AdLog.exception(e);
        }
    }

}
