/*
 * Shows a Jetpack Compose dialog fragment, anchored at the bottom of the screen, that reports a
 * data-load failure and offers to close or reload. onCreateView builds a ComposeView. onStart pins
 * the window to the bottom and sets its animation. The composable content makes the status bar
 * transparent and paints the navigation bar in the bottom-navigator color. A private composable
 * draws the card from a message and two callbacks. Each button first dismisses the fragment with
 * state loss allowed, then calls the matching optional hook, onGiveUp or onReloadData, which the
 * caller sets before showing.
 */
package com.valmevik.dym.ui.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.FragmentManager
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseDialogFragment
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.width

class DefaultLoadDataFailedDialog : BaseDialogFragment() {

    /**
     * TAG is the class's simple name and is the tag show registers the fragment under, so a caller
     * can find the showing instance again with findFragmentByTag.
     */
    companion object {
        @JvmField
        val TAG = DefaultLoadDataFailedDialog::class.simpleName

        @JvmStatic
        fun newInstance() = DefaultLoadDataFailedDialog()
    }

    /**
     * Plain fields, not written to the saved-state Bundle, so a fragment the system recreates
     * starts with both hooks null and its buttons then only dismiss.
     */
    var onGiveUp: (() -> Unit)? = null
    var onReloadData: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Disposing when the view tree's lifecycle is destroyed ties the composition to the
        // fragment's view lifecycle, so it is torn down together with that view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent { ContentView() }
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog and its window exist; the safe calls turn both lines into no-ops
        // if the fragment has no dialog.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setWindowAnimations(com.valmevik.dym.R.style.ActionSheetAnimation)
    }

    @Composable
    private fun ContentView() {
        val systemUiController = rememberSystemUiController()
        // The color is read here, outside SideEffect, because colorResource is composable and
        // cannot be called inside that block.
        val bottomNavBgColor = colorResource(R.color.color_bottom_navigator)
        ProvideWindowInsets {
            // SideEffect runs after every successful composition, so the bar colors are applied
            // again on each recomposition.
            SideEffect {
                systemUiController.apply {
                    setSystemBarsColor(Color.Transparent)
                    setNavigationBarColor(bottomNavBgColor)
                }
            }
            // The transparent background leaves only the card visible, and the Scaffold's inner
            // padding is handed to the body so the card stays clear of the bottom bar.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                bottomBar = DefaultLoadDataFailedDialogContents.lambda_1,
                backgroundColor = Color.Transparent
            ) {
                // Both handlers dismiss before calling back, so a hook runs after this fragment is
                // on its way out; dismissAllowingStateLoss avoids the IllegalStateException that
                // dismiss throws once state has been saved.
                DialogContentView(
                    modifier = Modifier.padding(it),
                    message = "数据加载失败，请重新加载",
                    onDismiss = {
                        dismissAllowingStateLoss()
                        onGiveUp?.invoke()
                    }, onReload = {
                        dismissAllowingStateLoss()
                        onReloadData?.invoke()
                    })
            }
        }
    }

    /**
     * Delegates to DialogFragment.show, which commits a transaction on fm that adds this fragment
     * under TAG.
     */
    fun show(fm: FragmentManager) {
        super.show(fm, TAG)
    }

}

/**
 * Stacks an icon, the message and a two-button row inside a white rounded card, and pushes that
 * card to the bottom of whatever space the modifier gives it.
 */
@Composable
private fun DialogContentView(
    modifier: Modifier = Modifier,
    message: String,
    onDismiss: () -> Unit,
    onReload: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With weight 1 and no other weighted child, the spacer takes all free height, which
        // leaves the card resting at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_12))
                )
                .padding(top = dimensionResource(id = R.dimen.dp_20)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_for_data_load_failed),
                contentDescription = "加载失败",
                modifier = Modifier.size(dimensionResource(id = R.dimen.dp_149))
            )
            Text(
                text = message,
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(vertical = dimensionResource(id = R.dimen.dp_12)),
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                fontFamily = FontFamily(typeface = Typeface.SERIF)
            )
            // The two buttons each have weight 1, so they split equally the width left after the
            // fixed-width vertical divider.
            Row(
                // 顶部绘制一条分隔线
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dp_12))
                    .fillMaxWidth()
                    .height(R.dimen.dp_50)
                    .drawBehind {
                        // Drawn at y 0 of the row's drawing area, which begins below the top
                        // padding because padding comes before drawBehind in the chain; it spans
                        // size.width, the full row width.
                        drawLine(
                            color = Color.LightGray,
                            start = Offset(0f, 0f),
                            end = Offset(size.width, 0f)
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 左侧“关闭”按钮
                TextButton(
                    onClick = { onDismiss() },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentPadding = PaddingValues(0.dp),
                    content = {
                        Text(
                            text = "关闭",
                            color = Color.Black,
                            fontSize = fontDimensionResource(id = R.dimen.dp_16),
                            modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally)
                        )
                    }
                )

                // 中间的竖线
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(R.dimen.dp_0_5)
                        .background(Color.LightGray)
                )

                // 右侧“重新加载”按钮
                TextButton(
                    onClick = { onReload() },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentPadding = PaddingValues(0.dp),
                    content = {
                        Text(
                            text = "重新加载",
                            color = Color.Black,
                            fontSize = fontDimensionResource(id = R.dimen.dp_16),
                            modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally)
                        )
                    }
                )
            }
        }
    }
}

/**
 * Renders the card alone in the IDE preview with no-op callbacks and the default Modifier, so no
 * Scaffold padding applies.
 */
@Preview
@Composable
private fun PreviewDialogContentView() {
    DialogContentView(
        message = "数据架子啊失败，请重新加载",
        onDismiss = { },
        onReload = { })
}
