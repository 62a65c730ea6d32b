/*
 * Maps each camera chip type to the stream labels its live view offers, with one fixed label array
 * per constant set once by the constructor.
 */
package com.zendevo.zendevo.entity;

import android.content.Context;

/**
 * The stream choices of the live view per camera chip, listed by stream index (0 is the main,
 * highest stream).
 */
public enum EDefinitionItem {
    NORMAL("1080P", "720P", "VGA"),
    LOWEST("HD", "SD", "LD"),
    LOWPOWER("1080P", "720P"),
    IVY_R3_2("1080P", "720P"),
    R4("2K", "720P"),
    R5("2K", "720P"),
    MSTAR_313E("1080P", "720P"),
    MSTAR_400W("2.5K", "720P"),
    Mstar_337DE_300W("2K", "720P"),
    Mstar_337DE_400W("2.5K", "720P"),
    Mstar_337DE_500W("3K", "720P"),
    Mstar_30KD_500W("3K", "720P"),
    SSC338Q_800W("4K", "720P"),
    Mstar_337DE_300W_NEW("2K", "720P"),
    Mstar_337DE_400W_NEW("2.5K", "720P"),
    Mstar_337DE_500W_NEW("3K", "720P"),
    Mstar_377D_500W_NEW("3K", "720P"),
    Mstar_378DE_800W("4K", "720P"),
    Mstar_378DE_800W_NEW("4K", "720P");

    private final String[] items;

    EDefinitionItem(String... items) {
        this.items = items;
    }

    /**
     * Returns a clone, so a caller that sorts or edits the array cannot change what other screens
     * see; R4, for example, yields a fresh {"2K", "720P"} on every call.
     */
    public String[] getResolutionItem(Context context) {
        return items.clone();
    }
}
