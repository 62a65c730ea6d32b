/*
 * Made only through Builder and fixed after build; the privacy answers are never null, because a
 * missing one is replaced by the base AMPSPrivacyConfig.
 */
package xyz.calretra.amps.init;

import xyz.calretra.amps.config.AMPSPrivacyConfig;

/**
 * The SDK's init settings: the app id and name given by the host app, and its privacy answers.
 */
public class AMPSInitConfig {
    private final String appId;
    private final String appName;
    private final AMPSPrivacyConfig privacyConfig;

    private AMPSInitConfig(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        // A plain AMPSPrivacyConfig answers no to phone state, personalisation and app list, and
        // yes to shake ads.
        this.privacyConfig = builder.privacyConfig != null ? builder.privacyConfig : new AMPSPrivacyConfig();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public AMPSPrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private AMPSPrivacyConfig privacyConfig;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Passing null is allowed and leads to the default answers.
         */
        public Builder setAMPSPrivacyConfig(AMPSPrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public AMPSInitConfig build() {
            return new AMPSInitConfig(this);
        }
    }
}
