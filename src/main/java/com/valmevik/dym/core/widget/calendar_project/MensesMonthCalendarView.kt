/*
 * Draws a month grid of seven columns with one cell per CalendarDayInfo in dataSource, filled left
 * to right from the top-left cell, and reports taps through onDateClick. init sets defaults from
 * resources and XML attributes. onMeasure fixes the cell size from the width alone and sizes the
 * height to the list's full rows. onDraw paints all cells first and the grid lines on top, using
 * one shared Paint. Each cell can show a press or selection background, a today circle, a coloured
 * bottom strip and a note tag, chosen from the day and its MensesRecordInfoJoinResult extra.
 * dispatchTouchEvent stores the pressed index that drawCells reads and redraws through invalidate.
 */
package com.valmevik.dym.core.widget.calendar_project

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.valmevik.dym.R
import com.valmevik.dym.core.widget.calendar.CalendarDayInfo
import com.valmevik.dym.core.widget.calendar.CalendarDayType
import com.valmevik.dym.core.widget.calendar.CalendarUtils
import com.valmevik.dym.data.table.combine.MensesRecordInfoJoinResult
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.getTextPaintSize

import java.util.Calendar

/**
 * All four constructors call init after the superclass constructor, so property initializers such
 * as the default colours already hold when init reads XML attributes over them.
 */
class MensesMonthCalendarView : View {

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    companion object {
        /**
         * Ratio of cell width to cell height: onMeasure and computeCalendarViewPortHeight divide a
         * width by it, so cells come out slightly shorter than they are wide.
         */
        const val CELL_WH_RATIO = 1.1111112f
        /**
         * Predicts the height for a fixed six-row month: the width is split into seven columns,
         * six of them are stacked, and the result is divided by the ratio and truncated. For a
         * width of 700 the cells are 100 wide, so the result is the truncation of 600 /
         * CELL_WH_RATIO. onMeasure uses the list's row count instead, so the two agree only for 42
         * days.
         */
        @JvmStatic
        fun computeCalendarViewPortHeight(viewPortWidth: Int): Int {
            return (viewPortWidth * 6F / 7F / CELL_WH_RATIO).toInt()
        }
    }

    /**
     * Called from dispatchTouchEvent on a completed tap with the day under the finger; while it is
     * null, taps only flash the press highlight.
     */
    var onDateClick: ((itemData: CalendarDayInfo) -> Unit)? = null

    /**
     * Resource dimensions are read first so that the XML attributes below, which pass the current
     * field as their fallback, replace them only when present. A null context leaves the sizes at
     * zero and no note bitmap, which drawRecordNoteTag then skips.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        mDateTextSize = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.sp_14) } ?: 0f
        mDateSelectedCircleStrokeSize = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_1) } ?: 0f
        mDateBottomLineSize = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_5) } ?: 0f
        // Only a BitmapDrawable yields a bitmap; any other drawable type leaves the tag bitmap
        // null.
        mNoteTagBitmap = (context?.let {
            AppUtils.getDrawableById(it, R.mipmap.ic_for_menses_record_info_record_tag)
        } as? BitmapDrawable)?.bitmap
        // Layout previews get a sample 42-cell month, so the grid has six rows to measure and
        // draw.
        if (isInEditMode) {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            val dateList = mutableListOf<CalendarDayInfo>()
            val curMonthDaysCount = CalendarUtils.getMonthDayCount(year, month)
            val firstDayWeekday = CalendarUtils.getWeekday(year, month, 1)
            // Counts the leading cells taken from the previous month, with the first column
            // treated as weekday 1. Example: a 30-day month whose first day is weekday 4 gets 3
            // leading days, 30 current days and 42 - 3 - 30 = 9 trailing days.
            val firstDayIndex = firstDayWeekday - 1
            val preMonth = (if (month == 1) 12 else month - 1)
            val preMonthDaysCount = CalendarUtils.getMonthDayCount(if (month == 1) year - 1 else year, preMonth)
            val lastDayIndex = 42 - firstDayIndex - curMonthDaysCount
            for (i in 0 until firstDayIndex) {
                // Counts back from the last day of the previous month: with 31 days and 3 leading
                // cells, i = 0, 1, 2 gives 29, 30, 31.
                val day = preMonthDaysCount - (firstDayIndex - 1 - i)
                CalendarDayInfo(
                    if (month == 1) year - 1 else year,
                    if (month == 1) 12 else month - 1,
                    day,
                    CalendarDayType.PreMonthDay
                ).let(dateList::add)
            }
            for (i in 0 until curMonthDaysCount) {
                CalendarDayInfo(
                    year,
                    month,
                    i + 1,
                    CalendarDayType.CurrentMonthDay
                ).let(dateList::add)
            }
            for (i in 0 until lastDayIndex) {
                CalendarDayInfo(
                    if (month == 12) year + 1 else year,
                    if (month == 12) 1 else month + 1,
                    i + 1,
                    CalendarDayType.NextMonthDay
                ).let(dateList::add)
            }
            mDataSource = dateList
        }
        // Only attributes present in the XML are visited through indexCount and getIndex; each
        // absent one keeps the value it already had.
        context?.obtainStyledAttributes(attrs, R.styleable.MensesMonthCalendarView)
            ?.apply {
                for (index in 0 until indexCount) {
                    when (val attr = getIndex(index)) {
                        R.styleable.MensesMonthCalendarView_dateBottomLineColor -> mDateBottomLineColor =
                            getColor(
                                attr,
                                mDateBottomLineColor
                            )
                        R.styleable.MensesMonthCalendarView_dateBottomLineSize -> mDateBottomLineSize =
                            getDimension(
                                attr,
                                mDateBottomLineSize
                            )
                        R.styleable.MensesMonthCalendarView_dateClickEffectBackgroundColor -> mDateClickEffectBackgroundColor =
                            getColor(
                                attr,
                                mDateClickEffectBackgroundColor
                            )
                        R.styleable.MensesMonthCalendarView_dateOfLastNextMonthTextColor -> mDateOfLastNextMonthTextColor =
                            getColor(
                                attr,
                                mDateOfLastNextMonthTextColor
                            )
                        R.styleable.MensesMonthCalendarView_dateSelectedCircleBorderColor -> mDateSelectedCircleBorderColor =
                            getColor(
                                attr,
                                mDateSelectedCircleBorderColor
                            )
                        R.styleable.MensesMonthCalendarView_dateSelectedCircleColor -> mDateSelectedCircleColor =
                            getColor(
                                attr,
                                mDateSelectedCircleColor
                            )
                        R.styleable.MensesMonthCalendarView_dateSelectedCircleStrokeSize -> mDateSelectedCircleStrokeSize =
                            getDimension(
                                attr,
                                mDateSelectedCircleStrokeSize
                            )
                        R.styleable.MensesMonthCalendarView_dateSelectedTextColor -> mDateSelectedTextColor =
                            getColor(
                                attr,
                                mDateSelectedTextColor
                            )
                        R.styleable.MensesMonthCalendarView_dateDefaultTextColor -> mDateDefaultTextColor =
                            getColor(
                                attr,
                                mDateDefaultTextColor
                            )
                        R.styleable.MensesMonthCalendarView_dateTextSize -> mDateTextSize =
                            getDimension(
                                attr,
                                mDateTextSize
                            )
                        R.styleable.MensesMonthCalendarView_lineColor -> mLineColor =
                            getColor(
                                attr,
                                mLineColor
                            )
                        // A missing string keeps the previous selection. To mark a cell, the value
                        // must equal that day's CalendarDayInfo.toString() as compared in
                        // drawCells.
                        R.styleable.MensesMonthCalendarView_selectedDate -> mSelectedDate =
                            getString(attr) ?: mSelectedDate
                    }
                }
            }
            ?.run(TypedArray::recycle)
    }

    //region color
    private var mDateDefaultTextColor = Color.BLACK
    /**
     * Each public setter in these regions stores the value and calls invalidate only, because
     * these values change drawing but not size.
     */
    var dateDefaultTextColor: Int
        get() = mDateDefaultTextColor
        set(value) {
            mDateDefaultTextColor = value
            invalidate()
        }

    private var mDateOfLastNextMonthTextColor = Color.LTGRAY
    var dateOfLastNextMonthTextColor: Int
        get() = mDateOfLastNextMonthTextColor
        set(value) {
            mDateOfLastNextMonthTextColor = value
            invalidate()
        }

    private var mDateSelectedTextColor = Color.WHITE
    var dateSelectedTextColor: Int
        get() = mDateSelectedTextColor
        set(value) {
            mDateSelectedTextColor = value
            invalidate()
        }

    private var mDateSelectedCircleColor = Color.BLUE
    var dateSelectedCircleColor: Int
        get() = mDateSelectedCircleColor
        set(value) {
            mDateSelectedCircleColor = value
            invalidate()
        }

    private var mDateSelectedCircleBorderColor = Color.BLACK
    var dateSelectedCircleBorderColor: Int
        get() = mDateSelectedCircleBorderColor
        set(value) {
            mDateSelectedCircleBorderColor = value
            invalidate()
        }

    private var mDateClickEffectBackgroundColor = Color.YELLOW
    var dateClickEffectBackgroundColor: Int
        get() = mDateClickEffectBackgroundColor
        set(value) {
            mDateClickEffectBackgroundColor = value
            invalidate()
        }
    /**
     * Colour of the bottom strip for days whose extra has hasMensesTag == 1; it can be set only
     * through the XML attribute.
     */
    private var mDateBottomLineColor = Color.RED
    //endregion

    //region dimens
    private var mDateBottomLineSize = 0f
    private var mDateSelectedCircleStrokeSize = 0f
    var dateSelectedCircleStrokeSize: Float
        get() = mDateSelectedCircleStrokeSize
        set(value) {
            mDateSelectedCircleStrokeSize = value
            invalidate()
        }

    private var mDateTextSize = 0f
    var dateTextSize: Float
        get() = mDateTextSize
        set(value) {
            mDateTextSize = value
            invalidate()
        }
    //endregion

    //region common
    private var mPaint = Paint()
    private var mLineColor = Color.LTGRAY
    var lineColor: Int
        get() = mLineColor
        set(value) {
            mLineColor = value
            invalidate()
        }

    private var mSelectedDate = ""
    var selectedDate: String
        get() = mSelectedDate
        set(value) {
            mSelectedDate = value
            invalidate()
        }

    /**
     * Days in grid order: index % 7 is the column and index / 7 is the row.
     */
    private var mDataSource = mutableListOf<CalendarDayInfo>()

    /**
     * The setter copies the given days into the internal list. It requests a layout as well as a
     * redraw, because onMeasure derives the view's height from the number of days.
     */
    var dataSource: List<CalendarDayInfo>
        get() = mDataSource
        set(value) {
            mDataSource.clear()
            mDataSource.addAll(value)
            invalidate()
            requestLayout()
        }

    /**
     * Loaded once in init and drawn scaled for current-month days that have recorded notes.
     */
    private var mNoteTagBitmap: Bitmap? = null
    //endregion

    private var mWidth = 0f
    /**
     * Set in onMeasure and reused by drawing and hit-testing; they stay zero until the first
     * measure.
     */
    private var mCellWidth = 0f
    private var mCellHeight = 0f
    private var mHeight = 0f
    /**
     * mIsPressed and mTouchIndex are set on ACTION_DOWN and cleared on release or cancel, and
     * drawCells reads them to paint the press background. mTouchX and mTouchY keep the down
     * position for the movement check on ACTION_UP.
     */
    private var mIsPressed = false
    private var mTouchIndex = -1
    private var mTouchX = 0f
    private var mTouchY = 0f

    /**
     * Uses only the width from the spec and ignores the height spec. Example: a width of 700 gives
     * cells 100 wide and about 90 high; 42 days make 6 rows, so the height is about 540. Rows are
     * days / 7 with integer division, so with 40 days only 5 rows are measured and the partial
     * sixth row falls outside the height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each let runs for its side effect on the fields and passes Unit on; the fourth ignores
        // that Unit and returns the height for the last step.
        MeasureSpec.getSize(widthMeasureSpec)
            .toFloat()
            .let { wide -> mWidth = wide }
            .let { mCellWidth = mWidth / 7 }
            .let { mCellHeight = mCellWidth / CELL_WH_RATIO }
            .let { mDataSource.size / 7 * mCellHeight }
            .let { mHeight = it }
        setMeasuredDimension(mWidth.toInt(), mHeight.toInt())
    }

    /**
     * The paint is reset on every frame because drawing leaves style, colour, text size and stroke
     * width on it. Lines are drawn after the cells so they sit on top of the backgrounds.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            mPaint.reset()
            mPaint.isAntiAlias = true
            drawCells(canvas)
            drawLines(canvas)
        }
    }

    /**
     * Walks the days in list order and moves down a row each time the column wraps back to 0. For
     * each cell it paints, in this order, the press and selection backgrounds, the today circle,
     * the bottom strip, the date text and the note tag, so later layers cover earlier ones.
     */
    private fun drawCells(canvas: Canvas) {
        var rowIndex = 0
        mDataSource.forEachIndexed { index, itemData ->
            val memo = itemData.extra as? MensesRecordInfoJoinResult
            mPaint.style = Paint.Style.FILL
            //左上角以index=0开始
            val columnIndex = index % 7
            if (columnIndex == 0 && index != 0) {
                rowIndex++
            }
            // The press highlight shows only while a finger is down on this index.
            if (mTouchIndex == index && mIsPressed) {
                mPaint.color = mDateClickEffectBackgroundColor
                canvas.drawRect(
                    newRectF(
                        columnIndex * mCellWidth,
                        rowIndex * mCellHeight,
                        mCellWidth,
                        mCellHeight
                    ),
                    mPaint
                )
            }
            // The selected day gets the same background colour as the press effect, but only when
            // the day belongs to the current month.
            if (mSelectedDate == itemData.toString() && itemData.belongToCurMonth) {
                mPaint.color = mDateClickEffectBackgroundColor
                canvas.drawRect(
                    newRectF(
                        columnIndex * mCellWidth,
                        rowIndex * mCellHeight,
                        mCellWidth,
                        mCellHeight
                    ),
                    mPaint
                )
            }
            mPaint.apply {
                textSize = mDateTextSize
                typeface = Typeface.SERIF
            }
            val dateTxt = "${itemData.date}"
            val textRect = getTextPaintSize(mPaint, dateTxt)
            //日期绘制起点
            val x = columnIndex * mCellWidth + (mCellWidth / 2 - textRect.width) / 2
            val y = rowIndex * mCellHeight + (mCellHeight / 2 - textRect.height) / 2
            // Today is marked only within the current month: first a filled circle, then a stroked
            // ring of the same radius, both centred a quarter of the cell in from its top-left
            // corner. With text 20 by 14 the radius is 3 * 20 / 5 = 12.
            if (itemData.isToday && itemData.belongToCurMonth) {
                mPaint.style = Paint.Style.FILL
                mPaint.color = mDateSelectedCircleColor
                canvas.drawCircle(
                    columnIndex * mCellWidth + mCellWidth / 4,
                    rowIndex * mCellHeight + mCellHeight / 4,
                    3 * Math.max(textRect.width, textRect.height) / 5.toFloat(),
                    mPaint
                )
                mPaint.style = Paint.Style.STROKE
                mPaint.color = mDateSelectedCircleBorderColor
                mPaint.strokeWidth = mDateSelectedCircleStrokeSize
                canvas.drawCircle(
                    columnIndex * mCellWidth + mCellWidth / 4,
                    rowIndex * mCellHeight + mCellHeight / 4,
                    3 * Math.max(textRect.width, textRect.height) / 5.toFloat(),
                    mPaint
                )
            }

            // The strip colour comes from the first match: hasMensesTag equal to 1 gives
            // mDateBottomLineColor, then expectTypes containing 4, 5 or 3, checked in that order,
            // gives a resource colour, and otherwise transparent. A null extra falls through to
            // transparent, so the strip is still drawn but cannot be seen.
            if (itemData.belongToCurMonth) {
                mPaint.style = Paint.Style.FILL
                mPaint.color = memo?.hasMensesTag?.takeIf { hasMensesTag -> hasMensesTag == 1 }?.let { _ ->
                        mDateBottomLineColor
                    }
                    ?: memo?.expectTypes?.contains(4)?.takeIf { it }
                        ?.let {
                            AppUtils.getColorById(context, R.color.pink_600)
                        }
                    ?: memo?.expectTypes?.contains(5)?.takeIf { it }
                        ?.let {
                            AppUtils.getColorById(context, R.color.pink_100)
                        }
                    ?: memo?.expectTypes?.contains(3)?.takeIf { it }
                        ?.let {
                            AppUtils.getColorById(context, R.color.skyblue_200)
                        }
                            ?: Color.TRANSPARENT
                // The strip spans the full cell width, is mDateBottomLineSize tall and sits flush
                // with the cell's bottom edge.
                canvas.drawRect(
                    newRectF(
                        columnIndex * mCellWidth,
                        rowIndex * mCellHeight + mCellHeight - mDateBottomLineSize,
                        mCellWidth,
                        mDateBottomLineSize
                    ),
                    mPaint
                )
            }

            // Text colour priority: days outside the current month first, then today (white, drawn
            // over the circle), then the selected day, then the default colour.
            mPaint.style = Paint.Style.FILL
            mPaint.color = if (!itemData.belongToCurMonth) {
                mDateOfLastNextMonthTextColor
            } else if (itemData.isToday) {
                Color.WHITE
            } else if (mSelectedDate == itemData.toString()) {
                AppUtils.getColorById(context, R.color.pink_500)
            } else {
                mDateDefaultTextColor
            }
            canvas.drawText(dateTxt, x.toFloat(), y.toFloat(), mPaint)

            // A null extra counts as zero notes, so no tag is drawn.
            val recordNoteCount = memo?.noteRecordCount ?: 0
            if (itemData.belongToCurMonth && recordNoteCount > 0) {
                drawRecordNoteTag(canvas, columnIndex, rowIndex, itemData)
            }
        }
    }

    /**
     * Draws the whole note bitmap scaled into a dp_9 by dp_10 box, placed one seventh of the cell
     * width in and three fifths of the cell height down. Translating to the cell origin lets the
     * destination be given in cell coordinates, and save with restore keeps that translation from
     * shifting later cells.
     */
    private fun drawRecordNoteTag(
        canvas: Canvas,
        columnIndex: Int,
        rowIndex: Int,
        itemData: CalendarDayInfo
    ) {
        // If init loaded no bitmap, nothing is drawn.
        mNoteTagBitmap ?: return
        val width = DensityUtils.getPxDimensionById(context, R.dimen.dp_9)
        val height = DensityUtils.getPxDimensionById(context, R.dimen.dp_10)
        val l = 0
        val t = 0
        val r: Int = mNoteTagBitmap!!.width
        val b: Int = mNoteTagBitmap!!.height
        val src = Rect(l, t, r, b)
        canvas.save()
        canvas.translate(columnIndex * mCellWidth, rowIndex * mCellHeight)
        canvas.drawBitmap(
            mNoteTagBitmap!!,
            src,
            newRectF(
                mCellWidth / 7f,
                3 * mCellHeight / 5f,
                width,
                height
            ),
            mPaint
        )
        canvas.restore()
    }

    /**
     * Draws rows + 1 horizontal lines and 8 vertical lines, outer edges included, then a 2 px
     * stroked border. The lines take whatever stroke width the shared paint holds: zero after the
     * reset in onDraw, or the today ring's stroke width if a today cell was drawn this frame.
     */
    private fun drawLines(canvas: Canvas) {
        mPaint.style = Paint.Style.FILL
        mPaint.color = mLineColor
        // Holds days / 7, the number of full rows. With 42 days the inclusive loop draws 7 lines,
        // from y = 0 to y = 6 * cell height.
        val columnCount = (mDataSource.size / 7)
        if (columnCount >= 0) {
            for (i in 0..columnCount) {
                canvas.drawLine(
                    0f,
                    i * mCellHeight,
                    mWidth,
                    i * mCellHeight,
                    mPaint
                )
            }
        }
        // With 7 here the inclusive loop draws 8 vertical lines, from x = 0 to x = 7 * cell width,
        // which is the view's width.
        val rowCount = 7
        if (rowCount - 1 >= 0) {
            for (i in 0..rowCount) {
                canvas.drawLine(
                    i * mCellWidth,
                    0f,
                    i * mCellWidth,
                    mHeight,
                    mPaint
                )
            }
        }
        // Inset by 2 px so that the 2 px stroke, centred on the rectangle's edges, stays inside
        // the view.
        mPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            canvas.drawRect(
                2f,
                2f,
                mWidth - 2,
                mHeight - 2,
                mPaint
            )
        }
    }

    /**
     * Hit-testing happens here, before onTouchEvent. Every event still goes on to super afterwards
     * except a completed tap, which returns true. ACTION_MOVE is not handled, so the press
     * highlight stays until release or cancel.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.dispatchTouchEvent(event)
        // 计算触摸点所在格子的索引
        val touchX = event.x
        val touchY = event.y
        // Equals the floor of touchX / cell width, except exactly on a column boundary, where it
        // gives the column to the left. Example with cells 100 wide: x = 250 gives 2 + 1 - 1 = 2,
        // x = 200 gives 2 + 0 - 1 = 1, and x = 0 gives -1.
        val columnIndex =
            (touchX / mCellWidth).toInt() + (if (touchX - (touchX / mCellWidth).toInt() * mCellWidth > 0) 1 else 0) - 1
        val rowIndex =
            (touchY / mCellHeight).toInt() + (if (touchY - (touchY / mCellHeight).toInt() * mCellHeight > 0) 1 else 0) - 1
        // Row-major index into mDataSource. It can be negative or past the end of the list, which
        // ACTION_UP checks before using it.
        val currentIndex = columnIndex + rowIndex * 7
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mTouchX = touchX
                mTouchY = touchY
                mIsPressed = true
                mTouchIndex = currentIndex
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                val moveX = touchX - mTouchX
                val moveY = touchY - mTouchY
                // The system touch slop bounds how far the finger may travel between down and up
                // for the gesture to count as a tap.
                val mDoubleTapSlop =
                    ViewConfiguration.get(context).scaledTouchSlop.toFloat()
                // A click needs small movement, the same cell as on ACTION_DOWN and an index
                // inside the list; otherwise the press is only cleared.
                if (moveX < mDoubleTapSlop
                    && moveY < mDoubleTapSlop
                    && mTouchIndex == currentIndex
                    && (IntRange(0, mDataSource.size - 1)).contains(currentIndex)
                ) {
                    onDateClick?.invoke(mDataSource[currentIndex])
                    mIsPressed = false
                    mTouchIndex = -1
                    invalidate()
                    return true
                } else {
                    mTouchIndex = -1
                    mIsPressed = false
                    invalidate()
                }
            }
            // A cancelled gesture drops the press highlight without a click.
            MotionEvent.ACTION_CANCEL -> {
                mTouchIndex = -1
                mIsPressed = false
                invalidate()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    //region newRect
    private fun newRectF(
        left: Float,
        top: Float,
        width: Float,
        height: Float
    ): RectF = RectF(left, top, width + left, height + top)
    //endregion

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true consumes ACTION_DOWN, so the rest of the gesture, including ACTION_UP,
        // keeps coming to this view's dispatchTouchEvent.
        return true
    }
}
