package com.valmevik.dym.start

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.testing.AppHost
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start command (README), not a test: it starts the stand-in server, then the app from the manifest's
 * Application and launcher activity on a fresh install, follows each screen the app opens by itself, and writes
 * a PNG, the visible texts and the views (size, place, what a person can't reach) of each one to target/start/.
 * With -Dstart.route=/app/... it then opens that ARouter path from the last screen, as a tap would, and follows on.
 * Before it, -Dstart.taps=同意,跳过 taps those texts in turn, as a person would (there: consent, then the guide
 * skipped, so a user exists).
 *     mvn -B test -Dtest=AppStart [-Dstart.taps=同意,跳过] [-Dstart.route=/app/home]
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStart {

    private val out = File(System.getProperty("start.out", "start"))
    private var shot = 0

    companion object {
        /** The stand-in server's address is set before the Application is created and reads it. */
        @BeforeClass
        @JvmStatic
        fun startServer() = println("stand-in server: ${AppHost.server.baseUrl()}")
    }

    /** Frames come as the clock moves: the home's endless animations would never let the looper idle. */
    @Test
    fun start() = AppHost.pausedFrames {
        AppHost.installProviders()
        AppHost.enableNetwork()
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest names no launcher activity")
        @Suppress("UNCHECKED_CAST")
        var current: Activity = AppHost.launch(Class.forName(launcher.component!!.className) as Class<Activity>, launcher)
        current = follow(current)
        for (text in System.getProperty("start.taps").orEmpty().split(',').filter { it.isNotBlank() }) {
            println("tap $text")
            AppHost.click(text)
            current = follow(current)
        }
        val route = System.getProperty("start.route").orEmpty()
        if (route.isNotEmpty()) {
            println("route $route")
            ARouter.getInstance().build(route).navigation(current)
            AppHost.idle()
            follow(current)
        }
    }

    /** Records [first] and every screen the app starts after it, up to ten; the last one is returned. */
    private fun follow(first: Activity): Activity {
        var current = first
        record(current)
        repeat(10) {
            AppHost.idle(2000)
            val next = AppHost.followNext() ?: return current
            current = next
            record(current)
        }
        return current
    }

    private fun record(activity: Activity) {
        // the server answers on network threads, in real time; a list it fills fades in once its refresher has closed
        repeat(20) { AppHost.idle(100); Thread.sleep(100) }
        val name = "%02d-%s".format(++shot, activity.javaClass.simpleName)
        AppHost.screenshot(File(out, "$name.png"))
        val texts = AppHost.texts()
        File(out, "$name.txt").writeText(texts.joinToString("\n"))
        val top = AppHost.windows().lastOrNull() ?: return
        File(out, "$name.views.txt").writeText(AppHost.windows().joinToString("\n", transform = AppHost::layout) +
            "\nunreachable on the top window:\n" + AppHost.unreachable(top).joinToString("\n"))
        println("screen $name: ${texts.joinToString(" | ")}")
    }
}
