package com.norvabex.sspsdk.constant;

import java.util.Locale;

/**
 * Where on an ad the user clicked; sent with each click report.
 */
public enum ClickArea {
    GRAPHIC,
    BUTTON,
    APP_BUTTON,
    DOWNLOAD_BUTTON,
    PLAYER,
    WEB_VIEW,
    CLOSE,
    REWARD_DIALOG,
    EXIT_DIALOG_CREATIVE,
    INTERACTIVE,
    INTERACTIVE_GRAPHIC,
    PANEL_DRAG,
    SHAKE,
    SLIDE,
    TWIST;

    /** The name the area is reported under. */
    public String getValue() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** A click that only closes or moves the ad's own panels: reported, but opens nothing. */
    public boolean isReportOnly() {
        return this == CLOSE || this == PANEL_DRAG;
    }
}
