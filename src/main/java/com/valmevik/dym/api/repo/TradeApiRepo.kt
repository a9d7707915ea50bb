/*
 * Wraps the trade service's VIP and order calls. Each method passes a request lambda and the
 * caller's callback to doHttpApiRequest on the caller's ViewModel, and returns the Job that call
 * gives back.
 */
package com.valmevik.dym.api.repo

import androidx.lifecycle.ViewModel
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.trade.CreateOrderCallbackInfo
import com.valmevik.dym.data.http.trade.VipCenterInfo
import com.telvilia.api.core.doHttpApiRequest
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
        viewModel.doHttpApiRequest(
            apiReq = { ApiManager.tradeService.getVipCenterInfo() },
            onResult = onCallback
        )

    /**
     * The result is typed Any, so callers get an untyped payload and must check or cast it
     * themselves.
     */
    @JvmStatic
    fun getVipGoodsInfo(viewModel: ViewModel, onCallback: (ApiCallback<Any>) -> Unit): Job =
        viewModel.doHttpApiRequest(
            apiReq = { ApiManager.tradeService.getVipGoodsInfo() },
            onResult = onCallback
        )

    fun createOrder(
        viewModel: ViewModel,
        goodsId: Long?,
        goodsSkuId: Long?,
        remark: String?,
        orderFrom: String? = null,
        onCallback: (ApiCallback<CreateOrderCallbackInfo>) -> Unit
    ): Job =
        viewModel.doHttpApiRequest(
            apiReq = {
                ApiManager.tradeService.createOrder(remark, goodsId, goodsSkuId,
                    LinkedHashMap<String, Any>(
                        mutableMapOf<String, Any>(
                            "is_subscription_order" to 0
                        ).apply { orderFrom?.let { put("from_path", it) } }
                    )
                )
            },
            onResult = onCallback
        )

}
