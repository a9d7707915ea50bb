package com.valmevik.dym.ui.launch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

/**
 * Draws a row of round dots with the dot at selectedIndex highlighted. A selectedIndex outside 0
 * until indicatorCount highlights no dot, and a count of zero or less leaves the row empty.
 */
@Composable
private fun IndicatorView(
    modifier: Modifier = Modifier,
    indicatorCount: Int = 3, // 指示器总数
    selectedIndex: Int // 当前选中的指示器索引
) {
    Row(
        modifier = modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (index in 0 until indicatorCount) {
            // A spacer goes only between dots, never before the first, so three dots get two gaps.
            if (index > 0) {
                Spacer(modifier = Modifier.width(R.dimen.dp_10))
            }
            // Clipping before the background keeps the fill inside the circle. The border uses the
            // same shape, so the outline follows the clipped edge.
            Box(
                modifier = Modifier.size(R.dimen.dp_8)
                    .clip(CircleShape)
                    .background(colorResource(if (selectedIndex == index) R.color.pink_500 else R.color.grey_320))
                    .border(
                        width = dimensionResource(R.dimen.dp_0_5),
                        color = colorResource(if (selectedIndex == index) R.color.pink_600 else R.color.grey_310),
                        shape = CircleShape
                    )
            )
        }
    }
}

@Composable
@Preview
private fun PreviewStepOneView() {
    RoleChoiceContentView(i = 0) { }
}

@Composable
@Preview
private fun PreviewNickNameEditContentView() {
    FriendContentView(Modifier.fillMaxSize(), UserRoleType.Confidante, 0) { }
}

@Composable
@Preview
private fun PreviewContentView() {
    FriendContentView(Modifier.fillMaxSize(), UserRoleType.Default, 0) { }
}

@Composable
@Preview
private fun PreviewFriendInviteContentView() {
    FriendContentView(Modifier.fillMaxSize(), UserRoleType.BoyFriend, 0) { }
}

@Composable
@Preview
private fun PreviewFriendInviteCompletedContentView() {
    FriendContentView(Modifier.fillMaxSize(), UserRoleType.Confidante, 0) { }
}

private fun stateFloatValue(state: State<Float>): Float = state.value

/** Reads the current value of an animated [Dp] state. */
private fun stateDpValue(state: State<Dp>): Dp = state.value
