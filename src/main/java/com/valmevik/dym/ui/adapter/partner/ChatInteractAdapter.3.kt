package com.valmevik.dym.ui.adapter.partner

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.size

/**
 * 绵绵聊天气泡容器
 */
@Composable
private fun MianMianChatContainer(
    modifier: Modifier = Modifier,
    isSideContentVisible: Boolean = false,
    sideContent: @Composable RowScope.() -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
) {
    // With no side content, the 60 end padding keeps the bubble away from the right edge. Side
    // content takes that space when shown.
    Row(
        modifier = modifier
            .padding(
                top = dimensionResource(R.dimen.dp_12),
                end = dimensionResource(if (isSideContentVisible) R.dimen.dp_0 else R.dimen.dp_60),
                bottom = dimensionResource(R.dimen.dp_12)
            )
            .fillMaxWidth()
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 头像
        Image(
            painter = painterResource(R.mipmap.ic_for_partner_interact_rabbit_avatar),
            contentDescription = "绵绵",
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.dp_3)
                )
                .size(R.dimen.dp_42)
                .clip(shape = CircleShape), // 圆形
            contentScale = ContentScale.Crop
        )
        // weight(1f, false) lets the bubble shrink to its content yet never take more than the
        // width left after the avatar, so side content stays in the row. propagateMinConstraints
        // passes the 133×35 minimum on to the children.
        Box(
            modifier = Modifier
                .defaultMinSize(
                    minWidth = dimensionResource(R.dimen.dp_133),
                    minHeight = dimensionResource(R.dimen.dp_35)
                )
                .weight(1f, false),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true
        ) {
            // matchParentSize keeps the background out of the Box's measuring, so the bubble's
            // size comes from the text box and the minimum alone.
            Image(
                painter = drawablePainter(R.mipmap.bg_for_partner_interact_mm_chat),
                contentDescription = null,
                modifier = Modifier
                    .padding(1.dp)
                    .matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            Box(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dp_12),
                        end = dimensionResource(R.dimen.dp_6),
                    ),
                contentAlignment = Alignment.CenterStart
            ) {
                content()
            }
        }

        if (isSideContentVisible) {
            // Passing the Row scope lets side content use Row modifiers such as weight.
            sideContent.invoke(this)
        }
    }
}
