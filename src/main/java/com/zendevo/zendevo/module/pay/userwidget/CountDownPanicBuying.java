/*
 * Runs a countdown once a second on the view's own message queue through post and postDelayed.
 * running gates every tick, and started makes onStart fire once per startCountDown. Each tick
 * shows the value, finishes at zero, and otherwise decrements and posts itself again. Detaching
 * removes the pending tick and attaching queues it again, so the count pauses while detached and
 * keeps its value.
 */
package com.zendevo.zendevo.module.pay.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The countdown of a limited-time offer: the time left as HH:MM:SS above a bar of how much of the
 * offer's time is left. The listener hears when the count starts and when it reaches zero.
 */
public class CountDownPanicBuying extends LinearLayout {

    public interface OnFinishListener {
        void onStart();

        void onFinish();
    }

    private final TextView timeText;
    private final ProgressBar progressBar;
    private OnFinishListener listener;
    /**
     * The seconds still to show, never negative. A tick displays it before decrementing it.
     */
    private int remainingSeconds;
    /**
     * At least 1, so the bar's max is never zero.
     */
    private int totalSeconds;
    private boolean running;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (!started) {
                started = true;
                if (listener != null) {
                    listener.onStart();
                }
            }
            show();
            // startCountDown(2, 10) shows 2 at once, shows 1 after one second, then after two
            // seconds shows 0 and calls onFinish.
            if (remainingSeconds <= 0) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            remainingSeconds--;
            postDelayed(this, 1000);
        }
    };

    public CountDownPanicBuying(Context context) {
        this(context, null);
    }

    public CountDownPanicBuying(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        timeText = new TextView(context);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(timeText);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    /** Counts down from remainingSeconds; the bar spans totalSeconds. */
    public void startCountDown(int remainingSeconds, int totalSeconds) {
        // Removing a pending tick first keeps a restart from running two chains, which would count
        // down twice per second.
        removeCallbacks(tick);
        // A negative start becomes 0, so the first tick calls onStart and then onFinish straight
        // away.
        this.remainingSeconds = Math.max(0, remainingSeconds);
        this.totalSeconds = Math.max(1, totalSeconds);
        progressBar.setMax(this.totalSeconds);
        running = true;
        // Cleared so onStart fires again for each new countdown.
        started = false;
        show();
        post(tick);
    }

    public void pause() {
        running = false;
        removeCallbacks(tick);
    }

    /**
     * reset leaves totalSeconds and the listener as they are, and startCountDown sets totalSeconds
     * again.
     */
    public void reset() {
        pause();
        remainingSeconds = 0;
        started = false;
        timeText.setText("");
        progressBar.setProgress(0);
    }

    public boolean isRunning() {
        return running;
    }

    private void show() {
        int hours = remainingSeconds / 3600;
        // 3725 seconds gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, shown as 01:02:05. Hours
        // are not capped, so 90000 seconds shows 25:00:00.
        int minutes = remainingSeconds / 60 % 60;
        int seconds = remainingSeconds % 60;
        timeText.setText(String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds));
        // Progress is clamped to the max, so a remaining time above totalSeconds shows a full bar.
        progressBar.setProgress(Math.min(remainingSeconds, totalSeconds));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A started count waits a full second after reattach, because its current value was
        // already shown and decremented. A count not yet started ticks at once.
        if (running) {
            removeCallbacks(tick);
            postDelayed(tick, started ? 1000 : 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // running stays true here, so onAttachedToWindow can resume the count.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
