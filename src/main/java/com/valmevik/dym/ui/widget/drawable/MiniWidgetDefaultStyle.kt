/*
 * Draws a small home-screen widget image onto a Canvas: a background shape, a square stamp picture
 * in the lower-right area, then up to four stacked text lines. drawBitmap reads the stored widget
 * state from AppGlobalConfig, picks a status label and a bottom date line from it, and then lays
 * out the text top-down. Each baseline moves down by a fixed gap plus the measured height of the
 * line being drawn. The Style enum supplies the color and drawable resources, and one shared Paint
 * carries all text settings. Two Compose previews wrap the drawable in a rounded, full-size Image.
 */
package com.valmevik.dym.ui.widget.drawable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.valmevik.dym.R
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.enums.AppWidgetMensesStatus
import com.valmevik.dym.utils.base.toMensesAliasString
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.getTextPaintSize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * Keeps one Paint for every draw. isEditMode decides whether the status label is shown raw or
 * passed through toMensesAliasString.
 */
@SuppressLint("SimpleDateFormat")
class MiniWidgetDefaultStyle(
    private val context: Context,
    private val style: Style,
    private val isEditMode: Boolean = false
) : IMiniWidgetStyle {

    /**
     * Each entry pairs a text color resource with a background shape and a stamp image.
     */
    enum class Style(
        val textColorId: Int,
        val bgDrawableId: Int,
        val stampDrawableId: Int
    ) {
        Rabbit(
            textColorId = R.color.pink_650,
            bgDrawableId = R.drawable.shape_for_app_widget_menses_mini_0,
            stampDrawableId = R.mipmap.bg_for_app_widget_menses_mini_0
        ),
        Duck(
            textColorId = R.color.brown_400,
            bgDrawableId = R.drawable.shape_for_app_widget_menses_mini_1,
            stampDrawableId = R.mipmap.bg_for_app_widget_menses_mini_1
        ),
    }

    /**
     * Shared by all text drawing and changed by setAlpha and setColorFilter. drawBitmap sets its
     * color, typeface and textSize before each use.
     */
    private val paint = Paint()

    init {
        paint.isAntiAlias = true
    }

    /**
     * The color is resolved from the resource on every read and is never cached.
     */
    override val textColor: Int
        get() = AppUtils.getColorById(context, style.textColorId)

    override val bgDrawableId: Int
        get() = style.bgDrawableId

    override val stampDrawableId: Int
        get() = style.stampDrawableId

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @SuppressLint("DrawAllocation", "SimpleDateFormat")
    override fun drawBitmap(canvas: Canvas, bounds: Rect) {
        // The current day is formatted fresh on each draw as year, two-digit month and two-digit
        // day joined by dots.
        val dateStr = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(Date())
        // State may be null. Then status is null and the when below falls to the Unknown label
        // with an empty bottom line.
        val state = AppGlobalConfig.getAppWidgetMensesInfo(context)
        val status = state?.mensesState
        // A date not split into three parts is shown as it is
        val nextDate = state?.nextArriveDate?.let { date ->
            date.split("-").run {
                // Each part after the first is padded to two digits, so parts "1", "2", "3" become
                // "1.02.03".
                if (this.size != 3) date else "%s.%s.%s".format(
                    this[0],
                    this[1].padStart(2, '0'),
                    this[2].padStart(2, '0')
                )
            }
        }
        // Only dashes are swapped for dots here, with no padding, unlike nextDate.
        val period = state?.liveDate?.replace('-', '.')
        // The not-in-period and delayed statuses show the next arrival date. The in-period and
        // extended statuses show the period date. Any other status, null included, gets the
        // Unknown label and an empty bottom line, which is skipped later.
        val (alias, bottomStr) = when (status) {
            AppWidgetMensesStatus.DisPeriod -> AppWidgetMensesStatus.DisPeriod.description to nextDate
            AppWidgetMensesStatus.DelayPeriod -> AppWidgetMensesStatus.DelayPeriod.description to nextDate
            AppWidgetMensesStatus.Period -> AppWidgetMensesStatus.Period.description to period
            AppWidgetMensesStatus.ExtendPeriod -> AppWidgetMensesStatus.ExtendPeriod.description to period
            else -> AppWidgetMensesStatus.Unknown.description to ""
        }.run { first to second }
        val description = if (isEditMode.not()) alias.toMensesAliasString() else alias
        //============ 边界大小 =============
        val left = bounds.left.toFloat()
        val top = bounds.top.toFloat()
        val right = bounds.right.toFloat()
        val bottom = bounds.bottom.toFloat()
        //============ 边界宽度、高度 =============
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        //============ 边界最小宽度、高度 =============
        val minValue = min(width, height)
        //============ 内边距 =============
        val paddingLeft = DensityUtils.convertDip2px(context, 12f)
        val paddingTop = DensityUtils.convertDip2px(context, 12f)
        //============ 起始坐标 X =============
        var x = left + paddingLeft
        paint.color = textColor
        paint.typeface = Typeface.DEFAULT_BOLD
        // The background is stretched to the full bounds and drawn first, so the stamp and text
        // appear on top of it.
        val bgDrawable = AppUtils.getDrawableById(context, bgDrawableId)
        bgDrawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        bgDrawable.draw(canvas)
        //============ 背景盖章 =============
        val cropSize = (minValue * 3F / 4F).toInt()
        val cropLeft: Int = (width - cropSize).toInt()
        val cropTop: Int = (height - cropSize).toInt()
        // restoreToCount runs in finally, so the translation is undone even if the drawable lookup
        // throws, and the text below is drawn in untranslated coordinates.
        val rc = canvas.save()
        canvas.translate(cropLeft.toFloat(), cropTop.toFloat())
        try {
            val stampDrawable = AppUtils.getDrawableById(context, stampDrawableId)
            //============ 裁剪盖章显示区域 =============
            stampDrawable.setBounds(0, 0, cropSize, cropSize)
            stampDrawable.draw(canvas)
        } finally {
            canvas.restoreToCount(rc)
        }
        //============ 标题【Today】字体大小 =============
        paint.textSize = DensityUtils.convertSp2px(context, 14f)
        //============ 起始坐标 Y =============
        var startYPoint = top + paddingTop + paint.getTextPaintSize(
            "Today",
            false
        ).height
        // The first baseline is top plus padding plus the measured height of "Today" at 14sp,
        // which puts the top of the glyphs near the padding edge.
        canvas.drawText("Today", x, startYPoint, paint)
        //============ 标题【xxxx.xx.xx】字体大小 =============
        paint.textSize = DensityUtils.convertSp2px(context, 16f)
        // The size is changed before measuring, so the gap uses this line's own height: 6dp plus
        // the date height at 16sp.
        startYPoint += DensityUtils.convertDip2px(context, 6f) +
                paint.getTextPaintSize(
                    dateStr,
                    false
                ).height
        canvas.drawText(dateStr, x, startYPoint, paint)
        // The two header lines are bold. From here on, text is drawn in the regular typeface.
        paint.typeface = Typeface.DEFAULT
        //============ 正文【生理期 xxxx.xx.xx】字体大小 =============
        paint.textSize = DensityUtils.convertSp2px(context, 14f)
        //============ 带间距 =============
        startYPoint += DensityUtils.convertDip2px(context, 12f) +
                paint.getTextPaintSize(
                    description,
                    false
                ).height
        canvas.drawText(description, x, startYPoint, paint)
        // The bottom line is dropped when it is null or empty, which happens for the Unknown
        // status.
        if (!bottomStr.isNullOrEmpty()) {
            //============ 带间距 =============
            startYPoint += DensityUtils.convertDip2px(context, 6f) +
                    paint.getTextPaintSize(
                        bottomStr,
                        false
                    ).height
            // The line was measured at the 14sp already set for the description, and it is drawn
            // at that same size.
            paint.textSize = DensityUtils.convertSp2px(context, 14f)
            canvas.drawText(bottomStr, x, startYPoint, paint)
        }
    }
}

/**
 * MiniWidgetDefaultStyle
 *
 * 兔子/鸭子-窗口小部件预览(默认)
 */

@Composable
private fun PreviewMiniWidget(drawable: AppWidgetDrawable) {
    // The preview clips its content to corners of dp_12 radius.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(dimensionResource(R.dimen.dp_12))),
        contentAlignment = Alignment.Center
    ) {
        // rememberDrawablePainter adapts the Drawable so that Compose's Image can draw it.
        val painter = rememberDrawablePainter(drawable = drawable)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Preview
@Composable
private fun PreviewRabbitDefaultMiniWidget() {
    // The composition's Context is handed to the drawable so it can resolve colors and drawables.
    val context = LocalContext.current
    PreviewMiniWidget(drawable = AppWidgetDrawable.RabbitDefault(context, true))
}

@Preview
@Composable
private fun PreviewDuckDefaultMiniWidget() {
    val context = LocalContext.current
    PreviewMiniWidget(drawable = AppWidgetDrawable.DuckDefault(context, true))
}
