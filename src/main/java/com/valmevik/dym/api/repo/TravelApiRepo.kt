/*
 * Wraps the travel endpoints of ApiManager.travelApiService in one stateless object so screens can
 * call them from a ViewModel. All but two methods pass doHttpApiRequest two things. The first is a
 * lambda that builds the service call; it is never invoked here, so doHttpApiRequest decides when
 * it runs. The second is a result handler: the caller's onResult itself, a lambda forwarding to
 * it, or a wrapper object built around it. The two Sync methods instead block on the calling
 * thread with execute(), so they belong off the main thread and can surface IOException.
 */
package com.valmevik.dym.api.repo

import androidx.lifecycle.ViewModel
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.enums.TravelStagingPostGoodsType
import com.valmevik.dym.data.enums.TravelTaskType
import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.travel.AppIndexTravelInfo
import com.valmevik.dym.data.http.travel.GetTravelIndexApiCallback
import com.valmevik.dym.data.http.travel.GetTravelSpaceShipLogApiCallback
import com.valmevik.dym.data.http.travel.GetTravelStarApiCallback
import com.valmevik.dym.data.http.travel.StagingPostGoodsInfo
import com.valmevik.dym.data.http.travel.StorehouseStagingPostInfo
import com.valmevik.dym.data.http.travel.TravelPassengerInfo
import com.valmevik.dym.data.http.travel.TravelTaskInfo
import com.telvilia.api.core.doHttpApiRequest
import com.telvilia.api.resp.ApiCallback
import retrofit2.Response
import java.io.IOException

/**
 * Declared as an object, so there is one shared instance with no fields of its own; any request
 * state lives in ApiManager or in the ViewModel passed to each call.
 */
object TravelApiRepo {
    /**
     * Unlike getIndexInfo, onResult is not forwarded directly but wrapped in
     * GetAppIndexTravelInfoCallback, and the caller sees only what that wrapper hands on.
     */
    fun getAppIndexTravelInfo(
        viewModel: ViewModel,
        onResult: (result: ApiCallback<List<AppIndexTravelInfo>?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.getAppIndexTravelInfo() },
            onResult = GetAppIndexTravelInfoCallback(onResult)
        )

    /**
     * This is the asynchronous form of the index request; getSpaceShipBackStateSync reads the same
     * index data through a blocking variant and reduces it to one flag.
     */
    fun getIndexInfo(
        viewModel: ViewModel,
        onResult: (result: ApiCallback<GetTravelIndexApiCallback?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.getIndexInfo() },
            onResult = { onResult(it) }
        )

    // 获取飞船是否返回同步版本
    fun getSpaceShipBackStateSync(): Boolean {
        // execute() runs the HTTP call on the current thread and returns only when it finishes;
        // this function declares no @Throws, so a network IOException escapes to Kotlin callers
        // unannounced.
        val response = ApiManager.travelApiService.getIndexInfoSync().execute()
        // A non-2xx status skips all parsing and ends in false, so callers cannot tell an HTTP
        // error from "ship not back".
        if (response.isSuccessful) {
            // The body is read once into a local so the null check below and the later access use
            // the same value.
            val body = response.body()
            // Both an empty body and a body whose data is null count as "not back" rather than as
            // errors.
            if (body != null && body.data != null) {
                // The !! cannot fail here because the check just above already rejected a null
                // data.
                val airShipBackTip = body.data!!.airShipBackTip
                // The safe call makes a missing tip yield null, and null == 1 is false. A tip of 1
                // returns true; a tip of 0, a tip of 2 or a missing tip falls through to false.
                if (airShipBackTip?.toInt() == 1) {
                    // The only path that reports the ship as back.
                    return true
                }
            }
        }
        // Reached for every failure mode above as well as for any tip other than 1.
        return false
    }

    // 星愿值
    fun getStarScoreInfo(viewModel: ViewModel, onResult: (result: ApiCallback<Int?>) -> Unit) =
        viewModel.doHttpApiRequest(
            { getStarScoreInfoCall() },
            onResult = GetStarScoreInfoCallback(onResult)
        )

    // 摘取星星
    fun collectStar(
        viewModel: ViewModel,
        starTag: Int?,
        nums: Int?,
        nextPickAt: String?,
        onResult: (result: ApiCallback<GetTravelIndexApiCallback?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.fetchStars(starTag, nums, nextPickAt) },
            onResult = { onResult(it) }
        )

    // 驿站相应类型物品
    fun getStagingPostGoodsList(
        viewModel: ViewModel,
        goodsType: TravelStagingPostGoodsType,
        onResult: (result: ApiCallback<List<StagingPostGoodsInfo>?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.getStagingPostGoodsList(goodsType.value) },
            onResult = GetStagingPostGoodsListCallback(onResult)
        )

    // 用户库房相应类型物品
    fun getStoreHouseSthList(
        viewModel: ViewModel,
        goodsType: TravelStagingPostGoodsType,
        onResult: (result: ApiCallback<List<StorehouseStagingPostInfo>?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.getStoreHouseSthList(goodsType.value) },
            onResult = StorehouseSthListResultMapper(onResult)
        )

    // 购买物品
    fun buyGoods(
        viewModel: ViewModel,
        goodsId: Long?,
        nums: Int?,
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.buyGoods(goodsId, nums) },
            onResult = { onResult(it) }
        )

    // 星星信息
    fun getTravelStarInfo(
        viewModel: ViewModel,
        starId: Long? = 1,
        onResult: (result: ApiCallback<GetTravelStarApiCallback?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.getTravelStarInfo(starId) },
            onResult = { onResult(it) }
        )

    // 星球探索完成
    fun travelStarComplete(
        viewModel: ViewModel,
        starId: Long?,
        onResult: (result: ApiCallback<GetTravelStarApiCallback?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.travelStarComplete(starId) },
            onResult = { onResult(it) }
        )

    // 获取乘坐人
    fun getTravelPassengers(
        viewModel: ViewModel,
        onResult: (result: ApiCallback<List<TravelPassengerInfo>?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.getTravelPassengers() },
            onResult = TravelPassengersResultMapper(onResult)
        )

    // 飞船出发
    fun spaceShipStartOff(
        viewModel: ViewModel,
        travelPassengerId: Long?,
        foodId: Long?,
        fuelId: Long?,
        mascotId: Long?,
        onResult: (result: ApiCallback<GetTravelSpaceShipLogApiCallback?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            {
                // The four ids are passed through as given, nulls included; building the call
                // happens only when doHttpApiRequest invokes this lambda.
                requestSpaceShipStartOff(
                    travelPassengerId,
                    foodId,
                    fuelId,
                    mascotId
                )
            }, onResult = { onResult(it) }
        )

    // 获取任务列表
    fun getTravelTaskList(
        viewModel: ViewModel,
        taskType: TravelTaskType?,
        onResult: (result: ApiCallback<List<TravelTaskInfo>?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { requestTravelTaskList(taskType) },
            onResult = TravelTaskListResultMapper(onResult)
        )

    // 领取任务星币
    fun getTravelTaskCoin(
        viewModel: ViewModel,
        taskId: Long?,
        onResult: (result: ApiCallback<TravelTaskInfo?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.getTravelTaskCoin(taskId) },
            onResult = TravelTaskCoinResultMapper(onResult)
        )

    /**
     * Sends both ids to the server; the resulting String reaches the caller only through the
     * GenerateSharePwdCallback wrapper.
     */
    fun generateSharePwd(
        viewModel: ViewModel,
        starId: Long?,
        starCardId: Long?,
        onResult: (result: ApiCallback<String?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.generateSharePwd(starId, starCardId) },
            onResult = GenerateSharePwdCallback(onResult)
        )

    /**
     * onResult is handed over as is, with no wrapper, so the caller gets the raw
     * ApiCallback<Any?>; analyseSharePwdSync below is the blocking form of the same request.
     */
    fun analyseSharePwd(
        viewModel: ViewModel,
        sharePwd: String?,
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.analyseSharePwd(sharePwd) },
            onResult = onResult
        )

    /**
     * Like analyseSharePwd, the result is untyped Any? and goes straight to the caller, who can
     * only check success or failure.
     */
    fun setStarCardNotNew(
        viewModel: ViewModel,
        cardId: Long?,
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.setStarCardNotNew(cardId) },
            onResult = onResult
        )

    @Throws(IOException::class)
    fun analyseSharePwdSync(sharePwd: String?): Response<ApiResponseInfo<Any?>?> {
        // A fresh Call is built on every invocation, so repeated calls are allowed even though a
        // single Retrofit Call may only be executed once. The raw Response is returned, so the
        // caller must check isSuccessful and a null body itself.
        return ApiManager.travelApiService.analyseSharePwdSync(sharePwd).execute()
    }

    // 前往角色任务
    fun travelTaskToClickRoles(
        viewModel: ViewModel,
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.travelTaskToClickRoles() },
            onResult = onResult
        )

    // 前往分享应用任务
    fun travelTaskToClickShareApp(
        viewModel: ViewModel,
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.travelTaskToClickShareApp() },
            onResult = onResult
        )

    // 前往通知设置任务
    fun travelTaskToClickNotifySettings(
        viewModel: ViewModel,
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.travelTaskToClickNotifySettings() },
            onResult = onResult
        )

    // 前往太空探索·星球任务
    fun travelTaskToClickTravelEnter(
        viewModel: ViewModel,
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.travelTaskToClickTravelEnter() },
            onResult = onResult
        )
}
