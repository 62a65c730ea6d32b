package timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can pause and resume: onTick with the time left every
 * 200 ms, then onFinish.
 */
public abstract class CountdownTimer {
    private static final long INTERVAL = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long duration;
    private long left;
    private long endAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            left = Math.max(0, endAt - SystemClock.elapsedRealtime());
            if (left <= 0) {
                running = false;
                left = duration;
                onFinish();
                return;
            }
            onTick(left);
            handler.postDelayed(this, Math.min(INTERVAL, left));
        }
    };

    protected CountdownTimer(long durationMillis) {
        this.duration = durationMillis;
        this.left = durationMillis;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Starts from the full duration; a paused timer goes on from the time it had left.
     */
    public synchronized void start() {
        resume();
    }

    public synchronized void pause() {
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            left = Math.max(0, endAt - SystemClock.elapsedRealtime());
        }
    }

    /**
     * Goes on from where pause stopped.
     */
    public synchronized void resume() {
        if (running) {
            return;
        }
        running = true;
        endAt = SystemClock.elapsedRealtime() + left;
        handler.post(tick);
    }

    public synchronized void cancel() {
        running = false;
        left = duration;
        handler.removeCallbacks(tick);
    }
}
