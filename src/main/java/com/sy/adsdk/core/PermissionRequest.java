package com.sy.adsdk.core;

import java.util.Collections;
import java.util.List;

/**
 * A runtime permission the SDK asks for through AdPermissionActivity, with the text it shows.
 */
public enum PermissionRequest {
    NOTIFY(Collections.singletonList("android.permission.POST_NOTIFICATIONS"), "通知权限", "用于展示应用下载进度");

    public final List<String> permissions;
    public final String title;
    public final String description;

    PermissionRequest(List<String> permissions, String title, String description) {
        this.permissions = permissions;
        this.title = title;
        this.description = description;
    }
}
