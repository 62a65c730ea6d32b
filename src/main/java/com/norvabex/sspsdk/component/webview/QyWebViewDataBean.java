package com.norvabex.sspsdk.component.webview;

import java.io.Serializable;

import ad.model.AdItem;

/**
 * What the ad web page (detail page or the reward card's web panel) shows and how: the URL, its
 * title, whether a title bar is shown, the reward card's look, whether taps in the page count as
 * clicks on the ad, and whether the page closes itself when it asks to. Passed in an Intent as
 * the "dataBean" extra.
 */
public class QyWebViewDataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String title;
    private boolean showTitleBar = true;
    private boolean rewardStyle;
    private boolean respondNativeClick = true;
    private boolean autoClose = true;

    /** The landing page of an ad, titled with the ad's title. */
    public static QyWebViewDataBean create(String url, AdItem ad) {
        QyWebViewDataBean bean = new QyWebViewDataBean();
        bean.url = url;
        bean.title = ad != null ? ad.getTitle() : null;
        return bean;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public boolean isRewardStyle() {
        return rewardStyle;
    }

    public void setRewardStyle(boolean rewardStyle) {
        this.rewardStyle = rewardStyle;
    }

    public boolean isRespondNativeClick() {
        return respondNativeClick;
    }

    public void setRespondNativeClick(boolean respondNativeClick) {
        this.respondNativeClick = respondNativeClick;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }
}
