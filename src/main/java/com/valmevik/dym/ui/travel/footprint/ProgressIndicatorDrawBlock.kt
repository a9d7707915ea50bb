/*
 * Paints a horizontal progress indicator onto a DrawScope in three layers: a track image, a fill
 * image clipped to a rounded rectangle whose width follows progressPercent, then a head image at
 * the fill point. Every size arrives as a dp Float and is turned into pixels with the scope's
 * density on each call, so the same instance works at any density. progressPercent is used as a
 * fraction of the width: 0.5 fills half the bar.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

internal class ProgressIndicatorDrawBlock(
    private val viewportHeight: Float,
    private val barBgHeight: Float,
    private val viewportWidth: Float,
    private val progressBarBgWidth: Float,
    private val progressBarBgHeight: Float,
    private val progressPercent: Float,
    private val progressHeadBgWidth: Float,
    private val progressHeadBgHeight: Float,
    private val barBgWidth: Float,
    private val barBg: ImageBitmap,
    private val progressBarBg: ImageBitmap,
    private val progressHeadBg: ImageBitmap
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Centres the track vertically, for example viewport 20dp and track 12dp give a 4dp
            // drop. The track starts at x 0 with no horizontal centring.
            val barBgStartOffsetY = (viewportHeight - barBgHeight).dp.toPx() / 2f
            // 绘制进度条的底图
            translate(0f, barBgStartOffsetY) {
                drawImage(barBg, dstSize = IntSize(barBgWidth.dp.roundToPx(), barBgHeight.dp.roundToPx()))
            }
            // Centres the fill horizontally and vertically. With viewport 300dp, bar 280dp and
            // density 2, the 20dp gap rounds to 40px and is halved to 20px.
            val progressBarStartOffsetX = (viewportWidth - progressBarBgWidth).dp.roundToPx() / 2f
            val progressBarStartOffsetY = (viewportHeight - progressBarBgHeight).dp.roundToPx() / 2f
            // 绘制进度条，按进度裁剪出圆角区域
            translate(progressBarStartOffsetX, progressBarStartOffsetY) {
                // The clip shape is bar height tall and progressBarBgWidth * progressPercent wide,
                // with corners equal to the full bar height. A 280dp bar at 0.25 gives 70dp, and 0
                // gives an empty shape.
                val progressPath = Path().apply {
                    addRoundRect(RoundRect(0f, 0f,
                        (progressBarBgWidth * progressPercent).dp.toPx(), progressBarBgHeight.dp.toPx(),
                        CornerRadius(progressBarBgHeight.dp.toPx(), progressBarBgHeight.dp.toPx())))
                    close()
                }
                clipPath(progressPath, ClipOp.Intersect) {
                    // Takes the top-left region of the fill image at the filled width. The rounded
                    // clip trims it to the visible fill.
                    drawImage(progressBarBg, srcSize = IntSize((progressBarBgWidth * progressPercent).dp.roundToPx(), viewportHeight.dp.roundToPx()))
                }
            }
            // 绘制进度条头部
            if (progressPercent > 0f && progressPercent < 1f) {
                // The head is only drawn while progress is strictly between 0 and 1, so none
                // appears at empty or full.
                val headBgWidth = progressHeadBgWidth.dp.roundToPx()
                val headBgHeight = progressHeadBgHeight.dp.roundToPx()
                // Centres the head on viewportWidth * progressPercent at y 0, outside the bar's
                // offsets. At 300dp and 0.4 its centre sits at 120dp.
                translate(-headBgWidth / 2f + viewportWidth.dp.toPx() * progressPercent, 0f) {
                    drawImage(progressHeadBg, srcSize = IntSize(headBgWidth, headBgHeight))
                }
            }
        }
    }
}
