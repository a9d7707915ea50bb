/*
 * Fetches the habit check-in records for a date into an observable list and into a paged copy of
 * that list. It also adds or removes a check-in. Records and pages are rebuilt together on each
 * response, so both reflect the same fetch. The sign calls only report success and a message and
 * do not refresh the lists, so a caller must fetch again to see changes.
 */
package com.valmevik.dym.uim.main.habitus

import androidx.databinding.ObservableArrayList
import com.valmevik.dym.api.repo.UserHabitusApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.habitus.MyHabitusRecordItemInfo
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job
import org.joda.time.DateTime

class HabitusViewModel : BaseViewModel() {

    val habitusDataSource = ObservableArrayList<MyHabitusRecordItemInfo>()
    /**
     * Each element is a page of up to three records, taken in order from habitusDataSource.
     */
    val habitusPaginationSource =
        ObservableArrayList<List<MyHabitusRecordItemInfo>>()

    /**
     * 获取习惯打卡记录
     * @param queryDate DateTime
     * @param onResult Function2<Boolean, String?, Unit>
     */
    fun getMyHabitusRecords(
        queryDate: DateTime,
        onResult: (Boolean, String?) -> Unit
    ): Job {
        return UserHabitusApiRepo.getMyHabitusRecords(this, queryDate) {
            if (it is ApiCallback.Success) {
                val list = it.dataResult?.habitusRecords ?: emptyList()
                habitusDataSource.clear()
                habitusDataSource.addAll(list)

                // 每页三条
                val pagination = habitusDataSource.chunked(3)
                // Seven records, for instance, are chunked into pages of 3, 3 and 1.
                habitusPaginationSource.clear()
                habitusPaginationSource.addAll(pagination)

                onResult(true, it.message)
            } else {
                // On failure both lists are emptied rather than kept with stale records.
                habitusDataSource.clear()
                habitusPaginationSource.clear()

                onResult(false, it.message)
            }
        }
    }

    fun addHabitusSign(
        signDate: String?,
        habitusId: Long?,
        onResult: (Boolean, String?) -> Unit
    ): Job {
        return UserHabitusApiRepo.addHabitusSign(this, signDate, habitusId) {
            onResult(it is ApiCallback.Success, it.message)
        }
    }

    /**
     * 删除习惯签到
     */
    fun deleteHabitusSign(
        signCalendarDateId: Long?,
        habitusId: Long?,
        onResult: (Boolean, String?) -> Unit
    ): Job {
        return UserHabitusApiRepo.deleteHabitusSignInfo(
            this,
            signCalendarDateId,
            habitusId
        ) {
            onResult(it is ApiCallback.Success, it.message)
        }
    }

}
