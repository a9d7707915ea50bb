package com.valmevik.dym.record

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.entity.CalendarMonthRecordInfo
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.DataTestSupport.awaitResult
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppHost.textView
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.uim.main.record.MoodNoteDetailInfoViewModel
import com.valmevik.dym.uim.main.record.MoodNoteEditViewModel
import com.valmevik.dym.uim.main.record.MoodRecordViewModel
import com.valmevik.dym.uim.main.record.NoteRecordViewModel
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.alibaba.android.arouter.launcher.ARouter
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.wx.wheelview.widget.WheelView
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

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

    /** The Compose root of the topmost window that has one, laid out. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun root(): ViewRootForTest {
        fun find(v: View): ViewRootForTest? = when {
            !v.isShown -> null
            v is ViewRootForTest -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return AppHost.windows().reversed().firstNotNullOf(::find).apply { measureAndLayoutForTest() }
    }

    /** Bounds of the Compose nodes that show [text] or are described so, in order. */
    private fun bounds(text: String): List<Rect> = root().semanticsOwner.getAllSemanticsNodes(false).filter { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
    }.map { it.boundsInRoot }

    /** A finger's tap at [at] of the Compose root (tap handlers without a semantics action). */
    private fun tap(at: Offset) {
        AppHost.touch(root().view, at.x, at.y)
        AppHost.idle()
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
    @Config(qualifiers = "w411dp-h914dp") // a phone's screen: the mood picture lies below a 470dp one
    fun aMoodWithADiaryLineIsReadBackOnReopeningAndOpensFromTheReport() = AppHost.pausedFrames { // the screen's duck is an endless animation
        val user = logInNewUser()
        val screen = open("/app/main/record/mood_record", origin())
        // the day's choices come from the server: a tap before they do only shows the app's "data lost" toast
        val choices = ViewModelProvider(screen as ComponentActivity)[MoodRecordViewModel::class.java]
        AppHost.until("the day's choices") { choices.moodChoiceValue != null }
        AppHost.click("选择心情")
        AppHost.untilShown("平静")
        val label = bounds("平静").first()
        tap(Offset(label.center.x, label.top - 20)) // on the picture above the mood's name

        AppHost.click("写点什么吧…")
        val editor = AppHost.followNext()!!
        AppHost.enter("晴天，心情不错")
        AppHost.click("提交")
        AppHost.deliverResult(editor, screen)
        AppHost.click("保存")
        AppHost.until("the mood saved") { user.noteRecords(today)?.contains("晴天，心情不错") == true }

        val again = open("/app/main/record/mood_record", origin())
        AppHost.until("the mood and diary read back") { shows(again, "平静") && shows(again, "晴天，心情不错") }

        val store = AppHost.server.store() // another day of this month, 焦虑 with its own line: on the 1st, tomorrow, saved with the server's clock a day on
        val first = store.today().dayOfMonth == 1
        if (first) store.advanceClock(Duration.ofDays(1))
        val other = MoodRecordViewModel().apply { recordDate.value = DateTime(store.today().withDayOfMonth(if (first) 2 else 1).toString(), AppConstants.defaultJodaTimeZone) }
        awaitResult<Boolean> { done -> other.getPageChoices { ok, _ -> done(ok) } }
        other.updateMoodSelectedChoice(other.moodChoiceValue!!.infos!!.first { it.content == "焦虑" })
        other.updateRecordNoteContent("下雨，有点烦")
        val saved = awaitResult<Boolean> { done -> other.submitData { ok, _, _ -> done(ok) } }
        if (first) store.advanceClock(Duration.ofDays(-1)) // the server's clock is shared by the JVM's tests
        assertTrue(saved)

        val report = open("/app/report", origin()) // the report's mood tab: the day's mood opens the month's diary
        report.findViewById<View>(R.id.rb_mood).performClick()
        AppHost.until("the month's moods") { shows(report, "平静") }
        AppHost.click("平静")
        val detail = AppHost.followNext() ?: error("the mood opened no screen")
        AppHost.until("the month's diary") { shows(detail, "晴天，心情不错") && shows(detail, "下雨，有点烦") }
    }

    @Test
    fun aDiaryLineBeingEditedStaysWhenTheScreenTurns() {
        logInNewUser()
        ARouter.getInstance().build("/app/main/record/mood_record/edit").withString("note_content", "晴天").navigation(origin())
        AppHost.idle()
        val editor = AppHost.followNext()!!
        AppHost.enter("晴天，心情不错")
        AppHost.recreate(editor)
        assertTrue(AppHost.texts().toString(), "晴天，心情不错" in AppHost.texts())
    }

    @Test
    fun deletingADaysMoodDiaryKeepsTheDaysOtherRecords() {
        val user = logInNewUser()
        val records = listOf(
            MensesRecordChoiceInfo(title = "今日心情", content = "晴天，心情不错", infos = listOf(MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(content = "平静"))),
            MensesRecordChoiceInfo(title = "血色", infos = listOf(MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(content = "红色"))))
        assertTrue(awaitResult<Boolean> { done -> UserRecordApiRepo.submitNoteRecord(BaseViewModel(), today, records) { ok, _, _ -> done(ok) } })
        assertTrue(awaitResult<Boolean> { done -> MoodNoteDetailInfoViewModel().deleteMoodNoteRecord(today) { ok, _ -> done(ok) } })
        val kept = user.noteRecords(today).orEmpty()
        assertTrue(kept, "红色" in kept && "晴天" !in kept)
    }

    @Test
    fun twoUsersDiaryLinesOfOneDayAreEachReadBack() {
        val diary = MoodNoteEditViewModel()
        logInNewUser()
        diary.noteContentValue = TextFieldValue("晴天，心情不错")
        diary.updateDiaryContent(today)
        logInNewUser() // another account on the same phone
        diary.noteContentValue = TextFieldValue("下雨，有点烦")
        diary.updateDiaryContent(today)
        assertEquals("下雨，有点烦", diary.getMoodNoteContent(today))
    }

    /** The pain levels' icons (the first node so described is the title). */
    private fun painIcons() = bounds("疼痛程度").drop(1)

    /** The index of the pain level whose icon carries the check mark. */
    private fun checkedPain() = painIcons().indexOfFirst { icon -> bounds("选中").any { icon.contains(it.center) } }

    @Test
    @Config(qualifiers = "w411dp-h914dp") // a phone's screen: the choices lie below a 411dp header
    fun aBloodStateIsReadBackOnReopening() = AppHost.pausedFrames { // the screen's duck is an endless animation
        val user = logInNewUser()
        open("/app/main/record/blood_record", origin())
        AppHost.untilShown("不痛")
        tap(bounds("血量")[2].center) // the second drop (the first node is the title)
        AppHost.untilShown("正常")
        val colourText = bounds("没有").single() // the colour row ends with its name; four swatches of 31dp lie 11dp before it
        val dp = root().view.resources.displayMetrics.density
        tap(Offset(colourText.left - (11 + 31 + 15.5f) * dp, colourText.center.y)) // the third: 红色
        AppHost.untilShown("红色")
        tap(painIcons()[1].center) // 微痛
        assertEquals(1, checkedPain())
        AppHost.click("保存")
        AppHost.until("the blood state saved") { user.noteRecords(today).orEmpty().let { "正常" in it && "红色" in it && "微痛" in it } }

        open("/app/main/record/blood_record", origin())
        AppHost.until("the choices read back") { bounds("正常").isNotEmpty() && bounds("红色").isNotEmpty() && checkedPain() == 1 }
    }

    private fun grid(screen: Activity) = screen.findViewById<AdapterView<*>>(R.id.gv_content)

    private fun label(item: View) = item.findViewById<TextView>(android.R.id.text1)

    /** Taps the grid's choices that show [labels], one after another. */
    private fun tapChoices(screen: Activity, vararg labels: String) = labels.forEach { text ->
        val grid = grid(screen)
        val position = (0 until grid.childCount).first { label(grid.getChildAt(it)).text.toString() == text }
        grid.performItemClick(grid.getChildAt(position), position, 0)
        AppHost.idle()
    }

    /** The choices shown as chosen (their names in pink). */
    private fun chosen(screen: Activity): List<String> = grid(screen).let { grid ->
        (0 until grid.childCount).map { label(grid.getChildAt(it)) }
            .filter { it.currentTextColor == screen.getColor(R.color.pink_500) }.map { it.text.toString() }
    }

    @Test
    fun intimacyChoicesKeepTheirGroupsAndAreReadBackOnReopening() {
        val user = logInNewUser()
        open("/app/record/note", origin())
        AppHost.untilShown("月经没来")
        AppHost.click("记录Item_2") // the record is off for a new user: its entry asks to turn it on
        AppHost.windows().last().findViewById<View>(R.id.btn_submit).performClick()
        AppHost.idle()
        AppHost.click("记录Item_2")
        val screen = AppHost.followNext() ?: error("the entry opened no screen")
        AppHost.until("the choices") { grid(screen).childCount == 8 }

        tapChoices(screen, "无措施", "白天", "晚上", "两次")
        assertEquals(listOf("无措施", "晚上", "两次"), chosen(screen))
        tapChoices(screen, "没有")
        assertEquals(listOf("没有"), chosen(screen))
        tapChoices(screen, "有措施", "多次")
        assertEquals(listOf("有措施", "多次"), chosen(screen))
        screen.findViewById<View>(R.id.btn_done).performClick()
        AppHost.until("the record saved") { user.noteRecords(today)?.let { "有措施" in it && "多次" in it && "没有" !in it } == true }

        val again = open("/app/main/record/papa_record", origin())
        AppHost.until("the record read back") { chosen(again) == listOf("有措施", "多次") }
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
        assertEquals("最近记录：$today  45.5kg", again.findViewById<TextView>(R.id.tv_recent_info).text.toString())
        again.findViewById<View>(R.id.lb_bmi).performClick() // the height known: the BMI card, the value on its scale
        AppHost.untilShown("你的BMI值为：正常体重")
    }

    /** Taps the body state [text] on [screen]'s shown page. */
    private fun tapBodyState(screen: Activity, text: String) {
        val item = generateSequence<View>(textView(text, screen.window.decorView)) { it.parent as? View }.first { it.parent is AdapterView<*> }
        val grid = item.parent as AdapterView<*>
        grid.performItemClick(item, grid.getPositionForView(item), 0)
        AppHost.idle()
    }

    /** Whether [screen] shows the body state [text] as chosen (its name in pink). */
    private fun bodyStateChosen(screen: Activity, text: String) =
        runCatching { textView(text, screen.window.decorView).currentTextColor == screen.getColor(R.color.pink_500) }.getOrDefault(false)

    /** Picks the day [daysAgo] days before today on the record screen's date dialog (the last 30 days, today last). */
    private fun pickRecordDay(daysAgo: Int) {
        view<View>(R.id.ll_choose_date).performClick()
        AppHost.idle()
        view<WheelView<*>>(R.id.wv_date).setSelection(29 - daysAgo)
        AppHost.idle()
        view<View>(R.id.img_sure).performClick()
        AppHost.idle()
    }

    @Test
    fun bodyStatesOnTwoDaysAreReadBackOnReopening() {
        AppGlobalConfig.isAlertHabitusChanged = true // as on a new install
        val user = logInNewUser()
        val yesterday = AppHost.server.store().today().minusDays(1).toString()
        val mood = MoodRecordViewModel() // today's mood, as its screen saves it: kept beside the body states
        awaitResult<Boolean> { done -> mood.getPageChoices { ok, _ -> done(ok) } }
        mood.updateMoodSelectedChoice(mood.moodChoiceValue!!.infos!!.first { it.content == "平静" })
        assertTrue(awaitResult<Boolean> { done -> mood.submitData { ok, _, _ -> done(ok) } })
        assertTrue("$today: ${user.noteRecords(today)}", user.noteRecords(today)!!.contains("平静"))

        val screen = open("/app/main/record/body_record", origin())
        AppHost.untilShown("胀痛")
        tapBodyState(screen, "胀痛")
        screen.findViewById<View>(R.id.btn_done).performClick()
        AppHost.until("today's body state saved") { user.noteRecords(today)?.contains("胀痛") == true }

        val again = open("/app/main/record/body_record", origin())
        AppHost.untilShown("知道了") // the habit-changed dialog, at the second opening
        assertTrue(AppHost.onCard(textView("知道了"))) // on its card, not on the dim
        AppHost.touch(textView("知道了"))
        assertTrue(AppHost.texts().toString(), "知道了" !in AppHost.texts())
        AppHost.until("today's read back") { bodyStateChosen(again, "胀痛") }
        pickRecordDay(1)
        AppHost.until("yesterday's choices") { !bodyStateChosen(again, "胀痛") }
        tapBodyState(again, "刺痛")
        again.findViewById<View>(R.id.btn_done).performClick()
        AppHost.until("yesterday's body state saved") { user.noteRecords(yesterday) != null }
        assertTrue(user.noteRecords(yesterday)!!, user.noteRecords(yesterday)!!.let { "刺痛" in it && "胀痛" !in it && "平静" !in it })

        val third = open("/app/main/record/body_record", origin())
        AppHost.until("today's read back again") { bodyStateChosen(third, "胀痛") && !bodyStateChosen(third, "刺痛") }
        pickRecordDay(1)
        AppHost.until("yesterday's read back") { bodyStateChosen(third, "刺痛") && !bodyStateChosen(third, "胀痛") }
    }

    @Test
    fun deletingADaysMiniPeriodClearsItsMarkInTheStore() {
        logInNewUser()
        fillCalendarTable()
        val note = NoteRecordViewModel()
        assertTrue(awaitResult<Boolean> { done -> note.signInMiniMensesWithExpectDate { ok, _ -> done(ok) } })
        assertTrue(UserNoteRecordInfoQuery.singleton().getRecordInfoByDate(note.recordDateShortValue)!!.hasMiniMensesTag)
        assertTrue(awaitResult<Boolean> { done -> note.deleteMiniMensesRecordWithExpectDate { ok, _ -> done(ok) } })
        assertFalse(UserNoteRecordInfoQuery.singleton().getRecordInfoByDate(note.recordDateShortValue)!!.hasMiniMensesTag)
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
