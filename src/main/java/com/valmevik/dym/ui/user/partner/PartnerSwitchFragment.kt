/*
 * Shows a dialog card that lists the user's partners and lets the user start or end protection for
 * each one. Each time the fragment starts, it asks PartnerSwitchViewModel to load the partners,
 * and the view model's pageLoadState decides whether the card shows a spinner, a retry message,
 * two placeholder rows or the real list. Tapping a row's button calls startNotice or cancelNotice,
 * which call UserApiRepo, replace viewModel.partners with the returned lists and then leave
 * through backToHomeActivity. isExitMode becomes true only after a successful cancel, and
 * onDismiss reports it to whoever set onDismissEvent.
 */
package com.valmevik.dym.ui.user.partner

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.viewModels
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.event.OnSyncPartnerDataEvent
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.ui.main.MainActivity
import com.valmevik.dym.uim.user.partner.PartnerSwitchViewModel
import com.valmevik.dym.utils.view.height
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.showToastMessage
import org.greenrobot.eventbus.EventBus
import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

/**
 * Dialog fragment whose whole UI is a ComposeView; the Compose functions below draw the card, and
 * the methods here do the loading, the network calls and the navigation.
 */
class PartnerSwitchFragment : BaseDialogFragment() {

    /**
     * Holds the load state and the partners list that the composables read and that startNotice
     * and cancelNotice overwrite.
     */
    private val viewModel: PartnerSwitchViewModel by viewModels()

    /**
     * Starts false and is set to true only in cancelNotice's success branch, so a dismiss after
     * any other action reports false.
     */
    private var isExitMode = false

    /**
     * Called from onDismiss with isExitMode; the host sets it after creating the fragment, and if
     * it is null nothing is reported.
     */
    var onDismissEvent: ((isPartnerCanceled: Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The view is built in code, so no layout file is inflated and the inflater is unused.
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the
            // content does not outlive the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ShowContentView() }
        }
    }

    @Composable
    private fun ShowContentView() {
        // The full-screen box dismisses the dialog on any tap that reaches it; the card inside
        // consumes its own taps, so only taps outside the card close the dialog.
        Box(
            modifier = Modifier.fillMaxSize()
                .pointerInput(Unit) { detectTapGestures(onTap = { dismissAllowingStateLoss() }) },
            contentAlignment = Alignment.Center
        ) {
            // The VIP flag is read from the global config when this composes, and it decides
            // whether ContentView shows the VIP banner.
            ContentView(isVip = UserGlobalConfig.isVipUser,
                onOpenVipCenter = { gotoVipCenterActivity() },
                onDismissClick = { dismissAllowingStateLoss() }) {

                // Picks the card body from the view model's load state; any state other than
                // Loading, Failed or Empty falls through to the partner list.
                when (viewModel.pageLoadState.value) {
                    LoaderState.Loading -> LoadingView()
                    // Retry calls the same loader as onStart, so a failed load can be repeated
                    // without reopening the dialog.
                    LoaderState.Failed -> LoadErrorView(onRetry = { getAllPartners() })
                    // With no partners, two placeholder rows are drawn with no partnerInfo, and
                    // both the row and its tap action lead to the protection center.
                    LoaderState.Empty -> Column(modifier = Modifier.fillMaxWidth()) {
                        PartnerItemView(modifier = Modifier.fillMaxWidth().clickable { gotoProtectionCenterActivity() },
                            onFocusTap = { gotoProtectionCenterActivity() })
                        PartnerItemView(modifier = Modifier.fillMaxWidth().clickable { gotoProtectionCenterActivity() },
                            onFocusTap = { gotoProtectionCenterActivity() })
                    }
                    else -> InnerContentView()
                }
            }
        }
    }

    /**
     * Scrollable list of partner rows, used only when the load state is not Loading, Failed or
     * Empty.
     */
    @Composable
    private fun InnerContentView() {
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = dimensionResource(id = R.dimen.dp_16),
                    end = dimensionResource(id = R.dimen.dp_16),
                    top = dimensionResource(id = R.dimen.dp_18),
                    bottom = dimensionResource(id = R.dimen.dp_12)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A spacer goes only before rows after the first, so three partners give two gaps and
            // a single partner gives none.
            viewModel.partners.forEachIndexed { index, partnerInfo ->
                if (index > 0) Spacer(modifier = Modifier.height(R.dimen.dp_8))
                PartnerItemView(modifier = Modifier.fillMaxWidth(),
                    partnerInfo = partnerInfo, onFocusTap = {
                        if (partnerInfo.pivotInfo == null) {
                            showToastMessage("用户信息不足，无法处理")
                            return@PartnerItemView
                        }
                        if (partnerInfo.isProtectedObj) {
                            cancelNotice(partnerInfo)
                        } else {
                            startNotice(partnerInfo)
                        }
                    })
            }
        }
    }

    /**
     * Loading in onStart refreshes the list on every start, including when the user comes back
     * from a screen opened by this dialog.
     */
    override fun onStart() {
        super.onStart()
        getAllPartners()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the base class handles the dismiss, and it receives whether a
        // cancel succeeded during this dialog's life.
        onDismissEvent?.invoke(isExitMode)
        super.onDismiss(dialog)
    }

    /**
     * 前往守护中心页面
     */
    fun gotoProtectionCenterActivity() {
        // Logs the visit before navigating; the tracker gets a fixed argument here.
        AnalyticsTracker.singleton().trackGotoProtectionCenter(1)
        // The dialog is dismissed only once navigation arrives, so it stays on screen until the
        // protection center route has been reached.
        navigateForwardWithCallback("/app/user_central/partner/partner_center", onArrival = {
            dismissAllowingStateLoss()
        })
    }

    /**
     * 前往VIP页面
     */
    private fun gotoVipCenterActivity() {
        AnalyticsTracker.singleton().trackEnterVipCenter(5)
        navigateForwardWithCallback("/app/vip_center", onArrival = {
            dismissAllowingStateLoss()
        })
    }

    /**
     * 获取所有守护伴侣信息
     */
    fun getAllPartners() {
        // Only failures are surfaced here, as a toast with the view model's message; success needs
        // no extra work because the composables read the view model directly.
        viewModel.getAllPartners { isSuccess, message ->
            if (!isSuccess) showToastMessage(message)
        }
    }

    /**
     * 开启守护
     */
    fun startNotice(partnerInfo: UserOnlineProfileInfo) {
        // The analytics code comes from the partner's role: Confidante sends 0, BoyFriend sends 1
        // and every other role sends 3.
        AnalyticsTracker.singleton().trackStartCare(when (partnerInfo.roleType) {
                UserRoleType.Confidante -> 0
                UserRoleType.BoyFriend -> 1
                else -> 3
            })
        // When reached from the list, pivotInfo has already been checked for null by the row's tap
        // handler.
        val pivotInfo = partnerInfo.pivotInfo
        AnalyticsTracker.singleton().trackFocusProtection()
        // The loading dialog cannot be cancelled, so the user cannot fire a second request until
        // the response arrives and the callback dismisses it.
        showLoadingDialog(message = "正在开启...", cancelable = false)
        // The callback first hides the loading dialog, whatever the result, and then handles
        // success or failure.
        UserApiRepo.setPartnerProtectEnabled(viewModel, pivotInfo) { resp ->
            dismissLoadingDialog()
            when (resp) {
                is ApiCallback.Success -> {
                    // The response carries confidantes and valentines separately; both are read
                    // with safe calls, so a missing dataResult gives two nulls.
                    val confidantes = resp.dataResult?.confidantes
                    val valentines = resp.dataResult?.valentines
                    val temList = ArrayList<UserOnlineProfileInfo>()
                    // Null or empty lists are skipped, and the merged order is confidantes first,
                    // then valentines; if both are absent the partner list ends up empty.
                    if (!confidantes.isNullOrEmpty()) temList.addAll(confidantes)
                    if (!valentines.isNullOrEmpty()) temList.addAll(valentines)
                    // The view model's list is cleared and refilled in place, so readers of that
                    // same list see the new contents rather than a new list object.
                    viewModel.partners.clear()
                    viewModel.partners.addAll(temList)
                    showToastMessage("开启呵护成功")
                    // After a successful start the dialog always leaves, either by dismissing
                    // inside MainActivity or by going home.
                    backToHomeActivity()
                }
                else -> showToastMessage(resp.message)
            }
        }
    }

    /**
     * 取消守护
     */
    fun cancelNotice(partnerInfo: UserOnlineProfileInfo) {
        // The analytics code comes from the relation type rather than the role: Confidante sends
        // "01" and anything else sends "02".
        AnalyticsTracker.singleton().trackOverCare(
            when (partnerInfo.relationType) {
                UserRelationType.Confidante -> "01"
                else -> "02"
            }
        )
        val pivotInfo = partnerInfo.pivotInfo
        // Same blocking loading dialog as startNotice, with a different message.
        showLoadingDialog(message = "正在结束...", cancelable = false)
        // Mirrors startNotice except for the API call, the toast and the isExitMode flag set on
        // success.
        UserApiRepo.setPartnerProtectDisabled(viewModel, pivotInfo) { resp ->
            dismissLoadingDialog()
            when (resp) {
                is ApiCallback.Success -> {
                    // Set before backToHomeActivity dismisses the dialog, so the onDismiss that
                    // follows reports true.
                    isExitMode = true
                    val confidantes = resp.dataResult?.confidantes
                    val valentines = resp.dataResult?.valentines
                    val temList = ArrayList<UserOnlineProfileInfo>()
                    if (!confidantes.isNullOrEmpty()) temList.addAll(confidantes)
                    // Same merge as in startNotice: confidantes, then valentines, with null or
                    // empty lists skipped.
                    if (!valentines.isNullOrEmpty()) temList.addAll(valentines)
                    viewModel.partners.clear()
                    viewModel.partners.addAll(temList)
                    showToastMessage("已结束呵护")
                    backToHomeActivity()
                }
                else -> showToastMessage(resp.message)
            }
        }
    }

    /**
     * Ends a successful start or cancel; the host activity decides whether the dialog only closes
     * or the app also navigates home.
     */
    private fun backToHomeActivity() {
        val isMainActivity = requireActivity() is MainActivity
        if (isMainActivity) {
            // Inside MainActivity the screen is told through EventBus to resync partner data, and
            // then the dialog closes without navigating.
            EventBus.getDefault().post(OnSyncPartnerDataEvent())
            dismissAllowingStateLoss()
        } else {
            // From any other activity the dialog closes first and then the home route is opened.
            dismissAllowingStateLoss()
            navigateForward("/app/home") {
                // The fade animations are applied to the home navigation only.
                withTransition(R.anim.fade_in, R.anim.fade_out)
                // FLAG_ACTIVITY_BROUGHT_TO_FRONT is passed with the home intent so that an
                // existing home screen can be brought forward.
                withFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            }
        }
    }

    companion object {
        /**
         * The class's simple name, exposed as a Java field for use as a fragment tag.
         */
        @JvmField
        val TAG: String = PartnerSwitchFragment::class.java.simpleName

        /**
         * Creates the fragment with no arguments; onDismissEvent has to be set separately after
         * this call.
         */
        @JvmStatic
        fun newInstance(): PartnerSwitchFragment = PartnerSwitchFragment()
    }
}


/**
 * Dialog frame: a fixed-width column holding the card, with a background image, title, content
 * slot and optional VIP banner, and a close button below the card.
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    isVip: Boolean = false,
    onDismissClick: () -> Unit,
    onOpenVipCenter: (() -> Unit)? = {},
    content: @Composable BoxScope.() -> Unit
) {
    Column(
        modifier = modifier
            .width(R.dimen.dp_278)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The card's height follows its width through a fixed aspect ratio, so the background
        // image keeps the same proportions on every screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.9508197f)
                // Swallow taps on the card
                .pointerInput(Unit) {
                    detectTapGestures { }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the background to the card's exact bounds instead of cropping
            // it or leaving gaps.
            Image(
                painter = drawablePainter(R.mipmap.bg_for_partner_switch_dialog),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // The top padding pushes the title below the decoration at the top of the background
            // image.
            Column(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dp_36))
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "呵护名单",
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .padding(vertical = dimensionResource(id = R.dimen.dp_8)),
                    style = TextStyle(
                        color = colorResource(R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.dp_14),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                )
                // weight(1f) gives the content slot all the height left after the title, banner
                // and bottom spacer, which keeps the loading, error and list views inside the
                // card.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    content()
                }
                // The VIP banner appears only for non-VIP users, and a tap on it opens the VIP
                // center through onOpenVipCenter.
                if (!isVip) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_for_partner_switch_vip_alert),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(id = R.dimen.dp_24),
                                top = dimensionResource(id = R.dimen.dp_24),
                                end = dimensionResource(id = R.dimen.dp_24)
                            )
                            .fillMaxWidth()
                            .aspectRatio(195f / 30f)
                            .composed {
                                // A remembered interaction source with a null indication makes the
                                // banner clickable without any ripple; composed lets remember run
                                // inside the modifier.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    onOpenVipCenter?.invoke()
                                }
                            }
                    )
                }
                // Bottom spacer that keeps the last row or the banner away from the card's lower
                // edge.
                Spacer(modifier = Modifier.height(R.dimen.dp_25))
            }
        }
        // The close button sits under the card, outside the tap-consuming box, and calls
        // onDismissClick.
        Image(
            painter = painterResource(id = R.mipmap.ic_for_dialog_close),
            contentDescription = null,
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.dp_20))
                .size(R.dimen.dp_28)
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onDismissClick()
                    }
                }
        )
    }
}


/**
 * Row for a missing partner whose label depends on the relation and sex: Confidante gets one
 * message; otherwise Female gets one message and every other sex gets a third.
 */
@Composable
private fun NonePartnerItemView(
    modifier: Modifier = Modifier,
    userRelation: UserRelationType,
    userSex: UserSexType,
    onItemTap: (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .padding(dimensionResource(R.dimen.dp_8))
            .composed {
                // The whole row is clickable without a ripple and calls onItemTap if one was
                // given.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onItemTap?.invoke()
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.mipmap.ic_for_partner_interact_none_add),
            contentDescription = null,
            modifier = Modifier
                .size(R.dimen.dp_42)
                .clip(CircleShape)
                .border(
                    dimensionResource(id = R.dimen.dp_1),
                    color = colorResource(id = R.color.purple_50),
                    shape = CircleShape
                )
                .padding(dimensionResource(R.dimen.dp_10))
        )
        Spacer(modifier = Modifier.width(R.dimen.dp_5))
        Text(
            text = when (userRelation) {
                UserRelationType.Confidante -> "暂未添加闺蜜"
                else -> when (userSex) {
                    UserSexType.Female -> "暂未添加男友"
                    else -> "暂未添加女友"
                }
            },
            style = TextStyle(
                color = colorResource(id = R.color.purple_150),
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF)
            ),
        )
        // The weighted spacer pushes the link text and arrow to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = "前往添加",
            style = TextStyle(
                color = colorResource(id = R.color.pink_500),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            ),
        )
        Spacer(modifier = Modifier.width(R.dimen.dp_2))
        Image(
            painter = painterResource(id = R.mipmap.ic_nav_forward),
            contentDescription = null,
            modifier = Modifier.size(R.dimen.dp_8),
            colorFilter = ColorFilter.tint(
                color = colorResource(id = R.color.pink_500)
            )
        )
    }
}

/**
 * Partner row, used both for real partners and, with null partnerInfo, as an empty placeholder;
 * the action on the right differs between the two cases.
 */
@Composable
internal fun PartnerItemView(
    modifier: Modifier = Modifier,
    partnerInfo: UserOnlineProfileInfo? = null,
    onFocusTap: (() -> Unit)? = null
) {
    // isInEditMode is true in the layout preview, where no real partner data exists.
    val isPreview = LocalView.current.isInEditMode
    val roleType = partnerInfo?.roleType
    val isExistPartner = partnerInfo != null
    val partnerAvatar = partnerInfo?.avatarUrl
    // In preview the row is treated as protected, so the preview shows the end-protection button
    // style.
    val infoIsProtectdByMe = isPreview || partnerInfo?.isProtectedObj == true

    @DrawableRes
    val defaultAvatar = when (roleType) {
        UserRoleType.BoyFriend ->
            R.mipmap.ic_for_user_default_bf_avatar
        UserRoleType.Confidante ->
            R.mipmap.ic_for_user_default_confidante_avatar
        else ->
            R.mipmap.ic_for_user_default_avatar
    }
    Row(
        modifier = modifier.padding(horizontal = dimensionResource(R.dimen.dp_8)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // A real partner gets a remote avatar; without partnerInfo, the add icon is shown
            // instead.
            if (isExistPartner) {
                Image(
                    painter = rememberImagePainter(
                        ImageRequest.Builder(LocalContext.current).data(partnerAvatar).apply {
                            // Fallback, placeholder and error all use the same default, so a null
                            // URL, a loading image and a failed load all show the role's avatar.
                            fallback(defaultAvatar)
                            placeholder(defaultAvatar)
                            error(defaultAvatar)
                        }.build()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(R.dimen.dp_42)
                        .clip(CircleShape)
                        .border(
                            width = dimensionResource(R.dimen.dp_1),
                            color = colorResource(id = R.color.purple_50),
                            shape = CircleShape
                        )
                )
            } else {
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_partner_interact_none_add),
                    contentDescription = null,
                    modifier = Modifier
                        .size(R.dimen.dp_42)
                        .clip(CircleShape)
                        .border(
                            width = dimensionResource(id = R.dimen.dp_1),
                            color = colorResource(id = R.color.purple_50),
                            shape = CircleShape
                        )
                )
            }
            // The protected badge needs real data, so it is hidden in preview even though
            // infoIsProtectdByMe is true there.
            if (!isPreview && partnerInfo?.isProtectedObj == true) {
                Text(
                    text = "呵护中",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = dimensionResource(R.dimen.dp_8))
                        .background(
                            colorResource(id = R.color.pink_50),
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_2))
                        )
                        .padding(dimensionResource(R.dimen.dp_3)),
                    style = TextStyle(
                        color = colorResource(id = R.color.pink_500),
                        fontSize = fontDimensionResource(id = R.dimen.sp_11),
                        fontFamily = FontFamily(Typeface.SERIF)
                    ),
                )
            }
        }
        Spacer(modifier = Modifier.width(R.dimen.dp_5))
        // A partner with a null nickname shows an empty label instead of the placeholder text,
        // because the placeholder is used only when partnerInfo itself is null.
        Text(
            text = if (isExistPartner) partnerInfo?.nickName ?: "" else "暂未添加xxx",
            style = TextStyle(
                color = colorResource(
                    id = if (isExistPartner)
                        R.color.text_primary_color
                    else
                        R.color.purple_150
                ),
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF)
            ),
        )
        // The weighted spacer pushes the action on the right to the row's end, whatever the
        // label's width.
        Spacer(modifier = Modifier.weight(1f))
        // Only real partners get a button, and it passes taps on to onFocusTap; placeholder rows
        // show plain text and an arrow, so only the row's own clickable modifier reacts to taps.
        if (isExistPartner) {
            CommonButton(
                modifier = Modifier
                    .widthIn(min = dimensionResource(R.dimen.dp_75))
                    .height(R.dimen.dp_30),
                text = if (infoIsProtectdByMe) "结束拜访" else "前往呵护",
                textStyle = TextStyle(
                    color = colorResource(id = if (infoIsProtectdByMe) R.color.pink_500 else R.color.white),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_30)),
                border = BorderStroke(dimensionResource(R.dimen.dp_1), colorResource(id = if (infoIsProtectdByMe) R.color.pink_500 else R.color.pink_600)),
                colors = if (infoIsProtectdByMe) {
                    // The outlined colors are paired with the pink border set just above.
                    ButtonDefaults.outlinedButtonColors()
                } else {
                    ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.pink_500)
                    )
                },
            ) {
                onFocusTap?.invoke()
            }
        } else {
            Text(
                text = "前往呵护",
                style = TextStyle(
                    color = colorResource(id = R.color.pink_500),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
            )
            Spacer(modifier = Modifier.width(R.dimen.dp_2))
            Image(
                painter = painterResource(id = R.mipmap.ic_nav_forward),
                contentDescription = null,
                modifier = Modifier.size(R.dimen.dp_8),
                colorFilter = ColorFilter.tint(
                    color = colorResource(id = R.color.pink_500)
                )
            )
        }
    }
}


/**
 * Inline spinner and label, shown in the card's content slot while the load state is Loading.
 */
@Composable
private fun LoadingView(modifier: Modifier = Modifier){
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The spinner size comes from a dimension resource, while the stroke width is fixed in dp.
        CircularProgressIndicator(
            modifier = Modifier.size(R.dimen.dp_15),
            color = colorResource(id = R.color.pink_500),
            strokeWidth = 1.dp
        )

        Text(
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.dp_4)),
            text = "载入中...",
            style = TextStyle(
                color = colorResource(id = R.color.purple_150),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            ),
        )
    }

}

/**
 * Failure image with a retry message; a tap anywhere on the message, not only on the highlighted
 * part, calls onRetry.
 */
@Composable
private fun LoadErrorView(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Image(
            painter = painterResource(id = R.mipmap.ic_for_data_load_failed),
            contentDescription = null,
            modifier = Modifier.size(R.dimen.dp_100)
        )
        Text(
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.dp_4))
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onRetry.invoke()
                    }
                },
            text = buildAnnotatedString {
                // The message is built as one annotated string so that only the second part is
                // drawn in the highlight color.
                append("载入失败，请")
                withStyle(style = SpanStyle(
                    color = colorResource(id = R.color.pink_500)
                )) {
                    append("点击刷新")
                }
            },
            style = TextStyle(
                color = colorResource(id = R.color.purple_150),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            ),
        )
    }
}

/**
 * Preview of the empty card frame as a VIP user, so no VIP banner appears and the content slot is
 * blank.
 */
@Preview(
    widthDp = 500, heightDp = 500
)
@Composable
private fun PreviewContentView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ContentView(
            isVip = true,
            onDismissClick = {},
        ) {

        }
    }

}
