package com.valmevik.dym.ui.main.habitus

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.valmevik.dym.R

// Checked mark image shown inside an AnimatedVisibility block
internal val checkedIconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(R.mipmap.ic_for_global_checkbox_checked),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(0.2f),
        contentScale = ContentScale.Crop
    )
}
