/*
 * Builds the app's home screen: a Compose activity that lays out the role scene, bubble messages,
 * the bell widget and the entry points, plus an icon composable and two preview composables. All
 * screen state lives in MainViewModel; ShowContentView reads it, hands remembered content objects
 * to ContentView and overlays one guide chosen by currentGuideType, using positions that the
 * content pieces write into shared location states. onCreate sets the content, stacks a
 * full-screen curtain view above it, starts the first loads, the bubble loop and the partner
 * socket, and onDestroy undoes the socket setup. Navigation goes through navigateToNextPage, which
 * can close the curtain first; onActivityResult opens it again. EventBus subscribers react to
 * theme, widget, gift, habit-recommendation and returning-ship events.
 */
package com.valmevik.dym.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.size

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.activity.compose.setContent
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.insets.ProvideWindowInsets
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.worker.AppWidgetSyncStateWorker
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.enums.MensesDisplayType
import com.valmevik.dym.data.enums.MensesDisplayType.Companion.getMensesInformation
import com.valmevik.dym.data.enums.MensesDisplayType.Companion.toMensesDisplayType
import com.valmevik.dym.data.enums.PageGuideType
import com.valmevik.dym.data.enums.PageJumpType
import com.valmevik.dym.data.enums.RoleMoodType
import com.valmevik.dym.data.event.OnAppThemeChangedEvent
import com.valmevik.dym.data.event.OnGetRecommendHabitusEvent
import com.valmevik.dym.data.event.OnReceivedGiftNotifyEvent
import com.valmevik.dym.data.event.OnSpaceShipBack
import com.valmevik.dym.data.event.OnUpdateAppWidgetsEvent
import com.valmevik.dym.data.extra.AppTravelTask
import com.valmevik.dym.data.listener.OnPartnerDataChangedListener
import com.valmevik.dym.data.obx.query.AppTravelTaskInfoQuery
import com.valmevik.dym.ui.common.widget.project.MainGuide
import com.valmevik.dym.ui.common.widget.project.PageCloudCurtainView
import com.valmevik.dym.ui.user.partner.PartnerGiftViewerDialog
import com.valmevik.dym.uim.main.MainViewModel
import com.valmevik.dym.utils.view.showHabitusNoneRecommendAlertDialog
import com.valmevik.dym.utils.view.showHabitusRecommendAlertDialog
import com.valmevik.dym.utils.view.showSpaceTravelOpenDialog
import com.telvilia.api.resp.ApiCallback
import com.google.gson.Gson
import com.valmevik.dym.api.socket.PartnerInteractWSSocket
import com.valmevik.dym.core.receiver.BaseSocketMessageReceiver
import com.valmevik.dym.core.receiver.BaseSocketMessageReceiver.Companion.register
import com.valmevik.dym.core.receiver.BaseSocketMessageReceiver.Companion.unregister
import com.valmevik.dym.data.socket.SocketBubbleMessageInfo
import com.valmevik.dym.data.socket.SocketMessageInfo
import com.valmevik.dym.data.socket.SocketMessageType
import com.telvilia.framework.utils.app.HiLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * Shows an activity icon that takes a resource id or any other Coil data, with an optional close
 * button; both images react to taps without a ripple and report them through the two callbacks.
 */
@Composable
fun ActivityIcon(
    modifier: Modifier = Modifier,
    icon: Any?,
    closeable: Boolean = false,
    onIconClick: () -> Unit = {},
    onCloseClick: () -> Unit = {}
) {
    // TopStart alignment puts the close button over the icon's top-left corner instead of beside
    // it.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // A resource id is drawn directly; anything else is loaded through Coil.
        val painter = when (icon) {
            is Int -> painterResource(id = icon)
            else -> rememberImagePainter(data = icon) {
                // With crossfade off, a remote image replaces the placeholder at once rather than
                // fading in.
                crossfade(false)
            }
        }
        // The icon is held between the dp_55 minimum and the dp_60 width and dp_74 height maxima,
        // so images of any intrinsic size end up within that box.
        Image(
            painter = painter, contentDescription = null,
            modifier = Modifier
                .requiredSizeIn(
                    minWidth = dimensionResource(id = R.dimen.dp_55),
                    minHeight = dimensionResource(id = R.dimen.dp_55),
                    maxWidth = dimensionResource(id = R.dimen.dp_60),
                    maxHeight = dimensionResource(id = R.dimen.dp_74)
                )
                .composed {
                    // Click without ripple indication.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null, onClick = onIconClick
                    )
                }
        )
        // The close button is drawn after the icon, so it sits on top and receives taps within its
        // own area.
        if (closeable) {
            Image(
                painter = painterResource(id = R.mipmap.ic_for_main_activity_close_btn),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(R.dimen.dp_13)
                    .composed {
                        // Inside composed, the remembered interaction source belongs to this
                        // modifier's own call site, the same way the icon's click is set up.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null, onClick = onCloseClick
                        )
                    }
            )
        }
    }
}

/**
 * Renders ContentView with a 0.4 star alpha, the three home background images and no-op lambdas in
 * every slot.
 */
@Composable
private fun PreviewContentView() {
    // Arguments are positional: after the images come six single-argument slots, then the
    // three-argument bubble slot, then three more, matching the named order used in
    // ShowContentView.
    ContentView(
        Modifier.fillMaxSize(),
        0.4f,
        R.mipmap.bg_for_main,
        R.mipmap.bg_for_main_cloud_room,
        R.mipmap.bg_for_main_cloud_floor,
        { },
        { },
        { },
        { },
        { },
        { },
        { _, _, _ -> },
        { },
        { },
        { },
    )
}

/**
 * Same as PreviewContentView except that the fifth slot, the bell slot, is filled with an
 * AeolianBellView using theme 0, animation off and a Coil-loaded image as its content.
 */
@Composable
private fun PreviewContentView1() {
    // The context is captured outside the slot lambdas because ImageRequest.Builder needs one for
    // the nested image.
    val context = LocalContext.current
    ContentView(
        Modifier.fillMaxSize(),
        0.4f,
        R.mipmap.bg_for_main,
        R.mipmap.bg_for_main_cloud_room,
        R.mipmap.bg_for_main_cloud_floor,
        { },
        { },
        { },
        { },
        { modifier: Modifier ->
            AeolianBellView(
                modifier,
                0,
                false,
                {
                    // The image is requested by resource id through a full ImageRequest rather
                    // than the plain data overload.
                    Image(
                        painter = rememberImagePainter(
                            ImageRequest.Builder(context).data(R.mipmap.bg_for_personal_cloud).build()
                        ),
                        contentDescription = null
                    )
                },
                { }
            )
        },
        { },
        { _, _, _ -> },
        { },
        { },
        { },
    )
}

/**
 * 首页：角色场景、风铃（今日经期状态与倒计时）、气泡留言、信箱、伙伴关系标签与各入口，以及新手引导浮层
 */
@Route(path = "/app/home")
class MainActivity : BaseActivity(), OnPartnerDataChangedListener {

    /**
     * The instance is kept only as a WeakReference, so this static field does not hold a destroyed
     * activity in memory; isAlive is false when nothing is recorded, the referent has been
     * collected, or the activity is finishing or destroyed.
     */
    companion object {
        /**
         * 当前存活的首页
         */
        private var aliveInstance: WeakReference<MainActivity>? = null

        /**
         * 首页是否存在（已创建且未销毁）
         */
        @JvmStatic
        fun isAlive(): Boolean = aliveInstance?.get()?.let { !it.isFinishing && !it.isDestroyed } ?: false
    }

    /**
     * The view model is resolved on first access through ViewModelLazy, with its store and factory
     * supplied by the two provider objects built from this activity.
     */
    val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )

    /**
     * 跳转页面时关闭、返回时打开的云幕
     */
    private val pageCloudCurtainView by lazy { PageCloudCurtainView(this) }

    /**
     * One query object is shared by recordClickAppRoles and gotoTravelSpaceActivity for checking
     * task state.
     */
    private val travelTaskQuery by lazy { AppTravelTaskInfoQuery.singleton() }

    /**
     * 互动socket消息：伙伴的首页气泡留言
     */
    private val socketMessageReceiver = object : BaseSocketMessageReceiver() {
        // Runs for every socket message the registered receiver gets; only one command type is
        // used here.
        override fun onMessage(message: SocketMessageInfo?) {
            // A null message also returns here, because its command reads as null and so differs
            // from HomeBubbleMessage.
            if (message?.command != SocketMessageType.HomeBubbleMessage) return
            // When parsing yields null, the function returns before opacity changes, so the
            // previous bubble and its opacity stay as they were.
            viewModel.bubbleMessage.value = Gson().fromJson(message.data, SocketBubbleMessageInfo::class.java) ?: return
            // Full opacity shows a pushed bubble at once, without waiting for the timed loop in
            // showBubbleMessages.
            viewModel.bubbleMessageOpacity.value = 1f
        }
    }

    /**
     * The order matters: the instance is recorded first, the content and curtain are set up before
     * any load can navigate, and the socket receiver is registered before the connection is
     * opened.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If a second home instance is created, it overwrites this field; onDestroy clears the
        // field only for the instance that is still recorded.
        aliveInstance = WeakReference(this)
        // Content draws behind the system bars; ProvideWindowInsets below exposes the inset sizes
        // to the composables.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            ProvideWindowInsets {
                ShowContentView()
            }
        }
        // The curtain is added to the decor view after setContent, so it draws above all Compose
        // content and covers the whole window when shown.
        pageCloudCurtainView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        decorView.addView(pageCloudCurtainView)
        // The curtain starts hidden; navigateToNextPage closes it over the screen only for routes
        // that ask for the curtain animation.
        pageCloudCurtainView.hide()

        // 首次加载经期信息与用户信息，并分发新手引导
        viewModel.getUserCurrentMensesInfoAndUserInfo(true)
        viewModel.getUserBubbleMessages()
        // Version check, travel gift dialog and account-risk check each run once per creation, not
        // on every resume.
        checkAppVersion()
        // 时空旅行开放时弹窗展示赠送的礼物
        viewModel.getAppIndexTravelInfo { success, _, list ->
            if (success && !list.isNullOrEmpty()) showSpaceTravelOpenDialog(list)
        }
        // The account-risk page opens only when info exists and has non-empty content.
        UserApiRepo.checkAccountRiskOfMissing(viewModel) { info ->
            if (info != null && !info.content.isNullOrEmpty()) {
                navigateForward("/app/logio/account_risk_of_missing", AccountRiskNavigator(info))
            }
        }
        // Starts the bubble loop; it runs only while the activity is resumed.
        showBubbleMessages()
        // The receiver and the socket connection are paired with the unregister and disconnect
        // calls in onDestroy.
        socketMessageReceiver.register(this)
        PartnerInteractWSSocket.singleton().connect(PartnerInteractWSSocket.socketUrl)
    }

    /**
     * Runs on every return to this screen, including after each page opened from here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        viewModel.updateStarAlphaState()
        // The cat animation is turned on only when a new envelope is flagged; nothing here turns
        // it off.
        if (viewModel.hasNewEnvelope.value) {
            viewModel.updateCatAnimateState(true)
        }
        // The returning-ship check hits the server on each resume.
        checkSpaceShipBack()
    }

    /**
     * Undoes what onCreate set up before the base class finishes destruction.
     */
    override fun onDestroy() {
        // The identity check keeps a newer home instance recorded when an older one is destroyed
        // after it.
        if (aliveInstance?.get() === this) {
            aliveInstance = null
        }
        socketMessageReceiver.unregister(this)
        PartnerInteractWSSocket.singleton().disconnect()
        super.onDestroy()
    }

    /**
     * 伙伴关系数据变化时重新拉取用户与关系信息
     */
    override fun onPartnerDataChanged() {
        viewModel.getUserCurrentMensesInfoAndUserInfo()
    }

    /**
     * With a visible curtain, the result callback runs only when the opening animation ends;
     * otherwise it runs at once with false.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从经云幕进入的页面返回时打开云幕，之后按返回结果处理
        val callback = ActivityResultCallback(resultCode, this)
        // A visible curtain means navigateToNextPage closed it over the screen before leaving.
        if (pageCloudCurtainView.visibility == View.VISIBLE) {
            pageCloudCurtainView.openCloud(onEnd = callback)
        } else {
            // Without a visible curtain, the callback is invoked directly with false.
            callback(false)
        }
    }

    /**
     * Collects the view model states, creates the remembered content objects and lays out
     * ContentView with the guide overlay above it.
     */
    @Composable
    private fun ShowContentView() {
        val currentRelationType = viewModel.currentRelationType
        val userRelationType = viewModel.userRelationType
        val curGuideType = viewModel.currentGuideType
        // These remembered states are shared: content pieces write positions and sizes into them,
        // and ShowGuideView reads them. Offset.Zero stands for not yet placed, and no guide is
        // shown at that value.
        val userRelationModePlateVisible = remember { mutableStateOf(false) }
        val girlLocation = remember { mutableStateOf(Offset.Zero) }
        val owlLocation = remember { mutableStateOf(Offset.Zero) }
        val duckLocation = remember { mutableStateOf(Offset.Zero) }
        val envelopeBoxLocation = remember { mutableStateOf(Offset.Zero) }
        val aeolianBellLocation = remember { mutableStateOf(Offset.Zero) }
        val aeolianBellSize = remember { mutableStateOf(IntSize.Zero) }
        // Reading value here makes this composable recompose when the current menses info is
        // replaced.
        val mensesInfo = viewModel.currentMessageInfo.value

        // 女孩心情跟随当前经期信息
        LaunchedEffect(mensesInfo) {
            viewModel.girlMoodType.value = RoleMoodType.getRoleMoodType(mensesInfo?.girlStatus)
        }
        // 关系模式变化时显示关系牌
        LaunchedEffect(currentRelationType.value) {
            showRelationModePlate(currentRelationType, userRelationModePlateVisible)
        }

        // The pieces below implement composable function types as classes; they are called directly from ordinary
        // composable lambdas (a class instance passed as a composable lambda has no generic invoke at run time).
        val relationPanelContent = remember {
            RelationPanelContent(this@MainActivity, currentRelationType, userRelationModePlateVisible)
        }
        val aeolianBellContent = remember {
            AeolianBellContent(this@MainActivity, aeolianBellSize, aeolianBellLocation, viewModel.uiThemeId)
        }
        val owlReporterContent = remember { OwlReporterContent(this@MainActivity, owlLocation, curGuideType) }
        val bubbleLayout = remember { ShowContentBubbleLayout(this@MainActivity, curGuideType) }
        val roleLayout = remember {
            ShowContentRoleLayout(this@MainActivity, girlLocation, curGuideType, currentRelationType, userRelationType)
        }
        val envelopeBoxContent = remember { MainActivityEnvelopeBoxContent(this@MainActivity, envelopeBoxLocation) }
        val duckContent = remember { MainActivityDuckContent(this@MainActivity, duckLocation, curGuideType) }
        val relationModeContent = remember { MainContentBox(currentRelationType, this@MainActivity) }

        Box(modifier = Modifier.fillMaxSize()) {
            // ActivityIconSection and UserRelationSection are not remembered and are built again
            // on each call of their slot.
            ContentView(
                modifier = Modifier.fillMaxSize(),
                starAlpha = viewModel.starAlpha.value,
                bgImgId = R.mipmap.bg_for_main,
                roomCloudImgId = R.mipmap.bg_for_main_cloud_room,
                floorImgId = R.mipmap.bg_for_main_cloud_floor,
                activityIconContent = { ActivityIconSection(this@MainActivity)() },
                avatarAreaContent = {
                    UserRelationSection(this@MainActivity, currentRelationType, userRelationType)()
                },
                relationInfoContent = { relationPanelContent() },
                relationModeContent = { relationModeContent(this) },
                aeolianBellContent = { modifier -> aeolianBellContent(modifier) },
                owlContent = { modifier -> owlReporterContent(modifier) },
                bubbleMessageContent = { modifier, bubble, role -> bubbleLayout(this, modifier, bubble, role) },
                roleContent = { modifier -> roleLayout(modifier) },
                envelopeBoxContent = { modifier -> envelopeBoxContent(modifier) },
                duckContent = { modifier -> duckContent(modifier) }
            )
            // Placed after ContentView in the same Box, so the guide covers the scene.
            ShowGuideView(curGuideType, duckLocation, aeolianBellLocation, girlLocation, owlLocation, envelopeBoxLocation)
        }
    }

    /**
     * 新手引导浮层
     */
    @Composable
    private fun ShowGuideView(
        curGuideType: MutableState<PageGuideType?>,
        duckLocation: MutableState<Offset>,
        aeolianBellLocation: MutableState<Offset>,
        girlLocation: MutableState<Offset>,
        owlLocation: MutableState<Offset>,
        envelopeBoxLocation: MutableState<Offset>
    ) {
        // A missing user info gives the guides an empty nickname.
        val nickName = viewModel.userInfo.value?.nickName ?: ""
        val userSex = viewModel.userSex.value
        // At most one guide is shown, picked by the current guide type; each also needs its enable
        // flag on and its target to have reported a non-zero position.
        when (curGuideType.value) {
            PageGuideType.HOME_DUCK -> if (viewModel.isDuckGuideEnabled.value && duckLocation.value != Offset.Zero) {
                MainGuide.DuckGuideView(
                    location = duckLocation.value,
                    onOutsideTouch = MainActivityDuckGuideDismiss(this, curGuideType),
                    onDuckTap = MainActivityDuckGuideTap(this)
                )
            }
            PageGuideType.HOME_AEOLIAN_BELL -> if (viewModel.isAeolianBellGuideEnabled.value && aeolianBellLocation.value != Offset.Zero) {
                MainGuide.CalendarGuideView(
                    location = aeolianBellLocation.value,
                    userSex = userSex,
                    onOutsideTouch = MainActivityBellGuideDismiss(this, curGuideType),
                    onAeolianBellTouch = MainActivityBellGuideTap(this)
                )
            }
            PageGuideType.HOME_GIRL -> if (viewModel.isGirlGuideEnabled.value && girlLocation.value != Offset.Zero) {
                MainGuide.GirlGuideView(
                    userSex = userSex,
                    nickName = nickName,
                    location = girlLocation.value,
                    onOutsideTouch = GirlGuideSkipAction(this, curGuideType),
                    onGirlTouch = GirlGuideAction(this)
                )
            }
            PageGuideType.HOME_ENVELOPE_BOX -> if (viewModel.isEnvelopeBoxGuideEnabled.value && envelopeBoxLocation.value != Offset.Zero) {
                MainGuide.EnvelopeBoxGuideView(
                    nickName = nickName,
                    location = envelopeBoxLocation.value,
                    onOutsideTouch = EnvelopeGuideSkipAction(this, curGuideType),
                    onEnvelopeBoxTouch = EnvelopeBoxGuideAction(this)
                )
            }
            PageGuideType.HOME_OWL -> if (viewModel.isOwlGuideEnabled.value && owlLocation.value != Offset.Zero) {
                MainGuide.OwlReportGuideView(
                    userSex = userSex,
                    nickName = nickName,
                    location = owlLocation.value,
                    onOutsideTouch = MainActivityOwlGuideDismiss(this, curGuideType),
                    onOwlTouch = OwlGuideReportAction(this)
                )
            }
            // No guide type means no overlay.
            null -> {}
        }
    }

    /**
     * 风铃：今日日期与经期状态（倒计时）
     */
    @Composable
    fun ShowAeolianBellView(
        modifier: Modifier = Modifier,
        uiThemeId: Int,
        onPositioned: (LayoutCoordinates) -> Unit = MainActivityBellPositionNoOp
    ) {
        // Builds the bell's text from the current menses info and forwards the bell's layout
        // coordinates to onPositioned.
        val context = LocalContext.current
        val mensesInfo = viewModel.currentMessageInfo.value
        // Recomputed only when the info object changes. A null info passes an empty status and two
        // empty days to getMensesInformation.
        val information = remember(mensesInfo) {
            try {
                context.getMensesInformation(
                    (mensesInfo?.status ?: "").toMensesDisplayType(),
                    arrayOf(mensesInfo?.day ?: "", mensesInfo?.day2 ?: "")
                )
            } catch (e: Exception) {
                // Any exception while building the information is logged, and the text for
                // MensesDisplayType.None is used instead.
                HiLogger.singleton().printStackTrace(e)
                context.getMensesInformation(MensesDisplayType.None)
            }
        }
        // Each layout pass reports the bell's coordinates through the forwarding object to
        // onPositioned; the default argument is a no-op object.
        AeolianBellView(
            modifier = modifier.onGloballyPositioned(MainActivityBellPositionForward(onPositioned)),
            uiThemeId = uiThemeId,
            isAnimationEnabled = AppGlobalConfig.isAppMoveEffectsSupported,
            content = {
                val dataContent = remember(information) {
                    // todayDateString is read only when this object is created, so it is refreshed
                    // only when the information changes.
                    MainActivityBellDataContent(information, viewModel.todayDateString)
                }
                AnimatedVisibility(visible = true, enter = fadeIn()) { dataContent(this) }
            },
            onTap = { gotoMensesCalendarActivity() }
        )
    }

    /**
     * 气泡留言：随机间隔取一条留言，淡入显示一段时间后隐藏
     */
    private fun showBubbleMessages() {
        // Waits a random interval, fetches a random bubble, drives opacity through a timed loop,
        // resets it, and repeats.
        lifecycleScope.launch {
            // The block is cancelled when the activity leaves RESUMED and starts again from the
            // first delay on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    // This pause between bubbles uses generateRandomTime with its default bounds.
                    delay(viewModel.generateRandomTime())
                    viewModel.fetchRandomBubbleMessage(ShowBubbleMessageCallback)
                    // Display time is drawn between 4000 and 6000 and compared with elapsed uptime
                    // milliseconds, so it is in milliseconds.
                    val total = viewModel.generateRandomTime(4000, 6000)
                    // A new updater is created for each bubble with a 500 ms value; it is called
                    // with the total and the elapsed time.
                    val updater = BubbleMessageOpacityUpdater(this@MainActivity, 500L)
                    // Elapsed time is measured from uptimeMillis instead of counting ticks, so
                    // slow frames do not stretch the display time.
                    val start = SystemClock.uptimeMillis()
                    var duration = 0L
                    // Updates roughly every 50 ms; with total 5000 that gives about 100 calls
                    // before the loop ends.
                    while (duration < total) {
                        updater(total, duration)
                        delay(50)
                        duration = SystemClock.uptimeMillis() - start
                    }
                    // The reset runs after every display, so the next bubble starts from the reset
                    // state.
                    BubbleMessageOpacityReset(this@MainActivity)()
                }
            }
        }
    }

    /**
     * 检查版本更新
     */
    private fun checkAppVersion() {
        // The installed version code is read as a long and compared with the server's versionInt.
        viewModel.getVersionInfo { success, _, info ->
            val versionCode = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
            // A missing versionInt counts as 0; with server 120 and installed 118, the upgrade
            // page opens, and it does not open for equal versions or on failure.
            if (success && info != null && (info.versionInt ?: 0) > versionCode) {
                navigateForward("/app/settings/upgrade", AppVersionNavigator(info))
            }
        }
    }

    /**
     * 飞船返航时打开返航页
     */
    private fun checkSpaceShipBack() {
        lifecycleScope.launch {
            // The synchronous server call runs on the IO dispatcher; lifecycleScope cancels it if
            // the activity is destroyed.
            val isBack = withContext(Dispatchers.IO) {
                try {
                    TravelApiRepo.getSpaceShipBackStateSync()
                } catch (e: Exception) {
                    // A failed request is logged and treated as not returned.
                    HiLogger.singleton().printStackTrace(e)
                    false
                }
            }
            // Navigation runs back on the main thread after withContext returns.
            if (isBack) {
                navigateForward("/travel/space_ship_back", SpaceShipBackPostcardCallback)
            }
        }
    }

    /**
     * 飞船返航（AppGetSpaceShipStateWorker 查到）时打开返航页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpaceShipBack(event: OnSpaceShipBack) {
        // MAIN thread mode lets the navigation run from any posting thread; it uses the same route
        // and callback as checkSpaceShipBack.
        navigateForward("/travel/space_ship_back", SpaceShipBackPostcardCallback)
    }

    /**
     * 跳转页面，[pageCurtainAnimationEnabled] 时先关闭云幕
     */
    private fun navigateToNextPage(
        routeName: String,
        pageCurtainAnimationEnabled: Boolean = false,
        funPostcard: (Postcard) -> Unit = NextPageNavigator
    ) {
        // The navigation step is built once and runs either directly or after the curtain finishes
        // closing.
        val execNavigatePage = ExecNavigatePageCallback(routeName, this, pageCurtainAnimationEnabled, funPostcard)
        // With the curtain enabled, it closes over the screen first; onActivityResult opens it
        // again on return.
        if (pageCurtainAnimationEnabled) {
            pageCloudCurtainView.closeCloud(onEnd = NavigateToNextPageCallback(execNavigatePage))
        } else {
            execNavigatePage(false)
        }
    }

    /**
     * 记录点击应用角色的旅行任务
     */
    private fun recordClickAppRoles(role: String) {
        // The report call sits inside checkTaskState's callback, so whether the server is told
        // depends on that check.
        val task = AppTravelTask.ClickRolesTravelTask()
        // The role string picks which clickable role the task record is for.
        travelTaskQuery.checkTaskState(task, role) {
            TravelApiRepo.travelTaskToClickRoles(viewModel, RecordClickAppRolesCallback(travelTaskQuery, task, role))
        }
    }

    fun gotoEnvelopeBoxActivity() {
        // The click is recorded first; the envelope box opens without the curtain.
        recordClickAppRoles(AppTravelTask.ClickRolesTravelTask.cat)
        navigateToNextPage("/app/ebox")
    }

    /**
     * The habit page opens behind the closing curtain.
     */
    fun gotoHabitusActivity() = navigateToNextPage("/app/habitus", true)

    fun gotoTravelSpaceActivity() {
        // The travel-entry task is checked and reported without waiting; navigation below starts
        // at once.
        val task = AppTravelTask.ClickEnterTravelSpace()
        travelTaskQuery.checkTaskState(task) {
            TravelApiRepo.travelTaskToClickTravelEnter(viewModel, TravelSpaceCallback(travelTaskQuery, task))
        }
        // The travel page opens without the curtain and with its own postcard setup.
        navigateToNextPage("/travel/main", false, TravelSpaceNavigator)
    }

    fun gotoDuckAddRecordActivity() {
        recordClickAppRoles(AppTravelTask.ClickRolesTravelTask.duck)
        // The note page opens behind the curtain, with its postcard configured by
        // DuckAddRecordNavigator.
        navigateToNextPage("/app/record/note", true, DuckAddRecordNavigator)
    }

    fun gotoMensesCalendarActivity() = navigateToNextPage("/app/record", true)

    fun gotoOwlReportActivity() {
        recordClickAppRoles(AppTravelTask.ClickRolesTravelTask.owl)
        navigateToNextPage("/app/report", true)
    }

    fun gotoPartnerInteractActivity() {
        recordClickAppRoles(AppTravelTask.ClickRolesTravelTask.rabbit)
        navigateToNextPage("/app/user_central/partner/partner_interact", true, PartnerInteractNavigator)
    }

    /**
     * Partner center and user central open without the curtain and with the default postcard
     * setup.
     */
    fun gotoPartnerCenterActivity() = navigateToNextPage("/app/user_central/partner/partner_center")

    fun gotoUserCentralActivity() = navigateToNextPage("/app/user_central")

    /**
     * 活动图标点击：按配置跳转网页或应用内页面
     */
    fun onActivityIconClick() {
        // With no activity info, a tap does nothing.
        val info = viewModel.activityInfo.value ?: return
        when (val jumpType = info.jumpType) {
            // None and Ufo jump types open no page.
            PageJumpType.None, PageJumpType.Ufo -> {}
            // The trailing lambda replaces the default postcard setup; the page gets content_type
            // 1 and the configured url, without the curtain.
            PageJumpType.WebPage -> navigateToNextPage(jumpType.route) {
                it.withInt("content_type", 1)
                it.withString("content", info.url)
            }
            else -> navigateToNextPage(jumpType.route)
        }
    }

    /**
     * 关闭活动图标
     */
    fun closeActivityIcon() {
        // The config id is sent even when null.
        viewModel.closeActivityIcon(viewModel.activityInfo.value?.configId) { result ->
            if (result is ApiCallback.Success) {
                // Only a Success result clears both the global and the view model copies, which
                // hides the icon; any other result leaves it shown.
                AppGlobalConfig.homeActivityInfo = null
                viewModel.activityInfo.value = null
            }
        }
    }

    /**
     * 主题变化时更新风铃主题
     */
    @Subscribe
    fun onAppThemeChangedEvent(event: OnAppThemeChangedEvent) {
        // With the default EventBus thread mode, this runs on the posting thread and writes the
        // theme state that the bell reads.
        viewModel.uiThemeId.value = event.themeId
    }

    /**
     * 小部件数据更新后重绘桌面上的小部件
     */
    @Subscribe
    fun onUpdateAppWidgetsEvent(event: OnUpdateAppWidgetsEvent) = AppWidgetSyncStateWorker.notifyUpdateAppWidgets(this)

    /**
     * 依次显示收到的礼物
     */
    @Subscribe
    fun onReceivedGiftNotifyEvent(event: OnReceivedGiftNotifyEvent) {
        // Shows one queued gift per call; when the queue is empty, poll returns null and the chain
        // stops.
        val giftInfo = viewModel.receivedLoveGifts.poll() ?: return
        try {
            PartnerGiftViewerDialog.newInstance(giftInfo).apply {
                // Each dismissal calls this handler again with the same event, so three queued
                // gifts are shown one after another from a single event.
                onDialogDismiss = { onReceivedGiftNotifyEvent(event) }
            }.show(supportFragmentManager, PartnerGiftViewerDialog.TAG)
        } catch (e: Exception) {
            // A failed show is logged and ends the chain; the remaining gifts stay queued until
            // the next event.
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * 请求推荐习惯并显示推荐弹窗
     */
    @Subscribe
    fun onGetRecommendHabitusEvent(event: OnGetRecommendHabitusEvent) {
        // A failed request shows nothing.
        viewModel.getUserRecommendHabitus { success, _, data ->
            if (!success) return@getUserRecommendHabitus
            // A null response or an empty habit list shows the no-recommendation dialog, which
            // receives the possibly null data.
            if (data?.habits.isNullOrEmpty()) {
                showHabitusNoneRecommendAlertDialog(data)
            } else {
                showHabitusRecommendAlertDialog(data)
            }
        }
    }
}
