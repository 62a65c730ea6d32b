/*
 * Draws a month as a grid of day cells in a custom view, marks each day as today, selected, or
 * present in a list of day strings, and reports taps through a listener. setDate stores the
 * selected date and the day list, then refreshDays rebuilds the CalendarWeek and CalendarDay rows
 * from the static displayCalendar, and onDraw asks each row to draw its cells. A short tap is
 * turned into a column and row, looked up in the grid, and onDayClicked tells the listener whether
 * that date falls in, before or after the displayed month. nextMonth and previousMonth move
 * displayCalendar and rebuild. getWeekCount decides the measured height, how many rows are drawn
 * and which rows accept taps.
 */
package com.zendevo.zendevo.module.cloudvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

import log.Logger2;

public class CalendarCard extends View {
    private String TAG = "CalendarCard";
    /**
     * Day keys made of the year followed by a two-digit month and a two-digit day, the format
     * refreshDays and onDayClicked build; while the list is empty hasVideo treats every day as
     * present.
     */
    private List blueDays = new ArrayList();
    /**
     * Always sized to weekRows slots; refreshDays fills all of them, but only the first
     * getWeekCount rows are drawn or hit-tested.
     */
    private CalendarWeek[] weeks;

    private CalendarListener listener;

    private Paint textPaint;
    private Paint selectedFillPaint;
    private Paint selectedStrokePaint;
    private Paint markPaint;
    private Paint markFaintPaint;

    private float density;
    private float downX;
    private float downY;
    private int viewWidth;
    private int viewHeight;
    private int cellWidth;
    /**
     * Static, so every CalendarCard shares one displayed month, and constructing any card replaces
     * it through initPaints.
     */
    public static CustomDateCalendar displayCalendar;
    /**
     * Stays null until setDate; until then updateBlueDays does nothing and refreshDays stops at
     * the first in-month cell.
     */
    private CustomDateCalendar selectedDate;
    private float cellHeight;
    private int touchSlop;
    /**
     * Six rows, the most a month can span; it is the length of the weeks array.
     */
    private static int weekRows = 6;

    private String colorDayText = "#48485c";
    private String colorMutedText = "#b0b0c7";
    private String colorVideoRed = "#CCff3732";
    private String colorAccentCyan = "#09ebff";
    private String colorDarkText = "#21212e";
    private String colorTodayOrange = "#ff7800";
    private String colorTodayOrangeFaint = "#33ff7800";

    /**
     * The grid stays empty until setDate or refresh runs, and onDraw skips the null rows
     * meanwhile.
     */
    public CalendarCard(Context context, CalendarListener listener) {
        super(context);
        this.listener = listener;
        weeks = new CalendarWeek[weekRows];
        initPaints(context);
    }

    /**
     * Each value combines the kind of day (today, a day of the displayed month, a spill-over day
     * from the month before or after) with whether it is the selected date (CHOSE) and whether
     * hasVideo matched it; refreshDays picks one value per cell and drawDay maps it to a mark and
     * a text colour.
     */
    enum State {
        TODAY_CHOSE_HAVE_VIDEO,
        TODAY_CHOSE_HAVE_NOT_VIDEO,
        TODAY_UNCHOSE_HAVE_VIDEO,
        TODAY_UNCHOSE_HAVE_NOT_VIDEO,
        CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO,
        CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO,
        CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO,
        CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO,
        PAST_MONTH_DAY,
        PAST_MONTH_DAY_HAVE_VIDEO,
        NEXT_MONTH_DAY,
        NEXT_MONTH_DAY_HAVE_VIDEO,
        UNREACH_DAY,
    }

    /**
     * Mark colours follow themeStyle, 0 picking the first colour of each pair. Row height is fixed
     * here at 40 dp, so at density 3 a row is 120 px.
     */
    private void initPaints(Context context) {
        density = getContext().getResources().getDisplayMetrics().density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        selectedFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedFillPaint.setStyle(Paint.Style.FILL);
        selectedFillPaint.setColor(Color.parseColor("#3B7DFF"));

        selectedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedStrokePaint.setColor(Color.parseColor("#3B7DFF"));
        selectedStrokePaint.setStyle(Paint.Style.STROKE);
        selectedStrokePaint.setStrokeWidth(3.0f);

        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setColor(Color.parseColor(ActivityStack.themeConfig.themeStyle == 0 ? "#FF9500" : "#FF9F0A"));
        markPaint.setStrokeWidth(1);

        markFaintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markFaintPaint.setStyle(Paint.Style.FILL);
        markFaintPaint.setColor(Color.parseColor(ActivityStack.themeConfig.themeStyle == 0 ? "#4DFF9500" : "#4DFF9F0A"));
        markFaintPaint.setStrokeWidth(1);

        // Taps are told apart from drags by comparing movement against this system slop.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        cellHeight = 40 * density;
        displayCalendar = new CustomDateCalendar();
    }

    /**
     * Ignores the parent's measure specs. Width is screen width minus 30 dp; height is rows times
     * 42 dp for a six-row month, otherwise 41 dp, e.g. five rows at density 2 give 5 × 41 × 2 =
     * 410 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightPadding = 41;
        int weekRows = getWeekCount();
        if (weekRows == 6) {
            heightPadding = 42;
        } else {
            heightPadding = 41;
        }
        setMeasuredDimension((int) (ActivityStack.screenWidth - 30 * density), (int) (getWeekCount() * heightPadding * density));
    }

    /**
     * cellWidth uses integer division, so a 1000 px view gives 142 px cells and the last 6 px hold
     * no column.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        cellWidth = w / 7;
        textPaint.setTextSize((int) (15 * density));
    }

    /**
     * Only rows within getWeekCount are drawn, even though refreshDays builds all six.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int weekRows = getWeekCount();
        for (int i = 0; i < weekRows; i++) {
            CalendarWeek calendarWeek = weeks[i];
            if (calendarWeek != null) {
                calendarWeek.drawDays(canvas);
            }
        }
    }

    /**
     * Returns true for every event so the view keeps receiving the gesture. A tap is an up whose x
     * and y distance from the down point are both under touchSlop, and the cell comes from the
     * down point: downX 300 with cellWidth 142 gives column 2, downY 250 with cellHeight 120 gives
     * row 2.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX() - downX;
                float upY = event.getY() - downY;
                if (Math.abs(upX) < touchSlop && Math.abs(upY) < touchSlop) {
                    int column = (int) (downX / cellWidth);
                    int row = (int) (downY / cellHeight);
                    onCellClicked(column, row);
                }
                break;
        }
        return true;
    }

    private void onCellClicked(int col, int row) {      // 点击日期
        // Guards against taps beyond the seventh column, below the rows the month draws, or on a
        // row not yet built.
        if (col >= 7 || row >= getWeekCount() || weeks[row] == null) return;
        // The column is written into the cell's own date object as its week, so the listener sees
        // the tapped column.
        CustomDateCalendar date = weeks[row].days[col].date;
        date.week = col;

        onDayClicked(date);
    }

    /**
     * The listener is called only when the list is empty or holds this day's key. The flag passed
     * is 0 for the displayed month, -1 for an earlier month or year and 1 for a later one, so a
     * spill-over day from the previous month yields -1. The grid is rebuilt whether or not the
     * listener was called.
     */
    public void onDayClicked(CustomDateCalendar date) {
        String months = CalendarUtils.formatTwoDigits(date.month);
        String days = CalendarUtils.formatTwoDigits(date.day);

        if (blueDays.isEmpty() || hasVideo(date.year + months + days)) {        // 判断是不是点击到有云录像的日期
            Logger2.debug(TAG, "手指点击的日期------->" + date.year + "--" + date.month + "--" + date.day);
            if (date.year == displayCalendar.year && date.month == displayCalendar.month) {
                listener.clickDate(date, 0);
            } else if (date.year < displayCalendar.year || (date.year == displayCalendar.year && date.month < displayCalendar.month)) {
                listener.clickDate(date, -1);
            } else if (date.year > displayCalendar.year || (date.year == displayCalendar.year && date.month > displayCalendar.month)) {
                listener.clickDate(date, 1);
            }
        }

        refresh();      // 重绘
    }

    /**
     * The radius comes from the width of one "0" digit, and the ring is 1.5 times that around the
     * cell centre; a 20 px digit gives a 30 px ring. The text colour set here carries through the
     * shared textPaint to the digit drawDay draws next.
     */
    private void drawSelectedMark(Canvas canvas, int col, int row) {
        float radius = textPaint.measureText("00", 0, 1);
        textPaint.setColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_4 : R.color.dark_text_style_3));
        canvas.drawCircle((float) ((col + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight), (float) (1.5 * radius), selectedStrokePaint);
    }

    /**
     * Same geometry and stroke ring as drawSelectedMark, with a translucent text colour chosen by
     * themeStyle.
     */
    private void drawVideoMark(Canvas canvas, int col, int row) {
        float radius = textPaint.measureText("00", 0, 1);
        textPaint.setColor(Color.parseColor(ActivityStack.themeConfig.themeStyle == 0 ? "#4D000000" : "#4DFFFFFF"));
        canvas.drawCircle((float) ((col + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight), (float) (1.5 * radius), selectedStrokePaint);
    }

    /**
     * Draws a filled circle instead of a ring, under a digit coloured with dark_text_style_3.
     */
    private void drawTodayMark(Canvas canvas, int col, int row) {
        float radius = textPaint.measureText("00", 0, 1);
        textPaint.setColor(getResources().getColor(R.color.dark_text_style_3));
        canvas.drawCircle((float) ((col + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight), (float) (1.5 * radius), selectedFillPaint);
    }

    /**
     * One grid cell: the date it shows, its State, and its column and row, which place both the
     * mark and the digit.
     */
    class CalendarDay {
        public CustomDateCalendar date;
        public State state;
        public int column;
        public int row;

        public CalendarDay(CustomDateCalendar date, State state, int col, int row) {
            super();
            this.date = date;
            this.state = state;
            this.column = col;
            this.row = row;
        }

        /**
         * Because textPaint is shared between cells, the colour comes from whichever branch runs;
         * UNREACH_DAY sets none and keeps the previous cell's colour. The digit is centred
         * horizontally (cell centre minus half its width, e.g. column 1 with 142 px cells and a 40
         * px "12" gives x = 213 − 20 = 193) and its baseline sits at 0.7 of the row height less
         * half a digit width.
         */
        public void drawDay(Canvas canvas) {
            switch (this.state) {
                case TODAY_CHOSE_HAVE_VIDEO:
                case CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO:
                    drawTodayMark(canvas, this.column, this.row);
                    break;
                case TODAY_CHOSE_HAVE_NOT_VIDEO:
                case TODAY_UNCHOSE_HAVE_NOT_VIDEO:
                    drawVideoMark(canvas, this.column, this.row);
                    break;
                case TODAY_UNCHOSE_HAVE_VIDEO:
                    drawSelectedMark(canvas, this.column, this.row);
                    break;
                case CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO:
                case CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO:
                case PAST_MONTH_DAY:
                case NEXT_MONTH_DAY:
                    textPaint.setColor(Color.parseColor(ActivityStack.themeConfig.themeStyle == 0 ? "#4D000000" : "#4DFFFFFF"));
                    break;
                case CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO:
                case PAST_MONTH_DAY_HAVE_VIDEO:
                case NEXT_MONTH_DAY_HAVE_VIDEO:
                    Logger2.info("", "===== PAST_MONTH_DAY_HAVE_VIDEO ============ date.month: " + date.month + "  date.day: " + date.day);
                    textPaint.setColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_4 : R.color.dark_text_style_4));
                    break;
                case UNREACH_DAY:
                    break;
            }
            String day = "" + date.day;
            float drawX = (float) ((column + 0.5) * cellWidth - textPaint.measureText(day) / 2);
            float drawY = (float) ((row + 0.7) * cellHeight - (textPaint.measureText(day, 0, 1) / 2));
            canvas.drawText(day, drawX, drawY, textPaint);
        }

    }

    /**
     * One row of seven cells; index is the row number, and null cells are skipped when drawing.
     */
    class CalendarWeek {
        public CalendarDay[] days = new CalendarDay[7];
        public int index;

        CalendarWeek(int index) {
            this.index = index;
        }

        public void drawDays(Canvas canvas) {
            for (int i = 0; i < days.length; i++) {
                CalendarDay calendarDay = days[i];
                if (calendarDay != null) {
                    calendarDay.drawDay(canvas);
                }
            }
        }
    }

    /**
     * Rounds (days in month + leading offset) up to whole weeks: 31 days with an offset of 5 give
     * 36, which is not a multiple of 7, so 36 / 7 + 1 = 6 rows; 28 days with offset 0 give 4 rows.
     */
    public int getWeekCount() {
        int days = DateUtilCalendar.getMonthDays(displayCalendar.year, displayCalendar.month);
        int weekDay = DateUtilCalendar.getWeekDayFromDate(displayCalendar.year, displayCalendar.month);
        int weeks = days + weekDay;
        if (weeks % 7 != 0) {
            return weeks / 7 + 1;
        } else {
            return weeks / 7;
        }
    }

    /**
     * changeDate is called with displayCalendar at the end of every full rebuild; clickDate
     * receives the tapped date and -1, 0 or 1 from onDayClicked.
     */
    public interface CalendarListener {
        void changeDate(CustomDateCalendar displayCalendar);

        void clickDate(CustomDateCalendar date, int isCurrentDate);
    }

    /**
     * A null calendar is ignored and a null list keeps the previous one. displayCalendar is not
     * changed here. requestLayout follows invalidate because a new row count changes the measured
     * height.
     */
    public void setDate(CustomDateCalendar calendar, List bluedays) {     // 初始化日历
        if (calendar == null) return;
        this.selectedDate = calendar;
        Logger2.info("", "loadDate  null != blueDay " + (null != bluedays));
        if (null != bluedays) {     // 是不是有云录像
            this.blueDays = bluedays;
        }

        refreshDays();
        invalidate();
        requestLayout();
    }

    /**
     * Does nothing before setDate has stored a selected date; otherwise it swaps the list and
     * rebuilds like setDate.
     */
    public void updateBlueDays(List bluedays) {   // 更新有云录像的数据
        if (selectedDate == null) return;

        Logger2.info("", "loadDate updateDate null != blueDay " + (null != bluedays));
        if (null != bluedays) {     // 是不是有云录像
            this.blueDays = bluedays;
        }

        refreshDays();
        invalidate();
        requestLayout();
    }

    /**
     * Walks a 6 × 7 grid with index = row × 7 + column. Indexes from the first-day offset up to
     * offset + month length are days of the displayed month, numbered by curDay; earlier indexes
     * count back from the previous month's last day, and later ones count up from 1 in the next
     * month. All six rows are built, then the listener gets changeDate.
     */
    private void refreshDays() {
        int currentMonthDay = DateUtilCalendar.getCurrentMonthDay();
        int previousMonthDays = DateUtilCalendar.getMonthDays(displayCalendar.year, displayCalendar.month - 1);
        int currentMonthDays = DateUtilCalendar.getMonthDays(displayCalendar.year, displayCalendar.month);
        int weekDayFromCurrentMonth = DateUtilCalendar.getWeekDayFromDate(displayCalendar.year, displayCalendar.month);
        boolean isCurrentMonth = DateUtilCalendar.isCurrentMonth(displayCalendar);
        int weeksCount = getWeekCount();
        int curDay = 0;
        for (int i = 0; i < weekRows; i++) {
            weeks[i] = new CalendarWeek(i);
            for (int j = 0; j < 7; j++) {
                // The key follows the same format hasVideo looks up in blueDays.
                StringBuffer buffer = new StringBuffer();
                buffer.append(displayCalendar.year);
                int index = i * 7 + j;
                if (index >= weekDayFromCurrentMonth && index < weekDayFromCurrentMonth + currentMonthDays) {  // 有效天
                    curDay++;
                    buffer.append(displayCalendar.month < 10 ? "0" + displayCalendar.month : displayCalendar.month);
                    buffer.append(curDay < 10 ? "0" + curDay : curDay);
                    // Without a selected date the rebuild ends here, so later cells stay null and
                    // changeDate is not sent.
                    if (selectedDate == null) return;
                    // Only the real current month can contain today, which is the cell whose
                    // curDay equals today's day of month.
                    if (isCurrentMonth) {    // 过滤出是不是这个月
                        if (curDay == currentMonthDay) { // 过滤出是不是今天
                            CustomDateCalendar curDate = CustomDateCalendar.modifiDayForObject(displayCalendar, curDay);
                            if (selectedDate != null && selectedDate.year == curDate.year && selectedDate.month == curDate.month && selectedDate.day == curDate.day) {  // 过滤出选中日期是不是今天
                                State state = hasVideo(buffer.toString()) ? State.TODAY_CHOSE_HAVE_VIDEO : State.TODAY_CHOSE_HAVE_NOT_VIDEO;
                                weeks[i].days[j] = new CalendarDay(curDate, state, j, i);
                            } else {
                                State state = hasVideo(buffer.toString()) ? State.TODAY_UNCHOSE_HAVE_VIDEO : State.TODAY_UNCHOSE_HAVE_NOT_VIDEO;
                                weeks[i].days[j] = new CalendarDay(curDate, state, j, i);
                            }
                        } else {
                            CustomDateCalendar curDate = CustomDateCalendar.modifiDayForObject(displayCalendar, curDay);
                            if (selectedDate != null && selectedDate.year == curDate.year && selectedDate.month == curDate.month && selectedDate.day == curDate.day) {
                                State state = hasVideo(buffer.toString()) ? State.CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO : State.CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO;
                                weeks[i].days[j] = new CalendarDay(curDate, state, j, i);
                            } else {
                                State state = hasVideo(buffer.toString()) ? State.CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO : State.CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO;
                                weeks[i].days[j] = new CalendarDay(curDate, state, j, i);
                            }
                        }
                    } else {
                        // Other months have no today, so their days take the same states as
                        // non-today days of the current month.
                        CustomDateCalendar curDate = CustomDateCalendar.modifiDayForObject(displayCalendar, curDay);
                        if (selectedDate != null && selectedDate.year == curDate.year && selectedDate.month == curDate.month && selectedDate.day == curDate.day) {
                            State state = hasVideo(buffer.toString()) ? State.CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO : State.CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO;
                            weeks[i].days[j] = new CalendarDay(curDate, state, j, i);
                        } else {
                            State state = hasVideo(buffer.toString()) ? State.CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO : State.CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO;
                            weeks[i].days[j] = new CalendarDay(curDate, state, j, i);
                        }
                    }

                } else if (index < weekDayFromCurrentMonth) {      // 上个月天
                    int lastMonth, lastYear;
                    lastMonth = displayCalendar.month - 1;
                    lastYear = displayCalendar.year;
                    // Counts back from the previous month's last day: with offset 3 and a 30-day
                    // previous month, index 0 gives 28 and index 2 gives 30.
                    CustomDateCalendar curDate = new CustomDateCalendar(lastYear, lastMonth, previousMonthDays - (weekDayFromCurrentMonth - index - 1));
                    State state = hasVideo(curDate.year + CalendarUtils.formatTwoDigits(curDate.month) + CalendarUtils.formatTwoDigits(curDate.day)) ? State.PAST_MONTH_DAY_HAVE_VIDEO : State.PAST_MONTH_DAY;
                    weeks[i].days[j] = new CalendarDay(curDate, state, j, i);
                } else if (index >= weekDayFromCurrentMonth + currentMonthDays) {      // 下个月天
                    int nextMonth, nextYear;
                    nextMonth = displayCalendar.month + 1;
                    nextYear = displayCalendar.year;
                    // The first index after the displayed month gives day 1, the next gives 2, and
                    // so on.
                    CustomDateCalendar curDate = new CustomDateCalendar(nextYear, nextMonth, index - weekDayFromCurrentMonth - currentMonthDays + 1);
                    State state = hasVideo(curDate.year + CalendarUtils.formatTwoDigits(curDate.month) + CalendarUtils.formatTwoDigits(curDate.day)) ? State.NEXT_MONTH_DAY_HAVE_VIDEO : State.NEXT_MONTH_DAY;
                    weeks[i].days[j] = new CalendarDay(curDate, state, j, i);
                }
            }
        }

        if (null != listener) {
            listener.changeDate(displayCalendar);
        }
    }

    /**
     * An empty list counts every day as present; otherwise the key must equal an element of the
     * list exactly.
     */
    private boolean hasVideo(String day) {      // 判断是不是含云录像
        if (blueDays.isEmpty()) {
            return true;
        }
        if (blueDays.contains(day)) {
            return true;
        }
        return false;
    }

    /**
     * December wraps to January of the next year. The log reads selectedDate, so setDate must have
     * run first.
     */
    public void nextMonth() {
        if (displayCalendar.month == 12) {
            displayCalendar.month = 1;
            displayCalendar.year += 1;
        } else {
            displayCalendar.month += 1;
        }
        Logger2.debug("", "  year:" + selectedDate.year + " month:" + selectedDate.month + " day:" + selectedDate.day);
        refresh();
    }

    /**
     * January wraps to December of the previous year; like nextMonth, it needs setDate to have
     * run.
     */
    public void previousMonth() {
        if (displayCalendar.month == 1) {
            displayCalendar.month = 12;
            displayCalendar.year -= 1;
        } else {
            displayCalendar.month -= 1;
        }
        Logger2.debug("", "  year:" + selectedDate.year + " month:" + selectedDate.month + " day:" + selectedDate.day);
        refresh();
    }

    /**
     * Rebuilds the cells, redraws, and re-measures, since a different month can need a different
     * number of rows.
     */
    public void refresh() {
        refreshDays();
        invalidate();
        requestLayout();
    }
}
