package location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * The location service that Wi-Fi scanning needs: checks it and opens the settings pages.
 */
public class LocationHelper {

    private static boolean isEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * With the permission granted, the location service must be on too: its settings open when
     * it is off.
     */
    public static void ensureEnabled(Activity activity) {
        if (!isEnabled(activity)) {
            openLocationSettings(activity);
        }
    }

    public static void openLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * The app's own settings page, where a denied permission can be granted.
     */
    public static void openPermissionSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
