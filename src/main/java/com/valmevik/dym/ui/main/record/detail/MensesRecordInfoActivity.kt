/*
 * Runs a menses calendar screen: a paged month calendar inside a collapsing app bar that shrinks
 * to a one-week date bar, with three record fragments under switchable tabs. All calendar data
 * comes from MensesRecordInfoViewModel: the month adapter reads its calendarMonthDataSource, and
 * the week bar is handed getWeekDaysRecords() again after each change. Date taps in either the
 * month grid or the week bar go through setChooseDate, and view-model writes report back through
 * callbacks, after which the activity re-pushes data to both calendar views. Month paging is
 * guarded by isCalendarLoading and extends the month list when the first or last page is reached.
 * A cloud curtain view is laid over the window on create and is closed before the page leaves.
 */
package com.valmevik.dym.ui.main.record.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.anno.AttachFloatView
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.core.worker.AppWidgetSyncStateWorker
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.event.OnUpdateAppWidgetsEvent
import com.valmevik.dym.data.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.data.obx.table.CalendarDateType
import com.valmevik.dym.databinding.ActivityMensesRecordInfoBinding
import com.valmevik.dym.databinding.ViewMensesRecordTabItemBinding
import com.valmevik.dym.ui.adapter.record.RecordCalendarAdapter
import com.valmevik.dym.ui.common.dialog.MensesCalendarTimePickerDialog
import com.valmevik.dym.ui.common.dialog.MiniMensesAlertDialog
import com.valmevik.dym.ui.common.widget.calendar.MensesMonthCalendarView
import com.valmevik.dym.ui.common.widget.project.PageCloudCurtainView
import com.valmevik.dym.uim.main.record.MensesRecordInfoViewModel
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.sound.SoundEffectType
import com.valmevik.dym.utils.view.getAppWidgetCount
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.valmevik.dym.utils.view.setOnSingleTapWithSoundEffect
import com.valmevik.dym.utils.view.showDeleteMiniMensesAlertDialog
import com.valmevik.dym.utils.view.showDuckAutoSignAlertDialog
import com.valmevik.dym.utils.view.showMensesSignInAlertDialog
import com.telvilia.framework.adapter.FragmentPagerAdapter
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 经期信息记录
 */
@AttachFloatView
class MensesRecordInfoActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    /**
     * Calendar viewport height comes from the screen width, so the pager keeps the same
     * proportions on every device width.
     */
    private val vpCalendarHeight by lazy { MensesMonthCalendarView.computeCalendarViewPortHeight(AppUtils.getScreenWidth(this)) }

    /**
     * Integer sixth of the calendar viewport, e.g. 900 px gives 150 px; it is used for both the
     * collapsed toolbar and the week bar so the two line up when the app bar is fully collapsed.
     */
    private val weekBarHeight by lazy { vpCalendarHeight / 6 }

    /**
     * Created once in initializePageCloudCurtainView and read by goBackToHistory, which closes it
     * before leaving the page.
     */
    private var pageCloudCurtainView: PageCloudCurtainView? = null

    private val binding: ActivityMensesRecordInfoBinding by ActivityDataBinding<ActivityMensesRecordInfoBinding>(this, R.layout.activity_menses_record_info)

    private val infoViewModel by viewModels<MensesRecordInfoViewModel>()

    /**
     * Set while a delayed month change is pending so that page selections arriving in between skip
     * the title update and the edge-loading step; onCalendarMonthChanged's completion callback
     * clears it.
     */
    private val isCalendarLoading = AtomicBoolean(false)

    /**
     * Reads the view model's month list directly, so every change to that list must be followed by
     * a notify call on this adapter.
     */
    private val calendarAdapter by lazy {
        RecordCalendarAdapter(
            this,
            infoViewModel.calendarMonthDataSource
        ) { onMonthCalendarDateCellClick(it) }
    }

    /**
     * Order must match the fragment list given to the pager and the position-based icons in
     * setIsSelected.
     */
    private val tabTitles: MutableList<String> by lazy {
        mutableListOf(
            getString(R.string.activity_menses_record_info_tab_menses),
            getString(R.string.activity_menses_record_info_tab_mood),
            getString(R.string.activity_menses_record_info_tab_habitus)
        )
    }


    private val onCalendarPageChanged = object : ViewPager2.OnPageChangeCallback() {

        // Index of the last selected page, used only to tell the swipe direction.
        private var positionRecord: Int = 0

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Moving forward (differ above 0) reports 2 to the tracker; moving back or staying
            // reports 3, e.g. from page 4 to 3 gives differ -1 and reports 3.
            val differ = position - positionRecord
            positionRecord = position
            AnalyticsTracker.singleton().trackCalendarSlideStatus(if (differ > 0) 2 else 3)
            // getAndSet returns the old value, so only the first selection while idle goes on;
            // analytics above still fire for every selection.
            if (isCalendarLoading.getAndSet(true)) return
            infoViewModel.setTitleByCurrentChooseMonth(position)
            // The month change runs 100 ms later, and its completion lambda clears the loading
            // flag even when the change fails or returns early.
            binding.vpCalendar.postDelayed({ onCalendarMonthChanged(position) { isCalendarLoading.set(false) } }, 100)
        }

    }

    /**
     * Order matters: the idle callback and the views are set up before the curtain view is added
     * on top of the decor view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(R.color.transparent, false, R.color.color_bottom_navigator)
        setOnLongTimeNoneOperateOnScreen { onRefreshEvent() }
        initializeView(binding)
        initializePageCloudCurtainView()
    }

    private fun initializeView(binding: ActivityMensesRecordInfoBinding) {

        // 选中日期变化时，同步周视图的选中日期和数据
        infoViewModel.curChooseDate.observe(this, { binding.mwbv.selectedDate = it!!.toString("yyyy-MM-dd"); binding.mwbv.setDataSource(infoViewModel.getWeekDaysRecords()) })
        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = infoViewModel

        // Collapsed toolbar height equals one week row so the week bar fits it exactly.
        binding.toolbar.layoutParams = (binding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
            height = weekBarHeight
        }

        // The offset i is zero when expanded and minus totalScrollRange when fully collapsed.
        binding.appbarLayout.addOnOffsetChangedListener { appbarLayout, i ->
            binding.clCollapsingContent.alpha = (1 - Math.abs(i) / appbarLayout.totalScrollRange.toFloat()).run { if (this < 0.5f) 0.5f else this }
            // The two sides compare booleans: if "fully collapsed" already equals "toolbar
            // visible", the state has not flipped and nothing else needs updating.
            if (appbarLayout.totalScrollRange == Math.abs(i) == (binding.toolbar.visibility == View.VISIBLE)) return@addOnOffsetChangedListener
            binding.toolbar.visibility = if (appbarLayout.totalScrollRange == Math.abs(i)) View.VISIBLE else View.INVISIBLE
            // When collapsed, the title month comes from the first day in the week bar; otherwise
            // it comes from the month page currently shown in the pager; an empty result falls
            // back to the app name.
            val chooseMonth = if (appbarLayout.totalScrollRange == Math.abs(i)) binding.mwbv.getDataSource().firstOrNull()?.dateStr?.toDateTime()?.toString("yyyy年M月")
            else calendarAdapter.dataSource?.run { if (isNullOrEmpty()) "" else this[binding.vpCalendar.currentItem].run { "${this.year}年${this.month}月" } }
            infoViewModel.curChooseMonth.value = if (chooseMonth.isNullOrEmpty()) getString(R.string.app_name) else chooseMonth
        }

        binding.tvYearMonth.setOnSingleTapListener { onChooseCalendarYearMonth() }

        // TitleBar
        binding.titleBar.run {
            // The status bar is transparent, so the title bar pads its top by the status bar
            // height and grows by the same amount plus the action bar height.
            setPaddingRelative(paddingStart, AppUtils.getStatusBarHeight(this@MensesRecordInfoActivity), paddingEnd, paddingBottom)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = AppUtils.getStatusBarHeight(this@MensesRecordInfoActivity) + AppUtils.getActionBarHeight(this@MensesRecordInfoActivity)
            }
        }
        binding.imgBack.setOnSingleTapWithSoundEffect(SoundEffectType.CLOSE_PAGE) { goBackToHistory() }
        binding.imgBackToToday.setOnSingleTapListener { onBackToTodayClick() }

        binding.mwbv.run {
            layoutParams = (layoutParams as Toolbar.LayoutParams).apply { height = weekBarHeight }
            dateClickEffectBackgroundColor = AppUtils.getColorById(context, R.color.yellow_350)
            dateOfLastNextMonthTextColor = AppUtils.getColorById(context, R.color.purple_150)
            dateDefaultTextColor = AppUtils.getColorById(context, R.color.text_primary_color)
            dateSelectedTextColor = AppUtils.getColorById(context, R.color.white)
            dateSelectedCircleBorderColor = AppUtils.getColorById(context, R.color.pink_600)
            dateSelectedCircleColor = AppUtils.getColorById(context, R.color.pink_500)
            dateTextSize = DensityUtils.getPxDimensionById(context, R.dimen.sp_13)
            onDateClick = { info -> onWeekBarDateClick(info) }
        }

        // 通过反射取 ViewPager2 内部的 mRecyclerView，关闭条目变化动画
        binding.vpCalendar.javaClass.getDeclaredField("mRecyclerView").run {
            // The field is private inside ViewPager2, so it must be made accessible before it can
            // be read; the safe cast skips the call if the value is not a RecyclerView.
            this.isAccessible = true
            this.get(binding.vpCalendar)
        }.run { this as? RecyclerView }?.setNotSupportsChangeAnimations()
        binding.vpCalendar.layoutParams = (binding.vpCalendar.layoutParams as ConstraintLayout.LayoutParams).apply { height = vpCalendarHeight }
        binding.vpCalendar.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.vpCalendar.adapter = calendarAdapter
        binding.vpCalendar.registerOnPageChangeCallback(onCalendarPageChanged)
        // Starts on the second-to-last month, e.g. a count of 5 opens page 3; landing on the last
        // index would make onCalendarMonthChanged treat the page as the edge and append another
        // month.
        binding.vpCalendar.setCurrentItem((binding.viewModel?.calendarMonthCount ?: 0) - 2, false)

        binding.incDateIntro.tvKnowledgeInfo.setOnScaleEffectClick { showMensesDateKnowledgeInfo() }

        binding.tbHeader.addOnTabSelectedListener(this@MensesRecordInfoActivity)
        // Fragment order is basic record, mood, habitus, matching tabTitles index by index.
        binding.vpContainer.adapter = FragmentPagerAdapter(
            supportFragmentManager,
            mutableListOf<BaseFragment>(
                MensesBasicRecordInfoFragment.newInstance(),
                MensesMoodInfoFragment.newInstance(),
                MensesHabitusInfoFragment.newInstance()
            ),
            tabTitles
        )
        // Syncs pager swipes back to the tabs; onTabSelected does the reverse, so the tabs and the
        // pager follow each other in both directions.
        binding.vpContainer.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tbHeader.getTabAt(position)?.select()
                AnalyticsTracker.singleton().trackSwitchMensesCalendarTab(position)
            }
        })

        // Clears any existing tabs so the strip holds only the custom tab views built below.
        binding.tbHeader.removeAllTabs()
        for (index in tabTitles.indices) {
            binding.tbHeader.newTab().run {
                customView = ViewMensesRecordTabItemBinding.inflate(layoutInflater).apply { tvContent.text = tabTitles[index] }.root
                // Only the first tab is drawn as selected at build time, matching the pager's
                // start page 0.
                setIsSelected(this, index == 0)
                binding.tbHeader.addTab(this)
                // 指定 margin
                (binding.tbHeader.getChildAt(0) as ViewGroup).getChildAt(index).run {
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, DensityUtils.toPxDimensionSize(R.dimen.dp_5), 0)
                    // The margin is changed on existing layout params, so a new layout pass is
                    // needed for it to take effect.
                    requestLayout()
                }
            }
        }

        binding.vpContainer.setCurrentItem(0, false)

        // Pull-to-refresh reloads the calendar, load-more is off, and autoRefresh starts the first
        // load as soon as the views are ready.
        binding.refresher.run {
            setOnRefreshListener { onRefreshEvent() }
            setEnableLoadMore(false)
            autoRefresh()
        }
    }

    /**
     * Restyles a tab's custom view in place; tabs without a custom view are left as they are. The
     * icon depends on position (0, 1, anything else) and shows only when selected, while the
     * selected state also gets a taller 42 dp background instead of 32 dp.
     */
    private fun setIsSelected(tab: TabLayout.Tab, isChecked: Boolean) {
        val tabItemBinding = ViewMensesRecordTabItemBinding.bind(tab.customView ?: return)
        tabItemBinding.imgIcon.setImageResource(when (tab.position) {
            0 -> R.mipmap.ic_for_bg_menses_info_tab_rabbit
            1 -> R.mipmap.ic_for_bg_menses_info_tab_duck
            else -> R.mipmap.ic_for_bg_menses_info_tab_girl
        })
        tabItemBinding.imgIcon.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        tabItemBinding.imgTabBg.setImageResource(if (isChecked) R.mipmap.bg_for_menses_info_tab_selected else R.mipmap.bg_for_menses_info_tab_unselect)
        tabItemBinding.tvContent.setTextColor(AppUtils.getColorById(this@MensesRecordInfoActivity, if (isChecked) R.color.text_primary_color else R.color.purple_150))
        tabItemBinding.imgTabBg.layoutParams = (tabItemBinding.imgTabBg.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = DensityUtils.toPxDimensionSize(if (isChecked) R.dimen.dp_42 else R.dimen.dp_32)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.run { setIsSelected(this, true) }
        // A null tab returns here after the restyle step, so the pager and analytics are skipped.
        binding.vpContainer.setCurrentItem(tab?.position ?: return, true)
        AnalyticsTracker.singleton().trackClickMensesCalendarTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.run { setIsSelected(this, false) }
    }

    /**
     * Reselecting repeats the selected styling and scrolls the pager back to that tab's page.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.run { setIsSelected(this, true) }
        binding.vpContainer.setCurrentItem(tab?.position ?: return, true)
    }

    override val touchScreenSpyEnabled: Boolean = true

    /**
     * Opens the year-month picker for the month page on screen. It does nothing when the pager
     * index is outside the adapter's list, and it shows a toast when that month lacks a year or
     * month.
     */
    private fun onChooseCalendarYearMonth() {
        if (!(binding.vpCalendar.currentItem in 0 until calendarAdapter.dataSource.size)) return
        val yearAndMonthInfo = calendarAdapter.dataSource[binding.vpCalendar.currentItem]
        val year = yearAndMonthInfo.year
        val month = yearAndMonthInfo.month
        if (year == null || month == null) {
            showToastMessage("抱歉，查询信息无效")
            return
        }
        val tag = MensesCalendarTimePickerDialog.TAG
        // Any exception while replacing or showing the dialog is logged and the picker simply does
        // not open.
        try {
            // 先移除已存在的同名弹窗
            (supportFragmentManager.findFragmentByTag(tag) as? MensesCalendarTimePickerDialog)?.let { oldDialog ->
                val transaction = supportFragmentManager.beginTransaction()
                // commitNow can throw once state is saved; the fallback still removes the old
                // dialog, ignoring state loss.
                try {
                    transaction.remove(oldDialog)
                    transaction.commitNow()
                } catch (e: Exception) {
                    transaction.commitNowAllowingStateLoss()
                    HiLogger.singleton().printStackTrace(e)
                }
            }
            // A picked year and month starts the refresh animation only, then reloads the calendar
            // around that month through onRefreshEvent.
            MensesCalendarTimePickerDialog.newInstance(year, month).apply {
                this.onTimeSelected = { y: Int, m: Int ->
                    binding.refresher.autoRefreshAnimationOnly()
                    onRefreshEvent(y, m)
                }
            }.show(supportFragmentManager, tag)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * Synchronized so two delayed month changes cannot extend the month list at the same time.
     */
    @Synchronized
    private fun onCalendarMonthChanged(position: Int, onCompleted: () -> Unit) {
        try {
            // Positions outside the month count end here, but the finally block still calls
            // onCompleted.
            if (position !in 0 until infoViewModel.calendarMonthCount) return
            var needGotoPosition = position
            val dataSourceSize = calendarAdapter.itemCount
            var isAddSuccess = false
            // Page 0 prepends the previous month and the last page appends the next month; middle
            // pages change nothing. If there is no more data, the lambda shows a toast instead.
            when (position) {
                0 -> {
                    isAddSuccess = infoViewModel.addLastMonthCalendarDates {
                        showToastMessage(R.string.app_default_data_no_more)
                    }
                    // After a prepend the old page 0 sits at index 1, so the pager moves there to
                    // keep the same month on screen.
                    needGotoPosition = 1
                }
                dataSourceSize - 1 -> {
                    isAddSuccess = infoViewModel.addNextMonthCalendarDates {
                        showToastMessage(R.string.app_default_data_no_more)
                    }
                    needGotoPosition = position
                }
            }
            if (isAddSuccess) {
                // Example: with 5 pages, reaching index 4 appends one, notifyItemInserted(5) and
                // the pager stays at 4; reaching index 0 prepends, notifyItemRangeInserted(0, 1)
                // and the pager jumps to 1.
                when (needGotoPosition) {
                    1 -> calendarAdapter.notifyItemRangeInserted(0, 1)
                    position -> calendarAdapter.notifyItemInserted(dataSourceSize)
                    else -> calendarAdapter.notifyItemChanged(position)
                }
                binding.vpCalendar.setCurrentItem(needGotoPosition, false)
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        } finally {
            // Always runs, on success, early return or exception, so isCalendarLoading never stays
            // stuck at true.
            onCompleted.invoke()
        }
    }

    /**
     * Handles a tap on a cell in the month grid: it selects the date in the view model and the
     * adapter, warns for future dates, and pages to the neighbouring month for cells typed Before
     * or Future.
     */
    private fun onMonthCalendarDateCellClick(item: CalendarDateRecordInfo) {
        AnalyticsTracker.singleton().trackUserClickCalendarDate()
        // setChooseDate returns an object that syncCurrentDateMensesInfo is then called on, so the
        // date's menses info is loaded for the new date.
        infoViewModel.setChooseDate(item.dateStr).syncCurrentDateMensesInfo()
        calendarAdapter.selectedDateStr = item.dateStr
        if (infoViewModel.isChooseDateOfFutureDate) {
            showToastMessage(R.string.activity_menses_record_info_message_cannot_edit_future)
        }
        when (item.dateType) {
            CalendarDateType.Before -> gotoLastMonth()
            CalendarDateType.Future -> gotoNextMonth()
            CalendarDateType.Current -> AnalyticsTracker.singleton().trackUserClickDate(item.dateStr)
            else -> Unit
        }
        // The back-to-today button appears only when the chosen date string differs from today's
        // date string.
        binding.imgBackToToday.visibility = if (infoViewModel.curChooseDateValue != DateTimeUtils.getTodayDateString()) View.VISIBLE else View.GONE
    }

    /**
     * Same flow as a month-cell tap, started from the week bar, except that the back-to-today
     * button is left unchanged.
     */
    private fun onWeekBarDateClick(info: CalendarDateRecordInfo) {
        calendarAdapter.selectedDateStr = info.dateStr
        infoViewModel.setChooseDate(info.dateStr).syncCurrentDateMensesInfo()
        if (infoViewModel.isChooseDateOfFutureDate) {
            showToastMessage(R.string.activity_menses_record_info_message_cannot_edit_future)
        }
        when (info.dateType) {
            CalendarDateType.Before -> gotoLastMonth()
            CalendarDateType.Future -> gotoNextMonth()
            CalendarDateType.Current -> AnalyticsTracker.singleton().trackUserClickDate(info.dateStr)
            else -> Unit
        }
    }

    /**
     * The view model resets around the current page, then the adapter is fully rebound. 200 ms
     * later the pager selects the first page whose year and month match today in the app's Joda
     * time zone, and today is marked as selected.
     */
    private fun onBackToTodayClick() {
        fun refreshUserInterface() {
            val today = DateTime.now(AppConstants.defaultJodaTimeZone)
            val position = calendarAdapter.dataSource.indexOfFirst { it.year == today.year && it.month == today.monthOfYear }
            calendarAdapter.selectedDateStr = DateTimeUtils.getTodayDateString()
            binding.vpCalendar.setCurrentItem(position)
        }
        infoViewModel.onBackToToday(binding.vpCalendar.currentItem) {
            calendarAdapter.notifyDataSetChanged()
            binding.vpCalendar.postDelayed({ refreshUserInterface() }, 200)
            binding.imgBackToToday.visibility = View.GONE
        }
    }

    /**
     * Null year and month let the view model pick its default range; the picker passes explicit
     * values. The callback moves to the second-to-last month, ends the refresh, sets the loader
     * state, reloads both calendar views and shows a toast with the message only on failure.
     */
    fun onRefreshEvent(year: Int? = null, month: Int? = null) {
        infoViewModel.onRefreshCalendar(year, month) { isSuccess, msg, _ ->
            val newPosition = infoViewModel.calendarMonthCount - 2
            binding.vpCalendar.setCurrentItem(newPosition, false)
            binding.refresher.finishRefresh()
            binding.loaderContainer.setLoaderState(if (isSuccess) LoaderState.Succeed else LoaderState.Failed)
            binding.mwbv.setDataSource(infoViewModel.getWeekDaysRecords())
            calendarAdapter.notifyDataSetChanged()
            if (!isSuccess) showToastMessage(msg)
        }
    }


    /**
     * With a curtain view, leaving waits for closeCloud: a true result leaves without transition
     * animations, and false uses the slide animations. Without a curtain, the given animations are
     * used.
     */
    override fun goBackToHistory(resultCode: Int?, data: Intent?, enterAnimId: Int, exitAnimId: Int) {
        val curtainView = pageCloudCurtainView
        if (curtainView != null) {
            curtainView.closeCloud { if (it) super.goBackToHistory(resultCode, data, R.anim.no_transition, R.anim.no_transition) else super.goBackToHistory(resultCode, data, R.anim.slide_in_left, R.anim.slide_out_right) }
        } else {
            super.goBackToHistory(resultCode, data, enterAnimId, exitAnimId)
        }
    }

    override fun onDestroy() {
        // Unregistered here because the callback refers to this activity's binding and view model.
        binding.vpCalendar.unregisterOnPageChangeCallback(onCalendarPageChanged)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Same request code that gotoEditNoteRecord passes when opening the note page, so
        // returning from it reloads the calendar whatever the result code.
        if (requestCode == 0x100006) {
            binding.refresher.autoRefresh()
        }
    }

    /**
     * Adds the curtain once as a full-size child of the decor view so it covers the whole window,
     * then plays its opening animation.
     */
    private fun initializePageCloudCurtainView() {
        if (pageCloudCurtainView == null) {
            pageCloudCurtainView = PageCloudCurtainView(this)
            if (pageCloudCurtainView?.parent == null) {
                pageCloudCurtainView?.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                decorView.addView(pageCloudCurtainView)
            }
        }
        pageCloudCurtainView?.openCloud { }
    }

    /**
     * 返回上个月
     */
    private fun gotoLastMonth() {
        // Moves back one page with animation; the page callback then does the edge loading if the
        // new page is index 0. At index 0 it shows a no-more-data toast.
        AnalyticsTracker.singleton().trackCalendarSwitchStatus(2)
        val gotoPosition = binding.vpCalendar.currentItem - 1
        if (gotoPosition >= 0) {
            binding.vpCalendar.setCurrentItem(gotoPosition, true)
        } else {
            showToastMessage(R.string.app_default_data_no_more)
        }
    }

    /**
     * 进入下个月
     */
    private fun gotoNextMonth() {
        // Moves forward one page, bounded by the view model's month count rather than by the
        // adapter size.
        AnalyticsTracker.singleton().trackCalendarSwitchStatus(3)
        val gotoPosition = binding.vpCalendar.currentItem + 1
        if (gotoPosition < infoViewModel.calendarMonthCount) {
            binding.vpCalendar.setCurrentItem(gotoPosition, true)
        } else {
            showToastMessage(R.string.app_default_data_no_more)
        }
    }

    /**
     * 添加期望时间
     */
    fun signInWithExpectDate(isMensesDay: Boolean) {
        // 未来日期不可编辑
        if (infoViewModel.isChooseDateOfFutureDate) {
            // Future dates can never be signed in.
            showToastMessage(R.string.activity_menses_record_info_message_cannot_edit_future)
            return
        }
        // A menses day with a non-empty popup type asks first whether to record a regular or a
        // mini menses entry; otherwise it signs in directly.
        if (isMensesDay && !infoViewModel.dateMiniMensesPopupType.isNullOrEmpty()) {
            AnalyticsTracker.singleton().trackShowMiniMensesRecordAlertDialog(1)
            val tag = MiniMensesAlertDialog.TAG
            try {
                // 先移除已存在的同名弹窗
                (supportFragmentManager.findFragmentByTag(tag) as? MiniMensesAlertDialog)?.let { oldDialog ->
                    val transaction = supportFragmentManager.beginTransaction()
                    try {
                        transaction.remove(oldDialog)
                        transaction.commitNow()
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
                // The dialog gets the warning style only when the popup type is exactly "warning";
                // choice 0 signs the expected date and any other choice records a mini menses
                // entry.
                MiniMensesAlertDialog.newInstance(infoViewModel.dateMiniMensesPopupType == "warning").apply {
                    setOnDialogClickListener(object : MiniMensesAlertDialog.OnMiniMensesAlertClickListener {
                        override fun onRecordClick(which: Int) {
                            if (which == 0) executeSignWithExpectDate(isMensesDay) else executeSignMiniMenses()
                        }
                    })
                }.show(supportFragmentManager, tag)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
            return
        }
        executeSignWithExpectDate(isMensesDay)
    }

    /**
     * 按期望日期登记经期状态
     */
    private fun executeSignWithExpectDate(isMensesDay: Boolean) {
        // On success, home-screen widgets get an update event only when any exist, a null isOn is
        // tracked as off, the pager jumps to page 1 without animation, both calendar views reload
        // and the widget sync worker starts.
        infoViewModel.signInWithExpectDate(isMensesDay) { isSuccess, msg, isOn ->
            if (isSuccess) {
                if (getAppWidgetCount() > 0) EventBus.getDefault().post(OnUpdateAppWidgetsEvent())
                AnalyticsTracker.singleton().trackUserSwitchMensesStatus(if (isOn == true) 1 else 0)
                binding.vpCalendar.setCurrentItem(1, false)
                binding.mwbv.setDataSource(infoViewModel.getWeekDaysRecords())
                calendarAdapter.notifyDataSetChanged()
                AppWidgetSyncStateWorker.start(this)
            } else {
                showToastMessage(msg)
            }
        }
    }

    /**
     * 快速新增一条迷你月经记录
     */
    private fun executeSignMiniMenses() {
        // Only the month page on screen is rebound, since the view model gets that page index for
        // the change.
        infoViewModel.signInMiniMensesWithExpectDate(binding.vpCalendar.currentItem) { isSuccess, msg ->
            if (isSuccess) {
                calendarAdapter.notifyItemChanged(binding.vpCalendar.currentItem)
                binding.mwbv.setDataSource(infoViewModel.getWeekDaysRecords())
            } else {
                showToastMessage(msg)
            }
        }
    }

    /**
     * Deletion runs only after the user confirms in the delete dialog; on success the page on
     * screen and the week bar are reloaded.
     */
    fun deleteMiniMensesRecord() {
        fun executeDeleteMiniMenses() {
            AnalyticsTracker.singleton().trackDeleteMiniMensesRecord()
            infoViewModel.deleteMiniMensesRecordWithExpectDate(binding.vpCalendar.currentItem) { isSuccess, msg ->
                if (isSuccess) {
                    calendarAdapter.notifyItemChanged(binding.vpCalendar.currentItem)
                    binding.mwbv.setDataSource(infoViewModel.getWeekDaysRecords())
                } else {
                    showToastMessage(msg)
                }
            }
        }
        showDeleteMiniMensesAlertDialog { executeDeleteMiniMenses() }
    }

    /**
     * 显示经期 登记弹窗
     */
    private fun showMensesSignInAlertDialogIfNecessary() {
        // When the sign-in alert is enabled, the auto-sign offer follows after it is dismissed;
        // otherwise the offer check runs at once.
        if (AppGlobalConfig.isAlertMensesSignIn) {
            showMensesSignInAlertDialog {
                showAutoSignAlertDialog()
            }
        } else {
            showAutoSignAlertDialog()
        }
    }

    /**
     * 查看日期知识普及
     */
    private fun showMensesDateKnowledgeInfo() {
        AnalyticsTracker.singleton().trackUserClickMensesDateKnowledge()
        // Opens the date knowledge page with a fade-in and no exit animation.
        navigateForward("/app/record/date_intro") {
            withTransition(R.anim.fade_in, 0)
        }
    }

    fun gotoEditNoteRecord() {
        if (infoViewModel.isChooseDateOfFutureDate) {
            showToastMessage(R.string.activity_menses_record_info_message_cannot_edit_future)
            return
        }
        AnalyticsTracker.singleton().trackUserCalendarRecord()
        // The request code is what onActivityResult matches to reload the calendar when the note
        // page closes.
        navigateForward("/app/record/note", 0x100006) {
            withString("record_date", infoViewModel.curChooseDateValue)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }


    /// AutoSign 鸭鸭助手自动登记 相关设置

    private fun updateAutoSignIn(isAutoSignEnabled: Boolean) {
        // The user setting is stored only when the server-side update succeeds, but the shown flag
        // and analytics are recorded either way.
        infoViewModel.setIsDuckAssistantAutoSignIn(isAutoSignEnabled) { isSuccess, msg ->
            if (!isSuccess) showToastMessage(msg) else UserGlobalConfig.isAutoSignIn = isAutoSignEnabled
            AppGlobalConfig.isShownQuickSignInMensesCalendarPage = true
            AnalyticsTracker.singleton().trackDuckAutoSignEnable(isAutoSignEnabled)
        }
    }

    private fun showAutoSignAlertDialog() {
        // Offered only on the call where the stored entry count is exactly 2, the offer was never
        // shown and auto sign-in is off; accepting flips the current off value to on.
        if (AppGlobalConfig.enterMensesCalendarPageCount == 2L && !AppGlobalConfig.isShownQuickSignInMensesCalendarPage && !UserGlobalConfig.isAutoSignIn) {
            showDuckAutoSignAlertDialog(2) { if (it) updateAutoSignIn(!UserGlobalConfig.isAutoSignIn) }
        }
        // Incremented on every call, so once past 2 the offer condition can never match again.
        AppGlobalConfig.enterMensesCalendarPageCount += 1
    }


}
