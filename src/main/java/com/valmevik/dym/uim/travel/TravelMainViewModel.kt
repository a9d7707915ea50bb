/*
 * Holds the travel home screen's state as LiveData: the ship state, the return-hint state and the
 * star info, all filled from TravelApiRepo responses. getIndexInfo and collectStar both write the
 * same three values, and on failure both clear starInfo. An AtomicBoolean set by
 * setSpaceShipWillStartOff stops those two calls from overwriting spaceShipState until
 * setSpaceShipNotStartOff clears it. startOff sends the launch request and, on success, schedules
 * AppGetSpaceShipStateWorker to run at the trip's endTime.
 */
package com.valmevik.dym.uim.travel

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.core.worker.AppGetSpaceShipStateWorker
import com.valmevik.dym.data.http.travel.StarLightInfo
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.HiLogger
import java.util.concurrent.atomic.AtomicBoolean

class TravelMainViewModel : BaseViewModel() {

    val spaceShipState = MutableLiveData(0) // 飞船状态
    val spaceBackState = MutableLiveData(0) // 返航提示状态

    val starInfo = MutableLiveData<StarLightInfo>() // 星光信息

    // 飞船是否将要启动
    private var isSpaceShipStartOff = AtomicBoolean(false)

    /**
     * 设置飞船将要启动,不需要实时更新飞船状态
     */
    fun setSpaceShipWillStartOff() {
        isSpaceShipStartOff.set(true)
    }

    /**
     * 设置飞船不需要启动,需要实时更新飞船状态
     */
    fun setSpaceShipNotStartOff() {
        isSpaceShipStartOff.set(false)
    }

    /**
     * Reads 0 while starInfo is unset, for example before the first successful load or after a
     * failed one.
     */
    val starScore: Int
        get() = this.starInfo.value?.nums ?: 0

    /**
     * 手动刷新星村数量
     */
    fun updateStarNum(score: Int, isAdd: Boolean = false) {
        // copy keeps every other field and replaces only nums; if starInfo is null the update is
        // dropped. With nums 10 and score 5, isAdd true gives 15 and isAdd false gives 5.
        this.starInfo.value = this.starInfo.value?.copy(
            nums = if (isAdd) {
                this.starScore + score
            } else {
                score
            }
        )
    }

    /**
     * 获取首页信息
     */
    fun getIndexInfo(onResult: (Boolean, String) -> Unit = { _, _ -> }) = TravelApiRepo.getIndexInfo(this) {
        if (it is ApiCallback.Success) {
            this@TravelMainViewModel.starInfo.value = it.dataResult?.userPickGold
            // While a launch is pending, spaceShipState keeps its current value so a refresh does
            // not replace it.
            if (!isSpaceShipStartOff.get()) {
                // A missing airShip is written as 0.
                this@TravelMainViewModel.spaceShipState.value = it.dataResult?.airShip ?: 0
            }
            this@TravelMainViewModel.spaceBackState.value = it.dataResult?.airShipBackTip ?: 0
            onResult(true, it.message.orEmpty())
        } else {
            // With starInfo cleared, starScore reads 0 and updateStarNum does nothing until a
            // later call succeeds.
            this@TravelMainViewModel.starInfo.value = null
            onResult(false, it.message.orEmpty())
        }
    }

    /**
     * 收集星星
     * @param starTag 星星标签
     * @param nums 收集数量
     * @param nextPickTime 下次采摘时间
     */
    fun collectStar(
        starTag: Int?,
        nums: Int?,
        nextPickTime: String?,
        onResult: (Boolean, String) -> Unit = { _, _ -> }
    ) = TravelApiRepo.collectStar(this, starTag, nums, nextPickTime) {
        if (it is ApiCallback.Success) {
            this@TravelMainViewModel.starInfo.value = it.dataResult?.userPickGold
            // Unlike getIndexInfo, a missing airShip here is written as null, not 0.
            if (!isSpaceShipStartOff.get()) {
                // 飞船发射不刷新状态
                this@TravelMainViewModel.spaceShipState.value = it.dataResult?.airShip
            }
            // The return hint is written whether or not a launch is pending.
            this@TravelMainViewModel.spaceBackState.value = it.dataResult?.airShipBackTip
            onResult(true, it.message.orEmpty())
        } else {
            this@TravelMainViewModel.starInfo.value = null
            onResult(false, it.message.orEmpty())
        }
    }

    /**
     * 飞船发射
     * @param passengerId 乘客 id
     * @param fuelId 燃料 id
     * @param foodId 食物 id
     * @param mascotId 宠物 id
     */
    fun startOff(
        passengerId: Long?,
        fuelId: Long?,
        foodId: Long?,
        mascotId: Long?,
        onResult: (Boolean, String) -> Unit
    ) = TravelApiRepo.spaceShipStartOff(
        this, passengerId, foodId, fuelId, mascotId
    ) {
        if (it is ApiCallback.Success) {
            val info = it.dataResult?.userTravelLog
            // A failed endTime parse is only logged; onResult below is still called with the
            // request's own result.
            try {
                // 按返航时间启动飞船状态查询
                val time = info?.endTime?.toDateTime("yyyy-MM-dd HH:mm:ss")
                // If endTime is missing or not in the given pattern, no status check is scheduled.
                if (time != null) {
                    // The worker is given endTime as epoch milliseconds taken from the parsed
                    // date-time.
                    AppGetSpaceShipStateWorker.start(
                        MApplication.instance,
                        time.millis
                    )
                }
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }
        onResult(it is ApiCallback.Success, it.message.orEmpty())
    }
}
