/*
 * Draws a month calendar as a seven-column grid of square cells on a Canvas and turns taps on
 * those cells into date-click callbacks. Setting dataSource fixes how many leading cells stay
 * blank and how many rows exist. onMeasure derives the cell size from the width and the height
 * from the row count, and onDraw paints each date's press highlight, tag bitmap, today circle and
 * number before drawing the grid lines over them. dispatchTouchEvent records the pressed cell in
 * fields that drawCells reads to paint the highlight. A click fires only when the release lands in
 * the same cell and that cell maps to an item in the data list.
 */
package com.valmevik.dym.ui.common.widget.calendar

import android.content.Context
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

import androidx.core.graphics.withTranslation

import com.valmevik.dym.R
import com.valmevik.dym.data.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.data.obx.table.CalendarDateInfo
import com.valmevik.dym.data.obx.table.CalendarDateType
import com.valmevik.dym.core.widget.calendar.CalendarDataGenerator
import com.valmevik.dym.utils.base.DateTimeUtils
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.getTextPaintSize

import java.util.Calendar

import org.joda.time.DateTime

/**
 * The touch fields (mTouchIndex, mIsPressed, mTouchX, mTouchY) are shared state:
 * dispatchTouchEvent writes them and drawCells reads them. Because of that, every touch phase ends
 * with invalidate so the highlight follows the finger.
 */
class MensesVisitMonthCalendarView : View {

    /**
     * 点击事件
     */
    var onDateClick: ((CalendarDateRecordInfo, Int) -> Unit)? = null

    /**
     * 画笔
     */
    private var mPaint: Paint = Paint()
    /**
     * 字体画笔
     */
    private var mTextPaint: Paint = Paint()

    /**
     * Kotlin runs the property initializers declared further down before these constructor bodies.
     * So init() sees the default colours already in place, and the XML attributes read there
     * override them.
     */
    constructor(context: Context?) : super(context) {
        init(context, null)
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private var mDateDefaultTextColor: Int = Color.BLACK
    private var mDateOfLastNextMonthTextColor: Int = Color.LTGRAY
    private var mDateSelectedTextColor: Int = Color.WHITE
    private var mDateSelectedCircleColor: Int = Color.BLUE
    private var mDateSelectedCircleBorderColor: Int = Color.BLACK
    private var mDateClickEffectBackgroundColor: Int = Color.YELLOW
    private var mDateSelectedCircleStrokeSize: Float = 0f
    private var mDateTextSize: Float = 0f
    private var mLineColor: Int = Color.LTGRAY
    /**
     * Compared at draw time with CalendarDateRecordInfo.toString(). The string must therefore
     * match that format exactly for a date to get the selected text colour.
     */
    private var mSelectedDate: String = ""
    /**
     * The view owns this list. The dataSource setter copies the given items into it instead of
     * keeping the caller's list.
     */
    private var mDataSource: MutableList<CalendarDateRecordInfo> = mutableListOf()

    /**
     * 日期文本颜色
     */
    var dateDefaultTextColor: Int
        get() = mDateDefaultTextColor
        set(value) {
            // Like every appearance setter below, this stores the value and calls the overridden
            // invalidate, which also resets mMensesOrderNum. Only dataSource requests a new
            // layout, because only the row count changes the measured height.
            mDateDefaultTextColor = value
            invalidate()
        }

    /**
     * 上月和下月最后的日期文本颜色
     */
    var dateOfLastNextMonthTextColor: Int
        get() = mDateOfLastNextMonthTextColor
        set(value) {
            mDateOfLastNextMonthTextColor = value
            invalidate()
        }

    /**
     * 日期选中文本颜色
     */
    var dateSelectedTextColor: Int
        get() = mDateSelectedTextColor
        set(value) {
            mDateSelectedTextColor = value
            invalidate()
        }

    /**
     * 日期圆圈颜色
     */
    var dateSelectedCircleColor: Int
        get() = mDateSelectedCircleColor
        set(value) {
            mDateSelectedCircleColor = value
            invalidate()
        }

    /**
     * 日期文本选中圆圈颜色
     */
    var dateSelectedCircleBorderColor: Int
        get() = mDateSelectedCircleBorderColor
        set(value) {
            mDateSelectedCircleBorderColor = value
            invalidate()
        }

    /**
     * 点击效果背景颜色
     */
    var dateClickEffectBackgroundColor: Int
        get() = mDateClickEffectBackgroundColor
        set(value) {
            mDateClickEffectBackgroundColor = value
            invalidate()
        }

    /**
     * 日期选中圆圈描边尺寸
     */
    var dateSelectedCircleStrokeSize: Float
        get() = mDateSelectedCircleStrokeSize
        set(value) {
            mDateSelectedCircleStrokeSize = value
            invalidate()
        }

    /**
     * 日期文本尺寸
     */
    var dateTextSize: Float
        get() = mDateTextSize
        set(value) {
            mDateTextSize = value
            invalidate()
        }

    /**
     * 分割线颜色
     */
    var lineColor: Int
        get() = mLineColor
        set(value) {
            mLineColor = value
            invalidate()
        }

    /**
     * 选中的日期
     */
    var selectedDate: String
        get() = mSelectedDate
        set(value) {
            mSelectedDate = value
            invalidate()
        }

    /**
     * 数据源
     */
    var dataSource: List<CalendarDateRecordInfo>
        get() = mDataSource
        set(value) {
            // An empty list leaves mStartDrawIndex and mDateRowCount at their previous values, so
            // the view keeps its old height while drawing no dates.
            if (value.isNotEmpty()) {
                // 计算第一个元素在哪个位置绘制
                value.first().apply {
                    // Example: if getWeekdayOfDate1 returns 4 for the first item's month,
                    // mStartDrawIndex is 3. Grid cells 0 to 2 stay blank and the first item
                    // appears in the fourth column of the first row.
                    mStartDrawIndex = DateTimeUtils.getWeekdayOfDate1(year, month) - 1
                    mDateRowCount = DateTimeUtils.getDateRowCountOfCalendar(year, month)
                }
            }
            mDataSource.clear()
            mDataSource.addAll(value)
            invalidate()
            // The row count feeds onMeasure's height, so a new list needs a new layout as well as
            // a redraw.
            requestLayout()
        }

    /**
     * 行数
     */
    val dateRowCount: Int
        get() = mDateRowCount

    /**
     * 每一个日期cell尺寸
     */
    val cellSize: Float
        get() = mCellSize

    /**
     * 行数
     */
    private var mDateRowCount: Int = 0

    /**
     * 绘制第一个元素开始的位置
     */
    private var mStartDrawIndex: Int = 0

    /**
     * 整体高度
     */
    private var mHeight: Float = 0f

    /**
     * 整体宽度
     */
    private var mWidth: Float = 0f

    /**
     * 日历宫格单元大小
     */
    private var mCellSize: Float = 0f

    /**
     * 背景图
     */
    private var mNumBackgroundBitmap: Bitmap? = null

    /**
     * 来大姨妈标签
     */
    private var mMensesCameTagBitmap: Bitmap? = null

    private fun init(context: Context?, attrs: AttributeSet?) {
        // In the layout editor there is no caller to supply data, so the current month is filled
        // with one Current-type item per day. The leading offset and row count are taken for that
        // month.
        if (isInEditMode) {
            mSelectedDate = ""
            mStartDrawIndex = DateTimeUtils.getWeekdayOfCurrentMonthDate1() - 1
            CalendarDataGenerator.apply {
                with(Calendar.getInstance()) {
                    val year = get(Calendar.YEAR)
                    val month = get(Calendar.MONTH) + 1
                    // The returned value is used as the last day number of the generated list.
                    val rows = DateTimeUtils.getMonthDayCount(year, month)
                    val tempList: MutableList<CalendarDateRecordInfo> = mutableListOf()
                    (1..rows).forEach {
                        tempList.add(CalendarDateRecordInfo(year = year, month = month, day = it, dateType = CalendarDateType.Current))
                    }
                    mDataSource = tempList
                    mDateRowCount = DateTimeUtils.getCurrentMonthDateRowCountOfCalendar()
                }
            }
        }

        // Defaults come from dimension resources first, so a text size or stroke width given in
        // XML replaces them in the loop below. With a null context both stay 0.
        mDateTextSize = context?.let {
            DensityUtils.getPxDimensionById(it, R.dimen.sp_14)
        } ?: 0f

        mDateSelectedCircleStrokeSize = context?.let {
            DensityUtils.getPxDimensionById(it, R.dimen.dp_1)
        } ?: 0f

        // Only a BitmapDrawable yields a bitmap. Any other drawable type leaves this null, and
        // drawing then skips the element that uses it.
        mNumBackgroundBitmap = context?.let {
            val drawable = AppUtils.getDrawableById(it, R.mipmap.bg_for_menses_came_record_day_order)
            when (drawable) {
                is BitmapDrawable -> drawable.bitmap
                else -> null
            }
        }

        mMensesCameTagBitmap = context?.let {
            val drawable = AppUtils.getDrawableById(it, R.mipmap.ic_for_menses_came_record_tag)
            when (drawable) {
                is BitmapDrawable -> drawable.bitmap
                else -> null
            }
        }

        val typeArray = context?.obtainStyledAttributes(attrs, R.styleable.MensesVisitMonthCalendarView)

        typeArray?.let {
            // getIndex visits only the attributes actually set on this view, and each getter falls
            // back to the current field value.
            for (index in 0 until it.indexCount) {
                when (val attr = it.getIndex(index)) {
                    R.styleable.MensesVisitMonthCalendarView_month_calendar_line_color -> mLineColor = it.getColor(attr, mLineColor)
                    R.styleable.MensesVisitMonthCalendarView_month_calendar_day_text_size -> mDateTextSize = it.getDimension(attr, mDateTextSize)
                    R.styleable.MensesVisitMonthCalendarView_month_calendar_default_day_text_color -> mDateDefaultTextColor = it.getColor(attr, mDateDefaultTextColor)
                    R.styleable.MensesVisitMonthCalendarView_month_calendar_selected_day_text_color -> mDateSelectedTextColor = it.getColor(attr, mDateSelectedTextColor)
                    R.styleable.MensesVisitMonthCalendarView_month_calendar_selected_day_circle_color -> mDateSelectedCircleColor = it.getColor(attr, mDateSelectedCircleColor)
                    R.styleable.MensesVisitMonthCalendarView_month_calendar_selected_day_circle_border_color -> mDateSelectedCircleBorderColor = it.getColor(attr, mDateSelectedCircleBorderColor)
                    R.styleable.MensesVisitMonthCalendarView_month_calendar_selected_day_circle_border_width -> mDateSelectedCircleStrokeSize = it.getDimension(attr, mDateSelectedCircleStrokeSize)
                    R.styleable.MensesVisitMonthCalendarView_month_calendar_last_next_month_day_text_color -> mDateOfLastNextMonthTextColor = it.getColor(attr, mDateOfLastNextMonthTextColor)
                    R.styleable.MensesVisitMonthCalendarView_month_calendar_day_click_effect_color -> mDateClickEffectBackgroundColor = it.getColor(attr, mDateClickEffectBackgroundColor)
                    // A missing string keeps the existing selection instead of storing null.
                    R.styleable.MensesVisitMonthCalendarView_month_calendar_selected_date -> mSelectedDate = it.getString(attr) ?: mSelectedDate
                }
            }
        }

        // The TypedArray must be recycled after all reads, so this stays after the loop.
        typeArray?.recycle()
    }

    /**
     * Every redraw request restarts the order counter at 1, so numbering starts fresh on each full
     * draw pass.
     */
    override fun invalidate() {
        mMensesOrderNum = 1
        super.invalidate()
    }

    /**
     * Only the width spec is honoured and cells are square. Example: width 700 gives cell 100;
     * with 6 rows the height is 600.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        mCellSize = mWidth / 7
        mHeight = mDateRowCount * mCellSize
        setMeasuredDimension(mWidth.toInt(), mHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.run {
            // Cells are painted first so the grid lines and border stay visible on top of
            // highlights and tags.
            drawCells(this)
            drawLines(this)
        }
    }

    /**
     * 绘制边框线条
     */
    private fun drawLines(canvas: Canvas) {
        // reset clears whatever the cell drawing left on the shared paint before the line style is
        // set.
        mPaint.apply {
            reset()
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = mLineColor
        }

        ((0..mDateRowCount).forEachIndexed { index, _ ->
            canvas.drawLine(0f, mCellSize * index, mWidth, mCellSize * index, mPaint)
        })

        ((0..7).forEachIndexed { index, _ ->
            canvas.drawLine(mCellSize * index, 0f, mCellSize * index, mHeight, mPaint)
        })

        mPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }

        // The border is inset by 2 pixels so the 2-pixel stroke is not clipped at the view edges.
        canvas.drawRect(2f, 2f, mWidth - 2, mHeight - 2, mPaint)
    }

    /**
     * -1 means no cell is pressed. A valid value uses the same grid numbering as drawCells,
     * including the blank leading cells.
     */
    private var mTouchIndex: Int = -1
    private var mIsPressed = false
    private var mTouchX: Float = 0f
    private var mTouchY: Float = 0f

    /**
     * 绘制每一个日期
     */
    private fun drawCells(canvas: Canvas) {
        // Grid positions run from 0 to offset plus item count minus one. Example: offset 3 and 31
        // days give 34 positions, with item 0 at position 3.
        val totalIndex = mStartDrawIndex + dataSource.size
        var columnIndex = 0
        var rowIndex = 0

        ((0 until totalIndex).forEach { index ->
            if (index >= mStartDrawIndex) {
                columnIndex = index % 7

                // The row advances each time the column wraps back to 0. Example: with offset 3,
                // position 7 is column 0 of row 1 and shows item 4.
                if (columnIndex == 0 && index != 0) {
                    rowIndex++
                }

                val tempIndex = index - mStartDrawIndex
                val calendarDateRecordInfo = dataSource[tempIndex]

                // The pressed cell gets a filled background before anything else in it is drawn,
                // so the tag and text sit on top.
                if (mTouchIndex == index && mIsPressed) {
                    mPaint.apply {
                        reset()
                        isAntiAlias = true
                        style = Paint.Style.FILL
                        color = mDateClickEffectBackgroundColor
                    }

                    canvas.drawRect(
                            newRectF(mCellSize * columnIndex, mCellSize * rowIndex, mCellSize, mCellSize),
                            mPaint
                    )
                }

                // The tag goes under the day number because the text is drawn after it.
                drawMensesTagInfo(canvas, columnIndex, rowIndex, calendarDateRecordInfo)

                mTextPaint.apply {
                    reset()
                    isAntiAlias = true
                    style = Paint.Style.FILL
                    textSize = mDateTextSize
                    typeface = Typeface.SERIF
                }

                // The text bounds are measured before the circle because the circle is centred on
                // where the number will be drawn.
                val dateOfDayTextSize = mTextPaint.getTextPaintSize("${calendarDateRecordInfo.day}")

                if (calendarDateRecordInfo.isToday()) {
                    // The text's left edge sits at (cell/2 − width)/2, so this adds half the width
                    // to reach its middle. Example: cell 100 and text width 20 give left 15 and
                    // centre 25, with radius 100/5 = 20.
                    val circleCenterX = dateOfDayTextSize.width / 2 + (mCellSize / 2 - dateOfDayTextSize.width) / 2
                    val circleCenterY = dateOfDayTextSize.height / 2 + (mCellSize / 2 - dateOfDayTextSize.height) / 2
                    val circleRadius = mCellSize / 5

                    canvas.withTranslation(mCellSize * columnIndex, mCellSize * rowIndex){
                        mPaint.apply {
                            reset()
                            isAntiAlias = true
                            style = Paint.Style.FILL
                            color = mDateSelectedCircleColor
                        }
                        drawCircle(circleCenterX, circleCenterY, circleRadius, mPaint)

                        // No reset here, so only style, colour and width change. The outline is
                        // drawn over the fill with the same centre and radius.
                        mPaint.apply {
                            isAntiAlias = true
                            style = Paint.Style.STROKE
                            color = mDateSelectedCircleBorderColor
                            strokeWidth = mDateSelectedCircleStrokeSize
                        }
                        drawCircle(circleCenterX, circleCenterY, circleRadius, mPaint)
                    }
                }

                mTextPaint.apply {
                    reset()
                    isAntiAlias = true
                    style = Paint.Style.FILL
                    textSize = mDateTextSize
                    typeface = Typeface.SERIF
                    // Dates in the current month that are today or earlier use the default colour,
                    // or white for today to contrast with the circle. Other dates fall to the
                    // checks below.
                    color = when {
                        calendarDateRecordInfo.belongToCurMonth
                                && DateTime.now().compareTo(DateTime(
                                        calendarDateRecordInfo.year,
                                        calendarDateRecordInfo.month,
                                        calendarDateRecordInfo.day,
                                        0, 0, 0, 1
                                )) >= 0
                        -> {
                            when {
                                calendarDateRecordInfo.isToday() -> Color.WHITE
                                else -> mDateDefaultTextColor
                            }
                        }
                        // The selected colour applies only to dates that missed the first branch,
                        // such as later days of the month or days outside it. Anything else gets
                        // the last/next-month colour.
                        calendarDateRecordInfo.toString() == this@MensesVisitMonthCalendarView.mSelectedDate -> this@MensesVisitMonthCalendarView.mDateSelectedTextColor
                        else -> mDateOfLastNextMonthTextColor
                    }
                }

                // Translating to the cell's top-left lets the text use the same cell-relative
                // offsets that were used to place the today circle.
                canvas.withTranslation(mCellSize * columnIndex, mCellSize * rowIndex) {
                    drawText("${calendarDateRecordInfo.day}",
                            (mCellSize / 2 - dateOfDayTextSize.width) / 2,
                            (mCellSize / 2 - dateOfDayTextSize.height) / 2,
                            mTextPaint
                    )
                }
            }
        })
    }

    /**
     * 当前序号
     */
    private var mMensesOrderNum = 1

    /**
     * 绘制月经访问
     */
    private fun drawMensesTagInfo(canvas: Canvas, cColumnIndex: Int, rRowIndex: Int, calendarDateRecordInfo: CalendarDateRecordInfo) {
        // && binds tighter than ||, so the tag is drawn when hasMensesTag is set or the date is
        // selected, but not when both hold. In that case, and when neither holds, only the order
        // counter is reset to 1.
        if (calendarDateRecordInfo.hasMensesTag
                || calendarDateRecordInfo.isSelected) {
            if (calendarDateRecordInfo.isSelected && calendarDateRecordInfo.hasMensesTag) {
                mMensesOrderNum = 1
            } else {
                drawMensesCameTag(canvas, cColumnIndex, rRowIndex)
            }
        } else {
            mMensesOrderNum = 1
        }
    }

    /**
     * 绘制描边序号
     */
    private fun drawMensesDayOrder(canvas: Canvas, columnIndex: Int, rowIndex: Int, orderNum: Int) {
        if (mNumBackgroundBitmap != null) {
            val numWidth = DensityUtils.getPxDimensionById(context, R.dimen.dp_15)
            val numHeight = DensityUtils.getPxDimensionById(context, R.dimen.dp_13)
            canvas.withTranslation(mCellSize * columnIndex, mCellSize * rowIndex + mCellSize - numHeight) {
                val src = Rect(0, 0, mNumBackgroundBitmap!!.width, mNumBackgroundBitmap!!.height)
                drawBitmap(
                        mNumBackgroundBitmap!!,
                        src,
                        newRectF(0f, 0f, numWidth, numHeight),
                        mPaint
                )

                mPaint.apply {
                    isAntiAlias = true
                    color = Color.WHITE
                    typeface = Typeface.SERIF
                    style = Paint.Style.FILL
                    textSize = DensityUtils.getPxDimensionById(context, R.dimen.sp_10)
                }

                val orderNumSize = mPaint.getTextPaintSize("$orderNum")
                drawText("$orderNum", (numWidth - orderNumSize.width) / 3, (numHeight - orderNumSize.height) / 2, mPaint)
            }
        }
    }

    /**
     * 绘制来月经标签
     */
    private fun drawMensesCameTag(canvas: Canvas, columnIndex: Int, rowIndex: Int) {
        // Without the tag bitmap nothing is drawn for the tag.
        if (mMensesCameTagBitmap != null) {
            canvas.apply {
                save()
                val space = DensityUtils.getPxDimensionById(context, R.dimen.dp_1)
                val tagDrawSize = mCellSize/2f
                // This moves the canvas to the cell's bottom-right corner minus the tag size and a
                // 1dp gap. Example: cell 100 in column 2, with a 3px gap, gives x = 200 + 100 − 50
                // − 3 = 247.
                canvas.translate(mCellSize * columnIndex + mCellSize - tagDrawSize - space, mCellSize * rowIndex + mCellSize - tagDrawSize - space)
                // The tag is half a cell wide, and its height is that width divided by a fixed
                // factor. The whole bitmap is scaled into that box.
                drawBitmap(
                        mMensesCameTagBitmap!!,
                        Rect(0, 0, mMensesCameTagBitmap!!.width, mMensesCameTagBitmap!!.height),
                        RectF(0f, 0f, tagDrawSize, tagDrawSize/0.92105263f),
                        mPaint
                )
                // Undoes the translate from save so later cells draw at their own offsets.
                restore()
            }
        }
    }

    /**
     * Touch handling lives here rather than in onTouchEvent, so each phase updates the press state
     * before the event is passed on.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.dispatchTouchEvent(event)
        }

        val touchX = event.x
        val touchY = event.y
        val cellWidth = mCellSize
        val cellHeight = mCellSize
        // This computes ceil(x / cell) − 1. Example: cell 100 and x = 250 give 2 + 1 − 1 = 2. x =
        // 200 gives 1, so a point exactly on a grid line counts toward the cell on its left; the
        // row uses the same rule.
        val columnIndex = ((touchX / cellWidth).toInt() + if (touchX - (touchX / cellWidth).toInt()*cellWidth > 0) 1 else 0) - 1
        val rowIndex = ((touchY / cellHeight).toInt() + if (touchY - (touchY / cellHeight).toInt()*cellHeight > 0) 1 else 0 ) - 1
        // The result is a flat grid position in the same numbering as drawCells, so subtracting
        // mStartDrawIndex gives the data index.
        val touchIndex = columnIndex + rowIndex * 7

        when(event.action) {
            // The press position and cell are remembered, and a redraw paints the highlight for
            // that cell.
            MotionEvent.ACTION_DOWN -> {
                mTouchX = touchX
                mTouchY = touchY
                mIsPressed = true
                mTouchIndex = touchIndex
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                val distanceX = touchX - mTouchX
                val distanceY = touchY - mTouchY
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

                // A click needs a small movement compared with the system touch slop, release in
                // the same cell as the press, and a data index within 0..size−1. Taps on blank
                // leading cells give negative indexes and are rejected here.
                if (distanceX < touchSlop && distanceY < touchSlop && mTouchIndex == touchIndex && IntRange(0, mDataSource.size - 1).let {
                            it.first <= (touchIndex - mStartDrawIndex) && (touchIndex - mStartDrawIndex) <= it.last
                        }) {
                    val index = touchIndex - mStartDrawIndex
                    // The callback receives the item and its position in the data list, not its
                    // grid position.
                    onDateClick?.invoke(mDataSource[index], index)

                    mIsPressed = false
                    mTouchIndex = -1
                    invalidate()
                    // Returning true here skips the superclass dispatch for a handled click.
                    return true
                } else {
                    mIsPressed = false
                    mTouchIndex = -1
                    invalidate()
                }
            }
            // A cancelled gesture clears the highlight without firing a click.
            MotionEvent.ACTION_CANCEL -> {
                mIsPressed = false
                mTouchIndex = -1
                invalidate()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Takes a width and height instead of right and bottom edges, matching how cells are addressed
     * by origin and size.
     */
    private fun newRectF(left: Float, top: Float, width: Float, height: Float): RectF {
        return RectF(left, top, left + width, top + height)
    }

    /**
     * Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to this
     * view, so dispatchTouchEvent also sees the ACTION_UP.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
