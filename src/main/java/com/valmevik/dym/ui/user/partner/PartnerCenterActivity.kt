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

class PartnerCenterActivity : BaseActivity() {

    private val viewModel: PartnerCenterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { ShowContentView() }
    }

    @Composable
    private fun ShowContentView() {
        PageContentView(topBarTitle = { MCommonText("我的伴侣") }) { paddingValues ->
            val protectionCenterInfo by viewModel.protectionCenterInfo
            ContentView(
                Modifier.padding(paddingValues),
                { relation ->
                    RelationCodeView(
                        relation = relation,
                        inviteCodeValue = when (relation) {
                            // Every relation other than Confidante shares the valentine input
                            // field.
                            UserRelationType.Confidante -> viewModel.confidanteInviteCodeValue
                            else -> viewModel.valentineInviteCodeValue
                        },
                        onInviteCodeValueChange = {
                            when (relation) {
                                UserRelationType.Confidante -> viewModel.confidanteInviteCodeValue = it
                                else -> viewModel.valentineInviteCodeValue = it
                            }
                        },
                        onShowIntroDoc = { onShowIntroDoc() },
                        onShareRelationCode = { onShareRelationCode(relation) },
                        onBindRelation = { onBindRelation(relation) }
                    )
                },
                { relation, position ->
                    val partners = when (relation) {
                        // getOrNull makes a position past the end yield a null partner for
                        // PartnerItemView instead of throwing.
                        UserRelationType.Confidante -> protectionCenterInfo?.confidantes
                        else -> protectionCenterInfo?.valentines
                    }
                    PartnerItemView(
                        partnerInfo = partners?.getOrNull(position),
                        onAddConfidante = { showAddConfidanteDialog() },
                        onManageRelation = { showManageDialog(relation) },
                        onNoticeClick = { onNoticeClick(relation, position) }
                    )
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Data reloads on every resume, so changes made on pages opened from here show up on
        // return.
        viewModel.onResume()
        getProtectionCenterInfo()
    }

    /**
     * 显示模式说明书。
     */
    fun onShowIntroDoc() {
        navigateForward(this, "/app/user_central/my_partner/protect_mode_knowledge_info") {
            addNavigationItemFeature(RouteFeature.FadeEnterExitAnimation)
        }
    }

    /**
     * 分享关系码。
     *
     * @param relation 关系类型。
     */
    fun onShareRelationCode(relation: UserRelationType) {
        HiLogger.singleton().info(relation.toString())
        val code = when (relation) {
            // The code is null until protection info has loaded. The share page then receives an
            // empty string.
            UserRelationType.Confidante -> viewModel.protectionCenterInfoValue?.inviteCode?.confidanteCode
            else -> viewModel.protectionCenterInfoValue?.inviteCode?.valentineCode
        }
        navigateForward(this, "/app/user_central/partner/share_protect_mode_code") {
            addNavigationItemFeature(ShareProtectModeCodeDirection(relation, code.orEmpty()))
        }
    }

    /**
     * 绑定伴侣关系。
     *
     * @param relation 关系类型。
     */
    fun onBindRelation(relation: UserRelationType) {
        val inputCode = when (relation) {
            UserRelationType.Confidante -> viewModel.confidanteInviteCodeValue
            else -> viewModel.valentineInviteCodeValue
        }
        // Whitespace-only input is rejected. The value sent to the server is the untrimmed input.
        if (inputCode.trim().isEmpty()) {
            showToastMessage(this, "请输入配对码")
            return
        }
        // Analytics id: 0 for Confidante, 1 when a non-confidante bind is made by a female
        // profile, 2 otherwise, including when the profile or gender is missing.
        val relationId = when (relation) {
            UserRelationType.Confidante -> 0
            else -> if (UserGlobalConfig.getProfileInfo()?.gender == UserSexType.Female) 1 else 2
        }
        AnalyticsTracker.singleton().trackBindRelation(relationId)
        showLoadingDialog("正在提交...")
        UserApiRepo.bindPartnerRelation(viewModel, relation, inputCode) {
            // The loader is dismissed before branching, so it closes on failure too.
            dismissLoadingDialog()
            when (it) {
                is ApiCallback.Success -> {
                    getProtectionCenterInfo()
                    // Both input fields are cleared, not just the one for the relation that was
                    // bound.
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
        // VIP users never see this. Others see it only when isVipValid is explicitly false (a
        // missing profile skips it) and the expiry alert is not yet marked as shown.
        if (UserGlobalConfig.isVipUser) return
        if (UserGlobalConfig.getSelfProfileInfo()?.isVipValid == false &&
            !UserGlobalConfig.isShownUserVipExpiredAlert()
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
                    onDismissListener = VipDisabledFragment.OnDismissListener { }
                }.show(supportFragmentManager, tag)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }
    }

    fun showManageDialog(relationType: UserRelationType) {
        val relation = when (relationType) {
            UserRelationType.Confidante -> 0
            else -> 1
        }
        AnalyticsTracker.singleton().trackClickManageRelation(relation)
        val partnerList = when (relationType) {
            UserRelationType.Confidante -> viewModel.confidantes
            else -> viewModel.valentines
        }.orEmpty()
        navigateForward(this, "/app/user_central/partner/partner_manage") {
            addNavigationItemFeature(
                PartnerManageDirection(
                    relationType,
                    partnerList
                )
            )
        }
    }

    /**
     * 弹出添加密友对话框。
     */
    fun showAddConfidanteDialog() {
        // Non-VIP users get the VIP prompt, tracked with source 3, and never reach the
        // add-confidante dialog.
        if (!UserGlobalConfig.isVipUser) {
            AnalyticsTracker.singleton().trackVipUseAlertDialogShow(3)
            val tag = VipUseAlertFragment.TAG
            try {
                (supportFragmentManager.findFragmentByTag(tag) as? VipUseAlertFragment)?.let { fragment ->
                    val transaction = supportFragmentManager.beginTransaction()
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
            PartnerAddConfidanteDialog.newInstance().apply {
                // The dialog's result replaces the cached confidante and valentine lists instead
                // of waiting for a reload.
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
        val partnerInfo = when (relationType) {
            UserRelationType.Confidante -> viewModel.confidantes?.getOrNull(position)
            else -> viewModel.valentines?.getOrNull(position)
        }
        // Covers both an out-of-range position (getOrNull yields null) and a partner without
        // pivotInfo. After this check partnerInfo is non-null.
        if (partnerInfo?.pivotInfo == null) {
            showToastMessage(this, "数据有误，无法处理")
            return
        }
        // isProtectedObj decides whether this click turns care off or on.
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
        // Analytics code: Confidante 0, BoyFriend 1, any other role 3.
        val relation = when (partnerInfo.roleType) {
            UserRoleType.Confidante -> 0
            UserRoleType.BoyFriend -> 1
            else -> 3
        }
        AnalyticsTracker.singleton().trackStartCare(relation)
        AnalyticsTracker.singleton().trackFocusProtection()
        showLoadingDialog("正在开启...", false)
        UserApiRepo.setPartnerProtectEnabled(viewModel, partnerInfo.pivotInfo) {
            dismissLoadingDialog()
            when (it) {
                is ApiCallback.Success -> {
                    val confidantes = it.dataResult?.confidantes
                    val valentines = it.dataResult?.valentines
                    viewModel.updateProtectionCenterInfo(confidantes, valentines)
                    showToastMessage(this, "开启关心成功")
                    // On success the server's lists are cached, then the app goes to home with
                    // ClearPage, leaving this page.
                    navigateForward(this, "/app/home") {
                        addNavigationItemFeature(RouteFeature.ClearPage)
                    }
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
        val over = when (partnerInfo.relationType) {
            // Tracking code "11" for a confidante, "12" for any other relation.
            UserRelationType.Confidante -> "11"
            else -> "12"
        }
        AnalyticsTracker.singleton().trackOverCare(over)
        AnalyticsTracker.singleton().trackCancelFocusProtection(1)
        showLoadingDialog("正在结束...", false)
        UserApiRepo.setPartnerProtectDisabled(viewModel, partnerInfo.pivotInfo) {
            dismissLoadingDialog()
            when (it) {
                is ApiCallback.Success -> {
                    val confidantes = it.dataResult?.confidantes
                    val valentines = it.dataResult?.valentines
                    viewModel.updateProtectionCenterInfo(confidantes, valentines)
                    showToastMessage(this, "已结束拜访")
                    navigateForward(this, "/app/home") {
                        addNavigationItemFeature(RouteFeature.ClearPage)
                    }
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
    private fun getProtectionCenterInfo(onRequestCompleted: () -> Unit = {}) {
        // The blocking loader shows only when nothing has been loaded yet, so the refresh on every
        // resume updates silently once data exists. dismissLoadingDialog still runs on every
        // completion.
        if (viewModel.protectionCenterInfo.value == null) {
            showLoadingDialog("正在载入...")
        }
        viewModel.getProtectionCenterInfo { isSuccess, message ->
            dismissLoadingDialog()
            if (!isSuccess) {
                showToastMessage(this, message)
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
                        // Retry calls this method again, so a repeated failure shows the dialog
                        // again. Giving up closes the page.
                        onReloadData = { getProtectionCenterInfo() }
                    }.show(supportFragmentManager, tag)
                } catch (e: Exception) {
                    HiLogger.singleton().printStackTrace(e)
                }
            } else {
                // Only a successful load notifies EventBus subscribers that partner data changed.
                EventBus.getDefault().post(OnSyncPartnerDataEvent())
            }
            // Runs after both the failure and the success branch.
            onRequestCompleted()
        }
    }
}
