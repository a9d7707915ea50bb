/*
 * Binds each choice item to an image-and-text cell in a list adapter, marking a selected item with
 * pink text and a visible check icon. The adapter copies the incoming list into a mutable list,
 * and binding reads each item's `isSelected` flag without changing it. Each bind sets every visual
 * property on both branches, so recycled rows never keep the state of an earlier item.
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
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setPadding

class MensesPapaChoiceAdapter(ctx: Context, dataSource: List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>)
    : BasicListAdapter<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>(ctx, R.layout.item_for_menses_record_edit_img_text, dataSource.toMutableList()) {

    /**
     * Resolved on the first bind and then reused for every row, so the image keeps a fixed square
     * size whatever the layout file declares.
     */
    private val imageSize: Int by lazy {
        DensityUtils.toPxDimensionSize(R.dimen.dp_48)
    }

    override fun bindValue(holder: ViewHolder, data: MensesRecordChoiceInfo.MensesRecordChoiceItemInfo, position: Int) {
        holder.findViewById<ImageView>(R.id.img)?.apply {
            displayImage(holder.itemView!!.context, data.imgUrl)
            // The cast throws ClassCastException unless the image sits directly inside a
            // ConstraintLayout.
            val clp = layoutParams as ConstraintLayout.LayoutParams
            clp.width = imageSize
            clp.height = imageSize
            // Assigning the params back makes the view lay itself out again with the new size.
            layoutParams = clp
        }

        holder.findViewById<TextView>(android.R.id.text1)?.apply {
            text = data.content
            setPadding(0)
            // The dimension is already in pixels, so the PX unit stops the system from scaling it
            // a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_12))
            setTextColor(AppUtils.getColorById(context, if (data.isSelected) R.color.pink_500 else R.color.text_primary_color))
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END

            val clp = layoutParams as ConstraintLayout.LayoutParams
            clp.topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_3)
            layoutParams = clp
        }

        // GONE removes the check icon from the layout, so unselected cells do not reserve its
        // space.
        holder.findViewById<ImageView>(R.id.img_check)?.visibility = if (data.isSelected) View.VISIBLE else View.GONE
    }
}
