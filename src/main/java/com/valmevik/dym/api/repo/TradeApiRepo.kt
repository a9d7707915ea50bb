package com.valmevik.dym.api.repo

import androidx.lifecycle.ViewModel
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.trade.CreateOrderCallbackInfo
import com.valmevik.dym.data.http.trade.VipCenterInfo
import com.telvilia.api.core.HttpApiRequest
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

/**
 * 提供支付相关接口
 */
object TradeApiRepo {

    /**
     * 获取vip会员信息
     */
    @JvmStatic
    fun getVipCenterInfo(viewModel: ViewModel, onCallback: (ApiCallback<VipCenterInfo>) -> Unit): Job =
        HttpApiRequest.doHttpApiRequest(
            viewModel = viewModel,
            onRequest = { ApiManager.tradeService.getVipCenterInfo() },
            callback = onCallback
        )

    /**
     * The result is typed Any, so callers must cast the payload themselves.
     */
    @JvmStatic
    fun getVipGoodsInfo(viewModel: ViewModel, onCallback: (ApiCallback<Any>) -> Unit): Job =
        HttpApiRequest.doHttpApiRequest(
            viewModel = viewModel,
            onRequest = { ApiManager.tradeService.getVipGoodsInfo() },
            callback = onCallback
        )

    fun ViewModel.createOrder(
        goodsId: Long?,
        goodsSkuId: Long?,
        remark: String?,
        orderFrom: String? = null,
        onCallback: (ApiCallback<CreateOrderCallbackInfo>) -> Unit
    ): Job =
        HttpApiRequest.doHttpApiRequest(
            viewModel = this,
            onRequest = {
                ApiManager.tradeService.createOrder(remark, goodsId, goodsSkuId,
                    LinkedHashMap(
                        mutableMapOf(
                            "is_subscription_order" to 0,
                            "from_path" to orderFrom
                        )
                    )
                )
            },
            callback = onCallback
        )

}
