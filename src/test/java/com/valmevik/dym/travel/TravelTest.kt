package com.valmevik.dym.travel

import android.app.Activity
import android.view.View
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.DataTestSupport.awaitResult
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.http.app.SendVerifyCodeCallback
import com.valmevik.dym.stubserver.StubServer
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppHost.click
import com.valmevik.dym.testing.AppHost.texts
import com.valmevik.dym.testing.AppHost.until
import com.valmevik.dym.testing.AppHost.untilShown
import com.valmevik.dym.testing.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The space-travel jobs through their routes, against the stand-in server: tasks and coins, buying at the staging
 * post and a purchase the server refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class TravelTest : AppTestBase() {

    private val viewModel = BaseViewModel()
    private lateinit var token: String

    /** A new user logged in by phone through the app's repo, so the token is kept as the app keeps it. */
    @Before
    fun logIn() {
        UserGlobalConfig.clearCache(false)
        val phone = "137" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        val key = awaitResult<SendVerifyCodeCallback?> { done ->
            UserApiRepo.sendSmsCodeByPhoneLogin(viewModel, phone) { _, _, info -> done(info) }
        }!!.key
        assertTrue(awaitResult<Boolean> { done ->
            UserApiRepo.loginByPhone(viewModel, key, StubServer.lastSmsCode(phone)) { ok, _, _ -> done(ok) }
        })
        token = UserGlobalConfig.token!!
    }

    private fun coins() = AppHost.server.store().user(token)!!.travelCoins()

    @Test
    fun aGoodBoughtAtTheStagingPostIsInTheStorehouseAndItsCoinsAreTaken() {
        val post = open("/travel/staging_post", AppHost.launch(Activity::class.java))
        untilShown("100")
        untilShown("普通燃料")
        click("20") // its price button
        until("the toast") { ShadowToast.getTextOfLatestToast() == "购买成功" }
        untilShown("80")
        assertEquals(80, coins())

        open("/travel/store_house", post)
        untilShown("已拥有：1")
    }

    @Test
    fun aPurchaseTheServerRefusesForTooFewCoinsShowsTheAppsMessage() {
        open("/travel/staging_post", AppHost.launch(Activity::class.java))
        untilShown("100")
        untilShown("高能燃料")
        // meanwhile 80 coins go on another device: the screen still shows 100
        awaitResult<Boolean> { done -> TravelApiRepo.buyGoods(viewModel, 211L, 4) { done(true) } }
        click("50") // 高能燃料
        untilShown("呜呜…失败了，星币不足")
        assertEquals(20, coins())
    }
}
