/*
 * Drives the user centre's screens end to end under Robolectric, each test starting with a newly
 * logged-in user. AppHost does the driving: clicking by visible label, taking the next started
 * activity, handing back results and polling conditions with until. Each test then checks the
 * outcome where it lands: the user's data on the server, the server's store, the app's global
 * config, toasts, widget views or WorkManager's queue. lastPeriodStartedDaysAgo sets a 28-day
 * cycle through UserApiRepo, so the home countdown that homeCountdownShows waits for is 28 minus
 * the days given, unless a test changes the cycle. The shared viewModel is passed to each
 * UserApiRepo call made here.
 */
package com.valmevik.dym.user

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.DataTestSupport.awaitResult
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.stubserver.StubServer
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.common.activity.DataPickerActivity
import com.valmevik.dym.ui.user.UserCentralActivity
import com.valmevik.dym.ui.user.user.UserProfileInfoActivity
import com.wx.wheelview.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.valmevik.dym.core.worker.AppWidgetSyncStateWorker
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.ui.launch.ConductActivity
import com.valmevik.dym.ui.user.config.AccountManageActivity
import com.valmevik.dym.ui.user.config.SkinSettingsActivity
import com.valmevik.dym.ui.user.medals.MedalsDetailInfoActivity
import com.valmevik.dym.ui.user.medals.MyMedalsActivity
import com.valmevik.dym.ui.vip.VipCenterActivity
import com.valmevik.dym.ui.widget.MensesMini0AppWidget
import com.valmevik.dym.ui.user.appwidget.AppWidgetTeachMaterialActivity
import com.google.gson.Gson
import android.content.Intent
import com.valmevik.dym.ui.widget.drawable.AppWidgetDrawable
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import java.util.UUID
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valmevik.dym.uim.user.medals.MyMedalsViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.valmevik.dym.ui.user.config.MensesSettingsActivity
import com.valmevik.dym.ui.vip.VipUseAlertFragment
import java.util.concurrent.Executor

/**
 * The user centre's jobs, run from its screens against the stand-in server, each with a fresh user logged in by phone
 * through the app's own repo (token and profile stored as the app stores them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MApplication::class)
class UserCentreTest : AppTestBase() {

    /**
     * Passed as the first argument of every UserApiRepo call in this class.
     */
    private val viewModel = BaseViewModel()

    @Test
    fun nicknameEditedInTheProfileShowsInTheUserCentreAndAnEmptyOneIsRefused() {
        val user = logInNewUser()
        val centre = AppHost.launch(UserCentralActivity::class.java)
        AppHost.click("头像")
        val profile = AppHost.followNext() as UserProfileInfoActivity
        val nickname = profile.findViewById<EditText>(R.id.et_nick_name)
        val sure = profile.findViewById<View>(R.id.btn_sure)

        nickname.setText("")
        sure.performClick()
        // An empty nickname is refused with this toast; the profile screen stays open for the
        // second try.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())

        // The save button ignores a second tap within 1.2 s, so without this wait the valid save
        // would be dropped.
        AppHost.idle(1500) // the button takes one tap per 1.2 s
        nickname.setText("棉花糖")
        sure.performClick()
        // Saving finishes the profile screen; the nickname is then read back from the server.
        AppHost.until("the profile to be saved") { profile.isFinishing }
        assertEquals("棉花糖", user.nickname())

        // Going back to the centre must reload the profile for the new nickname to appear.
        AppHost.returnTo(centre)
        AppHost.until("the new nickname in the user centre") { "棉花糖" in AppHost.texts() }
    }

    @Test
    fun cycleLengthChosenInTheMensesSettingsMovesTheHomeCountdown() {
        val user = logInNewUser()
        lastPeriodStartedDaysAgo(12)
        // Cycle 28 from lastPeriodStartedDaysAgo minus 12 days gone.
        homeCountdownShows(16) // 28 - 12 days

        val centre = AppHost.launch(UserCentralActivity::class.java)
        AppHost.click("月经周期")
        val picker = AppHost.followNext() as DataPickerActivity
        // Index 19 picks 35 days, taking the wheel's first entry as 16 days.
        picker.findViewById<WheelView<String>>(R.id.wv_property).setSelection(35 - 16)
        AppHost.idle()
        picker.findViewById<View>(R.id.img_sure).performClick()
        // The picker's choice reaches the centre as an activity result; the centre is what sends
        // it to the server.
        AppHost.deliverResult(picker, centre)
        AppHost.until("the cycle length on the server") { user.cycleLength() == 35 }

        homeCountdownShows(23) // 35 - 12 days
    }

    @Test
    fun aPeriodAliasTypedInTheRecordSettingsIsSavedAndShownThere() {
        logInNewUser()
        AppHost.launch(UserCentralActivity::class.java)
        AppHost.click("记录设置")
        AppHost.followNext()
        // Same 1.2 s tap gate as on the profile's save button.
        AppHost.idle(1500) // taps are taken once per 1.2 s of the device's uptime
        AppHost.click("经期昵称")
        AppHost.untilShown("修改例假备注名")
        AppHost.enter("好朋友")
        AppHost.click("确定")
        // The dialog closes only once the alias is saved, then the row must show it.
        AppHost.until("the dialog closed on the saved alias") { "修改例假备注名" !in AppHost.texts() }
        assertTrue(AppHost.texts().toString(), "好朋友" in AppHost.texts())
    }

    @Test
    fun aHeldMedalWornFromItsDetailIsMarkedInUseInTheListAndOnTheServer() {
        val user = logInNewUser()
        val (medals, grid, detail) = openFirstMedal()
        AppHost.click("应用")
        AppHost.until("the medal to be worn") { detail.isFinishing }
        // Medal id 1 is the first medal in the wall, the one opened.
        assertEquals(1L, user.wornMedalId())

        AppHost.deliverResult(detail, medals)
        // After the detail's result is handed back, the first grid item shows its in-use tag.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById<View>(R.id.tv_use_tag).visibility)
    }

    @Test
    fun aMedalThatCannotBeWornIsToldAndItsDetailStaysOpen() {
        val user = logInNewUser()
        val detail = openFirstMedal().third
        // The network goes off only after the detail opened, so only the wear request fails.
        AppHost.disableNetwork()
        AppHost.click("应用")
        AppHost.until("the failure told") { ShadowToast.getTextOfLatestToast() == "网络不可用，请检查网络设置" }
        assertFalse(detail.isFinishing)
        // No medal worn on the server.
        assertEquals(null, user.wornMedalId())
    }

    @Test
    fun aFailedLoadMoreOfTheMedalWallAsksForTheSamePageAgain() {
        logInNewUser()
        val medals = MyMedalsViewModel() // the medal wall's
        // The first load (true) must succeed before the network goes off.
        assertTrue(awaitResult { done -> medals.getUserMedals(true) { ok, _, _ -> done(ok) } })
        AppHost.disableNetwork()
        assertFalse(awaitResult { done -> medals.getUserMedals { ok, _, _ -> done(ok) } })
        // A failed load-more leaves the page at 1 instead of advancing it.
        assertEquals(1, medals.page) // the next load-more asks for page 2
    }

    @Test
    fun aPullUpOnTheMedalWallEndsAndItRefreshesAgain() {
        logInNewUser()
        val medals = AppHost.launch(MyMedalsActivity::class.java)
        val grid = medals.findViewById<RecyclerView>(R.id.gv_medals)
        val refresher = medals.findViewById<SmartRefreshLayout>(R.id.refresher)
        AppHost.until("the medal list") { grid.childCount > 0 }
        // Scrolls to the last item so the pull-up reaches past the end.
        grid.scrollToPosition(grid.adapter!!.itemCount - 1) // scrolled to its end, whatever its medals' pictures measure
        AppHost.idle()
        // Centre of the layout's width, 80% down its height; t is the down time every event of the
        // gesture shares.
        val (x, y, t) = Triple(refresher.width / 2f, refresher.height * 0.8f, SystemClock.uptimeMillis())
        // Moves the finger up by the given pixels from the starting point.
        fun finger(action: Int, up: Float) = refresher.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y - up, 0))
        finger(MotionEvent.ACTION_DOWN, 0f)
        // Twenty moves of 30 px, 600 px in all, one per 16 ms frame.
        for (step in 1..20) { finger(MotionEvent.ACTION_MOVE, step * 30f); AppHost.idle(16) }
        finger(MotionEvent.ACTION_UP, 600f) // a pull-up past the list's end loads more
        // A footer state means the load-more has started.
        assertTrue(refresher.state.isFooter)
        AppHost.until("the load-more to end") { refresher.state == RefreshState.None }
        // A new refresh can start only after the load-more ended.
        assertTrue(refresher.autoRefresh()) // a pull-down refreshes again
    }

    @Test
    fun thePeriodAliasDialogStandsInTheMiddle() {
        logInNewUser()
        open("/app/user_central/config/menses_settings", origin())
        AppHost.click("经期昵称")
        AppHost.untilShown("修改例假备注名")
        val window = AppHost.windows().last()
        // The compose semantics node whose text is the dialog's title.
        val title = AppHost.nodes(AppHost.composeRoot(window)!!).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "修改例假备注名" } == true }
        // Centred within 2 px of the window's horizontal middle.
        assertEquals(window.width / 2f, title.boundsInWindow.center.x, 2f)
    }

    @Test
    fun goingOnFromTheVipAlertOpensTheVipCentreAndTellsTheScreenItWasEntered() {
        logInNewUser()
        val settings = open("/app/user_central/config/menses_settings", origin()) as MensesSettingsActivity
        val root = settings.window.decorView
        val row = AppHost.nodes(AppHost.composeRoot(root)!!).last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "记录鸭助手" } == true }
        // 43.5 dp in from the right edge, in pixels; at density 2 that is 87 px from the edge.
        AppHost.touch(root, root.width - 43.5f * root.resources.displayMetrics.density, row.boundsInWindow.center.y) // its switch, at the row's end
        var entered: Boolean? = null
        (settings.supportFragmentManager.findFragmentByTag(VipUseAlertFragment.TAG) as VipUseAlertFragment).onDismiss = { entered = it }
        AppHost.click("前往投食")
        assertTrue(AppHost.followNext() is VipCenterActivity)
        assertEquals(true, entered)
    }

    /** The medal wall shows its title and every medal the server lists on one screen. */
    @Test
    fun theMedalWallShowsItsTitleAndEveryMedal() {
        logInNewUser()
        val medals = open("/app/user_central/medals", origin())
        val grid = medals.findViewById<RecyclerView>(R.id.gv_medals)
        AppHost.until("the medal list") { grid.childCount > 0 }
        assertTrue(AppHost.texts().toString(), "我的勋章" in AppHost.texts())
        // Six medals, all on one screen.
        assertEquals(6, grid.childCount)
    }

    @Test
    fun loggingOutFromAccountManagementLandsOnTheGuideWithoutAToken() {
        logInNewUser()
        open("/app/user_central/config", origin()) // the user centre's settings icon
        AppHost.click("账号管理")
        assertTrue(AppHost.followNext() is AccountManageActivity)
        AppHost.click("退出登录")
        // The same label twice: first the row, then the confirmation dialog's button.
        AppHost.click("退出登录") // the confirmation dialog's button
        val next = AppHost.followNext()
        assertTrue("$next", next is ConductActivity)
        assertFalse(UserGlobalConfig.isTokenEnabled)
    }

    @Test
    fun aPhoneNumberChangedFromAccountManagementIsTheAccountsOnTheServer() {
        val user = logInNewUser()
        open("/app/user_central/config", origin())
        AppHost.click("账号管理")
        AppHost.followNext()
        AppHost.click("手机号")
        // "138" and eight random digits make an 11-digit number, new on each run.
        val phone = "138" + kotlin.random.Random.nextInt(10_000_000, 99_999_999)
        AppHost.field("输入新手机号").setText(phone)
        AppHost.click("发送验证码")
        // The button's label changes once its countdown starts, which shows the code was sent.
        AppHost.until("the code sent") { "发送验证码" !in AppHost.texts() } // its countdown runs
        // The code the server last sent to that number.
        AppHost.field("请输入验证码").setText(StubServer.lastSmsCode(phone))
        AppHost.click("换绑")
        AppHost.until("the new phone on the server") { user.phone() == phone }
    }

    @Test
    fun buyingVipEndsUnpaidAndThePinkSkinStaysClosed() {
        val user = logInNewUser()
        AppHost.launch(VipCenterActivity::class.java)
        AppHost.until("the VIP products") { "月度会员" in AppHost.texts() }
        AppHost.click("月度会员")
        // Waits for any toast, which the pay step raises whatever its answer.
        AppHost.until("the pay step's answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请安装微信后，再支付", ShadowToast.getTextOfLatestToast())
        // Exactly one order for this user, left unpaid.
        assertEquals(listOf("unpaid"), AppHost.server.store().orders().filter { it["user_id"] == user.id() }.map { it["status"] })
        assertEquals(false, UserGlobalConfig.isVipUser)

        AppHost.launch(SkinSettingsActivity::class.java)
        AppHost.click("梦幻粉")
        assertEquals("请开通VIP后使用该主题", ShadowToast.getTextOfLatestToast())
        assertTrue(AppHost.followNext() is VipCenterActivity)
        // The user's theme on the server is unchanged at 0.
        assertEquals(0, user.theme())
    }

    @Test
    fun aWidgetUpdateDrawsTodaysPeriodStateFromTheServer() {
        logInNewUser()
        lastPeriodStartedDaysAgo(1)
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(MensesMini0AppWidget::class.java, R.layout.app_widget_menses_mini_0)

        // as WorkManager runs it: parameters built by the work runtime, doWork on its executor
        val executor = Executor { it.run() }
        // An id, no input, the worker's tag, run attempt 0, the inline executor and the default
        // factory; the progress and foreground updaters throw if the worker calls them.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf("APP_WIDGET_UPDATE_WORKER"), WorkerParameters.RuntimeExtras(), 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
        )
        assertEquals(ListenableWorker.Result.success(), AppWidgetSyncStateWorker(app, params).doWork())
        AppHost.until("the widget's state from the server") { AppGlobalConfig.appWidgetMensesInfo?.status == "period" }
        // The widget's image view now holds a drawn bitmap.
        assertTrue((widgets.getViewFor(id).findViewById<ImageView>(R.id.img_content).drawable as BitmapDrawable).bitmap != null)

        // what the widget's picture shows: the rabbit style drawn as the provider draws it
        val drawn = mutableListOf<String>() // the texts drawn on its canvas
        val canvas = object : Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            // Draws as usual, then records the text.
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) = super.drawText(text, x, y, paint).also { drawn += text }
        }
        AppWidgetDrawable.RabbitNormal(app).apply { setBounds(0, 0, 300, 300) }.draw(canvas)
        // The period started one day before today, so this run expects "2" alongside the state
        // text.
        assertTrue("$drawn", "例假到访中" in drawn && "2" in drawn)
    }

    @Test
    fun theWidgetScreenRedrawsThePlacedWidgetsFromTheHome() = AppHost.pausedFrames {
        logInNewUser()
        // Clears the stored state so the redraw must come from a fresh fetch.
        AppGlobalConfig.appWidgetMensesInfo = null
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(MensesMini0AppWidget::class.java, R.layout.app_widget_menses_mini_0)
        fun picture() = widgets.getViewFor(id).findViewById<ImageView>(R.id.img_content).drawable
        val placed = picture()
        val home = open("/app/home", origin())
        // Identity check: a new drawable object means the widget was redrawn.
        AppHost.until("the widget redrawn after the home's load") { picture() !== placed }
        // The server's state changes after the home loaded, so the widget screen must fetch it
        // itself.
        lastPeriodStartedDaysAgo(1)
        val before = picture()
        open("/app/settings/widget/show", home)
        AppHost.until("the state the widget screen fetched") { AppGlobalConfig.appWidgetMensesInfo?.status == "period" }
        AppHost.until("the widget redrawn from it") { picture() !== before }
        AppHost.untilShown("例假到访中") // the previews show the state
    }

    @Test
    fun theDateChangeBroadcastStartsTheWidgetsSync() { // WorkManager runs no work in this host: the worker's own test runs it
        val app = RuntimeEnvironment.getApplication()
        // Cancels the unique work and waits for it, so only the broadcast can enqueue it again.
        AppWidgetSyncStateWorker.cancel(app).result.get()
        // The states of the work under its unique name.
        fun sync() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("APP_WIDGET_UPDATE_WORKER").get().map { it.state }
        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED)) // the system's broadcast at midnight
        // Enqueued and nothing else, since no work runs here.
        AppHost.until("the widgets' sync") { sync() == listOf(WorkInfo.State.ENQUEUED) }
    }

    @Test
    fun theWidgetIntroHandsTheTeachScreenWhereItCameFrom() {
        logInNewUser()
        val show = open("/app/settings/widget/show", origin())
        show.findViewById<View>(R.id.tv_show_intro).performClick()
        val teach = AppHost.followNext() as AppWidgetTeachMaterialActivity
        AppHost.untilShown("学会啦，去创建小组件")
        // Gson reads JSON numbers into a Map as Doubles, hence 1.0 and 5.0.
        assertEquals(mapOf("start_location" to 1.0, "app_widget_type" to 5.0), Gson().fromJson(teach.extraData, Map::class.java))
    }

    @Test
    fun aPeriodStartReminderSavedFromTheNotificationSettingsIsKeptByTheServer() {
        logInNewUser()
        val settings = open("/app/user_central/notification_message_settings", origin())
        // Off on a new install, so one tap turns push messages on.
        settings.findViewById<View>(R.id.tb_push_message_switcher).performClick() // push messages on: off on a new install
        AppHost.click("经期开始提醒")
        val reminder = AppHost.followNext()!!
        AppHost.untilShown("例假快来了，记得做好准备哦")
        reminder.findViewById<EditText>(R.id.et_notify_msg).setText("记得带上暖宝宝")
        AppHost.click("保存")
        AppHost.until("the reminder on the server") {
            // Reads the notification config back from the server on each poll until the start
            // reminder matches.
            awaitResult<String?> { done -> UserApiRepo.getNotificationConfigs(viewModel) { _, _, info -> done(info?.startNotify) } } == "记得带上暖宝宝"
        }
    }

    /** The medal wall, and the detail of its first medal (初来乍到: every user holds it) opened by a tap. */
    private fun openFirstMedal(): Triple<MyMedalsActivity, RecyclerView, MedalsDetailInfoActivity> {
        val medals = AppHost.launch(MyMedalsActivity::class.java)
        val grid = medals.findViewById<RecyclerView>(R.id.gv_medals)
        AppHost.until("the medal list") { grid.childCount > 0 }
        AppHost.idle(1500) // taps are taken once per 1.2 s of the device's uptime
        // The first grid item, the medal every user holds.
        grid.getChildAt(0).performClick()
        return Triple(medals, grid, AppHost.followNext() as MedalsDetailInfoActivity)
    }

    private fun lastPeriodStartedDaysAgo(days: Long) {
        // The server store's today minus the given days, as an ISO date string.
        val start = AppHost.server.store().today().minusDays(days).toString()
        val ok = awaitResult<Boolean> { done ->
            UserApiRepo.updateUserInfo(viewModel, mensesPeriod = 28, mensesDayCount = 5, lastMensesDate = start) { ok, _, _ -> done(ok) }
        }
        assertTrue(ok)
    }

    /** Opens the home as the app does and waits until its countdown (the aeolian bell) shows [days] days to the next period. */
    private fun homeCountdownShows(days: Int) = AppHost.pausedFrames {
        // Each call opens a new home from the origin.
        open("/app/home", origin())
        // Waits for the countdown text with the expected day count.
        AppHost.untilShown("距离下次月经：还有${days}天")
    }
}
