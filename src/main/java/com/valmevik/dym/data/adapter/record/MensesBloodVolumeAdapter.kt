/*
 * Binds a list of Boolean flags to rows that each show one blood-volume icon, the checked or
 * unchecked image chosen by the flag. Each image is forced to a fixed box of 14dp by 17dp.
 */
package com.valmevik.dym.data.adapter.record

import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valmevik.dym.R
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.view.DensityUtils

class MensesBloodVolumeAdapter(
    context: Context,
    dataSource: MutableList<Boolean> = mutableListOf()
) : BasicListAdapter<Boolean>(
    context,
    R.layout.item_for_menses_record_edit_img,
    dataSource
) {

    /**
     * Lazy, so each dimension lookup runs once on first bind and every row then shares the result.
     */
    private val imgWidth by lazy { DensityUtils.toPxDimensionOffset(R.dimen.dp_14) }
    private val imgHeight by lazy { DensityUtils.toPxDimensionOffset(R.dimen.dp_17) }

    override fun bindValue(holder: ViewHolder, data: Boolean, position: Int) {
        holder.findViewById<ImageView>(R.id.img)?.let {
            if (data) {
                it.setImageResource(R.mipmap.ic_for_menses_record_edit_info_blood_volume_checked)
            } else {
                it.setImageResource(R.mipmap.ic_for_menses_record_edit_info_blood_volume_uncheck)
            }
            // The cast requires the ImageView's layout params to be ConstraintLayout params, or it
            // throws ClassCastException; reassigning them requests a new layout.
            it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = imgWidth
                height = imgHeight
            }
        }
    }
}
