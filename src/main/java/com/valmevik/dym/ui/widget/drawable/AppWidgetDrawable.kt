/*
 * Wraps an IWidgetStyle as an Android Drawable so a widget style can be painted wherever a
 * Drawable is accepted. Draw, alpha and color filter calls all go straight to the wrapped style,
 * which lays out inside the current bounds. The nested classes each fix one style and variant and
 * forward only the context and edit-mode flag. The companion renders any drawable into a Bitmap.
 */
package com.valmevik.dym.ui.widget.drawable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.valmevik.dym.R
import com.telvilia.framework.utils.view.DensityUtils

open class AppWidgetDrawable(private val widget: IWidgetStyle) : Drawable() {

    override fun draw(canvas: Canvas) {
        // The style gets whatever rectangle setBounds last assigned and lays out inside it.
        widget.drawBitmap(canvas, bounds)
    }

    override fun setAlpha(alpha: Int) {
        widget.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        widget.setColorFilter(colorFilter)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    /**
     * Each preset pins one style class and variant and passes isEditMode through to that style's
     * constructor.
     */
    class RabbitDefault(context: Context, isEditMode: Boolean = false) :
        AppWidgetDrawable(MiniWidgetDefaultStyle(context, style = MiniWidgetDefaultStyle.Style.Rabbit,isEditMode))

    class DuckDefault(context: Context, isEditMode: Boolean = false) :
        AppWidgetDrawable(MiniWidgetDefaultStyle(context, style = MiniWidgetDefaultStyle.Style.Duck,isEditMode))

    class RabbitNormal(context: Context, isEditMode: Boolean = false) :
        AppWidgetDrawable(
            MiniWidgetNormalStyle(
                context,
                style = MiniWidgetNormalStyle.Style.Rabbit,
                isEditMode
            )
        )

    class DuckNormal(context: Context, isEditMode: Boolean = false) :
        AppWidgetDrawable(
            MiniWidgetNormalStyle(
                context,
                style = MiniWidgetNormalStyle.Style.Duck,
                isEditMode
            )
        )

    class GirlNormal(context: Context, isEditMode: Boolean = false) :
        AppWidgetDrawable(
            MiniWidgetNormalStyle(
                context,
                style = MiniWidgetNormalStyle.Style.Girl,
                isEditMode
            )
        )

    class MiddleDefault(context: Context, isEditMode: Boolean = false) :
        AppWidgetDrawable(MiddleWidgetDefaultStyle(context, isEditMode))

    companion object {
        fun drawableToBitmap(
            context: Context,
            drawable: Drawable,
            defaultSize: Float = DensityUtils.getPxDimensionById(context, R.dimen.dp_145),
            aspectRatio: Float = 1f,
        ): Bitmap {
            // A BitmapDrawable's own bitmap is returned as is, so the caller shares it with the
            // drawable.
            if (drawable is BitmapDrawable && drawable.bitmap != null) {
                return drawable.bitmap
            }
            var width: Int = drawable.intrinsicWidth
            var height: Int = drawable.intrinsicHeight
            // 无固有尺寸时按默认尺寸和宽高比创建
            if (width <= 0 || height <= 0) {
                // AppWidgetDrawable does not override the intrinsic size, so it reports -1 and
                // takes this path. For example, defaultSize 300 and aspectRatio 2 give a 300 x 150
                // bitmap.
                width = defaultSize.toInt()
                height = (width / aspectRatio).toInt()
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The bounds match the new bitmap, so the drawable fills all of it.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }

}
