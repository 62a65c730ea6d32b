/*
 * Builds one row for a feed ad attachment in a horizontal LinearLayout. The row holds, in order,
 * an ad icon, a one-line title that takes the remaining width, an effect click button and a close
 * icon. setData fills the title, binds the item to the inner click button and starts the effect
 * when the item asks for it. Click and close events are exposed as Function0 callbacks set by the
 * host. Both are null-checked before being invoked, so an unset callback makes that action do
 * nothing.
 */
package com.sy.adsdk.adx.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.adsdk.R;
import com.sy.adsdk.core.AdItem;
import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.DensityUtils;
import com.sy.adsdk.core.DownloadListenerAdapter;
import com.sy.adsdk.ui.view.AdIconView;
import com.sy.adsdk.ui.view.KeepView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdxPlgFeedAttachView extends LinearLayout implements KeepView {


    /**
     * The same button instance as effectButton.getClickButton(), kept as a direct field for
     * styling and binding.
     */
    public final AdxPlgClickButton clickButton;
    public final TextView titleView;
    public final AdxPlgEffectClickButton effectButton;

    /**
     * Static helper that receives the owning view explicitly; it reads onCloseCallback at click
     * time, so a callback set after construction is still used.
     */
    private static void onCloseClick(AdxPlgFeedAttachView this$0, View it) {
        Function0<Unit> callback = this$0.onCloseCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    private static void onClickAction(AdxPlgFeedAttachView this$0, View it) {
        Function0<Unit> callback = this$0.onClickCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public Function0<Unit> onCloseCallback = null;
    public final Function0<Unit> getOnCloseCallback() {
        return onCloseCallback;
    }

    public final void setOnCloseCallback(Function0<Unit> onClose) {
        onCloseCallback = onClose;
    }

    public Function0<Unit> onClickCallback = null;
    public final Function0<Unit> getOnClickCallback() {
        return onClickCallback;
    }

    public final void setOnClickCallback(Function0<Unit> onClick) {
        onClickCallback = onClick;
    }

    public final void setData(AdItem adItem) {
        try {
            titleView.setText(adItem.getTitle());
            // TextUtils.isEmpty is true for null or empty text. An empty title is set to GONE, so
            // it gives up its weighted slot instead of leaving a blank gap.
            titleView.setVisibility(TextUtils.isEmpty(adItem.getTitle()) ? GONE : VISIBLE);
            // setAdsBean also runs the button's bindAds, so the label and the click handling are
            // refreshed here.
            clickButton.setAdsBean(adItem);
            // This only turns the effect on. An item without the flag does not hide an effect
            // shown for an earlier item.
            if (adItem.isEffect()) {
                effectButton.showEffect();
            }
        } catch (Throwable T) {
            AdLog.logException(T);
        }
    }

    public final void bindClickListeners() {
        // The button receives a listener that forwards to this view's onClickCallback, looked up
        // at the moment it fires.
        clickButton.setOnClickCallback(it -> {
            onClickAction(this, it);
        });
        // A fresh DownloadListenerAdapter replaces any download listener set on the button
        // earlier.
        clickButton.setDownloadListener(new DownloadListenerAdapter() );
    }

    public AdxPlgFeedAttachView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        AdIconView adIconView = new AdIconView(context);
        adIconView.setId(View.generateViewId());
        adIconView.setIconSize(DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
        adIconView.setTextColor(getResources().getColor(R.color.syad_color_gray));
        LayoutParams layoutParamsWW = new LayoutParams(-2, -2);
        addView(adIconView, layoutParamsWW);

        TextView title = new TextView(context);
        this.titleView = title;
        title.setTextSize(11.0f);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setId(View.generateViewId());
        title.setTextColor(getResources().getColor(R.color.syad_color_gray));
        // Width 0 with weight 1 lets the title take all the width left after the fixed-size
        // children.
        LayoutParams layoutParamsWW2 = new LayoutParams(0, -2);
        layoutParamsWW2.weight = 1.0f;
        layoutParamsWW2.leftMargin = DensityUtils.dpToPx(5);
        addView(title, layoutParamsWW2);

        AdxPlgEffectClickButton effectClickButton = new AdxPlgEffectClickButton(context);
        this.effectButton = effectClickButton;
        // A fixed 70 by 20 dp slot, converted to pixels for the current density; the inner button
        // fills it.
        LayoutParams layoutParamsWW3 = new LayoutParams(DensityUtils.dpToPx(70), DensityUtils.dpToPx(20));
        layoutParamsWW3.rightMargin = DensityUtils.dpToPx(5);
        addView(effectClickButton, layoutParamsWW3);

        // Must run after effectButton is created, because the inner button only exists once
        // AdxPlgEffectClickButton's constructor has built it.
        AdxPlgClickButton adxPlgClickButton = effectButton.getClickButton();
        this.clickButton = adxPlgClickButton;
        // Button text size 12 is in scaled pixels, as for any TextView.
        adxPlgClickButton.setTextSize(12.0f);
        adxPlgClickButton.setId(View.generateViewId());
        adxPlgClickButton.setTextColor(getResources().getColor(R.color.syad_color_white));
        adxPlgClickButton.setBackgroundResource(R.drawable.syad_plg_bg_feed_attach_button);
        adxPlgClickButton.setMinWidth(DensityUtils.dpToPx(60));
        adxPlgClickButton.setGravity(Gravity.CENTER);
        // Must follow the clickButton assignment above, since bindClickListeners dereferences that
        // field.
        bindClickListeners();

        ImageView iv_close = new ImageView(context);
        iv_close.setImageResource(R.mipmap.syad_icon_close);
        iv_close.setId(View.generateViewId());
        // The close icon gets a fixed 16 dp square, the same size as the ad icon.
        LayoutParams layoutParamsWW4 = new LayoutParams(DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
        // Tapping the close icon invokes onCloseCallback if one is set; the row itself is not
        // removed here.
        iv_close.setOnClickListener(it -> {
            onCloseClick(this, it);
        });
        addView(iv_close, layoutParamsWW4);


    }

    public AdxPlgFeedAttachView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdxPlgFeedAttachView(Context context) {
        this(context, null);
    }

}
