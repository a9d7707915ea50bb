/*
 * Binds choice items to rows of an image over a label. Each row loads the item's imgUrl into a
 * 48dp square and shows content as a single 12sp line cut with an ellipsis. Selection shows as a
 * pink label and a visible check icon. Every style is set again on each bind, and both selection
 * states set color and check visibility, so a recycled row never keeps an earlier item's look.
 */
package com.valmevik.dym.data.adapter.record

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valmevik.dym.R
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo.MensesRecordChoiceItemInfo
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.DensityUtils

class MensesBodyChoiceChildAdapter(
    ctx: Context,
    dataSource: MutableList<MensesRecordChoiceItemInfo>
) :
    BasicListAdapter<MensesRecordChoiceItemInfo>(
        ctx,
        R.layout.item_for_menses_record_edit_img_text,
        dataSource
    ) {
    /**
     * toPxDimensionSize, unlike the Offset variant used elsewhere, is used for the square image
     * size.
     */
    private val imageSize by lazy { DensityUtils.toPxDimensionSize(R.dimen.dp_48) }

    override fun bindValue(holder: ViewHolder, data: MensesRecordChoiceItemInfo, position: Int) {
        holder.findViewById<ImageView>(R.id.img)?.let {
            it.displayImage(holder.itemView!!.context, data.imgUrl)
            it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = imageSize
                height = imageSize
            }
        }
        holder.findViewById<TextView>(android.R.id.text1)?.let {
            it.text = data.content
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_12))
            // The color is chosen on each bind from isSelected, pink_500 when selected and
            // text_primary_color otherwise.
            it.setTextColor(AppUtils.getColorById(it.context, if (data.isSelected) R.color.pink_500 else R.color.text_primary_color))
            it.setSingleLine()
            it.ellipsize = TextUtils.TruncateAt.END
            it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Gives a 3dp gap between the image and the label.
                topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_3)
            }
        }
        holder.findViewById<ImageView>(R.id.img_check)?.let {
            // GONE rather than INVISIBLE takes the check icon out of layout when the item is not
            // selected.
            it.visibility = if (data.isSelected) View.VISIBLE else View.GONE
        }
    }
}
