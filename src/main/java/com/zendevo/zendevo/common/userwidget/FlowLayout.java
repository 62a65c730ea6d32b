/*
 * Combines a ViewGroup that places children left to right in wrapping rows, with spacing between
 * them, and a tag helper that fills it with CheckBoxes. setItems clears all views and checkBoxMap,
 * then adds one single-choice tag per word through addTag. setData does the same and then disables
 * tags whose text matches a device name. onMeasure and onLayout apply the same wrap rule, so the
 * measured height fits the rows as placed.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zendevo.zendevo.entity.Camera;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays its children out left to right, starting a new row when one does not fit. Given a list of
 * words it shows each as a tag (a CheckBox); tapping a tag checks it alone and reports it with its
 * position.
 */
public class FlowLayout extends ViewGroup {

    public interface OnCheckChangeListener {
        void onCheckChanged(View view, int position);
    }

    /** The tags by position, in the order shown. */
    public final Map<Integer, CheckBox> checkBoxMap = new LinkedHashMap<>();
    protected OnCheckChangeListener onCheckChangeListener;
    /**
     * 8 dp in pixels: the gap between tags in a row and between rows. Tag padding is built from it
     * as well.
     */
    private final int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.onCheckChangeListener = listener;
    }

    public void setItems(List<String> items) {
        removeAllViews();
        checkBoxMap.clear();
        if (items == null) {
            // Null leaves the layout empty, with no tags.
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            addTag(items.get(i), i, true);
        }
    }

    /** Shows the tags; a tag that already names one of the devices can't be picked again. */
    public void setData(List<String> items, List<Camera> devices) {
        setItems(items);
        if (devices == null) {
            return;
        }
        for (CheckBox tag : checkBoxMap.values()) {
            for (Camera device : devices) {
                // Every tag is compared with every device; a null device is skipped, and a device
                // name that differs (or is null) leaves the tag enabled.
                if (device != null && tag.getText().toString().equals(device.getDeviceName())) {
                    tag.setEnabled(false);
                }
            }
        }
    }

    /** Adds one tag; a single-choice tag unchecks the others when it is checked. */
    protected CheckBox addTag(String text, final int position, final boolean singleChoice) {
        final CheckBox tag = new CheckBox(getContext());
        tag.setText(text);
        tag.setPadding(spacing, spacing / 2, spacing, spacing / 2);
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleChoice) {
                    for (CheckBox other : checkBoxMap.values()) {
                        // CheckBox toggles itself on a click before this runs. Setting only the
                        // tapped tag checked keeps it checked even when the tap had just unchecked
                        // it, so a single-choice group always ends with the tapped tag checked.
                        other.setChecked(other == tag);
                    }
                }
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckChanged(tag, position);
                }
            }
        });
        // Keyed by position, so the listener's position and checkBoxMap agree.
        checkBoxMap.put(position, tag);
        addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every child stays on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row breaks only when it already holds a child (x > 0), so a child wider than the
            // space still gets a row of its own. With 300 px available, 8 px spacing and three 120
            // px tags: x is 128, then 256, and 256 + 120 > 300, so the third starts a second row.
            if (x > 0 && x + w > available) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // The trailing spacing after the last child is not counted in the row's width.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, h);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given width; otherwise the widest row plus padding, capped at the
        // limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? maxWidth : Math.min(maxWidth, widest + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is in the same local coordinates as x, which starts at the left padding.
        // A 316 px view with 8 px padding gives 308, the same as 300 px of content in onMeasure.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The same break rule as onMeasure: a row breaks only after it already holds a child.
            if (x > getPaddingLeft() && x + w > available) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
