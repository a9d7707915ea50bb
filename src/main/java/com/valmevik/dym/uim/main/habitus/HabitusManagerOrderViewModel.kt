/*
 * Extends the habit manager view model with two calls: one saves a new habit order and one deletes
 * habits. Each turns the repository callback into a success flag and a message.
 */
package com.valmevik.dym.uim.main.habitus

import com.valmevik.dym.api.repo.UserHabitusApiRepo
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

class HabitusManagerOrderViewModel : HabitusManagerViewModel() {

    /**
     * 更新习惯管理排序
     * @param sortOrderJson String?
     * @param onResult Function2<Boolean, String?, Unit>
     */
    fun sortOrderHabitus(
        sortOrderJson: String?,
        onResult: (Boolean, String?) -> Unit
    ): Job {
        // Success is true only for an ApiCallback.Success result, and the message is passed
        // through either way.
        return UserHabitusApiRepo.updateHabitusSortOrder(this, sortOrderJson) {
            onResult(it is ApiCallback.Success, it.message)
        }
    }

    /**
     * 删除用户自定义习惯
     * @param habitusIds Array<Long>
     * @param onResult Function2<Boolean, String?, Unit>
     */
    fun deleteHabitus(habitusIds: Array<Long>, onResult: (Boolean, String?) -> Unit): Job {
        return UserHabitusApiRepo.deleteHabitus(this, habitusIds.toList()) {
            onResult(it is ApiCallback.Success, it.message)
        }
    }

}
