/*
 * Shows a spinner with an optional message, then a result line that closes the dialog after
 * RESULT_SHOW_MS. All content is a rounded box built in code. reset returns it to spinner-only and
 * cancels any pending close, and both showLoading overloads start with reset. showResult swaps the
 * spinner for the result text, shows the dialog if it is hidden, and reschedules autoDismiss on
 * the main-thread handler, so a second result restarts the 1.5-second timer.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's "please wait" box: a spinner with an optional message while something runs, then the
 * result (success or failure text) for a moment before it closes by itself.
 */
public class LoadingDialog extends Dialog {
    private static final long RESULT_SHOW_MS = 1500;

    private final ProgressBar progressBar;
    private final TextView tvMessage;
    private final TextView tvResult;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Checks isShowing because the dialog may already have been closed by cancelling or by other
     * code before the delay ends.
     */
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The one flag controls both the back key and a tap outside the box.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        progressBar = new ProgressBar(context);
        box.addView(progressBar);
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setGravity(Gravity.CENTER);
        box.addView(tvMessage);
        tvResult = new TextView(context);
        tvResult.setTextColor(Color.WHITE);
        tvResult.setGravity(Gravity.CENTER);
        box.addView(tvResult);
        setContentView(box);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded box visible, not the default
            // dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        reset();
    }

    /** Back to the spinner with no text (before it is shown again). */
    public void reset() {
        // Cancels a pending auto-dismiss, so a reused dialog is not closed by the timer left from
        // an earlier result.
        handler.removeCallbacks(autoDismiss);
        progressBar.setVisibility(View.VISIBLE);
        tvMessage.setText("");
        tvMessage.setVisibility(View.GONE);
        tvResult.setVisibility(View.GONE);
    }

    public void showLoading() {
        reset();
    }

    public void showLoading(int messageId) {
        reset();
        // A message id of 0 means no message, so no resource lookup is made.
        if (messageId != 0) {
            setMessage(getContext().getString(messageId));
        }
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void showResult(boolean success, int messageId) {
        showResult(success, messageId == 0 ? "" : getContext().getString(messageId));
    }

    /** Shows the outcome in place of the spinner, then closes shortly after. */
    public void showResult(boolean success, String message) {
        progressBar.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
        tvResult.setText(message);
        // Failures show in a light red text, successes in white.
        tvResult.setTextColor(success ? Color.WHITE : Color.parseColor("#FFB3B3"));
        tvResult.setVisibility(View.VISIBLE);
        if (!isShowing()) {
            show();
        }
        // Removing before posting leaves at most one pending dismiss.
        handler.removeCallbacks(autoDismiss);
        handler.postDelayed(autoDismiss, RESULT_SHOW_MS);
    }
}
