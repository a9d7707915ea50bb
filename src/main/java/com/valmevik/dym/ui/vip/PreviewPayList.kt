package com.valmevik.dym.ui.vip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valmevik.dym.data.http.trade.VipCenterInfo

private class PreviewPayList(
    private val goodsSkuDataSource: List<VipCenterInfo.GoodsSkusInfo>,
):@Composable (Modifier) -> Unit{
    @Composable
    override fun invoke(mf: Modifier) {
        // isOtherType is fixed to false here, while PreviewVipPayList passes the same data with
        // true.
        PayListView(modifier = mf, isVip = false, dataSource = goodsSkuDataSource)
    }

}
