/*
 * Shows the same circular, ring-on-select layout, but always uses the launcher mipmap as the
 * picture. The name string is used only as the accessibility description. The ring here is 1 dp
 * thick and pink.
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
import com.valmevik.dym.utils.view.size

private val BloodLauncherIcon: @Composable BoxScope.(String, Boolean) -> Unit =
    { iconName, selected ->
        val baseModifier = Modifier.size(R.dimen.dp_48).clip(CircleShape)
        val imageModifier = if (selected) {
            baseModifier.border(1.dp, colorResource(R.color.pink_500), CircleShape)
        } else {
            baseModifier
        }
        Image(
            painter = painterResource(R.mipmap.ic_launcher),
            contentDescription = iconName,
            modifier = imageModifier
        )
    }
