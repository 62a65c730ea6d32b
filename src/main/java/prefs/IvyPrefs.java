/*
 * Static helpers that read and write typed values in the "ivysmart" SharedPreferences file. The
 * file comes from the given context or, when that is null, from the application instance. Writes
 * go through an editor and apply(), which updates memory at once and writes to disk in the
 * background. Reads catch any exception, print it and return the caller's default.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendevo.zendevo.ZendevoApplication;

public abstract class IvyPrefs {
    /**
     * apply() returns without waiting for the disk write. A read right after sees the new value in
     * memory, but a process kill just after may lose it.
     */
    public static void putStringPref(Context context, String key, String value) {
        getEditor(context).putString(key, value).apply();
    }

    /**
     * If a value of another type is stored under the key, getString throws ClassCastException; it
     * is caught here and the default is returned instead.
     */
    public static String getStringPref(Context context, String key, String defaultValue) {
        try {
            return getPreferences(context).getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
    public static void putIntPref(Context context, String key, int value) {
        getEditor(context).putInt(key, value).apply();
    }
    public static int getIntPref(Context context, String key, int defaultValue) {
        try {
            return getPreferences(context).getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
    public static void putLongPref(Context context, String key, long value) {
        getEditor(context).putLong(key, value).apply();
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        try {
            return getPreferences(context).getLong(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
    public static void putBooleanPref(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).apply();
    }
    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        try {
            return getPreferences(context).getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
    // Falls back to the application context when none is given
    private static SharedPreferences getPreferences(Context context){
        // Android keeps one SharedPreferences instance per file name within a process, so opening
        // the file by name on each call returns that same cached instance.
        if (context == null){
            return ZendevoApplication.getInstance().getSharedPreferences("ivysmart", Context.MODE_PRIVATE);
        }
        return context.getSharedPreferences("ivysmart", Context.MODE_PRIVATE);
    }
    /**
     * Swaps a null context for the application instance before calling getPreferences, which would
     * also handle a null context by itself.
     */
    private static SharedPreferences.Editor getEditor(Context context){
        SharedPreferences.Editor editor;
        if (context == null){
            editor = getPreferences(ZendevoApplication.getInstance()).edit();
        }else
            editor = getPreferences(context).edit();
        return editor;
    }

}
