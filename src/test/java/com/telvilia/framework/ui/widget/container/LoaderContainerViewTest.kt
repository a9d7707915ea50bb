/*
 * Checks that LoaderContainerView shows exactly one child for each LoaderState: the children with
 * the ids lc_loading, lc_empty and lc_failed for those states, and the child with none of these
 * ids for Succeed.
 */
package com.telvilia.framework.ui.widget.container

import android.view.View
import android.view.View.MeasureSpec
import com.telvilia.framework.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
// the library alone, without the app's Application (which opens the app's store)
@Config(application = android.app.Application::class)
class LoaderContainerViewTest {

    @Test
    fun switchesBetweenLoadingEmptyFailedAndContent() {
        val context = RuntimeEnvironment.getApplication()
        val container = LoaderContainerView(context)
        val loading = View(context).apply { id = R.id.lc_loading }
        val empty = View(context).apply { id = R.id.lc_empty }
        val failed = View(context).apply { id = R.id.lc_failed }
        val content = View(context)
        listOf(loading, empty, failed, content).forEach { container.addView(it) }
        // Measured and laid out at an exact 400 by 400 px, as a parent would do, before visibility
        // is read.
        container.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY))
        container.layout(0, 0, 400, 400)

        fun visible() = listOf(loading, empty, failed, content).filter { it.visibility == View.VISIBLE }
        // A new container starts in Loading, so only the loading child is visible before any state
        // is set; each later call must hide the other three.
        assertEquals(LoaderState.Loading, container.loaderState)
        assertEquals(listOf(loading), visible())
        container.setLoaderState(LoaderState.Empty)
        assertEquals(listOf(empty), visible())
        container.setLoaderState(LoaderState.Failed)
        assertEquals(listOf(failed), visible())
        container.setLoaderState(LoaderState.Succeed)
        assertEquals(listOf(content), visible())
    }
}
