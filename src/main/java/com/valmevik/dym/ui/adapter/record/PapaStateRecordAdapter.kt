/*
 * Binds the same choice item type into the same image-and-text layout as the menses adapter, but
 * with fixed settings: a 48dp icon looked up by content alone, a 12sp label and a pink circular
 * border shown whenever an item is selected. Label color and check mark also follow isSelected.
 * Each bind resets padding and background, so recycled rows start without a leftover border.
 */
package com.valmevik.dym.ui.adapter.record

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.valmevik.dym.R
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo.MensesRecordChoiceItemInfo
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setPadding

class PapaStateRecordAdapter(
    ctx: Context,
    dataSource: MutableList<MensesRecordChoiceItemInfo>
) : BasicListAdapter<MensesRecordChoiceItemInfo>(
    ctx,
    R.layout.item_for_menses_record_edit_img_text, dataSource
) {
    /**
     * Resolved to pixels on the first bind, then reused for every row after that.
     */
    private val imageSize: Int by lazy {
        DensityUtils.toPxDimensionSize(R.dimen.dp_48)
    }

    override fun bindValue(holder: ViewHolder, data: MensesRecordChoiceItemInfo, position: Int) {
        holder.findViewById<ImageView>(R.id.img)?.let {
            // The lookup passes only the content string, with no variant argument. itemView is
            // asserted non-null here.
            it.displayImage(
                holder.itemView!!.context,
                ImageAssetManager.getResourceId(data.content)
            )
            (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = imageSize
                height = imageSize
            }.let { params ->
                it.layoutParams = params
            }
            // A selected item gets 1.5dp padding inside the border drawable, so the ring stays
            // visible around the image. An unselected item gets 0 padding and no background.
            it.setPadding(if (data.isSelected) DensityUtils.toPxDimensionSize(R.dimen.dp_1_5) else 0)
            it.setBackgroundResource(if (data.isSelected) R.drawable.shape_circle_border_pink_500 else 0)
        }
        holder.findViewById<TextView>(android.R.id.text1)?.let {
            it.text = data.content
            // The label's padding is cleared on every bind, so the spacing comes only from the top
            // margin set below.
            it.setPadding(0)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_12))
            it.setTextColor(
                AppUtils.getColorById(
                    it.context,
                    if (data.isSelected) R.color.pink_500 else R.color.text_primary_color
                )
            )
            it.setSingleLine()
            it.ellipsize = TextUtils.TruncateAt.END
            (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_3)
            }.let { params ->
                it.layoutParams = params
            }
        }
        holder.findViewById<ImageView>(R.id.img_check)?.let {
            // The check mark is hidden for unselected items, which also clears it on recycled
            // rows.
            it.isVisible = data.isSelected
        }
    }

}
