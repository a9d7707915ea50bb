/*
 * Shows a centred card drawn edge to edge over a transparent window. The card has a background
 * image, a top illustration, a wrapping row of chips, a line of serif text and a pink button. The
 * activity turns off decor fitting, then its composable sets the system bar colours and passes the
 * Scaffold's content padding down to PageContentView. PageContentView holds no state, and its only
 * link back is onSureClick, which the activity wires to goBackToHistory so the button closes the
 * screen.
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
import androidx.core.view.WindowCompat
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity
import com.telvilia.framework.utils.app.AppUtils
import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Chip
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.valmevik.dym.utils.view.fontDimensionResource

class SpaceTravelOpenAtNextTimeDialog: BaseActivity() {
    /**
     * As in the other travel screens, the back event gets 0 as the first id and the fade_out
     * animation as the second.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> get() {
        return 0 to R.anim.fade_out
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the status and navigation bars. ProvideWindowInsets below makes
        // the inset values available to the composables inside it.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        setContent {
            ShowPageContentView()
        }
    }


    @Composable
    private fun ShowPageContentView() {
        // Remembered across recompositions, so the SideEffect below works on the same controller
        // each time.
        val systemUiController = rememberSystemUiController()

        ProvideWindowInsets {
            // SideEffect runs after every successful composition, so these colours are applied
            // again whenever this tree recomposes, not just once.
            SideEffect {
                systemUiController.setStatusBarColor(Color.Transparent, false)
                // AppUtils.getColorById yields a colour int, which Color(Int) turns into a Compose
                // colour. Passing false for darkIcons asks for light bar icons.
                systemUiController.setNavigationBarColor(
                    Color(AppUtils.getColorById(this@SpaceTravelOpenAtNextTimeDialog, R.color.text_primary_color)),
                    false
                )
            }
            // The transparent background keeps whatever is behind the card visible. paddingValues
            // is the Scaffold's content padding, which is applied to the card's outer Box.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                backgroundColor = Color.Transparent
            ) { paddingValues ->

                PageContentView(Modifier.padding(paddingValues)) {
                    goBackToHistory()
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PageContentView(
    modifier: Modifier = Modifier,
    onSureClick: () -> Unit = {}
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The card is 278/360 of the available width, and its height follows a 278:326 ratio. On a
        // 360 dp area that gives 278 by 326 dp, and on a 400 dp area about 308.9 by 362.2 dp.
        Box(
            modifier = Modifier
                .fillMaxWidth(278f / 360)
                .aspectRatio(278f / 326),
            contentAlignment = Alignment.TopStart
        ) {
            // Bottom layer: a dp_10 spacer comes first, so the rounded background image fills only
            // the card height minus dp_10. The layer drawn above it starts at the very top edge.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_10)))
                Image(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.dp_12))),
                    painter = painterResource(id = R.mipmap.bg_for_space_travel_open_at_next_time),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
            }
            // Drawn over the first Column because it comes later in the Box. With SpaceBetween,
            // the top image sits at the top, the trailing spacer sits at the bottom, and the text
            // group and button share the space between.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 198/278 of the card width, with height from a 198:173 ratio. On a 278 dp card
                // this is exactly 198 by 173 dp.
                Image(
                    modifier = Modifier
                        .fillMaxWidth(198f / 278f)
                        .aspectRatio(198f / 173f),
                    painter = painterResource(id = R.mipmap.bg_for_space_travel_open_at_next_time_topper),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // FlowRow moves chips onto a new line when the next one no longer fits the
                    // width.
                    FlowRow {
                        Chip(onClick = { }) {
                            Text(text =  "男主男")
                        }
                        Chip(onClick = { }) {
                            Text(text =  "男主男")
                        }
                        Chip(onClick = { }) {
                            Text(text =  "男主男")
                        }
                        Chip(onClick = { }) {
                            Text(text =  "男主男")
                        }
                    }
                    Text(
                        text = AnnotatedString("下次来串门记得从这里进入哟。"),
                        onTextLayout = { },
                        style = TextStyle(
                            fontSize = fontDimensionResource(R.dimen.sp_13),
                            color = colorResource(id = R.color.text_primary_color),
                            fontFamily = FontFamily(Typeface.SERIF),
                        )
                    )
                }
                // 0.427 of the card width, so about 118.7 dp on a 278 dp card. The corner size
                // equals the full dp_42 height, more than half of it, which makes the ends fully
                // round.
                Button(
                    onClick = {
                              onSureClick.invoke()
                    },
                    elevation = ButtonDefaults.elevation(0.dp,0.dp),
                    modifier = Modifier
                        .fillMaxWidth(0.427f)
                        .height(dimensionResource(id = R.dimen.dp_42)),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_42)),
                    border = BorderStroke(width = dimensionResource(id = R.dimen.dp_1), colorResource(id = R.color.pink_600)),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.pink_500))
                ) {
                    Text(
                        text = "想去下一个世界",
                        style = TextStyle(
                            fontSize = fontDimensionResource(R.dimen.sp_13),
                            color = colorResource(id = R.color.white),
                            fontFamily = FontFamily.Serif,
                        )
                    )
                }
                // As the last child under SpaceBetween, this spacer keeps the button dp_20 above
                // the card's bottom edge.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_20)))
            }
        }
    }
}

/**
 * Uses the default no-op onSureClick, so tapping the button in the preview does nothing.
 */
@Preview
@Composable
private fun PreviewPageContentView() {
    PageContentView(modifier = Modifier.padding(0.dp))
}
