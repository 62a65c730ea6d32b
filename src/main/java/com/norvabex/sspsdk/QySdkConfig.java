/*
 * Carries the host app's init settings as values fixed at construction: the app id and name, the
 * debug flag and the QyCustomMade device facts, which the getters return unchanged.
 */
package com.norvabex.sspsdk;

/**
 * The SDK's init settings from the host app. The custom-made device facts are required.
 */
public class QySdkConfig {
    private final String appId;
    private final String appName;
    private final boolean debug;
    private final QyCustomMade qyCustomMade;

    public QySdkConfig(String appId, String appName, boolean debug, QyCustomMade qyCustomMade) {
        this.appId = appId;
        this.appName = appName;
        this.debug = debug;
        this.qyCustomMade = qyCustomMade;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebug() {
        return debug;
    }

    public QyCustomMade getQyCustomMade() {
        return qyCustomMade;
    }
}
