/*
 * Shows a dialog with a hat image, a message and two buttons. One button dismisses the dialog. The
 * other records an analytics event and routes to "/app/vip_center", closing the dialog only once
 * the route reports arrival. A flag records whether that route was chosen; dismiss() reads it to
 * decide whether to log a give-up event and passes it to the optional onDismiss callback.
 * ContentView repeats the card layout of VipDisabledFragment's ContentView with a different hat
 * image and button label.
 */
package com.valmevik.dym.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.width
import androidx.compose.foundation.layout.PaddingValues

class VipUseAlertFragment : BaseDialogFragment() {

    /**
     * Invoked after every dismiss() with true once the VIP center button has been tapped, and
     * false otherwise. When null, no one is told.
     */
    var onDismiss: ((isEnterVip: Boolean) -> Unit)? = null

    /**
     * Set only in gotoVipCenterActivity and never cleared, so once true it stays true for this
     * instance.
     */
    private var isEnterVipCenter: Boolean = false

    /**
     * Builds the dialog view in Compose; inflater and container are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // The composition lives until the view tree's lifecycle owner is destroyed.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        setContent {
            PageContentView(backgroundColor = Color.Transparent) {
                ContentView(
                    modifier = Modifier
                        .padding(it)
                        .fillMaxSize(),
                    onNextTimeTap = { dismiss() },
                    onContinueBuy = { gotoVipCenterActivity() }
                )
            }
        }
    }

    /**
     * The flag is raised before the analytics call and navigation, so any later dismiss() already
     * sees true.
     */
    private fun gotoVipCenterActivity() {
        isEnterVipCenter = true
        AnalyticsTracker.singleton().trackEnterVipCenter(4)
        // The dialog stays open until the route reports arrival; onArrival then dismisses it.
        // Because the flag is already true, the give-up event is skipped and onDismiss receives
        // true. Nothing else in this method closes the dialog.
        navigateForwardWithCallback(
            "/app/vip_center",
            onArrival = { dismiss() }
        )
    }

    /**
     * The order is: base dismissal, then the give-up event only when the VIP center was not
     * chosen, then the callback with the flag. For example, tapping the first button yields one
     * give-up event and onDismiss(false).
     */
    override fun dismiss() {
        super.dismiss()
        if (!isEnterVipCenter) {
            AnalyticsTracker.singleton()
                .trackGiveUpVipUseAlertDialog()
        }
        onDismiss?.invoke(isEnterVipCenter)
    }

    /**
     * TAG holds the class's simple name. newInstance takes no arguments, so onDismiss starts null
     * and the flag starts false.
     */
    companion object {
        @JvmStatic
        val TAG: String = VipUseAlertFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): VipUseAlertFragment = VipUseAlertFragment()
    }

}

/**
 * Design-time preview; its buttons do nothing because the default callbacks are used.
 */
@Preview
@Composable
private fun PreviewContentView() {
    PageContentView(backgroundColor = Color.Transparent) {
        ContentView()
    }
}

/**
 * 内容 View
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    onNextTimeTap: () -> Unit = {},
    onContinueBuy: () -> Unit = {},
) {
    // widthCoverScale caps both the card's width and height, and contentWeightToHeightRatio is the
    // card's width divided by its height. For example, a 500dp-wide area with room to spare
    // vertically gives a card about 386dp wide and 347dp tall.
    val widthCoverScale = 0.7722222f
    val contentWeightToHeightRatio = 1.112f
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(widthCoverScale)
                .aspectRatio(contentWeightToHeightRatio),
            contentAlignment = Alignment.TopStart,
        ) {
            // FillBounds stretches the background to the card's box regardless of the image's own
            // proportions.
            Image(
                painter = drawablePainter(id = R.mipmap.bg_for_common_dialog),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxSize()
            )
            // SpaceAround spreads the leftover height evenly around the header and the button row.
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The hat's width is 0.29856116 of the column and its height is that width divided
                // by this ratio. A 386dp-wide card gives a hat of about 115×110dp.
                val kingWeightToHeightRatio = 1.050633f
                Column(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.dp_30))
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = drawablePainter(id = R.mipmap.ic_for_vip_center_king_hat_enabled),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(fraction = 0.29856116f)
                            .aspectRatio(kingWeightToHeightRatio),
                    )
                    Text(
                        "宝，这个功能需开通会员，一瓶矿泉水及可解锁",
                        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.dp_32)),
                        style = TextStyle(
                            color = colorResource(id = R.color.text_primary_color),
                            fontSize = fontDimensionResource(R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF),
                            letterSpacing = 0.05.em,
                            lineHeight = 1.2.em
                        )
                    )
                }
                // Padding keeps the buttons within the card art. The equal weights split the width
                // left after the spacer between the two buttons.
                Row(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.dp_32),
                            end = dimensionResource(id = R.dimen.dp_32),
                            bottom = dimensionResource(id = R.dimen.dp_26)
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Outlined button with a transparent fill and pink border, wired to
                    // onNextTimeTap.
                    CommonButton(
                        modifier = Modifier
                            .weight(weight = 1f)
                            .height(R.dimen.dp_38),
                        text = "下次再说",
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.pink_500),
                            fontSize = fontDimensionResource(R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF),
                        ),
                        shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.dp_38)),
                        border = BorderStroke(width = 1.dp, color = colorResource(id = R.color.pink_500)),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                        onClick = onNextTimeTap,
                    )
                    Spacer(modifier = Modifier.width(R.dimen.dp_20))
                    // Filled button wired to onContinueBuy; in the fragment this sets the flag,
                    // logs the event and navigates.
                    CommonButton(
                        modifier = Modifier
                            .weight(weight = 1f)
                            .height(R.dimen.dp_38),
                        text = "前往投食",
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.white),
                            fontSize = fontDimensionResource(R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF),
                        ),
                        shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.dp_38)),
                        border = BorderStroke(width = 1.dp, color = colorResource(id = R.color.pink_600)),
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.pink_500)),
                        onClick = onContinueBuy
                    )
                }
            }
        }
    }
}

/**
 * Holds a composable lambda that renders ContentView with the given padding and its default no-op
 * callbacks. The fragment builds its own lambda instead.
 */
@Suppress("UNCHECKED_CAST")
object VipUseAlertFragmentComposables {
    internal val lambda_1: @Composable (PaddingValues) -> Unit = { it: PaddingValues ->
        run {
            ContentView(modifier = Modifier.Companion.padding(it).fillMaxSize())
        }
    }
}
