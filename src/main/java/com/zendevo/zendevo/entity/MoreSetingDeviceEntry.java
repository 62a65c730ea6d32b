package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * An entry of a device's "more" menu: its title (string resource), whether it is switched on, its
 * icon (theme attribute) and the badge number shown beside it.
 */
public class MoreSetingDeviceEntry implements Serializable {
    private final int tv_name;
    private boolean check;
    private final int iconAttr;
    private final int badge;

    public MoreSetingDeviceEntry(int tv_name, boolean check, int iconAttr) {
        this(tv_name, check, iconAttr, 0);
    }

    public MoreSetingDeviceEntry(int tv_name, boolean check, int iconAttr, int badge) {
        this.tv_name = tv_name;
        this.check = check;
        this.iconAttr = iconAttr;
        this.badge = badge;
    }

    public int getTv_name() {
        return tv_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getIconAttr() {
        return iconAttr;
    }

    public int getBadge() {
        return badge;
    }
}
