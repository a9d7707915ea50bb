package com.telvilia.framework.ui.widget.listview

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A ListView as tall as all its items, for use inside a scrolling parent.
 */
class ExpandedListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
