/*
 * Card view that shows the ad's click-through page in a QyWebViewPanel inside a WebCardContainer,
 * with a download button underneath when the ad uses direct download. bindLayout builds this for
 * type 4, sizing the card from the screen height minus a 16:9 video area. For type 8 it animates
 * the card's height up to the full screen below the status bar through HeightUpdateListener.
 * Double clicks and panel clicks are reported as AdEvents through the listener from
 * setCardListener, which sendReport casts to RewardDelegateListener, so that listener must be set
 * before any report.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import ad.model.AdConfig;
import ad.model.AdItem;

import common.ViewUtils;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.constant.DownloadType;
import com.norvabex.sspsdk.constant.RewardLayout;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.component.webview.QyWebViewDataBean;
import com.norvabex.sspsdk.component.webview.QyWebViewPanel;
import com.norvabex.sspsdk.report.event.AdEvent;
import com.norvabex.sspsdk.util.DisplayUtils;

import container.WebCardContainer;
import helper.ApkDownloadHandler;

/**
 * 激励卡片二级页（Web） View
 */
class RewardWebCardView extends BaseRewardCardView implements QyWebViewPanel.PanelListener {
    /**
     * 卡片页尺寸
     */
    int[] cardSize;

    /**
     * 广告数据对象
     */
    final AdItem rewardInfo;

    /**
     * Web 页面容器
     */
    QyWebViewPanel webPanel;

    /**
     * 广告APK名称
     */
    private final String apkName;

    /**
     * 下载按钮绑定所用的广告 key
     */
    private final String adKey;

    /**
     * 广告下载类型
     */
    private final DownloadType downloadMode;

    /**
     * 双击判定：[0] 为标记，[1] 为点击时间
     */
    final long[] clickTimes = new long[2];

    /**
     * 卡片事件回调监听
     */
    private BaseRewardCardView.RewardBackgroundListener listener;

    /**
     * The APK name, unique key and click-through type are read from the ad up front; adConfig goes
     * to the superclass.
     */
    public RewardWebCardView(Context context, AdItem adItem, AdConfig adConfig) {
        super(context, adConfig);

        // The id is set here because the web container and download button constrain themselves to
        // R.id.qy_card_view.
        setId(R.id.qy_card_view);

        rewardInfo = adItem;
        apkName = adItem.getMaterial().optString("apkName");
        adKey = adItem.getUniqueKey();
        downloadMode = adItem.getClickThroughType();
    }

    /**
     * 根据点击区域不同，发送对应的点击上报
     *
     * @param area 点击上报区域
     */
    final void sendReport(ClickArea area) {
        // Only DOWNLOAD_BUTTON locates the event against the button; every other area uses the web
        // panel's position.
        View targetView = area == ClickArea.DOWNLOAD_BUTTON ? downloadButton : webPanel;
        AdEvent event = new AdEvent.AdEventBuilder()
                .clickArea(area)
                .rootView(webPanel)
                .viewLocation(ViewUtils.getViewLocation(targetView))
                .build();
        ((RewardDelegateListener) listener).host.handleClick(event);
    }

    @Override
    public void onDoubleClick(String url) {
        // A report needs clickTimes[0] to be 1 and the stored time to be within 500 ms. Both slots
        // are cleared after reporting, so the same pair cannot fire twice.
        if (clickTimes[0] == 1) {
            long now = System.currentTimeMillis();
            if (now - clickTimes[1] <= 500) {
                clickTimes[0] = clickTimes[1] = 0;
                sendReport(ClickArea.WEB_VIEW);
            }
        }
    }

    /**
     * Web 面板点击上报
     */
    @Override
    public void reportClose() {
        sendReport(ClickArea.WEB_VIEW);
    }

    @Override
    protected void reset() {
        // Effects are stopped before the panel is released; webPanel is null unless bindLayout ran
        // type 4.
        stopEffects();
        if (webPanel != null) {
            webPanel.release();
        }
    }

    @Override
    boolean onBackPressed() {
        // Back navigates inside the web page first. Returning false leaves back handling to the
        // caller when the page has no history.
        if (webPanel != null && webPanel.canGoBack()) {
            webPanel.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void bindLayout(int type, RewardLayout rewardLayout) {
        // Types other than 4 and 8 do nothing.
        switch (type) {
            case 4: {
                // 初始化 webview 容器
                WebCardContainer webContainer = new WebCardContainer(context);
                int containerId = R.id.qy_card_webview_container;
                webContainer.setId(containerId);

                // 添加 webview 容器
                ConstraintLayout.LayoutParams webviewConstraintParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                webviewConstraintParams.topToTop = R.id.qy_card_view;
                if (downloadMode == DownloadType.DIRECT_DOWNLOAD) {
                    webviewConstraintParams.bottomToTop = R.id.qy_card_download_btn;
                } else {
                    webviewConstraintParams.bottomToBottom = R.id.qy_card_view;
                }
                addView(webContainer, webviewConstraintParams);

                // 初始化 webview 面板
                QyWebViewDataBean bean = QyWebViewDataBean.create(rewardInfo.getClickThroughUrl(), rewardInfo);
                bean.setRewardStyle(true);
                bean.setRespondNativeClick(false);
                bean.setAutoClose(false);
                webPanel = new QyWebViewPanel(context);
                webPanel.setData(bean);

                // 设置面板回调
                webPanel.setPanelListener(this);

                // 将 webview 面板添加到容器中
                webContainer.addView(webPanel);

                // 初始化下载按钮
                if (downloadMode == DownloadType.DIRECT_DOWNLOAD) {
                    // Width is the shorter screen side minus 20 dp, so the button fits in either
                    // orientation; height is fixed at 42 dp.
                    int width = Math.min(DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context)) - DisplayUtils.dpToPx(context, 20f);
                    int height = DisplayUtils.dpToPx(context, 42f);
                    downloadButton = new DownloadButtonView(getContext());
                    downloadButton.setId(R.id.qy_card_download_btn);
                    downloadButton.setWidth(width);
                    downloadButton.setHeight(height);
                    downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
                    downloadButton.setCornerRadius(DisplayUtils.dpToPx(getContext(), 4f));
                    if (downloadMode == DownloadType.DIRECT_DOWNLOAD) {
                        ApkDownloadHandler handler = new ApkDownloadHandler(downloadButton);
                        handler.setApkInfo(rewardInfo.getClickThroughUrl(), apkName);
                        downloadButton.setDownloadHandler(handler);
                    }
                    ConstraintLayout.LayoutParams downloadConstraintParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downloadConstraintParams.bottomToBottom = R.id.qy_card_view;
                    // The button's top is constrained to the web container's bottom and its bottom
                    // to the card's bottom, with margins of 10 and 20 dp.
                    downloadConstraintParams.topToBottom = R.id.qy_card_webview_container;
                    downloadConstraintParams.rightToRight = R.id.qy_card_view;
                    downloadConstraintParams.leftToLeft = R.id.qy_card_view;
                    downloadConstraintParams.bottomMargin = DisplayUtils.dpToPx(context, 20f);
                    downloadConstraintParams.topMargin = DisplayUtils.dpToPx(context, 10f);
                    addView(downloadButton, downloadConstraintParams);
                }

                // 竖版卡片尺寸
                int verticalHeight = DisplayUtils.getRealScreenHeight(context) - DisplayUtils.getStatusBarHeight(context);
                int videoHeight = DisplayUtils.getScreenWidth(context) * 9 / 16;
                int cardVGap = verticalHeight - videoHeight;

                if (rewardLayout == RewardLayout.QY_REWARD_PORTRAIT_IN_PORTRAIT_AUTO_OPEN) {
                    // Auto-open portrait pairs 40% of the available height (928 in that case) with
                    // the gap, and enables container expansion with a state checker. Other layouts
                    // use the gap for both entries.
                    cardSize = new int[]{verticalHeight * 4 / 10, cardVGap};
                    webContainer.setExpandEnabled(true);
                    webContainer.setPanelStateChecker(new PanelStateChecker(this));
                } else {
                    cardSize = new int[]{cardVGap, cardVGap};
                }
                webContainer.setPanelDragListener(new PanelDragListener(this));
                startAnimation(0);
                break;
            }
            case 8: {
                int minHeight = DisplayUtils.getRealScreenHeight(context) - DisplayUtils.getStatusBarHeight(context);
                // The animation starts from the current measured height, which is 0 before any
                // measure, and runs for 500 ms up to the full height below the status bar.
                ValueAnimator heightAnimator = ValueAnimator.ofFloat(getMeasuredHeight(), minHeight);
                heightAnimator.setDuration(500);
                heightAnimator.addUpdateListener(new HeightUpdateListener(this));
                heightAnimator.start();
                startAnimation(-1);
                break;
            }
        }
    }

    @Override
    public void onPanelDoubleClick() {
        // Uses the same 500 ms check as onDoubleClick and reports a WEB_VIEW click.
        if (clickTimes[0] == 1) {
            long now = System.currentTimeMillis();
            if (now - clickTimes[1] <= 500) {
                clickTimes[0] = clickTimes[1] = 0;
                sendReport(ClickArea.WEB_VIEW);
            }
        }
    }

    @Override
    public void setCardListener(BaseRewardCardView.RewardBackgroundListener listener) {
        // The listener must be a RewardDelegateListener, because sendReport casts it to reach its
        // host.
        this.listener = listener;
    }
}
