package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The strip under a screen's title: shows a tip (e.g. no network) or a short title text, and hides
 * when there is nothing to say.
 */
public class TitleErrorTipText extends TextView {

    public TitleErrorTipText(Context context) {
        super(context);
    }

    public TitleErrorTipText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleErrorTipText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showTip(int messageId) {
        setText(messageId);
        setVisibility(VISIBLE);
    }

    public void showTipText(String message) {
        setText(message);
        setVisibility(VISIBLE);
    }

    public void showTitle(String title) {
        showTipText(title);
    }

    public void hideTip() {
        setVisibility(GONE);
    }
}
