/*
 * Shows a month's mood diary entries in a paged list, scrolls to the entry for a date passed in
 * the launching intent, and lets the user edit or delete entries. onCreate lays the toolbar and
 * header images out under the status bar, joins the adapter to the view model's record list, and
 * starts the first load. Pull-to-refresh and load-more reuse the same loader with a different
 * query mode. An edit goes to another screen under a request code and comes back through
 * onActivityResult, with operateItemIndex holding the row that was touched. Each new query cancels
 * the one before it, so only one query job is held at a time.
 */
package com.valmevik.dym.ui.main.record.mood

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.enums.MensesRecordChoiceType
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.http.report.MoodReportReportLogInfo
import com.valmevik.dym.databinding.ActivityMoodNoteDetailInfoBinding
import com.valmevik.dym.ui.adapter.report.MoodDetailReportInfoAdapter
import com.valmevik.dym.ui.common.dialog.AlertMessageDialog
import com.valmevik.dym.uim.main.record.MoodNoteDetailInfoViewModel
import com.valmevik.dym.utils.base.communicateWithAdapter
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.dismissDialog
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyle
import com.telvilia.framework.utils.view.showDialog
import com.telvilia.framework.utils.view.showToastMessage
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job

/**
 * 记录：心情日记详情界面
 *
 * @className: MoodNoteDetailInfoActivity
 */
class MoodNoteDetailInfoActivity : BaseActivity(), OnRefreshLoadMoreListener {

    companion object {
        /**
         * Intent extra key for the date string copied into the view model's queryDate; onCreate
         * needs it to be present.
         */
        const val ARG_KEY_QUERY_DATE = "query_date"
    }

    private val binding by ActivityViewBinding(ActivityMoodNoteDetailInfoBinding::class.java, this)
    private val detailViewModel by viewModels<MoodNoteDetailInfoViewModel>()
    /**
     * Built lazily on the view model's moodRecords list, so adapter rows and view model indices
     * match. The edit and delete callbacks pass each row's data and adapter position to this
     * activity.
     */
    private val moodNoteAdapter by lazy {
        MoodDetailReportInfoAdapter(this, detailViewModel.moodRecords).apply {
            onEditNoteClick = { data, position -> onEditNoteClick(data, position) }
            onDeleteNoteClick = { data, position -> onDeleteNoteClick(data, position) }
        }
    }

    private val queryDate by lazy {
        intent.getStringExtra(ARG_KEY_QUERY_DATE)
    }

    /**
     * The running month query, kept so that a newer query or onDestroy can cancel it.
     */
    private var queryJob: Job? = null
    /**
     * Adapter position of the entry sent to the edit screen. It is set on edit click, read and
     * cleared in onActivityResult, and is null when no edit is pending.
     */
    private var operateItemIndex: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyle(0) {
            statusBarLightMode = false
            navigationBarLightMode = false
            navigationBarColor = AppUtils.getColorById(this@MoodNoteDetailInfoActivity, R.color.color_bottom_navigator)
        }.let {
            // Set before the first query. After each successful load, the list scrolls to the row
            // found for this date.
            detailViewModel.queryDate = queryDate!!
            detailViewModel.moodRecords.communicateWithAdapter(moodNoteAdapter)
            binding.run {
                toolbar.run {
                    title = ""
                    // Top padding equals the status bar height, and the height set below grows by
                    // the same amount, so action-bar-sized content sits below the status bar.
                    setPaddingRelative(paddingStart, AppUtils.getStatusBarHeight(this@MoodNoteDetailInfoActivity),
                        paddingEnd, paddingBottom)
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = AppUtils.getStatusBarHeight(this@MoodNoteDetailInfoActivity) +
                            AppUtils.getActionBarHeight(this@MoodNoteDetailInfoActivity)
                    }
                    setSupportActionBar(this)
                }
                toolbar.setNavigationOnClickListener { goBackToHistory() }
                tvTitle.layoutParams = (tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The title's top margin is two thirds of the status bar height; for example,
                    // a 72 px status bar gives 48 px.
                    topMargin = AppUtils.getStatusBarHeight(this@MoodNoteDetailInfoActivity) * 2 / 3
                }
                // The status bar height is added to the margin the layout already gives, not put
                // in its place; the same applies to imgGirl.
                imgCover1.layoutParams = (imgCover1.layoutParams as ConstraintLayout.LayoutParams)
                    .apply { topMargin += AppUtils.getStatusBarHeight(this@MoodNoteDetailInfoActivity) }
                imgGirl.layoutParams = (imgGirl.layoutParams as ConstraintLayout.LayoutParams)
                    .apply { topMargin += AppUtils.getStatusBarHeight(this@MoodNoteDetailInfoActivity) }
                rvReport.run {
                    applyLinearLayoutManager()
                    setNotSupportsChangeAnimations()
                    adapter = moodNoteAdapter
                }
                refresher.setOnRefreshLoadMoreListener(this@MoodNoteDetailInfoActivity)
                // Tapping the empty-state text retries a full first load.
                lcEmpty.tvDataLoadEmpty.setOnSingleTapListener {
                    getPerMonthMoodRecords(0)
                }
                loaderContainer.setLoaderState(LoaderState.Loading)
                getPerMonthMoodRecords(0)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getPerMonthMoodRecords(-1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getPerMonthMoodRecords(1)
    }

    private fun onEditNoteClick(data: MoodReportReportLogInfo, position: Int) {
        AnalyticsTracker.singleton().trackClickChangeMoodContentInReport()
        operateItemIndex = position
        // The request code must match the branch in onActivityResult. The edit screen gets the
        // entry's date as record_date.
        navigateForward("/app/main/record/mood_record", 1048582) {
            withString("record_date", data.date)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun onDeleteNoteClick(data: MoodReportReportLogInfo, position: Int) {
        AlertMessageDialog(this).apply {
            this.hasTitle = false
            this.message = "确定要删除该日记吗？"
            this.setOnDialogClickListener { _, which ->
                // 1: confirm button
                if (1 == which) {
                    execDeleteMoodNote(data, position)
                }
                // Runs for either button, so the dialog closes whether or not the delete goes
                // ahead.
                dismissDialog()
            }
        }.showDialog()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1048582 -> {
                if (Activity.RESULT_OK == resultCode) {
                    // The edit screen returns its choices under "record_note"; only the MOOD
                    // choice is used here.
                    val noteResults: ArrayList<MensesRecordChoiceInfo>? = data?.run {
                        getParcelableArrayListExtra("record_note")
                    }
                    noteResults?.first {
                        it.choiceType == MensesRecordChoiceType.MOOD
                    }?.let {
                        // If the returned MOOD choice has diary text, the row is replaced by a
                        // copy with content taken from its first info and diary set to that text.
                        // Otherwise the row is removed from the list.
                        if (!it.content.isNullOrEmpty() && operateItemIndex != null) {
                            detailViewModel.updateMoodRecord(operateItemIndex!!, detailViewModel.moodRecords[operateItemIndex!!].copy(
                                content = it.infos?.firstOrNull()?.content, diary = it.content))
                        } else if (operateItemIndex != null) {
                            detailViewModel.removeMoodRecordAt(operateItemIndex!!)
                        }
                    }
                }
                // Cleared for every result code, cancel included, so a later result cannot act on
                // a stale row.
                operateItemIndex = null
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // Cancels any running query before the activity is torn down.
        releaseQueryTaskJob()
        super.onDestroy()
    }

    /**
     * queryMode 0 is a full load: it shows the page loader and turns a failure into the Failed
     * state. -1 (refresh) and 1 (load more) keep the current content, so a failure leaves Succeed.
     * Both refresher indicators are finished whichever one started.
     */
    private fun getPerMonthMoodRecords(queryMode: Int) {
        releaseQueryTaskJob()
        if (queryMode == 0) {
            binding.loaderContainer.setLoaderState(LoaderState.Loading)
        }
        queryJob = detailViewModel.getPerMonthMoodRecords(queryMode) { result, error ->
            showToastMessage(error)
            binding.refresher.run {
                finishRefresh()
                finishLoadMore()
            }
            binding.loaderContainer.setLoaderState(if (result) {
                // After a successful load, waits 600 ms before scrolling. If findIndexByDate
                // returns a negative index, there is no scroll.
                binding.rvReport.postDelayed({
                    val index = detailViewModel.findIndexByDate(detailViewModel.queryDate)
                    if (index >= 0) {
                        (binding.rvReport.layoutManager as LinearLayoutManager).run {
                            scrollToPosition(index)
                        }
                    }
                }, 600)
                // Empty is shown when the load worked but no records exist.
                if (detailViewModel.hasMoodRecords) LoaderState.Succeed else LoaderState.Empty
            } else {
                if (queryMode == 0) LoaderState.Failed else LoaderState.Succeed
            })
        }
    }

    private fun releaseQueryTaskJob() {
        queryJob?.run {
            // Cancels only a job not already cancelled. The reference is cleared either way.
            if (!isCancelled) {
                cancel()
            }
            queryJob = null
        }
    }

    private fun execDeleteMoodNote(data: MoodReportReportLogInfo, position: Int) {
        showLoadingDialog("删除中...")
        detailViewModel.deleteMoodNoteRecord(data.date) { result, error ->
            dismissLoadingDialog()
            if (!result) {
                showToastMessage(error)
            } else {
                AnalyticsTracker.singleton().trackClickDeleteMoodInReport()
                // Deleting the only row clears the list and shows Empty without a reload.
                if (moodNoteAdapter.itemCount == 1) {
                    detailViewModel.moodRecords.clear()
                    binding.loaderContainer.setLoaderState(LoaderState.Empty)
                } else {
                    // The neighbour is read before removal, so indices refer to the old list.
                    // Position 0 picks index 1, the last position picks the one before it, and any
                    // other position picks the previous row. With five rows, deleting 4 picks 3
                    // and deleting 2 picks 1.
                    val neighbourData = when (position) {
                        0 -> detailViewModel.moodRecords[1]
                        detailViewModel.moodRecords.size - 1 -> {
                            detailViewModel.moodRecords[moodNoteAdapter.itemCount - 2]
                        }
                        else -> detailViewModel.moodRecords[position - 1]
                    }
                    detailViewModel.removeMoodRecordAt(position)
                    // The neighbour's date becomes queryDate, so the full reload that follows
                    // scrolls to that entry.
                    detailViewModel.queryDate = neighbourData.date
                    getPerMonthMoodRecords(0)
                }
            }
        }
    }
}
