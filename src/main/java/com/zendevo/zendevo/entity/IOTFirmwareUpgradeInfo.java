/*
 * Carries the state of one IoT device firmware upgrade: the device and product ids, the current
 * and offered versions with a description, and whether the firmware can upgrade itself and whether
 * the user has switched that on. It also holds a timeout in seconds, the upgrade mode and the id
 * of the task. Every field is set and read through plain accessors with no checks, so fields are
 * null, false or 0 until set.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A firmware upgrade of an IoT device: versions, notes, auto-upgrade switches and its task.
 */
public class IOTFirmwareUpgradeInfo implements Serializable {
    private String mode;
    private String deviceId;
    private String productId;
    private String firmwareDescription;
    private String version;
    /**
     * There are two separate flags: this one says whether the firmware supports automatic upgrade,
     * and the next holds the user's own switch. Both stay false until set.
     */
    private boolean firmwareSupportAutoUpgrade;
    private boolean userAutoUpgradeSwitch;
    private String currentVersion;
    /**
     * A count of seconds, which is 0 when it has never been set.
     */
    private int timeoutSeconds;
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

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setFirmwareDescription(String firmwareDescription) {
        this.firmwareDescription = firmwareDescription;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFirmwareSupportAutoUpgrade(boolean firmwareSupportAutoUpgrade) {
        this.firmwareSupportAutoUpgrade = firmwareSupportAutoUpgrade;
    }

    public void setUserAutoUpgradeSwitch(boolean userAutoUpgradeSwitch) {
        this.userAutoUpgradeSwitch = userAutoUpgradeSwitch;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
