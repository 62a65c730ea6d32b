/*
 * Holds one int level, zero by default, read and written with no range check.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A camera's face recognition level.
 */
public class DeviceFaceSetting implements Serializable {
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
