/*
 * Fills a RecyclerView with a user's medals, one item_for_my_medal row per UserMedalInfo in the
 * base adapter's list. Binding hands each entry to the holder, which sets the in-use marks and the
 * medal image, and wires a tap on the row to onItemClick.
 */
package com.valmevik.dym.ui.adapter.medals

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.UserMedalInfo
import com.valmevik.dym.databinding.ItemForMyMedalBinding
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.setOnSingleTapListener

class MyMedalsAdapter(
    ctx: Context,
    dataSource: MutableList<UserMedalInfo>,
) : BasicRecyclerAdapter<UserMedalInfo, MyMedalsAdapter.MyMedalsAdapterViewHolder>(ctx, dataSource) {
    /**
     * Set by the owner to react to row taps; while it is null, taps do nothing because the call
     * goes through a safe call.
     */
    var onItemClick: ((UserMedalInfo, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyMedalsAdapterViewHolder {
        return MyMedalsAdapterViewHolder(layoutInflater.inflate(R.layout.item_for_my_medal, parent, false))
    }

    override fun onBindViewHolder(holder: MyMedalsAdapterViewHolder, position: Int) {
        val itemData = dataSource[holder.bindingAdapterPosition]
        holder.bindValue(itemData, position)
        holder.itemView.setOnSingleTapListener { onItemClick?.invoke(itemData, position) }
    }

    class MyMedalsAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemBinding: ItemForMyMedalBinding by ViewHolderViewBinding(ItemForMyMedalBinding::class.java)

        fun bindValue(data: UserMedalInfo, position: Int) {
            // Only an isUse of exactly 1 shows the decoration and the tag; any other value hides
            // both with INVISIBLE, which keeps their space in the layout.
            itemBinding.imgDecoration.visibility = if (data.isUse == 1) View.VISIBLE else View.INVISIBLE
            itemBinding.tvUseTag.visibility = if (data.isUse == 1) View.VISIBLE else View.INVISIBLE

            // An isGet of 1 shows url; any other value falls back to disUrl.
            itemBinding.imgMedal.displayImage(itemView.context, if (
                    data.isGet == 1
            ) data.url else data.disUrl)
        }
    }
}
