/*
 * Binds each Boolean in the list to one image cell. The cell shows the checked blood-volume icon
 * for true and the unchecked one for false, and the image is given a fixed size taken from the
 * dp_18 and dp_22 dimension resources.
 */
package com.valmevik.dym.ui.adapter.record

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmevik.dym.R
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.view.DensityUtils

/**
 * 用于经期记录-经期血量
 */
class BloodStateRecordAdapter(context: Context, dataSource: MutableList<Boolean> = mutableListOf()) :
    BasicListAdapter<Boolean>(context, R.layout.item_for_menses_record_edit_img, dataSource) {

    /**
     * Lazy, so the pixel size is resolved on the first bind and then reused for every row.
     */
    private val imgWidth by lazy { DensityUtils.toPxDimensionOffset(R.dimen.dp_18) }

    private val imgHeight by lazy { DensityUtils.toPxDimensionOffset(R.dimen.dp_22) }

    override fun bindValue(holder: ViewHolder, data: Boolean, position: Int) {
        holder.findViewById<ImageView>(R.id.img)?.apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(if (data) R.mipmap.ic_for_menses_blood_volume_checked else R.mipmap.ic_for_menses_blood_volume_uncheck)
            // The cast requires the image's parent to be a ConstraintLayout. Reassigning
            // layoutParams applies the new width and height on the next layout.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = imgWidth
                height = imgHeight
            }
        }
    }
}
