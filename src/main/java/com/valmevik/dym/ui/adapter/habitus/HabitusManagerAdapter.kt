/*
 * Shows a list of the user's habits, each row with a name, a day count, an icon and an on/off
 * switch image. Taps on a row or on its switch go out through two nullable callbacks. The adapter
 * never changes the on/off state itself, so the caller has to update the item and refresh the list
 * to show a new switch image.
 */
package com.valmevik.dym.ui.adapter.habitus

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.data.http.habitus.UserHabitManageItemInfo
import com.valmevik.dym.databinding.ItemForHabitusManageBinding
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.setOnSingleTapListener

class HabitusManagerAdapter(ctx: Context, dataSource: MutableList<UserHabitManageItemInfo> = arrayListOf()) :
    BasicRecyclerAdapter<UserHabitManageItemInfo, HabitusManagerAdapter.HabitusManagerAdapterViewHolder>(ctx, dataSource) {

    /**
     * item点击回调
     */
    var onItemClick: ((
        itemView: View,
        position: Int,
        itemData: UserHabitManageItemInfo
    ) -> Unit)? = null

    /**
     * 状态改变
     */
    var onChangeState: ((
        position: Int,
        itemData: UserHabitManageItemInfo
    ) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HabitusManagerAdapterViewHolder {
        return HabitusManagerAdapterViewHolder(layoutInflater.inflate(R.layout.item_for_habitus_manage,parent,false))
    }

    override fun onBindViewHolder(holder: HabitusManagerAdapterViewHolder, position: Int) {
        // Looks up the item by the holder's bindingAdapterPosition rather than the position
        // parameter.
        holder.setItemValue(dataSource[holder.bindingAdapterPosition])
    }

    inner class HabitusManagerAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding by ViewHolderViewBinding(ItemForHabitusManageBinding::class.java)
        fun setItemValue(itemData: UserHabitManageItemInfo) {
            binding.apply {
                tvTitle.text = itemData.habit
                // A null count is shown as 0 days.
                tvDescription.text = "已坚持" + (itemData.count ?: 0) + "天"
                // 设置习惯图标
                imgHabitus.displayOvalImage(itemView.context, itemData.iconInfo?.url)
                // 设置开启与关闭
                imgSwitcher.setImageResource(
                    if (itemData.isShow == 1) {
                        R.mipmap.ic_for_habitus_manager_switcher_open
                    } else {
                        R.mipmap.ic_for_habitus_manager_switcher_off
                    }
                )
                // 关闭或开启
                imgSwitcher.setOnSingleTapListener {
                    // The position is read when the tap happens, not at bind time, so it follows
                    // any moves made since the row was bound.
                    onChangeState?.invoke(bindingAdapterPosition, itemData)
                }
                // item点击
                itemView.setOnSingleTapListener {
                    onItemClick?.invoke(itemView, bindingAdapterPosition, itemData)
                }
            }
        }

    }

}
