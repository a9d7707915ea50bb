/*
 * Shows recommended habit groups, each row a title over a grid of that group's habits. Tapping a
 * habit toggles its selection and redraws the grid, with a check, a border and pink text marking
 * the selected ones. Each row builds a new GridItemAdapter over a copy of the group's habits list.
 * The copy holds the same item objects, so a toggle made through itemData.habits shows when the
 * grid redraws. Selection is kept only in each habit's isSelected flag.
 */
package com.valmevik.dym.ui.adapter.habitus

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.data.http.habitus.RecommendHabitusInfo
import com.valmevik.dym.databinding.ItemForHabitusAddByRecommendBinding
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setPadding

class HabitusRecommendAdapter(private val ctx: Context) :
    BasicRecyclerAdapter<RecommendHabitusInfo, HabitusRecommendAdapter.HabitusRecommendAdapterViewHolder>(ctx) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HabitusRecommendAdapterViewHolder {
        layoutInflater.inflate(R.layout.item_for_habitus_add_by_recommend, parent, false).apply {
            return HabitusRecommendAdapterViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: HabitusRecommendAdapterViewHolder, position: Int) {
        holder.setItemValue(dataSource[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
    }

    inner class HabitusRecommendAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val itemBinding: ItemForHabitusAddByRecommendBinding by ViewHolderViewBinding(ItemForHabitusAddByRecommendBinding::class.java)

        fun setItemValue(itemData: RecommendHabitusInfo, position: Int) {
            itemBinding.apply {
                tvTitle.text = itemData.title
                val habits = itemData.habits
                // A null habits list gives an empty grid, and the click handler below then finds
                // nothing to toggle.
                gvHabitus.adapter = GridItemAdapter(ctx, habits?.toMutableStateList() ?: mutableStateListOf())
                // i is the grid cell index, which matches the index into itemData.habits because
                // the grid's list was copied from it in the same order.
                gvHabitus.setOnItemClickListener { _, _, i, _ ->
                    // toggle the tapped habit's selection
                    itemData.habits?.get(i)?.apply { isSelected = !(itemData.habits?.get(i)?.isSelected ?: false) }
                    (gvHabitus.adapter as GridItemAdapter).notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Binds one grid cell from item_for_simple_img_text. The casts to
     * ConstraintLayout.LayoutParams require the image and text views to sit directly in a
     * ConstraintLayout.
     */
    private class GridItemAdapter(ctx: Context, dataSource: MutableList<RecommendHabitusInfo>) :
        BasicListAdapter<RecommendHabitusInfo>(ctx, R.layout.item_for_simple_img_text, dataSource) {

        /**
         * Worked out once per grid adapter on first use and reused for every cell.
         */
        private val imageSize by lazy { DensityUtils.toPxDimensionSize(R.dimen.dp_50) }

        override fun bindValue(holder: ViewHolder, data: RecommendHabitusInfo, position: Int) {
            holder.findViewById<ImageView>(R.id.img_check)?.apply {
                // Each state sets every property it touches, so a cell switched back to unselected
                // loses its check, padding, border and pink text.
                visibility = if (data.isSelected) View.VISIBLE else View.GONE
            }
            holder.findViewById<ImageView>(R.id.img)?.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                displayImage(context, data.iconInfo?.url)
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = imageSize
                    height = imageSize
                    layoutParams = this
                }
                // The 1.5dp padding insets the image inside the circle border background, leaving
                // a visible ring around it.
                setPadding(if (data.isSelected) DensityUtils.toPxDimensionSize(R.dimen.dp_1_5) else 0)
                setBackgroundResource(if (data.isSelected) R.drawable.shape_circle_border_pink_500 else 0)
            }

            holder.findViewById<TextView>(android.R.id.text1)?.apply {
                text = data.title
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(AppUtils.getColorById(context, if (data.isSelected) R.color.pink_500 else R.color.text_primary_color))
                // The dimension is already converted to pixels, so the size is given in px units
                // rather than sp.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_11))
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = DensityUtils.toPxDimensionOffset(R.dimen.dp_5)
                    layoutParams = this
                }
            }
        }
    }
}
