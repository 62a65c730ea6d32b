/*
 * Static helpers shared by the app's screens, all working on process-wide state held in
 * ActivityStack, Constant, Account and ZendevoApplication rather than on instance fields. The
 * device lookups walk the device lists in ActivityStack, and logout clears those same lists, so
 * anything that reads them after a logout sees an account with no devices. Page addresses are
 * built by buildH5Url, which starts from UrlBuilder's zone and appends the account tag, language
 * and region; most other page helpers add one or two more query parameters to its result. Device
 * abilities come from two sources: the SDK product info, through hasFeature and the sorted
 * FEATURES table whose positions are bit numbers, and the 24-character uid, through uidType and
 * uidHasFeature. Pushes are parsed into MessageAlarm objects by parseMessageAlarm and stored
 * through MessageManager before any screen is opened for them.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.AppVersionInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.entity.RollFile;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.doorbell.DoorbellCallActivity;
import com.zendevo.zendevo.module.doorbell.LockScreenCallActivity;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.TimeZone;

import app.db.AlarmMsgSql;
import app.db.CameraPersistence;
import app.db.MessageManager;
import log.AddReport;
import log.Logger2;
import net.UrlBuilder;
import prefs.AppSettings;
import util.ActivityNavigator;

/**
 * The app's shared helpers: sizes and screen modes, bits and schedules, text checks, region and
 * H5 page addresses, logout and pushes, the account's devices, files, and what a device can do
 * (from its SDK product info, or from its uid).
 */
public class CommonUtils {
    /**
     * Log tag passed to every Logger2 call in this class, so all its warnings and debug lines can
     * be filtered together.
     */
    private static final String TAG = "CommonUtils";

    /** The system notification manager, set by the application at start. */
    public static NotificationManager notificationManager;
    /** Start and end of the last camera login on the live page, for the timing log. */
    public static String loginStartTime = "";
    public static String loginEndTime = "";

    /** Unread flags of the support messages, set when such a push arrives. */
    private static volatile boolean unreadVideoCallMsg;
    /**
     * Volatile, like the other two flags, so a value written on a push thread is seen by the UI
     * thread that reads it through hasUnreadInstantMsg; logout() resets all three to false.
     */
    private static volatile boolean unreadInstantMsg;
    private static volatile boolean unreadTalkMsg;
    /**
     * Elapsed-realtime milliseconds of the last isFastClick call. It starts at 0, so the first
     * call compares against 0 and returns false unless it comes within half a second of boot.
     */
    private static long lastClickTime;

    // ------------------------------------------------------------------ sizes and screen

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before the int cast so the result rounds to the nearest pixel instead of
        // truncating: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px, where a plain cast
        // of 27.5 would give 27.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        // Falls back to the application context when none is passed, so callers without an
        // Activity, such as getVariableColorDrawable, still get the screen density.
        Context c = context != null ? context : ZendevoApplication.getInstance();
        return c.getResources().getDisplayMetrics().density;
    }

    public static boolean isTablet() {
        Context c = ZendevoApplication.getInstance();
        // 600 dp of smallest width is the sw600dp tablet threshold. smallestScreenWidthDp does not
        // change with rotation, so a phone turned to landscape still counts as a phone and a
        // tablet in portrait still counts as a tablet.
        return c.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPad(Activity activity) {
        // The same 600 dp test as isTablet, but read from the given activity's own resources
        // rather than from the application's, so a null activity throws here instead of being
        // handled.
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * The screen has a display cutout (notch).
     */
    public static boolean hasNotch(Activity activity) {
        // Display cutouts exist in the API only from Android P (API 28); below that, and for a
        // null activity, the answer is false without looking at the window.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // getRootWindowInsets is null while the decor view is not attached to a window, so a call
        // made before the screen is shown reports no notch even on a notched phone.
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * Landscape full screen: status and navigation bars hidden, the content drawn into the
     * cutout area.
     */
    public static void enterFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // FLAG_FULLSCREEN hides the status bar at window level; the system UI flags set below do
        // the same for the decor view and also hide the navigation bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // SHORT_EDGES lets the content extend into the cutout along the short edges, so a
            // landscape video is not framed by a black band beside the notch.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        // IMMERSIVE_STICKY lets bars swiped into view show only briefly and hide again by
        // themselves. The two LAYOUT_ flags lay the content out as if the bars were already gone,
        // so it does not jump when a bar appears over it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * Back from {@link #enterFullScreen}: bars shown, status bar styled for the theme.
     */
    public static void exitFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Each change of enterFullScreen is undone in the same order: the window flag, then the
        // cutout mode back to DEFAULT, then the decor flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            window.setAttributes(lp);
        }
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every decor flag set in enterFullScreen, the
        // layout ones included, and with them the light status bar flag.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // The status bar style is applied again after the flags are cleared, because clearing them
        // to 0 also dropped SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and the icons would otherwise keep the
        // wrong colour.
        applyStatusBarStyle(activity);
    }

    public static void showSystemUI(Activity activity, boolean show) {
        // show true leaves full screen and restores the bars; show false enters full screen, so
        // callers can pass "is portrait" straight through.
        if (show) {
            exitFullScreen(activity);
        } else {
            enterFullScreen(activity);
        }
    }

    public static void adjustForLandscape(Activity activity) {
        enterFullScreen(activity);
    }

    public static void adjustForPortrait(Activity activity) {
        exitFullScreen(activity);
    }

    /**
     * Status bar icons dark on the light style, light on the dark style.
     */
    public static void applyStatusBarStyle(Activity activity) {
        ActivityNavigator.configureActivity(activity, false, false);
    }

    public static void setStatusBarStyle(Activity activity, boolean translucent) {
        // Like applyStatusBarStyle, but the caller chooses whether the status bar is translucent;
        // the third argument stays false in both.
        ActivityNavigator.configureActivity(activity, translucent, false);
    }

    public static void lockLandscape(Activity activity) {
        // SENSOR_LANDSCAPE allows both landscape directions, chosen by the sensor, so the phone
        // can be turned over without leaving landscape.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static void unlockLandscape(Activity activity) {
        // UNSPECIFIED hands the orientation back to the system and the manifest instead of forcing
        // portrait, so unlocking does not rotate a screen that is already landscape by sensor.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when no view has focus, because the window token needed by
        // hideSoftInputFromWindow is taken from the focused view.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static Drawable getVariableColorDrawable(int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        // The colour comes from the current theme config as a string and must be in a form
        // Color.parseColor accepts (#RRGGBB, #AARRGGBB or a named colour); any other text makes
        // parseColor throw IllegalArgumentException.
        drawable.setColor(Color.parseColor(ActivityStack.themeConfig.variableColorNor));
        // The corner radius is converted from dp through the application's density, so the same
        // radiusDp gives the same rounding as dip2px gives elsewhere.
        drawable.setCornerRadius(dip2px(ZendevoApplication.getInstance(), radiusDp));
        return drawable;
    }

    /**
     * A double tap guard: true when the previous call was less than half a second ago.
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime is monotonic since boot, so changing the wall clock cannot make a tap
        // look fast or slow.
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        // Stored on every call, fast or not: three taps 300 ms apart give false, true, true, since
        // each tap is compared with the one just before it, not with the first accepted one.
        lastClickTime = now;
        return fast;
    }

    // ------------------------------------------------------------------ bits

    /**
     * Bit {@code index} (0 = lowest) of {@code value}, as 0 or 1.
     */
    public static int getBit(int value, int index) {
        // Arithmetic shift, then mask to the lowest bit: getBit(10, 1) is (10 >> 1) & 1 = 5 & 1 =
        // 1, and getBit(10, 0) is 0. Index 31 of a negative value gives 1 from the sign bit, and
        // since Java masks int shift counts to five bits, index 33 reads bit 1.
        return (value >> index) & 1;
    }

    public static int getModeBit(int value, int index) {
        return getBit(value, index);
    }

    public static int getLinkageBit(int linkage, int index) {
        return getBit(linkage, index);
    }

    public static int getBitValue(int value, int index) {
        return getBit(value, index);
    }

    public static boolean readLightFlag(int value, int index) {
        // True only for a set bit; any index handled as in getBit, so the caller's index must
        // already be 0 to 31.
        return getBit(value, index) == 1;
    }

    /**
     * The value as 32 binary digits, highest bit first (so charAt(31 - n) is bit n).
     */
    public static String toBinaryString(long value) {
        // Masking with 0xFFFFFFFFL keeps only the low 32 bits, so an int value of -1 widened to
        // long prints as 32 ones instead of 64.
        String bits = Long.toBinaryString(value & 0xFFFFFFFFL);
        StringBuilder sb = new StringBuilder();
        // Left-pads with zeros up to 32 digits: for 5, Long.toBinaryString gives "101", so 29
        // zeros are prepended; a value that already fills 32 digits gets none.
        for (int i = bits.length(); i < 32; i++) {
            sb.append('0');
        }
        return sb.append(bits).toString();
    }

    /**
     * Linkage bits with the cloud-video bit (bit 4) only kept while the recording bit (bit 3) is
     * on: a clip cannot be uploaded that was never recorded.
     */
    public static int normalizeLinkage(int linkage) {
        // With bit 3 off, bit 4 is cleared by & ~(1 << 4), that is & ~16. Example 21 (binary
        // 10101): bit 3 is 0, so 21 & ~16 = 5. For 29 (binary 11101) bit 3 is set and 29 comes
        // back unchanged. Other bits are never touched.
        if (getBit(linkage, 3) == 0) {
            return linkage & ~(1 << 4);
        }
        return linkage;
    }

    public static int convertLinkageValue(int linkage) {
        return normalizeLinkage(linkage);
    }

    // ------------------------------------------------------------------ schedules

    /**
     * Describes a weekly schedule of 7 days × 48 half-hour bits: "all day" when every bit is
     * set, "off" when none is, otherwise the days that have any period.
     */
    public static String getScheduleText(Context context, long[] schedule) {
        if (schedule == null || schedule.length == 0) {
            return context.getString(R.string.schedule_none);
        }
        // Mask of the low 48 bits, one bit per half hour of a day: (1L << 48) - 1. Every test
        // below goes through this mask, so bits 48 to 63 of a day's long are ignored.
        long full = (1L << 48) - 1;
        boolean all = true;
        boolean none = true;
        // One pass settles both flags: all stays true only if every day has all 48 bits, none only
        // if every day has none; a mixed schedule clears both and falls through to the day list.
        for (long day : schedule) {
            if ((day & full) != full) {
                all = false;
            }
            if ((day & full) != 0) {
                none = false;
            }
        }
        if (all) {
            return context.getString(R.string.schedule_all_day);
        }
        if (none) {
            return context.getString(R.string.schedule_none);
        }
        // getShortWeekdays is indexed by the Calendar constants, 1 = Sunday through 7 = Saturday,
        // with an empty string at index 0, so the loop below maps its Monday-first index into that
        // range.
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        StringBuilder sb = new StringBuilder();
        // Only the first seven entries are named; an array with more entries still counts in the
        // all-day and off tests above but adds no names here.
        for (int i = 0; i < schedule.length && i < 7; i++) {
            // Example: entries 0 and 6 with any bit set give names[MONDAY] and names[SUNDAY],
            // joined as "Mon, Sun" on an English phone; entry 1 would give names[TUESDAY].
            if ((schedule[i] & full) != 0) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                // schedule[0] is Monday; Calendar counts Sunday as 1
                sb.append(names[i == 6 ? Calendar.SUNDAY : Calendar.MONDAY + i]);
            }
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ text

    public static boolean isPhoneNumber(String text) {
        // An optional leading plus and then 5 to 15 digits, nothing else: "+4912345" passes, while
        // "123-456" fails on the dash and "1234" is too short.
        return text != null && text.matches("^\\+?[0-9]{5,15}$");
    }

    public static boolean isMobileNumber(String text) {
        // Exactly eleven digits, starting with 1 and a second digit from 3 to 9: "13912345678"
        // matches, "12912345678" fails on its second digit.
        return text != null && text.matches("^1[3-9][0-9]{9}$");
    }

    public static boolean hasEmail(String text) {
        // Patterns.EMAIL_ADDRESS has to match the whole text, so an address with spaces or other
        // words around it returns false.
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isBase64(String text) {
        // Text starting with "{", after trimming, is ruled out first, so a JSON object is never
        // taken for Base64 even if the decoder would accept it.
        if (TextUtils.isEmpty(text) || text.trim().startsWith("{")) {
            return false;
        }
        // Only the standard alphabet with + and /, optional line breaks and at most two = at the
        // end. The URL-safe - and _ that CodecUtils.encode writes do not match this pattern.
        if (!text.trim().matches("^[A-Za-z0-9+/\\r\\n]+={0,2}$")) {
            return false;
        }
        try {
            // The decode is the final check, for lengths and padding the pattern lets through; the
            // decoded bytes are discarded.
            Base64.decode(text, Base64.DEFAULT);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean isBoolean(String text) {
        // Case-insensitive, so "TRUE" and "False" both pass; null gives false because
        // equalsIgnoreCase(null) is false.
        return "true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text);
    }

    public static boolean isInteger(String text) {
        // An optional minus and at least one digit, with no length limit, so a true result does
        // not mean the text fits in an int or a long.
        return text != null && text.matches("^-?[0-9]+$");
    }

    /**
     * True when the text holds an emoji or another character outside the basic plane.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Each UTF-16 unit is checked on its own: any surrogate, that is half of a character
            // outside the basic plane such as most emoji, or any unit of type OTHER_SYMBOL counts.
            // That second test also catches basic-plane symbols such as © or ☀.
            char c = text.charAt(i);
            int type = Character.getType(c);
            if (Character.isSurrogate(c) || type == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsIllegalChars(String text) {
        // Besides emoji, rejects any of < > " ' & \ / : * ? |; null gives false.
        return text != null && (containsEmoji(text) || text.matches(".*[<>\"'&\\\\/:*?|].*"));
    }

    /**
     * Line breaks written as "\n" in the resources become real ones.
     */
    public static String formatText(String text) {
        // Replaces the two-character sequence backslash and n with a real newline; null becomes ""
        // so callers can set it on a view directly.
        return text == null ? "" : text.replace("\\n", "\n");
    }

    public static String formatTipText(String text) {
        return formatText(text);
    }

    public static String formatTips(String format, String value) {
        if (format == null) {
            return value;
        }
        // With %s the value is formatted in, otherwise appended: ("Left: %s", "3") and ("Left: ",
        // "3") both give "Left: 3". A format holding %d but no %s is appended to, not formatted.
        return format.contains("%s") ? String.format(Locale.getDefault(), format, value) : format + value;
    }

    public static String fromHtml(String html) {
        if (html == null) {
            return "";
        }
        // FROM_HTML_MODE_LEGACY separates block elements with blank lines; toString then drops all
        // styling and keeps only the plain text.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public static String getText(TextView view) {
        // Never returns null: a missing view or a view without text gives "".
        return view == null || view.getText() == null ? "" : view.getText().toString();
    }

    /**
     * The value of query parameter {@code name} in {@code url}, or "".
     */
    public static String getQueryParam(String name, String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return "";
        }
        try {
            // getQueryParameter decodes percent escapes and + as a space, and throws
            // UnsupportedOperationException for a non-hierarchical URI such as "mailto:x", which
            // ends up as "" like a missing parameter.
            String value = Uri.parse(url).getQueryParameter(name);
            return value == null ? "" : value;
        } catch (UnsupportedOperationException e) {
            return "";
        }
    }

    /**
     * "https://host:port/…" as {host, port}; without a port, 443 for https and 80 otherwise.
     * withScheme keeps the scheme in front of the host.
     */
    public static Object[] parseHostPort(String url, boolean withScheme) {
        Uri uri = Uri.parse(url);
        // A URL without a scheme is taken as https for both the default port and the prefix
        // written when withScheme is set.
        String scheme = uri.getScheme() == null ? "https" : uri.getScheme();
        int port = uri.getPort() > 0 ? uri.getPort() : ("https".equalsIgnoreCase(scheme) ? 443 : 80);
        // When no host can be parsed out, the whole input stands as the host, so the result is
        // never null for a non-null url.
        String host = uri.getHost() == null ? url : uri.getHost();
        return new Object[]{withScheme ? scheme + "://" + host : host, port};
    }

    /**
     * A 10-minute or finer log key prefix: type digit plus the current date, so the reports of
     * one add attempt group together.
     */
    public static String getLogKeyPrefix(int type) {
        // The pattern has minute precision: type 2 gives "2_" followed by twelve digits of year to
        // minute and a trailing "_", and every call within the same minute returns the same
        // prefix.
        return type + "_" + new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date()) + "_";
    }

    public static String getLogTag(String className) {
        if (className == null) {
            return "";
        }
        int dot = className.lastIndexOf('.');
        // Strips the package part: "a.b.Foo" gives "Foo"; a name with no dot comes back whole.
        return dot >= 0 ? className.substring(dot + 1) : className;
    }

    /** The name of the user's device with this mac (a station's camera through its station's mac); the mac when none. */
    public static String getDeviceDisplayName(String mac, String baseMac) {
        Device device = findDeviceByMacAddr(mac);
        // The stations are searched only when no device had this mac; mac must be non-null there,
        // because the loop below calls mac.equalsIgnoreCase on it.
        BaseStation station = device == null && mac != null ? findStationByMac(baseMac) : null;
        // Every child camera of the station is compared and the last match wins; a station without
        // children leaves device null.
        for (BpiInfo info : station == null ? new BpiInfo[0] : station.getBpiInfos()) {
            if (info != null && mac.equalsIgnoreCase(info.getMacAddr())) {
                device = info;
            }
        }
        // Falls back to the mac for an unknown device or a blank device name, and to "" when mac
        // itself is null.
        return device != null && !TextUtils.isEmpty(device.getDeviceName()) ? device.getDeviceName() : mac == null ? "" : mac;
    }

    public static String getSourceName(String mac, String baseMac) {
        return getDeviceDisplayName(mac, baseMac);
    }

    /**
     * "… or …" clause for a SQL where: a checked device entry matches its mac (none checked: all), any other condition is a
     * complete comparison.
     */
    public static String buildOrClause(List conditions) {
        // No conditions means no filter at all: "1=1" is true for every row.
        if (conditions == null || conditions.isEmpty()) {
            return "1=1";
        }
        StringBuilder sb = new StringBuilder();
        for (Object condition : conditions) {
            String clause;
            // A CommenEntry contributes only when it wraps a Device and is checked; unchecked
            // entries and entries with other data are skipped without adding " or ".
            if (condition instanceof CommenEntry) {
                Object data = ((CommenEntry) condition).getData();
                if (!(data instanceof Device) || !((CommenEntry) condition).isCheck()) {
                    continue;
                }
                // The mac is written as a quoted literal with each ' doubled by
                // CodecUtils.escapeSql, so a mac holding a quote stays one literal.
                clause = "mac='" + CodecUtils.escapeSql(((Device) data).getMacAddr()) + "'";
            } else {
                // Any other object goes in as its toString, so the caller has to pass a complete
                // condition such as "type=1".
                clause = String.valueOf(condition);
            }
            if (sb.length() > 0) {
                sb.append(" or ");
            }
            sb.append(clause);
        }
        // Example: checked entries for devices with macs A and B give "mac='A' or mac='B'"; when
        // every entry was skipped the result falls back to "1=1".
        return sb.length() == 0 ? "1=1" : sb.toString();
    }

    /**
     * The alarm type filter as a SQL condition: "type in (…)"; every type when empty.
     */
    public static String buildFilterClause(List filters) {
        if (filters == null || filters.isEmpty()) {
            return "1=1";
        }
        // Every filter value is written as a quoted string: [1, 3] gives "type in ('1','3')", so
        // the column is compared with text literals.
        StringBuilder sb = new StringBuilder("type in (");
        for (int i = 0; i < filters.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('\'').append(CodecUtils.escapeSql(String.valueOf(filters.get(i)))).append('\'');
        }
        return sb.append(')').toString();
    }

    /**
     * The macs of the account's devices as a SQL list: ('a','b'); ('') when there are none.
     */
    public static String deviceMacList() {
        // sb starts as "(", so a length of 1 means nothing has been appended yet; the same test
        // decides the comma and the empty case below.
        StringBuilder sb = new StringBuilder("(");
        for (Device device : getAll()) {
            // Devices without a mac are left out rather than written as 'null'.
            if (device.getMacAddr() == null) {
                continue;
            }
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append('\'').append(CodecUtils.escapeSql(device.getMacAddr())).append('\'');
        }
        if (sb.length() == 1) {
            // With no macs the list becomes (''), a one-element list that matches only rows whose
            // mac is the empty string.
            sb.append("''");
        }
        return sb.append(')').toString();
    }

    // ------------------------------------------------------------------ dates

    /**
     * Reformats a date string from pattern "yyyy-MM-dd" (or the given one, case-insensitive
     * Y/D) into the phone's date order.
     */
    public static String formatDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Only Y and D are lowered, so "YYYY-MM-DD" becomes "yyyy-MM-dd". In SimpleDateFormat
        // upper-case D means day of year and Y week year, while M must stay upper-case because
        // lower-case m means minutes.
        String javaPattern = pattern == null ? "yyyy-MM-dd" : pattern.replace('Y', 'y').replace('D', 'd');
        try {
            // Parsed with Locale.US, so digits and any month names in the pattern read the same
            // whatever the phone's language.
            Date parsed = new SimpleDateFormat(javaPattern, Locale.US).parse(date);
            // Output follows getDatePattern: input in yyyy-MM-dd comes out as MM-dd-yyyy on a US
            // phone, dd-MM-yyyy on most other phones and unchanged on a year-first one.
            return new SimpleDateFormat(getDatePattern(), Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            // Text that does not fit the pattern is shown as received instead of failing.
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls into the next year instead of raising ParseException.
            return date;
        }
    }

    public static String formatTitleDate(String date, String pattern) {
        return formatDate(date, pattern);
    }

    /**
     * The date pattern in the phone's order: year first, day first or month first.
     */
    public static String getDatePattern() {
        // The year-first languages win over the country, so a Chinese-language phone set to the
        // United States still gets yyyy-MM-dd.
        if (isYearFirstLocale()) {
            return "yyyy-MM-dd";
        }
        String country = Locale.getDefault().getCountry();
        // Only the country US gets month first; every other locale that is not year-first gets day
        // first.
        if ("US".equals(country)) {
            return "MM-dd-yyyy";
        }
        return "dd-MM-yyyy";
    }

    public static String getDateFormat() {
        return getDatePattern();
    }

    public static boolean isYearFirstLocale() {
        String language = Locale.getDefault().getLanguage();
        // Decided by language alone, so zh_TW and zh_CN, or Hungarian in any country, all come out
        // year first.
        return "zh".equals(language) || "ja".equals(language) || "ko".equals(language) || "hu".equals(language);
    }

    public static boolean is12HourFormat() {
        // Follows the phone's own 12/24-hour setting, which can differ from the locale's default.
        return !DateFormat.is24HourFormat(ZendevoApplication.getInstance());
    }

    /**
     * A month title of the calendar views ("yyyy-MM", or the phone's order) as the first day of
     * that month.
     */
    public static CustomDateCalendar getCalendarFromText(TextView view) {
        String text = getText(view);
        Calendar calendar = Calendar.getInstance();
        // Splits on runs of non-digits, so a title such as "yyyy-MM", "MM/yyyy" or one with local
        // month words yields one four-digit part and one short part.
        String[] parts = text.split("[^0-9]+");
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based while the title's month is 1-based, hence the +1; these are
        // the values kept when the title has no usable part.
        int month = calendar.get(Calendar.MONTH) + 1;
        // A four-digit part sets the year and a one- or two-digit part the month; a later part
        // overwrites an earlier one, and parts of length 3 or more than 4 are ignored. The empty
        // string split can produce is skipped by the length check.
        for (String part : parts) {
            if (part.length() == 4) {
                year = Integer.parseInt(part);
            } else if (part.length() > 0 && part.length() <= 2) {
                month = Integer.parseInt(part);
            }
        }
        return new CustomDateCalendar(year, month, 1);
    }

    // ------------------------------------------------------------------ language and region

    public static boolean isChineseLanguage() {
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    public static String getAppLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The language code the cloud pages and requests take: three letters (ENU, CHS, FRA …).
     */
    public static String getLanguageCode() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        switch (language) {
            case "zh":
                // Traditional Chinese (CHT) for Taiwan and Hong Kong; any other zh country, and zh
                // without a country, gets simplified Chinese (CHS).
                return "TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) ? "CHT" : "CHS";
            case "fr":
                return "FRA";
            case "de":
                return "GER";
            case "es":
                return "ESP";
            case "it":
                return "ITA";
            case "nl":
                return "NLD";
            case "ja":
                return "JPN";
            case "ko":
                return "KOR";
            case "pt":
                return "PTG";
            case "ru":
                return "RUS";
            case "pl":
                return "PLK";
            case "cs":
                return "CSY";
            case "tr":
                return "TRK";
            // Any language not listed, English included, falls back to ENU.
            default:
                return "ENU";
        }
    }

    /**
     * The account's country as the three-letter code the region checks use (USA, FRA, GER …);
     * before login the phone's country.
     */
    public static String getRegionCode() {
        String code = null;
        Account account = Account.getInstance();
        if (account != null) {
            code = account.getCountryCode();
        }
        // The account's stored country wins; the phone's country is used only when there is no
        // account or its country is empty.
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        // A two-letter code is widened to ISO 3166 alpha-3: "US" becomes "USA" and "FR" becomes
        // "FRA". getISO3Country throws MissingResourceException for a code it does not know, and
        // then the two letters are kept, upper-cased.
        if (code.length() == 2) {
            try {
                return new Locale("", code).getISO3Country().toUpperCase(Locale.US);
            } catch (MissingResourceException e) {
                return code.toUpperCase(Locale.US);
            }
        }
        // Codes of any other length, for example already three letters, are only upper-cased.
        return code.toUpperCase(Locale.US);
    }

    public static String getCountryCode() {
        return getRegionCode();
    }

    /**
     * The cloud zone of the account: "CN" or "COM".
     */
    public static String getRegion() {
        return isOverseas() ? UrlBuilder.globalZone : UrlBuilder.domesticZone;
    }

    /**
     * The account uses the global cloud. Before login: unless the phone is set to mainland China.
     */
    public static boolean isOverseas() {
        Account account = Account.getInstance();
        EFosCloudZone zone = account == null ? null : account.getZone();
        // A zone stored on the account decides; only with no account, or an account without a
        // zone, does the phone's country matter.
        if (zone != null) {
            return zone != EFosCloudZone.CN;
        }
        // Compared with the country code only, so a phone set to zh_TW or to no country at all
        // counts as overseas.
        return !"CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public static boolean isChinaRegion() {
        return !isOverseas();
    }

    /**
     * The H5 pages' base, for the current zone.
     */
    public static String getBaseUrl() {
        // An empty page name gives just the zone's base address from UrlBuilder.
        return UrlBuilder.buildUrl("");
    }

    // ------------------------------------------------------------------ H5 pages

    /**
     * An H5 page of the current zone with the account and language as parameters.
     */
    public static String buildH5Url(String page) {
        // buildUpon keeps any query the base page already has; the parameters below are appended
        // after it.
        Uri.Builder builder = Uri.parse(UrlBuilder.buildUrl(page)).buildUpon();
        Account account = Account.getInstance();
        // userTag is left out before login or while the account has no tag, rather than sent
        // empty.
        if (account != null && !TextUtils.isEmpty(account.getUserTag())) {
            builder.appendQueryParameter("userTag", account.getUserTag());
        }
        // language and region are always added: a French phone on the global cloud gets
        // language=FRA and region set to UrlBuilder.globalZone.
        builder.appendQueryParameter("language", getLanguageCode());
        builder.appendQueryParameter("region", getRegion());
        return builder.build().toString();
    }

    /**
     * An H5 page about one camera: the camera's mac and uid are added.
     */
    public static String buildH5Url(String page, Camera camera) {
        return appendCameraParams(buildH5Url(page), camera);
    }

    public static String appendCameraParams(String url, Camera camera) {
        // A null url comes back as null, and a null camera leaves the url untouched.
        if (camera == null || url == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // mac and uid are each added only when set; appendQueryParameter percent-encodes them.
        if (camera.getMacAddr() != null) {
            builder.appendQueryParameter("mac", camera.getMacAddr());
        }
        if (camera.getIpcUid() != null) {
            builder.appendQueryParameter("uid", camera.getIpcUid());
        }
        return builder.build().toString();
    }

    /**
     * The cloud service (plans) page of a camera; source names the entry point for the store's
     * statistics.
     */
    public static String getCloudServiceUrl(Camera camera, String source) {
        String url = buildH5Url("cloud/plans", camera);
        // With no source the page is returned as built; otherwise source is appended after mac and
        // uid.
        return TextUtils.isEmpty(source) ? url : Uri.parse(url).buildUpon().appendQueryParameter("source", source).build().toString();
    }

    public static String getCloudServiceUrl(Camera camera) {
        return getCloudServiceUrl(camera, null);
    }

    public static String getCloudServiceUrl(NVRIPCInfo info) {
        String url = buildH5Url("cloud/plans");
        if (info == null) {
            return url;
        }
        // Both values go through String.valueOf, so the mac and uid parameters are always present
        // once info is non-null.
        return Uri.parse(url).buildUpon().appendQueryParameter("mac", String.valueOf(info.getMacAddr()))
                .appendQueryParameter("uid", String.valueOf(info.getIpcUid())).build().toString();
    }

    public static String getPlanUrl(String source) {
        return Uri.parse(buildH5Url("cloud/plans")).buildUpon().appendQueryParameter("source", source).build().toString();
    }

    public static String getStoreUrl() {
        Account account = Account.getInstance();
        String store = account == null ? null : account.getStoreUrl();
        // A store address kept on the account overrides the zone's default store page.
        return TextUtils.isEmpty(store) ? buildH5Url("store") : store;
    }

    public static String getMallUrl() {
        return getStoreUrl();
    }

    public static String getFosmallUrl() {
        return getStoreUrl();
    }

    public static String getSmartRecognitionUrl() {
        return buildH5Url("ai/recognition");
    }

    public static String getSmartRecognitionServiceUrl(Camera camera) {
        return buildH5Url("ai/recognition", camera);
    }

    public static String getAiServiceDetailUrl(Camera camera) {
        return buildH5Url("ai/service", camera);
    }

    /** The AI service page; source names the entry point (a page tag such as "PlanPage_PV_19"), not a device. */
    public static String getAiServiceUrl(String source) {
        // String.valueOf keeps the source parameter present even for a null source.
        return Uri.parse(buildH5Url("ai/service")).buildUpon().appendQueryParameter("source", String.valueOf(source)).build().toString();
    }

    public static String getAiServiceUrl(NVRIPCInfo info) {
        // A null info gives an empty mac; the page is the same ai/service page that getCloudAiUrl
        // builds.
        return getCloudAiUrl(info == null ? "" : info.getMacAddr());
    }

    public static String getAiCustomUrl() {
        return buildH5Url("ai/custom");
    }

    public static String getCustomAIUrl(String mac) {
        return Uri.parse(getAiCustomUrl()).buildUpon().appendQueryParameter("mac", String.valueOf(mac)).build().toString();
    }

    public static String getCustomAIServiceUrl(String mac) {
        return getCustomAIUrl(mac);
    }

    public static String getCloudAiUrl(String mac) {
        return Uri.parse(buildH5Url("ai/service")).buildUpon().appendQueryParameter("mac", String.valueOf(mac)).build().toString();
    }

    public static String getCloudRedirectUrl(Camera camera) {
        return buildH5Url("cloud/redirect", camera);
    }

    public static String getNotificationUrl(NVRIPCInfo info) {
        return Uri.parse(buildH5Url("notification")).buildUpon().appendQueryParameter("mac", info == null ? "" : String.valueOf(info.getMacAddr())).build().toString();
    }

    public static String getUpgradeUrl(String mac) {
        return Uri.parse(buildH5Url("upgrade")).buildUpon().appendQueryParameter("mac", String.valueOf(mac)).build().toString();
    }

    public static String getShareVideoUrl(String videoId) {
        return Uri.parse(buildH5Url("share/video")).buildUpon().appendQueryParameter("id", String.valueOf(videoId)).build().toString();
    }

    public static String getUrl(String page) {
        return buildH5Url(page);
    }

    public static String getThirdWebUrl(String page) {
        return buildH5Url(page);
    }

    public static String buildRedirectUrl(String url) {
        // The target url is percent-encoded into the single url parameter, so its own ? and & stay
        // inside that value instead of splitting the outer query.
        return Uri.parse(buildH5Url("redirect")).buildUpon().appendQueryParameter("url", String.valueOf(url)).build().toString();
    }

    public static String buildActivityUrl(Camera camera, String activityId, String source) {
        String url = buildH5Url("activity", camera);
        // activityId and source come after the mac and uid that buildH5Url(page, camera) already
        // added.
        return Uri.parse(url).buildUpon().appendQueryParameter("activityId", String.valueOf(activityId))
                .appendQueryParameter("source", String.valueOf(source)).build().toString();
    }

    public static String buildH5ActivityUrl(Camera camera, String activityId, String source) {
        return buildActivityUrl(camera, activityId, source);
    }

    public static String buildActivityCodeUrl(String code, String source) {
        return Uri.parse(buildH5Url("activity/code")).buildUpon().appendQueryParameter("code", String.valueOf(code))
                .appendQueryParameter("source", String.valueOf(source)).build().toString();
    }

    public static String buildPromotionUrl(String promotionId, Object unused) {
        return Uri.parse(buildH5Url("promotion")).buildUpon().appendQueryParameter("id", String.valueOf(promotionId)).build().toString();
    }

    public static String buildCloudPurchaseUrl(String productType) {
        return Uri.parse(buildH5Url("cloud/purchase")).buildUpon().appendQueryParameter("type", String.valueOf(productType)).build().toString();
    }

    public static String buildPaymentUrl(Camera camera) {
        return buildH5Url("cloud/purchase", camera);
    }

    public static String getIntroduceUrl() {
        return buildH5Url("introduce");
    }

    public static String getAddVideosUrl() {
        return buildH5Url("guide/videos");
    }

    public static String getGuidedVideoUrl() {
        return getAddVideosUrl();
    }

    public static String getServiceManagementUrl() {
        return buildH5Url("cloud/manage");
    }

    public static String getRedirectUrl() {
        return buildH5Url("redirect");
    }

    public static String getRedirectUrlParam() {
        return "redirectUrl";
    }

    public static String getUrlParameter() {
        // The same language and region pair that buildH5Url appends, as a raw query string without
        // a leading ? or & and without userTag.
        return "language=" + getLanguageCode() + "&region=" + getRegion();
    }

    public static String getFreeServiceParam() {
        return getUrlParameter();
    }

    /**
     * Opens a web page: inside the app's web screen, or with external in the browser.
     */
    public static void openWebPage(Activity activity, String url, boolean external) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (external) {
            // external skips the in-app web screen; openUrl then asks the system for any app that
            // can view the url.
            openUrl(activity, url);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // ThirdWebActivity is given the page address under "redirectUrl", the same key
        // parseNavIntent writes into its intent.
        params.put("redirectUrl", url);
        ActivityNavigator.startActivity(activity, ThirdWebActivity.class, false, params);
    }

    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.warn(TAG, "no browser for " + url);
        }
    }

    public static void openPaidConversionPage(Activity activity, String url) {
        openWebPage(activity, url, false);
    }

    public static void openPaidConversionUrl(Activity activity, String url) {
        openWebPage(activity, url, false);
    }

    /**
     * A dialog that shows a web page.
     */
    public static Dialog showWebDialog(Activity activity, String url) {
        Dialog dialog = new Dialog(activity);
        WebView webView = new WebView(activity);
        // JavaScript is switched on for the loaded page, since a plain WebView has it off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        dialog.setContentView(webView);
        // The dialog is built either way but shown only while the activity is not finishing,
        // because showing a dialog on a finishing activity's window can throw a BadTokenException.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static Dialog showPaidConversionDialog(Activity activity, String url) {
        return showWebDialog(activity, url);
    }

    public static void clearWebCache() {
        try {
            // A throwaway WebView is created only to reach the shared cache; clearCache(true) also
            // deletes the disk files, and the view is destroyed straight after. Any
            // RuntimeException from this is logged and swallowed.
            WebView webView = new WebView(ZendevoApplication.getInstance());
            webView.clearCache(true);
            webView.destroy();
        } catch (RuntimeException e) {
            Logger2.warn(TAG, "web cache not cleared: " + e.getMessage());
        }
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE names whose notification settings to show; NEW_TASK lets this run from
        // a context that is not an Activity.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The support pages: the FAQ page of the current zone in the app's web screen.
     */
    public static void openSupport(Activity activity) {
        // UrlBuilder.FAQ_URL, when set, wins over the zone's generic faq page.
        openWebPage(activity, UrlBuilder.FAQ_URL != null ? UrlBuilder.FAQ_URL : buildH5Url("faq"), false);
    }

    public static void openSupportPage(Activity activity) {
        openSupport(activity);
    }

    public static void openSupportChat(Activity activity) {
        openSupport(activity);
    }

    public static void openCustomerService(Activity activity) {
        openSupport(activity);
    }

    public static void openHelp(Activity activity) {
        openSupport(activity);
    }

    public static void openLiveChat(Activity activity, Object topic) {
        openSupport(activity);
    }

    public static void showOtherContactInformation(Activity activity) {
        openSupport(activity);
    }

    // ------------------------------------------------------------------ app state

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null with no network at all; isConnected means the network can
        // carry data now, not that any server is reachable.
        return info != null && info.isConnected();
    }

    public static boolean isNotificationEnabled() {
        // NotificationManagerCompat answers for the app as a whole; a single muted channel does
        // not make this false.
        return NotificationManagerCompat.from(ZendevoApplication.getInstance()).areNotificationsEnabled();
    }

    public static boolean isMessagePushEnabled() {
        return isNotificationEnabled();
    }

    public static boolean isFingerprintSupported() {
        // FingerprintManager exists only from Android M, so older phones answer false before the
        // service is asked for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManager manager = (FingerprintManager) ZendevoApplication.getInstance()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        // All three must hold, so a phone with a sensor whose enrolled fingers were all removed
        // answers false.
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    /**
     * Fingerprint unlock is switched on for the logged-in user and the phone still has it.
     */
    public static boolean isFingerprintUnlockEnabled() {
        Account account = Account.getInstance();
        if (account == null || !isFingerprintSupported()) {
            return false;
        }
        // The setting holds the name of the one user who switched fingerprint unlock on; a
        // different user logged in on the same phone gets false.
        String user = new AppSettings(ZendevoApplication.getInstance()).getEnableUnlockUser();
        return !TextUtils.isEmpty(user) && user.equals(account.getUserName());
    }

    public static boolean isScreenLocked(Activity activity) {
        KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    /**
     * A newer app version than this one is known (the version check result).
     */
    public static boolean hasNewVersion() {
        AppVersionInfo info = ActivityStack.updateInfo;
        if (info == null || TextUtils.isEmpty(info.get_buildVersion())) {
            return false;
        }
        try {
            Context context = ZendevoApplication.getInstance();
            // The version from the update check is compared as a number with this app's full
            // 64-bit version code: a build version of "120" beats a version code of 119.
            long current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            // Surrounding whitespace is trimmed; text that is not a number throws
            // NumberFormatException, which counts as no new version.
            return Long.parseLong(info.get_buildVersion().trim()) > current;
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            return false;
        }
    }

    public static boolean isInAppUpdateEnabled() {
        return isOverseas();
    }

    /**
     * The privacy agreement must be accepted before the app is used.
     */
    public static boolean needPrivacyAgreement() {
        return true;
    }

    /**
     * This build takes its pushes from FCM (or the phone maker's channel), not JPush.
     */
    public static boolean isNonJPushChannel() {
        return !shouldUseJPush();
    }

    /**
     * JPush carries the pushes of accounts on the mainland China cloud.
     */
    public static boolean shouldUseJPush() {
        return isChinaRegion();
    }

    public static boolean isStandardEdition() {
        return true;
    }

    public static boolean isEmailRegisterEnabled() {
        return true;
    }

    public static boolean isSelectDeviceTypeEnabled() {
        return true;
    }

    public static boolean isBetaLabelEnabled() {
        return false;
    }

    public static boolean isQuadViewSupported() {
        // Phones always allow the quad view; a tablet allows it only while its current width is at
        // least 600 dp.
        return !isTablet() || ActivityStack.screenWidthDp >= 600;
    }

    public static boolean isSubscribeSupported() {
        return isOverseas();
    }

    public static boolean isSupportThirdPartyLink() {
        return isOverseas();
    }

    public static boolean isSmartHomeSupported() {
        return ActivityStack.alexaSwitchOn || ActivityStack.googleSwitchOn;
    }

    public static boolean isIntelligentServiceEnabled() {
        return ZendevoApplication.isHasSmartService;
    }

    public static boolean isSmartReviewHidden() {
        return false;
    }

    public static boolean isCloudServiceHidden() {
        // Hidden exactly when showCloudServiceTip is false.
        return !ActivityStack.showCloudServiceTip;
    }

    public static boolean isPaidConversionEnabled() {
        Account account = Account.getInstance();
        return account != null && account.getPaidConversionConfig() != null;
    }

    /**
     * The "new" label of a feature stays until the user opened it once.
     */
    public static boolean isShowNewLabel() {
        // Read under the key "new_label_seen" with default false, so the label shows until
        // something stores true under that key.
        return !new AppSettings(ZendevoApplication.getInstance()).getBoolean("new_label_seen", false);
    }

    public static boolean hasActivityRedDot() {
        // Both must hold: at least one activity entry is loaded and the stored red-dot setting for
        // system functions is on.
        return !ActivityStack.allActivityContents.isEmpty() && new AppSettings(ZendevoApplication.getInstance()).isSystemFunctionReddot();
    }

    public static boolean hasMessageRedDot() {
        // Null entries are skipped; a single unread system message is enough for the dot.
        for (MessageSystem message : ActivityStack.systemMessages) {
            if (message != null && !message.getRead()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasUnreadVideoCallMsg() {
        return unreadVideoCallMsg;
    }

    public static boolean hasUnreadInstantMsg() {
        return unreadInstantMsg;
    }

    public static boolean hasUnreadTalkMsg() {
        return unreadTalkMsg;
    }

    public static void setDoubleSwitch(boolean on) {
        ActivityStack.securityAlexaEnabled = on;
    }

    /**
     * Called when the whole app comes back to the foreground.
     */
    public static void onAppForeground(Activity activity) {
        // The two flags are kept in step: in the foreground means not paused, and onAppBackground
        // sets the opposite pair.
        ActivityStack.appInForeground = true;
        ActivityStack.isPaused = false;
    }

    public static void onAppBackground(Activity activity) {
        ActivityStack.appInForeground = false;
        ActivityStack.isPaused = true;
    }

    public static void onForeground(Activity activity) {
        onAppForeground(activity);
    }

    public static void onBackground(Activity activity) {
        onAppBackground(activity);
    }

    /**
     * Marks the app as started by the login screen (the entry screen after a logout).
     */
    public static void initAppState() {
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
    }

    public static void onLoginComplete() {
        // Marks the session logged in and re-arms auto login; logout() turns the same three values
        // back.
        ActivityStack.isLoggedIn = true;
        ActivityStack.autoLogin = true;
        Constant.isLogout = false;
    }

    public static void clearExternalLaunch() {
        ActivityStack.fromExternalLaunch = false;
    }

    public static void clearCurrentGateway() {
        // Stores null under "extra_gateway_entity" in the application cache, replacing the gateway
        // kept there.
        ZendevoApplication.getInstance().putCache("extra_gateway_entity", null);
    }

    public static void clearSystemMessage() {
        ActivityStack.systemMessages.clear();
    }

    /**
     * Leaving the app's secondary screens: the device list reloads when the main page shows.
     */
    public static void refreshDeviceList() {
        // Both refresh flags are set together, so whichever one the main page reads, it reloads.
        Constant.needRefreshDeviceList = true;
        Constant.refreshDeviceList = true;
    }

    /**
     * The next screen is the main page: it is reopened on the device tab and reloads.
     */
    public static void prepareReturnToMain() {
        Constant.isGoMainPage = true;
        refreshDeviceList();
    }

    /**
     * Ends the add-device flow: every screen of it is finished and the device list reloads.
     */
    public static void finishAddActivities() {
        for (Activity activity : ActivityStack.addDeviceActivities) {
            // Activities already finishing are not finished a second time; the list itself is
            // emptied only after the loop, never during it.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        ActivityStack.addDeviceActivities.clear();
        Constant.isExitFromAddDevice = true;
        refreshDeviceList();
    }

    /**
     * Forgets the registration details kept between the registration screens.
     */
    public static void clearUserInfo() {
        ZendevoApplication app = ZendevoApplication.getInstance();
        // Each key is overwritten with null, so the next registration or password screens start
        // without the previous email, password or name.
        app.putCache("register_email", null);
        app.putCache("register_pwd", null);
        app.putCache("forget_pwd_username", null);
        app.putCache("isbingemil", null);
    }

    public static void onPageExit() {
        ActivityStack.currentDevice = null;
    }

    public static void onBackCleanup() {
        Constant.webActivityOpened = false;
    }

    public static void dismissLoading() {
        Activity top = ActivityStack.topActivity;
        if (top != null) {
            Logger2.debug(TAG, "loading closed on " + top.getClass().getSimpleName());
        }
    }

    public static void releaseResources(boolean all) {
        if (all) {
            // With all set, the tracked tasks are dropped from the list; with all false nothing
            // changes.
            ActivityStack.activeTasks.clear();
        }
    }

    // ------------------------------------------------------------------ logout

    /**
     * Forgets the logged-in account: flags, the account's device lists and caches, the stored
     * login. The caller finishes the screens.
     */
    public static void logout() {
        // isLogout is set here and cleared again by onLoginComplete, so it stays true from a
        // logout until the next completed login.
        Constant.isLogout = true;
        Constant.isSignOut = true;
        ActivityStack.isLoggedIn = false;
        ActivityStack.autoLogin = false;
        ActivityStack.offlineMessagesLoaded = false;
        ActivityStack.offlineMessageSynced = false;
        // Each camera is released before the lists are cleared; a failing release is logged, so
        // the remaining cameras are still released and the state below still resets.
        for (Camera camera : ActivityStack.activeDevices) {
            try {
                camera.release();
            } catch (RuntimeException e) {
                Logger2.warn(TAG, "release failed: " + e.getMessage());
            }
        }
        // Every list that getAll reads is emptied, so findDeviceByMac, findDeviceByUid and
        // deviceMacList see no devices from here on; the IoT devices, system messages, cloud
        // services and repeated-uid map are cleared as well.
        ActivityStack.activeDevices.clear();
        ActivityStack.sharedDevices.clear();
        ActivityStack.stations.clear();
        ActivityStack.bpiInfos.clear();
        ActivityStack.nvrs.clear();
        ActivityStack.photoDoorbells.clear();
        ActivityStack.ringbellList.clear();
        ActivityStack.gateways.clear();
        ActivityStack.smokeSensors.clear();
        ActivityStack.iotDevices.clear();
        ActivityStack.systemMessages.clear();
        ActivityStack.cloudServices.clear();
        ActivityStack.repeatUidMap.clear();
        ActivityStack.currentCamera = null;
        ActivityStack.currentStation = null;
        unreadVideoCallMsg = false;
        unreadInstantMsg = false;
        unreadTalkMsg = false;
        Account account = Account.getInstance();
        if (account != null) {
            // The account object itself stays; only its login flag drops here. logout(Activity,
            // boolean) additionally wipes its stored info.
            account.setIsLogin(false);
        }
    }

    /**
     * Logs out and opens the login screen; with finishAll every open screen closes.
     */
    public static void logout(Activity activity, boolean finishAll) {
        logout();
        if (notificationManager != null) {
            // Cancels every notification the app has posted, including alarms of the account just
            // left.
            notificationManager.cancelAll();
        }
        Account account = Account.getInstance();
        if (account != null) {
            // Runs after logout(), so the in-memory lists are already empty when the stored
            // account info is cleaned.
            account.cleanAccountInfo(ZendevoApplication.getInstance());
        }
        if (activity != null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK starts the login screen in a fresh task and removes every
            // activity of the old one, so Back cannot lead into the logged-out session.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        if (finishAll) {
            // Every tracked screen is finished and the list emptied afterwards; with finishAll
            // false the tracked screens are left to their owners.
            for (Activity open : ActivityStack.activities) {
                open.finish();
            }
            ActivityStack.activities.clear();
        }
    }

    public static void openLoginPage(Activity activity, boolean finishAll) {
        logout(activity, finishAll);
    }

    public static void navigateToLogin(Activity activity, boolean finishAll) {
        logout(activity, finishAll);
    }

    public static void restartToLogin(Activity activity, boolean finishAll) {
        logout(activity, finishAll);
    }

    /**
     * The user declined the privacy agreement: the app closes.
     */
    public static void onProtocolDisagree(Activity activity, boolean finishAll) {
        // Closes every tracked screen, empties the list, and then finishes the calling activity,
        // which may not be in that list.
        for (Activity open : ActivityStack.activities) {
            open.finish();
        }
        ActivityStack.activities.clear();
        if (activity != null) {
            activity.finish();
        }
    }

    public static void clearLoginCache(boolean clearUser) {
        AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
        // The saved password is always erased; the user name only with clearUser, so the login
        // form can stay prefilled with it.
        settings.setCloudPwd("");
        if (clearUser) {
            settings.setCloudUsername("");
        }
    }

    // ------------------------------------------------------------------ pushes and messages

    /**
     * A push tapped in the notification bar (fromLaunch) or received: the alarm is stored and,
     * for a tapped one, the main page opens on the alarm tab of that device. A doorbell's call
     * (a push that carries a call record id) opens the call screen instead, over the lock screen
     * while the phone is locked; the call's alarm is its record.
     */
    public static void handlePushMessage(String json, boolean fromLaunch, Activity activity) {
        // maxMsgId 0 switches the id filter off, so any well-formed push is accepted here.
        MessageAlarm alarm = parseMessageAlarm(json, 0, Integer.MAX_VALUE);
        if (alarm == null) {
            Logger2.warn(TAG, "push message not understood");
            return;
        }
        // A doorbell call is recognised by its quoted key name in the raw JSON text, not by a
        // parsed field, and only for a tapped push with an activity to start from; a call push
        // that merely arrived goes down the alarm path below.
        if (fromLaunch && activity != null && json.contains("\"" + Constant.EXTRA_CALL_RECORD_ID + "\"")) {
            MessageManager.getInstance().saveAlarm(alarm);
            ZendevoApplication.getInstance().putCache(Constant.KEY_DOORBELL_ALARM, alarm);
            // cameraList is filled from the account's cameras only while it is empty, so an
            // existing list is not duplicated.
            if (ActivityStack.cameraList.isEmpty()) {
                ActivityStack.cameraList.addAll(ActivityStack.activeDevices);
            }
            // While the keyguard is up the lock-screen call screen is used; otherwise the normal
            // call screen.
            Intent call = new Intent(activity, isScreenLocked(activity) ? LockScreenCallActivity.class : DoorbellCallActivity.class);
            call.putExtra(Constant.EXTRA_DEVICE_MAC, alarm.getMac());
            // The call record id passed on is the alarm's database id, the record saved just
            // above.
            call.putExtra(Constant.EXTRA_CALL_RECORD_ID, alarm.getDBID());
            activity.startActivity(call);
            return;
        }
        // The alarm is parsed again inside saveOfflineMessage, which is what stores it; the object
        // above is only used for its mac and message id.
        saveOfflineMessage(json, true, fromLaunch, null);
        // pushDevice is null when the alarm's mac belongs to no device of the account.
        ActivityStack.pushDevice = findDeviceByMacAddr(alarm.getMac());
        Constant.hasAlarmMessage = true;
        if (fromLaunch && activity != null) {
            Constant.openedFromPush = true;
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("toAlarm", true);
            intent.putExtra("msgId", alarm.getMsgId());
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, finishing the screens above
            // it, and hands it the extras through onNewIntent instead of creating a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * Stores a pushed or fetched alarm message (JSON) in the message table; withNotice marks it
     * unread for the alarm tab's dot.
     */
    public static void saveOfflineMessage(String json, boolean withNotice, boolean fromLaunch, Object unused) {
        MessageAlarm alarm = parseMessageAlarm(json, 0, Integer.MAX_VALUE);
        if (alarm == null) {
            return;
        }
        MessageManager.getInstance().saveAlarm(alarm);
        if (withNotice) {
            // Only sets the flag; a false withNotice leaves an earlier true in place.
            Constant.hasAlarmMessage = true;
        }
    }

    /**
     * One alarm message of the cloud's message list; null when it is not newer than maxMsgId or
     * its device is not in the account.
     */
    public static MessageAlarm parseOfflineMessage(String json, long maxMsgId, int deviceCount) {
        MessageAlarm alarm = parseMessageAlarm(json, maxMsgId, deviceCount);
        // && binds before ||: the alarm is dropped when it did not parse, or when its mac is
        // unknown and deviceCount is above zero. With deviceCount 0, a message for an unknown
        // device is still saved and returned.
        if (alarm == null || findDeviceByMacAddr(alarm.getMac()) == null && deviceCount > 0) {
            return null;
        }
        MessageManager.getInstance().saveAlarm(alarm);
        return alarm;
    }

    /**
     * An alarm message from its JSON form; null when malformed or when its id is not above
     * maxMsgId.
     */
    public static MessageAlarm parseMessageAlarm(String json, long maxMsgId, int limit) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            // The id is read as text, from "msgId" or else "id"; a missing id leaves "" and skips
            // the filter below.
            String msgId = o.optString("msgId", o.optString("id", ""));
            // Only numeric ids are compared: with maxMsgId 100, ids "99" and "100" are dropped and
            // "101" kept, while a non-numeric id always passes. An id too long for a long throws
            // NumberFormatException, caught below like a malformed message.
            if (maxMsgId > 0 && !TextUtils.isEmpty(msgId) && isInteger(msgId) && Long.parseLong(msgId) <= maxMsgId) {
                return null;
            }
            MessageAlarm alarm = new MessageAlarm();
            alarm.setMsgId(msgId);
            // Several fields have a fallback key for a second naming of the same data (mac or
            // ipcMac, type or alarmType, date or createTime); a field missing under both keys
            // becomes "" or 0.
            alarm.setMac(o.optString("mac", o.optString("ipcMac", "")));
            alarm.setType(o.optInt("type", o.optInt("alarmType", 0)));
            alarm.setTitle(o.optString("title", ""));
            alarm.setCloudDate(o.optString("date", o.optString("createTime", "")));
            alarm.setIPCTimes(o.optString("times", ""));
            alarm.setMediaId(o.optString("mediaId", ""));
            alarm.setMediaRes(o.optString("mediaRes", ""));
            alarm.setMediaPre(o.optString("mediaPre", ""));
            alarm.setMediaSize(o.optInt("mediaSize", 0));
            alarm.setBaseMac(o.optString("stationMac", ""));
            alarm.setDeviceType(o.optInt("devType", 0));
            alarm.setChn(o.optInt("chn", 0));
            alarm.setMulti_detect_type(o.optString("multi_detect_type", ""));
            JSONArray faces = o.optJSONArray("faces");
            // faces may be absent; a face entry without baseId is stored as "0", and an entry that
            // is not an object makes getJSONObject throw, which rejects the whole message.
            for (int i = 0; faces != null && i < faces.length(); i++) {
                alarm.getFaceIds().add(faces.getJSONObject(i).optString("baseId", "0"));
            }
            // setPicType works from the fields set above, so it has to run after all of them.
            AlarmMsgSql.setPicType(alarm);
            return alarm;
        } catch (JSONException | RuntimeException e) {
            Logger2.warn(TAG, "alarm message not parsed: " + e.getMessage());
            return null;
        }
    }

    // ------------------------------------------------------------------ devices of the account

    /**
     * Every device of the account: cameras, stations, NVRs and the IoT devices.
     */
    public static List<Device> getAll() {
        // A new list on every call, so callers may change it freely. Its order decides which
        // device wins when findDeviceByMacAddr or findDeviceByUid match more than one: cameras
        // first, smoke sensors last. The IoT devices are not included.
        List<Device> all = new ArrayList<>();
        all.addAll(ActivityStack.activeDevices);
        all.addAll(ActivityStack.stations);
        all.addAll(ActivityStack.bpiInfos);
        all.addAll(ActivityStack.nvrs);
        all.addAll(ActivityStack.photoDoorbells);
        all.addAll(ActivityStack.ringbellList);
        all.addAll(ActivityStack.gateways);
        all.addAll(ActivityStack.smokeSensors);
        return all;
    }

    public static List<Camera> getCameraList() {
        // A copy: adding to or removing from it does not change the account's camera list.
        return new ArrayList<>(ActivityStack.activeDevices);
    }

    public static int getChannelDeviceCount() {
        int count = 0;
        for (NVR nvr : ActivityStack.nvrs) {
            count += nvr.getChannelCount();
        }
        // Each NVR counts its channels and each station camera counts one: two 4-channel NVRs and
        // three station cameras give 11.
        return count + ActivityStack.bpiInfos.size();
    }

    public static Camera findDeviceByMac(String mac) {
        if (mac == null) {
            return null;
        }
        for (Camera camera : ActivityStack.activeDevices) {
            // Case-insensitive, so upper- and lower-case spellings of a mac find the same camera;
            // the first match in list order is returned.
            if (mac.equalsIgnoreCase(camera.getMacAddr())) {
                return camera;
            }
        }
        return null;
    }

    /**
     * With includeShared the shared cameras are searched too.
     */
    public static Camera findDeviceByMac(String mac, boolean includeShared) {
        Camera camera = findDeviceByMac(mac);
        // Shared cameras are searched only when the user's own cameras have no match, so an own
        // camera wins over a shared one with the same mac.
        if (camera == null && includeShared && mac != null) {
            for (Camera shared : ActivityStack.sharedDevices) {
                if (mac.equalsIgnoreCase(shared.getMacAddr())) {
                    return shared;
                }
            }
        }
        return camera;
    }

    public static Device findDeviceByMacAddr(String mac) {
        if (mac == null) {
            return null;
        }
        for (Device device : getAll()) {
            if (mac.equalsIgnoreCase(device.getMacAddr())) {
                return device;
            }
        }
        return null;
    }

    public static Device findDeviceByUid(String uid) {
        if (uid == null) {
            return null;
        }
        for (Device device : getAll()) {
            // Matches getUid on every device first, then getIpcUid on the cameras in the loop
            // below, so a camera known only by its IPC uid is still found.
            if (uid.equalsIgnoreCase(device.getUid())) {
                return device;
            }
        }
        for (Camera camera : ActivityStack.activeDevices) {
            if (uid.equalsIgnoreCase(camera.getIpcUid())) {
                return camera;
            }
        }
        return null;
    }

    public static Camera getCameraByUid(String uid) {
        Device device = findDeviceByUid(uid);
        // A uid that belongs to a station, NVR or other non-camera device gives null here.
        return device instanceof Camera ? (Camera) device : null;
    }

    public static BaseStation findStationByMac(String mac) {
        if (mac == null) {
            return null;
        }
        for (BaseStation station : ActivityStack.stations) {
            if (mac.equalsIgnoreCase(station.getMacAddr())) {
                return station;
            }
        }
        return null;
    }

    public static BaseStation getBaseStation(String mac) {
        return findStationByMac(mac);
    }

    public static NVR findNvrByMac(String mac) {
        if (mac == null) {
            return null;
        }
        for (NVR nvr : ActivityStack.nvrs) {
            if (mac.equalsIgnoreCase(nvr.getMacAddr())) {
                return nvr;
            }
        }
        return null;
    }

    public static int indexOfDevice(ArrayList<Device> devices, Device device) {
        if (devices == null || device == null) {
            return -1;
        }
        for (int i = 0; i < devices.size(); i++) {
            Device d = devices.get(i);
            // Compared by mac, not by identity, so a fresh object for the same device finds the
            // existing entry; entries without a mac never match, and a device with a null mac
            // finds nothing.
            if (d != null && d.getMacAddr() != null && d.getMacAddr().equalsIgnoreCase(device.getMacAddr())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The uid was already added under another mac (a device moved to a new account entry).
     */
    public static boolean isUidDuplicated(String uid, String mac) {
        Device device = findDeviceByUid(uid);
        // False when the uid is unknown or mac is null; true only when the device found under the
        // uid has a different mac, ignoring case.
        return device != null && mac != null && !mac.equalsIgnoreCase(device.getMacAddr());
    }

    /**
     * mac → uid of the account's cameras whose mac contains the filter (all when empty).
     */
    public static HashMap<String, String> getMacUidMap(String filter) {
        HashMap<String, String> map = new HashMap<>();
        for (Camera camera : ActivityStack.activeDevices) {
            // contains is case-sensitive; with an empty filter every camera goes in. A later
            // camera with the same mac replaces the earlier entry.
            if (TextUtils.isEmpty(filter) || (camera.getMacAddr() != null && camera.getMacAddr().contains(filter))) {
                map.put(camera.getMacAddr(), camera.getIpcUid());
            }
        }
        return map;
    }

    public static boolean isDeviceOnline(Camera camera) {
        return camera != null && camera.isOnline();
    }

    /**
     * A connection was started and has no SDK handle yet.
     */
    public static boolean isLoggingIn(Camera camera) {
        // getIsConnected marks a started connection and a positive handle a finished login;
        // started but with a handle of 0 or less means still logging in.
        return camera != null && camera.getIsConnected() && camera.getHandlerNO() <= 0;
    }

    public static boolean isLoggingIn(NVR nvr) {
        return nvr != null && nvr.getIsConnected() && nvr.getSDKHandler() <= 0;
    }

    public static void markCameraConnecting(Camera camera) {
        if (camera != null) {
            // Sets only the started flag; isLoggingIn stays true until a positive SDK handle is
            // assigned.
            camera.setIsConnected(true);
        }
    }

    /**
     * Copies what a LAN discovery found into the camera.
     */
    public static void fillFromDiscoveryNode(Camera camera, DiscoveryNode node) {
        if (camera == null || node == null) {
            return;
        }
        // uid, mac, ip, port and ddns are overwritten even when the node leaves them empty; only
        // the name keeps its old value when the node has none.
        camera.setIpcUid(node.uid);
        camera.setMacAddr(node.mac);
        camera.setIp(node.ip);
        camera.setIpPort(node.port);
        camera.setDdns(node.dns);
        if (!TextUtils.isEmpty(node.name)) {
            camera.setDeviceName(node.name);
        }
    }

    public static void applyDiscoveryNode(Camera camera, DiscoveryNode node) {
        fillFromDiscoveryNode(camera, node);
    }

    public static void fillCameraFromNode(Camera camera, DiscoveryNode node) {
        fillFromDiscoveryNode(camera, node);
    }

    // ------------------------------------------------------------------ files

    /**
     * The folder of snapshots and screenshots, created on demand.
     */
    public static String getSnapshotDir() {
        // dataPath is used as a plain prefix, so it must already end with a separator: the result
        // is dataPath + "Image/".
        return ensureDir(ActivityStack.dataPath + "Image" + File.separator);
    }

    public static String getSnapshotDir(NVR nvr) {
        // A per-NVR subfolder named by its mac; with a null nvr, the plain snapshot folder.
        return ensureDir(getSnapshotDir() + (nvr == null ? "" : nvr.getMacAddr() + File.separator));
    }

    public static String getImagePath(Device camera) {
        return ensureDir(ActivityStack.dataPath + "Image" + File.separator + camera.getMacAddr() + File.separator);
    }

    public static String getVideoPath(Device camera) {
        return ensureDir(ActivityStack.dataPath + "Video" + File.separator + camera.getMacAddr() + File.separator);
    }

    public static String getImageCachePath() {
        return ensureDir(ActivityStack.dataPath + ".FrameCache" + File.separator);
    }

    public static String buildStoragePath(String name) {
        return ensureDir(ActivityStack.dataPath + name + File.separator);
    }

    private static String ensureDir(String path) {
        File dir = new File(path);
        // mkdirs also creates missing parents; a failure is only logged and the path returned
        // anyway, so a later write into it is where the error shows.
        if (!dir.exists() && !dir.mkdirs()) {
            Logger2.warn(TAG, "cannot create " + path);
        }
        return path;
    }

    /**
     * A file name from the current time, without extension; it begins with the date the album's
     * browser reads as its title (yyyy-MM-dd).
     */
    public static String generateFileName() {
        // Millisecond precision keeps two snapshots of the same second apart; two calls in the
        // same millisecond still give the same name.
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SSS", Locale.US).format(new Date());
    }

    /**
     * A snapshot file name from the current time.
     */
    public static String getSnapFileName() {
        return generateFileName() + ".jpg";
    }

    public static String getDualSnapFileName(String suffix) {
        // The suffix goes between time and extension: the generated time, "_", the suffix, then
        // ".jpg".
        return generateFileName() + "_" + suffix + ".jpg";
    }

    /**
     * A snapshot of a camera: its mac and the current time.
     */
    public static String getSnapshotFileName(Camera camera) {
        // Colons are removed from the mac: "AA:BB:CC" gives "AABBCC", so the name is "AABBCC_"
        // plus the time; a missing camera or mac gives a name starting with "_".
        String mac = camera == null || camera.getMacAddr() == null ? "" : camera.getMacAddr().replace(":", "");
        return mac + "_" + generateFileName();
    }

    public static String getCameraImageKey(Camera camera) {
        return camera == null ? "" : camera.getMacAddr();
    }

    public static String getSnapshotKey(Camera camera) {
        return getCameraImageKey(camera);
    }

    public static String getCameraCacheKey(Camera camera) {
        return getCameraImageKey(camera);
    }

    public static String getCameraUid(Camera camera) {
        return camera == null ? "" : camera.getIpcUid();
    }

    public static String getChannelUid(NVR nvr, int channel) {
        NVRIPCInfo info = nvr == null ? null : nvr.getNVRIPCInfo(channel);
        // A null nvr, or a channel with no camera info, gives "".
        return info == null ? "" : info.getIpcUid();
    }

    public static String getChannelTag(BaseStation station, int channel) {
        // The key is mac, "_", channel: channel 2 of a station with mac M gives "M_2", and a null
        // station gives "_2".
        return (station == null ? "" : station.getMacAddr()) + "_" + channel;
    }

    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file, so files go straight to delete; folders are emptied
        // depth-first because File.delete fails on a directory that still has entries.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        if (!file.delete()) {
            Logger2.warn(TAG, "not deleted: " + file);
        }
    }

    public static void clearTempFiles() {
        // Only the "temp" folder inside the app's cache directory is removed, with everything in
        // it.
        deleteFile(new File(ZendevoApplication.getInstance().getCacheDir(), "temp"));
    }

    public static void clearCache() {
        deleteFile(new File(getImageCachePath()));
    }

    public static void clearCache(Object unused) {
        clearCache();
    }

    /**
     * Tells the media store about a new picture or video so galleries show it.
     */
    public static void scanFile(File file) {
        if (file == null) {
            return;
        }
        // The scan runs asynchronously; the null mime type lets the scanner infer the type from
        // the file extension, and no callback is asked for.
        MediaScannerConnection.scanFile(ZendevoApplication.getInstance(), new String[]{file.getAbsolutePath()}, null, null);
    }

    public static Bitmap loadScaledBitmap(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize below 1 is raised to 1, full size; 4 gives a quarter of the width and
        // height. decodeFile returns null for a missing or undecodable file.
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap loadBitmapFromFile(String path, int sampleSize) {
        return loadScaledBitmap(path, sampleSize);
    }

    public static void shareImage(Context context, String path) {
        share(context, path, "image/*");
    }

    public static void shareVideo(Activity activity, String path) {
        share(activity, path, "video/*");
    }

    public static void shareFiles(Activity activity, ArrayList<RollFile> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (RollFile file : files) {
            // Each file gets a content URI through fileUri, and the read-permission flag below
            // lets the receiving app open those URIs.
            uris.add(fileUri(activity, new File(file.get_filePath())));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    private static void share(Context context, String path, String type) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(context, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title gives the system's default chooser title; the NEW_TASK flag for a
        // non-Activity context has to go on the chooser, the intent actually started.
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    private static Uri fileUri(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    /**
     * Posts a file to an upload URL; true when the server accepted it.
     */
    public static boolean uploadFile(String url, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // setDoOutput has to be set before getOutputStream is called; the request method is
            // PUT.
            connection.setDoOutput(true);
            connection.setRequestMethod("PUT");
            // The file is streamed in 8 KB pieces, and both streams close before the response code
            // is read, which ends the request body.
            try (OutputStream out = connection.getOutputStream(); FileInputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            int code = connection.getResponseCode();
            // Any 2xx status counts as accepted; redirects, client and server errors all return
            // false.
            return code >= 200 && code < 300;
        } catch (IOException e) {
            Logger2.warn(TAG, "upload failed: " + e.getMessage());
            return false;
        } finally {
            // disconnect releases the connection in every case, after success and after an
            // exception alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // ------------------------------------------------------------------ detection areas

    /**
     * Each cell becomes the length of the run of set cells that starts there (0 for an unset
     * cell), so the first positive cell gives the area's origin and width.
     */
    public static int[][] countConsecutiveOnes(int[][] grid) {
        int[][] runs = new int[grid.length][];
        for (int i = 0; i < grid.length; i++) {
            runs[i] = new int[grid[i].length];
            int run = 0;
            for (int j = grid[i].length - 1; j >= 0; j--) {
                // Each row is scanned right to left carrying the length of the current run: row
                // [1,1,0,1] gives [2,1,0,1]. Any positive cell counts as set.
                run = grid[i][j] > 0 ? run + 1 : 0;
                runs[i][j] = run;
            }
        }
        return runs;
    }

    /**
     * Every row mask has all its columns set.
     */
    public static boolean isAreaArrayFull(int[] area, int rows, int columns) {
        if (area == null || area.length < rows) {
            return false;
        }
        // For 32 or more columns 1 << columns would wrap, since Java masks the shift count, hence
        // -1, all 32 bits set. Example with 10 columns: full is 1023; a row of 1023 passes, a row
        // of 1022 fails on bit 0.
        int full = columns >= 32 ? -1 : (1 << columns) - 1;
        // Only the first rows entries are checked; extra entries and bits above the column count
        // are ignored.
        for (int i = 0; i < rows; i++) {
            if ((area[i] & full) != full) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first enabled area of the config (0 when none is).
     */
    public static int getAreaIndex(com.fossdk.sdk.ipc.MotionDetectConfig config) {
        // The result is 0 both when the first area is enabled and when none is, so the index alone
        // does not tell these cases apart.
        return firstEnabled(config == null ? null : config.area_object);
    }

    public static int getAreaIndex(com.fossdk.sdk.nvr.MotionDetectConfig config) {
        if (config == null || config.area_object == null) {
            return 0;
        }
        // The same search as firstEnabled, repeated because the NVR SDK has its own AreaInfo type.
        for (int i = 0; i < config.area_object.length; i++) {
            if (config.area_object[i] != null && config.area_object[i].enable == 1) {
                return i;
            }
        }
        return 0;
    }

    private static int firstEnabled(com.fossdk.sdk.ipc.MotionDetectConfig.AreaInfo[] areas) {
        if (areas == null) {
            return 0;
        }
        for (int i = 0; i < areas.length; i++) {
            if (areas[i] != null && areas[i].enable == 1) {
                return i;
            }
        }
        return 0;
    }

    /** Area coordinates are in ten-thousandths of the picture. */
    private static final int AREA_SCALE = 10000;

    private static boolean coversPicture(int x, int y, int width, int height) {
        // True when the rectangle reaches every edge of the 0 to 10000 space: x 0, y 0, width
        // 10000, height 10000 covers the picture, while width 9999 does not.
        return x <= 0 && y <= 0 && x + width >= AREA_SCALE && y + height >= AREA_SCALE;
    }

    /**
     * The enabled area covers the whole picture.
     */
    public static boolean isAreaObjectFull(com.fossdk.sdk.ipc.MotionDetectConfig config) {
        if (config == null || config.area_object == null || config.area_object.length == 0) {
            // No area data at all counts as full, that is detection over the whole picture.
            return true;
        }
        com.fossdk.sdk.ipc.MotionDetectConfig.AreaInfo area = config.area_object[getAreaIndex(config)];
        // A null entry at the chosen index also counts as full.
        return area == null || coversPicture(area.x, area.y, area.width, area.height);
    }

    public static boolean isAreaObjectFull(com.fossdk.sdk.nvr.MotionDetectConfig config) {
        if (config == null || config.area_object == null || config.area_object.length == 0) {
            return true;
        }
        com.fossdk.sdk.nvr.MotionDetectConfig.AreaInfo area = config.area_object[getAreaIndex(config)];
        return area == null || coversPicture(area.x, area.y, area.width, area.height);
    }

    /**
     * The areas padded to two entries: a missing or shorter array keeps its first entry, and blank
     * entries fill the rest. An array of two or more is returned as it is.
     */
    public static com.fossdk.sdk.ipc.MotionDetectConfig.AreaInfo[] twoAreas(com.fossdk.sdk.ipc.MotionDetectConfig.AreaInfo[] areas) {
        if (areas != null && areas.length >= 2) {
            // An array of two or more is the caller's own array; shorter input gets a new array
            // whose first slot is the very same AreaInfo object, not a copy.
            return areas;
        }
        com.fossdk.sdk.ipc.MotionDetectConfig.AreaInfo[] padded = new com.fossdk.sdk.ipc.MotionDetectConfig.AreaInfo[2];
        padded[0] = (areas != null && areas.length > 0) ? areas[0] : new com.fossdk.sdk.ipc.MotionDetectConfig.AreaInfo();
        // The second slot is a new AreaInfo with its default field values.
        padded[1] = new com.fossdk.sdk.ipc.MotionDetectConfig.AreaInfo();
        return padded;
    }

    /**
     * Both lenses of a binocular camera detect on their whole picture.
     */
    public static boolean isBinocularAreaFull(com.fossdk.sdk.ipc.MotionDetectConfig config) {
        // The first lens is tested through isAreaObjectFull; a null config passes it as full and
        // then skips the second test too.
        if (!isAreaObjectFull(config)) {
            return false;
        }
        com.fossdk.sdk.ipc.MotionDetectConfig.AreaInfo[] second = config == null ? null : config.area_object2;
        if (second == null || second.length == 0) {
            return true;
        }
        // The second lens's first enabled area, or its entry 0 when none is enabled, must also
        // cover the picture.
        com.fossdk.sdk.ipc.MotionDetectConfig.AreaInfo area = second[firstEnabled(second)];
        return area == null || coversPicture(area.x, area.y, area.width, area.height);
    }

    // ------------------------------------------------------------------ device types from the uid

    /**
     * The add flow a uid belongs to, from its type character.
     */
    public static EAddCameraType getAddCameraType(String uid) {
        // uidType gives character 21 of a well-formed uid, upper-cased, and 0 for anything else,
        // which lands in the default branch.
        switch (uidType(uid)) {
            case '2':
                return EAddCameraType.TYPE_IPC;
            case '3':
                return EAddCameraType.TYPE_BPI;
            case 'F':
                return EAddCameraType.TYPE_FLOODLIGHT;
            case 'P':
                return EAddCameraType.TYPE_SPOTLIGHT;
            case 'G':
                return EAddCameraType.TYPE_4G_IPC;
            case 'L':
                return EAddCameraType.TYPE_LOW_POWER;
            case 'D':
                return EAddCameraType.TYPE_DOORBELL;
            case 'R':
                return EAddCameraType.TYPE_IPC_R5;
            case 'M':
                return EAddCameraType.TYPE_R8M_IPC;
            case 'O':
                return EAddCameraType.TYPE_OUT_DOOR_WIRED_IPC;
            default:
                // A 24-character uid ending in "UY8M", in any case, is the one default that does
                // not become a plain IPC; everything else unmatched, malformed uids included,
                // does.
                if (uid != null && uid.length() == 24 && uid.toUpperCase(Locale.US).endsWith("UY8M")) {
                    return EAddCameraType.TYPE_OUT_DOOR_WIRED_IPC;
                }
                return EAddCameraType.TYPE_IPC;
        }
    }

    /**
     * The uid names a standard NVR (the app's own NVR protocol) rather than an ONVIF one.
     */
    public static boolean isStandardNvrUid(String uid) {
        // uidType is '2' only for a well-formed 24-character uid, which keeps charAt(20) in range;
        // that character must then be '4'.
        return uidType(uid) == '2' && uid.charAt(20) == '4';
    }

    /**
     * The NVR (or station) is already in the account's list, so it is not added again.
     */
    public static boolean isExcludedDevice(NVR nvr) {
        // Looked up by mac among the account's NVRs; a null nvr is never excluded.
        return nvr != null && findNvrByMac(nvr.getMacAddr()) != null;
    }

    public static boolean isExcludedDevice(BaseStation station) {
        return station != null && findStationByMac(station.getMacAddr()) != null;
    }

    public static void recordFailedUid(String uid) {
        // The key is the type-2 minute prefix of getLogKeyPrefix followed by the uid, so failures
        // of one minute share a prefix.
        AddReport.report(getLogKeyPrefix(2) + uid, "logAddDeviceFailedConfig", "uidNotFound");
    }

    // ------------------------------------------------------------------ device data

    public static int getRichMediaSupport(Camera camera) {
        return hasFeature(camera, "richmedia") ? 1 : 0;
    }

    public static int getStoreSupport(Camera camera) {
        // Either the store ability bit or a cloud storage service on the camera counts; the result
        // is 1 or 0 rather than a boolean.
        return hasFeature(camera, "store") || (camera != null && camera.isHasCloudStorageService()) ? 1 : 0;
    }

    /**
     * The resolutions the live view offers: 0 HD/SD, 1 with a 2K or higher main stream.
     */
    public static int getDefinitionMode(ProductAllInfo info) {
        // sensorType 2 and above gives mode 1; 0 and 1, and a missing info, give 0.
        return info != null && info.sensorType >= 2 ? 1 : 0;
    }

    public static int getSmartDetectionBadge() {
        // 1 while the "new" label still shows, otherwise 0.
        return isShowNewLabel() ? 1 : 0;
    }

    /**
     * The thing-model product ids of both lists, each once, in order.
     */
    public static List<Integer> getModelIdsToLoad(List<Integer> tslIds, List<Integer> alarmIds) {
        LinkedHashSet<Integer> ids = new LinkedHashSet<>();
        if (tslIds != null) {
            ids.addAll(tslIds);
        }
        if (alarmIds != null) {
            ids.addAll(alarmIds);
        }
        // null is removed once, after both lists are merged, since a LinkedHashSet holds at most
        // one null; first occurrences keep their place: [3,1] and [1,5] give [3,1,5].
        ids.remove(null);
        return new ArrayList<>(ids);
    }

    /**
     * Fills the daylight-saving fields of a device time from the phone's time zone.
     */
    public static void setDstTime(DevSystemTime time) {
        TimeZone tz = TimeZone.getDefault();
        boolean inDst = tz.inDaylightTime(new Date());
        // getRawOffset is milliseconds east of UTC, and the device takes seconds with the opposite
        // sign: UTC+8, 28800000 ms, gives -28800.
        time.timeZone = -tz.getRawOffset() / 1000;
        // isDst says whether the zone has daylight saving at all; dst and dstCanWork say whether
        // it applies at this moment.
        time.isDst = tz.useDaylightTime() ? 1 : 0;
        time.dst = inDst ? 1 : 0;
        // DST savings in minutes: 3600000 ms gives 60, and a zone without daylight saving gives 0.
        time.aheadOfTime = tz.getDSTSavings() / 60000;
        time.dstCanWork = inDst ? 1 : 0;
    }

    public static void handleFirmwareFlag(Camera camera) {
        markFirmwareChecked(camera);
    }

    /**
     * The user has seen the firmware notice of this camera: its dot goes away.
     */
    public static void markFirmwareChecked(Camera camera) {
        // Only the new-version state is lowered to latest; any other state is left as it is.
        if (camera != null && camera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
            camera.setFirmwareState(EFirmwareVersion.LATESTVERSION);
        }
    }

    private static volatile boolean headsetPlugged;

    public static void initHeadsetState() {
        AudioManager am = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // A wired headset or a Bluetooth A2DP output counts as plugged; the value is a snapshot
        // taken at this call.
        headsetPlugged = am != null && (am.isWiredHeadsetOn() || am.isBluetoothA2dpOn());
    }

    public static void onHeadsetReceiverRegistered() {
        initHeadsetState();
    }

    public static void handleDeviceMicMute(Activity activity) {
        Toast.makeText(activity, R.string.device_mic_muted_tip, Toast.LENGTH_SHORT).show();
    }

    public static void showMuteDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.device_mic_muted_tip)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showPermissionTip(Activity activity) {
        showMuteDialog(activity);
    }

    public static void showDeleteEmailTip(Activity activity, boolean finish) {
        new AlertDialog.Builder(activity).setMessage(R.string.delete_account_email_sent_tip)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (finish) {
                        activity.finish();
                    }
                }).show();
    }

    /**
     * Stops the LAN search of the device SDK while the app is in the background.
     */
    public static void pauseDiscovery(Activity activity) {
        FosSdkJNI.StopDiscovery();
    }

    /**
     * Loads the child cameras (BPI) of every station of the user from the database.
     */
    public static void initStations(List<BaseStation> stations, String userName) {
        // The list is cleared first, so stations missing from the argument lose their cameras from
        // memory; queryBpiInfos runs once per station on the calling thread.
        ActivityStack.bpiInfos.clear();
        for (BaseStation station : stations) {
            ActivityStack.bpiInfos.addAll(CameraPersistence.queryBpiInfos(station.getMacAddr(), userName));
        }
    }

    /**
     * Stores the stations of the user (as the cloud returned them) and reloads their cameras.
     */
    public static void syncBaseStations(List<BaseStation> stations, String userName) {
        // The save comes first because initStations reads the cameras back from the same database.
        CameraPersistence.saveStations(stations, userName);
        initStations(stations, userName);
    }

    /**
     * Registers this phone's push token with the push server: the access address is the cloud
     * itself, the callbacks then fetch the front address and log in (PushLoginRequest marks it done).
     */
    public static void loginFcmPushServer(String token, String userTag) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userTag)) {
            return;
        }
        // Token and tag are percent-encoded by Uri.encode; the string is a query or form body, not
        // a whole URL.
        String param = "token=" + Uri.encode(token) + "&userTag=" + Uri.encode(userTag) + "&platform=fcm";
        // The chain starts by calling the callback's success handler directly with two null
        // arguments, on the calling thread, starting from UrlBuilder.baseUrl.
        new AccessAddressCallback(UrlBuilder.baseUrl, param).onResponseSucceed(null, null);
    }

    public static void loginJPushServer(String registrationId, String userTag) {
        if (TextUtils.isEmpty(registrationId) || TextUtils.isEmpty(userTag)) {
            return;
        }
        String param = "token=" + Uri.encode(registrationId) + "&userTag=" + Uri.encode(userTag) + "&platform=jpush";
        // Same start as the FCM login, only with the JPush registration id as token and
        // platform=jpush.
        new AccessAddressCallback(UrlBuilder.baseUrl, param).onResponseSucceed(null, null);
    }

    /**
     * The direct push connection (no Google push on the phone): the retry chain of the push
     * server login for the account.
     */
    public static void loginDirectPushServer(String userTag) {
        if (TextUtils.isEmpty(userTag)) {
            return;
        }
        String param = "userTag=" + Uri.encode(userTag) + "&platform=direct";
        // Same start as the FCM and JPush logins, but through AccessAddressRetryCallback and
        // without any token.
        new AccessAddressRetryCallback(UrlBuilder.baseUrl, param).onResponseSucceed(null, null);
    }

    /**
     * An in-app link: a web page opens in the app's web screen; "app://<screen>" is not one the
     * app knows, so nothing opens.
     */
    public static boolean parseNavIntent(String url, Intent intent) {
        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }
        // Only http and https addresses are handled: the intent is pointed at ThirdWebActivity
        // with the url under "redirectUrl", and true tells the caller it is ready to start.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            intent.setClass(ZendevoApplication.getInstance(), ThirdWebActivity.class);
            intent.putExtra("redirectUrl", url);
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ countries

    /**
     * The countries offered at registration, from the bundled list (assets/country.json:
     * [{"code","name","zone"}]).
     */
    public static ArrayList<RegisterCountry> getCountryList() {
        ArrayList<RegisterCountry> list = new ArrayList<>();
        // The asset is read fully into memory and decoded as UTF-8; try-with-resources closes the
        // stream even when reading or parsing fails.
        try (InputStream in = ZendevoApplication.getInstance().getAssets().open("country.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                RegisterCountry country = new RegisterCountry();
                country.setCode(o.optString("code"));
                country.setCountryName(o.optString("name"));
                country.setZone(o.optString("zone"));
                list.add(country);
            }
        } catch (IOException | JSONException e) {
            Logger2.warn(TAG, "country list not read: " + e.getMessage());
        }
        return list;
    }

    public static HashMap<String, RegisterCountry> getRegisterCountryMap(Context context) {
        HashMap<String, RegisterCountry> map = new HashMap<>();
        for (RegisterCountry country : getCountryList()) {
            // Keyed by the country code; a duplicate code keeps the last entry read.
            map.put(country.getCode(), country);
        }
        return map;
    }

    // ------------------------------------------------------------------ device features

    /**
     * A feature of a camera: the SDK product info's flags for pan/tilt, zoom, audio, talk, SD
     * card and PIR, otherwise the feature's bit of the ability words.
     */
    static boolean hasFeature(Camera camera, String key) {
        // A null camera, or a camera without product info, answers false for every key.
        return camera != null && hasFeature(camera.getProductAllInfo(), key);
    }

    static boolean hasFeature(ProductAllInfo info, String key) {
        if (info == null) {
            return false;
        }
        // These keys are answered by the info's dedicated flags, where only the value 1 means yes;
        // every other key is looked up as a bit of the ability words through its position in
        // FEATURES.
        switch (key) {
            case "ptz":
            case "pantilt":
            case "pantiltv2":
            case "ptzseries":
            case "ptzoper":
                return info.ptFlag == 1;
            case "zoom":
            case "digitalzoom":
                return info.zoomFlag == 1;
            case "audio":
                return info.audioFlag == 1;
            case "talk":
                return info.talkFlag == 1;
            case "sdcard":
            case "sdformat":
                return info.sdFlag == 1;
            case "pir":
            case "motionpir":
                return info.isEnablePIRDetect == 1;
            default:
                // A key that is not in FEATURES gets index -1 and so false.
                return abilityBit(info.ability, featureIndex(key));
        }
    }

    /**
     * A feature of one channel of an NVR, from the NVR's product info.
     */
    static boolean hasChannelFeature(NVR nvr, int channel, String key) {
        // The channel must exist on the NVR, but the answer comes from the NVR-wide product info,
        // so every existing channel gets the same answer.
        if (nvr == null || nvr.getNVRIPCInfo(channel) == null) {
            return false;
        }
        com.fossdk.sdk.nvr.ProductAllInfo info = nvr.getProductAllInfo();
        if (info == null) {
            return false;
        }
        switch (key) {
            case "ptz":
            case "ptzmodel":
            case "ptzdevice":
            case "ptzcapability":
                return info.ptFlag == 1;
            case "zoom":
            case "digitalzoom":
            case "focus":
                return info.zoomFlag == 1;
            default:
                // The NVR's info keeps its ability words in reserve, read with the same FEATURES
                // positions as a camera's ability array.
                return abilityBit(info.reserve, featureIndex(key));
        }
    }

    static boolean hasNvrFeature(NVR nvr, String key) {
        // Channel 0 has to exist for any NVR-wide answer.
        return hasChannelFeature(nvr, 0, key);
    }

    private static boolean abilityBit(int[] words, int index) {
        if (words == null || index < 0) {
            return false;
        }
        // Bit number i lives in word i / 32 at bit i % 32: feature 40 is bit 8 of words[1]; a
        // words array too short for the index gives false.
        int word = index / 32;
        return word < words.length && ((words[word] >> (index % 32)) & 1) == 1;
    }

    private static int featureIndex(String key) {
        // binarySearch needs FEATURES in ascending order, which it is, and the position it finds
        // is the bit number. A name inserted in the middle shifts the bit of every name after it.
        int index = Arrays.binarySearch(FEATURES, key);
        return index < 0 ? -1 : index;
    }

    /**
     * A feature of the device a uid names, from the uid's type character (21), its network
     * character (20: wired-only A/B/2/3, Wi-Fi 5/9/P/S, both the rest) and its zone character (22).
     */
    static boolean uidHasFeature(String uid, String key) {
        // For a malformed uid, type is 0, and each charAt below is guarded by type != 0, so it is
        // never reached for text shorter than 24 characters.
        char type = uidType(uid);
        switch (key) {
            case "sdformatsupportedbyuid":
            case "voicemessage":
            case "powerstatus":
                // Decided by type alone: L, D and G qualify, anything else does not.
                return type == 'L' || type == 'D' || type == 'G';
            case "ringtoneduration":
                return type == 'D';
            case "soundwave":
                // Character 20 of the uid, upper-cased, must be one of the listed characters.
                return type != 0 && "59FIJPST".indexOf(Character.toUpperCase(uid.charAt(20))) >= 0;
            case "wifi":
                return type != 0 && "59CDEFGHIJKOPRSTU".indexOf(Character.toUpperCase(uid.charAt(20))) >= 0;
            case "networkconfig":
                // Type A, B, C or D; the 0 of a malformed uid is not in that string, so indexOf
                // gives -1.
                return "ABCD".indexOf(type) >= 0;
            case "universaluid":
                return type != 0 && "GHIJ".indexOf(Character.toUpperCase(uid.charAt(22))) >= 0;
            // Any key without a case here answers false.
            default:
                return false;
        }
    }

    /**
     * A uid is 24 letters and digits; character 21 tells the device type.
     */
    static char uidType(String uid) {
        if (!isUidFormat(uid)) {
            return 0;
        }
        // Index 21 is the twenty-second character; upper-casing makes 'l' and 'L' the same type.
        return Character.toUpperCase(uid.charAt(21));
    }

    static boolean isUidFormat(String uid) {
        // The length is tested before the regex, and only ASCII letters and digits are accepted.
        return uid != null && uid.length() == 24 && uid.matches("[A-Za-z0-9]{24}");
    }

    /**
     * The device features that have a bit in the ability words, in bit order.
     */
    private static final String[] FEATURES = {
            "4g", "activaterichmedia", "activitydetect", "activitydetection", "alarmlinkage", "alarmlinkageschedule",
            "alarmrecordduration", "alarmtone", "alertsdcardabnormal", "alexa", "alexasleep", "audio",
            "audiocollection", "audiosetting", "autoacceptcall", "autocalibration", "battery", "batteryrequery",
            "binocular", "binocularshootout", "bluetoothaudio", "brightness", "c2eplatform", "callnotification",
            "camera", "cameraavailable", "cameraready", "camerasupporttimeline", "cameravalid", "camerawithoutlight",
            "cloud", "colornightvision", "cruise", "cruiserestricted", "cruiseschedule", "customai",
            "ddnsunsupported", "defaultaudioway", "definitionforaudio", "deviceanimalrecognition", "deviceintelligentdetect", "devicelocaltime",
            "devicepushinterval", "digitalzoom", "doorbell", "doorbelltalk", "doublespeed", "dropbox",
            "dropboxrestricted", "dst", "duallens", "dualstream", "dvfacedetect", "dvpackagedetect",
            "dynamicrecordduration", "editschedule", "excludedfrommultilive", "extendedsetting", "facedetect", "facedetection",
            "facerecognition", "favoriteposition", "filllight", "finedetectgrid", "flip", "flipmirror",
            "flipmirrorquery", "floodlight", "focus", "fullcolornight", "fullduplexdoorbell", "getcameraplatform",
            "getpedestriandetecttype", "graphicssetting", "hdr", "headsetaudio", "headsetmonitor", "headsetreceiver",
            "heartbeatinterval", "hidedetectarea", "highspec", "horizontalflip", "humandetect", "humandetection",
            "humanoid", "humanrecognition", "humantracking", "humiditydetect", "humiditydetection", "humiture",
            "intelligenthumandetect", "intelligentspeaker", "ioalarm", "iodetect", "ipcvolume", "ir",
            "irschedule", "irscheduledual", "ivy", "ivyipc", "jsonapi", "jsonprotocol",
            "key", "largedetectiongrid", "led", "ledlight", "legacy", "light",
            "lightalways", "lightbrightness", "lightexcluded", "lightlinkage", "lightmodeswitch", "lightning",
            "lightningcontrol", "lightningctrl", "lightningdisabled", "lightningonly", "lightoffall", "lightsettings",
            "lightvision", "lightvisionmode", "lightvisionunsupported", "limiteddefinition", "limitedsetting", "lite",
            "localtimenvr", "login", "lowbandwidth", "lowpower", "lowspec", "mini",
            "mirror", "mirrorflip", "motionpir", "mstar30kd500w", "mstar313e", "mstar337de300w",
            "mstar337de300wnew", "mstar337de400w", "mstar337de400wnew", "mstar337de500w", "mstar337de500wnew", "mstar377d500wnew",
            "mstar378de800w", "mstar378de800wnew", "mstar400w", "multiarea", "multidefinition", "music",
            "mutecheck", "namecheckexempt", "networkadapt", "networkautoadapt", "new", "newnvr",
            "newprotocol", "nightlamp", "nightlight", "nightvisionprogram", "nightvisionschedule", "ntp",
            "nvr", "nvrassociation", "nvrchannel", "offallmode", "onvif", "opticalzoom",
            "osddevicename", "osddevname", "osdtime", "panoramazoom", "pantilt", "pantiltv2",
            "pedestriandetect", "pir", "pirdetectarea", "pirdetectconfig", "pirschedule", "pirsensitivity",
            "pirtriggerinterval", "playback", "powerfrequency", "preset", "presetcruise", "privacymask",
            "productinfoempty", "ptz", "ptzcruise", "ptzgaphidden", "ptzoper", "ptzrelocate",
            "ptzreset", "ptzseries", "ptzswipe", "pushintervalhidden", "queryimagesetting", "r4",
            "radar", "radardirection", "radarsensitivity", "radartracking", "recordschedule", "redbluelights",
            "redbluelightsschedule", "remainingpercentonly", "resetptz", "restoreposition", "restricted", "richmedia",
            "richmediaactivate", "ringbell", "rotationflip", "rtmp", "schedulesleep", "sdavailable",
            "sdcard", "sdcardalert", "sdcardavailable", "sdcardplayback", "sdformat", "sdk",
            "sdkcommand", "showrestoreposition", "singlestream", "siren", "sirenalarm", "sleepmode",
            "sleepplan", "sleepschedule", "smarttracking", "solar", "sounddetect", "sounddetection",
            "speakvolume", "special", "specialnightvision", "specialnightvisionschedule", "ssc338q800w", "storagestreamset",
            "store", "subtokenexcluded", "subtokenunsupported", "swipeptz", "talk", "temperaturedetect",
            "temperaturedetection", "threelevelsensitivity", "threelevelsensitivitytype", "timesettingunsupported", "timezone", "timezoneoffset",
            "timezoneunknown", "timingreboot", "tipvoice", "trackingperiod", "unicodename", "unsupportedlight",
            "upgradeblocked", "usertag", "usesdkcommand", "vehiclerecognition", "verticalflip", "videocall",
            "videodoorbell", "voiceassistant", "voicerecordingalarm", "voicewakeup", "volume", "vqe",
            "vqeaudio", "wdr", "webspeedtest", "whitelight", "whitelightlinkage", "wificonfig",
            "wifidoorbell", "wifisetting", "zoom",
    };

    // ------------------------------------------------------------------ device features by name

    public static boolean isLowPowerDevice(String s) {
        // A uid-based test, true only for a well-formed uid of type 'L'; the Camera overload below
        // asks the product info instead, so the two answer from different data.
        return uidType(s) == 'L';
    }

    public static boolean isLowPowerDevice(Camera camera) {
        return hasFeature(camera, "lowpower");
    }

    public static boolean isHighSpecCamera(Camera camera) {
        return hasFeature(camera, "highspec");
    }

    /** The base station of the B8K station kit: a station uid ('3') whose character 22 is not the kit recorder's 'N'. */
    public static boolean isBaseStation(String s) {
        // uidType '3' already guarantees 24 characters, so charAt(22) is in range.
        return uidType(s) == '3' && Character.toUpperCase(s.charAt(22)) != 'N';
    }

    public static boolean isRadarSupported(Camera camera) {
        return hasFeature(camera, "radar");
    }

    public static boolean isValidUid(String s) {
        return isUidFormat(s);
    }

    public static boolean isFaceDetectSupported(Camera camera) {
        return hasFeature(camera, "facedetect");
    }

    public static boolean isLowSpecCamera(Camera camera) {
        return hasFeature(camera, "lowspec");
    }

    public static boolean isNvrUid(String s) {
        return uidType(s) == '2';
    }

    public static boolean isDevicePushInterval(Camera camera) {
        return hasFeature(camera, "devicepushinterval");
    }

    public static boolean supportsFaceDetection(Camera camera) {
        return hasFeature(camera, "facedetection");
    }

    public static boolean isBatteryCamera(String s) {
        return uidType(s) == 'L';
    }

    public static boolean isBatteryCamera(Camera camera) {
        return hasFeature(camera, "battery");
    }

    public static boolean isFloodlightUid(String s) {
        return uidType(s) == 'F';
    }

    public static boolean isBrightnessSupported(Camera camera) {
        return hasFeature(camera, "brightness");
    }

    public static boolean isSupportPtz(ProductAllInfo info) {
        return hasFeature(info, "ptz");
    }

    public static boolean isSdkSupported(String s) {
        return uidHasFeature(s, "sdk");
    }

    public static boolean isCloudCamera(Camera camera) {
        return hasFeature(camera, "cloud");
    }

    /**
     * The ordinal of the camera's EPedestrianDetectType: OML when its pedestrian-type ability bit
     * is set, otherwise AHYT.
     */
    public static int getPedestrianDetectType(Camera camera) {
        // Returns an enum ordinal, so reordering EPedestrianDetectType changes the numbers this
        // method gives out.
        return hasFeature(camera, "getpedestriandetecttype")
                ? com.zendevo.zendevo.entity.EPedestrianDetectType.OML.ordinal()
                : com.zendevo.zendevo.entity.EPedestrianDetectType.AHYT.ordinal();
    }

    public static boolean isScheduleSleepSupported(Camera camera) {
        return hasFeature(camera, "schedulesleep");
    }

    public static boolean isSupportPreset(ProductAllInfo info) {
        return hasFeature(info, "preset");
    }

    public static boolean isLowPowerCamera(Camera camera) {
        return hasFeature(camera, "lowpower");
    }

    public static boolean isAlexaSupported(Camera camera) {
        return hasFeature(camera, "alexa");
    }

    public static boolean isNewNvr(NVR nvr) {
        return hasNvrFeature(nvr, "newnvr");
    }

    public static boolean isCellularDevice(String s) {
        return uidType(s) == 'G';
    }

    public static boolean isSupportSleepPlan(Camera camera) {
        return hasFeature(camera, "sleepplan");
    }

    public static boolean isNewProtocolDevice(Camera camera) {
        return hasFeature(camera, "newprotocol");
    }

    public static boolean isSupportIR(Camera camera) {
        return hasFeature(camera, "ir");
    }

    public static boolean isHumanoidSupported(Camera camera) {
        return hasFeature(camera, "humanoid");
    }

    public static boolean isSupportDeviceIntelligentDetect(Camera camera) {
        return hasFeature(camera, "deviceintelligentdetect");
    }

    public static boolean isMultiAreaDevice(Camera camera) {
        return hasFeature(camera, "multiarea");
    }

    public static boolean isLightBrightnessSupported(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "lightbrightness");
    }

    public static boolean is4GCamera(Camera camera) {
        return hasFeature(camera, "4g");
    }

    public static boolean isLightVisionCamera(Camera camera) {
        return hasFeature(camera, "lightvision");
    }

    public static boolean isPedestrianDetectSupported(Camera camera) {
        return hasFeature(camera, "pedestriandetect");
    }

    public static boolean isIvyIpc(Camera camera) {
        return hasFeature(camera, "ivyipc");
    }

    public static boolean isSupportLightModeSwitch(Camera camera) {
        return hasFeature(camera, "lightmodeswitch");
    }

    public static boolean isTrackingPeriodSupported(Camera camera) {
        return hasFeature(camera, "trackingperiod");
    }

    public static boolean isRadarSensitivitySupported(Camera camera) {
        return hasFeature(camera, "radarsensitivity");
    }

    public static boolean isSupportSDAvailable(Camera camera) {
        return hasFeature(camera, "sdavailable");
    }

    public static boolean isSupportPirDetectConfig(Camera camera) {
        return hasFeature(camera, "pirdetectconfig");
    }

    public static boolean isDualBandUid(String s) {
        return s != null && s.length() > 20 && (s.charAt(20) == 'H' || s.charAt(20) == 'h' || s.charAt(20) == 'I' || s.charAt(20) == 'i');
    }

    public static boolean isKeySupported(Camera camera) {
        return hasFeature(camera, "key");
    }

    public static boolean isSupportFocus(Camera camera) {
        return hasFeature(camera, "focus");
    }

    public static boolean isSupportFocus(ProductAllInfo info) {
        return hasFeature(info, "focus");
    }

    public static boolean isSupportZoom(ProductAllInfo info) {
        return hasFeature(info, "zoom");
    }

    public static boolean isPanTilt(ProductAllInfo info) {
        return hasFeature(info, "pantilt");
    }

    public static boolean isPtzModel(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "ptz");
    }

    public static boolean isPtzModel(ProductAllInfo info) {
        return hasFeature(info, "ptz");
    }

    public static boolean supportsScheduleSleep(Camera camera) {
        return hasFeature(camera, "schedulesleep");
    }

    public static boolean isPtzCamera(Camera camera) {
        return hasFeature(camera, "ptz");
    }

    public static boolean isCruiseRestricted(Camera camera) {
        return hasFeature(camera, "cruiserestricted");
    }

    public static boolean supportsRingtoneDuration(String s) {
        return uidHasFeature(s, "ringtoneduration");
    }

    public static boolean isBinocularShootoutCamera(Camera camera) {
        return hasFeature(camera, "binocularshootout");
    }

    public static boolean isRestrictedUid(String s) {
        return uidType(s) == 'X';
    }

    public static boolean isDstSupported(Camera camera) {
        return hasFeature(camera, "dst");
    }

    public static boolean isOnvifDevice(Camera camera) {
        return hasFeature(camera, "onvif");
    }

    public static boolean isLowPowerUid(String s) {
        return uidType(s) == 'L';
    }

    public static boolean isR5Uid(String s) {
        return uidType(s) == 'R';
    }

    public static boolean isBluetoothUid(String s) {
        return uidType(s) == 'B';
    }

    public static boolean isSupportSleepMode(Camera camera) {
        return hasFeature(camera, "sleepmode");
    }

    public static boolean isIvyCamera(Camera camera) {
        return hasFeature(camera, "ivy");
    }

    public static boolean isSupportWifiConfig(Camera camera) {
        return hasFeature(camera, "wificonfig");
    }

    public static boolean isSupportVoiceMessage(String s) {
        return uidHasFeature(s, "voicemessage");
    }

    public static boolean isSupportOSDTime(Camera camera) {
        return hasFeature(camera, "osdtime");
    }

    public static boolean isSupportNightLight(Camera camera) {
        return hasFeature(camera, "nightlight");
    }

    public static boolean isSupportLed(Camera camera) {
        return hasFeature(camera, "led");
    }

    public static boolean isSupportTipVoice(Camera camera) {
        return hasFeature(camera, "tipvoice");
    }

    public static boolean isSupportWDR(Camera camera) {
        return hasFeature(camera, "wdr");
    }

    public static boolean isSupportHDR(Camera camera) {
        return hasFeature(camera, "hdr");
    }

    public static boolean isSupportVerticalFlip(Camera camera) {
        return hasFeature(camera, "verticalflip");
    }

    public static boolean isSupportHorizontalFlip(Camera camera) {
        return hasFeature(camera, "horizontalflip");
    }

    public static boolean isSupportVideoCall(Camera camera) {
        return hasFeature(camera, "videocall");
    }

    public static boolean isLiteDevice(Camera camera) {
        return hasFeature(camera, "lite");
    }

    public static boolean isRadarDirectionSupported(Camera camera) {
        return hasFeature(camera, "radardirection");
    }

    public static boolean isFloodlightCamera(String s) {
        return uidType(s) == 'F';
    }

    public static boolean isFloodlightCamera(Camera camera) {
        return hasFeature(camera, "floodlight");
    }

    public static boolean isJsonProtocol(Camera camera) {
        return hasFeature(camera, "jsonprotocol");
    }

    public static boolean isSpecialModel(Camera camera) {
        return hasFeature(camera, "special");
    }

    public static boolean isFloodlightModel(String s) {
        return uidType(s) == 'F';
    }

    public static boolean isDoorbellDevice(Camera camera) {
        return hasFeature(camera, "doorbell");
    }

    public static boolean isSupportSmartTracking(Camera camera) {
        return hasFeature(camera, "smarttracking");
    }

    public static boolean isActivityDetectSupported(Camera camera) {
        return hasFeature(camera, "activitydetect");
    }

    public static boolean isSoundDetectSupported(Camera camera) {
        return hasFeature(camera, "sounddetect");
    }

    public static boolean isTemperatureDetectSupported(Camera camera) {
        return hasFeature(camera, "temperaturedetect");
    }

    public static boolean isHumidityDetectSupported(Camera camera) {
        return hasFeature(camera, "humiditydetect");
    }

    public static boolean isIODetectSupported(Camera camera) {
        return hasFeature(camera, "iodetect");
    }

    public static boolean isHumanDetectSupported(Camera camera) {
        return hasFeature(camera, "humandetect");
    }

    public static boolean isAlarmToneSupported(Camera camera) {
        return hasFeature(camera, "alarmtone");
    }

    public static boolean isR5Device(String s) {
        return uidType(s) == 'R';
    }

    public static boolean isUniversalDoorbell(String s) {
        return uidType(s) == 'U';
    }

    public static boolean isDoorbell(String s) {
        return uidType(s) == 'D';
    }

    public static boolean isDoorbell(Camera camera) {
        return hasFeature(camera, "doorbell");
    }

    public static boolean isFloodlight(String s) {
        return uidType(s) == 'F';
    }

    public static boolean hasUserTag(Camera camera) {
        return hasFeature(camera, "usertag");
    }

    public static boolean isPresetSupported(ProductAllInfo info) {
        return hasFeature(info, "preset");
    }

    public static boolean hasLightCapability(Camera camera) {
        return hasFeature(camera, "light");
    }

    public static boolean hasSirenCapability(Camera camera) {
        return hasFeature(camera, "siren");
    }

    public static boolean hasWhiteLight(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "whitelight");
    }

    public static boolean hasSiren(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "siren");
    }

    public static boolean isPanTiltV2(ProductAllInfo info) {
        return hasFeature(info, "pantiltv2");
    }

    public static boolean isPtzSeries(ProductAllInfo info) {
        return hasFeature(info, "ptzseries");
    }

    public static boolean supportsPlayback(Camera camera) {
        return hasFeature(camera, "playback");
    }

    public static boolean supportsPtz(ProductAllInfo info) {
        return hasFeature(info, "ptz");
    }

    public static boolean supportsZoom(ProductAllInfo info) {
        return hasFeature(info, "zoom");
    }

    public static boolean supportsPtzSwipe(ProductAllInfo info) {
        return hasFeature(info, "ptzswipe");
    }

    public static boolean isOpticalZoomSupported(ProductAllInfo info) {
        return hasFeature(info, "opticalzoom");
    }

    public static boolean supportsAlexaSleep(Camera camera) {
        return hasFeature(camera, "alexasleep");
    }

    public static boolean supportsVqe(Camera camera) {
        return hasFeature(camera, "vqe");
    }

    public static boolean isVqeAudioSupported(Camera camera) {
        return hasFeature(camera, "vqeaudio");
    }

    public static boolean usesJsonApi(Camera camera) {
        return hasFeature(camera, "jsonapi");
    }

    /** An NVR of the B8K station kit (its row opens the hub): its base station (isBaseStation) or its recorder. */
    public static boolean isB8kNvr(String s) {
        return uidType(s) == '3';
    }

    public static boolean isLocalTimeNvr(NVR nvr) {
        return hasNvrFeature(nvr, "localtimenvr");
    }

    public static boolean isIvyDevice(String s) {
        // uidType is 0 for a malformed uid and "IG2L" holds no such character, so that case
        // answers false.
        return "IG2L".indexOf(uidType(s)) >= 0;
    }

    public static boolean isIvyDevice(Camera camera) {
        return hasFeature(camera, "ivy");
    }

    /** The station NVR among station uids: the B8K station NVR of isB8kNvr. */
    public static boolean isStationNvrUid(String s) {
        return uidType(s) == '3';
    }

    public static boolean isSupportSleepSchedule(Camera camera) {
        return hasFeature(camera, "sleepschedule");
    }

    public static boolean isNewNvrModel(NVR nvr) {
        return hasNvrFeature(nvr, "newnvr");
    }

    public static boolean isUnicodeNameSupported(Camera camera) {
        return hasFeature(camera, "unicodename");
    }

    public static boolean isNewUidFormat(String s) {
        return uidType(s) == '2';
    }

    public static boolean isSupportWifiSetting(Camera camera) {
        return hasFeature(camera, "wifisetting");
    }

    public static boolean isSupportSpeakVolume(Camera camera) {
        return hasFeature(camera, "speakvolume");
    }

    public static boolean isSupportMusic(Camera camera) {
        return hasFeature(camera, "music");
    }

    public static boolean isSupportNetworkAdapt(Camera camera) {
        return hasFeature(camera, "networkadapt");
    }

    public static boolean isSupportOnvif(Camera camera) {
        return hasFeature(camera, "onvif");
    }

    public static boolean isSupportIntelligentSpeaker(Camera camera) {
        return hasFeature(camera, "intelligentspeaker");
    }

    public static boolean isSupportPrivacyMask(Camera camera) {
        return hasFeature(camera, "privacymask");
    }

    public static boolean isSupportVoiceWakeUp(Camera camera) {
        return hasFeature(camera, "voicewakeup");
    }

    public static boolean isSupportAudioCollection(Camera camera) {
        return hasFeature(camera, "audiocollection");
    }

    public static boolean isSupportSDCard(Camera camera) {
        return hasFeature(camera, "sdcard");
    }

    public static boolean isSupportHumiture(Camera camera) {
        return hasFeature(camera, "humiture");
    }

    public static boolean isSupportRotationFlip(ProductAllInfo info) {
        return hasFeature(info, "rotationflip");
    }

    public static boolean isSupportLightSettings(Camera camera) {
        return hasFeature(camera, "lightsettings");
    }

    public static boolean isSupportPowerStatus(String s) {
        return uidHasFeature(s, "powerstatus");
    }

    public static boolean isSupportOSDDeviceName(Camera camera) {
        return hasFeature(camera, "osddevicename");
    }

    public static boolean isSupportRichMedia(Camera camera) {
        return hasFeature(camera, "richmedia");
    }

    public static boolean supportsTimingReboot(Camera camera) {
        return hasFeature(camera, "timingreboot");
    }

    public static boolean isCameraSupported(Camera camera) {
        return hasFeature(camera, "camera");
    }

    public static boolean isNvrCamera(Camera camera) {
        return hasFeature(camera, "nvr");
    }

    public static boolean isSdkDevice(Camera camera) {
        // Reads the devicepushinterval ability bit, the same bit isDevicePushInterval reads.
        return isDevicePushInterval(camera);
    }

    public static boolean isNewProtocol(Camera camera) {
        return hasFeature(camera, "newprotocol");
    }

    public static boolean isSupportPresetCruise(ProductAllInfo info) {
        return hasFeature(info, "presetcruise");
    }

    public static boolean isFloodlightDevice(String s) {
        return uidType(s) == 'F';
    }

    public static boolean supportsHeartBeatInterval(Camera camera) {
        return hasFeature(camera, "heartbeatinterval");
    }

    public static boolean isIndicatorLightSupported(NVRIPCInfo ipcInfo) {
        return ipcInfo != null && uidHasFeature(ipcInfo.getIpcUid(), "indicatorlight");
    }

    public static boolean isLinkageLightModel(String s) {
        return uidType(s) == 'F';
    }

    public static boolean isSupportRedBlueLights(Camera camera) {
        return hasFeature(camera, "redbluelights");
    }

    public static boolean isBinocularDevice(Camera camera) {
        return hasFeature(camera, "binocular");
    }

    public static boolean isSupportDynamicRecordDuration(Camera camera) {
        return hasFeature(camera, "dynamicrecordduration");
    }

    public static boolean canActivateRichMedia(Camera camera) {
        return hasFeature(camera, "activaterichmedia");
    }

    public static boolean isPushIntervalHidden(Camera camera) {
        return hasFeature(camera, "pushintervalhidden");
    }

    public static boolean supportsSchedule(NVRIPCInfo ipcInfo) {
        return ipcInfo != null && uidHasFeature(ipcInfo.getIpcUid(), "schedule");
    }

    public static boolean supportsRecordDuration(NVRIPCInfo ipcInfo) {
        return ipcInfo != null && uidHasFeature(ipcInfo.getIpcUid(), "recordduration");
    }

    public static boolean isSdkCamera(Camera camera) {
        return hasFeature(camera, "sdk");
    }

    public static boolean isSupportSoundWave(String s) {
        return uidHasFeature(s, "soundwave");
    }

    public static boolean isSpotlight(String s) {
        return uidType(s) == 'P';
    }

    public static boolean isCloudUnsupported(String s) {
        return uidHasFeature(s, "cloudunsupported");
    }

    public static boolean isDdnsUnsupported(Camera camera) {
        return hasFeature(camera, "ddnsunsupported");
    }

    public static boolean isB8KDevice(String s) {
        return isBaseStation(s);
    }

    public static boolean isPtzSupported(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "ptz");
    }

    public static boolean isPtzSupported(ProductAllInfo info) {
        return hasFeature(info, "ptz");
    }

    public static boolean isFocusSupported(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "focus");
    }

    public static boolean isFocusSupported(ProductAllInfo info) {
        return hasFeature(info, "focus");
    }

    public static boolean isZoomSupported(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "zoom");
    }

    public static boolean isDigitalZoomSupported(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "digitalzoom");
    }

    public static boolean isDigitalZoomSupported(ProductAllInfo info) {
        return hasFeature(info, "digitalzoom");
    }

    public static boolean supportsVideoCall(Camera camera) {
        return hasFeature(camera, "videocall");
    }

    public static boolean supportsRtmp(Camera camera) {
        return hasFeature(camera, "rtmp");
    }

    public static boolean isLightningUid(String s) {
        return uidType(s) == 'N';
    }

    public static boolean supportsLightVisionMode(Camera camera) {
        return hasFeature(camera, "lightvisionmode");
    }

    public static boolean supportsLedLight(Camera camera) {
        return hasFeature(camera, "ledlight");
    }

    public static boolean isVideoDoorbell(Camera camera) {
        return hasFeature(camera, "videodoorbell");
    }

    public static boolean shouldShowRestorePosition(Camera camera) {
        return hasFeature(camera, "showrestoreposition");
    }

    public static boolean isPtzGapHidden(Camera camera) {
        return hasFeature(camera, "ptzgaphidden");
    }

    public static boolean supportsPedestrianDetect(Camera camera) {
        return hasFeature(camera, "pedestriandetect");
    }

    public static boolean supportsActivityDetection(Camera camera) {
        return hasFeature(camera, "activitydetection");
    }

    public static boolean supportsHumanDetection(Camera camera) {
        return hasFeature(camera, "humandetection");
    }

    public static boolean isSupportRestorePosition(Camera camera) {
        return hasFeature(camera, "restoreposition");
    }

    public static boolean useSdkCommand(Camera camera) {
        return hasFeature(camera, "usesdkcommand");
    }

    /** The device already in the list under this uid (adding it again is the error), or null. */
    public static Device getUidError(String s) {
        // Returns the device already in the account, not an error code; null means the uid is free
        // to add.
        return findDeviceByUid(s);
    }

    public static boolean isNvrWithIpc(String s) {
        return uidType(s) == '2';
    }

    public static boolean isTrafficCamera(String s) {
        return uidType(s) == 'G';
    }

    public static boolean supportsFineDetectGrid(Camera camera) {
        return hasFeature(camera, "finedetectgrid");
    }

    public static boolean isLargeDetectionGrid(Camera camera) {
        return hasFeature(camera, "largedetectiongrid");
    }

    public static boolean shouldAlertSdCardAbnormal(Camera camera) {
        return hasFeature(camera, "alertsdcardabnormal");
    }

    public static boolean isSdCardAlertSupported(Camera camera) {
        return hasFeature(camera, "sdcardalert");
    }

    public static boolean findOldDevice(String s) {
        return findDeviceByUid(s) != null;
    }

    public static boolean is4GUid(String s) {
        return uidType(s) == 'G';
    }

    public static boolean is4GWithWifi(String s) {
        // Type 'G' and a Wi-Fi character at position 20, per uidHasFeature's "wifi" case.
        return is4GUid(s) && uidHasFeature(s, "wifi");
    }

    public static boolean isStationUid(String s) {
        return uidType(s) == '3';
    }

    public static boolean supportsWifiWay(String s) {
        return uidType(s) == 'W';
    }

    public static boolean isSupportRichMediaActivate(Camera camera) {
        return hasFeature(camera, "richmediaactivate");
    }

    public static boolean shouldLogin(Camera camera) {
        return hasFeature(camera, "login");
    }

    public static boolean isDualLensCamera(Camera camera) {
        return hasFeature(camera, "duallens");
    }

    public static boolean isTimeZoneUnknown(Camera camera) {
        return hasFeature(camera, "timezoneunknown");
    }

    public static boolean isTimeZoneSupported(Camera camera) {
        return hasFeature(camera, "timezone");
    }

    public static boolean usesDeviceLocalTime(Camera camera) {
        return hasFeature(camera, "devicelocaltime");
    }

    public static boolean needsTimeZoneOffset(Camera camera) {
        return hasFeature(camera, "timezoneoffset");
    }

    public static boolean isCameraSupportTimeLine(Camera camera) {
        return hasFeature(camera, "camerasupporttimeline");
    }

    public static boolean isSdCardPlaybackSupported(Camera camera) {
        return hasFeature(camera, "sdcardplayback");
    }

    public static boolean isAiDevice(String s) {
        return uidType(s) == 'A';
    }

    public static boolean isUidValid(String s) {
        return isUidFormat(s);
    }

    public static boolean isDefaultAudioWay(ProductAllInfo info) {
        return hasFeature(info, "defaultaudioway");
    }

    public static boolean isBinocularCamera(Camera camera) {
        return hasFeature(camera, "binocular");
    }

    public static boolean isCellularUid(String s) {
        return uidType(s) == 'G';
    }

    public static boolean isSupportIPCVolume(Camera camera) {
        return hasFeature(camera, "ipcvolume");
    }

    public static boolean isBatteryDoorbell(String s) {
        return uidType(s) == 'L';
    }

    public static boolean hasSDCard(Camera camera) {
        return hasFeature(camera, "sdcard");
    }

    public static boolean isSupportRingBell(Camera camera) {
        return hasFeature(camera, "ringbell");
    }

    public static boolean isSupportLightLinkage(Camera camera) {
        return hasFeature(camera, "lightlinkage");
    }

    public static boolean isSupportFloodlight(Camera camera) {
        return hasFeature(camera, "floodlight");
    }

    public static boolean isSupportRadarTracking(Camera camera) {
        return hasFeature(camera, "radartracking");
    }

    public static boolean isSupportHumanTracking(Camera camera) {
        return hasFeature(camera, "humantracking");
    }

    public static boolean isSupportPTZReLocate(Camera camera) {
        return hasFeature(camera, "ptzrelocate");
    }

    public static boolean isSupportVolume(ProductAllInfo info) {
        return hasFeature(info, "volume");
    }

    public static boolean isSupportPowerFrequency(Camera camera) {
        return hasFeature(camera, "powerfrequency");
    }

    public static boolean isSupportNightVisionProgram(Camera camera) {
        return hasFeature(camera, "nightvisionprogram");
    }

    public static boolean isSupportColorNightVision(Camera camera) {
        return hasFeature(camera, "colornightvision");
    }

    public static boolean isSupportNVRAssociation(Camera camera) {
        return hasFeature(camera, "nvrassociation");
    }

    public static boolean isSupportResetPTZ(ProductAllInfo info) {
        return hasFeature(info, "resetptz");
    }

    public static boolean isSupportDropbox(Camera camera) {
        return hasFeature(camera, "dropbox");
    }

    public static boolean isSupportCruise(Camera camera) {
        return hasFeature(camera, "cruise");
    }

    public static boolean isSupportCallNotification(Camera camera) {
        return hasFeature(camera, "callnotification");
    }

    public static boolean isRichMediaSupported(Camera camera) {
        return hasFeature(camera, "richmedia");
    }

    public static boolean supportsSdkCommand(Camera camera) {
        return hasFeature(camera, "sdkcommand");
    }

    public static boolean supportsUnicodeName(Camera camera) {
        return hasFeature(camera, "unicodename");
    }

    public static boolean supportsOffAllMode(Camera camera) {
        return hasFeature(camera, "offallmode");
    }

    public static boolean isProductInfoEmpty(ProductAllInfo info) {
        return hasFeature(info, "productinfoempty");
    }

    public static boolean isCameraValid(Camera camera) {
        return hasFeature(camera, "cameravalid");
    }

    public static boolean isNvrChannel(Camera camera) {
        return hasFeature(camera, "nvrchannel");
    }

    public static boolean isDualLensModel(Camera camera) {
        return hasFeature(camera, "duallens");
    }

    public static boolean supportsIrSchedule(Camera camera) {
        return hasFeature(camera, "irschedule");
    }

    public static boolean supportsIrScheduleDual(Camera camera) {
        return hasFeature(camera, "irscheduledual");
    }

    public static boolean isRecordScheduleSupported(Camera camera) {
        return hasFeature(camera, "recordschedule");
    }

    public static boolean isVoiceRecordingAlarmSupported(Camera camera) {
        return hasFeature(camera, "voicerecordingalarm");
    }

    public static boolean isStorageStreamSetSupported(Camera camera) {
        return hasFeature(camera, "storagestreamset");
    }

    public static boolean isUpgradeBlocked(ProductAllInfo info) {
        return hasFeature(info, "upgradeblocked");
    }

    public static boolean isSupportCruiseSchedule(Camera camera) {
        return hasFeature(camera, "cruiseschedule");
    }

    public static boolean isPtzDevice(Camera camera) {
        return hasFeature(camera, "ptz");
    }

    public static boolean isPtzDevice(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "ptz");
    }

    public static boolean isSupportPtzCruise(Camera camera) {
        return hasFeature(camera, "ptzcruise");
    }

    public static boolean isNtpSupported(Camera camera) {
        return hasFeature(camera, "ntp");
    }

    public static boolean isTimeSettingUnsupported(Camera camera) {
        return hasFeature(camera, "timesettingunsupported");
    }

    public static boolean isSupportAutoCalibration(Camera camera) {
        return hasFeature(camera, "autocalibration");
    }

    public static boolean isSdCardAvailable(Camera camera) {
        return hasFeature(camera, "sdcardavailable");
    }

    public static boolean isAudioSupported(Camera camera) {
        return hasFeature(camera, "audio");
    }

    public static boolean isRemainingPercentOnly(Camera camera) {
        return hasFeature(camera, "remainingpercentonly");
    }

    public static boolean supportsSDFormat(ProductAllInfo info) {
        return hasFeature(info, "sdformat");
    }

    /**
     * The chip platform from the product info's platType (an index of ECameraPlatform); null
     * without info or for a platType the enum does not list.
     */
    public static com.zendevo.zendevo.entity.ECameraPlatform getCameraPlatform(ProductAllInfo info) {
        com.zendevo.zendevo.entity.ECameraPlatform[] values = com.zendevo.zendevo.entity.ECameraPlatform.values();
        // platType indexes ECameraPlatform.values(), so the enum's declaration order must follow
        // the SDK's numbering; a negative or too large value gives null.
        if (info == null || info.platType < 0 || info.platType >= values.length) {
            return null;
        }
        return values[info.platType];
    }

    public static boolean isSDFormatSupportedByUid(String s) {
        return uidHasFeature(s, "sdformatsupportedbyuid");
    }

    public static boolean isSmartTrackingSupported(NVRIPCInfo ipcInfo) {
        return ipcInfo != null && uidHasFeature(ipcInfo.getIpcUid(), "smarttracking");
    }

    public static boolean isAiSmartTrackingSupported(NVRIPCInfo ipcInfo) {
        return ipcInfo != null && uidHasFeature(ipcInfo.getIpcUid(), "aismarttracking");
    }

    public static boolean isLightSettingsSupported(Camera camera) {
        return hasFeature(camera, "lightsettings");
    }

    public static boolean isLightSettingsSupported(NVRIPCInfo ipcInfo) {
        return ipcInfo != null && uidHasFeature(ipcInfo.getIpcUid(), "lightsettings");
    }

    public static boolean isLightModeOne(NVRIPCInfo ipcInfo) {
        return ipcInfo != null && uidHasFeature(ipcInfo.getIpcUid(), "lightmodeone");
    }

    public static boolean isLightModeTwo(NVRIPCInfo ipcInfo) {
        return ipcInfo != null && uidHasFeature(ipcInfo.getIpcUid(), "lightmodetwo");
    }

    public static boolean supportsWhiteLight(Camera camera) {
        return hasFeature(camera, "whitelight");
    }

    public static boolean isUnsupportedLight(Camera camera) {
        return hasFeature(camera, "unsupportedlight");
    }

    public static boolean supportsSirenAlarm(Camera camera) {
        return hasFeature(camera, "sirenalarm");
    }

    public static boolean isIpcAlarmUid(String s) {
        return uidType(s) == 'C';
    }

    public static boolean canEditSchedule(Camera camera) {
        return hasFeature(camera, "editschedule");
    }

    public static boolean needsMuteCheck(Camera camera) {
        return hasFeature(camera, "mutecheck");
    }

    public static boolean isWhiteLightDevice(Camera camera) {
        return hasFeature(camera, "whitelight");
    }

    public static boolean isSupportWhiteLightLinkage(Camera camera) {
        return hasFeature(camera, "whitelightlinkage");
    }

    public static boolean isSupportAlarmLinkage(Camera camera) {
        return hasFeature(camera, "alarmlinkage");
    }

    public static boolean isSupportAlarmRecordDuration(Camera camera) {
        return hasFeature(camera, "alarmrecordduration");
    }

    public static boolean isHideDetectArea(Camera camera) {
        return hasFeature(camera, "hidedetectarea");
    }

    public static boolean isSupportPedestrianDetect(Camera camera) {
        return hasFeature(camera, "pedestriandetect");
    }

    public static boolean isSupportHumanRecognition(Camera camera) {
        return hasFeature(camera, "humanrecognition");
    }

    public static boolean isSupportVehicleRecognition(Camera camera) {
        return hasFeature(camera, "vehiclerecognition");
    }

    public static boolean isSupportDeviceAnimalRecognition(Camera camera) {
        return hasFeature(camera, "deviceanimalrecognition");
    }

    public static boolean isSupportFaceDetect(Camera camera) {
        return hasFeature(camera, "facedetect");
    }

    public static boolean isFaceDetectModel(String s) {
        return uidHasFeature(s, "facedetect");
    }

    public static boolean isSupportDvFaceDetect(Camera camera) {
        return hasFeature(camera, "dvfacedetect");
    }

    public static boolean isSupportDvPackageDetect(Camera camera) {
        return hasFeature(camera, "dvpackagedetect");
    }

    public static boolean isSupportAlarmLinkageSchedule(Camera camera) {
        return hasFeature(camera, "alarmlinkageschedule");
    }

    public static boolean isSupportRedBlueLightsSchedule(Camera camera) {
        return hasFeature(camera, "redbluelightsschedule");
    }

    public static boolean isSupportPirSchedule(Camera camera) {
        return hasFeature(camera, "pirschedule");
    }

    public static boolean isSupportPirDetectArea(Camera camera) {
        return hasFeature(camera, "pirdetectarea");
    }

    public static boolean isSupportPirTriggerInterval(Camera camera) {
        return hasFeature(camera, "pirtriggerinterval");
    }

    public static boolean isSupportPirSensitivity(Camera camera) {
        return hasFeature(camera, "pirsensitivity");
    }

    public static boolean isThreeLevelSensitivity(Camera camera) {
        return hasFeature(camera, "threelevelsensitivity");
    }

    public static boolean isThreeLevelSensitivityModel(Camera camera) {
        return hasFeature(camera, "threelevelsensitivity");
    }

    public static boolean isThreeLevelSensitivityType(Camera camera) {
        return hasFeature(camera, "threelevelsensitivitytype");
    }

    public static boolean isMotionPIRSupported(Camera camera) {
        return hasFeature(camera, "motionpir");
    }

    public static boolean isIntelligentHumanDetectSupported(Camera camera) {
        return hasFeature(camera, "intelligenthumandetect");
    }

    public static boolean isFaceRecognitionSupported(Camera camera) {
        return hasFeature(camera, "facerecognition");
    }

    public static boolean isHumanTrackingSupported(Camera camera) {
        return hasFeature(camera, "humantracking");
    }

    public static boolean isFosUid(String s) {
        return uidType(s) == '0';
    }

    public static boolean supportsAlarmLinkage(String s) {
        return uidHasFeature(s, "alarmlinkage");
    }

    /** True when a device with this uid is already in the list. */
    public static boolean getUidErrorInfo(String s) {
        // The same lookup as getUidError, reduced to yes or no.
        return findDeviceByUid(s) != null;
    }

    public static boolean isNvr(String s) {
        return uidType(s) == '2';
    }

    public static boolean is4GDevice(String s) {
        return uidType(s) == 'G';
    }

    public static boolean is4GDevice(Camera camera) {
        return hasFeature(camera, "4g");
    }

    public static boolean isBluetoothAddDevice(String s) {
        return uidType(s) == 'B';
    }

    public static boolean isB8kDevice(String s) {
        return isBaseStation(s);
    }

    public static boolean isNameCheckExempt(Camera camera) {
        return hasFeature(camera, "namecheckexempt");
    }

    public static boolean isWifiUid(String s) {
        return uidType(s) == 'W';
    }

    public static boolean isTrafficTrialUid(String s) {
        return uidType(s) == 'G';
    }

    public static boolean isNewDoorbell(String s) {
        return uidType(s) == 'D';
    }

    public static boolean isSubTokenUnsupported(Camera camera) {
        return hasFeature(camera, "subtokenunsupported");
    }

    public static boolean isSubTokenExcluded(Camera camera) {
        return hasFeature(camera, "subtokenexcluded");
    }

    public static boolean isSupportUnicodeName(Camera camera) {
        return hasFeature(camera, "unicodename");
    }

    public static boolean isSupportStore(Camera camera) {
        return hasFeature(camera, "store");
    }

    public static boolean isUniversalUid(String s) {
        return uidHasFeature(s, "universaluid");
    }

    public static boolean isSpecialUid(String s) {
        return uidType(s) == 'S';
    }

    public static boolean isNewDevice(String s) {
        return uidType(s) == '2';
    }

    public static boolean isNewDevice(Camera camera) {
        return hasFeature(camera, "new");
    }

    public static boolean isDualUid(String s) {
        // The same character-20 test as isDualBandUid, without the full format check.
        return s != null && s.length() > 20 && (s.charAt(20) == 'H' || s.charAt(20) == 'h' || s.charAt(20) == 'I' || s.charAt(20) == 'i');
    }

    public static boolean isStationFamilyUid(String s) {
        return uidType(s) == '3';
    }

    public static boolean needsNetworkConfig(String s) {
        return uidHasFeature(s, "networkconfig");
    }

    public static boolean isBluetoothDevice(String s) {
        return uidType(s) == 'B';
    }

    public static boolean isWhiteLightSupported(Camera camera) {
        return hasFeature(camera, "whitelight");
    }

    public static boolean isLowBandwidthCamera(Camera camera) {
        return hasFeature(camera, "lowbandwidth");
    }

    public static boolean isCameraReady(Camera camera) {
        return hasFeature(camera, "cameraready");
    }

    public static boolean isCameraAvailable(Camera camera) {
        return hasFeature(camera, "cameraavailable");
    }

    public static boolean isRestrictedCamera(Camera camera) {
        return hasFeature(camera, "restricted");
    }

    public static boolean isLightSupported(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "light");
    }

    public static boolean isLightExcluded(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "lightexcluded");
    }

    public static boolean isLightAlwaysSupported(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "lightalways");
    }

    public static boolean hasPtzCapability(NVR nvr, int channel) {
        return hasChannelFeature(nvr, channel, "ptz");
    }

    public static boolean requiresMainStream(NVRIPCInfo ipcInfo) {
        return ipcInfo != null && uidHasFeature(ipcInfo.getIpcUid(), "requiresmainstream");
    }

    public static boolean isUidSupported(String s) {
        return isUidFormat(s);
    }

    public static boolean isLiveModeUid(String s) {
        return uidType(s) == 'V';
    }

    public static boolean isExcludedFromMultiLive(Camera camera) {
        return hasFeature(camera, "excludedfrommultilive");
    }

    public static boolean canEditUsername(String s) {
        return uidHasFeature(s, "editusername");
    }

    public static boolean usesDeviceAccount(String s) {
        return uidHasFeature(s, "deviceaccount");
    }

    public static boolean isOneKeyDevice(String s) {
        return uidType(s) == 'K';
    }

    public static boolean isThirdPartyDevice(String s) {
        return uidType(s) == 'T';
    }

    public static boolean isSupportLightning(Camera camera) {
        return hasFeature(camera, "lightning");
    }

    public static boolean isLightningOnly(Camera camera) {
        return hasFeature(camera, "lightningonly");
    }

    public static boolean isDoorbellTalkCamera(Camera camera) {
        return hasFeature(camera, "doorbelltalk");
    }

    public static boolean isTrafficSupported(String s) {
        return uidType(s) == 'G';
    }

    public static boolean supportsFavoritePosition(ProductAllInfo info) {
        return hasFeature(info, "favoriteposition");
    }

    public static boolean supportsDoubleSpeed(Camera camera) {
        return hasFeature(camera, "doublespeed");
    }

    public static boolean isMiniDevice(Camera camera) {
        return hasFeature(camera, "mini");
    }

    public static boolean isCameraWithoutLight(Camera camera) {
        return hasFeature(camera, "camerawithoutlight");
    }

    public static boolean isWifiDoorbell(Camera camera) {
        return hasFeature(camera, "wifidoorbell");
    }

    public static boolean supportsRadar(Camera camera) {
        return hasFeature(camera, "radar");
    }

    public static boolean isFourGDevice(String s) {
        return uidType(s) == 'G';
    }

    public static boolean supportsLightning(Camera camera) {
        return hasFeature(camera, "lightning");
    }

    public static boolean excludesLightning(Camera camera) {
        return hasFeature(camera, "lightexcluded");
    }

    public static boolean alwaysSupportsLightning(Camera camera) {
        return hasFeature(camera, "lightalways");
    }

    public static boolean isBatteryDevice(Camera camera) {
        return hasFeature(camera, "battery");
    }

    public static boolean supportsColorNightVision(Camera camera) {
        return hasFeature(camera, "colornightvision");
    }

    public static boolean supportsPanTilt(ProductAllInfo info) {
        return hasFeature(info, "pantilt");
    }

    public static boolean isIvyLowPowerDevice(String s) {
        return uidType(s) == 'L';
    }

    public static boolean needsHeadsetMonitor(Camera camera) {
        return hasFeature(camera, "headsetmonitor");
    }

    public static boolean isSupportAudio(ProductAllInfo info) {
        return hasFeature(info, "audio");
    }

    public static boolean isSupportTalk(ProductAllInfo info) {
        return hasFeature(info, "talk");
    }

    public static boolean isSingleStream(Camera camera) {
        return hasFeature(camera, "singlestream");
    }

    public static boolean isDualStreamCamera(Camera camera) {
        return hasFeature(camera, "dualstream");
    }

    public static boolean supportsMultiDefinition(Camera camera) {
        return hasFeature(camera, "multidefinition");
    }

    public static boolean isSupportDoubleSpeed(Camera camera) {
        return hasFeature(camera, "doublespeed");
    }

    public static boolean isBluetoothAudioDevice(Camera camera) {
        return hasFeature(camera, "bluetoothaudio");
    }

    public static boolean hasLimitedDefinition(Camera camera) {
        return hasFeature(camera, "limiteddefinition");
    }

    public static boolean isIpcR5(String s) {
        return uidType(s) == 'R';
    }

    public static boolean isIvyModel(Camera camera) {
        return hasFeature(camera, "ivy");
    }

    public static boolean isMstar313E(Camera camera) {
        return hasFeature(camera, "mstar313e");
    }

    public static boolean isMstar400W(Camera camera) {
        return hasFeature(camera, "mstar400w");
    }

    public static boolean isMstar337DE400W(Camera camera) {
        return hasFeature(camera, "mstar337de400w");
    }

    public static boolean isMstar337DE300W(Camera camera) {
        return hasFeature(camera, "mstar337de300w");
    }

    public static boolean isMstar337DE500W(Camera camera) {
        return hasFeature(camera, "mstar337de500w");
    }

    public static boolean isMstar30KD500W(Camera camera) {
        return hasFeature(camera, "mstar30kd500w");
    }

    public static boolean isR4(Camera camera) {
        return hasFeature(camera, "r4");
    }

    public static boolean isSSC338Q800W(Camera camera) {
        return hasFeature(camera, "ssc338q800w");
    }

    public static boolean isMstar337DE400WNew(Camera camera) {
        return hasFeature(camera, "mstar337de400wnew");
    }

    public static boolean isMstar337DE300WNew(Camera camera) {
        return hasFeature(camera, "mstar337de300wnew");
    }

    public static boolean isMstar337DE500WNew(Camera camera) {
        return hasFeature(camera, "mstar337de500wnew");
    }

    public static boolean isMstar377D500WNew(Camera camera) {
        return hasFeature(camera, "mstar377d500wnew");
    }

    public static boolean isMstar378DE800WNew(Camera camera) {
        return hasFeature(camera, "mstar378de800wnew");
    }

    public static boolean isMstar378DE800W(Camera camera) {
        return hasFeature(camera, "mstar378de800w");
    }

    public static boolean isLightningCamera(Camera camera) {
        return hasFeature(camera, "lightning");
    }

    public static boolean isLightningDisabled(Camera camera) {
        return hasFeature(camera, "lightningdisabled");
    }

    public static boolean hasLightningControl(Camera camera) {
        return hasFeature(camera, "lightningcontrol");
    }

    public static boolean supportsPtzOper(ProductAllInfo info) {
        return hasFeature(info, "ptzoper");
    }

    public static boolean supportsPreset(ProductAllInfo info) {
        return hasFeature(info, "preset");
    }

    public static boolean supportsGraphicsSetting(Camera camera) {
        return hasFeature(camera, "graphicssetting");
    }

    public static boolean isFullColorNightCamera(Camera camera) {
        return hasFeature(camera, "fullcolornight");
    }

    public static boolean isFillLightCamera(Camera camera) {
        return hasFeature(camera, "filllight");
    }

    public static boolean isSpecialNightVisionModel(Camera camera) {
        return hasFeature(camera, "specialnightvision");
    }

    public static boolean supportsNightVisionSchedule(Camera camera) {
        return hasFeature(camera, "nightvisionschedule");
    }

    public static boolean supportsSpecialNightVisionSchedule(Camera camera) {
        return hasFeature(camera, "specialnightvisionschedule");
    }

    public static boolean supportsLightOffAll(Camera camera) {
        return hasFeature(camera, "lightoffall");
    }

    public static boolean isAlexaSleepSupported(Camera camera) {
        return hasFeature(camera, "alexasleep");
    }

    public static boolean hasTrafficCard(String s) {
        return uidType(s) == 'G';
    }

    public static boolean supportsHeadsetAudio(Camera camera) {
        return hasFeature(camera, "headsetaudio");
    }

    public static boolean needHeadsetReceiver(Camera camera) {
        return hasFeature(camera, "headsetreceiver");
    }

    public static boolean isSupportRtmp(Camera camera) {
        return hasFeature(camera, "rtmp");
    }

    public static boolean supportsBatteryRequery(Camera camera) {
        return hasFeature(camera, "batteryrequery");
    }

    public static boolean supportsFaceDetect(Camera camera) {
        return hasFeature(camera, "facedetect");
    }

    public static boolean needsFlipMirrorQuery(Camera camera) {
        return hasFeature(camera, "flipmirrorquery");
    }

    public static boolean supportsRichMedia(Camera camera) {
        return hasFeature(camera, "richmedia");
    }

    public static boolean needsDefinitionForAudio(Camera camera) {
        return hasFeature(camera, "definitionforaudio");
    }

    public static boolean supportsOpticalZoom(ProductAllInfo info) {
        return hasFeature(info, "opticalzoom");
    }

    public static boolean supportsPir(Camera camera) {
        return hasFeature(camera, "pir");
    }

    public static boolean supportsSoundDetection(Camera camera) {
        return hasFeature(camera, "sounddetection");
    }

    public static boolean supportsTemperatureDetection(Camera camera) {
        return hasFeature(camera, "temperaturedetection");
    }

    public static boolean supportsHumidityDetection(Camera camera) {
        return hasFeature(camera, "humiditydetection");
    }

    public static boolean supportsIoAlarm(Camera camera) {
        return hasFeature(camera, "ioalarm");
    }

    public static boolean isC2EPlatform(ProductAllInfo info) {
        return hasFeature(info, "c2eplatform");
    }

    public static boolean isSupportMirrorFlip(Camera camera) {
        return hasFeature(camera, "mirrorflip");
    }

    public static boolean isCruiseSupported(Camera camera) {
        return hasFeature(camera, "cruise");
    }

    public static boolean isFlipMirrorSupported(Camera camera) {
        return hasFeature(camera, "flipmirror");
    }

    public static boolean isLegacyDevice(Camera camera) {
        return hasFeature(camera, "legacy");
    }

    public static boolean isNvrDoorbell(String s) {
        // Tests type '2', the same test as isNvr, isNewDevice and isNvrWithIpc.
        return uidType(s) == '2';
    }

    // ------------------------------------------------------------------ more of the screens' helpers

    /**
     * Milliseconds between two "yyyy-MM-dd HH:mm:ss.SSS" times (0 when one is missing).
     */
    public static long getTimeDiff(String start, String end) {
        // A new SimpleDateFormat on every call, since instances are not thread-safe; a null time
        // throws NullPointerException inside parse and is answered with 0, as is an unparseable
        // one.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        try {
            // Example: a start at :00.000 and an end at :01.500 of the same minute give 1500; an
            // end earlier than the start gives a negative difference.
            return format.parse(end).getTime() - format.parse(start).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // On current Android versions getRunningServices lists only the caller's own services, so
        // the check works for this app's services.
        for (android.app.ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            // Compared by fully qualified class name; a null className throws here.
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The file name of a station camera's capture: its mac without colons.
     */
    public static String getCaptureDeviceName(BpiInfo info) {
        // Without info or mac a time-based name is used, so two such calls give different names.
        return info == null || info.getMacAddr() == null ? generateFileName() : info.getMacAddr().replace(":", "");
    }

    public static String getRecordDir(BpiInfo info) {
        // The record folder sits under the Video folder, named by the station camera's mac without
        // colons.
        return ensureDir(ActivityStack.dataPath + "Video" + File.separator + getCaptureDeviceName(info) + File.separator);
    }

    /**
     * The uid under which a station's camera on a channel keeps its frame: the station's uid and
     * the channel.
     */
    public static String getStationChannelUid(BpiInfo info, int channel) {
        // The key is the station's mac, "_", and the channel; a null info gives "_" plus the
        // channel.
        return (info == null ? "" : info.getStation_mac()) + "_" + channel;
    }

    public static boolean isDeviceAvailable(BpiInfo info) {
        return info != null && info.getIsConnected();
    }

    public static boolean isSupportedUid(CharSequence uid) {
        // Surrounding whitespace is trimmed before the format check, so a pasted uid with a
        // trailing space still passes.
        return uid != null && isUidFormat(uid.toString().trim());
    }

    public static boolean isDoorbellUid(CharSequence uid) {
        return uid != null && uidType(uid.toString().trim()) == 'D';
    }

    public static boolean isR5CameraUid(CharSequence uid) {
        return uid != null && uidType(uid.toString().trim()) == 'R';
    }

    public static boolean isSpotlightUid(CharSequence uid) {
        return uid != null && uidType(uid.toString().trim()) == 'P';
    }

    public static boolean isSupportCustomAI(Camera camera) {
        return hasFeature(camera, "customai");
    }

    /**
     * After a device answer the pan/tilt controls follow what the camera can do; the screens
     * read the product info again.
     */
    public static void refreshAllPtzButtonEnable(Camera camera) {
        if (camera != null) {
            Logger2.debug(TAG, "ptz " + hasFeature(camera, "ptz") + " zoom " + hasFeature(camera, "zoom"));
        }
    }

    public static void showMessageHelp(Activity activity) {
        openWebPage(activity, buildH5Url("help/messages"), false);
    }

    public static boolean isCameraConnected(Camera camera) {
        // A positive SDK handle means logged in; isCameraNotReady is its exact negation, so a null
        // camera counts as not ready.
        return camera != null && camera.getHandlerNO() > 0;
    }

    public static boolean isCameraNotReady(Camera camera) {
        return !isCameraConnected(camera);
    }

    /**
     * The cloud zone the account belongs to, for the requests and pages that follow.
     */
    public static void saveZone(EFosCloudZone zone) {
        // UrlBuilder is switched before the account, so pages built right afterwards use the new
        // zone even when there is no account.
        UrlBuilder.setZone(zone);
        Account account = Account.getInstance();
        if (account != null) {
            account.setZone(zone);
        }
    }

    /**
     * A new video file of the camera, without extension.
     */
    public static String getDownloadPath(Camera camera) {
        // getVideoPath creates the camera's Video folder; the returned name has no extension,
        // which the caller adds.
        return getVideoPath(camera) + generateFileName();
    }

    public static boolean isVoiceAssistantEnabled() {
        return ActivityStack.alexaSwitchOn || ActivityStack.googleSwitchOn;
    }

    /**
     * The phone's auto-rotate is off.
     */
    public static boolean isOrientationLocked() {
        // ACCELEROMETER_ROTATION 0 means auto-rotate is off; when the setting is missing the
        // default 1 makes the answer false.
        return Settings.System.getInt(ZendevoApplication.getInstance().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 1) == 0;
    }

    public static boolean isFullDuplexDoorbell(Camera camera) {
        return hasFeature(camera, "fullduplexdoorbell");
    }

    public static boolean isSupportSwipePtz(ProductAllInfo info) {
        return hasFeature(info, "swipeptz");
    }

    public static boolean isSupportNightLamp(Camera camera) {
        return hasFeature(camera, "nightlamp");
    }

    public static boolean isLimitedSettingDevice(Camera camera) {
        return hasFeature(camera, "limitedsetting");
    }

    public static boolean isSupportOpticalZoom(ProductAllInfo info) {
        return hasFeature(info, "opticalzoom");
    }

    public static boolean isSupportPanoramaZoom(ProductAllInfo info) {
        return hasFeature(info, "panoramazoom");
    }

    public static boolean isSupportNetworkAutoAdapt(Camera camera) {
        return hasFeature(camera, "networkautoadapt");
    }

    public static boolean isSupportWdr(Camera camera) {
        return hasFeature(camera, "wdr");
    }

    public static boolean isSupportHdr(Camera camera) {
        return hasFeature(camera, "hdr");
    }

    public static boolean isSupportFlip(Camera camera) {
        return hasFeature(camera, "flip");
    }

    public static boolean isSupportMirror(Camera camera) {
        return hasFeature(camera, "mirror");
    }

    public static boolean canQueryImageSetting(Camera camera) {
        return hasFeature(camera, "queryimagesetting");
    }

    public static boolean isSupportWebSpeedTest(Camera camera) {
        return hasFeature(camera, "webspeedtest");
    }

    public static boolean isSupportAutoAcceptCall(Camera camera) {
        return hasFeature(camera, "autoacceptcall");
    }

    public static boolean supportsLightningCtrl(Camera camera) {
        return hasFeature(camera, "lightningctrl");
    }

    public static boolean isLightningSeriesUid(String s) {
        return uidType(s) == 'N';
    }

    public static boolean isSupportExtendedSetting(Camera camera) {
        return hasFeature(camera, "extendedsetting");
    }

    public static boolean isSupportAudioSetting(Camera camera) {
        return hasFeature(camera, "audiosetting");
    }

    public static boolean isSupportVoiceAssistant(Camera camera) {
        return hasFeature(camera, "voiceassistant");
    }

    public static boolean isExcludedLightSettingUid(String s) {
        return uidHasFeature(s, "excludedlightsettinguid");
    }

    public static boolean isLightVisionUnsupported(Camera camera) {
        return hasFeature(camera, "lightvisionunsupported");
    }

    public static boolean isSupportDoorbellSettings(String s) {
        return uidType(s) == 'D';
    }

    public static boolean isSupportNvrAssociation(Camera camera) {
        return hasFeature(camera, "nvrassociation");
    }

    public static boolean isSupportPtzReset(ProductAllInfo info) {
        return hasFeature(info, "ptzreset");
    }

    public static boolean isSupportOsdTime(Camera camera) {
        return hasFeature(camera, "osdtime");
    }

    public static boolean isSupportOsdDevName(Camera camera) {
        return hasFeature(camera, "osddevname");
    }

    public static boolean isDropboxRestricted(Camera camera) {
        return hasFeature(camera, "dropboxrestricted");
    }

    public static boolean hasSdCard(Camera camera) {
        return hasFeature(camera, "sdcard");
    }

    public static boolean isSolarCamera(Camera camera) {
        return hasFeature(camera, "solar");
    }
}
