package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valmevik.dym.ui.common.widget.compose.AudioWaveView

/**
 * This is the same fixed, non-playing wave, passed as the wave content of
 * PartnerGiftViewerSampleCard.
 */
internal val PartnerGiftViewerSampleCardWave: @Composable () -> Unit = {
    AudioWaveView(
        modifier = Modifier.fillMaxSize(),
        isPlaying = false,
        onOperateTap = {}
    )
}
