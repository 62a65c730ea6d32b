/*
 * A Button that turns an AdItem into a clickable ad action and shows download states in its label.
 * Setting the item through setAdsBean runs bindAds. That method picks an initial label, gives the
 * owned AdClickHandler a ClickListener and binds the item to it. It then installs a TouchListener
 * whose callback routes to click(), which hands the work to the handler. The handler is created in
 * the constructor with a ButtonDownloadListener for this button and released when the view leaves
 * the window. Click info for reporting comes from a supplied callback first, then from the nearest
 * ancestor that provides it.
 */
package com.sy.adsdk.adx.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sy.adsdk.R;
import com.sy.adsdk.api.internal.AdGetCallback;
import com.sy.adsdk.core.AdClickHandler;
import com.sy.adsdk.core.AdItem;
import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.AdReporter;
import com.sy.adsdk.core.ButtonClickCallback;
import com.sy.adsdk.core.ButtonDownloadListener;
import com.sy.adsdk.core.ClickInfo;
import com.sy.adsdk.core.ClickInfoProvider;
import com.sy.adsdk.core.ClickListener;
import com.sy.adsdk.core.DownloadListener;
import com.sy.adsdk.core.TouchListener;
import com.sy.adsdk.ui.view.KeepView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdxPlgClickButton extends Button implements KeepView {

    /**
     * Created once per button in the constructor and final, so every bind reuses the same handler.
     */
    public final AdClickHandler clickHandler;

    public AdItem adsBean = null;

    public final AdItem getAdsBean() {
        return adsBean;
    }

    /**
     * Static and takes the button explicitly. It reports nothing when neither the callback nor the
     * view tree yields click info.
     */
    public static final void reportClickUrl(AdxPlgClickButton button) {
        AdGetCallback callback = button.clickInfoCallback;
        ClickInfo clickInfo = null;
        if (callback != null) {
            // A null result here falls through to the view-tree lookup below.
            clickInfo = (ClickInfo) callback.onGet(null);
        }
        if (clickInfo == null) {
            clickInfo = findClickInfo(button);
        }
        AdLog.log("", "clickInfo=" + clickInfo);
        if (clickInfo != null) {
            AdReporter.reportClick(button.adsBean, clickInfo, 1);
        }
    }

    /**
     * Each call replaces the touch listener, so rebinding with a new item also updates
     * allowTouchClick for that item.
     */
    public final void bindAds() {
        boolean isValidAd = false;

        AdItem adItem = adsBean;
        if (adItem != null) {
            // The label is set only when needInitText is true and the item is not a download-now
            // item. In that case the label is the scene-type text when sceneType is 3, and the
            // generic view text otherwise.
            if (!adItem.isDownloadNow() && needInitText) {
                String initText = adItem.isDownloadNow()
                        ? "立即下载"
                        : (adItem.sceneType == 3
                        ? "去微信看看"
                        : "点击查看");
                setText(initText);
            }

            AdClickHandler adClickHandler = clickHandler;
            if (adClickHandler != null) {
                // The listener is rebuilt with the current item on each bind, so it refers to the
                // item just bound.
                adClickHandler.clickListener = new ClickListener(this, adItem);
            }

            if (adClickHandler != null) {
                adClickHandler.bind(this.adsBean);
            }
        }

        // A null item leaves isValidAd false, so the touch listener is still installed, but with
        // allowTouchClick false.
        AdItem currentItem = adsBean;
        if (currentItem != null) {
            isValidAd = currentItem.isValid();
        }

        // The ClickInfo handed to the callback is ignored; handleClick simply runs click().
        Function1<ClickInfo, Unit> callback = this::handleClick;
        TouchListener touchListener = new TouchListener();
        touchListener.onClick = callback;
        touchListener.allowTouchClick = isValidAd;
        this.setOnTouchListener(touchListener);
    }

    private Unit handleClick(ClickInfo clickInfo) {
        click();
        return Unit.INSTANCE;
    }

    /**
     * Does nothing without a bound item. Otherwise the handler gets the context and a
     * ButtonClickCallback tied to this button.
     */
    public final void click() {
        if (adsBean != null) {
            AdClickHandler adClickHandler = clickHandler;
            if (adClickHandler != null) {
                adClickHandler.click(getContext(), new ButtonClickCallback(this));
            }
        }
    }


    public final boolean getNeedInitText() {
        return needInitText;
    }

    public final void setNeedInitText(boolean isNeed) {
        needInitText = isNeed;
    }

    /**
     * Initialized to true, so bindAds writes the initial label unless a caller turns this off
     * before setting the item, for example to keep a custom label.
     */
    public boolean needInitText = true;

    public AdGetCallback clickInfoCallback = null;

    public final AdGetCallback<ClickInfo> getOnGetAdClickInfo() {
        return clickInfoCallback;
    }

    public final void setOnGetAdClickInfo(AdGetCallback<ClickInfo> publisherAdClickInfo) {
        clickInfoCallback = publisherAdClickInfo;
    }

    /**
     * Status codes 2, 3, 4, 5 and 7 map to the downloading, install, paused, failed and open
     * labels. Any other value, such as 0, 1 or 6, falls back to the download-now label.
     */
    public final void setDownloadText(int downloadStatus) {
        String downloadText;
        AdLog.log("", "setDownloadText status=" + downloadStatus);
        switch (downloadStatus) {
            case 2:
                downloadText = getResources().getString(R.string.syad_plg_downloading);
                break;
            case 3:
                downloadText = getResources().getString(R.string.syad_plg_click_install);
                break;
            case 4:
                downloadText = getResources().getString(R.string.syad_plg_download_pause);
                break;
            case 5:
                downloadText = getResources().getString(R.string.syad_plg_download_fail);
                break;
            case 7:
                downloadText = getResources().getString(R.string.syad_plg_open);
                break;
            default:
                downloadText = getResources().getString(R.string.syad_plg_download_now);
                break;
        }
        setText(downloadText);
    }

    public View.OnClickListener onClickCallback;

    public final View.OnClickListener getOnClickCallback() {
        return onClickCallback;
    }

    public final void setOnClickCallback(View.OnClickListener listener) {
        onClickCallback = listener;
    }

    public DownloadListener downloadListener;

    public final void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public final void setAdsBean(AdItem adItem) {
        adsBean = adItem;
        // Binding runs even when adItem is null; it then still installs a touch listener with
        // touch clicks disallowed.
        bindAds();
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            // The parent detach runs first. Any Throwable from it or from release is logged
            // instead of propagating.
            super.onDetachedFromWindow();
            AdClickHandler adClickHandler = clickHandler;
            if (adClickHandler != null) {
                adClickHandler.release();
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }

    public AdxPlgClickButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AdClickHandler adClickHandler = new AdClickHandler();
        // Wired before any item is bound, so the handler carries this listener from the first bind
        // onward.
        adClickHandler.downloadListener = new ButtonDownloadListener(this);
        clickHandler = adClickHandler;
    }

    public AdxPlgClickButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdxPlgClickButton(Context context) {
        this(context, null);
    }

    /**
     * Returns the click info of the view itself or of the nearest parent that provides one.
     */
    public static ClickInfo findClickInfo(View view) {
        try {
            // A view that is itself a provider answers directly, even with null; its ancestors are
            // not consulted then.
            if (view instanceof ClickInfoProvider) {
                return ((ClickInfoProvider) view).getClickInfo();
            }
            // Stops when the parent is null or not a ViewGroup, as at the top of a view hierarchy.
            if (!(view.getParent() instanceof ViewGroup)) {
                return null;
            }
            // Recurses one level up per call, so the nearest providing ancestor wins.
            ClickInfo clickInfo = findClickInfo((ViewGroup) view.getParent());
            if (clickInfo != null) {
                return clickInfo;
            }
        } catch (Throwable t) {
            // Any exception during the walk is logged and the method returns null.
            AdLog.logException(t);
        }
        return null;
    }

}
