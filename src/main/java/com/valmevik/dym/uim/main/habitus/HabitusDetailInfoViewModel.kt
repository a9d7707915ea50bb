/*
 * Holds the state behind a habit's detail screen: the year and month being viewed, the sign-in
 * totals for that month and the habit record itself. getHabitusSignCalendarInfo sends the stored
 * year and month to UserHabitusApiRepo and turns the reply into one entry per day of that month.
 * The other methods wrap repo calls for deleting the habit, toggling its shown state and adding or
 * removing a sign-in, each reporting success and the server message through onResult. Call
 * setTimeQueryParams before the calendar query to pick a month other than today's.
 */
package com.valmevik.dym.uim.main.habitus

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.UserHabitusApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.habitus.UserHabitManageItemInfo
import com.valmevik.dym.data.obx.entity.CalendarDateHabitusSignInfo
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.padStart
import com.telvilia.api.resp.ApiCallback

class HabitusDetailInfoViewModel : BaseViewModel() {
    /**
     * A two-slot list: the setter writes the year to index 0 and the month to index 1, and the
     * calendar query reads them back in that order.
     */
    private var timeParams = run {
        val todayNumbers = DateTimeUtils.getTodayNumbers()
        mutableListOf(todayNumbers[0], todayNumbers[1])
    }

    fun setTimeQueryParams(year: Int, month: Int) = apply {
        timeParams[0] = year
        timeParams[1] = month
    }

    /**
     * Returns a new array of the stored year and month, so changing it does not touch timeParams.
     */
    fun getQueryTime() = timeParams.toIntArray()

    fun getHabitusSignCalendarInfo(
        habitusId: Long?,
        onResult: (
            status: Boolean,
            message: String?,
            dataResult: Triple<Int, Int, List<CalendarDateHabitusSignInfo>>?,
        ) -> Unit = { _, _, _ -> },
    ) {
        // Copied before the request so the calendar built in the callback stays tied to the month
        // that was requested, even if setTimeQueryParams runs before the reply arrives.
        val year = timeParams[0]
        val month = timeParams[1]
        UserHabitusApiRepo.getHabitusSignCalendar(
            this,
            timeParams,
            habitusId,
        ) { apiResult ->
            val dayNum = DateTimeUtils.getDayCountInMonth(year, month)
            val dataInfo = mutableListOf<CalendarDateHabitusSignInfo>()
            // For example, a 30-day month gives 30 entries for days 1 to 30, all starting with id
            // 0.
            for (i in 1..dayNum) {
                // Matching against the server's sign-in records compares this string with their
                // date, so it must have exactly the same format.
                val dateStr = "${year}-${month.padStart(2)}-${i.padStart(2)}"
                dataInfo.add(
                    CalendarDateHabitusSignInfo(
                        id = 0L,
                        year = year,
                        month = month,
                        day = i,
                        dateStr = dateStr,
                    )
                )
            }
            // On failure or a missing body, the totals LiveData keep their old values.
            if (apiResult is ApiCallback.Success && apiResult.dataResult != null) {
                signDayCount.value = apiResult.dataResult?.days ?: 0
                signDayRate.value = apiResult.dataResult?.completeRate ?: 0
                dataInfo.forEach { calendarDateHabitusSignInfo ->
                    apiResult.dataResult?.userHabitSignDate?.find { userHabitusSignDateInfo ->
                        userHabitusSignDateInfo.date == calendarDateHabitusSignInfo.dateStr
                    }?.let { userHabitusSignDateInfo ->
                        calendarDateHabitusSignInfo.id = userHabitusSignDateInfo.id ?: 0
                        // A sign-in record with isAppend == 1 gives type 2, any other record gives
                        // type 1, and a day with no record falls to the branch below with type 0.
                        calendarDateHabitusSignInfo.signType =
                            if (userHabitusSignDateInfo.isAppend == 1) 2 else 1
                    } ?: kotlin.run {
                        calendarDateHabitusSignInfo.id = 0
                        calendarDateHabitusSignInfo.signType = 0
                    }
                }

                onResult(true, apiResult.message, Triple(year, month, dataInfo))
                return@getHabitusSignCalendar
            }
            // Failure passes no calendar, only the server message.
            onResult(false, apiResult.message, null)
        }
    }

    //删除习惯内容
    fun deleteHabitus(
        habitusId: Long?,
        onResult: (status: Boolean, message: String?) -> Unit,
    ) = UserHabitusApiRepo
        .deleteHabitus(
            this,
            listOfNotNull(habitusId)
        ) { apiResult ->
            onResult(apiResult is ApiCallback.Success, apiResult.message)
        }

    //上架/下架 习惯
    fun changeHabitusState(
        onResult: (
            status: Boolean,
            message: String?,
        ) -> Unit,
    ) {
        // The snapshot taken here decides both the requested state and the local flip after
        // success.
        val habitusInfoEntity = habitusInfo.value
        // Asks for the opposite of the current isShow, leaves the name and icon arguments null,
        // and sends the weekday flags from Monday to Sunday with 0 for any missing value.
        UserHabitusApiRepo.editHabitus(
            this,
            habitusInfoEntity?.id,
            habitusInfoEntity?.isShow != 1,
            null,
            null,
            habitusInfoEntity?.days,
            listOf(
                habitusInfoEntity?.isMonday ?: 0,
                habitusInfoEntity?.isTuesday ?: 0,
                habitusInfoEntity?.isWednesday ?: 0,
                habitusInfoEntity?.isThursday ?: 0,
                habitusInfoEntity?.isFriday ?: 0,
                habitusInfoEntity?.isSaturday ?: 0,
                habitusInfoEntity?.isSunday ?: 0,
            )
        ) { apiResult ->
            if (apiResult is ApiCallback.Success) {
                // Updates only isShow, so observers see the new state without a reload.
                habitusInfo.value =
                    habitusInfo.value?.copy(isShow = if (habitusInfoEntity?.isShow == 1) 0 else 1)
            }
            onResult.invoke(apiResult is ApiCallback.Success, apiResult.message)
        }
    }

    //签到
    fun addHabitusSign(
        signDate: String?,
        habitusId: Long?,
        onResult: (status: Boolean, message: String?) -> Unit,
    ) = UserHabitusApiRepo.addHabitusSign(
        this,
        signDate,
        habitusId
    ) { apiResult ->
        onResult(apiResult is ApiCallback.Success, apiResult.message)
    }


    //删除签到
    fun deleteHabitusSign(
        signCalendarDateId: Long?,
        habitusId: Long?,
        onResult: (status: Boolean, message: String?) -> Unit,
    ) = UserHabitusApiRepo.deleteHabitusSignInfo(
        this,
        signCalendarDateId,
        habitusId
    ) { apiResult ->
        onResult(apiResult is ApiCallback.Success, apiResult.message)
    }

    //习惯基础数据
    val signDayCount = MutableLiveData(0)
    /**
     * Holds completeRate from the last successful calendar query, or 0 when the reply has none.
     */
    val signDayRate = MutableLiveData(0)
    /**
     * Empty until set from outside this class; changeHabitusState reads it and sends a null id if
     * it was never set.
     */
    val habitusInfo = MutableLiveData<UserHabitManageItemInfo>()


}
