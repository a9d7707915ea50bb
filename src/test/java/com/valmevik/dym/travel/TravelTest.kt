package com.valmevik.dym.travel

import android.view.View
import android.widget.ImageView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.alibaba.android.arouter.launcher.ARouter
import com.telvilia.api.resp.ApiCallback
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.core.worker.AppGetSpaceShipStateWorker
import com.valmevik.dym.data.DataTestSupport.awaitResult
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.http.travel.GetTravelStarApiCallback
import com.valmevik.dym.data.obx.query.AppTravelTaskInfoQuery
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppHost.click
import com.valmevik.dym.testing.AppHost.texts
import com.valmevik.dym.testing.AppHost.until
import com.valmevik.dym.testing.AppHost.untilShown
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.travel.dialog.SpaceShipBackActivity
import com.valmevik.dym.ui.travel.footprint.StarFootStripActivity
import com.valmevik.dym.ui.travel.stagingpost.StagingPostActivity
import com.valmevik.dym.ui.travel.storehouse.StorehouseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executor

/**
 * The space-travel jobs through their routes, against the stand-in server: tasks and coins, buying at the staging
 * post and a purchase the server refuses, starting the ship off, and its return: found by the worker, shown by the home,
 * the card it brought in the footprint.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class TravelTest : AppTestBase() {

    private val viewModel = BaseViewModel()

    private fun buy(goodsId: Long) = assertTrue(awaitResult<Boolean> { done -> TravelApiRepo.buyGoods(viewModel, goodsId, 1) { done(true) } })

    @Test
    fun aSharedAppLetsTheUserCollectTheDailyTaskCoins() {
        val user = logInNewUser()
        AppTravelTaskInfoQuery.singleton().clear() // the app's record of tasks done (ObjectBox) outlives a test in this JVM
        val share = open("/app/common/share", origin())
        share.findViewById<View>(R.id.img_share_wechat).performClick()
        until("the share reached the server") { user.taskProgress().values.sum() == 1 }
        AppTravelTaskInfoQuery.singleton().clear() // left as a fresh install has it, for the next tests in this JVM

        open("/travel/task", share)
        click("日常奖励")
        untilShown("分享给好友 (1/1)")
        click("领取")
        until("the toast") { ShadowToast.getTextOfLatestToast() == "领取成功，星光+10" }
        assertEquals(110, user.travelCoins())
    }

    @Test
    fun aGoodBoughtAtTheStagingPostFromTheTravelHomeIsInItsStorehouseAndItsCoinsAreTaken() {
        val user = logInNewUser()
        AppGlobalConfig.isShownSpaceTravelVideo = true // a returning traveller
        AppGlobalConfig.isShowSpaceShipIndexGuide = true
        val main = open("/travel/main", origin())
        AppHost.touch(main.findViewById(R.id.img_staging_post)) // the travel home's 补给站, as a finger taps it
        val post = AppHost.followNext()
        assertTrue("$post", post is StagingPostActivity)
        untilShown("普通燃料")
        click("20") // its price button
        until("the toast") { ShadowToast.getTextOfLatestToast() == "购买成功" }
        untilShown("80")
        untilShown("已拥有：1")
        assertEquals(80, user.travelCoins())

        post!!.finish()
        AppHost.returnTo(main)
        AppHost.touch(main.findViewById(R.id.img_storehouse)) // its 仓库
        assertTrue(AppHost.followNext() is StorehouseActivity)
        untilShown("已拥有：1")
    }

    @Test
    fun aPurchaseTheServerRefusesForTooFewCoinsShowsTheAppsMessage() {
        val user = logInNewUser()
        open("/travel/staging_post", origin())
        untilShown("100")
        untilShown("高能燃料")
        // meanwhile 80 coins go on another device: the screen still shows 100
        awaitResult<Boolean> { done -> TravelApiRepo.buyGoods(viewModel, 211L, 4) { done(true) } }
        click("50") // 高能燃料
        untilShown("呜呜…失败了，星币不足")
        assertEquals(20, user.travelCoins())
    }

    @Test
    fun theShipStartsOffWithTheChosenPassengerFuelAndFood() {
        val user = logInNewUser()
        buy(211L) // 普通燃料
        buy(201L) // 星际便当
        // a returning traveller: the opening video and the guides were seen before
        AppGlobalConfig.isShownSpaceTravelVideo = true
        AppGlobalConfig.isShowSpaceShipIndexGuide = true
        AppGlobalConfig.travelPrepareSpaceShipGuideIndex = 4
        val main = open("/travel/main", origin())
        untilShown("出发")
        click("出发")
        val prepare = AppHost.followNext()!!
        for ((slot, choice) in listOf("逗比副驾" to "免免兔", "燃料室" to "普通燃料", "便当" to "星际便当")) {
            click(slot)
            val chooser = AppHost.followNext()!!
            untilShown(choice)
            click(choice)
            click("确定")
            assertTrue(chooser.isFinishing)
            AppHost.deliverResult(chooser, prepare)
        }
        assertEquals(3, texts().count { it == "已装备" }) // the three slots show what they hold
        click("完成~出发！")
        AppHost.deliverResult(prepare, main)
        until("the ship on its way") { user.shipBackAt() != null }
        until("its take-off") { "出发" !in texts() }
        assertEquals(0, user.storehouse().values.sum())
    }

    @Test
    fun aFirstVisitPlaysTheOpeningVideoThenShowsTheTravelHomeWithItsGuide() {
        logInNewUser()
        AppGlobalConfig.isShownSpaceTravelVideo = false // a first visit, as on a fresh install
        AppGlobalConfig.isShowSpaceShipIndexGuide = false
        open("/travel/main", origin())
        until("the opening video's end") { AppGlobalConfig.isShownSpaceTravelVideo }
        untilShown("兑换物品啦，点击星光收集吧") // the first guide, over the travel home
        assertTrue(texts().toString(), "出发" in texts())
    }

    @Test
    fun aStarsHandbookShowsItsPictureAndTellsItsStory() {
        logInNewUser()
        val star = awaitResult<ApiCallback<GetTravelStarApiCallback?>> { done -> TravelApiRepo.getTravelStarInfo(viewModel, 1L, done) }
            .let { (it as ApiCallback.Success).dataResult!!.travelStar!! }
        // as the footprint opens it for a completed star
        ARouter.getInstance().build("/travel/foot_print/illustrated_handbook").withParcelable("data_info", star).navigation(origin())
        AppHost.idle()
        val handbook = AppHost.followNext()!!
        val picture = handbook.findViewById<ImageView>(R.id.img_content)
        until("the star's picture") { picture.drawable != null }
        handbook.findViewById<View>(R.id.img_show_story).performClick()
        untilShown(star.title!!)
    }

    @Test
    fun theFootprintLoadsItsStarsOnReloadAfterAFailedRequest() = AppHost.pausedFrames {
        logInNewUser()
        val star = awaitResult<ApiCallback<GetTravelStarApiCallback?>> { done -> TravelApiRepo.getTravelStarInfo(viewModel, 1L, done) }
            .let { (it as ApiCallback.Success).dataResult!!.travelStar!! }
        AppHost.disableNetwork()
        open("/travel/foot_print_star", origin())
        untilShown("数据加载失败，请重试")
        AppHost.enableNetwork()
        click("重新加载")
        untilShown(star.title!!)
    }

    @Test
    fun theShipStateWorkerFindsTheReturnAndTheHomeShowsItWithTheCardInTheFootprint() = AppHost.pausedFrames {
        val user = logInNewUser()
        buy(211L)
        buy(201L)
        assertTrue(awaitResult<Boolean> { done -> TravelApiRepo.spaceShipStartOff(viewModel, 301L, 201L, 211L, null) { done(it is com.telvilia.api.resp.ApiCallback.Success) } })
        homeGuides(false)
        open("/app/home", origin()) // the worker is scheduled only while the home is open
        AppHost.server.store().advanceClock(Duration.ofMinutes(31))
        try {
            // as WorkManager runs it: parameters built by the work runtime, doWork on its executor
            val executor = Executor { it.run() }
            val params = WorkerParameters(
                UUID.randomUUID(), Data.EMPTY, listOf("SPACE_SHIP_STATE_BACK_WORKER"), WorkerParameters.RuntimeExtras(), 0,
                executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
                { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
            )
            assertEquals(ListenableWorker.Result.success(), AppGetSpaceShipStateWorker(RuntimeEnvironment.getApplication(), params).doWork())
            assertEquals(null, user.shipBackAt())
            AppHost.idle()
            val back = generateSequence { AppHost.followNext() }.firstOrNull { it is SpaceShipBackActivity } // past the home's own (upgrade)
            assertTrue("$back", back is SpaceShipBackActivity)
            click("查看")
            assertTrue(AppHost.followNext() is StarFootStripActivity)
            assertTrue(back!!.isFinishing) // the back screen leaves once the footprint is open
            untilShown("1/3") // the star's cards: the one the ship brought back
        } finally {
            AppHost.server.store().advanceClock(Duration.ofMinutes(-31)) // the server's clock is shared by the JVM's tests
        }
    }
}
