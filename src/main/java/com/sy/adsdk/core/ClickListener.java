package com.sy.adsdk.core;

import com.sy.adsdk.adx.ui.view.AdxPlgClickButton;

/**
 * Keeps a click button's label in step with what its click started: a started download shows
 * as waiting until the download broadcasts take over.
 */
public final class ClickListener implements AdClickHandler.Listener {
    public final AdxPlgClickButton button;
    public final AdItem item;

    public ClickListener(AdxPlgClickButton button, AdItem item) {
        this.button = button;
        this.item = item;
    }

    @Override
    public void onClickAction(AdItem clicked, int action) {
        if (action == AdClickHandler.ACTION_DOWNLOAD && clicked == item) {
            button.setDownloadText(DownloadTask.STATUS_WAITING);
        }
    }
}
