/*
 * Checks how MensesMonthCalendarView draws a month and sizes itself, by drawing it onto a Canvas
 * subclass that records each date number and each filled circle. The first test waits for
 * ObjectBox's initial data to be filled, takes today's calendar month from the store and binds it
 * through RecordCalendarAdapter in a RecyclerView. It then maps each recorded point to a cell of a
 * seven-column grid and checks the cell order and the marking of today. The second test sets the
 * dates only after an empty first layout and checks the height that follows.
 */
package com.valmevik.dym.ui.common.widget.calendar

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmevik.dym.R
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.adapter.record.RecordCalendarAdapter
import com.valmevik.dym.utils.base.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The record screen's month calendar: its adapter's month view over the store's calendar month. */
@RunWith(RobolectricTestRunner::class)
class MensesMonthCalendarViewTest : AppTestBase() {

    /** What the view drew: each date number with its place and colour, and the filled circles. */
    private class Recorder(bitmap: Bitmap) : Canvas(bitmap) {
        /**
         * One entry per drawText call, in drawing order: the text, its (x, y) baseline point and
         * the paint's colour at that moment.
         */
        val texts = mutableListOf<Triple<String, Pair<Float, Float>, Int>>()
        /**
         * Centres of filled circles only, so stroked outlines are not counted as a selection mark.
         */
        val circles = mutableListOf<Pair<Float, Float>>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts += Triple(text, x to y, paint.color)
        }
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            if (paint.style == Paint.Style.FILL) circles += cx to cy
        }
    }

    @Test
    fun monthStartsOnItsWeekdayHasAllItsDaysAndMarksToday() {
        var filled = false
        // The callback only raises a flag; the month query below needs the filled table, so the
        // test polls for the flag before going on.
        ObjectBox.initializerDataSource { filled = true }
        AppHost.until("the calendar table filled") { filled }
        val (year, month, today) = DateTimeUtils.getTodayNumbers().let { Triple(it[0], it[1], it[2]) }
        val monthInfo = UserNoteRecordInfoQuery.singleton().getCalendarMonthRecordInfo(year, month)!!

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(list)
        list.adapter = RecordCalendarAdapter(host, mutableListOf(monthInfo)) {}
        // Lets the RecyclerView lay out and bind, so the view is found with a real size;
        // Bitmap.createBitmap throws on a zero width or height.
        AppHost.idle()
        val view = list.findViewById<MensesMonthCalendarView>(R.id.mmcv)
        val recorder = Recorder(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        view.draw(recorder)

        val cellWidth = view.width / 7f
        // Cell height follows from cell width and the ratio; e.g. a 700 px wide view gives 100 px
        // cells, each 100 / CELL_WH_RATIO high.
        val cellHeight = cellWidth / MensesMonthCalendarView.CELL_WH_RATIO
        // Row times seven plus column, e.g. a point at x = 250, y = 1.5 cell heights in 100 px
        // cells falls in row 1, column 2, which is cell 9.
        fun cell(at: Pair<Float, Float>) = (at.second / cellHeight).toInt() * 7 + (at.first / cellWidth).toInt()
        val grey = host.getColor(R.color.purple_150)
        // Numbers drawn in the purple_150 colour are dropped; the rest must be exactly this
        // month's dates.
        val days = recorder.texts.filter { it.third != grey }
        // Six rows of seven cells, every cell with a number.
        assertEquals(42, recorder.texts.size)
        // Monday first: day 1 sits in its weekday's column of the first row, the month's days follow one a cell
        assertEquals((1..DateTimeUtils.getDayCountInMonth(year, month)).map { "$it" }, days.map { it.first })
        // Column index is the weekday minus one, so a month whose first day has weekday 3 starts
        // in column 2.
        assertEquals(DateTimeUtils.getWeekday(year, month, 1) - 1, cell(days.first().second))
        days.forEachIndexed { i, day -> assertEquals(cell(days.first().second) + i, cell(day.second)) }
        // today is the selected day: its number white on the one filled circle, in its own cell
        val todayCell = cell(days[today - 1].second)
        assertEquals(Color.WHITE, days[today - 1].third)
        assertEquals(listOf(todayCell), recorder.circles.map { cell(it) })
        assertEquals(1, days.count { it.third == Color.WHITE })
    }

    @Test
    fun datesSetAfterTheFirstLayoutGiveTheViewItsRows() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = MensesMonthCalendarView(host)
        host.setContentView(view)
        AppHost.idle() // laid out empty: zero high
        // Only the count of 42 dates matters for the height; every entry is the same date.
        view.dataSource = List(42) { CalendarDateRecordInfo(year = 2026, month = 6, day = 1) }
        AppHost.idle()
        // Six rows of cell height; e.g. a 1080 px width gives 154.3 px cells and a height near
        // 925.7, checked to within 1 px for rounding.
        assertEquals(6 * view.width / 7f / MensesMonthCalendarView.CELL_WH_RATIO, view.height.toFloat(), 1f)
    }
}
