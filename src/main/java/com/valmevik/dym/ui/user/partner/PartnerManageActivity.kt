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

/**
 * Shows the current user's confidante or couple bindings, with per-partner permission switches and
 * unbinding.
 */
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

    /**
     * Public JVM fields so the generated autowired injector can assign them straight from the
     * intent extras.
     */
    @JvmField
    var pageType: Int = PAGE_TYPE_CONFIDANTE

    @JvmField
    var partners: ArrayList<UserOnlineProfileInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Must run before the view model copy below, or pageType and partners would still hold
        // their defaults.
        Router.inject(this)
        viewModel.pageType = pageType
        // The view model outlives configuration changes, so clearing before re-adding keeps a
        // recreated activity from listing each partner twice.
        viewModel.partners.clear()
        viewModel.partners.addAll(partners ?: listOf())
        setContent { ShowContentView() }
    }

    @Composable
    private fun ShowContentView() {
        PageContentView {
            ContentView(
                contentModifier = Modifier.padding(it),
                footerImageRes =
                    if (pageType == PAGE_TYPE_CONFIDANTE) R.mipmap.bg_for_partner_manage_footer_confidante
                    else R.mipmap.bg_for_partner_manage_valentine_footer,
                titleBarContent = { modifier ->
                    val title = if (pageType == PAGE_TYPE_CONFIDANTE) "我的闺蜜"
                    else when (UserGlobalConfig.userSex) {
                        // A female user sees "my boyfriend"; every other sex value, including an
                        // unset one, sees "my girlfriend".
                        UserSexType.Female -> "我的男友"
                        else -> "我的女友"
                    }
                    TitleBar(
                        modifier = modifier,
                        title = title,
                        onBackPress = { goBackToHistory() }
                    )
                },
                pageContent = { modifier, padding ->
                    Column(
                        modifier = modifier
                            .verticalScroll(rememberScrollState())
                            .padding(
                                top = dimensionResource(R.dimen.dp_12),
                                bottom = padding
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The index is looked up again when the dialog opens, so an index that is
                        // stale after a removal shows a toast instead of throwing.
                        viewModel.partners.forEachIndexed { index, partnerInfo ->
                            val roleIcon = when (partnerInfo.roleType) {
                                UserRoleType.BoyFriend -> R.mipmap.ic_for_user_default_bf_avatar
                                UserRoleType.Confidante -> R.mipmap.ic_for_user_default_confidante_avatar
                                else -> R.mipmap.ic_for_user_default_gf_avatar
                            }
                            val nickName = partnerInfo.nickName ?: ""
                            // relationTime stays null when there is no pivot info or no creation
                            // time.
                            val relationTime = partnerInfo.pivotInfo?.createdAt
                                ?.toDateTime("yyyy-MM-dd HH:mm:ss")
                                ?.toString("yyyy年M月d日")
                            PartnerItemView(
                                modifier = Modifier.fillMaxWidth(),
                                roleIcon = roleIcon,
                                avatar = partnerInfo.avatarUrl,
                                nickName = nickName,
                                relationTime = relationTime,
                                onUnbindRelation = {
                                    showUnbindRelationAlertDialog(index)
                                },
                                details = {
                                    SwitchItemView(
                                        modifier = Modifier.fillMaxWidth(),
                                        title = "允许对方查看自己的日记",
                                        checked = partnerInfo.isAllowDiaryEnabled,
                                        onCheckedChange = {
                                            changePartnerPermission(partnerInfo, "is_diary")
                                        }
                                    )
                                    Spacer(modifier = Modifier.height(R.dimen.dp_20))
                                    SwitchItemView(
                                        modifier = Modifier.fillMaxWidth(),
                                        title = "允许对方查看自己的习惯",
                                        checked = partnerInfo.isAllowHabitEnabled,
                                        onCheckedChange = {
                                            changePartnerPermission(partnerInfo, "is_habit")
                                        }
                                    )
                                    Spacer(modifier = Modifier.height(R.dimen.dp_20))
                                    SwitchItemView(
                                        modifier = Modifier.fillMaxWidth(),
                                        title = "首页默认展示彼此关系",
                                        checked = partnerInfo.isDefaultShow,
                                        onCheckedChange = {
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
        // Protection center info is refetched on every return to this page, not only on first
        // creation.
        viewModel.getProtectionCenterInfo()
    }

    fun showUnbindRelationAlertDialog(partnerIndex: Int) {
        val partner = viewModel.partners.getOrNull(partnerIndex)
        // Unbinding sends pivotInfo to the server, so a partner without it cannot be unbound here.
        if (partner?.pivotInfo == null) {
            showToastMessage("数据有误，无法处理")
            return
        }
        val dialog = AlertMessageDialog(this)
        dialog.setHasTitle(false)
        val msg = when (partner.relationType) {
            UserRelationType.Confidante ->
                "空出来的位置以后会有人坐，但棉棉会记得你们一起过来的痕迹。确定要和${partner.nickName}解除闺蜜守护关系么？"
            else -> "棉棉日记第四页，得失有偿，风不停吹，一个人也要好好照顾自己，确认和${partner.nickName}解除情侣守护关系吗？"
        }
        dialog.setMessage(msg)
        dialog.setPositiveButtonText("确定")
        dialog.setNegativeButtonText("返回")
        dialog.setOnDialogClickListener { dlg, which ->
            if (which == 1) {
                unbindRelation(partner)
            }
            dlg.dismiss()
        }
        showDialog(dialog)
    }

    private fun unbindRelation(partner: UserOnlineProfileInfo) {
        showLoadingDialog("正在解绑...", false)
        UserApiRepo.unbindPartnerRelation(viewModel, partner.pivotInfo) {
            dismissLoadingDialog()
            if (it is ApiCallback.Success) {
                // The partner is removed only after the server confirms. Other screens are told to
                // resync, and an empty list closes the page.
                viewModel.partners.remove(partner)
                EventBus.getDefault().post(OnSyncPartnerDataEvent())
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

    fun changePartnerPermission(partnerInfo: UserOnlineProfileInfo, key: String) {
        // An empty field with status -1 marks an unrecognized key, which sends no request.
        var field = ""
        var status = -1
        var trackBehaviorType = 0
        // 当前用户是 bindUserId 一方时，修改 bind_ 前缀的字段
        when (key) {
            "is_push" -> {
                // The pivot row holds both sides' flags. When the current user is the bindUserId
                // side, the bind_ column is changed, so "is_diary" becomes "bind_is_diary".
                val isMe = UserGlobalConfig.userId == partnerInfo.pivotInfo?.bindUserId
                field = if (isMe) "bind_$key" else key
                val v = if (isMe) partnerInfo.pivotInfo?.bindIsPush
                else partnerInfo.pivotInfo?.isPush
                // Toggles the stored flag: 1 becomes 0, and 0 or null becomes 1.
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
                // 1 tags diary and 2 tags habit in VIP tracking; the other keys keep 0, which
                // skips that tracking.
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
        if (field.isEmpty() || status < 0) return
        // The tracked value is the opposite of the new status: enabling reports 0 and disabling
        // reports 1.
        if (key == "is_diary") {
            AnalyticsTracker.singleton()
                .trackDiaryPermissionState(if (status == 1) 0 else 1)
        } else if (key == "is_habit") {
            AnalyticsTracker.singleton()
                .trackHabitusPermissionState(if (status == 1) 0 else 1)
        }
        viewModel.changePartnerPermissions(
            relationId = partnerInfo.pivotInfo?.id,
            field = field,
            status = status
        ) { success, code, msg ->
            if (!success) {
                // Code 422 opens the VIP prompt instead of showing the server message.
                if (code == 422) {
                    showVipUseAlertDialog(trackBehaviorType)
                } else {
                    showToastMessage(msg)
                }
            }
        }
    }

    private fun showVipUseAlertDialog(status: Int) {
        if (status > 0) {
            AnalyticsTracker.singleton().trackVipUseAlertDialogShow(status)
        }
        val tag = VipUseAlertFragment.TAG
        try {
            val oldFragment = supportFragmentManager
                .findFragmentByTag(tag) as? VipUseAlertFragment
            // An earlier prompt is removed first so two copies never stack under the same tag.
            if (oldFragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                try {
                    transaction.remove(oldFragment).commitNow()
                } catch (e: Exception) {
                    // commitNow throws once state has been saved; this retries the removal
                    // allowing state loss.
                    transaction.commitNowAllowingStateLoss()
                    HiLogger.singleton().printStackTrace(e)
                }
            }
            VipUseAlertFragment.newInstance().apply {
                setOnDismiss { checkboxChecked ->
                    if (checkboxChecked) {
                        AnalyticsTracker.singleton().trackVipUseAlertEnterVipCenter(status)
                    }
                }
            }.show(supportFragmentManager, tag)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

}
