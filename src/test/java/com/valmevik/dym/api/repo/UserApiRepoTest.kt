/*
 * Each test starts from a cleared user cache with the network enabled, runs UserApiRepo calls
 * through a BaseViewModel and waits for their callbacks with awaitResult. A login's token is read
 * from UserGlobalConfig and looked up in the server's store, and a listener collects every
 * OnLogoutNotifyEvent posted on the default EventBus.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.DataTestSupport
import com.valmevik.dym.data.DataTestSupport.awaitResult
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.event.OnLogoutNotifyEvent
import com.valmevik.dym.data.http.app.SendVerifyCodeCallback
import com.valmevik.dym.stubserver.StubServer
import com.valmevik.dym.testing.AppHost
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The phone login and an authorised call, through UserApiRepo and ApiManager against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MApplication::class)
class UserApiRepoTest {

    companion object {
        /**
         * Runs once before any test, because MApplication, the Application here, opens the app's
         * store.
         */
        @BeforeClass
        @JvmStatic
        fun appNeedsItsStore() = AppHost.checkStoreLoads()
    }

    class LogoutListener {
        val events = mutableListOf<OnLogoutNotifyEvent>()

        @Subscribe
        fun onLogout(event: OnLogoutNotifyEvent) {
            // Events may be posted from a thread other than the test's, so the list is only
            // touched under its own lock, here and in the assertions.
            synchronized(events) { events.add(event) }
        }
    }

    private val viewModel = BaseViewModel()
    private val server = DataTestSupport.server
    private val logoutListener = LogoutListener()

    @Before
    fun setUp() {
        DataTestSupport.enableNetwork()
        // Starts each test with no token, so one test's login cannot authorise the next.
        UserGlobalConfig.clearCache(false)
        EventBus.getDefault().register(logoutListener)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(logoutListener)

    private fun sendSmsCode(phone: String): List<Any?> = awaitResult { done ->
        UserApiRepo.sendSmsCodeByPhoneLogin(viewModel, phone) { success, message, info: SendVerifyCodeCallback? ->
            done(listOf(success, message, info))
        }
    }

    private fun loginByPhone(key: String?, code: String?): List<Any?> = awaitResult { done ->
        UserApiRepo.loginByPhone(viewModel, key, code) { success, message, user -> done(listOf(success, message, user)) }
    }

    @Test
    fun smsCodeSucceedsAndAWrongCodeGivesTheServersErrorMessage() {
        val (sent, _, info) = sendSmsCode("13800000001")
        assertEquals(true, sent)
        // The key returned with the sent code must go back with the code in loginByPhone.
        val key = (info as SendVerifyCodeCallback).key
        assertNotNull(key)

        // 000000 is expected to be wrong here; the failure message is the server's own and no
        // token is kept.
        val (loggedIn, message, user) = loginByPhone(key, "000000")
        assertEquals(false, loggedIn)
        assertEquals("验证码错误", message)
        assertEquals(null, user)
        assertFalse(UserGlobalConfig.isTokenEnabled)
    }

    @Test
    fun loginStoresTheTokenAndLaterCallsCarryItAsBearer() {
        val phone = "13800000002"
        val key = (sendSmsCode(phone)[2] as SendVerifyCodeCallback).key
        // lastSmsCode reads the code the server issued for this phone, so this login succeeds.
        val (loggedIn, _, _) = loginByPhone(key, StubServer.lastSmsCode(phone))
        assertEquals(true, loggedIn)

        val token = UserGlobalConfig.token
        assertEquals(phone, server.store().user(token)?.phone())

        // user_notify_show answers only a request with "Authorization: Bearer <token>"
        val (success, message) = awaitResult<List<Any?>> { done ->
            UserApiRepo.getNotificationConfigs(viewModel) { ok, msg, _ -> done(listOf(ok, msg)) }
        }
        assertEquals("message: $message", true, success)
        // A successful authorised call must post no logout event.
        assertTrue(synchronized(logoutListener.events) { logoutListener.events.isEmpty() })
    }

    @Test
    fun unauthorisedAnswerPostsTheLogoutEvent() {
        // A token unknown to the server makes it answer as unauthorised; the repo must then fail
        // the call and post exactly one logout event.
        UserGlobalConfig.token = "token-the-server-never-issued"
        val success = awaitResult<Boolean> { done ->
            UserApiRepo.getNotificationConfigs(viewModel) { ok, _, _ -> done(ok) }
        }
        assertFalse(success)
        assertEquals(1, synchronized(logoutListener.events) { logoutListener.events.size })
    }
}
