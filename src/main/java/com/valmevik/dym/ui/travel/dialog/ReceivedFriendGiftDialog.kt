/*
 * Shows an activity whose Compose content is a card centred over a transparent scaffold. The card
 * holds a background image, two stacked images, a description text and two buttons. The activity
 * turns off decor fitting and makes the status bar transparent, so the content draws behind the
 * system bars. The scaffold padding is passed down to keep the card clear of those bars. The left
 * button logs 1 and calls goBackToHistory. The right button logs 0, opens the
 * "/travel/foot_print_star" route, and calls goBackToHistory only once that route reports arrival.
 * Every size on the card is derived from the screen width.
 */
package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseActivity
import com.telvilia.framework.utils.app.AppUtils
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.utils.view.fontDimensionResource

class ReceivedFriendGiftDialog : BaseActivity() {

    /**
     * The first value is 0 and the exit animation is fade_out; BaseActivity reads this pair.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> get() {
        return Pair(0, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With decor fitting off, the Scaffold receives the system bar insets as padding, and
        // ShowPageContent forwards that padding as the card's outer modifier.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { ShowPageContent() }
    }

    @Composable
    private fun ShowPageContent() {
        // Converts the screen width from pixels to Dp using the current density, because
        // PageContentView takes every size as Dp.
        val scrWidth = with(LocalDensity.current) {
            AppUtils.getScreenWidth(this@ReceivedFriendGiftDialog).toDp()
        }
        val controller = rememberSystemUiController()
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            backgroundColor = Color.Transparent
        ) {
            // SideEffect runs after every successful composition, so these bar colours are set
            // again on each recomposition. The false argument keeps the navigation bar icons
            // light.
            SideEffect {
                controller.setStatusBarColor(Color.Transparent)
                controller.setNavigationBarColor(
                    Color(AppUtils.getColorById(this@ReceivedFriendGiftDialog, R.color.color_bottom_navigator)),
                    false
                )
            }
            PageContentView(
                Modifier.padding(it),
                scrWidth,
                onNegativeClick = { onIKnownClick() },
                onPositiveClick = { onLetMeSeeClick() }
            )
        }
    }

    private fun onIKnownClick() {
        // The analytics value is 1 for the dismiss path and 0 for the view path in
        // onLetMeSeeClick.
        AnalyticsTracker.singleton().trackSpaceTravelReceivedFootPrint(1)
        goBackToHistory()
    }

    private fun onLetMeSeeClick() {
        AnalyticsTracker.singleton().trackSpaceTravelReceivedFootPrint(0)
        // 打开好友足迹页面
        navigateForwardWithCallback(
            "/travel/foot_print_star",
            {
                // Makes the footprint page slide in from the bottom. This activity stays open
                // until onArrival fires, and only then calls goBackToHistory.
                withTransition(R.anim.slide_in_bottom, 0)
            },
            onArrival = {
                goBackToHistory()
            }
        )
    }

}

@Composable
private fun PageContentView(
    modifier: Modifier = Modifier,
    screenWidth: Dp,
    onNegativeClick: () -> Unit = {},
    onPositiveClick: () -> Unit = {}
) {
    // The height is the width divided by 0.8861538, so the card is taller than it is wide. For
    // example, 360dp gives a 288dp by about 325dp card.
    val dialogWidth = screenWidth * 0.8f
    val dialogHeight = dialogWidth / 0.8861538f
    // Ratio of the dialog width to the screen width; vertical spacings are divided by it
    val unitDpWhenDpIsScaled = dialogWidth / screenWidth

    // The outer Box fills the padded screen and centres the fixed-size card.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.size(
                width = dialogWidth,
                height = dialogHeight,
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // This first layer pushes the rounded background down by a spacer. The gift box image
            // in the second layer is drawn over this gap at the top.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // unitDpWhenDpIsScaled is always 0.8, so each spacing divided by it comes out 1.25
                // times its resource value. If dp_50 resolves to 50dp, this gap is 62.5dp.
                Spacer(
                    modifier = Modifier.height(dimensionResource(R.dimen.dp_50) / unitDpWhenDpIsScaled)
                )
                // Inside a Column, fillMaxSize fills only the height left after the spacer, so the
                // background covers the card below the gap.
                Image(
                    painter = painterResource(id = R.mipmap.bg_for_received_friend_gift),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_12))),
                    contentScale = ContentScale.FillBounds
                )
            }
            // The second Column fills the same Box and is drawn after the first, so it lies on top
            // of the background.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is half the card width and square: 144dp by 144dp on a 288dp card.
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_received_friend_gift_box),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .aspectRatio(1f),
                    contentScale = ContentScale.FillBounds
                )
                // On a 288dp card this image is 132dp wide, and the 5.7391305 aspect ratio makes
                // it about 23dp tall.
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_received_friend_gift_title),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.45833334f)
                        .aspectRatio(5.7391305f),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.dp_15) / unitDpWhenDpIsScaled)
                )
                // FlowRow wraps its single CommonText within the card width minus the horizontal
                // padding.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.dp_36)),
                    content = {
                        CommonText(text = stringResource(R.string.text_travel_friend_gift_received_desc))
                    }
                )
                // The same scaled spacing sits above and below the buttons.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_25) / unitDpWhenDpIsScaled))
                ButtonGroup(onNegativeClick, onPositiveClick)
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_25) / unitDpWhenDpIsScaled))
            }
        }
    }
}


/**
 * Draws text in the primary text colour, in a serif family, at the sp_13 size read through
 * fontDimensionResource.
 */
@Composable
fun CommonText(
    text: String
) {
    Text(
        text = text,
        color = colorResource(id = R.color.text_primary_color),
        fontSize = fontDimensionResource(R.dimen.sp_13),
        fontFamily = FontFamily(Typeface.SERIF)
    )
}

/**
 * Both buttons use weight 1f, so they split the row evenly after the padding and the middle
 * spacer. With dp_20 and dp_14 at their nominal values, a 288dp card gives (288 − 40 − 14) / 2 =
 * 117dp per button.
 */
@Composable
private fun ButtonGroup(
    onNegativeClick: () -> Unit = {},
    onPositiveClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.dp_20)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The left button is outlined: a transparent fill with pink_500 border and text. It
        // triggers onNegativeClick.
        CommonButtonView(
            modifier = Modifier.weight(1f),
            text = "知道了",
            backgroundColor = colorResource(id = R.color.transparent),
            borderColor = colorResource(id = R.color.pink_500),
            textColor = colorResource(id = R.color.pink_500),
            onClick = onNegativeClick
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp_14)))
        // The right button is filled with pink_500 and uses white text. It triggers
        // onPositiveClick.
        CommonButtonView(
            modifier = Modifier.weight(1f),
            text = "前往查看",
            backgroundColor = colorResource(id = R.color.pink_500),
            borderColor = colorResource(id = R.color.pink_600),
            textColor = Color.White,
            onClick = onPositiveClick
        )
    }
}

@Preview
@Composable
private fun PreviewPageContentView() {
    // Renders the card at a 360dp screen width, with both click handlers left as their empty
    // defaults.
    PageContentView(
        modifier = Modifier.padding(0.dp),
        screenWidth = 360.dp
    )
}
