/*
 * Shows weight records as a cubic line chart and, while the user scrolls, recolours the highest
 * and lowest points on screen. onCreateView styles the chart, installs WeightRenderer and sets the
 * loader to Loading. initLoad requests the report, and on success setLineChartData builds one
 * entry per record, with x as the index and y as the weight divided by 1000, then hands them to
 * applyChartData. During each circle draw, WeightRenderer finds the visible maximum and minimum
 * entries. When these differ from recordMaxEntry and recordMinEntry, it rebuilds the data set with
 * new point colours and restores the scroll position.
 */
package com.valmevik.dym.ui.main.report

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.ViewPortHandler
import com.hi.dhl.binding.databind.FragmentDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.http.record.WeightStatureStateRecordInfo
import com.valmevik.dym.data.http.report.WeightStatureReportInfo
import com.valmevik.dym.databinding.FragmentReportInfoWeightBinding
import com.valmevik.dym.uim.main.report.ReportWeightInfoViewModel
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.Job
import kotlin.math.max
import kotlin.math.min

/**
 * Colour index 2 marks the visible maximum, index 0 the visible minimum and index 1 every other
 * point; setLineChartData starts all points at index 1.
 */
private val circleColorArr = arrayOf("#FF67C283", "#FF7979FF", "#FFFF724C")

class ReportInfoWeightFragment : BaseFragment() {

    companion object Companion {
        @JvmField
        val TAG: String? = ReportInfoWeightFragment::class.simpleName
    }

    private val binding: FragmentReportInfoWeightBinding by FragmentDataBinding(
        FragmentReportInfoWeightBinding::class.java,
        this
    )
    private val reportViewModel: ReportWeightInfoViewModel by viewModels()

    // These hold the extremes last found by WeightRenderer, which compares against them to decide
    // whether to rebuild the data. They start as null, so the first draw with two distinct visible
    // extremes always triggers a rebuild.
    private var recordMaxEntry: Entry? = null
    private var recordMinEntry: Entry? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.viewModel = reportViewModel
        binding.tvWeight.typeface = AppGlobalConfig.getNumberFontTypeface(requireContext())
        binding.tvBmi.typeface = AppGlobalConfig.getNumberFontTypeface(requireContext())
        binding.lcReport.also { chart ->
            chart.setNoDataText("暂无相关数据")
            chart.setNoDataTextTypeface(Typeface.SERIF)
            chart.setNoDataTextColor(
                AppUtils.getColorById(
                    requireContext(),
                    R.color.purple_150
                )
            )
            chart.setBackgroundColor(Color.WHITE)
            chart.setGridBackgroundColor(Color.WHITE)

            chart.setBorderColor(Color.TRANSPARENT)
            chart.setDrawBorders(false)
            chart.setDrawGridBackground(false)

            chart.setTouchEnabled(true)
            chart.setScaleEnabled(false)

            chart.legend.apply {
                setDrawInside(false)
                formSize = 0f
            }

            // Replaces the default renderer with one built from this chart's own animator and view
            // port, so drawCircles and drawHighlighted use the logic below.
            chart.renderer = WeightRenderer(chart, chart.animator, chart.viewPortHandler)
            chart.description.isEnabled = false

            chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            chart.xAxis.textColor = AppUtils.getColorById(chart.context, R.color.purple_150)
            chart.xAxis.granularity = 1f   // 坐标之间的间隔
            chart.xAxis.axisMinimum = 0f
            chart.xAxis.textSize = 10f
            chart.xAxis.setDrawGridLines(false)
            chart.axisLeft.setDrawGridLines(false)
            // With the axis starting at 20, weights below 20 fall outside the Y bounds, and
            // WeightRenderer skips them when it looks for extremes.
            chart.axisLeft.axisMinimum = 20f
            chart.axisLeft.textColor = AppUtils.getColorById(chart.context, R.color.purple_150)
            chart.axisRight.isEnabled = false

            chart.setExtraRightOffset(DensityUtils.getPxDimensionById(requireContext(), R.dimen.dp_5))
            chart.setExtraLeftOffset(DensityUtils.getPxDimensionById(requireContext(), R.dimen.dp_5))

            chart.axisLeft.setLabelCount(10, false)
            // Shifts the first and last labels inward so they are not cut off at the chart edges.
            chart.xAxis.setAvoidFirstLastClipping(true)

            val mv = WeightMarkerView(requireContext())
            chart.marker = mv
            chart.setDrawMarkers(true)
        }

        binding.refresher.setEnableRefresh(false)
        binding.refresher.setEnableLoadMore(false)

        binding.loaderContainer.setLoaderState(LoaderState.Loading)
        return binding.root
    }

    override fun initLoad() {
        super.initLoad()
        getReportDataFromServer()
    }

    // Each weight string is parsed and divided by 1000, so "65500" becomes 65.5; a missing or
    // unparseable value becomes 0. A null report or list leaves every list empty, and the chart
    // gets an empty data set.
    private fun setLineChartData(data: WeightStatureReportInfo?) {
        val chart = binding.lcReport

        val xTitles = arrayListOf<String>()
        val yData = arrayListOf<Entry>()
        val circleColors = arrayListOf<Int>()
        val textValueColors = arrayListOf<Int>()

        data?.userHeightWeights?.onEachIndexed { index, info ->
            val weight = info.weight?.toFloatOrNull()?.let { it / 1000 } ?: 0f

            xTitles.add(info.recordDate?.toString("M.d") ?: "")
            circleColors.add(Color.parseColor(circleColorArr[1]))
            textValueColors.add(Color.parseColor(circleColorArr[1]))
            // The attached record is what WeightMarkerView reads to show weightKg.
            yData.add(Entry(index.toFloat(), weight).apply { setData(info) })
        }

        chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // Labels are looked up by entry index; x values outside 0..xTitles.size-1
                // get an empty label.
                return xTitles.getOrElse(value.toInt()) { "" }
            }
        }

        applyChartData(chart, yData, circleColors, textValueColors)
        // Forcing 7 evenly spaced labels can place label positions between entries, and the
        // formatter truncates each one to an index.
        chart.xAxis.setLabelCount(7, true)
        chart.setVisibleXRangeMaximum(7f)
        chart.notifyDataSetChanged()
        // x = size is one past the last index, and the closest-entry lookup resolves it to the
        // last point, so the newest weight is highlighted.
        chart.moveViewToX(yData.size.toFloat())
        chart.highlightValue(yData.size.toFloat(), 0);
    }

    // Replaces the chart data with one styled line set. It is used both for the first load and by
    // WeightRenderer when it recolours points. Colours are matched to entries by index, so the
    // colour lists should be as long as the entry list.
    private fun applyChartData(
        lineChart: LineChart,
        charDataSource: MutableList<Entry>,
        circleColors: List<Int>,
        textValueColors: List<Int>
    ) {
        //create dataSet
        val lineDataSet = object : LineDataSet(charDataSource, null) {
            // Turning off the horizontal indicator leaves only the vertical dashed line through
            // the highlighted point.
            override fun isHorizontalHighlightIndicatorEnabled(): Boolean = false
        }.apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            fillDrawable = AppUtils.getDrawableById(
                lineChart.context,
                R.drawable.bg_for_report_info_weight_chart_area
            )
            color = AppUtils.getColorById(lineChart.context, R.color.purple_620)
            highLightColor = AppUtils.getColorById(lineChart.context, R.color.purple_620)
            setDrawFilled(true)
            setDrawCircles(true)
            setDrawCircleHole(false)
            setCircleColors(circleColors)
            setValueTextColors(textValueColors)
            //设置虚线相关 highlightLine
            enableDashedHighlightLine(10f, 5f, 0f)
        }

        lineChart.data = LineData(lineDataSet)
    }

    // Success with data draws the chart and gives Succeed. Success without data gives Empty. Any
    // other result shows its message as a toast and gives Failed.
    private fun getReportDataFromServer(): Job {
        return reportViewModel.getUserWeightStatureReportInfo("year") {
            binding.loaderContainer.setLoaderState(
                when (it) {
                    is ApiCallback.Success -> {
                        if (reportViewModel.hasReportData) {
                            setLineChartData(reportViewModel.reportDataValue)
                            LoaderState.Succeed
                        } else {
                            LoaderState.Empty
                        }
                    }
                    else -> {
                        showToastMessage(it.message)
                        LoaderState.Failed
                    }
                }
            )
        }
    }

    // As an inner class it reads and writes the fragment's recordMaxEntry and recordMinEntry and
    // calls applyChartData.
    inner class WeightRenderer(
        private val chart: LineChart,
        animator: ChartAnimator,
        viewPortHandler: ViewPortHandler
    ) : LineChartRenderer(chart, animator, viewPortHandler) {
        /**
         * Before the normal circle drawing, each set with values enabled and at least one entry is
         * scanned for its highest and lowest points on screen. A change in those points rebuilds
         * the data with new colours.
         */
        override fun drawCircles(c: Canvas) {
            mChart.lineData.dataSets.forEach { set ->
                if (set.isDrawValuesEnabled && set.entryCount != 0) {
                    applyValueTextStyle(set)

                    val trans = mChart.getTransformer(set.axisDependency)
                    // Entries start at x = 0, so this range covers every entry rather than only
                    // the visible ones. positions holds interleaved x,y pixel pairs: for 3 entries
                    // it is [x0,y0,x1,y1,x2,y2], and i = 4 maps to entry 4/2 + 0 = 2.
                    val minX = min(set.xMin, 0f)
                    val lowestVisibleX = minX.toInt()
                    val highestVisibleX = max(set.xMax, set.entryCount - 1f).toInt()
                    val positions = trans.generateTransformedValuesLine(
                        set,
                        mAnimator.phaseX,
                        mAnimator.phaseY,
                        lowestVisibleX,
                        highestVisibleX
                    )

                    val pointsProgression = 0..positions.lastIndex step 2
                    var isInited = true
                    var maxValue = 0f
                    var minValue = 0f
                    var localMaxEntry: Entry? = null
                    var localMinEntry: Entry? = null
                    //遍历所有点，获取本页面内最大值与最小值
                    for (i in pointsProgression) {
                        val xPos = positions[i]
                        val yPos = positions[i + 1]

                        // Points are ordered by index and so by x pixel. The first point past the
                        // right edge ends the scan.
                        if (!mViewPortHandler.isInBoundsRight(xPos)) {
                            break
                        }

                        // Points left of the view port or outside the Y range, such as weights
                        // below the axis minimum of 20, are ignored.
                        if (!mViewPortHandler.isInBoundsLeft(xPos) || !mViewPortHandler.isInBoundsY(
                                yPos
                            )
                        ) {
                            continue
                        }

                        val entry = set.getEntryForIndex(i / 2 + lowestVisibleX)

                        // The first visible point seeds both extremes. After that, only strictly
                        // larger or smaller values replace them, so on ties the earliest entry
                        // wins.
                        if (isInited) {
                            maxValue = entry.y
                            localMaxEntry = entry
                            minValue = entry.y
                            localMinEntry = entry
                            isInited = false
                        } else {
                            if (entry.y > maxValue) {
                                maxValue = entry.y
                                localMaxEntry = entry
                            }
                            if (entry.y < minValue) {
                                minValue = entry.y
                                localMinEntry = entry
                            }
                        }
                    }

                    // Nothing to recolour when no point is visible, or when one entry is both
                    // maximum and minimum. That happens with a single visible point or with all
                    // visible weights equal, and the loop moves to the next set.
                    if (localMaxEntry == null || localMinEntry == null || localMaxEntry == localMinEntry) {
                        return@forEach
                    }

                    // If either record is null, both are set and the condition is true. Otherwise
                    // a rebuild happens only when the visible maximum or minimum changed.
                    if (
                        (recordMaxEntry == null || recordMinEntry == null).also {
                            if (it) {
                                recordMaxEntry = localMaxEntry
                                recordMinEntry = localMinEntry
                            }
                        } ||
                        recordMaxEntry != localMaxEntry ||
                        recordMinEntry != localMinEntry
                    ) {
                        recordMaxEntry = localMaxEntry
                        recordMinEntry = localMinEntry

                        // The new set holds the same Entry objects as the old one. Unless
                        // scrolling changes which entries are extreme, the next draw finds the
                        // records equal and does not rebuild again.
                        val newDataSetValues: MutableList<Entry> = mutableListOf()
                        repeat(set.entryCount) {
                            val entry = set.getEntryForIndex(it)
                            newDataSetValues.add(entry)
                        }

                        val lineDataSet = object : LineDataSet(newDataSetValues, null) {
                            override fun isHorizontalHighlightIndicatorEnabled(): Boolean = false
                        }

                        // Each point gets the maximum colour, the minimum colour or the normal
                        // colour. The same colour is used for its value text.
                        val circleColors = mutableListOf<Int>()
                        val textValueColors = mutableListOf<Int>()
                        repeat(newDataSetValues.size) {
                            val pointColor = Color.parseColor(
                                when (lineDataSet.getEntryForIndex(it)) {
                                    recordMaxEntry -> circleColorArr[2]
                                    recordMinEntry -> circleColorArr[0]
                                    else -> circleColorArr[1]
                                }
                            )
                            circleColors.add(pointColor)
                            textValueColors.add(pointColor)
                        }

                        // lowestVisibleX is read before the data is replaced.
                        val shownX = chart.lowestVisibleX
                        applyChartData(chart, newDataSetValues, circleColors, textValueColors)
                        // This keeps the viewport at the x position shown before the rebuild.
                        chart.moveViewToX(shownX)
                    }

                }
            }
            // Draws the circles of whatever data the chart holds at this point.
            super.drawCircles(c)
        }

        /**
         * After the standard highlight drawing, a single highlight is redrawn at the entry closest
         * to its x. For example, the x = size highlight set in setLineChartData is drawn on the
         * last point. setDraw stores that pixel for positioning the marker.
         */
        public override fun drawHighlighted(c: Canvas, indices: Array<out Highlight>?) {
            super.drawHighlighted(c, indices)
            // With no highlight or with several, only the standard drawing from super applies.
            val highlight = indices?.singleOrNull() ?: return
            val set: ILineDataSet = mChart.lineData.getDataSetByIndex(highlight.dataSetIndex)

            if (!set.isHighlightEnabled) return

            val e = set.getEntryForXValue(highlight.x, highlight.y)
            // check if the highlight point is in bounds
            if (!isInBoundsX(e, set)) return

            val pix = mChart.getTransformer(set.axisDependency)
                .getPixelForValues(e.x.toDouble(), (e.y * mAnimator.phaseY).toDouble())

            highlight.setDraw(pix.x.toFloat(), pix.y.toFloat())

            // draw the lines
            drawHighlightLines(c, pix.x.toFloat(), pix.y.toFloat(), set)
        }
    }

    /**
     * 自定义CustomMarkerView用于显示Entry选中后的详细数据
     */
    private class WeightMarkerView(ctx: Context) :
        MarkerView(ctx, R.layout.view_report_info_weight_chart_marker) {
        /**
         * Found once in init and reused for every highlight.
         */
        private var tvContent: TextView

        /**
         * Shows the record's weightKg text. "- kg" is used when the entry carries no
         * WeightStatureStateRecordInfo or its weightKg is null.
         */
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            super.refreshContent(e, highlight)
            tvContent.text = (e?.data as? WeightStatureStateRecordInfo)?.weightKg ?: "- kg"
        }

        /**
         * Centres the marker over the point and places it above the point.
         */
        override fun getOffset(): MPPointF {
            return MPPointF.getInstance(-measuredWidth / 2f, -measuredHeight.toFloat())
        }

        init {
            // 找到内容文本控件
            tvContent = findViewById(R.id.tv_content)
        }
    }
}
