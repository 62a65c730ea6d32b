/*
 * Cycles a list of text notices vertically, one line at a time, on top of ViewFlipper. The flip
 * interval, animation duration, text size and text color come from styled attributes in init.
 * updateNotices stores the list and builds one centered TextView per notice through showNotices.
 * Once that first build succeeds, later updates are ignored.
 */
package com.zendevo.zendevo.module.live.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

public class VerticalMarqueeView extends ViewFlipper {
    private Context context;
    private List<String> notices;
    /**
     * animation duration
     */
    private boolean hasAnimDuration = false;
    /**
     * Defaults: 3000 ms between flips and 500 ms per animation. The duration is applied only if
     * the attribute is present.
     */
    private int flipInterval = 3000, animDuration = 500;
    private int textSize = 14, textColor = Color.WHITE;
    private boolean noticesLoaded = false;

    public VerticalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        if (notices == null) notices = new ArrayList<String>();
        // The attributes are read by index: 1 is the flip interval, 0 the animation duration, 3
        // the text size and 2 the text color.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, com.zendevo.zendevo.R.styleable.MarqueeViewStyle, defStyle, 0);

        flipInterval = a.getInteger(1, flipInterval);
        hasAnimDuration = a.hasValue(0);
        animDuration = a.getInteger(0, animDuration);
        // Without this attribute, textSize stays 14, and TextView.setTextSize reads that value as
        // sp.
        if (a.hasValue(3)) {
            textSize = (int) a.getDimension(3, textSize);
            textSize = dpToPx(this.context, textSize);
        }
        textColor = a.getColor(2, textColor);
        a.recycle();

        setFlipInterval(flipInterval);
        Animation animSlideIn = AnimationUtils.loadAnimation(this.context, R.anim.vertical_marquee_in);
        // Without a duration attribute, the durations defined in the animation resources are kept.
        if (hasAnimDuration) animSlideIn.setDuration(animDuration);
        setInAnimation(animSlideIn);
        Animation animSlideOut = AnimationUtils.loadAnimation(this.context, R.anim.vertical_marquee_out);
        if (hasAnimDuration) animSlideOut.setDuration(animDuration);
        setOutAnimation(animSlideOut);
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        return textView;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp / scale + 0.5f);
    }

    public boolean showNotices() {
        // A null or empty list returns false and leaves the current children in place. Otherwise
        // every child is rebuilt from the list.
        if (notices != null && notices.size() != 0) {
            removeAllViews();
            for (String notice : notices) {
                addView(createTextView(notice));
            }
            // A single notice is shown without flipping; two or more start the automatic cycle.
            if (notices.size() > 1) startFlipping();
            return true;
        }
        return false;
    }

    public void updateNotices(List<String> notices) {
        // The flag is set only when showNotices returns true. Calls with an empty list therefore
        // still store that list, and a later call can load notices.
        if (!noticesLoaded) {
            setNotices(notices);
            noticesLoaded = showNotices();
        }
    }

    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        // Stores the caller's list reference, so changes the caller makes to it show up at the
        // next showNotices call.
        this.notices = notices;
    }
}
