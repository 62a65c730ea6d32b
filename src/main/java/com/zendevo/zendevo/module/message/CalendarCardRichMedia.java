/*
 * Draws one month as a grid of seven-column week rows and turns taps into date selections reported
 * to a DateChangeListener. buildCalendarCells reads the static currentShowDate, the listener's
 * chosen day and the list of date strings that have video, and stores a DayCell with a State for
 * every grid slot. onDraw walks those rows and each DayCell picks its circle and text colour from
 * its State. Paging, selection and data refresh all change currentShowDate or the video list and
 * then rebuild the cells, and the rebuild ends by reporting the shown month through changeDate.
 */
package com.zendevo.zendevo.module.message;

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
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

import log.Logger2;

/**
 * 自定义日历控件
 */
public class CalendarCardRichMedia extends View {

    private String logTag = "CalendarCardRichMedia";
    // 视图的宽度和高度
    private int viewWidth, viewHeight;
    // 每个格子的宽度和高度
    private int cellWidth;
    /**
     * Set to 40 dp in init; used both to place cells when drawing and to map a touch's y
     * coordinate to a row.
     */
    private float cellHeight;

    /**
     * 一个月的周数。分别是4，5，6
     */
    private static int maxWeeks = 6;

    private String colorWeekday = "#c8c8c8", colorDarkText = "#51585b", colorTodayRed = "#B3ff3732", colorSelectedBlue = "#09ebff",
            colorDarkBackground = "#21212e", colorOrange = "#ff7800", colorOrangeTranslucent = "#4Dff7800";

    // 用户手指滑过的最小像素距离，系统自带
    private int touchSlop;

    /**
     * 手指按下的x, y坐标。可用于获取手指的移动距离（含方向）
     */
    private float downX, downY;

    /**
     * 画笔：绘制数字，强调色填充，半透明强调色填充，空心圆环，实心圆
     */
    private Paint textPaint, fillPaint, accentFillPaint, strokePaint, accentPaint;

    // 屏幕像素密度
    private float density;

    /**
     * 控件所有需要绘制的日期格子
     */
    private WeekRow[] weeks = new WeekRow[maxWeeks]; // 创建行数组

    /* 存放有视频的日期数组 */
    private List videoDates = new ArrayList<String>();

    /**
     * Must be assigned before init runs, because building the cells calls getChoaseDay and
     * changeDate on it.
     */
    private DateChangeListener listener;// 日期点击监听

    /**
     * 当前展示的日期
     */
    public static CustomDateCalendar currentShowDate; // 当前展示的日历

    /**
     * 日期格子的状态
     */
    enum State {
        TODAY_CHOSE_HAVE_VIDEO, // 今天，已选择，有视频
        TODAY_CHOSE_HAVE_NOT_VIDEO, // 今天，已选择，无视频
        TODAY_UNCHOSE_HAVE_VIDEO, // 今天，未选择，有视频
        TODAY_UNCHOSE_HAVE_NOT_VIDEO, // 今天，未选择，无视频
        CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO, // 当前月的日期，已选择，有视频
        CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO, // 当前月的日期，已选择，无视频
        CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO, // 当前月的日期，未选择，有视频
        CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO, // 当前月的日期，未选择，无视频
        PAST_MONTH_DAY, PAST_MONTH_DAY_HAVE_VIDEO, // 过去月的日期、过去月的日期有视频
        NEXT_MONTH_DAY, NEXT_MONTH_DAY_HAVE_VIDEO, // 下一个月的日期
        UNREACH_DAY, // 不可达日期
    }

    /**
     * @param context
     * @param listener 日期点击监听
     */
    public CalendarCardRichMedia(Context context, DateChangeListener listener) {
        // The listener is stored before init because init ends in resetToToday, which builds cells
        // and therefore calls the listener straight away.
        super(context);
        this.listener = listener;
        init(context);
    }

    private void drawFilledCircle(Canvas canvas, int column, int row) { // 绘制日期格子实心圆
        // Sets textPaint's colour here because DayCell.draw draws the day number with textPaint
        // right after this circle, so the number takes this colour.
        textPaint.setColor(getResources().getColor(R.color.dark_text_style_3));
        float x = (float) (cellWidth * (column + 0.5));
        float y = (float) ((row + 0.5) * cellHeight);
        // Only the first character of "00" is measured, so the radius is 1.5 times the width of
        // one digit at the current text size.
        float r = textPaint.measureText("00", 0, 1) * 1.5f;
        canvas.drawCircle(x, y, r, fillPaint);
    }

    private void drawRingCircle(Canvas canvas, int column, int row) { // 绘制日期格子空心圆环
        float x, y;
        float r;
        // As in drawFilledCircle, this colour is for the day number drawn next; the ring itself
        // uses strokePaint.
        textPaint.setColor(Color.parseColor(ActivityStack.themeConfig.themeStyle == 0 ? "#4D000000" : "#4DFFFFFF"));
        x = (float) (cellWidth * (column + 0.5));
        y = (float) ((row + 0.5) * cellHeight);
        r = textPaint.measureText("00", 0, 1) * 1.5f;
        canvas.drawCircle(x, y, r, strokePaint);
    }

    private void drawTodayRing(Canvas canvas, int column, int row) { // 绘制今天日期格子圆环
        float x, y;
        x = (float) (cellWidth * (column + 0.5));
        y = (float) ((row + 0.5) * cellHeight);
        // The colour set here is the one the day number for today is drawn in.
        textPaint.setColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_4 : R.color.dark_text_style_3));
        float r = textPaint.measureText("00", 0, 1) * 1.5f;
        canvas.drawCircle(x, y, r, strokePaint);
    }

    /**
     * 构建本月日历
     */
    private void buildCalendarCells() {
        // Counts the days of the shown month placed so far; it rises only in the in-month branch,
        // so it equals the day of month for that cell.
        int day = 0;
        int currentMonthDay = DateUtilCalendar.getCurrentMonthDay(); // 获取今天是本月的第几天
        int prevMonthDay = DateUtilCalendar.getMonthDays(currentShowDate.year, currentShowDate.month - 1); // 获取上个月的总日期天数
        int showMonthDay = DateUtilCalendar.getMonthDays(currentShowDate.year, currentShowDate.month); // 获取这个月的总日期天数
        // Used as the grid index of day 1; slots before it hold the previous month's trailing
        // days.
        int startDayDate = DateUtilCalendar.getWeekDayFromDate(currentShowDate.year, currentShowDate.month); // 获取指定日期的星期几

        boolean isCurrentShow = DateUtilCalendar.isCurrentMonth(currentShowDate); // 是否是当前月
        // Only this many rows are rebuilt; rows beyond it keep old cells, but onDraw and
        // onCellClick also stop at getWeekCount.
        int rows = getWeekCount();
        for (int row = 0; row < rows; row++) { // 行
            weeks[row] = new WeekRow(row);
            for (int column = 0; column < 7; column++) { // 列
                StringBuffer dateStr = new StringBuffer();
                dateStr.append(currentShowDate.year);
                // The grid index runs 0 to rows*7-1 row by row, so the three branches below
                // between them cover every slot.
                int position = column + row * 7;
                if (position >= startDayDate && position < startDayDate + showMonthDay) { // 获取当前月份的月日
                    day++;
                    dateStr.append(currentShowDate.month < 10 ? "0" + currentShowDate.month : currentShowDate.month);
                    // The key for hasVideo is the year followed by a two-digit month and a
                    // two-digit day, so month 3 day 7 gives a key ending in 0307.
                    dateStr.append(day < 10 ? "0" + day : day);
                    CustomDateCalendar choseDate = listener.getChoaseDay(); // 获取当前选中的日期
                    // Today is only looked for when the shown month is the current month; in any
                    // other month a cell matching today's day number is an ordinary day.
                    if (isCurrentShow) { // 判断是否是当前月
                        if (day == currentMonthDay) { // 今天
                            CustomDateCalendar date = CustomDateCalendar.modifiDayForObject(currentShowDate, day);
                            // 跟现在选择的时间相同换一种填充颜色
                            if (choseDate != null && (choseDate.year == date.year && choseDate.month == date.month && choseDate.day == date.day)) {
                                weeks[row].days[column] = new DayCell(date, hasVideo(dateStr.toString()) ? State.TODAY_CHOSE_HAVE_VIDEO : State.TODAY_CHOSE_HAVE_NOT_VIDEO,
                                        column, row);
                            } else {
                                weeks[row].days[column] = new DayCell(date, hasVideo(dateStr.toString()) ? State.TODAY_UNCHOSE_HAVE_VIDEO : State.TODAY_UNCHOSE_HAVE_NOT_VIDEO,
                                        column, row);
                            }
                        } else {
                            CustomDateCalendar date = CustomDateCalendar.modifiDayForObject(currentShowDate, day);
                            if (choseDate != null && (choseDate.year == date.year && choseDate.month == date.month && choseDate.day == date.day)) { // 当前月的日期，已选择
                                weeks[row].days[column] = new DayCell(date,
                                        hasVideo(dateStr.toString()) ? State.CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO : State.CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO, column, row);
                            } else {
                                weeks[row].days[column] = new DayCell(date,
                                        hasVideo(dateStr.toString()) ? State.CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO : State.CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO, column, row);
                            }
                        }
                    } else {
                        CustomDateCalendar date = CustomDateCalendar.modifiDayForObject(currentShowDate, day);
                        if (choseDate != null && (choseDate.year == date.year && choseDate.month == date.month && choseDate.day == date.day)) { // 当前月的日期，已选择
                            weeks[row].days[column] = new DayCell(date,
                                    hasVideo(dateStr.toString()) ? State.CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO : State.CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO, column, row);
                        } else { // 当前月的日期，未选择
                            weeks[row].days[column] = new DayCell(date,
                                    hasVideo(dateStr.toString()) ? State.CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO : State.CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO, column, row);
                        }
                    }
                } else if (position < startDayDate) { // 上个月的日期
                    // Counts back from the previous month's last day: with startDayDate 3 and a
                    // 30-day previous month, positions 0, 1 and 2 become days 28, 29 and 30.
                    CustomDateCalendar date = new CustomDateCalendar(currentShowDate.year, currentShowDate.month - 1, (prevMonthDay - (startDayDate - position - 1)));
                    weeks[row].days[column] = new DayCell(date,
                            hasVideo((date.year + CalendarUtils.formatTwoDigits(date.month) + CalendarUtils.formatTwoDigits(date.day))) ? State.PAST_MONTH_DAY_HAVE_VIDEO : State.PAST_MONTH_DAY, column, row);
                } else if (position >= startDayDate + showMonthDay) { // 下个月的日期
                    // The first slot after the month's last day is day 1 of the next month, and
                    // each later slot adds one.
                    CustomDateCalendar date = new CustomDateCalendar(currentShowDate.year, currentShowDate.month + 1, (position - startDayDate - showMonthDay + 1));
                    weeks[row].days[column] = new DayCell(date,
                            hasVideo((date.year + CalendarUtils.formatTwoDigits(date.month) + CalendarUtils.formatTwoDigits(date.day))) ? State.NEXT_MONTH_DAY_HAVE_VIDEO : State.NEXT_MONTH_DAY, column, row);
                }
            }
        }
        // Reports the shown month to the listener after every rebuild, so paging, selecting and
        // refreshing all end in a changeDate call.
        if (listener != null){
            listener.changeDate(currentShowDate);
        }
    }

    private boolean hasVideo(String dateStr) {
        // Matches by string equality against keys built as year plus two-digit month and day; the
        // isEmpty test only short-circuits the search.
        if (!videoDates.isEmpty() && videoDates.contains(dateStr)) {
            return true;
        }
        return false;
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {

        // 获取屏幕像素密度
        density = getContext().getResources().getDisplayMetrics().density;

        // Size is set in onSizeChanged and colour per cell while drawing, so textPaint is shared
        // state that the draw calls rewrite in turn.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#3B7DFF"));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#3B7DFF"));
        strokePaint.setStyle(Paint.Style.STROKE);// 设置空心
        strokePaint.setStrokeWidth(3f);

        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentPaint.setStyle(Paint.Style.FILL);
        accentPaint.setColor(Color.parseColor(ActivityStack.themeConfig.themeStyle == 0 ? "#FF9500" : "#FF9F0A"));
        accentPaint.setStrokeWidth(1);

        accentFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentFillPaint.setStyle(Paint.Style.FILL);
        accentFillPaint.setColor(Color.parseColor(ActivityStack.themeConfig.themeStyle == 0 ? "#4DFF9500" : "#4DFF9F0A"));
        accentFillPaint.setStrokeWidth(1);

        // Movement below this distance between down and up counts as a tap in onTouchEvent.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        cellHeight = 40 * density;
        resetToToday();
    }

    private void resetToToday() {
        // Reads the list held by AlarmMessageFragment, so the calendar sees the same video dates
        // as that fragment at this moment.
        videoDates = AlarmMessageFragment.currentDateList;
        currentShowDate = new CustomDateCalendar();
        buildCalendarCells();
    }

    private void onCellClick(int column, int row) { // 点击日期
        // Guards against taps below the last row or in the leftover strip to the right of column
        // 6.
        if (column < 7 && row < getWeekCount()) {
            WeekRow week = weeks[row];
            if (week != null) {
                DayCell cell = week.days[column];
                CustomDateCalendar date = cell.date;
                // The tapped column is written into the shared date object as its weekday before
                // it is passed on.
                date.week = column;
                selectDate(date);
            }
        }
    }

    public void selectDate(CustomDateCalendar date) { // 点击日期
        Logger2.debug(logTag, "手指点击的日期------->" + date.year + "--" + date.month + "--" + date.day);
        // The second argument to clickDate tells the listener where the date lies against the
        // shown month: 0 same month, -1 earlier, 1 later.
        if (date.year == currentShowDate.year && date.month == currentShowDate.month) {
            listener.clickDate(date, 0);
        } else {
            if (date.year < currentShowDate.year || (date.year == currentShowDate.year && date.month < currentShowDate.month)) {
                listener.clickDate(date, -1);
            } else if (date.year > currentShowDate.year || (date.year == currentShowDate.year && date.month > currentShowDate.month)) {
                listener.clickDate(date, 1);
            }
        }
        // Rebuilding with the same list re-reads the listener's chosen day, so the selected-state
        // highlight moves to the new choice.
        setVideoDates(videoDates);
    }

    /**
     * 获取当前展示日历的行数
     *
     * @return
     */
    public int getWeekCount() {

        // Rows needed is the month's length plus the leading offset divided by 7, rounded up: 31
        // days with offset 5 gives 36, 36 % 7 is 1, so 6 rows, while 28 days with offset 0 gives
        // exactly 4 rows.
        int totalDays = DateUtilCalendar.getMonthDays(currentShowDate.year, currentShowDate.month) + DateUtilCalendar.getWeekDayFromDate(currentShowDate.year, currentShowDate.month);
        int weekCount = 0;
        if (totalDays % 7 != 0) {
            weekCount = (totalDays / 7) + 1;
        } else {
            weekCount = (totalDays / 7);
        }
        return weekCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws only the rows the shown month needs, so rows left from a longer month are not
        // painted.
        int rows = getWeekCount();
        for (int i = 0; i < rows; i++) {
            WeekRow r = weeks[i];
            if (r != null) {
                r.draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The result of this call is not used; the height below calls getWeekCount again.
        getWeekCount();
        /**
         * 每行的高度为42dp
         */
        setMeasuredDimension(ActivityStack.screenWidth, (int) (42 * getWeekCount() * density));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Integer division, so any remainder is unused on the right: width 1080 gives cells of 154
        // with 2 pixels left over.
        cellWidth = viewWidth / 7;
        textPaint.setTextSize((int) (15 * density));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 手指触摸屏幕动作
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP: // 手指离开屏幕动作
                float upX = event.getX();
                float upY = event.getY();
                float deltaX = upX - downX;
                float deltaY = upY - downY;
                // A tap is registered only when the finger moved less than touchSlop on both axes;
                // larger movements are ignored here.
                if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop) {
                    // The cell is taken from the down point: with cellWidth 150 and downX 320 the
                    // column is 2, and the row is downY divided by cellHeight.
                    int column = (int) (downX / cellWidth);
                    int row = (int) (downY / cellHeight);
                    onCellClick(column, row);
                }
                break;
        }
        // Returning true for every event keeps the view receiving the matching ACTION_UP after
        // ACTION_DOWN.
        return true;
    }

    /**
     * 翻到上一个月
     */
    public void previousMonth() {
        // Mutates the shared static date in place, wrapping January back to December of the
        // previous year.
        if (currentShowDate.month == 1) {
            currentShowDate.month = 12;
            currentShowDate.year -= 1;

        } else {
            currentShowDate.month -= 1;
        }
        // Rebuilds with the current list so the grid reflects the new month; the rebuild is
        // skipped if the list is null.
        setVideoDates(videoDates);
    }

    /**
     * 翻到下一个月
     */
    public void nextMonth() {
        // Wraps December forward to January of the next year.
        if (currentShowDate.month == 12) {
            currentShowDate.month = 1;
            currentShowDate.year += 1;

        } else {
            currentShowDate.month += 1;
        }
        setVideoDates(videoDates);
    }

    /**
     * 刷新时间数据
     */
    public void refreshData() {
        // Re-reads the shared date list, then requests a layout as well as a redraw because the
        // new month may need a different number of rows.
        videoDates = AlarmMessageFragment.currentDateList;
        invalidate();
        requestLayout();
        buildCalendarCells();
    }

    /**
     * 指定显示日历
     *
     * @param currentShowDate 显示的日期对象
     */
    public void setCurrentShowDate(CustomDateCalendar currentShowDate) {
        // Writes the static field, so every instance of this view now shows this date.
        CalendarCardRichMedia.currentShowDate = currentShowDate;
        refreshData();
    }

    /**
     * 指定有视频的日期集合
     *
     * @param videos
     */
    public void setVideoDates(List videos) {
        // A null list leaves both the old list and the old cells in place.
        if (videos == null) {
            return;
        }
        videoDates = videos;
        invalidate();
        requestLayout();
        buildCalendarCells();
    }

    public interface DateChangeListener {
        /**
         * choaseType carries the -1, 0 or 1 from selectDate.
         */
        void clickDate(CustomDateCalendar date, int choaseType);

        void changeDate(CustomDateCalendar date);

        CustomDateCalendar getChoaseDay();

    }

    /**
     * 日期行
     */
    class WeekRow {
        // 每行7个日期格子(7天)
        public DayCell[] days = new DayCell[7];

        public int weekIndex; // 第几周

        WeekRow(int weekIndex) {
            this.weekIndex = weekIndex;
        }

        // 绘制每个格子
        public void draw(Canvas canvas) {
            // Skips empty slots, which exist only for columns a rebuild did not fill.
            for (int i = 0; i < days.length; i++) {
                DayCell d = days[i];
                if (d != null) {
                    d.draw(canvas);
                }
            }
        }
    }

    // 表示日期元素
    class DayCell {
        /**
         * For the shown month this comes from CustomDateCalendar.modifiDayForObject; for leading
         * and trailing slots it is built from the previous or next month number.
         */
        public CustomDateCalendar date;
        public State state;
        // 该日期格子在该行中的位置索引
        public int column;
        public int row; // 该日期格子所在的行索引

        public DayCell(CustomDateCalendar date, State state, int column, int row) { // 在指定日期格子按不同状态绘制不同的格子样式
            this.date = date;
            this.state = state;
            this.column = column;
            this.row = row;
        }

        public void draw(Canvas canvas) {
            float x = 0, y = 0;
            String text = "" + date.day;
            // Each branch decides the colour of the day number: circle states set it inside their
            // draw helper, the others set it directly. UNREACH_DAY is never assigned by
            // buildCalendarCells and falls to default.
            switch (state) {
                case TODAY_CHOSE_HAVE_VIDEO: // 今天，已选择，有视频
                case CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO: // 当前月的日期，已选择，有视频
                    drawFilledCircle(canvas, column, row);
                    break;
                case TODAY_CHOSE_HAVE_NOT_VIDEO: // 今天，已选择，无视频
                case TODAY_UNCHOSE_HAVE_NOT_VIDEO: // 今天，未选择，无视频
                    drawRingCircle(canvas, column, row);
                    break;
                case TODAY_UNCHOSE_HAVE_VIDEO: // 今天，未选择，有视频
                    drawTodayRing(canvas, column, row);
                    break;
                case CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO: // 当前月的日期，已选择，无视频
                case CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO: // 当前月的日期，未选择，无视频
                case PAST_MONTH_DAY: // 过去月的日期
                case NEXT_MONTH_DAY: // 下一个月的日期
                    textPaint.setColor(Color.parseColor(ActivityStack.themeConfig.themeStyle == 0 ? "#4D000000" : "#4DFFFFFF")); // 颜色
                    break;
                // Unchosen days with video get no circle; only the text colour marks them.
                case CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO: // 当前月的日期，未选择，有视频
                case PAST_MONTH_DAY_HAVE_VIDEO: // 过去月的日期，有视频
                case NEXT_MONTH_DAY_HAVE_VIDEO: // 下一个月的日期，有视频
                    Logger2.info("", "===== PAST_MONTH_DAY_HAVE_VIDEO ============ date.month: " + date.month + "  date.day: " + date.day);
                    textPaint.setColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_4 : R.color.dark_text_style_4)); // 颜色
                    break;
                default:
                    break;
            }
            // Centres the number horizontally in its cell by subtracting half its measured width
            // from the cell's midpoint.
            x = (float) ((column + 0.5) * cellWidth - textPaint.measureText(text) / 2);
            // The baseline sits at 70% of the cell height, raised by half the width of the first
            // character.
            y = (float) ((row + 0.7) * cellHeight - textPaint.measureText(text, 0, 1) / 2);
            canvas.drawText(text, x, y, textPaint);
        }
    }
}
