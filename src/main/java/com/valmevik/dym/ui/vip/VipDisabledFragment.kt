/*
 * Shows a dialog with a hat image, a message and two buttons, built in Compose rather than from a
 * layout. One button closes the dialog and the other opens the "/app/vip_center" route. The
 * fragment hosts the private ContentView inside PageContentView and wires the two button callbacks
 * to its own dismissal and navigation. The overridden dismiss() notifies an optional
 * OnDismissListener before the base class closes the dialog. A preview and a holder object render
 * the same ContentView with its default no-op callbacks.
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
import com.valmevik.dym.core.route.navigateForward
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

class VipDisabledFragment : BaseDialogFragment() {

    /**
     * Kept only in a plain field, so a fragment recreated by the system starts with no listener
     * and callers must set it again.
     */
    private var mOnDismissListener: OnDismissListener? = null

    /**
     * Replaces any earlier listener; only one is kept at a time.
     */
    fun setOnDismissListener(listener: OnDismissListener){
        mOnDismissListener = listener
    }

    /**
     * Returns a ComposeView instead of inflating a layout, so inflater and container are unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is merely detached from the window.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        setContent {
            PageContentView(backgroundColor = Color.Transparent) {
                // PageContentView passes its content a PaddingValues, which is applied before the
                // card fills the remaining space.
                ContentView(
                    modifier = Modifier
                        .padding(it)
                        .fillMaxSize(),
                    onNextTimeTap = { dismissAllowingStateLoss() },
                    onContinueBuy = { gotoVipCenterActivity() }
                )
            }
        }
    }

    /**
     * Notifies the listener first and then lets the base class close the dialog. With no listener
     * set, it only closes.
     */
    override fun dismiss() {
        mOnDismissListener?.onDismiss()
        super.dismiss()
    }

    /**
     * Navigation only: nothing in this method dismisses the dialog.
     */
    private fun gotoVipCenterActivity() {
        navigateForward("/app/vip_center")
    }

    /**
     * Single-method callback for dismissals that go through the overridden dismiss().
     */
    interface OnDismissListener {
        fun onDismiss()
    }


    /**
     * TAG holds the class's simple name. newInstance takes no arguments, so each new instance
     * starts with no listener.
     */
    companion object {
        @JvmStatic
        val TAG: String = VipDisabledFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): VipDisabledFragment = VipDisabledFragment()
    }


}

/**
 * Draws a card centred in the given space: a stretched background image, with a header column of
 * hat image and message above a row of two buttons. Both callbacks default to empty lambdas, which
 * the preview and the holder object rely on.
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    onNextTimeTap: () -> Unit = {},
    onContinueBuy: () -> Unit = {}
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Width and height are first capped at 0.7722222 of the parent, then aspectRatio picks the
        // largest box with width/height 1.112 inside. For example, a 400×800dp area gives caps of
        // about 309×618dp, and the card becomes about 309×278dp.
        Box(
            modifier = Modifier
                .fillMaxSize(0.7722222f)
                .aspectRatio(1.112f),
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the background to the card's exact box, ignoring the image's
            // own proportions.
            Image(
                painter = drawablePainter(id = R.mipmap.bg_for_common_dialog),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            // SpaceAround shares the leftover height evenly around the header column and the
            // button row.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.dp_30)
                        )
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The hat is 0.29856116 of the column width and keeps a width/height of
                    // 1.050633. A 309dp-wide card gives a hat of about 92×88dp.
                    Image(
                        painter = drawablePainter(id = R.mipmap.ic_for_vip_center_king_hat_disabled),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(0.29856116f)
                            .aspectRatio(1.050633f)
                    )
                    Text(
                        text = "宝，你的会员已到期，续费后将恢复呵护关系",
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.dp_32)
                            ),
                        style = TextStyle(
                            color = colorResource(id = R.color.text_primary_color),
                            fontSize = fontDimensionResource(id = R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF),
                            letterSpacing = 0.05.em,
                            lineHeight = 1.2.em,
                        )
                    )
                }
                // Side and bottom padding keep the buttons inside the card art. Both buttons have
                // weight 1f, so they split the width left after the spacer equally.
                Row(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.dp_32),
                            end = dimensionResource(id = R.dimen.dp_32),
                            bottom = dimensionResource(id = R.dimen.dp_26),
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Outlined button with a transparent fill, pink border and pink text, wired to
                    // onNextTimeTap.
                    CommonButton(
                        modifier = Modifier
                            .weight(1f)
                            .height(R.dimen.dp_38),
                        text = "下次再说",
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.pink_500),
                            fontSize = fontDimensionResource(id = R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF),
                        ),
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_38)),
                        border = BorderStroke(
                            1.dp,
                            colorResource(id = R.color.pink_500)
                        ),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent
                        ),
                        onClick = onNextTimeTap,
                    )
                    Spacer(modifier = Modifier.width(R.dimen.dp_20))
                    // Filled pink button with white text, wired to onContinueBuy.
                    CommonButton(
                        modifier = Modifier
                            .weight(1f)
                            .height(R.dimen.dp_38),
                        text = "前往续费",
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.white),
                            fontSize = fontDimensionResource(id = R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF),
                        ),
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_38)),
                        border = BorderStroke(
                            1.dp,
                            colorResource(id = R.color.pink_600)
                        ),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.pink_500)
                        ),
                        onClick = onContinueBuy,
                    )
                }
            }
        }
    }
}

/**
 * Design-time preview only; its buttons do nothing because the default callbacks are used.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewContentView() {
    PageContentView(
        statusBarColor = Color.Transparent,
        content = { ContentView() },
    )
}

/**
 * Holds a composable lambda that renders ContentView with the given padding and the default no-op
 * callbacks. The fragment above builds its own lambda with real callbacks instead.
 */
@Suppress("UNCHECKED_CAST")
object VipDisabledFragmentComposables {
    internal val lambda_1: @Composable (PaddingValues) -> Unit = { it: PaddingValues ->
        run {
            ContentView(modifier = Modifier.Companion.padding(it).fillMaxSize())
        }
    }
}
