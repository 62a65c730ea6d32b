package ad.tracking;

import android.os.Build;

import java.io.File;

/**
 * The device's risk level sent with a reward verify: "2" on a rooted device (an su binary on
 * the path), "1" on an emulator, "0" otherwise. Worked out once.
 */
public class RiskChecker {
    private static final RiskChecker INSTANCE = new RiskChecker();
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    private String riskLevel;

    public static RiskChecker getInstance() {
        return INSTANCE;
    }

    public synchronized String getRiskLevel() {
        if (riskLevel == null) {
            riskLevel = isRooted() ? "2" : isEmulator() ? "1" : "0";
        }
        return riskLevel;
    }

    private static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmulator() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || fingerprint.contains("robolectric") || model.contains("Emulator")
                || model.contains("Android SDK built for");
    }
}
