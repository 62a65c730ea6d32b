package xyz.calretra.amps.config;

/**
 * What the SDK and its channels may use on the device. The app overrides the answers it decides.
 */
public class AMPSPrivacyConfig {

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isSupportPersonalized() {
        return false;
    }

    public boolean isCanUseAppList() {
        return false;
    }

    public boolean isCanUseShakeAd() {
        return true;
    }
}
