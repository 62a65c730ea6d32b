/*
 * Counts down a VipDialog's auto-dismiss time. Each tick rewrites the positive button as its label
 * plus the remaining whole seconds, and the finish dismisses the dialog if it is still showing.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import java.util.Locale;

import timer.CountdownTimer;

class DialogCountdownTimer extends CountdownTimer {
    final VipDialog dialog;
     final String label;

    DialogCountdownTimer(VipDialog dialog,  long millis) {
        super(millis);
        this.dialog = dialog;
        // The label is captured once, so the button text must already be set when the timer is
        // created. VipDialog creates it in show(), after the constructor set that text.
        label = dialog.positiveButton.getText().toString();
    }

    @Override
    public void onTick( long millisUntilFinished) {
        if (dialog.positiveButton != null) {
            float seconds = millisUntilFinished / 1000.0F;
            // Seconds are rounded up, so 2300 ms left shows label(3) and any leftover fraction
            // counts as a full second.
            String text = String.format(Locale.CHINA, "%s(%d)", label, (int) Math.ceil(seconds));
            dialog.positiveButton.setText(text);
        }
    }

    @Override
    public void onFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
