package com.valmevik.dym.ui.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size

// Title bar: a toolbar pushed below the status bar, with a navigation click and a settings icon.
@Composable
private fun TitleBar(
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    // Window insets are not available in edit mode, so a fixed height is used there.
    val statusBarHeight = if (LocalView.current.isInEditMode) 32.dp else
        LocalWindowInsets.current.statusBars.top.pixelToDip()

    // The offset only moves where the toolbar is drawn. Its measured size and the space it takes
    // in the parent stay the same, so anything placed after it is not pushed down by the status
    // bar height.
    Toolbar(
        modifier = modifier.offset(y = statusBarHeight),
        onNavigationClick = onNavigationClick,
        actions = {
            Image(
                painter = painterResource(R.mipmap.ic_for_user_central_config),
                contentDescription = null,
                modifier = Modifier
                    .size(R.dimen.dp_21)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = rememberRipple(
                            radius = dimensionResource(id = R.dimen.dp_21)
                        )
                    ) {
                        // The clip comes before clickable, so the ripple is drawn inside the
                        // circle. The ripple radius uses the same dimension as the icon size.
                        onSettingsClick()
                    }
            )
        }
    )
}
