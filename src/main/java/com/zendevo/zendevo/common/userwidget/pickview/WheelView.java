/*
 * Draws rows of adapter text around a centre row, which is the current item; that row gets the
 * label appended and a line above and below it. Vertical drags and taps turn the wheel. A drag
 * adds up a pixel offset that shifts every row, and each time the offset passes half a row,
 * setCurrentItem steps one item and the offset is pulled back by a row. Item changes go to
 * changingListeners through onChanged(old, new). changedListeners hear onChanging on each move and
 * onChanged once a gesture that moved ends. In cyclic mode indexes wrap modulo the item count;
 * otherwise rows past either end are left blank and steps past them are refused.
 */
package com.zendevo.zendevo.common.userwidget.pickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import wheel.OnWheelChangedListener;
import wheel.OnWheelScrollListener;
import wheel.WheelAdapter;

/**
 * A turning wheel of values (hours, minutes, options): five rows are visible and the middle one is
 * the current item, drawn darker with an optional label after it. Dragging turns the wheel a row at
 * a time; when cyclic it wraps round from the last value to the first.
 */
public class WheelView extends View {
    /**
     * Rows that fit in the measured height. onDraw also draws one extra row on each side, so text
     * sliding in with dragOffset is already there.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> changedListeners = new ArrayList<>();
    private WheelAdapter adapter;
    /**
     * setAdapter and setCurrentItem keep this within 0..count-1 whenever the adapter has items.
     */
    private int currentItem;
    private boolean cyclic;
    private String label = "";
    private float lastY;
    /**
     * Pixels the rows are shifted by the current drag. onTouchEvent keeps it within about half a
     * row either way and sets it back to 0 on release.
     */
    private float dragOffset;
    /**
     * Whether the current gesture changed the item; this decides whether changedListeners get
     * onChanged when the gesture ends.
     */
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setTextSize(16 * density);
        itemPaint.setColor(Color.GRAY);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(18 * density);
        centerPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the current index valid for the new adapter; a null adapter also brings it back to
        // 0.
        if (adapter == null || currentItem >= adapter.getItemsCount()) {
            currentItem = 0;
        }
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the item (wrapped when cyclic, ignored when out of range) and tells the listeners. */
    public void setCurrentItem(int index) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Brings any index into range, negative ones too: with 10 items, -1 becomes
            // ((-1%10)+10)%10 = 9 and 12 becomes 2.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Looping over a copy lets a listener add listeners while it is being called without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addChangedListener(OnWheelScrollListener listener) {
        changedListeners.add(listener);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        // Row height follows the centre text size at 2.2 times it: 18dp at density 2 gives 36px
        // text and 79.2px rows.
        return centerPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits the longest item plus the label and two spare characters, counted in
        // widths of "0"; the item is taken as at least two characters wide.
        int maxLength = adapter == null ? 2 : Math.max(2, adapter.getMaximumLength());
        int width = (int) (centerPaint.measureText("0") * (maxLength + label.length() + 2));
        int height = (int) (rowHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, linePaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, linePaint);
        if (count == 0) {
            return;
        }
        // half is 3 for five visible rows, so rows -3 to 3 are drawn, seven in all.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * row + dragOffset;
            Paint paint = i == 0 ? centerPaint : itemPaint;
            // Shifting the baseline by half of ascent+descent centres the text vertically on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(i == 0 ? text + label : text, getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) {
            return false;
        }
        float row = rowHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                moved = false;
                // Stops a scrolling parent from taking over the gesture once the wheel has the
                // down event.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Each half row of drag steps one item back and returns a full row of offset. With
                // 79.2px rows, a 100px downward drag passes 39.6, moves one item and leaves
                // 20.8px. If the step is refused at an end of a wheel that is not cyclic, the
                // offset is cleared, which ends the loop and snaps the rows back.
                while (dragOffset > row / 2) {
                    int before = currentItem;
                    setCurrentItem(currentItem - 1);
                    dragOffset = before == currentItem ? 0 : dragOffset - row;
                    moved |= before != currentItem;
                }
                // The same for upward drags, which move to later items.
                while (dragOffset < -row / 2) {
                    int before = currentItem;
                    setCurrentItem(currentItem + 1);
                    dragOffset = before == currentItem ? 0 : dragOffset + row;
                    moved |= before != currentItem;
                }
                for (OnWheelScrollListener listener : new ArrayList<>(changedListeners)) {
                    listener.onChanging(this);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                // Only a release with no step during the drag is treated as a tap.
                if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap above or below the middle row moves one step that way.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / row);
                    // The tap's distance from the centre is rounded to whole rows: 1.4 rows below
                    // moves one item, and 1.6 rows below moves two.
                    if (steps != 0) {
                        setCurrentItem(currentItem + steps);
                        moved = true;
                    }
                }
                invalidate();
                // changedListeners hear onChanged only for gestures that changed the item, by drag
                // or by tap; a cancel after a drag still reports it.
                if (moved) {
                    for (OnWheelScrollListener listener : new ArrayList<>(changedListeners)) {
                        listener.onChanged(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
