/*
 * Shows a small popup menu below and to the end of an anchor view, offering two ways to add a
 * habitus. Each choice logs an analytics event with its index, dismisses the popup, and then
 * passes the same index, 0 or 1, to onMenuItemClick.
 */
package com.valmevik.dym.utils.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener

fun Context.showHabitusAddActionMenu(anchor: View, onMenuItemClick: (index: Int) -> Unit) {
    object : PopupWindow(this) {
        init {
            val popupView = LayoutInflater.from(this@showHabitusAddActionMenu)
                .inflate(R.layout.popup_window_habitus_add_menu, null)
            // The empty listener makes the container consume taps on its blank area.
            popupView.findViewById<View>(R.id.ll_menu_container).setOnClickListener { }
            popupView.findViewById<View>(R.id.tv_add_by_self).setOnSingleTapListener {
                AnalyticsTracker.singleton().trackUserAddHabitus(0)
                // The popup closes before the caller's handler runs, so the handler sees no open
                // menu.
                dismiss()
                onMenuItemClick(0)
            }
            popupView.findViewById<View>(R.id.tv_add_by_recommend).setOnSingleTapListener {
                AnalyticsTracker.singleton().trackUserAddHabitus(1)
                dismiss()
                onMenuItemClick(1)
            }

            contentView = popupView
            width = DensityUtils.toPxDimensionSize(R.dimen.dp_143)
            height = DensityUtils.toPxDimensionSize(R.dimen.dp_89)
            // Being focusable and outside-touchable, with a transparent background set, lets a tap
            // outside the popup dismiss it.
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }.showAsDropDown(
        anchor, 0, 0, Gravity.BOTTOM or Gravity.END
    )
}
