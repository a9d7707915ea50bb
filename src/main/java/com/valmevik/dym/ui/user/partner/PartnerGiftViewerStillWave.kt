/*
 * Fills its parent with an AudioWaveView held at isPlaying false whose taps do nothing.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valmevik.dym.ui.common.widget.compose.AudioWaveView

/**
 * Same arguments as PartnerGiftViewerSampleCardWave.
 */
internal val PartnerGiftViewerStillWave: @Composable () -> Unit = {
    AudioWaveView(
        modifier = Modifier.fillMaxSize(),
        isPlaying = false,
        onOperateTap = {}
    )
}
