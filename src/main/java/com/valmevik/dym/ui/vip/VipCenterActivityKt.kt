package com.valmevik.dym.ui.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size

/**
 * 内容框
 *
 * @param modifier 布局和工具栏的修饰符
 * @param onNavigationClick 左侧按钮点击事件
 * @param content 内容
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit = {},
    content: @Composable (modifier: Modifier) -> Unit
) = ConstraintLayout(modifier.fillMaxSize()) {
    val (refTitle, refContainer) = createRefs()

    Image(
        painter = painterResource(id = R.mipmap.bg_for_vip_center),
        contentDescription = "背景",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )

    // Children are drawn in declaration order, so the content sits above the cropped background
    // and below the frame, toolbar and title.
    content(
        Modifier.constrainAs(refContainer) {
            // refTitle is constrained further down, which ConstraintLayout allows, so the content
            // always starts just below the title image.
            top.linkTo(refTitle.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            // Fills the space left between the title and the parent bottom.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        })

    // Declared after the content so the frame is drawn over it. FillBounds stretches it to the
    // full layout without cropping, so its edges stay visible.
    Image(
        painter = drawablePainter(id = R.mipmap.bg_for_vip_center_frame),
        contentDescription = "背景框",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )

    // In the layout preview there are no window insets, so a fixed status bar height is used
    Toolbar(
        modifier
            .offset(
                y = if (LocalView.current.isInEditMode) 32.dp else LocalWindowInsets.current.statusBars.top.pixelToDip()
            ), onNavigationClick = onNavigationClick
    )

    // Measured from the parent top only. Unlike the toolbar, the title gets no status bar inset.
    val titleTop = dimensionResource(id = R.dimen.dp_38)
    Image(
        painter = painterResource(id = R.mipmap.ic_for_vip_center_title),
        contentDescription = "标题",
        modifier = Modifier
            .constrainAs(refTitle) {
                top.linkTo(parent.top, titleTop)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .size(R.dimen.dp_132, R.dimen.dp_32)
    )
}
