package com.valmevik.dym.testing

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.valmevik.dym.stubserver.StubServer
import io.objectbox.BoxStore
import org.junit.Assume
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The host's part of running the app in Robolectric, shared by the start command and the tests: the stand-in
 * server (one for the JVM, its address handed to the app through the system property that ApiManager reads),
 * launching an activity the way the platform does, following what the app starts, and reading what a screen
 * shows (view texts and Compose semantics of every window).
 */
object AppHost {

    val server: StubServer.Handle by lazy {
        (StubServer.current() ?: StubServer.start(0)).also {
            System.setProperty("dym.api.base_url", it.baseUrl())
            System.setProperty("dym.ws.url", it.wsUrl())
        }
    }

    /** The device is online: the app's request helpers refuse to call without a validated network. */
    fun enableNetwork() {
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The app opens its store (ObjectBox) when it starts; its JVM native library is served for x86_64 only. */
    fun assumeStoreLoads() {
        val loaded = runCatching { BoxStore.getVersionNative() }
        Assume.assumeTrue(
            "ObjectBox native library does not load here (${loaded.exceptionOrNull()}): skipped, the app cannot start without its store",
            loaded.isSuccess
        )
    }

    fun idle(millis: Long = 500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    private var providersOf: android.app.Application? = null

    /**
     * Creates the content providers that the manifest declares, in its order, as the platform does when the
     * app's process starts (Robolectric creates none by itself); once for each Application instance.
     */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        if (providersOf === app) return
        providersOf = app
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(provider.name) as Class<ContentProvider>
            Robolectric.buildContentProvider(cls).create(provider)
        }
    }

    /** Starts [intent]'s activity through its whole start-up, as the platform would. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        installProviders()
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        val activity = controller.setup().get()
        controllers[activity] = controller
        idle()
        return activity
    }

    private val controllers = java.util.WeakHashMap<Activity, org.robolectric.android.controller.ActivityController<*>>()

    /** [activity] (started by [launch]) comes to the front again, as when the screen above it closes: paused, resumed. */
    fun returnTo(activity: Activity) {
        controllers.getValue(activity).pause().resume()
        idle()
    }

    /** Runs the main looper (100 ms steps) until [done] holds, letting network threads answer; fails after 10 s. */
    fun until(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no $what within 10 s: ${texts()}" }
            idle(100)
            Thread.sleep(20)
        }
    }

    /** Waits (as [until]) until a window shows [text]. */
    fun untilShown(text: String) = until("\"$text\"") { text in texts() }

    /** The next activity that the app asked to start, started; null when it asked for none. */
    fun followNext(): Activity? {
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: return null
        val component = next.component ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Activity>
        return launch(cls, next)
    }

    /** Every root view the window manager holds now: activity windows, dialogs, popups. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
        .sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }

    /** The texts a person sees: visible TextViews and the Compose semantics texts of every window. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is ViewRootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode, out)
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows().forEach(::walk)
        return out
    }

    /**
     * Taps what shows [text], as a finger would: in the topmost window, the Compose node with an OnClick whose bounds
     * hold the text's centre (else the text's nearest clickable ancestor, else a touch at its centre), or the TextView's
     * nearest clickable view.
     */
    fun click(text: String) {
        check(windows().reversed().any { clickIn(it, text) }) { "nothing shows \"$text\": ${texts()}" }
        idle()
    }

    private fun clickIn(v: View, text: String): Boolean {
        if (!v.isShown) return false
        if (v is ViewRootForTest) {
            val nodes = mutableListOf<SemanticsNode>()
            fun all(n: SemanticsNode) { nodes += n; n.children.forEach(::all) }
            all(v.semanticsOwner.unmergedRootSemanticsNode)
            val target = nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            if (target != null) {
                val centre = target.boundsInRoot.center
                val node = nodes.lastOrNull { SemanticsActions.OnClick in it.config && it.boundsInRoot.contains(centre) }
                    ?: generateSequence(target) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
                if (node != null) {
                    node.config[SemanticsActions.OnClick].action?.invoke()
                } else { // a tap-gesture handler has no semantics action: touch the text's centre
                    val at = SystemClock.uptimeMillis()
                    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                        (v as View).dispatchTouchEvent(MotionEvent.obtain(at, at + 50, action, centre.x, centre.y, 0))
                    }
                }
                return true
            }
        }
        if (v is TextView && v.text.toString() == text) {
            generateSequence(v as View) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: return false
            return true
        }
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) if (clickIn(v.getChildAt(i), text)) return true
        return false
    }

    private fun semantics(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach { semantics(it, out) }
    }

    /**
     * Taps what shows [text] (or is described so) as a finger would: a view (its nearest clickable parent clicked), or a Compose node (the
     * click action of it or its nearest ancestor that has one, else a touch at its centre for pointerInput taps).
     */
    fun tap(text: String) {
        fun view(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { view(v.getChildAt(it)) }
            else -> null
        }
        fun node(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) n
            else n.children.firstNotNullOfOrNull { node(it) }
        fun composeRoots(v: View): List<ViewRootForTest> = if (!v.isShown) emptyList() else
            (if (v is ViewRootForTest) listOf(v) else emptyList()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) } else emptyList())
        for (window in windows().reversed()) {
            view(window)?.let { found ->
                var v: View? = found
                while (v != null && !v.isClickable) v = v.parent as? View
                (v ?: found).performClick()
                idle()
                return
            }
            for (root in composeRoots(window)) {
                val found = node(root.semanticsOwner.unmergedRootSemanticsNode) ?: continue
                var n: SemanticsNode? = found
                while (n != null && n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) == null) n = n.parent
                val click = n?.config?.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick)?.action
                if (click != null) click() else {
                    val at = found.boundsInRoot.center
                    val time = android.os.SystemClock.uptimeMillis()
                    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                        val event = android.view.MotionEvent.obtain(time, time + 50, action, at.x, at.y, 0)
                        root.view.dispatchTouchEvent(event)
                        event.recycle()
                        idle(60)
                    }
                }
                idle()
                return
            }
        }
        error("nothing shows \"$text\": ${texts()}")
    }

    /** Runs the main looper until [done] holds (requests answer on other threads), failing after 10 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "waited 10 s for $what; screen shows ${texts()}" }
            idle(50)
            Thread.sleep(10)
        }
    }

    /** Hands the result that [child] finished with to [parent]'s onActivityResult, as the platform does. */
    fun deliverResult(child: Activity, parent: Activity) {
        val result = shadowOf(child)
        shadowOf(parent).receiveResult(child.intent, result.resultCode, result.resultIntent)
        idle()
    }

    /** Draws every window into one picture of the screen and writes it as PNG. */
    fun screenshot(file: File) {
        val views = windows()
        if (views.isEmpty()) return
        val bitmap = Bitmap.createBitmap(views.maxOf { it.width }.coerceAtLeast(1), views.maxOf { it.height }.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (v in views) {
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            // a window that dims the one below it (a dialog) is drawn over a dimmed picture, as the screen shows it
            val params = v.layoutParams as? WindowManager.LayoutParams
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            v.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
