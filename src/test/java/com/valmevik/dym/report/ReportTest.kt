package com.valmevik.dym.report

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.DataTestSupport.awaitResult
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.telvilia.api.resp.ApiCallback
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The report screen (/app/report): the period tab's figures as the server computed them from the user's records,
 * the weight tab's entered weights.
 */
@RunWith(RobolectricTestRunner::class)
class ReportTest : AppTestBase() {

    private val viewModel = BaseViewModel()

    private fun daysAgo(n: Int) = DateTime.now().minusDays(n).toString("yyyy-MM-dd")

    private fun openReport(): Activity = open("/app/report", origin())

    @Test
    fun periodTabShowsTheCycleFiguresTheServerComputed() {
        logInNewUser()
        // three periods 28 days apart, five days each, marked the way the calendar marks them
        val starts = listOf(daysAgo(70), daysAgo(42), daysAgo(14))
        val ends = listOf(daysAgo(66), daysAgo(38), daysAgo(10))
        val (marked, message) = awaitResult<Pair<Boolean, String?>> { done ->
            UserRecordApiRepo.signInMensesDate(viewModel, "", starts.joinToString(","), ends.joinToString(",")) { ok, msg, _ -> done(ok to msg) }
        }
        assertTrue(message, marked)

        val report = openReport()
        AppHost.until("the period figures") { "3次" in AppHost.texts() }
        val header = listOf(R.id.tv_menses_day_total, R.id.tv_period_day, R.id.tv_menses_day_count)
            .map { report.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("3次", "28天", "5天"), header)
        assertTrue(AppHost.texts().toString(), "周期：28天" in AppHost.texts() && "经期：5天" in AppHost.texts())
    }

    @Test
    fun weightTabShowsTheEnteredWeights() {
        logInNewUser()
        for ((date, grams) in listOf(daysAgo(3) to "50000", daysAgo(1) to "52000")) {
            val saved = awaitResult<ApiCallback<*>> { done -> UserRecordApiRepo.recordUserWeightStatureInfo(viewModel, date, grams, "160", done) }
            assertTrue(saved.message, saved is ApiCallback.Success)
        }

        val report = openReport()
        report.findViewById<View>(R.id.rb_weight).performClick()
        AppHost.until("the average weight") { report.findViewById<TextView>(R.id.tv_weight).text.toString() == "51kg" }
        val chart = report.findViewById<LineChart>(R.id.lc_report)
        val weights = chart.data.getDataSetByIndex(0)
        assertEquals(listOf(50f, 52f), (0 until weights.entryCount).map { weights.getEntryForIndex(it).y })
    }
}
