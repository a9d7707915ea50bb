/*
 * Content-draw callback that paints a bitmap stretched to the node's size, then draws the node's
 * own content on top of it.
 */
package com.valmevik.dym.ui.user

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize

class AvatarViewBackgroundDraw(
    private val avatarBgBitmap: Bitmap
) : (ContentDrawScope) -> Unit {

    override fun invoke(it: ContentDrawScope) {
        // The size is truncated to whole pixels, so a width of 120.7 px becomes 120.
        it.drawImage(
            avatarBgBitmap.asImageBitmap(),
            dstSize = IntSize(
                width = it.size.width.toInt(),
                height = it.size.height.toInt()
            )
        )
        // This runs after the image, which keeps the bitmap underneath; leaving it out would hide
        // the content.
        it.drawContent()
    }
}
