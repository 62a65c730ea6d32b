package fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * The phone's fingerprint sensor: whether it exists and has fingerprints, for the fingerprint
 * unlock switch.
 */
public class FingerprintHelper {
    private final FingerprintManager manager;
    private final FingerprintCallbacks.ErrorListener errorListener;

    public FingerprintHelper(Context context, FingerprintCallbacks.ErrorListener errorListener) {
        this.manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        this.errorListener = errorListener;
    }

    /**
     * The phone has a fingerprint sensor.
     */
    public boolean isAvailable() {
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            if (errorListener != null) {
                errorListener.onError(e);
            }
            return false;
        }
    }

    /**
     * At least one fingerprint is enrolled.
     */
    public boolean isFingerprintRegistered() {
        try {
            return isAvailable() && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            if (errorListener != null) {
                errorListener.onError(e);
            }
            return false;
        }
    }
}
