/*
 * Opens the shared screens through their ARouter routes from a bare Activity and checks what each
 * one gives back. The web page is checked for its loaded URL and for which pages get the
 * JavaScript bridge, and the image preview for its page titles and loaded images. The data
 * picker's result Intent is checked, along with the share board's task reporting and the upgrade
 * screen's download and install Intent. openWith lets each test add extras to a postcard,
 * navigates from a fresh caller, idles, and then takes the screen started next through
 * AppHost.followNext. Every fetched resource lives under the server's base URL.
 */
package com.valmevik.dym.ui.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.pm.PackageInfoCompat
import androidx.viewpager.widget.ViewPager
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.AppApiRepo
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.DataTestSupport.awaitResult
import com.valmevik.dym.data.extra.AppTravelTask
import com.valmevik.dym.data.http.app.AppVersionInfo
import com.valmevik.dym.data.obx.query.AppTravelTaskInfoQuery
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.common.activity.DataPickerActivity
import com.valmevik.dym.ui.common.dialog.MensesExceptionAlertDialog
import com.valmevik.dym.ui.main.AppVersionNavigator
import com.telvilia.api.resp.ApiCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** The shared screens, each opened by its route from a calling screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CommonScreensTest : AppTestBase() {

    /**
     * Paths are joined straight onto this value with no separator, as in "${base}static/…", so the
     * base URL must end with a slash.
     */
    private val base get() = AppHost.server.baseUrl()

    /** The screen a route is opened from. */
    private fun caller(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun webPageLoadsTheUrlItIsGiven() {
        val url = "${base}static/agreement.html"
        val page = openWith("/app/common/web_page") {
            withString("title", "用户协议").withInt("content_type", 1).withString("content", url)
        }
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.browser)).lastLoadedUrl)
        assertEquals("用户协议", page.text(R.id.tv_title))
    }

    @Test
    fun webPageGivesItsTokenBridgeOnlyToTheAppsOwnPages() {
        // The bridge is looked up under the name "mianmian". It must be present for a page under
        // the server's base URL and absent for a page on any other host.
        fun bridge(url: String) = shadowOf(openWith("/app/common/web_page") {
            withInt("content_type", 1).withString("content", url)
        }.findViewById<WebView>(R.id.browser)).getJavascriptInterface("mianmian")
        assertNotNull(bridge("${base}static/activity.html"))
        assertNull(bridge("https://elsewhere.example/page.html"))
    }

    @Test
    fun thePeriodAlertClosesOnIgnore() {
        val alert = MensesExceptionAlertDialog(caller()).apply { show() }
        AppHost.idle()
        alert.findViewById<View>(R.id.tv_ignore).performClick()
        assertFalse(alert.isShowing)
    }

    @Test
    fun imagePreviewShowsThePassedImagesAndPagesBetweenThem() {
        // preview_index counts from zero, while the title counts from one: index 1 of three shows
        // 2/3, and moving to index 2 shows 3/3.
        val urls = arrayListOf("${base}static/a.png", "${base}static/b.png", "${base}static/c.png")
        val preview = openWith("/app/common/image_preview") {
            withSerializable("image_urls", urls).withInt("preview_index", 1)
        }
        val pager = preview.findViewById<ViewPager>(R.id.vp_container)
        assertEquals(1, pager.currentItem)
        assertEquals("查看大图(2/3)", preview.text(R.id.tv_title))
        AppHost.until("the shown page's image loaded") { pageImage(pager)?.drawable != null }

        pager.currentItem = 2
        AppHost.idle()
        assertEquals("查看大图(3/3)", preview.text(R.id.tv_title))
        AppHost.until("the next page's image loaded") { pageImage(pager)?.drawable != null }
    }

    /** The image of the page the pager shows now. */
    private fun pageImage(pager: ViewPager): ImageView? {
        // The short idle lets the pager settle. The page on show is the child whose left edge
        // equals the pager's scrollX, because the order of its children does not follow the page
        // positions.
        AppHost.idle(50)
        val left = pager.scrollX
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .firstOrNull { it.left == left }?.findViewById(R.id.img)
    }

    @Test
    fun dataPickerReturnsThePickedValueToItsCaller() {
        val from = caller()
        // Request code 7 makes this a start for a result. Robolectric only records that start, so
        // the test launches DataPickerActivity itself with the recorded Intent.
        from.navigateForward("/app/common/data_picker_dialog", 7) {
            withString("title", "选择年龄").withInt("init_section", 2)
                .withStringArrayList("data_source", arrayListOf("18岁", "19岁", "20岁", "21岁"))
        }
        val started = shadowOf(from).nextStartedActivityForResult
        val picker = AppHost.launch(DataPickerActivity::class.java, started.intent)
        assertTrue(AppHost.texts().contains("选择年龄"))

        picker.findViewById<android.view.View>(R.id.img_sure).performClick()
        AppHost.idle()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("20岁", result.resultIntent.getStringExtra("data"))
        // The default of true means this check passes only if the picker wrote false; init_section
        // 2 picks "20岁", the third entry.
        assertEquals(false, result.resultIntent.getBooleanExtra("is_ignore", true))
    }

    @Test
    fun shareBoardCountsTheShareOnceAndOpensNoAbsentApp() {
        val user = logInNewUser()
        // The postcard is passed on with no extras.
        val board = openWith("/app/common/share") { this }

        // its buttons drop taps within 1.2 s of the last (clock start here): a person taps later than that
        AppHost.idle(1300)
        AppHost.touch(AppHost.textView("微信")) // a finger on its word
        AppHost.until("the share reached the server") { user.taskProgress().values.sum() == 1 }
        AppHost.until("the app kept the server's answer") { // a tap before it would report the share again
            var pending = false
            // checkTaskState calls back only while the task is still counted as pending, so the
            // loop ends once the app has stored the server's answer.
            AppTravelTaskInfoQuery.singleton().checkTaskState(AppTravelTask.ClickShareApp()) { pending = true }
            !pending
        }
        // WeChat is not installed: its SDK sends nothing, the board stays
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(board.isFinishing)

        // QQ (its stand-in: not installed, the share answers cancel): the board stays; the share task is done,
        // so the server is not told again
        board.findViewById<android.view.View>(R.id.img_share_qq).performClick()
        AppHost.idle(1000)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(board.isFinishing)
        assertEquals(1, user.taskProgress().values.sum())
    }

    @Test
    fun upgradeShowsTheServersNewerVersionAndDownloadsIt() {
        val info = awaitResult<ApiCallback<AppVersionInfo?>> { done ->
            AppApiRepo.getAppVersionInfo(BaseViewModel(), done)
        }.let { (it as ApiCallback.Success).dataResult }
        assertNotNull(info)
        val installed = RuntimeEnvironment.getApplication().let { it.packageManager.getPackageInfo(it.packageName, 0) }
        // The upgrade screen is only meaningful when the server's versionInt is greater than the
        // installed version code.
        assertTrue(info!!.versionInt!! > PackageInfoCompat.getLongVersionCode(installed))
        val from = caller()
        from.navigateForward("/app/settings/upgrade", AppVersionNavigator(info))
        AppHost.idle()
        val upgrade = AppHost.followNext()!!
        assertTrue(AppHost.texts().containsAll(listOf(info.version!!, info.content!!)))

        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppHost.click("立即更新")
        val started = mutableListOf<Intent>()
        AppHost.until("the download handed to the installer") {
            // nextStartedActivity removes each Intent it returns, so every poll drains them all
            // into started. Otherwise the ACTION_VIEW Intent could be consumed and then lost
            // between polls.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toCollection(started)
            started.any { it.action == Intent.ACTION_VIEW }
        }
        assertEquals("下载完完成，请立即安装", upgrade.text(R.id.btn_upgrade))
        // in the external cache when storage is mounted, else in the app's cache
        val apk = listOfNotNull(upgrade.externalCacheDir, upgrade.cacheDir)
            .map { File(it, "dym_${info.version}_${info.versionInt}.apk") }.first { it.exists() }
        // The downloaded bytes must match the file fetched straight from the server's URL.
        assertArrayEquals(URL(info.url).readBytes(), apk.readBytes())
        assertEquals("application/vnd.android.package-archive", started.first { it.action == Intent.ACTION_VIEW }.type)
    }

    @Test
    fun upgradeDownloadsWithoutStoragePermission() { // the app's own cache needs none; recent systems never grant it
        val info = awaitResult<ApiCallback<AppVersionInfo?>> { done ->
            AppApiRepo.getAppVersionInfo(BaseViewModel(), done)
        }.let { (it as ApiCallback.Success).dataResult }!!
        caller().navigateForward("/app/settings/upgrade", AppVersionNavigator(info))
        AppHost.idle()
        val upgrade = AppHost.followNext()!!
        // No storage permission is granted here, yet the button must still reach its finished
        // text.
        AppHost.click("立即更新")
        AppHost.until("the download finished") { upgrade.text(R.id.btn_upgrade) == "下载完完成，请立即安装" }
    }

    /**
     * The lambda receives the postcard and must return it, so chained with… calls and a plain {
     * this } both work.
     */
    private fun openWith(path: String, extras: com.alibaba.android.arouter.facade.Postcard.() -> com.alibaba.android.arouter.facade.Postcard): Activity {
        ARouter.getInstance().build(path).extras().navigation(caller())
        AppHost.idle()
        return AppHost.followNext() ?: error("$path opened no screen")
    }
}
