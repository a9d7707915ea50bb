/*
 * Builds a settings screen with four rows: hiding the PAPA entry, turning on PAPA records, Duck
 * auto sign-in, and the menses alias name. Each row handler in the activity reads or writes
 * UserGlobalConfig and copies the result into MensesSettingsViewModel state. The composables read
 * that view model state to pick switch images, decide whether the PAPA record row appears, and
 * show the alias text. ContentView stacks a header image, a status-bar-aware title bar, a
 * scrolling white card holding the rows, and a footer image drawn over the card's bottom.
 * MensesSettingsComposables holds fixed-content variants that have no handlers.
 */
package com.valmevik.dym.ui.user.config

import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.core.view.WindowCompat
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.vip.VipUseAlertFragment
import com.valmevik.dym.uim.user.config.MensesSettingsViewModel
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.showDuckAutoSignAlertDialog
import com.valmevik.dym.utils.view.showPapaOpenAlertDialog
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.Job
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import com.valmevik.dym.utils.view.drawablePainter

/**
 * Screen host. Each handler that changes a setting writes UserGlobalConfig and then the matching
 * view model field, so the stored value and the drawn switch agree.
 */
class MensesSettingsActivity : BaseActivity() {

    /**
     * Scoped to this activity through viewModels, so its state survives configuration changes
     * while the activity lives.
     */
    private val settingsViewModel by viewModels<MensesSettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 保持沉浸式布局
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Because the window draws behind the system bars, TitleBar offsets itself by the status
        // bar inset instead of relying on window insets.
        setContent {
            ShowPageContentView()
        }

    }

    @Composable
    private fun ShowPageContentView() {
        // The paddings from PageContentView are applied to the whole ContentView, not only to the
        // rows.
        PageContentView { paddings ->
            ContentView(
                modifier = Modifier.padding(paddings),
                titleBar = { mod ->
                    TitleBar(
                        modifier = mod
                    ) {
                        // The toolbar's navigation click leaves the screen through
                        // goBackToHistory.
                        goBackToHistory()
                    }
                },
                content = { mod ->
                    val isPapaVisible = settingsViewModel.papaVisible
                    // 设置项
                    val basicSettings = mutableListOf(
                        mapOf(
                            "id_order" to 0,
                            "icon_id" to R.mipmap.ic_for_user_central_papa_love,
                            "text_id" to R.string.activity_user_central_papa_hidden_switcher
                        ),
                        mapOf(
                            "id_order" to 1,
                            "icon_id" to R.mipmap.ic_for_user_central_papa_love,
                            "text_id" to R.string.activity_user_central_papa_switcher
                        ),
                        mapOf(
                            "id_order" to 2,
                            "icon_id" to R.mipmap.ic_for_user_central_duck_assistant,
                            "text_id" to R.string.activity_user_central_duck_assistant
                        ),
                        mapOf(
                            "id_order" to 3,
                            "icon_id" to R.mipmap.ic_for_user_central_push_message,
                            "text_id" to R.string.activity_user_central_menses_alias
                        )
                    )
                    if (!isPapaVisible.value) {
                        // 移除 PAPA 记录开关
                        basicSettings.removeAt(1)
                    }
                    Column(
                        modifier = mod,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Rows keep their id_order after removal, so the when below picks the
                        // switcher by meaning, not position. Only the last index gets a click
                        // handler. With the PAPA entry hidden the list has three rows and index 2
                        // holds id_order 3. With four rows index 3 is id_order 3. Either way the
                        // alias row is the only clickable row.
                        basicSettings.forEachIndexed { index, itemData ->
                            val onClickEvent = if (index == basicSettings.size - 1) {
                                { showMensesAliasNameDialog() }
                            } else {
                                // A null handler makes OperateItemView skip the clickable modifier
                                // and the forward arrow.
                                null
                            }
                            // The !! casts hold because every map in basicSettings defines
                            // id_order, icon_id and text_id.
                            OperateItemView(
                                iconId = itemData["icon_id"]!!,
                                text = stringResource(id = itemData["text_id"]!!),
                                subContent = {
                                    when (itemData["id_order"]!!) {
                                        // This row is the "hidden" switch, so it shows on when
                                        // papaVisible is false.
                                        0 -> ImageSwitcherView(isChecked = !settingsViewModel.papaVisible.value) { onPapaRecordVisibleStateChanged() }
                                        // Reflects papaEnabled, which only
                                        // onPapaRecordStateChanged writes in this class.
                                        1 -> ImageSwitcherView(isChecked = settingsViewModel.papaEnabled.value) { onPapaRecordStateChanged() }
                                        // Reflects autoSignInEnabled, which only changes after
                                        // updateAutoSignIn gets a successful result.
                                        2 -> ImageSwitcherView(isChecked = settingsViewModel.autoSignInEnabled.value) { onDuckSignInAssistantRecordStateChanged() }
                                        else -> {
                                            // Shows the current alias from view model state; the
                                            // alias dialog's onAliasNameChanged updates it.
                                            Text(
                                                text = settingsViewModel.mensesAliasName.value,
                                                color = colorResource(id = R.color.purple_150),
                                                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                                                fontFamily = FontFamily(Typeface.SERIF)
                                            )
                                        }
                                    }

                                },
                                onClick = onClickEvent
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * 修改 PAPA 提醒录入入口"是否可见"设置项状态
     */
    internal fun onPapaRecordVisibleStateChanged() {
        // The toggle is based on the stored config value, not the view model, and the opposite
        // value is written to both. Setting papaVisible to false also removes the PAPA record row
        // on the next composition.
        val papaRecordVisible = UserGlobalConfig.isPapaRecordVisible
        UserGlobalConfig.isPapaRecordVisible = !papaRecordVisible
        settingsViewModel.papaVisible.value = !papaRecordVisible
    }

    /**
     * 修改 PAPA 提醒设置项状态
     */
    internal fun onPapaRecordStateChanged() {
        // Turning off needs no confirmation and is tracked as false. Turning on goes through
        // showPapaOpenAlertDialog, and whatever Boolean it passes back is stored and tracked, so a
        // false result leaves the setting off.
        if (UserGlobalConfig.isPapaRecordEnabled) {
            settingsViewModel.papaEnabled.let {
                UserGlobalConfig.isPapaRecordEnabled = false
                it.value = false
            }
            AnalyticsTracker.singleton().trackUserSetPapaRecordVisible(false)
        } else {
            showPapaOpenAlertDialog {
                settingsViewModel.papaEnabled.let { value ->
                    UserGlobalConfig.isPapaRecordEnabled = it
                    value.value = it
                }
                AnalyticsTracker.singleton().trackUserSetPapaRecordVisible(it)
            }
        }
    }

    /**
     * 修改 Duck 签到助手自动签到设置项状态
     */
    internal fun onDuckSignInAssistantRecordStateChanged() {
        // The value is read once. Turning off calls updateAutoSignIn directly. Turning on needs
        // VIP status and a confirmation.
        val autoSignEnabled = UserGlobalConfig.isAutoSignIn

        if (autoSignEnabled) {
            updateAutoSignIn(!autoSignEnabled)
        } else {
            val vipUseEnabled = UserGlobalConfig.isVipUser
            if (vipUseEnabled) {
                // Nothing is written unless the confirmation dialog passes true.
                showDuckAutoSignAlertDialog {
                    if (it) {
                        // autoSignEnabled is false on this branch, so this requests enabling.
                        updateAutoSignIn(!autoSignEnabled)
                    }
                }
            } else {
                // Non-VIP users see the VIP alert instead. The same value 4 is passed to
                // trackVipUseAlertEnterVipCenter below, so both events carry it.
                AnalyticsTracker.singleton().trackVipUseAlertDialogShow(4)
                val tag = VipUseAlertFragment.TAG
                // Any exception while removing or showing the alert is logged, and the tap then
                // has no visible effect.
                try {
                    // 先移除已存在的同名弹窗，保证只显示一个
                    val existing = supportFragmentManager.findFragmentByTag(tag) as? VipUseAlertFragment
                    if (existing != null) {
                        val transaction = supportFragmentManager.beginTransaction()
                        try {
                            transaction.remove(existing)
                            // commitNow runs the removal synchronously, so the old fragment is
                            // gone before show adds a new one under the same tag.
                            transaction.commitNow()
                        } catch (e: Exception) {
                            transaction.commitNowAllowingStateLoss()
                            HiLogger.singleton().printStackTrace(e)
                        }
                    }
                    val fragment = VipUseAlertFragment.newInstance()
                    // The enter event is tracked only when onDismiss reports that the user
                    // entered; a plain dismissal records nothing.
                    fragment.onDismiss = { hasEnter ->
                        if (hasEnter) {
                            AnalyticsTracker.singleton().trackVipUseAlertEnterVipCenter(4)
                        }
                    }
                    fragment.show(supportFragmentManager, tag)
                } catch (e: Exception) {
                    HiLogger.singleton().printStackTrace(e)
                }
            }
        }
    }

    /**
     * 显示月经别名选择对话框
     */
    internal fun showMensesAliasNameDialog() {

        // A local function so both the already-loaded path and the fetch-success path run the same
        // remove-then-show steps.
        fun blockOfShowDialog() {
            val fragmentManager = this@MensesSettingsActivity.supportFragmentManager
            val tag = MensesAliasNameDialog.TAG
            try {
                // 先移除已存在的同名弹窗，保证只显示一个
                val existing = fragmentManager.findFragmentByTag(tag) as? MensesAliasNameDialog
                if (existing != null) {
                    val transaction = fragmentManager.beginTransaction()
                    try {
                        transaction.remove(existing)
                        transaction.commitNow()
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
                // The dialog receives a new ArrayList built from the view model's current names.
                val dialog = MensesAliasNameDialog.newInstance(
                    ArrayList(settingsViewModel.mensesAliasNames)
                )
                // The chosen alias is written only to view model state here; this handler does not
                // touch UserGlobalConfig.
                dialog.onAliasNameChanged = { aliasName ->
                    settingsViewModel.mensesAliasName.value = aliasName
                }
                dialog.show(fragmentManager, tag)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }

        // Names are fetched on the first open. On failure the returned message is shown as a toast
        // and no dialog appears.
        if (!settingsViewModel.hasMensesAliasNames) {
            settingsViewModel.getMensesAliasNames { isSuccess, message ->
                if (isSuccess) {
                    blockOfShowDialog()
                } else {
                    showToastMessage(message)
                }
            }
        } else {
            blockOfShowDialog()
        }

        // Tracked on every call, whether the names were cached, fetched successfully or failed.
        AnalyticsTracker.singleton().trackClickMensesAliasNameEnter()
    }

    /**
     * Returns the view model's Job, which the callers here ignore. Config and switch state change
     * only on success; a failure toasts the message and leaves the switch as it was. Analytics
     * record the requested value in both cases.
     */
    private fun updateAutoSignIn(isAutoSignEnabled: Boolean): Job {
        return settingsViewModel.setIsDuckAssistantAutoSignIn(isAutoSignEnabled) { success, message ->
            if (!success) {
                showToastMessage(message)
            } else {
                UserGlobalConfig.isAutoSignIn = isAutoSignEnabled
                settingsViewModel.autoSignInEnabled.value = isAutoSignEnabled
            }
            AnalyticsTracker.singleton().trackDuckAutoSignEnable(isAutoSignEnabled)
        }
    }

}

/**
 * Lays out a header image, a title bar, a content card below both, and a footer image. The bottom
 * padding of the card is sized so its last rows can scroll clear of the footer.
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    titleBar: @Composable (modifier: Modifier) -> Unit,
    content: @Composable (modifier: Modifier) -> Unit
) {
    val footerBitmap = imageBitmapResource(id = R.mipmap.bg_for_user_central_footer)
    // Width over height of the footer bitmap; for example a 1080×270 bitmap gives 4.0.
    val footerBitmapAspectRatio = footerBitmap.width.toFloat() / footerBitmap.height
    // The height the footer occupies at full screen width. With the example ratio of 4.0, a
    // 360dp-wide screen gives 90dp, which becomes the card's bottom padding.
    val footerBitmapViewPortHeight =
        (LocalConfiguration.current.screenWidthDp / footerBitmapAspectRatio).dp
    // Vertical gap between the title bar's bottom and the card's top, through which the header
    // image stays visible.
    val headerHeightGap = dimensionResource(R.dimen.dp_40)
    Box(modifier = modifier.fillMaxSize()) {
        // Children draw in order: the header, then the title bar, then the card over the header.
        // The footer Box comes after the ConstraintLayout, so it draws over all of them.
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (titleBarRef, headerRef, contentRef) = createRefs()
            // The header spans the full width at the top; its height comes from HeaderView's
            // aspect ratio.
            HeaderView(Modifier.constrainAs(headerRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            })
            // The title bar sits at the top, centered, drawn over the header.
            titleBar(Modifier.constrainAs(titleBarRef) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            })
            // The content fills the space below the title bar, keeping a gap for the header
            val contentConstraints = remember<ConstrainScope.() -> Unit>(titleBarRef, headerHeightGap) {
                {
                    top.linkTo(titleBarRef.bottom, margin = headerHeightGap)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Linking the bottom with a fill-to-constraints height makes the card end at
                    // the parent's bottom, so overflowing rows scroll inside it.
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            }
            // Modifier order matters. The background comes before verticalScroll, so the white
            // rounded card stays fixed while rows move. The padding comes after, so the top and
            // footer-height gaps scroll with the rows.
            content(
                Modifier
                    .constrainAs(contentRef, contentConstraints)
                    .background(
                        Color.White,
                        shape = RoundedCornerShape(
                            topStart = dimensionResource(R.dimen.dp_12),
                            topEnd = dimensionResource(R.dimen.dp_12)
                        )
                    )
                    .verticalScroll(rememberScrollState())
                    .padding(
                        top = dimensionResource(R.dimen.dp_12),
                        bottom = footerBitmapViewPortHeight
                    )
            )
        }
        // Pinned to the bottom center across the full width, over the card.
        Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
            // Shifts the footer down by dp_3, so its bottom edge extends past the Box.
            val footerBitmapOffsetY = dimensionResource(R.dimen.dp_3)
            Image(
                bitmap = footerBitmap,
                contentDescription = null,
                modifier = Modifier
                    .offset(y = footerBitmapOffsetY)
                    .fillMaxWidth()
                    .aspectRatio(footerBitmapAspectRatio),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
private fun HeaderView(modifier: Modifier = Modifier) {
    // The 250/220 ratio sets height to width × 220 / 250; a 360dp width gives 316.8dp.
    Image(
        painter = painterResource(id = R.mipmap.bg_for_user_central),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(250 / 220F)
    )
}

@Composable
private fun TitleBar(modifier: Modifier = Modifier, onNavigationClick: () -> Unit) {
    // The status bar inset arrives in pixels and is converted to dp. Offset moves the toolbar
    // without changing its measured size, so constraints on the title bar use its unshifted
    // position.
    val statusBarPadding = pixelToDip(LocalWindowInsets.current.statusBars.top)
    Toolbar(
        modifier = modifier.offset(y = statusBarPadding),
        onNavigationClick = onNavigationClick,
        title = {
            Text(
                text = stringResource(R.string.text_central_menses_settings),
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_18),
                fontFamily = FontFamily(Typeface.SERIF),
                fontWeight = FontWeight.W600
            )
        }
    )
}

@Composable
private fun ImageSwitcherView(modifier: Modifier = Modifier, isChecked: Boolean, onClick: () -> Unit) {
    // Stateless: the image comes only from isChecked, so the caller must update the value for the
    // switch to change.
    Image(
        painter = painterResource(
            id = if (isChecked) R.mipmap.ic_for_switch_state_on else R.mipmap.ic_for_switch_state_off
        ),
        contentDescription = null,
        modifier = modifier
            .size(width = R.dimen.dp_49, height = R.dimen.dp_20)
            .pointerInput(Unit, remember<suspend PointerInputScope.() -> Unit>(onClick) {
                {
                    detectTapGestures(onTap = { onClick() })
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
    // Every row has full width and dp_45 height. The clickable modifier with a bounded purple
    // ripple is added only when onClick is given.
    val itemModifier = modifier
        .fillMaxWidth()
        .height(R.dimen.dp_45)
        .let { itemModifier ->
            if (onClick != null) {
                itemModifier.clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = ripple(
                        bounded = true, color = colorResource(id = R.color.purple_50)
                    ),
                    onClick = remember(onClick) { { onClick() } }
                )
            } else {
                itemModifier
            }
        }
    Row(
        modifier = itemModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same spacing is used before the icon and at the row's end, so both edges match.
        val horizontalSingleSpacing = dimensionResource(R.dimen.dp_19)
        Image(
            painter = painterResource(id = iconId),
            contentDescription = text,
            modifier = Modifier
                .padding(start = horizontalSingleSpacing)
                .size(R.dimen.dp_19)
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.dp_5)),
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        // The weighted spacer takes the free width, pushing subContent and the arrow to the end.
        Spacer(modifier = Modifier.weight(1F))
        subContent()
        // Only clickable rows get the forward arrow, which in the live screen means only the alias
        // row.
        if (onClick != null) {
            Image(
                painter = painterResource(id = R.mipmap.ic_nav_forward),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.dp_4))
                    .size(R.dimen.dp_8)
            )
        }
        Spacer(modifier = Modifier.width(horizontalSingleSpacing))
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewPageContentView() {
    // Preview with plain text in both slots, so the header, card and footer layout can be seen on
    // its own.
    ContentView(
        titleBar = { Text(text = "title") },
        content = { Text(text = "Content") }
    )
}

/**
 * Fixed-content composables. None of them reads the view model or UserGlobalConfig, and none of
 * their handlers does anything.
 */
object MensesSettingsComposables {

    /**
     * A hanging title: the background image is shifted down by dp_5 and the text by dp_14 inside a
     * Box that is itself raised by dp_15.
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
                    text = "记录设置",
                    color = colorResource(R.color.text_primary_color),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_17),
                )
            }
        }

    /**
     * An empty row slot.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {

    }

    /**
     * The screen's title bar with a navigation click that does nothing.
     */
    internal val lambda_3: @Composable (Modifier) -> Unit = { modifier ->
        TitleBar(modifier = modifier) {}
    }

    /**
     * The same four rows as the live screen. Here the PAPA record row is never removed, every
     * switch is off, no row is clickable, and the alias text is fixed.
     */
    internal val lambda_4: @Composable (Modifier) -> Unit = { modifier ->
        val iconRes = arrayOf(
            R.mipmap.ic_for_user_central_papa_love,
            R.mipmap.ic_for_user_central_papa_love,
            R.mipmap.ic_for_user_central_duck_assistant,
            R.mipmap.ic_for_user_central_push_message,
        )
        val titleResId = arrayOf(
            R.string.activity_user_central_papa_hidden_switcher,
            R.string.activity_user_central_papa_switcher,
            R.string.activity_user_central_duck_assistant,
            R.string.activity_user_central_menses_alias,
        )
        Column(modifier = modifier) {
            // Both arrays hold four entries in the same order, so titleResId[index] is valid for
            // every index of iconRes.
            iconRes.indices.forEach { index ->
                OperateItemView(
                    iconId = iconRes[index],
                    text = stringResource(titleResId[index]),
                    subContent = {
                        // The first three rows carry a switcher, the last one shows the alias text
                        when (index) {
                            0 -> ImageSwitcherView(isChecked = false) {}
                            1 -> ImageSwitcherView(isChecked = false) {}
                            2 -> ImageSwitcherView(isChecked = false) {}
                            else -> Text(
                                text = "例假",
                                color = colorResource(R.color.purple_150),
                                fontFamily = FontFamily(Typeface.SERIF),
                                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                            )
                        }
                    },
                )
            }
        }
    }
}
