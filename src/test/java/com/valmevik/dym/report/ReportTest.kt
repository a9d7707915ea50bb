/*
 * Drives the report screen in Robolectric against the server that AppHost hosts. Each test logs in
 * a new user, saves records through UserRecordApiRepo or the body state view model, opens
 * /app/report, switches tab by clicking its radio button, and waits with AppHost.until before
 * asserting on views. The records reach the server before the screen opens, so the figures shown
 * come from its answers. Dates are counted from the server store's today, so the records fall in
 * the ranges the screen shows. The last test builds a DoubleLinearProgressBar from an attribute
 * set alone, with no activity.
 */
package com.valmevik.dym.report

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.LineChart
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.core.widget.DoubleLinearProgressBar
import com.valmevik.dym.data.DataTestSupport.awaitResult
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.adapter.report.StatusReportInfoAdapter
import com.valmevik.dym.ui.common.widget.project.ReportInfoStatusItemView
import com.valmevik.dym.ui.main.report.StatusReportDetailInfoActivity
import com.valmevik.dym.uim.main.record.BodyStateRecordViewModel
import com.telvilia.api.resp.ApiCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The report screen (/app/report): the period tab's figures as the server computed them from the user's records,
 * the weight tab's entered weights, the sleep tab's averages, the status tab's week and a day's detail.
 */
@RunWith(RobolectricTestRunner::class)
class ReportTest : AppTestBase() {

    /**
     * Passed as the first argument of each UserRecordApiRepo call; no test reads anything back
     * from it.
     */
    private val viewModel = BaseViewModel()

    /**
     * The date n days before the store's today, as text. daysAgo(0) is today, which the status
     * test compares against each day's dateStr.
     */
    private fun daysAgo(n: Int) = AppHost.server.store().today().minusDays(n.toLong()).toString() // the app's day (Shanghai), not the machine's

    /**
     * The returned activity is the one searched by id in the tests.
     */
    private fun openReport(): Activity = open("/app/report", origin())

    @Test
    fun periodTabShowsTheCycleFiguresTheServerComputed() {
        logInNewUser()
        // three periods 28 days apart, five days each, marked the way the calendar marks them
        val starts = listOf(daysAgo(70), daysAgo(42), daysAgo(14))
        // Each end is four days after its start, for example 70 to 66, so counting both ends gives
        // five period days; starts 28 days apart give the 28-day cycle asserted below.
        val ends = listOf(daysAgo(66), daysAgo(38), daysAgo(10))
        // awaitResult turns the callback into a returned pair, so the report opens only after the
        // server has answered the marking.
        val (marked, message) = awaitResult<Pair<Boolean, String?>> { done ->
            UserRecordApiRepo.signInMensesDate(viewModel, "", starts.joinToString(","), ends.joinToString(",")) { ok, msg, _ -> done(ok to msg) }
        }
        // The server's message becomes the failure text, so a refused marking says why.
        assertTrue(message, marked)

        val report = openReport()
        // The figures arrive from the server after the activity starts, so this waits until the
        // period count appears anywhere on screen.
        AppHost.until("the period figures") { "3次" in AppHost.texts() }
        // Read in the order count, cycle length, period length, matching the expected list below.
        val header = listOf(R.id.tv_menses_day_total, R.id.tv_period_day, R.id.tv_menses_day_count)
            .map { report.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("3次", "28天", "5天"), header)
        assertTrue(AppHost.texts().toString(), "周期：28天" in AppHost.texts() && "经期：5天" in AppHost.texts())
    }

    @Test
    fun aUserWithNoPeriodsYetIsToldThePeriodTabHasNoData() {
        logInNewUser()
        // A new user has no period records, so the period tab shows its empty message.
        openReport()
        AppHost.untilShown("暂无数据")
    }

    @Test
    fun weightTabShowsTheEnteredWeights() {
        logInNewUser()
        // Weights are sent as grams: 50000 and 52000 are 50 and 52 kg, which average (50 + 52) / 2
        // = 51 kg.
        for ((date, grams) in listOf(daysAgo(3) to "50000", daysAgo(1) to "52000")) {
            // A failed save stops the loop with the server's message.
            val saved = awaitResult<ApiCallback<*>> { done -> UserRecordApiRepo.recordUserWeightStatureInfo(viewModel, date, grams, "160", done) }
            assertTrue(saved.message, saved is ApiCallback.Success)
        }

        val report = openReport()
        report.findViewById<View>(R.id.rb_weight).performClick()
        // "51kg" appears only once both weights have been loaded and averaged.
        AppHost.until("the average weight") { report.findViewById<TextView>(R.id.tv_weight).text.toString() == "51kg" }
        val chart = report.findViewById<LineChart>(R.id.lc_report)
        val weights = chart.data.getDataSetByIndex(0)
        // The entries come back in date order, the older weight first, with y in kilograms.
        assertEquals(listOf(50f, 52f), (0 until weights.entryCount).map { weights.getEntryForIndex(it).y })
    }

    @Test
    fun weightTabDrawsTheChartOfASingleEnteredWeight() {
        logInNewUser()
        val saved = awaitResult<ApiCallback<*>> { done -> UserRecordApiRepo.recordUserWeightStatureInfo(viewModel, daysAgo(1), "50000", "160", done) }
        assertTrue(saved.message, saved is ApiCallback.Success)

        val report = openReport()
        report.findViewById<View>(R.id.rb_weight).performClick()
        // One weight averages to itself: 50000 g shows as 50kg.
        AppHost.until("the average weight") { report.findViewById<TextView>(R.id.tv_weight).text.toString() == "50kg" }
        val chart = report.findViewById<LineChart>(R.id.lc_report)
        // Draws onto an offscreen bitmap of the chart's size; no assertion follows, so the test
        // passes when drawing a one-entry chart does not throw.
        chart.draw(Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888))) // labels the x axis
    }

    @Test
    fun sleepTabShowsTheAverageBedtimeWakeTimeAndDuration() {
        logInNewUser()
        // Bed at 23:00 two days ago and up at 07:00 yesterday, saved under yesterday's date: one
        // night.
        val saved = awaitResult<ApiCallback<*>> { done ->
            UserRecordApiRepo.recordUserSleepInfo(viewModel, daysAgo(1), "${daysAgo(2)} 23:00:00", "${daysAgo(1)} 07:00:00", done)
        }
        assertTrue(saved.message, saved is ApiCallback.Success)

        val report = openReport()
        report.findViewById<View>(R.id.rb_sleep).performClick()
        // With a single night, the average bedtime and wake time are that night's times.
        AppHost.until("the average bedtime") { report.findViewById<TextView>(R.id.tv_sleep_time).text.toString() == "23:00" }
        assertEquals("07:00", report.findViewById<TextView>(R.id.tv_wakeup_time).text.toString())
        // The night spans midnight: 23:00 to 07:00 is 8 hours.
        assertTrue(AppHost.texts().toString(), "8小时" in AppHost.texts()) // the average duration
    }

    @Test
    fun statusTabShowsTheWeeksBodyStatesAndADayOpensItsDetail() {
        logInNewUser()
        var filled = false
        // The callback sets filled, and the wait below holds the test until it runs.
        ObjectBox.initializerDataSource { filled = true } // the calendar's date table, which LaunchActivity fills on every start
        AppHost.until("the calendar table") { filled }
        val body = BodyStateRecordViewModel() // today's 头痛, as the body state screen saves it
        // The choices must be loaded before one can be selected; submitData then sends the
        // selection.
        awaitResult<Boolean> { done -> body.getPageChoices { ok, _ -> done(ok) } }
        // The !! operators and first() throw, failing the test, if the loaded choices lack the 身体
        // group or its 头痛 entry.
        body.bodyChoices.value!!.first { it.title == "身体" }.infos!!.first { it.content == "头痛" }.isSelected = true
        assertTrue(awaitResult<Boolean> { done -> body.submitData { ok, _, _ -> done(ok) } })

        val report = openReport()
        report.findViewById<View>(R.id.rb_status).performClick()
        val week = report.findViewById<ReportInfoStatusItemView>(R.id.irisv_body)
        // ViewPager2 keeps its pages in a RecyclerView, its child 0, through which the shown
        // page's view holder is reached.
        val pages = week.findViewById<ViewPager2>(R.id.vp_data).getChildAt(0) as RecyclerView
        // The days of the page currently shown; empty while the adapter has nothing at that
        // position.
        fun days() = (week.adapter as StatusReportInfoAdapter).dataSource.getOrNull(week.currentItemPosition)?.data.orEmpty()
        AppHost.until("this week's body states") { days().any { it.getReportOfBodyList()?.any { s -> s.content == "头痛" } == true } }
        // Today's index in the week, used both as the grid child and as the clicked position.
        val day = days().indexOfFirst { it.dateStr == daysAgo(0) }
        val grid = pages.findViewHolderForAdapterPosition(week.currentItemPosition)!!.itemView.findViewById<AdapterView<*>>(R.id.gv_status)
        // Runs the grid's item click handling with the child view and position, as a tap would.
        grid.performItemClick(grid.getChildAt(day), day, 0)
        AppHost.idle()
        // The click must have started the detail screen, and the detail must then show 头痛.
        assertTrue(AppHost.followNext() is StatusReportDetailInfoActivity)
        AppHost.untilShown("头痛")
    }

    @Test
    fun theIntervalBarTakesItsBackgroundValueFromItsOwnAttribute() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.dlpb_progress_value, "30").addAttribute(R.attr.dlpb_progress_bg_value, "60").build()
        val bar = DoubleLinearProgressBar(RuntimeEnvironment.getApplication(), attrs)
        // The two values read back as 30 and 60, each from its own attribute.
        assertEquals(listOf(30f, 60f), listOf(bar.getProgressValue(), bar.getProgressBgValue()))
    }
}
