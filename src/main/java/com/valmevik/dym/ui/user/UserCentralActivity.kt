package com.valmevik.dym.ui.user

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.core.view.WindowCompat
import com.valmevik.dym.R
import com.valmevik.dym.core.anno.AttachFloatView
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.event.OnLoginSuccessEvent
import com.valmevik.dym.data.listener.OnPartnerDataChangedListener
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.user.others.JoinUsActivity
import com.valmevik.dym.uim.user.UserCentralViewModel
import com.valmevik.dym.utils.view.showGiveAMarkForAppDialog
import com.telvilia.framework.utils.view.showToastMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *   用户中心界面
 */
@AttachFloatView
class UserCentralActivity : BaseActivity(), OnPartnerDataChangedListener {

    companion object {

        const val TYPE_PICKER_DATA_MENSES_DAY = 0

        const val TYPE_PICKER_DATA_PERIOD_DAY = 1

    }

    private var versionClickCounter = 0

    internal val userCentralViewModel by viewModels<UserCentralViewModel>()

    private val pickerDataSource by lazy {
        linkedMapOf<Int, Pair<List<String>, Int>>().apply {
            put(TYPE_PICKER_DATA_MENSES_DAY, Pair(List(40) { "${it + 16}" }, 10))
            put(TYPE_PICKER_DATA_PERIOD_DAY, Pair(List(13) { "${it + 2}" }, 5))
        }
    }

    internal val userInfo get() = UserProfileInfoQuery.getCurrentUserInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            ShowContentView()
        }
    }

    @Composable
    private fun ShowContentView() {
        PageContentView(transparentNavigationBar = true) {
            val userIsOnline = userCentralViewModel.userIsOnline
            val protectionDayCount = userCentralViewModel.protectionDayCount
            val vipUser = userCentralViewModel.isVipUser
            val theme = userCentralViewModel.theme
            ContentView(
                modifier = Modifier.padding(paddingValues = it),
                theme = theme.value,
                userOnline = userIsOnline.value,
                versionName = "App1.6.5",
                appSafeDayCount = protectionDayCount.value,
                backForwardBlock = {
                    TitleBar(
                        modifier = Modifier.align(Alignment.TopCenter),
                        { goBackToHistoryWithSoundEffect() },
                        { navigateForward("/app/user_central/config") }
                    )
                },
                avatarComposeLayoutBlock = {
                    val relationType = userCentralViewModel.currentRelationType
                    val userRelationType = userCentralViewModel.userRelationType
                    val primaryUserProfileInfo =
                        userCentralViewModel.primaryUserInfo
                    val relationUserProfileInfo =
                        userCentralViewModel.relationUserInfo
                    if (relationType.value != UserRelationType.None ||
                        userRelationType.value != UserRelationType.None
                    ) {
                        AvatarRelationView(
                            relationType = relationType.value,
                            onSelfUserInfo = primaryUserProfileInfo.value,
                            onPartnerUserInfo = relationUserProfileInfo.value,
                            gotoSelfUserInfoDialog = { showUserProfileInfoDialog() },
                            gotoOtherUserInfoDialog = { }
                        )
                    } else {
                        val info = primaryUserProfileInfo.value
                        val roleTye = info?.roleType ?: UserRoleType.Default
                        val avatarUrl = info?.avatarUrl
                        val nickName = info?.nickName
                        val medalUrl = info?.medalUrl
                        AvatarView(
                            vipUser = vipUser.value,
                            mySelf = true,
                            roleType = roleTye,
                            avatarUrl = avatarUrl,
                            nickName = nickName,
                            medalUrl = medalUrl,
                            partnerMode = false,
                            gotoUserInfoDialog = { showUserProfileInfoDialog() }
                        )
                    }
                },
                optionComposeLayoutBlock = {
                    val verticalSpacing = dimensionResource(id = R.dimen.dp_8)
                    val horizontalSpacing = dimensionResource(id = R.dimen.dp_19)
                    val mensesPeriodDays = userCentralViewModel.mensesPeriodDays
                    val mensesDayCount = userCentralViewModel.mensesDayCount
                    val userInfo = userCentralViewModel.primaryUserInfo.value
                    val expirationTime =
                        userInfo?.vipExpiredTime?.toString("yyyy.M.d")
                    VipEntranceView(
                        modifier = Modifier.padding(horizontalSpacing),
                        vipDesc = if (vipUser.value) {
                            if (!expirationTime.isNullOrEmpty()) {
                                "棉棉大会员将于${expirationTime}"
                            } else {
                                "开通棉棉大会员，享更多特权"
                            }
                        } else {
                            "开通棉棉大会员，享更多特权"
                        },
                        bgImgId = if (vipUser.value) {
                            R.mipmap.ic_for_user_central_continue_vip
                        } else {
                            R.mipmap.ic_for_user_central_become_vip
                        },
                        gotoVipCenterActivity = {
                            gotoVipCenterActivity()
                        }
                    )
                    MensesSettingsView(
                        modifier = Modifier.padding(
                            start = horizontalSpacing,
                            top = verticalSpacing,
                            end = horizontalSpacing
                        ),
                        theme = theme.value,
                        mensesPeriod = mensesPeriodDays.value,
                        mensesContinueDay = mensesDayCount.value,
                        gotoMensesPeriodPickerActivity = {
                            showMensesPeriodPickerDialog()
                        },
                        gotoMensesDayCountPickerActivity = {
                            showMensesDayCountPickerDialog()
                        },
                        gotoMensesKnowledgeInfoActivity = {
                            showMensesKnowledgeInfoDialog()
                        }
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.bg_for_user_central_divider_cloud),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.dp_32),
                                vertical = dimensionResource(id = R.dimen.dp_12)
                            )
                            .fillMaxWidth()
                            .aspectRatio(13.681818f)
                    )
                    OperateListView(onActionBlock = { onOperateItemClick(it) })
                },
                syncDataBlock = { showLoginBoard() },
                partnerCenterBlock = { startMyPartnerActivity() },
                showVersionBlock = { showAppVersionInfo() }
            )
        }
    }

    override fun onResume() {
        syncUserProfileInfo()
        versionClickCounter = 0
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1048579 -> {
                if (resultCode == RESULT_OK) {
                    changeUserMensesPeriod(data)
                }
            }
            1048580 -> {
                if (resultCode == RESULT_OK) {
                    changeUserMensesContinueDays(data)
                }
            }
            1048583 -> {
                if (resultCode == RESULT_OK) {
                    onHandleSyncUserProfileInfo(data)
                }
            }
        }
    }

    override fun onPartnerDataChanged() {
        syncUserProfileInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedUserProfileChanged(event: OnLoginSuccessEvent) {
        userCentralViewModel.syncUserLocalProfileInfo()
    }

    internal fun onOperateItemClick(itemIndex: Int) {
        when (itemIndex) {
            0 -> {
                navigateForward("/app/user_central/config/menses_settings")
            }
            1 -> {
                navigateForward("/app/user_central/config/use_settings")
            }
            2 -> navigateForward("/app/settings/widget/show")
            3 -> gotoPushMessageSettings()
            4 -> showGiveAMarkForAppDialog(this) {}
            5 -> showJoinUsDialog()
        }
    }

    private fun onHandleSyncUserProfileInfo(data: Intent?) {
        if (data != null) {
            if (data.hasExtra("login_type")) {
                val loginType = data.getStringExtra("login_type")
                val avatarURL = data.getStringExtra("avatar_url")
                val nickName = data.getStringExtra("nick_name")
                if (avatarURL.isNullOrEmpty()) {
                    return
                }
                navigateForward("/app/user/info_sync") {
                    withString("login_type", loginType)
                    withString("avatar_url", avatarURL)
                    withString("nick_name", nickName)
                    withTransition(R.anim.fade_in, 0)
                }
            }
        }
    }

    private fun syncUserProfileInfo() {
        userCentralViewModel.syncUserLocalProfileInfo()
        userCentralViewModel.getUserProfileInfo { success, _ ->
            if (success) {
                userCentralViewModel.syncUserLocalProfileInfo()
            }
        }
    }

    /**
     * 连续点击超过5次后，以Toast显示两次Base64编码后的用户ID
     */
    internal fun showAppVersionInfo() {
        val hint = if (versionClickCounter++ >= 5) {
            val userId = UserGlobalConfig.userId?.toString() ?: ""
            val firstEncoded =
                Base64.encodeToString(userId.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            val secondEncoded = Base64.encodeToString(
                firstEncoded.trimEnd(*charArrayOf()).toByteArray(Charsets.UTF_8),
                Base64.DEFAULT
            )
            "${secondEncoded.trimEnd(*charArrayOf())}"
        } else ""
        showToastMessage(msg = hint)
    }

    /**
     * 显示月经知识介绍
     */
    internal fun showMensesKnowledgeInfoDialog() {
        AnalyticsTracker.singleton().trackUserOpenMensesKnownledgeDialog()
        navigateForward("/app/user_central/menses_knowledge_info") {
            withTransition(R.anim.fade_in, 0)
        }
    }

    /**
     * 显示用户个人信息介绍
     */
    internal fun showUserProfileInfoDialog() {
        AnalyticsTracker.singleton().trackClickShowUserProfileInfo()
        navigateForward("/app/user/info") {
            withTransition(R.anim.fade_in, 0)
        }
    }

    /**
     * 显示我的伴侣管理页面
     */
    internal fun startMyPartnerActivity() {
        AnalyticsTracker.singleton().trackGotoProtectionCenter(0)
        navigateForward("/app/user_central/partner/partner_center")
    }

    internal fun gotoVipCenterActivity() {
        AnalyticsTracker.singleton().trackEnterVipCenter(3)
        navigateForward("/app/vip_center")
    }

    private fun getPickerDataSourceIndex(
        data: Pair<List<String>, Int>,
        user: Int?
    ): Int {
        val user = user ?: return 0
        val index = data.first.indexOf("$user")
        return if (index < 0) data.second else index
    }

    /**
     * 设置用户月经周期数
     */
    internal fun showMensesPeriodPickerDialog() {
        AnalyticsTracker.singleton().trackSettingsClickModifyMensesPeriod()
        val data = pickerDataSource[TYPE_PICKER_DATA_MENSES_DAY]!!
        showMensesPropertyChoiceDialog(
            R.string.activity_menses_property_choice_menses_period_title,
            getPickerDataSourceIndex(data, userCentralViewModel.mensesPeriodDaysValue),
            ArrayList(data.first),
            1048579
        )
    }

    /**
     * 设置用户月经天数
     */
    internal fun showMensesDayCountPickerDialog() {
        AnalyticsTracker.singleton().trackSettingsClickModifyMensesDays()
        val data = pickerDataSource[TYPE_PICKER_DATA_PERIOD_DAY]!!
        showMensesPropertyChoiceDialog(
            R.string.activity_menses_property_choice_menses_continue_title,
            getPickerDataSourceIndex(data, userCentralViewModel.mensesDayCountValue),
            ArrayList(data.first),
            1048580
        )
    }

    private fun showMensesPropertyChoiceDialog(
        titleResId: Int,
        initSection: Int,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        navigateForward("/app/common/data_picker_dialog", requestCode) {
            withString("title", getString(titleResId))
            withInt("init_section", initSection)
            withStringArrayList("data_source", dataSource)
            withTransition(R.anim.fade_in, 0)
        }
    }

    /**
     * 显示登录面板
     */
    internal fun showLoginBoard() {
        AnalyticsTracker.singleton().trackUserSyncData(1)
        navigateForward(
            "/app/logio/login_board",
            1048583
        ) {
            withTransition(R.anim.fade_in, 0)
        }
    }

    /**
     * 修改月经周期
     */
    private fun changeUserMensesPeriod(data: Intent?) {
        AnalyticsTracker.singleton().trackSettingsModifyMensesPeriod()
        val input = data?.getStringExtra("data")?.replace(Regex(""), "$1")?.toInt() ?: 0
        val mensesPeriod = "${input}".toInt()
        val dao = UserProfileInfoQuery.singleton()
        userCentralViewModel.mensesPeriodDaysValue = mensesPeriod
        userCentralViewModel.uploadUserInfoToServer(
            userInfo = userInfo?.copy(mensesInterval = mensesPeriod),
            success = {
                userInfo?.also {
                    it.mensesInterval = mensesPeriod
                    dao.put(it)
                }
            }, fail = {
                userCentralViewModel.mensesPeriodDaysValue = userInfo?.mensesInterval ?: 30
            })
    }

    /**
     * 修改月经天数
     */
    private fun changeUserMensesContinueDays(data: Intent?) {
        AnalyticsTracker.singleton().trackSettingsModifyMensesDays()
        val input = data?.getStringExtra("data")?.replace(Regex(""), "$1")?.toInt() ?: 0
        val mensesContinueDays = "${input}".toInt()
        val dao = UserProfileInfoQuery.singleton()
        userCentralViewModel.mensesDayCountValue = mensesContinueDays
        userCentralViewModel.uploadUserInfoToServer(
            userInfo = userInfo?.copy(mensesDayCount = mensesContinueDays),
            success = {
                userInfo?.also {
                    it.mensesDayCount = mensesContinueDays
                    dao.put(it)
                }
            }, fail = {
                userCentralViewModel.mensesDayCountValue = userInfo?.mensesDayCount ?: 7
            })
    }

    /**
     * 跳转到推送消息设置界面
     */
    private fun gotoPushMessageSettings() {
        AnalyticsTracker.singleton().trackUserClickPushNotificationSettings()
        navigateForward("/app/user_central/notification_message_settings")
    }

    private fun showJoinUsDialog() {
        userCentralViewModel.getAppSysConfigInfo { success, data ->
            if (!success) {
                showToastMessage(msg = data)
                return@getAppSysConfigInfo
            }
            AnalyticsTracker.singleton().trackSettingsClickJoinUs()
            JoinUsActivity.navigate(this, userCentralViewModel.appSysConfigInfo)
        }
    }

}
