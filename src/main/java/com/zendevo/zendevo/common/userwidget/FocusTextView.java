/*
 * Keeps one line of text scrolling as a marquee while it is shown. Each constructor sets
 * single-line mode, marquee ellipsizing and an endless repeat (-1), and isFocused always reports
 * true so TextView runs the marquee without the view holding focus.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls (marquee) when it is too long, without needing the focus.
 */
public class FocusTextView extends TextView {

    public FocusTextView(Context context) {
        // Goes through the two-argument constructor, so the same marquee setup applies.
        this(context, null);
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public FocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
