package ad.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad code's own key/value store, in a preferences file of its own.
 */
public class PrefStore {
    private static volatile PrefStore instance;
    private final SharedPreferences prefs;

    private PrefStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ad_sdk_store", Context.MODE_PRIVATE);
    }

    public static PrefStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefStore.class) {
                if (instance == null) {
                    instance = new PrefStore(context);
                }
            }
        }
        return instance;
    }

    /** The stored value, or null when the key is absent. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
