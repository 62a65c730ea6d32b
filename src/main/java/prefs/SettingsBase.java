/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each getter falls back
 * to its default when the key is unset or was saved under another type. Each setter and remove
 * writes one key through its own editor with apply, so no failed disk write is reported here.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's private preferences file "ivysmart" (the file {@link IvyPrefs} uses
 * too). Writes are applied at once in memory and saved in the background.
 */
public class SettingsBase {
    public static final String PREFS_NAME = "ivysmart";

    /**
     * Keys of the values that AppSettings stores without a descriptive name of its own.
     */
    public static final class PrefKeys {
        public static final String INDEX_VALUE = "index_value";
        public static final String STORED_FLAG = "stored_flag";
        public static final String PRIMARY_VALUE = "primary_value";
        public static final String SECONDARY_VALUE = "secondary_value";
        public static final String TERTIARY_VALUE = "tertiary_value";
        public static final String QUATERNARY_VALUE = "quaternary_value";
        public static final String AUX_VALUE = "aux_value";

        private PrefKeys() {
        }
    }

    protected final Context context;
    private final SharedPreferences prefs;

    public SettingsBase(Context context) {
        // The application context is kept when there is one, so a long-lived instance does not
        // hold on to an Activity. The given context is used only when getApplicationContext
        // returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        // A value saved under another type makes the platform getter throw ClassCastException,
        // which is caught here so the default comes back instead; e.g. after putInt("k", 5),
        // getString("k", "x") gives "x".
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after this sees the new value. Each put makes its own editor, so several puts are
        // not saved as one unit.
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * An unset key reads as 0.
     */
    public long getLongValue(String key) {
        return getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * A boolean that reads as false while unset.
     */
    public boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * True for a key saved under any type, so it can be true while a typed getter still returns
     * its default.
     */
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
