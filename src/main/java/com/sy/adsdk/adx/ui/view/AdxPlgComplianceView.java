/*
 * A ComplianceInfoView that holds the AdItem, a click-info callback and a click listener for the
 * ad. It ties one entry of the shared DeeplinkCache.cache to its lifetime. When the view is
 * detached, it calls remove on that cache with cacheKey.
 */
package com.sy.adsdk.adx.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sy.adsdk.api.internal.AdGetCallback;
import com.sy.adsdk.core.AdItem;
import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.ClickInfo;
import com.sy.adsdk.core.ComplianceInfoView;
import com.sy.adsdk.core.DeeplinkCache;
import com.sy.adsdk.ui.view.KeepView;

public final class AdxPlgComplianceView extends ComplianceInfoView implements KeepView {

    public AdItem adsBean;

    public final AdItem getAdsBean() {
        return adsBean;
    }

    public final void setAdsBean(AdItem adItem) {
        adsBean = adItem;
    }

    public AdGetCallback clickInfoCallback = null;

    public final AdGetCallback<ClickInfo> getOnGetClickInfo() {
        return clickInfoCallback;
    }

    public final void setOnGetClickInfo(AdGetCallback<ClickInfo> clickInfo) {
        clickInfoCallback = clickInfo;
    }

    public OnClickListener onClickCallback;

    public final OnClickListener getOnClickCallback() {
        return onClickCallback;
    }

    public final void setOnClickCallback(OnClickListener listener) {
        onClickCallback = listener;
    }

    /**
     * Must match the key the cache entry was stored under for the detach step to remove it.
     */
    public int cacheKey;

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        int key = cacheKey;
        // Errors from removal are logged rather than thrown. The parent's detach has already run
        // before this step.
        try {
            DeeplinkCache.cache.remove(key);
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }

    /**
     * Chains through the two-argument constructor to the three-argument one with defStyle 0.
     */
    public AdxPlgComplianceView(Context context) {
        this(context, null);
    }

    public AdxPlgComplianceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdxPlgComplianceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

}
