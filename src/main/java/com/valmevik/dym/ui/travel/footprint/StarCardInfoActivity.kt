/*
 * Builds the pieces of a card detail panel in Compose. ContentView lays out a white rounded panel
 * with a top row that splits into a card slot and a description slot. Below that come a divider, a
 * body supplied by the caller, a bottom cover image, and a close icon that hangs below the panel.
 * Each slot is a lambda that receives a weighted Modifier, so ImageCardView and DescriptionView
 * must apply that modifier to get their share of the row. No state is shared: data comes in
 * through parameters and leaves through the callbacks.
 */
package com.valmevik.dym.ui.travel.footprint

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.TravelCardLevelType
import com.valmevik.dym.ui.common.widget.compose.Divider
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size

/**
 * Slot container. The top row gives cardContent weight 37f/100f = 0.37 and descriptionContent
 * weight 0.63, so on a 300dp-wide panel the slots get about 111dp and 189dp. The weight only works
 * if the slot applies the Modifier it receives, because the modifier is created inside RowScope
 * here.
 */
@Composable
fun ContentView(
    cardContent: @Composable RowScope.(Modifier) -> Unit,
    descriptionContent: @Composable RowScope.(Modifier) -> Unit,
    bodyContent: @Composable ColumnScope.() -> Unit,
    onClosePage: () -> Unit = { },
) {
    // The panel is 80% of this Box's width and centered. The close icon is aligned to this Box's
    // bottom center and then offset down 48dp. An offset does not change layout, so the 28dp icon
    // is drawn 20dp below the Box's measured bottom, and the caller must leave space there.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        //卡片整体区域（仅内容区域，不包含关闭按钮）
        Column(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_12))
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //顶层区域
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                //卡片的图片区域
                cardContent.invoke(this, Modifier.weight(37f / (37f + 63f)))
                //卡片的描述区域
                descriptionContent.invoke(this, Modifier.weight(63f / (63f + 37f)))
            }
            //分割线
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The divider sits in its own full-width centered Box, so at 85% width it is
                // centered under the top row rather than starting at the left edge.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth(0.85f),
                    thickness = dimensionResource(id = R.dimen.dp_5)
                )
            }
            //底部区域，排除关闭按钮
            bodyContent.invoke(this)

            //底部图片
            Image(
                modifier = Modifier
                    .clip(
                        shape = RoundedCornerShape(
                            bottomStart = dimensionResource(id = R.dimen.dp_12),
                            bottomEnd = dimensionResource(id = R.dimen.dp_12)
                        )
                    )
                    .fillMaxWidth()
                    .aspectRatio(288f / 113f),
                painter = painterResource(id = R.mipmap.bg_for_foot_print_detail_info_bottom_cover),
                contentDescription = null
            )
        }


        //关闭按钮
        Image(
            modifier = Modifier
                .offset(y = dimensionResource(id = R.dimen.dp_48))
                .width(dimensionResource(id = R.dimen.dp_28))
                .height(dimensionResource(id = R.dimen.dp_28))
                .align(Alignment.BottomCenter)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(false),
                    onClick = onClosePage
                ),
            painter = painterResource(id = R.mipmap.ic_for_dialog_close),
            contentDescription = null
        )
    }
}

/**
 * Draws a tilted card for the left slot. The caller's modifier comes first so the slot weight
 * applies, and the card then takes a 55:76 aspect ratio. Scale 1.2 and rotate -10 degrees act only
 * at draw time, so the card looks 20% larger than its slot and overlaps its neighbours without
 * shifting their layout.
 */
@Composable
fun ImageCardView(
    modifier: Modifier,
    level: TravelCardLevelType?,
    imgUri: String?,
    onImageClick: () -> Unit = {},
) {
    // The inner card is inset 8dp. The level tag is aligned to this outer Box, so it sits over
    // that 8dp margin at the top right corner instead of inside the card.
    Box(
        modifier = modifier
            .aspectRatio(55f / 76f)
            .scale(1.2f)
            .rotate(-10f),
        contentAlignment = Alignment.TopStart
    ) {

        //卡片内容区域
        Box(
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.dp_8))
                .fillMaxSize()
                .background(
                    color = colorResource(id = R.color.grey_420),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_8))
                ),
            contentAlignment = Alignment.TopStart
        ) {

            // The border artwork uses FillBounds, so it stretches to whatever size the inner box
            // ends up with, whatever its own aspect ratio.
            Image(
                modifier = Modifier
                    .fillMaxSize(),
                painter = painterResource(id = R.mipmap.bg_for_foot_print_detail_info_card_border),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            // A null or empty URI shows the placeholder. Only the loaded image gets a tap handler,
            // so onImageClick never fires while imgUri is null or "".
            if (!imgUri.isNullOrEmpty()) {
                // The Coil request is built from the current composition's context, and the loader
                // comes from LocalImageLoader, so the image follows whatever loader the tree
                // provides. It is inset 3dp so the border artwork stays visible around it, then
                // cropped to fill the rounded area.
                Image(
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen.dp_3))
                        .fillMaxSize()
                        .clip(
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_8))
                        )
                        .pointerInput(Unit) {
                            // Taps are detected with detectTapGestures rather than clickable, so
                            // no press indication is drawn on the card image.
                            detectTapGestures(onTap = { onImageClick.invoke() })
                        },
                    painter = rememberImagePainter(
                        request = ImageRequest.Builder(LocalContext.current)
                            .data(imgUri)
                            .build(),
                        imageLoader = LocalImageLoader.current
                    ),
                    contentDescription = "卡片图片",
                    contentScale = ContentScale.Crop
                )
            } else {
                // The placeholder keeps its fixed 33x47dp size centered in the card instead of
                // stretching like the loaded image.
                Image(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(
                            width = dimensionResource(R.dimen.dp_33),
                            height = dimensionResource(R.dimen.dp_47)
                        ),
                    painter = painterResource(id = R.mipmap.ic_for_foot_print_detail_info_none_illustrated_book),
                    contentDescription = "卡片图片"
                )
            }
            //右下角放大镜
            Image(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(
                        x = -dimensionResource(id = R.dimen.dp_5),
                        y = -dimensionResource(id = R.dimen.dp_5)
                    )
                    .size(R.dimen.dp_22),
                painter = painterResource(id = R.mipmap.ic_for_foot_print_detail_info_card_magnifying_glass),
                contentDescription = null
            )
        }

        //标识（R、SR、SSR）
        if (level != null && level != TravelCardLevelType.None) {
            // This branch is reached only when level is neither null nor None. R and SR get their
            // own tags, and every other value falls to the SSR tag. For example, SSR shows the SSR
            // tag, while None or null shows no tag at all.
            val drawable = when (level) {
                TravelCardLevelType.R -> R.mipmap.ic_for_foot_print_detail_info_r_tag
                TravelCardLevelType.SR -> R.mipmap.ic_for_foot_print_detail_info_sr_tag
                else -> R.mipmap.ic_for_foot_print_detail_info_ssr_tag
            }
            // The tag is drawn at its intrinsic size with no explicit width or height, so its size
            // comes from the image resource itself.
            Image(
                modifier = Modifier
                    .align(Alignment.TopEnd),
                painter = painterResource(id = drawable),
                contentDescription = null
            )
        }
    }
}

/**
 * Fills the right slot with the title, the rarity and the owned count, each with a placeholder for
 * unknown values. A null level shows "???". A count of 3 shows "3张", 0 shows "0张", and any
 * negative count such as -1 shows "???".
 */
@Composable
fun DescriptionView(
    modifier: Modifier = Modifier,
    title: String,
    level: TravelCardLevelType?,
    count: Int,
    onDelete: () -> Unit = {},
) {
    // The 12dp end padding is added after the caller's weighted modifier, so it is taken out of
    // the slot's width rather than added to it.
    Row(
        modifier = modifier.padding(end = dimensionResource(id = R.dimen.dp_12)),
        verticalAlignment = Alignment.Top
    ) {
        // The colour, serif font and 13sp size are resolved once and shared by all the labels and
        // values below, so changing them here restyles both rows together.
        val textColor = colorResource(id = R.color.text_primary_color)
        val fontFamily = FontFamily(Typeface.SERIF)
        val fontSize13 = fontDimensionResource(id = R.dimen.sp_13)
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            // The 30dp top gap pushes the title down into the part of the row that the tilted
            // card's top corner does not cover.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_30)))

            //电影名称
            Text(
                text = title,
                color = textColor,
                fontSize = fontDimensionResource(id = R.dimen.sp_16),
                fontFamily = fontFamily
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_20)))

            //稀有程度
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label uses the shared UnderlineText widget, and the value beside it is plain
                // Text, so only the label is styled by that widget.
                UnderlineText(
                    modifier = Modifier.wrapContentSize(),
                    text = "稀有程度:",
                    color = textColor,
                    fontSize = fontSize13,
                    fontFamily = fontFamily
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_10)))
                // The value shows the enum's description text, and falls back to "???" when no
                // level is given.
                Text(
                    text = level?.description ?: "???",
                    color = textColor,
                    fontSize = fontSize13,
                    fontFamily = fontFamily
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_20)))

            //拥有数目
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The spaces inside the label text are part of the string, so this label lines up
                // visually with the rarity label above it.
                UnderlineText(
                    modifier = Modifier.wrapContentSize(),
                    text = "已  拥  有:",
                    color = textColor,
                    fontSize = fontSize13,
                    fontFamily = fontFamily
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_10)))
                // A count of zero is still shown as a number. Only values below zero are treated
                // as unknown.
                Text(
                    text = if (count >= 0) "${count}张" else "???",
                    color = textColor,
                    fontSize = fontSize13,
                    fontFamily = fontFamily
                )
                // The weighted spacer takes whatever width is left in this row, and the 20dp
                // spacer after it then reserves a fixed gap at the end.
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_20)))
            }
        }
    }
}

/**
 * Two actions side by side. Both buttons have weight 1f, so they split the width left after the
 * 14dp gap equally. Their corner size equals their 42dp height, which gives fully rounded ends.
 * Elevation is zero in both states, so neither button shows a shadow when pressed.
 */
@Composable
fun ButtonGroup(
    modifier: Modifier,
    onAsGift: () -> Unit = {},
    onSavePic: () -> Unit = {},
) {
    // The row takes its width from the caller's modifier. The preview passes fillMaxWidth, and the
    // equal weights need a bounded width to divide.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //赠送盲盒
        OutlinedButton(
            modifier = Modifier
                .weight(1f)
                .height(dimensionResource(id = R.dimen.dp_42)),
            onClick = onAsGift,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp
            ),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_42)),
            border = BorderStroke(
                dimensionResource(id = R.dimen.dp_1),
                colorResource(id = R.color.pink_500)
            )
        ) {
            // The label copies the theme's button text style, overriding only the colour and size
            // so the rest of the typography still comes from MaterialTheme.
            Text(
                text = "赠送盲盒",
                style = MaterialTheme.typography.button.copy(
                    color = colorResource(id = R.color.pink_500),
                    fontSize = fontDimensionResource(id = R.dimen.sp_16)
                )
            )
        }
        // A fixed 14dp gap is measured before the weights are applied, so each button gets half of
        // the remaining width.
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_14)))

        // The filled button uses a pink_500 background with a pink_600 border, while the outlined
        // button draws pink_500 text on its default background.
        Button(
            modifier = Modifier
                .weight(1f)
                .height(dimensionResource(id = R.dimen.dp_42)),
            onClick = onSavePic,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp
            ),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_42)),
            border = BorderStroke(
                dimensionResource(id = R.dimen.dp_1),
                colorResource(id = R.color.pink_600)
            ),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.pink_500))
        ) {
            // White text is set in the style copy, not through the button colors, so it stays
            // white whatever content colour the button defaults supply.
            Text(
                text = "保存图片",
                style = MaterialTheme.typography.button.copy(
                    color = Color.White,
                    fontSize = fontDimensionResource(id = R.dimen.sp_16)
                )
            )
        }
    }
}

/**
 * Assembles the three views inside ContentView on a translucent black full-size background, so the
 * white panel stands out in the preview.
 */
@Composable
@Preview(showBackground = false)
private fun PreviewPageContentView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x55000000)),
        contentAlignment = Alignment.Center
    ) {
        // A null imgUri shows the placeholder, and the SSR level adds the SSR tag. The description
        // gets R and a count of 1, so it shows "1张". The button and close callbacks keep their
        // no-op defaults.
        ContentView(
            cardContent = {
                ImageCardView(
                    modifier = it,
                    level = TravelCardLevelType.SSR,
                    imgUri = null,
                )
            },
            descriptionContent = {
                DescriptionView(
                    modifier = it,
                    title = "原子小金刚：飞进超持空",
                    level = TravelCardLevelType.R,
                    count = 1
                )
            },
            bodyContent = {
                ButtonGroup(modifier = Modifier.fillMaxWidth())
            }
        )
    }
}
