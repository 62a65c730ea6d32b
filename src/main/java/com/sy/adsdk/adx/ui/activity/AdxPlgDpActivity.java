package com.sy.adsdk.adx.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.DeeplinkHelper;

/**
 * An invisible trampoline screen that opens an ad's deeplink (extras "dp_url", "pkg_name",
 * "get_info_key") from an activity context and closes itself.
 */
public final class AdxPlgDpActivity extends Activity {
    public DeeplinkHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            helper = new DeeplinkHelper(this);
            helper.openDeeplink();
        } catch (Throwable t) {
            AdLog.logException(t);
            finish();
        }
    }
}
