/*
 * Shows the partners bound to the current user, either confidantes or a couple partner, and lets
 * the user switch per-partner sharing options or unbind a partner. onCreate copies the injected
 * pageType and partners into PartnerManageViewModel, and the Compose tree renders its rows from
 * viewModel.partners. Each switch calls changePartnerPermission, which works out a server field
 * name and the new 0/1 value and sends them through the view model. A 422 reply opens the VIP
 * alert fragment. Unbinding runs a confirm dialog, then UserApiRepo, then removes the partner from
 * the list and posts a sync event. The private composables place a background, a header, the title
 * bar, a white content panel and a footer image.
 */
package com.valmevik.dym.ui.user.partner

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.core.view.WindowCompat
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.data.event.OnSyncPartnerDataEvent
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.ui.common.dialog.AlertMessageDialog
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.vip.VipUseAlertFragment
import com.valmevik.dym.uim.user.partner.PartnerManageViewModel
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.view.height
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.showDialog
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberImagePainter
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.drawablePainter
import com.telvilia.framework.utils.app.AppUtils

class PartnerManageActivity : BaseActivity() {

    companion object {

        /*
         * 页面类型：0=闺蜜，1=情侣
         */
        const val ARG_KEY_PAGE_TYPE = "page_type"
        const val PAGE_TYPE_CONFIDANTE = 0
        const val PAGE_TYPE_VALENTINE = 1

        /**
         * 绑定关系的用户列表
         */
        const val ARG_KEY_PARENTERS = "partners"

    }

    private val viewModel by viewModels<PartnerManageViewModel>()

    @JvmField
    var pageType: Int = PAGE_TYPE_CONFIDANTE

    /**
     * Also set by the injector; it is null when the intent carries no partner list.
     */
    @JvmField
    var partners: ArrayList<UserOnlineProfileInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the status bar, which is why TitleBar offsets itself by the
        // status bar inset.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // pageType and partners are read only after this call, so any values it fills in from the
        // launching intent are already in place.
        Router.inject(this)
        viewModel.setPageType(pageType)
        // The view model outlives configuration changes, so clearing first stops the injected list
        // from being appended a second time when the activity is recreated.
        viewModel.partners.clear()
        viewModel.partners.addAll(partners ?: listOf())
        setContent { ShowContentView() }
    }

    @Composable
    private fun ShowContentView() {
        // The footer image and the title both depend on pageType. The couple page picks its title
        // from the user's own sex: female users see the boyfriend title, and everyone else sees
        // the girlfriend title.
        run {
            ContentView(
                footerImgId =
                    if (pageType == PAGE_TYPE_CONFIDANTE) R.mipmap.bg_for_partner_manage_footer_confidante
                    else R.mipmap.bg_for_partner_manage_valentine_footer,
                titleBar = {
                    val title = if (pageType == PAGE_TYPE_CONFIDANTE) "我的闺蜜"
                    else when (UserGlobalConfig.userSex) {
                        UserSexType.Female -> "我的男友"
                        else -> "我的女友"
                    }
                    TitleBar(
                        modifier = this,
                        title = title,
                        onNavigationClick = { goBackToHistory() }
                    )
                },
                content = { padding ->
                    Column(
                        modifier = this
                            .verticalScroll(rememberScrollState())
                            .padding(
                                top = dimensionResource(R.dimen.dp_12),
                                bottom = padding
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The list index is captured so the unbind dialog can look the partner up
                        // again when it runs, rather than holding the row's data.
                        viewModel.partners.forEachIndexed { index, partnerInfo ->
                            val roleIcon = when (partnerInfo.roleType) {
                                // The placeholder avatar follows the partner's role type; any role
                                // other than BoyFriend or Confidante falls back to the girlfriend
                                // avatar.
                                UserRoleType.BoyFriend -> R.mipmap.ic_for_user_default_bf_avatar
                                UserRoleType.Confidante -> R.mipmap.ic_for_user_default_confidante_avatar
                                else -> R.mipmap.ic_for_user_default_gf_avatar
                            }
                            val nickName = partnerInfo.nickName ?: ""
                            // The server timestamp is parsed as "yyyy-MM-dd HH:mm:ss" and shown as
                            // "yyyy年M月d日", so single-digit months and days drop their leading
                            // zero. The result is null when pivotInfo or createdAt is missing.
                            val relationTime = partnerInfo.pivotInfo?.createdAt
                                ?.toDateTime("yyyy-MM-dd HH:mm:ss")
                                ?.toString("yyyy年M月d日")
                            PartnerItemView(
                                modifier = Modifier.fillMaxWidth(),
                                defaultAvatar = roleIcon,
                                userAvatar = partnerInfo.avatarUrl,
                                userName = nickName,
                                bindTime = relationTime,
                                onUnbind = {
                                    showUnbindRelationAlertDialog(index)
                                },
                                configContent = {
                                    SwitchItemView(
                                        modifier = Modifier.fillMaxWidth(),
                                        text = "允许对方查看自己的日记",
                                        isEnabled = partnerInfo.isAllowDiaryEnabled,
                                        onStateChanged = {
                                            changePartnerPermission(partnerInfo, "is_diary")
                                        }
                                    )
                                    Spacer(modifier = Modifier.height(R.dimen.dp_20))
                                    SwitchItemView(
                                        modifier = Modifier.fillMaxWidth(),
                                        text = "允许对方查看自己的习惯",
                                        isEnabled = partnerInfo.isAllowHabitEnabled,
                                        onStateChanged = {
                                            changePartnerPermission(partnerInfo, "is_habit")
                                        }
                                    )
                                    Spacer(modifier = Modifier.height(R.dimen.dp_20))
                                    SwitchItemView(
                                        modifier = Modifier.fillMaxWidth(),
                                        text = "首页默认展示彼此关系",
                                        isEnabled = partnerInfo.isDefaultShow,
                                        onStateChanged = {
                                            changePartnerPermission(partnerInfo, "is_default_show")
                                        }
                                    )
                                }
                            )
                        }
                    }
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first creation.
        viewModel.getProtectionCenterInfo()
    }

    fun showUnbindRelationAlertDialog(partnerIndex: Int) {
        // getOrNull returns null for an index that is no longer in the list. A missing pivotInfo
        // is rejected as well, because unbindRelation sends it to the API.
        val partner = viewModel.partners.getOrNull(partnerIndex)
        if (partner?.pivotInfo == null) {
            showToastMessage("数据有误，无法处理")
            return
        }
        val dialog = AlertMessageDialog(this)
        dialog.hasTitle = false
        // The Confidante relation gets the confidante wording; every other relation type gets the
        // couple wording.
        val msg = when (partner.relationType) {
            UserRelationType.Confidante ->
                "空出来的位置以后会有人坐，但棉棉会记得你们一起过来的痕迹。确定要和${partner.nickName}解除闺蜜守护关系么？"
            else -> "棉棉日记第四页，得失有偿，风不停吹，一个人也要好好照顾自己，确认和${partner.nickName}解除情侣守护关系吗？"
        }
        dialog.message = msg
        dialog.setPositiveButtonText("确定")
        dialog.setNegativeButtonText("返回")
        // Only which == 1 starts the unbind. The dialog is dismissed for any click.
        dialog.setOnDialogClickListener { dlg, which ->
            if (which == 1) {
                unbindRelation(partner)
            }
            dlg.dismiss()
        }
        dialog.show()
    }

    private fun unbindRelation(partner: UserOnlineProfileInfo) {
        // The loading dialog is closed inside the callback on both success and failure.
        showLoadingDialog("正在解绑...", false)
        UserApiRepo.unbindPartnerRelation(viewModel, partner.pivotInfo) {
            dismissLoadingDialog()
            if (it is ApiCallback.Success) {
                // Removal is by equality on the same object that was shown in the dialog, so a
                // later change to the list order does not matter.
                viewModel.partners.remove(partner)
                // Tells other screens that the set of bound partners has changed.
                EventBus.getDefault().post(OnSyncPartnerDataEvent())
                // Once the last partner is removed there is nothing left to manage, so the page
                // closes after the toast.
                if (viewModel.partners.isNullOrEmpty()) {
                    showToastMessage("没有绑定的关系")
                    goBackToHistory()
                } else {
                    showToastMessage("已成功解绑")
                }
            } else {
                showToastMessage(it.message)
            }
        }
    }

    /**
     * The boolean that the switch reports is not used. The new value always comes from the stored
     * pivot flags: a stored 1 becomes 0, and 0 or null becomes 1. For example, the bindUserId side
     * toggling "is_diary" with bindIsDiary = 1 sends name "bind_is_diary" with value 0.
     * trackBehaviorType is 1 for diary, 2 for habit and 0 otherwise, and it is passed on to the
     * VIP dialog.
     */
    fun changePartnerPermission(partnerInfo: UserOnlineProfileInfo, key: String) {
        var field = ""
        var status = -1
        var trackBehaviorType = 0
        // 当前用户是 bindUserId 一方时，修改 bind_ 前缀的字段
        when (key) {
            "is_push" -> {
                val isMe = UserGlobalConfig.userId == partnerInfo.pivotInfo?.bindUserId
                field = if (isMe) "bind_$key" else key
                val v = if (isMe) partnerInfo.pivotInfo?.bindIsPush
                else partnerInfo.pivotInfo?.isPush
                status = if (v == 1) 0 else 1
            }
            "is_default_show" -> {
                val isMe = UserGlobalConfig.userId == partnerInfo.pivotInfo?.bindUserId
                field = if (isMe) "bind_$key" else key
                val v = if (isMe) partnerInfo.pivotInfo?.bindIsDefaultShow
                else partnerInfo.pivotInfo?.isDefaultShow
                status = if (v == 1) 0 else 1
            }
            "is_diary" -> {
                trackBehaviorType = 1
                val isMe = UserGlobalConfig.userId == partnerInfo.pivotInfo?.bindUserId
                field = if (isMe) "bind_$key" else key
                val v = if (isMe) partnerInfo.pivotInfo?.bindIsDiary
                else partnerInfo.pivotInfo?.isDiary
                status = if (v == 1) 0 else 1
            }
            "is_habit" -> {
                trackBehaviorType = 2
                val isMe = UserGlobalConfig.userId == partnerInfo.pivotInfo?.bindUserId
                field = if (isMe) "bind_$key" else key
                val v = if (isMe) partnerInfo.pivotInfo?.bindIsHabit
                else partnerInfo.pivotInfo?.isHabit
                status = if (v == 1) 0 else 1
            }
        }
        // Any key other than the four handled ones leaves field empty, so the method returns
        // without sending a request.
        if (field.isEmpty() || status < 0) return
        if (key == "is_diary") {
            // The tracker receives the inverse of the value being sent, so 0 is tracked when the
            // permission is being switched on.
            AnalyticsTracker.singleton()
                .trackDiaryPermissionState(if (status == 1) 0 else 1)
        } else if (key == "is_habit") {
            AnalyticsTracker.singleton()
                .trackHabitusPermissionState(if (status == 1) 0 else 1)
        }
        viewModel.changePartnerPermissions(
            pivotId = partnerInfo.pivotInfo?.id,
            name = field,
            value = status
        ) { success, code, msg ->
            if (!success) {
                // 422 is treated as a VIP-only permission, and the VIP upsell is shown instead of
                // the server message.
                if (code == 422) {
                    showVipUseAlertDialog(trackBehaviorType)
                } else {
                    showToastMessage(msg)
                }
            }
        }
    }

    private fun showVipUseAlertDialog(status: Int) {
        // Only diary (1) and habit (2) are tracked when the dialog is shown; type 0 shows the
        // dialog without tracking.
        if (status > 0) {
            AnalyticsTracker.singleton().trackVipUseAlertDialogShow(status)
        }
        val tag = VipUseAlertFragment.TAG
        try {
            // Any VIP fragment already attached under the same tag is removed first, so that
            // repeated 422 replies leave one dialog on screen.
            val oldFragment = supportFragmentManager
                .findFragmentByTag(tag) as? VipUseAlertFragment
            if (oldFragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                try {
                    transaction.remove(oldFragment).commitNow()
                } catch (e: Exception) {
                    // This fallback is taken when commitNow throws; the exception is then logged.
                    transaction.commitNowAllowingStateLoss()
                    HiLogger.singleton().printStackTrace(e)
                }
            }
            VipUseAlertFragment.newInstance().apply {
                // The VIP-center entry is tracked only when the dialog reports its checkbox as
                // checked on dismiss.
                onDismiss = { checkboxChecked ->
                    if (checkboxChecked) {
                        AnalyticsTracker.singleton().trackVipUseAlertEnterVipCenter(status)
                    }
                }
            }.show(supportFragmentManager, tag)
        } catch (e: Exception) {
            // Any failure while showing the fragment is logged and otherwise ignored, so the
            // screen keeps running without the upsell.
            HiLogger.singleton().printStackTrace(e)
        }
    }

}


/**
 * 管理關係視圖佈局
 * @param modifier Modifier
 * @param footerImgId 底部圖片資源 ID
 * @param titleBar  標題欄佈局
 * @param content 內容佈局
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    @DrawableRes footerImgId: Int,
    titleBar: @Composable Modifier.() -> Unit,
    content: @Composable Modifier.(footerBitmapViewPortHeight: Dp) -> Unit,
) {
    // Children are drawn in order: stretched background, then the ConstraintLayout with header,
    // title and content, then the footer image on top at the bottom edge.
    Box(modifier = modifier.fillMaxSize()) {
        // 底圖
        val footerBitmap = AppUtils.getBitmapById(LocalContext.current, footerImgId)
        // This is the width-to-height ratio of the footer bitmap as decoded.
        val footerBitmapWHR = footerBitmap.width.toFloat() / footerBitmap.height
        // The footer is drawn at full screen width, so its on-screen height is the screen width
        // divided by the ratio. For example, a 360dp screen with a ratio of 2.0 gives 180dp.
        val footerBitmapViewPortHeight: Dp =
            LocalConfiguration.current.screenWidthDp.dp / footerBitmapWHR
        val r = dimensionResource(id = R.dimen.dp_12)
        val contentMinMarginTop = dimensionResource(id = R.dimen.dp_40)

        // 背景
        Image(
            painter = painterResource(id = R.mipmap.bg_for_main),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The title bar and header both pin to the parent top and overlap. The content hangs below
        // the title bar by at least dp_40 and stretches to the bottom.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (titleBarWrapper, ivHeader, contentWrapper) = createRefs()
            HeaderView(modifier = Modifier.constrainAs(ivHeader) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            })
            titleBar(Modifier.constrainAs(titleBarWrapper) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The title bar takes the full width between the parent edges.
                width = Dimension.fillToConstraints
            })
            // 内容
            content(
                Modifier
                    .constrainAs(contentWrapper) {
                        top.linkTo(titleBarWrapper.bottom, contentMinMarginTop)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        // With both top and bottom linked, fillToConstraints gives the content
                        // exactly the height that remains.
                        height = Dimension.fillToConstraints
                    }
                    .background(Color.White, RoundedCornerShape(topStart = r, topEnd = r)),
                footerBitmapViewPortHeight + r
            )
        }

        // The footer is drawn after the ConstraintLayout, so it covers the bottom of the content
        // panel.
        Box(modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()) {
            // It is nudged down by dp_3 and kept at the bitmap's own ratio across the full width.
            Image(
                bitmap = footerBitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .offset(y = dimensionResource(id = R.dimen.dp_3))
                    .fillMaxWidth()
                    .aspectRatio(footerBitmapWHR),
                contentScale = ContentScale.Crop
            )
        }

    }

}

@Composable
internal fun TitleBar(
    modifier: Modifier = Modifier,
    title: String,
    onNavigationClick: () -> Unit,
) {
    val hostView = LocalView.current
    // isInEditMode is true when the view is rendered by the IDE preview.
    val isInspectionMode = hostView.isInEditMode
    // Compose preview 编辑模式下获取不到实际的真是状态栏高度
    val statusBarTop: Dp =
        if (isInspectionMode) 32.dp else pixelToDip(LocalWindowInsets.current.statusBars.top)
    // 自定义 toolbar
    Toolbar(
        modifier = modifier.offset(y = statusBarTop),
        onNavigationClick = onNavigationClick,
        title = {
            Box(
                modifier = Modifier
                    .offset(y = -dimensionResource(id = R.dimen.dp_15))
                    .align(Alignment.Center)
                    .wrapContentSize(),
                contentAlignment = Alignment.Center
            ) {
                // Offsets add up inside the title box: the box moves up by dp_15, the banner moves
                // down by dp_5 and the text moves down by dp_14. The banner therefore sits dp_10
                // above the centre and the text dp_1 above it.
                Image(
                    painter = drawablePainter(id = R.mipmap.bg_for_common_hanging_title),
                    contentDescription = "標題背景",
                    modifier = Modifier
                        .offset(y = dimensionResource(id = R.dimen.dp_5))
                        .size(
                            dimensionResource(id = R.dimen.dp_140),
                            dimensionResource(id = R.dimen.dp_52)
                        ),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = title,
                    modifier = Modifier.offset(y = dimensionResource(id = R.dimen.dp_14)),
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_17),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            }
        }
    )
}

@Composable
private fun HeaderView(modifier: Modifier = Modifier) {
    val starWHR = 1.0878788f
    // proportion
    val viewWHR = 1.0909091f
    // The box height is its width divided by viewWHR. For example, 360dp wide gives about 330dp
    // tall.
    Box(modifier = modifier
        .fillMaxWidth()
        .aspectRatio(viewWHR)) {
        // The star layer is anchored to the bottom of the box, and the plain header layer is
        // anchored to the top.
        Image(
            painter = painterResource(id = R.mipmap.bg_for_protection_center_header_star),
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .fillMaxWidth()
                .aspectRatio(starWHR),
        )
        Image(
            painter = painterResource(id = R.mipmap.bg_for_protection_center_header),
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .fillMaxWidth()
                .aspectRatio(2.337662337662338f),
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
internal fun PartnerItemView(
    modifier: Modifier = Modifier,
    @DrawableRes defaultAvatar: Int,
    userAvatar: Any?,
    userName: String?,
    bindTime: String?,
    onUnbind: () -> Unit,
    configContent: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier.padding(top = dimensionResource(id = R.dimen.dp_25),
            start = dimensionResource(id = R.dimen.dp_20),
            end = dimensionResource(id = R.dimen.dp_20)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Coil shows defaultAvatar while loading, when the data is null and when loading
            // fails.
            val painter = rememberImagePainter(data = userAvatar) {
                fallback(defaultAvatar)
                error(defaultAvatar)
                placeholder(defaultAvatar)
            }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(R.dimen.dp_42)
                    .clip(CircleShape)
                    .border(1.dp, colorResource(id = R.color.purple_150), CircleShape)
            )
            Column(
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_3)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = userName.orEmpty(),
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(R.dimen.sp_13),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                }
                Spacer(modifier = Modifier.height(R.dimen.dp_3))
                // bindTime is joined to the label as it is, and the caller passes the formatted
                // bind date.
                Text(
                    text = "绑定于：" + bindTime,
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_3)),
                    color = colorResource(id = R.color.purple_150),
                    fontSize = fontDimensionResource(R.dimen.sp_10),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            }
            // The weighted spacer takes the spare width and pushes the unbind button to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            // 解绑按钮
            CommonButton(
                modifier = Modifier.size(R.dimen.dp_75, R.dimen.dp_25),
                text = "解除绑定",
                textStyle = TextStyle(
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                border = BorderStroke(
                    dimensionResource(id = R.dimen.dp_1),
                    colorResource(id = R.color.text_primary_color)
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent
                ),
                onClick = onUnbind
            )
        }
        Spacer(modifier = Modifier.height(id = R.dimen.dp_12))
        // The caller's switch rows go inside this tinted, rounded panel below the header row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF3F6FD), RoundedCornerShape(dimensionResource(id = R.dimen.dp_12)))
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dp_10),
                    vertical = dimensionResource(id = R.dimen.dp_12)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = configContent
        )
    }
}

/**
 * 選擇視圖
 * @param modifier Modifier
 * @param text 說明文本
 * @param isEnabled 是否開啓
 * @param onStateChanged 狀態改變迴調
 */
@Composable
internal fun SwitchItemView(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean,
    onStateChanged: (Boolean) -> Unit = {},
) {
    // The switch holds no state of its own. Its image changes only when the caller passes a new
    // isEnabled.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
        Image(
            painter = painterResource(id = if (isEnabled) R.mipmap.ic_for_switch_state_on else R.mipmap.ic_for_switch_state_off),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .composed {
                    val interactionSource = remember { MutableInteractionSource() }
                    // indication = null turns off the ripple on the switch image.
                    clickable(interactionSource = interactionSource,
                        indication = null
                    ) {
                        // The callback receives the opposite of the value currently shown.
                        onStateChanged(!isEnabled)
                    }
                }
        )
    }
}

@Preview(device = Devices.PIXEL_3)
@Composable
private fun PreviewPartnerView() {
    // Renders the layout in the IDE with one sample row. TitleBar falls back to its fixed 32dp
    // status bar offset in this mode.
    ContentView(
        footerImgId = R.mipmap.bg_for_partner_manage_footer_confidante,
        titleBar = {
            TitleBar(title = "管理關係", onNavigationClick = {})
        }) {
        PartnerItemView(
            modifier = this,
            defaultAvatar = R.mipmap.ic_for_avatar_placeholder_for_user_default,
            userAvatar = "https://avatars.example/u/1?v=4",
            userName = "示例用户",
            bindTime = "2023-02-27 12:31:21",
            onUnbind = {

            },
            configContent = {
                Text("生理期预测设置")
                Divider(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.dp_5)))
                SwitchItemView(text = "生理期开始前", isEnabled = true) { }
                Spacer(modifier = Modifier.height(id = R.dimen.dp_5))
                SwitchItemView(text = "经期间", isEnabled = false) { }
                Spacer(modifier = Modifier.height(id = R.dimen.dp_5))
            })
    }
}
