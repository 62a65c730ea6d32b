package log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log. Every line goes to logcat under its tag; after {@link #init(Context)} lines at or
 * above the set level are also appended to a daily file in the app's log folder.
 */
public class Logger2 {
    public static final int DEBUG = 0;
    public static final int INFO = 1;
    public static final int WARN = 2;
    public static final int ERROR = 3;

    private static final String DEFAULT_TAG = "Zendevo";
    private static volatile int level = DEBUG;
    private static volatile File logDir;

    /**
     * Opens the log folder (files/log under the app's external files dir, else its files dir).
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "log");
        if (dir.exists() || dir.mkdirs()) {
            logDir = dir;
        }
    }

    /**
     * Lines below this level (DEBUG 0 … ERROR 3) are dropped.
     */
    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void debug(String tag, Object msg) {
        write(DEBUG, tag, msg, null);
    }

    /** A debug line about {@code subject} (e.g. an ad item): "subject: msg". */
    public static void debug(String tag, Object subject, Object msg) {
        write(DEBUG, tag, subject + ": " + msg, null);
    }

    public static void info(String tag, Object msg) {
        write(INFO, tag, msg, null);
    }

    public static void warn(String tag, Object msg) {
        write(WARN, tag, msg, null);
    }

    public static void error(String tag, Object msg) {
        write(ERROR, tag, msg, null);
    }

    public static void error(String tag, Object msg, Throwable tr) {
        write(ERROR, tag, msg, tr);
    }

    /** An error about {@code subject} (e.g. an ad item): "subject: msg" with the exception. */
    public static void error(String tag, Object subject, Object msg, Throwable tr) {
        write(ERROR, tag, subject + ": " + msg, tr);
    }

    private static void write(int lineLevel, String tag, Object msg, Throwable tr) {
        if (lineLevel < level) {
            return;
        }
        String t = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        String text = String.valueOf(msg);
        try {
            switch (lineLevel) {
                case DEBUG:
                    Log.d(t, text, tr);
                    break;
                case INFO:
                    Log.i(t, text, tr);
                    break;
                case WARN:
                    Log.w(t, text, tr);
                    break;
                default:
                    Log.e(t, text, tr);
                    break;
            }
        } catch (RuntimeException ignored) {
            // android.util.Log is not available outside the Android runtime
            System.out.println(t + ": " + text);
        }
        File dir = logDir;
        if (dir != null) {
            appendToFile(dir, lineLevel, t, text, tr);
        }
    }

    private static synchronized void appendToFile(File dir, int lineLevel, String tag, String text, Throwable tr) {
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        try (FileWriter out = new FileWriter(new File(dir, "log_" + day + ".txt"), true)) {
            out.write(time + " " + "DIWE".charAt(lineLevel) + "/" + tag + ": " + text + "\n");
            if (tr != null) {
                out.write(Log.getStackTraceString(tr) + "\n");
            }
        } catch (IOException | RuntimeException ignored) {
            // a log line that cannot be written is dropped
        }
    }
}
