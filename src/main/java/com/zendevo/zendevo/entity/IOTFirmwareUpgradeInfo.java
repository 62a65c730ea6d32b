package com.zendevo.zendevo.entity;

import java.util.List;

public class IOTFirmwareUpgradeInfo {
    private String mode;
    private String deviceId;
    private String productId;
    private String firmwareDescription;
    private String version;
    private boolean firmwareSupportAutoUpgrade;
    private boolean userAutoUpgradeSwitch;
    private String currentVersion;
    private List timeoutSeconds;
    private String taskId;

    public String getMode() {
        return mode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public String getFirmwareDescription() {
        return firmwareDescription;
    }

    public String getVersion() {
        return version;
    }

    public boolean isFirmwareSupportAutoUpgrade() {
        return firmwareSupportAutoUpgrade;
    }

    public boolean isUserAutoUpgradeSwitch() {
        return userAutoUpgradeSwitch;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public List getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public String getTaskId() {
        return taskId;
    }
}
