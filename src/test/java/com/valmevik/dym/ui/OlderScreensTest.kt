/*
 * Launches screens that are reached only through explicit Intents and drives them the way a user
 * would, then checks what they show, what reaches the server's store and what lands in the local
 * ObjectBox records. Tests that need a user log in through AppTestBase. Screens that read the
 * calendar table get it filled first, and animated screens run inside AppHost.pausedFrames. Taps
 * wait past the app's 1.2 s tap guard before AppHost.touch. Two tests check the month calendar
 * view's row count on its own, with no server behind it.
 */
package com.valmevik.dym.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.telvilia.framework.ui.widget.container.LoaderState
import com.valmevik.dym.R
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.data.adapter.record.MensesVisitCalendarAdapter
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.common.ShareActivity
import com.valmevik.dym.ui.common.widget.calendar.MensesVisitMonthCalendarView
import com.valmevik.dym.ui.launch.WelcomeActivity
import com.valmevik.dym.ui.logio.LoginInformationActivity
import com.valmevik.dym.ui.main.record.MensesVisitInfoActivity
import com.valmevik.dym.ui.main.record.add.MensesRecordAddActivity
import com.valmevik.dym.ui.settings.PropertyPickerActivity
import com.valmevik.dym.uim.main.record.MensesRecordAddViewModel
import com.valmevik.dym.utils.base.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * Screens of other versions that no route opens: each starts from an explicit Intent that the manifest resolves, and
 * shows what its data-binding layout and view model give it.
 */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest : AppTestBase() {

    /**
     * Applies the caller's extras to the Intent and asserts the manifest resolves it before
     * launching. A class missing from the manifest then fails here, with its name in the message,
     * rather than inside AppHost.launch. It then waits, with frames paused, until the given text
     * is on screen.
     */
    private fun opens(cls: Class<out Activity>, text: String, extras: Intent.() -> Unit = {}) {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, cls).apply(extras)
        assertNotNull(cls.name, app.packageManager.resolveActivity(intent, 0))
        AppHost.pausedFrames {
            AppHost.launch(cls, intent)
            AppHost.untilShown(text)
        }
    }

    /**
     * initializerDataSource reports completion only through its callback, so a local flag records
     * it and AppHost.until polls that flag; the calendar-backed screens opened after this read a
     * complete table.
     */
    private fun fillCalendarTable() {
        var filled = false
        ObjectBox.initializerDataSource { filled = true }
        AppHost.until("the calendar table") { filled }
    }

    @Test
    fun eachOpensFromItsIntent() {
        logInNewUser()
        fillCalendarTable()
        // The visit screen lists six months ending with next month, so its first heading is four
        // months before the server's today: a today in June gives a first heading of that year and
        // 2月.
        val first = AppHost.server.store().today().minusMonths(4) // six months up to the next one, oldest first
        opens(MensesVisitInfoActivity::class.java, "${first.year}年${first.monthValue}月")
        opens(MensesRecordAddActivity::class.java, "今天怎么样？")
        opens(WelcomeActivity::class.java, "你的月经周期一般是多少天？")
        opens(LoginInformationActivity::class.java, "退出登录")
        opens(ShareActivity::class.java, "朋友圈")
        // Each picker reads its list from the "dataSource" extra and must show one of the passed
        // values. The two picker classes share a simple name, so the second is written fully
        // qualified.
        opens(PropertyPickerActivity::class.java, "28") { putExtra("dataSource", arrayListOf("26", "27", "28")) }
        opens(com.valmevik.dym.ui.settings.others.PropertyPickerActivity::class.java, "6天") {
            putExtra("dataSource", arrayListOf("5天", "6天"))
        }
    }

    /**
     * The third-party SDKs are started by hand, as the consent would start them, so the taps reach
     * real SDK calls. Each share is then counted by the log lines its SDK writes: two sendReq
     * lines under the first tag for the 朋友圈 and 微信 taps, and one shareToQQ line for the QQ tap.
     */
    @Test
    fun shareTapsReachEachShareAndCancelCloses() {
        (RuntimeEnvironment.getApplication() as MApplication).initializerThirdSDK() // as the consent starts the SDKs
        val share = AppHost.launch(ShareActivity::class.java)
        AppHost.idle(1300) // its targets drop taps within 1.2 s of the clock's start
        listOf("朋友圈", "QQ", "微信").forEach { AppHost.touch(AppHost.textView(it)) } // a finger on each word
        // WeChat (its SDK: not installed here, refuses each request) got both; QQ's stand-in the one to QQ
        assertEquals(2, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").count { it.msg.startsWith("sendReq") })
        assertEquals(1, ShadowLog.getLogsForTag("openSDK_LOG.Tencent").count { it.msg.startsWith("shareToQQ") })
        AppHost.touch(AppHost.textView("取消"))
        assertTrue(share.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp") // a phone's screen
    fun aRecordAddedStepByStepReachesTheServerAndTheStore() = AppHost.pausedFrames { // the duck is an endless animation
        val user = logInNewUser()
        fillCalendarTable()
        val screen = AppHost.launch(MensesRecordAddActivity::class.java)
        val choices = ViewModelProvider(screen)[MensesRecordAddViewModel::class.java]
        // Every step's options come from this view model, so no tap is made until its load state
        // reaches Succeed.
        AppHost.until("the day's choices") { choices.dataLoadState.value == LoaderState.Succeed }
        fun tap(v: View) = AppHost.idle(1300).also { AppHost.touch(v) } // past the last tap's guard (1.2 s) and a list's click delay
        fun tap(text: String) = AppHost.idle(1300).also { AppHost.touch(AppHost.textView(text)) } // looked up once the step shows
        val next = screen.findViewById<View>(R.id.img_next_step)
        tap("来了")
        tap(next)
        tap(screen.findViewById<ViewGroup>(R.id.gv_blood_volume).getChildAt(1)) // two drops: 正常
        tap("较痛")
        AppHost.textView("完成")
        tap(next)
        tap("开心")
        tap(next)
        tap("两次")
        tap(next)
        tap("胀痛")
        tap(next)
        val today = AppHost.server.store().today().toString()
        // Both conditions must hold together: the server's note for today contains each chosen
        // label, and the local record's noteData equals that server string exactly. A missing
        // record on either side yields null, which the final == true turns into another poll.
        AppHost.until("the record on the server and in the store") {
            user.noteRecords(today)?.let { r -> listOf("正常", "较痛", "开心", "两次", "胀痛").all { it in r } &&
                UserNoteRecordInfoQuery.singleton().getRecordInfoByDate(today)?.noteData == r } == true
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp") // a phone's screen
    fun aVisitDayChosenAndSavedIsTaggedOnTheServerAndOnReopening() = AppHost.pausedFrames {
        val user = logInNewUser()
        fillCalendarTable()
        val today = AppHost.server.store().today().toString()
        // Waits until the adapter has months, the refresh has ended and no smooth scroll is
        // running, so the cells are measured where they will be tapped. It returns the list
        // together with the adapter's months.
        fun calendar(screen: Activity) = screen.findViewById<RecyclerView>(R.id.rv_record).let { list ->
            val refresher = screen.findViewById<SmartRefreshLayout>(R.id.refresher)
            // and its scroll to the last month ended, so cells stay where they are measured
            AppHost.until("visit calendar") { list.adapter!!.itemCount > 0 && refresher.state == RefreshState.None && !list.layoutManager!!.isSmoothScrolling }
            list to (list.adapter as MensesVisitCalendarAdapter).dataSource
        }
        val (list, months) = calendar(AppHost.launch(MensesVisitInfoActivity::class.java))
        // Finds the month whose dates contain today and scrolls it to the top, so that its view
        // holder is laid out and can be fetched.
        val month = months.indexOfFirst { m -> m.dates.orEmpty().any { it.dateStr == today } }
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(month, 0)
        AppHost.idle()
        val days = list.findViewHolderForAdapterPosition(month)!!.itemView.findViewById<MensesVisitMonthCalendarView>(R.id.mvmcv_record)
        // The weekday of the month's first day, minus one, counts the empty leading cells, and
        // today's index within the month is added to that. For example, a weekday of 3 with today
        // at index 9 gives cell 11, which is column 4 of row 1.
        val cell = days.dataSource.let { DateTimeUtils.getWeekdayOfDate1(it[0].year, it[0].month) - 1 + it.indexOfFirst { d -> d.dateStr == today } }
        val at = IntArray(2).also { days.getLocationInWindow(it) }
        // Touches the centre of that cell in window coordinates: the view's window position plus
        // the column or row, plus a half, times cellSize.
        AppHost.touch(days.rootView, at[0] + (cell % 7 + 0.5f) * days.cellSize, at[1] + (cell / 7 + 0.5f) * days.cellSize)
        AppHost.touch(AppHost.textView("保存"))
        AppHost.until("server tag of the day") { user.periodStarts() == listOf(today) }
        // Every screen is closed, so the reopened screen must read the saved tag back rather than
        // keep it in memory.
        AppHost.closeAll()

        val reopened = AppHost.launch(MensesVisitInfoActivity::class.java)
        val (_, again) = calendar(reopened)
        assertTrue(again.flatMap { it.dates.orEmpty() }.first { it.dateStr == today }.hasMensesTag)
        val toolbar = reopened.findViewById<ViewGroup>(R.id.toolbar)
        // The back arrow is taken to be the first ImageButton among the toolbar's children.
        AppHost.touch((0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }) // its back arrow
        assertTrue(reopened.isFinishing)
    }

    @Test
    fun aVisitMonthHasARowForEachWeekItTouches() {
        // 2026-08 begins on a Saturday and 2026-11 on a Sunday (six weeks), 2026-02 on a Sunday (five), 2027-02 on a Monday (four)
        assertEquals(listOf(6, 6, 5, 4), listOf(2026 to 8, 2026 to 11, 2026 to 2, 2027 to 2).map { (y, m) -> DateTimeUtils.getDateRowCountOfCalendar(y, m) })
    }

    @Test
    fun aVisitMonthSetAfterLayoutTakesItsOwnRows() {
        // The month view is set on a bare activity, so only its own layout is tested, with no
        // server or list involved.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val days = MensesVisitMonthCalendarView(host)
        host.setContentView(days)
        fun month(y: Int, m: Int) = List(DateTimeUtils.getDayCountInMonth(y, m)) { CalendarDateRecordInfo(year = y, month = m, day = it + 1) }
        days.dataSource = month(2027, 2) // four rows
        AppHost.idle()
        days.dataSource = month(2026, 8) // six rows
        AppHost.idle()
        // The view was first laid out with four rows; if it kept that measure after the six-row
        // month was set, its height would stay at 4 × cellSize instead of 6 × cellSize, truncated
        // to an Int.
        assertEquals((6 * days.cellSize).toInt(), days.height)
    }
}
