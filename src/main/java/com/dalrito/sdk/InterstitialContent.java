/*
 * Builds the interstitial's views in its constructor: a white, full-size vertical card holding up
 * to three centered text lines, with a close button laid over its top-right corner. Taps on the
 * card and on the close button go to the interactionListener from the base class, which is read at
 * the moment of the tap.
 */
package com.dalrito.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.DisplayUtil;

/**
 * The interstitial's drawn content: the ad's source label, title and description on a white card,
 * with a close button in the top right corner. A tap on the card is a click.
 */
public class InterstitialContent extends InterstitialView {
    public final AdInfo adInfo;

    public InterstitialContent(Activity activity, AdInfo adInfo, int height) {
        super(activity);
        this.adInfo = adInfo;
        setBackgroundColor(Color.WHITE);
        // The given height is a minimum height; the content can still grow taller.
        setMinimumHeight(height);

        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        // One 16 dp padding value is used for the card, and half of it for the close button's top
        // and bottom.
        int pad = DisplayUtil.dp2px(16);
        card.setPadding(pad, pad, pad, pad);
        // With a null ad, all three lines are skipped and the card is empty but still clickable.
        addText(card, adInfo != null ? adInfo.source : null, 12, Color.GRAY);
        addText(card, adInfo != null ? adInfo.title : null, 20, Color.BLACK);
        addText(card, adInfo != null ? adInfo.description : null, 14, Color.DKGRAY);
        // The listener is read at tap time, so one set after construction is used, and a tap after
        // release() does nothing.
        card.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClick();
            }
        });
        // -1 is MATCH_PARENT, so the card fills the view and any tap outside the close button is a
        // click.
        addView(card, new FrameLayout.LayoutParams(-1, -1));

        // Added after the card, so it is drawn on top and receives taps in its corner before the
        // card does.
        TextView close = new TextView(activity);
        close.setText("\u00d7");
        close.setTextSize(22);
        close.setTextColor(Color.DKGRAY);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        close.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClose();
            }
        });
        // -2 is WRAP_CONTENT, so the button takes only the size of its text and padding.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.TOP | Gravity.END;
        addView(close, lp);
    }

    private static void addText(LinearLayout parent, String text, int sizeSp, int color) {
        // Null or empty text adds no view, so the card shows only the lines that exist.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        parent.addView(view);
    }
}
