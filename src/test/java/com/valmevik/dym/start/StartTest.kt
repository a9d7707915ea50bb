/*
 * Runs the app's start flows in Robolectric against the server AppHost hosts: launch and privacy
 * consent, the guide that creates the user, the lock shown on return to the foreground, and phone
 * login by SMS code. App settings live in this JVM between tests, so newProcess, and launchFresh
 * for launcher starts, reset them first. next polls AppHost.followNext until an activity of the
 * wanted class starts, passing over others. Picker and password screens return their results
 * through AppHost.deliverResult, and outcomes are checked on the server's store and on
 * UserGlobalConfig.
 */
package com.valmevik.dym.start

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.valmevik.dym.R
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.stubserver.StubServer
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.common.activity.DataPickerActivity
import com.valmevik.dym.ui.launch.ConductActivity
import com.valmevik.dym.ui.launch.LaunchActivity
import com.valmevik.dym.ui.logio.LoginByPhoneActivity
import com.valmevik.dym.ui.logio.PasswordLockActivity
import com.valmevik.dym.ui.logio.RetrievePasswordActivity
import com.valmevik.dym.ui.main.MainActivity
import com.wx.wheelview.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import kotlin.random.Random

/** The app's start: launch, privacy consent, guide, lock screen and phone login, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestBase() {

    /**
     * Each test as a new process: frames come as the clock moves (the home's endless animations would never let the
     * looper idle), the app not yet started.
     */
    @Before
    fun newProcess() {
        ShadowChoreographer.setPaused(true)
        // A static flag that outlives each test; set again here so a test does not inherit the
        // previous test's value.
        MApplication.isColdLaunch = true
    }

    /** The screen of class [T] that the app opens next (requests and delayed jumps given time; other screens passed). */
    private inline fun <reified T : Activity> next(): T {
        var next: Activity? = null
        // followNext is called on each poll, so every started activity that is not a T is consumed
        // and skipped; the last one seen is kept.
        AppHost.until("a ${T::class.simpleName}") { next = AppHost.followNext(); next is T }
        // The cast succeeds because the wait ends only once the kept activity is a T.
        return next as T
    }

    /** A fresh install started from the launcher (the app's settings kept in this JVM reset as a new install has them). */
    private fun launchFresh(): LaunchActivity {
        // Without these resets, consent or the guide recorded by an earlier test would skip the
        // screens tested here.
        UserGlobalConfig.clearCache(false)
        AppGlobalConfig.isAppPrivacyPolicyPromiseDone = false
        AppGlobalConfig.isAppFirstRun = true
        return AppHost.launch(LaunchActivity::class.java)
    }

    @Test
    fun freshStartAsksForPrivacyConsentThenOpensTheGuide() {
        launchFresh()
        // Matched by prefix, so only the start of the consent text is pinned.
        assertTrue(AppHost.texts().toString(), AppHost.texts().any { it.startsWith("在使用之前，请您仔细阅读") })
        assertOnCard(R.id.tv_content)
        AppHost.click("同意")
        next<ConductActivity>()
        // Consent is recorded by the time the guide opens.
        assertTrue(AppGlobalConfig.isAppPrivacyPolicyPromiseDone)
    }

    /** The topmost window's view [id] stands on the dialog's opaque card, not on the dim. */
    private fun assertOnCard(id: Int) {
        // The dialog is the last window, above the activity's.
        val view = AppHost.windows().last().findViewById<View>(id)
        assertTrue(AppHost.onCard(view))
    }

    @Test
    fun decliningTheConsentTwiceClosesTheApp() {
        val launch = launchFresh()
        AppHost.click("不同意")
        // The first decline does not close the app; it shows a second message.
        assertTrue(AppHost.texts().toString(), AppHost.texts().any { it.startsWith("若您不同意") })
        assertOnCard(R.id.tv_message)
        AppHost.click("不同意")
        // The second decline finishes the launch screen, and consent stays unrecorded.
        assertTrue(launch.isFinishing)
        assertFalse(AppGlobalConfig.isAppPrivacyPolicyPromiseDone)
    }

    /** The title and the page name that the link [link] in the top window's text [id] opens. */
    private fun linkOpens(id: Int, link: String): Pair<String?, String?> {
        val view = AppHost.windows().last().findViewById<TextView>(id)
        val text = view.text as Spanned
        // The link's position in the text; the clickable span covering it is clicked.
        val at = text.indexOf(link)
        // single() fails the test if no span, or more than one, covers the link.
        text.getSpans(at, at + link.length, ClickableSpan::class.java).single().onClick(view)
        AppHost.idle()
        // Robolectric records the started activity instead of showing it, so its intent is read
        // from here.
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Only the part after the last slash of content is compared: a content of
        // a/b/useragreement gives useragreement.
        return page.getStringExtra("title") to page.getStringExtra("content")?.substringAfterLast('/')
    }

    @Test
    fun theConsentLinksOpenEachDocumentUnderItsOwnTitle() {
        launchFresh()
        // The consent dialog's short link names and the decline dialog's full names must open the
        // same two documents under the same full titles.
        assertEquals("《用户服务协议》" to "useragreement", linkOpens(R.id.tv_content, "《用户协议》"))
        assertEquals("《棉棉月历隐私政策》" to "privacyagreement", linkOpens(R.id.tv_content, "《隐私政策》"))
        AppHost.click("不同意")
        assertEquals("《用户服务协议》" to "useragreement", linkOpens(R.id.tv_message, "《用户服务协议》"))
        assertEquals("《棉棉月历隐私政策》" to "privacyagreement", linkOpens(R.id.tv_message, "《棉棉月历隐私政策》"))
    }

    @Test
    fun finishingTheGuideCreatesTheUserOnTheServerAndOpensHome() {
        launchFresh()
        AppHost.click("同意")
        val guide = next<ConductActivity>()
        AppHost.click("自己探索")
        AppHost.enter("小棉花")
        AppHost.click("确定")
        // The values are labels from the picker's data source, so those lists must offer 6天 and
        // 32天.
        pick(guide, "经期天数", "6天")
        pick(guide, "两次经期间隔天数", "32天")
        AppHost.click("最近一次经期开始时间")
        // The server's today, so the month shown and the stored start agree with the server's
        // clock.
        val today = AppHost.server.store().today()
        AppHost.untilShown("${today.year}年${today.monthValue}月") // the month pages loaded, this month's shown
        assertOnCard(R.id.vp_date_chooser)
        // Confirms with no day tapped, so the day already shown, today, is chosen.
        AppHost.windows().last().findViewById<View>(R.id.img_sure).performClick() // the day shown chosen: today
        AppHost.idle()
        AppHost.click("写好了")

        next<MainActivity>()
        val user = AppHost.server.store().user(UserGlobalConfig.token)!!
        assertEquals("小棉花", user.nickname())
        // Cycle length first, then period length: the 32 and 6 picked above.
        assertEquals(listOf(32, 6), listOf(user.cycleLength(), user.periodLength()))
        // Today is the only period start stored.
        assertEquals(listOf(today.toString()), user.periodStarts())
    }

    @Test
    fun skippingTheGuideCreatesTheUserWithNoNicknameAndOpensHome() {
        launchFresh()
        AppHost.click("同意")
        next<ConductActivity>()
        AppHost.click("跳过")
        next<MainActivity>()
        // Skipping stores an empty nickname; a missing user would give null and fail.
        assertEquals("", AppHost.server.store().user(UserGlobalConfig.token)?.nickname())
    }

    /** Taps the guide's row [title] and chooses [value] on the wheel it opens. */
    private fun pick(guide: Activity, title: String, value: String) {
        AppHost.click(title)
        // followNext returns the picker directly, so the row must open no other screen first.
        val picker = AppHost.followNext() as DataPickerActivity
        val wheel = picker.findViewById<WheelView<String>>(R.id.wv_property)
        // The index is looked up in the list the picker was started with, so value must be one of
        // its entries.
        wheel.setSelection(picker.intent.getStringArrayListExtra("data_source")!!.indexOf(value))
        AppHost.idle()
        picker.findViewById<View>(R.id.img_sure).performClick()
        // The guide sees the picked value only once the picker's result is delivered to it.
        AppHost.deliverResult(picker, guide)
        assertTrue(AppHost.texts().toString(), value in AppHost.texts())
    }

    @Test
    fun aForgottenLastPeriodDateShowsOnTheGuideAsForgotten() {
        // Opened by route, with no launch or consent first.
        open("/app/guide", origin())
        AppHost.click("自己探索")
        AppHost.enter("小棉花")
        AppHost.click("确定")
        AppHost.click("最近一次经期开始时间")
        AppHost.click("哎呀，忘记了")
        assertTrue(AppHost.texts().toString(), "忘记了" in AppHost.texts())
    }

    @Test
    fun anEmptyNicknameIsRefusedWithTheGuidesMessage() {
        open("/app/guide", origin())
        AppHost.click("自己探索")
        AppHost.click("确定")
        // With no nickname typed, confirming shows this toast.
        assertEquals("请输入你的昵称", ShadowToast.getTextOfLatestToast())
        // The nickname step's text is still on screen, so the guide did not move on.
        assertTrue("PASSENGER NAME" in AppHost.texts()) // still at the nickname step
    }

    /** The lock that a home of a user with the privacy password [password] shows when it comes back to front. */
    private fun lockOnComingBack(password: String): PasswordLockActivity {
        // Consent done and not a first run, so returning goes to the lock; lockPasswordIsOpen
        // turns on the lock with lockPassword.
        AppGlobalConfig.isAppPrivacyPolicyPromiseDone = true
        AppGlobalConfig.isAppFirstRun = false
        UserGlobalConfig.lockPassword = password
        UserGlobalConfig.lockPasswordIsOpen = true
        // Leaving and returning passes through LaunchActivity, which then opens the lock.
        AppHost.backgroundAndBack(AppHost.launch(MainActivity::class.java))
        next<LaunchActivity>()
        return next<PasswordLockActivity>()
    }

    /** Types [password] on [lock]'s keys. */
    private fun type(lock: Activity, password: String) = password.forEach {
        // Each character names a key id such as tv_key2, so passwords here must be digits.
        lock.findViewById<View>(lock.resources.getIdentifier("tv_key$it", "id", lock.packageName)).performClick()
    }

    @Test
    fun comingBackToFrontWithAPrivacyPasswordShowsTheLockThatOnlyTheRightPasswordOpens() {
        logInNewUser()
        val lock = lockOnComingBack("2580")
        type(lock, "1111")
        // A wrong code shows this toast and keeps the lock open.
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast())
        assertFalse(lock.isFinishing)
        type(lock, "2580")
        assertTrue(lock.isFinishing)
    }

    @Test
    fun aForgottenPasswordIsResetByTheBoundPhonesSmsCodeAndTheNewOneOpensTheLock() {
        val user = logInNewUser()
        // The bound phone is set both on the server and in the local profile, as the settings
        // screen would leave them.
        AppHost.server.store().bindPrivacyPhone(user, user.phone()) // as the settings bound it
        UserProfileInfoQuery.singleton().run { put(getCurrentUserInfo()!!.apply { privacyPwdPhone = user.phone() }) }
        val lock = lockOnComingBack("2580")
        AppHost.click("忘记密码")
        val retrieve = next<RetrievePasswordActivity>()
        AppHost.click("发送验证码")
        // The send button is disabled while its countdown runs, marking the request as answered.
        AppHost.until("the code sent") { !retrieve.findViewById<View>(R.id.tv_send_code).isEnabled }
        // The code is the one the server last sent to this phone.
        AppHost.field("请输入验证码").setText(StubServer.lastSmsCode(user.phone()))
        AppHost.click("提交")
        AppHost.until("the code checked") { retrieve.isFinishing }
        // The lock sees the successful reset only once the retrieve screen's result is delivered
        // to it.
        AppHost.deliverResult(retrieve, lock)
        // After the reset the lock asks for a new 4-digit password, and the one typed becomes
        // lockPassword.
        assertEquals("请设置4位数字密码", lock.findViewById<TextView>(R.id.tv_title).text.toString())
        type(lock, "1357")
        assertTrue(lock.isFinishing)
        assertEquals("1357", UserGlobalConfig.lockPassword)
    }

    @Test
    fun phoneLoginWithTheServersSmsCodeLogsInAndAWrongCodeShowsTheError() {
        // Clears the cached user, so the board opens logged out.
        UserGlobalConfig.clearCache(false)
        val board = open("/app/logio/login_board", origin())
        board.findViewById<View>(R.id.ll_user_rule).performClick()
        board.findViewById<View>(R.id.btn_phone_login).performClick()
        val login = next<LoginByPhoneActivity>()
        // 137 followed by 8 random digits: an 11-digit number unlikely to match a user from
        // another test.
        val phone = "137" + Random.nextInt(10_000_000, 99_999_999)
        AppHost.field("输入手机号").setText(phone)
        // 1.3 s passes the 1.2 s the app keeps between taps.
        AppHost.idle(1300) // the app takes one tap per 1.2 s
        AppHost.click("发送验证码")
        AppHost.until("the code sent") { !login.findViewById<View>(R.id.tv_send_code).isEnabled } // its countdown runs
        val code = AppHost.field("请输入验证码")

        // A code sure to differ from the one sent: 000000, or 111111 when the sent code is 000000.
        code.setText("000000".takeIf { it != StubServer.lastSmsCode(phone) } ?: "111111")
        AppHost.idle(1300)
        AppHost.click("登录")
        AppHost.until("the error") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // The wrong code leaves no token.
        assertFalse(UserGlobalConfig.isTokenEnabled)

        code.setText(StubServer.lastSmsCode(phone))
        AppHost.idle(1300)
        AppHost.click("登录")
        AppHost.until("the login") { login.isFinishing }
        // The right code logs in: the token now maps to a server user with this phone.
        assertEquals(phone, AppHost.server.store().user(UserGlobalConfig.token)?.phone())
    }
}
