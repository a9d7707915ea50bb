/*
 * Draws one of three styles of the normal mini home-screen widget onto a Canvas, each style giving
 * a text color, a background and a stamp image. drawBitmap loads the menses info (or fixed sample
 * values in edit mode), picks a label, date and day count by status, then paints the background,
 * then the stamp, then text lines stacked downward from a 12dp padded corner. One Paint is shared
 * across calls and reconfigured before each drawText, so the order of typeface and size
 * assignments matters. A missing or unknown status switches to a layout showing today's date and
 * weekday. Composable previews at the end render widget drawables inside a rounded box.
 */
package com.valmevik.dym.ui.widget.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.NinePatchDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.valmevik.dym.R
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.enums.AppWidgetMensesStatus
import com.valmevik.dym.data.http.record.AppWidgetMensesInfo
import com.valmevik.dym.utils.base.DateTimeUtils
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
 * MiniWidgetNormalStyle
 *
 * 日常风格的窗口小部件实体
 */

class MiniWidgetNormalStyle(
    private val context: Context,
    private val style: Style,
    private val isEditMode: Boolean = false
) :
    IMiniWidgetStyle {

    /**
     * 日常风格类型
     */
    enum class Style(
        @ColorRes val textColorId: Int,
        @DrawableRes val bgDrawableId: Int,
        @DrawableRes val stampDrawableId: Int
    ) {

        /**
         * 兔默认
         */
        Rabbit(
            R.color.pink_650,
            R.drawable.shape_for_app_widget_menses_mini_0,
            R.mipmap.bg_for_app_widget_menses_mini_0
        ),

        /**
         * 鸭默认
         */
        Duck(
            R.color.brown_400,
            R.drawable.shape_for_app_widget_menses_mini_1,
            R.mipmap.bg_for_app_widget_menses_mini_1
        ),

        /**
         * 女孩
         */
        Girl(
            R.color.pink_650,
            R.drawable.shape_for_app_widget_menses_mini_2,
            R.mipmap.bg_for_app_widget_menses_mini_2
        )
    }

    /**
     * Resolved from the style's color resource on every read, so it always follows the current
     * context's resources.
     */
    override val textColor: Int
        get() = AppUtils.getColorById(context, style.textColorId)

    override val bgDrawableId: Int
        get() = style.bgDrawableId

    override val stampDrawableId: Int
        get() = style.stampDrawableId

    /**
     * Shared by every text line in drawBitmap; color, typeface and textSize are reassigned during
     * each draw, while a color filter set through setColorFilter is never reset there and stays on
     * all later text.
     */
    private val paint: Paint = Paint().also {
        it.isAntiAlias = true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * The background and stamp drawables draw with their own paints, so only the text uses the
     * shared paint.
     */
    override fun drawBitmap(canvas: Canvas, bounds: Rect) {
        // Always formatted from the real current time, including in edit mode, and shown only in
        // the unknown-status layout.
        val todayDate = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(Date())
        val todayNumbers = when (isEditMode) {
            false -> DateTimeUtils.getTodayNumbers()
            else -> arrayOf(2022, 2, 10)
        }
        // The weekday value minus one is used as a character index into the string resource, so
        // that string needs a character at every index this can produce.
        val todayWeekday = DateTimeUtils.getWeekday(
            todayNumbers[0], todayNumbers[1], todayNumbers[2]
        ).minus(1)
        val todayWeekdayString =
            "星期${context.getString(R.string.app_week_order_names_normal)[todayWeekday]}"

        // A null result is allowed; it falls through to the unknown-status layout below.
        val info = when (isEditMode) {
            false -> AppGlobalConfig.getAppWidgetMensesInfo(context)
            else -> AppWidgetMensesInfo(
                "12",
                "3",
                "2022-03-01",
                "2022-04-01",
                "dis_period"
            )
        }

        // Pads month and day to two digits only when the value splits into exactly three parts on
        // '-', e.g. parts "7" and "9" become "07" and "09" joined with dots; any other shape is
        // shown unchanged.
        var nextArriveDate = info?.nextArriveDate
        if (nextArriveDate != null) {
            val dates = nextArriveDate.split("-")
            if (dates.size == 3) {
                nextArriveDate = String.format(
                    "%s.%s.%s",
                    dates[0],
                    dates[1].padStart(2, '0'),
                    dates[2].padStart(2, '0')
                )
            }
        }

        // Only the separators change; month and day are not padded here.
        val liveDate = info?.liveDate?.replace('-', '.')
        // Any branch other than else can only match when info is non-null, which is what allows
        // the plain info accesses inside them; the else branch leaves date and days empty.
        val (label, date, days) = when (info?.mensesState) {
            AppWidgetMensesStatus.DisPeriod -> Triple(
                AppWidgetMensesStatus.DisPeriod.description,
                nextArriveDate,
                info.nextArriveDays
            )
            // Uses a literal label rather than the status description, but shows the same
            // next-arrival date and day count as DisPeriod.
            AppWidgetMensesStatus.DelayPeriod -> Triple(
                "下次例假到访",
                nextArriveDate,
                info.nextArriveDays
            )
            // Period and ExtendPeriod show the live date and the days already elapsed instead of
            // the next arrival.
            AppWidgetMensesStatus.Period -> Triple(
                AppWidgetMensesStatus.Period.description,
                liveDate,
                info.arrivedDays
            )
            AppWidgetMensesStatus.ExtendPeriod -> Triple(
                AppWidgetMensesStatus.ExtendPeriod.description,
                liveDate,
                info.arrivedDays
            )
            else -> Triple(AppWidgetMensesStatus.Unknown.description, "", "")
        }

        // The alias mapping is skipped in edit mode, so previews show the raw label.
        val title = if (!isEditMode) label.toMensesAliasString() else label
        val day = days

        val widgetLeft = bounds.left.toFloat()
        val widgetTop = bounds.top.toFloat()
        val widgetRight = bounds.right.toFloat()
        val widgetBottom = bounds.bottom.toFloat()
        val widgetWidth = bounds.width()
        val widgetHeight = bounds.height()
        // The shorter side of the bounds sizes the stamp.
        val widgetSize = min(widgetWidth, widgetHeight).toFloat()
        val paddingH = DensityUtils.convertDip2px(context, 12f).toFloat()
        val paddingV = DensityUtils.convertDip2px(context, 12f).toFloat()
        // Every text line starts at this x; the top padding plus each line's measured height gives
        // its baseline.
        val paddingHX = paddingH + widgetLeft
        val paddingHXY = paddingV + widgetTop

        // Paint - Color
        paint.color = textColor

        // Paint - Typeface
        paint.typeface = Typeface.DEFAULT

        // Drawable - Bg
        val bgDrawable = AppUtils.getDrawableById(context, bgDrawableId)
        // The background fills the whole bounds and is drawn first, so the stamp and text paint on
        // top of it.
        bgDrawable.setBounds(widgetLeft.toInt(), widgetTop.toInt(), widgetRight.toInt(), widgetBottom.toInt())
        bgDrawable.draw(canvas)

        // Drawable - Stamp
        val stampDrawable = AppUtils.getDrawableById(context, stampDrawableId)
        // A nine-patch stamp is stretched to a square of widgetSize at the canvas origin; any
        // other drawable is scaled to three quarters of that side and pushed to the bottom-right.
        when (stampDrawable) {
            is NinePatchDrawable -> {
                stampDrawable.setBounds(0, 0, widgetSize.toInt(), widgetSize.toInt())
                stampDrawable.draw(canvas)
            }
            else -> {
                // Example: 200x100 bounds give widgetSize 100 and marginLR 75, so the stamp is
                // 75x75, translated to (125, 25) from the canvas origin.
                val marginLR = (widgetSize * 3f / 4f).toInt()
                val marginLRX = widgetWidth - marginLR
                val marginLRY = widgetHeight - marginLR

                // Restoring in finally keeps the translation from shifting the text drawn
                // afterwards, even if drawing throws.
                val save = canvas.save()
                canvas.translate(marginLRX.toFloat(), marginLRY.toFloat())
                try {
                    stampDrawable.setBounds(0, 0, marginLR, marginLR)
                    stampDrawable.draw(canvas)
                } finally {
                    canvas.restoreToCount(save)
                }
            }
        }

        // A null info is treated like Unknown here, so both take the date-and-weekday layout.
        if ((info?.mensesState ?: AppWidgetMensesStatus.Unknown) != AppWidgetMensesStatus.Unknown) {
            // Paint - Label
            paint.textSize = DensityUtils.convertSp2px(context, 14f).toFloat()
            val labelTextSize = paint.getTextPaintSize(title, false)
            // The label's baseline sits one text height below the top padding, so the text's top
            // lands near the padding edge.
            val labelY = paddingHXY.plus(labelTextSize.height)
            canvas.drawText(title, paddingHX, labelY, paint)

            // Paint - Time 天数(大字)
            paint.typeface = Typeface.DEFAULT_BOLD
            val timeMarginTop = DensityUtils.convertDip2px(context, 12f).toFloat()
            paint.textSize = DensityUtils.convertSp2px(context, 40f).toFloat()
            val timeTextSize = paint.getTextPaintSize(day ?: "", false)
            // The large day count is placed 12dp below the label's baseline plus its own height.
            val timeY = labelY.plus(timeMarginTop).plus(timeTextSize.height)
            canvas.drawText(
                day ?: "",
                paddingHX,
                timeY,
                paint
            )

            // Paint - Day 天数(小字)
            paint.textSize = DensityUtils.convertSp2px(context, 15f).toFloat()
            // The unit character shares the day count's baseline and starts after its measured
            // width plus this gap, with the typeface still bold.
            val dayMarginLeft = DensityUtils.convertSp2px(context, 6f).toFloat()
            canvas.drawText(
                "天",
                paddingHX.plus(timeTextSize.width).plus(dayMarginLeft),
                timeY,
                paint
            )

            // Paint - Date 若有日期
            if (!date.isNullOrEmpty()) {
                // Drawn only when a date exists; the unknown branch of the status mapping always
                // leaves it empty.
                val dateMarginTop = DensityUtils.convertDip2px(context, 10f).toFloat()
                paint.textSize = DensityUtils.convertSp2px(context, 14f).toFloat()
                val dateTextSize = paint.getTextPaintSize(date, false)
                canvas.drawText(
                    date,
                    paddingHX,
                    timeY.plus(dateMarginTop).plus(dateTextSize.height),
                    paint
                )
            }
        } else {
            // Paint - Date
            paint.typeface = Typeface.DEFAULT_BOLD
            // The bold 16sp date line comes first, followed by the weekday 8dp lower and the label
            // 12dp below that.
            paint.textSize = DensityUtils.convertSp2px(context, 16f).toFloat()
            val todayTextSize = paint.getTextPaintSize(todayDate, false)
            val todayY = paddingHXY.plus(todayTextSize.height)
            canvas.drawText(todayDate, paddingHX, todayY, paint)

            // Paint - Weekday
            val weekdayMarginTop = DensityUtils.convertDip2px(context, 8f).toFloat()
            paint.textSize = DensityUtils.convertSp2px(context, 14f).toFloat()
            val weekdayTextSize = paint.getTextPaintSize(todayWeekdayString, false)
            val weekdayY = todayY.plus(weekdayMarginTop).plus(weekdayTextSize.height)
            canvas.drawText(todayWeekdayString, paddingHX, weekdayY, paint)

            // Paint - Label
            paint.typeface = Typeface.DEFAULT
            val subMarginTop = DensityUtils.convertDip2px(context, 12f).toFloat()
            paint.textSize = DensityUtils.convertSp2px(context, 14f).toFloat()
            val subtitleTextSize = paint.getTextPaintSize(title, false)

            canvas.drawText(title, paddingHX, weekdayY.plus(subMarginTop).plus(subtitleTextSize.height), paint)
        }
    }
}

/**
 * Clips the drawable to rounded corners of the dp_12 dimension and stretches it over all the
 * available space, with rememberDrawablePainter wrapping the Drawable for Compose.
 */
@Composable
private fun PreviewMiniWidget(drawable: AppWidgetDrawable) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_12))),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = rememberDrawablePainter(drawable),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * The three previews differ only in the AppWidgetDrawable variant they build, each in edit mode.
 */
@Preview
@Composable
private fun PreviewRabbitNormalMiniWidget() {
    val context = LocalContext.current
    PreviewMiniWidget(AppWidgetDrawable.RabbitNormal(context = context, isEditMode = true))
}

@Preview
@Composable
private fun PreviewDuckNormalMiniWidget() {
    val context = LocalContext.current
    PreviewMiniWidget(AppWidgetDrawable.DuckNormal(context = context, isEditMode = true))
}

@Preview
@Composable
private fun PreviewGirlNormalMiniWidget() {
    val context = LocalContext.current
    PreviewMiniWidget(AppWidgetDrawable.GirlNormal(context = context, isEditMode = true))
}
