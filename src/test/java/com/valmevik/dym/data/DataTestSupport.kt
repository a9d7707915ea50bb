package com.valmevik.dym.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.telvilia.api.provider.AppContextProvider
import com.valmevik.dym.stubserver.StubServer
import io.objectbox.BoxStore
import org.junit.Assume.assumeTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Shared by the data and api tests: the stand-in server, the network state and the native store check.
 */
object DataTestSupport {

    /**
     * One stand-in server for the test JVM: ApiManager builds its client once, reading dym.api.base_url then.
     */
    val server: StubServer.Handle by lazy {
        StubServer.start(0).also { System.setProperty("dym.api.base_url", it.baseUrl()) }
    }

    /**
     * The app's store needs ObjectBox's JVM native library; where it doesn't load the test is skipped.
     */
    fun assumeObjectBoxLoads() {
        val loaded = runCatching { BoxStore.getVersionNative() }
        assumeTrue(
            "ObjectBox native library does not load here (${loaded.exceptionOrNull()}): test skipped",
            loaded.isSuccess
        )
    }

    /**
     * The request helpers read the context from the app's AppContextProvider (created from the manifest on a device,
     * set up by hand here) and refuse to call when the device reports no validated network.
     */
    fun enableNetwork() {
        Robolectric.setupContentProvider(AppContextProvider::class.java)
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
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
