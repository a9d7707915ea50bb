/*
 * Runs a multi-step onboarding flow: the Compose content picks a page from a step number and a
 * role type held as state in ConductViewModel, and the activity's internal handlers change that
 * state, open routed pickers and dialogs, or upload data. Steps go 0 role choice, 1 nickname, 2
 * age and menses info, 3 pairing code, and 4 or more pairing done. The BoyFriend role uploads
 * straight from step 1, and the Default role goes home right after upload. Picker and login
 * results come back through onActivityResult by request code. A static counter of live instances
 * backs isAlive, and the composables below draw the ticket backgrounds, role cards, pairing form,
 * link animation and page dots.
 */
package com.valmevik.dym.ui.launch

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelLazy
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.ui.common.activity.DataPickerActivity
import com.valmevik.dym.ui.common.dialog.ChooseLastMensesDateDialog
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.uim.launch.ConductViewModel
import com.telvilia.framework.utils.view.showToastMessage
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.drawablePainter
import android.graphics.Typeface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.utils.view.fontDimensionResource
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.app.AppUtils
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.telvilia.framework.utils.app.HiLogger
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.State
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.valmevik.dym.utils.view.width

/**
 * 新手引导：选择角色、填写昵称、年龄与经期信息（闺蜜/女友邀请时再填写配对码），在服务器创建用户后进入首页。
 */
class ConductActivity : BaseActivity() {

    // 是否是退出登录后重新进入引导
    @JvmField
    var isRelogin: Boolean = false

    /**
     * Built lazily on first access, with the store provider and factory both constructed from this
     * activity. All step, role and form state lives here, so the composables and handlers share
     * one instance.
     */
    internal val viewModel: ConductViewModel by ViewModelLazy(
        ConductViewModel::class,
        ConductActivityViewModelStoreProvider(this),
        ConductActivityDefaultViewModelFactory(this)
    )

    /**
     * Router.inject runs before setContent, so whatever it assigns on this activity is in place
     * before the first composition reads anything.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // Paired with the decrement in onDestroy, so isAlive stays true while any instance is
        // between onCreate and onDestroy.
        aliveCount.incrementAndGet()
        // Draws the window edge to edge behind the system bars. The paddings PageContentView
        // passes to its content are then applied to the column so the pages are inset by them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { ShowContentView() }
    }

    override fun onDestroy() {
        // Decremented before super so the count drops even if the base teardown throws afterwards.
        aliveCount.decrementAndGet()
        super.onDestroy()
    }

    @Composable
    private fun ShowContentView() {
        PageContentView(statusBarDarkIcons = true) { paddings ->
            Column(modifier = Modifier.fillMaxSize().padding(paddings)) {
                // The skip button content is built from the step and role states plus the
                // activity, then invoked with the toolbar's action scope as its receiver.
                Toolbar(
                    onNavigationClick = ConductActivityCloseAction(this@ConductActivity),
                    actions = { ConductActivitySkipButton(viewModel.stepNum, viewModel.userRoleType, this@ConductActivity)(this) }
                )
                // weight(1f) gives the step pages all the height left under the toolbar.
                LogicalContentView(Modifier.weight(1f))
            }
        }
    }

    @Composable
    private fun LogicalContentView(modifier: Modifier) {
        // Reading through the delegates subscribes this composable to both states, so setting
        // stepNumValue or userRoleTypeValue recomposes and swaps the page.
        val stepNum by viewModel.stepNum
        val roleType by viewModel.userRoleType
        // Step 0 uses its own layout with the first dot selected and returns early, so the when
        // below only ever sees steps of 1 or more.
        if (stepNum == 0) {
            RoleChoiceContentView(modifier, indicatorIndex = 0) {
                RoleChoiceView(onChooseRoleType = ConductActivityChooseRelationAction(this@ConductActivity))
            }
            return
        }
        // The dot index is capped at 2 because there are three dots: step 3 or 4 gives
        // coerceAtMost(2) = 2, keeping the last dot selected after pairing starts.
        FriendContentView(modifier, roleType, stepNum.coerceAtMost(2)) {
            // The alignment comes from the BoxScope receiver that FriendContentView gives its
            // content, centring each page in the content box.
            val center = Modifier.align(Alignment.Center)
            when (stepNum) {
                // Gets the current nickname plus a change handler wrapping the userNickName state
                // itself, so typing writes into the view model directly.
                1 -> NickNameEditorView(
                    center,
                    viewModel.userNickName.value,
                    ConductActivityNickNameChange(viewModel.userNickName),
                    ConductActivityLoginDirectAction(this@ConductActivity),
                    ConductActivitySubmitNickNameAction(this@ConductActivity)
                )
                // Each picker field receives its default next to its current value, as DefaultAge
                // with userAge, so the view can tell an untouched field from a chosen one.
                2 -> InfoRecordView(
                    center,
                    ConductViewModel.DefaultAge,
                    viewModel.userAge.value,
                    ConductActivityChooseAgeAction(this@ConductActivity),
                    viewModel.hasMenses.value,
                    ConductActivityMensesStateAction(this@ConductActivity),
                    ConductViewModel.DefaultMensesContinueDays,
                    viewModel.mensesContinueDays.value,
                    ConductActivityMensesDaysAction(this@ConductActivity),
                    ConductViewModel.DefaultMensesPeriodDays,
                    viewModel.mensesPeriodDays.value,
                    ConductActivityMensesIntervalAction(this@ConductActivity),
                    viewModel.lastMensesDate.value,
                    ConductActivityLastMensesDateAction(this@ConductActivity),
                    ConductActivitySubmitUserDataAction(this@ConductActivity)
                )
                // Step 3 passes no relation avatar or nickname, so those parameters keep their
                // null defaults until binding succeeds.
                3 -> InviteFriendView(
                    center,
                    roleType,
                    viewModel.userNickName.value,
                    textValue = viewModel.inviteCode.value,
                    onTextValueChanged = ConductActivityInviteCodeChange(viewModel.inviteCode),
                    onSubmit = ConductActivitySubmitBindAction(this@ConductActivity)
                )
                else -> InviteFriendCompletedView(
                    center,
                    roleType,
                    viewModel.userNickName.value,
                    viewModel.relationUserInfo.value?.avatarUrl,
                    viewModel.relationUserInfo.value?.nickName,
                    ConductActivityEnterMainAction(this@ConductActivity)
                )
            }
        }
    }

    // 返回：回到上一步，第一步时关闭页面；已创建用户后不再返回
    override fun onHandleBackEvent(): Boolean {
        // Steps 1 and 2 move back one page, as 2 becomes 1.
        when (viewModel.stepNumValue) {
            // Only step 0 falls through to the base handling.
            0 -> return super.onHandleBackEvent()
            1, 2 -> viewModel.stepNumValue -= 1
        }
        // Returning true consumes the event for every step from 1 up, so on steps 3 and 4 back
        // does nothing at all.
        return true
    }

    /**
     * The role must be stored before moving to step 1, because onSubmitNickName and the skip path
     * both read it.
     */
    internal fun onChooseRelationType(roleType: UserRoleType) {
        viewModel.userRoleTypeValue = roleType
        viewModel.stepNumValue = 1
    }

    internal fun onLoginDirect() {
        // A RESULT_OK reply to this request code sends the user home in onActivityResult, skipping
        // the remaining steps.
        navigateForward("/app/logio/login_board_guide", REQUEST_CODE_LOGIN, ConductActivityOnLoginDirectLambda)
    }

    internal fun onSubmitNickName(nickName: String) {
        // isBlank rejects both empty and whitespace-only names, and the step stays the same.
        if (nickName.isBlank()) {
            showToastMessage("请输入你的昵称")
            return
        }
        // Stored before branching so the upload started on the BoyFriend path already carries the
        // new name.
        viewModel.userNickNameValue = nickName
        // 女友邀请的男生不填写经期信息
        if (viewModel.userRoleTypeValue == UserRoleType.BoyFriend) onSubmitUserData() else viewModel.stepNumValue = 2
    }

    internal fun onChooseAgeRange() {
        val selection = Ref.IntRef().apply {
            // Starts the picker on the current age's position in ageRange.first. If the age is not
            // there, indexOf gives -1, takeIf fails and ageRange.second is used; for example, an
            // age of 0 after an ignore reply lands on that fallback.
            element = viewModel.ageRange.first.indexOf(viewModel.userAgeValue).takeIf { it >= 0 } ?: viewModel.ageRange.second
        }
        // The selection holder and activity go to the postcard object for this request, and the
        // reply comes back to onActivityResult under REQUEST_CODE_AGE.
        navigateForward("/app/common/data_picker_dialog", REQUEST_CODE_AGE, ConductActivityAgePickerPostcard(selection, this))
    }

    internal fun onChangeMensesState(checked: Boolean) {
        viewModel.hasMensesValue = checked
    }

    internal fun onChooseMensesContinueDays() {
        val selection = Ref.IntRef().apply {
            // Same lookup as for age: the position of the current days in
            // mensesContinueData.first, or mensesContinueData.second when indexOf returns -1.
            element = viewModel.mensesContinueData.first.indexOf(viewModel.mensesContinueDaysValue).takeIf { it >= 0 } ?: viewModel.mensesContinueData.second
        }
        // The reply is matched by REQUEST_CODE_MENSES_CONTINUE and written to
        // mensesContinueDaysValue.
        navigateForward("/app/common/data_picker_dialog", REQUEST_CODE_MENSES_CONTINUE, ConductActivityMensesDaysPostcard(selection, this))
    }

    internal fun onChooseMensesPeriodDays() {
        val selection = Ref.IntRef().apply {
            // Same lookup against mensesPeriodData, with its second value as the fallback start
            // position.
            element = viewModel.mensesPeriodData.first.indexOf(viewModel.mensesPeriodDaysValue).takeIf { it >= 0 } ?: viewModel.mensesPeriodData.second
        }
        // The reply is matched by REQUEST_CODE_MENSES_PERIOD and written to mensesPeriodDaysValue.
        navigateForward("/app/common/data_picker_dialog", REQUEST_CODE_MENSES_PERIOD, ConductActivityMensesIntervalPostcard(selection, this))
    }

    internal fun onChooseLastMensesDate() {
        // Unlike the number pickers, this dialog reports through a listener instead of an activity
        // result, so its value is written without a request code.
        ChooseLastMensesDateDialog(this).apply {
            setOnMensesDateSelectedChangedListener(object : ChooseLastMensesDateDialog.OnMensesDateSelectedChangedListener {
                override fun onDataChanged(dateStr: String) {
                    // 空字符串表示忘记了
                    viewModel.lastMensesDateValue = dateStr
                }
            })
        }.show()
    }

    internal fun onSubmitUserData() {
        // The loading dialog is dismissed in both callbacks, so it never outlives the upload.
        showLoadingDialog()
        // On success the Default role goes straight home and every other role moves to the pairing
        // step 3. On failure the message is toasted and the user stays on the current step to
        // retry.
        viewModel.uploadUserInfoToServer(this, onSucceed = {
            dismissLoadingDialog()
            if (viewModel.userRoleTypeValue == UserRoleType.Default) gotoMainActivity() else viewModel.stepNumValue = 3
        }, onFailed = {
            dismissLoadingDialog()
            showToastMessage(it)
        })
    }

    internal fun onSubmitBindRelation() {
        // A blank code is caught here with a toast, before any loading dialog or bind request
        // starts.
        if (viewModel.inviteCodeValue.isBlank()) {
            showToastMessage("请填写配对码")
            return
        }
        showLoadingDialog()
        // isOk moves to the completion step 4; otherwise the returned message is toasted and step
        // 3 stays for another try.
        viewModel.bindPartnerRelation { isOk, message ->
            dismissLoadingDialog()
            if (isOk) viewModel.stepNumValue = 4 else showToastMessage(message)
        }
    }

    internal fun onEnterMainActivity() {
        gotoMainActivity()
    }

    // 跳过：未创建用户时按默认信息创建，已创建则直接进入首页
    internal fun onSkipClick() {
        // Steps 0 to 2 mean the user has not been uploaded yet, so skipping must create it first
        // and only then go home.
        if (viewModel.stepNumValue <= 2) {
            // At step 0 the stored role is replaced with Default even if one is left over: choose
            // BoyFriend, press back to step 0, then skip, and takeIf fails, giving Default. From
            // steps 1 or 2 the chosen role is kept.
            viewModel.userRoleTypeValue = viewModel.userRoleTypeValue.takeIf { viewModel.stepNumValue > 0 } ?: UserRoleType.Default
            showLoadingDialog()
            viewModel.uploadUserInfoToServer(this, onSucceed = {
                dismissLoadingDialog()
                gotoMainActivity()
            }, onFailed = {
                dismissLoadingDialog()
                showToastMessage(it)
            })
        } else {
            // Steps 3 and above follow a successful upload, so skipping pairing just leaves for
            // home.
            gotoMainActivity()
        }
    }

    private fun gotoMainActivity() {
        // The first-run flag is cleared before navigating, so it is already false when the home
        // route starts.
        AppGlobalConfig.isAppFirstRun = false
        // finish runs only once the route reports arrival, so this page stays in place if home is
        // not reached.
        navigateForwardWithCallback("/app/home", ConductActivityGotoMainTransition, onArrival = { finish() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed replies are dropped, so every field keeps its earlier value.
        if (resultCode != RESULT_OK) return
        // The login reply carries no picker data and is handled before any parsing.
        if (requestCode == REQUEST_CODE_LOGIN) {
            gotoMainActivity()
            return
        }
        // 选择器返回如“18岁”，忽略时为“保密”或“忘记了”(0)
        val value = if (data?.getBooleanExtra(DataPickerActivity.KEY_RETURN_DATA_IS_IGNORE, false) == true) 0
        else data?.getStringExtra(DataPickerActivity.KEY_RETURN_DATA)?.replace(Regex("\\D"), "")?.toIntOrNull() ?: return
        // All non-digits are stripped before parsing, so a reply such as "28天" becomes 28. A reply
        // with no digits gives toIntOrNull null and returns with nothing changed. An ignore reply
        // stores 0, and an unknown request code changes nothing.
        when (requestCode) {
            REQUEST_CODE_AGE -> viewModel.userAgeValue = value
            REQUEST_CODE_MENSES_CONTINUE -> viewModel.mensesContinueDaysValue = value
            REQUEST_CODE_MENSES_PERIOD -> viewModel.mensesPeriodDaysValue = value
        }
    }

    /**
     * Each request code is distinct, so onActivityResult can tell the three pickers and the login
     * apart.
     */
    companion object {
        private const val REQUEST_CODE_AGE = 1048592
        private const val REQUEST_CODE_MENSES_CONTINUE = 1048593
        private const val REQUEST_CODE_MENSES_PERIOD = 1048594
        private const val REQUEST_CODE_LOGIN = 1048595

        /**
         * Lives in the companion, so the count covers every instance in the process, and the
         * atomic updates keep increments and decrements from being lost.
         */
        private val aliveCount = AtomicInteger(0)

        /** 引导页是否仍在运行 */
        @JvmStatic
        fun isAlive(): Boolean = aliveCount.get() > 0
    }
}

// Lays out the conduct ticket background, its tag, the given content and the
// page indicator inside a constraint layout.
@Composable
private fun RoleChoiceContentView(
    modifier: Modifier = Modifier,
    indicatorIndex: Int = 0,
    content: @Composable BoxScope.() -> Unit
) {
    // The constraint lambdas are not composable, so every dimension is read with dimensionResource
    // before the constrainAs block that uses it.
    ConstraintLayout(
        modifier = modifier.fillMaxSize(),
    ) {
        val (bgConstraint, tagConstraint, contentConstraint, indicatorConstraint) = createRefs()

        // The background stretches from the parent top down to the indicator's top, so the dots
        // always keep their own space below the ticket.
        Image(
            modifier = Modifier.constrainAs(bgConstraint) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(indicatorConstraint.top)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            painter = drawablePainter(R.mipmap.bg_for_conduct_ticket),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )

        // The same margin also serves as the indicator's bottom margin, so the tag inset and the
        // bottom gap stay equal.
        val topMargin = dimensionResource(id = R.dimen.dp_20)
        Image(
            modifier = Modifier.constrainAs(tagConstraint) {
                top.linkTo(bgConstraint.top, topMargin)
                start.linkTo(bgConstraint.start)
            },
            painter = painterResource(id = R.mipmap.ic_for_conduct_ticket_tag),
            contentDescription = null
        )

        val contentTopMargin = dimensionResource(id = R.dimen.dp_85)
        val contentBottomMargin = dimensionResource(id = R.dimen.dp_45)
        val contentStartMargin = dimensionResource(id = R.dimen.dp_15)
        // Inset from the background on all four sides, with fillToConstraints sizing the box to
        // whatever space remains between those margins.
        Box(
            modifier = Modifier.constrainAs(contentConstraint) {
                top.linkTo(bgConstraint.top, contentTopMargin)
                bottom.linkTo(bgConstraint.bottom, contentBottomMargin)
                start.linkTo(bgConstraint.start, contentStartMargin)
                end.linkTo(bgConstraint.end, contentStartMargin)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        ) {
            // Invoked with the box scope as receiver so the caller's content can align itself
            // inside the box.
            content.invoke(this)
        }

        val indicatorMargin = dimensionResource(id = R.dimen.dp_12)
        // Linked between the background's bottom and the parent's bottom, so it sits under the
        // ticket and the background shrinks to make room for it.
        IndicatorView(
            modifier = Modifier.constrainAs(indicatorConstraint) {
                top.linkTo(bgConstraint.bottom, indicatorMargin)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom, topMargin)
            },
            selectedIndex = indicatorIndex
        )
    }

}

// Role-choice screen: a greeting header and three selectable role items.
@Composable
internal fun RoleChoiceView(
    modifier: Modifier = Modifier,
    onChooseRoleType: (UserRoleType) -> Unit
) {
    Column(modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Column(
            Modifier
                .padding(top = dimensionResource(R.dimen.dp_25))
                .wrapContentWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Hi，你好呀",
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_23),
                fontFamily = FontFamily(Typeface.SERIF)
            )
            Text(
                "你是怎么来到棉棉星球的",
                Modifier.padding(top = dimensionResource(R.dimen.dp_10)),
                color = colorResource(R.color.purple_150),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
        // fillMaxSize with SpaceEvenly spreads the three cards through the height left under the
        // greeting.
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // All three cards take the same width fraction, so they stack with equal widths and,
            // through their fixed ratio, equal heights.
            RoleChoiceItemView(
                Modifier.fillMaxWidth(0.8343558282f),
                R.mipmap.bg_for_conduct_role_self,
                "自己探索",
                " 宝藏国度，记录小秘密。",
                {
                    // Choosing to explore alone maps to Default, the role that later goes home
                    // straight after upload.
                    onChooseRoleType(UserRoleType.Default)
                }
            )
            RoleChoiceItemView(
                Modifier.fillMaxWidth(0.8343558282f),
                R.mipmap.bg_for_conduct_role_conflidante,
                "闺蜜邀请",
                "闺蜜贴贴，暖心关爱。",
                {
                    // The confidante card maps to Confidante, which later shows the pairing step.
                    onChooseRoleType(UserRoleType.Confidante)
                }
            )
            RoleChoiceItemView(
                Modifier.fillMaxWidth(0.8343558282f),
                R.mipmap.bg_for_conduct_role_boy_friend,
                "女友邀请",
                "情侣陪伴，守护彼此。",
                {
                    // The boyfriend card maps to BoyFriend, which later skips the menses step.
                    onChooseRoleType(UserRoleType.BoyFriend)
                }
            )
        }
    }
}

/**
 * 创建角色选择图片控件
 * @param modifier Modifier 外部控制样式的Modifier
 * @param bgImgId Int 图片背景ID
 * @param text String 标题文字
 * @param subText String 副标题文字
 * @param onTap Function0<Unit> 点击事件回调
 */
@Composable
private fun RoleChoiceItemView(
    modifier: Modifier = Modifier,
    bgImgId: Int,
    text: String,
    subText: String,
    onTap: () -> Unit
) {
    // aspectRatio fixes the height from the width: a card 300 dp wide is about 300 / 2.4485981,
    // roughly 122.5 dp tall, so the background image is never distorted.
    Box(
        modifier = modifier
            .aspectRatio(2.4485981f)
            .pointerInput(Unit) {
                // detectTapGestures reports the tap without any ripple or pressed feedback.
                detectTapGestures {
                    onTap()
                }
            },
        contentAlignment = Alignment.TopStart
    ) {

        // Fills the whole box with FillBounds, so the image takes the card's exact size.
        Image(
            painter = painterResource(bgImgId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The text column is centred vertically on the card's start edge, over the background
        // image.
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = dimensionResource(R.dimen.dp_20))
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = text,
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_16),
                fontFamily = FontFamily(Typeface.SERIF)
            )

            Text(
                text = subText,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.dp_5)),
                color = colorResource(R.color.purple_150),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
    }
}

// Lays out the ticket background, the role image, the content block and the indicator.
@Composable
internal fun FriendContentView(
    modifier: Modifier = Modifier,
    type: UserRoleType,
    indicatorIndex: Int,
    content: @Composable BoxScope.() -> Unit
) {
    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {
        // Read here because LocalContext.current can only be read in a composable scope, and the
        // constraint block below cannot do that itself.
        val context = LocalContext.current
        // The dimensions are read up front for the same reason and passed into the constraint
        // objects.
        val dp12 = dimensionResource(id = R.dimen.dp_12)
        val dp15 = dimensionResource(id = R.dimen.dp_15)
        val dp20 = dimensionResource(id = R.dimen.dp_20)
        val dp95 = dimensionResource(id = R.dimen.dp_95)
        val (image, box, image1, indicatorView) = createRefs()

        // The ticket background is placed relative to the indicator's ref by
        // FriendIndicatorConstraints.
        Image(
            painter = drawablePainter(id = R.mipmap.bg_for_conduct_ticket),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) { FriendIndicatorConstraints(indicatorView)(this) },
            contentScale = ContentScale.FillBounds
        )

        // BoyFriend and Confidante each get their own image; any other role, Default included,
        // uses the explore-alone image.
        Image(
            painter = painterResource(
                id = when (type) {
                    UserRoleType.BoyFriend -> R.mipmap.bg_for_conduct_ticket_for_boy_friend
                    UserRoleType.Confidante -> R.mipmap.bg_for_conduct_ticket_for_confidante
                    else -> R.mipmap.bg_for_conduct_ticket_for_my_self
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image1) { FriendTicketConstraints(image)(this) }
                .aspectRatio(1.5833334f)
        )

        // content is passed straight through as the box's content lambda, so pages get this box's
        // scope for alignment.
        Box(
            modifier = Modifier.constrainAs(box) { FriendFooterConstraints(image, dp95, image1, dp15)(this) },
            content = content
        )

        // The page count is left at its default value.
        IndicatorView(
            modifier = Modifier.constrainAs(indicatorView) {
                // The context and margins are handed to FriendBottomConstraints along with the
                // background ref.
                FriendBottomConstraints(image, dp12, context, dp20)(this)
            },
            selectedIndex = indicatorIndex
        )
    }
}

// A row for an information record, with a title, custom content, an optional trailing
// indicator, and an optional tap handler that makes the row clickable.
@Suppress("DEPRECATION_ERROR")
@Composable
internal fun InfoRecordItemView(
    modifier: Modifier = Modifier,
    title: String,
    hasIndicator: Boolean = true,
    content: @Composable RowScope.() -> Unit,
    onTap: (() -> Unit)? = null
) {
    // One radius serves the clip, the background shape and the ripple radius, so the press effect
    // matches the rounded row.
    val radiusDp = dimensionResource(id = R.dimen.dp_5)
    val shape = RoundedCornerShape(radiusDp)
    // clip comes before background and click handling so both are cut to the rounded shape, and
    // padding comes after background so the pink fill also covers the padded area.
    val bgModifier = modifier
        .fillMaxWidth()
        .height(R.dimen.dp_40)
        .clip(shape)
        .background(colorResource(R.color.pink_60), shape)
        .padding(horizontal = dimensionResource(id = R.dimen.dp_10))
        .run {
            // Only rows given an onTap become clickable; without one the modifier chain is
            // returned as it is.
            if (onTap != null) {
                val interactionSource = MutableInteractionSource()
                // remember(onTap) keeps the same click lambda across recompositions and makes a
                // new one only when onTap itself changes.
                clickable(
                    interactionSource = interactionSource,
                    indication = rememberRipple(
                        bounded = false,
                        radius = radiusDp,
                        color = colorResource(R.color.pink_60)
                    ),
                    onClick = remember(onTap) { { onTap() } }
                )
            } else {
                this
            }
        }

    Row(
        modifier = bgModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.dp_13),
            fontFamily =FontFamily(Typeface.SERIF),
        )

        // The weighted spacer pushes the caller's content and the arrow to the end of the row,
        // leaving the title at the start.
        Spacer(modifier = Modifier.weight(1f))

        content()

        // The forward arrow is drawn by default; passing hasIndicator false leaves just the title
        // and content.
        if (hasIndicator) {
            Image(
                painter = painterResource(R.mipmap.ic_nav_forward),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    color = colorResource(id = R.color.text_primary_color)
                ),
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.dp_5))
                    .size(R.dimen.dp_8)
            )
        }
    }
}

// Invite-friend form: the relation header, the pairing code input with its
// length counter, and the confirm button.
@Composable
fun InviteFriendView(
    modifier: Modifier = Modifier,
    type: UserRoleType,
    userNickName: String,
    relationAvatar: Any? = null,
    relationNickName: String? = null,
    textValue: String,
    onTextValueChanged: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    // The column scrolls, so the form can be scrolled when it is taller than the space given to
    // it.
    Column(
        modifier = modifier
            .fillMaxWidth(0.9F)
            .verticalScroll(rememberScrollState())
        ,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        AvatarRelationView(
            Modifier.align(Alignment.CenterHorizontally),
            type,
            userNickName,
            relationAvatar,
            relationNickName
        )
        // isScreenSpecialAspect true gives the larger dp_45 gap under the avatars, otherwise
        // dp_20.
        Spacer(
            modifier = Modifier.height(
                if (AppUtils.isScreenSpecialAspect(LocalContext.current)) R.dimen.dp_45 else R.dimen.dp_20
            )
        )
        Text(
            text = " 你的配对码是？",
            color = colorResource(id = R.color.text_primary_color),
            fontFamily = FontFamily(Typeface.SERIF),
            fontSize = fontDimensionResource(id = R.dimen.sp_23),
        )
        // Only Confidante gets the girlfriend-friend wording; BoyFriend and every other role get
        // the girlfriend wording.
        Text(
            text = when (type) {
                UserRoleType.Confidante -> "快让棉棉星球的闺蜜给你发送吧"
                else -> "快让棉棉星球的女友给你发送吧"
            },
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_10)),
            color = colorResource(id = R.color.purple_150),
            fontFamily = FontFamily(Typeface.SERIF),
            fontSize = fontDimensionResource(id = R.dimen.sp_12),
        )
        // dp_10000 far exceeds half the box height, and RoundedCornerShape clamps each corner to
        // that half, so the field is drawn as a capsule.
        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dp_20),
                    top = dimensionResource(id = R.dimen.dp_18),
                    end = dimensionResource(id = R.dimen.dp_20)
                )
                .fillMaxWidth()
                .height(R.dimen.dp_45)
                .background(
                    color = Color(0xFFF3F3F8),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000))
                )
            ,
            contentAlignment = Alignment.Center
        ) {
            // The field always shows textValue, so an edit appears only after onTextValueChanged
            // writes it back into the caller's state.
            BasicTextField(
                value = textValue,
                onValueChange = onTextValueChanged,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.dp_19))
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.DEFAULT),
                    textAlign = TextAlign.Center,
                ),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(id = R.color.pink_500))
            ) { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    innerTextField()
                    // The hint is drawn over the inner field only while the text is empty, and
                    // disappears on the first character.
                    if (textValue.isEmpty()) {
                        Text(
                            text = "请填写配对码",
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = colorResource(id = R.color.purple_150),
                            fontSize = fontDimensionResource(id = R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            // Counts characters against 8, so a code of "ab12" shows 4/8. It is pinned to the end
            // of the box and pulled inward by dp_16.
            Text(
                text = "${textValue.length}/8",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = -dimensionResource(id = R.dimen.dp_16))
                ,
                color = colorResource(id = R.color.purple_150),
                fontFamily = FontFamily(Typeface.SERIF),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
            )
        }
        // onSubmit is passed unchanged, so the blank check lives in the handler and the button is
        // never disabled here.
        CommonButton(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dp_20),
                    top = dimensionResource(id = R.dimen.dp_18),
                    end = dimensionResource(id = R.dimen.dp_20),
                    bottom = dimensionResource(id = R.dimen.dp_35)
                )
                .fillMaxWidth()
                .height(R.dimen.dp_42),
            text = "确认配对",
            textStyle = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = fontDimensionResource(id = R.dimen.sp_14),
                fontFamily = FontFamily(Typeface.SERIF),
                textAlign = TextAlign.Center,
            ),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)),
            border = BorderStroke(1.dp, color = colorResource(id = R.color.pink_600)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.pink_500),
            ),
            onClick = onSubmit
        )
    }
}

/**
 * Plays a one-shot link animation chosen by role and calls onAnimationEnd when it finishes.
 * Confidante gets the confidante asset, and every other role gets the valentine asset.
 */
@Composable
internal fun RelationTagView(
    modifier: Modifier = Modifier,
    userRole: UserRoleType,
    onAnimationEnd: () -> Unit
) {
    // Both compositions are requested up front whatever the role, so the effect only has to pick
    // one and await it.
    val linkerComposition1 =
        rememberLottieComposition(spec = LottieCompositionSpec.Asset("lottie/conduct-confidante-contact-ok.zip"))
    val linkerComposition2 =
        rememberLottieComposition(spec = LottieCompositionSpec.Asset("lottie/conduct-valentine-contact-ok.zip"))
    val linkerAnim = rememberLottieAnimatable()
    // Keyed on userRole, so a role change cancels the running play and starts the other asset from
    // progress 0.
    LaunchedEffect(userRole) {
        val result = when (userRole) {
            UserRoleType.Confidante -> linkerComposition1
            else -> linkerComposition2
        }
        // await suspends until the chosen composition has loaded, so playback never starts with
        // nothing to draw.
        val composition = result.await()
        linkerAnim.animate(composition, initialProgress = 0f)
    }
    // derivedStateOf wraps the animatable's progress, and keying the effect below on it restarts
    // that check on every progress change.
    val progress by remember(linkerAnim) { derivedStateOf { linkerAnim.progress } }
    LaunchedEffect(progress) {
        // Fires once the animatable has played to full progress; before any composition is set
        // the animatable already counts as at its end, with progress 0.
        if (progress == 1f && linkerAnim.isAtEnd) {
            // Logged just before the callback, once per completed play.
            HiLogger.singleton().info("LINKER动画完成")
            onAnimationEnd()
        }
    }
    // Draws whatever composition and progress the animatable holds now, so the view follows the
    // effect above.
    LottieAnimation(
        composition = linkerAnim.composition,
        progress = linkerAnim.progress,
        modifier = modifier.fillMaxSize(),
        alignment = Alignment.Center
    )
}

/**
 * Draws indicatorCount dots with the one at selectedIndex in pink. A Spacer goes only before dots
 * after the first, so three dots get two gaps, and an index outside 0 until indicatorCount leaves
 * every dot grey.
 */
@Composable
private fun IndicatorView(
    modifier: Modifier = Modifier,
    indicatorCount: Int = 3, // 指示器总数
    selectedIndex: Int // 当前选中的指示器索引
) {
    Row(
        modifier = modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (index in 0 until indicatorCount) {
            if (index > 0) {
                Spacer(modifier = Modifier.width(R.dimen.dp_10))
            }
            Box(
                modifier = Modifier.size(R.dimen.dp_8)
                    .clip(CircleShape)
                    .background(colorResource(if (selectedIndex == index) R.color.pink_500 else R.color.grey_320))
                    .border(
                        width = dimensionResource(R.dimen.dp_0_5),
                        color = colorResource(if (selectedIndex == index) R.color.pink_600 else R.color.grey_310),
                        shape = CircleShape
                    )
            )
        }
    }
}

/**
 * Previews the step-0 layout with the first dot selected and preset content.
 */
@Composable
@Preview
private fun PreviewStepOneView() {
    RoleChoiceContentView(indicatorIndex = 0, content = ComposableSingletonsConductActivityKt.`lambda-1`)
}

/**
 * Previews the later-step layout with the confidante image and preset content.
 */
@Composable
@Preview
private fun PreviewNickNameEditContentView() {
    FriendContentView(Modifier.fillMaxSize(), UserRoleType.Confidante, 0, ComposableSingletonsConductActivityKt.`lambda-2`)
}

/**
 * Previews the later-step layout with the Default role, which shows the explore-alone image.
 */
@Composable
@Preview
private fun PreviewContentView() {
    FriendContentView(Modifier.fillMaxSize(), UserRoleType.Default, 0, ComposableSingletonsConductActivityKt.`lambda-3`)
}

/**
 * Previews the later-step layout with the boyfriend image.
 */
@Composable
@Preview
private fun PreviewFriendInviteContentView() {
    FriendContentView(Modifier.fillMaxSize(), UserRoleType.BoyFriend, 0, ComposableSingletonsConductActivityKt.`lambda-4`)
}

/**
 * Previews the confidante layout again with a different preset content block.
 */
@Composable
@Preview
private fun PreviewFriendInviteCompletedContentView() {
    FriendContentView(Modifier.fillMaxSize(), UserRoleType.Confidante, 0, ComposableSingletonsConductActivityKt.`lambda-5`)
}

private fun stateFloatValue(state: State<Float>): Float = state.value

/** Reads the current value of an animated [Dp] state. */
private fun stateDpValue(state: State<Dp>): Dp = state.value
