/*
 * Builds and runs an interactive reward overlay that fills the parent: a backdrop holding a title
 * image, a subtitle, a logo image, a close button and a small disclaimer. The constructor picks
 * the image URLs, the subtitle template and the display seconds from the action config and the ad,
 * then builds the view tree without attaching it. show() passes this object to a ReadyWaiter on
 * the thread pool, and showWithAnimation attaches and animates the content. Both image loads count
 * down loadLatch. Taps on the content or the close button are reported through the owner of the
 * RewardViewCallback, and destroy() detaches the view once and notifies the callback.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ad.model.AdConfig;
import ad.model.AdItem;
import thread.ThreadPool;
import common.ViewUtils;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.internal.callback.AdClickListener;
import com.norvabex.sspsdk.report.event.AdEvent;
import com.norvabex.sspsdk.util.DisplayUtils;
import timer.CountdownTimer;

import java.util.concurrent.CountDownLatch;

class InteractiveRewardView implements RewardViewController, View.OnClickListener {
    /**
     * Holds config.maxDisplayCount; getProgress returns it.
     */
    private final int adType;
    private final RewardViewListener callback;
    private ConstraintLayout container;
    /**
     * Never created in this class; pause, resume, destroy and content clicks act on it only once
     * it has been assigned.
     */
    CountdownTimer countdown;
    private View contentView;
    /**
     * Fixed in the constructor and substituted for "%dcd" in the subtitle.
     */
    final int displaySeconds;
    private final ViewGroup parent;
    private final AdConfig.ActionConfig templateConfig;
    private String titleImageUrl = "https://static.example/images/gift_box_title.png";
    String subTitleTemplate = "点击屏幕领取福利，%dcd过期";
    private String logoImageUrl = "https://static.example/images/gift_box.png";
    /**
     * True from showWithAnimation until destroy; isMuted returns it.
     */
    private boolean shown = false;
    private boolean destroyed = false;
    /**
     * Set from elapsedRealtime when the overlay is attached. Click durations are measured from it,
     * so they are taken against 0 if a click somehow comes before the overlay is shown.
     */
    private long showTime = 0;
    // Counts down once for each of the two images that finished loading.
    final CountDownLatch loadLatch = new CountDownLatch(2);
    /**
     * Shared by the title and logo images. Only status 1 counts down, so a failed image leaves
     * loadLatch above zero.
     */
    private final AdClickListener imageLoadListener = new AdClickListener() {
        @Override
        public void onResult(Object obj) {
            Integer status = (Integer) obj;
            if (status != null && status == 1) {
                loadLatch.countDown();
            }
        }
    };
    TextView subTitleView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * callback2 may be null, but if it is set it must be a RewardViewCallback, because show, close
     * and click paths cast it.
     */
    public InteractiveRewardView(ViewGroup root, AdItem ad, int orientation, String adTitle, AdConfig.ActionConfig config, RewardViewListener callback2) {
        this.parent = root;
        this.adType = config.maxDisplayCount;
        this.callback = callback2;
        this.templateConfig = config;
        if (!TextUtils.isEmpty(config.targetUrl)) {
            this.titleImageUrl = config.targetUrl;
        }
        // When orientation is 1 and adTitle is non-empty, the prefixed title is used; in every
        // other case adTitle is dropped and the fallbacks below apply.
        if (orientation == 1 && !TextUtils.isEmpty(adTitle)) {
            adTitle = "点击屏幕" + adTitle;
        } else {
            adTitle = null;
        }
        if (TextUtils.isEmpty(adTitle)) {
            // Fallback order: config.description first, then the material's
            // fullScreenAnimationTitle (orientation 1 only), and otherwise the default template
            // stays.
            if (!TextUtils.isEmpty(config.description)) {
                adTitle = config.description;
            } else if (orientation == 1) {
                adTitle = ad.getMaterial().optString("fullScreenAnimationTitle");
            }
        }
        if (!TextUtils.isEmpty(adTitle)) {
            this.subTitleTemplate = adTitle;
        }
        if (!TextUtils.isEmpty(config.imageUrl)) {
            this.logoImageUrl = config.imageUrl;
        }
        // Example: a template containing "%dcd" with duration 0 gives 999 seconds; without "%dcd",
        // or with duration 5, the config duration is used as is.
        if (!this.subTitleTemplate.contains("%dcd") || config.duration > 0) {
            this.displaySeconds = config.duration;
        } else {
            this.displaySeconds = 999;
        }
        // Built eagerly, so container, contentView and subTitleView are non-null as soon as the
        // constructor returns.
        buildLayout();
    }

    static void showWithAnimation(InteractiveRewardView self) {
        // The time is recorded before attaching so that click durations count from the moment of
        // display.
        self.showTime = SystemClock.elapsedRealtime();
        // -1 is MATCH_PARENT, so the container covers the whole parent.
        self.parent.addView(self.container, new ViewGroup.LayoutParams(-1, -1));
        self.shown = true;
        RewardViewListener rewardViewListener = self.callback;
        if (rewardViewListener != null) {
            ((RewardViewCallback) rewardViewListener).onRewardShown(self, 2);
        }
        View target = self.contentView;
        // Scale grows from 0 to 1 over 1500 ms while the content spins once in 1000 ms, so the
        // spin ends before the content reaches full size.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, View.SCALE_X, new float[]{0.0f, 1.0f});
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, View.SCALE_Y, new float[]{0.0f, 1.0f});
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(target, View.ROTATION, new float[]{0.0f, 360.0f});
        scaleXAnim.setDuration(1500);
        scaleYAnim.setDuration(1500);
        rotateAnim.setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnim, scaleYAnim, rotateAnim);
        animatorSet.start();
        animatorSet.addListener(new ShowAnimationListener(self, target));
    }

    @Override
    public int getDisplayType() {
        return templateConfig.displayType;
    }

    @Override
    public AdConfig.EdgeConfig getStyle() {
        return null;
    }

    /**
     * Builds the overlay tree: the backdrop holds a vertical column of title, subtitle and logo,
     * then the close button under it and a disclaimer in the bottom-right corner. Both images
     * start loading here.
     */
    private void buildLayout() {
        Context context = this.parent.getContext();
        // 2 is Configuration.ORIENTATION_LANDSCAPE. It is read once at build time, and
        // onConfigurationChanged does nothing, so the layout keeps its first orientation.
        boolean isLandscape = context.getResources().getConfiguration().orientation == 2;
        ConstraintLayout constraintLayout = new ConstraintLayout(context);
        this.container = constraintLayout;
        constraintLayout.setId(R.id.qy_reward_interactive_container);
        this.container.setBackgroundResource(R.color.qy_dialog_bg);
        // The listener makes the backdrop clickable, so taps on empty space are consumed; onClick
        // ignores this id.
        this.container.setOnClickListener(this);
        LinearLayout contentLayout = new LinearLayout(context);
        this.contentView = contentLayout;
        contentLayout.setOrientation(1);
        this.contentView.setId(R.id.qy_reward_interactive_background);
        QYNiceImageView titleView = new QYNiceImageView(context);
        titleView.setLoadListener(this.imageLoadListener);
        titleView.loadUrl(this.titleImageUrl);
        titleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        titleView.setId(R.id.qy_trueview_welfare_title);
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(context, 48.0f));
        titleView.setOnClickListener(this);
        contentLayout.addView(titleView, titleViewParams);
        this.subTitleView = new TextView(context);
        // Example: with 5 display seconds, "%dcd" becomes "5s后".
        this.subTitleView.setText(this.subTitleTemplate.replace("%dcd", this.displaySeconds + "s后"));
        this.subTitleView.setTextColor(-1);
        this.subTitleView.setGravity(17);
        this.subTitleView.setId(R.id.qy_trueview_welfare_sub_title);
        this.subTitleView.setSingleLine(false);
        LinearLayout.LayoutParams subTitleViewParams = new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(context, 17.0f));
        if (!isLandscape) {
            subTitleViewParams.topMargin = DisplayUtils.dpToPx(context, 12.0f);
            subTitleViewParams.bottomMargin = DisplayUtils.dpToPx(context, 6.0f);
        } else {
            subTitleViewParams.topMargin = DisplayUtils.dpToPx(context, 4.0f);
        }
        this.subTitleView.setOnClickListener(this);
        contentLayout.addView(this.subTitleView, subTitleViewParams);
        QYNiceImageView logoView = new QYNiceImageView(context);
        logoView.setLoadListener(this.imageLoadListener);
        logoView.loadUrl(this.logoImageUrl);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoView.setId(R.id.qy_trueview_welfare_logo);
        // The logo is 200 dp tall in landscape and 265 dp in portrait. Landscape also drops the
        // bottom margin and uses a smaller top margin.
        LinearLayout.LayoutParams logoViewParams = new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(context, isLandscape ? 200.0f : 265.0f));
        if (!isLandscape) {
            logoViewParams.topMargin = DisplayUtils.dpToPx(context, 12.0f);
            logoViewParams.bottomMargin = DisplayUtils.dpToPx(context, 6.0f);
        } else {
            logoViewParams.topMargin = DisplayUtils.dpToPx(context, 4.0f);
        }
        logoView.setOnClickListener(this);
        contentLayout.addView(logoView, logoViewParams);
        ConstraintLayout.LayoutParams contentViewParams = new ConstraintLayout.LayoutParams(-1, -2);
        // The content is tied to the parent's top and to the close button's top, and the close
        // button is tied back to the content's bottom and to the parent's bottom. This forms a
        // vertical chain, and style 2 (packed) keeps the two together, centred vertically.
        contentViewParams.leftToLeft = 0;
        contentViewParams.rightToRight = 0;
        contentViewParams.topToTop = 0;
        // These cross-references rely on the ids being set before the views are added.
        contentViewParams.bottomToTop = R.id.qy_trueview_welfare_close;
        contentViewParams.verticalChainStyle = 2;
        if (!isLandscape) {
            contentViewParams.topMargin = DisplayUtils.dpToPx(context, 28.0f);
        }
        this.container.addView(contentLayout, contentViewParams);
        ImageView closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.qy_ic_close);
        closeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeView.setId(R.id.qy_trueview_welfare_close);
        closeView.setForeground(ContextCompat.getDrawable(context, R.drawable.qy_bg_white_stroke_2dp_round));
        ConstraintLayout.LayoutParams closeViewParams = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPx(context, 34.0f), DisplayUtils.dpToPx(context, 34.0f));
        closeViewParams.leftToLeft = 0;
        closeViewParams.rightToRight = 0;
        closeViewParams.topToBottom = R.id.qy_reward_interactive_background;
        closeViewParams.bottomToBottom = 0;
        if (!isLandscape) {
            closeViewParams.topMargin = DisplayUtils.dpToPx(context, 28.0f);
        }
        closeView.setOnClickListener(this);
        this.container.addView(closeView, closeViewParams);
        TextView hintTextView = new TextView(context);
        // The disclaimer is 5 sp and grey (-7829368 is Color.GRAY), with a 40-pixel margin from
        // the bottom-right corner. setMargins takes pixels, not dp. It has no click listener, so
        // taps on it fall through to the backdrop and are ignored.
        hintTextView.setText("以上为广告创意内容，请以广告详情页或第三方app中为准");
        hintTextView.setTextSize(5.0f);
        hintTextView.setTextColor(-7829368);
        ConstraintLayout.LayoutParams hintParams = new ConstraintLayout.LayoutParams(-2, -2);
        hintParams.bottomToBottom = 0;
        hintParams.rightToRight = 0;
        hintParams.setMargins(0, 0, 40, 40);
        this.container.addView(hintTextView, hintParams);
    }

    @Override
    public void destroy() {
        // The flag makes repeated calls, such as a close click after an external destroy, do
        // nothing.
        if (!this.destroyed) {
            this.destroyed = true;
            CountdownTimer countdownTimer = this.countdown;
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            // removeView does nothing if the container was never attached.
            this.parent.removeView(this.container);
            this.shown = false;
            RewardViewListener rewardViewListener = this.callback;
            if (rewardViewListener != null) {
                ((RewardViewCallback) rewardViewListener).onRewardClosed(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // The backdrop is ignored, the close button reports and then destroys, and any other
        // registered view (title, subtitle, logo) counts as a content click.
        if (R.id.qy_reward_interactive_container != vid) {
            if (R.id.qy_trueview_welfare_close != vid) {
                CountdownTimer countdownTimer = this.countdown;
                if (countdownTimer != null) {
                    // The countdown is stopped before the click is reported, so it cannot keep
                    // running after the user has engaged with the content.
                    countdownTimer.cancel();
                }
                if (this.callback != null) {
                    ((RewardViewCallback) this.callback).owner.handleClick(new AdEvent.AdEventBuilder().clickArea(ClickArea.INTERACTIVE_GRAPHIC).label(getTitle() + "_graphic").view(this.parent).duration(SystemClock.elapsedRealtime() - this.showTime).viewInfo(ViewUtils.getViewInfo(v)).build());
                    return;
                }
                return;
            }
            if (this.callback != null) {
                ((RewardViewCallback) this.callback).owner.handleClick(new AdEvent.AdEventBuilder().clickArea(ClickArea.CLOSE).label(getTitle() + "_close").duration(SystemClock.elapsedRealtime() - this.showTime).build());
            }
            destroy();
        }
    }

    @Override
    public void show() {
        // The view is not attached here; the ReadyWaiter runs on a pool thread with this view.
        ThreadPool.getInstance().execute(new ReadyWaiter(this));
    }

    @Override
    public void resume() {
        if (this.countdown != null) {
            this.countdown.start();
        }
    }

    @Override
    public void pause() {
        if (this.countdown != null) {
            this.countdown.pause();
        }
    }

    @Override
    public int getProgress() {
        return this.adType;
    }

    @Override
    public String getTitle() {
        // The result is used as the label prefix for this view's click events.
        return "d" + this.templateConfig.type;
    }

    @Override
    public boolean isMuted() {
        return this.shown;
    }
}
