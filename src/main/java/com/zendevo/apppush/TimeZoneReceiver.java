package com.zendevo.apppush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notes a change of the phone's time zone (ACTION_TIMEZONE_CHANGED); the playback screens then
 * reload their time line once.
 */
public class TimeZoneReceiver extends BroadcastReceiver {
    /** Set when the time zone changed; the screen that handles it clears it. */
    public static volatile boolean TIMEZONECHANGE;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
            TIMEZONECHANGE = true;
        }
    }
}
