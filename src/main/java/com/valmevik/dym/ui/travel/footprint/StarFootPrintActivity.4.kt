package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import com.valmevik.dym.R

// Data loading screen: a title bar above a centred, tap-absorbing progress indicator.
@Composable
private fun DataLoadingView(
    actionBarHeight: Float,
    onBackClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The title bar sits outside the tap-absorbing box, so back stays clickable while loading.
        TitleBarView(
            modifier = Modifier.align(Alignment.Start),
            actionBarHeight = actionBarHeight,
            onBackClick
        )
        Box(
            modifier = Modifier
                .fillMaxHeight(0.8f)
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // Swallow taps so they don't reach the content below while loading
                    detectTapGestures {  }
                },
            contentAlignment = Alignment.Center
        ){
            CircularProgressIndicator(
                color = colorResource(id = R.color.pink_500)
            )
        }
    }
}
