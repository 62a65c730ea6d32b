/*
 * Builds and lays out a reward ad card on a ConstraintLayout base. The constructor reads title,
 * rating score, download count, compliance text and click type from the AdItem, then creates the
 * icon, name and title views plus the optional developer-info, compliance, rating and
 * download-count views. bindLayout places those views with constraints chosen by the variation id
 * and the RewardLayout ordinal. On first use it creates the download button through
 * initDownloadButton, and in some layouts it adds a shake or twist sensor view with a label inside
 * that button. setTaskState rewrites the button label and title from AdConfig templates, but only
 * when closeTapTimes is 5, a value for which initDownloadButton never attaches an
 * ApkDownloadHandler. prepare and pauseEffects start and stop the sensor view, and sendClickEvent
 * turns a click on a given view into an AdEvent for the listener stored by setCardListener.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import log.Logger2;
import util.TextStyler;
import common.ViewUtils;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.component.interaction.QySharkView;
import com.norvabex.sspsdk.component.interaction.QyTwistView;
import com.norvabex.sspsdk.component.interaction.SensorInteractionView;
import com.norvabex.sspsdk.component.webview.WebViewHelper;
import com.norvabex.sspsdk.component.webview.WebViewUtils;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.constant.DownloadType;
import com.norvabex.sspsdk.constant.RewardLayout;
import com.norvabex.sspsdk.report.event.AdEvent;
import com.norvabex.sspsdk.util.DisplayUtils;
import helper.ApkDownloadHandler;
import effect.AnimUtils;
import gradient.GradientConfig;
import ad.model.AdConfig;
import ad.model.AdItem;
import rating.StarRatingBar;

/**
 * A reward ad card whose child views are all created once in the constructor. bindLayout only
 * chooses constraints for those same views, so one instance can be laid out again with different
 * params.
 */
class RewardCardView extends BaseRewardCardView {

    /**
     * Created only in the constructor's direct-download branch and null otherwise, so each layout
     * that places it first checks directDownload.
     */
    private TextView downloadCountsText;
    /**
     * Prefix for the sensor label. addSensorView sets it to a shake prompt in dialog mode or a
     * twist prompt in portrait mode.
     */
    String sensorHint = "";
    /**
     * Created on the first addSensorView call that finds it null and reused after that. prepare
     * starts it and pauseEffects stops it, and both skip the call while it is null.
     */
    SensorInteractionView sensorView;
    TextView sensorActionText;
    /**
     * Read by the layouts for sensor mode, shake and twist settings, the text style, the dialog
     * templates and closeTapTimes, which gates both initDownloadButton and setTaskState.
     */
    private final AdConfig adConfig;
    private final AdItem adItem;
    private final String apkName;
    /**
     * True for DEEPLINK and DIRECT_DOWNLOAD click types. It decides whether the rating bar and
     * download-count views exist, and so which ids the title and button chain to in every layout
     * that uses them.
     */
    private final boolean directDownload;
    private final String packageName;
    private final DownloadType clickType;
    /**
     * Formatted once from the item's random impression time and shown as the number before the
     * "人已下载" suffix.
     */
    private final String downloadCount;
    /**
     * Only compared against 5.0 in initScoreStars; every other score is shown as 4.5 stars.
     */
    private final float score;
    private QYNiceImageView iconView;
    private TextView nameText;
    private TextView titleText;
    /**
     * Not final. initDownloadButton replaces it with a fixed download label when developer info
     * exists, and setTaskState replaces it on each handled state.
     */
    private String buttonText;
    /**
     * Not final. setTaskState overwrites it together with the title view's text.
     */
    private String title;
    /**
     * Null when the compliance statement is empty. Layouts test this null to decide whether the
     * button chains down to the compliance line or to the next view.
     */
    private TextView complianceText;
    /**
     * Null when the item has no app info. Several layouts switch their bottom anchor, margins and
     * background on this null.
     */
    private TextView developerInfoView;
    /**
     * Set only through setCardListener and read by sendClickEvent.
     */
    private RewardBackgroundListener listener;
    private StarRatingBar ratingBar;

    /**
     * Read from the material before the init methods run; an empty value means complianceText is
     * never created.
     */
    private final String complianceStatement;

    /**
     * Fields are assigned before any init method runs because those methods read them.
     * initTitleText reads title, initComplianceText reads complianceStatement, initDownloadCounts
     * reads downloadCount and initScoreStars reads score.
     */
    public RewardCardView(Context context, AdItem adItem, AdConfig adConfig) {
        super(context, adConfig);
        this.adItem = adItem;
        this.title = adItem.getMaterial().optString("title");
        // Stored as already formatted text, so initDownloadCounts only appends a suffix to it.
        this.downloadCount = ViewUtils.formatCount(adItem.getRandomImpressionTime());
        this.score = adItem.getRatingScore();
        this.apkName = adItem.getMaterial().optString("apkName");
        // The click-through URL is kept as the package name that initDownloadButton passes to
        // ApkDownloadHandler.setApkInfo together with apkName.
        this.packageName = adItem.getClickThroughUrl();
        this.clickType = adItem.getClickThroughType();
        // Example: a DIRECT_DOWNLOAD item sets this true and later gets stars and a download
        // count; any click type other than the two listed leaves it false, and the title chains
        // straight to the button.
        this.directDownload = this.clickType == DownloadType.DEEPLINK || this.clickType == DownloadType.DIRECT_DOWNLOAD;
        this.buttonText = adItem.getButtonTitle();
        this.adConfig = adConfig;
        this.complianceStatement = adItem.getMaterial().optString("complianceStatement");

        // The developer view gets a fixed id here so layouts can constrain the button, the
        // compliance line and the card background to qy_card_app_developer_info before or after it
        // is added.
        if (adItem.hasAppInfo()) {
            developerInfoView = WebViewHelper.createDeveloperInfoView(context, adItem.getAppInfo());
            developerInfoView.setId(R.id.qy_card_app_developer_info);
        }
        // Runs before the layout exists, so the name, icon and title views are created detached
        // and each bindLayout branch gives them their own size and constraints.
        initNameText(adItem.getAppName());
        initIconImage(adItem.getAppIcon());
        initTitleText();
        // An empty statement leaves complianceText null, and each layout then chains the button
        // directly to the developer info or to the parent bottom.
        if (!TextUtils.isEmpty(complianceStatement)) {
            initComplianceText();
        }
        // Both views must exist before bindLayout, which adds them without creating them.
        if (this.directDownload) {
            initScoreStars();
            initDownloadCounts();
        }
    }

    // Builds a click event for the given view and hands it to the card's listener.
    static void sendClickEvent(RewardCardView cardView, ClickArea clickArea, View view) {
        // The stored listener must be a RewardDelegateListener. Any other type fails the cast, and a
        // listener never set fails with a NullPointerException.
        AdEvent event = new AdEvent.AdEventBuilder()
                .clickArea(clickArea)
                .view(view)
                .position(ViewUtils.getViewPosition(view))
                .build();
        ((RewardDelegateListener) cardView.listener).host.handleClick(event);
    }

    /**
     * 上滑滑动卡片
     *
     * @param withBottomMargin 背景底部是否留出间距
     */
    private void buildSlideLayout(boolean withBottomMargin) {
        // This rounded background is the anchor for the icon, name, title and guide animation
        // below. The card itself is made transparent, so only this 220dp panel is painted. The
        // panel is centred between the top and bottom of qy_card_view, and the optional 24dp
        // bottom margin moves that centre up by half of it, 12dp.
        View backgroundView = new View(getContext());
        backgroundView.setId(R.id.qy_card_background_view);
        backgroundView.setBackgroundResource(R.drawable.qy_bg_corner8_solid_white95);
        LayoutParams params =
                new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 220f));
        params.bottomToBottom = params.topToTop = R.id.qy_card_view;
        if (withBottomMargin) {
            params.bottomMargin = DisplayUtils.dpToPx(context, 24f);
        }
        addView(backgroundView, params);
        setBackgroundColor(Color.TRANSPARENT);

        // The 50dp icon sits 28dp below the panel top and is centred across it. Its bottom links
        // to the name, which links on to the title, so the three stack in that order.
        params = new LayoutParams(DisplayUtils.dpToPx(context, 50f), DisplayUtils.dpToPx(context, 50f));
        params.topToTop = R.id.qy_card_background_view;
        params.leftToLeft = R.id.qy_card_background_view;
        params.rightToRight = R.id.qy_card_background_view;
        params.bottomToTop = R.id.qy_card_name_text;
        params.topMargin = DisplayUtils.dpToPx(context, 28f);
        addView(iconView, params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftToLeft = R.id.qy_card_background_view;
        params.rightToRight = R.id.qy_card_background_view;
        params.matchConstraintMaxWidth = DisplayUtils.dpToPx(context, 220f);
        params.topToBottom = R.id.qy_card_icon_img;
        params.bottomToTop = R.id.qy_card_title_text;
        // Overrides the 16dp size from initNameText. The change stays on the shared view for any
        // later layout that does not set a size of its own.
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        addView(nameText, params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftToLeft = R.id.qy_card_background_view;
        params.rightToRight = R.id.qy_card_background_view;
        params.topToBottom = R.id.qy_card_name_text;
        params.matchConstraintMaxWidth = DisplayUtils.dpToPx(context, 220f);
        params.topMargin = DisplayUtils.dpToPx(context, 10f);
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_text_color_black_50alpha));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        addView(titleText, params);

        // The animation view gets an id so the guide text below can align to its left, right and
        // bottom edges.
        ImageView lgSlideLottie = new ImageView(context);
        lgSlideLottie.setId(R.id.qy_card_lg_lottie);
        lgSlideLottie.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // ImageDecoder exists from API 28. An animated resource decodes to an
        // AnimatedImageDrawable, which does not play until start is called. Older versions load
        // the resource as a plain image.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Drawable drawable =
                        ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.getResources(), R.drawable.qy_lg_slide));
                lgSlideLottie.setImageDrawable(drawable);
                if (drawable instanceof AnimatedImageDrawable) {
                    ((AnimatedImageDrawable) drawable).start();
                }
            } catch (Exception e) {
                // If decoding throws, the error is logged and the view falls back to the same
                // resource loaded the plain way, so the guide image still shows.
                Logger2.error("QyCardViewBase", "Failed to load animated WebP", e);
                lgSlideLottie.setImageResource(R.drawable.qy_lg_slide); // 兜底
            }
        } else {
            lgSlideLottie.setImageResource(R.drawable.qy_lg_slide);
        }

        // Width 0 stretches the 84dp strip between the panel's left and right edges, and it is
        // pinned to the panel bottom.
        params = new LayoutParams(0, DisplayUtils.dpToPx(context, 84f));
        params.leftToLeft = R.id.qy_card_background_view;
        params.rightToRight = R.id.qy_card_background_view;
        params.bottomToBottom = R.id.qy_card_background_view;
        addView(lgSlideLottie, params);

        TextView lgGuideText = new TextView(context);
        // buttonText is read once here. Later text changes from setTaskState do not reach this
        // label.
        lgGuideText.setText(String.format("上滑或点击%s", buttonText));
        lgGuideText.setTextColor(Color.WHITE);
        lgGuideText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        lgGuideText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // The guide text matches the animation's width and sits 18dp above its bottom, drawn over
        // the animation because it is added after it.
        params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.leftToLeft = R.id.qy_card_lg_lottie;
        params.rightToRight = R.id.qy_card_lg_lottie;
        params.bottomToBottom = R.id.qy_card_lg_lottie;
        params.bottomMargin = DisplayUtils.dpToPx(context, 18F);
        addView(lgGuideText, params);
    }

    /**
     * appName must be non-null, because length is called before any empty check.
     */
    private void initNameText(String appName) {
        nameText = new TextView(context);
        nameText.setId(R.id.qy_card_name_text);
        // Names longer than 8 characters are cut with no ellipsis. For example, a 10-character
        // name keeps only its first 8.
        if (appName.length() > 8) {
            appName = appName.substring(0, 8);
        }
        nameText.setText(appName);
        nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_text_color_black_90alpha));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Bold is faked on the paint rather than through a typeface, and some layouts set it again
        // after resizing.
        nameText.getPaint().setFakeBoldText(true);
        nameText.setSingleLine(true);
        // Hiding an empty name is what triggers the goneLeftMargin values set on names in
        // bindLayout.
        nameText.setVisibility(WebViewUtils.isEmpty(appName) ? View.GONE : View.VISIBLE);
    }

    /**
     * The title wraps to at most two lines and ends in an ellipsis. Visibility is decided only
     * here, so a title that starts empty stays hidden even after setTaskState gives it text.
     */
    private void initTitleText() {
        titleText = new TextView(getContext());
        titleText.setId(R.id.qy_card_title_text);
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_text_color_black_50alpha));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        titleText.setText(title);
        titleText.setSingleLine(false);
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setVisibility(WebViewUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing unless adConfig.isActive(). It reads downloadButton, so every caller runs
     * initDownloadButton first. The sensor icon and its label form a packed horizontal chain
     * inside the button's bounds, so together they are centred on the button.
     */
    private void addSensorView(int sensorSize, int sensorHintTextSize) {
        if (adConfig.isActive()) {
            downloadButton.setSensorEnabled(true);
            // A sensor created by an earlier call is reused, so laying out again does not create a
            // second shake or twist detector. The label below is created anew on each call.
            if (sensorView == null && adConfig.isActive()) {
                if (adConfig.isDialogMode()) {
                    sensorHint = "摇动/点击";
                    QySharkView sharkView = new QySharkView(context);
                    sharkView.setImageResource(R.drawable.qy_lg_shark);
                    sharkView.setId(R.id.qy_card_sensor_logo);
                    // Speed, angle and count thresholds for the shake come straight from adConfig.
                    sharkView.setShakeConfig(adConfig.shakeSpeed, adConfig.shakeAngle, adConfig.shakeCount);
                    sharkView.setOnShakeListener(new SharkViewClickListener(this, this, sharkView));
                    sensorView = sharkView;
                } else if (adConfig.isPortraitMode()) {
                    sensorHint = "扭转/点击";
                    QyTwistView twistView = new QyTwistView(context);
                    // Touch window and auto-close times for the twist come straight from adConfig.
                    twistView.setTouchWindowSeconds(adConfig.touchWindowSeconds);
                    twistView.setAutoCloseSeconds(adConfig.autoCloseSeconds);
                    twistView.setId(R.id.qy_card_sensor_logo);
                    twistView.setOnTwistListener(new TwistViewListener(this, twistView));
                    sensorView = twistView;
                }
            }
            // The icon size is given in dp and converted here. Callers pass 20 for the compact
            // cards and 30 for the large card.
            LayoutParams params =
                    new LayoutParams(DisplayUtils.dpToPx(context, sensorSize), DisplayUtils.dpToPx(context, sensorSize));
            params.topToTop = R.id.qy_card_download_btn;
            params.leftToLeft = R.id.qy_card_download_btn;
            params.bottomToBottom = R.id.qy_card_download_btn;
            // The icon's right edge links to the label's left and the label's left links back to
            // the icon's right. With CHAIN_PACKED the two sit side by side, 4dp apart.
            params.rightToLeft = R.id.qy_card_sensor_action_desc;
            params.rightMargin = DisplayUtils.dpToPx(context, 4f);
            params.horizontalChainStyle = LayoutParams.CHAIN_PACKED;
            addView((View) sensorView, params);

            sensorActionText = new TextView(context);
            // The label is the mode prompt followed by the button's current text, for example
            // "摇动/点击" followed by the button label. setTaskState does not refresh it.
            sensorActionText.setText(String.format("%s%s", sensorHint, downloadButton.getButtonText()));
            sensorActionText.setId(R.id.qy_card_sensor_action_desc);
            sensorActionText.setSingleLine(true);
            sensorActionText.setTextColor(Color.WHITE);
            sensorActionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sensorHintTextSize);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topToTop = R.id.qy_card_download_btn;
            params.rightToRight = R.id.qy_card_download_btn;
            params.bottomToBottom = R.id.qy_card_download_btn;
            params.leftToRight = R.id.qy_card_sensor_logo;
            addView(sensorActionText, params);
        }
    }

    /**
     * Created without layout params. Each layout adds it with its own square size, from 28dp on
     * the gold card to 100dp on the large card.
     */
    private void initIconImage(String iconUrl) {
        iconView = new QYNiceImageView(context);
        iconView.setId(R.id.qy_card_icon_img);
        iconView.loadUrl(iconUrl);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setCornerRadius(12, 0, 0);
    }

    /**
     * Only created for direct-download items, together with the rating bar. Its text is the
     * formatted count followed by "人已下载".
     */
    private void initDownloadCounts() {
        downloadCountsText = new TextView(context);
        downloadCountsText.setId(R.id.qy_card_download_counts_text);
        downloadCountsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        downloadCountsText.setSingleLine(true);
        downloadCountsText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        downloadCountsText.setText(String.format("%s人已下载", downloadCount));
        downloadCountsText.setVisibility(WebViewUtils.isEmpty(String.valueOf(downloadCount)) ? View.GONE : View.VISIBLE);
    }

    /**
     * The rating is limited to two values: exactly 5.0 shows five stars, and anything else, such
     * as 4.8 or 3.0, shows 4.5. The bar is an indicator and not clickable, so users cannot change
     * it.
     */
    private void initScoreStars() {
        ratingBar = new StarRatingBar(context, null);
        ratingBar.setId(R.id.qy_card_score_stars_bar);
        ratingBar.setRating(score == 5.0F ? 5.0F : 4.5F);
        ratingBar.setNumStars(5);
        ratingBar.setIsIndicator(true);
        ratingBar.setVisibility(View.VISIBLE);
        ratingBar.setClickable(false);
        ProgressBar bar = ratingBar;
        int[] colors = {
                this.getResources().getColor(R.color.qy_trueview_star_color),
                this.getResources().getColor(R.color.qy_trueview_star_bg_color)
        };
        // Each ColorStateList has a single empty state set, which matches every view state. The
        // filled stars therefore always take the star colour and the track always takes the
        // background colour.
        int[][] states = {new int[0], new int[0]};
        bar.setProgressTintList(new ColorStateList(new int[][] {states[0]}, new int[] {colors[0]}));
        bar.setProgressBackgroundTintList(new ColorStateList(new int[][] {states[1]}, new int[] {colors[1]}));
    }

    /**
     * Uses an 8dp bold, centred line. Layouts place it directly under the button and match its
     * width to the button's.
     */
    private void initComplianceText() {
        complianceText = new TextView(context);
        complianceText.setId(R.id.qy_card_compliance_statement);
        complianceText.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_text_color_black_50alpha));
        complianceText.setTypeface(null, Typeface.BOLD);
        complianceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        complianceText.setText(complianceStatement);
        complianceText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    /**
     * The button is built once on the first call. Later calls only apply the new size, the corner
     * radius and the text size, and keep the handler and label. The radius is half the height, so
     * a 50dp-high button gets 25dp corners.
     */
    private void initDownloadButton(float width, float height, float textSize) {
        if (downloadButton == null) {
            downloadButton = new DownloadButtonView(getContext());
            downloadButton.setId(R.id.qy_card_download_btn);
            downloadButton.setWidth(DisplayUtils.dpToPx(getContext(), width));
            downloadButton.setHeight(DisplayUtils.dpToPx(getContext(), height));
            downloadButton.setCornerRadius(DisplayUtils.dpToPx(getContext(), height / 2));
            downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

            // A download handler is attached only for DIRECT_DOWNLOAD items when closeTapTimes is
            // not 5. With 5, the else branch always runs, and the label comes from buttonText as
            // setTaskState last set it.
            if (clickType == DownloadType.DIRECT_DOWNLOAD && adConfig.closeTapTimes != 5) {
                ApkDownloadHandler btnHandler;
                if (developerInfoView != null) {
                    // When developer info is shown, the label becomes a fixed download text, and
                    // buttonText keeps that value for the sensor label and later reads.
                    this.buttonText = "立即下载";
                    downloadButton.setButtonText(buttonText);
                }
                btnHandler = new ApkDownloadHandler(downloadButton);
                // The state listener reports download progress back to this card, and setApkInfo
                // names the package and APK the handler acts on.
                btnHandler.setStateListener(new RewardPlayerStateListener(this));
                btnHandler.setApkInfo(packageName, apkName);
                downloadButton.setDownloadHandler(btnHandler);
            } else {
                downloadButton.setButtonText(buttonText);
            }
        } else {
            // Reuse path: only the dimensions change. The ApkDownloadHandler and label from the
            // first call stay in place.
            downloadButton.setWidth(DisplayUtils.dpToPx(getContext(), width));
            downloadButton.setHeight(DisplayUtils.dpToPx(getContext(), height));
            downloadButton.setCornerRadius(DisplayUtils.dpToPx(getContext(), height / 2));
            downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

    @Override
    void setTaskState(TaskState state, long remainingMs) {
        // Any closeTapTimes other than 5 leaves the button and title as they are.
        if (adConfig.closeTapTimes != 5) return;

        String newButtonText;
        String newTitle;

        // Cases follow TaskState ordinals 0 to 4, so reordering that enum changes which texts
        // appear.
        switch (state.ordinal()) {
            case 0:
                // Both placeholders are replaced literally. For example, an extra reward count of
                // 30 turns every "%erc" in the template into "30".
                newButtonText = adConfig.dialogButtonText
                        .replace("%erc", adItem.getExtraRewardCount() + "");
                // The remaining time is rounded up to whole seconds: 4200 ms gives "5秒", 4000 ms
                // gives "4秒", and 0 gives "0秒".
                newTitle = adConfig.title
                        .replace("%nrt", ((int) Math.ceil(remainingMs / 1000.0)) + "秒");
                break;

            case 1:
                newButtonText = adConfig.dialogButtonText
                        .replace("%erc", adItem.getExtraRewardCount() + "");
                // Same as state 0, but the title uses the reward-title template instead of the
                // plain title.
                newTitle = adConfig.rewardTitle
                        .replace("%nrt", ((int) Math.ceil(remainingMs / 1000.0)) + "秒");
                break;

            case 2:
                // This view is created only by the ordinal-18 layout in bindLayout; the
                // variation-8 gold card only hides it. In any other layout findViewById returns
                // null, so state 2 may only be reported once that layout has been built.
                TextView goldAmount = findViewById(R.id.qy_card_gold_amount_text);
                SpannableStringBuilder goldText = new SpannableStringBuilder("恭喜获得");
                int extraRewardCount = adItem.getExtraRewardCount();
                // The span covers only the digits after the four-character prefix. For example, a
                // count of 30 gives start 4 and end 6.
                int start = goldText.length();
                // A count of 0 or below is shown as "0".
                goldText.append(extraRewardCount > 0 ? extraRewardCount + "" : "0");
                int end = goldText.length();
                // The digits are drawn at 46dp. SPAN_EXCLUSIVE_EXCLUSIVE keeps the "金币" appended
                // next from taking the larger size.
                goldText.setSpan(new AbsoluteSizeSpan(46, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                goldText.append("金币");
                goldAmount.setText(goldText);

                newButtonText = "金币下发中";
                // States 2 to 4 restore the plain material title that the constructor first read.
                newTitle = adItem.getMaterial().optString("title");
                break;

            case 3:
                newButtonText = "已领取";
                newTitle = adItem.getMaterial().optString("title");
                break;

            case 4:
                newButtonText = "领取金币";
                newTitle = adItem.getMaterial().optString("title");
                break;

            default:
                // 其他状态：不更新文本
                return;
        }

        // 更新文本显示
        this.buttonText = newButtonText;
        // buttonText is stored before this check, so a button created later by initDownloadButton,
        // which always uses buttonText when closeTapTimes is 5, starts with the latest state's
        // label.
        if (downloadButton != null) {
            downloadButton.setButtonText(newButtonText);
        }

        // Only the text changes. The title's visibility, set once in initTitleText, is left as it
        // was.
        this.title = newTitle;
        if (titleText != null) {
            titleText.setText(newTitle);
        }
    }

    @Override
    protected void setCardListener(RewardBackgroundListener listener) {
        // sendClickEvent casts this listener to RewardDelegateListener.
        this.listener = listener;
    }

    @Override
    void prepare() {
        // The sensor is null when no layout called addSensorView or when adConfig was inactive,
        // and then nothing starts.
        if (sensorView != null) {
            sensorView.start();
        }
    }

    @Override
    void pauseEffects() {
        if (sensorView != null) {
            sensorView.stop();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void bindLayout(int variationId, RewardLayout layout) {
        // Each branch sets properties such as text size, colour and gravity on the shared name,
        // title and count views. Those settings persist into any later bindLayout call that does
        // not set them again.
        LayoutParams params;

        // Only variationId 4 reaches the ordinal switch and ends with startAnimation(0). Variation 8
        // builds its own arrangement and applies startAnimation(-1). Every other id returns without
        // adding views or applying a style.
        if (variationId != 4) {
            if (variationId == 8) {
                // The gold variant works on the children already present: clone copies their
                // current constraints, and each clear wipes one view's rules before new ones are
                // set. It therefore expects an earlier layout to have added the gold amount, gold
                // label, icon, title and button.
                if (layout == RewardLayout.QY_REWARD_GOLD_ACTION_CARD) {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(this);
                    // Hiding the amount text removes it from the vertical arrangement; the icon,
                    // title and button are then re-chained between the parent top and bottom.
                    set.setVisibility(R.id.qy_card_gold_amount_text, View.GONE);

                    // icon
                    set.clear(R.id.qy_card_icon_img);
                    set.constrainWidth(R.id.qy_card_icon_img, DisplayUtils.dpToPx(context, 78f));
                    set.constrainHeight(R.id.qy_card_icon_img, DisplayUtils.dpToPx(context, 78f));
                    set.connect(R.id.qy_card_icon_img, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    set.connect(R.id.qy_card_icon_img, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    set.connect(R.id.qy_card_icon_img, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    // The icon, title and button are linked top to bottom, and the packed chain
                    // groups them in the middle of the card.
                    set.connect(R.id.qy_card_icon_img, ConstraintSet.BOTTOM, R.id.qy_card_title_text, ConstraintSet.TOP);
                    set.setVerticalChainStyle(R.id.qy_card_icon_img, ConstraintSet.CHAIN_PACKED);

                    // title
                    set.clear(R.id.qy_card_title_text);
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    set.constrainWidth(R.id.qy_card_title_text, ConstraintSet.WRAP_CONTENT);
                    set.constrainHeight(R.id.qy_card_title_text, ConstraintSet.WRAP_CONTENT);
                    set.connect(R.id.qy_card_title_text, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    set.connect(R.id.qy_card_title_text, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    set.connect(R.id.qy_card_title_text, ConstraintSet.TOP, R.id.qy_card_icon_img, ConstraintSet.BOTTOM,
                            DisplayUtils.dpToPx(context, 14f));
                    set.connect(R.id.qy_card_title_text, ConstraintSet.BOTTOM, R.id.qy_card_download_btn, ConstraintSet.TOP,
                            DisplayUtils.dpToPx(context, 61f));
                    set.setVerticalChainStyle(R.id.qy_card_title_text, ConstraintSet.CHAIN_PACKED);

                    // gold label
                    set.clear(R.id.qy_card_gold_label);
                    set.constrainWidth(R.id.qy_card_gold_label, DisplayUtils.dpToPx(context, 63f));
                    set.constrainHeight(R.id.qy_card_gold_label, DisplayUtils.dpToPx(context, 23.8f));
                    // The -30dp translation moves the label 30dp left of its constrained spot,
                    // where the ordinal-18 layout had moved it 30dp right.
                    set.setTranslationX(R.id.qy_card_gold_label, -DisplayUtils.dpToPx(context, 30f));
                    set.connect(R.id.qy_card_gold_label, ConstraintSet.RIGHT, R.id.qy_card_download_btn, ConstraintSet.RIGHT);
                    set.connect(R.id.qy_card_gold_label, ConstraintSet.BOTTOM, R.id.qy_card_download_btn, ConstraintSet.TOP,
                            DisplayUtils.dpToPx(context, 6.2f));

                    // download button
                    set.clear(R.id.qy_card_download_btn);
                    set.constrainWidth(R.id.qy_card_download_btn, DisplayUtils.dpToPx(context, 300f));
                    set.constrainHeight(R.id.qy_card_download_btn, DisplayUtils.dpToPx(context, 44f));
                    set.connect(R.id.qy_card_download_btn, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    set.connect(R.id.qy_card_download_btn, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    set.connect(R.id.qy_card_download_btn, ConstraintSet.TOP, R.id.qy_card_title_text, ConstraintSet.BOTTOM,
                            DisplayUtils.dpToPx(context, 14f));
                    set.connect(R.id.qy_card_download_btn, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    set.setVerticalChainStyle(R.id.qy_card_title_text, ConstraintSet.CHAIN_PACKED);
                    // Nothing changes on screen until applyTo writes the rebuilt set back onto the
                    // children.
                    set.applyTo(this);
                } else if (layout != RewardLayout.QY_REWARD_LARGE_SCREEN_ACTION_CARD
                        && layout != RewardLayout.QY_REWARD_LARGE_SLIDE_ACTION_CARD) {
                    // A view can have only one parent, so clearing the children lets
                    // layoutLargeCard add the same views again. This variant adds the sensor view
                    // as well.
                    removeAllViews();
                    layoutLargeCard(true);
                } else {
                    // Large-screen and large-slide cards use a light-on-dark arrangement with
                    // white name, gray title and no sensor view.
                    removeAllViews();

                    // icon
                    params = new LayoutParams(DisplayUtils.dpToPx(context, 100f), DisplayUtils.dpToPx(context, 100f));
                    params.topToTop = LayoutParams.PARENT_ID;
                    params.bottomToTop = R.id.qy_card_name_text;
                    params.leftToLeft = LayoutParams.PARENT_ID;
                    params.rightToRight = LayoutParams.PARENT_ID;
                    // The icon starts a packed vertical chain through the name, title and the rows
                    // below, so the group is centred vertically.
                    params.verticalChainStyle = LayoutParams.CHAIN_PACKED;
                    addView(iconView, params);

                    // name
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                    nameText.getPaint().setFakeBoldText(true);
                    nameText.setTextColor(Color.WHITE);
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.leftToLeft = LayoutParams.PARENT_ID;
                    params.rightToRight = LayoutParams.PARENT_ID;
                    params.topToBottom = R.id.qy_card_icon_img;
                    params.bottomToTop = R.id.qy_card_title_text;
                    params.topMargin = DisplayUtils.dpToPx(context, 10f);
                    addView(nameText, params);

                    // title
                    titleText.setGravity(Gravity.CENTER_HORIZONTAL);
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    titleText.setTextColor(Color.GRAY);
                    params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    params.rightMargin = params.leftMargin = DisplayUtils.dpToPx(context, 40f);
                    params.leftToLeft = LayoutParams.PARENT_ID;
                    params.rightToRight = LayoutParams.PARENT_ID;
                    params.topToBottom = R.id.qy_card_name_text;
                    // The rating bar exists only for direct-download items, so otherwise the title
                    // links straight to the button.
                    params.bottomToTop =
                            directDownload ? R.id.qy_card_score_stars_bar : R.id.qy_card_download_btn;
                    params.topMargin = DisplayUtils.dpToPx(context, 15f);
                    params.bottomMargin = DisplayUtils.dpToPx(context, 15f);
                    params.matchConstraintMaxWidth = DisplayUtils.dpToPx(context, 350f);
                    addView(titleText, params);

                    if (directDownload) {
                        // ratings
                        ratingBar.setMinimumWidth(DisplayUtils.dpToPx(context, 24f));
                        ratingBar.setStarSpacing(DisplayUtils.dpToPx(context, 10f));
                        params = new LayoutParams(0, DisplayUtils.dpToPx(context, 24f));
                        params.matchConstraintMaxWidth = DisplayUtils.dpToPx(context, 160f);
                        params.setMargins(DisplayUtils.dpToPx(context, 58f), 0, DisplayUtils.dpToPx(context, 58f), 0);
                        params.leftToLeft = LayoutParams.PARENT_ID;
                        params.rightToRight = LayoutParams.PARENT_ID;
                        params.topToBottom = R.id.qy_card_title_text;
                        params.bottomToTop = R.id.qy_card_download_counts_text;
                        params.topMargin = DisplayUtils.dpToPx(context, 5f);
                        addView(ratingBar, params);

                        // download counts
                        downloadCountsText.setTextColor(Color.GRAY);
                        params = new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 18f));
                        params.leftToLeft = LayoutParams.PARENT_ID;
                        params.rightToRight = LayoutParams.PARENT_ID;
                        params.topToBottom = R.id.qy_card_score_stars_bar;
                        params.bottomToTop = R.id.qy_card_download_btn;
                        params.topMargin = DisplayUtils.dpToPx(context, 10f);
                        params.bottomMargin = DisplayUtils.dpToPx(context, 10f);
                        addView(downloadCountsText, params);
                    }

                    // download button
                    initDownloadButton(260f, 50f, 17f);
                    params = new LayoutParams(DisplayUtils.dpToPx(context, 260f), DisplayUtils.dpToPx(context, 50f));
                    params.leftToLeft = LayoutParams.PARENT_ID;
                    params.rightToRight = LayoutParams.PARENT_ID;
                    // The button's top follows the download-count line when it exists, otherwise
                    // the title.
                    params.topToBottom = directDownload ? R.id.qy_card_download_counts_text : R.id.qy_card_title_text;
                    params.bottomToBottom = LayoutParams.PARENT_ID;
                    params.topMargin = DisplayUtils.dpToPx(context, 10f);
                    addView(downloadButton, params);

                    // The developer info sits 20dp above the parent bottom in white. It is not
                    // part of the button chain, which ends at the parent bottom.
                    if (developerInfoView != null) {
                        DisplayUtils.applyTextColor(developerInfoView, Color.WHITE);
                        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        params.leftMargin = params.rightMargin = DisplayUtils.dpToPx(context, 10f);
                        params.leftToLeft = LayoutParams.PARENT_ID;
                        params.rightToRight = LayoutParams.PARENT_ID;
                        params.bottomToBottom = LayoutParams.PARENT_ID;
                        params.bottomMargin = DisplayUtils.dpToPx(context, 20f);
                        addView(developerInfoView, params);
                    }
                }
                // Applied after all children for variation 8 are in place, with -1 instead of
                // the 0 used below (both stop any running button animation and start none).
                startAnimation(-1);
            }
            return;
        }

        // Ordinals 0 and 10 to 12 build a compact horizontal card: a 59dp icon on the left, the
        // name and title to its right, and a full-width button below with optional compliance and
        // developer lines.
        switch (layout.ordinal()) {
            case 0:
            case 10:
            case 11:
            case 12:
                // icon
                params = new Constraints.LayoutParams(DisplayUtils.dpToPx(context, 59f), DisplayUtils.dpToPx(context, 59f));
                params.leftToLeft = R.id.qy_card_view;
                params.topToTop = R.id.qy_card_view;
                params.bottomToTop = R.id.qy_card_download_btn;
                params.bottomMargin = params.topMargin = DisplayUtils.dpToPx(context, 10f);
                params.leftMargin = DisplayUtils.dpToPx(context, 16f);
                addView(iconView, params);

                // name
                params = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                params.leftToRight = R.id.qy_card_icon_img;
                params.topToTop = R.id.qy_card_icon_img;
                params.rightToRight = R.id.qy_card_view;
                params.bottomToTop = R.id.qy_card_title_text;
                params.leftMargin = DisplayUtils.dpToPx(context, 8f);
                params.rightMargin = DisplayUtils.dpToPx(context, 16f);
                params.goneLeftMargin = DisplayUtils.dpToPx(context, 80f);
                // The name and title form a packed vertical chain between the icon's top and
                // bottom edges, so the pair is centred beside the icon.
                params.verticalChainStyle = LayoutParams.CHAIN_PACKED;
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                addView(nameText, params);

                // title
                params = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                params.leftToLeft = R.id.qy_card_name_text;
                params.topToBottom = R.id.qy_card_name_text;
                params.bottomToBottom = R.id.qy_card_icon_img;
                params.rightToRight = R.id.qy_card_name_text;
                params.topMargin = DisplayUtils.dpToPx(context, 6f);
                addView(titleText, params);

                // download button
                initDownloadButton(311f, 34f, 14f);
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.topToBottom = R.id.qy_card_icon_img;
                params.leftToLeft = R.id.qy_card_view;
                params.rightToRight = R.id.qy_card_view;
                // The button keeps 22dp below it, or only 4dp when the compliance line follows
                // directly underneath.
                int buttonBottomMargin = DisplayUtils.dpToPx(context, 22f);
                // The bottom anchor is chosen in a fixed order: the compliance line if present,
                // then the developer info, then the parent bottom.
                if (complianceText != null) {
                    params.bottomToTop = R.id.qy_card_compliance_statement;
                    buttonBottomMargin = DisplayUtils.dpToPx(context, 4f);
                } else if (developerInfoView != null) {
                    params.bottomToTop = R.id.qy_card_app_developer_info;
                } else {
                    params.bottomToBottom = LayoutParams.PARENT_ID;
                }
                params.setMargins(
                        DisplayUtils.dpToPx(context, 16f), 0, DisplayUtils.dpToPx(context, 16f), buttonBottomMargin);
                addView(downloadButton, params);
                // Must come after initDownloadButton, because addSensorView enables the sensor on
                // the button and reads its label.
                addSensorView(20, 17);

                if (complianceText != null) {
                    params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    params.rightToRight = R.id.qy_card_download_btn;
                    params.leftToLeft = R.id.qy_card_download_btn;
                    params.topToBottom = R.id.qy_card_download_btn;
                    if (developerInfoView != null) {
                        params.bottomToTop = R.id.qy_card_app_developer_info;
                    } else {
                        params.bottomToBottom = LayoutParams.PARENT_ID;
                    }
                    params.bottomMargin = DisplayUtils.dpToPx(context, 10f);
                    addView(complianceText, params);
                }

                // With developer info present, a separate rounded panel is inserted behind the
                // content, reaching from the card top to 12dp above the developer info. The card
                // itself turns transparent, so the developer line sits outside the white panel.
                if (developerInfoView != null) {
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.bottomToBottom = R.id.qy_card_view;
                    params.leftToLeft = R.id.qy_card_view;
                    params.rightToRight = R.id.qy_card_view;
                    if (complianceText != null) {
                        params.topToBottom = R.id.qy_card_compliance_statement;
                    } else {
                        params.topToBottom = R.id.qy_card_download_btn;
                    }
                    developerInfoView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    developerInfoView.setTextColor(getResources().getColor(R.color.qy_text_color_white_80alpha));
                    addView(developerInfoView, params);

                    // 背景
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
                    params.topToTop = R.id.qy_card_view;
                    params.leftToLeft = R.id.qy_card_view;
                    params.rightToRight = R.id.qy_card_view;
                    params.bottomToTop = R.id.qy_card_app_developer_info;
                    params.bottomMargin = DisplayUtils.dpToPx(getContext(), 12f);
                    View cardBackground = new View(getContext());
                    cardBackground.setId(R.id.qy_card_background_view);
                    DisplayUtils.setRoundCorner(cardBackground, DisplayUtils.dpToPx(context, 8f));
                    cardBackground.setBackgroundColor(0xF5FFFFFF);
                    // Index 0 puts the panel first among the children, so it is drawn behind every
                    // other view.
                    addView(cardBackground, 0, params);
                    setBackgroundColor(Color.TRANSPARENT);
                    // This break skips the corner rounding below, because the inserted panel is
                    // already rounded.
                    break;
                }
                // Without developer info, the card itself gets the 8dp rounded corners.
                DisplayUtils.setRoundCorner(this, DisplayUtils.dpToPx(context, 8f));
                break;
            case 1:
                View guideLine = new Guideline(context);
                guideLine.setId(R.id.qy_card_guideline);
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.topToTop = R.id.qy_card_view;
                params.bottomToBottom = R.id.qy_card_view;
                // The horizontal guideline is placed at half of the card's height.
                params.guidePercent = 0.5f;
                params.orientation = LayoutParams.HORIZONTAL;
                addView(guideLine, params);

                // icon
                params = new LayoutParams(DisplayUtils.dpToPx(context, 70f), DisplayUtils.dpToPx(context, 70f));
                params.leftToLeft = R.id.qy_card_view;
                params.topToTop = R.id.qy_card_view;
                params.topMargin = DisplayUtils.dpToPx(context, 126f);
                params.leftMargin = DisplayUtils.dpToPx(context, 48f);
                addView(iconView, params);

                // name
                nameText.setTextColor(Color.WHITE);
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                params.leftToRight = R.id.qy_card_icon_img;
                params.rightToRight = R.id.qy_card_view;
                params.topToTop = R.id.qy_card_icon_img;
                params.leftMargin = DisplayUtils.dpToPx(context, 17f);
                params.rightMargin = DisplayUtils.dpToPx(context, 48f);
                params.goneLeftMargin = DisplayUtils.dpToPx(context, 48f);
                addView(nameText, params);

                // Direct-download items show a rating row and a download count under the name and
                // no title. Other items show the title in a fixed 162x37dp box instead.
                if (directDownload) {
                    ratingBar.setMinimumHeight(DisplayUtils.dpToPx(context, 12f));
                    ratingBar.setMinimumWidth(DisplayUtils.dpToPx(context, 12f));
                    ratingBar.setStarSpacing(DisplayUtils.dpToPx(context, 8f));
                    // ratings
                    params = new LayoutParams(DisplayUtils.dpToPx(context, 85f), DisplayUtils.dpToPx(context, 14f));
                    params.leftToRight = R.id.qy_card_icon_img;
                    params.topToBottom = R.id.qy_card_name_text;
                    params.topMargin = DisplayUtils.dpToPx(context, 20f);
                    params.leftMargin = DisplayUtils.dpToPx(context, 17f);
                    addView(ratingBar, params);

                    // download counts
                    downloadCountsText.setTextColor(Color.WHITE);
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.leftToRight = R.id.qy_card_score_stars_bar;
                    params.bottomToBottom = R.id.qy_card_score_stars_bar;
                    params.leftMargin = DisplayUtils.dpToPx(context, 12f);
                    addView(downloadCountsText, params);
                } else {
                    titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_loading_des_color));
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                    // title
                    params = new LayoutParams(DisplayUtils.dpToPx(context, 162f), DisplayUtils.dpToPx(context, 37f));
                    params.leftToRight = R.id.qy_card_icon_img;
                    params.topToBottom = R.id.qy_card_name_text;
                    params.topMargin = DisplayUtils.dpToPx(context, 4f);
                    params.leftMargin = DisplayUtils.dpToPx(context, 17f);
                    addView(titleText, params);
                }

                // download button
                initDownloadButton(260, 50, 19f);
                params = new LayoutParams(DisplayUtils.dpToPx(context, 260f), DisplayUtils.dpToPx(context, 49f));
                if (developerInfoView != null) {
                    params.bottomToTop = R.id.qy_card_app_developer_info;
                } else {
                    params.bottomToBottom = R.id.qy_card_view;
                }
                params.leftToLeft = R.id.qy_card_view;
                params.rightToRight = R.id.qy_card_view;
                // The button sits 80dp above the developer info when it exists, otherwise 110dp
                // above the card bottom.
                params.bottomMargin = DisplayUtils.dpToPx(context, developerInfoView != null ? 80f : 110f);
                addView(downloadButton, params);

                if (developerInfoView != null) {
                    developerInfoView.setTextColor(getResources().getColor(R.color.qy_text_color_white_30alpha));
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.bottomToBottom = R.id.qy_card_view;
                    params.leftToLeft = R.id.qy_card_view;
                    params.rightToRight = R.id.qy_card_view;
                    params.bottomMargin = DisplayUtils.dpToPx(context, 20f);
                    addView(developerInfoView, params);
                }
                break;
            // Ordinals 2 and 3 build a 335dp-wide white panel anchored to the bottom-right of the
            // card. The icon, name, title and button are constrained to that panel and to the
            // button.
            case 2:
            case 3:
                params = new LayoutParams(DisplayUtils.dpToPx(context, 335f), LayoutParams.WRAP_CONTENT);
                params.rightToRight = R.id.qy_card_view;
                params.bottomToBottom = R.id.qy_card_view;

                // 背景
                View backgroundView = new View(getContext());
                backgroundView.setId(R.id.qy_card_background_view);
                backgroundView.setPadding(0, 10, 0, 10);
                DisplayUtils.setRoundCorner(backgroundView, DisplayUtils.dpToPx(context, 8f));
                backgroundView.setBackgroundColor(0xF5FFFFFF);
                addView(backgroundView, params);
                setBackgroundColor(Color.TRANSPARENT);

                // icon
                params = new Constraints.LayoutParams(DisplayUtils.dpToPx(context, 59f), DisplayUtils.dpToPx(context, 59f));
                params.topToTop = R.id.qy_card_background_view;
                // The icon's left edge is aligned with the button's left edge, so both columns
                // start at the same inset.
                params.leftToLeft = R.id.qy_card_download_btn;
                params.bottomToTop = R.id.qy_card_download_btn;
                params.bottomMargin = DisplayUtils.dpToPx(context, 10f);
                params.verticalChainStyle = LayoutParams.CHAIN_PACKED;
                addView(iconView, params);

                // name
                params = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                params.leftToRight = R.id.qy_card_icon_img;
                params.topToTop = R.id.qy_card_icon_img;
                params.rightToRight = R.id.qy_card_download_btn;
                params.bottomToTop = R.id.qy_card_title_text;
                params.leftMargin = DisplayUtils.dpToPx(context, 8f);
                params.goneLeftMargin = DisplayUtils.dpToPx(context, 80f);
                params.verticalChainStyle = LayoutParams.CHAIN_SPREAD;
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                addView(nameText, params);

                // title
                params = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                params.leftToLeft = R.id.qy_card_name_text;
                params.topToBottom = R.id.qy_card_name_text;
                params.bottomToBottom = R.id.qy_card_icon_img;
                params.rightToRight = R.id.qy_card_name_text;
                params.topMargin = DisplayUtils.dpToPx(context, 6f);
                addView(titleText, params);

                // download button
                initDownloadButton(311, 34, 14f);
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.topToBottom = R.id.qy_card_icon_img;
                params.leftToLeft = R.id.qy_card_background_view;
                params.rightToRight = R.id.qy_card_background_view;
                // The button chains to the compliance line when present, otherwise to the panel
                // bottom.
                if (complianceText != null) {
                    params.bottomToTop = R.id.qy_card_compliance_statement;
                } else {
                    params.bottomToBottom = R.id.qy_card_background_view;
                }
                params.rightMargin = params.leftMargin = DisplayUtils.dpToPx(context, 16f);
                addView(downloadButton, params);
                addSensorView(20, 17);

                if (complianceText != null) {
                    params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    params.rightToRight = R.id.qy_card_download_btn;
                    params.leftToLeft = R.id.qy_card_download_btn;
                    params.topToBottom = R.id.qy_card_download_btn;
                    params.bottomToBottom = R.id.qy_card_background_view;
                    addView(complianceText, params);
                }

                // The developer info is placed between the card's left edge and the panel's left
                // edge, capped at 335dp, instead of below the panel.
                if (developerInfoView != null) {
                    params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    params.bottomToBottom = R.id.qy_card_view;
                    params.leftToLeft = R.id.qy_card_view;
                    params.rightToLeft = R.id.qy_card_background_view;
                    params.matchConstraintMaxWidth = DisplayUtils.dpToPx(context, 335f);

                    developerInfoView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    developerInfoView.setTextColor(getResources().getColor(R.color.qy_text_color_white_80alpha));
                    addView(developerInfoView, params);
                }
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                // Ordinals 4 to 7 use the large centred column without a sensor view.
                layoutLargeCard(false);
                break;
            case 13:
            case 14:
                // The slide card with a 24dp bottom margin on its panel; ordinals 15 to 17 use the
                // same card without the margin.
                buildSlideLayout(true);
                break;
            case 15:
            case 16:
            case 17:
                buildSlideLayout(false);
                break;
            // The gold card is the only layout that creates the gold amount text and the gold
            // label, which setTaskState state 2 and the variation-8 gold card later look up by id.
            case 18:
                GradientConfig gradient = new GradientConfig();
                gradient.colors = new int[] {0xFFFFE9C7, 0xFFFFFFFF};
                gradient.angle = 270;
                setBackground(AnimUtils.createGradient(gradient));
                final TextView amountText = new TextView(context);
                amountText.setId(R.id.qy_card_gold_amount_text);
                amountText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                amountText.setTextColor(ContextCompat.getColor(this.context, R.color.qy_vip_text_color));
                amountText.setTypeface(null, Typeface.BOLD);
                amountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                TextStyler.applyStyle(context, amountText, adConfig.textStyle);
                final SpannableStringBuilder goldText2 = new SpannableStringBuilder();
                final int extraRewardCount2 = adItem.getExtraRewardCount();
                final int start2 = goldText2.length();
                // Same digit-only 46dp span as state 2 of setTaskState, but with no prefix, so
                // the span starts at 0. A count of 0 or below shows "0 金币".
                goldText2.append(extraRewardCount2 > 0 ? extraRewardCount2 + "" : "0");
                final int end2 = goldText2.length();
                // The digits get the same 46dp span. For example, a count of 120 gives start 0 and
                // end 3, and " 金币" follows at normal size.
                goldText2.setSpan(new AbsoluteSizeSpan(46, true), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                goldText2.append(" 金币");
                amountText.setText(goldText2);
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftToLeft = LayoutParams.PARENT_ID;
                params.rightToRight = LayoutParams.PARENT_ID;
                params.topToTop = LayoutParams.PARENT_ID;
                params.bottomToTop = R.id.qy_card_icon_img;
                params.topMargin = DisplayUtils.dpToPx(context, 21f);
                params.verticalChainStyle = LayoutParams.CHAIN_PACKED;
                addView(amountText, params);
                final ImageView goldLabel = new ImageView(context);
                goldLabel.setId(R.id.qy_card_gold_label);
                goldLabel.setBackgroundResource(R.drawable.qy_ic_gold_label);
                params = new LayoutParams(DisplayUtils.dpToPx(context, 63f), DisplayUtils.dpToPx(context, 23.8f));
                params.topMargin = DisplayUtils.dpToPx(context, 16f);
                // The label is right-aligned to the amount text and then shifted 30dp right, so it
                // hangs past that text's right edge.
                goldLabel.setTranslationX(DisplayUtils.dpToPx(context, 30f));
                params.rightToRight = R.id.qy_card_gold_amount_text;
                params.topToTop = LayoutParams.PARENT_ID;
                addView(goldLabel, params);

                // The 28dp icon and the title form a packed horizontal chain centred across the
                // card, between the amount text above and the button below.
                params = new LayoutParams(DisplayUtils.dpToPx(context, 28f), DisplayUtils.dpToPx(context, 28f));
                params.leftToLeft = LayoutParams.PARENT_ID;
                params.rightToLeft = R.id.qy_card_title_text;
                params.topToBottom = R.id.qy_card_gold_amount_text;
                params.bottomToTop = R.id.qy_card_download_btn;
                params.horizontalChainStyle = LayoutParams.CHAIN_PACKED;
                params.verticalChainStyle = LayoutParams.CHAIN_PACKED;
                params.topMargin = DisplayUtils.dpToPx(context, 12f);
                params.bottomMargin = DisplayUtils.dpToPx(context, 13f);
                // The icon is detached first, so addView does not fail on a view that already has
                // a parent from an earlier layout.
                DisplayUtils.removeFromParent(iconView);
                addView(iconView, params);

                titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // setLines(1) replaces the two-line limit from initTitleText, so the title ends in
                // an ellipsis on one line.
                titleText.setLines(1);
                titleText.setEllipsize(TextUtils.TruncateAt.END);
                titleText.setTypeface(null, Typeface.BOLD);
                TextStyler.applyStyle(context, titleText, adConfig.textStyle);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.qy_vip_text_color));
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftToRight = R.id.qy_card_icon_img;
                params.rightToRight = LayoutParams.PARENT_ID;
                params.topToTop = R.id.qy_card_icon_img;
                params.bottomToBottom = R.id.qy_card_icon_img;
                params.matchConstraintMaxWidth = DisplayUtils.dpToPx(context, 163f);
                params.leftMargin = DisplayUtils.dpToPx(context, 6f);
                params.horizontalChainStyle = LayoutParams.CHAIN_PACKED;
                addView(titleText, params);

                initDownloadButton(301f, 40f, 16f);
                // A two-colour gradient from resources is applied to the button after it has been
                // created or resized.
                downloadButton.setGradientColors(new int[] {
                        ContextCompat.getColor(context, R.color.qy_vip_button_bg),
                        ContextCompat.getColor(context, R.color.qy_vip_button_bg2)
                });
                params = new LayoutParams(DisplayUtils.dpToPx(context, 301),
                        DisplayUtils.dpToPx(context, 40));
                params.leftToLeft = LayoutParams.PARENT_ID;
                params.rightToRight = LayoutParams.PARENT_ID;
                params.topToBottom = R.id.qy_card_icon_img;
                params.bottomToBottom = LayoutParams.PARENT_ID;
                params.bottomMargin = DisplayUtils.dpToPx(context, 20f);
                params.verticalChainStyle = LayoutParams.CHAIN_PACKED;
                addView(downloadButton, params);
                break;
            default:
                break;
        }
        // Reached after every ordinal, including unmatched ones, so the button animation state is
        // reset even when no views were added.
        startAnimation(0);
    }

    /**
     * Builds a centred column: a 100dp icon, a 26dp name, a 15dp title with 40dp side margins,
     * optional stars and download count, a 260x50dp button, then optional compliance and developer
     * lines. Variation 4 ordinals 4 to 7 call it without a sensor, and variation 8 calls it with
     * one after clearing the children.
     */
    private void layoutLargeCard(boolean addSensorView) {
        LayoutParams params;
        // icon
        params = new LayoutParams(DisplayUtils.dpToPx(context, 100f), DisplayUtils.dpToPx(context, 100f));
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToTop = R.id.qy_card_name_text;
        // 居中
        params.leftToLeft = LayoutParams.PARENT_ID;
        params.rightToRight = LayoutParams.PARENT_ID;

        // CHAIN_SPREAD spreads the free vertical space evenly around the chained rows instead of
        // packing them together as the large-screen variant does.
        params.verticalChainStyle = LayoutParams.CHAIN_SPREAD;
        addView(iconView, params);

        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        nameText.getPaint().setFakeBoldText(true);
        nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_text_color_black_90alpha));
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftToLeft = LayoutParams.PARENT_ID;
        params.rightToRight = LayoutParams.PARENT_ID;
        params.topToBottom = R.id.qy_card_icon_img;
        params.bottomToTop = R.id.qy_card_title_text;
        addView(nameText, params);

        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.rightMargin = params.leftMargin = DisplayUtils.dpToPx(context, 40f);
        params.leftToLeft = LayoutParams.PARENT_ID;
        params.rightToRight = LayoutParams.PARENT_ID;
        params.topToBottom = R.id.qy_card_name_text;
        // As in the large-screen variant, the title links to the stars only when they exist.
        params.bottomToTop =
                directDownload ? R.id.qy_card_score_stars_bar : R.id.qy_card_download_btn;
        addView(titleText, params);

        if (directDownload) {
            ratingBar.setMinimumWidth(DisplayUtils.dpToPx(context, 24f));
            ratingBar.setStarSpacing(DisplayUtils.dpToPx(context, 10f));
            params = new LayoutParams(0, DisplayUtils.dpToPx(context, 24f));
            params.matchConstraintMaxWidth = DisplayUtils.dpToPx(context, 160f);
            params.setMargins(DisplayUtils.dpToPx(context, 58f), 0, DisplayUtils.dpToPx(context, 58f), 0);
            params.leftToLeft = LayoutParams.PARENT_ID;
            params.rightToRight = LayoutParams.PARENT_ID;
            params.topToBottom = R.id.qy_card_title_text;
            params.bottomToTop = R.id.qy_card_download_counts_text;
            addView(ratingBar, params);

            downloadCountsText.setTextColor(Color.GRAY);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 18f));
            params.leftToLeft = LayoutParams.PARENT_ID;
            params.rightToRight = LayoutParams.PARENT_ID;
            params.topToBottom = R.id.qy_card_score_stars_bar;
            params.bottomToTop = R.id.qy_card_download_btn;
            addView(downloadCountsText, params);
        }

        // download button
        initDownloadButton(260, 50, 17f);
        params = new LayoutParams(DisplayUtils.dpToPx(context, 260f), DisplayUtils.dpToPx(context, 50f));
        params.leftToLeft = LayoutParams.PARENT_ID;
        params.rightToRight = LayoutParams.PARENT_ID;
        params.topToBottom = directDownload ? R.id.qy_card_download_counts_text :
                R.id.qy_card_title_text;
        // Same bottom-anchor order as the compact card: compliance line, then developer info, then
        // the parent bottom.
        if (complianceText != null) {
            params.bottomToTop = R.id.qy_card_compliance_statement;
        } else if (developerInfoView != null) {
            params.bottomToTop = R.id.qy_card_app_developer_info;
        } else {
            params.bottomToBottom = LayoutParams.PARENT_ID;
        }
        addView(downloadButton, params);

        if (complianceText != null) {
            params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.rightToRight = R.id.qy_card_download_btn;
            params.leftToLeft = R.id.qy_card_download_btn;
            params.topToBottom = R.id.qy_card_download_btn;
            if (developerInfoView != null) {
                params.bottomToTop = R.id.qy_card_app_developer_info;
            } else {
                params.bottomToBottom = LayoutParams.PARENT_ID;
            }
            addView(complianceText, params);
        }

        if (developerInfoView != null) {
            // The developer line is tinted to a 30% black resource colour for the light
            // background, with 7dp side insets, and is pinned to the parent bottom.
            DisplayUtils.applyTextColor(developerInfoView, getResources().getColor(R.color.qy_text_color_black_30alpha));
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = params.rightMargin = DisplayUtils.dpToPx(context, 7f);
            params.leftToLeft = LayoutParams.PARENT_ID;
            params.rightToRight = LayoutParams.PARENT_ID;
            if (complianceText != null) {
                params.topToBottom = R.id.qy_card_compliance_statement;
            } else {
                params.topToBottom = R.id.qy_card_download_btn;
            }
            params.bottomToBottom = LayoutParams.PARENT_ID;
            addView(developerInfoView, params);
        }
        // The sensor is added last, after the button exists, as a 30dp icon with a 17dp label.
        if (addSensorView) {
            addSensorView(30, 17);
        }
    }
}
