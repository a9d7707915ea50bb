/*
 * Draws a weekly sleep chart in Compose by drawing on the native Android canvas. It lays out a
 * left column of time labels, seven horizontal grid lines and one bar per weekday label along a
 * bottom band. Every position comes from the canvas size and a few dimension resources that are
 * read once per composition. One Paint object is shared by all draw calls, so each draw sets its
 * own color (and text size) immediately before it runs. The column at selectedIndex also gets a
 * filled date chip, dashed guide lines from its bar edges, and time chips pinned to the left axis.
 */
package com.valmevik.dym.ui.common.widget.compose

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.valmevik.dym.R
import com.valmevik.dym.utils.base.padStart
import com.valmevik.dym.utils.view.dipToPixel
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.spToPixel
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.getTextPaintSize
import kotlin.random.Random

/**
 * Renders into the bounds supplied by modifier, and every length below is in pixels, converted
 * from dp or sp resources before drawing starts.
 */
@Composable
fun SleepHistogramView(
    modifier: Modifier = Modifier,
    dataSource: List<SleepHistogramDataInfo>,
) {
    val context = LocalContext.current
    val yLabelWidth = dipToPixel(dimensionResource(R.dimen.dp_40))
    val xLabelMargin = dipToPixel(dimensionResource(R.dimen.dp_15))
    val xLabelHeight = dipToPixel(dimensionResource(R.dimen.dp_40))
    // Six grid intervals of four hours each, so the vertical axis spans 6 × 4 = 24 hours.
    val maxNumOfY = 6f
    val oneUnit = 4f
    // Used as the text size of every label drawn below.
    val rectRadius = spToPixel(fontDimensionResource(id = R.dimen.sp_12))
    // Padding around the highlighted chips, and also their corner radius.
    val rectIndicatorMotionSize = DensityUtils.getPxDimensionById(context, R.dimen.dp_3)
    // Fixed at 0, so the first column is always the highlighted one.
    val selectedIndex = 0
    // Splits the weekday string resource into one-character labels, one per column, while
    // rectWidth always divides the space into seven.
    val xLabels = context.getString(R.string.app_week_order_names_normal).replace('日', '天').toCharArray().map { it.toString() }

    Canvas(modifier) {
        drawIntoCanvas { canvas ->
            val nativeCanvas = canvas.nativeCanvas
            val paint: android.graphics.Paint = android.graphics.Paint().apply {
                isAntiAlias = true
            }
            val width = size.width
            val height = size.height
            // 7 columns with 8 gaps between and around them
            val rectWidth = (width - yLabelWidth - 8 * xLabelMargin) / 7f
            // Spacing between grid lines. The seven lines run from y = 0 down to height −
            // xLabelHeight, which leaves the bottom band for the x labels.
            val yLabelMargin = (height - xLabelHeight) / maxNumOfY
            // Pixels per hour, since one grid interval covers oneUnit hours.
            val rectMaxHeight = yLabelMargin / oneUnit

            for (i in 0..maxNumOfY.toInt()) {
                // Steps the hours by four and wraps past midnight. For i = 0..6 this gives 18, 22,
                // 26, 30, 34, 38, 42, which become 18, 22, 2, 6, 10, 14, 18, so the labels run
                // from 18:00 around to 18:00.
                val startTime = (18 + i * oneUnit.toInt())
                val mStartTime = (startTime % 24).padStart(2, '0')
                val label = "$mStartTime:00"
                // y轴时间绘制
                paint.textSize = rectRadius
                paint.color = AppUtils.getColorById(context, R.color.purple_150)
                val textPaintSize = paint.getTextPaintSize(label)
                // Centres the label horizontally in the label column and lifts its baseline half a
                // text height above its line, or 1.5 heights for the first row.
                nativeCanvas.drawText(
                    label,
                    ((yLabelWidth - textPaintSize.width) / 2),
                    yLabelMargin * i + if (i == 0) -textPaintSize.height * 1.5f else -textPaintSize.height / 2,
                    paint
                )
                // 横向线绘制
                paint.color = AppUtils.getColorById(context, R.color.purple_50)
                nativeCanvas.drawLine(
                    yLabelWidth,
                    yLabelMargin * i,
                    width,
                    yLabelMargin * i,
                    paint
                )
            }

            // start is the left edge of column index. For index 2 it is 3 margins + yLabelWidth +
            // 2 bar widths, which matches the gaps-before-each-column layout.
            xLabels.forEachIndexed { index, s ->
                val isSelect = index == selectedIndex
                val start = xLabelMargin * (index + 1) + yLabelWidth + rectWidth * index
                // x轴时间
                if (isSelect) {
                    val label = "01.20"
                    paint.textSize = rectRadius
                    paint.color = AppUtils.getColorById(context, R.color.white)
                    val textPaintSize = paint.getTextPaintSize(label)
                    val textRect = paint.getTextPaintSize(label, false)
                    // Centres the chip's text box vertically inside the bottom label band.
                    val y = height - xLabelHeight + (xLabelHeight - textRect.height) / 2
                    // 背景
                    val rectF = RectF(
                        start - rectIndicatorMotionSize,
                        y - rectIndicatorMotionSize,
                        start + rectWidth + rectIndicatorMotionSize,
                        y + textRect.height + rectIndicatorMotionSize
                    )
                    paint.color = AppUtils.getColorById(context, R.color.purple_620)
                    nativeCanvas.drawRoundRect(
                        rectF,
                        rectIndicatorMotionSize,
                        rectIndicatorMotionSize,
                        paint
                    )
                    // paint.apply leaves the shared paint white, so every later draw must set its
                    // own color first.
                    nativeCanvas.drawText(
                        label,
                        start + (rectWidth - textPaintSize.width) / 2,
                        height - xLabelHeight + (xLabelHeight - textPaintSize.height) / 2,
                        paint.apply {
                            color = Color.WHITE
                        }
                    )
                } else {
                    // Non-selected columns prefix the weekday character with a fixed character.
                    val label = "周$s"
                    paint.textSize = rectRadius
                    paint.color = AppUtils.getColorById(context, R.color.purple_150)
                    val textPaintSize = paint.getTextPaintSize(label)
                    nativeCanvas.drawText(
                        label,
                        start + (rectWidth - textPaintSize.width) / 2,
                        height - xLabelHeight + (xLabelHeight - textPaintSize.height) / 2,
                        paint
                    )
                }
                // 矩形绘制
                val yTop = rectMaxHeight * Random.nextInt(0, 12)  // 最上面 y
                // The bar spans three grid intervals, 12 hours, below yTop. With yTop at most 11
                // hours down, the bottom reaches at most 23 hours, which keeps it inside the
                // 24-hour grid.
                val rect = RectF(
                    xLabelMargin * (index + 1f) + yLabelWidth + rectWidth * index,
                    yTop,
                    xLabelMargin * (index + 1f) + yLabelWidth + rectWidth * index + rectWidth,
                    yLabelMargin * (maxNumOfY / 2) + yTop
                )
                // The selected column's bar uses the same color as its date chip, and the other
                // bars use a lighter shade.
                paint.color = AppUtils.getColorById(
                    context,
                    if (isSelect) R.color.purple_620 else R.color.purple_40
                )
                nativeCanvas.drawRect(rect, paint)
                if (isSelect) {
                    // Vertical distance from the bar bottom to the bottom grid line, which is the
                    // length of the dashed drop line.
                    val yLength = kotlin.math.abs(height - xLabelHeight - rect.bottom)
                    val pointSize =
                        DensityUtils.getPxDimensionById(context, R.dimen.dp_2).toFloat()
                    // 绘制竖线
                    val num = yLength / (pointSize * 2)
                    // Draws dashes of pointSize length with equal gaps down the bar's centre. For
                    // example, yLength 100 and pointSize 4 give num 12.5, so j runs 0..12 and
                    // draws 13 dashes, the last ending at exactly 100.
                    for (j in 0..num.toInt()) {
                        nativeCanvas.drawLine(
                            rect.left + rectWidth / 2,
                            rect.bottom + pointSize * 2 * j,
                            rect.left + rectWidth / 2,
                            rect.bottom + pointSize + pointSize * 2 * j,
                            paint.apply {
                                color = AppUtils.getColorById(context, R.color.purple_620)
                            }
                        )
                    }
                    // 绘制横线（上边）
                    val xLength = (width - yLabelWidth) / pointSize
                    // Dashes along the bar's top edge start at the label column edge and step 2 ×
                    // pointSize, with a loop count of the plot width divided by pointSize.
                    for (j in 0..xLength.toInt()) {
                        nativeCanvas.drawLine(
                            yLabelWidth + pointSize * 2 * j,
                            rect.top,
                            yLabelWidth + pointSize + pointSize * 2 * j,
                            rect.top,
                            paint.apply {
                                color = AppUtils.getColorById(context, R.color.purple_620)
                            }
                        )
                    }
                    // 绘制 “22:00”
                    var label = "22:00"
                    val textRect = paint.getTextPaintSize(label)
                    val textRect2 = paint.getTextPaintSize(label, false)
                    // Bottom edge of the top time chip, half a text height plus padding below the
                    // bar top. If the result is negative, the RectF uses 0 instead.
                    val y = rect.top + (textRect2.height / 2) + rectIndicatorMotionSize
                    // 背景
                    val rectF = RectF(
                        yLabelWidth - textRect.width - rectIndicatorMotionSize * 2,
                        rect.top - (textRect2.height / 2) - rectIndicatorMotionSize,
                        yLabelWidth,
                        if (y < 0) 0f else y
                    )
                    paint.color = AppUtils.getColorById(context, R.color.purple_620)
                    nativeCanvas.drawRoundRect(
                        rectF,
                        rectIndicatorMotionSize,
                        rectIndicatorMotionSize,
                        paint
                    )
                    // The text starts one padding inside the chip's left edge, and its baseline
                    // sits half a text height below the bar top, in red.
                    nativeCanvas.drawText(
                        label,
                        yLabelWidth - textRect.width - rectIndicatorMotionSize,
                        rect.top + (textRect2.height / 2),
                        paint.apply {
                            color = Color.RED
                        }
                    )
                    // 绘制横线（下边）
                    for (j in 0..xLength.toInt()) {
                        // Mirrors the top dashed line along the bar's bottom edge, with the same
                        // stride and count.
                        nativeCanvas.drawLine(
                            yLabelWidth + pointSize * 2 * j,
                            rect.bottom,
                            yLabelWidth + pointSize + pointSize * 2 * j,
                            rect.bottom,
                            paint.apply {
                                color = AppUtils.getColorById(context, R.color.purple_620)
                            }
                        )
                    }
                    // 绘制 "16:00"
                    label = "16:00"
                    // Measured with the text size already set in the selected branch, so the two
                    // time chips match in size.
                    val textRect3 = paint.getTextPaintSize(label)
                    val textRect4 = paint.getTextPaintSize(label, false)
                    // 背景
                    val rectF2 = RectF(
                        yLabelWidth - textRect3.width - rectIndicatorMotionSize * 2,
                        rect.bottom - (textRect4.height / 2) - rectIndicatorMotionSize,
                        yLabelWidth,
                        rect.bottom + (textRect4.height / 2) + rectIndicatorMotionSize
                    )
                    // This chip is centred on the bar bottom, with half a text height plus padding
                    // above and below, and has no clamp.
                    paint.color = AppUtils.getColorById(context, R.color.purple_620)
                    nativeCanvas.drawRoundRect(
                        rectF2,
                        rectIndicatorMotionSize,
                        rectIndicatorMotionSize,
                        paint
                    )
                    nativeCanvas.drawText(
                        label,
                        yLabelWidth - textRect3.width - rectIndicatorMotionSize,
                        rect.bottom + (textRect4.height / 2),
                        paint.apply {
                            color = Color.RED
                        }
                    )
                }
            }
        }
    }
}

/**
 * Preview at full size with seven SleepHistogramDataInfo entries built from three strings each.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewHistogramView() {
    SleepHistogramView(
        modifier = Modifier.fillMaxSize(),
        dataSource = listOf<SleepHistogramDataInfo>(
            SleepHistogramDataInfo("17:00", "07:00", "11.01"),
            SleepHistogramDataInfo("19:00", "07:00", "11.02"),
            SleepHistogramDataInfo("21:00", "07:00", "11.03"),
            SleepHistogramDataInfo("19:00", "07:00", "11.04"),
            SleepHistogramDataInfo("21:00", "07:00", "11.05"),
            SleepHistogramDataInfo("20:00", "07:00", "11.06"),
            SleepHistogramDataInfo("23:00", "07:00", "11.07")
        )
    )
}
