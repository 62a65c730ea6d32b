package com.sy.adsdk.core;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable label of the compliance line ("功能", "权限", "隐私"), drawn in the line's text
 * color without underline.
 */
public abstract class ComplianceLinkSpan extends ClickableSpan {
    private final int color;

    public ComplianceLinkSpan(ComplianceInfoView view) {
        this.color = view.textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
