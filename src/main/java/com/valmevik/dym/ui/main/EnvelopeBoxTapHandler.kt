/*
 * Tap handler that calls onTap only when the tap lands on a non-transparent pixel of the box
 * bitmap. The tap offset is scaled into bitmap pixels and checked against the bitmap bounds before
 * the pixel colour is read. Any exception along the way is logged and swallowed.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.pointer.PointerInputScope
import com.telvilia.framework.utils.app.HiLogger

internal class EnvelopeBoxTapHandler(
    private val boxImgBitmap: ImageBitmap,
    private val scope: PointerInputScope,
    private val onTap: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        try {
            // Map the tap position into bitmap pixel coordinates
            val wPx = boxImgBitmap.width.toFloat() / scope.size.width.toFloat()
            val x = offset.x * wPx
            val y = offset.y * wPx
            // Taps outside the bitmap return before the pixel map is indexed.
            if (x < 0 || x >= boxImgBitmap.width || y < 0 || y >= boxImgBitmap.height) {
                return
            }
            // Taps on transparent pixels of the box image are ignored
            val cl = boxImgBitmap.toPixelMap()[x.toInt(), y.toInt()]
            if (cl == Color.Transparent) {
                return
            }
            onTap.invoke()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }
}
