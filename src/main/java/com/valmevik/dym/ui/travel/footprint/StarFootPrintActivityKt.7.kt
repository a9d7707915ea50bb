package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.pixelToDip
import kotlin.comparisons.maxOf

@Composable
private fun ProgressIndicatorView(totalStep: Int?, walkedStep: Int?) {

    // Null walkedStep counts as 0 and a null totalStep becomes 0.0001f. The ratio is not clamped,
    // e.g. 300 of 1200 gives 0.25.
    val per = (walkedStep?.toFloat() ?: 0f) / (totalStep?.toFloat() ?: 0.0001f)
    // progress
    // bg bar imageid
    val bgImageId = R.mipmap.bg_for_foot_print_progress_bar
    val bgBitmap = bgImageId.imageBitmapResource()
    // Sizes come from the bitmaps themselves, so the bar follows the artwork's dimensions rather
    // than fixed values.
    val bgBitmapWidth = bgBitmap.width.pixelToDip()
    val bgBitmapHeight = bgBitmap.height.pixelToDip()

    // process bitmap
    val processImgId = R.mipmap.bg_for_foot_print_progress_bar_process
    val processBitmap = processImgId.imageBitmapResource()
    val processMaxWidth = processBitmap.width.pixelToDip()
    val processMaxHeight = processBitmap.height.pixelToDip()

    // process header bitmap
    val processHeaderImgId = R.mipmap.bg_for_foot_print_progress_bar_process_head
    val processHeaderBitmap = processHeaderImgId.imageBitmapResource()
    val processHeaderHeight = processHeaderBitmap.height.pixelToDip()
    val processHeaderWidth = processHeaderBitmap.width.pixelToDip()

    //the real process view width
    val realWidth = maxOf(bgBitmapWidth, processMaxHeight)
    //the process view height
    val realHeight = maxOf(bgBitmapHeight, processMaxHeight, processHeaderHeight)
    //process header [bottom line] offset y
    val processOffsetY = realHeight - processMaxHeight

    // The header is constrained against progressBox and then lifted by processOffsetY. With
    // realHeight 40 and a process height of 12, it moves up by 28.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // Create references for each composable to constrain
        val (progressBox, processBox) = createRefs()

        // process header
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(processBox, ProgressIndicatorBarConstraint(progressBox))
                .offset(y = -processOffsetY)
                .wrapContentSize()
        ) {
            ProgressIndicatorLayoutContent(0, totalStep = totalStep, walkedStep = walkedStep)
        }
        // The box is the tallest of the three images, so the canvas can draw the background, the
        // fill and the head without clipping.
        Box(
            Modifier
                .constrainAs(progressBox, ProgressIndicatorConstrainTo)
                .size(realWidth, realHeight), contentAlignment = Alignment.TopStart
        ) {
            //progress bar and process
            Canvas(
                Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                ProgressIndicatorCanvas(
                    realHeight,
                    bgBitmapHeight,
                    realWidth,
                    processMaxWidth,
                    processMaxHeight,
                    per,
                    processHeaderWidth,
                    processHeaderHeight,
                    bgBitmapWidth,
                    bgBitmap,
                    processBitmap,
                    processHeaderBitmap
                )
            )
        }
    }
}
