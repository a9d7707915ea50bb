/*
 * Backs a reorderable, multi-select list of habits, where each row shows a checkbox icon, a title,
 * a day count and an oval icon drawn from the shared dataSource that every method reads and
 * changes. Selection lives only in each item's isSelected flag, so the count and the all-selected
 * test are worked out by scanning the list rather than stored. Row taps go to onItemClick and are
 * then reported through onSelectChanged. setChooseAll flips every flag at once, and itemMove
 * reorders dataSource in place while an item is dragged.
 */
package com.valmevik.dym.ui.adapter.habitus

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.data.http.habitus.UserHabitManageItemInfo
import com.valmevik.dym.databinding.ItemForHabitusManageOrderBinding
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.setOnSingleTapListener
import java.util.Collections

class HabitusManagerOrderAdapter(
    ctx: Context,
    dataSource: MutableList<UserHabitManageItemInfo> = mutableListOf()
) :
    BasicRecyclerAdapter<UserHabitManageItemInfo, HabitusManagerOrderAdapter.HabitusManagerAdapterViewHolder>(
        ctx,
        dataSource
    ) {

    /**
     * Gets the tapped row's adapter position and item. It runs before onSelectChanged, so any flag
     * it changes is already counted there.
     */
    var onItemClick: ((position: Int, data: UserHabitManageItemInfo) -> Unit)? = null

    /**
     * 选中的监听 如果，没有全部选中，返回false
     * 选中的个数
     */
    var onSelectChanged: ((isChooseAll: Boolean, count: Int) -> Unit)? = null


    /**
     * Returns a new list of the selected items in their current display order.
     */
    fun getSelectedItems() = dataSource.filter { it.isSelected }

    /**
     * 选中的个数
     */
    fun getSelectedCount() = getSelectedItems().size

    /**
     * 是否是选中全部
     */
    fun isChooseAll() = dataSource.count { it.isSelected } == dataSource.size


    /**
     * Sets every flag, then reports true with the full size or false with 0 without rescanning the
     * list, and redraws all rows.
     */
    fun setChooseAll(value: Boolean) {
        dataSource.forEach {
            it.isSelected = value
        }
        onSelectChanged?.invoke(value, if (value) dataSource.size else 0)
        notifyDataSetChanged()
    }




    /**
     * 拖动使用的方法
     * @param fromPosition RecyclerView旧位置
     * @param toPosition RecyclerView新位置
     */
    fun itemMove(fromPosition: Int, toPosition: Int) {
        // Moves the item by adjacent swaps so that everything in between shifts one place. Going
        // from 1 to 4 swaps (1,2), (2,3) and (3,4), and going from 4 to 1 swaps (4,3), (3,2) and
        // (2,1).
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(dataSource, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(dataSource, i, i - 1)
            }
        }
        notifyItemRangeChanged(fromPosition,toPosition)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HabitusManagerAdapterViewHolder {
        layoutInflater.inflate(R.layout.item_for_habitus_manage_order, parent, false).apply {
            return HabitusManagerAdapterViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: HabitusManagerAdapterViewHolder, position: Int) {
        holder.setItemValue(dataSource[holder.bindingAdapterPosition])
    }

    inner class HabitusManagerAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private  val binding: ItemForHabitusManageOrderBinding by ViewHolderViewBinding(ItemForHabitusManageOrderBinding::class.java)

        @SuppressLint("SetTextI18n")

        fun setItemValue(itemData: UserHabitManageItemInfo) {
            binding.apply {
                imgCheck.setImageResource(if (itemData.isSelected)R.mipmap.ic_for_global_checkbox_checked else R.mipmap.ic_for_global_checkbox_uncheck)
                //标题
                tvTitle.text = itemData.habit
                //内容
                tvDescription.text = "已坚持${itemData.count?:0}天"
                imgHabitus.displayOvalImage(itemView.context,itemData.iconInfo?.url)
                // The listener is set again on each bind, so it holds the item currently bound to
                // this row.
                itemView.setOnSingleTapListener {
                    this@HabitusManagerOrderAdapter.onItemClick?.invoke(bindingAdapterPosition,itemData)
                    // The counts are rescanned after onItemClick has run. An empty list reports
                    // true with 0.
                    this@HabitusManagerOrderAdapter.onSelectChanged?.invoke(getSelectedCount()==dataSource.size,getSelectedCount())
                }
            }
        }
    }
}
