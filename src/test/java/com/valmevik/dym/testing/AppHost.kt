package com.valmevik.dym.testing

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.valmevik.dym.stubserver.StubServer
import io.objectbox.BoxStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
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

    /** The device is offline: the app's request helpers then fail with their no-network message. */
    fun disableNetwork() {
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    /**
     * The app opens its store (ObjectBox) when it starts. Its JVM native library is served for x86_64 only: on Arm the
     * build uses the in-memory stand-in (profile arm-store, stubs/objectbox). Fails, never skips, when neither loads.
     */
    fun checkStoreLoads() {
        BoxStore.getVersionNative()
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
        // frames at a display's pace, not one per millisecond (endless animations still need [pausedFrames])
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        val activity = controller.setup().get()
        controllers[activity] = controller
        idle()
        surfacesAvailable(activity.window.decorView)
        return activity
    }

    /**
     * The renderer's part that Robolectric has not: a TextureView's surface becomes available once its screen is drawn,
     * as on a device; a video played on it lasts Robolectric's default media length (one second, as the app's own).
     */
    private fun surfacesAvailable(v: View) {
        if (v is TextureView && v.surfaceTexture == null) {
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
            v.surfaceTextureListener?.onSurfaceTextureAvailable(SurfaceTexture(false), v.width, v.height)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) surfacesAvailable(v.getChildAt(i))
    }

    private val controllers = java.util.WeakHashMap<Activity, org.robolectric.android.controller.ActivityController<*>>()

    /** [activity] (started by [launch]) comes to the front again, as when the screen above it closes: paused, resumed. */
    fun returnTo(activity: Activity) {
        controllers.getValue(activity).pause().resume()
        idle()
    }

    /** The app goes to the background behind [activity] (started by [launch]) and comes back to it: stopped, restarted. */
    fun backgroundAndBack(activity: Activity) {
        controllers.getValue(activity).pause().stop().restart().resume()
        idle()
    }

    /** [activity] (started by [launch]) is made again, as on a rotation: its view models kept; the new screen. */
    fun recreate(activity: Activity): Activity {
        val controller = controllers.getValue(activity).recreate()
        controllers.remove(activity)
        return controller.get().also { controllers[it] = controller; idle() }
    }

    /** Closes every screen that [launch] started (destroyed, as when the process ends), so counts of live screens start clean. */
    fun closeAll() {
        for (c in controllers.values.toList()) listOf({ c.pause() }, { c.stop() }, { c.destroy() }).forEach { runCatching(it) }
        controllers.clear()
    }

    /** Types [text] into the [index]th editable Compose field of the topmost window that has one, as a keyboard would. */
    fun enter(text: String, index: Int = 0) {
        fun fields(v: View): List<SemanticsNode> = when {
            !v.isShown -> emptyList()
            v is ViewRootForTest -> mutableListOf<SemanticsNode>().also { out ->
                fun all(n: SemanticsNode) { if (SemanticsActions.SetText in n.config) out += n; n.children.forEach(::all) }
                all(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            v is ViewGroup -> (0 until v.childCount).flatMap { fields(v.getChildAt(it)) }
            else -> emptyList()
        }
        val field = windows().reversed().map(::fields).firstOrNull { it.isNotEmpty() }?.getOrNull(index)
            ?: error("no editable field $index: ${texts()}")
        field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        idle()
    }

    /** The shown TextView with [text] in [within], else in the topmost window that has one. */
    fun textView(text: String, within: View? = null): TextView {
        fun find(v: View): TextView? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return (within?.let(::listOf) ?: windows().reversed()).firstNotNullOfOrNull(::find) ?: error("nothing shows \"$text\": ${texts()}")
    }

    /** Whether [v] stands on a card: one of it and its parents has an opaque colour, as a dialog's card over the dim. */
    fun onCard(v: View) = generateSequence(v) { it.parent as? View }.any { (it.background as? ColorDrawable)?.alpha == 255 }

    /** The field that shows [hint] in the topmost window that has one, as a user finds it. */
    fun field(hint: String): EditText {
        fun find(v: View): EditText? = if (v is EditText && v.hint?.toString() == hint) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return windows().reversed().firstNotNullOfOrNull(::find) ?: error("no field \"$hint\"")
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

    /**
     * Runs [block] with frames paused (drawn only as the clock moves, not on every request: a screen with endless
     * animations would never let the looper idle), then [settle]s.
     */
    fun <T> pausedFrames(block: () -> T): T {
        ShadowChoreographer.setPaused(true)
        try {
            return block()
        } finally {
            settle()
            ShadowChoreographer.setPaused(false)
        }
    }

    /**
     * Closes every screen and lets what they left run, as a process ends: a task still queued for Compose's dispatcher
     * when a test ends is dropped, and that dispatcher would wait for it in every later test.
     */
    fun settle() {
        closeAll()
        idle(100)
    }

    /** The next activity that the app asked to start, started; null when it asked for none. */
    fun followNext(): Activity? {
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: return null
        val component = next.component ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Activity>
        return launch(cls, next)
    }

    /**
     * Every root view the window manager holds now (activity windows, dialogs, popups), bottom to top: each screen in
     * the order it came, its dialogs and popups above it (a dialog shown in onCreate is added before its screen's
     * window), a later screen above an earlier one's dialogs; none of a finished screen.
     */
    fun windows(): List<View> {
        val all = WindowManagerGlobal.getInstance().windowViews
        fun isScreen(v: View) = (v.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
        fun owner(v: View) = (v.layoutParams as? WindowManager.LayoutParams)?.token // a screen's, also its dialogs'
        val screens = all.filter(::isScreen).map(::owner)
        val finished = controllers.keys.filter { it.isFinishing }.map { owner(it.window.decorView) } // gone, as the platform removes them
        return all.filter { it.isShown && owner(it) !in finished }.sortedWith(compareBy({ screens.indexOf(owner(it)).let { i -> if (i < 0) screens.size else i } }, { !isScreen(it) }))
    }

    /** The texts a person sees: visible TextViews and the Compose semantics texts of every window. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is ViewRootForTest) semantics(v.laidOut().semanticsOwner.unmergedRootSemanticsNode, out)
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows().forEach(::walk)
        return out
    }

    /**
     * Taps what shows [text] (or is described so), as a finger would: in the topmost window, the Compose node with an OnClick whose bounds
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
            val nodes = nodes(v)
            val target = nodes.firstOrNull { it.shows(text) }
            if (target != null) {
                val centre = target.boundsInRoot.center
                val node = nodes.lastOrNull { SemanticsActions.OnClick in it.config && it.boundsInRoot.contains(centre) }
                    ?: generateSequence(target) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
                if (node != null) {
                    node.config[SemanticsActions.OnClick].action?.invoke()
                } else { // a tap-gesture handler has no semantics action: touch the text's centre
                    touch(v as View, centre.x, centre.y)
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

    /** A finger's tap at ([x], [y]) of the window [root], as a person's: down, then up 50 ms later. */
    fun touch(root: View, x: Float, y: Float) {
        val at = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, action, x, y, 0))
            idle(60) // a gesture's coroutine takes the down before the up comes
        }
    }

    /**
     * A finger's tap at the centre of [v], which must have a size, lie on the screen and (a control) not under another
     * view that would take the touch, as a finger reaches it.
     */
    fun touch(v: View) {
        val on = IntArray(2).also { v.getLocationOnScreen(it) }
        val screen = v.resources.displayMetrics
        check(v.width > 0 && v.height > 0 && on[0] + v.width / 2 < screen.widthPixels && on[1] + v.height / 2 < screen.heightPixels) {
            "$v (${v.width}x${v.height} at ${on.toList()}) is not on the ${screen.widthPixels}x${screen.heightPixels} screen"
        }
        if (v.isClickable) touched(v.rootView, on[0] + v.width / 2, on[1] + v.height / 2)?.let { t ->
            check(related(t, v)) { "${name(v)} is under ${name(t)}" }
        }
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        touch(v.rootView, at[0] + v.width / 2f, at[1] + v.height / 2f)
    }

    /**
     * A finger's tap on what shows [text] (or is described so) in the topmost window that shows it, as a person reaches it: a text's nearest
     * clickable view by [touch], a Compose text at its centre, which must lie in its window.
     */
    fun tap(text: String) {
        for (window in windows().reversed()) {
            fun find(v: View): Any? = when {
                !v.isShown -> null
                v is TextView && v.text.toString() == text -> generateSequence(v as View) { it.parent as? View }.firstOrNull { it.isClickable } ?: v
                v is ViewRootForTest -> nodes(v).firstOrNull { it.shows(text) }
                v is ViewGroup -> (0 until v.childCount).reversed().firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            when (val target = find(window)) {
                null -> continue
                is View -> touch(target)
                is SemanticsNode -> with(target.boundsInWindow) {
                    check(width > 0f && height > 0f && left >= 0f && top >= 0f && center.x < window.width && center.y < window.height) {
                        "\"$text\" ($this) is not in its ${window.width}x${window.height} window"
                    }
                    touch(window, center.x, center.y)
                }
            }
            idle()
            return
        }
        error("nothing shows \"$text\": ${texts()}")
    }

    /** The Compose root in [v] (a window or a screen's view), where it holds one. */
    fun composeRoot(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /** Every semantics node of [root], laid out, each before its children. */
    fun nodes(root: ViewRootForTest): List<SemanticsNode> = mutableListOf<SemanticsNode>().also { all ->
        fun add(n: SemanticsNode) { all += n; n.children.forEach(::add) }
        add(root.laidOut().semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Whether this node shows [text] or is described so. */
    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
        config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    /** Whether [a] is [b], holds it or lies in it: a touch on one reaches the other's control. */
    private fun related(a: View, b: View) =
        generateSequence(a) { it.parent as? View }.any { it === b } || generateSequence(b) { it.parent as? View }.any { it === a }

    /** [v]'s id name (else its class), and its words where it has some, as a person tells it. */
    private fun name(v: View): String {
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        return (id ?: v.javaClass.simpleName) + ((v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"${it.take(20)}\"" } ?: "")
    }

    /** Whether a person can scroll [v] into sight: one of its parents scrolls (a list, a pager, a scroll view). */
    private fun scrollable(v: View) = generateSequence(v.parent as? View) { it.parent as? View }.any {
        it is android.widget.ScrollView || it is android.widget.HorizontalScrollView || it is androidx.core.view.ScrollingView ||
            it is android.widget.AbsListView || it is androidx.viewpager.widget.ViewPager || it.canScrollVertically(1) || it.canScrollVertically(-1)
    }

    /** The view of the window [root] that takes a touch at ([x], [y]) of the screen: the topmost clickable one there. */
    private fun touched(v: View, x: Int, y: Int): View? {
        if (!v.isShown) return null
        val on = IntArray(2).also { v.getLocationOnScreen(it) }
        if (x < on[0] || y < on[1] || x >= on[0] + v.width || y >= on[1] + v.height) return null
        if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt).sortedBy { it.z }.asReversed()
            .firstNotNullOfOrNull { touched(it, x, y) }?.let { return it }
        return v.takeIf { it.isClickable }
    }

    /**
     * What a person can't reach in the window [root]: each shown control (a clickable view) and worded text that is 0 px,
     * lies off the screen (and in nothing that scrolls), is written in its background's colour, or (a control) lies under
     * another view that takes the touch at its centre; one line each.
     */
    fun unreachable(root: View): List<String> {
        val out = mutableListOf<String>()
        val screen = root.resources.displayMetrics
        fun check(v: View) {
            if (!v.isShown) return
            val worded = v is TextView && v.text.isNotBlank()
            if (v.isClickable || worded) {
                val r = android.graphics.Rect()
                val seen = v.getGlobalVisibleRect(r) && r.intersect(0, 0, screen.widthPixels, screen.heightPixels)
                // the colour behind the text: the nearest background that shows (of it or a parent), where that is a plain colour
                val background = (generateSequence(v) { it.parent as? View }.firstNotNullOfOrNull { it.background?.takeUnless { b -> b is ColorDrawable && b.alpha == 0 } } as? ColorDrawable)?.color
                when {
                    v.width <= 0 || v.height <= 0 -> out += "${name(v)}: ${v.width}x${v.height} px"
                    !seen && !scrollable(v) -> out += "${name(v)}: off the screen"
                    worded && background != null && (v as TextView).currentTextColor and 0xFFFFFF == background and 0xFFFFFF ->
                        out += "${name(v)}: in its background's colour"
                    // under others where a finger reaches it nowhere: its centre and corners each taken by another view
                    seen && v.isClickable -> listOf(r.centerX() to r.centerY(), r.left to r.top, r.right - 1 to r.top, r.left to r.bottom - 1, r.right - 1 to r.bottom - 1)
                        .map { (x, y) -> touched(root, x, y) }.takeIf { all -> all.all { t -> t != null && !related(t, v) } }
                        ?.let { out += "${name(v)}: under ${name(it.first()!!)}" }
                }
            }
            if (v is ViewRootForTest) { // Compose: a tappable or worded node with no size, or out of the window, in nothing that scrolls
                fun node(n: SemanticsNode, scrolls: Boolean) {
                    val scrolling = scrolls || SemanticsActions.ScrollBy in n.config
                    val words = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
                    if (!words.isNullOrBlank() || SemanticsActions.OnClick in n.config) when {
                        n.size.width <= 0 || n.size.height <= 0 -> out += "\"$words\": ${n.size} px"
                        // its bounds clipped by the window and its parents: nothing of it shows
                        !scrolling && n.boundsInWindow.isEmpty -> out += "\"$words\": off the screen"
                    }
                    n.children.forEach { node(it, scrolling) }
                }
                node(v.laidOut().semanticsOwner.unmergedRootSemanticsNode, scrollable(v.view))
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) check(v.getChildAt(i))
        }
        check(root)
        return out
    }

    /** Every shown view of the window [root]: its name, class, size and place on the screen, indented by depth. */
    fun layout(root: View): String = buildString {
        fun walk(v: View, depth: Int) {
            if (!v.isShown) return
            val on = IntArray(2).also { v.getLocationOnScreen(it) }
            append("  ".repeat(depth)).append(name(v)).append(' ').append(v.javaClass.simpleName)
                .append(" ${v.width}x${v.height} at ${on[0]},${on[1]}\n")
            if (v is ViewRootForTest) { // Compose: its texts and tappable nodes, where they lie in the window
                fun node(n: SemanticsNode) {
                    val words = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
                    if (words != null || SemanticsActions.OnClick in n.config) append("  ".repeat(depth + 1))
                        .append(if (SemanticsActions.OnClick in n.config) "tap " else "").append("\"${words.orEmpty().take(20)}\" ${n.boundsInWindow}\n")
                    n.children.forEach(::node)
                }
                node(v.laidOut().semanticsOwner.unmergedRootSemanticsNode)
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(root, 0)
    }

    /**
     * Compose measures and places what changed after the first frame in its draw pass, which a test's paused or idle
     * frames need not run: nodes added later (lazy list items, a button shown after loading) would have no size.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun ViewRootForTest.laidOut() = apply { measureAndLayoutForTest() }

    private fun semantics(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach { semantics(it, out) }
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
