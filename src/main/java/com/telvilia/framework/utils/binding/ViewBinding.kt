/*
 * Data-binding adapters that pass a click listener and a time span to setOnSingleTapListener.
 */
package com.telvilia.framework.utils.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.telvilia.framework.utils.view.setOnSingleTapListener

@BindingAdapter("onSingleClick")
fun setSingleTapListener(view: View, onClickListener: View.OnClickListener?) {
    // A null listener sets nothing, so the view is left untouched.
    onClickListener?.let {
        setOnSingleTapListener(view, it, 1200)
    }
}

@BindingAdapter("onSingleClick", "clickTimeSpan")
fun setSingleTapListener(view: View, onClickListener: View.OnClickListener?, timeSpan: Long = 1200) {
    onClickListener?.let {
        setOnSingleTapListener(view, it, timeSpan)
    }
}
