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
 * Each method forwards one travelApiService call through doHttpApiRequest on the given ViewModel
 * and passes the ApiCallback to onResult unchanged. Only the two Sync methods block the calling
 * thread.
 */
object TravelApiRepo {
    fun getAppIndexTravelInfo(
        viewModel: ViewModel,
        onResult: (result: ApiCallback<List<AppIndexTravelInfo>?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.getAppIndexTravelInfo() },
            onResult = { onResult(it) }
        )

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
        // execute() blocks until the response arrives, so this must run off the main thread. A
        // connection failure throws IOException to the caller instead of returning false.
        val response = ApiManager.travelApiService.getIndexInfoSync().execute()
        // A non-2xx status, a null body or null data all fall through to false.
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null && body.data != null) {
                val airShipBackTip = body.data!!.airShipBackTip
                // Only a tip equal to 1 yields true. A null tip or any other value gives false.
                if (airShipBackTip?.toInt() == 1) {
                    return true
                }
            }
        }
        return false
    }

    // 星愿值
    fun ViewModel.getStarScoreInfo(onResult: (result: ApiCallback<Int?>) -> Unit) =
        this.doHttpApiRequest(
            { ApiManager.travelApiService.getStarScoreInfo() },
            onResult = { onResult(it) }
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
            { ApiManager.travelApiService.getStagingPostGoodsList(goodsType.type) },
            onResult = { onResult(it) }
        )

    // 用户库房相应类型物品
    fun getStoreHouseSthList(
        viewModel: ViewModel,
        goodsType: TravelStagingPostGoodsType,
        onResult: (result: ApiCallback<List<StorehouseStagingPostInfo>?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.getStoreHouseSthList(goodsType.type) },
            onResult = { onResult(it) }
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
            onResult = { onResult(it) }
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
                // These arguments are positional, so their order must match the service method's
                // parameters: passenger, food, fuel, mascot. Swapping two Long ids still compiles.
                ApiManager.travelApiService.spaceShipStartOff(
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
            { ApiManager.travelApiService.getTravelTaskList(taskType?.apiParamName) },
            onResult = { onResult(it) }
        )

    // 领取任务星币
    fun getTravelTaskCoin(
        viewModel: ViewModel,
        taskId: Long?,
        onResult: (result: ApiCallback<TravelTaskInfo?>) -> Unit
    ) =
        viewModel.doHttpApiRequest(
            { ApiManager.travelApiService.getTravelTaskCoin(taskId) },
            onResult = { onResult(it) }
        )

    /**
     * This is a member extension of the object, so callers outside it need TravelApiRepo in scope
     * as a receiver, for example with(TravelApiRepo) { viewModel.generateSharePwd(starId,
     * starCardId) { } }.
     */
    fun ViewModel.generateSharePwd(
        starId: Long?,
        starCardId: Long?,
        onResult: (result: ApiCallback<String?>) -> Unit
    ) =
        this.doHttpApiRequest(
            { ApiManager.travelApiService.generateSharePwd(starId, starCardId) },
            onResult = { onResult(it) }
        )

    /**
     * Passing onResult directly behaves the same as wrapping it in a lambda as the earlier methods
     * do.
     */
    fun ViewModel.analyseSharePwd(
        sharePwd: String?,
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        this.doHttpApiRequest(
            { ApiManager.travelApiService.analyseSharePwd(sharePwd) },
            onResult = onResult
        )

    fun ViewModel.setStarCardNotNew(
        cardId: Long?,
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        this.doHttpApiRequest(
            { ApiManager.travelApiService.setStarCardNotNew(cardId) },
            onResult = onResult
        )

    /**
     * This blocks like getSpaceShipBackStateSync and returns the raw Retrofit Response. The caller
     * must check isSuccessful and a null body itself, and handle the IOException declared here.
     */
    @Throws(IOException::class)
    fun analyseSharePwdSync(sharePwd: String?): Response<ApiResponseInfo<Any?>> {
        return ApiManager.travelApiService.analyseSharePwdSync(sharePwd).execute()
    }

    // 前往角色任务
    fun ViewModel.travelTaskToClickRoles(
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        this.doHttpApiRequest(
            { ApiManager.travelApiService.travelTaskToClickRoles() },
            onResult = onResult
        )

    // 前往分享应用任务
    fun ViewModel.travelTaskToClickShareApp(
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        this.doHttpApiRequest(
            { ApiManager.travelApiService.travelTaskToClickShareApp() },
            onResult = onResult
        )

    // 前往通知设置任务
    fun ViewModel.travelTaskToClickNotifySettings(
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        this.doHttpApiRequest(
            { ApiManager.travelApiService.travelTaskToClickNotifySettings() },
            onResult = onResult
        )

    // 前往太空探索·星球任务
    fun ViewModel.travelTaskToClickTravelEnter(
        onResult: (result: ApiCallback<Any?>) -> Unit
    ) =
        this.doHttpApiRequest(
            { ApiManager.travelApiService.travelTaskToClickTravelEnter() },
            onResult = onResult
        )
}
