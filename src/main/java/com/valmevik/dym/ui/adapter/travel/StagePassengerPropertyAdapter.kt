/*
 * Lists StagePropertyPassengerSeatInfo items in a RecyclerView, each row a ComposeView whose
 * content is rebuilt from its item on every bind. The holder sets the disposal strategy once,
 * setItemValue installs the content with a click handler, and onViewRecycled disposes the
 * composition. Clicks reach onItemClick with the row's position and item.
 */
package com.valmevik.dym.ui.adapter.travel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.framework.adapter.BasicRecyclerAdapter

class StagePassengerPropertyAdapter(ctx: Context, dataSource: MutableList<StagePropertyPassengerSeatInfo>) :
    BasicRecyclerAdapter<StagePropertyPassengerSeatInfo, StagePassengerPropertyAdapter.GameStatePropertyAdapterViewHolder>(
        ctx,
        dataSource
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GameStatePropertyAdapterViewHolder {
        return GameStatePropertyAdapterViewHolder(ComposeView(context))
    }

    override fun onBindViewHolder(
        holder: GameStatePropertyAdapterViewHolder,
        position: Int
    ) {
        holder.setItemValue(dataSource[holder.bindingAdapterPosition])
    }

    override fun onViewRecycled(holder: GameStatePropertyAdapterViewHolder) {
        (holder.itemView as ComposeView).disposeComposition()
        super.onViewRecycled(holder)
    }

    var onItemClick: ((Int, StagePropertyPassengerSeatInfo) -> Unit)? = null

    inner class GameStatePropertyAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        init {
            (itemView as ComposeView).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        }

        fun setItemValue(data: StagePropertyPassengerSeatInfo) {

            (itemView as ComposeView).apply {
                setContent {
                    ItemView(data) {
                        // Read at tap time rather than captured at bind, so a row shifted by later
                        // inserts or removals reports its current index.
                        val pos = bindingAdapterPosition
                        // NO_POSITION means the holder is no longer tied to a row, for example
                        // while it is being removed, so the tap is dropped instead of indexing the
                        // list with -1.
                        if (pos != RecyclerView.NO_POSITION) {
                            onItemClick?.invoke(pos, dataSource[pos])
                        }
                    }
                }


            }

        }
    }

}
