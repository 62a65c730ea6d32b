package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.ivyiot.IvySmart.R;

/**
 * Explains, while a camera is being added, which Wi-Fi it can join (2.4 GHz only).
 */
public class AddDeviceAboutWifiDialog extends AlertDialog {

    public AddDeviceAboutWifiDialog(Context context, int theme) {
        super(context, theme);
        setMessage(context.getString(R.string.add_device_wifi_config_4g_tip));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
