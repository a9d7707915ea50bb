/*
 * Kotlin extensions that measure text with a Paint, apply symmetric padding, read a view's
 * position as a Point and pick enter or exit animation ids from a Pair. Position helpers fill a
 * two-element int array through the platform getLocation call and wrap x and y in a Point.
 */
package com.telvilia.framework.utils.view

import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.SizeF
import android.view.View
import androidx.annotation.RequiresApi
import kotlin.math.abs

fun Paint.getTextPaintSize(text: String, isDrawArgs: Boolean = true): SizeF {
    // Width always comes from measureText; only the height source changes.
    return if (isDrawArgs) {
        //这个的文字居中时, 距离顶部还有一段空白, 所以不好看
        SizeF(measureText(text), (fontMetrics.ascent + fontMetrics.descent))
    } else {
        //这个的文字居中时, 是垂直居中的
        val rect = Rect()
        // The bounds hold the actual glyph extents of this string, so the height depends on the
        // characters present.
        getTextBounds(text, 0, text.length, rect)
        SizeF(measureText(text), abs(rect.height()).toFloat())
    }
}

/**
 * Left and right get the horizontal value, top and bottom the vertical one.
 */
fun View.setPadding(paddingHorizontal:Int,paddingVertical:Int) {
    setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical)
}

/**
 * The relative form sets start and end, so it follows the layout direction.
 */
fun View.setPaddingRelative(paddingHorizontal:Int,paddingVertical:Int) {
    setPaddingRelative(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical)
}

fun View.setPadding(padding:Int) {
    setPadding(padding,padding,padding,padding)
}

fun View.setPaddingRelative(padding:Int) {
    setPaddingRelative(padding,padding,padding,padding)
}

/**
 * This getter compiles to the same JVM signature as the getLocationOnScreen extension below, which
 * is why that function carries a JvmName.
 */
val View.locationOnScreen: Point
    get() {
        val location = intArrayOf(0, 0)
        this.getLocationOnScreen(location)
        return Point(location[0],location[1])
    }

val View.locationInWindow: Point
    get() {
        val location = intArrayOf(0, 0)
        this.getLocationInWindow(location)
        return Point(location[0],location[1])
    }


/**
 * The annotation goes on the getter because getLocationInSurface exists only from API level Q.
 */
@get:RequiresApi(Build.VERSION_CODES.Q)
val View.locationInSurface: Point
    get() {
        val location = intArrayOf(0, 0)
        this.getLocationInSurface(location)
        return Point(location[0],location[1])
    }

/**
 * 视图在屏幕上的位置
 */
@JvmName("locationOnScreenOf")
fun View.getLocationOnScreen(): Point =
    intArrayOf(0, 0).also { getLocationOnScreen(it) }.let { Point(it[0], it[1]) }

/**
 * 切换页面动画（进入, 退出）中的进入动画
 */
fun Pair<Int, Int>.getEnterAnimationId(): Int = first

/**
 * 切换页面动画（进入, 退出）中的退出动画
 */
fun Pair<Int, Int>.getExitAnimationId(): Int = second

/**
 * Without JvmName, these would clash on the JVM with the Pair extension functions of the same
 * name.
 */
@JvmName("enterAnimationIdOf")
fun getEnterAnimationId(animIds: Pair<Int, Int>): Int = animIds.first

@JvmName("exitAnimationIdOf")
fun getExitAnimationId(animIds: Pair<Int, Int>): Int = animIds.second
