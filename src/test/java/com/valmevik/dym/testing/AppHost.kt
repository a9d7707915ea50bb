package com.valmevik.dym.testing

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.valmevik.dym.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
        idle()
        return activity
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

    private fun semantics(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach { semantics(it, out) }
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
