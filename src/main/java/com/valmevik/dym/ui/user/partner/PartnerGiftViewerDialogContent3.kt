package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.valmevik.dym.data.http.user.InteractExtraDataInfo
import com.valmevik.dym.data.http.user.ReceivedLoveGiftInfo

/**
 * The card shows a fixed sender nickname and message. The header is left unclipped, the wave comes
 * from PartnerGiftViewerDialogContent2, and play clicks do nothing.
 */
internal val PartnerGiftViewerDialogContent3: @Composable BoxScope.() -> Unit = {
    CardContentView(
        isClipHeader = false,
        gift = ReceivedLoveGiftInfo(extra = InteractExtraDataInfo(sendUser = InteractExtraDataInfo.SendUserInfo(nickname = "王大锤"), sendLoveContent = InteractExtraDataInfo.SendLoveContentInfo(text = "“ 红糖水，小蛋糕，还有你的专属暖宝宝，我，马上就到了。红糖水，小蛋糕，还有你的专属暖宝宝，我，马上就到了。”"))),
        waveContent = PartnerGiftViewerDialogContent2,
        onPlayClick = {}
    )
}
