/*
 * Stores a composable lambda that draws one Divider styled entirely from app resources.
 */
package com.valmevik.dym.ui.common.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.valmevik.dym.R

/**
 * Divider内容
 */
val dividerContent = @Composable {
    // Colour and thickness are looked up from resources, so restyling happens in resource files.
    Divider(
        color = colorResource(id = R.color.purple_150),
        thickness = dimensionResource(id = R.dimen.dp_5)
    )
}
