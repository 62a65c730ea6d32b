/*
 * Static holder for SDK configuration and the user id. init must run first: it stores the app id,
 * debug flag and QyCustomMade, and sets Logger2's level. Until customMade is set, the location and
 * oaid getters return empty strings or null. An app id that starts with qc_ changes two paths:
 * getQyId prefers the id from QyCustomMade, and setQyId skips syncing through QyIdSync.
 */
package app.ads2;

import android.text.TextUtils;
import android.util.Log;

import com.norvabex.sspsdk.QyCustomMade;
import com.norvabex.sspsdk.QyLocation;
import com.norvabex.sspsdk.QySdkConfig;

import ad.util.AppContext;
import log.Logger2;
import ad.storage.PrefStore;
import app.sync.QyIdSync;

import java.util.HashMap;
import java.util.Map;

public abstract class SdkSettings {
    public static QyCustomMade customMade;
    public static boolean loadEnabled = true;
    public static boolean trackingEnabled = true;
    /**
     * Raw map read by getFromCache; a missing key yields null.
     */
    private static final Map cache = new HashMap<>();
    private static boolean isDebug = true;
    private static String smAppId;
    private static String mQY_ID;

    public static Object getFromCache(String key) {
        return cache.get(key);
    }

    public static String getAppId() {
        return smAppId;
    }

    public static void init(QySdkConfig config) {
        // QyCustomMade is required; init throws RuntimeException before changing any field when it
        // is missing.
        if (config.getQyCustomMade() == null) {
            throw new RuntimeException("SDK\u521d\u59cb\u5316\u7684\u65f6\u5019QySdkConfig\u4e2dQyCustomMade\u662f\u5fc5\u987b\u8981\u8bbe\u7f6e\u7684\u3002");
        }
        smAppId = config.getAppId();
        config.getAppName();
        isDebug = config.isDebug();
        customMade = config.getQyCustomMade();
        // Level 0 in debug mode, 3 otherwise.
        Logger2.setLevel(isDebug ? 0 : 3);
        Log.e("ssp_sdk", "Version: 2.2.101, Version Code: 2026030210");
    }

    public static String getLatitude() {
        QyCustomMade qyCustomMade = customMade;
        if (qyCustomMade != null) {
            QyLocation qyLocation = qyCustomMade.getQyLocation();
            if (qyLocation != null) {
                // Returns the latitude as text, or an empty string when customMade or its location
                // is unset; getLongitude follows the same rule.
                return "" + qyLocation.mLatitude;
            }
        }
        return "";
    }

    public static String getLongitude() {
        QyCustomMade qyCustomMade = customMade;
        if (qyCustomMade != null) {
            QyLocation qyLocation = qyCustomMade.getQyLocation();
            if (qyLocation != null) {
                return qyLocation.mLongitude + "";
            }
        }
        return "";
    }

    public static String getOaid() {
        QyCustomMade qyCustomMade = customMade;
        if (qyCustomMade != null) {
            return qyCustomMade.getOaid();
        }
        return null;
    }

    public static String getQyId() {
        // A qc_ app id takes the id from customMade; if customMade is null, it falls through to
        // the stored id.
        if (isQcAppId()) {
            QyCustomMade qyCustomMade = customMade;
            if (qyCustomMade != null) {
                return qyCustomMade.getQyid();
            }
        }

        // Read from PrefStore under dqyid on first use and kept in mQY_ID; a null result is not
        // cached, so the next call looks it up again.
        if (mQY_ID == null) {
            mQY_ID = PrefStore.getInstance(AppContext.getContext()).getString("dqyid");
        }
        return mQY_ID;
    }

    public static boolean isDebugMode() {
        return isDebug;
    }

    public static boolean isQcAppId() {
        // True only for a non-empty app id with the qc_ prefix; before init, smAppId is null and
        // this returns false.
        return !TextUtils.isEmpty(smAppId) && smAppId.startsWith("qc_");
    }

    /**
     * Returns early when str is empty or str equals the cached id, so an unchanged id is
     * neither stored nor synced again.
     */
    public static void setQyId(String str) {
        if (com.norvabex.sspsdk.component.webview.WebViewUtils.isEmpty(str) || str.equals(mQY_ID)) {
            return;
        }

        mQY_ID = str;
        PrefStore.getInstance(AppContext.getContext()).putString("dqyid", str);
        // The cache and PrefStore are updated for every app id; only non-qc_ apps push the new id
        // to QyIdSync.
        if (!isQcAppId()) {
            QyIdSync.getInstance().updateQyId(str);
        }
    }
}
