/*
 * Draws the bottom hint row of a reward video: a description text, a separator and a close label
 * side by side. bind reads wait times, colors, texts and a countdown template from the ad item and
 * slot, then renders the first countdown. While state is 0, updateCountDown rewrites the
 * description from elapsed seconds and reveals the close label once minWaitSeconds have passed.
 * showStartState and showEndState switch to an action line with an optional icon; after either one
 * the countdown stops updating, and the end state never returns to the start state.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.model.AdConfig;
import ad.model.AdItem;

import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DrawableSpan;
import com.norvabex.sspsdk.util.DisplayUtils;

import ui.TouchDelegateGroup;

/**
 * 激励视频广告底部提示区域
 */
class RewardCountDownView extends LinearLayout {
    private String startText;
    private String startType;
    private String endText;
    private String endType;
    private int textColor;

    private String closeText;
    private String closeButtonText;
    /**
     * Placeholders: %wd becomes the remaining wait, %cd the remaining duration and %rc the reward
     * tips; %rc is replaced once in bind, the other two on every updateCountDown.
     */
    private String countDownTemplate = "%wd%rc";
    private String rewardTips = "可领取奖励";
    /**
     * These flags decide whether updateCountDown fills %cd and %wd; bind recomputes both when the
     * ad item supplies its own template.
     */
    private boolean hasCountDown = false;
    private boolean hasWaitDown = true;
    private int duration = -1;
    private int waitSeconds = -1;
    /**
     * Integer.MAX_VALUE keeps the separator and close label hidden during the countdown until bind
     * sets a real threshold.
     */
    private int minWaitSeconds = Integer.MAX_VALUE;

    // 0: counting down, 1: start state shown, 2: end state shown
    private int state = 0;

    private TextView descView;
    private TextView separatorView;
    private TextView closeView;

    /**
     * All three children are built here, so bind can be called right after construction.
     */
    public RewardCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, null, defStyle);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.qy_bg_corners50_stroke1_white40_solid_black);
        setPadding(DisplayUtils.dpToPx(getContext(), 12), DisplayUtils.dpToPx(getContext(), 6),
                DisplayUtils.dpToPx(getContext(), 12), DisplayUtils.dpToPx(getContext(), 6));
        initViews();
    }

    private void initViews() {
        descView = new TextView(getContext());
        descView.setTextColor(Color.WHITE);
        descView.setGravity(Gravity.CENTER);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        descView.setId(R.id.qy_count_down_desc);
        addView(descView);

        // The separator and close label start GONE; updateCountDown or showAction make them
        // visible.
        separatorView = new TextView(getContext());
        separatorView.setText("  |  ");
        separatorView.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_text_color_white_60alpha));
        separatorView.setGravity(Gravity.CENTER);
        separatorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        separatorView.setVisibility(View.GONE);
        separatorView.setId(View.generateViewId());
        addView(separatorView);

        closeView = new TextView(getContext());
        // Placeholder only; bind replaces it with closeButtonText and showAction later with
        // closeText.
        closeView.setText("关闭"); // default text
        closeView.setTextColor(Color.WHITE);
        closeView.setGravity(Gravity.CENTER);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        closeView.setVisibility(View.GONE);
        closeView.setId(R.id.qy_count_down_close);
        addView(closeView);
    }

    /**
     * Widens the tap targets of the close label and the description, each only when its config
     * action is 0, by installing one TouchDelegateGroup on this view. The close rect passes 6dp as
     * its first expansion amount and 100 for the rest; the description passes 6dp as its last. The
     * rects come from the children's current bounds, which is why bind runs this through post.
     */
    static void expandTouchArea(RewardCountDownView rewardCountDownView, AdConfig config) {
        if (config.rewardClickAction == 0 || config.closeButtonAction == 0) {
            TouchDelegateGroup touchDelegateGroup = new TouchDelegateGroup(rewardCountDownView);
            if (config.closeButtonAction == 0) {
                Rect closeTouchRect = DisplayUtils.expandRect(rewardCountDownView.closeView,
                        DisplayUtils.dpToPx(rewardCountDownView.getContext(), 6), 100, 100, 100);
                touchDelegateGroup.addDelegate(new TouchDelegate(closeTouchRect, rewardCountDownView.closeView));
            }
            if (config.rewardClickAction == 0) {
                Rect descTouchRect = DisplayUtils.expandRect(rewardCountDownView.descView, 100, 100, 100,
                        DisplayUtils.dpToPx(rewardCountDownView.getContext(), 6));
                touchDelegateGroup.addDelegate(new TouchDelegate(descTouchRect, rewardCountDownView.descView));
            }
            rewardCountDownView.setTouchDelegate(touchDelegateGroup);
        }
    }

    /**
     * Renders an action line. Empty text hides the description and separator but still shows the
     * close label with closeText. A non-empty type prepends an icon: type "1" picks the next-style
     * icon, any other value the start icon.
     */
    private void showAction(String type, String text) {
        if (TextUtils.isEmpty(text)) {
            descView.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(type)) {
                ssb.append("  "); // 第1个空格用于插入图片，第2个空格用于填充
                final float size = descView.getTextSize();
                final Paint paint = new Paint();
                paint.setTextSize(size);
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                // The icon is a square as tall as one text line, descent minus ascent at the
                // description's text size.
                final int height = fm.descent - fm.ascent;

                int resId = "1".equals(type) ? R.drawable.qy_ic_start_next_green : R.drawable.qy_ic_start_green;
                Drawable drawable = getContext().getResources().getDrawable(resId);
                // Any color but Color.GREEN tints the icon with SRC_IN; mutate comes first so the
                // filter does not spread to other drawables sharing the same resource state.
                if (textColor != Color.GREEN) {
                    drawable.mutate();
                    drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                }
                drawable.setBounds(0, 0, height, height);
                // The span covers only index 0, so the icon replaces the first of the two leading
                // spaces.
                ssb.setSpan(new DrawableSpan(drawable, 0), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ssb.append(text);
            descView.setText(ssb);
            descView.setTextColor(textColor);
            separatorView.setVisibility(View.VISIBLE);
        }
        closeView.setVisibility(View.VISIBLE);
        closeView.setText(closeText);
    }

    /**
     * progress is in milliseconds and is divided down to whole seconds. Example with template
     * "%wd" plus tips, waitSeconds 15 and progress 4000: 4 seconds have elapsed, so %wd becomes
     * "11秒后"; from 15 seconds on it stays "0秒后". %cd instead disappears entirely once duration is
     * reached.
     */
    void updateCountDown(long progress) {
        // Once a start or end state is shown, ticks no longer overwrite the description.
        if (state != 0) {
            return;
        }

        long ms = progress / 1000L;
        String template = countDownTemplate;

        if (hasCountDown) {
            if (duration > ms) {
                template = template.replace("%cd", (duration - ms) + "秒后");
            } else {
                template = template.replace("%cd", "");
            }
        }

        if (hasWaitDown) {
            if (waitSeconds > ms) {
                template = template.replace("%wd", (waitSeconds - ms) + "秒后");
            } else {
                template = template.replace("%wd", "0秒后");
            }
        }

        descView.setText(template);

        // The separator and close label are only revealed here and never hidden again, so they
        // stay visible once the minimum wait has passed.
        if (ms >= minWaitSeconds) {
            separatorView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before the countdown starts, since it fills every text and threshold that
     * updateCountDown and the state methods read. With appear false, fallback start and end texts
     * are used when the ad gives none.
     */
    void bind(AdItem adItem, QyAdSlot slot, boolean appear, int minWaitSeconds) {
        this.duration = adItem.getRewardWaitTime();
        this.waitSeconds = adItem.getMaxRewardTiming();
        this.minWaitSeconds = minWaitSeconds;

        AdConfig config = adItem.getConfig();
        startType = config.rewardCountdownId;
        endType = config.pauseCardId;
        endText = config.pauseCardText;
        // -1 is 0xFFFFFFFF, so a missing or unparsable color code leaves the text white.
        int rewardCountdownCode = -1;
        if (!TextUtils.isEmpty(config.rewardCountdownCode)) {
            try {
                rewardCountdownCode = Color.parseColor(config.rewardCountdownCode);
            } catch (Exception ignore) {
            }
        }
        textColor = rewardCountdownCode;
        startText = adItem.getActionTitle();

        // Deferred to a later UI-thread pass so the touch rects use the children's bounds at that
        // time rather than during bind.
        post(new Runnable() {
            @Override
            public void run() {
                expandTouchArea(RewardCountDownView.this, config);
            }
        });

        if (!appear) {
            if (TextUtils.isEmpty(startText)) {
                startText = "跳过当前广告";
            }
            if (TextUtils.isEmpty(endText)) {
                endText = "跳过当前广告";
            }
        }

        String clickCountDownTitle = adItem.getClickCountDownTitle();
        // An ad-supplied template replaces the default, and the %cd and %wd flags follow what it
        // contains, so a template without %wd shows no wait time.
        if (!TextUtils.isEmpty(clickCountDownTitle)) {
            countDownTemplate = clickCountDownTitle;
            hasCountDown = countDownTemplate.contains("%cd");
            hasWaitDown = countDownTemplate.contains("%wd");
        }

        String rewardTitle;
        // Reward tips precedence: the slot's tips, then the ad item's reward title, then the
        // built-in default.
        if (TextUtils.isEmpty(slot.getRewardTips())) {
            rewardTitle = adItem.getRewardTitle();
        } else {
            rewardTitle = slot.getRewardTips();
        }

        if (!TextUtils.isEmpty(rewardTitle)) {
            rewardTips = rewardTitle;
        }

        // %rc is fixed here once; later ticks fill only %cd and %wd.
        countDownTemplate = countDownTemplate.replace("%rc", rewardTips);

        closeText = adItem.getRewardedCloseTitle();
        if (TextUtils.isEmpty(closeText)) {
            closeText = "关闭"; // default value
        }

        // Two close texts exist: closeButtonText is shown from bind on, and closeText replaces it
        // once showAction runs.
        closeButtonText = adItem.getConfig().rewardPauseCloseText;
        if (TextUtils.isEmpty(closeButtonText)) {
            closeButtonText = "关闭";
        }
        closeView.setText(closeButtonText);

        // Extra reward type 1 recolors the close label.
        if (adItem.getExtraRewardType() == 1) {
            closeView.setTextColor(0xFFF9CE96);
        }
        // Renders the initial countdown at zero elapsed time.
        updateCountDown(0);
    }

    /**
     * Repeated calls in the end state do nothing.
     */
    void showEndState() {
        if (state == 2) {
            return;
        }
        state = 2;
        showAction(endType, endText);
    }

    /**
     * Allowed from state 0, or from 1 to re-render; ignored after the end state.
     */
    void showStartState() {
        if (state > 1) {
            return;
        }
        state = 1;
        showAction(startType, startText);
    }
}
