/*
 * Draws a month grid of date cells, seven per row, from a list of CalendarDateRecordInfo, and
 * reports taps on a cell through onDateClick. onMeasure takes the width from the parent, derives
 * the cell size, and sets the height from the number of full rows. onDraw then paints each cell:
 * press highlight, selected circle, bottom colour bar, day number and tag bitmaps, with grid lines
 * over them. dispatchTouchEvent maps touch points to a cell index and keeps the press state that
 * drawCells reads, so highlight and click detection share mTouchIndex and mIsPressed. The view
 * never changes the selected date itself: callers set selectedDate and dataSource, and a tap only
 * runs a short pulse animation on the selected circle.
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
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.getTextPaintSize
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Public properties wrap the private m-fields and redraw when set. Every constructor funnels into
 * init, so defaults, bitmaps and XML attributes are all in place before the first measure.
 */
class MensesMonthCalendarView: View {
    /**
     * Measured width in pixels, taken from the width spec in onMeasure. drawLines uses it as the
     * length of each horizontal line.
     */
    private var mWidth: Float = 0f

    /**
     * Set in onMeasure as full rows times mCellHeight. drawLines uses it as the length of each
     * vertical line.
     */
    private var mHeight: Float = 0f

    /**
     * One seventh of mWidth. Every x position in drawing and in touch mapping is a multiple or
     * fraction of this value, so it stays zero until the first measure.
     */
    private var mCellWidth: Float = 0f

    /**
     * mCellWidth divided by CELL_WH_RATIO, so cells are a little shorter than wide. For a 1050 px
     * view a cell is 150 px wide and about 135 px tall.
     */
    private var mCellHeight: Float = 0f

    /**
     * One Paint is shared by every draw step. onDraw resets it each frame, and each step sets its
     * own style, colour and sizes before use. A setting one step leaves behind, such as the SERIF
     * typeface, carries into later steps in the same frame.
     */
    private var mPaint = Paint()

    /** 日期默认的字体颜色 */
    private var mDateDefaultTextColor: Int = Color.BLACK

    /** 上一个月/下一个月的日期的字体颜色 */
    private var mDateOfLastNextMonthTextColor: Int = Color.LTGRAY

    /** 刚才选中的日期的字体颜色  */
    private var mDateSelectedTextColor: Int = Color.WHITE

    /** 刚才选中日期的背景色  */
    private var mDateSelectedCircleColor: Int = Color.BLUE

    /** 刚才选中日期的背景圆圈色  */
    private var mDateSelectedCircleBorderColor: Int = Color.BLACK

    /** 日期被点击后的背景色  */
    private var mDateClickEffectBackgroundColor: Int = Color.YELLOW

    /** 日期底部标记线段颜色  */
    private var mDateBottomLineColor: Int = Color.RED

    /** 日期字体大小  */
    private var mDateTextSize: Float = 0f
    /** 日期选中圆圈描边大小大小  */
    private var mDateSelectedCircleStrokeSize: Float = 0f
    /** 日期底部标记线段大小  */
    private var mDateBottomLineSize: Float = 0f

    /** 格子线条颜色 */
    private var mLineColor: Int = Color.LTGRAY


    /** 数据源  */
    private var mDataSource: MutableList<CalendarDateRecordInfo> = ArrayList()
    /** 刚才选中的日期  */
    private var mSelectedDate: String = ""

    // --------------------------------------------------- DrawableTag --------------------------------------------------------------

    private var mNoteTagBitmap: Bitmap? = null
    /**
     * Tag bitmaps load once in init and stay null without a context. Each draw helper skips its
     * tag when its bitmap is null.
     */
    private var mOvulatoryTagBitmap: Bitmap? = null
    private var mMiniMensesTagBitmap: Bitmap? = null

    /**
     * This is the middle image. drawMensesCameTag picks by signType: 2 selects the start image, 3
     * the end image, and any other non-zero value this one.
     */
    private var mMensesCameTagBitmap: Bitmap? = null

    private var mMensesCameStartTagBitmap: Bitmap? = null
    /**
     * Small flags drawn above the start and end tags only; other signType values get no flag.
     */
    private var mMensesSignStartFlagBitmap: Bitmap? = null

    private var mMensesCameEndTagBitmap: Bitmap? = null
    private var mMensesSignEndFlagBitmap: Bitmap? = null


    /** 动画播放时长  */
    private val ANIMATION_PLAY_DURATION = 500
    /** 事件交互  */
    var onDateClick: ((CalendarDateRecordInfo) -> Unit)? = null

    /** 触摸点X坐标  */
    private var mTouchX = 0f
    /** 触摸点Y坐标  */
    private var mTouchY = 0f
    /** 触摸位置区间索引  */
    private var mTouchIndex = -1
    /** 是否按下  */
    private var mIsPressed = false

    /**
     * Holds the running pulse animator so that a new tap can end the previous one before starting
     * again.
     */
    private var selectedCircleSizeAnimator: ValueAnimator? = null
    /**
     * Scale applied to the selected circle's radius. It stays at 1 except while the pulse moves it
     * between 1 and 1.15.
     */
    private var selectedCircleSizeRatio: Float = 1f

    /**
     * Each constructor calls init after super, so context, isInEditMode and the styled attributes
     * passed here are available to it.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }

    /**
     * These setters only call invalidate, not requestLayout, because colours, stroke and text size
     * do not affect cell geometry. Geometry depends only on width and entry count.
     */
    var dateDefaultTextColor: Int
        get() = mDateDefaultTextColor
        set(value) {
            mDateDefaultTextColor = value
            invalidate()
        }

    var dateOfLastNextMonthTextColor: Int
        get() = mDateOfLastNextMonthTextColor
        set(value) {
            mDateOfLastNextMonthTextColor = value
            invalidate()
        }

    var dateSelectedTextColor: Int
        get() = mDateSelectedTextColor
        set(value) {
            mDateSelectedTextColor = value
            invalidate()
        }

    var dateSelectedCircleColor: Int
        get() = mDateSelectedCircleColor
        set(value) {
            mDateSelectedCircleColor = value
            invalidate()
        }

    var dateSelectedCircleBorderColor: Int
        get() = mDateSelectedCircleBorderColor
        set(value) {
            mDateSelectedCircleBorderColor = value
            invalidate()
        }

    var dateClickEffectBackgroundColor: Int
        get() = mDateClickEffectBackgroundColor
        set(value) {
            mDateClickEffectBackgroundColor = value
            invalidate()
        }

    var dateSelectedCircleStrokeSize: Float
        get() = mDateSelectedCircleStrokeSize
        set(value) {
            mDateSelectedCircleStrokeSize = value
            invalidate()
        }

    var dateTextSize: Float
        get() = mDateTextSize
        set(value) {
            mDateTextSize = value
            invalidate()
        }

    var lineColor: Int
        get() = mLineColor
        set(value) {
            mLineColor = value
            invalidate()
        }

    /**
     * Compared with each record's dateStr in drawCells. The selected circle and white text appear
     * only on a record whose dateStr equals this string exactly and whose belongToCurMonth is
     * true.
     */
    var selectedDate: String
        get() = mSelectedDate
        set(value) {
            mSelectedDate = value
            invalidate()
        }

    /**
     * The setter copies into the internal list, so later changes to the caller's list are not
     * seen. It redraws and requests a layout, since the height depends on the entry count. The
     * getter returns the internal list itself.
     */
    var dataSource: List<CalendarDateRecordInfo>
        get() {
            return mDataSource
        }
        set(value) {
            mDataSource.clear()
            mDataSource.addAll(value)
            invalidate()
            requestLayout()
        }


    /**
     * Sets defaults from dimension resources, loads the tag bitmaps, fills sample data in the
     * layout editor, then lets XML attributes override the defaults. Each attribute read passes
     * the current field as its fallback, so an absent attribute keeps the resource default set
     * above.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {

        // White background only in the layout editor preview.
        if(isInEditMode) {
            setBackgroundColor(Color.WHITE)
        }

        // With a null context every size falls back to 0, which gives zero-sized text and bottom
        // bar.
        mDateTextSize = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.sp_14) } ?: 0f
        mDateSelectedCircleStrokeSize = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_1) } ?: 0f
        mDateBottomLineSize = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_5) } ?: 0f


        mNoteTagBitmap = context?.let { AppUtils.getBitmapById(it, R.mipmap.ic_for_menses_record_info_record_tag) }

        mMensesSignStartFlagBitmap = context?.let { AppUtils.getBitmapById(it, R.mipmap.ic_for_menses_record_info_menses_start_flag) }
        mMensesSignEndFlagBitmap = context?.let { AppUtils.getBitmapById(it, R.mipmap.ic_for_menses_record_info_menses_end_flag) }

        mMensesCameStartTagBitmap = context?.let { AppUtils.getBitmapById(it, R.mipmap.ic_for_menses_record_info_menses_start_tag) }
        mMensesCameTagBitmap = context?.let { AppUtils.getBitmapById(it, R.mipmap.ic_for_menses_record_info_menses_tag) }
        mMensesCameEndTagBitmap = context?.let { AppUtils.getBitmapById(it, R.mipmap.ic_for_menses_record_info_menses_end_tag) }

        mOvulatoryTagBitmap = context?.let { AppUtils.getBitmapById(it, R.mipmap.ic_for_menses_record_info_ovulatory_tag) }
        mMiniMensesTagBitmap = context?.let { AppUtils.getBitmapById(it, R.mipmap.ic_for_menses_record_info_mini_menses_tag) }

        // Builds a 42-cell preview of the current month so that the editor shows a full grid.
        if(isInEditMode) {
            val instance = Calendar.getInstance(AppConstants.defaultTimeZone)
            val year = instance.get(Calendar.YEAR)
            val month = instance.get(Calendar.MONTH) + 1

            //默认填充42个日历表格(color)
            val weekDayOfFirst = DateTimeUtils.getWeekday(year, month, 1)
            // Holds the number of days in the month, and nextCalendar below uses it as the last
            // day of the month.
            val weekDayOfLast = DateTimeUtils.getDayCountInMonth(year, month)
            // Counts the cells left after the leading days and the month itself. For example, a
            // 31-day month with weekDayOfFirst 3 has 2 leading days and 42 - 31 - 2 = 9 trailing
            // days.
            val nextMonthSize = 42 - weekDayOfLast - (weekDayOfFirst - 1)

            val dateList = ArrayList<CalendarDateInfo>()
            //上个月的日期
            val preCalendar = Calendar.getInstance(AppConstants.defaultTimeZone)
            // Midnight on the first of the month. It then steps back weekDayOfFirst - 1 days to
            // reach the first grid cell.
            preCalendar.set(year, month - 1, 1, 0, 0, 0)
            if (weekDayOfFirst > 0) {
                preCalendar.add(Calendar.DAY_OF_MONTH, -(weekDayOfFirst - 1))
            }

            //下个月的日期
            val nextCalendar = Calendar.getInstance(AppConstants.defaultTimeZone)
            // set keeps the current time of day here, so nextCalendar is later than the
            // midnight-based cursor on the same day. The inclusive loop below therefore still adds
            // that last day.
            nextCalendar.set(year, month - 1, weekDayOfLast)
            if (nextMonthSize > 0) {
                nextCalendar.add(Calendar.DAY_OF_MONTH, nextMonthSize)
            }

            // Walks one day at a time from the first cell to the last; in the 31-day example this
            // adds 2 + 31 + 9 = 42 entries. Every entry carries the shown year and month and the
            // Current type, including the neighbouring-month days.
            while (preCalendar.timeInMillis <= nextCalendar.timeInMillis) {
                dateList.add(CalendarDateInfo(
                    year = year,
                    month = month,
                    day = preCalendar.get(Calendar.DAY_OF_MONTH),
                    dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(preCalendar.time),
                    dateTime = preCalendar.timeInMillis,
                    dateType = CalendarDateType.Current)
                )
                preCalendar.add(Calendar.DAY_OF_MONTH, 1)
            }


            // Converts the preview dates into the record type that drawCells and onMeasure read.
            mDataSource = dateList.map {
                CalendarDateRecordInfo(year = it.year,
                    month = it.month,
                    day = it.day,
                    dateStr = it.dateStr,
                    dateTime = it.dateTime,
                    dateType = it.dateType)
            }.toMutableList()
        }

        context?.let { context ->
            val typed = context.obtainStyledAttributes(attrs, R.styleable.MensesMonthCalendarView)

            typed?.let {
                // indexCount covers only attributes that were given values, and getIndex maps each
                // one to its styleable index.
                for(n in 0 until it.indexCount) {
                    val index = it.getIndex(n)
                    when(index) {
                        R.styleable.MensesMonthCalendarView_calendar_date_bottom_line_color -> {
                            mDateBottomLineColor = it.getColor(index, mDateBottomLineColor)
                        }
                        R.styleable.MensesMonthCalendarView_calendar_date_bottom_line_size -> {
                            mDateBottomLineSize = it.getDimension(index, mDateBottomLineSize)
                        }
                        R.styleable.MensesMonthCalendarView_calendar_date_click_effect_background_color-> {
                            mDateClickEffectBackgroundColor = it.getColor(index, mDateClickEffectBackgroundColor)
                        }
                        R.styleable.MensesMonthCalendarView_calendar_date_of_last_next_month_text_color -> {
                            mDateOfLastNextMonthTextColor = it.getColor(index, mDateOfLastNextMonthTextColor)
                        }
                        R.styleable.MensesMonthCalendarView_calendar_date_selected_circle_border_color -> {
                            mDateSelectedCircleBorderColor = it.getColor(index, mDateSelectedCircleBorderColor)
                        }
                        R.styleable.MensesMonthCalendarView_calendar_date_selected_circle_color -> {
                            mDateSelectedCircleColor = it.getColor(index, mDateSelectedCircleColor)
                        }
                        R.styleable.MensesMonthCalendarView_calendar_date_selected_circle_stroke_size -> {
                            mDateSelectedCircleStrokeSize = it.getDimension(index, mDateSelectedCircleStrokeSize)
                        }
                        R.styleable.MensesMonthCalendarView_calendar_date_selected_text_color -> {
                            mDateSelectedTextColor = it.getColor(index, mDateSelectedTextColor)
                        }
                        R.styleable.MensesMonthCalendarView_calendar_date_default_text_color -> {
                            mDateDefaultTextColor = it.getColor(index, mDateDefaultTextColor)
                        }
                        R.styleable.MensesMonthCalendarView_calendar_date_text_size -> {
                            mDateTextSize = it.getDimension(index, mDateTextSize)
                        }
                        R.styleable.MensesMonthCalendarView_calendar_line_color -> {
                            mLineColor = it.getColor(index, mLineColor)
                        }
                        R.styleable.MensesMonthCalendarView_calendar_selected_date -> {
                            // A missing string keeps the current selection.
                            mSelectedDate = it.getString(index) ?: mSelectedDate
                        }

                        else -> {

                        }
                    }
                }
                // The TypedArray must be recycled after its values are read.
                it.recycle()
            }

        }

    }


    /**
     * Returning true consumes ACTION_DOWN, so the view keeps receiving the rest of the gesture.
     * The actual handling is in dispatchTouchEvent, which runs before super passes the event here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Ignores the height spec and the width mode: width is the spec size, and height comes from
     * the data.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()

        mCellWidth = mWidth / DATE_LENGTH

        mCellHeight = mCellWidth / CELL_WH_RATIO

        // Integer division counts only full rows. 42 entries give 6 rows and 35 give 5, while 40
        // entries also give 5 rows, leaving the last 5 entries below the measured height.
        mHeight = mDataSource.size / DATE_LENGTH * mCellHeight

        setMeasuredDimension(mWidth.toInt(), mHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(canvas == null) {
            return
        }

        // reset clears the stroke width, typeface and colour left from the previous frame.
        mPaint.reset()
        mPaint.isAntiAlias = true

        // Cells are drawn first, then grid lines over their backgrounds.
        drawCells(canvas)
        drawLines(canvas)

    }


    /**
     * Paints each record in index order into a seven-column grid. Within a cell the order is press
     * highlight, selected circle, bottom bar, day number, then tag bitmaps, so later items cover
     * earlier ones. Tag rules: the note tag replaces the ovulatory tag when both apply. The
     * mini-menses tag needs canShowMiniMenses and hasMiniMensesTag without hasMensesTag. The
     * menses tag needs a non-null, non-zero signType.
     */
    private fun drawCells(canvas: Canvas) {
        var row = 0
        var col = 0

        for((i, date) in mDataSource.withIndex()) {
            // row grows each time the index reaches a new multiple of seven; at index 9, row is 1
            // and col is 2.
            if(i != 0 && i % DATE_LENGTH == 0) row++
            col = i % DATE_LENGTH

            mPaint.style = Paint.Style.FILL
            // The press highlight fills the whole cell and is drawn first, so the text and tags
            // sit on top.
            if(mTouchIndex == i && mIsPressed) {
                mPaint.color = mDateClickEffectBackgroundColor
                canvas.drawRect(newRectF(col * mCellWidth, row * mCellHeight, mCellWidth, mCellHeight), mPaint)
            }

            // 计算X/Y
            mPaint.textSize = mDateTextSize
            mPaint.typeface = Typeface.SERIF

            val dateText = date.day.toString()
            val size = mPaint.getTextPaintSize(dateText)

            val cellOriginDrawPointX = col * mCellWidth
            val cellOriginDrawPointY = row * mCellHeight

            // Centres the number in the left half of the cell: half the cell width minus the text
            // width, halved, added to the cell's left edge. The y value, found the same way in the
            // top half, is passed to drawText as the baseline.
            val dateStartX = ((mCellWidth / 2) - size.width) / 2 + cellOriginDrawPointX
            val dateStartY = ((mCellHeight / 2) - size.height) / 2 + cellOriginDrawPointY

            //选中日期的背景绘制
            if(date.dateStr == mSelectedDate && date.belongToCurMonth) {

                mPaint.style = Paint.Style.FILL
                mPaint.color = mDateSelectedCircleColor

                // Radius is one fifth of the cell height times the pulse ratio. For a 135 px cell
                // that is 27 px at rest and about 31 px at the peak ratio of 1.15.
                val r = (mCellHeight / 5) * selectedCircleSizeRatio
                // The centre sits at a quarter of the cell width and height, near the number's
                // centre. Fill and border share this centre and radius.
                canvas.drawCircle(mCellWidth * col + mCellWidth / 4, mCellHeight * row + mCellHeight / 4, r, mPaint)

                mPaint.style = Paint.Style.STROKE
                mPaint.color = mDateSelectedCircleBorderColor
                mPaint.strokeWidth = mDateSelectedCircleStrokeSize
                canvas.drawCircle(mCellWidth * col + mCellWidth / 4, mCellHeight * row + mCellHeight / 4, r, mPaint)

            }

            // 日期 Span 绘制
            mPaint.style = Paint.Style.FILL

            // Picks the bottom bar colour by priority. A signType of 1, 2 or 3 yields 0, a fully
            // transparent colour, so those days show no bar. Next comes expected menses in pink,
            // then ovulatory or easy-pregnancy in sky blue; anything else is also 0.
            val flagColor = when {
                // 姨妈标记位优先展示
                date.signType in arrayOf(1, 2, 3) ->  0
                // 经期时间标记位次之
                date.containsExpectType(ExpectDateType.ExpectMenses) -> AppUtils.getColorById(context, R.color.pink_80)
                // 排卵期/易孕期标志位
                date.containsExpectType(ExpectDateType.Ovulatory) || date.containsExpectType(ExpectDateType.EasyPregnancy) -> AppUtils.getColorById(context, R.color.skyblue_200)
                else -> 0
            }

            // 线段绘制

            mPaint.color = flagColor


            // The bar is drawn for every cell, invisibly when flagColor is 0. It runs along the
            // cell's bottom edge with height mDateBottomLineSize.
            canvas.drawRect(newRectF(col * mCellWidth, row * mCellHeight + mCellHeight - mDateBottomLineSize, mCellWidth, mDateBottomLineSize), mPaint)

            mPaint.style = Paint.Style.FILL
            // Text colour precedence: neighbouring-month days first, then the selected date in
            // white, then today in pink, then the default colour.
            mPaint.color = if(!date.belongToCurMonth) {
                mDateOfLastNextMonthTextColor
            } else if(date.dateStr == mSelectedDate) {
                Color.WHITE
            } else {
                if (date.isToday()) {
                    AppUtils.getColorById(context, R.color.pink_500)
                } else {
                    mDateDefaultTextColor
                }
            }
            canvas.drawText(dateText, dateStartX, dateStartY, mPaint)

            // ------------------------------------------ DrawableTag -------------------------------------------

            // 备忘录标记位
            if(date.hasNoteRecord) drawRecordNoteTag(canvas, col, row)
            // 排卵日/排卵期标记位
            else if(date.containsExpectType(ExpectDateType.Ovulatory)) drawDateOvulatoryTag(canvas, col, row)

            // 小姨妈标记位
            if(date.canShowMiniMenses && date.hasMiniMensesTag && !date.hasMensesTag) drawMiniMensesTag(canvas, col, row)

            // 姨妈标记位
            if((date.signType ?: 0) != 0) drawMensesCameTag(canvas, date.signType, col, row)
        }
    }

    /**
     * Draws the note bitmap scaled into a dp_9 by dp_12 box, placed one seventh across and four
     * sevenths down the cell. The canvas is translated to the cell corner and restored in finally,
     * so the translation never carries over to later cells.
     */
    private fun drawRecordNoteTag(canvas: Canvas, col: Int, row: Int) {
        mNoteTagBitmap?.let {
            val w = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_9) } ?: 0f
            val h = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_12) } ?: 0f

            val dst = newRectF(mCellWidth / 7.0f, mCellHeight * 4 / 7.0F, w, h)
            val src = Rect(0, 0, it.width, it.height)

            val start = col * mCellWidth
            val top = row * mCellHeight
            val restoreCount = canvas.save()
            canvas.translate(start, top)
            try {
                canvas.drawBitmap(it, src, dst, mPaint)
            } finally {
                canvas.restoreToCount(restoreCount)
            }
        }
    }

    /**
     * Uses the same translate-and-restore scheme as the note tag, with a dp_12 square box three
     * sevenths down the cell.
     */
    private fun drawDateOvulatoryTag(canvas: Canvas, col: Int, row: Int) {
        mOvulatoryTagBitmap?.let {
            val w = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_12) } ?: 0f
            val h = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_12) } ?: 0f

            val dst = newRectF(mCellWidth / 7.0f, mCellHeight * 3 / 7.0F, w, h)
            val src = Rect(0, 0, it.width, it.height)

            val start = col * mCellWidth
            val top = row * mCellHeight
            val restoreCount = canvas.save()
            canvas.translate(start, top)
            try {
                canvas.drawBitmap(it, src, dst, mPaint)
            } finally {
                canvas.restoreToCount(restoreCount)
            }
        }
    }

    /**
     * Places the mini-menses bitmap in a dp_15 by dp_12 box four sevenths across and one seventh
     * down, in the upper-right part of the cell.
     */
    private fun drawMiniMensesTag(canvas: Canvas, col: Int, row: Int) {
        mMiniMensesTagBitmap?.let {
            val w = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_15) } ?: 0f
            val h = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_12) } ?: 0f

            val src = Rect(0, 0, it.width, it.height)

            val start = col * mCellWidth
            val top = row * mCellHeight
            val restoreCount = canvas.save()
            canvas.translate(start, top)
            try {
                val dst = newRectF(mCellWidth * 4.0f / 7.0f, mCellHeight / 7.0f, w, h)
                canvas.drawBitmap(it, src, dst, mPaint)
            } finally {
                canvas.restoreToCount(restoreCount)
            }
        }
    }

    /**
     * Draws the menses tag in the bottom-right of the cell, then, for start and end days only, a
     * small flag centred above it.
     */
    private fun drawMensesCameTag(canvas: Canvas, signType: Int?, col: Int, row: Int) {
        val drawBitmap = when(signType) {
            2 -> mMensesCameStartTagBitmap
            3 -> mMensesCameEndTagBitmap
            else -> mMensesCameTagBitmap
        } ?: return
        val paddingRight = context?.let { DensityUtils.getPxDimensionById(it, R.dimen.dp_1) } ?: 0f
        // Width is four sevenths of the cell, and height follows the bitmap's aspect ratio. For a
        // 154 px cell and a 2:1 bitmap that is 88 by 44 px.
        val width = (mCellWidth * 4.0f / 7.0f)
        val aspectRatio = drawBitmap.width.toFloat() / drawBitmap.height.toFloat()
        val height = width / aspectRatio

        val start = col * mCellWidth + mCellWidth - width - paddingRight
        // The vertical offset uses width, not height. With the 88 by 44 example the tag starts 88
        // px plus padding above the cell bottom and ends about 44 px above it.
        val top = row * mCellHeight + mCellHeight - width - paddingRight

        val restoreCount = canvas.save()
        canvas.translate(start, top)
        try {
            val dst = RectF(0f, 0f, width, height)
            val src = Rect(0, 0, drawBitmap.width, drawBitmap.height)
            canvas.drawBitmap(drawBitmap, src, dst, mPaint)
        } finally {
            canvas.restoreToCount(restoreCount)
        }

        // Only signType 2 and 3 have a flag; every other value returns here after drawing the tag.
        val signFlagBitmap = when(signType) {
            2 -> mMensesSignStartFlagBitmap
            3 -> mMensesSignEndFlagBitmap
            else -> null
        } ?: return
        // Flag width is one seventh of the cell, and height comes from the flag bitmap's aspect
        // ratio.
        val signFlagWidth = mCellWidth / 7.0f
        val signFlagHeight = signFlagWidth / (signFlagBitmap.width.toFloat() / signFlagBitmap.height.toFloat())

        val restoreCount2 = canvas.save()
        // Centres the flag horizontally over the tag and lifts it by four fifths of its height, so
        // its lowest fifth overlaps the tag's top.
        canvas.translate(start + (width - signFlagWidth) / 2.0f, top - 4 * signFlagHeight / 5.0f)
        try {
            val dst = RectF(0f, 0f, signFlagWidth, signFlagHeight)
            val src = Rect(0, 0, signFlagBitmap.width, signFlagBitmap.height)
            canvas.drawBitmap(signFlagBitmap, src, dst, mPaint)
        } finally {
            canvas.restoreToCount(restoreCount2)
        }
    }

    /**
     * Draws rows + 1 horizontal and eight vertical lines, 2 px wide. drawLine strokes regardless
     * of the FILL style set here.
     */
    private fun drawLines(canvas: Canvas) {
        mPaint.style = Paint.Style.FILL
        mPaint.strokeWidth = 2.0F
        mPaint.color = mLineColor

        (0..mDataSource.size / DATE_LENGTH).forEachIndexed { index, _ ->
            canvas.drawLine(0.0F, (mCellHeight * index), mWidth, (mCellHeight * index), mPaint)
        }

        (0..DATE_LENGTH).forEachIndexed { index, _ ->
            canvas.drawLine((mCellWidth * index), 0.0F, (mCellWidth * index), mHeight, mPaint)
        }


        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = 2.0F
        mPaint.color = Color.TRANSPARENT

        canvas.drawRect(2.0F, 2.0F, mWidth - 2.0F, mHeight - 2.0F, mPaint)
    }

    /**
     * Handles touch here, before super forwards the event to onTouchEvent. DOWN records the point
     * and cell and shows the highlight. UP fires a click only when the finger moved less than the
     * touch slop and lifted in the same in-range cell. An UP without a click, and CANCEL, both
     * clear the press state.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if(event == null) return super.dispatchTouchEvent(event)

        val x = event.x
        val y = event.y

        // Maps x to a column: whole cells passed, plus one when x lies inside a cell, minus one.
        // With 150 px cells, x = 320 gives 2 + 1 - 1 = 2. A boundary x = 300 gives 1, so a
        // boundary belongs to the cell on its left, and x = 0 gives -1.
        val px = ((x / mCellWidth).toInt() + if(((x - (x / mCellWidth).toInt() * mCellWidth) > 0.0F)) 1 else 0) - 1
        val py = ((y / mCellHeight).toInt() + if(((y - (y / mCellHeight).toInt() * mCellHeight) > 0.0F)) 1 else 0) - 1
        // The index can fall outside the list. drawCells then highlights no cell, and UP checks
        // the range before indexing.
        val index = px + py * DATE_LENGTH

        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                mTouchX = x
                mTouchY = y
                mIsPressed = true
                mTouchIndex = index
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // 位移小于 touchSlop 且抬起时仍在按下的格子内，视为点击
                val dx = x - mTouchX
                val dy = y - mTouchY
                val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

                // dx and dy are compared with the slop as signed values, and the lift must land on
                // the same index that was pressed.
                if(dx < scaledTouchSlop && dy < scaledTouchSlop && mTouchIndex == index && index in 0..mDataSource.size - 1) {
                    // The tapped record is passed out before the pulse starts.
                    onDateClick?.invoke(mDataSource[index])
                    // There is no invalidate on this path: the animator's update callbacks redraw
                    // the view, which also drops the press highlight once mIsPressed is cleared.
                    startSelectedCircleSizeAnimator()
                    mIsPressed = false
                    mTouchIndex = -1
                    return true
                }

                mTouchIndex = -1
                mIsPressed = false
                invalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                mTouchIndex = -1
                mIsPressed = false
                invalidate()
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Ends any previous pulse first, then animates the radius ratio from 1 up to 1.15 and back to
     * 1 in equal steps over 500 ms, redrawing on each frame through postInvalidate.
     */
    private fun startSelectedCircleSizeAnimator() {
        releaseSelectedCircleSizeAnimator()
        val animator = ValueAnimator.ofFloat(1f, 1.05f, 1.1f, 1.15f, 1.1f, 1.05f, 1f)
        animator.duration = ANIMATION_PLAY_DURATION.toLong()
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            selectedCircleSizeRatio = it.animatedValue as Float
            postInvalidate()
        }
        animator.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Puts the ratio back to exactly 1, including when releaseSelectedCircleSizeAnimator
            // forces end().
            override fun onAnimationEnd(animation: Animator) {
                selectedCircleSizeRatio = 1f
                postInvalidate()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        selectedCircleSizeAnimator = animator
        animator.start()
    }

    /**
     * Converts a position plus size into RectF's left, top, right, bottom form.
     */
    private fun newRectF(left: Float, top: Float, width: Float, height: Float): RectF {
        return RectF(left, top, left + width, top + height)

    }

    /**
     * end() jumps a running pulse to its final value and fires onAnimationEnd, so the ratio is
     * back at 1 before the next pulse.
     */
    private fun releaseSelectedCircleSizeAnimator() {
        selectedCircleSizeAnimator?.let {
            if(it.isRunning) it.end()
            selectedCircleSizeAnimator = null
        }
    }




    companion object {
        /**
         * Width-to-height ratio of a cell. onMeasure and computeCalendarViewPortHeight share it,
         * so both give the same row height.
         */
        const val CELL_WH_RATIO = 1.1111112f

        /** 每行的日期个数 */
        private const val DATE_LENGTH = 7


        /**
         * Gives the height of six rows for a given width, as onMeasure does for 42 entries. For
         * example, 1050 px gives 900 / CELL_WH_RATIO, just under 810, which truncates to 809.
         */
        @JvmStatic
        fun computeCalendarViewPortHeight(viewPortWidth: Int): Int {
            return (viewPortWidth * 6.0f / 7.0f / CELL_WH_RATIO).toInt()
        }

    }

}
