/*
 * Backs the travel task screen. getTravelTaskList replaces the contents of an ObservableArrayList,
 * so bound views see each change. getTravelTaskCoin passes the reward response to the caller and
 * keeps no state.
 */
package com.valmevik.dym.uim.travel

import androidx.databinding.ObservableArrayList
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.enums.TravelTaskType
import com.valmevik.dym.data.http.travel.TravelTaskInfo
import com.telvilia.api.resp.ApiCallback

class TravelTaskViewModel : BaseViewModel() {

    val taskList = ObservableArrayList<TravelTaskInfo>()

    /**
     * 获取旅行任务列表
     */
    fun getTravelTaskList(
        type: TravelTaskType?,
        onResult: (Boolean, String) -> Unit,
    ) = TravelApiRepo.getTravelTaskList(this, type) {
        if (it is ApiCallback.Success) {
            // Clearing and then adding sends two change events. A null result leaves the list
            // empty.
            taskList.clear()
            taskList.addAll(it.dataResult ?: emptyList())
            onResult(true, it.message.orEmpty())
        } else {
            // A failed request also empties the list, so tasks from an earlier load are not shown.
            taskList.clear()
            onResult(false, it.message.orEmpty())
        }
    }

    /**
     * 领取任务奖励
     * @param taskId 任务 id
     */
    fun getTravelTaskCoin(
        taskId: Long?,
        onResult: (Boolean, String, TravelTaskInfo?) -> Unit
    ) = TravelApiRepo.getTravelTaskCoin(
        this, taskId
    ) {
        if (it is ApiCallback.Success) {
            // dataResult is passed as-is and can be null even when the call succeeds.
            onResult(true, it.message.orEmpty(), it.dataResult)
        } else {
            onResult(false, it.message.orEmpty(), null)
        }
    }
}
