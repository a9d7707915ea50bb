package com.valmevik.dym.record

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.viewpager2.widget.ViewPager2
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.entity.CalendarMonthRecordInfo
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.wx.wheelview.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Records: the period calendar and the daily record screens, opened by their routes against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class RecordTest : AppTestBase() {

    private val today get() = AppHost.server.store().today().toString()

    /** The calendar's date table, which LaunchActivity fills on every start. */
    private fun fillCalendarTable() {
        var filled = false
        ObjectBox.initializerDataSource { filled = true }
        AppHost.until("the calendar table") { filled }
    }

    /** The shown view with [id] in the topmost window that has one. */
    private fun <T : View> view(id: Int): T = AppHost.windows().reversed()
        .firstNotNullOfOrNull { w -> w.findViewById<T>(id)?.takeIf { it.isShown } } ?: error("no view ${id.toString(16)}")

    /** Whether [screen]'s own window shows [text] (a Compose text). */
    private fun shows(screen: Activity, text: String): Boolean {
        fun find(v: View): Boolean = v is ViewRootForTest && v.semanticsOwner.getAllSemanticsNodes(false)
            .any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } ||
            v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) }
        return find(screen.window.decorView)
    }

    /** A finger's drag across [v] from [fromX] to [toX] (x within the view), through its window. */
    private fun drag(v: View, fromX: Float, toX: Float) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val y = at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to (fromX + toX) / 2, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)
            .forEachIndexed { i, (action, x) -> v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, at[0] + x, y, 0)) }
        AppHost.idle()
    }

    @Test
    fun markingAPeriodStartShowsItAndThePredictedDaysInTheCalendar() {
        val user = logInNewUser()
        fillCalendarTable()
        val screen = open("/app/record", origin())
        val pager = screen.findViewById<ViewPager2>(R.id.vp_calendar)
        @Suppress("UNCHECKED_CAST")
        fun days() = ((pager.adapter as BasicRecyclerAdapter<CalendarMonthRecordInfo, *>).dataSource)
            .flatMap { it.dates.orEmpty() }.associateBy { it.dateStr }
        AppHost.until("the calendar") { days().isNotEmpty() }
        assertTrue(days().values.none { it.hasMensesTag || it.containsExpectType(ExpectDateType.ExpectMenses) })

        AppHost.click("是")
        AppHost.until("the period in the calendar") { days()[today]?.hasMensesTag == true }
        assertEquals(listOf(today), user.periodStarts())
        val next = AppHost.server.store().today().plusDays(user.cycleLength().toLong()).toString()
        assertTrue("$next predicted", days()[next]?.containsExpectType(ExpectDateType.ExpectMenses) == true)
    }

    @Test
    fun aDailyNoteSavedIsReadBackOnReopening() {
        val user = logInNewUser()
        fillCalendarTable()
        open("/app/record/note", origin())
        AppHost.untilShown("月经没来")
        AppHost.click("月经来了")
        AppHost.until("the period saved") { user.periodStarts() == listOf(today) }
        AppHost.untilShown("月经走了") // the day's choices read again: the second one of a day in a period
        AppHost.click("提交")
        AppHost.until("the note saved") { user.noteRecords(today) != null }

        val again = open("/app/record/note", origin())
        AppHost.until("the note read back") { shows(again, "月经走了") }
    }

    @Test
    fun aWeightWithAHeightShowsTheBmiAndIsReadBackOnReopening() {
        val user = logInNewUser()
        val screen = open("/app/main/record/weight_record", origin())
        val weight = screen.findViewById<TextView>(R.id.tv_weight)
        val bmi = screen.findViewById<TextView>(R.id.tv_bmi_value)
        AppHost.until("the default weight") { weight.text.toString() == "45.0" }
        repeat(10) { AppHost.idle(100); Thread.sleep(50) } // the day's record (none yet) answers, as a person waits for the screen
        val ruler = screen.findViewById<View>(R.id.bwstv)
        drag(ruler, ruler.width * 0.9f, ruler.width * 0.9f - ruler.width / 2f - 2) // half the ruler to the left: 500 g more
        assertEquals("45.5", weight.text.toString())

        screen.findViewById<View>(R.id.lb_bmi).performClick()
        AppHost.idle()
        view<View>(R.id.btn_submit).performClick() // the height wheel's 155 cm
        AppHost.until("the BMI") { bmi.text.toString() == "18.9" }
        screen.findViewById<View>(R.id.btn_done).performClick()
        AppHost.until("the weight saved") { user.weight(today) == "45500" }

        val again = open("/app/main/record/weight_record", origin())
        AppHost.until("the weight read back") {
            again.findViewById<TextView>(R.id.tv_weight).text.toString() == "45.5" && again.findViewById<TextView>(R.id.tv_bmi_value).text.toString() == "18.9"
        }
    }

    /** The shown TextView with [text] in [within], else in the topmost window that has one. */
    private fun textView(text: String, within: View? = null): TextView {
        fun find(v: View): TextView? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return (within?.let(::listOf) ?: AppHost.windows().reversed()).firstNotNullOfOrNull(::find) ?: error("nothing shows \"$text\": ${AppHost.texts()}")
    }

    @Test
    fun aBodyStateIsReadBackOnReopening() {
        val user = logInNewUser()
        val screen = open("/app/main/record/body_record", origin())
        AppHost.untilShown("胀痛")
        val item = generateSequence<View>(textView("胀痛")) { it.parent as? View }.first { it.parent is AdapterView<*> }
        val grid = item.parent as AdapterView<*>
        grid.performItemClick(item, grid.getPositionForView(item), 0)
        AppHost.idle()
        screen.findViewById<View>(R.id.btn_done).performClick()
        AppHost.until("the body state saved") { user.noteRecords(today)?.contains("胀痛") == true }

        val again = open("/app/main/record/body_record", origin())
        AppHost.until("the body state read back") { // a chosen state's name shows in pink
            runCatching { textView("胀痛", again.window.decorView).currentTextColor == again.getColor(R.color.pink_500) }.getOrDefault(false)
        }
    }

    /** Picks [day] (0: the day before, 1: the record day), [hour] and [minute] on the sleep time dialog and confirms. */
    private fun pickTime(opener: Int, day: Int, hour: Int, minute: Int) {
        view<View>(opener).performClick()
        AppHost.idle()
        view<WheelView<*>>(R.id.wv_date).setSelection(day)
        view<WheelView<*>>(R.id.wv_hour).setSelection(hour)
        view<WheelView<*>>(R.id.wv_minute).setSelection(minute)
        AppHost.idle()
        view<View>(R.id.img_sure).performClick()
        AppHost.idle()
    }

    @Test
    fun aNightsSleepIsReadBackOnReopening() {
        val user = logInNewUser()
        val screen = open("/app/main/record/sleep_record", origin())
        AppHost.idle(1000)
        pickTime(R.id.ll_sleep_time_set, 0, 23, 30)
        pickTime(R.id.ll_wakeup_time_set, 1, 7, 0)
        AppHost.untilShown("7小时30分钟")
        screen.findViewById<View>(R.id.btn_save).performClick()
        AppHost.until("the sleep saved") { user.sleep(today) != null }

        val again = open("/app/main/record/sleep_record", origin())
        fun shown(id: Int) = again.findViewById<TextView>(id).text.toString()
        AppHost.until("the sleep read back") { shown(R.id.tv_sleep_detail_time) == "23:30" && shown(R.id.tv_wakeup_detail_time) == "07:00" }
    }

    @Test
    fun savingASleepWithoutItsTimesShowsTheAppsMessage() {
        logInNewUser()
        val screen = open("/app/main/record/sleep_record", origin())
        AppHost.idle(1000)
        screen.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("请完善睡眠时间", ShadowToast.getTextOfLatestToast())
    }
}
