/*
 * Shows a full-screen, transparent dialog fragment whose Compose content is a centered white card
 * with a GIF header, a heading, one instruction line and two buttons. The fragment builds a
 * ComposeView and passes ContentView three lambdas, each ending in dismissAllowingStateLoss. The
 * two button lambdas first report to AnalyticsTracker, and one also navigates forward. Tapping
 * outside the card dismisses without any tracking. Every one of these paths then reaches the
 * onDismiss override, which runs the optional onDismiss callback before the base class's own
 * handling.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.compose.rememberImagePainter
import coil.decode.GifDecoder
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.width

/**
 * 保护模式使用教程
 */
class ProtectionModeUsageDialog : BaseDialogFragment() {

    /**
     * Optional hook read only when the dialog is dismissed. It is a plain field, not saved in
     * arguments, so a fragment recreated by the framework starts with null and must have the hook
     * set again.
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * Returns a ComposeView instead of inflating a layout; the inflater, container and saved state
     * are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle
            // owner, so the content lives as long as the fragment's view instead of being disposed
            // on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ShowContentView()
            }
        }
    }

    /**
     * Maps the three ContentView callbacks: the outside tap only dismisses; the user-central
     * button reports trackClickPageGuide(6) and trackFirstTimeCloseAlertDialog(0), navigates, then
     * dismisses; the other button reports trackFirstTimeCloseAlertDialog(1) and dismisses.
     * dismissAllowingStateLoss lets dismissal go ahead even after the host's state has been saved.
     */
    @Composable
    private fun ShowContentView() {
        // The padding values supplied here are applied by ContentView, and the transparent
        // background leaves the card as the only opaque area.
        PageContentView(backgroundColor = Color.Transparent) { paddingValues ->
            ContentView(
                Modifier.padding(paddingValues),
                onDismiss = {
                    dismissAllowingStateLoss()
                },
                onEnterUserCentral = {
                    AnalyticsTracker.singleton().trackClickPageGuide(6)
                    AnalyticsTracker.singleton().trackFirstTimeCloseAlertDialog(0)
                    navigateForward("/app/user_central")
                    dismissAllowingStateLoss()
                },
                onIKnow = {
                    AnalyticsTracker.singleton().trackFirstTimeCloseAlertDialog(1)
                    dismissAllowingStateLoss()
                }
            )
        }
    }

    /**
     * The property callback runs first, then the base class handling, for every dismissal route
     * including the untracked outside tap.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismiss?.invoke()
        super.onDismiss(dialog)
    }

    companion object {
        const val TAG = "ProtectionModeUsageDialog"

        @JvmStatic
        fun newInstance(): ProtectionModeUsageDialog {
            return ProtectionModeUsageDialog()
        }
    }
}

/**
 * Only lays out the card and forwards taps; all tracking, navigation and dismissal live in the
 * lambdas the caller passes.
 */
@Composable
fun ContentView(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onEnterUserCentral: () -> Unit,
    onIKnow: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Fires for any tap on the full-size box that the card does not consume, so
                // tapping the dimmed area closes the dialog.
                detectTapGestures {
                    onDismiss()
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // The card takes 0.76944447 of the available width; on a 360dp-wide box that is about
        // 277dp, and the header image with aspect ratio 1.5388889 is then about 180dp tall. The
        // same rounded shape is used for the background and the clip, so the GIF corners are cut
        // to match the card.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.76944447f)
                .background(Color.White, RoundedCornerShape(dimensionResource(id = R.dimen.dp_12)))
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.dp_12)))
                .pointerInput(Unit) {
                    // Consuming taps on the card keeps them from reaching the outer box, whose tap
                    // detector would otherwise dismiss the dialog.
                    detectTapGestures {
                        //Dont do anything, just catch the event
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 加载GIF
            val imagePainter = rememberImagePainter(
                data = R.mipmap.bg_for_protection_mode_usage_topper,
                builder = {
                    decoder(GifDecoder())
                }
            )
            // 显示图片
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    // 图纸宽高比
                    .aspectRatio(1.5388889f),
            )
            // Wraps its content; the outer column's centered horizontal alignment places it under
            // the image with top padding.
            Column(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.dp_33)
                    )
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // "如何开启[呵护模式]"
                Row(
                    modifier = Modifier
                        .wrapContentSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 如何开启
                    Text(
                        text = "如何开启",
                        style = TextStyle(
                            color = colorResource(id = R.color.text_primary_color),
                            fontSize = fontDimensionResource(R.dimen.sp_16),
                            fontFamily = FontFamily(android.graphics.Typeface.SERIF)
                        ),
                    )
                    // 下划线 - 呵护模式
                    UnderlineText(
                        text = "呵护模式",
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(R.dimen.sp_16),
                        fontFamily = FontFamily(android.graphics.Typeface.SERIF)
                    )
                    // [?]
                    Text(
                        text = "？",
                        style = TextStyle(
                            color = colorResource(id = R.color.text_primary_color),
                            fontSize = fontDimensionResource(R.dimen.sp_16),
                            fontFamily = FontFamily(android.graphics.Typeface.SERIF)
                        ),
                    )
                }
                // Padded on all sides and center-aligned; lineHeight and letterSpacing are in em,
                // so they scale with the sp font size.
                Text(
                    text = "首页右上角点击头像 - 进入个人中心 - 点击我的守护",
                    modifier = Modifier
                        .padding(
                            all = dimensionResource(id = R.dimen.dp_32)
                        ),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(R.dimen.sp_12),
                        fontFamily = FontFamily(android.graphics.Typeface.SERIF)
                    ),
                    // 行间距
                    lineHeight = 1.2.em,
                    // 字间距
                    letterSpacing = 0.05.em,
                    textAlign = TextAlign.Center
                )
            }
            // Holds the two buttons side by side, centered in the card, with a fixed spacer
            // between them; each button keeps at least the dp_112 width and a dp_38 height, so
            // short labels don't shrink it.
            Row(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .wrapContentSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Outlined style with pink text and border on white; the click is forwarded
                // unchanged to onEnterUserCentral.
                CommonButton(
                    modifier = Modifier.widthIn(
                        min = dimensionResource(id = R.dimen.dp_112)
                    ).height(R.dimen.dp_38),
                    text = "去个人中心",
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.pink_500),
                        fontSize = fontDimensionResource(R.dimen.sp_13),
                        fontFamily = FontFamily(android.graphics.Typeface.SERIF)
                    ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                    border = BorderStroke(1.dp, colorResource(id = R.color.pink_500)),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = Color.White,
                    ),
                    onClick = onEnterUserCentral
                )
                // Sets the gap between the two buttons.
                Spacer(
                    modifier = Modifier.width(R.dimen.dp_20)
                )
                // Filled pink with white text and a darker pink border; the click is forwarded to
                // onIKnow, which only reports and dismisses.
                CommonButton(
                    modifier = Modifier
                        .widthIn(
                            min = dimensionResource(id = R.dimen.dp_112)
                        ).height(R.dimen.dp_38),
                    text = "我知道了",
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = fontDimensionResource(R.dimen.sp_13),
                        fontFamily = FontFamily(android.graphics.Typeface.SERIF)
                    ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                    border = BorderStroke(1.dp, colorResource(id = R.color.pink_600)),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = colorResource(id = R.color.pink_500),
                    ),
                    onClick = onIKnow
                )
            }
            // Adds bottom space inside the card below the buttons.
            Spacer(
                modifier = Modifier.height(R.dimen.dp_32)
            )
        }
    }
}

/**
 * Preview with empty callbacks, so taps in the preview neither dismiss nor navigate.
 */
@Preview
@Composable
private fun PreviewContentView() {
    ContentView(
        modifier = Modifier.fillMaxSize(),
        onDismiss = {

        },
        onEnterUserCentral = {
        },
        onIKnow = {
        }
    )
}
