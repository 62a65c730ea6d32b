package com.norvabex.sspsdk.ssp.taskpage;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvabex.sspsdk.app.ads.report.ReportType;
import com.norvabex.sspsdk.internal.callback.AdClickListener;

import ad.tracking.AdReporter;

/**
 * One task of the task page: the ad's title, the task's progress text and its button. The first
 * time the row is fully on screen its ad's impression is reported; a tap on the button hands
 * the task to the click listener.
 */
class TaskAdItemView extends LinearLayout {
    private final TextView titleView;
    private final TextView progressView;
    private final TextView buttonView;
    private TaskItem task;
    private boolean exposed;
    private boolean impressionSent;
    private AdClickListener clickListener;

    TaskAdItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine();
        texts.addView(titleView);
        progressView = new TextView(context);
        progressView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        progressView.setTextColor(Color.GRAY);
        texts.addView(progressView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttonView = new TextView(context);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        buttonView.setTextColor(Color.WHITE);
        buttonView.setBackgroundColor(0xFFFF5A36);
        buttonView.setPadding(padding, padding / 2, padding, padding / 2);
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && task != null) {
                    clickListener.onResult(task);
                }
            }
        });
        addView(buttonView);
    }

    void setTask(TaskItem task) {
        if (this.task != task) {
            impressionSent = false;
        }
        this.task = task;
        refresh();
        if (exposed) {
            sendImpression();
        }
    }

    void setOnTaskClickListener(AdClickListener listener) {
        this.clickListener = listener;
    }

    /** Whether the row is fully on screen now. */
    void setExposed(boolean exposed) {
        this.exposed = exposed;
        if (exposed) {
            sendImpression();
        }
    }

    void updateState(TaskItem.TaskState state) {
        if (task != null) {
            task.updateState(state);
        }
        refresh();
    }

    void refresh() {
        if (task == null) {
            return;
        }
        titleView.setText(task.getAdTitle());
        progressView.setText(task.getProgressText());
        buttonView.setText(task.getButtonText());
    }

    private void sendImpression() {
        if (task != null && !impressionSent) {
            impressionSent = true;
            AdReporter.getInstance().send(ReportType.IMPRESSION, task.getAdInfo(), null);
        }
    }
}
