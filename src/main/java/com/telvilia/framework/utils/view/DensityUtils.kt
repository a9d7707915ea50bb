/*
 * Converts between dip, sp and px and reads dimen resources. Each conversion either takes a
 * context or uses the app context from ContextProvider. The top-level functions and Int extensions
 * below forward to the DensityUtils object.
 */
package com.telvilia.framework.utils.view

import android.content.Context
import android.util.TypedValue
import androidx.annotation.DimenRes
import com.telvilia.api.provider.ContextProvider

/**
 * Dimension helpers. The members without a context read the app's resources through
 * ContextProvider.
 */
object DensityUtils {

    /**
     * Evaluated on every access. The !! throws NullPointerException if ContextProvider has no
     * context yet.
     */
    private val appContext: Context
        get() = ContextProvider.get().context!!

    /** dimen 资源的像素值（getDimension） */
    @JvmStatic
    fun toPxDimension(@DimenRes id: Int): Float = appContext.resources.getDimension(id)

    /** dimen 资源的像素尺寸（getDimensionPixelSize，四舍五入，至少 1px） */
    @JvmStatic
    fun toPxDimensionSize(@DimenRes id: Int): Int = appContext.resources.getDimensionPixelSize(id)

    /** dimen 资源的像素偏移（getDimensionPixelOffset，截断） */
    @JvmStatic
    fun toPxDimensionOffset(@DimenRes id: Int): Int = appContext.resources.getDimensionPixelOffset(id)

    /**
     * The three variants differ only in rounding. For a 10dp dimen at density 2.75, getDimension
     * gives 27.5, the pixel size gives 28 (rounded) and the offset gives 27 (truncated).
     */
    @JvmStatic
    fun getPxDimensionById(context: Context, @DimenRes id: Int): Float = context.resources.getDimension(id)

    /**
     * Same value as toPxDimensionSize, but resolved with the given context's resources.
     */
    @JvmStatic
    fun getPxDimensionSizeById(context: Context, @DimenRes id: Int): Int =
        context.resources.getDimensionPixelSize(id)

    /**
     * Same value as toPxDimensionOffset, resolved with the given context.
     */
    @JvmStatic
    fun getPxDimensionOffsetById(context: Context, @DimenRes id: Int): Int =
        context.resources.getDimensionPixelOffset(id)

    /** dip 转 px */
    @JvmStatic
    fun convertDip2px(context: Context, dip: Float): Int =
        (dip * context.resources.displayMetrics.density + 0.5f).toInt()

    /** sp 转 px */
    @JvmStatic
    fun convertSp2px(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    /** px 转 dip（四舍五入） */
    @JvmStatic
    fun getPx2dip(px: Number): Int = (px.toFloat() / appContext.resources.displayMetrics.density + 0.5f).toInt()

    /** px 转 sp */
    @JvmStatic
    fun getPx2sp(px: Float): Float = px / appContext.resources.displayMetrics.scaledDensity

    /** dip 转 px */
    @JvmStatic
    fun getDip2px(dip: Int): Int = (dip * appContext.resources.displayMetrics.density + 0.5f).toInt()

    /** px 转 dip */
    val Int.px2dip: Int
        /**
         * Usable only inside DensityUtils scope, and exposed to Java as px2dipOf. For example,
         * 90.px2dip at density 3 gives 90 / 3 + 0.5 = 30.5, which truncates to 30.
         */
        @JvmName("px2dipOf") get() = getPx2dip(this)
}

/** px 转 dip */
val Int.px2dip: Int
    get() = DensityUtils.getPx2dip(this)

/**
 * Top-level forwarders, so Kotlin callers need no DensityUtils prefix.
 */
fun toPxDimension(@DimenRes id: Int): Float = DensityUtils.toPxDimension(id)

fun toPxDimensionSize(@DimenRes id: Int): Int = DensityUtils.toPxDimensionSize(id)

fun toPxDimensionOffset(@DimenRes id: Int): Int = DensityUtils.toPxDimensionOffset(id)

/** 接收者是 dimen 资源 id */
@JvmName("toPxDimensionOf")
fun @receiver:DimenRes Int.toPxDimension(): Float = DensityUtils.toPxDimension(this)

/**
 * An Int receiver compiles to the same (int) signature as toPxDimensionSize(id), so a distinct JVM
 * name keeps the two apart.
 */
@JvmName("toPxDimensionSizeOf")
fun @receiver:DimenRes Int.toPxDimensionSize(): Int = DensityUtils.toPxDimensionSize(this)

/**
 * Renamed for the same reason: it would clash with toPxDimensionOffset(id).
 */
@JvmName("toPxDimensionOffsetOf")
fun @receiver:DimenRes Int.toPxDimensionOffset(): Int = DensityUtils.toPxDimensionOffset(this)

/**
 * Reads the receiver's resources rather than the app context.
 */
fun Context.getPxDimensionById(@DimenRes id: Int): Float = resources.getDimension(id)
