package com.valmevik.dym.testing

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.DataTestSupport.awaitResult
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.http.app.SendVerifyCodeCallback
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.stubserver.Store
import com.valmevik.dym.stubserver.StubServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import kotlin.random.Random
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass

/**
 * Base of the tests that run the app as a whole: the app's store checked to load (native or stand-in, before the
 * Application is created), the stand-in server's address set before the app reads it, the manifest's providers
 * created and the device online before each test.
 */
abstract class AppTestBase {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startHost() {
            AppHost.checkStoreLoads()
            AppHost.server
        }
    }

    @Before
    fun startPlatform() {
        AppHost.installProviders()
        AppHost.enableNetwork()
        homeGuides(true) // as on a new install: the store of these flags outlives a test
    }

    /** The home's newbie guides on (a new user) or done (a returning user, whose home shows what it holds). */
    fun homeGuides(enabled: Boolean) = with(AppGlobalConfig) {
        homeNewbeeGuideForDuckEnabled = enabled
        homeNewbeeGuideForAeolianBellEnabled = enabled
        homeNewbeeGuideForGirlEnabled = enabled
        homeNewbeeGuideForOwlEnabled = enabled
    }

    /** Every test ends as a process does: its screens closed, what they left run. */
    @After
    fun stopPlatform() = AppHost.settle()

    /** Opens an ARouter [path] from [from], as a tap on an entry does, and returns the screen it started. */
    fun open(path: String, from: Activity): Activity {
        ARouter.getInstance().build(path).navigation(from)
        AppHost.idle()
        return AppHost.followNext() ?: error("$path opened no screen")
    }

    /**
     * A new user of a fresh phone number, logged in through the app's phone login repo (token and profile stored as
     * the app stores them, over the local profile record that LaunchActivity makes on every start); its server record.
     */
    fun logInNewUser(): Store.User {
        val viewModel = BaseViewModel()
        UserGlobalConfig.clearCache(false)
        UserProfileInfoQuery.singleton().addIfNotExists(AppGlobalConfig.appUniqueUid)
        val phone = "139" + Random.nextInt(10_000_000, 99_999_999)
        val key = awaitResult<SendVerifyCodeCallback?> { done ->
            UserApiRepo.sendSmsCodeByPhoneLogin(viewModel, phone) { _, _, info: SendVerifyCodeCallback? -> done(info) }
        }!!.key
        assertTrue(awaitResult<Boolean> { done ->
            UserApiRepo.loginByPhone(viewModel, key, StubServer.lastSmsCode(phone)) { ok, _, _ -> done(ok) }
        })
        return AppHost.server.store().user(UserGlobalConfig.token)!!
    }

    /** A plain screen to open routes from, the clock moved past the app's tap guard (taps in its first 1.2 s are ignored). */
    fun origin(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also { AppHost.idle(1500) }
}
