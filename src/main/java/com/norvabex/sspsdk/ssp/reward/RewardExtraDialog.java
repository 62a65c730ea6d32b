/*
 * Popup for extra rewards shown over the reward video. The constructor inflates and fills the
 * layout; show() adds it full-screen to the container, reports it as shown to the
 * RewardViewCallback and may start a countdown that closes it. Because its display type is 1, the
 * callback pauses playback and the main countdown while it is up, then finishes or restarts the
 * timer after destroy. Close and button clicks are reported through the callback's RewardView
 * before their action runs; destroy removes the view, pauses the countdown and reports the close
 * only once.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.QyCustomMade;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.component.webview.QyWebViewDataBean;
import com.norvabex.sspsdk.component.webview.WebViewUtils;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.report.event.AdEvent;
import com.norvabex.sspsdk.ssp.activity.QyDetailPageActivityNew;

import app.ads2.SdkSettings;
import timer.CountdownTimer;
import ad.model.AdConfig;
import ad.model.AdItem;
import ad.util.AppContext;
import log.Logger2;
import util.TextStyler;

/**
 * 广告浮窗视图
 */
class RewardExtraDialog implements RewardViewController, View.OnClickListener {
    private final RewardViewController.Listener listener;
    private final ViewGroup container;
    private final AdConfig.RewardDialog adConfig;
    private final String title;
    private final int extraRewardCount;
    private final long durationSeconds;
    /**
     * Default image, replaced in the constructor when the config gives a non-empty URL.
     */
    private String imageUrl = "https://cdn.example/images/reward_extra_dialog.png";
    /**
     * Set in showDialog and used as the start point of every click duration.
     */
    private long showTimeMillis;
    private ConstraintLayout rootLayout;
    private CountdownTimer countdownTimer;
    private boolean shown = false;
    private boolean destroyed = false;

    /**
     * The layout is built here, before show(), so the config's description and other fields read
     * by buildViews must already be set.
     */
    public RewardExtraDialog(ViewGroup container, AdItem ad, AdConfig.RewardDialog adConfig, RewardViewController.Listener listener) {
        this.container = container;
        this.adConfig = adConfig;
        this.listener = listener;
        this.extraRewardCount = ad.getExtraRewardCount();
        this.durationSeconds = adConfig.duration;
        this.title = ad.getConfig().textStyle;
        if (!TextUtils.isEmpty(adConfig.imageUrl)) {
            this.imageUrl = adConfig.imageUrl;
        }
        // 创建视图
        buildViews();
    }

    private void buildViews() {
        this.rootLayout = (ConstraintLayout) LayoutInflater.from(
                container.getContext()).inflate(R.layout.qy_layout_reward_extra_dialog, null);
        // The root takes clicks itself, so taps on the backdrop are consumed and do not reach the
        // views beneath the popup.
        rootLayout.setOnClickListener(this);

        // 图片
        QYNiceImageView imgIv = rootLayout.findViewById(R.id.qy_dialog_img);
        imgIv.loadUrl(imageUrl);

        // 文本
        TextView msgTv = rootLayout.findViewById(R.id.qy_dialog_msg);
        TextStyler.applyStyle(container.getContext(), msgTv, title);
        // Each %erc in the description becomes the extra reward count, e.g. 3, before the text is
        // parsed for styling.
        msgTv.setText(RichTextHelper.parse(container.getContext(),
                adConfig.description.replace("%erc", extraRewardCount + ""), false));

        // 左侧按钮，有配置且有文本才显示
        TextView leftBtn = rootLayout.findViewById(R.id.qy_dialog_button_left);
        // A hidden button gets no click listener, so onClick only sees a button whose config and
        // text were present.
        if (adConfig.primaryButton != null && !TextUtils.isEmpty(adConfig.primaryButton.text)) {
            leftBtn.setText(adConfig.primaryButton.text);
            // 样式为 1 时使用会员按钮背景
            if (adConfig.primaryButton.style == 1) {
                leftBtn.setBackgroundResource(R.drawable.qy_gradient_corners_vip_btn);
            }
            leftBtn.setOnClickListener(this);
        } else {
            leftBtn.setVisibility(View.GONE);
        }

        // 右侧按钮，有配置且有文本才显示
        TextView rightBtn = rootLayout.findViewById(R.id.qy_dialog_button_right);
        if (adConfig.secondaryButton != null && !TextUtils.isEmpty(adConfig.secondaryButton.text)) {
            rightBtn.setText(adConfig.secondaryButton.text);
            // 样式，0 表示白色描边
            if (adConfig.secondaryButton.style == 0) {
                rightBtn.setBackgroundResource(R.drawable.qy_gradient_corners_white_hollow_btn);
            }
            rightBtn.setOnClickListener(this);
        } else {
            rightBtn.setVisibility(View.GONE);
        }

        // 关闭按钮
        ImageView closeIv = rootLayout.findViewById(R.id.qy_reward_interactive_close);
        closeIv.setOnClickListener(this);
    }

    private void showDialog() {
        showTimeMillis = SystemClock.elapsedRealtime();

        this.container.addView(rootLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
        // Display type 1 makes the callback pause the video and the main countdown while the popup
        // is up.
        if (listener != null) {
            ((RewardViewCallback) listener).onRewardShown(this, 2);
        }

        // With a duration of zero or less the popup stays until a click closes it; otherwise the
        // timer's finish calls destroy, e.g. 5 seconds gives a 5000 ms countdown.
        if (durationSeconds > 0) {
            countdownTimer = new CountdownTimer(durationSeconds * 1000L) {
                @Override
                public void onTick(long leftTimeInMilliseconds) {
                }

                @Override
                public void onFinish() {
                    // 倒计时结束后关闭
                    RewardExtraDialog.this.destroy();
                }
            };
            countdownTimer.resume();
        }
    }

    @Override
    public void show() {
        showDialog();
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
    public boolean isMuted() {
        return shown;
    }

    @Override
    public void resume() {
        // Forwards to the countdown when one exists, so a popup with no duration ignores pause and
        // resume.
        if (countdownTimer != null) {
            countdownTimer.resume();
        }
    }

    @Override
    public void destroy() {
        // The flag makes later calls from the timer, the close icon or a -1 button do nothing
        // after the first one.
        if (destroyed) {
            return;
        }
        destroyed = true;

        if (countdownTimer != null) {
            countdownTimer.pause();
        }
        container.removeView(rootLayout);
        shown = false;
        if (listener != null) {
            ((RewardViewCallback) listener).onRewardClosed(this);
        }
    }

    @Override
    public void pause() {
        if (countdownTimer != null) {
            countdownTimer.pause();
        }
    }

    /** The popup has no display count of its own. */
    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public int getDisplayType() {
        return 1;
    }

    @Override
    public String getTitle() {
        return "rwddg";
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; the close icon reports a click labelled rwddg_close
        // and then destroys the popup.
        if (R.id.qy_reward_interactive_container == v.getId()) {
            // 屏蔽点击穿透
            return;
        }
        if (R.id.qy_reward_interactive_close == v.getId()) {
            AdEvent adEvent = new AdEvent.AdEventBuilder().clickArea(ClickArea.REWARD_DIALOG)
                    .duration(SystemClock.elapsedRealtime() - showTimeMillis)
                    .label("rwddg_close").build();
            ((RewardViewCallback) listener).owner.handleClick(adEvent);
            destroy();
        } else if (R.id.qy_dialog_button_left == v.getId()) {
            handleButtonAction(adConfig.primaryButton.action, adConfig.primaryButton.url);
        } else if (R.id.qy_dialog_button_right == v.getId()) {
            handleButtonAction(adConfig.secondaryButton.action, adConfig.secondaryButton.url);
        }
    }

    // 根据按钮点击行为进行不同处理
    private void handleButtonAction(int clickAction, String clickUrl) {
        // Each known action reports a click with the time since the popup was shown before it
        // acts; an unknown action is ignored and sends no report.
        AdEvent adEvent = new AdEvent.AdEventBuilder().clickArea(ClickArea.REWARD_DIALOG)
                .duration(SystemClock.elapsedRealtime() - showTimeMillis).build();
        // Actions 0, 14 and 67 leave the popup open; only -1 destroys it.
        switch (clickAction) {
            case 0: // 落地页
                adEvent.setLabel("rwddg_ext_btn");
                ((RewardViewCallback) listener).owner.handleClick(adEvent);
                // A handled deep link ends the action; otherwise the URL opens in the detail page
                // with no title bar.
                if (WebViewUtils.handleDeepLink(clickUrl)) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(AppContext.getContext(), QyDetailPageActivityNew.class);
                intent.setAction(Intent.ACTION_VIEW);
                QyWebViewDataBean dataBean = new QyWebViewDataBean();
                dataBean.setUrl(clickUrl);
                dataBean.setShowTitleBar(false);
                intent.putExtra("dataBean", dataBean);
                // Needed because the activity is started from the application context, not from an
                // activity; a launch failure is logged and dropped, and the popup stays open.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    AppContext.getContext().startActivity(intent);
                } catch (Exception e) {
                    Logger2.error("ssp_clickAction", "open Web view: ", e);
                }
                break;
            case 14:
                adEvent.setLabel("rwddg_ext_btn");
                ((RewardViewCallback) listener).owner.handleClick(adEvent);
                WebViewUtils.openUrl(false, AppContext.getContext(), clickUrl, null);
                break;
            case 67:
                adEvent.setLabel("rwddg_ext_btn");
                ((RewardViewCallback) listener).owner.handleClick(adEvent);
                QyCustomMade customMade = SdkSettings.customMade;
                // Registration runs only when SdkSettings holds a custom handler; the click is
                // reported either way.
                if (customMade != null) {
                    customMade.registration(clickUrl);
                }
                break;
            // Closing the ad keeps the dialog on screen. The timer is paused so it cannot close
            // the dialog while the owner closes the ad.
            case -2: // 关闭广告
                if (countdownTimer != null) {
                    countdownTimer.pause();
                }
                adEvent.setLabel("rwddg_close_ad");
                ((RewardViewCallback) listener).owner.handleClick(adEvent);
                ((RewardViewCallback) listener).owner.closeAd();
                break;
            case -1: // 关闭浮窗
                adEvent.setLabel("rwddg_close");
                ((RewardViewCallback) listener).owner.handleClick(adEvent);
                destroy();
                break;
            default:
                break;
        }
    }
}
