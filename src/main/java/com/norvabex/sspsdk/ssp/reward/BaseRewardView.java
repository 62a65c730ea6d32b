/*
 * Shared base for reward overlays. The constructor stores the container, listener and action
 * config, then calls the subclass's bindView, so fields a subclass sets in its own constructor are
 * not yet assigned at that point. show() adds rootLayout to the container at full size, calls
 * createView, may swap the countdown text for the config's repeat text, and reports onRewardShown.
 * Clicks go through onClick: the subclass's handleClick(view, id) runs first, then a labelled
 * AdEvent goes to the callback's owner. destroy() removes rootLayout, cancels the timer and
 * animations, and reports onRewardClosed. Both paths cast the callback to RewardViewCallback.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ad.model.AdConfig;
import ad.model.AdItem;

import common.ViewUtils;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.internal.callback.AdClickListener;
import com.norvabex.sspsdk.report.event.AdEvent;
import com.norvabex.sspsdk.util.DisplayUtils;

import timer.CountdownTimer;

import java.util.concurrent.CountDownLatch;

/**
 * Reward View 基类：包含激励容器管理、点击处理、关闭与回调等公共逻辑。
 *
 * <p>该类封装了不同激励样式共享的通用逻辑，减少具体子类的重复代码：</p>
 * <ul>
 *   <li>激励层的创建、显示与销毁；</li>
 *   <li>推送卡片数据绑定与显示；</li>
 *   <li>统一处理点击、关闭按钮及回调；</li>
 *   <li>封装淡入等通用动画。</li>
 * </ul>
 */
abstract class BaseRewardView implements RewardViewController, View.OnClickListener {

    /** 激励视图外层容器，用于承载 Reward View。 */
    protected final ViewGroup container;
    /** Reward View 的事件回调接口。 */
    protected final RewardViewController.RewardViewListener callback;
    /** 广告的展示配置。 */
    protected final AdConfig.ActionConfig actionConfig;

    /** 是否已进入销毁流程，避免重复销毁。 */
    protected boolean isDestroying = false;
    /** 激励总时长（毫秒），用于倒计时文案。 */
    protected long duration;
    /** 记录展示时刻，用于点击埋点计算停留时长。 */
    protected long startTime;
    /** 由 {@link AdItem#isSpecialOrderType()} 得到的标记。 */
    protected final boolean isLandscape;
    /** Reward View 根布局，包含推送卡片与关闭按钮。 */
    protected ConstraintLayout rootLayout;

    /** 推送卡片容器。 */
    protected ViewGroup pushCardView;
    /** 关闭按钮控件引用。 */
    protected ImageView closeButton;
    /**
     * 倒计时控件。
     */
    protected TextView countdownView;
    /**
     * 广告标题文本。
     */
    protected TextView titleView;
    /**
     * 广告描述文本。
     */
    protected TextView descView;

    /**
     * 倒计时任务
     */
    protected CountdownTimer timer;
    /**
     * 替换前的倒计时文案，销毁时恢复展示。
     */
    protected CharSequence countdownText;

    /** 激励动画集合 */
    protected AnimatorSet animatorSet;

    /** 收到结果 1 时释放的计数器。 */
    protected final CountDownLatch latch = new CountDownLatch(1);

    {
        // Assigned in an instance initializer, which runs before the constructor body, so
        // countListener is ready before the constructor calls bindView.
        countListener = new AdClickListener() {
            @Override
            public void onResult(Object o) {
                // The result is cast to Integer, so a result of any other type throws
                // ClassCastException; a null result is ignored.
                Integer cnt = (Integer) o;
                // The latch starts at one, so the first result of 1 releases any waiters and later
                // results of 1 have no further effect.
                if (cnt != null && cnt == 1) {
                    latch.countDown(); // 结果为 1 时释放等待
                }
            }
        };
    }

    /**
     * 结果回调，结果为 1 时释放 {@link #latch}。
     */
    protected final AdClickListener countListener;
    /** 为 false 时，销毁会恢复原倒计时文案。 */
    protected boolean isDestroyed = false;
    /** 标记 Reward View 是否已展示。 */
    protected boolean isShown = false;
    /** 记录点击时刻，关闭类点击时清零。 */
    protected long clickTime = 0;

    /**
     * progress becomes the duration in milliseconds used by the repeat text. isLandscape is read
     * from the ad item before bindView runs, so subclasses can use it there.
     */
    public BaseRewardView(ViewGroup container, AdItem target, long progress, AdConfig.ActionConfig adConfig, RewardViewController.RewardViewListener callback) {
        this.container = container;
        this.callback = callback;
        this.actionConfig = adConfig;
        this.duration = progress;
        this.isLandscape = target.isSpecialOrderType();
        // 绑定广告及规则数据至界面。
        bindView(target);
    }

    /** 处理激励页面的展示与渲染。 */
    @Override
    public void show() {
        showView();
    }

    /**
     * 停止倒计时并上报点击事件。
     * @param view 被点击的控件，用于区分上报位置。
     */
    protected void handleClick(View view) {
        // With no callback the click is dropped entirely: the timer keeps running and nothing is
        // reported.
        if (callback != null) {
            if (timer != null) {
                timer.cancel(); // 点击后停止倒计时。
                timer = null;
            }
            // Both this and startTime use elapsedRealtime, so the duration below is unaffected
            // by wall-clock changes.
            clickTime = SystemClock.elapsedRealtime();
            int id = view.getId();
            // The stay duration is measured from the startTime that showView stamped. For example,
            // a view shown at 10 000 ms and clicked at 13 500 ms of elapsed realtime reports 3 500
            // ms.
            AdEvent event =
                    new AdEvent.AdEventBuilder().clickArea(ClickArea.INTERACTIVE).rootView(container)
                            .duration(SystemClock.elapsedRealtime() - startTime).viewLocation(ViewUtils.getViewLocation(view)).build();
            // The label depends on which control was hit. getTitle() is "d" plus the config type,
            // so type 3 on the interactive button gives "d3_button".
            if (id == R.id.qy_reward_interactive_button) {
                event.setLabel(getTitle() + "_button");
            } else if (id == R.id.qy_reward_push_card) {
                event.setLabel("inner_push");
            } else if (id == R.id.qy_dialog_positive_btn) {
                event.setLabel("edg_" + getTitle() + "_button");
            } else if (id == R.id.qy_dialog_negative_btn) {
                event.setLabel("edg_" + getTitle() + "_close_ad");
                // Close-type clicks switch the area to CLOSE and reset clickTime to 0, so a
                // nonzero clickTime means the last click was not a close.
                event.setClickArea(ClickArea.CLOSE);
                clickTime = 0;
            } else if (id == R.id.qy_reward_interactive_close || // X
                    id == R.id.qy_reward_interactive_countdown) {
                event.setLabel(getTitle() + "_close");
                event.setClickArea(ClickArea.CLOSE);
                clickTime = 0;
            } else {
                // Any other id, such as a view wired up by the subclass, is reported as a graphic
                // click.
                event.setLabel(getTitle() + "_graphic");
            }
            ((RewardViewCallback) callback).owner.handleClick(event);
        }
    }

    /** 返回当前 Reward View 是否正在展示。 */
    @Override
    public boolean isMuted() {
        return isShown;
    }

    /** 触发 Reward View 的销毁流程，移除视图并通知监听器。 */
    @Override
    public void destroy() {
        // isDestroying is never reset, so an instance is torn down only once and later calls
        // return at once.
        if (isDestroying) return; // 已在销毁，直接返回。
        isDestroying = true;
        // The text saved in showView is put back before anything else is torn down. countdownText
        // is non-empty only when showView replaced it with repeatText.
        if (!isDestroyed && !TextUtils.isEmpty(countdownText)) {
            if (countdownView != null) {
                countdownView.setText(countdownText);
                countdownText = null;
            }
        }
        // Subclasses release their own resources here, while rootLayout is still attached and the
        // timer has not yet been cancelled.
        onDestroyHook();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // This reverses the addView in showView; isShown becomes false only after the layout is
        // removed.
        container.removeView(rootLayout);
        isShown = false;
        // The close callback comes last, after the timer, animations and layout have been cleared.
        if (callback != null) {
            ((RewardViewCallback) callback).onRewardClosed(this);
        }
    }

    /** 在子类销毁 hook，执行释放资源逻辑。 */
    protected void onDestroyHook() {
    }

    @Override
    public int getProgress() {
        return actionConfig.maxDisplayCount;
    }

    /** 1 when this view takes over the screen (playback and countdown pause), from the config. */
    @Override
    public int getDisplayType() {
        return actionConfig.displayType;
    }

    /** 返回埋点使用的标识。 */
    @Override
    public String getTitle() {
        // An action type of 5 gives "d5"; this value starts every click label built in
        // handleClick.
        return "d" + actionConfig.type;
    }

    /** 推送卡片的淡入动画。 */
    protected void fadeIn() {
        // Animates toward full alpha and zero translationY over 700 ms, starting from whatever
        // alpha and offset the card has. When pushFlag is not 1, pushCardView is null and nothing
        // happens.
        if (pushCardView != null) {
            pushCardView.animate()
                    .alpha(1f)
                    .translationY(0)
                    .setDuration(700)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }
    /** 将当前 reward view 添加到容器，并触发展示回调。 */
    void showView() {
        // startTime is stamped before the view is added, and every reported click duration is
        // measured from it.
        startTime = SystemClock.elapsedRealtime();
        isShown = true;
        // rootLayout must be non-null here. It is attached before createView runs, so createView
        // always works on an attached layout.
        container.addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        createView();
        // Any failure here, such as no countdown view with that id in the container, is swallowed
        // so the shown callback still fires.
        try {
            if (!TextUtils.isEmpty(actionConfig.repeatText)) {
                countdownView = container.findViewById(R.id.qy_count_down_desc);
                countdownText = countdownView.getText(); // 保存原倒计时文案，销毁时恢复。
                // %nrt becomes whole seconds of duration via integer division; 15 500 ms becomes
                // "15秒".
                countdownView.setText(actionConfig.repeatText.replace("%nrt", duration / 1000 + "秒"));
            }
        } catch (Exception ignored) {
        }
        if (callback != null) {
            ((RewardViewCallback) callback).onRewardShown(this, 2);
        }
    }

    /**
     * Called from showView after rootLayout has been added to the container.
     */
    protected abstract void createView();

    /**
     * 使用 {@link AdItem} 绑定推送卡片或视频信息到对应视图。
     *
     * @param target 广告物料数据模型
     */
    protected abstract void bindView(AdItem target);

    /**
     * 绑定推送卡片信息至界面。
     * @param info 广告物料数据模型，需包含卡片文案与图片。
     */
    protected void bindPushCard(AdItem info) {
        // Only pushFlag 1 shows the card. Otherwise pushCardView stays null and fadeIn does
        // nothing.
        if (actionConfig.pushFlag == 1) {
            ViewGroup layout = (ViewGroup) rootLayout.findViewById(R.id.qy_reward_push_card);
            pushCardView = layout;
            layout.setVisibility(View.VISIBLE);
            // 填充推送卡片内容
            QYNiceImageView iconView = pushCardView.findViewById(R.id.qy_reward_push_card_icon);
            iconView.loadUrl(info.getAppIcon());
            iconView.setCornerRadius(7, 0, 0);

            TextView title = pushCardView.findViewById(R.id.qy_reward_push_card_title);
            title.setText(info.getAppName());
            TextView subtitle = pushCardView.findViewById(R.id.qy_reward_push_card_sub_title);
            // The subtitle is the material's "title" entry, while the title line shows the app
            // name.
            subtitle.setText(info.getMaterial().optString("title"));

            // On non-tablets in landscape, the close button is re-anchored: its top and bottom are
            // constrained to the push card, its right edge is pinned to the parent with a 12 dp
            // margin, and its left constraints are cleared.
            if (!DisplayUtils.isTablet(container.getContext())) {
                Context context = container.getContext();
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ImageView close = rootLayout.findViewById(R.id.qy_reward_interactive_close);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) close.getLayoutParams();
                    params.topToTop = R.id.qy_reward_push_card;
                    params.bottomToBottom = R.id.qy_reward_push_card;
                    params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                    params.leftToRight = ConstraintLayout.LayoutParams.UNSET;
                    params.setMargins(0, 0, DisplayUtils.dpToPx(context, 12f), 0);
                    close.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * 创建并注册关闭按钮的可见性与点击逻辑，支持不同触发模式。
     */
    protected void setupCloseButton() {
        // closeType 0 leaves the button untouched and without a click listener. Types other than 1
        // and 3 attach the listener but keep the visibility the layout gave it.
        if (actionConfig.closeType == 0) return;
        ImageView btn = rootLayout.findViewById(R.id.qy_reward_interactive_close);
        if (btn == null) {
            return;
        }
        closeButton = btn;
        btn.setOnClickListener(this);
        AdConfig.ActionConfig config = actionConfig;
        if (config.closeType == 1) {
            // 立即显示
            btn.setVisibility(View.VISIBLE);
        } else if (config.closeType == 3) {
            // 延迟 closeStage 秒后显示
            btn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn.setVisibility(View.VISIBLE);
                }
            }, config.closeStage * 1000L);
        }
    }

    /**
     * 统一处理激励容器点击：区分子类处理、上报与关闭等行为。
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on the container itself are ignored.
        if (R.id.qy_reward_interactive_container == id) {
            return;
        }

        // The subclass gets the click first; returning true skips both reporting and closing.
        if (handleClick(view, id)) return;

        // The click is reported before any destroy, so the event is built while the views are
        // still attached.
        handleClick(view);

        // Only the X button destroys the view here. The countdown and dialog close buttons are
        // reported with the CLOSE area but do not call destroy.
        if (R.id.qy_reward_interactive_close == id) {
            destroy();
        }
    }

    /**
     * 处理子类特有的按钮点击事件。
     * @param view 被点击的控件。
     * @param id 控件的资源 ID。
     * @return 若已处理则返回 {@code true}，否则返回 {@code false}。
     */
    protected abstract boolean handleClick(View view, int id);

    @Override
    public void pause() {
        // Pausing only halts the timer, while handleClick and destroy cancel it and drop the
        // reference.
        if (timer != null) {
            timer.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public AdConfig.EdgeConfig getStyle() {
        AdConfig.ActionConfig config = actionConfig;
        // The edge config is returned only when repeatCount is exactly 1; otherwise the result is
        // null.
        return config.repeatCount == 1 ? config.edge : null;
    }
}
