package com.valmevik.dym.ui.adapter.travel

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.valmevik.dym.data.http.travel.StagingPostGoodsInfo
import com.telvilia.framework.adapter.BasicRecyclerAdapter

class StagingPostAdapter(ctx: Context) :
    BasicRecyclerAdapter<StagingPostGoodsInfo, StagingPostAdapter.StagingPostAdapterViewHolder>(ctx) {

    var onBuyClick: ((Int, StagingPostGoodsInfo)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StagingPostAdapterViewHolder = StagingPostAdapterViewHolder(
        ComposeView(context)
    )

    override fun onBindViewHolder(holder: StagingPostAdapterViewHolder, position: Int) = holder.setItemValue(dataSource[holder.bindingAdapterPosition])

    override fun onViewRecycled(holder: StagingPostAdapterViewHolder) {
        // Frees the composition on recycle, since the strategy set below would keep it until the
        // lifecycle is destroyed.
        holder.composeView.disposeComposition()
        super.onViewRecycled(holder)
    }

    inner class StagingPostAdapterViewHolder(val composeView: ComposeView) :
        RecyclerView.ViewHolder(
            composeView
        ) {

        init {
            // Keeps the composition alive across window detach and reattach while scrolling.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        fun setItemValue(data: StagingPostGoodsInfo) {
            composeView.setContent {
                // The position is read at click time, so it may be NO_POSITION (-1) if the item is
                // pending removal.
                ItemView(data, onClick = {
                    onBuyClick?.invoke(bindingAdapterPosition, data)
                })
            }
        }
    }
}
