package com.valmevik.dym.ui.travel.footprint

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.utils.view.fontDimensionResource

@Composable
private fun DataLoadErrorView(onReloadClick: () -> Unit = {}, onTouchOutside: () -> Unit = {}) {
    // Fills the whole screen behind a dimmed backdrop, keeping the card centred and covering the
    // content underneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_alpha))
            .pointerInput(Unit) {
                // Any tap that no child consumes ends up here. That includes taps on the card's
                // image and text, because the Column below has no handler of its own.
                detectTapGestures(onTap = {
                    onTouchOutside()
                })
            },
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .background(
                    Color.White,
                    RoundedCornerShape(dimensionResource(id = R.dimen.dp_12))
                )
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dp_30),
                    vertical = dimensionResource(id = R.dimen.dp_16)
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //插画
            Image(
                painter = painterResource(id = R.mipmap.ic_for_travel_shop_store_empty_data),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen.dp_149))
            )
            Text(
                text = "数据加载失败，请重试",
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                color = colorResource(id = R.color.purple_150),
                fontFamily = FontFamily(Typeface.SERIF),
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_30)))
            // Its size is fixed rather than wrapped, so the button stays the same size whatever
            // its text.
            CommonButtonView(
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.dp_117))
                    .height(dimensionResource(id = R.dimen.dp_42)),
                text = "重新加载",
                startColor = colorResource(id = R.color.pink_500),
                endColor = colorResource(id = R.color.pink_600),
                textColor = Color.White,
                onclick = onReloadClick
            )
        }
    }
}
