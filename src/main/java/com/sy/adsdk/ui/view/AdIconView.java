/*
 * Builds a small horizontal ad badge in code, made of an ad icon image followed by a white text
 * label, both centred vertically. Callers can resize the icon or change the label colour after
 * construction.
 */
package com.sy.adsdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.adsdk.R;
import com.sy.adsdk.core.DensityUtils;

public final class AdIconView extends LinearLayout {

    public final ImageView iconView;
    public final TextView labelView;

    public AdIconView(Context context) {
        this(context, null);
    }


    public AdIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdIconView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        iconView = new ImageView(context);
        iconView.setImageResource(R.mipmap.syad_icon_ad);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(iconView, iconLayoutParams);

        labelView = new TextView(context);
        // The label text is fixed, and the one-argument setTextSize treats 8 as scaled pixels.
        labelView.setText("广告");
        labelView.setTextSize(8);
        labelView.setTextColor(getResources().getColor(R.color.syad_color_white));
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This is a 2 dp gap between icon and label, converted to pixels for the current screen
        // density.
        labelLayoutParams.leftMargin = DensityUtils.dpToPx(2);
        addView(labelView, labelLayoutParams);
    }

    public final void setIconSize(int width, int height) {
        // The icon was added with layout params, so they are normally present; width and height
        // are raw pixels, not dp.
        ViewGroup.LayoutParams layoutParams = (iconView == null ? null : iconView).getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            (iconView == null ? null : iconView).setLayoutParams(layoutParams);
        }
    }

    public final void setTextColor(int color) {
        (labelView == null ? null : labelView).setTextColor(color);
    }
}
