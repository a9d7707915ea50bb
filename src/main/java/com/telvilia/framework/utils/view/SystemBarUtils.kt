/*
 * Sets an activity's system bars. The helpers build a SystemBarStyle from colour ints or colour
 * resources, and applySystemBarStyle writes it to the window with the content laid out behind the
 * status bar.
 */
package com.telvilia.framework.utils.view

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/**
 * Lays the content out under the status bar and applies the bar colours and icon modes.
 * @param statusBarTransparent 状态栏颜色（0 即透明）
 * @param darkStatusBarFont 状态栏是否用深色图标
 * @param block 在应用之前修改样式
 */
fun Activity.setSystemBarStyle(
    @ColorInt statusBarTransparent: Int = Color.TRANSPARENT,
    darkStatusBarFont: Boolean = true,
    block: (SystemBarStyle.() -> Unit)? = null
) {
    // Passing true for dark icons sets the style's light mode.
    val style = SystemBarStyle(statusBarTransparent, darkStatusBarFont)
    // The block runs before applying, so it can set the navigation bar fields the parameters lack.
    block?.invoke(style)
    applySystemBarStyle(this, style)
}

/**
 * Java-facing form that always asks for dark status bar icons.
 */
@JvmName("setSystemBarStyleOf")
fun setSystemBarStyle(
    activity: Activity,
    @ColorInt statusBarTransparent: Int = Color.TRANSPARENT,
    block: (SystemBarStyle.() -> Unit)? = null
) = activity.setSystemBarStyle(statusBarTransparent, true, block)

/**
 * Same as setSystemBarStyle, with colour resources.
 */
fun Activity.setSystemBarStyleWithResources(
    @ColorRes statusBarColor: Int,
    isLightStatusBar: Boolean = true,
    @ColorRes navigationBarColor: Int? = null,
    isLightNavigationBar: Boolean = false
) {
    val style = SystemBarStyle(ContextCompat.getColor(this, statusBarColor), isLightStatusBar)
    // The resource is resolved only when given. Null keeps the window's navigation bar colour.
    style.navigationBarColor = navigationBarColor?.let { ContextCompat.getColor(this, it) }
    style.navigationBarLightMode = isLightNavigationBar
    applySystemBarStyle(this, style)
}

/**
 * The extension compiles to the same parameter list as this function, so it needs its own JVM
 * name.
 */
@JvmName("setSystemBarStyleWithResourcesOf")
fun setSystemBarStyleWithResources(
    activity: Activity,
    @ColorRes statusBarColor: Int,
    isLightStatusBar: Boolean = true,
    @ColorRes navigationBarColor: Int? = null,
    isLightNavigationBar: Boolean = false
) = activity.setSystemBarStyleWithResources(statusBarColor, isLightStatusBar, navigationBarColor, isLightNavigationBar)

/**
 * Another name for setSystemBarStyleWithResources, with the same defaults.
 */
fun Activity.setSystemBarProperties(
    @ColorRes statusBarColor: Int,
    isLightStatusBar: Boolean = true,
    @ColorRes navigationBarColor: Int? = null,
    isLightNavigationBar: Boolean = false
) = setSystemBarStyleWithResources(statusBarColor, isLightStatusBar, navigationBarColor, isLightNavigationBar)

private fun applySystemBarStyle(activity: Activity, style: SystemBarStyle) {
    val window = activity.window
    // window.statusBarColor only takes effect with the translucent flag cleared and system bar
    // backgrounds drawn.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    @Suppress("DEPRECATION")
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.statusBarColor = style.statusBarColor
    // Skipped when no navigation colour was set.
    style.navigationBarColor?.let { window.navigationBarColor = it }
    // Light appearance means dark icons on that bar.
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = style.statusBarLightMode
        isAppearanceLightNavigationBars = style.navigationBarLightMode
    }
}
