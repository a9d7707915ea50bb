/*
 * Shows a scrolling list of month calendars where the user picks days to mark or unmark as menses
 * days, then saves the picks. onCreate styles the system bars and wires the view model, toolbar,
 * RecyclerView and refresher. The refresher's automatic first refresh loads the calendar. The
 * shared isInitTag flag decides whether a refresh reloads everything or asks the view model for
 * more months. Choices made in the adapter show or hide the save button. Saving sends both date
 * lists to the view model, updates the local tag flags, then shows a success dialog that leads
 * back.
 */
package com.valmevik.dym.ui.main.record

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.adapter.record.MensesVisitCalendarAdapter
import com.valmevik.dym.databinding.ActivityMensesVisitInfoBinding
import com.valmevik.dym.ui.common.dialog.DefaultOperateSuccessDialog
import com.valmevik.dym.uim.main.record.MensesVisitInfoViewModel
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Description:经期信息录入
 */
class MensesVisitInfoActivity : BaseActivity() {

    //状态栏高度
    private val statusBarHeight by lazy { AppUtils.getStatusBarHeight(this) }

    //ActivityMensesVisitInfoBinding
    private val binder by ActivityDataBinding<ActivityMensesVisitInfoBinding>(this, R.layout.activity_menses_visit_info)

    //MensesVisitInfoViewModel
    private val infoViewModel by viewModels<MensesVisitInfoViewModel>()

    //标记是否为初始化
    private val isInitTag = AtomicBoolean(true)

    //MensesVisitCalendarAdapter
    private val calendarAdapter by lazy {
        MensesVisitCalendarAdapter(this)
            .apply {
                // The adapter reports the total number of chosen days after each change, and this
                // drives the save button's visibility.
                onAllChoiceChanged = { choiceCount ->
                    onChoiceChanged(choiceCount)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            android.R.color.transparent,
            true,
            R.color.purple_600
        )
        initActivityViews()
    }

    //初始化界面控件
    private fun initActivityViews() {
        //监听日历数据变化事件
        infoViewModel.calendarMonthSource.observe(this) { monthSource ->
            calendarAdapter.resetDataSource(monthSource)
        }
        binder.viewModel = infoViewModel
        //处理Toolbar
        binder.toolbar
            .apply {
                title = ""
                // The toolbar draws under the transparent status bar, so it is pushed down by the
                // status bar height. Its height grows by the same amount, for example 24 + 56 = 80
                // px when the action bar is 56 px.
                updatePaddingRelative(top = statusBarHeight)
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = statusBarHeight + AppUtils.getActionBarHeight(this@MensesVisitInfoActivity)
                }
                setSupportActionBar(this)
            }
        binder.toolbar.setNavigationOnClickListener { goBackToHistory() }
        binder.imgToday.setOnScaleEffectClick {

            AnalyticsTracker.singleton()
                .trackUserClickBack2Today()
            scrollToToday()
        }
        //处理Layout
        binder.btnSave.setOnClickListener { onSubmitData() }
        //处理RecyclerView
        binder.rvRecord
            .apply {
                applyLinearLayoutManager()
                setNotSupportsChangeAnimations()
                adapter = calendarAdapter
            }
        //处理SmartRefreshLayout
        binder.refresher
            .apply {
                // Loading more happens only when the user pulls up, never automatically at the
                // list end.
                setEnableAutoLoadMore(false)
                setOnRefreshListener { onRefreshEvent() }
                setOnLoadMoreListener { onLoadMoreEvent() }
                // Starts the first refresh, which reaches onRefreshEvent while isInitTag is still
                // true and so does a full calendar load.
                autoRefresh()
            }
    }

    //经期标签选择数量改变
    //@param choiceCount 已选择的数量
    private fun onChoiceChanged(choiceCount: Int) {

        // A count of 0 hides the save button. Any count of 1 or more shows it.
        infoViewModel.setSaveButtonVisible(choiceCount > 0)
    }

    //下拉刷新事件处理
    private fun onRefreshEvent() {
        //是否为初始化刷新
        if (isInitTag.get()) {
            //重置加载状态页面
            binder.loaderContainer.setLoaderState(LoaderState.None)
            //刷新日历数据
            infoViewModel.onRefreshCalendar { hasMore, errorMsg ->
                //刷新界面数据
                calendarAdapter.notifyDataSetChanged()
                //处理SmartRefreshLayout
                binder.refresher
                    .apply {
                        // The loading callback both finishes the refresh and finishes loading
                        // more, because onLoadMoreEvent also routes through this branch.
                        setEnableLoadMore(hasMore)
                        finishRefresh()
                        finishLoadMore()
                    }
                //加载状态
                binder.loaderContainer.setLoaderState(if (hasMore) {

                    //滚动到当前月

                    scrollToToday()
                    // The flag is cleared only on success. After a failure, the next pull repeats
                    // the full load. After a success, a pull-down takes the load-more branch
                    // instead.
                    isInitTag.set(false)

                    LoaderState.Succeed

                } else {

                    showToastMessage(errorMsg)
                    LoaderState.Failed
                })
            }

        } else {

            //加载更多
            infoViewModel.onLoadMoreCalendar(
                onCompleted = {
                    binder.refresher.finishRefresh()
                },
                onNoMore = {

                    showToastMessage(R.string.app_default_data_no_more)
                }
            )
        }
    }

    //加载更多事件处理
    private fun onLoadMoreEvent() {
        // Re-arms the flag so pulling up reruns the full calendar load rather than the incremental
        // one.
        isInitTag.set(true)
        onRefreshEvent()
    }

    //滚动到当前月
    private fun scrollToToday() {
        // Targets the last index of the view model's month list.
        binder.rvRecord.smoothScrollToPosition(
            infoViewModel.getCalendarMonthDataSource().size - 1
        )
    }

    //提交数据
    private fun onSubmitData() {

        AnalyticsTracker.singleton()
            .trackUserSaveMensesRecord()

        // choiceTagsDates holds chosen days that are already tagged, to be removed.
        // choiceNoTagsDates holds chosen days without a tag, to be added. They are passed in the
        // order add list, then remove list.
        val choiceTagsDatesStr = calendarAdapter.choiceTagsDates
        val choiceNoTagsDatesStr = calendarAdapter.choiceNoTagsDates
        infoViewModel.addOrRemoveMensesVisitTag(
            choiceNoTagsDatesStr,
            choiceTagsDatesStr
        ) { isSuccess, error, _ ->

            if (isSuccess) {

                // When the user both adds and removes days, only the create event is tracked.
                if (choiceNoTagsDatesStr.isNotEmpty()) {

                    AnalyticsTracker.singleton()
                        .trackUserCreateMensesRecord()

                } else if (choiceTagsDatesStr.isNotEmpty()) {

                    AnalyticsTracker.singleton()
                        .trackUserRemoveMensesRecord()
                }

                //更新界面
                Thread {
                    // Rewrites the flags in the adapter's own data on a worker thread, so no
                    // reload is needed. For example, a day found in the add list becomes true.
                    calendarAdapter.dataSource.forEach { monthInfo ->

                        monthInfo.dates?.forEach { date ->

                            val dateStr = date.dateStr

                            // Chosen dates that had no tag become tagged, chosen tagged dates
                            // become untagged, and every other date keeps its value.
                            date.hasMensesTag = if (choiceNoTagsDatesStr.contains(dateStr)) {

                                true
                            } else if (choiceTagsDatesStr.contains(dateStr)) {

                                false
                            } else date.hasMensesTag
                        }
                    }
                    // Clearing choices and showing the dialog touch views, so they run back on the
                    // UI thread after the loop ends.
                    runOnUiThread {

                        calendarAdapter.clearAllChoices()
                        showSubmitSuccessDialog { goBackToHistory() }
                    }
                }.start()
            } else {

                showToastMessage(error)
            }
        }
    }

    //显示成功对话框
    //@param onDone 对话框关闭回调
    private fun showSubmitSuccessDialog(onDone: () -> Unit = {}) {
        // Any dismissal of the dialog runs onDone. For a save, that leaves the screen through
        // goBackToHistory.
        DefaultOperateSuccessDialog(
            this@MensesVisitInfoActivity
        ).apply { setOnDismissListener { onDone() } }
            .show()
    }
}
