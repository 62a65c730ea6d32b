package com.sy.adsdk.core;

import org.json.JSONObject;

/**
 * The slot an ad was served for, as the ad carries it: its JSON (with "slot_ext" switches) and
 * the package name the slot's deeplinks are opened on behalf of.
 */
public final class SlotInfo {
    public final JSONObject json;
    public final String slotPkgName;

    public SlotInfo(JSONObject json) {
        this.json = json;
        this.slotPkgName = json.optString("pkg_name");
    }
}
