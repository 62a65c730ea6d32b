/*
 * Base for the white reward ad cards: it holds the ad config and the download button that
 * subclasses create, and runs one attention effect around that button at a time. startAnimation
 * first calls stopEffects. Style 1 adds a small ring that scales and fades over the button while
 * the button grows, style 2 shakes the button, style 3 lays a container over the button and starts
 * floating effects in it, and any other style shows nothing. cycleView and the animator fields are
 * shared by every style, so stopEffects can tear down whichever one ran. The task, back-press,
 * prepare and pause hooks do nothing here and are there for subclasses to override.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ad.model.AdConfig;
import model.Dimension;

import effect.AnimUtils;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.constant.RewardLayout;
import com.norvabex.sspsdk.util.DisplayUtils;

import java.util.List;

/**
 * 广告卡片视图基类
 */
abstract class BaseRewardCardView extends ConstraintLayout {
    protected final Context context;
    protected final AdConfig adData;
    protected DownloadButtonView downloadButton;

    private View cycleView;
    /**
     * Handle returned by DisplayUtils.startFloating for style 3; it is passed back to
     * clearFloating to end those effects.
     */
    private List cycleAnimators;
    private Animator currentAnimator;
    /**
     * Ring animation of style 1, kept apart from currentAnimator because stopEffects cancels and
     * clears it whether or not it is running.
     */
    private Animator cycleAnimator;

    public BaseRewardCardView(Context context, AdConfig cardCreative) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.WHITE);
        this.adData = cardCreative;
    }

    /**
     * Does nothing until a subclass has set downloadButton, because every style animates the
     * button or anchors to it.
     */
    void startAnimation(int style) {
        if (downloadButton == null) {
            // 按钮未创建时不播放
            return;
        }
        // 播放前，所有动画都停止
        stopEffects();

        switch (style) {
            case 1:
                // stopEffects has just set cycleView to null, so a fresh ImageView is built on
                // each style-1 call.
                if (cycleView == null) {
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.qy_lg_cycle);
                    imageView.setId(R.id.qy_card_download_cycle_heart_img);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    cycleView = imageView;
                }

                // The ring is added only when no child already has its id; style 3's container
                // uses the same id, and stopEffects has removed either one before this point.
                if (findViewById(R.id.qy_card_download_cycle_heart_img) == null) {
                    // A 14dp square whose four edges are constrained to the button's edges, which
                    // centres it on the button; the ratio keeps its height equal to its width.
                    LayoutParams layoutParams = new LayoutParams(
                            DisplayUtils.dp2px(context, 14f),
                            DisplayUtils.dp2px(context, 14f));
                    layoutParams.topToTop = R.id.qy_card_download_btn;
                    layoutParams.leftToLeft = R.id.qy_card_download_btn;
                    layoutParams.rightToRight = R.id.qy_card_download_btn;
                    layoutParams.bottomToBottom = R.id.qy_card_download_btn;
                    layoutParams.dimensionRatio = "H,1:1";
                    addView(cycleView, layoutParams);
                }
                // 2.5 倍放大，alpha 值从 1 到 0，1000 毫秒
                cycleAnimator = AnimUtils.scaleFade(cycleView, 2.5f, 2.5f, 1.0f, 0.0f, 1000L);
                cycleAnimator.start();
                // 1.08 倍放大，1000 毫秒
                currentAnimator = AnimUtils.scale(downloadButton, 1.08f, 1.08f, 1000L);
                currentAnimator.start();
                break;
            case 2:
                currentAnimator = AnimUtils.shake(downloadButton, 300L, 0f, 5f);
                currentAnimator.start();
                break;
            case 3:
                if (downloadButton == null) {
                    break;
                }

                // 清理上一次的浮动效果
                DisplayUtils.clearFloating(cycleAnimators, true);

                FrameLayout container = new FrameLayout(context);
                container.setId(R.id.qy_card_download_cycle_heart_img);
                // Sized to the button's current width and height, so the button must already be
                // laid out for the overlay to match it.
                LayoutParams params = new LayoutParams(
                        downloadButton.getWidth(), downloadButton.getHeight());
                params.topToTop = R.id.qy_card_download_btn;
                params.leftToLeft = R.id.qy_card_download_btn;
                params.rightToRight = R.id.qy_card_download_btn;
                params.bottomToBottom = R.id.qy_card_download_btn;
                addView(container, params);
                cycleView = container;

                // The floating origin is at three quarters of the button's width and half its
                // height, e.g. (150, 30) for a 200x60 button, and two square sizes of 21dp and
                // 48dp are passed.
                cycleAnimators = DisplayUtils.startFloating(container,
                        new Point(downloadButton.getWidth() * 3 / 4, downloadButton.getHeight() / 2),
                        new Dimension(DisplayUtils.dp2px(getContext(), 21f), DisplayUtils.dp2px(getContext(), 21f)),
                        new Dimension(DisplayUtils.dp2px(getContext(), 48f), DisplayUtils.dp2px(getContext(), 48f)),
                        0, null, -1);
                break;
            case 0:
            default:
                // 没有动画效果
                break;
        }
    }

    /**
     * 停止所有效果
     */
    protected void reset() {
        // Stops the running effects and then calls the pause hook, so a subclass that overrides
        // pauseEffects is paused as well.
        stopEffects();
        pauseEffects();
    }

    void pauseEffects() {
    }

    /** The reward task's state, with the stay time left in ms; cards that show it override this. */
    void setTaskState(TaskState state, long remainingMs) {
    }

    /** Back pressed on the page: true when the card used it (e.g. web history). */
    boolean onBackPressed() {
        return false;
    }

    /** The video ended: running effects stop before the end card is laid out. */
    void onPlayComplete() {
        stopEffects();
    }

    boolean isDirectTemplate() {
        return false;
    }

    protected abstract void bindLayout(int style, RewardLayout layout);

    void prepare() {
    }

    protected abstract void setCardListener(RewardBackgroundListener cardListener);

    protected void stopEffects() {
        // The button animator is cancelled only while it runs and its reference is kept; the ring
        // animator is cancelled and cleared, the overlay view is removed from the card, and the
        // floating effects are cleared.
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.cancel();
        }
        if (cycleAnimator != null) {
            cycleAnimator.cancel();
            cycleAnimator = null;
        }

        // 取消循环显示视图
        if (cycleView != null) {
            removeView(cycleView);
            cycleView = null;
        }

        DisplayUtils.clearFloating(cycleAnimators, true);
    }

    interface CardListener {
    }

    /** Told about the card's background; the reward view keeps one without callbacks. */
    interface RewardBackgroundListener {
    }
}
