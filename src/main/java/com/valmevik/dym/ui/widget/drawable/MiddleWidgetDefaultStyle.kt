/*
 * Draws the middle-size default widget: a day or night background chosen by the hour, then three
 * centered text lines built from the stored menses info. In edit mode it uses fixed sample data
 * and hour 10 instead of stored data and the clock. A single Paint holds the alpha and color
 * filter set by the Drawable wrapper. drawBitmap resets its size, color and typeface before each
 * measurement and draw, so the order of those assignments matters. The preview composables render
 * this style through AppWidgetDrawable.MiddleDefault.
 */
package com.valmevik.dym.ui.widget.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.valmevik.dym.R
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.enums.AppWidgetMensesStatus
import com.valmevik.dym.data.http.record.AppWidgetMensesInfo
import com.valmevik.dym.utils.base.toMensesAliasString
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.getTextPaintSize
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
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

class MiddleWidgetDefaultStyle(private val context: Context, private val isEditMode: Boolean = false) : IWidgetStyle {

    /**
     * Shared by setAlpha, setColorFilter and every drawBitmap call; drawBitmap leaves its state
     * changed for the next call.
     */
    private val paint = Paint()

    init {
        paint.isAntiAlias = true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun drawBitmap(canvas: Canvas, bounds: Rect) {
        // Outside edit mode the info comes from AppGlobalConfig and may be null, which ends in the
        // Unknown branch below.
        val widgetData =
            if (!isEditMode) AppGlobalConfig.getAppWidgetMensesInfo(context)
            else AppWidgetMensesInfo("12", "3", "2022-03-01", "2022-04-01", "dis_period")
        val remindText: String
        var dayText: String?
        var dateText: String
        // A date that splits on '-' into exactly three parts is rejoined with dots, with month and
        // day padded to two digits, so the parts a, 5 and 7 give a.05.07. Any other shape,
        // including empty, passes through unchanged.
        var nextDateText = (widgetData?.nextArriveDate ?: "")
            .let { arriveDate ->
                val split = arriveDate.split("-")
                if (split.size == 3) {
                    val year = split[0]
                    val month = split[1]
                    val day = split[2]
                    return@let String.format("%s.%s.%s", year, month.padStart(2, '0'), day.padStart(2, '0'))
                }
                return@let arriveDate
            }

        var startDateText = (widgetData?.liveDate ?: "").replace('-', '.')
        val state = widgetData?.mensesState
        when (state) {
            AppWidgetMensesStatus.DisPeriod -> {
                remindText = AppWidgetMensesStatus.DisPeriod.description
                dateText = nextDateText
                // widgetData is non-null in these branches because state was read from it through
                // a safe call.
                dayText = widgetData!!.nextArriveDays
            }
            AppWidgetMensesStatus.DelayPeriod -> {
                remindText = "下次例假到访"
                dateText = nextDateText
                dayText = widgetData!!.nextArriveDays
            }
            AppWidgetMensesStatus.Period -> {
                remindText = AppWidgetMensesStatus.Period.description
                dateText = startDateText
                dayText = widgetData!!.arrivedDays
            }
            AppWidgetMensesStatus.ExtendPeriod -> {
                remindText = AppWidgetMensesStatus.ExtendPeriod.description
                dateText = startDateText
                dayText = widgetData!!.arrivedDays
            }
            else -> {
                // A null state or any unlisted status lands here with empty texts, which are
                // filled again further down.
                remindText = AppWidgetMensesStatus.Unknown.description
                dateText = ""
                dayText = ""
            }
        }
        // Edit mode pins the hour to 10, which selects the day background.
        val hour = if (!isEditMode) Calendar.getInstance(AppConstants.defaultTimeZone)
            .get(Calendar.HOUR_OF_DAY) else 10
        val bgResId: Int
        val textColor: Int
        // HOUR_OF_DAY runs from 0 to 23, so the night background covers 19 through 7 inclusive:
        // hour 7 is night and 8 is day.
        if (hour in 19..24 || hour in 0..7) {
            bgResId = R.mipmap.bg_for_app_widget_middle_0_night
            textColor = Color.WHITE
        } else {
            bgResId = R.mipmap.bg_for_app_widget_middle_0
            textColor = Color.parseColor("#FF4868AA")
        }
        paint.color = textColor

        val bgBitmap = AppUtils.getBitmapById(context, bgResId)
        // The whole background bitmap is scaled into bounds, which stretches it if the aspect
        // ratios differ.
        canvas.drawBitmap(bgBitmap, Rect(0, 0, bgBitmap.width, bgBitmap.height), bounds, paint)
        val mState = state ?: AppWidgetMensesStatus.Unknown
        val unitText = if (mState == AppWidgetMensesStatus.Unknown) " " else "天"
        // Unknown gets a fixed first line, a blank unit and day, and today's date. Outside edit
        // mode the chosen first line also passes through toMensesAliasString.
        val remindContent = when (mState) {
            AppWidgetMensesStatus.Unknown -> {
                dayText = " "
                dateText = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(Date())
                "无法预知"
            }
            else -> remindText
        }.let { if (isEditMode) it else it.toMensesAliasString() }
        val paddingTop = DensityUtils.convertDip2px(context, 15F)
        val paddingHorizontal = DensityUtils.convertDip2px(context, 4F)
        // Each text is measured at the size it is drawn with (14, 34, 16 and 14 sp), so these
        // assignments must stay in step with the draw calls below.
        paint.textSize = DensityUtils.convertSp2px(context, 14F).toFloat()
        val remindSize = paint.getTextPaintSize(remindContent, false)
        paint.textSize = DensityUtils.convertSp2px(context, 34F).toFloat()
        val daySize = paint.getTextPaintSize(dayText ?: "", false)
        paint.textSize = DensityUtils.convertSp2px(context, 16F).toFloat()
        val unitSize = paint.getTextPaintSize(unitText, false)
        paint.textSize = DensityUtils.convertSp2px(context, 14F).toFloat()
        val dateSize = paint.getTextPaintSize(dateText, false)
        val dayAreaWidth = daySize.width + unitSize.width + +paddingHorizontal
        val contentWidth = Math.max(Math.max(remindSize.width, dayAreaWidth), dateSize.width)
        // The block height stacks the three line heights plus one paddingTop gap above each of the
        // two lower lines.
        val contentHeight = remindSize.height + daySize.height + dateSize.height + (paddingTop * 2)
        //绘制显示内容
        val startX = (bounds.width() - contentWidth) / 2F
        // The first baseline sits one remind height below the block top: bounds height 300,
        // content height 200 and remind height 40 give 50 + 40 = 90.
        var startY = (bounds.height() - contentHeight) / 2f + remindSize.height
        paint.textSize = DensityUtils.convertSp2px(context, 14F).toFloat()
        // Resets the typeface because the shared paint may still be bold from the previous draw.
        paint.typeface = Typeface.DEFAULT
        //第一行文本
        canvas.drawText(remindContent, startX + (contentWidth - remindSize.width) / 2f, startY, paint)
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.textSize = DensityUtils.convertSp2px(context, 34F).toFloat()
        // Moves to the day row's baseline, one day height plus the gap below the first line.
        startY += (daySize.height + paddingTop)
        val dayStartX = startX + (contentWidth - (dayAreaWidth)) / 2f
        // 第二行数字
        canvas.drawText(dayText ?: "", dayStartX, startY, paint)
        paint.textSize = DensityUtils.convertSp2px(context, 16F).toFloat()
        canvas.drawText(unitText, dayStartX + daySize.width + paddingHorizontal, startY, paint)
        paint.typeface = Typeface.DEFAULT
        // The date line's baseline is one date height plus one gap below the day row.
        paint.textSize = DensityUtils.convertSp2px(context, 14F).toFloat()
        // 第三行数字
        canvas.drawText(dateText, startX + (contentWidth - dateSize.width) / 2f, startY + +dateSize.height + paddingTop, paint)

    }
}

@Composable
private fun PreviewMiddleWidget(drawable: AppWidgetDrawable) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_12))),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = rememberDrawablePainter(drawable = drawable),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Preview
@Composable
private fun PreviewMiddleDefaultWidget() {
    val context = LocalContext.current
    // Edit mode is on so the preview depends on neither stored data nor the clock.
    PreviewMiddleWidget(drawable = AppWidgetDrawable.MiddleDefault(context, true))
}
