/*
 * Builds the skin settings screen. The activity shows a background image, a title bar and a white
 * panel holding one selectable card per theme. A tapped card sends its theme back to
 * chooseSkinTheme, which checks VIP status and then asks the view model to apply the theme. The
 * outcome is reported in toasts. Layout work is split into private composables, and the activity
 * passes them callbacks and the current theme.
 */
package com.valmevik.dym.ui.user.config

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.pixelToDip
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.uim.user.config.SkinSettingsViewModel
import com.telvilia.framework.utils.view.showToastMessage
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource

class SkinSettingsActivity : BaseActivity() {

    /**
     * The activity's view-model delegate supplies the current theme to the board and applies the
     * theme the user picks.
     */
    private val viewModel: SkinSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This lets content draw behind the system bars, which is why TitleBar offsets itself by
        // the status-bar inset.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // The page padding is applied to the whole ContentView, so the background image, title
            // bar and panel all sit inside it.
            PageContentView { padding ->
                ContentView(
                    modifier = Modifier.padding(padding),
                    titleBar = { modifier ->
                        TitleBar(modifier = modifier, navigateBack = ::goBackToHistory)
                    },
                    themeChooseView = { modifier ->
                        ThemeChooseBoardView(
                            modifier = modifier,
                            skinTheme = viewModel.skinTheme.value,
                            chooseSkinTheme = ::chooseSkinTheme
                        )
                    }
                )
            }
        }
    }

    /**
     * Handles a theme tap in two phases: a gate that can stop early, then an asynchronous apply
     * that reports its result through the callback.
     */
    private fun chooseSkinTheme(theme: AppThemeType) {
        // The pink theme is reserved for VIP users
        if (theme == AppThemeType.Pink && !UserGlobalConfig.isVipUser) {
            // The toast asks the user to activate VIP first; the route then opens the VIP center.
            // The early return means no progress toast is shown and updateAppTheme is never
            // called.
            showToastMessage("请开通VIP后使用该主题")
            navigateForward("/app/vip_center")
            return
        }
        // This progress toast is shown before the update starts, so the user sees feedback while
        // the view model works.
        showToastMessage("正在启用...")
        // On failure, the view model's own message is shown. On success, a fixed success text is
        // shown instead.
        viewModel.updateAppTheme(theme) { success, message ->
            if (!success) {
                showToastMessage(message)
            } else {
                showToastMessage("启用成功")
            }
        }
    }
}

/**
 * 皮肤设置页：顶部标题栏，下方白色面板里是可选主题。
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    titleBar: @Composable (Modifier) -> Unit,
    themeChooseView: @Composable (Modifier) -> Unit,
) {
    // The Box layers its children, so the Column below is drawn over the background image.
    Box(modifier.fillMaxSize()) {
        // The image height follows from its width: with an aspect ratio of about 1.136, a
        // 375dp-wide screen gives a 330dp-tall image.
        Image(
            painter = painterResource(id = R.mipmap.bg_for_user_central),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.1363636f)
        )
        // The title bar, spacer and panel are stacked in this order, with the panel taking the
        // remaining space.
        Column(Modifier.fillMaxSize()) {
            titleBar(Modifier.fillMaxWidth())
            // This gap keeps the panel's rounded top 40dp below the title bar, so part of the
            // background image shows through.
            Spacer(Modifier.height(dimensionResource(id = R.dimen.dp_40)))
            // Because of weight(1f), the panel fills all height not used by the title bar and
            // spacer. Only its top corners are rounded.
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(
                            topStart = dimensionResource(id = R.dimen.dp_12),
                            topEnd = dimensionResource(id = R.dimen.dp_12)
                        )
                    )
            ) {
                // The hanging title is drawn before the theme board, so the cards render on top
                // where the two overlap.
                SkinSettingsComposables.lambda_1(this)
                // The 52dp top padding matches the height of the hanging-title image in lambda_1,
                // so the cards start below that band.
                themeChooseView(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(id = R.dimen.dp_52))
                )
            }
        }
    }
}

@Composable
private fun TitleBar(modifier: Modifier = Modifier, navigateBack: () -> Unit = {}) {
    // Because content draws edge to edge, the offset moves the toolbar down by the status-bar
    // height in dips. The offset changes only where it is drawn, not the space it takes in the
    // Column.
    Toolbar(
        modifier = modifier
            .offset(y = pixelToDip(LocalWindowInsets.current.statusBars.top)),
        onNavigationClick = navigateBack,
        title = {
            Text(text = stringResource(id = R.string.activity_user_central_skin_settings))
        }
    )
}

/**
 * 主题蓝、梦幻粉两个选项；当前主题带“使用中”，梦幻粉标明会员专享。
 */
@Composable
private fun ThemeChooseBoardView(
    modifier: Modifier = Modifier,
    skinTheme: AppThemeType,
    chooseSkinTheme: (AppThemeType) -> Unit = {},
) {
    // The row lays out one card per theme, with 20dp padding on each side.
    Row(
        modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.dp_20)),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Every value of the enum gets a card, so adding a theme adds a card without changes here.
        // The card marked as selected is the one equal to skinTheme.
        AppThemeType.values().forEach { type ->
            val selected = type == skinTheme
            // Modifier order matters here. The padding comes first, so clicks outside the 8dp
            // inset are not caught. The clip comes before clickable, so the touch ripple keeps the
            // rounded shape. Every card has the same border width; only its colour changes, pink
            // when selected and transparent otherwise.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(dimensionResource(id = R.dimen.dp_8))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.dp_12)))
                    .border(
                        width = dimensionResource(id = R.dimen.dp_2),
                        color = if (selected) colorResource(R.color.pink_500) else Color.Transparent,
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_12))
                    )
                    .clickable { chooseSkinTheme(type) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This is the preview swatch. Its height is its width divided by 0.75, so a
                // 120dp-wide card gets a 160dp-tall swatch. Pink uses its own colour, and every
                // other theme shares the purple one.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.75f)
                        .background(
                            colorResource(
                                if (type == AppThemeType.Pink) R.color.pink_200 else R.color.purple_100
                            )
                        )
                )
                // This shows the enum's own description as the theme name under the swatch.
                Text(
                    text = type.description,
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_8)),
                    color = colorResource(R.color.text_primary_color),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_14),
                )
                // The label's checks are ordered. A selected card always reads as in use, even the
                // Pink one. An unselected Pink card reads as members-only, and any other
                // unselected card reads as free.
                Text(
                    text = if (selected) "使用中" else if (type == AppThemeType.Pink) "会员专享" else "免费",
                    modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.dp_8)),
                    color = colorResource(R.color.text_primary_color),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                )
            }
        }
    }
}

/**
 * This object holds composable lambdas as values. ContentView uses lambda_1; the other two build
 * the title bar and board with their defaults.
 */
object SkinSettingsComposables {
    /**
     * This is a BoxScope extension because align(Alignment.Center) needs the enclosing Box's
     * scope. ContentView passes the panel's scope.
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
                // The image is stretched to exactly 140 by 52dp, ignoring its own proportions. It
                // is shifted 5dp down inside the title box, which itself sits 15dp above the
                // panel's center.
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
                // The text is shifted 14dp down so it sits lower over the hanging-title image
                // rather than at the box's exact center.
                Text(
                    modifier = Modifier.offset(y = dimensionResource(id = R.dimen.dp_14)),
                    text = "皮肤设置",
                    color = colorResource(R.color.text_primary_color),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_17),
                )
            }
        }

    /**
     * This builds the title bar with the default back action, which does nothing.
     */
    internal val lambda_2: @Composable (Modifier) -> Unit = { modifier ->
        TitleBar(modifier = modifier)
    }

    /**
     * This renders the board with Blue fixed as the current theme and the default no-op choice
     * callback, so taps do nothing.
     */
    internal val lambda_3: @Composable (Modifier) -> Unit = { modifier ->
        ThemeChooseBoardView(
            modifier = modifier,
            skinTheme = AppThemeType.Blue,
        )
    }
}
