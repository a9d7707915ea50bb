package com.valmevik.dym.home

import android.view.View
import android.widget.EditText
import com.valmevik.dym.R
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.DataTestSupport.awaitResult
import com.valmevik.dym.data.enums.MensesDisplayType
import com.valmevik.dym.data.enums.MensesDisplayType.Companion.getMensesInformation
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.testing.AppTestBase
import com.valmevik.dym.ui.main.habitus.HabitusActivity
import com.valmevik.dym.ui.main.ebox.EnvelopeDetailActivity
import com.valmevik.dym.ui.main.introduce.MainIntroduceActivity
import com.valmevik.dym.ui.main.record.detail.MensesRecordInfoActivity
import com.valmevik.dym.ui.travel.dialog.SpaceTravelOpenAtNextTimeDialog
import com.valmevik.dym.ui.travel.dialog.SpaceTravelOpenDialog
import com.telvilia.api.resp.ApiCallback
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home (/app/home) and the envelope box (/app/ebox) of a logged-in user, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTestBase() {

    private val viewModel = BaseViewModel()

    /** The user's records as the settings write them: a [cycle]-day cycle whose last period started [days] ago. */
    private fun lastPeriodStartedDaysAgo(days: Long, cycle: Int) {
        val start = AppHost.server.store().today().minusDays(days).toString()
        assertTrue(awaitResult<Boolean> { done ->
            UserApiRepo.updateUserInfo(viewModel, mensesPeriod = cycle, mensesDayCount = 5, lastMensesDate = start) { ok, _, _ -> done(ok) }
        })
    }

    @Test
    fun theHomeShowsTheGirlsSceneAndTheDaysUntilTheNextPeriod() = AppHost.pausedFrames {
        logInNewUser()
        lastPeriodStartedDaysAgo(12, 35)
        val home = open("/app/home", origin())
        AppHost.untilShown("距离下次月经：还有23天")
        assertTrue(AppHost.texts().toString(), "今日怀孕几率低" in AppHost.texts())
        AppHost.untilShown("鸭鸭") // the girl's scene opens with the duck's guide
        AppHost.touch(home.window.decorView, 5f, 5f) // a tap beside a guide shows the next: the aeolian bell's, the girl's
        AppHost.untilShown("风铃")
        AppHost.touch(home.window.decorView, 5f, 5f)
        AppHost.untilShown("经期小助手")
    }

    @Test
    fun tappingTheAeolianBellOpensTheCalendar() = AppHost.pausedFrames {
        logInNewUser()
        lastPeriodStartedDaysAgo(3, 28)
        homeGuides(false) // a returning user: the newbie guides are done
        open("/app/home", origin())
        AppHost.untilShown("月例假：第4天") // the user's name for the period (例假) stands for 经期
        AppHost.click("月例假：第4天")
        AppHost.idle(2000) // the cloud curtain closes before the page opens
        val next = AppHost.followNext()
        assertTrue("$next", next is MensesRecordInfoActivity)
    }

    @Test
    fun theHomesEntriesAndTextsLieOnTheScreenAndItsHabitEntryOpensTheHabits() = AppHost.pausedFrames {
        logInNewUser()
        homeGuides(false)
        open("/app/home", origin())
        AppHost.untilShown("记录一次月经，就能为你预测下次例假") // the bell's text for a user with no period yet
        val root = AppHost.windows().firstNotNullOf(AppHost::composeRoot)
        val shown = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            if (SemanticsActions.OnClick in n.config || SemanticsProperties.Text in n.config) shown += n
            n.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        for (node in shown) with(node.boundsInRoot) {
            assertTrue("${node.config} at $this", left >= 0 && top >= 0 && right <= root.view.width && bottom <= root.view.height)
        }
        // the envelope box's upper entry (习惯) is the topmost tappable one in the screen's lower right quarter
        val habits = shown.filter { SemanticsActions.OnClick in it.config }.map { it.boundsInRoot.center }
            .filter { it.x > root.view.width / 2 && it.y > root.view.height / 2 }.minBy { it.y }
        AppHost.touch(root.view, habits.x, habits.y)
        AppHost.until("the habits") { AppHost.followNext() is HabitusActivity }
    }

    @Test
    fun theAeolianBellsEarlyPeriodTitleEndsWithItsDay() {
        val title = origin().getMensesInformation(MensesDisplayType.MensesEarly, arrayOf("3", "4"))[0].text
        assertTrue(title, title.endsWith("第3天"))
    }

    @Test
    fun theHomeShowsTheTravelOpenDialogWithTheUsersGoodsAndIgnoringItPromisesTheNextTime() = AppHost.pausedFrames {
        logInNewUser()
        homeGuides(false)
        open("/app/home", origin())
        AppHost.until("the travel-open dialog") { AppHost.followNext() is SpaceTravelOpenDialog } // past the home's own (upgrade)
        AppHost.untilShown("x100") // the user's starlight
        assertTrue(AppHost.texts().toString(), "星光" in AppHost.texts())
        AppHost.click("忽略")
        assertTrue(AppHost.followNext() is SpaceTravelOpenAtNextTimeDialog)
        AppHost.untilShown("下次来串门记得从这里进入哟。")
    }

    @Test
    fun theEnvelopeBoxListsTheLettersAndOpeningOneMarksItRead() {
        val user = logInNewUser()
        AppHost.server.store().addEnvelope(user, "mianmiantu", "春天的信", "春天来了，记得多喝水")
        val box = open("/app/ebox", origin())
        AppHost.untilShown("春天的信  ") // the title, spaced from a tag that a warning letter has
        assertTrue(AppHost.texts().toString(), "欢迎来到这里  " in AppHost.texts())
        assertEquals(2, user.unreadEnvelopes())

        AppHost.click("春天的信  ")
        val detail = AppHost.followNext()
        assertTrue("$detail", detail is EnvelopeDetailActivity)
        AppHost.untilShown("春天来了，记得多喝水")
        AppHost.until("the letter read on the server") { user.unreadEnvelopes() == 1 }

        detail!!.finish()
        AppHost.returnTo(box)
        AppHost.click("小鸭")
        AppHost.untilShown("记录鸭还没有给你写信哦")
    }

    @Test
    fun aPartnersHomeBubbleArrivesOverTheSocket() = AppHost.pausedFrames {
        logInNewUser() // the partner, on another phone
        val partnerToken = UserGlobalConfig.token
        val owner = logInNewUser()
        val code = awaitResult<String?> { done ->
            UserApiRepo.generatePartnerInviteCode(viewModel) { done((it as? ApiCallback.Success)?.dataResult?.inviteCode) }
        }!!
        open("/app/home", origin())
        AppHost.until("the home's socket") { owner.socketConnected() }

        // the partner's phone binds: its token in place at once (a home request sent while no token is stored is
        // answered 401 and logs the owner out)
        UserGlobalConfig.token = partnerToken
        val bound = awaitResult<ApiCallback<*>> { done ->
            UserApiRepo.bindPartnerRelation(viewModel, UserRelationType.Valentine, code, done)
        }
        assertTrue(bound.message, bound is ApiCallback.Success)
        AppHost.until("the bubble") { AppHost.texts().any { it.endsWith("成为了你的男友，以后TA会守护你哦") } }
    }

    @Test
    fun theHomeIntroShowsTheOwlCatDuckAndRabbitInTurnAndTheLastTapClosesIt() {
        MainIntroduceActivity.navigateHere(origin(), intArrayOf(40, 500), intArrayOf(60, 300), intArrayOf(80, 700), intArrayOf(100, 900), 480)
        val intro = AppHost.followNext()
        assertTrue("$intro", intro is MainIntroduceActivity)
        for (id in listOf(R.id.img_owl, R.id.img_cat, R.id.img_record_duck, R.id.img_rabbit)) {
            val step = intro!!.findViewById<View>(id)
            assertTrue("step ${intro.resources.getResourceEntryName(id)}", step?.isShown == true)
            (step.parent as View).performClick() // a tap anywhere on the cover
        }
        assertTrue(intro!!.isFinishing)
    }

    @Test
    fun aLettersBadReviewWithItsReasonReachesTheServerAndTheChoicesHide() {
        val user = logInNewUser()
        val box = open("/app/ebox", origin())
        AppHost.untilShown("欢迎来到这里  ")
        AppHost.click("欢迎来到这里  ")
        val detail = AppHost.followNext()!!
        AppHost.untilShown("这封信对你有帮助吗？")
        AppHost.click("一般") // the bad review asks for its reason
        AppHost.windows().last().findViewById<EditText>(R.id.et_content).setText("信来得有点晚了哦")
        AppHost.click("提交")
        AppHost.until("the review") { user.envelopeReview("欢迎来到这里") == "bad: 信来得有点晚了哦" }
        AppHost.until("the choices hidden") { "这封信对你有帮助吗？" !in AppHost.texts() }
        assertFalse(AppHost.texts().toString(), "提交" in AppHost.texts())

        detail.onBackPressed() // the box takes the reviewed letter back: opened again, it offers no second review
        AppHost.deliverResult(detail, box)
        AppHost.idle(1300)
        AppHost.click("欢迎来到这里  ")
        AppHost.followNext()
        AppHost.untilShown("亲爱的你好，我是免免兔。以后的每一天，我都会陪你记录身体的小变化，有什么想说的都可以写信给我哦。")
        assertFalse(AppHost.texts().toString(), "这封信对你有帮助吗？" in AppHost.texts())
    }
}
