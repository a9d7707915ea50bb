/*
 * A composable function object that draws PayListView in VIP mode over the SKU list given at
 * construction, applying whatever Modifier the caller passes.
 */
package com.valmevik.dym.ui.vip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valmevik.dym.data.http.trade.VipCenterInfo

private class PreviewVipPayList(
    private val goodsSkuDataSource: List<VipCenterInfo.GoodsSkusInfo>,
):@Composable (Modifier) -> Unit{
    @Composable
    override fun invoke(mf: Modifier) {
        // This differs from PreviewPayList only in passing isOtherType = true.
        PayListView(modifier = mf, isVip = true, dataSource = goodsSkuDataSource)
    }

}
