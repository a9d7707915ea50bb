/*
 * Runs this API library's request helpers end to end: a local JDK HttpServer answers three fixed
 * routes, HttpApiManager builds the Retrofit service against it, and each test starts a call
 * through a ViewModel and waits for its callback. setUp must finish (server, service, context
 * provider, network state) before any call, and tearDown stops the server.
 */
package com.telvilia.api.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.sun.net.httpserver.HttpServer
import com.telvilia.api.R
import com.telvilia.api.core.manager.HttpApiManager
import com.telvilia.api.core.manager.HttpApiManagerConfig
import com.telvilia.api.provider.AppContextProvider
import com.telvilia.api.resp.ApiCallback
import com.telvilia.api.resp.IBasicRespInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.http.GET
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
// the library alone, without the app's Application (which opens the app's store)
@Config(application = android.app.Application::class)
class HttpApiRequestTest {

    /**
     * The body shape the routes return; isSuccessful is true only for code 200, so the 1001 of
     * /refused counts as a failure although its HTTP status is 200.
     */
    class Envelope<T>(override var code: Int, override var message: String?, override var data: T) : IBasicRespInfo<T> {
        override val isSuccessful: Boolean get() = code == 200
    }

    interface TestService {
        @GET("ok")
        suspend fun ok(): Envelope<String?>

        @GET("refused")
        suspend fun refused(): Envelope<String?>

        @GET("broken")
        suspend fun broken(): Envelope<String?>
    }

    private lateinit var server: HttpServer
    private lateinit var service: TestService
    private val viewModel = object : ViewModel() {}

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, read back below from server.address to build
        // the base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        fun route(path: String, status: Int, body: String) = server.createContext(path) { exchange ->
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length comes from the encoded bytes, not the character count, since toByteArray
            // encodes in UTF-8 and 余额不足 takes more bytes than it has characters.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        route("/ok", 200, """{"code":200,"message":"ok","data":"hello"}""")
        route("/refused", 200, """{"code":1001,"message":"余额不足","data":null}""")
        route("/broken", 500, """{"error":"boom"}""")
        server.start()
        service = HttpApiManager(HttpApiManagerConfig("http://127.0.0.1:${server.address.port}/"))
            .getService(TestService::class)

        Robolectric.setupContentProvider(AppContextProvider::class.java)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are attached to connectivity.activeNetwork, the network the
        // connectivity manager reports as current.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() = server.stop(0)

    private fun <T> awaitResult(start: ((T) -> Unit) -> Unit): T {
        var result: Any? = null
        // The callback only stores the result; the loop idles the main looper every 10 ms so work
        // posted to it, such as the callback, can run, and stops once a result is set or after 10
        // s.
        start { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun successReturnsTheEnvelopeData() {
        val result = awaitResult<List<Any?>> { done ->
            viewModel.doHttpApiRequest({ service.ok() }) { ok, code, message, data -> done(listOf(ok, code, message, data)) }
        }
        assertEquals(listOf(true, 200, "ok", "hello"), result)
    }

    @Test
    fun errorEnvelopeReachesOnErrorWithItsCodeAndMessage() {
        val result = awaitResult<ApiCallback<out String?>> { done ->
            viewModel.doHttpApiRequest({ service.refused() }) { callback: ApiCallback<out String?> -> done(callback) }
        }
        // The refused call reaches the ApiCallback form of the callback as an Error with the
        // envelope's own code and message.
        assertEquals(ApiCallback.Error(1001, "余额不足"), result)
    }

    @Test
    fun serverErrorIsMappedToItsMessage() {
        val result = awaitResult<ApiCallback<out Envelope<String?>>> { done ->
            viewModel.doApiHttpRegularRequest({ service.broken() }) { callback: ApiCallback<out Envelope<String?>> -> done(callback) }
        }
        val expected = RuntimeEnvironment.getApplication().getString(R.string.net_state_server_err)
        // The test expects the 500's JSON body to be ignored and the message taken from the
        // library's net_state_server_err string.
        assertEquals(ApiCallback.Error(500, expected), result)
    }
}
