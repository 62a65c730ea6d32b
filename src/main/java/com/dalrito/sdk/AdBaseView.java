package com.dalrito.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import app.ads.AdLog;
import app.ads.DeferredAddRunnable;
import app.ads.DisplayUtil;
import app.ads.PositionRunnable;

/**
 * The base of the SDK's drawn ad views: an image (id 10200002) with the title beside it, the
 * source label in a footer, an "ad" badge next to the image, an optional call-to-action button
 * and a clear overlay on top that turns a tap into a click. render() lays them out per template.
 */
public abstract class AdBaseView extends RelativeLayout {
    public static final int IMAGE_ID = 10200002;

    public int adWidth;
    public int adHeight;
    public AdInfo adData;
    public ImageView imageView;
    public TextView ctaView;
    public View footerView;
    public View overlayView;
    public View badgeView;

    public AdBaseView(Context context) {
        super(context);
    }

    public abstract void render(Bundle bundle, AdInfo adInfo);

    public boolean isDownloadAd() {
        return adData != null && adData.isDownloadAd();
    }

    /**
     * Adds the ad's image with the given params; the picture is fetched on a worker thread.
     * ratio ("w:h") is kept as the view's content description for templates that read it.
     */
    public void bindImage(AdInfo adInfo, RelativeLayout.LayoutParams params, String ratio) {
        adData = adInfo;
        imageView = new ImageView(getContext());
        imageView.setId(IMAGE_ID);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.LTGRAY);
        imageView.setContentDescription(ratio);
        post(new DeferredAddRunnable(this, imageView, params));
        final String url = adInfo != null ? adInfo.imageUrl : null;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final ImageView target = imageView;
        ThreadExecutors.getWorkerPool().execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    target.post(() -> target.setImageBitmap(bitmap));
                }
            } catch (Throwable e) {
                AdLog.warn("ad image not loaded: " + e);
            }
        });
    }

    /** Creates the button (hidden until a template shows it), footer, badge and overlay. */
    public void setupViews() {
        Context context = getContext();
        ctaView = new TextView(context);
        ctaView.setVisibility(View.GONE);

        TextView badge = new TextView(context);
        badge.setText("广告");
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(0x66000000);
        int pad = DisplayUtil.dp2px(2);
        badge.setPadding(pad, 0, pad, 0);
        badgeView = badge;
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(-2, -2);
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        addView(badgeView, badgeParams);

        overlayView = new View(context);
        overlayView.setOnClickListener(v -> onAdClick());
        addView(overlayView, new RelativeLayout.LayoutParams(-1, -1));
    }

    /** Lays the view out again and places the badge next to the image once that is done. */
    public void refreshLayout() {
        requestLayout();
        invalidate();
        post(new PositionRunnable(this));
    }

    /** The source label at the bottom, with a margin in dp and a text size in sp. */
    public void addSourceLabel(int marginDp, int textSizeSp) {
        TextView label = new TextView(getContext());
        String source = adData != null ? adData.source : null;
        label.setText(TextUtils.isEmpty(source) ? "广告" : source);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        label.setTextColor(Color.GRAY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.RIGHT_OF, IMAGE_ID);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, IMAGE_ID);
        int margin = DisplayUtil.dp2px(marginDp);
        params.setMargins(margin, 0, margin, 0);
        footerView = label;
        post(new DeferredAddRunnable(this, label, params));
    }

    /** The ad's title beside the image, in the given text size (sp) and line count. */
    public void addTitleView(AdInfo adInfo, int textSizeSp, int maxLines) {
        TextView title = new TextView(getContext());
        title.setText(adInfo != null ? adInfo.title : null);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        title.setTextColor(Color.BLACK);
        title.setMaxLines(maxLines);
        title.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(RelativeLayout.RIGHT_OF, IMAGE_ID);
        params.addRule(RelativeLayout.ALIGN_TOP, IMAGE_ID);
        params.setMargins(DisplayUtil.dp2px(4), 0, DisplayUtil.dp2px(4), 0);
        post(new DeferredAddRunnable(this, title, params));
    }

    /** Called after a deferred child was added; keeps the overlay and badge on top. */
    public void onChildAdded(View child) {
        if (overlayView != null && child != overlayView) {
            overlayView.bringToFront();
        }
        if (badgeView != null) {
            badgeView.bringToFront();
        }
    }

    /** A tap on the ad: reported as a click, and the ad's URL opened (or its app downloaded). */
    public void onAdClick() {
        if (adData == null) {
            return;
        }
        HashMap extra = new HashMap();
        extra.put("shakes", adData.getShakeReporter().count);
        if (adData.reporter == null) {
            new DefaultReporter().attach(adData);
        }
        adData.reporter.report(adData, "click", extra);
        if (isDownloadAd()) {
            ApkDownloader.start(getContext(), adData.getAdUrl(), adData.title, adData.getSessionId());
        } else if (!TextUtils.isEmpty(adData.getAdUrl())) {
            try {
                getContext().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse(adData.getAdUrl())).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Throwable e) {
                AdLog.warn("no app to open the ad url: " + e);
            }
        }
    }
}
