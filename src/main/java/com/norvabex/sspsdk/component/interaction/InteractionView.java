package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The action area of a full-screen ad: an icon, a title and an action line. A tap on it, or
 * the gesture of the subclass (swipe, shake), counts as a click on the ad.
 */
public abstract class InteractionView extends LinearLayout {

    /** Told when the user acted on the area. */
    public interface OnActionClickListener {
        void onActionClick(View view);
    }

    protected final ImageView iconView;
    protected final TextView titleView;
    protected final TextView actionView;
    private OnActionClickListener actionClickListener;
    private boolean triggered;

    public InteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        addView(iconView);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
        actionView = new TextView(context);
        actionView.setTextColor(Color.WHITE);
        actionView.setGravity(Gravity.CENTER);
        addView(actionView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trigger();
            }
        });
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.actionClickListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setActionText(String text) {
        actionView.setText(text);
    }

    public void setTitleSize(float sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setSubtitleSize(float sp) {
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setIconSize(int width, int height) {
        LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        params.width = width;
        params.height = height;
        iconView.setLayoutParams(params);
    }

    /** Starts listening for the gesture. */
    public void startInteraction() {
        triggered = false;
    }

    /** Stops listening; also done when the view leaves the window. */
    public void stopInteraction() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopInteraction();
    }

    /** The gesture or tap happened: the listener hears of it once per start. */
    protected void trigger() {
        if (triggered) {
            return;
        }
        triggered = true;
        stopInteraction();
        if (actionClickListener != null) {
            actionClickListener.onActionClick(this);
        }
    }
}
