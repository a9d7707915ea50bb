/*
 * Binds Boolean flags to blood-volume icons the same way MensesBloodVolumeAdapter does. It differs
 * in needing a list from the caller and in setting FIT_CENTER, so each icon scales inside its
 * fixed 14dp by 17dp box.
 */
package com.valmevik.dym.data.adapter.record

import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valmevik.dym.R
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.view.DensityUtils

class MensesBloodVolumeStatusAdapter(context: Context, dataSource: MutableList<Boolean>) :
    BasicListAdapter<Boolean>(context, R.layout.item_for_menses_record_edit_img, dataSource) {

    private val imgWidth by lazy { DensityUtils.toPxDimensionOffset(R.dimen.dp_14) }
    private val imgHeight by lazy { DensityUtils.toPxDimensionOffset(R.dimen.dp_17) }

    override fun bindValue(holder: ViewHolder, data: Boolean, position: Int) {
        holder.findViewById<ImageView>(R.id.img)?.apply {
            // FIT_CENTER keeps the icon's aspect ratio within the box set below, so a drawable
            // that is not 14:17 is fitted and centred rather than stretched.
            scaleType = ImageView.ScaleType.FIT_CENTER
            if (data) {
                setImageResource(R.mipmap.ic_for_menses_record_edit_info_blood_volume_checked)
            } else {
                setImageResource(R.mipmap.ic_for_menses_record_edit_info_blood_volume_uncheck)
            }
            // The cast needs ConstraintLayout params on the image, or it throws
            // ClassCastException.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = imgWidth
                height = imgHeight
            }
        }
    }
}
