/*
 * Loads the user's habits into an observable list for display and toggles whether a habit is shown
 * through the edit call. getMyAllHabitus replaces the list's contents only on success, so a failed
 * load keeps the previous items. The order subclass inherits this same list.
 */
package com.valmevik.dym.uim.main.habitus

import androidx.databinding.ObservableArrayList
import com.valmevik.dym.api.repo.UserHabitusApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.habitus.UserHabitManageItemInfo
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

open class HabitusManagerViewModel : BaseViewModel() {

    val habitusDataSource =
        ObservableArrayList<UserHabitManageItemInfo>()

    val hasHabitusDataSource: Boolean
        get() = habitusDataSource.isNotEmpty()

    fun getMyAllHabitus(
        onResult: (Boolean, String?) -> Unit
    ) {
        UserHabitusApiRepo.getMyAllHabitus(this) { callback ->
            if (callback is ApiCallback.Success) {
                // A null or empty result still counts as success: the list is cleared and a fixed
                // no-data message replaces the server message.
                if (callback.dataResult.isNullOrEmpty()) {
                    habitusDataSource.clear()
                    onResult(true, "暂无相关数据")
                } else {
                    habitusDataSource.clear()
                    habitusDataSource.addAll(callback.dataResult ?: emptyList())
                    onResult(true, callback.message)
                }
            } else {
                onResult(false, callback.message)
            }
        }
    }

    /**
     * 改变习惯状态
     */
    fun changeHabitusState(
        info: UserHabitManageItemInfo?,
        onResult: (Boolean, String?) -> Unit
    ): Job {
        // The second argument is true unless isShow is 1, so a shown habit is hidden and any other
        // value is shown. A null info sends true with all weekday flags 0.
        return UserHabitusApiRepo.editHabitus(
            this,
            info?.id,
            info?.isShow != 1,
            null,
            null,
            info?.days,
            listOf(
                info?.isMonday ?: 0,
                info?.isTuesday ?: 0,
                info?.isWednesday ?: 0,
                info?.isThursday ?: 0,
                info?.isFriday ?: 0,
                info?.isSaturday ?: 0,
                info?.isSunday ?: 0
            ),
        ) {
            onResult(it is ApiCallback.Success, it.message)
        }
    }

}
