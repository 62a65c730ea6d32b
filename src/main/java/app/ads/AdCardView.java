/*
 * Renders a card ad in the SDK base view: an image sized from the requested width, then the title
 * and source label. For download ads it adds a DownloadBar below the image whose clicks call
 * onAdClick. It also routes the overlay's clicks through ForwardClickListener and brings the
 * overlay to the front, so it takes touches first. refreshLayout runs last, after every child has
 * been added.
 */
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrito.sdk.AdBaseView;
import com.dalrito.sdk.AdInfo;

/**
 * A card ad: the image on the left (60% of the width, 3:2), the title and source beside it and,
 * for download ads, a download bar under them. A tap anywhere on a download card works as a tap
 * on the bar.
 */
public class AdCardView extends AdBaseView {
    /**
     * Set only while rendering a download ad.
     */
    public DownloadBar downloadView;

    public AdCardView(Context context) {
        super(context);
    }

    @Override
    public void render(Bundle bundle, AdInfo adInfo) {
        adWidth = bundle.getInt("AD_WIDTH");
        adHeight = bundle.getInt("AD_HEIGHT");
        // AD_WIDTH is read as dp; 0 or a missing value falls back to the screen width in pixels.
        // For example, AD_WIDTH 300 at density 2 gives 600 px, an image 360 px wide and 240 px
        // tall.
        int width = adWidth > 0 ? DisplayUtil.dp2px(adWidth) : DisplayUtil.getScreenWidth();
        int imageWidth = width * 6 / 10;
        // Integer division truncates: a width of 355 gives an image width of 213 and a height of
        // 142.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth * 2 / 3);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bindImage(adInfo, imageParams, "3:2");
        setupViews();
        addTitleView(adInfo, 13, 2);
        addSourceLabel(4, 10);
        if (isDownloadAd()) {
            downloadView = new DownloadBar(getContext());
            downloadView.setOnClickListener(v -> onAdClick());
            RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(36));
            // Places the bar under the view with IMAGE_ID, full width, 36 dp tall and 6 dp below
            // it.
            barParams.addRule(RelativeLayout.BELOW, IMAGE_ID);
            barParams.setMargins(0, DisplayUtil.dp2px(6), 0, 0);
            addView(downloadView, barParams);
            overlayView.setOnClickListener(new ForwardClickListener(this));
            // The bar is added after the overlay, so without bringToFront the overlay would sit
            // beneath the bar in drawing and touch order.
            overlayView.bringToFront();
        }
        refreshLayout();
    }

    /** The bar under a download card's image, holding its download button. */
    public static class DownloadBar extends FrameLayout {
        private final TextView button;

        public DownloadBar(Context context) {
            super(context);
            button = new TextView(context);
            button.setText("立即下载");
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(0xFF1E88E5);
            button.setGravity(Gravity.CENTER);
            // A tap on the button is passed to the bar's performClick, so the listener set on the
            // bar in render handles taps on either.
            button.setOnClickListener(v -> performClick());
            addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

        public TextView getButton() {
            return button;
        }
    }
}
