/*
 * Shows RecyclerView rows, each a ComposeView that draws a fixed bottle image with a tag badge in
 * its top-right corner. The view holder owns the ComposeView. Its init sets the disposal strategy,
 * setItemValue installs the content and a tap listener on each bind, and onViewRecycled disposes
 * the composition so the next bind starts fresh. Taps go to onItemClick, which callers assign
 * after building the adapter.
 */
package com.valmevik.dym.ui.adapter.travel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.recyclerview.widget.RecyclerView
import com.valmevik.dym.R
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.telvilia.framework.utils.view.setOnSingleTapListener

class FootStripStarThingsAdapter(ctx: Context) :
    BasicRecyclerAdapter<Any, FootStripStarThingsAdapter.FootStripStarThingsAdapterViewHolder>(
        ctx
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FootStripStarThingsAdapterViewHolder {
        return FootStripStarThingsAdapterViewHolder(ComposeView(context))
    }

    override fun onBindViewHolder(holder: FootStripStarThingsAdapterViewHolder, position: Int) {
        // The position is not used, so every bound row renders identical content.
        holder.setItemValue()
    }

    /**
     * Disposing before super releases the row's composition as the holder returns to the pool; the
     * next bind's setContent builds a new one.
     */
    override fun onViewRecycled(holder: FootStripStarThingsAdapterViewHolder) {
        (holder.itemView as ComposeView).disposeComposition()
        super.onViewRecycled(holder)
    }

    /**
     * Stays null until assigned; the safe call ignores taps until then.
     */
    var onItemClick: ((Any) -> Unit)? = null

    inner class FootStripStarThingsAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        init {
            (itemView as ComposeView).apply {
                // Keeps the composition alive until the view tree's lifecycle is destroyed, rather
                // than dropping it when a row detaches from the window while scrolling.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        }

        fun setItemValue() {

            (itemView as ComposeView).apply {
                setContent {
                    ItemView()
                }
            }
            // Reassigned on every bind, replacing the earlier listener; the callback always
            // receives the constant 1.
            itemView.setOnSingleTapListener {
                onItemClick?.invoke(1)
            }

        }
    }

}

@Composable
private fun ItemView() {
    Box(
        modifier = Modifier.size(dimensionResource(id = R.dimen.dp_74)),
        contentAlignment = Alignment.TopStart,
    ) {

        Image(
            painter = painterResource(id = R.mipmap.bg_for_foot_print_unknown_bottle),
            contentDescription = null,
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.dp_68))
                .height(dimensionResource(id = R.dimen.dp_70))
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.Inside
        )
        // Padding comes after width and height, so it insets the tag inside its dp_33 by dp_30_5
        // slot rather than enlarging it.
        Image(
            painter = painterResource(id = R.mipmap.ic_for_foot_print_new_bottle_tag),
            contentDescription = null,
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.dp_33))
                .height(dimensionResource(id = R.dimen.dp_30_5))
                .padding(dimensionResource(id = R.dimen.dp_4))
                .align(Alignment.TopEnd),
            contentScale = ContentScale.Fit
        )
    }

}

@Preview
@Composable
private fun ShowItemView() {
    ItemView()
}
