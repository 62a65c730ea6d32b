/*
 * Routes the click of one bound AdItem: click runs the type's route under a catch, so a throwing
 * route counts as ACTION_NONE, tells the listener only of a real action, and gives the callback,
 * when there is one, true or false with the action as code. Deeplinks go through a keyed entry in
 * DeeplinkCache handed to a trampoline activity; downloads are queued with DownloadProcessor and
 * the download listener is kept in DownloadReceiverManager under the app's package name. bind
 * registers that listener and release removes it and clears the item.
 */
package com.sy.adsdk.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sy.adsdk.adx.ui.activity.AdxPlgDpActivity;
import com.sy.adsdk.api.internal.AdCallback;
import com.sy.adsdk.ui.activity.AdLPageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Carries out the click of one ad by its click type: opens the deeplink (falling back to the
 * landing page), the WeChat mini program, the app download (or the app when it is installed),
 * or the landing page in AdLPageActivity. The callback then gets true when something was opened,
 * so the click is reported; the listener hears which action ran.
 */
public final class AdClickHandler {
    /**
     * Action codes returned by run and passed as the callback's code; ACTION_NONE means nothing
     * was opened.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_LANDING = 1;
    public static final int ACTION_DOWNLOAD = 2;
    public static final int ACTION_DEEPLINK = 3;
    public static final int ACTION_MINI_PROGRAM = 4;
    public static final int ACTION_OPEN_APP = 5;

    /** Told which action a click of the bound ad ran. */
    public interface Listener {
        void onClickAction(AdItem item, int action);
    }

    /**
     * Registered only when set and the bound ad has a package name; a null one is skipped.
     */
    public DownloadListener downloadListener;
    public Listener clickListener;
    /**
     * The ad the next click acts on; after release it is null and a click reports ACTION_NONE.
     */
    private AdItem item;

    /**
     * Registration follows this item's package; release later removes the listener only from the
     * package of the item bound at that time.
     */
    public void bind(AdItem item) {
        this.item = item;
        registerDownloadListener();
    }

    public AdItem getItem() {
        return item;
    }

    public void click(Context context, AdCallback callback) {
        AdItem ad = item;
        int action = ACTION_NONE;
        try {
            // A null item or context leaves action at ACTION_NONE, as does an exception in run.
            if (ad != null && context != null) {
                action = run(context, ad);
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
        if (AdLog.enabled) {
            AdLog.log("", "click ad=" + (ad == null ? null : ad.adId) + ", action=" + action);
        }
        Listener listener = clickListener;
        if (listener != null && action != ACTION_NONE) {
            listener.onClickAction(ad, action);
        }
        if (callback != null) {
            // Data is true for any opened action; the code is the action number, for example 3 for
            // a deeplink.
            callback.onCall(action != ACTION_NONE, action, null);
        }
    }

    private int run(Context context, AdItem ad) {
        // Each click type tries its own target first and falls back to the landing page; an
        // unlisted type goes straight there.
        switch (ad.getClickType()) {
            case AdItem.CLICK_DEEPLINK:
                // openDeeplink is true once the trampoline started, before the link itself is
                // tried, so ACTION_DEEPLINK means handed off; a later failure opens the landing
                // page through the cached callback.
                if (!TextUtils.isEmpty(ad.getDeeplinkUrl()) && openDeeplink(context, ad)) {
                    return ACTION_DEEPLINK;
                }
                return openLanding(context, ad) ? ACTION_LANDING : ACTION_NONE;
            case AdItem.CLICK_MINI_PROGRAM:
                MiniProgramOpener opener = new MiniProgramOpener();
                opener.setAdInfo(ad);
                if (opener.openMiniProgram(context)) {
                    return ACTION_MINI_PROGRAM;
                }
                return openLanding(context, ad) ? ACTION_LANDING : ACTION_NONE;
            case AdItem.CLICK_DOWNLOAD:
                // A download ad without download info behaves as a landing-page ad.
                if (ad.downloadInfo == null) {
                    return openLanding(context, ad) ? ACTION_LANDING : ACTION_NONE;
                }
                // An installed app with a launch intent is opened instead of downloaded again;
                // installed but not launchable falls through to the download.
                if (PackageUtils.INSTANCE.hasPackage(context, ad.packageName)) {
                    Intent launch = context.getPackageManager().getLaunchIntentForPackage(ad.packageName);
                    if (launch != null) {
                        ActivityNavigator.startActivity(context, launch);
                        return ACTION_OPEN_APP;
                    }
                }
                return startDownload(ad) ? ACTION_DOWNLOAD : ACTION_NONE;
            default:
                return openLanding(context, ad) ? ACTION_LANDING : ACTION_NONE;
        }
    }

    /**
     * Opens the deeplink through the AdxPlgDpActivity trampoline; when the target cannot be
     * opened, the landing page is shown instead.
     */
    private static boolean openDeeplink(final Context context, final AdItem ad) {
        // The fallback may run after the calling screen is gone, so it uses the application
        // context, for which ActivityNavigator adds NEW_TASK.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DeeplinkCallback callback = (success, code) -> {
            if (!success) {
                openLanding(app, ad);
            }
        };
        // The item and callback are stored under an int key, and only the key travels in the
        // intent.
        int key = DeeplinkCache.put(ad, callback);
        Intent intent = new Intent(context, AdxPlgDpActivity.class);
        intent.putExtra("dp_url", ad.getDeeplinkUrl());
        intent.putExtra("pkg_name", ad.packageName);
        intent.putExtra("get_info_key", key);
        if (ActivityNavigator.startActivity(context, intent)) {
            return true;
        }
        // When the trampoline cannot start, both cache entries are dropped and the link is opened
        // directly; a false result there makes run fall back to the landing page.
        DeeplinkCache.adItems.remove(key);
        DeeplinkCache.callbacks.remove(key);
        return openUri(context, ad.getDeeplinkUrl());
    }

    private static boolean openUri(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // An unhandled scheme returns false here instead of starting an activity that cannot
            // resolve.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            return ActivityNavigator.startActivity(context, intent);
        } catch (Throwable t) {
            AdLog.logException(t);
            return false;
        }
    }

    private static boolean openLanding(Context context, AdItem ad) {
        String url = ad.getLandingUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(context, AdLPageActivity.class);
        intent.putExtra("landingpage", url);
        return ActivityNavigator.startActivity(context, intent);
    }

    private boolean startDownload(AdItem ad) {
        AdItem.DownloadInfo info = ad.downloadInfo;
        // Without a url nothing is queued and the click reports ACTION_NONE.
        if (TextUtils.isEmpty(info.downloadUrl)) {
            return false;
        }
        // A new download has no id yet: the processor gives it one, its record and its file.
        DownloadTask task = new DownloadTask();
        task.url = info.downloadUrl;
        task.pkgName = info.packageName;
        task.appName = info.appName;
        task.appIcon = ad.getIconUrl();
        task.requestId = ad.requestId == null ? "" : ad.requestId;
        task.totalBytes = info.size;
        // Registered again here so a listener set after bind still hears this download; the
        // contains check prevents a second entry.
        registerDownloadListener();
        DownloadProcessor.lazyInstance.getValue().enqueueDownload(task);
        // Tracking runs after the task is queued.
        AdDownloadTracker.trackStarted(ad);
        return true;
    }

    /** Puts the download listener on the bound app's package, once. */
    @SuppressWarnings("unchecked")
    private void registerDownloadListener() {
        AdItem ad = item;
        DownloadListener listener = downloadListener;
        if (ad == null || listener == null || TextUtils.isEmpty(ad.packageName)) {
            return;
        }
        DownloadReceiverManager manager = (DownloadReceiverManager) DownloadReceiverManager.lazyInstance.getValue();
        Map<String, List<DownloadListener>> map = manager.listenerMap;
        // Lookup and insertion share the manager's lock, the one release also takes.
        synchronized (manager) {
            List<DownloadListener> list = map.get(ad.packageName);
            if (list == null) {
                list = new ArrayList<>();
                map.put(ad.packageName, list);
            }
            // One entry per listener, so binding and downloading the same ad twice does not double
            // its callbacks.
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    /** Takes the download listener off the bound app's package. */
    @SuppressWarnings("unchecked")
    public void release() {
        AdItem ad = item;
        DownloadListener listener = downloadListener;
        if (ad != null && listener != null && !TextUtils.isEmpty(ad.packageName)) {
            DownloadReceiverManager manager = (DownloadReceiverManager) DownloadReceiverManager.lazyInstance.getValue();
            synchronized (manager) {
                List<DownloadListener> list = ((Map<String, List<DownloadListener>>) manager.listenerMap).get(ad.packageName);
                if (list != null) {
                    list.remove(listener);
                }
            }
        }
        // Clearing the item makes later clicks report ACTION_NONE; an emptied list stays in the
        // map under its package.
        item = null;
    }
}
