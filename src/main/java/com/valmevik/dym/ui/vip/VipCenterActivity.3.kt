package com.valmevik.dym.ui.vip

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.http.trade.VipCenterInfo
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width
import com.telvilia.framework.utils.number.stripTrailingZeros
import com.telvilia.framework.utils.number.toStripTrailingZeros
import java.math.BigDecimal

// Draws one pay list item: its title, price and pay button, with a coupon tag when a discount applies.
@Composable
private fun PayListItemView(
    modifier : Modifier = Modifier,
    isVip : Boolean,
    info : VipCenterInfo.GoodsSkusInfo,
    onItemTap : () -> Unit,
    onPayTap : () -> Unit
) {
    Box(modifier = modifier) {
        val context = LocalContext.current
        // Remembered so that the interaction state survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        val indication = rememberRipple()
        // The Row is clipped to the same pill shape it is painted with, before clickable, so the
        // ripple stays inside the rounded outline. The corner radius equals the row height, which
        // clamps to a full half-circle at each end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(R.dimen.dp_53)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_53))
                )
                .clip(
                    RoundedCornerShape(dimensionResource(id = R.dimen.dp_53))
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = { onItemTap() }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(R.dimen.dp_20))
            // A null title shows as blank text.
            Text(
                text = info.title ?: "",
                style = TextStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )
            // This weighted spacer takes all free width, which keeps the title at the start and
            // pushes the price and button to the end, even with centred arrangement.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // The struck-through original price appears only when a discount is enabled.
            if (info.isDiscountEnabled) {
                Text(
                    text = "${info.price?.stripTrailingZeros()}元",
                    style = TextStyle(
                        color = colorResource(id = R.color.purple_150),
                        fontSize = fontDimensionResource(id = R.dimen.sp_13),
                        fontFamily = FontFamily(Typeface.SERIF),
                        textDecoration = TextDecoration.LineThrough
                    )
                )
                Spacer(modifier = Modifier.width(R.dimen.dp_12))
            }
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontSize = fontDimensionResource(id = R.dimen.sp_23),
                            fontFamily = FontFamily(AppGlobalConfig.getNumberFontTypeface(context))
                        )
                    ) {
                        // The shown price is price minus discountPrice, and either one that is
                        // null counts as "0". For example, price "30.00" and discountPrice "12"
                        // show "18". Both strings must parse as decimals, or the BigDecimal
                        // constructor throws.
                        append(
                            BigDecimal(info.price ?: "0").subtract(
                                BigDecimal(info.discountPrice ?: "0")
                            ).toStripTrailingZeros()
                        )
                    }
                    withStyle(
                        style = SpanStyle(
                            fontSize = fontDimensionResource(id = R.dimen.sp_11)
                        )
                    ) {
                        append("元")
                    }
                },
                style = TextStyle(
                    color = colorResource(id = R.color.pink_500),
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )
            Spacer(modifier = Modifier.width(R.dimen.dp_12))
            // The gradient comes from the modifier background. The button's own colour is
            // transparent so the gradient is not covered. Only the end corners are rounded, to
            // follow the right end of the pill.
            CommonButton(
                text = if (isVip) "续费" else "开通",
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                modifier = Modifier
                    .size(R.dimen.dp_67,R.dimen.dp_53)
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color(0xFFE8D0FC),
                                Color(0xFFFF85BE)
                            )
                        )
                    ),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = dimensionResource(id = R.dimen.dp_53),
                    bottomEnd = dimensionResource(id = R.dimen.dp_53),
                    bottomStart = 0.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent
                ),
                onClick = onPayTap
            )
        }
        // The coupon tag is drawn after the Row in the same Box, so it sits on top. Its negative
        // offset pulls it up and left past the item's top-start corner.
        if (info.isDiscountEnabled) {
            Image(
                modifier = Modifier
                    .offset(
                        x = -dimensionResource(id = R.dimen.dp_5),
                        y = (-dimensionResource(id = R.dimen.dp_10))
                    )
                    .align(Alignment.TopStart)
                    .size(R.dimen.dp_83,R.dimen.dp_29),
                painter = painterResource(id = R.mipmap.ic_for_vip_center_coupon_tag),
                contentDescription = null
            )
        }
    }
}
