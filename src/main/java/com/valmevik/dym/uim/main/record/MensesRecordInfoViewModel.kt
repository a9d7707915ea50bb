/*
 * Backs a period-tracking calendar screen: it keeps the chosen day, the month pages shown in the
 * calendar, and the record LiveData for that day that the UI observes. Month pages are read from
 * the local ObjectBox store through UserNoteRecordInfoQuery. Day details come from
 * UserRecordApiRepo calls whose callbacks fill the sign-in, mini-menses, sleep and weight fields
 * first and then run applyCurrentDateMensesNoteRecords, which turns the note records into
 * per-category LiveData. Sign-in and mini-menses actions call the API, then update the local store
 * and the affected month pages so the calendar matches without a full reload.
 */
package com.valmevik.dym.uim.main.record

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.uim.BaseObservableAndroidViewModel
import com.valmevik.dym.data.enums.MensesRecordChoiceType
import com.valmevik.dym.data.enums.MensesSignInOptionType
import com.valmevik.dym.data.http.record.GetMensesDateExpectApiCallback
import com.valmevik.dym.data.http.record.MensesNoteRecordApiCallback
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.http.record.MensesSignInOptionInfo
import com.valmevik.dym.data.http.record.SleepStateRecordInfo
import com.valmevik.dym.data.http.record.WeightStatureStateRecordInfo
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.data.obx.entity.CalendarMonthRecordInfo
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.valmevik.dym.data.obx.table.CalendarDateType
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.isFutureDate
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.api.resp.ApiCallback
import kotlin.Pair
import kotlinx.coroutines.Job
import org.joda.time.DateTime

class MensesRecordInfoViewModel(application: Application) : BaseObservableAndroidViewModel(application) {

    /**
     * The Job of the latest syncCurrentDateMensesInfo request, so that the next call can cancel it
     * before starting another.
     */
    private var queryNoteRecordTask: Job? = null

    /**
     * The selected day; most date-keyed calls and caches use its yyyy-MM-dd form from
     * curChooseDateValue, not the DateTime itself.
     */
    val curChooseDate = MutableLiveData<DateTime?>(DateTime.now(AppConstants.defaultJodaTimeZone))

    val curChooseDateValue get() = curChooseDate.value?.toString("yyyy-MM-dd") ?: ""

    val isChooseDateOfFutureDate get() = curChooseDate.value?.isFutureDate() ?: false

    /**
     * Month title text; the init block and the refresh and paging methods overwrite this first
     * value.
     */
    val curChooseMonth = MutableLiveData<String?>(curChooseDate.value?.monthOfYear?.toString() ?: "")

    /**
     * Month pages in display order; page indexes passed in from the UI index into this list, so
     * any prepend shifts them all by one.
     */
    val calendarMonthDataSource = mutableListOf<CalendarMonthRecordInfo>()

    val calendarMonthCount get() = calendarMonthDataSource.size

    val selectedDateMensesState = MutableLiveData(false)

    /**
     * Popup type per yyyy-MM-dd day string, written by refreshes and read back through
     * dateMiniMensesPopupType for the selected day.
     */
    private val dateHasMiniMensesPopupCache = mutableMapOf<String, String?>()

    /**
     * Sign-in option for the selected day from the last response; cleared to null when a request
     * fails.
     */
    private var selectedDateMensesInfo: MensesSignInOptionInfo? = null

    val dateMiniMensesPopupType get() = dateHasMiniMensesPopupCache[curChooseDateValue]

    /**
     * Set to 1 or null by updateMiniMensesStateInCalendar, from the response after a sync or
     * refresh, and to 0 after a failed sync.
     */
    val miniMensesOption = MutableLiveData<Int?>(0)

    /**
     * True only when sign-in info exists, isSignIn() holds, and PeriodGone is among its option
     * types; signInWithExpectDate uses it to choose between the sign and gone dates.
     */
    val isNeedShowSignDialog get() = selectedDateMensesInfo?.run { isSignIn() && optionTypes.contains(MensesSignInOptionType.PeriodGone) } ?: false

    // region 经历

    val mensesNoValue = MutableLiveData<Pair<String, Boolean>>()

    // endregion

    // region 心情

    val userMoodInfo = MutableLiveData<MensesRecordChoiceInfo?>()

    // endregion

    // region 经血状态

    val userBloodVolume = MutableLiveData<Int>()

    val userBloodColorInfo = MutableLiveData<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo?>()

    // endregion

    // region 痛经状态

    val painLevelInfo = MutableLiveData<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo?>()

    val papaStateChoices = MutableLiveData<List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>?>()

    // endregion

    // region 身体记录

    val bodyStateChoices = MutableLiveData<List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>?>()

    // endregion

    // region 睡眠

    val sleepStateInfo = MutableLiveData<SleepStateRecordInfo?>()

    // endregion

    // region 体重

    val weightStatureInfo = MutableLiveData<WeightStatureStateRecordInfo?>()

    // endregion

    val hasNoteRecord = MutableLiveData(false)

    /**
     * Runs after the property initializers, so the title shows the app_name string and the date is
     * reset to now until a page title is set.
     */
    init {
        curChooseMonth.value = application.getString(R.string.app_name)
        curChooseDate.value = DateTime.now(AppConstants.defaultJodaTimeZone)
        userBloodVolume.value = 0
    }

    private fun getYearMonthStr(index: Int): String? {
        // Out-of-range indexes give null, so setTitleByCurrentChooseMonth then clears the title
        // instead of throwing.
        if (index !in 0 until calendarMonthDataSource.size) return null
        return calendarMonthDataSource[index]
            .run { getResources().getString(R.string.app_month_expression, year, month) }
    }

    fun setTitleByCurrentChooseMonth(pageIndex: Int): MensesRecordInfoViewModel {
        curChooseMonth.value = getYearMonthStr(pageIndex)
        return this
    }

    fun setChooseDate(dateStr: String): MensesRecordInfoViewModel {
        curChooseDate.value = dateStr.toDateTime()
        return this
    }

    fun onBackToToday(currentPageIndex: Int, onSucceed: () -> Unit) {
        if (calendarMonthDataSource.size == 0) return
        // If the page now shown already holds a cell for today, nothing changes and onSucceed is
        // not called.
        val isExistToDay = calendarMonthDataSource[currentPageIndex].dates?.any { it.isToday() } ?: false
        if (isExistToDay) return
        // 通过点击“回到今天”按钮
        val now = DateTime.now(AppConstants.defaultJodaTimeZone)
        val curYear = now.year
        val curMonth = now.monthOfYear
        curChooseDate.value = now
        // The query is given the month after today's month: in month 12, plusMonths(1) yields
        // month 1 of the next year, while the title below keeps today's year and month.
        val currentDateTime = DateTime(curYear, curMonth, 1, 0, 0, AppConstants.defaultJodaTimeZone).plusMonths(1)
        curChooseMonth.value = getResources().getString(R.string.app_month_expression, curYear, curMonth)
        // 清空数据并重新加载日历数据
        calendarMonthDataSource.clear()
        calendarMonthDataSource.addAll(getCalendarDataSource(currentDateTime.year, currentDateTime.monthOfYear))
        // Reloads the day details for the newly selected date, asynchronously, before the caller
        // is told the pages were rebuilt.
        syncCurrentDateMensesInfo()
        onSucceed.invoke()
    }

    /**
     * The year and month parameters only choose the calendar pages; the request itself always uses
     * the selected day's string.
     */
    fun onRefreshCalendar(yearParam: Int? = null, monthParam: Int? = null, onCompleted: (Boolean, String, Pair<GetMensesDateExpectApiCallback?, MensesNoteRecordApiCallback?>?) -> Unit) = UserRecordApiRepo.getUserAllMensesExpectData(this, curChooseDateValue) { result ->
        if (result is ApiCallback.Success) {
            // Only the second element of the pair is read here; the whole pair is passed on to
            // onCompleted unchanged.
            val data: Pair<GetMensesDateExpectApiCallback?, MensesNoteRecordApiCallback?>? = result.dataResult // 后面每个字段都需要做判空处理
            val year = yearParam ?: curChooseDate.value?.year
            val month = monthParam ?: curChooseDate.value?.monthOfYear
            // Reached only when neither a parameter nor a selected date supplies the value; the
            // response data is then dropped.
            if (year == null || month == null) {
                onCompleted.invoke(false, "刷新数据失败，请稍后重试", null)
                return@getUserAllMensesExpectData
            }
            // 更新日历数据源（标题和日历列表）
            val currentDateTime = DateTime(year, month, 1, 0, 0, AppConstants.defaultJodaTimeZone).plusMonths(1)
            val list = getCalendarDataSource(currentDateTime.year, currentDateTime.monthOfYear)
            // reset empties the list even when the query returns nothing, so an empty result
            // leaves no pages.
            calendarMonthDataSource.reset(list)
            curChooseMonth.value = getResources().getString(R.string.app_month_expression, year, month)
            // 设置选中日期的经期状态
            selectedDateMensesInfo = data?.second?.signInOption
            // Comparing with true turns a missing sign-in option into false rather than null.
            selectedDateMensesState.value = data?.second?.signInOption?.isSignIn() == true
            dateHasMiniMensesPopupCache[curChooseDateValue] = data?.second?.popType
            miniMensesOption.value = data?.second?.miniMensesOption
            // 设置睡眠、体重
            sleepStateInfo.value = data?.second?.sleepInfo
            // Sleep and weight must be set before applyCurrentDateMensesNoteRecords, because it
            // reads them to work out hasNoteRecord.
            weightStatureInfo.value = data?.second?.weightInfo

            // 设置笔记记录
            applyCurrentDateMensesNoteRecords(data?.second?.jlydata?.recordNoteChoices)

            onCompleted.invoke(true, result.message ?: "", data)
        } else {
            // This failure path sets miniMensesOption to null, while the failure path in
            // syncCurrentDateMensesInfo sets it to 0.
            miniMensesOption.value = null
            sleepStateInfo.value = null
            weightStatureInfo.value = null
            // 清空状态
            dateHasMiniMensesPopupCache[curChooseDateValue] = null
            selectedDateMensesInfo = null
            selectedDateMensesState.value = false
            // 清空所有状态
            applyCurrentDateMensesNoteRecords(null)
            onCompleted.invoke(false, result.message ?: "", null)
        }
    }

    /**
     * 在日历数据源前面添加上个月的数据
     */
    fun addLastMonthCalendarDates(onNoMoreData: () -> Unit): Boolean {
        // An empty list returns false without calling onNoMoreData.
        val monthRecordInfo = calendarMonthDataSource.firstOrNull() ?: return false
        val preMonthRecordInfo = monthRecordInfo.run {
            // Start of the previous month from the first page: for month 1 of a year,
            // minusMonths(1) gives month 12 of the year before.
            DateTime(year!!, month!!, 1, 0, 0, AppConstants.defaultJodaTimeZone).minusMonths(1)
        }
        // passMonthNum 0 makes getCalendarDataSource look up this one month only, so the list
        // holds zero or one page.
        val list = getCalendarDataSource(preMonthRecordInfo.year, preMonthRecordInfo.monthOfYear, 0)
        // A page is accepted only as a full 42-cell grid, six weeks of seven days; anything else
        // ends paging in this direction.
        if (list.size == 1 && list[0].dates?.size == 42) { // 有效月份日历，共42天
            calendarMonthDataSource.addAll(0, list)
            return true
        } else { // 已经没有更多数据了
            onNoMoreData.invoke()
            return false
        }
    }

    /**
     * 在日历数据源后面添加下个月的数据
     */
    fun addNextMonthCalendarDates(onNoMoreData: () -> Unit): Boolean {
        val monthRecordInfo = calendarMonthDataSource.lastOrNull() ?: return false
        val nextMonthRecordInfo = monthRecordInfo.run {
            // The last day of the page's month plus one day is the first day of the next month, so
            // month 12 rolls over to month 1 of the following year.
            DateTime(year!!, month!!, DateTimeUtils.getDayCountInMonth(year!!, month!!), 0, 0, AppConstants.defaultJodaTimeZone)
                .plusDays(1)
        }
        val list = getCalendarDataSource(nextMonthRecordInfo.year, nextMonthRecordInfo.monthOfYear, 0)
        if (list.size == 1 && list[0].dates?.size == 42) { // 有效月份日历，共42天
            calendarMonthDataSource.addAll(list)
            return true
        } else { // 已经没有更多数据了
            onNoMoreData.invoke()
            return false
        }
    }

    fun getWeekDaysRecords(): List<CalendarDateRecordInfo> {
        val currentDateTime = curChooseDateValue.toDateTime()
        // Joda numbers Monday as 1 and Sunday as 7, so this is 0 for Monday up to 6 for Sunday.
        val weekOfDay = currentDateTime.dayOfWeek - 1 // 星期一：1 星期日：7
        val start = if (weekOfDay > 0) currentDateTime.plusDays(-weekOfDay) else currentDateTime
        // For a Wednesday, weekOfDay is 2, start is two days earlier on Monday, and end is 7 - 2 -
        // 1 = 4 days later on Sunday.
        val end = currentDateTime.plusDays(7 - weekOfDay - 1)
        val resultList = mutableListOf<CalendarDateRecordInfo>()
        ObjectBox.getBoxStore().callInReadTx {
            resultList.addAll(UserNoteRecordInfoQuery.singleton().getPeriodDateRecordInfos(start, end))
        }
        // An empty week result is returned as is.
        if (resultList.firstOrNull() == null) {
            return resultList
        }
        var currentYear: Int
        var currentMonth: Int
        // The first record's year and month are the reference; later records in a later month or
        // year become Future and the rest Current, so a week that crosses a month end marks the
        // days of the following month as Future; the first record's type is left as the query set
        // it.
        if (resultList.size >= 2) {
            resultList[0].also { first ->
                currentYear = first.year
                currentMonth = first.month
            }
            for (index in 1 until resultList.size) {
                resultList[index].dateType = if (resultList[index].year > currentYear) {
                    CalendarDateType.Future
                } else if (resultList[index].year == currentYear && resultList[index].month > currentMonth) {
                    CalendarDateType.Future
                } else {
                    CalendarDateType.Current
                }
            }
        }
        return resultList
    }

    fun syncCurrentDateMensesInfo() {
        // Cancels the previous request's Job before starting the new one, so only the newest
        // request is tracked in queryNoteRecordTask.
        queryNoteRecordTask?.let {
            it.cancel()
            queryNoteRecordTask = null
        }
        queryNoteRecordTask = UserRecordApiRepo.getRecordInfoByDate(this, curChooseDateValue) { success, _, result ->
            if (success) {
                result?.run {
                    jlydata?.let { callbackData ->
                        val dateStr = callbackData.date ?: curChooseDateValue
                        UserNoteRecordInfoQuery.singleton().putRecordNoteData(dateStr.toDateTime(), callbackData.records)
                    }
                }
                miniMensesOption.value = result?.miniMensesOption
                sleepStateInfo.value = result?.sleepInfo
                weightStatureInfo.value = result?.weightInfo
                selectedDateMensesInfo = result?.signInOption
                selectedDateMensesState.value = result?.signInOption?.isSignIn() == true
                dateHasMiniMensesPopupCache[curChooseDateValue] = result?.popType
            } else {
                sleepStateInfo.value = null
                weightStatureInfo.value = null
                // 清空状态
                miniMensesOption.value = 0
                selectedDateMensesInfo = null
                selectedDateMensesState.value = false
                dateHasMiniMensesPopupCache[curChooseDateValue] = null
            }

            // Future days skip the local read, so their record fields are cleared through a null
            // list.
            val recordInfo = if (!isChooseDateOfFutureDate) {
                UserNoteRecordInfoQuery.singleton().getRecordInfoByDate(curChooseDateValue)
            } else null
            // Runs after the sleep and weight fields above are set, since hasNoteRecord depends on
            // them.
            applyCurrentDateMensesNoteRecords(recordInfo?.noteRecords)
        }
    }

    /**
     * 更新指定日期的经历状态
     */
    private fun applyCurrentDateMensesNoteRecords(noteRecords: List<MensesRecordChoiceInfo>?) {
        // Each category is a single value except belly, chest, body and leucorrhea, whose items
        // are all pooled into bodyStateChoices; the has-flags let categories missing from this
        // list be cleared afterwards.
        val allPapaStates = mutableListOf<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>()
        var hasMood = false
        var hasBloodColor = false
        var hasPapaOrSpNum = false
        var hasPainLevel = false
        var bloodVolumeLevel = 0
        noteRecords?.forEach {
            when (it.choiceType) {
                // Takes the first item's blood volume, or 0 when there are no items; with no
                // BLOOD_VOLUME record the level stays 0.
                MensesRecordChoiceType.BLOOD_VOLUME -> bloodVolumeLevel = it.infos?.firstOrNull()?.getBloodVolume() ?: 0
                MensesRecordChoiceType.BLOOD_COLOR -> {
                    hasBloodColor = true
                    userBloodColorInfo.value = it.infos?.firstOrNull()
                }
                MensesRecordChoiceType.MOOD -> {
                    hasMood = true
                    userMoodInfo.value = it
                }
                MensesRecordChoiceType.ML_PAPA -> {
                    hasPapaOrSpNum = true
                    papaStateChoices.value = it.infos
                }
                MensesRecordChoiceType.PAIN_LEVEL -> {
                    hasPainLevel = true
                    painLevelInfo.value = it.infos?.firstOrNull()
                }
                MensesRecordChoiceType.BELLY -> allPapaStates.addAll(it.infos ?: emptyList())
                MensesRecordChoiceType.CHEST -> allPapaStates.addAll(it.infos ?: emptyList())
                MensesRecordChoiceType.BODY -> allPapaStates.addAll(it.infos ?: emptyList())
                MensesRecordChoiceType.LEUCORRHEA -> allPapaStates.addAll(it.infos ?: emptyList())
                else -> println()
            }
        }
        if (!hasMood) userMoodInfo.value = null
        if (!hasBloodColor) userBloodColorInfo.value = null
        if (!hasPainLevel) painLevelInfo.value = null
        if (!hasPapaOrSpNum) papaStateChoices.value = null
        this.userBloodVolume.value = bloodVolumeLevel
        bodyStateChoices.value = allPapaStates

        // With no sign-in info the pair is the "没来" label with checked false, because the null
        // checkedType never equals NotPeriod.
        mensesNoValue.value = selectedDateMensesInfo?.let {
            if (it.hasNotMenses) {
                Pair("没来", it.checkedType == MensesSignInOptionType.NotPeriod)
            } else {
                Pair("走了", it.checkedType == MensesSignInOptionType.PeriodGone)
            }
        } ?: Pair("没来", selectedDateMensesInfo?.checkedType == MensesSignInOptionType.NotPeriod)

        // 排除掉心情、经血状态后没有其他记录
        hasNoteRecord.value = !(noteRecords?.filter {
            // hasNoteRecord is true when any record other than mood and menses state exists, or
            // when sleep or weight info is present.
            it.choiceType !in arrayOf(MensesRecordChoiceType.MOOD, MensesRecordChoiceType.MENSES_STATE)
        }.isNullOrEmpty() && sleepStateInfo.value == null && weightStatureInfo.value == null)
    }

    fun signInWithExpectDate(isLeftOperate: Boolean, onResult: (Boolean, String, Boolean?) -> Unit) {
        var signDate = ""
        var noTagsDates = ""
        var goneDate = ""
        val curDateInfo = UserNoteRecordInfoQuery.singleton().getRecordInfoByDate(curChooseDateValue)
        // True for any date whose local dateSignType is not 1 or 2, including a day with no local
        // record.
        val isXSendInfo = curDateInfo?.dateSignType !in arrayOf(1, 2)
        // For a date with dateSignType 1 or 2 the left action sends it as signDate; for any other
        // type, or no local record, it sends it as noTagsDates.
        if (isLeftOperate) { // no tag -> no tag
            if (!isXSendInfo) {
                if (curDateInfo?.dateSignType == 3) {
                    noTagsDates = curChooseDateValue
                } else {
                    signDate = curChooseDateValue
                }
            } else {
                noTagsDates = curChooseDateValue
            }
        } else {
            // The right action sends goneDate when the date is not type 1 or 2 and the period is
            // marked gone, or when isNeedShowSignDialog holds; otherwise it sends signDate.
            if (isXSendInfo && selectedDateMensesInfo?.hasMensesGone == true) {
                goneDate = curChooseDateValue
            } else {
                if (!isNeedShowSignDialog) { // default -> tag
                    signDate = curChooseDateValue
                } else {
                    goneDate = curChooseDateValue
                }
            }
        }

        // The selected day goes in exactly one of the three strings, and the other two stay empty.
        UserRecordApiRepo.signInMensesDate(this, signDate, noTagsDates, goneDate) { success, msg, _ ->
            if (success) {
                refreshCalendarDataSourceWhenTagOperate(curChooseDateValue)
                // The third value tells the caller whether the day was sent as a no-tag date; it
                // is null after a failure.
                onResult(success, msg ?: "", noTagsDates.isNotEmpty())
            } else {
                onResult(success, msg ?: "", null)
            }
        }
    }

    private fun refreshCalendarDataSourceWhenTagOperate(tagDate: String) {
        // The sync is asynchronous, while the page rebuild below runs at once, so the pages can be
        // rebuilt before the day details arrive.
        syncCurrentDateMensesInfo()
        val curYear = curChooseDate.value?.year
        val curMonth = curChooseDate.value?.monthOfYear
        if (curYear == null || curMonth == null) return
        // Pages are rebuilt around the month after the tagged date, as in onBackToToday, while the
        // title uses the selected date.
        val currentDateTime = tagDate.toDateTime().plusMonths(1)
        calendarMonthDataSource.clear()
        calendarMonthDataSource.addAll(getCalendarDataSource(currentDateTime.year, currentDateTime.monthOfYear))
        curChooseMonth.value = getResources().getString(R.string.app_month_expression, curYear, curMonth)
    }

    /**
     * passMonthNum 0 reads a single month, and any other value asks the query for a range around
     * the given month; both run inside one ObjectBox read transaction.
     */
    private fun getCalendarDataSource(year: Int, month: Int, passMonthNum: Int = 3): MutableList<CalendarMonthRecordInfo> {
        val resultList = mutableListOf<CalendarMonthRecordInfo>()
        val query = UserNoteRecordInfoQuery.singleton()
        ObjectBox.getBoxStore().runInReadTx {
            val infos = if (passMonthNum == 0) {
                val info = query.getCalendarMonthRecordInfo(year, month)
                if (info == null) mutableListOf() else mutableListOf(info)
            } else {
                query.getCalendarMonthRecordInfos(year, month, passMonthNum)
            }
            resultList.addAll(infos)
        }
        return resultList
    }

    fun signInMiniMensesWithExpectDate(pageIndex: Int, onResult: (Boolean, String) -> Unit) {
        // The day is captured before the request, so the success handler updates the day that was
        // sent even if the selection changes meanwhile.
        val expectDate = curChooseDateValue
        UserRecordApiRepo.signInMiniMensesDate(this, expectDate) { callback ->
            if (callback is ApiCallback.Success) {
                updateMiniMensesStateInCalendar(pageIndex, expectDate, true)
                onResult(true, callback.message ?: "")
            } else {
                onResult(false, callback.message ?: "")
            }
        }
    }

    fun deleteMiniMensesRecordWithExpectDate(pageIndex: Int, onResult: (Boolean, String) -> Unit) {
        val expectDate = curChooseDateValue
        UserRecordApiRepo.deleteMiniMensesRecord(this, expectDate) { callback ->
            if (callback is ApiCallback.Success) {
                updateMiniMensesStateInCalendar(pageIndex, expectDate, false)
                onResult(true, callback.message ?: "")
            } else {
                onResult(false, callback.message ?: "")
            }
        }
    }

    /**
     * pageIndex must be a valid index into calendarMonthDataSource; the database write happens
     * first unless the caller passes false.
     */
    fun updateMiniMensesStateInCalendar(pageIndex: Int, signDate: String, hasMiniMenses: Boolean, needUpdateDatabase: Boolean = true) {
        if (needUpdateDatabase) {
            UserNoteRecordInfoQuery.singleton().addOrUpdateDatesToHasMiniMensesNoteTag(listOf(signDate), hasMiniMenses)
        }
        // 当前页状态更新
        calendarMonthDataSource[pageIndex].dates?.firstOrNull { it.dateStr == signDate }?.hasMiniMensesTag = hasMiniMenses
        // 前一页状态更新
        if (pageIndex - 1 >= 0 && calendarMonthDataSource[pageIndex - 1].containsDate(signDate)) {
            calendarMonthDataSource[pageIndex - 1].dates?.firstOrNull { it.dateStr == signDate }?.hasMiniMensesTag = hasMiniMenses
        }
        // 下一页状态更新
        if (pageIndex + 1 < calendarMonthDataSource.size && calendarMonthDataSource[pageIndex + 1].containsDate(signDate)) {
            calendarMonthDataSource[pageIndex + 1].dates?.firstOrNull { it.dateStr == signDate }?.hasMiniMensesTag = hasMiniMenses
        }
        // Only 1 or null is set here, never 0.
        miniMensesOption.value = if (hasMiniMenses) 1 else null
    }

    /**
     * Passes this view model and the callback straight to the repo and returns whatever it
     * returns.
     */
    fun setIsDuckAssistantAutoSignIn(isAutoSignIn: Boolean, onResult: (Boolean, String?) -> Unit) = UserApiRepo.setIsHelpUserAutoSignIn(this, isAutoSignIn, onResult)

    /**
     * Always clears first; null or empty input leaves the list empty.
     */
    private fun <E> MutableList<E>.reset(newData: Collection<E>?) {
        clear()
        if (newData.isNullOrEmpty()) return
        addAll(newData)
    }

}
