/*
 * Draws a month grid of date cells in seven columns and turns taps into callbacks chosen by the
 * month of the tapped date. setDataSource copies the dates into dataSource. onMeasure and onDraw
 * both read that list through firstShownIndex and shownCellCount, so in dense mode the measured
 * height and the drawn rows come from the same window of cells. onMeasure stores cellWidth and
 * cellHeight, which onDraw uses to place cells and onTouchEvent uses to map a release back to a
 * cell. Setters that can change the number of rows call requestLayout, while setters that change
 * only colors or selection just call invalidate.
 */
package com.valmevik.dym.core.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.valmevik.dym.data.obx.table.CalendarDateInfo;
import com.valmevik.dym.data.obx.table.CalendarDateType;

import java.util.ArrayList;
import java.util.List;

/**
 * 月历面板：按周（7 列）排列一个月的日期格子，可选中日期，点击本月、上月、下月的日期分别回调。
 * 数据源为完整的月历（CalendarDateInfoQuery.getFullCalendarDates，42 格，周一开始）；
 * 紧凑模式（dense）只显示含本月日期的行，并且不画其他月份的日期。
 */
public class CalendarMonthView extends View {

    /**
     * The listener method is chosen from the tapped cell's date type: Before goes to
     * onPreMonthDateClick, Future goes to onNextMonthDateClick, and any other type goes to
     * onCurrentMonthDateClick.
     */
    public interface OnDateCellClickListener {
        void onCurrentMonthDateClick(CalendarMonthView view, @Nullable CalendarDateInfo dateInfo);

        void onPreMonthDateClick(CalendarMonthView view, @Nullable CalendarDateInfo dateInfo);

        void onNextMonthDateClick(CalendarMonthView view, @Nullable CalendarDateInfo dateInfo);
    }

    private static final int COLUMN_COUNT = 7;

    /**
     * The view keeps its own copy of the caller's list, so later changes to that list do not reach
     * the view until setDataSource is called again.
     */
    private final List<CalendarDateInfo> dataSource = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDateCellClickListener onDateCellClickListener;
    /**
     * setSelectedDate stores null as an empty string, so the equals call in onDraw never receives
     * null.
     */
    private String selectedDate = "";
    private boolean showTodayTag = true;
    private boolean dense = true;
    private int selectedDateBorderColor = Color.BLACK;
    private int selectedDateSolidColor = Color.LTGRAY;
    private int todayTextColor = Color.RED;
    private int currentMonthDateTextColor = Color.BLACK;
    private int preMonthNextMonthDateTextColor = Color.GRAY;
    /**
     * cellWidth and cellHeight stay zero until the first onMeasure, and onTouchEvent checks for
     * this before dividing by them.
     */
    private float cellWidth;
    private float cellHeight;
    /**
     * The press position is saved on ACTION_DOWN and compared with the release position on
     * ACTION_UP.
     */
    private float touchX;
    private float touchY;

    public CalendarMonthView(Context context) {
        this(context, null);
    }

    public CalendarMonthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarMonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()));
    }

    /**
     * requestLayout is needed as well as invalidate because new data can change the number of
     * rows, and with it the measured height.
     */
    public void setDataSource(@Nullable List<CalendarDateInfo> dates) {
        dataSource.clear();
        if (dates != null) {
            dataSource.addAll(dates);
        }
        requestLayout();
        invalidate();
    }

    public void setSelectedDate(@Nullable String date) {
        selectedDate = date == null ? "" : date;
        invalidate();
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setOnDateCellClickListener(@Nullable OnDateCellClickListener listener) {
        onDateCellClickListener = listener;
    }

    public boolean isShowTodayTag() {
        return showTodayTag;
    }

    public void setShowTodayTag(boolean showTodayTag) {
        this.showTodayTag = showTodayTag;
        invalidate();
    }

    public boolean isDense() {
        return dense;
    }

    /**
     * Dense mode changes which rows are shown, so the height must be measured again.
     */
    public void setDense(boolean dense) {
        this.dense = dense;
        requestLayout();
        invalidate();
    }

    public int getSelectedDateBorderColor() {
        return selectedDateBorderColor;
    }

    public void setSelectedDateBorderColor(int color) {
        selectedDateBorderColor = color;
        invalidate();
    }

    public int getSelectedDateSolidColor() {
        return selectedDateSolidColor;
    }

    public void setSelectedDateSolidColor(int color) {
        selectedDateSolidColor = color;
        invalidate();
    }

    public int getTodayTextColor() {
        return todayTextColor;
    }

    public void setTodayTextColor(int color) {
        todayTextColor = color;
        invalidate();
    }

    public int getCurrentMonthDateTextColor() {
        return currentMonthDateTextColor;
    }

    public void setCurrentMonthDateTextColor(int color) {
        currentMonthDateTextColor = color;
        invalidate();
    }

    public int getPreMonthNextMonthDateTextColor() {
        return preMonthNextMonthDateTextColor;
    }

    public void setPreMonthNextMonthDateTextColor(int color) {
        preMonthNextMonthDateTextColor = color;
        invalidate();
    }

    /** Index of the first cell shown: dense mode skips leading rows without a date of this month. */
    private int firstShownIndex() {
        // The index is rounded down to the start of its row. If the first date of this month is at
        // index 9, (9 / 7) * 7 gives 7, the start of the second row. When the list has no date of
        // this month, the result is 0.
        if (!dense) return 0;
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).getBelongToCurMonth()) return (i / COLUMN_COUNT) * COLUMN_COUNT;
        }
        return 0;
    }

    /**
     * In dense mode this counts from the first shown row to the end of the row that holds the last
     * date of this month. For a last such date at index 33 and a first shown index of 0, (33 / 7 +
     * 1) * 7 - 0 gives 35 cells. When the list has no date of this month, the count is 0.
     */
    private int shownCellCount() {
        if (!dense) return dataSource.size();
        int last = -1;
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).getBelongToCurMonth()) last = i;
        }
        if (last < 0) return 0;
        return (last / COLUMN_COUNT + 1) * COLUMN_COUNT - firstShownIndex();
    }

    /**
     * This is ceiling division: 35 cells give 5 rows, and 36 cells would give 6.
     */
    private int rowCount() {
        return (shownCellCount() + COLUMN_COUNT - 1) / COLUMN_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        cellWidth = width / (float) COLUMN_COUNT;
        // Cells are 90 percent as tall as they are wide. A 700 px width gives cells 100 px wide
        // and 90 px tall, so five rows measure 450 px.
        cellHeight = cellWidth * 0.9f;
        int height = (int) (cellHeight * rowCount());
        // An exact height from the parent replaces the computed one, and the rows are stretched to
        // fill it. With no rows, cellHeight keeps its width-based value.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (rowCount() > 0) cellHeight = height / (float) rowCount();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int first = firstShownIndex();
        int count = shownCellCount();
        // The selection circle's radius is 38 percent of the shorter cell side, and its border is
        // a tenth of that radius. For a 100 by 90 cell this gives a radius of 34.2 and a border of
        // 3.42.
        float radius = Math.min(cellWidth, cellHeight) * 0.38f;
        float borderWidth = radius * 0.1f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            CalendarDateInfo info = dataSource.get(first + i);
            boolean current = info.getBelongToCurMonth();
            // In dense mode, cells from other months inside the shown rows are left blank. They
            // still keep their grid position, because i goes on counting.
            if (dense && !current) continue;
            // Positions come from i, the offset from the first shown cell, so the first shown row
            // is drawn at the top of the view.
            float cx = (i % COLUMN_COUNT) * cellWidth + cellWidth / 2f;
            float cy = (i / COLUMN_COUNT) * cellHeight + cellHeight / 2f;
            // Only a date of this month can be drawn as selected.
            if (current && selectedDate.equals(info.getDateStr())) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(selectedDateSolidColor);
                canvas.drawCircle(cx, cy, radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(borderWidth);
                paint.setColor(selectedDateBorderColor);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            boolean today = info.isToday();
            paint.setColor(!current ? preMonthNextMonthDateTextColor : (today ? todayTextColor : currentMonthDateTextColor));
            // ascent is negative and descent is positive, so subtracting half their sum moves the
            // baseline down and centers the digits vertically on cy.
            canvas.drawText(String.valueOf(info.getDay()), cx, cy - (fm.ascent + fm.descent) / 2f, paint);
            // The small dot under the number marks today, and only for a date of this month.
            if (showTodayTag && today && current) {
                paint.setColor(todayTextColor);
                canvas.drawCircle(cx, cy + radius * 0.75f, radius * 0.1f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                // Returning true on ACTION_DOWN is what makes the view receive the later
                // ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                // Before the first measure the cell size is zero, so the event is consumed and no
                // cell is looked up.
                if (cellWidth <= 0 || cellHeight <= 0) return true;
                int column = (int) (touchX / cellWidth);
                int row = (int) (touchY / cellHeight);
                // A tap is a press and release in the same cell.
                if (column != (int) (event.getX() / cellWidth) || row != (int) (event.getY() / cellHeight)) return true;
                // Example: a press and release at (150, 95) with 100 by 90 cells give column 1,
                // row 1 and index 8. The index counts from firstShownIndex, not from the start of
                // dataSource.
                int index = row * COLUMN_COUNT + column;
                // A release to the right of the grid or below the last shown row matches no cell.
                if (column < 0 || column >= COLUMN_COUNT || index < 0 || index >= shownCellCount()) return true;
                CalendarDateInfo info = dataSource.get(firstShownIndex() + index);
                // The blank other-month cells in dense mode do not respond to taps.
                if (dense && !info.getBelongToCurMonth()) return true;
                // performClick runs before the date listener, so a listener set with
                // setOnClickListener also sees the tap.
                performClick();
                if (onDateCellClickListener != null) {
                    if (info.getDateType() == CalendarDateType.Before) {
                        onDateCellClickListener.onPreMonthDateClick(this, info);
                    } else if (info.getDateType() == CalendarDateType.Future) {
                        onDateCellClickListener.onNextMonthDateClick(this, info);
                    } else {
                        onDateCellClickListener.onCurrentMonthDateClick(this, info);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * This only forwards to View.performClick. onTouchEvent calls it whenever a date cell is
     * tapped.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
