package device;

import android.provider.Settings;

import com.zendevo.zendevo.ZendevoApplication;

/** Facts about the phone the app runs on. */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /** True when the phone's developer options are switched on. */
    public boolean isDevMode() {
        ZendevoApplication app = ZendevoApplication.getInstance();
        if (app == null) {
            return false;
        }
        return Settings.Global.getInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
    }
}
