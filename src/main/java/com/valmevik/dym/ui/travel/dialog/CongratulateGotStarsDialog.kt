/*
 * Shows a dialog that reports how many stars the user received and closes when its button image is
 * tapped. The companion `show` first removes any dialog already under the same tag, then shows a
 * new one with the star count stored in its arguments. The fragment reads that count lazily and
 * hosts a `ComposeView` that sets the system bar colors and renders `PageContentView`.
 * `PageContentView` stacks a background image, a title image and `BottomContent` inside a card
 * whose size follows the screen width. The close callback passed down from the fragment logs an
 * analytics event and then dismisses the dialog.
 */
package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.utils.view.fontDimensionResource

class CongratulateGotStarsDialog : BaseDialogFragment() {

    /**
     * Read on first access, during composition. A missing key gives 0, and `requireArguments`
     * throws if no bundle is set, which `show` always sets.
     */
    private val starNums by lazy {
        requireArguments().getInt(ARG_KEY_STAR_NUMS, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the
            // composition is released when the dialog's view is destroyed rather than when the
            // fragment object is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val systemUiController = rememberSystemUiController()
                val bottomNavigatorColor = colorResource(id = R.color.color_bottom_navigator)
                ProvideWindowInsets {
                    // `SideEffect` runs after every successful composition, so these bar colors
                    // are applied again on each recomposition.
                    SideEffect {
                        systemUiController.setStatusBarColor(Color.Transparent)
                        systemUiController.setNavigationBarColor(
                            color = bottomNavigatorColor, darkIcons = false
                        )
                    }
                    // The trailing lambda becomes `onClosePage`, so the analytics event is
                    // recorded before the dismiss. The state-loss variant avoids the exception a
                    // plain dismiss throws after state has been saved.
                    PageContentView(starNums) {
                        AnalyticsTracker.singleton().trackSpaceTravelStarCoinRewardDialog()
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    companion object {

        const val ARG_KEY_STAR_NUMS = "star_nums"

        /**
         * A null `starNums` is stored as 0, so the dialog always has a count to read.
         */
        fun show(activity: FragmentActivity, starNums: Int?) {
            try {
                val fragment =
                    activity.supportFragmentManager.findFragmentByTag("CongratulateGotStarsDialog")
                // Removing the old instance first keeps two dialogs with the same tag from
                // stacking. `commitNow` runs synchronously, so the removal is finished before the
                // new dialog is shown.
                if (fragment is CongratulateGotStarsDialog) {
                    activity.supportFragmentManager
                        .beginTransaction()
                        .let {
                            try {
                                it.remove(fragment)
                                it.commitNow()
                            } catch (e: Exception) {
                                // If `commitNow` throws, the same transaction is committed again
                                // allowing state loss, and the first exception is logged.
                                it.commitNowAllowingStateLoss()
                                HiLogger.singleton().printStackTrace(e)
                            }
                        }
                }

                val dialog = CongratulateGotStarsDialog()
                dialog.arguments = bundleOf(ARG_KEY_STAR_NUMS to (starNums ?: 0))
                dialog.show(activity.supportFragmentManager, "CongratulateGotStarsDialog")
            } catch (e: Exception) {
                HiLogger.singleton()
                    .printStackTrace(e)
            }
        }
    }
}

@Composable
fun PageContentView(
    starNums: Int = 0,
    onClosePage: () -> Unit = {}
) {
    // The card below is 97.5% of the screen width and as tall as that width divided by 0.7468085,
    // and `offsetY` is 0.06382979 of that height. Example: with `screenWidthDp` 360 the card is
    // 351 dp wide and 470 dp tall, so `offsetY` is 30 dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Top offset of the bottom content, derived from the dialog's width and aspect ratio
    val offsetY = (screenWidth * 0.975f).div(0.7468085f).times(0.06382979f).dp
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = { },
        backgroundColor = Color.Transparent
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.Center) {
            // These width and aspect-ratio factors must stay in step with the ones in `offsetY`,
            // or the bottom content's offset no longer scales with the card.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth(0.975f)
                    .aspectRatio(0.7468085f),
            ) {
                val (content, typeFace, bottomContent) = createRefs()

                Image(
                    modifier = Modifier
                        .fillMaxSize()
                        .constrainAs(content) {
                            linkTo(parent.start, parent.end)
                            linkTo(parent.top, parent.bottom, bias = 14.55f / 354f)
                        },
                    painter = painterResource(id = R.mipmap.bg_for_congratulate_got_stars_dialog),
                    contentDescription = "背景图",
                    contentScale = ContentScale.FillWidth
                )

                Image(
                    modifier = Modifier
                        .fillMaxWidth(0.76634955f)
                        .aspectRatio(3.5209393f)
                        .constrainAs(typeFace) {
                            linkTo(parent.start, parent.end)
                            // The title's top is linked to the background's bottom, and
                            // `BottomContent`'s top to the title's bottom, so the three elements
                            // are positioned one after another down the card.
                            top.linkTo(content.bottom)
                        },
                    painter = painterResource(id = R.mipmap.ic_for_congratulate_got_stars),
                    contentDescription = "你获得星光了"
                )

                // The top padding pushes the star and count block down from the title by the
                // card-relative `offsetY`.
                BottomContent(
                    modifier = Modifier
                        .padding(top = offsetY)
                        .constrainAs(bottomContent) {
                            linkTo(parent.start, parent.end)
                            top.linkTo(typeFace.bottom)
                        },
                    starNums = starNums,
                    onClosePage = onClosePage
                )
            }
        }
    }
}

/**
 * Lays out a star icon in a frame, a label with the count and a tappable image, centered
 * horizontally in one column.
 */
@Composable
fun BottomContent(
    modifier: Modifier = Modifier,
    starNums: Int = 0,
    onClosePage: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The frame is a square as wide as the `dp_46` dimension, and the star is centered in it
        // at 41.3% of that width.
        Box(
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.dp_46))
                .aspectRatio(1f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.mipmap.bg_for_congratulate_got_stars_sth_frame),
                contentDescription = "外框"
            )
            Image(
                modifier = Modifier
                    .fillMaxWidth(0.41304347f)
                    .aspectRatio(0.9047619f),
                painter = painterResource(id = R.mipmap.bg_for_travel_thing_item_star),
                contentDescription = "星星"
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_2)))
        // Shows `starNums` unchanged, so a dialog opened with a null count reads as 0.
        Text(text = "星光 x$starNums",
            color = colorResource(id = R.color.white),
            fontSize = fontDimensionResource(id = R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF))
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_5)))
        Image(
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.dp_133))
                .aspectRatio(2.66f)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        onClosePage()
                    })
                },
            painter = painterResource(id = R.mipmap.ic_for_congratulate_got_stars_btn_tanks),
            contentDescription = "谢谢棉棉",
        )
    }
}

@Preview
@Composable
private fun PreviewContentView() {
    // Renders the layout with a sample count of 100 and a close action that does nothing.
    PageContentView(starNums = 100)
}
