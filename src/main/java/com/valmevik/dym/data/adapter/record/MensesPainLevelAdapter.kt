/*
 * Shows pain-level choices as centred, single-line chips at least 32dp tall, built on the
 * platform's simple_list_item_1 layout. Text color and background come from each item's
 * isSelected. The given list is copied with toMutableList, so later changes to the caller's list
 * do not reach the adapter.
 */
package com.valmevik.dym.data.adapter.record

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import com.valmevik.dym.R
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo.MensesRecordChoiceItemInfo
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setPadding

class MensesPainLevelAdapter(context: Context, datas: List<MensesRecordChoiceItemInfo>) :
    BasicListAdapter<MensesRecordChoiceItemInfo>(
        context,
        android.R.layout.simple_list_item_1,
        datas.toMutableList()
    ) {

    private val ctlHeight by lazy { DensityUtils.toPxDimensionOffset(R.dimen.dp_32) }

    override fun bindValue(holder: ViewHolder, data: MensesRecordChoiceItemInfo, position: Int) {
        holder.findViewById<TextView>(android.R.id.text1)?.let {
            it.text = data.content
            it.gravity = Gravity.CENTER
            // Both are set because TextView's minHeight and View's minimum height are separate
            // limits, and the row cannot shrink below either.
            it.minHeight = ctlHeight
            it.minimumHeight = ctlHeight
            // Zero lets the chip be as narrow as its text and padding allow.
            it.minimumWidth = 0
            // The color and background below read isSelected back from the view, so this
            // assignment must come first.
            it.isSelected = data.isSelected
            it.setSingleLine()
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.setPadding(0)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_13))
            it.setTextColor(AppUtils.getColorById(it.context, if (it.isSelected) R.color.white else R.color.text_primary_color))
            // Background and text color are both picked on every bind, so a recycled chip never
            // shows a previous item's selection.
            it.setBackgroundResource(if (it.isSelected) R.drawable.bg_for_chip_choose_item_selected else R.drawable.bg_for_chip_choose_item_unselect)
        }
    }
}
