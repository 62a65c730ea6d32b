package com.sy.adsdk.core;

import org.json.JSONObject;

/**
 * What a download ad must show about its app: name, icon, version, developer and company, the
 * privacy, permission and function pages, and the filing number.
 */
public final class AdComplianceInfo {
    private final JSONObject app;

    public AdComplianceInfo(JSONObject app) {
        this.app = app;
    }

    public String getAppName() {
        return app.optString("app_name");
    }

    public String getAppIcon() {
        return app.optString("icon_url");
    }

    public String getAppVersion() {
        return app.optString("version");
    }

    public String getDeveloper() {
        return app.optString("developer");
    }

    public String getCompanyName() {
        return app.optString("company", app.optString("developer"));
    }

    public String getPrivacyUrl() {
        return app.optString("privacy_url");
    }

    public String getPermissionUrl() {
        return app.optString("permission_url");
    }

    public String getFunctionUrl() {
        return app.optString("function_url");
    }

    public String getRecordNumber() {
        return app.optString("record_number");
    }
}
