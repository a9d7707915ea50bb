/*
 * Checks the background music service and the push-notification receiver on AppTestBase. The music
 * test keeps the MediaPlayer the service creates and reads isPlaying after each switch tap and
 * after the only activity stops and restarts; the notification test reads which activity the
 * receiver starts while the home is alive and after it finishes.
 */
package com.valmevik.dym.background

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.jpush.android.api.NotificationMessage
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.jpush.JPushMsgReceiver
import com.valmevik.dym.core.service.BackgroundMusicService
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.launch.LaunchActivity
import com.valmevik.dym.ui.main.MainActivity
import com.valmevik.dym.ui.user.config.UseSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The jobs that run without a screen: the background music and the push notification's opening. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest : AppTestBase() {

    @Test
    fun musicFollowsTheUseSettingsSwitchAndTheAppGoingToTheBackground() {
        // Enabled before the service starts, since the first assertion expects it playing right
        // away.
        AppGlobalConfig.bgMusicEnabled = true
        var player: MediaPlayer? = null
        // Gives every data source a default MediaInfo so the shadow player accepts whatever the
        // service loads; the create listener keeps the player the service makes.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        // the service that the Application binds (BIND_AUTO_CREATE), created as the platform creates it
        Robolectric.buildService(BackgroundMusicService::class.java).create()
        assertTrue("playing on start", player!!.isPlaying)

        // the app's only screen, so that its stop sends the app to the background
        val settings = Robolectric.buildActivity(UseSettingsActivity::class.java).setup()
        // Runs the main looper for 1500 ms so the settings screen has composed before its rows are
        // searched.
        AppHost.idle(1500)
        tapSwitchOf("背景音乐")
        assertFalse("paused by the switch", player!!.isPlaying)
        assertFalse(AppGlobalConfig.bgMusicEnabled)
        tapSwitchOf("背景音乐")
        assertTrue("playing again", player!!.isPlaying)

        // Stopping the only activity puts the app in the background, and restart with resume
        // brings it back; each step is followed by idling so the service can react.
        settings.pause().stop()
        AppHost.idle()
        assertFalse("paused in the background", player!!.isPlaying)
        settings.restart().resume()
        AppHost.idle()
        assertTrue("playing in the front again", player!!.isPlaying)
    }

    @Test
    fun openedNotificationBringsHomeToTheFrontOrElseOpensTheLaunchScreen() = AppHost.pausedFrames { // the home's endless animations
        logInNewUser()
        val app = RuntimeEnvironment.getApplication()
        val home = AppHost.launch(MainActivity::class.java)
        // what the push SDK calls when the user opens one of its notifications
        JPushMsgReceiver().onNotifyMessageOpened(app, NotificationMessage())
        // nextStartedActivity takes the intent off Robolectric's queue, so the second check sees
        // only the intent from the second open.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        home.finish()
        JPushMsgReceiver().onNotifyMessageOpened(app, NotificationMessage())
        assertEquals(LaunchActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** Taps the switch at the end of the settings row showing [label]: an image with a tap handler and no semantics. */
    private fun tapSwitchOf(label: String) {
        fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        // Depth-first search for the first node whose Text holds exactly label.
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) n
            else n.children.firstNotNullOfOrNull(::find)
        // The topmost window comes first, since reversed puts the last window first; the row is
        // the layout parent of the text node.
        val root = AppHost.windows().reversed().flatMap(::roots).first { find(it.semanticsOwner.unmergedRootSemanticsNode) != null }
        val row = find(root.semanticsOwner.unmergedRootSemanticsNode)!!.layoutInfo.parentInfo!!.coordinates.boundsInRoot()
        val res = root.view.resources
        // The touch point lies dp_19 plus half of dp_49 left of the row's right edge, at the row's
        // vertical centre.
        val x = row.right - res.getDimension(R.dimen.dp_19) - res.getDimension(R.dimen.dp_49) / 2
        AppHost.touch(root.view, x, row.center.y)
        AppHost.idle()
    }
}
