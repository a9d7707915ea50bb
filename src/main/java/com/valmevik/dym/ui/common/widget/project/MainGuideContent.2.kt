package com.valmevik.dym.ui.common.widget.project

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.pixelToDip

class `MainGuide$5`(
    private val scope: ConstraintLayoutScope,
    changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val location: Offset,
    private val onDuckTap: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Read before reset so helpers added while building refs below can be detected afterwards.
        val contentHash = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (background15, duck15, text15) = createRefs()
            val inEditMode = LocalView.current.isInEditMode
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            val screenHeight = LocalConfiguration.current.screenHeightDp.dp
            val insets = LocalWindowInsets.current
            val navigationBarHeight = pixelToDip(insets.navigationBars.bottom)
            // 360dp width gives 144dp, i.e. 40% of the width, matching the duck's
            // fillMaxWidth(0.4f).
            val duckSize = screenWidth / 360f * 144f
            // About 20.6dp when duckSize is 144dp.
            val backgroundDuckHeight = duckSize / 7f
            val duckMarginBottom = dimensionResource(R.dimen.dp_24)
            val duckTapTextStyle = TextStyle(color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF)
            )
            // In edit mode there is no real tap location, so offsets are zero. Otherwise the
            // duck's end sits at screenWidth minus location.x: 360dp wide, x 180dp gives 36dp.
            val offsetStart =
                if (inEditMode) 0.dp else screenWidth - pixelToDip(location.x) - duckSize
            // Used as a bottom margin, putting the duck's bottom half a duck below location.y,
            // less the navigation bar height.
            val offsetTop = if (inEditMode) 0.dp else screenHeight -
                    pixelToDip(location.y) -
                    duckSize / 2f -
                    navigationBarHeight
            // 创建引导鸭
            Image(modifier = Modifier
                .fillMaxWidth(0.4f)
                .aspectRatio(1f)
                .constrainAs(duck15) {
                    start.linkTo(parent.start, offsetStart)
                    bottom.linkTo(parent.bottom, offsetTop)
                }
                .composed { `MainGuide$6`(onDuckTap)(this) },
                painter = painterResource(id = R.mipmap.ic_for_main_guide_duck),
                contentDescription = null
            )
            // 284dp × 128dp on a 360dp screen (0.78888889 × 360, ÷ 2.21875); its end sits
            // duckSize/6.35, about 22.7dp, left of the duck.
            Image(modifier = Modifier
                .offset(y = backgroundDuckHeight)
                .constrainAs(background15) {
                    bottom.linkTo(duck15.bottom, duckSize / 2)
                    end.linkTo(duck15.start, duckSize / 6.35f)
                }
                .fillMaxWidth(0.78888889f)
                .aspectRatio(2.21875f),
                painter = painterResource(id = R.mipmap.bg_for_main_guide_duck),
                contentDescription = null
            )
            Column(modifier = Modifier
                .offset(y = backgroundDuckHeight)
                .constrainAs(text15) {
                    // Text is inset by dp_24 from the bubble's top and start.
                    top.linkTo(background15.top, duckMarginBottom)
                    start.linkTo(background15.start, duckMarginBottom)
                }
                .wrapContentSize()
            ) {
                Row {
                    Text(text = "点击", style = duckTapTextStyle)
                    UnderlineText(text = "鸭鸭",
                        color = duckTapTextStyle.color,
                        fontSize = duckTapTextStyle.fontSize,
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                    Text(text = "，他会记录下你的", style = duckTapTextStyle)
                }
                Spacer(modifier = Modifier.height(R.dimen.dp_2))
                Text(text = "每日日常", style = duckTapTextStyle)
            }
        }
        // Constraint helpers changed during this composition, let the layout know
        if (scope.helpersHashCode != contentHash) {
            onHelpersChanged()
        }
    }
}
