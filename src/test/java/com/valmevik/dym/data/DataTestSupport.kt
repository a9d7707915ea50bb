package com.valmevik.dym.data

import android.os.Looper
import com.valmevik.dym.stubserver.StubServer
import com.valmevik.dym.testing.AppHost
import org.robolectric.Shadows.shadowOf

/**
 * Shared by the data and api tests: the stand-in server, the network state.
 */
object DataTestSupport {

    /**
     * One stand-in server for the test JVM: ApiManager builds its client once, reading dym.api.base_url then.
     */
    val server: StubServer.Handle get() = AppHost.server

    /**
     * The request helpers read the context from the app's AppContextProvider (created from the manifest on a device,
     * set up by hand here) and refuse to call when the device reports no validated network.
     */
    fun enableNetwork() {
        AppHost.installProviders()
        AppHost.enableNetwork()
    }

    /**
     * Starts a call that reports once, and runs the main looper until it has (10 s at most).
     */
    fun <T> awaitResult(start: ((T) -> Unit) -> Unit): T {
        var result: Any? = null
        var done = false
        start { result = it; done = true }
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(done) { "no result within 10 s" }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
