/*
 * Data-binding adapters for TextView: one toggles the strike-through paint flag, and the other
 * sets the selected state.
 */
package com.telvilia.framework.utils.binding

import android.graphics.Paint
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("hasShowStrikeThrough")
fun setHasStrikeThrough(view: TextView, hasShowStrikeThrough: Boolean) {
    view.paint.isAntiAlias = true
    if (hasShowStrikeThrough) {
        // OR sets only the strike-through bit, and the AND with its inverse below clears only that
        // bit, so the other paint flags are kept.
        view.paint.flags = view.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        view.paint.flags = view.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}

@BindingAdapter("isSelected")
fun setIsSelected(view: TextView, isSelected: Boolean) {
    view.isSelected = isSelected
}
