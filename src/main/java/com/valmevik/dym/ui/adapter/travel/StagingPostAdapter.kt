/*
 * Lists goods for sale as RecyclerView rows drawn with Compose. Each holder wraps one ComposeView
 * whose content is set on bind and disposed on recycle. The card draws a background strip along
 * its bottom, a framed goods image, the title, a two-line description, an owned-count badge and a
 * price button. Only the button reports taps, through onBuyClick with the tap-time position and
 * the bound goods. This ItemView is the overload chosen by its StagingPostGoodsInfo parameter,
 * apart from the package's other ItemView functions.
 */
package com.valmevik.dym.ui.adapter.travel

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.valmevik.dym.data.http.travel.StagingPostGoodsInfo
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource
import com.telvilia.framework.utils.number.stripTrailingZeros

/**
 * Built with a context only; its rows come from the base class's dataSource.
 */
class StagingPostAdapter(ctx: Context) :
    BasicRecyclerAdapter<StagingPostGoodsInfo, StagingPostAdapter.StagingPostAdapterViewHolder>(ctx) {

    /**
     * Receives the position and goods of the row whose buy button was pressed; taps are dropped
     * while it is null.
     */
    var onBuyClick: ((Int, StagingPostGoodsInfo)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StagingPostAdapterViewHolder = StagingPostAdapterViewHolder(
        ComposeView(context)
    )

    override fun onBindViewHolder(holder: StagingPostAdapterViewHolder, position: Int) = holder.setItemValue(dataSource[holder.bindingAdapterPosition])

    override fun onViewRecycled(holder: StagingPostAdapterViewHolder) {
        // Uses the holder's kept composeView, so no cast is needed, to free the composition before
        // the holder is pooled.
        holder.composeView.disposeComposition()
        super.onViewRecycled(holder)
    }

    inner class StagingPostAdapterViewHolder(val composeView: ComposeView) :
        RecyclerView.ViewHolder(
            composeView
        ) {

        init {
            // Keeps the composition across detach while scrolling, until the view tree's lifecycle
            // is destroyed or recycling disposes it first.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        fun setItemValue(data: StagingPostGoodsInfo) {
            composeView.setContent {
                // The position is read when the button is pressed, not at bind time. It can be
                // RecyclerView.NO_POSITION if the holder is no longer bound.
                ItemView(data, onBuyClick = {
                    onBuyClick?.invoke(bindingAdapterPosition, data)
                })
            }
        }
    }
}

@Composable
fun ItemView(info: StagingPostGoodsInfo, onBuyClick: () -> Unit = {}) {
    // The card's height follows its width: a card 300px wide is 130px high.
    Box(Modifier.fillMaxWidth().aspectRatio(2.3076923f)) {
        // The bottom-aligned strip is shorter than the card. At a padded width of 300px it is
        // 111px high, and FillBounds stretches the drawable to that box.
        Image(
            drawablePainter(R.mipmap.bg_for_travel_thing_item),
            null,
            Modifier
                .align(Alignment.BottomCenter)
                .padding(start = dimensionResource(R.dimen.dp_6))
                .fillMaxWidth()
                .aspectRatio(2.7027028f),
            contentScale = ContentScale.FillBounds
        )
        // The content column is aligned to the card's bottom. Its first row takes the height left
        // over after the bottom row, through weight 1f.
        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
            Row(Modifier.padding(start = dimensionResource(R.dimen.dp_6)).weight(1f).fillMaxWidth()) {
                // The framed box takes 0.28333333 of the row width and gets its height from the
                // ratio, so an 85px-wide box is 91px high. The network image is 0.72 of the box
                // width, square, padded by dp_5.
                Box(Modifier.fillMaxWidth(0.28333333f).aspectRatio(0.93406594f), contentAlignment = Alignment.Center) {
                    Image(painterResource(id = R.mipmap.bg_for_travel_thing_item_box), null, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
                    Image(rememberImagePainter(info.imgUrl), "网络图片", Modifier.padding(dimensionResource(id = R.dimen.dp_5)).fillMaxWidth(0.72f).aspectRatio(1f))
                }
                // Padding before and after weight adds up. The text is inset dp_18 plus dp_15 from
                // the top, and dp_15 at the sides and bottom.
                Column(Modifier.padding(top = dimensionResource(id = R.dimen.dp_18)).weight(1f).padding(horizontal = dimensionResource(id = R.dimen.dp_15), vertical = dimensionResource(id = R.dimen.dp_15))) {
                    val fontFamily = FontFamily(Typeface.SERIF)
                    // A null title or description shows as empty text; the description is cut to
                    // two lines with an ellipsis.
                    UnderlineText(Modifier.wrapContentSize(), info.title ?: "", colorResource(id = R.color.text_primary_color), fontDimensionResource(id = R.dimen.sp_13), fontFamily = fontFamily)
                    Spacer(Modifier.height(dimensionResource(id = R.dimen.dp_5)))
                    Text(info.description ?: "", Modifier.fillMaxWidth(), color = colorResource(id = R.color.purple_150), fontSize = fontDimensionResource(id = R.dimen.sp_12), fontFamily = fontFamily, overflow = TextOverflow.Ellipsis, maxLines = 2)
                }
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                // The owned-count badge is lifted by dp_3, and its text is lifted a further dp_4
                // inside the badge image.
                Box(Modifier.offset(y = -dimensionResource(id = R.dimen.dp_3)), contentAlignment = Alignment.Center) {
                    val userNums = info.userNums ?: 0
                    // A null userNums counts as 0, and 0 or less picks the unuse tag image. For
                    // example, null shows 0 on that image, while 10 shows on the default one.
                    Image(
                        painterResource(
                            id = if (userNums <= 0) R.mipmap.bg_for_travel_thing_tag_unuse
                            else R.mipmap.bg_for_travel_thing_tag_default
                        ),
                        contentDescription = "道具数量",
                    )
                    Text(
                        "已拥有：$userNums",
                        Modifier.offset(y = -dimensionResource(id = R.dimen.dp_4)),
                        color = Color.White,
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                }
                // The only tap target. The offset moves it dp_12 left and up, and defaultMinSize
                // keeps it at least dp_70 by dp_32, with flat elevation.
                Button(
                    onClick = onBuyClick,
                    Modifier
                        .offset(-dimensionResource(id = R.dimen.dp_12), -dimensionResource(id = R.dimen.dp_12))
                        .defaultMinSize(
                            minWidth = dimensionResource(id = R.dimen.dp_70),
                            minHeight = dimensionResource(id = R.dimen.dp_32),
                        ),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_29)),
                    border = BorderStroke(dimensionResource(id = R.dimen.dp_1), color = colorResource(id = R.color.pink_600)),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.pink_500))
                ) {
                    Row {
                        // The price goes through stripTrailingZeros only when it is not null; a
                        // null price prints as the text null.
                        Text(
                            (info.price?.stripTrailingZeros()).toString(),
                            color = Color.White,
                            fontSize = fontDimensionResource(id = R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                        Spacer(Modifier.width(dimensionResource(id = R.dimen.dp_2)))
                        Image(painterResource(id = R.mipmap.bg_for_travel_thing_item_star), contentDescription = null,Modifier.width(dimensionResource(id = R.dimen.dp_14)).height(dimensionResource(id = R.dimen.dp_16)))
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewItemView() {
    // Sample goods with 10 owned, which selects the default tag image.
    ItemView(StagingPostGoodsInfo(price = "100", title = "火焰石", description = "从火山从提炼的石头", userNums = 10))
}
