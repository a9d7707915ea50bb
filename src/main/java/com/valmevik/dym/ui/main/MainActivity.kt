package com.valmevik.dym.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.size

/**
 * An Int icon is treated as a resource id; any other value, null included, goes to Coil.
 */
@Composable
fun ActivityIcon(
    modifier: Modifier = Modifier,
    icon: Any?,
    closeable: Boolean = false,
    onIconClick: () -> Unit = {},
    onCloseClick: () -> Unit = {}
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // A resource id is drawn directly; anything else is loaded through Coil.
        val painter = when (icon) {
            is Int -> painterResource(id = icon)
            else -> rememberImagePainter(data = icon) {
                // Crossfade is off, so a loaded image replaces the previous content at once
                // instead of fading in.
                crossfade(false)
            }
        }
        // requiredSizeIn keeps the icon within these dimen bounds even when the parent's
        // constraints are tighter or looser.
        Image(
            painter = painter, contentDescription = null,
            modifier = Modifier
                .requiredSizeIn(
                    minWidth = dimensionResource(id = R.dimen.dp_55),
                    minHeight = dimensionResource(id = R.dimen.dp_55),
                    maxWidth = dimensionResource(id = R.dimen.dp_60),
                    maxHeight = dimensionResource(id = R.dimen.dp_74)
                )
                .composed {
                    // Click without ripple indication.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null, onClick = onIconClick
                    )
                }
        )
        if (closeable) {
            // Drawn after the icon, so at the shared top-left corner it sits on top and takes
            // clicks where the two overlap.
            Image(
                painter = painterResource(id = R.mipmap.ic_for_main_activity_close_btn),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(R.dimen.dp_13)
                    .composed {
                        // Inside composed, so each element gets its own remembered interaction
                        // source.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null, onClick = onCloseClick
                        )
                    }
            )
        }
    }
}

@Composable
private fun PreviewContentView() {
    ContentView(
        Modifier.fillMaxSize(),
        0.4f,
        R.mipmap.bg_for_main,
        R.mipmap.bg_for_main_cloud_room,
        R.mipmap.bg_for_main_cloud_floor,
        { },
        { },
        { },
        { },
        { },
        { },
        { },
        { },
        { },
        { },
    )
}

@Composable
private fun PreviewContentView1() {
    // ImageRequest.Builder needs a Context, so it is read here once for the slot below.
    val context = LocalContext.current
    ContentView(
        Modifier.fillMaxSize(),
        0.4f,
        R.mipmap.bg_for_main,
        R.mipmap.bg_for_main_cloud_room,
        R.mipmap.bg_for_main_cloud_floor,
        { },
        { },
        { },
        { },
        { modifier: Modifier ->
            AeolianBellView(
                modifier,
                0,
                false,
                {
                    // The resource id goes through Coil as request data rather than through
                    // painterResource.
                    Image(
                        painter = rememberImagePainter(
                            ImageRequest.Builder(context).data(R.mipmap.bg_for_personal_cloud).build()
                        ),
                        contentDescription = null
                    )
                },
                { }
            )
        },
        { },
        { },
        { },
        { },
        { },
    )
}
