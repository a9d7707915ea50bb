/*
 * Shows the partner protection center screen. The activity hosts a Compose page laid out by
 * ContentView, with PartnerCenterTitleBarContent and PartnerCenterMainContent filling its title
 * bar and content slots, and it handles the partner actions (share, bind, manage, add, start and
 * stop care). Data lives in PartnerCenterViewModel. getProtectionCenterInfo reloads it on every
 * onResume and after a successful bind, while starting or stopping care and adding a confidante
 * write the server's returned confidante and valentine lists straight back through
 * updateProtectionCenterInfo. Each server action shows a loading dialog, dismisses it in the
 * callback, and on failure shows a toast with the response message. The remaining composables draw
 * the page layers, the title bar and the per-partner cards with their care button and animation.
 */
package com.valmevik.dym.ui.user.partner

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.data.event.OnSyncPartnerDataEvent
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.ui.common.dialog.DefaultLoadDataFailedDialog
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.vip.VipDisabledFragment
import com.valmevik.dym.ui.vip.VipUseAlertFragment
import com.valmevik.dym.uim.user.partner.PartnerCenterViewModel
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.showToastMessage
import org.greenrobot.eventbus.EventBus
import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.ui.common.widget.project.NonePartnerView
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

/**
 * Keeps no screen data of its own: typed invite codes, partner lists and protection center info
 * all live in viewModel, which comes from viewModels() and so outlives configuration changes of
 * the activity.
 */
class PartnerCenterActivity : BaseActivity() {

    internal val viewModel: PartnerCenterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning off decor fitting lets the page draw behind the system bars; TitleBar makes up
        // for this by offsetting itself by the status bar inset height.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { ShowContentView() }
    }

    @Composable
    private fun ShowContentView() {
        // Both content objects are remembered, so each is created once and reused on recomposition
        // instead of being rebuilt; both receive this activity as their first argument.
        val titleBar = remember { PartnerCenterTitleBarContent(this) }
        val content = remember { PartnerCenterMainContent(this, viewModel.protectionCenterInfo) }
        // The second content argument is the bottom spacing ContentView derives from the footer
        // image height plus its padding, handed straight to the main content.
        ContentView(
            titleBar = { modifier -> titleBar(modifier) },
            content = { modifier, bottomPadding -> content(modifier, bottomPadding) }
        )
    }

    override fun onResume() {
        super.onResume()
        // viewModel.onResume runs before the reload. Because getProtectionCenterInfo shows its
        // loading dialog only while no info is loaded, returning to the screen refreshes silently
        // once a first load has succeeded.
        viewModel.onResume()
        getProtectionCenterInfo()
    }

    /**
     * 显示模式说明书。
     */
    fun onShowIntroDoc() {
        navigateForward("/app/user_central/my_partner/protect_mode_knowledge_info", ShowIntroDocNavigation)
    }

    /**
     * 分享关系码。
     *
     * @param relation 关系类型。
     */
    fun onShareRelationCode(relation: UserRelationType) {
        HiLogger.singleton().info(relation.toString())
        // Confidante shares the confidante code and every other relation type shares the valentine
        // code. When the info or its invite codes are not loaded yet, code is null and orEmpty
        // below passes an empty string to the share page.
        val code = when (relation) {
            UserRelationType.Confidante -> viewModel.protectionCenterInfoValue?.inviteCode?.confidanteCode
            else -> viewModel.protectionCenterInfoValue?.inviteCode?.valentineCode
        }
        navigateForward("/app/user_central/partner/share_protect_mode_code", ShareRelationCodeNavigation(relation, code.orEmpty()))
    }

    /**
     * 绑定伴侣关系。
     *
     * @param relation 关系类型。
     */
    fun onBindRelation(relation: UserRelationType) {
        // The typed code is kept per relation in the view model: Confidante reads the confidante
        // field, any other type reads the valentine field.
        val inputCode = when (relation) {
            UserRelationType.Confidante -> viewModel.confidanteInviteCodeValue
            else -> viewModel.valentineInviteCodeValue
        }
        // A code made only of whitespace counts as empty. The user sees a toast, and neither the
        // analytics event nor the request is sent.
        if (inputCode.trim().isEmpty()) {
            showToastMessage(this, "请输入配对码")
            return
        }
        // Analytics id for the bind: 0 for a confidante, otherwise 1 when the stored profile's
        // gender is Female and 2 for any other gender, including when profileInfo is null.
        val relationId = when (relation) {
            UserRelationType.Confidante -> 0
            else -> if (UserGlobalConfig.profileInfo?.gender == UserSexType.Female) 1 else 2
        }
        AnalyticsTracker.singleton().trackBindRelation(relationId)
        showLoadingDialog("正在提交...")
        // The loading dialog is dismissed first in the callback, so it closes on both success and
        // failure.
        UserApiRepo.bindPartnerRelation(viewModel, relation, inputCode) {
            dismissLoadingDialog()
            when (it) {
                is ApiCallback.Success -> {
                    // On success the info is reloaded so the new partner appears. Both typed codes
                    // are cleared, not only the one used for this relation.
                    getProtectionCenterInfo()
                    viewModel.confidanteInviteCodeValue = ""
                    viewModel.valentineInviteCodeValue = ""
                    showToastMessage(this, "绑定成功")
                }

                else -> showToastMessage(this, it.message)
            }
        }
    }

    /**
     * 对 VIP 过期的用户进行提示。
     */
    private fun showVipExpiredDialogIfNecessary() {
        if (UserGlobalConfig.isVipUser) return
        if (UserGlobalConfig.selfProfileInfo?.isVipValid == false &&
            !UserGlobalConfig.isShownUserVipExpiredAlert
        ) {
            val tag = VipDisabledFragment.TAG
            try {
                // Remove a previously shown instance before showing a new one.
                (supportFragmentManager.findFragmentByTag(tag) as? VipDisabledFragment)?.let { fragment ->
                    val transaction = supportFragmentManager.beginTransaction()
                    try {
                        transaction.remove(fragment)
                        transaction.commitNow()
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
                VipDisabledFragment.newInstance().apply {
                    setOnDismissListener(VipExpiredDismissListener)
                }.show(supportFragmentManager, tag)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }
    }

    /**
     * Opens the manage page for one relation's list. The analytics value here is 0 for confidantes
     * and 1 for every other type, with no gender split as in onBindRelation.
     */
    fun showManageDialog(relationType: UserRelationType) {
        val relation = when (relationType) {
            UserRelationType.Confidante -> 0
            else -> 1
        }
        AnalyticsTracker.singleton().trackClickManageRelation(relation)
        // A list that is not loaded yet becomes an empty list, so the manage page always gets a
        // non-null list.
        val partnerList = when (relationType) {
            UserRelationType.Confidante -> viewModel.confidantes
            else -> viewModel.valentines
        }.orEmpty()
        navigateForward("/app/user_central/partner/partner_manage", PartnerManageNavigation(relationType, partnerList))
    }

    /**
     * 弹出添加密友对话框。
     */
    fun showAddConfidanteDialog() {
        // Adding a confidante needs VIP. Non-VIP users get the VIP prompt, tracked with the
        // argument 3, and the method returns before the add dialog is reached.
        if (!UserGlobalConfig.isVipUser) {
            AnalyticsTracker.singleton().trackVipUseAlertDialogShow(3)
            val tag = VipUseAlertFragment.TAG
            // The try wraps finding, removing and showing, so an exception from the fragment
            // manager is logged instead of ending the activity.
            try {
                (supportFragmentManager.findFragmentByTag(tag) as? VipUseAlertFragment)?.let { fragment ->
                    val transaction = supportFragmentManager.beginTransaction()
                    // Any earlier instance under the same tag is removed before show, so at most
                    // one such dialog is attached. If the immediate commit throws, the removal is
                    // retried with state loss allowed and the exception is logged.
                    try {
                        transaction.remove(fragment)
                        transaction.commitNow()
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
                VipUseAlertFragment.newInstance().apply {
                    onDismiss = { }
                }.show(supportFragmentManager, tag)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
            return
        }
        // VIP users get the add dialog, removed and re-shown with the same tag sequence as the VIP
        // prompt above.
        val tag = PartnerAddConfidanteDialog.TAG
        try {
            (supportFragmentManager.findFragmentByTag(tag) as? PartnerAddConfidanteDialog)?.let { fragment ->
                val transaction = supportFragmentManager.beginTransaction()
                try {
                    transaction.remove(fragment)
                    transaction.commitNow()
                } catch (e: Exception) {
                    transaction.commitNowAllowingStateLoss()
                    HiLogger.singleton().printStackTrace(e)
                }
            }
            // When the dialog reports success, the confidante and valentine lists it returns go
            // straight into the view model without a reload. A null result passes null for both
            // lists.
            PartnerAddConfidanteDialog.newInstance().apply {
                onAddConfidanteSuccess = { info ->
                    val confidantes = info?.confidantes
                    val valentines = info?.valentines
                    viewModel.updateProtectionCenterInfo(confidantes, valentines)
                }
            }.show(supportFragmentManager, tag)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * 点击关怀。
     *
     * @param relationType 关系类型。
     * @param position 目标位置。
     */
    fun onNoticeClick(relationType: UserRelationType, position: Int) {
        // getOrNull turns an out-of-range position, or a list that is not loaded, into null
        // instead of throwing.
        val partnerInfo = when (relationType) {
            UserRelationType.Confidante -> viewModel.confidantes?.getOrNull(position)
            else -> viewModel.valentines?.getOrNull(position)
        }
        // One check covers both a missing partner and a partner without pivot data. After it the
        // compiler treats partnerInfo as non-null, and its pivotInfo is the argument of both
        // protect requests below.
        if (partnerInfo?.pivotInfo == null) {
            showToastMessage(this, "数据有误，无法处理")
            return
        }
        // isProtectedObj picks the toggle direction: a partner already cared for is stopped,
        // otherwise care starts. The same flag sets the button label and animation in
        // PartnerNoticeContentView.
        if (partnerInfo.isProtectedObj) {
            cancelNotice(partnerInfo)
        } else {
            startNotice(partnerInfo)
        }
    }

    /**
     * 开始关怀。
     *
     * @param partnerInfo 伴侣信息。
     */
    private fun startNotice(partnerInfo: UserOnlineProfileInfo) {
        // Analytics value by role: Confidante is 0, BoyFriend is 1, and any other role is 3.
        val relation = when (partnerInfo.roleType) {
            UserRoleType.Confidante -> 0
            UserRoleType.BoyFriend -> 1
            else -> 3
        }
        AnalyticsTracker.singleton().trackStartCare(relation)
        AnalyticsTracker.singleton().trackFocusProtection()
        showLoadingDialog("正在开启...", false)
        // On success the response's lists replace the view model's copy, a toast is shown and the
        // app goes to the home route. On failure only the message toast appears and the lists stay
        // as they were.
        UserApiRepo.setPartnerProtectEnabled(viewModel, partnerInfo.pivotInfo) {
            dismissLoadingDialog()
            when (it) {
                is ApiCallback.Success -> {
                    val confidantes = it.dataResult?.confidantes
                    val valentines = it.dataResult?.valentines
                    viewModel.updateProtectionCenterInfo(confidantes, valentines)
                    showToastMessage(this, "开启关心成功")
                    navigateForward("/app/home", StartNoticeNavigation)
                }

                else -> showToastMessage(this, it.message)
            }
        }
    }

    /**
     * 取消关怀。
     *
     * @param partnerInfo 伴侣信息。
     */
    private fun cancelNotice(partnerInfo: UserOnlineProfileInfo) {
        // Unlike startNotice, this branches on relationType rather than roleType and sends a
        // string: "11" for Confidante, "12" for every other type.
        val over = when (partnerInfo.relationType) {
            UserRelationType.Confidante -> "11"
            else -> "12"
        }
        AnalyticsTracker.singleton().trackOverCare(over)
        AnalyticsTracker.singleton().trackCancelFocusProtection(1)
        showLoadingDialog("正在结束...", false)
        // Success handling mirrors startNotice: store the returned lists, show a toast, then open
        // the home route with CancelNoticeNavigation.
        UserApiRepo.setPartnerProtectDisabled(viewModel, partnerInfo.pivotInfo) {
            dismissLoadingDialog()
            when (it) {
                is ApiCallback.Success -> {
                    val confidantes = it.dataResult?.confidantes
                    val valentines = it.dataResult?.valentines
                    viewModel.updateProtectionCenterInfo(confidantes, valentines)
                    showToastMessage(this, "已结束拜访")
                    navigateForward("/app/home", CancelNoticeNavigation)
                }

                else -> showToastMessage(this, it.message)
            }
        }
    }

    /**
     * 获取用户的守护信息。
     *
     * @param onRequestCompleted 获取结束时的回调。
     */
    internal fun getProtectionCenterInfo(onRequestCompleted: () -> Unit = {}) {
        // The loading dialog appears only when nothing is loaded yet, so later reloads keep the
        // current content on screen. The callback still calls dismissLoadingDialog in every case.
        if (viewModel.protectionCenterInfo.value == null) {
            showLoadingDialog("正在载入...")
        }
        // The callback reports a success flag plus a message, which is shown as the failure toast.
        viewModel.getProtectionCenterInfo { isSuccess, message ->
            dismissLoadingDialog()
            if (!isSuccess) {
                showToastMessage(this, message)
                // On failure a retry dialog replaces any earlier one under the same tag. Giving up
                // finishes the activity. Reloading calls this method again with the default empty
                // completion, so the first caller's onRequestCompleted does not run again for the
                // retry.
                val tag = DefaultLoadDataFailedDialog.TAG
                try {
                    (supportFragmentManager.findFragmentByTag(tag) as? DefaultLoadDataFailedDialog)?.let { fragment ->
                        val transaction = supportFragmentManager.beginTransaction()
                        try {
                            transaction.remove(fragment)
                            transaction.commitNow()
                        } catch (e: Exception) {
                            transaction.commitNowAllowingStateLoss()
                            HiLogger.singleton().printStackTrace(e)
                        }
                    }
                    DefaultLoadDataFailedDialog.newInstance().apply {
                        onGiveUp = { finish() }
                        onReloadData = { getProtectionCenterInfo() }
                    }.show(supportFragmentManager, tag)
                } catch (e: Exception) {
                    HiLogger.singleton().printStackTrace(e)
                }
            } else {
                // Subscribers on the default EventBus hear that partner data changed only after a
                // successful load.
                EventBus.getDefault().post(OnSyncPartnerDataEvent())
            }
            // Runs once per request on either outcome, after any failure dialog has been shown.
            onRequestCompleted()
        }
    }
}


/**
 * 页面整体布局
 */
@Composable
fun ContentView(
    modifier: Modifier = Modifier,
    titleBar: @Composable ((modifier: Modifier) -> Unit),
    content: @Composable ((modifier: Modifier, footerTopMargin: Dp) -> Unit)
) {
    // Children of this Box are drawn in order: the full-screen background, then the constrained
    // header, title bar and content, then the footer image at the bottom. The footer therefore
    // covers the lower part of the content, which is why the content gets a bottom spacing
    // argument.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // 底图在安全区域的尺寸
        val footerBitmap = imageBitmapResource(id = R.mipmap.bg_for_protection_center_footer)

        // Width-to-height ratio of the footer bitmap. The footer is drawn at full width with this
        // ratio, so its height is screen width divided by the ratio. For example, a 1080 by 360
        // bitmap gives 3.0, and on a 360 dp wide screen the footer is 120 dp tall.
        val footerBitmapRatio = footerBitmap.width.toFloat() / footerBitmap.height
        val footerBitmapViewPortHeight = LocalConfiguration.current.screenWidthDp.div(
            other = footerBitmapRatio
        ).dp

        // Serves both as the corner radius of the content's white background and as extra space
        // added to the footer height in the content's bottom spacing.
        val contentPadding = dimensionResource(id = R.dimen.dp_12)

        // Gap between the bottom of the title bar and the top of the content card.
        val footer = dimensionResource(id = R.dimen.dp_40)

        // 背景
        Image(
            painter = painterResource(id = R.mipmap.bg_for_main),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // 安全区域
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // Only the content is linked to another reference. The header and title bar have empty
            // constraint blocks, so both sit at the layout's top-start, and the title bar,
            // composed later, draws over the header image.
            val (titleRef, headerRef, footerRef) = createRefs()

            HeaderView(
                modifier = Modifier.constrainAs(headerRef) {}
            )

            // 标题栏
            titleBar(
                Modifier.constrainAs(titleRef) {

                }
            )

            // 内容区域
            content(
                Modifier
                    .constrainAs(footerRef) {
                        // The content's top follows the title bar's bottom plus the gap, whatever
                        // the header's height is.
                        top.linkTo(titleRef.bottom, margin = footer)
                    }
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = contentPadding, topEnd = contentPadding)
                    ),
                footerBitmapViewPortHeight + contentPadding
            )
        }

        // The footer wrapper aligns to the Box's bottom. The image is moved down by dp_3 and kept
        // at the bitmap's own ratio, so its height matches the value computed above.
        Box(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .fillMaxWidth()
        ) {
            // 底部图
            Image(
                bitmap = footerBitmap,
                contentDescription = null,
                modifier = Modifier
                    .offset(y = dimensionResource(id = R.dimen.dp_3))
                    .fillMaxWidth()
                    .aspectRatio(ratio = footerBitmapRatio),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * With empty slots, the preview shows only the background, header and footer layers.
 */
@Preview
@Composable
private fun PreviewPageContentView() {
    ContentView(
        titleBar = { },
        content = { _, _ -> }
    )
}

/**
 * 标题栏
 */
@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit,
    onShowIntro: () -> Unit
) {
    // In edit mode the status bar offset is a fixed 32 dp. On a device it is the status bar's top
    // inset, converted from pixels to dp.
    val isInEditMode = LocalView.current.isInEditMode
    val statusBarHeight = if (isInEditMode) 32.dp
    else {
        pixelToDip(LocalWindowInsets.current.statusBars.top)
    }
    // The offset moves the toolbar below the status bar, since the window draws behind the system
    // bars (see onCreate). Modifier.offset only moves drawing and input; the space the toolbar
    // takes in layout stays the same.
    Toolbar(
        modifier = modifier.offset(y = statusBarHeight),
        onNavigationClick = onNavigationClick,
        title = PartnerCenterToolbarLambda,
        actions = {
            Image(
                painter = painterResource(id = R.mipmap.bg_for_protection_center_toolbar_mode_intro),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = dimensionResource(id = R.dimen.dp_14))
                    .size(height = R.dimen.dp_26, width = R.dimen.dp_87)
                    .pointerInput(Unit) {
                        // A raw tap detector on the image, not clickable, so the intro action
                        // shows no ripple and adds no click semantics.
                        detectTapGestures {
                            onShowIntro()
                        }
                    }
            )
        }
    )
}

@Composable
private fun HeaderView(
    modifier: Modifier = Modifier
) {
    // Height follows from width through the fixed ratio (height = width / 1.0909091). The two
    // images overlap inside it, the star image pinned to the bottom and the title image pinned to
    // the top and stretched to fill its bounds.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.0909091f)
    ) {
        // 背景星星
        Image(
            painter = painterResource(id = R.mipmap.bg_for_protection_center_header_star),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .aspectRatio(1.0878788f)
        )
        // 背景标题
        Image(
            painter = painterResource(id = R.mipmap.bg_for_protection_center_header),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .aspectRatio(2.3376622f),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * 伙伴通知视图
 */
@Composable
fun PartnerNoticeView(
    modifier: Modifier = Modifier,
    title: String?,
    relation: UserRelationType,
    dataSource: List<UserOnlineProfileInfo>,
    isVipExpiredAlert: Boolean,
    onManageTap: () -> Unit,
    onAddTap: (() -> Unit)? = null,
    onNoticeTap: (index: Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In edit mode every card is drawn as not cared for, so previews do not depend on
        // isProtectedObj.
        val isInEditMode = LocalView.current.isInEditMode
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.dp_28)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 标题
            UnderlineText(
                text = title ?: "",
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_16),
                fontFamily = FontFamily(Typeface.SERIF)
            )
            // The weighted spacer pushes the manage and add actions to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // 管理
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .composed {
                        // composed lets remember create the interaction source inside the
                        // modifier; with indication null the tap shows no ripple.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            onManageTap()
                        }
                    },
                verticalAlignment = Alignment.Bottom
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_partner_center_manage_partner),
                    contentDescription = null,
                    modifier = Modifier.size(R.dimen.dp_13)
                )
                Text(
                    text = "管理",
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen.dp_6),
                        end = dimensionResource(id = R.dimen.dp_8)
                    ),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                )
            }

            // 新增
            onAddTap?.let {
                // The add action appears only when a callback was given and the list has fewer
                // than three entries. With three or more, only manage is shown.
                if (dataSource.size < 3) {
                    Spacer(modifier = Modifier.width(R.dimen.dp_23))
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // it is the non-null onAddTap captured by let.
                                    it()
                                }
                            },
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_for_partner_center_add_partner),
                            contentDescription = null,
                            modifier = Modifier.size(R.dimen.dp_13)
                        )
                        Text(
                            text = "添加",
                            modifier = Modifier.padding(
                                start = dimensionResource(id = R.dimen.dp_6),
                                end = dimensionResource(id = R.dimen.dp_8)
                            ),
                            style = TextStyle(
                                color = colorResource(id = R.color.text_primary_color),
                                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                                fontFamily = FontFamily(Typeface.SERIF)
                            )
                        )
                    }
                }
            }
        }

        // After the first card, each card gets a dp_12 spacer before it, on top of its own top
        // padding.
        dataSource.forEachIndexed { index, data ->
            if (index > 0) {
                Spacer(modifier = Modifier.height(R.dimen.dp_12))
            }
            // The expired-VIP strip is shown only when the flag is set and the list has more than
            // one entry. The default avatar depends on roleType, and a missing pivotInfo shows 0
            // days and 0 hearts. onNotice passes the card's index back, and the activity looks the
            // partner up with getOrNull.
            PartnerNoticeContentView(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.dp_28),
                        top = dimensionResource(id = R.dimen.dp_12),
                        end = dimensionResource(id = R.dimen.dp_31),
                    )
                    .fillMaxWidth(),
                isVipExpiredAlert = isVipExpiredAlert && dataSource.size > 1,
                userRelation = relation,
                defaultAvatar = when (data.roleType) {
                    UserRoleType.BoyFriend -> R.mipmap.ic_for_user_default_bf_avatar
                    UserRoleType.Confidante -> R.mipmap.ic_for_user_default_confidante_avatar
                    else -> R.mipmap.ic_for_user_default_avatar
                },
                userAvatar = data.avatarUrl,
                userName = data.nickName,
                noticeDays = data.pivotInfo?.days ?: 0,
                noticeTimes = data.pivotInfo?.sendLoveNums ?: 0,
                isNotice = if (isInEditMode) false else data.isProtectedObj,
                onNotice = { onNoticeTap(index) }
            )
        }
    }
}

@Preview(device = Devices.NEXUS_5, showBackground = true)
@Composable
private fun PreviewPartnerView() {
    // Two sample lists, the second with the expired-VIP strip on, to compare both card layouts.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        PartnerNoticeView(
            title = "我的男友",
            relation = UserRelationType.Valentine,
            dataSource = listOf(
                UserOnlineProfileInfo(
                    nickName = "林晓雨",
                    pivotInfo = UserOnlineProfileInfo.PivotInfo(
                        days = 0,
                        sendLoveNums = 5
                    )
                ),
                UserOnlineProfileInfo(
                    nickName = "林晓雨",
                    pivotInfo = UserOnlineProfileInfo.PivotInfo(
                        days = 1,
                        sendLoveNums = 5
                    )
                )
            ),
            isVipExpiredAlert = false,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_18)),
            onManageTap = {

            },
            onNoticeTap = {}
        )
        PartnerNoticeView(
            title = "我的闺蜜",
            relation = UserRelationType.Confidante,
            dataSource = listOf(
                UserOnlineProfileInfo(
                    nickName = "林晓雨",
                    pivotInfo = UserOnlineProfileInfo.PivotInfo(
                        days = 0,
                        sendLoveNums = 5
                    )
                ),
                UserOnlineProfileInfo(
                    nickName = "林晓雨",
                    pivotInfo = UserOnlineProfileInfo.PivotInfo(
                        days = 1,
                        sendLoveNums = 5
                    )
                )
            ),
            isVipExpiredAlert = true,
            onManageTap = {

            },
            onNoticeTap = {}
        )
    }
}

@Composable
private fun PartnerNoticeContentView(
    modifier: Modifier = Modifier,
    isVipExpiredAlert: Boolean = true,
    userRelation: UserRelationType,
    defaultAvatar: Int,
    userAvatar: Any?,
    userName: String?,
    noticeDays: Int = 1,
    noticeTimes: Int = 0,
    isNotice: Boolean,
    onNotice: () -> Unit
) {
    // Two layers: the bordered Column, pushed down by dp_8, and the tag image aligned to the Box's
    // top center. The tag image is drawn last, so it sits across the Column's top border.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // 动画文件、动画宽度占比、动画宽高比
        val (
            lottieFileName,
            lottieScale,
            lottieRatio
        ) = when (userRelation) {
            // Confidante picks the confidante asset and its sizes; every other relation type falls
            // through to the valentine set.
            UserRelationType.Confidante -> Triple(
                "lottie/partner-center-confidante-flower.zip",
                0.8167702f, 3.207317f
            )
            else -> Triple(
                "lottie/partner-center-valentine-flower.zip",
                0.85714287f, 3.3253012f
            )
        }
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = dimensionResource(id = R.dimen.dp_8))
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = Color(0xFFC4D0FA),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_12))
                )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dp_25))
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.dp_20))
            ) {
                // The avatar loads userAvatar through the current image loader. The default avatar
                // is used when the data is null (fallback), when the load fails (error) and while
                // it is loading (placeholder).
                Image(
                    painter = rememberImagePainter(
                        data = userAvatar,
                        imageLoader = LocalImageLoader.current
                    ) {
                        fallback(defaultAvatar)
                        error(defaultAvatar)
                        placeholder(defaultAvatar)
                    },
                    contentDescription = null,
                    modifier = Modifier
                        .size(R.dimen.dp_42)
                        .clip(CircleShape)
                        .border(
                            width = 1.dp,
                            color = colorResource(id = R.color.purple_150),
                            shape = CircleShape
                        )
                )
                Column(
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_3))
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = userName ?: "",
                            color = colorResource(id = R.color.text_primary_color),
                            fontSize = fontDimensionResource(id = R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                        // The badge appears only while the partner is being cared for.
                        if (isNotice) {
                            val dp5 = dimensionResource(id = R.dimen.dp_5)
                            // Modifier order matters here. The start padding comes before
                            // drawWithContent, so the pink background leaves that gap. The inner
                            // padding comes after, so the background also covers the space around
                            // the text.
                            Text(
                                text = "呵护中",
                                modifier = Modifier
                                    .padding(start = dimensionResource(id = R.dimen.dp_5))
                                    .drawWithContent {
                                        // 圆角底色
                                        drawRoundRect(
                                            color = Color(0xFFFFEFF4),
                                            cornerRadius = CornerRadius(dp5.toPx())
                                        )
                                        // drawContent runs after the round rect, so the text is
                                        // drawn on top of its background.
                                        drawContent()
                                    }
                                    .padding(
                                        horizontal = dimensionResource(id = R.dimen.dp_4),
                                        vertical = dimensionResource(id = R.dimen.dp_2)
                                    ),
                                color = colorResource(id = R.color.pink_500),
                                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                                fontFamily = FontFamily(Typeface.SERIF)
                            )
                        }
                    }
                    // Both counts are shown as given; a missing pivotInfo arrives here as 0 from
                    // PartnerNoticeView.
                    Text(
                        text = "已呵护${noticeDays}天  送出爱心${noticeTimes}次",
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_3)),
                        color = colorResource(id = R.color.purple_150),
                        fontSize = fontDimensionResource(id = R.dimen.sp_10),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                }

                Spacer(modifier = Modifier.weight(1f))
                // Style flips with isNotice. While caring, the button is white with pink text and
                // border; otherwise it is pink with white text and a darker pink border. The tap
                // goes straight to onNotice.
                CommonButton(
                    modifier = Modifier.size(width = R.dimen.dp_75, height = R.dimen.dp_29),
                    text = if (isNotice) "结束拜访" else "前往呵护",
                    textStyle = TextStyle(
                        color = colorResource(id = if (isNotice) R.color.pink_500 else R.color.white),
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF)
                    ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                    border = BorderStroke(
                        width = dimensionResource(id = R.dimen.dp_1),
                        color = colorResource(id = if (isNotice) R.color.pink_500 else R.color.pink_600)
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (isNotice) {
                            Color.White
                        } else {
                            colorResource(id = R.color.pink_500)
                        }
                    ),
                    onClick = onNotice
                )
            }

            // While caring, a looping Lottie animation from the chosen asset is shown below the
            // row, filling lottieScale of the width at lottieRatio.
            if (isNotice) {
                val composition by rememberLottieComposition(
                    spec = LottieCompositionSpec.Asset(
                        lottieFileName
                    )
                )
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    iterations = LottieConstants.IterateForever
                )
                LottieAnimation(
                    composition = composition,
                    progress = progress,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = dimensionResource(id = R.dimen.dp_34))
                        .fillMaxWidth(lottieScale)
                        .aspectRatio(lottieRatio)
                )
            } else {
                // Without the animation, a spacer sets the card's bottom space: dp_26 when the
                // expired-VIP strip follows, dp_8 otherwise.
                val spacerSize = if (isVipExpiredAlert) R.dimen.dp_26 else R.dimen.dp_8
                Spacer(modifier = Modifier.height(spacerSize))
            }

            // The strip spans the card's width at a fixed ratio, so its height grows with the
            // card's width.
            if (isVipExpiredAlert) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_partner_center_vip_disabled_item_bottom),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(13.416667f),
                    contentScale = ContentScale.FillBounds
                )
            }
        }

        Image(
            painter = painterResource(id = R.mipmap.ic_for_protection_center_relation_box_frame_tag),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(width = R.dimen.dp_40, height = R.dimen.dp_15)
        )
    }
}

/**
 * 预览-无关系
 */
@Preview
@Composable
private fun PreviewNonePartnerView() {
    // Renders NonePartnerView for both relation types with an empty code input, stacked in one
    // column.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        NonePartnerView(
            userRelation = UserRelationType.Confidante,
            userSex = UserSexType.Female,
            myInviteCode = "akfjlajflka",
            inviteCode = "",
            modifier = Modifier.fillMaxWidth(),
            onInviteCodeValueChanged = {},
            onShare = {},
            onBind = {}
        )

        NonePartnerView(
            userRelation = UserRelationType.Valentine,
            userSex = UserSexType.Female,
            myInviteCode = "akfjlajflka",
            inviteCode = "",
            modifier = Modifier.fillMaxWidth(),
            onInviteCodeValueChanged = {},
            onShare = {},
            onBind = {}
        )
    }
}
