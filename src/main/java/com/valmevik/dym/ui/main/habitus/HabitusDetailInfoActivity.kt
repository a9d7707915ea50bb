/*
 * Shows one habit's detail screen: its header, its sign-in count and completion rate, and a
 * calendar of sign-in cells that pages sideways by month. The habit comes from intent extras
 * filled by Router.inject. It is pushed into HabitusDetailInfoViewModel's habitusInfo, and
 * LiveData observers draw it and the counters. Loaded months sit in the adapter's dataSource from
 * oldest to newest. Paging past either end asks the view model for the next month out and inserts
 * it at the front or the back. Tapping a cell adds or cancels a sign-in and patches that cell in
 * place.
 */
package com.valmevik.dym.ui.main.habitus

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.widget.refresher.HorizontalRefreshView
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.http.habitus.UserHabitManageItemInfo
import com.valmevik.dym.data.obx.entity.CalendarDateHabitusSignInfo
import com.valmevik.dym.data.obx.entity.month
import com.valmevik.dym.data.obx.entity.year
import com.valmevik.dym.databinding.ActivityHabitusDetailInfoBinding
import com.valmevik.dym.ui.adapter.habitus.HabtusSignCalendarAdapter
import com.valmevik.dym.ui.common.dialog.AlertMessageDialog
import com.valmevik.dym.uim.main.habitus.HabitusDetailInfoViewModel
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import org.joda.time.DateTime
import java.util.concurrent.atomic.AtomicBoolean

class HabitusDetailInfoActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityHabitusDetailInfoBinding::class.java, this)

    private val infoViewModel by viewModels<HabitusDetailInfoViewModel>()

    /**
     * Built lazily; every cell click is passed on to onDateCellClick with the month page index,
     * the cell index and the cell data.
     */
    private val calendarAdapter by lazy {
        with(HabtusSignCalendarAdapter(this)) {
            onCellClick = { itemPosi, dateCellPosi, item -> onDateCellClick(itemPosi, dateCellPosi, item) }
            return@lazy this
        }
    }

    /**
     * getPreMonthSignCalendar and getNextMontSignCalendar set this before they request a month,
     * and the getHabitusSignCalendarInfo callback clears it. Edge pulls or button taps made while
     * a month is loading are dropped rather than sending duplicate requests. A plain refresh with
     * doAddType 0 never sets the flag, but it still clears it when it finishes.
     */
    private val isSignDataLoading = AtomicBoolean(false)

    /**
     * These are the values written to the operate_type result extra; this class only ever sends
     * OPERATE_TYPE_DELETE.
     */
    companion object {
        /** 操作：删除习惯 */
        const val OPERATE_TYPE_DELETE = 1

        /** 操作：习惯变动 */
        const val OPERATE_TYPE_CHANGED = 2
    }

    /**
     * Router.inject fills this from the habitus_info extra. Its id keys every sign-in, calendar
     * and delete request here. It is not replaced when the edit page returns new data.
     */
    @JvmField
    var initHabitusInfo: UserHabitManageItemInfo? = null

    /** 当前习惯在习惯列表中的Index */
    @JvmField
    var itemIndex: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            R.color.transparent,
            true,
            R.color.color_bottom_navigator,
            false
        )
        // Must run before initializeViewModel, which copies initHabitusInfo into the view model,
        // and before initializeView, whose first calendar request uses its id.
        Router.inject(this)
        initializeViewModel(binding)
        initializeView(binding)
    }

    private fun initializeView(binding: ActivityHabitusDetailInfoBinding) {
        val commonPadding = DensityUtils.toPxDimensionSize(R.dimen.dp_20)
        // 初始化ToolBar
        with(binding.toolbar) {
            title = ""
            // 设置头部高度
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The status bar height is added to the toolbar's height and also set as its top
                // padding, so the toolbar draws behind the transparent status bar while its
                // contents sit below it. The extra 20dp is added to both the height and the bottom
                // padding.
                height = AppUtils.getActionBarHeight(this@HabitusDetailInfoActivity) +
                        AppUtils.getStatusBarHeight(this@HabitusDetailInfoActivity) +
                        commonPadding
            }
            // 设置Padding
            setPaddingRelative(
                paddingStart, AppUtils.getStatusBarHeight(this@HabitusDetailInfoActivity),
                paddingEnd, commonPadding
            )
            setSupportActionBar(this)
            setNavigationOnClickListener { goBackToHistory() }
        }
        // 删除按钮
        binding.imgDelete.setOnSingleTapListener { showDeleteAlertDialog() }
        // 编辑按钮
        binding.imgEdit.setOnSingleTapListener { gotoHabitusEditPage() }
        // 前后翻页按钮
        binding.imgNavPre.setOnSingleTapListener(500) { onPreMonthButtonClick() }
        binding.imgNavNext.setOnSingleTapListener(500) { onNextMonthButtonClick() }
        // 覆盖暂停按钮
        binding.incHabitusInfo.imgSwitcher.setOnSingleTapListener { changeHabitusState() }
        // 显示当前月份日历
        binding.tvCalendarMonth.text = with(DateTimeUtils.getTodayNumbers()) {
            "${this.first()}年${this[1]}月"
        }
        // 添加日历头日期星期
        createCalendarWeekHeaderView(binding)

        // 设置容器底部Padding
        with(binding.clHabitusContainer) {
            // The bottom padding scales with screen width; for example, a screen 1080 px wide
            // gives 1080 / 2.6791046 ≈ 403 px.
            val newPaddingBottom =
                (AppUtils.getScreenWidth(this@HabitusDetailInfoActivity) / 2.6791046f).toInt()
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, newPaddingBottom)
        }

        // 配置ViewPage2，实现日历的左右滚动
        binding.vpCalendar.updateLayoutParams<FrameLayout.LayoutParams> {
            // The height is six rows, each one seventh of the screen width minus 14dp on each
            // side. If dp_14 is 42 px on a 1080 px screen, that is (1080 − 84) / 7 × 6 ≈ 853 px.
            height = (((AppUtils.getScreenWidth(this@HabitusDetailInfoActivity) -
                    DensityUtils.toPxDimensionSize(R.dimen.dp_14) * 2) / 7f) * 6f).toInt()
        }

        with(binding.vpCalendar) {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = calendarAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Reads the year and month of the selected page's dataSource entry, so the
                    // label follows both swipes and currentItem changes made in code.
                    binding.tvCalendarMonth.text =
                        with(calendarAdapter.dataSource[position]) { "${this.year}年${this.month}月" }
                }
            })
        }
        // 初始化日历翻页
        binding.srhRefresher.setOnHorizontalRefresh(object : HorizontalRefreshView.OnHorizontalRefresh {
            // Pulling past the right edge loads the month after the last loaded page.
            override fun OnRightRefresh(view: HorizontalRefreshView?) {
                getNextMontSignCalendar()
            }

            // Pulling past the left edge loads the month before the first loaded page.
            override fun OnLeftRefresh(view: HorizontalRefreshView?) {
                getPreMonthSignCalendar()
            }
        })
        // 配置加载刷新控件
        with(binding.refresher) {
            setEnableLoadMore(false)
            // Pull-to-refresh, and the autoRefresh from onActivityResult, reload with doAddType 0.
            // This drops all loaded months and keeps only the one returned.
            setOnRefreshListener { getHabitusSignCalendarInfo() }
        }
        // 初始化日历数据
        getHabitusSignCalendarInfo()

        // 显示内容
        binding.loaderContainer.setLoaderState(LoaderState.Succeed)
    }

    private fun initializeViewModel(binding: ActivityHabitusDetailInfoBinding) {
        infoViewModel.signDayCount.observe(this) {
            binding.tvSignDayCount.text = (it ?: 0).toString()
        }

        infoViewModel.signDayRate.observe(this) {
            binding.tvCompletePercent.text = "${it ?: 0}%"
        }

        // Each new habitusInfo value, from the intent or from the edit result, redraws the icon,
        // title, day count and switch image. isShow 1 picks the open image; any other value picks
        // the off image.
        infoViewModel.habitusInfo.observe(this) {
            // 加载数据
            with(binding.incHabitusInfo) {
                imgHabitus.displayOvalImage(this@HabitusDetailInfoActivity, it.iconInfo?.url)
                tvTitle.text = it.habit
                tvDescription.text = "已坚持${it.count ?: 0}天"
                imgSwitcher.setImageResource(
                    if (it.isShow == 1) R.mipmap.ic_for_habitus_manager_switcher_open
                    else R.mipmap.ic_for_habitus_manager_switcher_off
                )
            }
        }

        // 获取Intent传递的习惯信息
        infoViewModel.habitusInfo.value = initHabitusInfo
    }

    private fun createCalendarWeekHeaderView(binding: ActivityHabitusDetailInfoBinding) {
        // The string is split into single characters, then shifted by one: index i shows the name
        // at i + 1, and the last index wraps to the first. So names "ABCDEFG" give headers in the
        // order B C D E F G A. Zero width with weight 1 makes the labels share the row equally.
        val weekNames = getString(R.string.app_week_order_names).toCharArray()
            .map { it.toString() }.toTypedArray()
        for ((index, name) in weekNames.withIndex()) {
            val displayName = if (index + 1 < weekNames.size) weekNames[index + 1] else weekNames[0]
            binding.llWeekHeader.addView(
                TextView(this).apply {
                    text = "周$displayName"
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_12))
                    setTextColor(AppUtils.getColorById(context, R.color.purple_850))
                    alpha = 0.5f
                    gravity = Gravity.CENTER
                },
                LinearLayoutCompat.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    weight = 1f
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 根据 ActivityResult 刷新界面
        when (requestCode) {
            // 65542 is the request code that gotoHabitusEditPage passes. Only an OK result
            // carrying habitus_info is applied.
            65542 -> {
                if (resultCode == RESULT_OK && data != null) {
                    if (data.hasExtra("habitus_info")) {
                        // 编辑界面收到修改的习惯数据并返回至当前界面
                        infoViewModel.habitusInfo.value = data.getParcelableExtra("habitus_info")
                        // 数据刷新
                        binding.refresher.autoRefresh()
                    }
                }
            }
        }
    }

    /**
     * 日历左翻页按钮点击事件
     */
    private fun onPreMonthButtonClick() {
        // Inside the loaded pages the button only moves the pager. At the first page it fetches an
        // earlier month, the same path as the left-edge pull; onNextMonthButtonClick does the same
        // at the last page.
        if (binding.vpCalendar.currentItem != 0) {
            // 不是第一项
            binding.vpCalendar.currentItem -= 1
        } else {
            getPreMonthSignCalendar()
        }
    }

    /**
     * 日历右翻页按钮点击事件
     */
    private fun onNextMonthButtonClick() {
        if (binding.vpCalendar.currentItem != calendarAdapter.itemCount - 1) {
            // 不是最后一项
            binding.vpCalendar.currentItem += 1
        } else {
            getNextMontSignCalendar()
        }
    }

    /**
     * 日历日期单元格点击事件
     */
    internal fun onDateCellClick(itemPosi: Int, position: Int, info: CalendarDateHabitusSignInfo) {
        // signType 1 marks a regular sign-in and 2 a make-up one. Any other value counts as
        // unsigned and goes to the add branch.
        when (info.signType) {
            1, 2 -> {
                // 本日期已打卡或已补卡，触发取消
                AlertMessageDialog(this).apply {
                    hasTitle = false
                    message = (
                        "确定要取消${
                            if (info.signType == 1) {
                                "打"
                            } else {
                                "补"
                            }
                        }卡吗？"
                    )
                    messageTextColor = AppUtils.getColorById(this@HabitusDetailInfoActivity, R.color.text_primary_color)
                    setMessageTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_16))
                    setNegativeButtonText("按错啦")
                    setPositiveButtonText("确认")
                    // Only which == 1 deletes the sign-in; the dialog is dismissed on every click.
                    setOnDialogClickListener { _, which ->
                        // 删除打卡
                        if (which == 1) {
                            // 刷新日历数与完成率，删除本日打卡数据
                            deleteHabitisSign(info, itemPosi, position)
                        }
                        dismiss()
                    }
                    show()
                }
            }
            else -> {
                // 未打卡与未补卡
                if (info.dateStr.toDateTime().isAfterNow) {
                    // A date whose parsed time is after the current moment is refused before any
                    // request is sent.
                    showToastMessage("未来的日期不能打卡哟！")
                    return
                }
                // 添加打卡或补卡
                addHabitSign(info, itemPosi, position)
            }
        }
    }

    /**
     * 添加打卡 <br>
     * 前提：未打卡与未补卡
     */
    private fun addHabitSign(dateInfo: CalendarDateHabitusSignInfo, rawSignPosi: Int, dateCellPosi: Int) {
        // The tracker gets 0 for an add here; deleteHabitisSign passes 1 for a removal.
        AnalyticsTracker.singleton().trackUserClickHabitusSign(0)
        infoViewModel.addHabitusSign(dateInfo.dateStr, initHabitusInfo?.id) { succeed, msg ->
            if (succeed) {
                // 判断是普通打卡还是补卡
                val signDateTime = dateInfo.dateStr.toDateTime()
                val (year, month, day) = DateTimeUtils.getTodayNumbers()
                val todayDateTime = DateTime(
                    year, month, day, 0, 0,
                    AppConstants.defaultJodaTimeZone
                )
                // The sign type is chosen against today's midnight in
                // AppConstants.defaultJodaTimeZone. A date before it becomes a make-up sign-in (2)
                // and any other date a regular one (1). For example, yesterday's cell yields 2 and
                // a cell for today yields 1.
                val signType = if (signDateTime.isBefore(todayDateTime)) {
                    2
                } else 1
                // The cell object in that month's third component is then overwritten in place and
                // only its page is redrawn, so the calendar updates without reloading the month.
                showToastMessage("${if (signType == 1) "打" else "补"}卡成功")
                (calendarAdapter.dataSource[rawSignPosi].third as MutableList<CalendarDateHabitusSignInfo>)[dateCellPosi] =
                    dateInfo.apply { this.signType = signType }
                // 通知刷新当月打卡日历的数据变动
                calendarAdapter.notifyItemChanged(rawSignPosi)
                // 获取最新的习惯信息
                infoViewModel.getHabitusSignCalendarInfo(initHabitusInfo?.id)
            } else {
                showToastMessage(msg)
            }
        }
    }

    /**
     * 删除打卡
     */
    private fun deleteHabitisSign(dateInfo: CalendarDateHabitusSignInfo, rawSignPosi: Int, dateCellPosi: Int) {
        AnalyticsTracker.singleton().trackUserClickHabitusSign(1)
        // Resetting id and signType to 0 makes the next tap on this cell take the add branch of
        // onDateCellClick instead of asking to cancel again.
        infoViewModel.deleteHabitusSign(dateInfo.id, initHabitusInfo?.id) { succeed, msg ->
            if (succeed) {
                (calendarAdapter.dataSource[rawSignPosi].third as MutableList<CalendarDateHabitusSignInfo>)[dateCellPosi] =
                    dateInfo.apply {
                        // 修改打卡类型
                        this.id = 0L
                        this.signType = 0
                    }
                // 通知刷新当月打卡日历的数据变动
                calendarAdapter.notifyItemChanged(rawSignPosi)
                // 获取最新的习惯信息
                infoViewModel.getHabitusSignCalendarInfo(initHabitusInfo?.id)
            } else {
                showToastMessage(msg)
            }
        }
    }

    /**
     * 跳转编辑页
     */
    private fun gotoHabitusEditPage() {
        // Passes the view model's current habit rather than initHabitusInfo, so a second edit
        // starts from the data the first edit returned.
        navigateForward("/app/habitus/edit", 65542) {
            withParcelable(
                "habitus_info",
                infoViewModel.habitusInfo.value
            )
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * 展示 删除习惯弹窗
     */
    private fun showDeleteAlertDialog() {
        // This event is tracked as soon as the dialog opens; trackUserConfirmDelHabitus fires only
        // after confirming, inside deleteHabitus.
        AnalyticsTracker.singleton().trackUserDeleteHabitus()
        AlertMessageDialog(this).apply {
            hasTitle = false
            message = "确认要删除「${initHabitusInfo?.habit}」?"
            setMessageTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_16))
            setPositiveButtonText("确认")
            setNegativeButtonText("按错啦")
            setOnDialogClickListener { _, which ->
                if (which == 1) {
                    deleteHabitus()
                }
                dismiss()
            }
            show()
        }
    }

    /**
     * 获取上一个月日历打卡数据
     */
    private fun getPreMonthSignCalendar() {
        // Works from the earliest loaded month, wrapping month 1 of year Y to month 12 of Y − 1.
        // setTimeQueryParams must come first because getHabitusSignCalendarInfo passes only the
        // habit id. Nothing happens if no month is loaded yet or a request is already running.
        calendarAdapter.dataSource.firstOrNull()?.let {
            if (!isSignDataLoading.getAndSet(true)) {
                var year = it.year
                var month = it.month
                if (month == 1) {
                    month = 12
                    year -= 1
                } else {
                    month -= 1
                }
                infoViewModel.setTimeQueryParams(year, month)
                getHabitusSignCalendarInfo(-1)
            }
        }
    }

    /**
     * 获取下一个月日历打卡数据
     */
    private fun getNextMontSignCalendar() {
        // Mirrors the previous-month case, working from the latest loaded month: month 12 of Y
        // becomes month 1 of Y + 1.
        calendarAdapter.dataSource.lastOrNull()?.let {
            if (!isSignDataLoading.getAndSet(true)) {
                var year = it.year
                var month = it.month
                if (month == 12) {
                    month = 1
                    year += 1
                } else {
                    month += 1
                }
                infoViewModel.setTimeQueryParams(year, month)
                getHabitusSignCalendarInfo(1)
            }
        }
    }

    /**
     * 获取习惯打卡日历信息
     */
    private fun getHabitusSignCalendarInfo(doAddType: Int = 0, onCompleted: (Boolean) -> Unit = {}) {
        // doAddType == 0 时，重置日历数据
        // doAddType == -1 代表获取前一个月的数据（左翻页）
        // 其他值代表获取后一个月的数据（右翻页）
        infoViewModel.getHabitusSignCalendarInfo(initHabitusInfo?.id) { isSucceeded, msg, signData ->
            binding.refresher.finishRefresh()

            // A returned month that is already loaded replaces its page and is shown. A new month
            // goes in at the front for doAddType -1 and at the end otherwise, which keeps
            // dataSource in month order.
            if (isSucceeded && signData != null) {
                when (doAddType) {
                    -1 -> {
                        // 插入或替换打卡日历返回的月份数据
                        with(calendarAdapter) {
                            val index = getDataIndex(signData.year, signData.month)
                            if (index == -1) {
                                add(signData, 0, true)
                                with(binding.vpCalendar) {
                                    // After an insert at position 0, the jump to the new first
                                    // page is posted 200 ms later. The append case sets
                                    // currentItem at once.
                                    postDelayed({ currentItem = 0 }, 200)
                                }
                            } else {
                                this.replaceItemSource(index, signData)
                                binding.vpCalendar.currentItem = index
                            }
                        }
                    }
                    0 -> {
                        // 添加首个月份数据
                        with(calendarAdapter) {
                            // doAddType 0 replaces the whole list with the single returned month
                            // and redraws every page.
                            clear()
                            add(signData)
                            notifyDataSetChanged()
                        }
                    }
                    else -> {
                        // 追加或替换打卡日历返回的月份数据
                        with(calendarAdapter) {
                            val index = getDataIndex(signData.year, signData.month)
                            if (index == -1) {
                                add(signData, true)
                                with(binding.vpCalendar) {
                                    currentItem = calendarAdapter.dataSource.size - 1
                                }
                            } else {
                                this.replaceItemSource(index, signData)
                                binding.vpCalendar.currentItem = index
                            }
                        }
                    }
                }
                // onCompleted gets true only when data arrived; a failure shows msg and passes
                // false.
                onCompleted(true)
            } else {
                showToastMessage(msg)
                onCompleted(false)
            }
            // The flag is cleared after both success and failure, and flHolder is hidden after the
            // first response of any kind.
            isSignDataLoading.set(false)
            // 隐藏提示信息
            if (binding.flHolder.isVisible) {
                binding.flHolder.isVisible = false
            }
        }
    }

    /**
     * 删除习惯
     */
    private fun deleteHabitus() {
        // 检查ID
        initHabitusInfo?.id?.let { habitusId ->
            // 统计确认删除
            AnalyticsTracker.singleton().trackUserConfirmDelHabitus()
            // 显示加载弹窗并开始删除
            showLoadingDialog("正在删除...")
            // Nothing runs when initHabitusInfo or its id is null. On success the screen finishes
            // with RESULT_OK, operate_type OPERATE_TYPE_DELETE and item_index, which defaults to
            // 0, so the caller can find the list row. On failure the loading dialog closes and the
            // screen stays open.
            infoViewModel.deleteHabitus(habitusId) { isSucceeded, msg ->
                // 隐藏加载弹窗
                dismissLoadingDialog()
                if (isSucceeded) {
                    showToastMessage("删除成功")
                    goBackToHistory(RESULT_OK, Intent().apply {
                        // 将删除判定返回给父页面
                        putExtra(
                            "operate_type",
                            OPERATE_TYPE_DELETE
                        )
                        // 将原习惯数据的Index返回父页面
                        putExtra(
                            "item_index",
                            itemIndex
                        )
                    })
                } else {
                    showToastMessage(msg)
                }
            }
        }
    }

    /**
     * 变更习惯状态（开关）
     */
    private fun changeHabitusState() {
        // The state counts as open only when isShow is exactly 1; a missing habit counts as
        // closed. The suspend event is tracked only when switching from open.
        val isOpenState = infoViewModel.habitusInfo.value?.let {
            if (it.isShow == 1) {
                return@let true
            }
            false
        } ?: false

        if (isOpenState) {
            AnalyticsTracker.singleton().trackUserSuspendHabitus()
        }

        // Only failures are reported to the user here.
        infoViewModel.changeHabitusState { isSucceeded, msg ->
            if (!isSucceeded) {
                showToastMessage(msg)
            }
        }
    }

}
