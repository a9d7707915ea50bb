package com.valmevik.dym.ui.user.config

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.valmevik.dym.R
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size

@Preview(
    name = "屏幕宽高比 19.3：9",
    showBackground = true,
    widthDp = 346,
    heightDp = 805
)
@Composable
private fun PreviewPageContentView() {
    // The preview passes fixed flags, with no-op callbacks, so it exercises both switch states and
    // hides the change-password row.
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

@Composable
fun ContentView(
    modifier: Modifier = Modifier,
    titleBar: @Composable (Modifier) -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    val context = LocalContext.current
    val bitmap = imageBitmapResource(id = R.mipmap.bg_for_user_central_footer)
    // This is the footer's width divided by its height. For example, a 1080×540 bitmap gives 2.0,
    // so on a 360dp-wide screen the footer is 180dp tall.
    val bitmapRatio = bitmap.width.div(bitmap.height.toFloat())
    val footerBitmapViewPortHeight =
        (LocalConfiguration.current.screenWidthDp.dp / bitmapRatio)
    val cap = dimensionResource(id = R.dimen.dp_40)
    
    Box(modifier.fillMaxSize()) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            val (refTitleBar, refHeaderView, refContentView) = createRefs()
            HeaderView(Modifier.constrainAs(refHeaderView) {
                top.linkTo(parent.top)
            })
            // The title bar is declared after the header, so both pinned to the top, the title bar
            // draws over the header image.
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
                    // The content fills the space from the title bar gap down to the parent
                    // bottom, which is what lets verticalScroll have a bounded height.
                    height = Dimension.fillToConstraints
                }
            }
            // The background sits outside the scroll, so the rounded white sheet stays fixed. The
            // padding sits inside the scroll, so it scrolls with the rows. The bottom padding
            // equals the footer height, so the last row can scroll clear of the footer image.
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
        // This is drawn after the ConstraintLayout, so the footer overlays the scrolling content.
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
    // Height is width / 1.1363636. For example, a 360dp width gives about 316.8dp.
    Image(
        painter = painterResource(id = R.mipmap.bg_for_user_central),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.1363636f)
    )
}

@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit
) {
    Toolbar(
        modifier = modifier
            .offset(y = LocalWindowInsets.current.statusBars.top.pixelToDip()),
        onNavigationClick = onNavigationClick,
        title = {
            Text(text = stringResource(id = R.string.activity_user_central_title))
        }
    )
}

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
        // This is true only in tooling, where AppGlobalConfig is not consulted.
        val isInEditMode = LocalView.current.isInEditMode
        // Rows are matched to switches by position in operateDataSource, so reordering that array
        // breaks the when branches below. Rows 2 and 3 are dropped when move effects are
        // unsupported, but never in a preview or layout editor, where every row is drawn.
        operateDataSource.forEachIndexed { index, pair ->
            if (!isInEditMode
                && index in arrayOf(2, 3)
                && !AppGlobalConfig.isAppMoveEffectsSupported()
            ) return@forEachIndexed
            // Row 6 carries no switch. It is shown only while passwordVisible is true and animates
            // in and out with it.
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
                            7 -> {
                                // A null themeName shows this default label.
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
                AnimatedVisibility(visible = passwordVisible) {
                    OperateItemView(
                        iconId = pair.first,
                        text = stringResource(id = pair.second),
                        onClick = onChangePassword,
                    )
                }
            }

            // The cloud divider follows row 4, the last switch row before the password rows.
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
                            indication = rememberRipple(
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
        // The weighted spacer pushes subContent and the arrow to the row's end.
        Spacer(Modifier.weight(1f))
        subContent()
        // The forward arrow appears only on rows with a click action, which here means the theme
        // and change-password rows.
        if (onClick != null) Image(
            painter = painterResource(id = R.mipmap.ic_nav_forward),
            contentDescription = null,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.dp_4))
                .size(R.dimen.dp_8),
        )
        // This trailing gap mirrors the icon's leading padding, keeping both row edges symmetric.
        Spacer(Modifier.width(horizontalPadding))
    }
}
