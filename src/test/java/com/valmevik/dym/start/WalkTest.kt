package com.valmevik.dym.start

import android.app.Activity
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import com.valmevik.dym.R
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.common.activity.AppUpgradeActivity
import com.valmevik.dym.ui.launch.ConductActivity
import com.valmevik.dym.ui.launch.LaunchActivity
import com.valmevik.dym.ui.logio.AccountRiskOfMissingActivity
import com.valmevik.dym.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The walk from the start on a phone of 360 by 740 dp, drawn as on a device (native graphics): a fresh install's
 * consent, guide and home, what opens over the home (the phone sign-in among it), the home's entries, the report's
 * tabs and the user centre's entries, each reached by a finger's tap. On every screen each control and worded text
 * has a size, lies on the screen (or in what scrolls) and under no other view; each screen's picture and views are
 * written to target/walk/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class WalkTest : AppTestBase() {

    private val out = File("walk")
    private val faults = mutableListOf<String>()

    /** The next screen that the app opens by itself or on a tap (requests and delayed jumps given time), or null. */
    private fun next(): Activity? {
        var next: Activity? = null
        runCatching { AppHost.until("a screen") { next = AppHost.followNext(); next != null } }
        return next
    }

    /** The top window, once the stand-in server has answered: its picture and views written, what a person can't reach noted. */
    private fun look(name: String) {
        repeat(10) { AppHost.idle(100); Thread.sleep(50) }
        val top = AppHost.windows().last()
        val file = "%02d-%s".format(out.list().orEmpty().size / 2 + 1, name.replace(' ', '-'))
        AppHost.screenshot(File(out, "$file.png"))
        File(out, "$file.txt").writeText(AppHost.layout(top))
        AppHost.unreachable(top).forEach { faults += "$name: $it" }
    }

    /** Leaves [screen] as the back key does, back to [to]. */
    private fun back(screen: Activity, to: Activity) {
        @Suppress("DEPRECATION") screen.onBackPressed()
        AppHost.idle()
        if (!screen.isFinishing) screen.finish()
        AppHost.returnTo(to)
    }

    /** Where the tappable Compose nodes of [screen] lie in its window, in their order. */
    private fun taps(screen: Activity) = AppHost.nodes(AppHost.composeRoot(screen.window.decorView)!!)
        .filter { SemanticsActions.OnClick in it.config }.map { it.boundsInWindow.center }

    /** [tap] on [from] opens a screen, or a dialog over it: that is looked at, then left as the back key does. */
    private fun opens(from: Activity, what: String, tap: () -> Unit) {
        val windows = AppHost.windows().size
        tap()
        val screen = next()
        when {
            screen != null -> look(screen.javaClass.simpleName).also { back(screen, from) }
            AppHost.windows().size > windows -> look(what).also {
                val dialog = AppHost.windows().last()
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { dialog.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
                AppHost.idle()
            }
            else -> faults += "$what opened nothing"
        }
    }

    @Test
    fun fromTheStartEachScreenIsReachedByATouchAndShowsItsControls() = AppHost.pausedFrames {
        out.deleteRecursively()
        MApplication.isColdLaunch = true
        UserGlobalConfig.clearCache(false)
        AppGlobalConfig.isAppPrivacyPolicyPromiseDone = false
        AppGlobalConfig.isAppFirstRun = true
        AppHost.launch(LaunchActivity::class.java)
        look("consent")
        AppHost.tap("同意")
        generateSequence { next() }.first { it is ConductActivity }
        look("guide")
        AppHost.tap("跳过")
        val home = generateSequence { next() }.first { it is MainActivity }
        // what opens over a new user's home by itself: the update, the advice to bind a phone, the travel's gifts
        while (true) {
            val screen = next() ?: break
            look(screen.javaClass.simpleName)
            when (screen) {
                is AppUpgradeActivity -> AppHost.touch(screen.findViewById(R.id.img_close))
                is AccountRiskOfMissingActivity -> {
                    AppHost.tap("点击验证")
                    val login = next()!!
                    look(login.javaClass.simpleName)
                    back(login, screen)
                    back(screen, home)
                }
                else -> if ("忽略" in AppHost.texts()) AppHost.tap("忽略") else back(screen, home) // the travel's gifts, its next time
            }
        }
        repeat(5) { AppHost.touch(home.window.decorView, 5f, 5f) } // beside each newbie guide, which shows the next
        look("home")
        val today = AppHost.server.store().today() // the aeolian bell shows it, over the period's state
        opens(home, "the aeolian bell") { AppHost.tap("${today.monthValue}月${today.dayOfMonth}日 周${"一二三四五六日"[today.dayOfWeek.value - 1]}"); AppHost.idle(2000) } // after the cloud curtain
        AppHost.tap("报告所") // the owl's report, each of its tabs
        val report = next()!!
        look("report")
        for (tab in listOf("心情", "睡眠", "状态", "体重")) {
            AppHost.tap(tab)
            look("report $tab")
        }
        back(report, home)
        AppHost.tap("头像")
        val centre = next()!!
        look("user centre")
        opens(centre, "the settings") { taps(centre).first { it.x > centre.window.decorView.width * 0.8f }.let { AppHost.touch(centre.window.decorView, it.x, it.y) } }
        for (entry in listOf("绑定身份", "开通棉棉大会员，享更多特权", "经期小知识", "记录设置", "使用设置", "桌面小组件", "经期提醒")) {
            opens(centre, entry) { AppHost.tap(entry) }
        }
        back(centre, home)
        for (at in taps(home)) opens(home, "the home's entry at $at") { AppHost.touch(home.window.decorView, at.x, at.y) }
        assertEquals(emptyList<String>(), faults)
    }
}
