package com.valmevik.dym.ui.adapter.travel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.valmevik.dym.data.http.travel.StorehouseStagingPostInfo
import com.telvilia.framework.adapter.BasicRecyclerAdapter

/**
 * Items render without any click callback.
 */
class StorehouseAdapter (ctx: Context) : BasicRecyclerAdapter<StorehouseStagingPostInfo, StorehouseAdapter.StorehouseAdapterViewHolder>(ctx) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorehouseAdapterViewHolder = StorehouseAdapterViewHolder(
        ComposeView(context)
    )

    override fun onBindViewHolder(holder: StorehouseAdapterViewHolder, position: Int) = holder.setItemValue(dataSource[holder.bindingAdapterPosition])

    /**
     * Frees the old composition on recycle, since the holder's strategy would otherwise keep it
     * until the lifecycle is destroyed.
     */
    override fun onViewRecycled(holder: StorehouseAdapterViewHolder) {
        (holder.itemView as ComposeView).disposeComposition()
        super.onViewRecycled(holder)
    }

    inner class StorehouseAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            (itemView as ComposeView).setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        /**
         * setContent replaces whatever a previous bind composed into this view.
         */
        fun setItemValue(data: StorehouseStagingPostInfo) {
            (itemView as ComposeView).setContent {
                ItemView(data)
            }
        }
    }

}
