/*
 * Runs the welcome flow: a calendar pager for choosing a past date, a wheel picker whose data
 * changes by step, a floating UFO animation and the privacy-policy consent dialogs. onCreate
 * clears stored note records, installs the wheel with step 0 data, sizes the layout, starts the
 * animation and dialogs, and then loads calendar months on a worker thread before building the
 * ViewPager. Step progression is delegated to WelcomeViewModel.go2NextStep with NextStepHandler,
 * and that path calls back into the internal members here. dataSource and monthViews share
 * indices, and the pager adapter, page listener and month navigation all depend on that.
 * selectedDateStr carries the chosen date across month pages.
 */
package com.valmevik.dym.ui.launch

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.data.obx.entity.CalendarMonthInfo
import com.valmevik.dym.data.obx.table.CalendarDateInfo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTools
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.widget.calendar.CalendarMonthView
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.obx.query.CalendarDateInfoQuery
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.valmevik.dym.databinding.ActivityWelcomeBinding
import com.valmevik.dym.ui.common.dialog.PrivacyPolicyPromiseAgainDialog
import com.valmevik.dym.ui.common.dialog.PrivacyPolicyPromiseDialog
import com.valmevik.dym.uim.launch.WelcomeViewModel
import com.valmevik.dym.utils.app.isScreenSpecialAspect
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.DensityUtils.px2dip
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelView
import java.util.concurrent.atomic.AtomicBoolean
import org.joda.time.DateTime
import org.joda.time.DurationFieldType

class WelcomeActivity : BaseActivity() {

    /**
     * Declared internal, so classes elsewhere in the module can reach the layout.
     */
    internal val binder: ActivityWelcomeBinding by ActivityDataBinding(this, R.layout.activity_welcome)

    private val welcomeViewModel: WelcomeViewModel by viewModels()

    /**
     * Starts as today's date string in onCreate and changes only when a non-future current-month
     * date is clicked. It is pushed into each month view when the view is created and again when
     * its page is selected.
     */
    internal lateinit var selectedDateStr: String

    /**
     * Stays -1 until the wheel reports a selection, and is written only by
     * onWheelItemSelectedEvent.
     */
    private var wheelSelectedIndex = -1
    /**
     * Nullable because removeWheelChooserView clears it. After that,
     * loadWheelViewDataSourceAndStatus does nothing because of its safe call.
     */
    internal var wheelViewObj: WheelView<Any>? = null

    /**
     * Computed once, on first use. It decides both the title margins and where the UFO animation
     * starts.
     */
    private val isSpecialAspect by lazy { isScreenSpecialAspect() }
    private val marginTopWhenSpecialAspect by lazy { DensityUtils.toPxDimensionSize(R.dimen.dp_57) }

    /**
     * Both lists are assigned in delayInitCalendarView and hold one entry per month at matching
     * indices. The pager adapter and onPageChangedListener index them by page position.
     */
    private lateinit var monthViews: List<CalendarMonthView>
    private lateinit var dataSource: List<CalendarMonthInfo>

    /**
     * Kept so onDestroy can cancel the infinite animation.
     */
    private var ufoAnimator: ValueAnimator? = null

    internal val isRecordEndOperation = AtomicBoolean(false)

    companion object {

        // While this delay runs, the content-loading flag is still set, so go2NextStep only shows
        // a wait toast.
        private const val LOADING_DELAYED_TIME = 500L

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            android.R.color.transparent,
            false,
            R.color.purple_700
        )

        // Every creation of this screen first deletes all stored note records.
        UserNoteRecordInfoQuery.singleton().deleteAll()

        selectedDateStr = DateTimeUtils.getTodayDateString()

        // The wheel must exist before step 0 data is loaded, because loading goes through
        // wheelViewObj with a safe call. Step 0 installs both the adapter and the data.
        initWheelChooserView()
        loadWheelViewDataSourceAndStatus(0)

        binder.viewModel = welcomeViewModel

        adjustViewsLayoutLocations(binder)

        // scale the container margins with the screen width
        val imageRealHeight = AppUtils.getScreenWidth(this) / 1.1743422F
        binder.clContainer.layoutParams =
            (binder.clContainer.layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin =
                    (38F * imageRealHeight / 304F).toInt()
                it.leftMargin =
                    (AppUtils.getScreenWidth(this) * 26F / 357F).toInt()
                it.rightMargin =
                    (AppUtils.getScreenWidth(this) * 26F / 357F).toInt()
                it.bottomMargin =
                    (imageRealHeight * 8F / 304F).toInt()
            }

        binder.tvNextStep.setOnScaleEffectClick {
            go2NextStep(false)
        }
        binder.tvDate.text = welcomeViewModel.getCurrentMonthStr()
        binder.tvGoLastMonth.setOnScaleEffectClick {
            showLastMonth()
        }
        binder.tvGoNextMonth.setOnScaleEffectClick {
            showNextMonth()
        }
        binder.tvUnknown.apply {
            // Assigning flags replaces every existing paint flag with underline alone.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // Passes true so the step counts as skipped, while tvNextStep passes false.
            setOnScaleEffectClick {
                go2NextStep(true)
            }
        }

        // The loading flag is cleared after LOADING_DELAYED_TIME, through a delayed post on
        // imgDuck.
        setContentIsLoadingToFalse(binder)

        execUFOFlyingAnimation()

        showPrivacyPolicyPromiseDialog()

        delayInitCalendarView()

        AnalyticsTracker.singleton()
            .trackWelcomeActivityStepDisplay(0)
    }

    private fun adjustViewsLayoutLocations(binder: ActivityWelcomeBinding) {
        // On special aspect screens, the title, subtitle, UFO and duck tip are pushed down by
        // fixed dimensions and the cloud image is left alone. Otherwise the cloud image is redrawn
        // instead.
        if (isSpecialAspect) {
            binder.tvTitle.layoutParams =
                (binder.tvTitle.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.topMargin = marginTopWhenSpecialAspect
                }
            binder.tvSubTitle.layoutParams =
                (binder.tvSubTitle.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_20)
                }
            binder.imgUfo.layoutParams =
                (binder.imgUfo.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.topMargin = marginTopWhenSpecialAspect
                }
            binder.tvDuckInfo.layoutParams =
                (binder.tvDuckInfo.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_50)
                }
        } else {
            clipAndResetCloudImage(binder)
        }
    }

    private fun clipAndResetCloudImage(binder: ActivityWelcomeBinding) {
        // Decoding and redrawing run on a worker thread, and only setImageBitmap is posted back to
        // the UI thread.
        Thread {
            val cloudImage =
                BitmapFactory.decodeResource(resources, R.mipmap.bg_for_welcome_cloud)
            val targetBitmap =
                Bitmap.createBitmap(cloudImage.width, cloudImage.height, Bitmap.Config.ARGB_8888)
            Canvas(targetBitmap).apply {
                save()
                // The source is drawn unscaled into a same-size bitmap, shifted down by 2/9 of its
                // height. With a height of 900, the top 200 rows stay transparent and source rows
                // 700 to 899 fall outside the bitmap.
                translate(0F, cloudImage.height * 2 / 9F)
                drawBitmap(
                    cloudImage, Rect(0, 0, cloudImage.width, cloudImage.height),
                    Rect(0, 0, cloudImage.width, cloudImage.height), Paint().apply {
                        isAntiAlias = true
                    })
                restore()
            }
            runOnUiThread {
                binder.imgCloud.setImageBitmap(targetBitmap)
            }
        }.start()
    }

    private fun createCalendarWeekHeaderView() {
        val dayChars = getString(R.string.app_week_order_names)
        // Each character of the resource string becomes one header label.
        val dayStrings = dayChars.toCharArray()
            .map(Char::toString)
            .toTypedArray()
        for (index in dayStrings.indices) {
            // The labels are rotated left by one, so the header starts at the second character and
            // the first character comes last. Seven characters ABCDEFG give BCDEFGA.
            val itemStr = if (index + 1 < dayStrings.size) {
                dayStrings[index + 1]
            } else {
                dayStrings[0]
            }
            // Width 0 with weight 1 splits the row evenly among the labels.
            binder.llWeekHeader.addView(TextView(this).apply {
                text = itemStr
                setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_13))
                setTextColor(AppUtils.getColorById(this@WelcomeActivity, R.color.purple_850))
                alpha = .5f
                gravity = Gravity.CENTER
            }, LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.MATCH_PARENT)
                .also { it.weight = 1f })
        }
    }

    private fun delayInitCalendarView() {
        Thread {
            val todayDateNums = DateTimeUtils.getTodayDateNums()
            // The first day of the current month at midnight. Adding one month gives the month
            // passed to the query, together with a count of 12.
            val today = DateTime(todayDateNums[0], todayDateNums[1], 1, 0, 0)
            val start = today.withFieldAdded(DurationFieldType.months(), 1)
            dataSource = CalendarDateInfoQuery.singleton()
                .getFullCalendarMonths(start.year, start.monthOfYear, 12)
            // dataSource is written on the worker thread but read only inside this UI-thread
            // block, so the views and adapter are built after the data exists.
            runOnUiThread {
                createCalendarWeekHeaderView()
                monthViews = dataSource.map { item ->
                    createCalendarMonthView(item)
                }.toMutableList()
                binder.vpDateChooser.apply {
                    adapter = getCalendarAdapter()
                    addOnPageChangeListener(onPageChangedListener)
                    // Opens without animation on the second-to-last entry of the returned list.
                    // The listener is already attached, so onPageSelected sets the title for that
                    // page.
                    setCurrentItem(dataSource.size - 2, false)
                }
            }
        }.start()
    }

    private fun createCalendarMonthView(itemData: CalendarMonthInfo): CalendarMonthView {
        return CalendarMonthView(this).apply {
            isShowTodayTag = false
            isDense = false
            setDataSource(itemData.dates?.toMutableList())
            setSelectedDate(selectedDateStr)
            selectedDateBorderColor = AppUtils.getColorById(this@WelcomeActivity, R.color.purple_750)
            selectedDateSolidColor = AppUtils.getColorById(this@WelcomeActivity, R.color.purple_300)
            todayTextColor = AppUtils.getColorById(this@WelcomeActivity, R.color.pink_500)
            currentMonthDateTextColor =
                AppUtils.getColorById(this@WelcomeActivity, R.color.purple_700)
            preMonthNextMonthDateTextColor =
                AppUtils.getColorById(this@WelcomeActivity, R.color.purple_150)
            setBackgroundColor(Color.TRANSPARENT)
            setOnDateCellClickListener(object : CalendarMonthView.OnDateCellClickListener {

                override fun onCurrentMonthDateClick(
                    view: CalendarMonthView,
                    dateInfo: CalendarDateInfo?
                ) {
                    // Clicks that carry no date info are ignored.
                    dateInfo ?: return
                    // Dates later than now are rejected with a toast, so only today and earlier
                    // can be selected.
                    if (dateInfo.dateStr.toDateTime().isAfterNow) {
                        this@WelcomeActivity.showToastMessage(
                            R.string.activity_welcome_time_choice_is_disabled
                        )
                    } else {
                        // The selection is applied to this month view immediately. Other pages
                        // pick it up when they are next selected.
                        selectedDateStr = dateInfo.toString()
                        setSelectedDate(dateInfo.toString())
                    }
                }

                override fun onPreMonthDateClick(
                    view: CalendarMonthView,
                    dateInfo: CalendarDateInfo?
                ) {
                    // A click on a day from the neighbouring month pages the calendar instead of
                    // selecting that day.
                    if (dateInfo != null) {
                        showLastMonth()
                    }
                }

                override fun onNextMonthDateClick(
                    view: CalendarMonthView,
                    dateInfo: CalendarDateInfo?
                ) {
                    if (dateInfo != null) {
                        showNextMonth()
                    }
                }

            })
        }
    }

    internal fun setContentIsLoadingToFalse(binder: ActivityWelcomeBinding) {
        // Posting on imgDuck ties the delayed callback to that view's message queue.
        binder.imgDuck.postDelayed({
            welcomeViewModel.setIsContentLoading(false)
        }, LOADING_DELAYED_TIME)
    }

    private fun execUFOFlyingAnimation() {
        binder.tvSubTitle.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // The listener removes itself first, so the animator is created only once, on the
                // first layout pass.
                binder.tvSubTitle.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val locationsOfTv = IntArray(2)
                binder.tvSubTitle.getLocationOnScreen(locationsOfTv)
                // An unspecified measure gives the UFO its natural height before measuredHeight is
                // read.
                binder.imgUfo.measure(0, 0)
                val animatorStartValue = if (isSpecialAspect) {
                    marginTopWhenSpecialAspect.toFloat()
                } else {
                    DensityUtils.toPxDimension(R.dimen.dp_45)
                }
                // The end is the subtitle's on-screen top minus the UFO height. Example for the
                // minimum gap: start 135, end 150, minimum 36. The gap of 15 is less than 36, so
                // the animation ends at 171.
                val animatorEndValue =
                    locationsOfTv[1] - binder.imgUfo.measuredHeight.toFloat()
                val topMinMargin =
                    DensityUtils.toPxDimensionSize(R.dimen.dp_12).toFloat()
                with(
                    ValueAnimator.ofFloat(
                        animatorStartValue,
                        // 实在是太小了就向下挪一挪
                        if (animatorEndValue - animatorStartValue < topMinMargin) {
                            (animatorStartValue + topMinMargin)
                        } else {
                            animatorEndValue
                        }
                    )
                ) {
                    // Each pass takes 3 s and reverses forever. Every frame rewrites topMargin,
                    // which triggers a new layout.
                    duration = 3000L
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    addUpdateListener {
                        binder.imgUfo.layoutParams =
                            (binder.imgUfo.layoutParams as ConstraintLayout.LayoutParams).also { lp ->
                                lp.topMargin = (it.animatedValue as Float).toInt()
                            }
                    }
                    start()
                    ufoAnimator = this
                }
            }

        })
    }

    private fun showPrivacyPolicyPromiseDialog() {
        // Shown only until consent is recorded. Refusing opens the second dialog, and accepting
        // stores the flag.
        if (!AppGlobalConfig.isAppPrivacyPolicyPromiseDone) {
            PrivacyPolicyPromiseDialog(this).setOnPromiseChooseListener(object :
                PrivacyPolicyPromiseDialog.OnPromiseChooseListener {

                override fun onRefuse(dialog: Dialog) {
                    dialog.dismiss()
                    showPrivacyPolicyPromiseAgainDialog()
                }

                override fun onPromise(dialog: Dialog) {
                    dialog.dismiss()
                    AppGlobalConfig.isAppPrivacyPolicyPromiseDone = true
                    // Analytics is initialised only after the user accepts.
                    AnalyticsTools.initUMengAnalytics(this@WelcomeActivity, false)
                    AnalyticsTracker.singleton().trackUserPrivacyPolicyAgree()
                }

            }).show()
        }
    }

    private fun showPrivacyPolicyPromiseAgainDialog() {
        PrivacyPolicyPromiseAgainDialog(this)
            .setOnPromiseChooseListener(object :
                PrivacyPolicyPromiseAgainDialog.OnPromiseChooseListener {

                override fun onRefuse(dialog: Dialog) {
                    AnalyticsTracker.singleton().trackUserPrivacyPolicyDisagree()
                    dialog.dismiss()
                    // A second refusal finishes the activity and then exits the application.
                    finish()
                    AppUtils.exitApplication()
                }

                override fun onPromise(dialog: Dialog) {
                    dialog.dismiss()
                    // The consent flag is still false here, so the first dialog appears again. The
                    // user cycles until they accept or refuse twice.
                    showPrivacyPolicyPromiseDialog()
                }
            }).show()
    }

    /**
     * Held as a property so that delayInitCalendarView attaches this same instance and onDestroy
     * can clear it.
     */
    private val onPageChangedListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // The title comes from the page's month entry. The current selectedDateStr is
            // re-applied so that a date picked on another page shows here too.
            val data = dataSource[position]
            binder.tvDate.text =
                "${data.year}年${data.month}月"
            monthViews[position].setSelectedDate(selectedDateStr)
        }
    }

    override fun onDestroy() {
        // Cancelling stops the update listener from rewriting imgUfo's layout params after
        // destroy.
        ufoAnimator?.run {
            cancel()
            ufoAnimator = null
        }
        binder.vpDateChooser.clearOnPageChangeListeners()
        super.onDestroy()
    }

    private fun onWheelItemSelectedEvent(position: Int) {
        wheelSelectedIndex = position
        // The index is only stored and logged here. Reading it is left to other code.
        HiLogger.newInstance("------> Welcome").waring("位置： $wheelSelectedIndex, ${wheelViewObj?.currentPosition}")
    }

    internal fun initWheelChooserView() {
        // The style shows five rows with no looping on a transparent background. The size
        // dimensions are converted from px back to dip with px2dip before being assigned.
        wheelViewObj = WheelView<Any>(this).apply {
            setStyle(WheelView.WheelViewStyle().apply {
                selectedTextZoom = 1.0f
                textSize = DensityUtils.toPxDimensionSize(R.dimen.sp_16).px2dip
                selectedTextSize = DensityUtils.toPxDimensionSize(R.dimen.sp_20).px2dip
                textColor = AppUtils.getColorById(this@WelcomeActivity, R.color.text_gray_color)
                selectedTextColor =
                    AppUtils.getColorById(this@WelcomeActivity, R.color.text_primary_color)
                holoBorderColor = Color.TRANSPARENT
                backgroundColor = Color.TRANSPARENT
            })
            setBackgroundColor(Color.TRANSPARENT)
            setLoop(false)
            setWheelSize(5)
            setOnWheelItemSelectedListener { position, _ ->
                onWheelItemSelectedEvent(position)
            }
        }
        // The wheel is inserted as child index 1 of clContainer, at full width and constrained to
        // all four container edges.
        binder.clContainer.addView(
            wheelViewObj,
            1,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.topToTop = R.id.cl_container
                it.startToStart = R.id.cl_container
                it.endToEnd = R.id.cl_container
                it.bottomToBottom = R.id.cl_container
            }
        )
    }

    internal fun removeWheelChooserView() {
        // After removal the field is nulled, so later step loads skip the wheel.
        binder.clContainer.removeView(wheelViewObj)
        wheelViewObj = null
    }

    internal fun loadWheelViewDataSourceAndStatus(step: Int) {
        // The adapter and data are built for every step, even step 2, which uses neither.
        val (adapter, selectedIndex, wheelData) = getWheelAdapter(step)
        wheelViewObj?.apply {
            // Steps 0 and 3 install a new adapter and data, step 2 keeps the current items, and
            // any other step replaces the items through resetDataFromTop. Every step then selects
            // the returned index.
            when (step) {
                0, 3 -> {
                    setWheelAdapter(adapter)
                    setWheelData(wheelData.toList())
                }
                2 ->
                    // do nothing
                    Unit
                else -> {
                    resetDataFromTop(wheelData.toList())
                }
            }
            setSelection(selectedIndex)
        }
    }

    private fun getWheelAdapter(step: Int): Triple<BaseWheelAdapter<Any>, Int, Array<String>> {
        // first is the item array and second is a nullable index, which defaults to 0 in the
        // Triple.
        val result = welcomeViewModel.getPickerDataSource(step)
        return Triple(object : BaseWheelAdapter<Any>() {

            // The item height is 82 scaled by screen density: density 2.75 gives 225.5, truncated
            // to 225 px. A density of 0 or missing resources gives 82.
            private val itemMinHeight: Int by lazy { // 估计值给个默认值
                if (resources?.displayMetrics?.density != 0F) {
                    resources?.displayMetrics?.density?.times(82F)
                } else {
                    82F
                }?.toInt() ?: 82
            }

            override fun bindView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // A passed-in convertView is reused. Only TextView items get their text, height
                // and gravity set.
                val itemView = convertView ?: TextView(this@WelcomeActivity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemMinHeight
                    )
                }
                (itemView as? TextView)?.apply {
                    text = getItem(position).toString()
                    minimumHeight = itemMinHeight
                    minHeight = itemMinHeight
                    gravity = Gravity.CENTER
                }
                return itemView
            }
        }, result.second ?: 0, result.first)
    }

    private fun go2NextStep(isSkipStep: Boolean = true) {
        with(welcomeViewModel) {
            // The tap is refused while loading. Otherwise the view model receives a
            // NextStepHandler built with the skip flag, plus the final-step upload lambda.
            if (getIsContentLoading()) {
                this@WelcomeActivity.showToastMessage(R.string.app_default_wait_loading)
            } else {
                go2NextStep(
                    NextStepHandler(this, this@WelcomeActivity, isSkipStep),
                    {
                        // On the last step the user info is uploaded. Success opens the home and
                        // finishes the activity; failure leaves the user on this screen.
                        showLoadingDialog()
                        uploadUserInfoToServer(
                            NextStepDone(this@WelcomeActivity),
                            NextStepError(this@WelcomeActivity)
                        )
                    }
                )
            }
        }
    }

    /**
     * Switches the duck tip to the small background and the button text to the completed label.
     */
    internal fun changeDuckTipInfo() {
        binder.tvDuckInfo.setBackgroundResource(R.mipmap.bg_for_welcome_title_tip_small)
        binder.tvNextStep.text = getString(R.string.activity_welcome_step_completed)
    }

    private fun showLastMonth() {
        // Going back stops at page 0.
        if (binder.vpDateChooser.currentItem != 0) {
            binder.vpDateChooser.setCurrentItem(binder.vpDateChooser.currentItem - 1, true)
        }
    }

    private fun showNextMonth() {
        // The initialisation check covers taps that arrive before the calendar has loaded. The
        // upper bound stops at the last month.
        if (::dataSource.isInitialized && binder.vpDateChooser.currentItem + 1 < dataSource.size) {
            binder.vpDateChooser.setCurrentItem(binder.vpDateChooser.currentItem + 1, true)
        }
    }

    private fun getCalendarAdapter(): PagerAdapter {
        // Pages are the prebuilt monthViews rather than newly created views. instantiateItem
        // returns the view itself, so isViewFromObject is an identity check, and destroyItem only
        // detaches the view, which stays in the list for reuse.
        return object : PagerAdapter() {
            override fun getCount(): Int {
                return dataSource.size
            }

            override fun isViewFromObject(view: View, any: Any): Boolean {
                return view == any
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                return monthViews[position].also {
                    container.addView(it)
                }
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(monthViews[position])
            }
        }
    }

}
