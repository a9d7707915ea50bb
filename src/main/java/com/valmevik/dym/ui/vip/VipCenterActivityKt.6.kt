package com.valmevik.dym.ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.zenvotec.onepay.enums.OnePayChannel
import com.valmevik.dym.R

// Row of payment channel options; tapping an option reports its channel to onPayChannelTap.
@Composable
private fun PayChannelView(
    modifier: Modifier = Modifier,
    channel: OnePayChannel,
    onPayChannelTap: (OnePayChannel) -> Unit
) {
    // Both items take weight 1f, so each gets half of the padded row width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.dp_8)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection is computed from channel, not kept locally, so a tap only shows as selected
        // once the caller passes the tapped channel back in.
        PayChannelItemView(
            modifier = Modifier
                .weight(1f),
            iconRes = R.mipmap.ic_for_vip_center_wechat_pay,
            title = "微信支付",
            selected = channel == OnePayChannel.WechatPay,
            onClick = {
                onPayChannelTap(OnePayChannel.WechatPay)
            }
        )
        // A channel other than WechatPay or AliPay leaves both items unselected.
        PayChannelItemView(
            modifier = Modifier
                .weight(1f),
            iconRes = R.mipmap.ic_for_vip_center_alipay,
            title = "支付宝支付",
            selected = channel == OnePayChannel.AliPay,
            onClick = {
                onPayChannelTap(OnePayChannel.AliPay)
            }
        )
    }
}
