package com.valmevik.dym.api.service

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.trade.CreateOrderCallbackInfo
import com.valmevik.dym.data.http.trade.VipCenterInfo
import java.util.LinkedHashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 购买/交易接口服务
 */
interface TradeApiService {

    /**
     * 获取VIP信息
     */
    @GET("api/v1/vip_shop_center")
    suspend fun getVipCenterInfo(): ApiResponseInfo<VipCenterInfo?>

    /**
     * 创建一个VIP交易订单
     */
    @FormUrlEncoded
    @POST("api/v1/vip_product_order_store")
    suspend fun createOrder(
        @Field("remark") remark: String?,
        @Field("product_id") goodsId: Long?,
        @Field("product_sku_id") goodsSkuId: Long?,
        @FieldMap extraParams: LinkedHashMap<String, Any>?
    ): ApiResponseInfo<CreateOrderCallbackInfo?>

    /**
     * 获取VIP商品信息
     */
    @GET("api/v1/vip_product")
    suspend fun getVipGoodsInfo(): ApiResponseInfo<Any?>

}
