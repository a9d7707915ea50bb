/*
 * Backs the menses record edit screen: it holds the chosen record date, exposes that date's title
 * and weekday for data binding, and lists the last 30 days the user may pick. Once
 * setUserChoiceDate sets a date, getRecordMensesChoiceAndNoteInfo loads that day's status choices
 * from RecordApiRepo into dataSource and merges the returned note into the local MensesRecordDb
 * table. reloadCurrentStatusChoices restores the adapter's selections from the stored note JSON.
 * submitNoteRecord sends the selections and writes the server's answer back to the same table. The
 * date fields start at zero, so every date-based call expects setUserChoiceDate to run first.
 */
package com.valmevik.dym.uim.main.record

import android.app.Application
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.RecordApiRepo
import com.valmevik.dym.core.uim.BaseObservableAndroidViewModel
import com.valmevik.dym.core.widget.calendar.CalendarUtils
import com.valmevik.dym.data.adapter.record.MensesStatusChoiceAdapter
import com.valmevik.dym.data.http.resp.record.MensesNoteEditResultInfo
import com.valmevik.dym.data.http.resp.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.http.resp.record.MensesStatusChoiceWrapDataInfo
import com.valmevik.dym.data.table.MensesRecordInfo
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.db.utils.app.AppConfigDb
import com.valmevik.dym.utils.db.utils.calendar.CalendarDateInfoDb
import com.valmevik.dym.utils.db.utils.records.MensesRecordDb
import org.joda.time.DateTime
import java.util.Date

class MensesRecordEditActivityViewModel(app: Application) : BaseObservableAndroidViewModel(app) {
    /**
     * The date is kept as three plain numbers, and mChoiceDateStr and both bound getters rebuild
     * their output from them on every read.
     */
    private var mChoiceDateYear: Int = 0 // 用户选择的年份
    private var mChoiceDateMonth: Int = 0 // 用户选择的月份
    private var mChoiceDateDay: Int = 0 // 用户选择的号数

    // 适配器数据源
    val dataSource = MutableLiveData<List<MensesStatusChoiceWrapDataInfo>>()

    // 用户可以选择的近30天日期数据源
    val dateChoiceDataSource = mutableListOf<String>()

    // 用户选择的记录日期（格式化字符窜）
    private val mChoiceDateStr: String
        get() = DateTimeUtils.toDateStr(mChoiceDateYear, mChoiceDateMonth, mChoiceDateDay)

    // 获取当前选择的日期数字
    fun getChoiceDateNums(): Triple<Int, Int, Int> {
        return Triple(mChoiceDateYear, mChoiceDateMonth, mChoiceDateDay)
    }

    // 当前选择的日期的标题
    @Bindable
    fun getChoiceDateStr(): String {
        // Puts the month number, then an escaped separator, then the day number and a second
        // separator; before a date is set it shows zeros.
        return "${mChoiceDateMonth}\u6708${mChoiceDateDay}\u65e5"
    }


    // 当前星期格式串
    private val mWeekNames: CharArray
        get() = resources.getString(R.string.app_week_order_names_normal).toCharArray()

    // 当前选择日期的星期几
    private val mChoiceWeekOrder: Int
        get() = CalendarUtils.getWeekday(mChoiceDateYear, mChoiceDateMonth, mChoiceDateDay)

    // 当前星期几的描述
    @Bindable
    fun getChoiceWeekStr(): String {
        // Indexes the week-name characters with the weekday minus one, so it relies on
        // CalendarUtils.getWeekday counting from 1 and on the string having a character for every
        // weekday it can return.
        return "周${mWeekNames[mChoiceWeekOrder - 1]}"
    }

    /**
     * 初始化用户可以选择的近月记录日期
     */
    init {
        initDateChoiceDataSource()
    }

    /**
     * 初始化近30天内的记录日期选择列表
     */
    private fun initDateChoiceDataSource() {
        // Walks back from today one day at a time and inserts each label at the front, so the list
        // runs oldest first: index 0 is 29 days ago and index 29 is today.
        var dateTime = DateTime.now()
        for (i in 0 until 30) { // 仅需要近30天的数据即可
            val string = resources.getString(
                R.string.app_date_full_expression,
                dateTime.year, dateTime.monthOfYear, dateTime.dayOfMonth
            )
            dateChoiceDataSource.add(0, string)
            dateTime = dateTime.plusDays(-1)
        }
    }

    /**
     * 设置用户选择的日期
     */
    fun setUserChoiceDate(year: Int, month: Int, day: Int) {
        mChoiceDateYear = year
        mChoiceDateMonth = month
        mChoiceDateDay = day
        // 通知日期标题和星期描述刷新
        notifyPropertyChanged(2)
        notifyPropertyChanged(3)
    }

    /**
     * 设置用户选择的日期
     */
    fun setUserChoiceDate(dateStr: String) {
        // Expects at least three dash-separated numbers in year, month, day order; leading zeros
        // are stripped before parsing, so a part "07" becomes 7.
        val nums = dateStr.split("-").map { it.trimStart('0').toInt() }
        setUserChoiceDate(nums[0], nums[1], nums[2])
    }

    /**
     * 获取记录日期的数据
     */
    fun getRecordMensesChoiceAndNoteInfo(onResult: (Boolean, String) -> Unit) {
        // The callback's data is a pair: first holds the status choice groups and second holds the
        // note for the requested date.
        RecordApiRepo.getRecordMensesChoiceAndNoteInfo(this, mChoiceDateStr) { success, message, data ->
            if (success) {
                val wrapDataInfoSource = mutableListOf<MensesStatusChoiceWrapDataInfo>()
                // Mood groups and ordinary groups get view type 1, while blood-volume groups get
                // view type 2; a blood-volume group with no options is dropped, so the list can be
                // shorter than the response.
                data?.first?.forEach { dataInfo ->
                    // 心情和血量单独处理，以便自定义标题
                    if (dataInfo.isMoodChoice) {
                        dataInfo.title = "今日心情"
                        wrapDataInfoSource.add(MensesStatusChoiceWrapDataInfo(1, dataInfo))
                    } else if (dataInfo.isBloodVolumeChoice) {
                        if (!dataInfo.infos.isNullOrEmpty()) { // 有选项时才显示血量
                            dataInfo.title = "血量"
                            wrapDataInfoSource.add(
                                MensesStatusChoiceWrapDataInfo(
                                    2,
                                    dataInfo
                                )
                            )
                        }
                    } else {
                        wrapDataInfoSource.add(MensesStatusChoiceWrapDataInfo(1, dataInfo))
                    }
                }
                // 绑定数据源
                dataSource.value = wrapDataInfoSource

                // 同步补充记录到数据库 - 当前记录日期的心情备注
                syncNoteRecordDataToLocal(data?.second)
            }
            // Also runs on failure, and then dataSource keeps its previous value and nothing is
            // synced.
            onResult(success, message)
        }
    }

    /**
     * 补充保存近期记录数据到本地 - 备注
     */
    private fun syncNoteRecordDataToLocal(data: MensesNoteEditResultInfo?) {
        // Nothing is stored when the response has no note or the note has no date.
        if (data == null) return
        val dateStr = data.date
        if (dateStr.isNullOrEmpty()) return

        // 保存默认的经期留记录到本地
        val appUniqueUid = AppConfigDb.getAppUniqueUid()
        val dbTable = MensesRecordDb.instance()
        // The existing row is looked up by the note's own date, while the calendar entry for a new
        // row is looked up by the chosen date string.
        val mensesRecordInfo = dbTable.getRecordInfoByDate(appUniqueUid, dateStr)
        // 该日期是否已经存在同步数据
        if (mensesRecordInfo?.id == null) {
            // 当前日期的日历信息
            val dateInfo = CalendarDateInfoDb.instance().getCalendarDateInfo(mChoiceDateStr)
            // Without a calendar-date id no row is added, so the note is not kept locally; a new
            // row holds the note records, that id, the app uid and the current epoch milliseconds.
            dateInfo?.id?.let {
                // 补充一条月经数据到本地
                dbTable.add(
                    MensesRecordInfo(
                        null,
                        1L,
                        0,
                        null,
                        data.records,
                        it,
                        null,
                        appUniqueUid,
                        Date().time
                    )
                )
            }
        } else {
            // 保存该日期的备注信息
            mensesRecordInfo.noteData = data.records
            // Only the note data of the existing row is replaced; its other fields stay as they
            // were.
            dbTable.update(mensesRecordInfo)
        }
    }

    /**
     * 重新加载当前记录日期的选项
     */
    fun reloadCurrentStatusChoices(mensesStatusAdapter: MensesStatusChoiceAdapter) {
        MensesRecordDb.instance().getRecordInfoByDate(
            AppConfigDb.getAppUniqueUid(),
            mChoiceDateStr
        ).let {
            // The stored note is a JSON array of MensesRecordChoiceInfo; a missing row or an empty
            // note clears every selection instead.
            if (it?.noteData?.isNotEmpty() == true) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // MensesRecordChoiceInfo items rather than untyped maps.
                val typeToken = object : TypeToken<List<MensesRecordChoiceInfo>>() {}.type
                mensesStatusAdapter.setCurrentSelectedChoices(
                    Gson().fromJson(
                        it.noteData,
                        typeToken
                    )
                )
            } else {
                mensesStatusAdapter.clearAllChoices()
            }
        }
    }

    /**
     * 提交月经备注记录数据
     */
    fun submitNoteRecord(
        selectedChoices: List<MensesRecordChoiceInfo>?,
        onResult: (Boolean, String, String?) -> Unit
    ) {
        RecordApiRepo.submitNoteRecord(
            this,
            mChoiceDateStr,
            selectedChoices
        ) { dataSuccess, dataMsg, data ->
            // 保存当前日期的备注数据到本地
            if (dataSuccess) {
                // The local save runs before onResult, so a caller that reloads choices in the
                // callback reads the new note.
                saveNoteRecordDataToLocal(data)
                onResult(dataSuccess, dataMsg, data?.records)
            } else {
                // On failure nothing is written locally and the records argument is null.
                onResult(dataSuccess, dataMsg, null)
            }
        }
    }

    /**
     * 保存当前记录日期的备注数据到本地
     */
    private fun saveNoteRecordDataToLocal(data: MensesNoteEditResultInfo?) {
        // 数据本地缓存表
        val dbTable = MensesRecordDb.instance()
        // 查询当前选择的日期记录数据
        val mensesRecordInfo = dbTable.getRecordInfoByDate(
            AppConfigDb.getAppUniqueUid(),
            mChoiceDateYear, mChoiceDateMonth, mChoiceDateDay
        )

        // 判断该日期是否已经存在
        if (mensesRecordInfo != null) {
            // 已经存在的情况下，更新备注信息
            mensesRecordInfo.noteData = data?.records
            // This lookup uses the numeric date fields, and a null response clears the stored
            // note. Unlike syncNoteRecordDataToLocal, the else branch adds a row even when no
            // calendar entry exists, which leaves its calendar id null.
            dbTable.update(mensesRecordInfo)
        } else {
            // 当前日期的日历信息
            val dateInfo = CalendarDateInfoDb.instance()
                .getCalendarDateInfo(mChoiceDateYear, mChoiceDateMonth, mChoiceDateDay)

            // 説明不存在，补充保存 - 仅保存备注信息
            dbTable.add(
                MensesRecordInfo(
                    null,
                    1L,
                    0,
                    null,
                    data?.records,
                    dateInfo?.id,
                    null,
                    AppConfigDb.getAppUniqueUid(),
                    Date().time
                )
            )
        }
    }
}
