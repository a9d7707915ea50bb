package com.valmevik.dym.ui.adapter.travel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.framework.adapter.BasicRecyclerAdapter

class StagePropertyAdapter(ctx: Context, initData: List<StagePropertyInfo>) :
    BasicRecyclerAdapter<StagePropertyInfo, StagePropertyAdapter.GameStatePropertyAdapterViewHolder>(
        ctx,
        initData,
    ) {
    /**
     * Null means item clicks are ignored.
     */
    var onItemClick: ((Int, StagePropertyInfo)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameStatePropertyAdapterViewHolder = GameStatePropertyAdapterViewHolder(
        ComposeView(context)
    )

    override fun onBindViewHolder(holder: GameStatePropertyAdapterViewHolder, position: Int) = holder.setItemValue(dataSource[holder.bindingAdapterPosition])

    /**
     * The holder will get new content on its next bind, so its old composition is released now
     * instead of when the lifecycle ends.
     */
    override fun onViewRecycled(holder: GameStatePropertyAdapterViewHolder) {
        (holder.itemView as ComposeView).disposeComposition()
        super.onViewRecycled(holder)
    }

    inner class GameStatePropertyAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            (itemView as ComposeView).setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        fun setItemValue(itemData: StagePropertyInfo) {
            (itemView as ComposeView).setContent {
                // The position is read at click time, so it is RecyclerView.NO_POSITION (-1) while
                // the item is pending removal.
                ItemView(itemData, onClick = {
                    onItemClick?.invoke(bindingAdapterPosition, itemData)
                })
            }
        }
    }
}
