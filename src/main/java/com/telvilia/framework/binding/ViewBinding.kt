/*
 * Binding adapters for click handling and visibility on any View.
 */
package com.telvilia.framework.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.telvilia.framework.utils.view.setOnSingleTapListener

@BindingAdapter("onSingleClick")
fun View.setSingleTapListener(onClickListener: View.OnClickListener?) {
    // A null listener does nothing, so a listener set earlier stays in place.
    onClickListener?.let {
        this.setOnSingleTapListener(listener = it, timeSpan = 1200)
    }
}

@BindingAdapter("onSingleClick", "clickTimeSpan")
fun View.setSingleTapListener(onClickListener: View.OnClickListener?, timeSpan: Long = 1200) {
    onClickListener?.let {
        this.setOnSingleTapListener(listener = it, timeSpan = timeSpan)
    }
}

@BindingAdapter("isVisible")
fun View.setIsVisible(isVisible: Boolean?) {
    // Both false and null hide the view with GONE, so it also gives up its layout space.
    visibility = if (isVisible == true) View.VISIBLE else View.GONE
}
