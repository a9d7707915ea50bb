package com.valmevik.dym.ui.vip

import android.graphics.Typeface
import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.*
import org.joda.time.DateTime
import kotlin.math.min

// Inner body of the VIP center screen: banner, expiry line, pay rows,
// feature entries, introduction and policy block.
@Composable
private fun InnerContentView(
    modifier: Modifier = Modifier,
    vipExpireTime: DateTime? = null,
    vipIntroduce: String?,
    bannerContent: @Composable (modifier: Modifier) -> Unit,
    payListContent: @Composable (modifier: Modifier) -> Unit,
    payChannelContent: @Composable (modifier: Modifier) -> Unit,
    policyContent: @Composable () -> Unit,
    onShowNewFuture: () -> Unit = {},
    onShowDevGroup: () -> Unit = {}
) = Column(
    modifier = modifier
        .verticalScroll(rememberScrollState())
        .padding(bottom = dimensionResource(R.dimen.dp_80)),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top
) {
    bannerContent(Modifier.fillMaxWidth())
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    // Width is 77.5% of the column, and height is width divided by 15.5. For example, 310px wide
    // gives 20px tall.
    Image(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth(0.775f)
            .aspectRatio(15.5f),
        painter = painterResource(R.mipmap.ic_for_vip_center_buy_vip_service_title),
        contentDescription = "副标题"
    )
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    // The expiry line and its spacer appear only when vipExpireTime is non-null. The date is
    // formatted as year, month and day without zero padding.
    vipExpireTime?.run {
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = "当前VIP有效期至: ${this.toString("yyyy年M月d日")}",
            style = TextStyle(
                color = colorResource(R.color.pink_600),
                fontSize = fontDimensionResource(R.dimen.sp_11),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
        Spacer(modifier = Modifier.height(R.dimen.dp_12))
    }
    // The pay list, pay channels and feature row share the same dp_40 horizontal padding, so their
    // edges line up.
    payListContent(
        Modifier
            .align(Alignment.CenterHorizontally)
            .padding(
                horizontal = dimensionResource(R.dimen.dp_40),
                vertical = 0.dp
            )

    )
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    payChannelContent(
        Modifier
            .align(Alignment.CenterHorizontally)
            .padding(
                horizontal = dimensionResource(R.dimen.dp_40),
                vertical = 0.dp
            )
    )
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    Row(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(
                horizontal = dimensionResource(R.dimen.dp_40),
                vertical = 0.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both images take equal weight, so they split the row width left after the spacer evenly.
        // The 1.7534246 ratio then sets each height from that width.
        Image(
            modifier = Modifier
                .weight(0.45714286f)
                .aspectRatio(1.7534246f)
                // click without ripple
                .composed {
                    // remember needs a composition, so the modifier is built inside composed. That
                    // gives each image its own MutableInteractionSource. A null indication drops
                    // the ripple feedback.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onShowNewFuture
                    )
                },
            painter = painterResource(R.mipmap.ic_for_vip_center_new_future),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(R.dimen.dp_20))
        Image(
            modifier = Modifier
                .weight(0.45714286f)
                .aspectRatio(1.7534246f)
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onShowDevGroup
                    )
                },
            painter = painterResource(R.mipmap.ic_for_vip_center_mm_group),
            contentDescription = null
        )
    }
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    Image(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth(0.775f)
            .aspectRatio(15.5f),
        painter = painterResource(R.mipmap.ic_for_vip_center_introduce_title),
        contentDescription = "副标题"
    )
    // The outer padding sits outside the translucent rounded background. The trailing padding
    // insets the text inside it. Clipping before the background keeps the content within the
    // rounded corners.
    Box(
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.dp_40),
                top = dimensionResource(R.dimen.dp_14),
                end = dimensionResource(R.dimen.dp_40)
            )
            .fillMaxWidth()
            .heightIn(min = dimensionResource(R.dimen.dp_80))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_12)))
            .background(
                Color.White.copy(alpha = 0.7f),
                RoundedCornerShape(dimensionResource(R.dimen.dp_12))
            )
            .padding(dimensionResource(R.dimen.dp_10)),
        contentAlignment = Alignment.TopStart
    ) {
        // A null introduction renders as an empty string. The box still keeps its dp_80 minimum
        // height.
        Text(
            text = vipIntroduce ?: "",
            style = TextStyle(
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em
            )
        )
    }
    Spacer(modifier = Modifier.height(R.dimen.dp_12))
    policyContent()
}

/**
 * Wraps content with dp_8 vertical and dp_4 horizontal padding around a Box.
 */
@Composable
private fun PanelBoard(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) = Box(
    modifier = modifier
        .padding(
            vertical = dimensionResource(R.dimen.dp_8),
            horizontal = dimensionResource(R.dimen.dp_4)
        ),
    content = content
)

/**
 * One price option, showing the formatted pay price, with a discount slash and ribbon when a
 * discount applies.
 */
@Composable
private fun PayListItemContent(data: VipPriceModel) = Box(modifier = Modifier.fillMaxWidth()) {
    val borderColor = colorResource(R.color.pink_200)
    // A selected item is filled with the same colour as its border, and its text turns black. An
    // unselected item stays transparent.
    val backgroundColor = if (data.isSelect) borderColor else Color.Transparent
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .background(
                backgroundColor,
                RoundedCornerShape(dimensionResource(R.dimen.dp_14))
            )
            .border(
                dimensionResource(R.dimen.dp_1_px),
                borderColor,
                RoundedCornerShape(dimensionResource(R.dimen.dp_12))
            )
            .padding(
                horizontal = dimensionResource(R.dimen.dp_12),
                vertical = dimensionResource(R.dimen.dp_6)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "${data.payPrice.formatPay()}",
            style = TextStyle(
                color = if (data.isSelect) Color.Black else colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF),
                fontWeight = FontWeight.Bold,
                baselineShift = BaselineShift(0.2f)
            ),
            textAlign = TextAlign.Center
        )
    }
    // The slash and the corner ribbon are drawn only for a positive discount. Zero or a negative
    // amount shows the plain price.
    if (data.productDisAmount > 0f) {
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .padding(
                    top = dimensionResource(R.dimen.dp_4),
                    start = dimensionResource(R.dimen.dp_4)
                )
                .drawWithContent {
                    // The stroke runs from bottom-left to top-right across the largest square that
                    // fits, inset by 2dp on each side. For example, with 2dp = 6px and a 300×90px
                    // size, the length is 90 − 12 = 78, from (6, 84) to (84, 6).
                    val padding = 2.dp.toPx()
                    val lineLength = min(size.width, size.height) - padding * 2
                    drawLine(
                        start = Offset(padding, padding + lineLength),
                        end = Offset(padding + lineLength, padding),
                        color = borderColor,
                        strokeWidth = 0.6.dp.toPx()
                    )
                }
        )
        // The 45°-rotated square is pulled left and down by 8dp plus dp_58 divided by √2, which is
        // half the diagonal of a square of side dp_58. For example, a 58dp dimension gives about 8
        // + 41 = 49dp on each axis.
        Box(
            modifier = Modifier
                .offset(
                    x = -(8.dp + dimensionResource(R.dimen.dp_58) / 1.4142135f),
                    y = 8.dp + dimensionResource(R.dimen.dp_58) / 1.4142135f
                )
                .align(Alignment.BottomEnd)
                .size(R.dimen.dp_60)
                .rotate(45f)
                .background(borderColor),
            contentAlignment = Alignment.Center
        ) {
            // This rotation adds to the box's own 45°, so the label ends up turned 90°.
            // requiredWidth lets the text exceed the dp_60 box instead of being squeezed to its
            // width.
            Text(
                modifier = Modifier.requiredWidth(R.dimen.dp_88).rotate(45f),
                text = "减" + data.productDisAmount.formatPay(),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = fontDimensionResource(R.dimen.sp_10),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * One payment channel row: icon, name filling the remaining width, and a round selection marker.
 */
@Composable
private fun PayChannelListItemContent(channelMode: VipChannelModel) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    Image(
        modifier = Modifier.size(R.dimen.dp_24),
        painter = painterResource(
            when (channelMode.payType) {
                // Any pay type other than these three falls back to the last icon.
                PayType.WX -> R.mipmap.ic_for_vip_center_pay_channel_wechat
                PayType.ALI -> R.mipmap.ic_for_vip_center_pay_channel_ali
                PayType.BANK_CARD -> R.mipmap.ic_for_vip_center_pay_channel_bank_card
                else -> R.mipmap.ic_for_vip_center_pay_channel_apple
            }
        ), contentDescription = null
    )
    Spacer(modifier = Modifier.width(R.dimen.dp_8))
    Box(modifier = Modifier.weight(1f)) {
        Text(
            modifier = Modifier.align(Alignment.CenterStart),
            text = channelMode.payName,
            color = colorResource(R.color.text_primary_color)
        )
    }
    Spacer(modifier = Modifier.width(R.dimen.dp_8))
    // The ring is bordered first and then padded by dp_2, so the selected fill dot sits inset from
    // the ring rather than covering it.
    Box(
        modifier = Modifier
            .size(R.dimen.dp_16)
            .border(
                width = R.dimen.dp_1.dp,
                color = colorResource(R.color.text_secondary_color),
                shape = CircleShape
            )
            .padding(R.dimen.dp_2),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .background(if (channelMode.isSelect) colorResource(R.color.colorPrimary) else Color.Transparent)
        )
    }
}

/**
 * Renders the screen with no VIP data or pay URL, only the background colour and a new player.
 */
@Preview
@Composable
private fun PreviewVipCenterContent() {
    val mediaPlayer = MediaPlayer()
    VipCenterContent(
        vipJsonState = null,
        vipWxUrlState = null,
        backgroundColorResId = R.color.bg_vip_center,
        mediaPlayer = mediaPlayer
    )
}
