/*
 * Shows sleep records from the view model as a bar chart of hours per record, with a marker that
 * describes the highlighted bar. onCreateView styles the chart and sets the loader to Loading.
 * initLoad then requests the report, and the callback picks the loader state; on success with data
 * it fills the chart through setBarChartData. Each bar entry carries its SleepStateRecordInfo as
 * entry data, and SleepMarkerView reads it back when that bar is highlighted.
 */
package com.valmevik.dym.ui.main.report

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.hi.dhl.binding.databind.FragmentDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.http.record.SleepStateRecordInfo
import com.valmevik.dym.databinding.FragmentReportInfoSleepBinding
import com.valmevik.dym.uim.main.report.ReportSleepInfoViewModel
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.showToastMessage
import org.joda.time.Duration

class ReportInfoSleepFragment : BaseFragment() {

    companion object {
        @JvmField
        val TAG = ReportInfoSleepFragment::class.simpleName
    }

    private val binding: FragmentReportInfoSleepBinding by FragmentDataBinding(FragmentReportInfoSleepBinding::class.java, this)

    private val reportViewModel by viewModels<ReportSleepInfoViewModel>()

    /**
     * Only styles the chart here. Data arrives later through setBarChartData, and the loader stays
     * in Loading until the server callback replaces that state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.apply {
            viewModel = this@ReportInfoSleepFragment.reportViewModel
            bcReport.apply {
                setNoDataText("暂无相关数据")
                setNoDataTextTypeface(Typeface.SERIF)
                setNoDataTextColor(AppUtils.getColorById(requireContext(), R.color.purple_150))
                setBackgroundColor(Color.WHITE)
                setGridBackgroundColor(Color.WHITE)
                setBorderColor(Color.TRANSPARENT)
                setDrawBorders(false)
                setDrawGridBackground(false)
                setTouchEnabled(true)
                setDrawMarkers(true)
                setScaleEnabled(false)
                // The marker is drawn only because setDrawMarkers(true) is also set, and it needs
                // each entry's data to be a SleepStateRecordInfo.
                marker = SleepMarkerView(requireContext())
                description.isEnabled = false
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.textColor = AppUtils.getColorById(context, R.color.purple_150)
                xAxis.granularity = 1f
                xAxis.textSize = 10f
                xAxis.setDrawGridLines(false)
                axisLeft.setDrawGridLines(false)
                // The left axis is fixed to the 0–24 hour span of a day, so bars from different
                // reports share one scale.
                axisLeft.axisMinimum = 0f
                axisLeft.axisMaximum = 24f
                axisLeft.textColor = AppUtils.getColorById(context, R.color.purple_150)
                axisRight.isEnabled = false
                extraRightOffset = DensityUtils.getPxDimensionById(requireContext(), R.dimen.dp_5)
                extraLeftOffset = DensityUtils.getPxDimensionById(requireContext(), R.dimen.dp_5)
                // The count is not forced, so the chart may draw fewer than 10 labels.
                axisLeft.setLabelCount(10, false)
                xAxis.setAvoidFirstLastClipping(false)
            }
            refresher.setEnableRefresh(false)
            refresher.setEnableLoadMore(false)
            loaderContainer.setLoaderState(LoaderState.Loading)
        }
        return binding.root
    }

    override fun initLoad() {
        super.initLoad()
        getReportDataFromServer()
    }

    /**
     * Builds two parallel lists indexed by position: one x label and one bar at x = index per
     * record. For example, records dated 3.2, 3.3 and 3.5 become bars at x 0, 1 and 2, so gaps
     * between dates do not appear on the axis. A null list leaves both lists empty.
     */
    private fun setBarChartData(dataSource: List<SleepStateRecordInfo>?) {
        val xValues = arrayListOf<String>()
        val yValues = arrayListOf<BarEntry>()
        dataSource?.forEachIndexed { index, item ->
            xValues.add(item.recordDate?.toString("M.d") ?: "")
            // Attaching the record is what lets SleepMarkerView show start, end and duration for
            // this bar.
            yValues.add(BarEntry(index.toFloat(), item.durationTimeInHour).apply { data = item })
        }

        binding.bcReport.apply {
            val set1 = BarDataSet(yValues, "时长(H)").apply {
                color = AppUtils.getColorById(context, R.color.purple_600)
                valueTextColor = AppUtils.getColorById(requireContext(), R.color.skyblue_280)
                valueTextSize = 10f
            }
            data = BarData(set1)
            // The axis value is truncated to an index into xValues, which matches each bar's x
            // position.
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    return xValues[value.toInt()]
                }
            }

            axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    return value.toInt().toString()
                }
            }

            // Half a unit of padding on each side keeps the first and last bars whole. With 10
            // records, xMax is 9, so the axis runs from -0.5 to 9.5.
            xAxis.axisMinimum = -0.5f
            xAxis.axisMaximum = data.xMax + 0.5f
            xAxis.setLabelCount(6, false)
            // At most 7 units fit on screen, and any further bars are reached by scrolling.
            setVisibleXRangeMaximum(7f)
            data.notifyDataChanged()
            notifyDataSetChanged()
            // Scrolls to the newest bar. x = size is one past the last index, and the library's
            // closest-entry lookup resolves it to the last bar, so that bar is highlighted and its
            // marker shown.
            moveViewToX(yValues.size.toFloat())
            highlightValue(yValues.size.toFloat(), 0)
        }
    }

    /**
     * Success with data fills the chart and gives Succeed. Success without data gives Empty. Any
     * other result shows its message as a toast and gives Failed.
     */
    private fun getReportDataFromServer() = reportViewModel.getUserSleepReportInfo("year") {
        binding.loaderContainer.setLoaderState(
            if (it is ApiCallback.Success) {
                if (reportViewModel.hasReportData) {
                    setBarChartData(reportViewModel.reportDataValue)
                    LoaderState.Succeed
                } else {
                    LoaderState.Empty
                }
            } else {
                showToastMessage(it.message)
                LoaderState.Failed
            }
        )
    }

    /**
     * 自定义标记View
     */
    class SleepMarkerView(ctx: Context) : MarkerView(ctx, R.layout.view_report_info_sleep_chart_marker) {

        private var tvSleepTime: TextView
        private var tvWakeupTime: TextView
        private var tvDurationTime: TextView

        /**
         * Looks up the three text views once from the marker layout, and refreshContent reuses
         * them for every highlight.
         */
        init {
            tvSleepTime = findViewById(R.id.tv_sleep_time)
            tvWakeupTime = findViewById(R.id.tv_wakeup_time)
            tvDurationTime = findViewById(R.id.tv_duration_time)
        }

        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            super.refreshContent(e, highlight)

            // Entries without a SleepStateRecordInfo hide the whole container holding the
            // sleep-time text.
            val sleepInfo = e?.data as? SleepStateRecordInfo

            if (sleepInfo == null) {
                (tvSleepTime.parent as? View)?.visibility = View.GONE
                return
            }

            // A missing start or end stays null through the safe calls.
            val sleepTime = sleepInfo.start?.toDateTime("yyyy-MM-dd HH:mm:ss")
            val wakeupTime = sleepInfo.end?.toDateTime("yyyy-MM-dd HH:mm:ss")

            // The Chinese prefixes are non-letter characters, so the Joda pattern prints them
            // literally before the time.
            tvSleepTime.text = sleepTime?.toString("睡眠：HH:mm")
            tvWakeupTime.text = wakeupTime?.toString("起床：HH:mm")

            var timeText: String

            // If either time is missing, only the duration line is hidden, and the sleep or wake
            // text set above stays.
            if (sleepTime == null || wakeupTime == null) {
                tvDurationTime.visibility = View.GONE
                return
            }

            // Takes the difference of the two instants in milliseconds, so a night that crosses
            // midnight still counts forward. For example, 23:10 to 06:45 the next day is 7 h 35
            // min.
            val duration = Duration(wakeupTime.millis - sleepTime.millis)
            val hours = duration.standardHours
            // minutes left over after the whole hours
            val minutes = duration.standardMinutes - 60 * hours

            // Choosing the format: 40 minutes prints "40分钟", exactly 8 hours prints "8小时", and 7 h
            // 35 min prints "7小时35分钟".
            if (hours == 0L) {
                timeText = "${minutes}分钟"
            } else if (minutes == 0L) {
                timeText = "${hours}小时"
            } else {
                timeText = "${hours}小时${minutes}分钟"
            }

            // Made visible again because an earlier highlight with a missing time may have hidden
            // it.
            tvDurationTime.visibility = View.VISIBLE
            tvDurationTime.text = "时长：$timeText"
        }

        /**
         * Centres the marker horizontally on the point and places its bottom edge at the point, so
         * it sits above the bar.
         */
        override fun getOffset(): MPPointF {
            return MPPointF.getInstance(-measuredWidth / 2f, -measuredHeight.toFloat())
        }
    }
}
