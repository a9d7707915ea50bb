package com.valmevik.dym.ui.adapter.partner

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import coil.compose.rememberImagePainter
import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.InteractExtraDataInfo
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.width

@Composable
private fun PrepareLoveGiftChoiceView(
    modifier: Modifier = Modifier,
    giftInfo: InteractExtraDataInfo?,
    onGiftClick: (index: Int) -> Unit
) {
    Column(modifier = modifier
        .fillMaxSize()
        .padding(dimensionResource(R.dimen.dp_12))
    ) {
        // The same serif family is shared by the heading and every gift title.
        val fontFamily = FontFamily(Typeface.SERIF)
        Text(
            text = buildAnnotatedString {
                append("为")
                withStyle(SpanStyle(color = colorResource(R.color.pink_500))) {
                    // A missing receiver or nickname leaves the pink span empty, and the
                    // surrounding text still renders.
                    append(giftInfo?.receiver?.receiveUserNickname ?: "")
                }
                append("挑选一个礼物吧~")
            },
            style = TextStyle(
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = fontFamily,
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em,
            )
        )
        Spacer(modifier = Modifier.height(R.dimen.dp_14))
        val giftList = giftInfo?.gifts
        val giftSize = giftList?.size ?: 0
        // With a null or empty gift list, only the heading is shown and no grid is laid out.
        if (giftSize > 0) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // This rounds up, giving two gifts per row. For example, 5 gifts give 5 / 2 + 1 =
                // 3 rows, and the last row holds one gift.
                val rowCount = giftSize / 2 + if (giftSize % 2 == 0) 0 else 1
                repeat(rowCount) { i ->
                    if (i > 0) {
                        // The spacer goes only between rows, so none appears above the first row.
                        Spacer(modifier = Modifier.height(R.dimen.dp_12))
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        repeat(2) { j ->
                            if (j > 0) {
                                Spacer(modifier = Modifier.width(R.dimen.dp_14))
                            }
                            // This is the gift's position in gifts and the value passed to
                            // onGiftClick. For example, row 1, column 1 gives 1 * 2 + 1 = 3.
                            val index = i * 2 + j
                            if (index < giftSize) {
                                val gift = giftList?.getOrNull(index)
                                Column(
                                    modifier = Modifier
                                        .width(R.dimen.dp_92)
                                        // click without ripple indication
                                        .composed {
                                            // composed lets remember run inside the modifier, so
                                            // each gift keeps its own interaction source across
                                            // recompositions.
                                            clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            ) { onGiftClick.invoke(index) }
                                        },
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painter = rememberImagePainter(data = gift?.img),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .aspectRatio(1.0f)
                                    )
                                    Text(
                                        text = gift?.title ?: "",
                                        modifier = Modifier
                                            .padding(top = dimensionResource(R.dimen.dp_8))
                                            .fillMaxWidth(),
                                        color = colorResource(R.color.text_primary_color),
                                        fontSize = fontDimensionResource(R.dimen.sp_12),
                                        fontFamily = fontFamily,
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                }
                            } else {
                                // An odd last slot gets an empty spacer of the same width as an
                                // item, so the lone gift stays under the left column instead of
                                // being centred by SpaceEvenly.
                                Spacer(modifier = Modifier.width(R.dimen.dp_92))
                            }
                        }
                    }
                }
            }
        }
    }
}
