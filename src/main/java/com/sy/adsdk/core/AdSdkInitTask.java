package com.sy.adsdk.core;

import android.app.Application;

import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdSdkInitCallback;

import kotlin.Unit;

/**
 * The rest of SDK init, on the scheduler thread: keeps the config, starts the event store, the
 * crash reporter, the download engine and the device id, then loads the remote config (cached
 * first, then from the server). The callback hears once: success when the config is ready, or
 * the config's error.
 */
public final class AdSdkInitTask implements Runnable {
    private final Application application;
    private final SYAdInitConfig config;
    private final SYAdSdkInitCallback callback;
    private volatile boolean notified;

    public AdSdkInitTask(Application application, SYAdInitConfig config) {
        this(application, config, null);
    }

    public AdSdkInitTask(Application application, SYAdInitConfig config, SYAdSdkInitCallback callback) {
        this.application = application;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            AdLog.enabled = config.getDebug();
            AdFileLog.enabled = config.getDebug();
            SYAdConfig.defaultConfig = config;
            AdConfigStore.initialized = true;
            DeviceInfoProvider.customController = config.getController();
            new FirstInitTask(application).invoke();
            EventReporter.get().init(application);
            new CrashReporter(application);
            DownloadProcessor.lazyInstance.getValue().init(application);
            ((DownloadReceiverManager) DownloadReceiverManager.lazyInstance.getValue()).registerReceiver();
            // Loads a stored device id, or derives one (OAID, Android id, generated).
            DeviceIdManager.INSTANCE.getDeviceIds();
            ConfigManager.Companion.getInstance().getValue().tryUpdateConfig(true, (code, message) -> {
                if (code == 0) {
                    notifySuccess();
                } else {
                    notifyFail(code, message);
                }
                return Unit.INSTANCE;
            }, () -> {
                notifySuccess();
                return Unit.INSTANCE;
            }, config);
            AdLog.log("", "syadx init done, config=" + config);
        } catch (Throwable t) {
            AdLog.logException(t);
            notifyFail(-1, t.toString());
        }
    }

    private void notifySuccess() {
        if (notified) {
            return;
        }
        notified = true;
        if (callback != null) {
            AdSdkTaskRunner.submitCallback(() -> {
                callback.onInitSuccess();
                return Unit.INSTANCE;
            });
        }
    }

    private void notifyFail(int code, String message) {
        if (notified) {
            return;
        }
        notified = true;
        if (callback != null) {
            AdSdkTaskRunner.submitCallback(() -> {
                callback.onInitFail(code, message);
                return Unit.INSTANCE;
            });
        }
    }
}
