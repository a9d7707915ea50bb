/*
 * Shows a pager of fifteen day pages, oldest first and ending today, where each page lists one
 * day's habit records. The arrow buttons and swipes move between pages, and the toolbar title
 * follows the selected page. Each nested fragment loads its day's records through its own view
 * model and toggles a record's check-in when an item is tapped. A full-window curtain view is
 * opened after setup and, when the global flag is on, closed before the activity leaves. While
 * visiting another user (relation type not None), the manage and create buttons are hidden and
 * item taps only show a toast.
 */
package com.valmevik.dym.ui.main.habitus

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.http.habitus.MyHabitusRecordItemInfo
import com.valmevik.dym.databinding.ActivityHabitusBinding
import com.valmevik.dym.databinding.FragmentHabitusBinding
import com.valmevik.dym.ui.adapter.habitus.HabitusIndexAdapter
import com.valmevik.dym.ui.common.widget.project.PageCloudCurtainView
import com.valmevik.dym.uim.main.habitus.HabitusViewModel
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.communicateWithAdapter
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.view.showHabitusAddActionMenu
import com.telvilia.framework.adapter.FragmentPagerAdapter
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.applyGridLayoutManager
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import kotlin.jvm.JvmStatic
import org.joda.time.DateTime

/**
 * FileName: HabitusActivity
 * Description: 习惯
 */
class HabitusActivity : BaseActivity() {

    /**
     * 创建视图绑定
     */
    private val binding by ActivityViewBinding(ActivityHabitusBinding::class.java, this)

    /**
     * Null until initializePageCloudCurtainView creates it; goBackToHistory reaches it only
     * through a safe call.
     */
    private var pageCloudCurtainView: PageCloudCurtainView? = null

    /**
     * 页面数据源
     */
    private val pageFragments: MutableList<HabitusFragment> by lazy {
        // Built once, on first access, by createPageFragments; the adapter, the arrow bounds and
        // the title logic all index into this same list.
        createPageFragments()
    }

    /**
     * 页面标识
     */
    private var pageIndex = 0

    /**
     * 页面初始化
     *
     * @param savedInstanceState 状态数据包
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            R.color.transparent,
            true,
            R.color.color_bottom_navigator,
            false
        )
        // Runs after super.onCreate and the bar styling, so the pager, listeners and curtain all
        // exist before the first resume.
        initializeView(binding)
    }

    /**
     * 初始化视图
     */
    private fun initializeView(viewBinding: ActivityHabitusBinding) {
        // 当前是否为访问关系
        if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
            // 管理按钮
            viewBinding.imgManage.visibility = View.GONE
            // 添加按钮
            viewBinding.imgCreate.visibility = View.GONE
        }

        // 设置工具栏
        val toolbarTopOffset = DensityUtils.toPxDimensionSize(R.dimen.dp_20)
        viewBinding.toolbar.apply {
            // 去除原有标题
            title = ""

            // 设置高度
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The height covers the action bar, the status bar and the extra offset; for
                // example, 56dp + 24dp + 20dp gives a 100dp toolbar. The padding below then pushes
                // the content under the status bar and adds the offset at the bottom.
                height = AppUtils.getActionBarHeight(this@HabitusActivity) +
                        AppUtils.getStatusBarHeight(this@HabitusActivity) +
                        toolbarTopOffset
            }.also { params ->
                layoutParams = params
            }

            // 设置状态栏偏移的顶部内边距
            val statusBarHeight = AppUtils.getStatusBarHeight(this@HabitusActivity)
            setPaddingRelative(
                paddingStart,
                statusBarHeight,
                paddingEnd,
                toolbarTopOffset
            )

            // The title is cleared before the toolbar becomes the support action bar, so no
            // default title is shown.
            setSupportActionBar(this)
        }

        // 返回监听
        viewBinding.toolbar.setNavigationOnClickListener { goBackToHistory() }

        // 管理习惯监听
        viewBinding.imgManage.setOnSingleTapListener {
            // 跳转管理习惯页面
            navigateForward("/app/habitus/manager")
        }

        // 创建习惯监听
        viewBinding.imgCreate.setOnSingleTapListener {
            // Opens the add menu anchored to this button; the menu choice picks the page type.
            showHabitusAddMenu()
        }

        // 向前浏览监听
        viewBinding.imgNavPre.setOnSingleTapListener {
            // Moves one page toward older days, or shows a toast on the first page.
            onNavigatePreDay()
        }

        // 向后浏览监听
        viewBinding.imgNavNext.setOnSingleTapListener {
            // Moves one page toward today, or shows a toast on the last page.
            onNavigateNextDay()
        }

        // 页面容器
        viewBinding.vpContainer.apply {
            // 设置适配器
            adapter = FragmentPagerAdapter(supportFragmentManager, pageFragments)

            // 设置默认项
            setCurrentItem(pageFragments.size - 1, false)

            // 监听页面变化
            addOnPageChangeListener(onPageChangeCallback)

            // 初始化页码
            pageIndex = currentItem
        }

        // 初始化分页云幕视图
        initializePageCloudCurtainView()
    }

    /**
     * Creates the curtain at most once, as a full-size child of the window's decor view so it
     * covers the toolbar too, then opens it on every call.
     */
    private fun initializePageCloudCurtainView() {
        if (pageCloudCurtainView == null) {
            pageCloudCurtainView = PageCloudCurtainView(this@HabitusActivity).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                decorView.addView(this)
            }
        }
        pageCloudCurtainView?.openCloud()
    }

    override fun goBackToHistory(resultCode: Int?, data: Intent?, enterAnimId: Int, exitAnimId: Int) {
        // With the transition off, this is the plain back behaviour with the caller's animations.
        if (!AppGlobalConfig.isPageCloudTransitionEnabled) {
            super.goBackToHistory(resultCode, data, enterAnimId, exitAnimId)
        } else {
            // The back step waits for the curtain's close callback. When it reports true, the
            // no-transition animations are used so a window animation does not play over the
            // curtain. Otherwise the caller's animations are kept.
            pageCloudCurtainView?.closeCloud {
                if (it) {
                    super.goBackToHistory(
                        resultCode,
                        data,
                        R.anim.no_transition,
                        R.anim.no_transition
                    )
                } else {
                    super.goBackToHistory(
                        resultCode,
                        data,
                        enterAnimId,
                        exitAnimId
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including returns from the add and manage pages.
        AnalyticsTracker.singleton().trackUserBackHabitusHomePage()
    }

    /**
     * 向前浏览
     */
    private fun onNavigatePreDay() {
        // Index 0 is the oldest page, fourteen days before today.
        if (binding.vpContainer.currentItem == 0) {
            showToastMessage(context = this, message = "已经到尽头啦~")
        } else {
            binding.vpContainer.apply {
                // The default smooth scroll still fires onPageSelected, which updates the title
                // and pageIndex.
                setCurrentItem(currentItem - 1)
            }
        }
    }

    /**
     * 向后浏览
     */
    private fun onNavigateNextDay() {
        // The last index is today's page.
        if (binding.vpContainer.currentItem == pageFragments.size - 1) {
            showToastMessage(context = this, message = "已经到底啦~")
        } else {
            binding.vpContainer.apply {
                setCurrentItem(currentItem + 1)
            }
        }
    }

    /**
     * 显示习惯添加菜单
     */
    private fun showHabitusAddMenu() {
        AnalyticsTracker.singleton().trackUserAddHabitusIcon()
        showHabitusAddActionMenu(binding.imgCreate) {
            // Menu choice 0 maps to page type 0, and any other choice maps to 1.
            gotoHabitusAddPage(if (it == 0) 0 else 1)
        }
    }

    /**
     * 前进到习惯添加页面
     *
     * @param pageType 页面类型
     */
    private fun gotoHabitusAddPage(pageType: Int = 0) {
        // Passes the page type as the "page_type" extra and slides the new page in from the right.
        navigateForward("/app/habitus/add") {
            withInt("page_type", pageType)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * 创建历史页面
     */
    private fun createPageFragments(): MutableList<HabitusFragment> {
        val fragments  = mutableListOf<HabitusFragment>()
        val todayNumbers = DateTimeUtils.getTodayNumbers()
        // Starts at today's midnight in the app's Joda time zone, so each step back lands on a
        // whole calendar day.
        var currentDateTime = DateTime(todayNumbers[0], todayNumbers[1], todayNumbers[2], 0, 0, AppConstants.defaultJodaTimeZone)
        repeat(15) {
            val dateStr = currentDateTime.toString("yyyy-MM-dd")
            // Inserting at index 0 while stepping back keeps the list in date order. After 15
            // steps, index 14 is today, index 13 is yesterday and index 0 is today minus 14 days.
            fragments.add(0, HabitusFragment.newInstance(dateStr))
            currentDateTime = currentDateTime.plusDays(-1)
        }
        return fragments
    }

    /**
     * 页面切换回调
     */
    private val onPageChangeCallback = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Compares against the previous pageIndex before overwriting it: a move to a higher
            // index (newer day) tracks 0, and any other move tracks 1. For example, going from 14
            // to 13 tracks 1.
            AnalyticsTracker.singleton().trackUserSwipeHabitusCalendar(if (position > pageIndex) 0 else 1)
            pageIndex = position
            // The last two indices get fixed labels for today and yesterday; every other page
            // shows its fragment's month-day string, such as "03-07".
            binding.tvTitle.text = when (position) {
                pageFragments.size - 1 -> "今天"
                pageFragments.size - 2 -> "昨天"
                else -> pageFragments[position].dateStr
            }
        }
    }

    /**
     * One day's page. It reads its date from the "date_str" argument, loads that day's records
     * into a grid, and sends check-in changes through the view model.
     */
    class HabitusFragment : BaseFragment() {

        private val binding: FragmentHabitusBinding by FragmentViewBinding(FragmentHabitusBinding::class.java, this)

        /**
         * Scoped to this fragment, so each day page keeps its own view model and data source.
         */
        private val habitusViewModel: HabitusViewModel by viewModels()

        /**
         * The adapter hands each tapped item and a result callback to onHabitusItemClick; the
         * callback receives the updated copy.
         */
        private val habitusAdapter: HabitusIndexAdapter by lazy {
            HabitusIndexAdapter(requireActivity(), habitusViewModel.habitusDataSource).apply {
                onItemClick = { _, _, itemData, result ->
                    onHabitusItemClick(itemData, result)
                }
            }
        }

        private val mDateStr: String by lazy {
            // Expects a "yyyy-MM-dd" string and falls back to today's date string when the
            // argument is missing.
            requireArguments().getString("date_str") ?: DateTimeUtils.getTodayDateString()
        }

        val dateStr: String
            get() = mDateStr.toDateTime().toString("MM-dd")

        companion object {

            @JvmStatic
            fun newInstance(dateStr: String) = HabitusFragment().apply {
                // Stored in the arguments bundle so the date survives when the fragment is
                // recreated.
                arguments = bundleOf("date_str" to dateStr)
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // 监听习惯数据源
            habitusViewModel.habitusDataSource.communicateWithAdapter(habitusAdapter)

            // 创建按钮
            binding.lcEmpty.btnCreate.setOnSingleTapListener {
                // The empty-state button opens the add page with no page type or transition.
                navigateForward("/app/habitus/add")
            }

            // 习惯列表
            binding.rvHabitus.apply {
                // 底部内边距适配
                setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    (AppUtils.getScreenWidth(requireContext()) / 2.6791046f).toInt()
                )
                // 设置布局管理器与适配器
                applyGridLayoutManager(3)
                // The bottom padding set above is the screen width divided by 2.6791046; a
                // 1080px-wide screen gives 403px. The grid has three columns.
                adapter = habitusAdapter

                // 防止闪烁
                setNotSupportsChangeAnimations()
            }

            // 刷新组件
            binding.refresher.apply {
                // Only pull-to-refresh is enabled; there is no paging.
                setEnableLoadMore(false)
                setOnRefreshListener {
                    // Each refresh reloads the records for this page's own date.
                    getMyHabitusRecords()
                }
            }

            return binding.root
        }

        override fun initLoad() {
            super.initLoad()
            // The first load triggers the refresh listener programmatically, which calls
            // getMyHabitusRecords.
            binding.refresher.autoRefresh()
        }

        override fun onResume() {
            // After the first load, every resume reloads the list, for example after returning
            // from the add page. Before that, initLoad handles loading.
            if (firstLoaded) {
                binding.refresher.autoRefresh()
            }
            super.onResume()
        }

        fun onHabitusItemClick(itemData: MyHabitusRecordItemInfo,
                               result: (MyHabitusRecordItemInfo) -> Unit) {
            // While visiting, items can be viewed but not toggled.
            if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
                showToastMessage(context = this@HabitusFragment, message = "拜访中只能查看，不能操作哦~")
                return
            }
            // A checked-in item (isSign 1) is unchecked and its count drops by one, with a null
            // count giving -1. Otherwise it is checked in and the count rises by one, with null
            // becoming 1. The result runs only when the request succeeds, while the analytics
            // event is sent right away.
            if (itemData.isSign == 1) {
                // Deletion identifies the check-in by the record's calendar id together with the
                // habit id.
                deleteHabitusSign(itemData.userHabitusCalendarId, itemData.id) {
                    result(itemData.copy(isSign = 0, count = (itemData.count ?: 0) - 1))
                }
                AnalyticsTracker.singleton().trackUserClickHabitusSign(false)
            } else {
                addHabitusSign(itemData.id) {
                    result(itemData.copy(isSign = 1, count = itemData.count?.plus(1) ?: 1))
                }
                AnalyticsTracker.singleton().trackUserClickHabitusSign(true)
            }
        }

        /**
         * 获取我的习惯记录
         */
        private fun getMyHabitusRecords() = habitusViewModel.getMyHabitusRecords(mDateStr.toDateTime()) { successful, message ->
            binding.refresher.finishRefresh()
            binding.loaderContainer.setLoaderState(
                if (successful) {
                    // A successful load with a null or empty source shows the empty state; a
                    // failure shows the message as a toast and the failed state.
                    if (habitusViewModel.habitusDataSource.isNullOrEmpty()) LoaderState.Empty
                    else LoaderState.Succeed
                } else {
                    showToastMessage(context = this, message = message)
                    LoaderState.Failed
                }
            )
        }

        /**
         * 添加习惯打卡
         *
         * @param habitusId 习惯标识
         * @param result 回调结果
         */
        private fun addHabitusSign(habitusId : Long?, result : () -> Unit) {
            // Adding a check-in sends this page's raw "yyyy-MM-dd" date with the habit id.
            habitusViewModel.addHabitusSign(mDateStr, habitusId) { successful, message ->
                if (!successful) {
                    showToastMessage(context = this, message = message)
                } else {
                    result()
                }
            }
        }

        /**
         * 删除习惯打卡
         *
         * @param dateId 记录标识
         * @param habitusId 习惯标识
         * @param result 回调结果
         */
        private fun deleteHabitusSign(dateId : Long?, habitusId : Long?, result : () -> Unit) {
            // Deleting passes only the record id and the habit id, with no date; a failure shows
            // the message and skips the result callback.
            habitusViewModel.deleteHabitusSign(dateId, habitusId) { successful, message ->
                if (!successful) {
                    showToastMessage(context = this, message = message)
                } else {
                    result()
                }
            }
        }
    }
}
