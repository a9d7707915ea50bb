/*
 * Shows a full-screen dialog telling the user they lack enough stars, with a button leading to the
 * travel task route and a close icon. show replaces any instance already registered under the same
 * tag before adding a new one, so only one stays in the fragment manager. onCreateView wires
 * PageContentView's two callbacks to navigation and to dismissal. PageContentView draws the card
 * and recolors the system bars.
 */
package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import com.valmevik.dym.R
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.telvilia.framework.utils.app.HiLogger
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * 没剩余星星
 */
class NoneStarPayDialog : BaseDialogFragment() {

    companion object {

        /**
         * Any exception, including the one FragmentManager throws when showing after state is
         * saved, is logged and swallowed. Callers never see a failure; the dialog simply does not
         * appear.
         */
        @JvmStatic
        fun show(activity: FragmentActivity) {
            try {
                val tag = "NoneStarPayDialog"
                val dialog =
                    activity.supportFragmentManager.findFragmentByTag(tag) as? NoneStarPayDialog
                // A dialog left under this tag is removed synchronously first. Without this step,
                // a second show would leave two instances sharing the tag.
                dialog?.let {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    try {
                        transaction.remove(it).commitNow()
                    } catch (e: Exception) {
                        // The fallback commits the same removal again, this time with state loss
                        // allowed, and logs the original failure.
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
                // Shown under the same tag the lookup above uses, so the next call finds and
                // replaces it.
                NoneStarPayDialog().show(activity.supportFragmentManager, tag)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The get-star click navigates, and the close tap dismisses with state loss
                // allowed.
                PageContentView(::gotoTravelTaskActivity, onCloseDialog = { dismissAllowingStateLoss() })
            }
        }
    }

    private fun gotoTravelTaskActivity() {
        // Opens the travel task route with the slide_in_bottom transition. The onLost callback
        // closes the dialog instead.
        navigateForwardWithCallback(
            routeName = "/travel/task",
            funPostcard = { withTransition(R.anim.slide_in_bottom, 0) },
            onLost = { dismissAllowingStateLoss() })
    }
}

@Composable
fun PageContentView(
    onGetStarClick: (() -> Unit) = {},
    onCloseDialog: (() -> Unit) = {}
) {

    val systemUiController = rememberSystemUiController()
    ProvideWindowInsets {
        val colorBottomNavigator = colorResource(R.color.color_bottom_navigator)
        // SideEffect runs after every successful composition. It keeps the status bar transparent
        // and the navigation bar in the bottom-navigator color, with non-dark icons, while this
        // content is shown.
        SideEffect {
            systemUiController.setStatusBarColor(color = Color.Transparent)
            systemUiController.setNavigationBarColor(
                color = Color(colorBottomNavigator.toArgb()),
                darkIcons = false
            )
        }

        // The transparent background and empty bottom bar let whatever is behind the dialog show
        // around the card.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {},
            backgroundColor = Color.Transparent
        ) {
            //弹窗背景图
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The card's width is a fraction of the available width, and its height
                    // follows from the ratio. A 360dp-wide window gives 360 × 0.76944447 ≈ 277dp
                    // wide and 277 / 1.0036232 ≈ 276dp high.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.76944447f)
                            .aspectRatio(1.0036232f),
                        contentAlignment = Alignment.Center
                    ) {
                        // FillBounds stretches the art to the card without keeping its own aspect
                        // ratio.
                        Image(
                            painter = painterResource(id = R.mipmap.bg_for_space_travel_none_star_pay),
                            contentDescription = "背景",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                        )
                        // Fractions here are measured against the card. On a 277dp card, the face
                        // is 277 × 0.5306859 ≈ 147dp wide and 147 / 1.3486239 ≈ 109dp high, and
                        // the button is about 117dp wide.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            //星星哭泣的表情
                            Image(
                                painter = painterResource(id = R.mipmap.ic_for_space_travel_none_star_pay_cry_star),
                                contentDescription = "星星",
                                modifier = Modifier
                                    .fillMaxWidth(0.5306859f)
                                    .aspectRatio(1.3486239f),
                                contentScale = ContentScale.FillBounds,
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_17)))
                            //失败提示
                            Text(
                                text = "呜呜…失败了，星币不足",
                                color = colorResource(R.color.text_primary_color),
                                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                                fontFamily = FontFamily(Typeface.SERIF)
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_24)))
                            //获取星光按钮
                            CommonButtonView(
                                modifier = Modifier
                                    .fillMaxWidth(0.42238268f)
                                    .height(dimensionResource(id = R.dimen.dp_42)),
                                text = "获取星光",
                                backgroundColor = colorResource(R.color.pink_500),
                                borderColor = colorResource(R.color.pink_600),
                                textColor = Color.White,
                                onClick = onGetStarClick
                            )
                        }
                    }
                    // Gap between the card and the close icon. Both sit in the outer Column,
                    // centered horizontally.
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_24)))
                    //关闭按钮
                    Image(painter = painterResource(id = R.mipmap.ic_for_dialog_close),
                        contentDescription = "关闭按钮",
                        modifier = Modifier
                            .size(dimensionResource(id = R.dimen.dp_28))
                            .pointerInput(Unit) {
                                // pointerInput keyed on Unit never restarts, so this gesture block
                                // keeps the onCloseDialog captured in the first composition.
                                detectTapGestures(
                                    onTap = {
                                        onCloseDialog.invoke()
                                    }
                                )
                            })

                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewContentView() {
    // Only the get-star callback is given, so closing falls back to the empty default.
    PageContentView(onGetStarClick = {})
}
