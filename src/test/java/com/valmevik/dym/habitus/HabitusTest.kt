/*
 * Drives the habit screens end to end under Robolectric: each test logs in a fresh user, seeds
 * habits through UserHabitusApiRepo or the screens, opens a route with open() and steps the UI by
 * clicks, touches and AppHost idle/until waits before checking the user's stored habits or the
 * views. Screens started by a click are picked up with AppHost.followNext, so a click is followed
 * by an idle first. The private helpers find shown views in the topmost window, gather a row's
 * texts recursively and walk the Compose semantics tree so the icon picker can be driven by index.
 * The two calendar tests build HabitusSignMonthCalendarView by hand and read pixels from the
 * bitmap it drew into.
 */
package com.valmevik.dym.habitus

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserHabitusApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.DataTestSupport.awaitResult
import com.valmevik.dym.data.event.OnGetRecommendHabitusEvent
import com.valmevik.dym.data.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.common.widget.calendar.HabitusSignMonthCalendarView
import com.valmevik.dym.ui.main.habitus.HabitusRecommendAlertActivity
import com.telvilia.api.resp.ApiCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.valmevik.dym.utils.base.DateTimeUtils

/**
 * Habits: add by hand and sign today, edit, the home's recommendations, the empty-name check, reorder; against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp") // a phone's screen: a 470dp one cuts the forms' lower controls off
class HabitusTest : AppTestBase() {

    /**
     * Handed to the repo call in addHabit; JUnit makes a new test instance per test, so each test
     * gets its own.
     */
    private val viewModel = BaseViewModel()

    private fun addHabit(name: String) {
        // Blocks in awaitResult until the repo calls done, so the habit exists server-side before
        // the test opens any screen.
        val result = awaitResult<ApiCallback<out Any?>> { done ->
            UserHabitusApiRepo.addMyHabitusRecord(viewModel, name, 1L, 21, List(7) { 1 }, done)
        }
        // The callback's message becomes the failure text, so a failed seed is reported here
        // instead of as a missing row later.
        assertTrue(result.message, result is ApiCallback.Success)
    }

    /** The shown view with [id] in the topmost window that has one. */
    private fun <T : View> view(id: Int): T = AppHost.windows().reversed()
        .firstNotNullOfOrNull { w -> w.findViewById<T>(id)?.takeIf { it.isShown } } ?: error("no view ${id.toString(16)}")

    /**
     * Only the rows the RecyclerView has laid out as children; rows scrolled away are not in the
     * list.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    /**
     * Depth-first, so a row's texts are every TextView under it in child order, and checks like
     * "晨跑" in texts() match anywhere in the row; EditText is a TextView, so its content counts
     * too.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The Compose nodes that take a click, in the order they are drawn, of the topmost window holding Compose. */
    private fun clickableNodes(): List<SemanticsNode> {
        // firstNotNullOf throws while no window holds Compose, which is why the picker waits wrap
        // clickableNodes in runCatching.
        val owner = AppHost.windows().reversed().firstNotNullOf(AppHost::composeRoot).semanticsOwner
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            // The unmerged tree is walked pre-order, parent before children, so nested clickables
            // are each kept and indexes follow that order.
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) out += n
            n.children.forEach(::walk)
        }
        walk(owner.unmergedRootSemanticsNode)
        return out
    }

    private fun SemanticsNode.click() {
        // Only nodes holding OnClick come from clickableNodes, so the lookup finds the key; the
        // idle lets the click's recomposition run before the next read.
        config[SemanticsActions.OnClick].action!!.invoke()
        AppHost.idle()
    }

    @Test
    fun addAHabitByHandSignItTodayAndSeeItCountedInTheDetailCalendar() {
        val user = logInNewUser()
        val from = origin()
        open("/app/habitus", from)
        assertTrue(AppHost.texts().toString(), "今天" in AppHost.texts()) // its title: the day it opens on
        view<View>(R.id.img_create).performClick()
        AppHost.idle()
        view<View>(R.id.tv_add_by_self).performClick()
        AppHost.idle()
        // The add screen the click started, kept to poll isFinishing after saving.
        val add = AppHost.followNext()!!

        val days = view<GridView>(R.id.gv_interval).let { g -> (0 until g.childCount).map { g.getChildAt(it) as TextView } }
        // The width left for text inside each weekday cell's padding.
        val room = days.map { it.width - it.totalPaddingLeft - it.totalPaddingRight } // each weekday whole on one line
        // Treats each character as textSize wide: a 2-character label at 14 px text needs at least
        // 28 px of room.
        assertTrue(room.toString(), days.indices.all { room[it] >= days[it].text.length * days[it].textSize })
        view<EditText>(R.id.et_habitus_name).setText("晨跑")
        AppHost.touch(view<View>(R.id.img_habitus)) // the icon, before one is chosen
        // More than two clickable nodes means close, OK and at least one icon are present; the
        // runCatching turns the throw before Compose attaches into false.
        AppHost.until("the icon picker") { runCatching { clickableNodes().size > 2 }.getOrDefault(false) }
        clickableNodes()[2].click()          // the first icon (after close and OK)
        clickableNodes()[1].click()          // OK
        view<View>(R.id.rb_menses_period).performClick()
        // Picks the first interval cell; the id argument is unused by the check and passed as 0.
        view<GridView>(R.id.gv_interval).let { it.performItemClick(it.getChildAt(0), 0, 0) }
        view<View>(R.id.btn_done).performClick()
        // The screen finishes only after the save, so habitNames is read afterwards.
        AppHost.until("the habit saved") { add.isFinishing }
        assertEquals(listOf("晨跑"), user.habitNames())

        // the list, opened again, shows it; a tap signs it for today
        val list = open("/app/habitus", from)
        // The rows of the pager's current page, the day the list opens on.
        val today = todayList(list)
        AppHost.until("the habit listed") { today.rows().any { "晨跑" in it.texts() } }
        today.rows().first { "晨跑" in it.texts() }.performClick()
        // Signing goes to the server, so the stored sign dates are polled before the shown count.
        AppHost.until("the habit signed") { user.habitSignDates("晨跑").isNotEmpty() }
        AppHost.until("the count shown") { today.rows().any { "已坚持1天" in it.texts() } }
        assertEquals(listOf(DateTimeUtils.getTodayDateString()), user.habitSignDates("晨跑"))

        // manager -> detail: one day signed, today's cell marked signed
        list.findViewById<View>(R.id.img_manage).performClick()
        AppHost.idle()
        val manager = AppHost.followNext()!!
        val rows = manager.findViewById<RecyclerView>(R.id.rv_habitus)
        AppHost.until("the managed habit") { rows.rows().any { "晨跑" in it.texts() } }
        rows.rows().first { "晨跑" in it.texts() }.performClick()
        AppHost.idle()
        val detail = AppHost.followNext()!!
        // The detail loads asynchronously, so the count is polled until it reads "1".
        AppHost.until("the sign count") { detail.findViewById<TextView>(R.id.tv_sign_day_count).text.toString() == "1" }
        val calendar = detail.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_calendar).adapter
            as com.valmevik.dym.ui.adapter.habitus.HabtusSignCalendarAdapter
        // Each dataSource entry holds its month's cells as its third component; first throws if no
        // cell carries today's date.
        val todayCell = calendar.dataSource.flatMap { it.third }.first { it.dateStr == DateTimeUtils.getTodayDateString() }
        assertEquals(1, todayCell.signType)
    }

    /** The habit list's (/app/habitus) rows of the shown day. */
    private fun todayList(list: Activity): RecyclerView = list.findViewById<View>(R.id.vp_container).let { vp ->
        ((vp as androidx.viewpager.widget.ViewPager).adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(vp.currentItem)
    }.requireView().findViewById(R.id.rv_habitus)

    @Test
    fun theRecordScreensHabitTabShowsTheDaysHabits() {
        logInNewUser()
        addHabit("喝水")
        open("/app/record", origin())
        // Switches the record screen to its habit tab, which must list the seeded habit.
        AppHost.click("习惯")
        AppHost.untilShown("喝水")
    }

    @Test
    fun anEditedHabitIsStillShownInTheList() {
        logInNewUser()
        addHabit("喝水")
        val from = origin()
        val rows = open("/app/habitus/manager", from).findViewById<RecyclerView>(R.id.rv_habitus)
        AppHost.until("the managed habit") { rows.rows().any { "喝水" in it.texts() } }
        // first() is the seeded habit, the only row.
        rows.rows().first().performClick()
        AppHost.idle()
        // The detail screen the row opened; its edit button starts the edit screen.
        AppHost.followNext()!!.findViewById<View>(R.id.img_edit).performClick()
        AppHost.idle()
        val edit = AppHost.followNext()!!
        view<EditText>(R.id.et_habitus_name).setText("多喝水")
        AppHost.touch(AppHost.textView("保存")) // below the habit's icon
        AppHost.until("the edit saved") { edit.isFinishing }

        // A new list screen is opened so the edited name comes from a fresh load.
        val today = todayList(open("/app/habitus", from))
        AppHost.until("the edited habit listed") { today.rows().any { "多喝水" in it.texts() } }
    }

    @Test
    fun theHomesRecommendAlertListsHabitsByCategoryAndAddsThem() = AppHost.pausedFrames {
        val user = logInNewUser()
        homeGuides(false)
        open("/app/home", origin())
        // Posting the event directly stands in for the home's own request for recommendations.
        EventBus.getDefault().post(OnGetRecommendHabitusEvent()) // the home asks for recommendations
        // followNext is polled until the started Activity is the alert.
        AppHost.until("the alert") { AppHost.followNext() is HabitusRecommendAlertActivity }
        AppHost.untilShown("每天喝八杯水")
        assertTrue(AppHost.texts().toString(), "运动半小时" in AppHost.texts()) // the second category's
        assertTrue(AppHost.onCard(AppHost.textView("养成一个好习惯只需要21天")))
        // compoundDrawables[0] is the left drawable; zero-width bounds would mean it was not sized
        // for drawing.
        assertTrue(AppHost.textView("7天内不再提醒").compoundDrawables[0].bounds.width() > 0) // its checkbox shows
        val chips = view<View>(R.id.gv_habitus)
        AppHost.touch(chips) // a tap on the chips, on the card, keeps the alert
        // The chips' host Activity is the alert; it must not start finishing after the tap.
        assertFalse((chips.context as Activity).isFinishing)
        AppHost.click("一键添加")
        // Additions are polled by count, then the order is checked against the order shown.
        AppHost.until("the habits added") { user.habitNames().size == 4 }
        assertEquals(listOf("每天喝八杯水", "十一点前睡觉", "七点前起床", "运动半小时"), user.habitNames())
    }

    @Test
    fun anEmptyHabitNameIsRefused() {
        val user = logInNewUser()
        open("/app/habitus/add", origin())
        // Whitespace only, so the check must trim: three spaces count as an empty name.
        view<EditText>(R.id.et_habitus_name).setText("   ")
        view<View>(R.id.btn_done).performClick()
        AppHost.idle()
        assertEquals("请输入习惯名称", ShadowToast.getTextOfLatestToast())
        // Nothing may reach the server when the name is refused.
        assertEquals(emptyList<String>(), user.habitNames())
    }

    @Test
    fun dragReordersTwoHabitsAndTheOrderStaysAfterReopening() {
        logInNewUser()
        addHabit("喝水")
        addHabit("读书")
        val from = origin()
        val order = open("/app/habitus/manager/order", from)
        val rv = order.findViewById<RecyclerView>(R.id.rv_habitus)
        // Waits until both rows are laid out, since dragDown reads their positions.
        AppHost.until("both habits") { rv.rows().size == 2 }
        assertEquals(listOf("喝水", "读书"), rv.rows().map { it.findViewById<TextView>(R.id.tv_title).text.toString() })

        // Drags the first row below the second, so after release the order is 读书, 喝水.
        dragDown(rv, rv.rows()[0], rv.rows()[1])
        AppHost.touch(AppHost.textView("保存"))
        AppHost.until("the order saved") { order.isFinishing }

        // The reopened screen loads again, so the asserted order shows the save persisted.
        val again = open("/app/habitus/manager/order", from).findViewById<RecyclerView>(R.id.rv_habitus).adapter
            as com.valmevik.dym.ui.adapter.habitus.HabitusManagerOrderAdapter
        AppHost.until("both habits") { again.itemCount == 2 }
        assertEquals(listOf("读书", "喝水"), again.dataSource.map { it.habit })
    }

    @Test
    fun theSignCalendarMarksAnExpectedPeriodDay() {
        // 2026-06-01 is a Monday, so it takes the first cell
        val (view, picture) = drawnSignCalendar(CalendarDateRecordInfo(year = 2026, month = 6, day = 1, dateStr = "2026-06-01", expectType = "5"))
        val host = view.context
        // Six rows fill the height, so one cell is height/6; x 50 lies in the first cell's column.
        val cellHeight = view.height / 6f
        // The sample is half a dp_5 above the first cell's bottom edge: with a 600 px view and
        // dp_5 at 5 px, y is 100 - 2.5 = 97.
        assertEquals(host.getColor(R.color.pink_80), picture.getPixel(50, (cellHeight - host.resources.getDimension(R.dimen.dp_5) / 2).toInt()))
    }

    @Test
    fun theSignCalendarsSelectedDateStandsOnItsCircle() {
        val (view, picture) = drawnSignCalendar(CalendarDateRecordInfo(year = 2026, month = 6, day = 1, dateStr = "2026-06-01"), selected = "2026-06-01")
        // the white number is drawn at the cell's centre: the circle must lie under it
        val cellHeight = view.height / 6f
        // The sample sits cellHeight/8 right of x 50 at the cell's mid-height; cells of 100 px
        // give the point (62, 50), which must take the circle's colour.
        assertEquals(view.dateSelectedCircleColor, picture.getPixel(50 + (cellHeight / 8).toInt(), (cellHeight / 2).toInt()))
    }

    /** A habit sign calendar 700 px wide holding this one day, laid out and drawn. */
    private fun drawnSignCalendar(day: CalendarDateRecordInfo, selected: String = ""): Pair<HabitusSignMonthCalendarView, Bitmap> {
        // The view is never attached to a window, so it is measured, laid out and drawn by hand.
        val view = HabitusSignMonthCalendarView(Robolectric.buildActivity(Activity::class.java).setup().get())
        view.dataSource = listOf(day)
        view.selectedDate = selected
        // Exactly 700 px wide; the height spec 0 has mode UNSPECIFIED, so the view picks its own
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // The bitmap matches the laid-out size, so getPixel coordinates are view coordinates.
        return view to Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    @Test
    fun theIconPickerShowsEachIconOnceAfterTheScreenTurns() {
        logInNewUser()
        val add = open("/app/habitus/add", origin())
        AppHost.touch(view<View>(R.id.img_habitus))
        AppHost.until("the icon picker") { runCatching { clickableNodes().size > 2 }.getOrDefault(false) }
        // Counted once the picker is up and compared after recreate; icons added again on
        // recreation would raise the count.
        val shown = clickableNodes().size // close, OK and the icons
        AppHost.recreate(add)
        assertEquals(shown, clickableNodes().size)
    }

    /**
     * A long press on [row], then a drag below [past] and release, as a finger does. While the dragged row reaches past
     * the list's edge the list scrolls on every frame until the finger lifts: no frames run then.
     */
    private fun dragDown(rv: RecyclerView, row: View, past: View) {
        // Every event shares this x; only y moves.
        val x = rv.width / 2f
        var y = row.top + row.height / 2f
        // One downTime for every event keeps them a single gesture.
        val t = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, at: Float) {
            val e = android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), action, x, at, 0)
            rv.dispatchTouchEvent(e)
            e.recycle()
        }
        send(android.view.MotionEvent.ACTION_DOWN, y)
        // Waits past the long-press timeout so the drag starts before the first move.
        AppHost.idle(android.view.ViewConfiguration.getLongPressTimeout() + 300L)
        // Half a row below past's bottom, so the dragged row's centre passes past's.
        val end = past.bottom + row.height / 2f
        while (y < end) {
            // Quarter-row steps: rows 120 px tall move 30 px per event.
            y += row.height / 4f
            send(android.view.MotionEvent.ACTION_MOVE, y)
            // Frames run only while the dragged row's lower half stays inside the list; past that,
            // idle is skipped.
            if (y + row.height / 2f < rv.height) AppHost.idle(50)
        }
        send(android.view.MotionEvent.ACTION_UP, y)
        // A second of frames lets the drop settle before the save is touched.
        AppHost.idle(1000)
    }
}
