/*
 * Full-screen tip overlay for a reward ad. The constructor picks the tip text, builds a TipView
 * over the whole parent, adds it, and tells the RewardViewCallback listener at once that it is
 * shown. show() then displays the tip and, when a delay is set, runs a countdown, which pause,
 * resume and destroy drive. Tapping the tip reports a graphic click through the listener's
 * RewardView, except for special order ads, which get no click handler. destroy dismisses the view
 * and reports the close only once.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.report.event.AdEvent;
import com.norvabex.sspsdk.util.DisplayUtils;

import timer.CountdownTimer;
import effect.TipView;
import ad.model.AdConfig;
import ad.model.AdItem;
import common.ViewUtils;

/**
 * 全屏播放时的提醒视图
 */
class FullScreenTipView implements RewardViewController {
    private final RewardViewController.Listener listener;
    private final AdConfig.ActionConfig adData;
    private final int displayType;
    private final int delaySeconds;

    private CountdownTimer timer;
    private boolean shown = false;
    private boolean destroyed = false;

    final TipView welfareView;
    String tipText;
    private final long createTime;

    /**
     * The listener is cast to RewardViewCallback here with no null check, so it must be a non-null
     * RewardViewCallback.
     */
    FullScreenTipView(ViewGroup parent, AdItem ad, int mode, String title,
                      AdConfig.ActionConfig adData, RewardViewController.Listener listener) {
        this.adData = adData;
        this.displayType = adData.displayType;
        this.listener = listener;

        // 全屏播放时使用标题替换
        if (mode == 1 && !TextUtils.isEmpty(title)) {
            // 如果之前有传下来 title 的，就优先拼接上 title 再显示
            tipText = "点击屏幕" + title;
        }
        // The text is chosen in this order: the title with a prefix in mode 1, then the configured
        // description, then the material's full-screen title in mode 1, and last the button title.
        if (!TextUtils.isEmpty(tipText)) {
            // 上述有回传，保持不变
        } else if (!TextUtils.isEmpty(adData.description)) {
            // 动态数据，直接使用
            tipText = adData.description;
        } else if (mode == 1) {
            tipText = ad.getMaterial().optString("fullScreenAnimationTitle");
        }

        // 如果没有文案，则使用按钮文案
        if (TextUtils.isEmpty(tipText)) {
            tipText = "点击屏幕 " + ad.getButtonTitle();
        }

        // 文案含倒计时占位符但未配置时长时，使用 999 秒
        if (tipText.contains("%dcd") && adData.duration <= 0) {
            delaySeconds = 999;
        } else {
            delaySeconds = adData.duration;
        }
        createTime = SystemClock.elapsedRealtime();
        welfareView = new TipView(parent.getContext());

        welfareView.setId(R.id.qy_trueview_welfare_container);
        // The tip is centred on the parent's current size, so a parent that is not laid out yet
        // gives (0, 0); each %dcd in the text becomes the seconds followed by a suffix.
        welfareView.setup(new Point(parent.getWidth() / 2, parent.getHeight() / 2),
                new Size(DisplayUtils.dp2px(parent.getContext(), 22f),
                        DisplayUtils.dp2px(parent.getContext(), 22f)),
                new Size(DisplayUtils.dp2px(parent.getContext(), 64f),
                        DisplayUtils.dp2px(parent.getContext(), 64f)),
                R.color.qy_dialog_bg,
                tipText.replace("%dcd", delaySeconds + "s后"));

        // 提示视图创建实例后直接添加到父容器中
        parent.addView(welfareView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((RewardViewCallback) listener).onRewardShown(this, mode);
        // Set only after the shown callback, which runs inside the constructor before show() is
        // ever called.
        shown = true;

        if (ad.isSpecialOrderType()) {
            // 特殊创意不设置点击事件
            return;
        }
        welfareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The duration is counted from construction, not from show(), and the label is the
                // title plus a suffix, e.g. type 3 gives d3_graphic.
                AdEvent adEvent = new AdEvent.AdEventBuilder().clickArea(ClickArea.GRAPHIC)
                        .label(FullScreenTipView.this.getTitle() + "_graphic")
                        .view(v)
                        .duration(SystemClock.elapsedRealtime() - createTime)
                        .position(ViewUtils.getPosition(v)).build();
                if (listener != null) {
                    ((RewardViewCallback) listener).owner.handleClick(adEvent);
                }
            }
        });
    }
    @Override
    public void show() {
        welfareView.show();
        // With no positive delay no timer is made; the same timer is reused across repeated show()
        // calls, and multiplying by 1000L keeps the millisecond count a long.
        if (delaySeconds > 0) {
            if (timer == null) {
                timer = new CountdownTask(this, delaySeconds * 1000L);
            }
            timer.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // ignore
    }

    @Override
    public AdConfig.EdgeConfig getStyle() {
        return null;
    }

    @Override
    public int getProgress() {
        return adData.maxDisplayCount;
    }

    @Override
    public boolean isMuted() {
        return shown;
    }

    @Override
    public void resume() {
        if (timer != null) {
            timer.resume();
        }
    }

    @Override
    public void pause() {
        if (timer != null) {
            timer.pause();
        }
    }

    @Override
    public void destroy() {
        // The flag makes the view dismiss and onRewardClosed fire only once; the timer is paused,
        // not discarded.
        if (destroyed) {
            return;
        }
        destroyed = true;

        welfareView.dismiss();

        shown = false;
        if (timer != null) {
            timer.pause();
        }
        if (listener != null) {
            ((RewardViewCallback) listener).onRewardClosed(this);
        }
    }

    @Override
    public int getDisplayType() {
        return displayType;
    }

    @Override
    public String getTitle() {
        return "d" + adData.type;
    }
}
