/*
 * Renders the usage-settings screen and applies each setting change the user makes on it. The
 * activity reads switch states from UseSettingsViewModel and passes them, with its own handler
 * methods, to the stateless OperateListView. ContentView places that list under a header image and
 * title bar and above a footer image. Each toggle handler inverts the stored value in
 * AppGlobalConfig or UserGlobalConfig, copies the new value into the view model so the screen
 * recomposes, and reports it to AnalyticsTracker. Turning the password lock on goes through routed
 * pages whose results come back in onActivityResult; the remaining composables and the
 * UseSettingsComposables values only draw.
 */
package com.valmevik.dym.ui.user.config

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.service.BackgroundMusicService
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.event.BgMusicOperatorType
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.uim.user.config.UseSettingsViewModel
import android.graphics.Typeface
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import com.valmevik.dym.utils.view.drawablePainter

/**
 * Hosts the screen; the view model states are read with `by` inside PageContentView, so they are
 * Compose State objects and later writes to them redraw the affected rows.
 */
class UseSettingsActivity : BaseActivity() {

    /**
     * Scoped to this activity by viewModels(); every handler below writes one of its ...Value
     * properties, and the composition observes the matching state.
     */
    private val settingsViewModel by viewModels<UseSettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; TitleBar therefore offsets itself by the
        // status bar inset, and the paddings from PageContentView are applied to ContentView.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { ShowPageContentView() }
    }

    @Composable
    private fun ShowPageContentView() {
        PageContentView { paddings ->
            val skinTheme by settingsViewModel.skinTheme
            ContentView(
                titleBar = {
                    TitleBar(it, onNavigationClick = { goBackToHistory() })
                },
                content = {
                    val bgMusicEnabled by settingsViewModel.bgMusicEnabled
                    val soundEffectsEnabled by settingsViewModel.soundEffectsEnabled
                    val cloudTransitionEnabled by settingsViewModel.cloudTransitionEnabled
                    val roleAnimationEnabled by settingsViewModel.roleAnimationEnabled
                    val bubbleMessageEnabled by settingsViewModel.bubbleMessageEnabled
                    val passwordVisible by settingsViewModel.passwordVisible
                    OperateListView(
                        modifier = it,
                        backgroundMusicEnabled = bgMusicEnabled,
                        soundEffectEnabled = soundEffectsEnabled,
                        cloudTransitionEffectEnabled = cloudTransitionEnabled,
                        roleAnimationEnabled = roleAnimationEnabled,
                        homeBubbleMessageEnabled = bubbleMessageEnabled,
                        passwordVisible = passwordVisible,
                        themeName = skinTheme.description,
                        onChangeBackgroundMusicStateChanged = ::onBackgroundMusicStateChanged,
                        onChangeSoundEffectStateChanged = ::onSoundEffectsStateChanged,
                        onChangeCloudTransitionStateChanged = ::onPageCloudTransitionStateChanged,
                        onChangeRoleAnimationStateChanged = ::onRoleAnimationStateChanged,
                        onChangeHomeBubbleMessageStateChanged = ::onBubbleMessageStateChanged,
                        onPasswordStateChanged = { onNumberPasswordStateChanged() },
                        onChangePassword = ::gotoChangePasswordActivity,
                        onChooseTheme = ::gotoSkinSettingsActivity
                    )
                },
                modifier = Modifier.padding(paddings)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including after pages opened from here close, so
        // the view model can refresh what it exposes.
        settingsViewModel.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These request codes match the ones passed to navigateForward in
        // onNumberPasswordStateChanged; any result other than RESULT_OK is ignored, so cancelling
        // either page leaves the lock state unchanged.
        when (requestCode) {
            // 密码锁页面返回
            1048585 -> if (resultCode == RESULT_OK) {
                // The lock changes only after the password page succeeds: if it was off it turns
                // on, and if it was on it turns off.
                switchPasswordLockState(!UserGlobalConfig.lockPasswordIsOpen)
            }

            // 找回密码页面返回
            1048586 -> if (resultCode == RESULT_OK) {
                // Passing true skips the phone-number check, so after the retrieve-password page
                // reports success the flow goes straight on to the password lock page.
                onNumberPasswordStateChanged(true)
            }
        }
    }

    /**
     * Unlike the other toggles, this one also tells BackgroundMusicService to play or pause before
     * it stores the new value.
     */
    internal fun onBackgroundMusicStateChanged() {
        // 开关状态是相反的
        val isChecked = !AppGlobalConfig.bgMusicEnabled
        // Example: a stored false gives isChecked true, so the service receives PLAY and the
        // stored flag becomes true.
        val type = if (isChecked) BgMusicOperatorType.PLAY else BgMusicOperatorType.PAUSE
        BackgroundMusicService.control(this, type)
        AppGlobalConfig.bgMusicEnabled = isChecked
        // The view model copy is what redraws the switch image; the global config value is what
        // the next tap inverts.
        settingsViewModel.bgMusicEnabledValue = isChecked
        AnalyticsTracker.singleton().trackBackgroundMusicEnabled(isChecked)
    }

    /**
     * Follows the same pattern as the remaining toggles: invert the stored flag, store it, mirror
     * it into the view model, then report it.
     */
    internal fun onSoundEffectsStateChanged() {
        // 开关状态是相反的
        val isChecked = !AppGlobalConfig.soundEffectsEnabled
        AppGlobalConfig.soundEffectsEnabled = isChecked
        settingsViewModel.soundEffectsEnabledValue = isChecked
        AnalyticsTracker.singleton().trackUserSetSoundEffectStatus(isChecked)
    }

    internal fun onPageCloudTransitionStateChanged() {
        // 开关状态是相反的
        val isChecked = !AppGlobalConfig.isPageCloudTransitionEnabled
        AppGlobalConfig.isPageCloudTransitionEnabled = isChecked
        settingsViewModel.cloudTransitionEnabledValue = isChecked
        AnalyticsTracker.singleton().trackPageCurtainAnimationEnabled(isChecked)
    }

    internal fun onRoleAnimationStateChanged() {
        // 开关状态是相反的
        val isChecked = !AppGlobalConfig.isRoleAnimationEnabled
        AppGlobalConfig.isRoleAnimationEnabled = isChecked
        settingsViewModel.roleAnimationEnabledValue = isChecked
        AnalyticsTracker.singleton().trackRoleAnimationEnabled(isChecked)
    }

    internal fun onBubbleMessageStateChanged() {
        // 开关状态是相反的
        val isChecked = !AppGlobalConfig.isHomeBubbleMessageEnabled
        AppGlobalConfig.isHomeBubbleMessageEnabled = isChecked
        settingsViewModel.bubbleMessageEnabledValue = isChecked
        AnalyticsTracker.singleton().trackBubbleMessageEnabled(isChecked)
    }

    /**
     * Handles taps on the number-password switch and the return from retrieve-password. With
     * isPassCheck false and the lock off, a user whose profile has no privacyPwdPhone is sent to
     * retrieve_password with page_type 1, and the method stops there. In every other case,
     * including whenever the lock is already on, it opens password_lock. The switch itself is not
     * changed here; that waits for onActivityResult.
     */
    private fun onNumberPasswordStateChanged(isPassCheck: Boolean = false) {
        // 如果没有开启密码锁，打开开关前需要检查用户是否设置了手机号
        if (!isPassCheck) {
            if (!UserGlobalConfig.lockPasswordIsOpen) {
                // 判断用户是否设置了手机号
                val userInfo = UserProfileInfoQuery.getCurrentUserInfo()
                // When there is no current user, userInfo?.privacyPwdPhone is null, and
                // isNullOrEmpty treats that the same as a missing phone number.
                if (userInfo?.privacyPwdPhone.isNullOrEmpty()) {
                    navigateForward("/app/logio/retrieve_password", 1048586) {
                        withInt("page_type", 1)
                        withTransition(R.anim.fade_in, 0)
                    }
                    return
                }
            }
        }

        // The type is 0 when no lock password is stored yet and 1 when one exists; for example, a
        // user enabling the lock for the first time gets type 0.
        val lockType = if (UserGlobalConfig.lockPassword.isNullOrEmpty()) 0 else 1
        navigateForward("/app/logio/password_lock", 1048585) {
            withInt("type", lockType)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Opens password_lock with type 3 and no request code, so its result never reaches
     * onActivityResult and no setting on this screen changes.
     */
    internal fun gotoChangePasswordActivity() {
        AnalyticsTracker.singleton().trackChangePassword()
        navigateForward("/app/logio/password_lock") {
            withInt("type", 3)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Applies the lock state chosen after a successful password page. It stores the state, mirrors
     * it into passwordVisibleValue, which also shows or hides the change-password row in
     * OperateListView, and reports it.
     */
    private fun switchPasswordLockState(isChecked: Boolean = false) {
        UserGlobalConfig.lockPasswordIsOpen = isChecked
        settingsViewModel.passwordVisibleValue = isChecked
        AnalyticsTracker.singleton().trackPasswordSettings(isChecked)
    }

    /**
     * Opens skin settings without a request code; the theme name in the list comes from
     * settingsViewModel.skinTheme, not from a result.
     */
    internal fun gotoSkinSettingsActivity() {
        navigateForward("/app/user_central/config/skin_settings")
    }
}

/**
 * Previews the screen with fixed switch states and no-op callbacks. themeName is left null, so the
 * fallback name is shown. In previews isInEditMode is true, so rows 2 and 3 are always drawn.
 */
@Preview(
    name = "屏幕宽高比 19.3：9",
    showBackground = true,
    widthDp = 346,
    heightDp = 805
)
@Composable
private fun PreviewPageContentView() {
    ContentView(
        titleBar = { modifier ->
            TitleBar(modifier = modifier, onNavigationClick = { })
        },
        content = { modifier ->
            OperateListView(
                modifier = modifier,
                backgroundMusicEnabled = true,
                soundEffectEnabled = false,
                cloudTransitionEffectEnabled = true,
                roleAnimationEnabled = false,
                homeBubbleMessageEnabled = true,
                passwordVisible = false,
                onChangeBackgroundMusicStateChanged = {},
                onChangeSoundEffectStateChanged = {},
                onChangeCloudTransitionStateChanged = {},
                onChangeRoleAnimationStateChanged = {},
                onChangeHomeBubbleMessageStateChanged = {},
                onPasswordStateChanged = {},
                onChangePassword = {}
            )
        }
    )
}

/**
 * Stacks the header image, title bar and a scrolling white content panel in a ConstraintLayout,
 * then draws the footer image over the bottom of the whole box. The panel's bottom padding equals
 * the footer's on-screen height, so the last rows can be scrolled clear of the footer.
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    titleBar: @Composable (Modifier) -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    val context = LocalContext.current
    val bitmap = imageBitmapResource(id = R.mipmap.bg_for_user_central_footer)
    // Width divided by height of the footer bitmap; for example, a 1080×360 bitmap gives 3.0.
    val bitmapRatio = bitmap.width.div(bitmap.height.toFloat())
    // Height the footer takes when stretched to the screen width: a 360dp screen with a ratio of
    // 3.0 gives 120dp. This matches the Image below, whose aspectRatio(bitmapRatio) over the full
    // width gives the same height when the box spans the screen.
    val footerBitmapViewPortHeight =
        (LocalConfiguration.current.screenWidthDp.dp / bitmapRatio)
    val cap = dimensionResource(id = R.dimen.dp_40)
    
    Box(modifier.fillMaxSize()) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            val (refTitleBar, refHeaderView, refContentView) = createRefs()
            // The header and the title bar are both pinned to the parent top, and later children
            // draw above earlier ones, so the title bar sits over the header image.
            HeaderView(Modifier.constrainAs(refHeaderView) {
                top.linkTo(parent.top)
            })
            titleBar(Modifier.constrainAs(refTitleBar) {
                top.linkTo(parent.top)
            })
            // Content sits below the title bar, separated by the dp_40 gap
            val cs = remember<ConstrainScope.() -> Unit>(refTitleBar, cap) {
                {
                    top.linkTo(refTitleBar.bottom, margin = cap)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints makes the panel exactly as tall as the space between the
                    // gap under the title bar and the parent bottom, which gives verticalScroll a
                    // bounded height to scroll within.
                    height = Dimension.fillToConstraints
                }
            }
            // Modifier order matters here: the background is drawn on the fixed panel, while the
            // padding comes after verticalScroll, so it sits inside the scrolled content and moves
            // with the rows.
            content(
                Modifier
                    .constrainAs(refContentView, cs)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(
                            topStart = dimensionResource(id = R.dimen.dp_12),
                            topEnd = dimensionResource(id = R.dimen.dp_12)
                        )
                    )
                    .verticalScroll(rememberScrollState())
                    .padding(
                        top = dimensionResource(id = R.dimen.dp_12),
                        bottom = footerBitmapViewPortHeight,
                    )
            )
        }
        // Drawn after the ConstraintLayout, so the footer covers the lower part of the panel; the
        // dp_3 offset pushes it slightly past the bottom edge.
        Box(Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()) {
            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = Modifier
                    .offset(y = dimensionResource(id = R.dimen.dp_3))
                    .fillMaxWidth()
                    .aspectRatio(bitmapRatio),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
private fun HeaderView(modifier: Modifier = Modifier) {
    // Fills the width and derives the height from the fixed aspect ratio; for example, a 360dp
    // width gives a height of about 317dp.
    Image(
        painter = painterResource(id = R.mipmap.bg_for_user_central),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.1363636f)
    )
}

@Composable
private fun TitleBar(
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit
) {
    // Because the window draws behind the status bar, the toolbar is moved down by the status
    // bar's top inset, which is read in pixels and converted by pixelToDip.
    Toolbar(
        modifier = modifier
            .offset(y = pixelToDip(LocalWindowInsets.current.statusBars.top)),
        onNavigationClick = onNavigationClick,
        title = {
            Text(text = stringResource(id = R.string.activity_user_central_title))
        }
    )
}

/**
 * Draws one row per entry of operateDataSource and picks each row's trailing content by its index,
 * not by its resource ids, so the default array order is assumed: rows 0 to 5 are switches, 6 is
 * change password and 7 is theme. Passing a different array changes the labels and icons but not
 * which callback an index triggers. The function holds no state: every switch shows the Boolean it
 * is given and reports taps through its callback.
 */
@Composable
fun OperateListView(
    modifier: Modifier = Modifier,
    operateDataSource: Array<Pair<Int, Int>> = arrayOf(
        R.mipmap.ic_for_user_central_bg_music to R.string.activity_user_central_background_music,
        R.mipmap.ic_for_user_central_sound_effects to R.string.activity_user_central_sound_effects,
        R.mipmap.ic_for_user_central_could_effects to R.string.activity_user_central_route_transition_effects,
        R.mipmap.ic_for_user_central_role_animation to R.string.activity_user_central_role_animation,
        R.mipmap.ic_for_user_central_bubble_message to R.string.activity_user_central_bubble_message,
        R.mipmap.ic_for_user_central_num_password to R.string.activity_user_central_num_password,
        R.mipmap.ic_for_user_central_num_password to R.string.activity_user_central_change_password,
        R.mipmap.ic_for_user_central_skin_settings to R.string.activity_user_central_skin_settings
    ),
    backgroundMusicEnabled: Boolean,
    soundEffectEnabled: Boolean,
    cloudTransitionEffectEnabled: Boolean,
    roleAnimationEnabled: Boolean,
    homeBubbleMessageEnabled: Boolean,
    passwordVisible: Boolean,
    themeName: String? = null,
    onChangeBackgroundMusicStateChanged: () -> Unit,
    onChangeSoundEffectStateChanged: () -> Unit,
    onChangeCloudTransitionStateChanged: () -> Unit,
    onChangeRoleAnimationStateChanged: () -> Unit,
    onChangeHomeBubbleMessageStateChanged: () -> Unit,
    onPasswordStateChanged: () -> Unit,
    onChangePassword: () -> Unit,
    onChooseTheme: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val isInEditMode = LocalView.current.isInEditMode
        // Rows 2 and 3 are dropped when AppGlobalConfig.isAppMoveEffectsSupported is false; in
        // edit mode the && short-circuits before the config is read. return@forEachIndexed skips
        // only that entry, and because the divider belongs to row 4, dropping rows 2 and 3 never
        // removes the divider.
        operateDataSource.forEachIndexed { index, pair ->
            if (!isInEditMode
                && index in arrayOf(2, 3)
                && !AppGlobalConfig.isAppMoveEffectsSupported
            ) return@forEachIndexed
            // Only row 7 passes a row-level onClick, which also adds the ripple and the forward
            // arrow; switch rows react only to taps on the switch image itself.
            if (index != 6) {
                OperateItemView(
                    iconId = pair.first,
                    text = stringResource(id = pair.second),
                    subContent = {
                        when (index) {
                            0 -> ImageSwitcherView(
                                isChecked = backgroundMusicEnabled,
                                onClick = onChangeBackgroundMusicStateChanged
                            )
                            1 -> ImageSwitcherView(
                                isChecked = soundEffectEnabled,
                                onClick = onChangeSoundEffectStateChanged
                            )
                            2 -> ImageSwitcherView(
                                isChecked = cloudTransitionEffectEnabled,
                                onClick = onChangeCloudTransitionStateChanged
                            )
                            3 -> ImageSwitcherView(
                                isChecked = roleAnimationEnabled,
                                onClick = onChangeRoleAnimationStateChanged
                            )
                            4 -> ImageSwitcherView(
                                isChecked = homeBubbleMessageEnabled,
                                onClick = onChangeHomeBubbleMessageStateChanged
                            )
                            5 -> ImageSwitcherView(
                                isChecked = passwordVisible,
                                onClick = onPasswordStateChanged,
                            )
                            // Row 7 shows the theme name and falls back to a fixed label when
                            // themeName is null, as in the preview.
                            7 -> {
                                val name = themeName ?: "主题蓝"
                                Text(
                                    text = name,
                                    style = TextStyle(
                                        color = colorResource(id = R.color.purple_150),
                                        fontSize = fontDimensionResource(id = R.dimen.sp_13),
                                        fontFamily = FontFamily(Typeface.SERIF)
                                    )
                                )
                            }
                        }
                    },
                    onClick = if (index == 7) onChooseTheme else null,
                )
            } else {
                // Row 6 is shown only while the password lock is on; AnimatedVisibility animates
                // it in and out when switchPasswordLockState changes passwordVisible.
                AnimatedVisibility(visible = passwordVisible) {
                    OperateItemView(
                        iconId = pair.first,
                        text = stringResource(id = pair.second),
                        onClick = onChangePassword,
                    )
                }
            }

            // A decorative divider follows row 4 and separates the display toggles from the
            // password and theme rows; its height is its padded width divided by 13.681818.
            if (index == 4) Image(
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
        }
    }
}

/**
 * Draws a switch as one of two images and keeps no state of its own, so the image changes only
 * when the caller passes a new isChecked after onClick updates the source value. Taps are detected
 * with detectTapGestures and show no ripple.
 */
@Composable
private fun ImageSwitcherView(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onClick: () -> Unit,
) {
    Image(
        painter = painterResource(
            id = if (isChecked) R.mipmap.ic_for_switch_state_on
            else R.mipmap.ic_for_switch_state_off
        ),
        contentDescription = null,
        modifier = modifier
            .size(width = R.dimen.dp_49, height = R.dimen.dp_20)
            .pointerInput(Unit, remember<suspend PointerInputScope.() -> Unit>(onClick) {
                {
                    detectTapGestures { onClick() }
                }
            })
    )
}

/**
 * Lays out one row of height dp_45: icon, label, flexible space, optional trailing content, then a
 * forward arrow only when onClick is set. Without onClick the row is not clickable at all, so no
 * ripple or click semantics are added.
 */
@Composable
private fun OperateItemView(
    modifier: Modifier = Modifier,
    iconId: Int,
    text: String,
    subContent: @Composable RowScope.() -> Unit = {},
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(R.dimen.dp_45)
            .run {
                when (onClick) {
                    null -> this
                    else -> {
                        val interactionSource = MutableInteractionSource()
                        clickable(
                            interactionSource = interactionSource,
                            indication = ripple(
                                bounded = true,
                                color = colorResource(id = R.color.purple_50)
                            ),
                            onClick = remember(onClick) { { onClick() } }
                        )
                    }
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val horizontalPadding = dimensionResource(id = R.dimen.dp_19)
        // The row label doubles as the icon's content description.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = text,
            modifier = Modifier
                .padding(start = horizontalPadding)
                .size(R.dimen.dp_19)
        )
        Text(
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.dp_5)),
            text = text,
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        // Takes all leftover width and pushes subContent and the arrow to the end; the closing
        // Spacer mirrors the dp_19 start padding.
        Spacer(Modifier.weight(1f))
        subContent()
        if (onClick != null) Image(
            painter = painterResource(id = R.mipmap.ic_nav_forward),
            contentDescription = null,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.dp_4))
                .size(R.dimen.dp_8),
        )
        Spacer(Modifier.width(horizontalPadding))
    }
}

/**
 * Holds composable lambdas as values: a hanging title box, an empty row content, a title bar with
 * no navigation action, and the settings list with every switch off and no-op callbacks. None of
 * them reads activity or view model state.
 */
object UseSettingsComposables {
    /**
     * Centers a title image with text over it inside the BoxScope where it is invoked. The outer
     * box is lifted by dp_15, while the image and the text are pushed down by dp_5 and dp_14, so
     * the text lands within the image.
     */
    internal val lambda_1: @Composable BoxScope.() -> Unit =
        {
            Box(
                modifier = Modifier
                    .offset(y = -dimensionResource(R.dimen.dp_15))
                    .align(Alignment.Center)
                    .wrapContentSize(),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    modifier = Modifier
                        .offset(y = dimensionResource(R.dimen.dp_5))
                        .size(
                            width = dimensionResource(R.dimen.dp_140),
                            height = dimensionResource(R.dimen.dp_52),
                        ),
                    painter = drawablePainter(id = R.mipmap.bg_for_common_hanging_title),
                    contentDescription = "標題背景",
                    contentScale = ContentScale.FillBounds,
                )
                Text(
                    modifier = Modifier.offset(y = dimensionResource(id = R.dimen.dp_14)),
                    text = "使用设置",
                    color = colorResource(R.color.text_primary_color),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_17),
                )
            }
        }

    internal val lambda_2: @Composable RowScope.() -> Unit = {

    }

    /**
     * onNavigationClick is the trailing empty lambda, so the navigation button does nothing.
     */
    internal val lambda_3: @Composable (Modifier) -> Unit = { modifier ->
        TitleBar(modifier = modifier) {}
    }

    /**
     * Relies on the default operateDataSource, a null themeName and a no-op onChooseTheme, so this
     * list shows the fallback theme name and tapping the theme row opens nothing.
     */
    internal val lambda_4: @Composable (Modifier) -> Unit = { modifier ->
        OperateListView(
            modifier = modifier,
            backgroundMusicEnabled = false,
            soundEffectEnabled = false,
            cloudTransitionEffectEnabled = false,
            roleAnimationEnabled = false,
            homeBubbleMessageEnabled = false,
            passwordVisible = false,
            onChangeBackgroundMusicStateChanged = {},
            onChangeSoundEffectStateChanged = {},
            onChangeCloudTransitionStateChanged = {},
            onChangeRoleAnimationStateChanged = {},
            onChangeHomeBubbleMessageStateChanged = {},
            onPasswordStateChanged = {},
            onChangePassword = {},
        )
    }
}
