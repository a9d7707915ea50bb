package com.valmevik.dym.ui.adapter.travel

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.valmevik.dym.data.http.travel.TravelTaskInfo
import com.telvilia.framework.adapter.BasicRecyclerAdapter

/**
 * 旅行任务适配器
 */
class TravelTaskAdapter @JvmOverloads constructor(
    ctx: Context, dataSource: MutableList<TravelTaskInfo> = mutableListOf()
) : BasicRecyclerAdapter<TravelTaskInfo, TravelTaskAdapter.TravelTaskAdapterViewHolder>(
    ctx,
    dataSource
) {

    //任务点击回调
    interface OnTravelTaskClickListener {

        fun onGetCoin(position: Int, data: TravelTaskInfo)

        fun onGoForward(position: Int, data: TravelTaskInfo)
    }

    /**
     * While unset, taps are ignored.
     */
    private var listener: OnTravelTaskClickListener? = null

    fun setOnTravelTaskClick(listener: OnTravelTaskClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): TravelTaskAdapterViewHolder {
        return TravelTaskAdapterViewHolder(ComposeView(context))
    }

    override fun onBindViewHolder(holder: TravelTaskAdapter.TravelTaskAdapterViewHolder, position: Int) {
        holder.setItemValues(dataSource[holder.bindingAdapterPosition])
    }

    override fun onViewRecycled(holder: TravelTaskAdapterViewHolder) {
        // Dispose here because the strategy set in init keeps the composition alive until the view
        // tree's lifecycle is destroyed, not when the holder is recycled.
        holder.composeView.disposeComposition()
        super.onViewRecycled(holder)
    }

    inner class TravelTaskAdapterViewHolder(
        val composeView: ComposeView,
    ) : RecyclerView.ViewHolder(composeView) {

        init {
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }

        fun setItemValues(itemData: TravelTaskInfo) {
            // Each bind replaces the previous content of this view.
            composeView.setContent {
                ItemView(
                    itemData,
                    {
                        // The position is read at click time, so it reflects moves since binding;
                        // it can be RecyclerView.NO_POSITION once the item is gone.
                        listener?.onGetCoin(bindingAdapterPosition, itemData)
                    },
                    {
                        listener?.onGoForward(bindingAdapterPosition, itemData)
                    }
                )
            }
        }

    }
}
