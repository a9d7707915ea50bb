/*
 * Binds each choice item to an icon-and-label cell. The icon is looked up from the item's content
 * text and sized as a square. It gets a border ring only when the adapter was built with
 * hasSelectedBorder and the item is selected. The label colour and the check mark follow
 * isSelected. Each bind sets every property in both branches, so recycled holders keep nothing
 * from earlier items.
 */
package com.valmevik.dym.ui.adapter.record

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setPadding

/**
 * 用于状态记录
 *
 * @param hasSelectedBorder 是否有选中时的边框
 */
class BodyStateRecordChildAdapter(ctx: Context, dataSource: MutableList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>, private val hasSelectedBorder: Boolean = false)
    : BasicListAdapter<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>(ctx, R.layout.item_for_menses_record_edit_img_text, dataSource) {
    private val imageSize by lazy {
        DensityUtils.toPxDimensionSize(R.dimen.dp_48)
    }

    override fun bindValue(holder: ViewHolder, data: MensesRecordChoiceInfo.MensesRecordChoiceItemInfo, position: Int) {
        holder.findViewById<ImageView>(R.id.img)?.apply {
            // The same content string serves as the image lookup key and, below, as the label
            // text. The !! throws if the holder has no item view.
            displayImage(
                    holder.itemView!!.context,
                    ImageAssetManager.getResourceId(data.content)
            )
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = imageSize
                height = imageSize
            }
            // The 1.5dp inset keeps the image inside the ring. A value of 0 undoes padding left by
            // a previously bound selected item.
            setPadding(if (hasSelectedBorder && data.isSelected) DensityUtils.toPxDimensionSize(R.dimen.dp_1_5) else 0)
            // A resource id of 0 clears any border left on a recycled view.
            setBackgroundResource(if (hasSelectedBorder && data.isSelected) R.drawable.shape_circle_border_pink_500 else 0)
        }
        holder.findViewById<TextView>(android.R.id.text1)?.apply {
            text = data.content
            // The dimension is already converted to pixels, so it is passed as PX to avoid scaling
            // it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_12))
            setTextColor(AppUtils.getColorById(context, if (data.isSelected) R.color.pink_500 else R.color.text_primary_color))
            setSingleLine()
            // Long labels stay on one line and end with an ellipsis.
            ellipsize = TextUtils.TruncateAt.END
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_3)
            }
        }
        holder.findViewById<ImageView>(R.id.img_check)?.apply {
            // GONE removes the check mark from layout rather than only hiding it.
            visibility = if (data.isSelected) View.VISIBLE else View.GONE
        }
    }

}
