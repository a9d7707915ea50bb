/*
 * Draws one row of seven calendar days as a grid and reports taps on them. Callers fill it through
 * setDataSource and selectedDate. onDraw walks the records in drawCells, painting for each cell a
 * press highlight, a selection circle, a coloured bottom strip, the day number and bitmap tags,
 * and then drawLines lays the grid on top. dispatchTouchEvent maps the touch point to a cell index
 * and keeps the press state that drawCells reads. On a tap within touch slop it calls onDateClick
 * and starts a short animator that pulses the selection circle. Sizes come from dimension
 * resources first and are then overridden by XML attributes, and the colour, size and selection
 * setters all call invalidate.
 */
package com.valmevik.dym.ui.common.widget.calendar

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.SizeF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator

import com.valmevik.dym.R
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.data.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.data.obx.table.CalendarDateInfo
import com.valmevik.dym.data.obx.table.CalendarDateType
import com.valmevik.dym.utils.base.DateTimeUtils
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.getTextPaintSize

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 生理周时间选择器
 */
class MensesWeekBarView : View {

    /**
     * Filled in onMeasure from the measure spec sizes. All drawing and touch mapping scale or
     * divide by these values, so they stay 0 until the first measure pass.
     */
    private var mWidth: Float = 0f
    private var mHeight: Float = 0f
    /**
     * mCellWidth is one seventh of the width and mCellHeight is the full height, so the layout
     * holds a single row; in the layout editor the cells are square.
     */
    private var mCellWidth: Float = 0f
    private var mCellHeight: Float = 0f
    /**
     * A single Paint shared by every drawing helper. onDraw resets it each frame, and each step
     * sets the style and colour it needs before drawing.
     */
    private var mPaint: Paint = Paint()

    /**
     * 日期的默认文本颜色
     */
    private var mDateDefaultTextColor: Int = Color.BLACK

    /**
     * 跨月日期的文本颜色
     */
    private var mDateOfLastNextMonthTextColor: Int = Color.LTGRAY

    /**
     * 被选中的日期的文本颜色
     */
    private var mDateSelectedTextColor: Int = Color.WHITE

    /**
     * 被选中日期时的背景色
     */
    private var mDateSelectedCircleColor: Int = Color.BLUE

    /**
     * 被选中日期时的边框色
     */
    private var mDateSelectedCircleBorderColor: Int = Color.BLACK

    /**
     * 日期点击时的效果背景颜色
     */
    private var mDateClickEffectBackgroundColor: Int = Color.YELLOW

    /**
     * 日期底部记录标志特征色
     */
    private var mDateBottomLineColor: Int = Color.RED

    /**
     * 被选中日期，绘制的空心圈的粗细
     */
    private var mDateSelectedCircleStrokeSize: Float = 0f

    /**
     * 日期底部记录标志特征高度
     */
    private var mDateBottomLineSize: Float = 0f

    /**
     * 日期文本字体大小
     */
    private var mDateTextSize: Float = 0f

    /**
     * 表格线的颜色
     */
    private var mLineColor: Int = Color.LTGRAY

    /**
     * 日期数据源，一行7个格子
     */
    private var mDataSource: MutableList<CalendarDateRecordInfo> = ArrayList()

    /**
     * 被选中的日期
     */
    private var mSelectedDate: String = ""

    /**
     * Position at ACTION_DOWN, compared with the ACTION_UP position to tell a tap from a drag.
     */
    private var mTouchX: Float = 0F
        get
        set

    private var mTouchY: Float = 0F
        get
        set

    /**
     * True from ACTION_DOWN until the gesture ends. Together with mTouchIndex it decides which
     * cell drawCells fills with the click effect colour.
     */
    private var mIsPressed: Boolean = false
        get
        set

    /**
     * Index of the cell pressed at ACTION_DOWN; -1 means no cell is pressed.
     */
    private var mTouchIndex: Int = -1
        get
        set

    /**
     * Tag images decoded once in init. Any that stay null are skipped by the helper that draws
     * them.
     */
    private var mNoteTagBitmap: Bitmap? = null
    private var mMensesSignStartFlagBitmap: Bitmap? = null
    private var mMensesSignEndFlagBitmap: Bitmap? = null
    private var mMensesCameStartTagBitmap: Bitmap? = null
    private var mMensesCameTagBitmap: Bitmap? = null
    private var mMensesCameEndTagBitmap: Bitmap? = null
    private var mOvulatoryTagBitmap: Bitmap? = null
    private var mMiniMensesTagBitmap: Bitmap? = null

    /**
     * Every constructor ends in init, so the defaults and XML attributes apply however the view is
     * created.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        init(context, attrs)
    }

    /**
     * 日期的默认文本颜色
     */

    var dateDefaultTextColor: Int
        get() = mDateDefaultTextColor
        set(value) {
            mDateDefaultTextColor = value
            invalidate()
        }

    /**
     * 跨月日期的文本颜色
     */
    var dateOfLastNextMonthTextColor: Int
        get() = mDateOfLastNextMonthTextColor
        set(value) {
            mDateOfLastNextMonthTextColor = value
            invalidate()
        }

    /**
     * 被选中的日期的文本颜色
     */
    var dateSelectedTextColor: Int
        get() = mDateSelectedTextColor
        set(value) {
            mDateSelectedTextColor = value
            invalidate()
        }

    /**
     * 被选中日期时的背景色
     */
    var dateSelectedCircleColor: Int
        get() = mDateSelectedCircleColor
        set(value) {
            mDateSelectedCircleColor = value
            invalidate()
        }

    /**
     * 被选中日期时的边框色
     */
    var dateSelectedCircleBorderColor: Int
        get() = mDateSelectedCircleBorderColor
        set(value) {
            mDateSelectedCircleBorderColor = value
            invalidate()
        }

    /**
     * 日期点击时的效果背景颜色
     */
    var dateClickEffectBackgroundColor: Int
        get() = mDateClickEffectBackgroundColor
        set(value) {
            mDateClickEffectBackgroundColor = value
            invalidate()
        }

    /**
     * 被选中日期，绘制的空心圈的粗细
     */
    var dateSelectedCircleStrokeSize: Float
        get() = mDateSelectedCircleStrokeSize
        set(value) {
            mDateSelectedCircleStrokeSize = value
            invalidate()
        }

    /**
     * 日期文本字体大小
     */
    var dateTextSize: Float
        get() = mDateTextSize
        set(value) {
            mDateTextSize = value
            invalidate()
        }

    /**
     * 表格线的颜色
     */
    var lineColor: Int
        get() = mLineColor
        set(value) {
            mLineColor = value
            invalidate()
        }

    /**
     * Matched against each record's dateStr by plain string equality, so it must use the same
     * format as the data; in the editor preview that format is yyyy-MM-dd.
     */
    var selectedDate: String
        get() = mSelectedDate
        set(value) {
            mSelectedDate = value
            invalidate()
        }

    /**
     * Returns the view's own backing list, not a copy. Changing it from outside does not trigger a
     * redraw.
     */
    fun getDataSource(): List<CalendarDateRecordInfo> {
        return mDataSource
    }

    /**
     * Copies the given items into the internal list, so later changes to the caller's list are not
     * seen. drawCells lays the items out seven per row.
     */
    fun setDataSource(value: List<CalendarDateRecordInfo>) {
        mDataSource.clear()
        mDataSource.addAll(value)
        invalidate()
    }

    /**
     * 日期点击事件
     */
    var onDateClick: ((CalendarDateRecordInfo) -> Unit)? = null

    /**
     * Sets size defaults from dimension resources and decodes the tag bitmaps first, so the XML
     * attributes read at the end can override the sizes. In the layout editor it also fills the
     * view with a sample week.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {

        this.mDateTextSize = if (context == null) {
            0f
        } else {
            DensityUtils.getPxDimensionById(context, R.dimen.sp_14)
        }

        this.mDateSelectedCircleStrokeSize = if (context == null) {
            0f
        } else {
            DensityUtils.getPxDimensionById(context, R.dimen.dp_1)
        }

        this.mDateBottomLineSize = if (context == null) {
            0f
        } else {
            DensityUtils.getPxDimensionById(context, R.dimen.dp_5)
        }

        this.mNoteTagBitmap = if (context == null) {
            null
        } else {
            AppUtils.getBitmapById(
                context,
                R.mipmap.ic_for_menses_record_info_record_tag
            )
        }

        this.mMensesSignStartFlagBitmap = if (context == null) {
            null
        } else {
            AppUtils.getBitmapById(
                context,
                R.mipmap.ic_for_menses_record_info_menses_start_flag
            )
        }

        this.mMensesSignEndFlagBitmap = if (context == null) {
            null
        } else {
            AppUtils.getBitmapById(
                context,
                R.mipmap.ic_for_menses_record_info_menses_end_flag
            )
        }

        this.mMensesCameStartTagBitmap = if (context == null) {
            null
        } else {
            AppUtils.getBitmapById(
                context,
                R.mipmap.ic_for_menses_record_info_menses_start_tag
            )
        }

        this.mMensesCameTagBitmap = if (context == null) {
            null
        } else {
            AppUtils.getBitmapById(
                context,
                R.mipmap.ic_for_menses_record_info_menses_tag
            )
        }

        this.mMensesCameEndTagBitmap = if (context == null) {
            null
        } else {
            AppUtils.getBitmapById(
                context,
                R.mipmap.ic_for_menses_record_info_menses_end_tag
            )
        }

        this.mOvulatoryTagBitmap = if (context == null) {
            null
        } else {
            AppUtils.getBitmapById(
                context,
                R.mipmap.ic_for_menses_record_info_ovulatory_tag
            )
        }

        this.mMiniMensesTagBitmap = if (context == null) {
            null
        } else {
            AppUtils.getBitmapById(
                context,
                R.mipmap.ic_for_menses_record_info_mini_menses_tag
            )
        }

        // Editor preview only: builds a 42-cell grid, six weeks, around the current month and
        // keeps its first seven days.
        if (isInEditMode) {
            val calendar: Calendar = Calendar.getInstance(AppConstants.defaultTimeZone)
            val curYear: Int = calendar.get(Calendar.YEAR)
            val curMonth: Int = calendar.get(Calendar.MONTH) + 1

            val beginCalendar: Calendar = Calendar.getInstance(AppConstants.defaultTimeZone)
            val endCalendar: Calendar = Calendar.getInstance(AppConstants.defaultTimeZone)

            // Number of grid cells before the 1st, taken from DateTimeUtils.getWeekday minus one;
            // the start date moves back by that many days. For example, a weekday value of 4 moves
            // the start back 3 days.
            val beginBlankCells: Int = DateTimeUtils.getWeekday(curYear, curMonth, 1) - 1
            beginCalendar.set(Calendar.YEAR, curYear)
            beginCalendar.set(Calendar.MONTH, curMonth - 1)
            beginCalendar.set(Calendar.DAY_OF_MONTH, 1)
            beginCalendar.set(Calendar.HOUR_OF_DAY, 0)
            beginCalendar.set(Calendar.MINUTE, 0)
            beginCalendar.set(Calendar.SECOND, 0)
            if (beginBlankCells > 0) {
                beginCalendar.add(Calendar.DATE, -beginBlankCells)
            }

            val daysCount: Int = DateTimeUtils.getDayCountInMonth(curYear, curMonth)
            // Cells left after the month in a 42-cell grid. A 30-day month with 3 leading cells
            // leaves 9, so the end date moves 9 days past the 30th.
            val endBlankCells: Int = 42 - daysCount - beginBlankCells
            endCalendar.set(Calendar.YEAR, curYear)
            endCalendar.set(Calendar.MONTH, curMonth - 1)
            endCalendar.set(Calendar.DAY_OF_MONTH, daysCount)
            if (endBlankCells > 0) {
                endCalendar.add(Calendar.DATE, endBlankCells)
            }

            val dataSource: MutableList<CalendarDateInfo> = ArrayList()
            // Inclusive walk, one day at a time. Every entry is tagged Current and given the
            // current year and month.
            while (beginCalendar.timeInMillis <= endCalendar.timeInMillis) {
                dataSource.add(
                    CalendarDateInfo(
                        dateStr = SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.CHINA
                        ).format(beginCalendar.time),
                        year = curYear,
                        month = curMonth,
                        day = beginCalendar.get(Calendar.DATE),
                        dateTime = beginCalendar.timeInMillis,
                        dateType = CalendarDateType.Current
                    )
                )
                beginCalendar.add(Calendar.DATE, 1)
            }

            // Keeps only the first seven days, the first week row, and converts them to record
            // objects.
            this.mDataSource = dataSource
                .subList(0, 7)
                .map {
                    CalendarDateRecordInfo(
                        year = it.year,
                        month = it.month,
                        day = it.day,
                        dateStr = it.dateStr,
                        dateTime = it.dateTime,
                        dateType = it.dateType
                    )
                }
                .toMutableList()
        }


        if (context == null) {
            return
        }
        val attributes: TypedArray? = context.obtainStyledAttributes(
            attrs,
            R.styleable.MensesWeekBarView
        )

        if (attributes == null) {
            return
        }

        // indexCount covers only the attributes actually present, and getIndex returns each one's
        // styleable index. The literal cases map those indices onto fields. Each read falls back
        // to the field's current value, so the resource defaults survive.
        for (index: Int in 0 until attributes.indexCount) {
            when (val attributeIndex: Int = attributes.getIndex(index)) {
                8 -> {
                    this.mDateDefaultTextColor = attributes.getColor(attributeIndex, mDateDefaultTextColor)
                }
                4 -> {
                    this.mDateSelectedCircleBorderColor =
                        attributes.getColor(attributeIndex, mDateSelectedCircleBorderColor)
                }
                5 -> {
                    this.mDateSelectedCircleColor =
                        attributes.getColor(attributeIndex, mDateSelectedCircleColor)
                }
                3 -> {
                    this.mDateOfLastNextMonthTextColor =
                        attributes.getColor(attributeIndex, mDateOfLastNextMonthTextColor)
                }
                7 -> {
                    this.mDateSelectedTextColor =
                        attributes.getColor(attributeIndex, mDateSelectedTextColor)
                }
                2 -> {
                    this.mDateClickEffectBackgroundColor =
                        attributes.getColor(attributeIndex, mDateClickEffectBackgroundColor)
                }
                0 -> {
                    this.mDateBottomLineColor = attributes.getColor(attributeIndex, mDateBottomLineColor)
                }
                1 -> {
                    this.mDateBottomLineSize = attributes.getDimension(attributeIndex, mDateBottomLineSize)
                }
                6 -> {
                    this.mDateSelectedCircleStrokeSize =
                        attributes.getDimension(attributeIndex, mDateSelectedCircleStrokeSize)
                }
                9 -> {
                    this.mDateTextSize = attributes.getDimension(attributeIndex, mDateTextSize)
                }
                10 -> {
                    this.mLineColor = attributes.getColor(attributeIndex, mLineColor)
                }
                11 -> {
                    this.mSelectedDate = attributes.getString(attributeIndex) ?: mSelectedDate
                }

                else -> {}
            }
        }
        // Returns the TypedArray to the system pool; it must not be read after this call.
        attributes.recycle()
    }

    /**
     * Takes the spec sizes as given whatever the measure mode, so the parent must supply a
     * concrete width and height. For example, 700 by 100 px gives cells 100 wide and 100 high.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        this.mWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        this.mHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        this.mCellWidth = mWidth / 7f
        this.mCellHeight = mHeight
        // In the editor the height is replaced by one cell width, which makes the preview cells
        // square.
        if (this.isInEditMode) {
            this.mCellHeight = mCellWidth
            this.mHeight = mCellWidth
        }
        setMeasuredDimension(mWidth.toInt(), mHeight.toInt())
    }

    /**
     * Cells are drawn before lines, so the grid sits over the press highlights and the bottom
     * strips.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.let {
            // Resetting clears the stroke style and width left over from the previous frame's grid
            // pass.
            this.mPaint.reset()
            this.mPaint.isAntiAlias = true
            this.drawCells(it)
            this.drawLines(it)
        }
    }

    private fun drawCells(canvas: Canvas) {

        // row counts completed groups of seven and always equals cellIndex / 7. With the usual
        // seven records it stays 0.
        var row: Int = 0
        for (cellIndex: Int in this.mDataSource.indices) {
            mPaint.apply {
                this.style = Paint.Style.FILL

                val cellWidth: Float = this@MensesWeekBarView.mCellWidth
                val cellHeight: Float = this@MensesWeekBarView.mCellHeight

                val column: Int = cellIndex % 7
                if (column == 0 && cellIndex != 0) {
                    row++
                }

                // 如果触摸点在表格内部，则加上点击效果背景
                if (mTouchIndex == cellIndex && mIsPressed) {
                    this.color = mDateClickEffectBackgroundColor
                    canvas.drawRect(
                        newRectF(
                            cellWidth * column, cellHeight * row,
                            cellWidth, cellHeight
                        ),
                        this
                    )
                }

                this.textSize = mDateTextSize
                this.typeface = Typeface.SERIF

                val day: String = mDataSource[cellIndex].day.toString()
                val size: SizeF = this.getTextPaintSize(day)

                // Centres the text on the point a quarter of the cell from its left edge, where
                // the selection circle sits. With a 100 px cell and 20 px of text, (50 - 20) / 2 =
                // 15, so the text spans 15 to 35 around 25.
                val x: Float = ((cellWidth / 2 - size.width).run {
                    this / 2
                }).run {
                    this + column * cellWidth
                }

                // y = 单元格的顶部 + (单元格高度的一半 - 文字高度)一半
                val y: Float = ((cellHeight / 2 - size.height).run {
                    this / 2
                }).run {
                    this + row * cellHeight
                }

                /* ------ 绘制背景圆圈 -----*/
                // 被选中的日期，需要有一个圈圈的背景
                if (mDataSource[cellIndex].dateStr == this@MensesWeekBarView.selectedDate) {
                    // The circle centres on the quarter point of the cell on both axes. Its radius
                    // is a fifth of the cell height times selectedCircleSizeRatio: a 100 px high
                    // cell gives 20 px, rising to 23 px at the animator's 1.15 peak.
                    val radiusX: Float = cellWidth / 4f + column * cellWidth
                    val radiusY: Float = cellHeight / 4f + row * cellHeight
                    this.style = Paint.Style.FILL
                    this.color = this@MensesWeekBarView.mDateSelectedCircleColor
                    val radius: Float = (cellHeight / 5f) * this@MensesWeekBarView.selectedCircleSizeRatio
                    canvas.drawCircle(radiusX, radiusY, radius, this)

                    // The same circle is stroked again with the border colour and stroke size to
                    // outline the fill.
                    this.style = Paint.Style.STROKE
                    this.color = this@MensesWeekBarView.mDateSelectedCircleBorderColor
                    this.strokeWidth = this@MensesWeekBarView.mDateSelectedCircleStrokeSize
                    canvas.drawCircle(radiusX, radiusY, radius, this)
                }

                /* ------ 绘制月经底部标志 -----*/
                this.style = Paint.Style.FILL
                // Colour of the bottom strip, by precedence. A signType of 1, 2 or 3 hides the
                // strip. Otherwise an expected menses day is pink, then an ovulatory or
                // easy-pregnancy day is sky blue, else the strip is transparent. A transparent
                // strip is still drawn but leaves no mark.
                this.color = if (mDataSource[cellIndex].signType in arrayOf(1, 2, 3)) {
                    Color.TRANSPARENT
                } else {
                    if (mDataSource[cellIndex].containsExpectType(ExpectDateType.ExpectMenses)) {
                        AppUtils.getColorById(this@MensesWeekBarView.context, R.color.pink_80)
                    } else {
                        if (mDataSource[cellIndex].containsExpectType(ExpectDateType.Ovulatory)
                            || mDataSource[cellIndex].containsExpectType(ExpectDateType.EasyPregnancy)
                        ) {
                            AppUtils.getColorById(this@MensesWeekBarView.context, R.color.skyblue_200)
                        } else {
                            Color.TRANSPARENT
                        }
                    }
                }

                // The strip spans the full cell width and the last mDateBottomLineSize pixels of
                // its height. newRectF takes a width and a height, so flagRight and flagBottom are
                // sizes, not edges.
                val flagLeft: Float = column * cellWidth
                val flagTop: Float =
                    (row * cellHeight).run {
                        this + cellHeight - mDateBottomLineSize
                    }
                val flagRight: Float = cellWidth
                val flagBottom: Float = mDateBottomLineSize
                canvas.drawRect(
                    newRectF(flagLeft, flagTop, flagRight, flagBottom),
                    this
                )

                /* ------ 绘制日期文本 -----*/
                this.color =
                    if (mDataSource[cellIndex].dateStr == this@MensesWeekBarView.selectedDate) {
                        // Order of text colours: the selected date is white, then days outside the
                        // current month use the cross-month colour, then today is pink, then the
                        // default colour applies.
                        Color.WHITE
                    } else if (!mDataSource[cellIndex].belongToCurMonth) {
                        this@MensesWeekBarView.mDateOfLastNextMonthTextColor
                    } else {
                        if (mDataSource[cellIndex].isToday()) {
                            AppUtils.getColorById(
                                this@MensesWeekBarView.context,
                                R.color.pink_500
                            )
                        } else {
                            this@MensesWeekBarView.mDateDefaultTextColor
                        }
                    }

                canvas.drawText(day, x, y, this)

                // Only one of the two left-side tags is drawn per cell, and a note record wins
                // over an ovulatory day.
                if (mDataSource[cellIndex].hasNoteRecord) {
                    this@MensesWeekBarView.drawRecordNoteTag(canvas, column, row)
                } else {
                    if (mDataSource[cellIndex].containsExpectType(ExpectDateType.Ovulatory)) {
                        this@MensesWeekBarView.drawDateOvulatoryTag(canvas, column, row)
                    }
                }

                // The mini menses tag needs all three conditions: canShowMiniMenses,
                // hasMiniMensesTag, and no hasMensesTag.
                if (mDataSource[cellIndex].canShowMiniMenses) {
                    if (mDataSource[cellIndex].hasMiniMensesTag && !mDataSource[cellIndex].hasMensesTag) {
                        this@MensesWeekBarView.drawMiniMensesTag(canvas, column, row)
                    }
                }

                // A null signType counts as 0. Any non-zero value draws a menses tag, whose image
                // is chosen in drawMensesCameTag.
                if ((mDataSource[cellIndex].signType ?: 0) != 0) {
                    this@MensesWeekBarView.drawMensesCameTag(
                        canvas,
                        mDataSource[cellIndex].signType,
                        column,
                        row
                    )
                }

            }
        }
    }

    /**
     * 绘制有记录备注的标志
     */
    private fun drawRecordNoteTag(
        canvas: Canvas,
        columnIndex: Int,
        rowIndex: Int
    ) {
        // Returns early when the note bitmap failed to load, so nothing is drawn for it.
        if (this.mNoteTagBitmap == null) {
            return
        }

        // Target size in pixels from dp resources. The whole source bitmap in rect is scaled into
        // it, so its own aspect ratio is not kept.
        val bitmapWidth: Float = run {
            DensityUtils.getPxDimensionById(
                this@MensesWeekBarView.context,
                R.dimen.dp_9
            )
        }
        val bitmapHeight: Float = run {
            DensityUtils.getPxDimensionById(
                this@MensesWeekBarView.context,
                R.dimen.dp_12
            )
        }

        val rect: Rect = mNoteTagBitmap!!.run {
            Rect(0, 0, this.width, this.height)
        }

        val tx: Float = columnIndex * this.mCellWidth
        val ty: Float = rowIndex * this.mCellHeight

        // Translating to the cell origin makes the offsets below relative to the cell. Restoring
        // in finally keeps the translation from leaking into later cells, even if drawing throws.
        val count: Int = canvas.save()
        canvas.translate(tx, ty)
        try {
            // Placed one seventh of the width in and four sevenths of the height down, e.g. at
            // (10, 40) in a 70 x 70 cell.
            canvas.drawBitmap(
                mNoteTagBitmap!!,
                rect,
                newRectF(
                    mCellWidth / 7f,
                    (mCellHeight * 4) / 7f,
                    bitmapWidth,
                    bitmapHeight
                ),
                this@MensesWeekBarView.mPaint
            )
        } finally {
            canvas.restoreToCount(count)
        }
    }

    /**
     * 绘制排卵期
     */
    private fun drawDateOvulatoryTag(
        canvas: Canvas,
        columnIndex: Int,
        rowIndex: Int
    ) {
        if (this.mOvulatoryTagBitmap == null) {
            return
        }

        val bitmapWidth: Float = run {
            DensityUtils.getPxDimensionById(
                this@MensesWeekBarView.context,
                R.dimen.dp_12
            )
        }
        val bitmapHeight: Float = run {
            DensityUtils.getPxDimensionById(
                getContext(),
                R.dimen.dp_12
            )
        }

        val rect: Rect = mOvulatoryTagBitmap!!.run {
            Rect(0, 0, this.width, this.height)
        }

        val tx: Float = columnIndex * this.mCellWidth
        val ty: Float = rowIndex * this.mCellHeight

        val count: Int = canvas.save()
        canvas.translate(tx, ty)
        try {
            // Three sevenths of the height down, one seventh higher than the note tag: (10, 30) in
            // a 70 x 70 cell.
            canvas.drawBitmap(
                mOvulatoryTagBitmap!!,
                rect,
                newRectF(
                    mCellWidth / 7f,
                    (mCellHeight * 3) / 7f,
                    bitmapWidth,
                    bitmapHeight
                ),
                this@MensesWeekBarView.mPaint
            )
        } finally {
            canvas.restoreToCount(count)
        }
    }

    /**
     * 绘制迷你经期标签
     */
    private fun drawMiniMensesTag(
        canvas: Canvas,
        columnIndex: Int,
        rowIndex: Int
    ) {

        if (this.mMiniMensesTagBitmap == null) {
            return
        }

        val bitmapWidth: Float = run {
            DensityUtils.getPxDimensionById(
                getContext(),
                R.dimen.dp_15
            )
        }
        val bitmapHeight: Float = run {
            DensityUtils.getPxDimensionById(
                getContext(),
                R.dimen.dp_12
            )
        }

        val rect: Rect = mMiniMensesTagBitmap!!.run {
            Rect(0, 0, this.width, this.height)
        }

        val tx: Float = columnIndex * this.mCellWidth
        val ty: Float = rowIndex * this.mCellHeight

        val count: Int = canvas.save()
        canvas.translate(tx, ty)
        try {
            // Right half of the cell near the top: (40, 10) in a 70 x 70 cell.
            canvas.drawBitmap(
                mMiniMensesTagBitmap!!,
                rect,
                newRectF(
                    (mCellWidth * 4f) / 7f,
                    mCellHeight / 7f,
                    bitmapWidth,
                    bitmapHeight
                ),
                mPaint
            )
        } finally {
            canvas.restoreToCount(count)
        }
    }

    /**
     * 绘制经期标签
     */
    private fun drawMensesCameTag(
        canvas: Canvas,
        signType: Int?,
        columnIndex: Int,
        rowIndex: Int
    ) {
        // signType 2 picks the start image, 3 the end image, and every other value, 1 included,
        // the plain image.
        val tagBitmap: Bitmap? = when (signType) {
            2 -> {
                mMensesCameStartTagBitmap
            }
            3 -> {
                mMensesCameEndTagBitmap
            }
            else -> {
                mMensesCameTagBitmap
            }
        }

        if (tagBitmap == null) {
            return
        }

        val spaceWidth: Float = run {
            DensityUtils.getPxDimensionById(
                getContext(),
                R.dimen.dp_1
            )
        }

        // The tag is four sevenths of the cell width, and its height follows the bitmap's aspect
        // ratio: a 40 px wide tag from an 80 x 40 bitmap is 20 px high.
        val bitmapWidth: Float = run {
            (mCellWidth * 4f) / 7f
        }

        // 按图片宽高比计算标签高度
        val bitmapHeight: Float = bitmapWidth / (tagBitmap.width.toFloat() / tagBitmap.height.toFloat())

        // Places the tag's right edge one dp_1 gap left of the cell's right border. In column 0 of
        // a 70 px cell, a 40 px tag with a 2 px gap starts at x = 28.
        val tx: Float =
            columnIndex * mCellWidth +
                    // 最右边
                    mCellWidth +
                    // 右偏移
                    -bitmapWidth +
                    // 与分割线间隔
                    -spaceWidth
        // ty counts up from the cell bottom by bitmapWidth plus the same gap.
        val ty: Float =
            rowIndex * mCellHeight +
                    // 最底部
                    mCellHeight +
                    // 底偏移
                    -bitmapWidth +
                    //  与底部分割线隔离
                    -spaceWidth

        val count: Int = canvas.save()
        canvas.translate(tx, ty)
        try {
            canvas.drawBitmap(
                tagBitmap,
                tagBitmap.run {
                    Rect(0, 0, this.width, this.height)
                },
                RectF(
                    0f,
                    0f,
                    bitmapWidth,
                    bitmapHeight
                ),
                this@MensesWeekBarView.mPaint
            )
        } finally {
            canvas.restoreToCount(count)
        }

        // Only start (2) and end (3) days add a flag above the tag.
        val signBitmap: Bitmap? = when (signType) {
            2 -> {
                mMensesSignStartFlagBitmap
            }
            3 -> {
                mMensesSignEndFlagBitmap
            }
            else -> {
                null
            }
        }

        if (signBitmap == null) {
            return
        }

        // The flag is one sixth of the cell width, and its height keeps the bitmap's aspect ratio.
        val signBitmapWidth: Float = (mCellWidth / 6f)
        val signBitmapHeight: Float = signBitmapWidth / (signBitmap.width.toFloat() / signBitmap.height.toFloat())

        // Centres the flag over the tag and lifts it by four fifths of its own height, so it
        // overhangs the tag's top. A 40 px tag and a 12 px flag give correctionX = 14.
        val correctionX: Float = run {
            ((bitmapWidth - signBitmapWidth) / 2f).run {
                this
            }
        }
        val correctionY: Float = run {
            -(signBitmapHeight * (4f / 5f)).run {
                this
            }
        }

        // Added to tx and ty because the tag's translation has already been restored.
        val offsetX: Float = correctionX + tx
        val offsetY: Float = correctionY + ty

        val signCount: Int = canvas.save()
        canvas.translate(offsetX, offsetY)
        try {
            canvas.drawBitmap(
                signBitmap,
                signBitmap.run {
                    Rect(0, 0, this.width, this.height)
                },
                RectF(
                    0f,
                    0f,
                    signBitmapWidth,
                    signBitmapHeight
                ),
                this@MensesWeekBarView.mPaint
            )
        } finally {
            canvas.restoreToCount(signCount)
        }

    }

    /**
     * Horizontal lines sit at multiples of the cell height, one more than the number of full rows,
     * so seven records give lines at 0 and mCellHeight. Eight vertical lines, at 0 through 7 cell
     * widths, bound the seven columns.
     */
    private fun drawLines(canvas: Canvas) {

        this.mPaint.apply {
            this.style = Paint.Style.FILL
            this.strokeWidth = 2f
            this.color = mLineColor

            // Integer division drops a partial last row; for example, 10 records give 1.
            val count: Int = (this@MensesWeekBarView.mDataSource.size) / 7

            for (i: Int in 0..count) {
                val startX: Float = 0f
                val startY: Float = i * this@MensesWeekBarView.mCellHeight
                val endX: Float = this@MensesWeekBarView.mWidth
                val endY: Float = i * this@MensesWeekBarView.mCellHeight
                canvas.drawLine(startX, startY, endX, endY, this)
            }

            for (i: Int in 0..7) {
                val startX: Float = i * this@MensesWeekBarView.mCellWidth
                val startY: Float = 0f
                val endX: Float = i * this@MensesWeekBarView.mCellWidth
                val endY: Float = this@MensesWeekBarView.mHeight
                canvas.drawLine(startX, startY, endX, endY, this)
            }

            this.style = Paint.Style.STROKE
            this.strokeWidth = 2f
            this.color = Color.TRANSPARENT
            canvas.drawRect(2f, 2f, mWidth - 2f, mHeight - 2f, this)
        }
    }

    /**
     * Returning true claims the gesture at ACTION_DOWN, so the view keeps receiving the later up
     * and cancel events that dispatchTouchEvent handles.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Touch state is handled here, before the event reaches onTouchEvent through super.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.dispatchTouchEvent(event)
        }

        val x: Float = event.x
        val y: Float = event.y
        // Maps x to a column by ceiling minus one. With 100 px cells, x = 150 gives 1 + 1 - 1 = 1.
        // A point on a border such as 200 also gives 1, so borders belong to the cell on their
        // left, and x = 0 gives -1.
        val column: Int = (x / this.mCellWidth).toInt().run {
            val surplus: Float = x - this * this@MensesWeekBarView.mCellWidth
            if (surplus > 0f) {
                1
            } else {
                0
            } + this
        }.run {
            this - 1
        }
        val row: Int = (y / this.mCellHeight).toInt().run {
            val surplus: Float = y - this * this@MensesWeekBarView.mCellHeight
            if (surplus > 0f) {
                1
            } else {
                0
            } + this
        }.run {
            this - 1
        }
        // Row-major index into mDataSource. It can fall outside the list for points on the outer
        // edges, and ACTION_UP checks the range before using it.
        val index: Int = column + (row * 7)
        when (event.action) {
            // Records the down point and the cell, then redraws to show the press highlight.
            MotionEvent.ACTION_DOWN -> {
                this.mTouchX = x
                this.mTouchY = y
                this.mIsPressed = true
                this.mTouchIndex = index

                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                val surplusX: Float = x - this.mTouchX
                val surplusY: Float = y - this.mTouchY
                val touchSlop: Float =
                    ViewConfiguration.get(this@MensesWeekBarView.context).scaledTouchSlop.toFloat()

                // Counts as a tap only when the movement is under the touch slop, the cell is the
                // same as at ACTION_DOWN, and the index lies inside the list.
                if (surplusX < touchSlop && surplusY < touchSlop) {
                    if (mTouchIndex == index) {
                        if (index in 0..(mDataSource.size - 1)) {
                            // On a tap the callback receives the record, the pulse starts and the
                            // press state clears. The pulse's postInvalidate redraws the view, and
                            // returning here skips super.
                            this.onDateClick?.invoke(mDataSource[index])
                            this.startSelectedCircleSizeAnimator()
                            this.mIsPressed = false
                            this.mTouchIndex = -1
                            return true
                        }
                    }
                }

                // Any other release clears the press state and redraws to remove the highlight.
                this.mTouchIndex = -1
                this.mIsPressed = false
                invalidate()
            }

            MotionEvent.ACTION_CANCEL -> {
                this.mTouchIndex = -1
                this.mIsPressed = false
                invalidate()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Multiplier on the selection circle's radius: 1 at rest, animated up to 1.15 after a tap.
     */
    private var selectedCircleSizeRatio: Float = 1f

    private var selectedCircleSizeAnimator: ValueAnimator? = null

    /**
     * Ends any pulse in progress first, so quick repeated taps restart it instead of running two
     * animators.
     */
    private fun startSelectedCircleSizeAnimator() {
        this.releaseSelectedCircleSizeAnimator()
        this.selectedCircleSizeAnimator =
            ValueAnimator.ofFloat(1f, 1.05f, 1.1f, 1.15f, 1.1f, 1.05f, 1f).apply {
                this.duration = 500
                this.interpolator = LinearInterpolator()
                this.addUpdateListener {
                    this@MensesWeekBarView.selectedCircleSizeRatio = it.animatedValue as Float
                    postInvalidate()
                }
                this.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // Restores the ratio to exactly 1 when the pulse finishes or is ended early.
                    override fun onAnimationEnd(animation: Animator) {
                        this@MensesWeekBarView.selectedCircleSizeRatio = 1f
                        postInvalidate()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        this.selectedCircleSizeAnimator?.start()
    }

    private fun releaseSelectedCircleSizeAnimator() {
        this.selectedCircleSizeAnimator?.apply {
            if (this.isRunning) {
                // end() jumps to the final value and calls onAnimationEnd, which resets the ratio
                // before the reference is dropped.
                this.end()
            }
            this@MensesWeekBarView.selectedCircleSizeAnimator = null
        }
    }

    /**
     * 创建区块
     * @param left Float 左边
     * @param top Float 顶边
     * @param width Float 宽度
     * @param height Float 高度
     * @return RectF
     */
    private fun newRectF(left: Float, top: Float, width: Float, height: Float): RectF {
        // Turns left, top, width and height into edge coordinates: (10, 40, 9, 12) becomes left
        // 10, top 40, right 19, bottom 52.
        return RectF(left, top, left + width, top + height)
    }
}
