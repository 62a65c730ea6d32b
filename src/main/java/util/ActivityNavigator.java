package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ThemeConfig;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import log.Logger2;

/**
 * Opens screens and sets up their windows. A screen's parameters travel as intent extras, one per
 * map entry, typed by the value.
 */
public class ActivityNavigator {
    private static final String TAG = "ActivityNavigator";

    public static void startActivity(Context from, Class<?> target, boolean finishCurrent) {
        startActivity(from, target, finishCurrent, null, false);
    }

    public static void startActivity(Context from, Class<?> target, boolean finishCurrent, Map<String, ?> params) {
        startActivity(from, target, finishCurrent, params, false);
    }

    public static void startActivity(Context from, Class<?> target, boolean finishCurrent, boolean slideIn) {
        startActivity(from, target, finishCurrent, null, slideIn);
    }

    /**
     * Opens target with params as extras; finishCurrent finishes the calling activity, slideIn
     * slides the new screen in from the right.
     */
    public static void startActivity(Context from, Class<?> target, boolean finishCurrent, Map<String, ?> params,
                                     boolean slideIn) {
        if (from == null || target == null) {
            Logger2.warn(TAG, "startActivity without context or target: " + target);
            return;
        }
        Intent intent = new Intent(from, target);
        if (params != null) {
            putExtras(intent, params);
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        if (from instanceof Activity) {
            Activity activity = (Activity) from;
            if (slideIn) {
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
            if (finishCurrent) {
                activity.finish();
            }
        }
    }

    /**
     * Each entry becomes one extra of the value's own type; null values are skipped.
     */
    public static void putExtras(Intent intent, Map<String, ?> params) {
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key == null || value == null) {
                continue;
            }
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Short) {
                intent.putExtra(key, (Short) value);
            } else if (value instanceof Byte) {
                intent.putExtra(key, (Byte) value);
            } else if (value instanceof Character) {
                intent.putExtra(key, (Character) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof CharSequence) {
                intent.putExtra(key, (CharSequence) value);
            } else {
                intent.putExtra(key, value.toString());
            }
        }
    }

    /**
     * Closes the screen.
     */
    public static void back(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Window of a screen: translucentStatusBar lets the content draw under a transparent status
     * bar, fullScreen hides the status bar. The status bar icons follow the theme style (dark
     * icons on the light style).
     */
    public static void configureActivity(Activity activity, boolean translucentStatusBar, boolean fullScreen) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (translucentStatusBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityStack.themeConfig.themeStyle == 0) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Whether the night bits of the configuration differ from rawUiMode (the bits the screen last
     * drew with). When the theme follows the system, the style is switched to match first.
     */
    public static boolean shouldApplyUiMode(Activity activity, int rawUiMode, boolean translucentStatusBar,
                                            boolean fullScreen) {
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (night == (rawUiMode & Configuration.UI_MODE_NIGHT_MASK)) {
            return false;
        }
        followSystemNightMode(night);
        configureActivity(activity, translucentStatusBar, fullScreen);
        return true;
    }

    /**
     * After a configuration change: when the theme follows the system and the night mode
     * changed the style, every open screen is rebuilt.
     */
    public static void applyConfigurationChange(Activity activity, Class<?> screen) {
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (followSystemNightMode(night)) {
            Logger2.debug(TAG, "night mode changed on " + screen.getSimpleName());
            for (Activity open : ActivityStack.activities) {
                if (open != null && !open.isFinishing() && !open.isDestroyed()) {
                    open.recreate();
                }
            }
        }
    }

    private static boolean followSystemNightMode(int nightBits) {
        ThemeConfig theme = ActivityStack.themeConfig;
        if (theme.appThemeMode != ThemeConfig.MODE_FOLLOW_SYSTEM) {
            return false;
        }
        int style = nightBits == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
        if (style == theme.themeStyle) {
            return false;
        }
        theme.themeStyle = style;
        theme.resetVariableColor();
        return true;
    }

    /**
     * Sets the window brightness: 0..1, or 0..255 as the system setting counts it; a negative
     * value goes back to the system brightness.
     */
    public static void setScreenBrightness(Activity activity, float brightness) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (brightness < 0) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = brightness > 1f ? Math.min(brightness, 255f) / 255f : brightness;
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The system brightness, 0..255.
     */
    public static int getScreenBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 125;
        }
    }

    /**
     * {@link Settings.System#SCREEN_BRIGHTNESS_MODE_AUTOMATIC} (1) or manual (0).
     */
    public static int getScreenBrightnessMode(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            return Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        }
    }

    /**
     * The phone's language is Chinese.
     */
    public static boolean isChinese() {
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /**
     * The account belongs to the mainland China cloud.
     */
    public static boolean isDomesticRegion() {
        Account account = Account.getInstance();
        return account != null && account.getZone() == EFosCloudZone.CN;
    }

    /**
     * Third-party ads may be shown: neither switched off by the server nor ad-free.
     */
    public static boolean canShowAd() {
        return !ActivityStack.banThirdPartyAd && !ActivityStack.adFreeMode;
    }
}
