package config;

/**
 * What the in-app ad player tells the hosts it loads from: the device's HTTP user agent and the
 * player's version.
 */
public final class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();
    private static final String VERSION = "1.0.0";

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "Dalvik/2.1.0 (Linux; Android)" : agent;
    }

    public String getVersion() {
        return VERSION;
    }
}
