package com.valmevik.dym.ui

import android.app.Activity
import android.content.Intent
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.common.ShareActivity
import com.valmevik.dym.ui.launch.WelcomeActivity
import com.valmevik.dym.ui.logio.LoginInformationActivity
import com.valmevik.dym.ui.main.record.MensesVisitInfoActivity
import com.valmevik.dym.ui.main.record.add.MensesRecordAddActivity
import com.valmevik.dym.ui.settings.PropertyPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Screens of other versions that no route opens: each starts from an explicit Intent that the manifest resolves, and
 * shows what its data-binding layout and view model give it.
 */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest : AppTestBase() {

    private fun opens(cls: Class<out Activity>, text: String, extras: Intent.() -> Unit = {}) {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, cls).apply(extras)
        assertNotNull(cls.name, app.packageManager.resolveActivity(intent, 0))
        AppHost.pausedFrames {
            AppHost.launch(cls, intent)
            AppHost.untilShown(text)
        }
    }

    @Test
    fun eachOpensFromItsIntent() {
        logInNewUser()
        var filled = false
        ObjectBox.initializerDataSource { filled = true }
        AppHost.until("the calendar table") { filled }
        val first = AppHost.server.store().today().minusMonths(4) // six months up to the next one, oldest first
        opens(MensesVisitInfoActivity::class.java, "${first.year}年${first.monthValue}月")
        opens(MensesRecordAddActivity::class.java, "今天怎么样？")
        opens(WelcomeActivity::class.java, "你的月经周期一般是多少天？")
        opens(LoginInformationActivity::class.java, "退出登录")
        opens(ShareActivity::class.java, "朋友圈")
        opens(PropertyPickerActivity::class.java, "28") { putExtra("dataSource", arrayListOf("26", "27", "28")) }
        opens(com.valmevik.dym.ui.settings.others.PropertyPickerActivity::class.java, "6天") {
            putExtra("dataSource", arrayListOf("5天", "6天"))
        }
    }

    @Test
    fun shareTapsReachEachShareAndCancelCloses() {
        (RuntimeEnvironment.getApplication() as MApplication).initializerThirdSDK() // as the consent starts the SDKs
        val share = AppHost.launch(ShareActivity::class.java)
        AppHost.idle(1300) // its targets drop taps within 1.2 s of the clock's start
        listOf("朋友圈", "QQ", "微信").forEach { AppHost.touch(AppHost.textView(it)) } // a finger on each word
        // WeChat (its SDK: not installed here, refuses each request) got both; QQ's stand-in the one to QQ
        assertEquals(2, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").count { it.msg.startsWith("sendReq") })
        assertEquals(1, ShadowLog.getLogsForTag("openSDK_LOG.Tencent").count { it.msg.startsWith("shareToQQ") })
        AppHost.touch(AppHost.textView("取消"))
        assertTrue(share.isFinishing)
    }
}
