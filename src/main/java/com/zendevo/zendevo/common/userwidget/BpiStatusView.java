/*
 * Builds its own view tree in code: a frame area holding the picture with a play icon centred on
 * it, then a bar with the name and status texts and two buttons. The status line is assembled from
 * three text pieces (online state, Wi-Fi and battery). Each setter replaces its own piece and then
 * rebuilds the whole line, so the setters can be called in any order. Click handling is attached
 * through separate setters, and the channel number is only stored for callers.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.basestation.BpiInfo;

/**
 * One camera channel of a base station in the device list: its last frame with a play button on
 * it, its name, Wi-Fi signal and battery, and buttons for cloud playback and more settings.
 */
public class BpiStatusView extends LinearLayout {

    /** A click on one of the channel's buttons. */
    public interface OnActionListener {
        void onAction();
    }

    private final ImageView ivFrame;
    private final ImageView ivPlay;
    private final TextView tvName;
    private final TextView tvStatus;
    private final Button btnPlayback;
    private final Button btnMore;
    /**
     * Stored and returned unchanged; nothing inside the view reads it.
     */
    private int channelCount;
    /**
     * These start empty so that showStatus skips any piece that has not been set yet.
     */
    private String signalText = "";
    private String batteryText = "";
    private String onlineText = "";

    public BpiStatusView(Context context) {
        this(context, null);
    }

    public BpiStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BpiStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        FrameLayout frameBox = new FrameLayout(context);
        ivFrame = new ImageView(context);
        ivFrame.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivFrame.setBackgroundColor(Color.BLACK);
        // A fixed height of 180 dp; at density 3.0 this is 540 px.
        int frameHeight = (int) (180 * context.getResources().getDisplayMetrics().density);
        frameBox.addView(ivFrame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, frameHeight));
        ivPlay = new ImageView(context);
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        frameBox.addView(ivPlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(frameBox);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tvName = new TextView(context);
        tvStatus = new TextView(context);
        tvStatus.setTextColor(Color.GRAY);
        texts.addView(tvName);
        texts.addView(tvStatus);
        // Weight 1 lets the texts take the free width and pushes both buttons to the right end.
        bar.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        btnPlayback = new Button(context);
        btnPlayback.setText("\u25B6\u25B6");
        btnMore = new Button(context);
        btnMore.setText("\u22EF");
        bar.addView(btnPlayback);
        bar.addView(btnMore);
        addView(bar);
    }

    /** The view the channel's last frame is drawn into. */
    public ImageView getFrame() {
        return ivFrame;
    }

    /** The channel's number on its base station. */
    public void setChannelCount(int channel) {
        channelCount = channel;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void updateBpiInfo(BpiInfo bpiInfo, Context context, int checkType) {
        // Only an isOnline() value of 1 counts as online. Any other value shows "offline" and
        // hides the play icon. The context and checkType arguments are not read.
        onlineText = bpiInfo.isOnline() == 1 ? "" : "offline";
        ivPlay.setVisibility(bpiInfo.isOnline() == 1 ? VISIBLE : GONE);
        showStatus();
    }

    public void setBpiname(String name) {
        tvName.setText(name);
    }

    /** Wi-Fi level 0–4 (or as the station reports it). */
    public void setSignal(int level) {
        // For example, 3 gives "Wi-Fi 3". Any negative value drops this piece from the status
        // line.
        signalText = level < 0 ? "" : "Wi-Fi " + level; // -1: cleared
        showStatus();
    }

    /** Battery step 0–4, as the station reports it. */
    public void setBattery(BatteryInfo battery) {
        // A null battery or a negative level drops this piece. For example, level 2 gives "Battery
        // 2".
        batteryText = battery == null || battery.getLevel() < 0 ? "" : "Battery " + battery.getLevel();
        showStatus();
    }

    /**
     * Joins the pieces in the order online, signal, battery, skipping empty ones. For example,
     * offline with level 2 and no battery gives "offline  Wi-Fi 2". When all pieces are empty the
     * text is empty.
     */
    private void showStatus() {
        StringBuilder text = new StringBuilder(onlineText);
        for (String part : new String[]{signalText, batteryText}) {
            if (!part.isEmpty()) {
                // The two-space separator is added only once text already exists, so the line
                // never starts with spaces.
                text.append(text.length() > 0 ? "  " : "").append(part);
            }
        }
        tvStatus.setText(text);
    }

    /** Cloud playback is offered for this channel. */
    public void setCloudBuySelected(boolean selected) {
        // This changes only the selected state that drawable state lists react to; clicks are
        // unaffected.
        btnPlayback.setSelected(selected);
    }

    public void setOnPlyClickListener(final OnActionListener listener) {
        // The same listener goes on the icon and the frame, so tapping anywhere on the picture
        // plays.
        ivPlay.setOnClickListener(v -> listener.onAction());
        ivFrame.setOnClickListener(v -> listener.onAction());
    }

    public void setOnPlaybackClickListener(final OnActionListener listener) {
        btnPlayback.setOnClickListener(v -> listener.onAction());
    }

    public void setOnMoreSettingClickListener(final OnActionListener listener) {
        btnMore.setOnClickListener(v -> listener.onAction());
    }

    public void setFrameClickable(boolean clickable) {
        // The listener stays attached but stops firing, so clicks can be turned back on without
        // registering it again.
        ivFrame.setClickable(clickable);
        ivFrame.setEnabled(clickable);
    }

    public void setPalyButtonClickable(boolean clickable) {
        // setEnabled(false) keeps clicks blocked even if a later setOnPlyClickListener makes the
        // icon clickable again through setOnClickListener.
        ivPlay.setClickable(clickable);
        ivPlay.setEnabled(clickable);
    }
}
