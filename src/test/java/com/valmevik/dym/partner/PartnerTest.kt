package com.valmevik.dym.partner

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.DataTestSupport.awaitResult
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.http.app.SendVerifyCodeCallback
import com.valmevik.dym.data.http.user.InteractExtraDataInfo.ArticleSearchResultItemInfo
import com.valmevik.dym.stubserver.StubServer
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.adapter.partner.QuestionAnswerView
import com.valmevik.dym.ui.user.partner.PartnerCenterActivity
import com.valmevik.dym.ui.user.partner.PartnerGiftViewerDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Partner features with two users on the stand-in server: invite code and binding, unbinding, a love gift.
 */
@RunWith(RobolectricTestRunner::class)
class PartnerTest : AppTestBase() {

    private val viewModel = BaseViewModel()

    /** A new user, logged in; returns its phone. */
    private fun newUser(): String = logInNewUser().phone()

    /** Switches the app to the user of [phone] the way the app logs in: its token and profile stored. */
    private fun loginAs(phone: String) {
        UserGlobalConfig.clearCache(false)
        val key = awaitResult<SendVerifyCodeCallback?> { done ->
            UserApiRepo.sendSmsCodeByPhoneLogin(viewModel, phone) { _, _, info -> done(info) }
        }?.key
        val ok = awaitResult<Boolean> { done ->
            UserApiRepo.loginByPhone(viewModel, key, StubServer.lastSmsCode(phone)) { success, _, _ -> done(success) }
        }
        assertTrue("login $phone", ok)
    }

    private fun nickname(phone: String) = "用户" + phone.substring(7)

    private fun composeNodes(activity: Activity) = composeNodes(activity.window.decorView)

    private fun composeNodes(root: View): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return roots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(activity: Activity): List<String> =
        composeNodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the first clickable Compose element that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        var node: SemanticsNode? = composeNodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppHost.idle()
    }

    /** Types [text] into the [index]th text field of the screen. */
    private fun type(activity: Activity, index: Int, text: String) {
        composeNodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppHost.idle()
    }

    /** Opens the partner centre and waits for its data. */
    private fun openCenter(): PartnerCenterActivity {
        val center = AppHost.launch(PartnerCenterActivity::class.java)
        AppHost.until("the centre's data") { center.viewModel.protectionCenterInfo.value != null }
        return center
    }

    /** A's code shown in A's partner centre, B types it in B's centre and binds: both centres show the other. */
    private fun bind(a: String, b: String) {
        loginAs(a)
        val shownA = texts(openCenter())
        val code = shownA[shownA.indexOf("我的配对码") + 1]

        loginAs(b)
        val centerB = openCenter()
        type(centerB, 0, code)
        tap(centerB, "绑定")
        AppHost.until("the partner shown") { nickname(a) in texts(centerB) }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())

        loginAs(a)
        val shown = texts(openCenter())
        assertTrue(shown.toString(), nickname(b) in shown)
    }

    @Test
    fun inviteCodeOfOneUserBindsTheOtherAndBothSeeTheRelation() {
        val a = newUser()
        val b = newUser()
        bind(a, b)
    }

    @Test
    fun aCodeTheServerDoesNotKnowShowsTheMessage() {
        newUser()
        val center = openCenter()
        type(center, 0, "NOSUCH")
        tap(center, "绑定")
        AppHost.until("a message") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("邀请码不存在，请检查后再试", ShadowToast.getTextOfLatestToast())
    }

    /** The centre's title bar shows its hanging title. */
    @Test
    fun theCentreShowsItsTitle() {
        newUser()
        open("/app/user_central/partner/partner_center", origin())
        AppHost.untilShown("我的呵护")
    }

    @Test
    fun unbindingRemovesTheRelationForBoth() {
        val a = newUser()
        val b = newUser()
        bind(a, b)

        tap(openCenter(), "管理")
        val manage = AppHost.followNext()!!
        tap(manage, "解除绑定")
        AppHost.click("确定")
        AppHost.until("the unbinding") { ShadowToast.getTextOfLatestToast() == "没有绑定的关系" }

        assertFalse(nickname(b) in texts(openCenter()))
        loginAs(b)
        val shownB = texts(openCenter())
        assertFalse(shownB.toString(), nickname(a) in shownB)
        assertEquals(shownB.toString(), 2, shownB.count { it == "我的配对码" })
    }

    /**
     * A chooses a gift and sends it with a message from the interaction screen (frames paused: its lists animate
     * endlessly); B's home shows the gift box, B opens it and reads the message, and B's interaction list shows the gift.
     */
    @Test
    fun aLoveGiftSentFromTheInteractionScreenReachesThePartner() {
        val a = newUser()
        val b = newUser()
        bind(a, b)
        val message = AppHost.pausedFrames {
            val chat = open("/app/user_central/partner/partner_interact", origin())
            AppHost.until("the greeting") { texts(chat).any { it.startsWith("你好呀") } }
            AppHost.click("比心")
            AppHost.until("the gifts") { "魔法棒" in texts(chat) }
            AppHost.click("魔法棒")
            AppHost.until("the message") { "发送礼物" in texts(chat) }
            val message = texts(chat).let { it[it.indexOfLast { t -> t.endsWith("选一个寄语吧~") } + 1] }
            AppHost.click("发送礼物")
            AppHost.until("the gift sent") { "爱心已经发射给${nickname(b)}啦" in texts(chat) }
            message
        }

        loginAs(b)
        homeGuides(false) // a returning user: the home's guides are done, so it shows what B received
        AppHost.pausedFrames {
            val home = open("/app/home", origin()) as FragmentActivity
            fun boxTap() = (home.supportFragmentManager.findFragmentByTag(PartnerGiftViewerDialog.TAG) as? DialogFragment)
                ?.dialog?.window?.let { composeNodes(it.decorView) }?.firstOrNull { SemanticsActions.OnClick in it.config }
            AppHost.until("the gift box") { boxTap() != null }
            boxTap()!!.config[SemanticsActions.OnClick].action!!.invoke() // B taps the box to open it
            AppHost.untilShown(message)
            val chat = open("/app/user_central/partner/partner_interact", origin())
            AppHost.until("the received gift") { "重播" in texts(chat) }
        }
    }

    /** A searched article that comes without a description is listed by its title under the answer. */
    @Test
    fun aSearchedArticleWithoutADescriptionIsListedByItsTitle() {
        AppHost.launch(ComponentActivity::class.java).setContent {
            QuestionAnswerView(keyword = "痛经", dataSource = listOf(ArticleSearchResultItemInfo(id = 702, title = "痛经怎么缓解")))
        }
        AppHost.idle()
        assertTrue(AppHost.texts().toString(), "痛经怎么缓解" in AppHost.texts())
    }

    /** With the keyboard down, the interaction screen keeps no room for it at its bottom. */
    @Test
    fun theInteractionScreenLeavesNoKeyboardRoomWhileTheKeyboardIsDown() {
        bind(newUser(), newUser())
        AppHost.pausedFrames {
            val chat = open("/app/user_central/partner/partner_interact", origin())
            AppHost.until("the greeting") { texts(chat).any { it.startsWith("你好呀") } }
            assertEquals(0, chat.findViewById<View>(R.id.root_container).paddingBottom)
        }
    }
}
