/*
 * A TextView that shows the ad-feedback entry. Each constructor applies the feedback string, white
 * text, a 14 size, centered gravity and the feedback background, and the two- and one-argument
 * constructors chain down to the three-argument one. The held AdItem is only stored and returned
 * here.
 */
package com.sy.adsdk.adx.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.sy.adsdk.R;
import com.sy.adsdk.core.AdItem;
import com.sy.adsdk.ui.view.KeepView;

import java.lang.ref.WeakReference;

public final class AdPlgFeedbackEntryView extends TextView implements KeepView {

    public AdItem adsBean = null;

    public final AdItem getAdsBean() {
        return adsBean;
    }

    public final void setAdsBean(AdItem adItem) {
        adsBean = adItem;
    }

    public final void setRealContext(Context context) {
        new WeakReference<>(context);
    }

    public AdPlgFeedbackEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        String feedBackText = getContext().getResources().getString(R.string.syad_plg_ad_feedback);
        setText(feedBackText);
        setTextColor(getContext().getResources().getColor(R.color.syad_color_white));
        // TextView.setTextSize(float) takes scaled-pixel units, so the label follows the user's
        // font scale setting.
        setTextSize(14.0f);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.syad_plg_bg_ad_feedback);
    }

    /**
     * Repeats the three-argument styling steps itself instead of delegating, so any change to the
     * look must be made in both constructors.
     */
    public AdPlgFeedbackEntryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        String feedBackText = getContext().getResources().getString(R.string.syad_plg_ad_feedback);
        setText(feedBackText);
        setTextColor(getContext().getResources().getColor(R.color.syad_color_white));
        setTextSize(14.0f);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.syad_plg_bg_ad_feedback);
    }

    public AdPlgFeedbackEntryView(Context context, AttributeSet attrs) {
        // Passing defStyle 0 means no default style attribute is looked up from the theme.
        this(context, attrs, 0);
    }

    public AdPlgFeedbackEntryView(Context context) {
        this(context, null);
    }

}
