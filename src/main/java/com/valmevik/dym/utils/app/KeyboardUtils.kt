/*
 * Tracks the soft keyboard of an activity and pads a given container so its content stays above
 * the keyboard. An insets listener on the decor view stores whether the navigation bar is visible
 * and the IME bottom inset. A global layout listener then derives a keyboard height from these
 * values, sets the container's bottom padding to it, and calls the callback only when the shown
 * state flips.
 */
package com.valmevik.dym.utils.app

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.telvilia.framework.utils.app.getBottomNavigationBarHeight
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 监听输入键盘值
 */
fun Activity.addInputKeyboardVisibleListener(
    rootContainer: View,
    onKeyboardVisible: (Boolean) -> Unit
) {

    val isKeyboardShowing = AtomicBoolean(false)
    val decorView = window.decorView.findViewById<View>(android.R.id.content)

    val isTranslucentNavigation = AtomicBoolean(false)
    val bottomNavigationHeight = intArrayOf(0)
    // Setting this replaces any insets listener already on the decor view, and the insets are
    // returned unconsumed. The array and atomics carry the stored values to the layout listener.
    window.decorView.setOnApplyWindowInsetsListener { v, insets ->
        isTranslucentNavigation.set(
            WindowInsetsCompat.toWindowInsetsCompat(insets).isVisible(
                WindowInsetsCompat.Type.navigationBars()
            )
        )
        bottomNavigationHeight[0] = WindowInsetsCompat.toWindowInsetsCompat(insets)
            .getInsets(WindowInsetsCompat.Type.ime()).bottom
        insets
    }

    decorView.viewTreeObserver.addOnGlobalLayoutListener {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        // 导航栏可见但未拿到键盘高度时，取可见区域下方高度减去底部导航栏高度
        val realHeight = if (
            isTranslucentNavigation.get() && bottomNavigationHeight[0] > 0
        ) {
            bottomNavigationHeight[0]
        } else if (isTranslucentNavigation.get() && bottomNavigationHeight[0] == 0) {
            (window.decorView.height - r.bottom - getBottomNavigationBarHeight(this)).coerceAtLeast(0)
        } else {
            bottomNavigationHeight[0]
        }

        if (realHeight > 0) {
            // getAndSet makes the callback fire once per show or hide rather than on every layout
            // pass.
            if (!isKeyboardShowing.getAndSet(true)) {
                onKeyboardVisible.invoke(true)
            }
            if (realHeight != rootContainer.paddingBottom) {
                rootContainer.setPadding(
                    rootContainer.paddingLeft,
                    rootContainer.paddingTop,
                    rootContainer.paddingRight,
                    realHeight
                )
            }

        } else {
            if (rootContainer.paddingBottom != 0) {
                rootContainer.setPadding(
                    rootContainer.paddingLeft,
                    rootContainer.paddingTop,
                    rootContainer.paddingRight,
                    0
                )
            }
            if (isKeyboardShowing.getAndSet(false)) {
                onKeyboardVisible.invoke(false)
            }
        }
    }
}
