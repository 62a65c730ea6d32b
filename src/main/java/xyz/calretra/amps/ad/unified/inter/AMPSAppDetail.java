package xyz.calretra.amps.ad.unified.inter;

/**
 * The app facts a download ad must show before the download.
 */
public interface AMPSAppDetail {
    String getAppPrivacyPolicy();

    String getAppPermissionInfo();

    String getAppDeveloper();

    String getAppName();

    String getAppVersion();

    String getAppDescription();

    String getAppSize();
}
