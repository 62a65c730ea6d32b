/*
 * Queues, records and reports ad file downloads, running at most five tasks at once. init must run
 * first: it opens the DownloadRecordDao databases, creates the notifier and registers the status
 * receiver, and later methods rely on the context and database handles it sets. A request passes
 * through enqueueDownload, then startDownload (deduplication, database row, pendingQueue),
 * processNextTask and registerActiveWork. The callback given to the work, finishTask, frees the
 * slot and pulls the next task. setDownloadStatus and notifyDownloadProgress write the task's row;
 * for apk tasks, status, progress and failure updates also go out as package-scoped broadcasts,
 * and status and progress changes redraw that task's notification.
 */
package com.sy.adsdk.core;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.sy.adsdk.R;
import com.sy.adsdk.core.download.SYDownloadNotificationReceiver;

import java.io.File;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

/**
 * 下载处理器：管理下载队列（最多同时进行 5 个下载任务）、下载记录数据库、下载状态广播和通知栏。
 */
public final class DownloadProcessor {
    // 单例，首次访问时同步创建
    public static final Lazy<DownloadProcessor> lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DownloadProcessor::create);

    /**
     * Set at the end of init; while it is true, a later init call logs and returns at once.
     */
    public boolean initialized;
    /**
     * The context passed to init; broadcasts and notification updates are skipped while it is
     * null, which is the state before init.
     */
    public Context context;
    /**
     * Created by init. Its builders hold entries keyed by notificationId, and only tasks with an
     * entry get their notification redrawn.
     */
    public DownloadNotifier notificationHelper;
    /**
     * Tasks waiting for a free slot. Its inner PriorityQueue is read and changed only while
     * synchronized on this object, both for the duplicate scans in startDownload and for the poll
     * in processNextTask.
     */
    public final DownloadQueue pendingQueue = new DownloadQueue();
    /**
     * Maps downloadId to DownloadTask for tasks that have left pendingQueue and hold one of the
     * five slots; processNextTask fills it and finishTask empties it.
     */
    public final ConcurrentHashMap activeTasks = new ConcurrentHashMap();
    /**
     * Maps downloadId to the DownloadWork running it. pauseDownload looks tasks up here, so only
     * tasks whose work has been registered can be paused.
     */
    public final ConcurrentHashMap activeWorks = new ConcurrentHashMap();
    public final ConcurrentHashMap sessionMap = new ConcurrentHashMap();

    public static DownloadProcessor create() {
        return new DownloadProcessor();
    }

    /**
     * 初始化下载管理器
     *
     * 初始化数据库、通知助手和下载目录，并注册下载状态变化广播接收器。
     * 重复调用时直接返回。
     *
     * @param context 应用上下文
     */
    public void init(final Context context) {
        AdLog.log("", "DownloadProcessor init mInited=" + initialized);
        if (initialized) {
            AdLog.log("", "multi init DownloadProcessor");
            return;
        }

        // The DAO is a shared singleton with its own flag, so its databases are opened and
        // checkRecords runs only on the first init that finds that flag clear.
        DownloadRecordDao dbManager = DownloadRecordDao.instance.getValue();
        if (!dbManager.initialized) {
            dbManager.initialized = true;
            SQLiteOpenHelper helper = new DownloadDbOpenHelper(context);
            // Both handles come from one helper. When a handle is null, inserts below count as
            // failed (-1) and updates are skipped.
            dbManager.writableDb = helper.getWritableDatabase();
            dbManager.readableDb = helper.getReadableDatabase();
            dbManager.checkRecords();
        }
        this.context = context;
        this.notificationHelper = new DownloadNotifier(context);

        // Failures while creating the directories are swallowed so init carries on. syad/dld under
        // internal files receives non-apk downloads (see startDownload), and ad_downloads under
        // the app's external Downloads directory is created here as well.
        try {
            File file = new File(context.getFilesDir(), "syad/dld");
            if (!file.exists()) {
                file.mkdirs();
            }

            File file2 = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ad_downloads");
            if (!file2.exists()) {
                file2.mkdirs();
            }
        } catch (Throwable e2) { }

        try {
            File file = new File(context.getFilesDir(), "syad/dld");
            if (!file.exists()) {
                file.mkdirs();
            }

            // listFiles returns null when the path is not a readable directory; that case becomes
            // an empty list.
            File[] listFiles = file.listFiles();
            List arrayList;
            if (listFiles != null) {
                arrayList = ArraysKt.sortedWith(listFiles, new FileComparator());
            } else {
                arrayList = CollectionsKt.emptyList();
            }

            // When syad/dld holds any file, the DownloadResumer singleton is created; the returned
            // instance is not kept.
            if (!arrayList.isEmpty()) {
                DownloadResumer.getInstance();
            }

        } catch (Throwable th) {
            AdLog.logException(th);
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_change_download_status");
            filter.addAction(DownloadIntentHelper.ACTION_INSTALL);
            SYDownloadNotificationReceiver receiver = new SYDownloadNotificationReceiver();
            // The flag form of registerReceiver is used from API 33 (TIRAMISU), with
            // RECEIVER_NOT_EXPORTED so other apps cannot deliver to this receiver; older releases
            // use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } catch (Throwable th) {
            AdLog.logException(th);
        }
        // Set only after every step. Because each step catches its own errors, a step that failed
        // still leaves the processor marked initialized.
        initialized = true;
    }

    /**
     * 启动下载，在后台线程中执行 {@link #startDownload(DownloadTask, DownloadProcessor)}。
     *
     * @param downloadInfo 下载信息对象
     */
    public void enqueueDownload(final DownloadTask downloadInfo) {
        // Returns immediately. The database lookups and the insert in startDownload are deferred
        // through AdSdkTaskRunner.post.
        AdSdkTaskRunner.post(() -> startDownload(downloadInfo, this));
    }

    /**
     * 恢复下载任务：从数据库查询记录，找到后重新加入下载队列。
     *
     * @param downloadId 下载任务 ID
     */
    public void resumeDownload(final String downloadId) {
        // Null or empty ids are ignored. The posted resumeDownloadTask rebuilds the task from its
        // database row and sends it back through enqueueDownload.
        if (downloadId != null && downloadId.length() != 0) {
            AdSdkTaskRunner.post(() -> resumeDownloadTask(downloadId, this));
        }
    }

    /**
     * 暂停下载任务：为正在执行的任务设置暂停标记。
     *
     * @param downloadId 下载任务 ID
     */
    public void pauseDownload(final String downloadId) {
        if (downloadId == null || downloadId.length() == 0) {
            return;
        }
        AdLog.log("", "pauseDownload downloadId=" + downloadId + ", mActiveWorks=" + activeWorks);
        // A task that is still in pendingQueue, or that sits between processNextTask and
        // registerActiveWork, is not found here, and the call does nothing.
        if (activeWorks.containsKey(downloadId)) {
            DownloadWork work = (DownloadWork) activeWorks.get(downloadId);
            if (work != null) {
                DownloadJob job = work.job;
                if (job != null) {
                    // compareAndSet(false, true) leaves an already-set flag unchanged. This method
                    // only sets the flag; it does not remove the task from activeWorks or the
                    // queue.
                    job.pauseRequested.compareAndSet(false, true);
                    AdLog.log("", "pauseDownload mPauseDownload=" + ((boolean) job.pauseRequested.get()));
                }
            }
            return;
        }
    }

    /**
     * 处理下一个待处理任务
     *
     * <p>并发控制：最多同时进行 5 个下载任务，超过则排队等待。</p>
     */
    public synchronized void processNextTask() {
        AdLog.log("", "processNextTask");

        // With five entries in activeTasks the call returns and the task stays queued until
        // finishTask frees a slot and calls back in. Example: with four running and two queued,
        // one task is polled now and the other waits.
        if (activeTasks.size() >= 5) {
            return;
        }

        final DownloadTask task;
        // The queue has its own lock because startDownload scans and offers under it without
        // holding this method's lock.
        synchronized (pendingQueue) {
            // poll takes the head in the PriorityQueue's order and returns null when the queue is
            // empty, in which case nothing starts. Each call starts at most one task.
            task = (DownloadTask) pendingQueue.queue.poll();
        }
        if (task != null) {
            // The slot is claimed here, before the work exists, so the next size check counts this
            // task at once.
            activeTasks.put(task.downloadId, task);
            AdSdkTaskRunner.post(() -> registerActiveWork(task, this));
            return;
        }
    }

    /**
     * Decides whether a request becomes a new queued download, reuses an earlier one or is
     * dropped, then calls processNextTask. A task that already has a downloadId is queued as is.
     * Otherwise an earlier DownloadRecord is compared with its file, and with no record a new row
     * is inserted and the task is queued only if the insert succeeds. The early returns skip
     * processNextTask.
     */
    public static Unit startDownload(final DownloadTask downloadInfo, final DownloadProcessor processor) {
        // 已有 downloadId 的任务直接入队
        if (!TextUtils.isEmpty(downloadInfo.downloadId)) {
            // 已经存在于 pendingQueue 中，则不重复添加
            String downloadId = downloadInfo.downloadId;
            DownloadQueue queue = processor.pendingQueue;
            synchronized (queue) {
                for (DownloadTask value : (PriorityQueue<DownloadTask>) queue.queue) {
                    if (TextUtils.equals(value.downloadId, downloadId)) {
                        return Unit.INSTANCE;
                    }
                }
                // No database row is written on this path; the task is offered straight into the
                // PriorityQueue.
                queue.queue.offer(downloadInfo);
            }
        } else {
            DownloadRecord existRecord = null;
            // apk requests match an earlier record by package name, and other files match by exact
            // download URL.
            if (TextUtils.equals(downloadInfo.suffixType, "apk")) {
                existRecord = DownloadRecordDao.instance.getValue().queryByPkgName(downloadInfo.pkgName);
            } else {
                SQLiteDatabase readableDb = DownloadRecordDao.instance.getValue().readableDb;
                if (readableDb != null) {
                    try {
                        // Only the first matching row is read.
                        Cursor cursor = readableDb.query("DownloadRecord", null, "downloadUrl=?",
                                new String[]{downloadInfo.url}, null, null, null);
                        DownloadRecord found = null;
                        try {
                            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                found = DownloadRecordMapper.fromCursor(cursor);
                            }
                        } catch (Throwable e1) {
                            // closeFinally closes the cursor even when mapping throws. The rethrow
                            // lands in the outer catch, which logs it and leaves existRecord null,
                            // so the request is treated as new.
                            CloseableKt.closeFinally(cursor, e1);
                            throw e1;
                        }
                        CloseableKt.closeFinally(cursor, null);
                        existRecord = found;
                    } catch (Throwable e) {
                        AdLog.logException(e);
                    }
                }
            }
            AdLog.log("", "startDownload record=" + existRecord);
            if (existRecord != null) {
                String destFilePathFromRecord = existRecord.destFilePath;
                File filePathFromRecord = new File(destFilePathFromRecord);
                // Cases for an existing record: status 4 with a file of exactly totalBytes returns
                // with nothing queued; status 4 with a different size loses its row and its file;
                // a record whose file is missing loses its row; any other status with a file
                // present keeps both. Example: totalBytes 10,485,760 and a 6,291,456-byte file
                // deletes both. Every case but the first goes on to queue the record's task.
                if (existRecord.status == 4 && filePathFromRecord.exists()) {
                    AdLog.log("", "目标文件大小：" + filePathFromRecord.length() + ", 数据库记录：" + existRecord.totalBytes);
                    if (filePathFromRecord.length() == existRecord.totalBytes) {
                        return Unit.INSTANCE;
                    }
                    DownloadRecordDao.instance.getValue().deleteRecord(existRecord.downloadId);
                    filePathFromRecord.delete();
                } else if (!filePathFromRecord.exists()) {
                    DownloadRecordDao.instance.getValue().deleteRecord(existRecord.downloadId);
                }

                // 未在队列中则重新入队
                String downloadId = existRecord.downloadId;
                // Duplicates are matched by the record's downloadId, because the incoming task has
                // none.
                synchronized (processor.pendingQueue) {
                    for (DownloadTask value : (PriorityQueue<DownloadTask>) processor.pendingQueue.queue) {
                        if (TextUtils.equals(value.downloadId, downloadId)) {
                            return Unit.INSTANCE;
                        }
                    }
                    processor.pendingQueue.enqueue(existRecord.toDownloadInfo());
                }
            } else {
                DownloadRecordDao dbManager = DownloadRecordDao.instance.getValue();
                if (TextUtils.isEmpty(downloadInfo.downloadId)) {
                    // A new record gets its id from IdGenerator.
                    downloadInfo.downloadId = IdGenerator.INSTANCE.getGenerateId();
                }
                if (downloadInfo.notificationId == 0) {
                    // The cast applies before the mask, so the low 32 bits of the clock keep only
                    // their low 28 bits, giving 0 to 268,435,455, never negative. Example: low
                    // bits 0x9ABCDEF0 give 0x0ABCDEF0, which is 180,150,000. This id also serves
                    // as the PendingIntent request code.
                    downloadInfo.notificationId = (int) System.currentTimeMillis() & 0xfffffff;
                }
                // Without a destination, apk files go to files/syad/apk as <pkgName>_<digest>.apk,
                // or as <digest>.apk when there is no package name. Other files go to
                // files/syad/dld under the bare URL digest, with no extension. Without an app
                // context the path stays empty.
                if (TextUtils.isEmpty(downloadInfo.destFilePath)) {
                    Context context = AppContextProvider.getContext();
                    if (context != null) {
                        if (TextUtils.equals(downloadInfo.suffixType, "apk")) {
                            String fileName = TextUtils.isEmpty(downloadInfo.pkgName)
                                    ? CryptoUtil.digest(downloadInfo.url) + "." + downloadInfo.suffixType
                                    : downloadInfo.pkgName + "_" + CryptoUtil.digest(downloadInfo.url) + "." + downloadInfo.suffixType;
                            File apkDir = new File(context.getFilesDir(), "syad/apk");
                            AdLog.log("", "DownloadApkDirectory: " + apkDir.getAbsolutePath() + ", exists=" + apkDir.exists());
                            if (!apkDir.exists()) {
                                AdLog.log("", "创建成功 " + apkDir.mkdirs());
                            }
                            downloadInfo.destFilePath = new File(apkDir, fileName).getAbsolutePath();
                        } else {
                            String fileName = CryptoUtil.digest(downloadInfo.url);
                            File downloadDir = new File(context.getFilesDir(), "syad/dld");
                            if (!downloadDir.exists()) {
                                downloadDir.mkdirs();
                            }
                            downloadInfo.destFilePath = new File(downloadDir, fileName).getAbsolutePath();
                        }
                    }
                }
                System.currentTimeMillis();
                System.currentTimeMillis();
                SQLiteDatabase writableDb = dbManager.writableDb;
                long insertId;
                // Byte counts start at 0, and lastModified starts equal to createTime. A null
                // writable database or an insert that throws is recorded as -1.
                if (writableDb != null) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put("downloadId", downloadInfo.downloadId);
                        values.put("downloadUrl", downloadInfo.url);
                        values.put("appPkgName", downloadInfo.pkgName);
                        values.put("appVersion", downloadInfo.version);
                        values.put("appName", downloadInfo.appName);
                        values.put("appIcon", downloadInfo.appIcon);
                        values.put("destFilePath", downloadInfo.destFilePath);
                        values.put("status", Integer.valueOf(downloadInfo.status));
                        values.put("downloadedBytes", Long.valueOf(0L));
                        values.put("totalBytes", Long.valueOf(0L));
                        values.put("createTime", Long.valueOf(downloadInfo.createTime));
                        values.put("lastModified", Long.valueOf(downloadInfo.createTime));
                        values.put("checksum", downloadInfo.checksum);
                        values.put("priority", Integer.valueOf(downloadInfo.priority));
                        values.put("retryCount", Integer.valueOf(downloadInfo.retryCount));
                        values.put("notificationId", Integer.valueOf(downloadInfo.notificationId));
                        values.put("allowNetType", Integer.valueOf(downloadInfo.allowNetType));
                        values.put("requestId", downloadInfo.requestId);
                        values.put("suffixType", downloadInfo.suffixType);
                        insertId = writableDb.insert("DownloadRecord", null, values);
                    } catch (Throwable e1) {
                        AdLog.logException(e1);
                        insertId = -1L;
                    }
                } else {
                    insertId = -1L;
                }
                AdLog.log("", "startDownload insert result id=" + insertId);
                // SQLiteDatabase.insert returns the new row id, or -1 on error, so a task is
                // queued only once its row exists. A failed insert drops the task, but
                // processNextTask still runs.
                if (insertId > 0) {
                    processor.pendingQueue.enqueue(downloadInfo);
                }
            }
        }
        processor.processNextTask();
        return Unit.INSTANCE;
    }

    /**
     * Runs through AdSdkTaskRunner after processNextTask has claimed a slot. The work is put into
     * activeWorks before start so pauseDownload can find it; the callback handed to start is
     * finishTask.
     */
    public static Unit registerActiveWork(final DownloadTask downloadTask, final DownloadProcessor processor) {
        final DownloadWork work = new DownloadWork(downloadTask);
        processor.activeWorks.put(downloadTask.downloadId, work);

        work.context = AppContextProvider.getContext();
        work.start(() -> finishTask(processor, downloadTask));
        return Unit.INSTANCE;
    }

    /**
     * Completion callback: it removes both map entries for the id, then calls processNextTask so
     * the freed slot is refilled from pendingQueue.
     */
    public static Unit finishTask(final DownloadProcessor processor, final DownloadTask downloadTask) {
        processor.activeTasks.remove(downloadTask.downloadId);
        processor.activeWorks.remove(downloadTask.downloadId);

        processor.processNextTask();
        return Unit.INSTANCE;
    }

    /**
     * Writes the status to the in-memory task and to its DownloadRecord row; a failed update is
     * only logged. For apk tasks it then broadcasts the change and redraws the notification
     * through notifyStatusChanged.
     */
    public void setDownloadStatus(final DownloadTask task, int status) {
        task.status = status;
        SQLiteDatabase writableDb = DownloadRecordDao.instance.getValue().writableDb;
        if (writableDb != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("status", Integer.valueOf(status));
                writableDb.update("DownloadRecord", values, "downloadId=?", new String[]{task.downloadId});
            } catch (Throwable e) {
                AdLog.logException(e);
            }
        }
        if (TextUtils.equals(task.suffixType, "apk")) {
            notifyStatusChanged(task, status);
        }
    }

    /**
     * Stores downloadedBytes and totalBytes in the row and copies downloadedBytes onto the task.
     * For apk tasks it also broadcasts the counts and redraws the notification.
     */
    public void notifyDownloadProgress(final DownloadTask task, long total, long progress) {
        SQLiteDatabase writableDb = DownloadRecordDao.instance.getValue().writableDb;
        if (writableDb != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("downloadedBytes", Long.valueOf(progress));
                values.put("totalBytes", Long.valueOf(total));
                writableDb.update("DownloadRecord", values, "downloadId=?", new String[]{task.downloadId});
            } catch (Throwable e) {
                AdLog.logException(e);
            }
        }
        task.downloadedBytes = progress;
        if (!TextUtils.equals(task.suffixType, "apk")) {
            return;
        }

        Context proxyContext = this.context;
        if (proxyContext == null) return;
        if (proxyContext != null) {
            Intent intent = new Intent();
            intent.setAction("com.sy.adsdk.download.notify_progress");
            Bundle bundle = new Bundle();
            bundle.putParcelable("downloadTask", task);
            bundle.putLong("totalBytes", total);
            bundle.putLong("downloadedBytes", progress);
            intent.putExtras(bundle);
            intent.setPackage(proxyContext.getPackageName());
            // setPackage limits delivery to this app, and receivers must hold the permission that
            // DownloadPermissions returns.
            proxyContext.sendBroadcast(intent, DownloadPermissions.broadcastPermission());
        }

        DownloadNotifier downloadNotifier = this.notificationHelper;
        if (downloadNotifier != null) {
            try {
                // Only notifications that already have an entry in the notifier's builders are
                // updated.
                int indexNobuilder = downloadNotifier.builders.indexOfKey(task.notificationId);
                if (indexNobuilder < 0) {
                    return;
                }
                // lastUpdateTime is a single value on the notifier, so the 500 ms gap applies
                // across all tasks' notifications, not to each task separately.
                long notifyUpdateDelay = System.currentTimeMillis() - downloadNotifier.lastUpdateTime;
                // 通知栏更新至少间隔 500ms
                if (notifyUpdateDelay < 500) {
                    return;
                }
                downloadNotifier.lastUpdateTime = System.currentTimeMillis();
                NotificationBuilder nb = (NotificationBuilder) downloadNotifier.builders.get(task.notificationId);
                RemoteViews remoteViews = downloadNotifier.buildRemoteViews(task);
                // Equal counts are drawn as finished, with a broadcast PendingIntent that carries
                // the install intent. Request code notificationId together with
                // FLAG_UPDATE_CURRENT replaces any earlier intent for the same notification.
                if (total == progress) {
                    remoteViews.setTextViewText(R.id.syad_notify_tv_title, "下载完成：" + task.appName);
                    remoteViews.setTextViewText(R.id.syad_notify_tv_progress, "下载完成，点击安装");
                    remoteViews.setViewVisibility(R.id.syad_notify_progress_bar, View.INVISIBLE);
                    File apkFile = new File(task.destFilePath);
                    Intent installIntent = DownloadIntentHelper.createInstallIntent(downloadNotifier.context, apkFile);
                    nb.contentIntent = PendingIntent.getBroadcast(downloadNotifier.context, task.notificationId, installIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    remoteViews.setTextViewText(R.id.syad_notify_tv_progress, "已完成：" + DownloadNotifier.formatMegabytes(progress) + ", 总大小：" + DownloadNotifier.formatMegabytes(total));
                    int res = R.id.syad_notify_progress_bar;
                    // The percentage comes from the byte counts: 3,145,728 of 12,582,912 bytes
                    // gives 0.25 × 100 = 25 on a 0–100 bar.
                    remoteViews.setProgressBar(res, 100,(int) (((float) progress / (float) total) * 100f), false);
                    remoteViews.setViewVisibility(res, View.VISIBLE);
                }
                nb.contentView = remoteViews;
                // Posting again under the same notificationId replaces the notification already
                // shown.
                downloadNotifier.notificationManager.notify(task.notificationId, nb.build());
            } catch (Throwable e) {
                AdLog.logException(e);
            }
        }

    }

    /**
     * Only apk tasks are reported. The failure goes out as a package-scoped broadcast with
     * errorCode and errorMsg; neither the database row nor the notification is changed here.
     */
    public void notifyDownloadFail(final DownloadTask task, int errorCode, final String errorMsg) {
        if (!TextUtils.equals(task.suffixType, "apk")) {
            return;
        }

        Context proxyContext = this.context;
        if (proxyContext == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("com.sy.adsdk.download.notify_fail");
        Bundle bundle = new Bundle();
        bundle.putParcelable("downloadTask", task);
        bundle.putInt("errorCode", errorCode);
        bundle.putString("errorMsg", errorMsg);
        intent.putExtras(bundle);
        intent.setPackage(proxyContext.getPackageName());
        Context context2 = this.context;
        if (context2 != null) {
            context2.sendBroadcast(intent, DownloadPermissions.broadcastPermission());
        }
    }

    /**
     * Broadcasts the status and redraws the task's notification unless the status is 6. For status
     * 4 it then runs the install-permission step, which ends in a second broadcast carrying status
     * 6.
     */
    public void notifyStatusChanged(final DownloadTask task, final int status) {
        Context proxyContext = this.context;
        if (proxyContext == null) {
            return;
        }

        AdLog.log("", "notifyUpdateDownloadStatus status=" + status);

        Intent intent = new Intent();
        intent.setAction("com.sy.adsdk.download.notify_status");
        Bundle bundle = new Bundle();
        bundle.putParcelable("downloadTask", task);
        bundle.putInt("status", status);
        intent.putExtras(bundle);
        intent.setPackage(proxyContext.getPackageName());
        Context context2 = this.context;
        if (context2 != null) {
            context2.sendBroadcast(intent, DownloadPermissions.broadcastPermission());
        }

        // 状态 6 不更新通知栏
        if (status != 6) {
            DownloadNotifier downloadNotifier = this.notificationHelper;
            if (downloadNotifier != null) {
                int indexNobuilder = downloadNotifier.builders.indexOfKey(task.notificationId);
                // A notification is rebuilt only for tasks that already have a builder entry under
                // their notificationId.
                if (indexNobuilder >= 0) {
                    AdLog.log("", "updateDownloadStatus notificationId=" + task.notificationId + ", status=" + status);

                    try {
                        // Each redraw starts from a new builder with the app icon and priority 2,
                        // and replaces the notification posted under the same id.
                        NotificationBuilder nb = new NotificationBuilder(downloadNotifier);
                        RemoteViews remoteViews = downloadNotifier.buildRemoteViews(task);
                        nb.smallIcon = downloadNotifier.context.getApplicationInfo().icon;
                        nb.priority = 2;
                        nb.contentView = remoteViews;

                        remoteViews = downloadNotifier.buildRemoteViews(task);
                        // Status 4 is drawn as finished with an install action, 3 as paused with a
                        // continue action, and 5 as failed with a continue action. Any other
                        // status keeps the layout from buildRemoteViews, and every case hides the
                        // progress bar.
                        if (status == 4) {
                            remoteViews.setTextViewText(R.id.syad_notify_tv_title, "下载完成：" + task.appName);
                            remoteViews.setTextViewText(R.id.syad_notify_tv_progress, "下载完成，点击安装");
                            // the new builder keeps the finished download's install, as the progress redraw set it
                            nb.contentIntent = PendingIntent.getBroadcast(downloadNotifier.context, task.notificationId, DownloadIntentHelper.createInstallIntent(downloadNotifier.context, new File(task.destFilePath)), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            int colorValue = downloadNotifier.context.getResources().getColor(R.color.syad_color_white);
                            remoteViews.setTextColor(R.id.syad_notify_tv_action, colorValue);
                            remoteViews.setTextViewText(R.id.syad_notify_tv_action, "安装");
                            remoteViews.setInt(R.id.syad_notify_tv_action, "setBackgroundResource", R.drawable.syad_bg_notify_button_download_pause);
                        } else if (status == 3) {
                            remoteViews.setTextViewText(R.id.syad_notify_tv_title, "暂停下载：" + task.appName);
                            remoteViews.setTextViewText(R.id.syad_notify_tv_progress, "已暂停");
                            int colorValue = downloadNotifier.context.getResources().getColor(R.color.syad_color_white);
                            remoteViews.setTextColor(R.id.syad_notify_tv_action, colorValue);
                            remoteViews.setTextViewText(R.id.syad_notify_tv_action, "继续");
                            remoteViews.setInt(R.id.syad_notify_tv_action, "setBackgroundResource", R.drawable.syad_bg_notify_button_download_pause);
                        } else if (status == 5) {
                            remoteViews.setTextViewText(R.id.syad_notify_tv_title, "下载失败：" + task.appName);
                            remoteViews.setTextViewText(R.id.syad_notify_tv_progress, "下载失败");
                            int colorValue = downloadNotifier.context.getResources().getColor(R.color.syad_color_white);
                            remoteViews.setTextColor(R.id.syad_notify_tv_action, colorValue);
                            remoteViews.setTextViewText(R.id.syad_notify_tv_action, "继续");
                            remoteViews.setInt(R.id.syad_notify_tv_action, "setBackgroundResource", R.drawable.syad_bg_notify_button_download_pause);
                        }
                        remoteViews.setViewVisibility(R.id.syad_notify_progress_bar, View.INVISIBLE);
                        nb.contentView = remoteViews;
                        downloadNotifier.notificationManager.notify(task.notificationId, nb.build());
                    } catch (Throwable e) {
                        AdLog.logException(e);
                    }
                }
            }
        }


        // The status-6 broadcast sent after the permission step does not come back through this
        // method, so it leaves the notification alone.
        if (status == 4) {
            DownloadIntentHelper.requestPermissionAndRun(this.context, task, () -> broadcastStatusAfterCompletion(this, task));
        }
    }

    /**
     * Runs the same install-permission step outside the completion path, then broadcasts status 6
     * for the task. It does nothing before init.
     */
    public void checkInstallPermission(final DownloadTask downloadTask) {
        Context context = this.context;
        if (context != null) {
            DownloadIntentHelper.requestPermissionAndRun(context, downloadTask, () -> broadcastStatusAfterPermission(this, downloadTask));
        }
    }

    /**
     * Sends status 6 for the task. When context is null the package is unset and nothing is sent.
     */
    public static Unit broadcastStatusAfterPermission(final DownloadProcessor processor, final DownloadTask downloadTask) {
        Intent intent = new Intent();
        intent.setAction("com.sy.adsdk.download.notify_status");
        Bundle bundle = new Bundle();
        bundle.putParcelable("downloadTask", downloadTask);
        bundle.putInt("status", 6);
        intent.putExtras(bundle);
        Context context = processor.context;
        intent.setPackage(context != null ? context.getPackageName() : null);
        Context context2 = processor.context;
        if (context2 != null) {
            context2.sendBroadcast(intent, DownloadPermissions.broadcastPermission());
        }
        return Unit.INSTANCE;
    }

    /**
     * Sends the same broadcast as broadcastStatusAfterPermission; it serves as the callback after
     * a status-4 notify.
     */
    public static Unit broadcastStatusAfterCompletion(final DownloadProcessor processor, final DownloadTask downloadTask) {
        Intent intent = new Intent();
        intent.setAction("com.sy.adsdk.download.notify_status");
        Bundle bundle = new Bundle();
        bundle.putParcelable("downloadTask", downloadTask);
        bundle.putInt("status", 6);
        intent.putExtras(bundle);
        Context context = processor.context;
        intent.setPackage(context != null ? context.getPackageName() : null);
        Context context2 = processor.context;
        if (context2 != null) {
            context2.sendBroadcast(intent, DownloadPermissions.broadcastPermission());
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs through AdSdkTaskRunner. An unknown id is ignored, and a found record's task is passed
     * back through enqueueDownload.
     */
    public static Unit resumeDownloadTask(String downloadId, DownloadProcessor downloadProcessor) {
        DownloadRecord record = DownloadRecordDao.instance.getValue().queryByDownloadId(downloadId);
        if (record != null) {
            downloadProcessor.enqueueDownload(record.toDownloadInfo());
        }
        return Unit.INSTANCE;
    }

    /**
     * Reports what is known about an apk by package name and version. If the package is installed,
     * it returns a new task with status 7 and removes any row. With no row it returns null. A
     * matching version with its file present returns the record, and so does a missing file with
     * zero bytes downloaded. Anything else removes the row and returns null.
     */
    public static DownloadTask queryApkDownloadInfo(String pkgName, String appVersion) {
        AdLog.log("", "dldprocess queryApkDownloadInfo pkgName=" + pkgName + ", versionName=" + appVersion);
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }

        DownloadRecord record = DownloadRecordDao.instance.getValue().queryByPkgName(pkgName);
        boolean isInstalled = PackageUtils.INSTANCE.hasPackage(AppContextProvider.getContext(), pkgName);

        if (isInstalled) {
            DownloadTask downloadInfo = new DownloadTask();
            downloadInfo.pkgName = pkgName;
            downloadInfo.status = 7;
            // A null version becomes an empty string on the returned task.
            if (appVersion == null) {
                appVersion = "";
            }
            downloadInfo.version = appVersion;
            if (record != null) {
                DownloadRecordDao.instance.getValue().deleteRecord(record.downloadId);
            }
            return downloadInfo;
        } else if (record == null) {
            return null;
        } else {
            String currentVersion = record.appVersion;
            boolean versionSame = TextUtils.equals(currentVersion, appVersion);
            boolean hasLocalFileDes = new File(record.destFilePath).exists();
            // Example: recorded version 1.2, queried 1.3, file present; neither return applies, so
            // the row is deleted and null is returned. Only the row is removed, and the file stays
            // on disk.
            if (versionSame && hasLocalFileDes) {
                if (record.status == 4 || record.status == 6) {
                    if (PackageUtils.INSTANCE.hasPackage(AppContextProvider.getContext(), record.appPkgName)) {
                        record.status = 7;
                        DownloadRecordDao.instance.getValue().deleteRecord(record.downloadId);
                    }
                }
                return record.toDownloadInfo();
            }
            // 本地文件不存在且没有下载进度时沿用记录
            if (!hasLocalFileDes && record.downloadedBytes == 0) {
                return record.toDownloadInfo();
            }

            // 无法使用本地数据，需要删除数据库记录
            DownloadRecordDao.instance.getValue().deleteRecord(record.downloadId);
            return null;
        }
    }
}
