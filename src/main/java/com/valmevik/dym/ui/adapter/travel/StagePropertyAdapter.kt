/*
 * Shows stage property slots as RecyclerView rows drawn with Compose. Each holder wraps one
 * ComposeView, and setItemValue sets it to ItemView on every bind. The composition is disposed
 * when the holder is recycled. ItemView shows an empty slot with an add icon while the item's data
 * is null. Otherwise it shows the item image, a pink border, a tag badge and a pink name, and a
 * tap anywhere on the item reaches onItemClick with the tap-time position and the bound item.
 */
package com.valmevik.dym.ui.adapter.travel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.rememberImagePainter
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * Passes its first list of items, with the context, to the base class, whose context and
 * dataSource the methods below use.
 */
class StagePropertyAdapter(ctx: Context, initData: MutableList<StagePropertyInfo>) :
    BasicRecyclerAdapter<StagePropertyInfo, StagePropertyAdapter.GameStatePropertyAdapterViewHolder>(
        ctx,
        initData,
    ) {
    /**
     * Receives the tapped position and item; while it is null, taps do nothing because it is
     * called through ?.invoke.
     */
    var onItemClick: ((Int, StagePropertyInfo)->Unit)? = null

    /**
     * Each holder wraps a new ComposeView built from the adapter's context, so every row is the
     * same kind of view whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameStatePropertyAdapterViewHolder = GameStatePropertyAdapterViewHolder(
        ComposeView(context)
    )

    /**
     * Looks the item up by bindingAdapterPosition and replaces the row's content with it on every
     * bind.
     */
    override fun onBindViewHolder(holder: GameStatePropertyAdapterViewHolder, position: Int) = holder.setItemValue(dataSource[holder.bindingAdapterPosition])

    override fun onViewRecycled(holder: GameStatePropertyAdapterViewHolder) {
        (holder.itemView as ComposeView).disposeComposition()
        super.onViewRecycled(holder)
    }

    inner class GameStatePropertyAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set once per holder. Apart from the dispose on recycle, the composition lives until the
         * view tree's lifecycle is destroyed, not just until the view detaches.
         */
        init {
            (itemView as ComposeView).setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        fun setItemValue(itemData: StagePropertyInfo) {
            (itemView as ComposeView).setContent {
                // The position is read at tap time, so it follows moves made after binding. It can
                // be RecyclerView.NO_POSITION if the holder is no longer bound.
                ItemView(itemData, onClick = {
                    onItemClick?.invoke(bindingAdapterPosition, itemData)
                })
            }
        }
    }
}

@Composable
fun ItemView(info: StagePropertyInfo, onClick: () -> Unit = {}) {
    Column(
        modifier = Modifier.pointerInput(Unit) {
            detectTapGestures {
                onClick()
            }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A white rounded square as wide as dp_70. The pink border is added through then only when
        // data is set; then(Modifier) adds nothing for an empty slot.
        Box(
            modifier = Modifier
                .width(dimensionResource(R.dimen.dp_70))
                .aspectRatio(1f)
                .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_8)))
                .background(Color.White)
                .then(
                    if (info.data != null) Modifier
                        .border(
                            dimensionResource(R.dimen.dp_2),
                            colorResource(R.color.pink_500),
                            RoundedCornerShape(dimensionResource(R.dimen.dp_8))
                        )
                    else Modifier
                ),
            contentAlignment = Alignment.Center,
        ) {
            if (info.data == null) {
                Image(
                    painter = painterResource(R.mipmap.bg_for_prepare_space_ship_stage_property_dash_bg),
                    contentDescription = "虚线背景",
                    modifier = Modifier.fillMaxSize(),
                )
                Image(
                    painter = painterResource(R.mipmap.bg_for_prepare_space_ship_item_add),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.dp_26))
                        .aspectRatio(1f),
                    contentScale = ContentScale.Inside,
                )
            } else {
                // Coil loads imgUrl through the remembered painter, and the padding insets the
                // image inside the bordered slot.
                Image(
                    painter = rememberImagePainter(info.data?.imgUrl),
                    contentDescription = "道具图片",
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.dp_12))
                        .fillMaxSize()
                )
                // The tag sits top-left at 0.6 of the slot width, with its height set by the
                // ratio: a 100px slot gives a 60px tag about 22px high.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .fillMaxWidth(0.6f)
                        .aspectRatio(2.7333333f),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(R.mipmap.bg_for_prepare_space_ship_stage_property_selected_tag),
                        contentDescription = "已装备Tag图片",
                        modifier = Modifier.fillMaxSize()
                    )
                    Text(
                        text = "已装备",
                        color = Color.White,
                        fontSize = fontDimensionResource(R.dimen.sp_10),
                        fontFamily = FontFamily(Typeface.SERIF),
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_5)))
        // A null name prints as the text null through toString. The name turns pink when the slot
        // holds an item, which matches the border.
        Text(
            text = info.name.toString(),
            color = colorResource(if (info.data != null) R.color.pink_500 else R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_12),
            fontFamily = FontFamily(Typeface.SERIF),
        )
    }
}

@Preview
@Composable
private fun ShowItemView() {
    // Only a name is given, so the preview shows the empty slot with the add icon.
    ItemView(StagePropertyInfo("便当"))
}
