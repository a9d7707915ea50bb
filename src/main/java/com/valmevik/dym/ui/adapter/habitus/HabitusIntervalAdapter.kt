/*
 * Lets the user pick weekdays from seven fixed day labels, drawing each one as a cell whose colors
 * show whether it is chosen. The chosen days are kept as a list of label positions, 0 to 6, which
 * starts with all seven. The toggle, clear and set calls change that list and then redraw the
 * whole list, and bindValue reads the same list to color each cell.
 */
package com.valmevik.dym.ui.adapter.habitus

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.valmevik.dym.R
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils

class HabitusIntervalAdapter(ctx: Context) :
    BasicListAdapter<String>(ctx, android.R.layout.simple_list_item_1, arrayListOf("周一", "周二", "周三", "周四", "周五", "周六", "周天")) {

    /**
     * Cell side in pixels, worked out once on first use: screen width minus twice the outer margin
     * and four gaps, split five ways with integer division. For example, with width 1080, margin
     * 66 and gap 36 this gives (1080 - 132 - 144) / 5 = 160.
     */
    private val rectSize: Int by lazy {
        (AppUtils.getScreenWidth(context) - DensityUtils.toPxDimensionSize(R.dimen.dp_22) * 2 - DensityUtils.toPxDimensionSize(
            R.dimen.dp_12
        ) * 4) / 5
    }

    /**
     * 选中的集合
     */
    private var mSelectedPositions: MutableList<Int> = mutableListOf(0, 1, 2, 3, 4, 5, 6)

    /**
     * Returns a new array in the order the positions were added, which is not sorted once toggling
     * has appended to the list.
     */
    fun getSelectedPositions(): IntArray {
        return mSelectedPositions.toIntArray()
    }

    fun setSelectedPositions(selections: IntArray) {
        // Replaces the list with a fresh mutable copy, so changing the caller's array later does
        // not change the selection.
        mSelectedPositions = selections.toMutableList()
        notifyDataSetChanged()
    }

    fun getSelectedCount(): Int {
        return mSelectedPositions.size
    }

    /**
     * 判断列表是否含有某个选中
     *
     * @param selection 选中状态索引
     * @return true 包含了当前的选中，false  未包含当前选中
     */
    fun containsSelection(selection: Int): Boolean {
        return mSelectedPositions.contains(selection)
    }

    /**
     * 切换列表中的选中状态
     *
     * @param selection 选中状态索引
     */
    fun toggleSelectionSelectedState(selection: Int) {
        // Removes by value, not by index, because Kotlin's remove on a MutableList<Int> takes the
        // element; a newly chosen day is appended at the end.
        if (containsSelection(selection)) {
            mSelectedPositions.remove(selection)
        } else {
            mSelectedPositions.add(selection)
        }
        notifyDataSetChanged()
    }

    /**
     * 清除所有的选中状态
     */
    fun clearSelections() {
        mSelectedPositions.clear()
        notifyDataSetChanged()
    }

    override fun bindValue(holder: ViewHolder, data: String, position: Int) {

        holder.findViewById<TextView>(android.R.id.text1)?.apply {
            text = data
            gravity = Gravity.CENTER
            // isSelected has to be set first because the text color and background below both read
            // it.
            isSelected = mSelectedPositions.contains(position)
            setTextColor(
                AppUtils.getColorById(
                    context,
                    if (isSelected) R.color.white else R.color.text_primary_color
                )
            )
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_13))

            // Width fills the parent while height and both minimums use rectSize, so each cell is
            // at least a rectSize square.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rectSize)
            minimumWidth = rectSize
            minimumHeight = rectSize
            background = AppUtils.getDrawableById(
                context,
                if (isSelected) R.drawable.bg_for_habitus_add_sign_interval else R.drawable.bg_for_habitus_add_sign_interval_default
            )
        }
    }
}
