/*
 * Draws a circular icon whose picture is looked up by name through ImageAssetManager. It is sized
 * by the dp_48 dimension resource and gains a pink ring when the selection flag is true. It is
 * written as a BoxScope content lambda that takes the nullable icon name and that flag.
 */
package com.valmevik.dym.ui.main.record.blood

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.valmevik.dym.utils.view.size

internal val BloodIconWithBorder: @Composable BoxScope.(String?, Boolean) -> Unit =
    { iconName, selected ->
        val baseModifier = Modifier.size(R.dimen.dp_48).clip(CircleShape)
        val imageModifier = if (selected) {
            baseModifier.border(1.5.dp, colorResource(R.color.pink_500), CircleShape)
        } else {
            baseModifier
        }
        Image(
            painter = painterResource(ImageAssetManager.getResourceId(iconName)),
            contentDescription = "疼痛程度",
            modifier = imageModifier
        )
    }
