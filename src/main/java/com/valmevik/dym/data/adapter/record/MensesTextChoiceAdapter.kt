/*
 * Shows choice items as banner pages, where each page is a list of items laid out as a
 * three-column grid of chips. The pages and their grids share the same item objects, so the
 * `isSelected` flags set on a click are what every grid reads on its next bind. When a chip is
 * tapped, the holder's grid listener passes the item to a handler set in `onBindView`. That
 * handler makes the item the only selection across all pages, reports it through
 * `onSelectedItemChanged`, and rebinds every page.
 */
package com.valmevik.dym.data.adapter.record

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.databinding.ItemForBannerGridStyleBinding
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setPadding
import com.youth.banner.adapter.BannerAdapter

/**
 * `datas` is both the banner's page list and the set of flags changed on each click.
 */
class MensesTextChoiceAdapter(private val mContext: Context, private val datas: List<List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>>)
    : BannerAdapter<List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>, MensesTextChoiceAdapter.BloodStateTextViewHolder>(datas) {

    /**
     * Runs after the selection flags have been updated and before the pages are refreshed, so a
     * listener that reads the data already sees the new selection.
     */
    var onSelectedItemChanged: ((MensesRecordChoiceInfo.MensesRecordChoiceItemInfo) -> Unit)? = null

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(mContext)
    }

    override fun onBindView(holder: BloodStateTextViewHolder?, data: List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>?,
                            position: Int, size: Int) {

        // With null page data the grid keeps whatever it showed before, but the click handler is
        // still replaced.
        if (data != null) holder?.setItemValues(data)
        // The handler is reassigned on every bind, so a recycled holder always uses this adapter's
        // shared `datas`.
        holder?.onItemClick = { selected ->
            // Only one item across all pages stays selected
            datas.forEach { item ->
                item.forEach {
                    // An item matches only when both `id` and `titleId` match. For example, two
                    // items with id 2 but titleIds 1 and 5 are different choices. Tapping an
                    // already selected item keeps it selected rather than clearing it.
                    it.isSelected = it.id == selected.id && it.titleId == selected.titleId
                }
            }
            onSelectedItemChanged?.invoke(selected)
            notifyDataSetChanged()
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BloodStateTextViewHolder {
        val binding = ItemForBannerGridStyleBinding.inflate(layoutInflater, parent, false)
        return BloodStateTextViewHolder(binding.root)
    }

    class BloodStateTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding is created lazily from `itemView` on first access.
         */
        private val binder: ItemForBannerGridStyleBinding by ViewHolderViewBinding(ItemForBannerGridStyleBinding::class.java)

        var onItemClick: ((MensesRecordChoiceInfo.MensesRecordChoiceItemInfo) -> Unit)? = null

        fun setItemValues(datas: List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>) {
            itemView.context.apply {
                binder.gvContent.run {
                    // Items fill the grid row by row, so 7 items give rows of 3, 3 and 1.
                    numColumns = 3
                    horizontalSpacing = DensityUtils.toPxDimensionOffset(R.dimen.dp_15)
                    verticalSpacing = DensityUtils.toPxDimensionOffset(R.dimen.dp_8)
                    // A new grid adapter is made on each bind, so a rebind shows the current
                    // `isSelected` flags.
                    adapter = GridButtonGroupAdapter(this@apply, datas)
                    // `position` indexes the same list handed to the grid adapter, so it always
                    // maps to the tapped item.
                    setOnItemClickListener { _, _, position, _ ->
                        onItemClick?.invoke(datas[position])
                    }
                }
            }
        }
    }

    /**
     * The `toMutableList` copy holds the same item objects, so flag changes made by the outer
     * adapter show here on rebind.
     */
    private class GridButtonGroupAdapter(context: Context, datas: List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>)
        : BasicListAdapter<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>(context, android.R.layout.simple_list_item_1, datas.toMutableList()) {

        private val ctlHeight: Int by lazy {
            DensityUtils.toPxDimensionOffset(R.dimen.dp_32)
        }

        override fun bindValue(holder: ViewHolder, data: MensesRecordChoiceInfo.MensesRecordChoiceItemInfo, position: Int) {
            holder.findViewById<TextView>(android.R.id.text1)?.apply {
                text = data.content
                gravity = Gravity.CENTER
                minHeight = ctlHeight
                // TextView's `minHeight` and View's `minimumHeight` are separate lower bounds, so
                // both are set to keep each chip at least 32dp tall.
                minimumHeight = ctlHeight
                minimumWidth = 0
                // The item's flag is copied onto the view first, so the color and background below
                // can read it back from the view.
                this.isSelected = data.isSelected
                setSingleLine()
                setPadding(0)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_13))
                setTextColor(AppUtils.getColorById(context, if (this.isSelected) R.color.white else R.color.text_primary_color))
                // Both drawables are set explicitly so a recycled chip never keeps the background
                // of its previous state.
                setBackgroundResource(if (this.isSelected) R.drawable.bg_for_chip_choose_item_selected else R.drawable.bg_for_chip_choose_item_unselect)
            }
        }
    }
}
