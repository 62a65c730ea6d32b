package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.ivyiot.IvySmart.R;

/**
 * The live view's suggestion to try the cloud service, shown at most every 30 days to accounts
 * whose cameras have none.
 */
public class LiveCloudServiceDialog extends AlertDialog {

    public LiveCloudServiceDialog(Context context, int theme) {
        super(context, theme);
        setTitle(R.string.s_cloud_service);
        setMessage(context.getString(R.string.live_cloud_service_tip));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
