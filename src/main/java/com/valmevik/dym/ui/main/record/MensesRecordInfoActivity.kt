/*
 * Runs the menses record detail screen: a horizontally paged month calendar, a collapsing week
 * bar, and the note content for the chosen date. LiveData from MensesRecordInfoViewModel feeds the
 * adapters and the week bar. Cell clicks, week bar clicks and the coming yes/no toggles call back
 * into the view model, which then republishes that data. Page changes are gated by
 * isCalendarLoading, so one month change runs at a time and more months are added at either end of
 * the pager. A refresh starts in onCreate, and a result from the add or edit page triggers either
 * a full refresh or a resync of the chosen date's note.
 */
package com.valmevik.dym.ui.main.record

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.core.obx.table.CalendarDateType
import com.valmevik.dym.core.plugin.analystics.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.adapter.record.MensesBloodVolumeAdapter
import com.valmevik.dym.data.adapter.record.MensesStatusAdapter
import com.valmevik.dym.data.adapter.record.RecordCalendarAdapter
import com.valmevik.dym.data.event.OnBackToMainActivityEvent
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.databinding.ActivityMensesRecordInfoBinding
import com.valmevik.dym.ui.common.widget.calendar.MensesMonthCalendarView
import com.valmevik.dym.uim.main.record.MensesRecordInfoViewModel
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * 月经记录详情页
 */
class MensesRecordInfoActivity : BaseActivity() {

    /**
     * The layout's viewModel variable is set to infoViewModel in onCreate, so layout expressions
     * can read it.
     */
    private val binder by ActivityDataBinding<ActivityMensesRecordInfoBinding>(
        this, R.layout.activity_menses_record_info
    )
    private val infoViewModel by viewModels<MensesRecordInfoViewModel>()

    /** 判断日历是否在加载时不允许操作 */
    internal val isCalendarLoading = AtomicBoolean(false)

    /** 视图展示高度 */
    private val vpCalendarHeight: Int by lazy {
        // Derived from the screen width, so calendar pages scale with the device width.
        MensesMonthCalendarView.computeCalendarViewPortHeight(AppUtils.getScreenWidth(this))
    }

    /** 日历WeekBar高度 */
    private val weekBarHeight: Int by lazy {
        // One sixth of the calendar height; for example, 600 px gives 100 px. Both the collapsed
        // toolbar and the week bar are sized to it in onCreate.
        vpCalendarHeight / 6
    }

    /** 月历数据适配器 */
    internal val calendarAdapter: RecordCalendarAdapter by lazy {
        // Every cell click is routed to onMonthCalendarDateCellClick.
        RecordCalendarAdapter(this) { info -> onMonthCalendarDateCellClick(info) }
    }

    /**
     * Mood grid adapter; its data comes from userMensesStatusSource1.
     */
    private val emotionAdapter: MensesStatusAdapter by lazy {
        MensesStatusAdapter(this, size = DensityUtils.toPxDimensionSize(R.dimen.dp_42))
    }
    /**
     * Separate adapter of the same 42dp size for the status grid, fed from
     * userMensesStatusSource2, so each grid keeps its own data.
     */
    private val emotionAdapter2: MensesStatusAdapter by lazy {
        MensesStatusAdapter(this, size = DensityUtils.toPxDimensionSize(R.dimen.dp_42))
    }
    /**
     * Receives a list of booleans, one per blood volume mark.
     */
    private val bloodVolumeAdapter: MensesBloodVolumeAdapter by lazy {
        MensesBloodVolumeAdapter(this)
    }

    /** 页面选项更改监听 */
    private val onCalendarPageChanged = object : ViewPager2.OnPageChangeCallback() {
        /** 上一次选中的页面位置，用于判断滑动方向 */
        private var positionRecord = 0

        // Both the tracking and the month loading hang off the selected page.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Moving from page 3 to 4 gives 1 and tracks 2; moving from 4 to 3 gives -1 and tracks
            // 3. A difference of zero also tracks 3.
            val direction = position - positionRecord
            positionRecord = position
            AnalyticsTracker.instance().trackCalendarSlideStatus(if (direction > 0) 2 else 3)
            // getAndSet lets only the first selection through while a change is pending; later
            // selections are still tracked but skip loading. The flag is cleared by the
            // onCompleted callback, which onCalendarMonthChanged runs in its finally block.
            if (!isCalendarLoading.getAndSet(true)) {
                infoViewModel.setTitleByCurrentChooseMonth(position)
                // The month change runs 100 ms later, posted on the pager, after this callback has
                // returned.
                binder.vpCalendar.postDelayed({
                    onCalendarMonthChanged(position) { isCalendarLoading.set(false) }
                }, 100)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置沉浸式体验
        setSystemBarStyleWithResources(
            context = this,
            topBarColorResId = android.R.color.transparent,
            topBarLightMode = false,
            bottomBarColorResId = R.color.purple_700
        )

        // 设置没有录入数据时的默认心情图标
        val emptyDrawable = AppUtils.getDrawableById(this, R.mipmap.ic_for_menses_record_info_empty_mood)
        // Set before the observers and the refresh below, so the view model has the fallback icon
        // when a date has no mood.
        infoViewModel.setEmptyMoodDrawable(emptyDrawable)

        // 订阅当前选中日期变化
        infoViewModel.curChooseDate.observe(this) { chooseDate ->
            if (chooseDate.isNullOrEmpty()) return@observe
            // Null or empty dates are ignored; otherwise the week bar is given the new selection
            // and reloaded.
            binder.mwbv.setSelectedDate(chooseDate)
            binder.mwbv.setDataSource(infoViewModel.weekDaysRecords)
        }
        // 订阅选中日期下笔记是否有数据
        infoViewModel.selectedDateHasNote.observe(this) { hasNote ->
            binder.incEmptyContent.root.isGone = hasNote
            // Driven by the same flag, so exactly one of the empty view and the content view is
            // shown.
            binder.incContent.root.isVisible = hasNote
        }
        // 订阅月经信息日历数据源变化
        infoViewModel.calendarMonthDataSource.observe(this) { dataSource ->
            calendarAdapter.resetDataSource(dataSource)
        }
        // 详情日期上的心情列表
        infoViewModel.userMensesStatusSource1.observe(this) { statusList ->
            emotionAdapter.resetDataSource(statusList)
        }
        // 详情日期上的状态列表
        infoViewModel.userMensesStatusSource2.observe(this) { statusList ->
            emotionAdapter2.resetDataSource(statusList)
        }
        // 详情日期上的经血量数据变化
        infoViewModel.userMensesBloodVolumeDataSource.observe(this) { bloodVolumeUsedResIdList ->
            bloodVolumeAdapter.resetDataSource(bloodVolumeUsedResIdList)
            // Counts the true entries; for example, [true, true, false, false] gives 2, which
            // picks the blood volume label.
            val bloodVolume = bloodVolumeUsedResIdList.count { it }
            binder.incContent.tvBloodVolume.text = MensesRecordChoiceInfo.getBloodVolumeText(bloodVolume)
        }

        // 绑定页面数据视图模型
        binder.viewModel = infoViewModel

        /**
         * 返回
         */
        binder.imgBack.setOnSingleTapListener {
            SoundEffectsTool.instance().playBackSoundEffect()
            goBackToHistory()
        }

        /**
         * 回到今日
         */
        binder.imgBackToToday.setOnSingleTapListener {
            // The view model gets the current page; its callback then marks today as selected in
            // the month adapter.
            infoViewModel.onBackToToday(currentPosition = binder.vpCalendar.currentItem) {
                calendarAdapter.setSelectedDateStr(DateTimeUtils.getTodayDateString())
            }
        }

        /**
         * WeekBar高度
         */
        binder.toolbar.updateLayoutParams<CollapsingToolbarLayout.LayoutParams> { height = weekBarHeight }
        binder.mwbv.updateLayoutParams<Toolbar.LayoutParams> { height = weekBarHeight }
        binder.mwbv.setOnDateClick { weekDateInfo -> onWeekBarDateClick(weekDateInfo) }
        // Fades the collapsing content as the bar collapses. An offset of -150 with a range of 300
        // gives alpha 0.5; a full collapse gives 0, clamped to 0.5, so the alpha never drops below
        // half.
        binder.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binder.clCollapsingContent.alpha =
                (1.0f - abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange).coerceAtLeast(0.5f)
            // The toolbar shows only when the bar is fully collapsed; the early return skips
            // setting a visibility that already matches.
            val deltaBool = appBarLayout.totalScrollRange == abs(verticalOffset)
            if (deltaBool == (binder.toolbar.visibility == View.VISIBLE)) return@OnOffsetChangedListener

            binder.toolbar.visibility = if (deltaBool) View.VISIBLE else View.INVISIBLE
        })

        /**
         * 月历
         */
        binder.vpCalendar.apply {
            // Reflection reads ViewPager2's private RecyclerView field so that change animations
            // can be turned off on it; if the value is not a RecyclerView, nothing is changed.
            ViewPager2::class.java.getDeclaredField("mRecyclerView").run {
                isAccessible = true
                (get(this@apply) as? RecyclerView)?.setNotSupportsChangeAnimations()
            }
            // The cast needs the pager's parent to be a ConstraintLayout.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
                .apply { height = vpCalendarHeight }
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = calendarAdapter
            registerOnPageChangeCallback(onCalendarPageChanged)
            // Starts on the second-to-last month; for example, with 5 months it starts on page 3.
            // onRefreshEvent uses the same page as its "today" position.
            setCurrentItem((binder.viewModel?.calendarMonthCount ?: 0) - 2, false)
        }

        /**
         * 月经日期介绍
         */
        binder.incDateIntro.tvKnowledgeInfo
            .setOnScaleEffectClick { showMensesDateKnowledgeInfo() }

        /**
         * 笔记内容
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            // View.OnScrollChangeListener exists only from API 23. Tracks 1 when scrolling down
            // and 0 otherwise.
            binder.nsvContainer.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                AnalyticsTracker.instance()
                    .trackUserSlideMensesNoteRecord(if (scrollY - oldScrollY > 0) 1 else 0)
            })
        // Both buttons share the same toggle; the view model decides whether the tag is added or
        // removed.
        binder.cbMensesComingYes.setOnSingleTapListener { addOrRemoveMensesVisitTag() }
        binder.cbMensesComingNo.setOnSingleTapListener { addOrRemoveMensesVisitTag() }
        // The empty state button opens the add page (isNew = true).
        binder.incEmptyContent.btnDoSth.setOnSingleTapListener { gotoEditNoteRecord(true) }
        binder.incContent.apply {
            gvEmotion.adapter = emotionAdapter
            gvEmotion2.adapter = emotionAdapter2
            gvBloodVolume.apply {
                columnWidth = DensityUtils.toPxDimensionOffset(R.dimen.dp_14)
                updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                    // Room for four 14dp columns with 8dp gaps; at density 2 this is 4 * (28 + 16)
                    // = 176 px.
                    width =
                        4 * (DensityUtils.toPxDimensionOffset(R.dimen.dp_14) + DensityUtils.toPxDimensionOffset(R.dimen.dp_8))
                }
                adapter = bloodVolumeAdapter
            }
            imgChangeContent.setOnSingleTapListener { gotoEditNoteRecord() }
        }

        /**
         * 加载并刷新
         */
        binder.refresher.apply {
            // autoRefresh below calls this listener, so the first data load happens through
            // onRefreshEvent.
            setOnRefreshListener { onRefreshEvent() }
            setEnableLoadMore(false)
            autoRefresh()
        }

        /** 设置视图对于屏幕动画效果 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The entry animation runs only from API 26. The view is visible while it plays and
            // gone afterwards; on older versions it is hidden at once.
            binder.pccv.apply {
                startAnimation(
                    onAnimationPrepare = { binder.pccv.visibility = View.VISIBLE },
                    onAnimationCompleted = { binder.pccv.visibility = View.GONE }
                )
            }
        } else {
            binder.pccv.visibility = View.GONE
        }
    }

    /**
     * 月历页面切换事件，用于定向更新数据源中的某页数据
     * @param position Int
     * @param onCompleted Function0<Unit>
     */
    internal fun onCalendarMonthChanged(position: Int, onCompleted: () -> Unit) {
        // Out-of-range positions return early, but onCompleted still runs in finally.
        try {
            if (position < 0 || position >= infoViewModel.calendarMonthCount) return
            // Position 0 prepends the previous month and targets page 1. The last page appends the
            // next month and keeps its position. Any other page yields false to 0.
            val (needBackScroll, currentItem) = when (position) {
                0 -> infoViewModel.addLastMonthCalendarDates {
                    showToastMessage(this@MensesRecordInfoActivity, R.string.app_default_data_no_more)
                } to 1
                calendarAdapter.itemCount - 1 -> infoViewModel.addNextMonthCalendarDates {
                    showToastMessage(this@MensesRecordInfoActivity, R.string.app_default_data_no_more)
                } to position
                else -> false to 0
            }

            if (needBackScroll) binder.vpCalendar.setCurrentItem(currentItem)
            // Only middle pages reach this redraw of the single page; edge pages that added
            // nothing are left as they are.
            if (!needBackScroll && currentItem == 0) calendarAdapter.notifyItemChanged(position)
        } catch (e: Exception) {
            // Failures are logged, and the finally block below always releases the loading flag
            // through onCompleted.
            HiLogger.instance().printStackTrace(e)
        } finally {
            onCompleted()
        }
    }

    /**
     * 月历Adapter中日历Item点击事件监听
     * @param info CalendarDateRecordInfo
     */
    internal fun onMonthCalendarDateCellClick(info: CalendarDateRecordInfo) {
        // Shared with the week bar handler, except that this one also moves the pager.
        AnalyticsTracker.instance().trackUserClickCalendarDate()
        // Only shows a notice; the selection still goes ahead below.
        if (infoViewModel.isChooseDateOfFutureDate())
            showToastMessage(this, R.string.activity_menses_record_info_message_cannot_edit_future)

        calendarAdapter.setSelectedDateStr(info.dateStr)
        infoViewModel.setChooseDate(info.dateStr).setDisplayCurrentDateMensesInfo()

        // Before and Future cells belong to the neighbouring months, so the pager moves one page;
        // Current cells are tracked by date.
        when (info.dateType) {
            CalendarDateType.Before -> gotoLastMonth()
            CalendarDateType.Future -> gotoNextMonth()
            CalendarDateType.Current -> AnalyticsTracker.instance().trackUserClickDate(info.dateStr)
            else -> Unit
        }
    }

    /**
     * WeekBar中日期的点击
     * @param weekDateInfo CalendarDateRecordInfo
     */
    private fun onWeekBarDateClick(weekDateInfo: CalendarDateRecordInfo) {
        // Same selection steps as a calendar cell click, but the pager stays on its page.
        if (infoViewModel.isChooseDateOfFutureDate())
            showToastMessage(this, R.string.activity_menses_record_info_message_cannot_edit_future)

        calendarAdapter.setSelectedDateStr(weekDateInfo.dateStr)
        infoViewModel.setChooseDate(weekDateInfo.dateStr).setDisplayCurrentDateMensesInfo()
    }

    /**
     * 月经信息详情刷新回调
     * @return Job
     */
    private fun onRefreshEvent(): Job = infoViewModel.onRefreshCalendar { success, msg ->
        // 回到今日
        binder.vpCalendar.setCurrentItem(infoViewModel.calendarMonthCount - 2, false)
        // 刷新加载完毕
        binder.refresher.finishRefresh()
        // Runs in the refresh callback after the pager is reset and the refresh animation ends. A
        // failure also shows the view model's message.
        binder.loaderContainer.setLoaderState(if (success) LoaderState.Succeed else LoaderState.Failed)
        binder.mwbv.setDataSource(infoViewModel.weekDaysRecords)
        // 刷新失败时显示失败Toast
        if (!success) showToastMessage(this, msg)
    }

    override fun goBackToHistory(resultCode: Int?, data: Intent?, enterAnimId: Int, exitAnimId: Int) {
        // From API 26 the exit animation plays first, then the base class navigates back with
        // no_transition, replacing the animations passed in. The main page event below is posted
        // straight away, not after the animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置视图对于屏幕动画效果
            binder.pccv.apply {
                // 退出动画
                startAnimation(
                    isExit = true,
                    onAnimationPrepare = { binder.pccv.visibility = View.VISIBLE }
                ) {
                    super.goBackToHistory(
                        resultCode,
                        data,
                        R.anim.no_transition,
                        R.anim.no_transition
                    )
                }
            }
        } else {
            super.goBackToHistory(resultCode, data, enterAnimId, exitAnimId)
        }

        // 指定更新主页面消息
        EventBus.getDefault().post(OnBackToMainActivityEvent())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two request codes used by gotoEditNoteRecord (1048581 for add, 1048582 for
        // edit) are handled, and only with RESULT_OK.
        if (requestCode !in intArrayOf(
                1048582,
                1048581
            )
        ) return
        if (resultCode != Activity.RESULT_OK) return
        // When is_visit is true the whole calendar reloads, since the coming tag changed;
        // otherwise only the chosen date's note is resynced.
        if (data?.hasExtra("is_visit") == true && data.getBooleanExtra("is_visit", false)) {
            binder.refresher.autoRefresh()
        } else {
            infoViewModel.syncRefreshSelectedDateNoteRecord()
        }
    }

    override fun onDestroy() {
        // Unregistered before super so that no page change reaches this activity after it is
        // destroyed.
        binder.vpCalendar.unregisterOnPageChangeCallback(onCalendarPageChanged)
        super.onDestroy()
    }

    /**
     * 回看上月
     */
    private fun gotoLastMonth() {
        AnalyticsTracker.instance().trackCalendarSwitchStatus(2)
        // For example, page 0 gives -1, so a notice shows instead of a scroll. A smooth scroll
        // goes through onPageSelected, which can prepend more months.
        binder.vpCalendar.currentItem.let { nowItem ->
            val addItem = nowItem - 1
            if (addItem >= 0) {
                binder.vpCalendar.setCurrentItem(addItem, true)
            } else {
                showToastMessage(this, R.string.app_default_data_no_more)
            }
        }
    }

    /**
     * 前进看下月
     */
    private fun gotoNextMonth() {
        AnalyticsTracker.instance().trackCalendarSwitchStatus(3)
        // Mirrors gotoLastMonth; the last valid page is calendarMonthCount - 1.
        binder.vpCalendar.currentItem.let { nowItem ->
            val addItem = nowItem + 1
            if (addItem < infoViewModel.calendarMonthCount) {
                binder.vpCalendar.setCurrentItem(addItem, true)
            } else {
                showToastMessage(this, R.string.app_default_data_no_more)
            }
        }
    }

    /**
     * 记录月经
     */
    private fun addOrRemoveMensesVisitTag() {
        // Future dates cannot be tagged, so the request is never sent for them.
        if (infoViewModel.isChooseDateOfFutureDate()) {
            showToastMessage(this, R.string.activity_menses_record_info_message_cannot_edit_future)
            return
        }
        infoViewModel.addOrRemoveMensesVisitTag { success, msg, isVisit ->
            if (success) {
                // Tracks 1 only when isVisit is true; false or null tracks 0. The pager then jumps
                // to page 1, and the week bar reloads.
                AnalyticsTracker.instance()
                    .trackUserSwitchMensesStatus(if (isVisit == true) 1 else 0)
                // 重绘日历月视图
                binder.vpCalendar.setCurrentItem(1, false)
                // 重绘WeekBar
                binder.mwbv.setDataSource(infoViewModel.weekDaysRecords)
            } else {
                showToastMessage(this, msg)
            }
        }
    }

    /**
     * 月经知识介绍
     */
    private fun showMensesDateKnowledgeInfo() {
        AnalyticsTracker.instance().trackUserClickMensesDateKnowledge()
        // Opens the date knowledge page with a fade-in and no exit animation.
        navigateForward(this, "/app/record/date_intro") {
            withTransition(R.anim.fade_in, 0)
        }
    }

    /**
     * 跳转编辑笔记记录详情页
     */
    private fun gotoEditNoteRecord(isNew: Boolean = false) {
        if (infoViewModel.isChooseDateOfFutureDate()) {
            showToastMessage(
                this,
                R.string.activity_menses_record_info_message_cannot_edit_future
            )
            return
        }
        AnalyticsTracker.instance().trackUserCalendarRecord()
        // isNew picks both the route and the request code; onActivityResult accepts only these two
        // codes. record_id is always 0 and record_date is the chosen date.
        navigateForward(
            this,
            if (isNew) "/app/record/add" else "/app/record/edit",
            if (isNew) 1048581 else 1048582
        ) {
            withLong("record_id", 0L)
            withString("record_date", infoViewModel.curChooseDateValue)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }
}
