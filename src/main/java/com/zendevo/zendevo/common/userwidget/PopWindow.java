package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-line message strip shown just under a view (usually the navigation bar) that hides itself
 * after a few seconds. Each screen keeps one and reuses it: a new message replaces the shown one.
 */
public class PopWindow extends PopupWindow {
    private static final long SHOW_TIME_MS = 3000;

    private final TextView tvMessage;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            dismissPopup();
        }
    };

    public PopWindow(Context context) {
        super(context);
        tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextColor(Color.WHITE);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tvMessage.setPadding(pad, pad, pad, pad);
        tvMessage.setBackgroundColor(Color.parseColor("#E6FF7043"));
        setContentView(tvMessage);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /** Shows the string resource under the anchor; nothing happens for an anchor that is gone. */
    public void showMessage(View anchor, int messageId) {
        if (anchor == null || !anchor.isAttachedToWindow()) {
            return;
        }
        tvMessage.setText(messageId);
        handler.removeCallbacks(hideTask);
        if (isShowing()) {
            update();
        } else {
            showAsDropDown(anchor);
        }
        handler.postDelayed(hideTask, SHOW_TIME_MS);
    }

    public void dismissPopup() {
        handler.removeCallbacks(hideTask);
        if (isShowing()) {
            dismiss();
        }
    }
}
