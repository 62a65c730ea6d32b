/*
 * Shows an ad label and, on request, a logo fetched from the network as its left compound
 * drawable. setDspInfo sets the text at once, fetches the logo on the ThreadPool and posts it back
 * to the main thread. There a request counter drops any logo whose call is no longer the latest.
 */
package com.norvabex.sspsdk.component.button;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import thread.ThreadPool;

/**
 * The "广告" (ad) mark of an ad, with the ad network's (DSP's) name and, when the ad asks for
 * it, its logo in front.
 */
public class AdBadgeView extends AppCompatTextView {
    private static final String AD_TEXT = "广告";
    /**
     * Each setDspInfo call increments this; a download applies its logo only when the counter
     * still equals the value it captured.
     */
    private int iconRequest;

    public AdBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setSingleLine();
        setText(AD_TEXT);
    }

    /** needIcon 1 shows the logo at iconUrl; name, when given, comes before the mark. */
    public void setDspInfo(int needIcon, String name, final String iconUrl) {
        final int request = ++iconRequest;
        setText(TextUtils.isEmpty(name) ? AD_TEXT : name + " " + AD_TEXT);
        // Clears any earlier logo first, so a call without a usable icon leaves the text alone.
        setCompoundDrawables(null, null, null, null);
        // The prefix check admits both http and https URLs.
        if (needIcon != 1 || TextUtils.isEmpty(iconUrl) || !iconUrl.startsWith("http")) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(iconUrl);
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request != iconRequest) {
                            return;
                        }
                        Drawable icon = new BitmapDrawable(getResources(), bitmap);
                        // The logo is a square as tall as the text size, with a quarter of that
                        // size as the gap: a 40 px text size gives a 40×40 logo and 10 px of
                        // padding.
                        int size = (int) getTextSize();
                        icon.setBounds(0, 0, size, size);
                        setCompoundDrawables(icon, null, null, null);
                        setCompoundDrawablePadding(size / 4);
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
