/*
 * Draws a month calendar as a grid of square cells, seven per row, with a day number in each cell,
 * a circle behind today's number, an image tag on flagged days, and grid lines on top. Setting
 * dataSource works out the first cell's column offset and the row count from the first day's year
 * and month, then asks for a redraw and a new layout. onMeasure sets cellSize to a seventh of the
 * width and the height to rows times cellSize. onDraw and dispatchTouchEvent both rely on that
 * size and on the offset. Touches map back to a list index, which is passed to onDateClick. Both
 * Paint objects are shared by every draw step and are reset before most uses.
 */
package com.valmevik.dym.core.widget.calendar_project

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
import com.valmevik.dym.R
import com.valmevik.dym.core.widget.calendar.CalendarDayInfo
import com.valmevik.dym.core.widget.calendar.CalendarDayType
import com.valmevik.dym.core.widget.calendar.CalendarUtils
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.getPxDimensionById
import com.telvilia.framework.utils.view.getTextPaintSize
import org.joda.time.DateTime
import java.util.Calendar
import kotlin.math.max

/**
 * 例假造访统计月历
 */
class MensesVisitMonthCalendarView : View {

    //画笔
    private var mPaint = Paint()

    /**
     * Used only for day numbers, so its text settings stay apart from the shape and line settings
     * held in mPaint.
     */
    private var mTextPaint = Paint()

    //普通日期(当月)文案颜色
    private var mDateDefaultTextColor = Color.BLACK
    /**
     * Each public setter in this group writes its backing field and calls invalidate, so the
     * change shows on the next draw without any re-measure.
     */
    var dateDefaultTextColor: Int
        get() = mDateDefaultTextColor
        set(value) {
            mDateDefaultTextColor = value
            invalidate()
        }

    //上下月日期文案颜色
    private var mDateOfLastNextMonthTextColor = Color.LTGRAY
    var dateOfLastNextMonthTextColor: Int
        get() = mDateOfLastNextMonthTextColor
        set(value) {
            mDateOfLastNextMonthTextColor = value
            invalidate()
        }

    //选中日期颜色
    private var mDateSelectedTextColor = Color.WHITE
    var dateSelectedTextColor: Int
        get() = mDateSelectedTextColor
        set(value) {
            mDateSelectedTextColor = value
            invalidate()
        }

    //选中日期圆形背景颜色
    private var mDateSelectedCircleColor = Color.BLUE
    var dateSelectedCircleColor: Int
        get() = mDateSelectedCircleColor
        set(value) {
            mDateSelectedCircleColor = value
            invalidate()
        }

    //选中日期圆形边框颜色
    private var mDateSelectedCircleBorderColor = Color.BLACK
    var dateSelectedCircleBorderColor: Int
        get() = mDateSelectedCircleBorderColor
        set(value) {
            mDateSelectedCircleBorderColor = value
            invalidate()
        }

    //日期点击背景色
    private var mDateClickEffectBackgroundColor = Color.YELLOW
    var dateClickEffectBackgroundColor: Int
        get() = mDateClickEffectBackgroundColor
        set(value) {
            mDateClickEffectBackgroundColor = value
            invalidate()
        }

    //选中日期圆形边框尺寸
    private var mDateSelectedCircleStrokeSize = 0F
    var dateSelectedCircleStrokeSize: Float
        get() = mDateSelectedCircleStrokeSize
        set(value) {
            mDateSelectedCircleStrokeSize = value
            invalidate()
        }

    //日期文案尺寸
    private var mDateTextSize = 0f
    var dateTextSize: Float
        get() = mDateTextSize
        set(value) {
            mDateTextSize = value
            invalidate()
        }

    //线条颜色
    private var mLineColor = Color.LTGRAY
    var lineColor: Int
        get() = mLineColor
        set(value) {
            mLineColor = value
            invalidate()
        }

    //选中日期  格式: yyyy-M-d
    private var mSelectedDate: String = ""
    /**
     * Compared as a plain string against each day's toString() in drawCells, so it only matches if
     * both use the same format.
     */
    var selectedDate: String
        get() = mSelectedDate
        set(value) {
            mSelectedDate = value
            invalidate()
        }

    /**
     * Replaces the whole day list. The first entry decides the grid layout, so the list is
     * expected to start on day 1 of a single month. An empty list clears the days but keeps the
     * previous offset and row count.
     */
    var dataSource: List<CalendarDayInfo>
        //数据源
        get() = mDataSource
        set(value) {
            if (value.isNotEmpty()) {
                val firstDayInfo = value.first()
                val weekday = CalendarUtils.getWeekdayOfDate1(firstDayInfo.year, firstDayInfo.month)
                // Turns the weekday value into a zero-based column, so a weekday value of 1 gives
                // offset 0 and the first day sits in the leftmost column.
                mStartDrawIndex = weekday - 1
                mDateRowCount = CalendarUtils.getDateRowCountOfCalendar(firstDayInfo.year, firstDayInfo.month)
            }
            //添加数据到source
            mDataSource.clear()
            mDataSource.addAll(value)
            invalidate()
            // Needed besides invalidate because a new row count changes the height that onMeasure
            // reports.
            requestLayout()
        }

    /**
     * Read-only view of the row count from the last dataSource assignment (or edit-mode preview),
     * which sets the view height.
     */
    val dateRowCount: Int
        //日期行数
        get() = mDateRowCount

    /**
     * Stays 0 until the first onMeasure, so touch mapping before layout divides by zero.
     */
    val cellSize: Float
        //cell大小  cellSize = width / 7
        get() = mCellSize

    /* 仅限自己使用的参数(不需要设置 / 不提供get set) */

    //起始绘制区间 - 由于第一行有可能从周三开始绘制 起始绘制区间为2
    private var mStartDrawIndex = 0
    //日期数据源
    private var mDataSource = mutableListOf<CalendarDayInfo>()
    //日期行数
    private var mDateRowCount = 0
    //cell大小
    private var mCellSize = 0f

    //宽高
    private var mWidth = 0f
    private var mHeight = 0f

    //点击位置
    private var mTouchX = 0f
    private var mTouchY = 0f
    //点击状态
    private var mIsPressed = false
    //点击区间索引
    private var mTouchIndex = -1
    //数字背景图
    private var mNumBackgroundBitmap: Bitmap? = null
    //例假标志
    private var mMensesCameTagBitmap: Bitmap? = null
    //例假次序
    private var mMensesOrderNum = 1
    //点击事件
    var onDateClick: ((itemData: CalendarDayInfo, dateIndex: Int) -> Unit)? = null

    /**
     * Shared by all four constructors. In the layout editor it fills the grid with the current
     * month so a preview can render. It then loads the default sizes and the two tag bitmaps, and
     * finally applies any styled attributes over those defaults.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        //预览
        if (isInEditMode) {
            mSelectedDate = ""

            mStartDrawIndex = CalendarUtils.getWeekdayOfCurrentMonthDate1() - 1

            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so 1 is added to match the one-based month used by
            // CalendarDayInfo and CalendarUtils.
            val month = calendar[Calendar.MONTH] + 1

            val monthDayCount = CalendarUtils.getMonthDayCount(year, month)
            //填充日期数据 预览
            mDataSource = (1..monthDayCount).map { date ->
                CalendarDayInfo(year, month, date, CalendarDayType.CurrentMonthDay)
            }.toMutableList()

            mDateRowCount = CalendarUtils.getCurrentMonthDateRowCountOfCalendar()
        }

        mDateTextSize = if (context == null) 0f else context.getPxDimensionById(R.dimen.sp_14)

        mDateSelectedCircleStrokeSize =
            if (context == null) 0f else context.getPxDimensionById(R.dimen.dp_1)

        // The safe cast yields null if the resource is not a BitmapDrawable. The drawing methods
        // then skip their images instead of failing.
        mNumBackgroundBitmap = if (context == null) null else
            (AppUtils.getDrawableById(
                context,
                R.mipmap.bg_for_menses_came_record_day_order
            ) as? BitmapDrawable)?.bitmap

        mMensesCameTagBitmap = if (context == null) null else
            (AppUtils.getDrawableById(context, R.mipmap.ic_for_menses_came_record_tag) as? BitmapDrawable)?.bitmap

        context?.apply {
            obtainStyledAttributes(
                attrs,
                R.styleable.MensesVisitMonthCalendarView
            )?.let {
                // Goes only through the attributes actually set. Each one overrides the matching
                // field and falls back to the current value as its default, so unset attributes
                // keep the values loaded above.
                for (i in 0 until it.indexCount) {
                    val attr = it.getIndex(i)
                    when (attr) {
                        R.styleable.YmmCalendarView_dateDefaultTextColor -> {
                            mDateDefaultTextColor =
                                it.getColor(attr, mDateDefaultTextColor)
                        }
                        R.styleable.YmmCalendarView_dateOfLastNextMonthTextColor -> {
                            mDateOfLastNextMonthTextColor =
                                it.getColor(attr, mDateOfLastNextMonthTextColor)
                        }
                        R.styleable.YmmCalendarView_dateSelectedTextColor -> {
                            mDateSelectedTextColor =
                                it.getColor(attr, mDateSelectedTextColor)
                        }
                        R.styleable.YmmCalendarView_dateSelectedCircleColor -> {
                            mDateSelectedCircleColor =
                                it.getColor(attr, mDateSelectedCircleColor)
                        }
                        R.styleable.YmmCalendarView_dateSelectedCircleBorderColor -> {
                            mDateSelectedCircleBorderColor =
                                it.getColor(attr, mDateSelectedCircleBorderColor)
                        }
                        R.styleable.YmmCalendarView_dateSelectedCircleStrokeSize -> {
                            mDateSelectedCircleStrokeSize =
                                it.getDimension(attr, mDateSelectedCircleStrokeSize)
                        }
                        R.styleable.YmmCalendarView_dateTextSize -> {
                            mDateTextSize = it.getDimension(attr, mDateTextSize)
                        }
                        R.styleable.YmmCalendarView_lineColor -> {
                            mLineColor = it.getColor(attr, mLineColor)
                        }
                        R.styleable.YmmCalendarView_dateClickEffectBackgroundColor -> {
                            mDateClickEffectBackgroundColor =
                                it.getColor(
                                    attr,
                                    mDateClickEffectBackgroundColor
                                )
                        }
                        R.styleable.YmmCalendarView_selectedDate -> {
                            mSelectedDate = it.getString(attr) ?: mSelectedDate
                        }
                    }
                }
                // The TypedArray must be recycled once read. Every value has already been copied
                // into a field by this point.
                it.recycle()
            }
        }
    }

    /**
     * Resets the order counter to 1 whenever a redraw is requested, so each frame counts from the
     * start. This includes every property setter and touch-state change.
     */
    override fun invalidate() {
        mMensesOrderNum = 1
        super.invalidate()
    }

    //constructor
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    /**
     * Only the width spec is used, and the height is always derived from it. Example: width 700 px
     * with 5 rows gives cellSize 100 and height 500.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        mWidth = width
        mCellSize = width / 7
        mHeight = mDateRowCount * mCellSize
        setMeasuredDimension(mWidth.toInt(), mHeight.toInt())
    }

    /**
     * Cells are drawn first and lines last, so grid lines stay visible over press highlights,
     * circles and tags.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        (canvas)?.let {
            drawCells(it)
            drawLines(it)
        }
    }

    /**
     * 画线
     * */
    private fun drawLines(canvas: Canvas) {
        val canvasTemp = canvas
        //画横线
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = 2f
        mPaint.color = mLineColor

        // Uses an inclusive range, giving rows + 1 horizontal lines so the grid has both a top and
        // a bottom edge.
        for (i in 0..mDateRowCount) {
            canvasTemp.drawLine(
                0F,
                mCellSize * i,
                mWidth,
                mCellSize * i,
                mPaint
            )
        }
        //画竖线
        for (i in 0..7) {
            // Draws eight vertical lines, at x = 0 through 7 × cellSize, which bound seven
            // columns.
            canvasTemp.drawLine(
                mCellSize * i,
                0f,
                mCellSize * i,
                mHeight,
                mPaint
            )
        }

        //外边框
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = 2f
        // Inset by the 2 px stroke width so the border does not get clipped at the view edge.
        canvasTemp.drawRect(2f, 2f, mWidth - 2f, mHeight - 2f, mPaint)
    }

    /**
     * 画单个cell(日期/背景/选中框/点击效果)
     * */
    private fun drawCells(canvas: Canvas) {
        var columnRowIndex = 0     //绘制区间 - 行 - 索引
        // Counts the empty leading slots plus one slot per day. The loop index is then a slot
        // number and matches the index computed in dispatchTouchEvent.
        val countOfDraw = mStartDrawIndex + mDataSource.size   //绘制总数 - 以便算行数

        for (i in 0 until countOfDraw) {
            // Slots before the offset are left empty. Example: offset 3 with 30 days loops i =
            // 0..32 and fills slots 3..32, starting in column 3 of row 0.
            if (i >= mStartDrawIndex) {
                //第几列
                val columnIndex = i % 7

                //第几行
                if (columnIndex == 0 && i != 0) {
                    // Moves down a row each time a slot lands in column 0. Slot 0 is excluded
                    // because it already sits in row 0. With offset 3, slots 7, 14, 21 and 28
                    // start rows 1 to 4.
                    columnRowIndex++
                }

                val itemData = mDataSource[i - mStartDrawIndex]
                //画背景 - 点击效果
                if (mTouchIndex == i && mIsPressed) {
                    mPaint.reset()
                    mPaint.isAntiAlias = true
                    mPaint.style = Paint.Style.FILL
                    mPaint.color = mDateClickEffectBackgroundColor
                    canvas.drawRect(
                        newRectF(
                            columnIndex * mCellSize,
                            columnRowIndex * mCellSize,
                            mCellSize,
                            mCellSize
                        ),
                        mPaint
                    )
                }

                //画 - 造访标志
                drawMensesTagInfo(canvas, columnIndex, columnRowIndex, itemData)

                //画日期文案
                mTextPaint.reset()
                mTextPaint.isAntiAlias = true
                mTextPaint.style = Paint.Style.FILL
                mTextPaint.textSize = mDateTextSize
                mTextPaint.typeface = Typeface.SERIF
                val dateText = itemData.date.toString()
                // Measured before the today check because both the circle and the later text
                // position use this size.
                val textPaintSize = mTextPaint.getTextPaintSize(dateText)
                //画今天的数字背景 - 选中
                if (itemData.isToday) {
                    //圆心
                    val circleCenterX =
                        textPaintSize.width / 2F + (mCellSize / 2F - textPaintSize.width) / 2F
                    // These formulas reduce to a quarter of the cell on each axis, so the circle
                    // is always centered in the cell's top-left quarter. Example: cell 100, text
                    // 20×30 gives center (10+15, 15+10) = (25, 25).
                    val circleCenterY =
                        textPaintSize.height / 2F + (mCellSize / 2F - textPaintSize.height) / 2F
                    //半径
                    val circleRadius =
                        max(textPaintSize.width, textPaintSize.height) * 3 / 5F
                    //画圆背景
                    canvas.apply {
                        // The canvas is moved to the cell's top-left corner so the circle can be
                        // drawn with cell-local coordinates. restoreToCount in finally undoes the
                        // move even if a draw call throws.
                        val checkpoint = save()
                        translate(
                            columnIndex * mCellSize,
                            columnRowIndex * mCellSize
                        )
                        try {
                            mPaint.reset()
                            mPaint.isAntiAlias = true
                            mPaint.style = Paint.Style.FILL
                            mPaint.color = mDateSelectedCircleColor
                            //画圆背景
                            drawCircle(
                                circleCenterX,
                                circleCenterY,
                                circleRadius,
                                mPaint
                            )
                            // Reuses the fill settings and switches to a stroke for the border.
                            // Reset is skipped because only style, color and width need to change.
                            mPaint.isAntiAlias = true
                            mPaint.style = Paint.Style.STROKE
                            mPaint.color = mDateSelectedCircleBorderColor
                            mPaint.strokeWidth = mDateSelectedCircleStrokeSize
                            //画圆边框
                            drawCircle(
                                circleCenterX,
                                circleCenterY,
                                circleRadius,
                                mPaint
                            )
                        } finally {
                            restoreToCount(checkpoint)
                        }
                    }
                }
                //绘制文本
                mTextPaint.reset()
                mTextPaint.isAntiAlias = true
                mTextPaint.style = Paint.Style.FILL
                mTextPaint.textSize = mDateTextSize
                // The text paint is set up again because the earlier measuring setup is not
                // guaranteed to match what drawing needs, and the color is chosen next.
                mTextPaint.typeface = Typeface.SERIF
                //当前日期文案
                mTextPaint.color = when {
                    //当月且日期已到
                    itemData.belongToCurMonth && DateTime.now().compareTo(
                        DateTime(
                            itemData.year,
                            itemData.month,
                            itemData.date,
                            0,
                            0,
                            0,
                            1
                        )
                    ) >= 0 -> {
                        //选中为白色文案
                        if (itemData.isToday) Color.WHITE else mDateDefaultTextColor
                    }
                    //所选日期
                    itemData.toString() == mSelectedDate -> mDateSelectedTextColor
                    //上下月日期及当月还未到的日期
                    else -> mDateOfLastNextMonthTextColor
                }

                canvas.apply {
                    val checkpoint = save()
                    // The text origin is offset by half the measured size from the quarter point
                    // used for the circle. Example: cell 100, width 20 gives x = (50 − 20) / 2 =
                    // 15, which centers the 20 px width on x = 25.
                    translate(columnIndex * mCellSize, columnRowIndex * mCellSize)
                    try {
                        drawText(
                            dateText,
                            (mCellSize / 2F - textPaintSize.width) / 2F,
                            (mCellSize / 2F - textPaintSize.height) / 2F,
                            mTextPaint
                        )
                    } finally {
                        restoreToCount(checkpoint)
                    }
                }
            }
        }
    }

    /**
     * 画例假造访标志
     * 未选中且extra为true，或选中且extra不为true时绘制标志，其余情况重置例假次序
     */
    private fun drawMensesTagInfo(
        canvas: Canvas,
        columnIndex: Int,
        columnRowIndex: Int,
        itemData: CalendarDayInfo
    ) {
        // Draws the tag when exactly one of two things holds: the day is selected, or its extra
        // value is Boolean true. Any non-Boolean extra counts as not true. In both other cases the
        // order counter goes back to 1.
        when {
            (!itemData.isSelected) && (itemData.extra as? Boolean == true) -> {
                drawMensesCameTag(canvas, columnIndex, columnRowIndex)
            }
            (!itemData.isSelected) -> {
                mMensesOrderNum = 1
            }
            (itemData.extra as? Boolean == true) -> {
                mMensesOrderNum = 1
            }
            else -> {
                drawMensesCameTag(canvas, columnIndex, columnRowIndex)
            }
        }
    }

    /**
     * 画例假次序
     * */
    private fun drawMensesDayOrder(
        canvas: Canvas,
        columnIndex: Int,
        rowIndex: Int,
        orderNum: Int
    ) {
        // Draws nothing if the background bitmap failed to load. The whole bitmap is scaled into a
        // fixed dp-sized box anchored to the cell's bottom-left corner.
        mNumBackgroundBitmap?.run {
            //画背景
            val bgWidth = context.getPxDimensionById(R.dimen.dp_15)
            val bgHeight = context.getPxDimensionById(R.dimen.dp_13)

            canvas.apply {
                val checkpoint = save()
                translate(
                    columnIndex * mCellSize,
                    rowIndex * mCellSize + mCellSize - bgHeight
                )
                try {
                    val originW = this@run.width
                    val originH = this@run.height
                    drawBitmap(
                        this@run,
                        Rect(0, 0, originW, originH),
                        newRectF(0f, 0f, bgWidth, bgHeight),
                        mPaint
                    )
                    //画次序 - 数字
                    mPaint.isAntiAlias = true
                    mPaint.color = Color.WHITE
                    mPaint.typeface = Typeface.SERIF
                    mPaint.style = Paint.Style.FILL
                    mPaint.textSize = context.getPxDimensionById(R.dimen.sp_10)

                    val orderNumText = orderNum.toString()
                    val textPaintSize = mPaint.getTextPaintSize(orderNumText)

                    drawText(
                        orderNumText,
                        (bgWidth - textPaintSize.width) / 3,
                        (bgHeight - textPaintSize.height) / 2,
                        mPaint
                    )
                } finally {
                    restoreToCount(checkpoint)
                }
            }
        }
    }

    /**
     *画例假标志
     * */
    private fun drawMensesCameTag(canvas: Canvas, columnIndex: Int, columnRowIndex: Int) {
        // Skipped when the tag bitmap is missing. Otherwise the tag is scaled to half a cell wide,
        // with its height set from that width by a fixed ratio, and placed toward the cell's
        // bottom-right corner.
        mMensesCameTagBitmap?.run {
            canvas.save()

            val padding = context.getPxDimensionById(R.dimen.dp_1)
            val bgWH = mCellSize / 2f
            // Example: cell 100 with a 3 px padding puts the tag's top-left at column × 100 + 47
            // and row × 100 + 47.
            canvas.translate(
                columnIndex * mCellSize + mCellSize - bgWH - padding,
                columnRowIndex * mCellSize + mCellSize - bgWH - padding
            )

            val originW = this@run.width
            val originH = this@run.height

            canvas.drawBitmap(
                this@run, Rect(0, 0, originW, originH),
                RectF(0f, 0f, bgWH, bgWH / 0.92105263f), mPaint
            )

            // Matches the save above, so later cells are not drawn with this translation.
            canvas.restore()
        }
    }

    /**
     * Always claims the event, so the view keeps getting the move, up and cancel events after a
     * down. Click handling itself happens in dispatchTouchEvent.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // A null event is handed straight to the default dispatch, since the index math below
        // needs coordinates.
        if (event == null) return super.dispatchTouchEvent(event)
        //cell 大小
        val cellSize = mCellSize
        val touchX = event.x
        val touchY = event.y

        // Per axis this is floor(pos / cell) plus 1 if there is a remainder, minus 1, so a point
        // exactly on a grid line belongs to the cell before it. Example: cell 100, x 250, y 130
        // gives column 2, row 1, slot 9. A touch at 0 gives −1 on that axis.
        val touchIndexTemp = run {
            (touchX / cellSize).toInt() + (if (touchX - (touchX / cellSize).toInt() * cellSize > 0F) 1 else 0) - 1 +
                    ((touchY / cellSize).toInt() + (if (touchY - (touchY / cellSize).toInt() * cellSize > 0F) 1 else 0) - 1) * 7

        }
        when (event.action) {
            // Records the start point and slot and turns on the press highlight that drawCells
            // paints for that slot.
            MotionEvent.ACTION_DOWN -> {
                mTouchX = touchX
                mTouchY = touchY
                mIsPressed = true
                mTouchIndex = touchIndexTemp
                invalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                mTouchIndex = -1
                mIsPressed = false
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
                // The signed differences from the down point are each compared with the system
                // touch slop. The release must also land in the same slot as the press, and that
                // slot must hold a day rather than an empty leading cell.
                if ((touchX - mTouchX) < touchSlop
                    && (touchY - mTouchY) < touchSlop
                    && mTouchIndex == touchIndexTemp
                    && ((touchIndexTemp - mStartDrawIndex) in (0..mDataSource.size - 1))
                ) {
                    // Converts the grid slot back to a list index by removing the leading offset.
                    // Example: offset 3, slot 9 gives day index 6.
                    val touchIndex = touchIndexTemp - mStartDrawIndex
                    val touchItemData = mDataSource[touchIndex]

                    onDateClick?.invoke(touchItemData, touchIndex)

                    //结束点击效果标记
                    mIsPressed = false
                    //结束点击索引
                    mTouchIndex = -1
                    invalidate()
                    // Returns right away after a click, so the default dispatch does not run for
                    // this up event.
                    return true
                }
                //结束点击索引
                mTouchIndex = -1
                //结束点击效果标记
                mIsPressed = false
                // A release that does not count as a click still clears the highlight before the
                // event goes on to the default dispatch.
                invalidate()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Builds a RectF from an origin plus a size, since RectF itself takes right and bottom edges.
     */
    private fun newRectF(start: Float, top: Float, width: Float, height: Float): RectF {
        return RectF(start, top, width + start, height + top)
    }
}
