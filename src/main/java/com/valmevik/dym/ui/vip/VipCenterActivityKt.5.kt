package com.valmevik.dym.ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valmevik.dym.R
import com.valmevik.dym.data.http.trade.VipCenterInfo
import com.valmevik.dym.utils.view.height

/**
 * 商品支付列表
 */
@Composable
internal fun PayListView(modifier: Modifier = Modifier, isVip: Boolean, dataSource: List<VipCenterInfo.GoodsSkusInfo>, onItemTap: (Int) -> Unit = {}, onPayTap: (Int) -> Unit = {}) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
    ) {
        for (index in dataSource.indices) {
            val item = dataSource[index]
            if (index > 0) {
                // The gap goes only between items, so there is no space above the first one, and
                // an empty list draws nothing.
                Spacer(Modifier.height(R.dimen.dp_16))
            }
            // Both callbacks report the item's position in dataSource, not an id, so callers must
            // index the same list they passed in.
            PayListItemView(
                isVip = isVip,
                info = item,
                onItemTap = {
                    onItemTap(index)
                },
                onPayTap = {
                    onPayTap(index)
                }
            )
        }
    }
}
