/*
 * Drives the task page's countdown text with Android's CountDownTimer, showing the remaining time
 * as HH:MM:SS plus a suffix. On finish it sets bit 0 of the activity's stateFlags and calls
 * finishCountdown, unless that bit is already set.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.os.CountDownTimer;
import android.widget.TextView;

import common.ViewUtils;

class TaskCountdownTimer extends CountDownTimer {
    final QyTaskPageActivity activity;

    TaskCountdownTimer(QyTaskPageActivity activity,  long millisInFuture,  long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // TaskListCallback also sets bit 0 after ending the countdown itself, and in that case
        // this timer does not call finishCountdown again.
        if ((activity.stateFlags & 0b01) == 0) {
            activity.stateFlags = activity.stateFlags | 0b01;
            activity.finishCountdown();
        }

    }

    @Override
    public void onTick(long millis) {
        TextView countdownView = activity.countdownView;
        // For example, 3725000 ms is 3725 s: 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
        // Hours above 99 print in full without padding.
        long totalSeconds = millis / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        // Formats the remaining time as HH:MM:SS
        StringBuilder builder = new StringBuilder(8);
        if (hours < 10L) {
            builder.append('0');
        }
        builder.append(hours);
        builder.append(':');
        if (minutes < 10L) {
            builder.append('0');
        }
        builder.append(minutes);
        builder.append(':');
        if (seconds < 10L) {
            builder.append('0');
        }
        countdownView.setText(String.format("%s 后结束", builder.append(seconds).toString()));
    }
}
