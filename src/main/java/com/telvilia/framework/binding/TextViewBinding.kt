package com.telvilia.framework.binding

import android.graphics.Paint
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("hasShowStrikeThrough")
fun TextView.setHasStrikeThrough(hasShowStrikeThrough: Boolean) {
    paint.isAntiAlias = true
    // Only sets the flag; false leaves an earlier strike-through on, which matters for reused
    // views.
    if (hasShowStrikeThrough) paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
}

@BindingAdapter("hasUnderline")
fun TextView.setHasUnderline(hasUnderline: Boolean) {
    paint.isAntiAlias = true
    // Same here: false never removes an existing underline.
    if (hasUnderline) paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
}

@BindingAdapter("isSelected")
fun TextView.setIsSelected(isSelected: Boolean) {
    this.isSelected = isSelected
}
