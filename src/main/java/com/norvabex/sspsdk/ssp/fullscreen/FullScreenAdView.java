/*
 * Builds and runs the full-screen ad view: icon, app name, download button, optional swipe or
 * shake interaction area, title, badge, developer info, close and volume icons around a main
 * creative. Callers must run bind first, which stores the ad, slot, listeners and config, then
 * setMainCreative, which sets the creative view and aspect ratio, then buildViews, which adds the
 * children and picks a layout strategy from the config and ratio. onAdShown starts the optional
 * close countdown, release cancels it, and configuration changes reapply the chosen layout. Every
 * dispatched touch is reported to the listener, and close-icon taps are routed by the configured
 * threshold.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import ad.model.AdConfig;
import ad.model.AdItem;
import ad.util.AppContext;
import common.ViewUtils;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.constant.DownloadType;
import com.norvabex.sspsdk.component.button.AdBadgeView;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.component.interaction.InteractionView;
import com.norvabex.sspsdk.component.interaction.LandscapeShakeInteractionView;
import com.norvabex.sspsdk.component.interaction.LandscapeSwipeInteractionView;
import com.norvabex.sspsdk.component.interaction.ShakeInteractionView;
import com.norvabex.sspsdk.component.interaction.SwipeInteractionView;
import com.norvabex.sspsdk.component.webview.WebViewHelper;
import com.norvabex.sspsdk.internal.callback.AdClickListener;
import com.norvabex.sspsdk.internal.base.BaseAdLayout;
import com.norvabex.sspsdk.util.DisplayUtils;
import helper.ApkDownloadHandler;
import timer.CountdownTimer;

/**
 * The full screen instance view for holding the views.
 */
class FullScreenAdView extends BaseAdLayout implements View.OnTouchListener {
    /**
     * The same gradient serves as the background of the gradient view and of the portrait
     * interaction area.
     */
    private static final int GRADIENT_BG = R.drawable.qy_gradient_black_100_to_0_bg;

    /**
     * An 8dp margin converted once at construction and handed to whichever layout strategy
     * buildViews picks.
     */
    protected final int smallMargin;
    /**
     * The default square size for the close icon, which also always sizes the volume icon.
     */
    protected final int closeIconSize;
    protected FullScreenAdListener adListener;
    protected QyAdSlot adSlot;
    /**
     * Set by bind and read throughout buildViews, so bind must come first.
     */
    protected AdItem adInfo;

    /**
     * Video view for the main creative / Image view for the main creative.
     */
    protected View mainCreativeView;
    protected TextView titleView;
    protected ConstraintLayout backgroundLayout;
    protected DownloadButtonView downloadButton;

    /**
     * Used to modify the video title's visibility on play or completion.
     */
    protected boolean titleHidden = false;

    /**
     * Whether the video has been played.
     */
    protected boolean videoStarted = false;

    /**
     * The video region aspect ratio of the main creative.
     */
    protected volatile float aspectRatio = 9f / 16; // Default value 9/16.
    /**
     * Created on the first onAdShown that has a positive countdown, reused by later calls, and
     * cancelled and cleared by release.
     */
    private CountdownTimer countdownTimer;
    /**
     * Copied from the ad in bind; it decides the interaction mode, close icon size, layout
     * strategy, countdown and close threshold.
     */
    private AdConfig creativeConfig;
    /**
     * The creative in the ad interactive region, might a swipe, might be a shake.
     */
    protected InteractionView interactionView;
    /**
     * Stays null until the end of buildViews, so layout requests that arrive earlier do nothing.
     */
    private LayoutStrategy layoutStrategy;
    /**
     * A value of -1 or any non-positive value means no countdown; bind replaces it with the
     * config's triggerCount.
     */
    private int countdownSeconds = -1;
    /**
     * The close threshold of the close icon.
     */
    private int closeThreshold = 100;
    /**
     * May be null; every use checks it first.
     */
    private AdClickListener adClickListener;

    public FullScreenAdView(Context context) {
        this(context, null);
    }

    public FullScreenAdView(Context context, AttributeSet attrs) {
        super(context, null);

        smallMargin = DisplayUtils.dp2px(context, 8);
        closeIconSize = DisplayUtils.dp2px(context, 24);
    }

    /**
     * A new ConstraintSet is made on each call and handed to the strategy along with the new
     * configuration.
     */
    static void applyLayout(FullScreenAdView adView, Configuration newConfig) {
        if (adView.layoutStrategy != null) {
            ConstraintSet set = new ConstraintSet();
            adView.layoutStrategy.applyLayout(set, newConfig, adView);
        }
    }

    /**
     * Stops the countdown timer.
     */
    @Override
    protected void stopCountdown() {
        // Does nothing if no countdown timer was ever created.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Starts the close countdown and notifies the listener.
     */
    @Override
    protected void onAdShown() {
        // Becomes focusable and takes focus so that key events are dispatched to this view.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        if (countdownSeconds > 0) {
            if (countdownTimer == null) {
                // Seconds are turned into milliseconds as a long, e.g. 5 gives 5000; the long
                // literal keeps large counts from overflowing int.
                CountdownTimer timer = new CloseCountdownTimer(this, countdownSeconds * 1000L);

                synchronized (timer) {
                    timer.start();
                }
                countdownTimer = timer;
            } else {
                // A later show restarts the existing timer instead of creating a second one.
                countdownTimer.start();
            }
        }

        // The listener is told of the show whether or not a countdown started; it must have been
        // set by bind.
        adListener.onAdShow();
    }

    /**
     * Children are added back to front, so later ones draw on top of the main creative; each gets
     * an id that the layout strategy uses to place it.
     */
    void buildViews() {
        Context context = getContext();

        backgroundLayout = new ConstraintLayout(context);
        backgroundLayout.setId(R.id.qy_full_screen_background);
        backgroundLayout.setBackgroundColor(Color.WHITE);
        addView(backgroundLayout);

        // mainCreativeView must already be set by setMainCreative, because ViewGroup rejects a
        // null child.
        addView(mainCreativeView);

        View gradientView = new View(context);
        gradientView.setId(R.id.qy_full_screen_gradient);
        gradientView.setBackgroundResource(GRADIENT_BG);
        gradientView.setVisibility(GONE);
        addView(gradientView);

        QYNiceImageView appIconView = new QYNiceImageView(context);
        appIconView.setId(R.id.qy_full_screen_app_icon);
        appIconView.setCornerRadius(12, 1, ContextCompat.getColor(context, R.color.qy_text_color_white_60alpha));
        appIconView.loadUrl(adInfo.getAppIcon());
        addView(appIconView);

        TextView appNameView = new TextView(context);
        appNameView.setId(R.id.qy_full_screen_app_name);
        appNameView.setTextColor(Color.BLACK);
        appNameView.setTypeface(null, Typeface.BOLD);
        appNameView.setSingleLine();
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        appNameView.setGravity(Gravity.CENTER);
        appNameView.setEllipsize(TextUtils.TruncateAt.END);
        appNameView.setText(adInfo.getAppName());
        appNameView.setIncludeFontPadding(false);
        addView(appNameView);

        // The button is built with the application context from AppContext rather than this view's
        // context.
        downloadButton = new DownloadButtonView(AppContext.getContext());
        downloadButton.setId(R.id.qy_full_screen_ad_button);
        // Ads that carry app info get a fixed download label; the others use the ad's own button
        // title.
        downloadButton.setButtonText(adInfo.hasAppInfo() ? "立即下载" : adInfo.getButtonTitle());
        downloadButton.setTextColor(Color.WHITE);
        downloadButton.setProgressTextColor(Color.WHITE);
        downloadButton.setTypeface(null, Typeface.BOLD);
        downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        downloadButton.setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.qy_button_color_green_new));
        downloadButton.setProgressColor(
                ContextCompat.getColor(getContext(), R.color.qy_text_color_black_15alpha));
        downloadButton.setCornerRadius(DisplayUtils.dp2px(getContext(), 6));
        downloadButton.setHeight(DisplayUtils.dp2px(getContext(), 36));

        // Only the direct-download click type gets an APK handler, fed by the click-through URL
        // and the material's apkName; other types leave the button without one.
        if (DownloadType.DIRECT_DOWNLOAD.equals(adInfo.getClickThroughType())) {
            ApkDownloadHandler adDownloader =
                    new ApkDownloadHandler(downloadButton);
            adDownloader
                    .setApkInfo(adInfo.getClickThroughUrl(), adInfo.getMaterial().optString("apkName"));
            downloadButton.setDownloadHandler(adDownloader);
        }

        addView(downloadButton);

        // Stays empty when the display mode is neither 1 nor 2, and in that case no interaction
        // view is created.
        String actionTitlePrefix = "";

        // Mode 2 is swipe; a ratio above 1 (wider than tall) picks the landscape variant, and the
        // casts that follow require both variants to be SwipeInteractionView instances.
        if (creativeConfig.getDisplayMode() == 2) {
            if (aspectRatio > 1) {
                interactionView = new LandscapeSwipeInteractionView(getContext(), null, 0);
            } else {
                interactionView = new SwipeInteractionView(getContext(), null, 0);
            }

            ((SwipeInteractionView) interactionView).setTouchWindow(creativeConfig.touchWindowSeconds);
            ((SwipeInteractionView) interactionView).setAutoCloseTime(creativeConfig.autoCloseSeconds);
            interactionView.startInteraction();
            actionTitlePrefix = "扭动/点击";
        } else if (creativeConfig.getDisplayMode() == 1) {
            if (aspectRatio > 1) {
                interactionView = new LandscapeShakeInteractionView(getContext(), null, 0);

            } else {
                interactionView = new ShakeInteractionView(getContext(), null, 0);
            }
            ((ShakeInteractionView) interactionView).setTimeout(0);
            ((ShakeInteractionView) interactionView).setShakeParams(
                    creativeConfig.shakeSpeed, creativeConfig.shakeAngle, creativeConfig.shakeCount);
            interactionView.startInteraction();
            actionTitlePrefix = "摇动/点击";
        }

        if (interactionView != null) {
            // In landscape the prefix is joined to the material's creativeTitle, falling back to
            // the button title; in portrait the area gets the gradient and a title with a fixed
            // fallback text.
            if (aspectRatio > 1) {
                interactionView.setActionText(actionTitlePrefix
                        + adInfo.getMaterial()
                        .optString("creativeTitle", adInfo.getButtonTitle()));
            } else {
                interactionView.setBackgroundResource(GRADIENT_BG);
                interactionView.setTitle(adInfo.getMaterial()
                        .optString("creativeTitle", "跳转详情页或第三方应用"));
            }
            interactionView.setId(R.id.qy_full_screen_action);
            // Taps on the action area go to ActionClickListener, which is given this view.
            interactionView.setOnActionClickListener(new ActionClickListener(this));
            addView(interactionView);
        }

        // The title comes from the material's title field; the video subclass makes it invisible
        // once playback starts.
        titleView = new TextView(context);
        titleView.setId(R.id.qy_full_screen_ad_title);
        titleView.setText(adInfo.getMaterial().optString("title"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        titleView.setIncludeFontPadding(false);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.qy_text_color_black_65alpha));
        addView(titleView);

        AdBadgeView badgeView = new AdBadgeView(context);
        badgeView.setId(R.id.qy_full_screen_ad_badge);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        badgeView.setDspInfo(
                adInfo.needDspIcon(),
                adInfo.getDspName(),
                adInfo.getDspIcon()
        );
        badgeView.setShadowLayer(4, 0, 0, 0x6601050D);
        // The badge stays visible unless the material sets needAdBadge to false; a missing key
        // counts as true.
        if (!adInfo.getMaterial().optBoolean("needAdBadge", true)) {
            badgeView.setVisibility(GONE);
        }
        addView(badgeView);

        TextView appDeveloperView = new TextView(context);
        appDeveloperView.setId(R.id.qy_card_app_developer_info);
        // Developer info shows only when the ad has app info and bindDeveloperInfo reports
        // success; otherwise the view is GONE but still added, so its id stays in the hierarchy.
        if (adInfo.hasAppInfo() &&
                WebViewHelper.bindDeveloperInfo(context, adInfo.getAppInfo(), appDeveloperView)) {
            appDeveloperView.setTextColor(getResources()
                    .getColor(R.color.qy_text_color_white_60alpha));
            appDeveloperView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        } else {
            appDeveloperView.setVisibility(GONE);
        }

        addView(appDeveloperView);

        ImageView closeIconView = new ImageView(context);
        closeIconView.setId(R.id.qy_full_screen_ad_close_icon);
        closeIconView.setImageResource(R.drawable.qy_ic_close_36_icon);
        closeIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Close touches go to onTouch below, where the close threshold decides how they are
        // handled.
        closeIconView.setOnTouchListener(this);

        // The configured click size, when present, overrides the default square size.
        int width = closeIconSize;
        int height;
        // The configured values are used as raw pixels, e.g. {60, 40} gives a 60x40 icon; a null
        // array or one with fewer than two entries gives a closeIconSize square.
        if (creativeConfig != null && creativeConfig.clickPixelSize != null
                && creativeConfig.clickPixelSize.length >= 2) {
            width = creativeConfig.clickPixelSize[0];
            height = creativeConfig.clickPixelSize[1];
        } else {
            height = width;
        }

        addView(closeIconView, new ViewGroup.LayoutParams(width, height));


        ImageView volumeIconView = new ImageView(context);
        volumeIconView.setId(R.id.qy_full_screen_ad_video_volume);
        volumeIconView.setImageResource(R.drawable.qy_ic_volume_off_with_bg);
        volumeIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        volumeIconView.setOnTouchListener(this);
        // Hidden here; the video subclass shows it when playback starts.
        volumeIconView.setVisibility(GONE);
        addView(volumeIconView, new ViewGroup.LayoutParams(closeIconSize, closeIconSize));

        // A closeTapTimes of 0 always means the portrait strategy; otherwise the ratio decides,
        // e.g. 9/16 = 0.5625 gives the orientation strategy and 16/9 gives the full-screen one.
        if (creativeConfig.closeTapTimes == 0) {
            layoutStrategy = new PortraitLayoutApplier(this, smallMargin);
        } else {
            // When the aspect < 1, we uses orientation applier
            if (aspectRatio < 1) {
                layoutStrategy = new OrientationLayoutApplier(this, smallMargin);
            } else {
                // Aspect ratio == 1 or > 1, we uses full screen applier.
                layoutStrategy = new FullScreenLayoutApplier(this, smallMargin);
            }
        }

        // The layout is applied once right away with the current configuration; later changes come
        // through onConfigurationChanged.
        Configuration newConfig = getResources().getConfiguration();
        if (layoutStrategy != null) {
            ConstraintSet set = new ConstraintSet();
            layoutStrategy.applyLayout(set, newConfig, this);
        }

        // The listener hears about the views only after every child and its constraints exist.
        adListener.onViewsBuilt(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event is reported before normal dispatch, so the listener also sees touches that
        // children consume.
        adListener.recordTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Must run before setMainCreative, which in the video subclass reads adSlot, and before
     * buildViews; the config's triggerCount and sampleRate replace the countdown and threshold
     * defaults.
     */
    void bind(AdItem adInfo,
              QyAdSlot adSlot,
              FullScreenAdListener listener,
              AdClickListener adLoadListener) {
        setLayoutParams(
                new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT));

        this.adInfo = adInfo;
        this.adListener = listener;
        this.adSlot = adSlot;
        creativeConfig = adInfo.getConfig();
        countdownSeconds = creativeConfig.triggerCount;
        closeThreshold = creativeConfig.sampleRate;
        adClickListener = adLoadListener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Posted to the message queue so the layout is reapplied on the UI thread after this
        // change has been handled, using the captured configuration.
        post(() -> applyLayout(FullScreenAdView.this, newConfig));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN does anything, but every event is consumed because true is returned.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }

        // With the default threshold of 100, or after an earlier click, a close tap always reaches
        // adClickListener with 1; below 100 a point that ViewUtils.isInsideArea accepts goes there
        // too, and any other point is passed to adListener.onClick.
        if (v.getId() == R.id.qy_full_screen_ad_close_icon) {
            // Below the threshold, a tap on the close icon may be treated as an ad click.
            if (closeThreshold < 100 && !adListener.hasClicked()) {
                if (ViewUtils.isInsideArea(v, event.getX(), event.getY(), closeThreshold)) {
                    if (adClickListener != null) {
                        adClickListener.onResult(1);
                    }
                } else {
                    adListener.onClick(v);
                }
            } else if (adClickListener != null) {
                adClickListener.onResult(1);
            }
        }

        // Touches on views other than the close icon, such as the volume icon in this class, are
        // consumed and ignored.
        return true;
    }

    AdConfig getCreativeConfig() {
        return creativeConfig;
    }

    /**
     * Clearing the field means a later onAdShown would build a fresh timer; the listener is
     * released after the timer.
     */
    void release() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        adListener.release();
    }

    /**
     * Set the main creative's view as well as the width/height ratio
     *
     * @param imageView  the image view for image creative.
     * @param ratio      width / height
     */
    void setMainCreative(ImageView imageView, float ratio) {
        // The image is cropped to fill its bounds, and the ratio is stored for buildViews to pick
        // landscape variants and the layout strategy.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        aspectRatio = ratio;

        mainCreativeView = imageView;
        mainCreativeView.setId(R.id.qy_full_screen_main_creative);
    }
}
