package com.sy.adsdk.core;

/**
 * What the compliance line of a download ad shows: app name, version, developer, filing number,
 * and the pages behind "功能", "权限" and "隐私".
 */
public final class ComplianceInfo {
    public final String privacyUrl;
    public final String permissionUrl;
    public final String appVersion;
    public final String developerName;
    public final String companyName;
    public final String filingNumber;
    public final String appName;
    public final String functionUrl;

    public ComplianceInfo(String privacyUrl, String permissionUrl, String appVersion, String developer,
                          String companyName, String filingNumber) {
        this(privacyUrl, permissionUrl, appVersion, developer, companyName, filingNumber, "", "");
    }

    public ComplianceInfo(String privacyUrl, String permissionUrl, String appVersion, String developer,
                          String companyName, String filingNumber, String appName, String functionUrl) {
        this.privacyUrl = nn(privacyUrl);
        this.permissionUrl = nn(permissionUrl);
        this.appVersion = nn(appVersion);
        this.developerName = nn(developer);
        this.companyName = nn(companyName);
        this.filingNumber = nn(filingNumber);
        this.appName = nn(appName);
        this.functionUrl = nn(functionUrl);
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }
}
