/*
 * Provides one device id per install. The singleton reads device_uid from PrefStore when it is
 * first created. getUid generates and stores a new random UUID without hyphens only when that
 * value is empty.
 */
package app.ads;

import android.text.TextUtils;

import java.util.UUID;

import ad.storage.PrefStore;
import ad.util.AppContext;

public class DeviceIdentity {
    public static volatile DeviceIdentity instance;
    /**
     * This field is read once at construction; if it is empty, getUid fills it.
     */
    public String uid = PrefStore.getInstance(AppContext.getContext()).getString("device_uid");

    public static DeviceIdentity getInstance() {
        if (instance == null) {
            synchronized (DeviceIdentity.class) {
                if (instance == null) {
                    instance = new DeviceIdentity();
                }
            }
        }
        return instance;
    }

    /**
     * Double-checked on this instance, so concurrent callers create and save a single id. The
     * result is the 36-character UUID text with its four hyphens removed, leaving 32 hex
     * characters.
     */
    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            synchronized (this) {
                if (TextUtils.isEmpty(uid)) {
                    uid = UUID.randomUUID().toString().replace("-", "");
                    PrefStore.getInstance(AppContext.getContext()).putString("device_uid", uid);
                }
            }
        }
        return uid;
    }
}
