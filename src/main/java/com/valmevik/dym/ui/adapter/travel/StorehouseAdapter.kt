/*
 * Shows owned storehouse items as RecyclerView rows drawn with Compose. Each holder wraps one
 * ComposeView whose content is set on bind and disposed on recycle. The card layers a bottom
 * background image under a row that holds the framed item image and a text column. The column has
 * the title, an owned-count badge and a two-line description. The badge background is a Drawable
 * painted behind the Text and stretched to the text's measured size on each draw. No tap callback
 * is wired for these rows.
 */
package com.valmevik.dym.ui.adapter.travel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.valmevik.dym.data.http.travel.StorehouseStagingPostInfo
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.graphics.drawable.updateBounds
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource
import com.telvilia.framework.utils.app.AppUtils

/**
 * Built with a context only; its rows come from the base class's dataSource, and it exposes no
 * click callback.
 */
class StorehouseAdapter (ctx: Context) : BasicRecyclerAdapter<StorehouseStagingPostInfo, StorehouseAdapter.StorehouseAdapterViewHolder>(ctx) {

    /**
     * Every holder wraps a new ComposeView built from the adapter's context, whatever the
     * viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorehouseAdapterViewHolder = StorehouseAdapterViewHolder(
        ComposeView(context)
    )

    /**
     * Binds by bindingAdapterPosition and replaces the row's content with the item now at that
     * position.
     */
    override fun onBindViewHolder(holder: StorehouseAdapterViewHolder, position: Int) = holder.setItemValue(dataSource[holder.bindingAdapterPosition])

    override fun onViewRecycled(holder: StorehouseAdapterViewHolder) {
        (holder.itemView as ComposeView).disposeComposition()
        super.onViewRecycled(holder)
    }

    inner class StorehouseAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Keeps the composition across detach while scrolling, until the view tree's lifecycle is
         * destroyed or recycling disposes it.
         */
        init {
            (itemView as ComposeView).setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        fun setItemValue(data: StorehouseStagingPostInfo) {
            (itemView as ComposeView).setContent {
                ItemView(data)
            }
        }
    }

}

@Composable
fun ItemView(info: StorehouseStagingPostInfo) {
    // The composition's context, used to build the image request.
    val context = LocalContext.current
    // Card height follows width, with width constraints tried first: a card 300px wide is 108px
    // high.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.7777777f, false)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = dimensionResource(R.dimen.dp_10)),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The bottom background is inset dp_10 at the end and stretched by FillBounds. At a
            // width of 300px after that inset it is 96px high.
            Image(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .aspectRatio(3.125f, false),
                painter = drawablePainter(R.mipmap.bg_for_travel_thing_item),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The framed box takes 0.28333333 of the row width and gets its height from the ratio,
            // so a box 85px wide is 96px high. The frame image is stretched to fill it.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.28333333f)
                    .aspectRatio(0.8854167f, false),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.mipmap.bg_for_travel_thing_item_box),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // The network image is 0.72 of the box width, square and padded by dp_5. Coil
                // loads it from imgUrl through an explicit ImageRequest.
                Image(
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.dp_5))
                        .fillMaxWidth(0.72f)
                        .aspectRatio(1f, false),
                    painter = rememberImagePainter(request = ImageRequest.Builder(context).data(info.imgUrl).build()),
                    contentDescription = null
                )
            }
            // Top padding before weight and padding after it add up: dp_12 plus dp_15 from the
            // top, and dp_15 at the sides and bottom.
            Column(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.dp_12))
                    .weight(1f)
                    .padding(
                        horizontal = dimensionResource(R.dimen.dp_15),
                        vertical = dimensionResource(R.dimen.dp_15)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null title or description shows as empty text.
                    UnderlineText(
                        modifier = Modifier.wrapContentSize(),
                        text = info.title ?: "",
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.sp_13),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                    // The weighted spacer takes the free width, which pushes the count badge to
                    // the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    // The badge drawable is fetched from the composition's context whenever this
                    // row composes.
                    val counterImg = AppUtils.getDrawableById(LocalContext.current, R.mipmap.bg_for_storehouse_item_counter)
                    // The offset shifts the badge dp_13 right and dp_3 down without changing its
                    // measured space. sizeIn keeps it at least dp_73 by dp_28, even for short
                    // text.
                    Text(
                        modifier = Modifier
                            .offset(
                                x = dimensionResource(R.dimen.dp_13),
                                y = dimensionResource(R.dimen.dp_3)
                            )
                            .sizeIn(
                                minWidth = dimensionResource(R.dimen.dp_73),
                                minHeight = dimensionResource(R.dimen.dp_28)
                            )
                            .drawBehind {
                                // Bounds are reset to the current size on every draw, so the image
                                // stretches to the text's size. For example, a 200 by 56 px Text
                                // draws it from (0,0) to (200,56).
                                counterImg.updateBounds(
                                    left = 0,
                                    top = 0,
                                    right = size.width.toInt(),
                                    bottom = size.height.toInt()
                                )
                                // A Drawable paints on the platform canvas, so it goes through
                                // nativeCanvas. Because drawBehind comes before padding, it covers
                                // the dp_2 top padding too.
                                counterImg.draw(drawContext.canvas.nativeCanvas)
                            }
                            .padding(top = dimensionResource(R.dimen.dp_2)),
                        text = "已拥有：${info.userNums ?: 0}",
                        color = Color.White,
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF),
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_5)))
                // The description is cut to two lines with an ellipsis.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = info.description ?: "",
                    color = colorResource(id = R.color.purple_150),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }

}

@Preview
@Composable
private fun PreviewItemView() {
    // Preview sample with a title, a description and 3 owned.
    ItemView(
        StorehouseStagingPostInfo(
            title = "北极出现的星光",
            description = "北极光",
            userNums = 3
        )
    )
}
