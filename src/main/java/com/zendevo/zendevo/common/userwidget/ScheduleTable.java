/*
 * Draws filled rectangles for time periods in seven equal columns, then grid lines over them, and
 * reports which column a finished tap fell in. setTableDatas and setDectedEnable store state and
 * invalidate, so onDraw reads the latest periods and colour choice. The listener is consulted only
 * on touch.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.zendevo.zendevo.ActivityStack;

/**
 * A week's detection schedule: seven columns (Sunday first), hours from top to bottom, with each
 * day's periods filled in. A day's periods are ints in groups of four: start hour, start minute, end
 * hour, end minute. Tapping a column reports that day. When detection is off the periods are grey.
 */
public class ScheduleTable extends View {

    public interface OnTableClickListener {
        void onTableClick(ScheduleTable table, int day);
    }

    private static final int DAYS = 7;
    private static final float MINUTES_PER_DAY = 24 * 60;
    private final Paint gridPaint = new Paint();
    private final Paint fillPaint = new Paint();
    /**
     * Keyed by column index 0–6, and a day without an entry draws nothing.
     */
    private SparseArray<int[]> tableDatas = new SparseArray<>();
    private boolean detectEnable = true;
    private OnTableClickListener listener;

    public ScheduleTable(Context context) {
        super(context);
        init();
    }

    public ScheduleTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScheduleTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        gridPaint.setColor(Color.LTGRAY);
    }

    public void setTableDatas(SparseArray<int[]> datas) {
        // Null becomes an empty array so onDraw can call get without a null check.
        tableDatas = datas == null ? new SparseArray<int[]>() : datas;
        invalidate();
    }

    public void setDectedEnable(boolean enable) {
        detectEnable = enable;
        invalidate();
    }

    public void setOnTableClickListener(OnTableClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float colWidth = getWidth() / (float) DAYS;
        float height = getHeight();
        fillPaint.setColor(detectEnable ? Color.parseColor(ActivityStack.themeConfig.variableColorNor) : Color.GRAY);
        for (int day = 0; day < DAYS; day++) {
            int[] periods = tableDatas.get(day);
            if (periods == null) {
                continue;
            }
            // The i + 3 < length test stops at the last full group of four, so trailing ints that
            // don't complete a group are ignored.
            for (int i = 0; i + 3 < periods.length; i += 4) {
                float start = periods[i] * 60 + periods[i + 1];
                float end = periods[i + 2] * 60 + periods[i + 3];
                // An end at or before the start runs the block to the bottom. For example,
                // 22:00–00:00 gives start 1320 and end 0, so end becomes 1440 and the block fills
                // the last 2/24 of the column.
                if (end <= start) {
                    end = MINUTES_PER_DAY;
                }
                // A 1 px inset on each side keeps neighbouring days' blocks apart, and y is the
                // minute's share of the height, so 06:30 sits 390/1440 of the way down.
                canvas.drawRect(day * colWidth + 1, height * start / MINUTES_PER_DAY,
                        (day + 1) * colWidth - 1, height * end / MINUTES_PER_DAY, fillPaint);
            }
        }
        // Lines are drawn after the fills so they stay on top; the outer vertical edges are
        // skipped, while hour lines fall every 6 hours, including top and bottom.
        for (int day = 1; day < DAYS; day++) {
            canvas.drawLine(day * colWidth, 0, day * colWidth, height, gridPaint);
        }
        for (int hour = 0; hour <= 24; hour += 6) {
            float y = height * hour / 24f;
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && getWidth() > 0) {
            // The x position picks the column, clamped to 0–6 for touches past the edges; for
            // example, x = 500 on a 700 px table gives 500 * 7 / 700 = 5.
            int day = Math.max(0, Math.min(DAYS - 1, (int) (event.getX() * DAYS / getWidth())));
            listener.onTableClick(this, day);
        }
        // Returning true for every event keeps the gesture coming here, so the UP that fires the
        // callback arrives.
        return true;
    }
}
