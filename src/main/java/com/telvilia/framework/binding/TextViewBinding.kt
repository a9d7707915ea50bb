package com.telvilia.framework.binding

import android.graphics.Paint
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("hasShowStrikeThrough")
fun TextView.setHasStrikeThrough(hasShowStrikeThrough: Boolean) {
    paint.isAntiAlias = true
    // Sets or clears the flag, so false removes an earlier strike-through, which matters for reused
    // views.
    paint.flags = if (hasShowStrikeThrough) paint.flags or Paint.STRIKE_THRU_TEXT_FLAG else paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

@BindingAdapter("hasUnderline")
fun TextView.setHasUnderline(hasUnderline: Boolean) {
    paint.isAntiAlias = true
    // Same here: false removes an existing underline.
    paint.flags = if (hasUnderline) paint.flags or Paint.UNDERLINE_TEXT_FLAG else paint.flags and Paint.UNDERLINE_TEXT_FLAG.inv()
}

@BindingAdapter("isSelected")
fun TextView.setIsSelected(isSelected: Boolean) {
    this.isSelected = isSelected
}
