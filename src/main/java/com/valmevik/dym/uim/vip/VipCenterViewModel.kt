/*
 * Holds the Compose state for a VIP center screen: VIP status and expiry copied from
 * UserGlobalConfig, the chosen pay channel and SKU index, the page loading state and the fetched
 * center info. Each state is a mutableStateOf paired with a Value property that writes it, so each
 * assignment updates whatever observes that state. getVipCenterInfo moves pageLoadState from
 * Loading to Succeed or Failed and stores the result. It can also refresh the user info, after
 * which onResume reads the status and expiry again from the global config.
 */
package com.valmevik.dym.uim.vip

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zenvotec.onepay.enums.OnePayChannel
import com.valmevik.dym.api.repo.TradeApiRepo
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.http.trade.CreateOrderCallbackInfo
import com.valmevik.dym.data.http.trade.VipCenterInfo
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import kotlinx.coroutines.Job
import org.joda.time.DateTime

class VipCenterViewModel : BaseViewModel() {

    val isVipUser = mutableStateOf(UserGlobalConfig.isVipUser)
    var isVipUserValue
        get() = isVipUser.value
        set(value) {
            isVipUser.value = value

            // 更新全局配置
            UserGlobalConfig.isVipUser = value
        }

    val vipExpireTime: MutableState<DateTime?> =
        mutableStateOf(UserGlobalConfig.selfProfileInfo?.vipExpiredTime)

    private var vipExpireTimeValue
        get() = vipExpireTime.value
        set(value) {
            vipExpireTime.value = value
        }

    val currentPayChannel = mutableStateOf(OnePayChannel.WechatPay)
    var currentPayChannelValue
        get() = currentPayChannel.value
        set(value) {
            currentPayChannel.value = value
        }

    private val currentPayChoiceIndex = mutableStateOf<Int?>(null)
    /**
     * Setting the index rebuilds vipCenterInfo so that only the SKU at that position has
     * isSelected true. For example, 1 over three SKUs gives false, true, false, and null clears
     * every selection. When vipCenterInfo or its product is null, the value stays null.
     */
    var currentPayChoiceIndexValue
        get() = currentPayChoiceIndex.value
        set(value) {
            currentPayChoiceIndex.value = value
            vipCenterInfoValue = vipCenterInfoValue?.copy(
                product = vipCenterInfoValue?.product?.copy(
                    skus = vipCenterInfoValue?.product?.skus?.mapIndexed { i, skuInfo ->
                        skuInfo.copy(isSelected = i == value)
                    }
                )
            )
        }

    val pageLoadState = mutableStateOf<LoaderState>(LoaderState.None)
    private var pageLoadStateValue
        private get() = pageLoadState.value
        set(value) {
            pageLoadState.value = value
        }

    val vipCenterInfo = mutableStateOf<VipCenterInfo?>(null)
    var vipCenterInfoValue
        get() = vipCenterInfo.value
        set(value) {
            vipCenterInfo.value = value
        }

    fun onResume() {
        // Called again after a successful user info fetch, so the screen shows whatever
        // UserGlobalConfig holds at that moment.
        isVipUserValue = UserGlobalConfig.isVipUser
        vipExpireTimeValue = UserGlobalConfig.selfProfileInfo?.vipExpiredTime
    }

    fun getVipCenterInfo(isFetchUserInfo: Boolean = false, callback: (ok: Boolean, msg: String?) -> Unit) {
        pageLoadStateValue = LoaderState.Loading
        TradeApiRepo.getVipCenterInfo(this) { result ->
            when(result) {
                is ApiCallback.Success -> {
                    // The user info request is not awaited: the center info and the Succeed state
                    // are set at once, and onResume runs later only if that request reports ok.
                    if (isFetchUserInfo) {
                        // 请求用户信息
                        UserApiRepo.getUserInfo(this) { ok, _ ,_ ->
                            if (ok) onResume()
                        }
                    }
                    vipCenterInfoValue = result.dataResult
                    pageLoadStateValue = LoaderState.Succeed
                    callback(true, result.message)
                }

                else -> {
                    pageLoadStateValue = LoaderState.Failed
                    callback(false, result.message)
                }
            }
        }
    }

    /**
     * Returns the request Job so the caller can keep or cancel it. On any non-success result, data
     * is passed as null.
     */
    fun createTradeOrder(
        goodsId: Long?,
        goodsSkuId: Long?,
        remark: String?,
        callback: (ok: Boolean, msg: String?, data: CreateOrderCallbackInfo?) -> Unit,
    ): Job = TradeApiRepo.createOrder(
        this, goodsId, goodsSkuId, remark,
        "vip_center"
    ) { result ->
        when(result) {
            is ApiCallback.Success -> callback(true, result.message, result.dataResult)
            else -> callback(false, result.message, null)
        }
    }
}
