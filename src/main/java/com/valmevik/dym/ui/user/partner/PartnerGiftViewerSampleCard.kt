package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.valmevik.dym.data.http.user.InteractExtraDataInfo
import com.valmevik.dym.data.http.user.ReceivedLoveGiftInfo

/**
 * The card shows a fixed sender nickname and message. The header is left unclipped, the wave comes
 * from PartnerGiftViewerSampleCardWave, and play clicks do nothing.
 */
internal val PartnerGiftViewerSampleCard: @Composable BoxScope.() -> Unit = {
    CardContentView(
        giftInfo = ReceivedLoveGiftInfo(extraInfo = InteractExtraDataInfo(sender = InteractExtraDataInfo.SendUserInfo(sendUserNickName = "王大锤"), sendLoveContent = InteractExtraDataInfo.SendLoveContentInfo(content = "“ 红糖水，小蛋糕，还有你的专属暖宝宝，我，马上就到了。红糖水，小蛋糕，还有你的专属暖宝宝，我，马上就到了。”"))),
        audioContent = PartnerGiftViewerSampleCardWave,
        onReceivedGift = {}
    )
}
