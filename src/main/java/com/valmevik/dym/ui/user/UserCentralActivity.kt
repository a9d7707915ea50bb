/*
 * Runs the user-center screen: an activity whose Compose content reads observable state from
 * UserCentralViewModel and calls back into the activity for every tap. Taps move to other screens
 * through navigateForward, some with a request code. Results for those codes come back through
 * onActivityResult. A picked cycle or day-count value is written into the view model at once and
 * uploaded. It is stored in the local profile on success and rolled back on failure. The top-level
 * composables lay out a scrollable header and body, with a title bar and a footer drawn over them.
 */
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
import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.imageBitmapResource
import androidx.compose.ui.platform.LocalView
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.utils.view.height
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import com.valmevik.dym.utils.view.colorResourceId
import com.valmevik.dym.utils.view.dpResourceCornerShape
import com.valmevik.dym.utils.view.dpResourceValue
import com.valmevik.dym.utils.view.painterResourceId
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.spResourceValue
import com.valmevik.dym.utils.view.width

/**
 *   用户中心界面
 */
@AttachFloatView
class UserCentralActivity : BaseActivity(), OnPartnerDataChangedListener {

    /**
     * Keys into pickerDataSource. The two picker dialogs look up their option list and default
     * index by these values.
     */
    companion object {

        const val TYPE_PICKER_DATA_MENSES_DAY = 0

        const val TYPE_PICKER_DATA_PERIOD_DAY = 1

    }

    /**
     * Counts taps on the version text since the last onResume. showAppVersionInfo reads it and
     * increments it.
     */
    private var versionClickCounter = 0

    /**
     * Scoped to this activity by the viewModels delegate, so the Compose content and the handlers
     * below share one instance.
     */
    internal val userCentralViewModel by viewModels<UserCentralViewModel>()

    /**
     * Built on first use. Each key maps to a pair of (option labels, fallback index). For
     * MENSES_DAY the labels are "16".."55" (40 entries) and the fallback 10 selects "26". For
     * PERIOD_DAY they are "2".."14" (13 entries) and the fallback 5 selects "7".
     */
    private val pickerDataSource by lazy {
        linkedMapOf<Int, Pair<List<String>, Int>>().apply {
            put(TYPE_PICKER_DATA_MENSES_DAY, Pair(List(40) { "${it + 16}" }, 10))
            put(TYPE_PICKER_DATA_PERIOD_DAY, Pair(List(13) { "${it + 2}" }, 5))
        }
    }

    /**
     * A getter rather than a stored value: every access queries the store again, so the upload
     * callbacks further down read the profile as it is when they run.
     */
    internal val userInfo get() = UserProfileInfoQuery.getCurrentUserInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off decor fitting so content can draw under the system bars. PageContentView then
        // hands the insets to its content as padding values.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            ShowContentView()
        }
    }

    /**
     * Builds the whole screen. Each `.value` read happens inside composition, so a change in any
     * view-model state recomposes the part that read it.
     */
    @Composable
    private fun ShowContentView() {
        PageContentView(bottomNavigationBarColor = Color.Transparent) {
            val userIsOnline = userCentralViewModel.userIsOnline
            val protectionDayCount = userCentralViewModel.protectionDayCount
            val vipUser = userCentralViewModel.isVipUser
            val theme = userCentralViewModel.theme
            ContentView(
                modifier = Modifier.padding(paddingValues = it),
                theme = theme.value,
                isSignIn = userIsOnline.value,
                appVersionText = "App1.6.5",
                protectionDayCount = protectionDayCount.value,
                titleBar = {
                    TitleBar(
                        modifier = Modifier.align(Alignment.TopCenter),
                        { goBackToHistoryWithSoundEffect() },
                        { navigateForward("/app/user_central/config") }
                    )
                },
                avatarContent = {
                    val relationType = userCentralViewModel.currentRelationType
                    val userRelationType = userCentralViewModel.userRelationType
                    val primaryUserProfileInfo =
                        userCentralViewModel.primaryUserInfo
                    val relationUserProfileInfo =
                        userCentralViewModel.relationUserInfo
                    if (relationType.value != UserRelationType.None ||
                        userRelationType.value != UserRelationType.None
                    ) {
                        // Chosen when either relation type is set, but only currentRelationType is
                        // passed on, so the tag image follows that one.
                        AvatarRelationView(
                            userRelationType = relationType.value,
                            primaryUserInfo = primaryUserProfileInfo.value,
                            relationUserInfo = relationUserProfileInfo.value,
                            onUserAvatarClick = { showUserProfileInfoDialog() },
                            onRelationUserAvatarClick = { }
                        )
                    } else {
                        // With no profile loaded, the role falls back to Default and the avatar,
                        // nickname and medal are passed as null.
                        val info = primaryUserProfileInfo.value
                        val roleTye = info?.roleType ?: UserRoleType.Default
                        val avatarUrl = info?.avatarUrl
                        val nickName = info?.nickName
                        val medalUrl = info?.medalUrl
                        AvatarView(
                            isVipUser = vipUser.value,
                            roleType = roleTye,
                            userAvatar = avatarUrl,
                            nickName = nickName,
                            medalUri = medalUrl,
                            onUserAvatarClick = { showUserProfileInfoDialog() }
                        )
                    }
                },
                mainContent = {
                    val verticalSpacing = dimensionResource(id = R.dimen.dp_8)
                    val horizontalSpacing = dimensionResource(id = R.dimen.dp_19)
                    val mensesPeriodDays = userCentralViewModel.mensesPeriodDays
                    val mensesDayCount = userCentralViewModel.mensesDayCount
                    val userInfo = userCentralViewModel.primaryUserInfo.value
                    val expirationTime =
                        userInfo?.vipExpiredTime?.toString("yyyy.M.d")
                    VipEntranceView(
                        modifier = Modifier.padding(horizontalSpacing),
                        text = if (vipUser.value) {
                            // The expiry line shows only for a VIP whose expiry time, formatted
                            // with pattern yyyy.M.d, is non-empty. Every other case shows the join
                            // prompt.
                            if (!expirationTime.isNullOrEmpty()) {
                                "棉棉大会员将于${expirationTime}"
                            } else {
                                "开通棉棉大会员，享更多特权"
                            }
                        } else {
                            "开通棉棉大会员，享更多特权"
                        },
                        buttonImgId = if (vipUser.value) {
                            // VIPs get the continue button image and everyone else gets the
                            // become-VIP image. Both paths tap through to gotoVipCenterActivity.
                            R.mipmap.ic_for_user_central_continue_vip
                        } else {
                            R.mipmap.ic_for_user_central_become_vip
                        },
                        onOperateTap = {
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
                        mensesPeriodDays = mensesPeriodDays.value,
                        mensesContinueDays = mensesDayCount.value,
                        onMensesPeriodDaysSet = {
                            showMensesPeriodPickerDialog()
                        },
                        onMensesContinueDaysSet = {
                            showMensesDayCountPickerDialog()
                        },
                        onShowMensesKnowledge = {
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
                    OperateListView(itemClick = { onOperateItemClick(it) })
                },
                onIdentifyClick = { showLoginBoard() },
                onShowMyPartnerClick = { startMyPartnerActivity() },
                onShowAppInfo = { showAppVersionInfo() }
            )
        }
    }

    /**
     * Each return to the screen refreshes the profile and restarts the tap count, so the hidden
     * user-ID toast needs a fresh run of taps.
     */
    override fun onResume() {
        syncUserProfileInfo()
        versionClickCounter = 0
        super.onResume()
    }

    /**
     * Each request code here matches one passed to navigateForward below: the cycle picker, the
     * day-count picker and the login board. Results that are not RESULT_OK are ignored.
     */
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

    /**
     * A partner change triggers the same local-then-remote refresh as onResume.
     */
    override fun onPartnerDataChanged() {
        syncUserProfileInfo()
    }

    /**
     * Delivered by EventBus on the main thread. After a login it refreshes only from the local
     * store, with no network fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedUserProfileChanged(event: OnLoginSuccessEvent) {
        userCentralViewModel.syncUserLocalProfileInfo()
    }

    /**
     * Maps a row position from OperateListView to a destination. Any index outside 0..5 does
     * nothing.
     */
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
            4 -> showGiveAMarkForAppDialog {}
            5 -> showJoinUsDialog()
        }
    }

    /**
     * Forwards login data to the info-sync screen only when the result carries login_type and a
     * non-empty avatar_url. Otherwise it returns without navigating.
     */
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

    /**
     * Applies the locally stored profile first. It applies it again only after the remote fetch
     * reports success, and a failed fetch leaves the local copy on screen.
     */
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
        // Post-increment: taps one through five see counts 0 to 4 and toast an empty hint. From
        // the sixth tap on, the count is at least 5 and the encoded ID is shown. A null user ID
        // encodes the empty string.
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
        showToastMessage(message = hint)
    }

    /**
     * 显示月经知识介绍
     */
    internal fun showMensesKnowledgeInfoDialog() {
        // Records an analytics event and then opens the knowledge page with a fade-in and no exit
        // animation.
        AnalyticsTracker.singleton().trackUserOpenMensesKnownledgeDialog()
        navigateForward("/app/user_central/menses_knowledge_info") {
            withTransition(R.anim.fade_in, 0)
        }
    }

    /**
     * 显示用户个人信息介绍
     */
    internal fun showUserProfileInfoDialog() {
        // Records an analytics event and then opens the profile page with a fade-in. Both avatar
        // layouts route their primary-avatar tap here.
        AnalyticsTracker.singleton().trackClickShowUserProfileInfo()
        navigateForward("/app/user/info") {
            withTransition(R.anim.fade_in, 0)
        }
    }

    /**
     * 显示我的伴侣管理页面
     */
    internal fun startMyPartnerActivity() {
        // Logs a protection-center event with argument 0 before opening the partner center.
        AnalyticsTracker.singleton().trackGotoProtectionCenter(0)
        navigateForward("/app/user_central/partner/partner_center")
    }

    internal fun gotoVipCenterActivity() {
        // Logs a VIP-center entry with argument 3 and then opens the VIP center.
        AnalyticsTracker.singleton().trackEnterVipCenter(3)
        navigateForward("/app/vip_center")
    }

    /**
     * Picks the row the picker opens on. A null user value gives 0. A value present in the list
     * gives its position, and any other value gives the pair's fallback. Example: 28 in the 16..55
     * list gives index 12, while 60 gives the fallback 10.
     */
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
        // The non-null assertion relies on both keys being put into pickerDataSource when it is
        // built.
        val data = pickerDataSource[TYPE_PICKER_DATA_MENSES_DAY]!!
        // The list is copied into an ArrayList because withStringArrayList takes that type. The
        // request code routes the picked value to changeUserMensesPeriod.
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
        // Reads the 2..14 list. Its request code returns the result to
        // changeUserMensesContinueDays.
        val data = pickerDataSource[TYPE_PICKER_DATA_PERIOD_DAY]!!
        showMensesPropertyChoiceDialog(
            R.string.activity_menses_property_choice_menses_continue_title,
            getPickerDataSourceIndex(data, userCentralViewModel.mensesDayCountValue),
            ArrayList(data.first),
            1048580
        )
    }

    /**
     * Shared launcher for both pickers. It passes the resolved title text, the starting row and
     * the option labels as extras, and waits for a result under the given request code.
     */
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
        // Opened with a request code so that a successful login returns data that
        // onHandleSyncUserProfileInfo inspects.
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
        // Keeps the first run of digits: a picked "28 days" becomes "28" and then 28. A null
        // intent or extra gives 0.
        val input = data?.getStringExtra("data")?.replace(Regex("(\\d+).*"), "$1")?.toInt() ?: 0
        val mensesPeriod = "${input}".toInt()
        val dao = UserProfileInfoQuery.singleton()
        // The view model is updated before the upload, so the screen shows the new value at once.
        // onFailed restores the stored interval, or 30 when no profile exists.
        userCentralViewModel.mensesPeriodDaysValue = mensesPeriod
        userCentralViewModel.uploadUserInfoToServer(
            userInfo = userInfo?.copy(mensesInterval = mensesPeriod),
            onSucceed = {
                userInfo?.also {
                    it.mensesInterval = mensesPeriod
                    // Runs only after the server accepts the change. It writes the new interval
                    // into the freshly queried local profile and puts it back into the store.
                    dao.put(it)
                }
            }, onFailed = {
                userCentralViewModel.mensesPeriodDaysValue = userInfo?.mensesInterval ?: 30
            })
    }

    /**
     * 修改月经天数
     */
    private fun changeUserMensesContinueDays(data: Intent?) {
        AnalyticsTracker.singleton().trackSettingsModifyMensesDays()
        // Parses the same way as the cycle value, so "5 days" becomes 5.
        val input = data?.getStringExtra("data")?.replace(Regex("(\\d+).*"), "$1")?.toInt() ?: 0
        val mensesContinueDays = "${input}".toInt()
        val dao = UserProfileInfoQuery.singleton()
        // The same optimistic pattern as the cycle change. On failure the value reverts to the
        // stored day count, or 7 without a profile.
        userCentralViewModel.mensesDayCountValue = mensesContinueDays
        userCentralViewModel.uploadUserInfoToServer(
            userInfo = userInfo?.copy(mensesDayCount = mensesContinueDays),
            onSucceed = {
                userInfo?.also {
                    it.mensesDayCount = mensesContinueDays
                    // The local day count is persisted only after a successful upload.
                    dao.put(it)
                }
            }, onFailed = {
                userCentralViewModel.mensesDayCountValue = userInfo?.mensesDayCount ?: 7
            })
    }

    /**
     * 跳转到推送消息设置界面
     */
    private fun gotoPushMessageSettings() {
        // Logs a push-settings click and then opens the notification settings page.
        AnalyticsTracker.singleton().trackUserClickPushNotificationSettings()
        navigateForward("/app/user_central/notification_message_settings")
    }

    private fun showJoinUsDialog() {
        // Fetches the system config first. On failure the returned text is shown as a toast. On
        // success the loaded config is passed to JoinUsActivity.
        userCentralViewModel.getAppSysConfigInfo { success, data ->
            if (!success) {
                showToastMessage(message = data)
                return@getAppSysConfigInfo
            }
            AnalyticsTracker.singleton().trackSettingsClickJoinUs()
            JoinUsActivity.navigate(this, userCentralViewModel.appSysConfigInfo)
        }
    }

}

/**
 * Stacks three layers in one Box: the scrolling header and body, then the title bar, then a
 * bottom-aligned footer. Each later layer draws over the earlier ones.
 */
@Composable
internal fun ContentView(
    modifier: Modifier = Modifier,
    theme: AppThemeType = AppThemeType.Blue,
    isSignIn: Boolean = false,
    appVersionText: String,
    protectionDayCount: Int? = null,
    titleBar: @Composable BoxScope.() -> Unit,
    avatarContent: @Composable BoxScope.() -> Unit,
    mainContent: @Composable ColumnScope.() -> Unit,
    onIdentifyClick: () -> Unit,
    onShowMyPartnerClick: () -> Unit,
    onShowAppInfo:()-> Unit,
) {

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier,
    ) {

        // Screen width in dp drives the heights of the header, card and footer below.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp

        // The footer bitmap follows the theme: Blue uses the plain footer and any other theme uses
        // the VIP footer.
        val footerBitmap = imageBitmapResource(
            if (theme == AppThemeType.Blue) R.mipmap.bg_for_user_central_footer
            else R.mipmap.bg_for_user_central_footer_vip
        )

        //footer的宽高比：w/h
        val footerWHRatio=footerBitmap.width.toFloat()/footerBitmap.height
        // The footer fills the screen width, so its height is width divided by the bitmap's ratio.
        // For example, a 360dp screen and a 4:1 bitmap give 90dp.
        val footerHeight = (screenWidth / footerWHRatio)
        val footerPadV=dimensionResource(R.dimen.dp_12)

        // Both header and body scroll together inside this layout. The title bar and footer stay
        // outside the scroll.
        ConstraintLayout(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {

            val (headerView, mainView) = createRefs()

            val headerWHRatio = 1.1650485436893203883495145631068f // userCentralHeaderAspectRatio
            // With the header at full width and this aspect ratio, this quotient is the header's
            // height. On a 360dp screen it is about 309dp.
            val headerCardWidth = screenWidth / headerWHRatio
            val headerCardHeightRatio = 3 / 4f
            // The body starts three quarters of the way down the header: about 231.75dp in the
            // 360dp example.
            val headerCardHeight = headerCardWidth * headerCardHeightRatio
            // The remaining quarter, about 77.25dp in the example, is passed as the header's
            // bottom padding, which is where the body card overlaps it.
            val headerCardTopPadding = headerCardWidth - headerCardHeight

            HeaderView(
                modifier = Modifier.fillMaxWidth().aspectRatio(headerWHRatio)
                    .constrainAs(headerView) { top.linkTo(parent.top) },
                bottomPadding = headerCardTopPadding,
                theme = theme,
                isSignIn = isSignIn,
                protectionDayCount = protectionDayCount,
                onIdentifyClick=onIdentifyClick,
                content=avatarContent,
                onShowMyPartnerClick=onShowMyPartnerClick,
            )

            // Anchored to the parent top with a margin rather than to the header's bottom, so the
            // rounded white card overlaps the header. The bottom padding is the footer height plus
            // its offset, keeping the last rows from ending up under the footer.
            Column(modifier = Modifier.constrainAs(mainView) { top.linkTo(parent.top, margin = headerCardHeight) }
                .background(color = Color.White, shape = RoundedCornerShape(
                    topStart = footerPadV,
                    topEnd = footerPadV,
                ))
                .padding(bottom = footerHeight+footerPadV),
                verticalArrangement = Arrangement.Top) {

                mainContent()
            }

        }

        // Drawn after the scroll layout, so it stays on top while the content scrolls beneath it.
        titleBar()

        // Aligned to the bottom of the outer Box, so the footer stays pinned to the bottom while
        // the content scrolls behind it.
        Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {

            // The small downward offset moves the image slightly below the Box's bottom edge. Crop
            // scaling with the bitmap's own ratio keeps it undistorted at full width.
            Image(
                bitmap = footerBitmap, contentDescription = null,
                modifier = Modifier.offset(y = dimensionResource(R.dimen.dp_3))
                    .fillMaxWidth()
                    .aspectRatio(footerWHRatio),
                contentScale = ContentScale.Crop
            )

            // The half-transparent version label is also the tap target that feeds
            // showAppVersionInfo's counter. Each tap is delivered separately through
            // detectTapGestures.
            Text(text = appVersionText, color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF),
                modifier = Modifier.align(Alignment.TopCenter).alpha(0.5f).wrapContentSize()
                    .padding(dimensionResource(R.dimen.dp_5))
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                onShowAppInfo()
                            })
                    }
                )
        }
    }
}

/**
 * Lays out the primary avatar, a relation tag and the partner avatar in a row. In edit mode, VIP
 * flags are fixed so the preview renders without real data.
 */
@Composable
internal fun AvatarRelationView(
    modifier: Modifier = Modifier,
    userRelationType: UserRelationType,
    primaryUserInfo: UserOnlineProfileInfo?,
    relationUserInfo: UserOnlineProfileInfo?,
    onUserAvatarClick: () -> Unit,
    onRelationUserAvatarClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier.wrapContentSize(),
    ) {
        // True while rendered by layout tooling, where the two avatars use fixed VIP flags instead
        // of profile data.
        val inEditMode = LocalView.current.isInEditMode
        val (
            avatar, relationIcon, relationAvatar,
        ) = createRefs()

        // Only a profile whose isVipValid is exactly true counts as VIP. Null profiles fall back
        // to a Default role.
        AvatarView(
            modifier = Modifier.constrainAs(avatar) {},
            isVipUser = if (inEditMode) {
                true
            } else {
                primaryUserInfo?.isVipValid == true
            },
            isLeftAvatar = true,
            roleType = primaryUserInfo?.roleType ?: UserRoleType.Default,
            userAvatar = primaryUserInfo?.avatarUrl,
            nickName = primaryUserInfo?.nickName,
            medalUri = primaryUserInfo?.medalUrl,
            onUserAvatarClick = onUserAvatarClick
        )

        // Fixed height from the dimension resource. Its width comes from the image's own
        // proportions.
        Image(
            modifier = Modifier
                .height(R.dimen.dp_60)
                .let {
                    // The relation tag sits between the two avatars
                    it.constrainAs(relationIcon) {
                        start.linkTo(avatar.end)
                        end.linkTo(relationAvatar.start)
                    }
                },
            painter = painterResource(
                when (userRelationType) {
                    // Confidante gets its own tag. Every other relation type, including None,
                    // falls through to the valentine tag.
                    UserRelationType.Confidante -> R.mipmap.ic_for_user_central_relation_confidante_tag
                    else -> R.mipmap.ic_for_user_central_relation_valentine_tag
                }
            ),
            contentDescription = null
        )

        // The partner avatar gets no medal, and its tap goes to onRelationUserAvatarClick, which
        // the activity passes as an empty lambda.
        AvatarView(
            modifier = Modifier.constrainAs(relationAvatar) {},
            isVipUser = if (inEditMode) {
                false
            } else {
                relationUserInfo?.isVipValid == true
            },
            roleType = relationUserInfo?.roleType ?: UserRoleType.Default,
            userAvatar = relationUserInfo?.avatarUrl,
            nickName = relationUserInfo?.nickName,
            onUserAvatarClick = onRelationUserAvatarClick
        )
    }
}

// Draws one operate row: an icon, a label, an optional trailing sub-content
// and a forward arrow, all clickable as a single item.
@Composable
internal fun OperateItemView(modifier: Modifier = Modifier, iconId: Int, text: String, subContent: @Composable RowScope.() -> Unit = {}, onClick: () -> Unit) {
    // The interaction source and the bounded ripple are passed to clickable together, so the whole
    // 45dp row shows the ripple when tapped.
    val interactionSource = MutableInteractionSource()
    val indication = ripple(bounded = true, color = colorResource(R.color.purple_50))
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.dp_45))
            .clickable(interactionSource = interactionSource, indication = indication, onClick = { onClick() }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Shared by the icon's start padding and the trailing spacer
        val horizontalMargin = dimensionResource(R.dimen.dp_19)
        Image(
            modifier = Modifier
                .padding(start = horizontalMargin)
                .size(R.dimen.dp_19),
            painter = painterResource(iconId),
            contentDescription = text
        )
        Text(
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.dp_5)),
            text = text,
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF),
        )
        // The weighted spacer takes all free width, pushing any sub-content and the arrow to the
        // end of the row.
        Spacer(Modifier.weight(1f))
        subContent()
        Image(
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.dp_4))
                .size(R.dimen.dp_8),
            painter = painterResource(R.mipmap.ic_nav_forward),
            contentDescription = null
        )
        // Matches the icon's start padding, so the row has equal margins on both sides.
        Spacer(Modifier.width(horizontalMargin))
    }
}

/**
 * Draws an 80dp gradient tag with the VIP icon at its start. A narrower 66dp orange pill, aligned
 * to the end, holds the text, leaving the icon visible on the left.
 */
@Composable
private fun SubscribeTagView(modifier: Modifier = Modifier, text: String, startColor: Int, endColor: Int) {
    Box(modifier = modifier
        .height(R.dimen.dp_24.dpResourceValue)
        .width(R.dimen.dp_80)
        .background(Brush.horizontalGradient(colors = listOf(startColor.colorResourceId, endColor.colorResourceId))))
    {
        Image(
            modifier = Modifier.align(Alignment.CenterStart),
            painter = R.mipmap.ic_vip.painterResourceId,
            contentDescription = null
        )

        // The pill's corner radii come in the order passed to dpResourceCornerShape: two 16dp
        // values followed by two 0.5dp values.
        Box(modifier = Modifier
            .width(R.dimen.dp_66)
            .align(Alignment.CenterEnd)
            .clip(dpResourceCornerShape(R.dimen.dp_16, R.dimen.dp_16, R.dimen.dp_0_5, R.dimen.dp_0_5))
            .background( Brush.horizontalGradient(colors = listOf(R.color.orange_fd9102.colorResourceId, R.color.orange_fca600.colorResourceId)))
            .padding(start = R.dimen.dp_3.dpResourceValue),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = R.color.white.colorResourceId,
                fontSize = R.dimen.sp_9.spResourceValue,
                fontFamily = FontFamily(Typeface.SERIF),
            )
        }
    }
}

/**
 * Top-level compile-time constants. They are public, so any file that imports this package can use
 * them, and their values are inlined at each use.
 */
const val CACHE_ROUND_SIZE = 50
const val SHORT_VIDEO_CACHE_SUGGEST_COUNT = 30
const val PARTITION_MEDIA_APPEAR_THRESHOLD = 8

/**
 * Three distinct integer codes named for the gone, playing and paused states. Any comparison
 * against them depends on the values staying unique.
 */
const val VIDEO_STATUS_GONE = 0
const val VIDEO_STATUS_PLAYING = 1
const val VIDEO_STATUS_PAUSE = 2
