package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.ivyiot.IvySmart.R;

import prefs.AppSettings;

/**
 * Tells the user in live view that the camera's cloud service has expired or expires soon. Closing
 * it sets the camera's "closed" flag for that state (the keys the live screen checks), so the tip
 * stays away until the service state changes.
 */
public class ExpiredTipDialog extends AlertDialog {
    /** The keys of the live screen's per-camera close flags. */
    private static final String CLOSED_EXPIRED = "close_service_expired_";
    private static final String CLOSED_EXPIRES = "close_service_expires_";

    public ExpiredTipDialog(final Context context, int theme, CloudServiceExpiredInfo info, final Camera camera) {
        super(context, theme);
        int leftDays = (int) info.getLeftDays();
        final boolean expired = EExpiredRule.ZERO.value() > leftDays;
        setTitle(expired ? R.string.expired : R.string.s_expiring_soon);
        if (!expired) {
            setMessage(context.getString(R.string.expired_tip_days_left, camera.getDeviceName(), leftDays));
        } else {
            setMessage(camera.getDeviceName());
        }
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            new AppSettings(context).setFlagByKey((expired ? CLOSED_EXPIRED : CLOSED_EXPIRES) + camera.getMacAddr(), true);
            dismiss();
        });
    }
}
