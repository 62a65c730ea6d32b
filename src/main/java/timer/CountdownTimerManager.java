package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * The countdown after which a low-power camera's live view lets the camera sleep again. While
 * enabled it ticks once a second; the listener hears the start, each second and the end.
 */
public class CountdownTimerManager {
    /** How long a low-power camera streams before the sleep countdown ends. */
    private static final long DURATION_SECONDS = 180;
    private static volatile CountdownTimerManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownListener listener;
    private boolean enabled;
    private boolean paused;
    private long left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!enabled || paused) {
                return;
            }
            left--;
            CountdownListener l = listener;
            if (l != null) {
                l.onTick(left);
                l.onProgress(DURATION_SECONDS, left);
            }
            if (left <= 0) {
                enabled = false;
                if (l != null) {
                    l.onFinish(false);
                }
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public static CountdownTimerManager getInstance() {
        if (instance == null) {
            synchronized (CountdownTimerManager.class) {
                if (instance == null) {
                    instance = new CountdownTimerManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the countdown for this listener.
     */
    public synchronized void start(CountdownListener listener) {
        this.listener = listener;
        setEnabled(true);
    }

    /**
     * On: the countdown starts over; off: it stops.
     */
    public synchronized void setEnabled(boolean on) {
        handler.removeCallbacks(tick);
        enabled = on;
        if (on) {
            paused = false;
            left = DURATION_SECONDS;
            if (listener != null) {
                listener.onStart();
            }
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * The user's answer to the countdown: true keeps the camera awake (the countdown stops and
     * the listener hears it continues), false lets the camera sleep.
     */
    public synchronized void setPaused(boolean keepAwake) {
        this.paused = keepAwake;
        handler.removeCallbacks(tick);
        if (enabled) {
            enabled = false;
            if (listener != null) {
                listener.onFinish(keepAwake);
            }
        }
    }

    /**
     * The device reported (true) that it is asleep already: the countdown ends early.
     */
    public synchronized void setSleepTimeout(boolean timedOut) {
        if (timedOut && enabled) {
            enabled = false;
            handler.removeCallbacks(tick);
            if (listener != null) {
                listener.onFinish(false);
            }
        }
    }
}
