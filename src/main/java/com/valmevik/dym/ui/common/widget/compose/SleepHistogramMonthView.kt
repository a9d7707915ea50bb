/*
 * Draws a horizontally scrollable month sleep histogram on a Compose Canvas, using Android's
 * native canvas and one shared Paint. A drag changes a remembered offset. The draw block clamps
 * that offset, then in a single pass draws seven hour labels with grid lines and up to 31 day
 * bars, starting at the first bar not scrolled past. Each bar's vertical span comes from its
 * index. The bar at the selected index also gets a highlighted title under it, dashed guide lines,
 * and boxed labels at the Y axis.
 */
package com.valmevik.dym.ui.common.widget.compose

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.valmevik.dym.R
import com.valmevik.dym.utils.base.padStart
import com.valmevik.dym.utils.view.dipToPixel
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.getTextPaintSize
import kotlin.math.abs

/**
 * [SleepHistogramMonthView] 睡眠柱状图(按月模式)
 */
@Composable
fun SleepHistogramMonthView(modifier: Modifier = Modifier, dataSource: List<SleepHistogramDataInfo>) {
    // The context is captured once and used inside the draw block for every color and dimension
    // lookup.
    val context = LocalContext.current
    // Y轴宽度
    val yAxisWidth = dipToPixel(dimensionResource(R.dimen.dp_40))
    // X轴高度
    val xAxisHeight = dipToPixel(dimensionResource(R.dimen.dp_40))
    // 柱状条宽度
    val mLineSpace = DensityUtils.getPxDimensionById(context, R.dimen.dp_10)
    // 柱状条间隔
    val mRectShadeSpace = DensityUtils.getPxDimensionById(context, R.dimen.dp_5)
    // 标签背景圆角及内边距
    val mRectShadeCorner = DensityUtils.getPxDimensionById(context, R.dimen.dp_3)
    // 文字大小
    val textSize = DensityUtils.getPxDimensionById(context, R.dimen.sp_12)
    // 每行代表的小时数
    val ONE_UNIT = 4f
    // 选中的日期下标
    val selectedIndex = 0

    // Remembered so the scroll position survives recomposition. It accumulates negated raw drag deltas.
    var offset by remember { mutableStateOf(0f) }

    // The scrollable modifier feeds horizontal drags into offset, and the canvas is redrawn
    // because it reads that state.
    Canvas(
        modifier = modifier.scrollable(
            orientation = Orientation.Horizontal,
            state = rememberScrollableState {
                // A drag to the right gives a positive delta, which lowers offset and moves the
                // bars right. Returning the full delta marks it all as consumed, even when the
                // draw block later clamps offset.
                offset -= it
                return@rememberScrollableState it
            }
        )
    ) {
        // 拖动限制
        val leftOffset = size.width - yAxisWidth
        // 需要展示的内容总宽度:柱状条宽度*天数+间隔
        val showContentWidth = 31 * mLineSpace + 32 * mRectShadeSpace
        // For example, with 10px bars and 5px gaps the content is 31*10 + 32*5 = 470px wide. On a
        // 400px canvas with a 40px Y axis, leftOffset is 360, so maxOffset is 110.
        val maxOffset = showContentWidth - leftOffset
        // Both bounds are capped here. Because offset is state read inside the draw block,
        // writing it triggers another draw, so content narrower than the canvas caps at 0, not at
        // a negative limit that the lower cap would undo on every draw.
        if (offset >= maxOffset) offset = maxOf(maxOffset, 0f)
        if (offset < 0f) offset = 0f

        // Text and shapes go through the native canvas so they can use android.graphics.Paint and
        // RectF.
        val nativeCanvas = drawContext.canvas.nativeCanvas

        // 画笔
        val paint = Paint()
        // This single Paint is reused for every label, line and rect, so its color and text size
        // are set again before each draw.
        paint.isAntiAlias = true

        // 绘制Y轴文字
        val verticalOffsetPer = (size.height - xAxisHeight) / 6
        // 每小时对应的高度
        val perHourHeight = verticalOffsetPer / ONE_UNIT
        for (i in 0 until 7) {
            // The seven labels step 4 hours from 18: 18, 22, 26, 30, 34, 38, 42, which wrap to 18,
            // 22, 2, 6, 10, 14, 18. Six rows of 4 hours cover 24 hours.
            val verticalValue = ONE_UNIT.toInt() * i + 18
            // Values of 24 or more wrap to the next day's hour, so 26 becomes 2.
            val fondValue = if (verticalValue >= 24) verticalValue % 24 else verticalValue
            val verticalValueString = "${fondValue.padStart(2, '0')}:00"

            paint.textSize = textSize
            paint.color = AppUtils.getColorById(context, R.color.purple_150)
            val verticalValueRect = paint.getTextPaintSize(verticalValueString)
            val positionX = (yAxisWidth - verticalValueRect.width) / 2
            // The text baseline sits half the text height above its grid line, so the label is
            // centred on the line.
            val positionY = i * verticalOffsetPer - if (i == 0) verticalValueRect.height * 1.5f else verticalValueRect.height / 2
            nativeCanvas.drawText(verticalValueString, positionX, positionY, paint)

            // 画背景分割线
            paint.color = AppUtils.getColorById(context, R.color.purple_50)
            // Grid line i is drawn at i row heights from the top. The seventh line, at 6 rows,
            // lies at the top of the X-axis band.
            nativeCanvas.drawLine(yAxisWidth, verticalOffsetPer * i, size.width, verticalOffsetPer * i, paint)
        }

        // With a 640px canvas and a 40px X axis, a row is 100px and perHourHeight is 25px.
        val canvasHeight = size.height

        // 计算第一个可视View
        val startIndex = abs(offset.toInt()) / (mLineSpace + mRectShadeSpace).toInt()

        // 已绘制的柱状条数量
        var drawCount = 0

        // startIndex is offset divided by one bar-plus-gap step. For example, offset 110 with a
        // 15px step gives 7, so bars 7 to 30 are drawn and the earlier ones are skipped.
        for (index in startIndex until 31) {
            // 获取是否选中
            val isSelected = index == selectedIndex

            // 获取起始线坐标
            val startLineX = yAxisWidth + (mRectShadeSpace * (index + 1)) + (mLineSpace * index) - offset
            // Bars and dashes measure down to this y, which is the top of the X-axis band.
            val startLineY = canvasHeight - xAxisHeight

            // drawCount counts from the first drawn bar, so the labelled days move while
            // scrolling. With startIndex 7, indices 7, 17 and 27 get labels. The selected bar
            // shows its title instead, but it still counts.
            if (!isSelected) {
                // 每隔10根柱状条绘制一次日期
                if (drawCount in arrayOf(0, 10, 20)) {
                    // The label is the bar's zero-based index.
                    val horizontalValue = index.toString()
                    paint.textSize = textSize
                    paint.color = AppUtils.getColorById(context, R.color.purple_150)
                    val horizontalValueRect = paint.getTextPaintSize(horizontalValue)
                    val positionX = startLineX + (mLineSpace - horizontalValueRect.width) / 2
                    // drawText的y坐标为文字baseline
                    val positionY = startLineY + (xAxisHeight - horizontalValueRect.height) / 2
                    nativeCanvas.drawText(horizontalValue, positionX, positionY, paint)
                }
            } else {
                // The selected bar shows this fixed title in white on a rounded background instead
                // of its index.
                val title = "01.20"
                paint.textSize = textSize
                paint.color = AppUtils.getColorById(context, R.color.white)
                val horizontalValueRect = paint.getTextPaintSize(title)
                val titleBound = paint.getTextPaintSize(title, false)

                // The background is vertically centred in the X-axis band. It extends
                // mRectShadeCorner past the bar on every side.
                val positionBgY = startLineY + (xAxisHeight - titleBound.height) / 2.0f
                val bgRecF = RectF(
                    startLineX - mRectShadeCorner,
                    positionBgY - mRectShadeCorner,
                    startLineX + mLineSpace + mRectShadeCorner,
                    positionBgY + titleBound.height + mRectShadeCorner
                )
                paint.color = AppUtils.getColorById(context, R.color.purple_620)
                nativeCanvas.drawRoundRect(bgRecF, mRectShadeCorner, mRectShadeCorner, paint)
                // drawText的y坐标为文字baseline
                var positionY = startLineY + (xAxisHeight - horizontalValueRect.height) / 2.0f
                val positionX = startLineX + (mLineSpace - horizontalValueRect.width) / 2.0f
                // If the baseline would fall above the canvas top, it is placed half a title
                // height below the corner inset.
                if (positionY < 0f) {
                    positionY = mRectShadeCorner + titleBound.height / 2
                }
                paint.color = Color.WHITE
                nativeCanvas.drawText(title, positionX, positionY, paint)
            }

            // 计算柱状条顶部
            val heightOffset = index % 8 * perHourHeight

            // This is the same left edge as startLineX, computed with a float index.
            val startWidth = yAxisWidth + mRectShadeSpace * (index + 1f) + mLineSpace * index - offset
            // 计算底部值
            val startSleepEndY = heightOffset + 3f * verticalOffsetPer

            // The bar starts (index % 8) hours below the chart top and spans three rows, which is
            // 12 hours. With 25px per hour, index 10 gives top 50 and bottom 350, and the pattern
            // repeats every 8 bars.
            val rectF = RectF(
                startWidth,//left
                heightOffset,//top
                startWidth + mLineSpace,//right
                startSleepEndY//bottom
            )
            // Only the selected bar gets the strong fill; all others use the light one.
            val bgDayAlpha = if (isSelected) R.color.purple_620 else R.color.purple_40
            paint.color = AppUtils.getColorById(context, bgDayAlpha)
            nativeCanvas.drawRect(rectF, paint)

            if (isSelected) {
                // 柱状条底部到X轴的距离
                val lineLength = abs(startLineY - startSleepEndY)
                // Each dash is dp2 long and is followed by a gap of equal length.
                val dp2 = DensityUtils.getPxDimensionById(context, R.dimen.dp_2)
                // 虚线一段(线段+空白)的长度
                val dashSpace = dp2 * 2
                // The number of whole dash periods between the bar bottom and the axis. For
                // example, 250px with dp2 = 4 gives 31, and the inclusive loop then draws 32
                // dashes.
                val currentIndex = (lineLength / dashSpace).toInt()

                // 绘制柱状条底部的竖向虚线
                for (item in 0..currentIndex) {
                    val offX = startWidth + mLineSpace / 2.0f
                    val offStartY = startSleepEndY + item * dashSpace
                    val offEndX = startWidth + mLineSpace / 2f
                    val offEndY = offStartY + dp2

                    paint.color = AppUtils.getColorById(context, R.color.purple_620)
                    nativeCanvas.drawLine(offX, offStartY, offEndX, offEndY, paint)
                }

                // 计算横向虚线段数
                val horizontalCurrentIndex = ((size.width - yAxisWidth) / dp2).toInt()

                // 绘制柱状条顶部的横向虚线
                for (item in 0..horizontalCurrentIndex) {
                    // Dashes start at the Y axis and step dashSpace to the right, level with the
                    // bar top.
                    val offX = yAxisWidth + item * dashSpace
                    paint.color = AppUtils.getColorById(context, R.color.purple_620)
                    nativeCanvas.drawLine(offX, heightOffset, offX + dp2, heightOffset, paint)
                }

                // The two measurements size the box and place the text of the top label.
                val startBound = paint.getTextPaintSize("22:00")
                val textPaintSize = paint.getTextPaintSize("22:00", false)
                var titleTop = heightOffset - textPaintSize.height / 2.0f - mRectShadeCorner
                // When a bar starts at the chart top, as index 0 does, the box would begin above
                // the canvas, so its top is pinned to 0.
                if (titleTop < 0f) {
                    titleTop = 0f
                }
                // The box's right edge touches the Y axis, and it is the text width plus two
                // corner insets wide.
                val titleBoundRecF = RectF(
                    yAxisWidth - startBound.width - mRectShadeCorner * 2f,
                    titleTop,
                    yAxisWidth,
                    textPaintSize.height + titleTop + mRectShadeCorner * 2f
                )
                paint.color = AppUtils.getColorById(context, R.color.purple_620)
                nativeCanvas.drawRoundRect(titleBoundRecF, mRectShadeCorner, mRectShadeCorner, paint)

                val positionX = yAxisWidth - startBound.width - mRectShadeCorner
                val positionY = titleTop + textPaintSize.height / 2f
                // The label text is red on the purple box.
                paint.color = Color.RED
                nativeCanvas.drawText("22:00", positionX, positionY, paint)

                // 绘制柱状条底部的横向虚线
                for (item in 0..horizontalCurrentIndex) {
                    // These dashes run level with the bar bottom.
                    val offX = yAxisWidth + item * dashSpace
                    paint.color = AppUtils.getColorById(context, R.color.purple_620)
                    nativeCanvas.drawLine(offX, startSleepEndY, offX + dp2, startSleepEndY, paint)
                }

                val endBound = paint.getTextPaintSize("16:00")
                val endTextPaintSize = paint.getTextPaintSize("16:00", false)
                // The bottom box is vertically centred on the bar bottom, with its right edge on
                // the Y axis.
                val endBoundRecF = RectF(
                    yAxisWidth - endBound.width - mRectShadeCorner * 2f,
                    startSleepEndY - endTextPaintSize.height / 2.0f - mRectShadeCorner,
                    yAxisWidth,
                    endTextPaintSize.height / 2.0f + startSleepEndY + mRectShadeCorner
                )
                paint.color = AppUtils.getColorById(context, R.color.purple_620)
                nativeCanvas.drawRoundRect(endBoundRecF, mRectShadeCorner, mRectShadeCorner, paint)

                // The bottom label's x position and baseline reuse the top label's measurements.
                val endPositionX = yAxisWidth - startBound.width - mRectShadeCorner
                val endPositionY = startSleepEndY + textPaintSize.height / 2f
                paint.color = Color.RED
                nativeCanvas.drawText("22:00", endPositionX, endPositionY, paint)
            }

            // This runs for every drawn bar, including the selected one, so the label rhythm stays
            // every 10 bars.
            drawCount++
        }
    }
}

/**
 * Renders the month view filling the available space, using a list of seven entries.
 */
@Composable
private fun PreviewHistogramMonthView() {
    val dataSource = listOf(
        SleepHistogramDataInfo("17:00", "07:00", "11.01"),
        SleepHistogramDataInfo("19:00", "07:00", "11.02"),
        SleepHistogramDataInfo("21:00", "07:00", "11.03"),
        SleepHistogramDataInfo("19:00", "07:00", "11.04"),
        SleepHistogramDataInfo("21:00", "07:00", "11.05"),
        SleepHistogramDataInfo("20:00", "07:00", "11.06"),
        SleepHistogramDataInfo("23:00", "07:00", "11.07")
    )
    SleepHistogramMonthView(Modifier.fillMaxSize(), dataSource)
}
