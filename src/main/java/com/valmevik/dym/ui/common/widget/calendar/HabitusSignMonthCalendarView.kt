/*
 * Draws a month as a grid of 6 rows by 7 columns from a list of CalendarDateRecordInfo records,
 * and reports a tapped date through onDateClick. Setting dataSource copies the records and
 * recomputes mOffset, the number of leading empty cells; drawCells and dispatchTouchEvent both use
 * it to map grid cell i to record i - mOffset. onMeasure derives the cell size from the given
 * width, and onDraw then paints cell contents before grid lines. Touch handling tracks a pressed
 * cell from down to up. A confirmed tap starts a short animator that scales the selected date's
 * circle through selectedCircleSizeRatio. Styling properties are read from XML attributes in init,
 * and each one redraws the view when set.
 */
package com.valmevik.dym.ui.common.widget.calendar

import android.animation.Animator
import android.animation.ValueAnimator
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
import android.view.animation.LinearInterpolator
import com.valmevik.dym.R
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.data.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.data.obx.table.CalendarDateInfo
import com.valmevik.dym.data.obx.table.CalendarDateType
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.getTextPaintSize
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.min

class HabitusSignMonthCalendarView : View {

    companion object {

        /**
         * Width divided by height of a cell; onMeasure divides the cell width by it, so a 100 px
         * wide cell is about 90 px tall.
         */
        const val CELL_WH_RATIO = 1.1111112f
    }

    private var mWidth = 0f
    private var mHeight = 0f
    private var mCellWidth = 0f
    private var mCellHeight = 0f
    /**
     * Height of the coloured bar drawn along the bottom of each cell in drawCells; it is set from
     * a dimension resource in init.
     */
    private var mDateBottomLineSize = 0f
    /**
     * Count of empty cells before the first record in the 42-cell grid; grid cell i shows record i
     * - mOffset, both when drawing and when hit testing.
     */
    private var mOffset: Int = 0
    /**
     * Where the current press went down; this is compared with the lift position to decide whether
     * a gesture is a tap.
     */
    private var mTouchX = 0f
    private var mTouchY = 0f
    /**
     * Grid cell under the current press, or -1 when there is none; together with mIsPressed it
     * makes drawCells fill that cell with the click-effect colour.
     */
    private var mTouchIndex = -1
    private var mIsPressed = false

    /**
     * Image drawn over dates whose signType is 1 or 2; it stays null if the resource is not a
     * BitmapDrawable, and drawSignTag then draws nothing.
     */
    private var mSignTagBitmap : Bitmap?= null

    private var selectedCircleSizeAnimator: ValueAnimator? = null
    /**
     * Multiplier on the selected circle's radius; it is 1 at rest and the selection animator moves
     * it up to 1.15 and back.
     */
    private var selectedCircleSizeRatio = 1f

    /**
     * One paint is shared by all drawing, so each step sets the style, colour and size it needs
     * before it draws.
     */
    private var mPaint = Paint()

    private var mDataSource: MutableList<CalendarDateRecordInfo> = mutableListOf()

    var dataSource: List<CalendarDateRecordInfo>
        get() = mDataSource
        set(value) {
            // Copies the records into the view's own list, so the caller's list object is not
            // kept.
            mDataSource.clear()
            mDataSource.addAll(value)
            // The first record's weekday number minus one gives the leading empty cells: a
            // dayOfWeek of 3 puts the first record in cell 2, the third column. An empty list
            // gives 0.
            mOffset = mDataSource.firstOrNull()
                ?.dateStr
                ?.toDateTime()
                ?.dayOfWeek
                    ?.minus(1) ?: 0
            invalidate()
        }

    /**
     * Called with the tapped record after a tap that starts and ends on the same cell holding a
     * record.
     */
    var onDateClick: ((CalendarDateRecordInfo) -> Unit)? = null

    var dateSelectedCircleColor: Int = Color.BLUE
        set(value) {
            field = value
            invalidate()
        }

    var dateSelectedCircleBorderColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    var dateSelectedTextColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    var dateOfLastNextMonthTextColor: Int = Color.LTGRAY
        set(value) {
            field = value
            invalidate()
        }

    var dateDefaultTextColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    var lineColor: Int = Color.LTGRAY
        set(value) {
            field = value
            invalidate()
        }

    var dateTextSize: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Compared with each record's dateStr; only a matching record that belongs to the current
     * month gets the circle and white text.
     */
    var selectedDate: String = ""
        set(value) {
            field = value
            invalidate()
        }

    var dateSelectedCircleStrokeSize: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var dateClickEffectBackgroundColor: Int = Color.YELLOW
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context?) : super(context) { init(context, null) }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { init(context, attrs) }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(context, attrs) }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { init(context, attrs) }

    private fun init(context: Context?, attrs: AttributeSet?) {

        // Layout preview only: fills the grid with every day of the current month so the editor
        // has something to draw.
        if (isInEditMode) {

            setBackgroundColor(Color.WHITE)

            // 测试用例
            val calendar = Calendar.getInstance(AppConstants.defaultTimeZone)

            val curYear: Int = calendar.get(Calendar.YEAR)

            // Calendar months count from 0, so one is added here and taken off again when the
            // calendars are set below.
            val curMonth: Int = calendar.get(Calendar.MONTH) + 1

            val firstDayOfWeek: Int = DateTimeUtils.getWeekday(curYear, curMonth, 1)

            val currentDay: Int = DateTimeUtils.getDayCountInMonth(curYear, curMonth)

            val list = ArrayList<CalendarDateInfo>()

            val cal = Calendar.getInstance(AppConstants.defaultTimeZone).apply {
                set(curYear, curMonth - 1, 1, 0, 0, 0)
            }

            // Setting only three fields keeps the hour, minute and second of the current time, so
            // maxDate falls at or after midnight of the last day and the loop includes that day.
            val maxDate = Calendar.getInstance(AppConstants.defaultTimeZone).apply {
                set(curYear, curMonth - 1, currentDay)
            }

            while (cal.timeInMillis <= maxDate.timeInMillis) {
                list.add(CalendarDateInfo(
                    year = curYear,
                    month = curMonth,
                    day = cal[Calendar.DATE],
                    dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.time),
                    dateTime = cal.timeInMillis,
                    dateType = CalendarDateType.Current
                ))
                cal.add(Calendar.DATE, 1)
            }

            mDataSource = list.map {
                CalendarDateRecordInfo(
                    year = it.year,
                    month = it.month,
                    day = it.day,
                    dateStr = it.dateStr,
                    dateTime = it.dateTime,
                    dateType = it.dateType
                )
            }.toMutableList()

            // Same offset rule as the dataSource setter, applied directly because the preview
            // fills mDataSource without going through the setter.
            mOffset = mDataSource.firstOrNull()
                ?.dateStr
                ?.toDateTime()
                ?.dayOfWeek
                    ?.minus(1) ?: 0
        }

        // Defaults are set before the attributes are read, so any attribute given in XML overrides
        // them.
        dateTextSize = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.sp_14) } ?: 0f

        dateSelectedCircleStrokeSize = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_1) } ?: 0f

        mDateBottomLineSize = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_5) } ?: 0f

        mSignTagBitmap = (context?.let { AppUtils.getDrawableById(it, R.mipmap.ic_for_habitus_calendar_signed_tag) } as? BitmapDrawable)?.bitmap

        context?.apply {
            // Walking only indexCount entries visits just the attributes actually given, so every
            // other property keeps its default.
            val attributeSet = obtainStyledAttributes(attrs, R.styleable.HabitusSignMonthCalendarView)

            if (attributeSet != null) {
                val count = attributeSet.indexCount

                for (i in 0 until count) {

                    val index = attributeSet.getIndex(i)

                    when (index) {

                        R.styleable.HabitusSignMonthCalendarView_horientation_date_click_effect_background_color -> {
                            dateClickEffectBackgroundColor = attributeSet.getColor(index, dateClickEffectBackgroundColor)
                        }
                        R.styleable.HabitusSignMonthCalendarView_horientation_date_selected_circle_color -> {
                            dateSelectedCircleColor = attributeSet.getColor(index, dateSelectedCircleColor)
                        }
                        R.styleable.HabitusSignMonthCalendarView_horientation_date_selected_circle_border_color -> {
                            dateSelectedCircleBorderColor = attributeSet.getColor(index, dateSelectedCircleBorderColor)
                        }
                        R.styleable.HabitusSignMonthCalendarView_horientation_date_selected_circle_stroke_size -> {
                            dateSelectedCircleStrokeSize = attributeSet.getDimension(index, dateSelectedCircleStrokeSize)
                        }
                        R.styleable.HabitusSignMonthCalendarView_horientation_date_selected_text_color -> {
                            dateSelectedTextColor = attributeSet.getColor(index, dateSelectedTextColor)
                        }
                        R.styleable.HabitusSignMonthCalendarView_horientation_date_default_text_color -> {
                            dateDefaultTextColor = attributeSet.getColor(index, dateDefaultTextColor)
                        }
                        R.styleable.HabitusSignMonthCalendarView_horientation_date_of_last_next_month_text_color -> {
                            dateOfLastNextMonthTextColor = attributeSet.getColor(index, dateOfLastNextMonthTextColor)
                        }
                        R.styleable.HabitusSignMonthCalendarView_horientation_line_color -> {
                            lineColor = attributeSet.getColor(index, lineColor)
                        }
                        R.styleable.HabitusSignMonthCalendarView_horientation_date_text_size -> {
                            dateTextSize = attributeSet.getDimension(index, dateTextSize)
                        }
                        R.styleable.HabitusSignMonthCalendarView_horientation_date_select -> {
                            selectedDate = attributeSet.getString(index) ?: selectedDate
                        }
                    }
                }
                // Hands the typed array back to the system; it must not be read after this.
                attributeSet.recycle()
            }
        }
    }

    /**
     * Height follows width alone: a width of 700 gives cells 100 wide and about 90 tall, and six
     * rows make the view about 540 tall. The height spec is not consulted.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        mWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        mCellWidth = mWidth / 7

        mCellHeight = mCellWidth / CELL_WH_RATIO

        mHeight = 6 * mCellHeight

        setMeasuredDimension(mWidth.toInt(), mHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (canvas == null) {
            return
        }

        // Reset on each frame because drawCells and drawLines leave style, colour, stroke and text
        // size changed on the shared paint.
        mPaint.reset()

        mPaint.isAntiAlias = true

        drawCells(canvas)

        drawLines(canvas)
    }

    // 绘制文字
    private fun drawCells(canvas: Canvas) {

        // Row of the current cell; it goes up by one each time the column wraps back to 0, so cell
        // 9 is row 1, column 2.
        var now = 0

        for (i in 0 until 6 * 7) {
            val column = i % 7

            if (i != 0 && column == 0) {
                // 每一行，列数要归零
                now++
            }

            // Cells before mOffset stay empty. Cells past the end of the data also stay empty,
            // because getOrNull below returns null for them.
            if (i >= mOffset) {

                mPaint.style = Paint.Style.FILL

                // 数据不足 42 格时跳过多余的格子
                val data = mDataSource.getOrNull(i - mOffset) ?: continue

                // Pressed feedback: the cell is filled while a finger is down on it and cleared
                // when the gesture ends.
                if (mTouchIndex == i && mIsPressed) {
                    mPaint.color = dateClickEffectBackgroundColor
                    canvas.drawRect(newRectF(column * mCellWidth, now * mCellHeight, mCellWidth, mCellHeight), mPaint)
                }

                mPaint.textSize = dateTextSize

                mPaint.typeface = Typeface.SERIF

                val day = data.day.toString()

                val textPaintSize = mPaint.getTextPaintSize(day)

                // Width left after the text; half of it on each side centres the number, so a 100
                // px cell with 20 px of text gives x = 40 plus the column start.
                val cellWidth = mCellWidth - textPaintSize.width

                // 最终显示X坐标
                val x = cellWidth / 2 + mCellWidth * column

                // Half the leftover height becomes the y value, which drawText below uses as the
                // text baseline.
                val cellHeight = mCellHeight - textPaintSize.height

                // 最终显示Y坐标
                val y = cellHeight / 2 + mCellHeight * now

                if (data.dateStr == selectedDate && data.belongToCurMonth) {
                    mPaint.style = Paint.Style.FILL
                    mPaint.color = dateSelectedCircleColor

                    // Radius is a fifth of the cell height scaled by the animation: 90 px cells
                    // give 18 px at rest and about 20.7 px at the 1.15 peak.
                    val r = mCellHeight / 5 * selectedCircleSizeRatio

                    // 绘制选中背景圆 圆心坐标
                    canvas.drawCircle(column * mCellWidth + mCellWidth / 2f, now * mCellHeight + mCellHeight / 2f, r, mPaint)

                    // The same circle is drawn again as an outline, so the border colour sits on
                    // the edge of the fill.
                    mPaint.style = Paint.Style.STROKE

                    mPaint.color = dateSelectedCircleBorderColor

                    mPaint.strokeWidth = dateSelectedCircleStrokeSize

                    // 绘制选中背景圆 圆心坐标
                    canvas.drawCircle(column * mCellWidth + mCellWidth / 2f, now * mCellHeight + mCellHeight / 2f, r, mPaint)
                }

                // 日期标记色: drawn as a bar along the cell's bottom edge
                mPaint.style = Paint.Style.FILL

                // First match wins: signed dates (signType 1 or 2) get no bar even inside an
                // expected range, and expected menses takes priority over ovulatory or
                // easy-pregnancy dates.
                val dateBgColor = if (data.signType in arrayOf(1, 2)) {
                    Color.TRANSPARENT
                } else if (data.containsExpectType(ExpectDateType.ExpectMenses)) {
                    // 预计的日期范围
                    AppUtils.getColorById(context, R.color.pink_80)
                } else if (data.containsExpectType(ExpectDateType.Ovulatory) || data.containsExpectType(
                        ExpectDateType.EasyPregnancy
                    )) {
                    // 排卵日   || 易孕期
                    AppUtils.getColorById(context, R.color.skyblue_200)
                } else {
                    // 普通日期
                    Color.TRANSPARENT
                }

                mPaint.color = dateBgColor

                mPaint.style = Paint.Style.FILL

                // The bar spans the full cell width, and its top is the cell bottom minus
                // mDateBottomLineSize.
                canvas.drawRect(newRectF(column * mCellWidth, now * mCellHeight + mCellHeight - mDateBottomLineSize, mCellWidth, mDateBottomLineSize), mPaint)

                // First match wins here too: a date outside the current month keeps its muted
                // colour even when it is selected or today.
                val dateTextColor = if (!data.belongToCurMonth) {
                    // 非本月日期
                    dateOfLastNextMonthTextColor
                } else if (data.dateStr == selectedDate) {
                    // 选中的日期
                    Color.WHITE
                } else if (data.isToday()) {
                    // 今天
                    AppUtils.getColorById(context, R.color.pink_500)
                } else {
                    // 默认
                    dateDefaultTextColor
                }

                mPaint.color = dateTextColor

                // 显示日期
                canvas.drawText(day, x, y, mPaint)

                // The tag is drawn last, so it sits over the day number and the bar.
                if (data.signType in arrayOf(1, 2)) {
                    drawSignTag(canvas, column, now)
                }
            }
        }
    }

    /**
     * Sizes the tag image from the smaller cell side minus a margin, derives its height from a
     * fixed ratio, and centres it in the given cell.
     */
    private fun drawSignTag(canvas: Canvas, column: Int, row: Int) {

        val signTagBitmap = mSignTagBitmap ?: return

        // 原图大小
        val srcRect = Rect(0, 0, signTagBitmap.width, signTagBitmap.height)

        val minWidth = min(mCellWidth, mCellHeight)

        val width = minWidth  - DensityUtils.getPxDimensionSizeById(context, R.dimen.dp_10)
        // 按固定宽高比计算高度
        val height = width / 0.8857143f

        // 顶点x坐标
        val cellW = mCellWidth - width
        // 顶点y坐标
        val cellH = mCellHeight - height

        // 最终大小
        val rectF = newRectF(cellW / 2f, cellH / 2f, width, height)

        canvas.apply {

            // save and restore bracket the translate, so the next cell is drawn from the view's
            // own origin again.
            canvas.save()

            // 平移坐标
            canvas.translate(column * mCellWidth, row * mCellHeight)

            canvas.drawBitmap(signTagBitmap, srcRect, rectF, mPaint)

            // 重置坐标
            canvas.restore()
        }
    }

    // 绘制分割线
    private fun drawLines(canvas: Canvas) {

        mPaint.style = Paint.Style.FILL

        mPaint.strokeWidth = 2f

        mPaint.color = lineColor

        // The number of horizontal lines follows the full weeks in the data plus one: 30 records
        // give num 4 and lines at 0 through 4 cell heights, while an empty list draws only the top
        // line.
        val num = (mDataSource.size) / 7

        if (num >= 0) {
            // 绘制横线
            for (i in 0 until num + 1) {
                canvas.drawLine(0f, i * mCellHeight, mWidth, i * mCellHeight, mPaint)
            }
        }

        // 绘制竖线
        for (i in 0 until 8) {
            // Eight vertical lines cover both outer edges and the six borders between columns,
            // each spanning the full six-row height.
            canvas.drawLine(i * mCellWidth, 0f, i * mCellWidth, mHeight, mPaint)
        }

        mPaint.style = Paint.Style.STROKE

        mPaint.strokeWidth = 2f

        mPaint.color = Color.TRANSPARENT

        // 边框留2px的线条显示空间
        canvas.drawRect(2f, 2f, mWidth - 2, mHeight - 2, mPaint)
    }

    /**
     * Hit testing and tap detection happen here; onTouchEvent only claims the gesture.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {

        if (event == null) {

            return super.dispatchTouchEvent(event)
        }

        // In the cell lookup below, a point exactly on a border goes to the left or upper cell:
        // with 100 px cells, x = 150 and x = 200 both give column 1. index = column + row * 7
        // follows the drawing order.
        val x = event.x

        val y = event.y

        // 获取触摸点所在列
        val column = (x / mCellWidth).toInt() + (if(x - (x / mCellWidth).toInt() * mCellWidth > 0) 1 else 0) - 1

        // 获取触摸点所在行
        val row = (y / mCellHeight).toInt() + (if(y - (y / mCellHeight).toInt() * mCellHeight > 0) 1 else 0) - 1


        // 对应位置的索引
        val index = column + row * 7
        when {
            // A press records its cell and position and shows the pressed fill at once.
            event.action == MotionEvent.ACTION_DOWN -> {
                mTouchX = x
                mTouchY = y
                mIsPressed = true
                mTouchIndex = index
                invalidate()
            }
            // Cancel clears the press without a click. Movement alone is not handled, so the
            // highlight stays until an up or cancel event arrives.
            event.action == MotionEvent.ACTION_CANCEL -> {
                mTouchIndex = -1
                mIsPressed = false
                invalidate()
            }
            event.action == MotionEvent.ACTION_UP -> {
                // 判断按下和抬起时，x,y轴上偏移量
                val xOffset = x - mTouchX
                // A tap needs the lift within touch slop of the press and on the same cell as
                // ACTION_DOWN.
                val yOffset = y - mTouchY

                // 抬起和按下的坐标偏差极小，同时按下和抬起都是同一个(children)索引才能算为点击事件
                if (xOffset < ViewConfiguration.get(context).scaledTouchSlop && yOffset < ViewConfiguration.get(
                        context
                    ).scaledTouchSlop && mTouchIndex == index) {
                    // The cell must map to an existing record, so empty leading or trailing cells
                    // produce no click.
                    if (index - mOffset in 0..mDataSource.size - 1) {

                        onDateClick?.invoke(mDataSource[index - mOffset])

                        // 触发动画
                        startSelectedCircleSizeAnimator()

                        mIsPressed = false

                        mTouchIndex = -1

                        // Returns without invalidate; the animator's updates repaint the view,
                        // which also clears the pressed fill.
                        return true
                    }
                }
                // Any other lift, including one that moved or ended on another cell, only clears
                // the press.
                mTouchIndex = -1
                mIsPressed = false
                invalidate()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Returning true claims every gesture from ACTION_DOWN on, so the view keeps receiving the
     * later events that dispatchTouchEvent inspects.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    private fun startSelectedCircleSizeAnimator() {
        // Ends any running animation first, which resets the ratio to 1 through onAnimationEnd, so
        // quick repeated taps restart from rest.
        releaseSelectedCircleSizeAnimator()
        // Rises in 0.05 steps to 1.15 and back to 1 over 500 ms; linear timing gives each step
        // equal time.
        selectedCircleSizeAnimator = ValueAnimator.ofFloat(1f, 1.05f, 1.1f, 1.15f, 1.1f, 1.05f, 1f)
                .apply {
                    duration = 500
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        selectedCircleSizeRatio = it.animatedValue as Float
                        postInvalidate()
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // Puts the circle back at rest size after the last frame.
                            selectedCircleSizeRatio = 1f
                            postInvalidate()
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationStart(animation: Animator) {}
                    })
                }
        selectedCircleSizeAnimator?.start()
    }

    /**
     * Leaves selectedCircleSizeAnimator null whether or not it was running.
     */
    private fun releaseSelectedCircleSizeAnimator() {
        if (selectedCircleSizeAnimator != null) {
            if (selectedCircleSizeAnimator!!.isRunning) {
                selectedCircleSizeAnimator?.end()
            }
            selectedCircleSizeAnimator = null
        }
    }

    /**
     * Converts left, top, width and height into RectF corners: (100, 90, 100, 90) gives right 200
     * and bottom 180.
     */
    private fun newRectF(left: Float, top: Float, width: Float, height: Float): RectF {
        return RectF(left, top, left + width, top + height)
    }
}
