package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spreading rings shown while searching for a device, for a set time.
 */
public class WaveView extends BluetoothWaveView {

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /** How long the rings keep spreading after start, in milliseconds. */
    public void setmTvTime(long time) {
        timerDuration = time;
    }

    public void start() {
        start2();
    }
}
