/*
 * Binds habit icons into circular 50dp cells and marks each selected entry with a pink ring and a
 * check mark. Selection is read from each item's isSelected flag, so callers change that flag and
 * then refresh the adapter.
 */
package com.valmevik.dym.ui.adapter.habitus

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.data.http.habitus.HabitusIconInfo
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.DensityUtils

class HabitusIconPickerAdapter(
    ctx: Context,
    dataSource: MutableList<HabitusIconInfo> = mutableListOf()
) : BasicListAdapter<HabitusIconInfo>(ctx, R.layout.item_for_habitus_icon_picker, dataSource) {

    /**
     * Converted to pixels on first bind, then reused for every cell.
     */
    private val imgSize: Int by lazy { DensityUtils.toPxDimensionSize(R.dimen.dp_50) }

    /**
     * Returns the first entry flagged as selected, or null when no entry is.
     */
    val selectionItem: HabitusIconInfo? get() = dataSource.find { it.isSelected }

    override fun bindValue(holder: ViewHolder, data: HabitusIconInfo, position: Int) {
        holder.findViewById<View>(R.id.v_bg_cover)?.apply {
            // Resource 0 clears any ring left over when a view is recycled.
            setBackgroundResource(if (data.isSelected) R.drawable.shape_circle_border_pink_500 else 0)
        }

        holder.findViewById<ImageView>(R.id.img)?.apply {
            // The cast requires the img view's parent to be a ConstraintLayout; any other parent
            // throws ClassCastException.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = imgSize
                height = imgSize
            }
            displayOvalImage(context, data.url)
        }

        holder.findViewById<ImageView>(R.id.img_check)?.apply {
            visibility = if (data.isSelected) View.VISIBLE else View.GONE
        }
    }

}
