/*
 * Holds the state behind a screen for viewing and editing one day's menses record: the chosen
 * year, month and day, a 30-day list of date strings, and the choice items shown to the user.
 * Either setUserChoiceDate overload sets the date and refreshes the bound date and weekday
 * strings. The fetch, reload and submit methods all key on the date string built from those
 * fields; until a date is set, all three are 0. Fetched and submitted records are written to
 * UserRecordInfoObx, and reloadCurrentStatusChoices reads them back to preset the status adapter.
 */
package com.valmevik.dym.uim.main.record

import android.app.Application

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.RecordApiRepo
import com.valmevik.dym.core.obx.tools.AppConfigInfoObx
import com.valmevik.dym.core.obx.tools.UserRecordInfoObx
import com.valmevik.dym.core.uim.BaseObservableAndroidViewModel
import com.valmevik.dym.data.adapter.record.MensesStatusChoiceAdapter
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.syst.UserTokenData
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.toDateTime

import kotlinx.coroutines.Job

import org.joda.time.DateTime

/**
 * 月经记录 视图模型
 */
class MensesRecordEditViewModel(app: Application) : BaseObservableAndroidViewModel(app) {
    /**
     * 当前选择的日期的 年、月、日
     */
    private var mChoiceDateYear: Int = 0
    private var mChoiceDateMonth: Int = 0
    private var mChoiceDateDay: Int = 0

    /**
     * 可选择的 日期数据源
     */
    private val dateChoiceDataSourceList: MutableList<String> = ArrayList()

    /**
     * 视图列表的 数据源
     */
    val dataSource: MutableLiveData<List<MensesRecordChoiceInfo>> = MutableLiveData<List<MensesRecordChoiceInfo>>()

    /**
     * Rebuilt on every read, so it follows the latest date set. The same string is sent to the
     * API, used as the local lookup key, and parsed back with toDateTime when storing.
     */
    private val mChoiceDateStr: String get() = DateTimeUtils.toDateStr(mChoiceDateYear, mChoiceDateMonth, mChoiceDateDay)

    /**
     * 获取用户当前选择的日期 年、月、日
     */
    fun getChoiceDateNums() = Triple(mChoiceDateYear, mChoiceDateMonth, mChoiceDateDay)

    /**
     * 获取用户当前选择的日期 字符串 -> 展示字符串
     */
    @get:Bindable
    val choiceDateStr: String get() = mChoiceDateMonth.toString() + "月" + mChoiceDateDay + "日"
    private val mWeekNames: CharArray get() = resources.getString(R.string.app_week_order_names_normal).toCharArray()
    /**
     * choiceWeekStr indexes mWeekNames with this value minus one, so an order of 1 picks the first
     * character.
     */
    private val mChoiceWeekOrder: Int get() = DateTimeUtils.getWeekday(mChoiceDateYear, mChoiceDateMonth, mChoiceDateDay)

    /**
     * 获取用户当前选择的日期 星期几 -> 展示字符串
     */
    @get:Bindable
    val choiceWeekStr: String get() = "周" + mWeekNames[mChoiceWeekOrder - 1]

    /**
     * Returns the same list rather than a copy, typed as read-only.
     */
    val dateChoiceDataSource: List<String> get() = dateChoiceDataSourceList

    /************************************
     * 视图初始化
     */

    init {
        initDateChoiceDataSource()
    }

    /**
     * 初始化日期选择-数据源
     * 含当前日期在内的最近30天
     */
    private fun initDateChoiceDataSource() {
        // Steps back one day per pass, starting from today. Each entry is inserted at index 0, so
        // after 30 passes today sits at index 29 and the date 29 days ago at index 0.
        var currentDate = DateTime.now()
        var repeat = 0
        do {
            repeat++
            dateChoiceDataSourceList.add(
                0,
                resources.getString(
                    R.string.app_date_full_expression,
                    currentDate.year,
                    currentDate.monthOfYear,
                    currentDate.dayOfMonth
                )
            )
            currentDate = currentDate.plusDays(-1)
        } while (repeat < 30)
    }

    /**
     * 用户 - 选择日期 - 变更
     */
    fun setUserChoiceDate(year: Int, month: Int, day: Int) {
        // All three fields are set before notifying, so the bound getters read the new date.
        mChoiceDateYear = year
        mChoiceDateMonth = month
        mChoiceDateDay = day
        // 更新 日期、星期
        notifyPropertyChanged(2)
        notifyPropertyChanged(3)
    }
    fun setUserChoiceDate(dateStr: String) {
        val choiceMensesDate = dateStr.toDateTime()
        setUserChoiceDate(choiceMensesDate.year, choiceMensesDate.monthOfYear, choiceMensesDate.dayOfMonth)
    }

    /**
     * 请求 - 月经记录 信息
     * 包含 - 选项配置、已记录的信息
     */
    fun getRecordMensesChoiceAndNoteInfo(onResult: (Boolean, String?) -> Unit) {
        RecordApiRepo.getRecordMensesChoiceAndNoteInfo(this, mChoiceDateStr) { result, msg, data ->
            if (result) {
                val showList: MutableList<MensesRecordChoiceInfo> = ArrayList()
                // Branches are tested in order, and the first match drops the item. Dropped are
                // the item titled 是否来大姨妈, papa items when they are not visible to this user, and
                // blood volume or pain level items unless the third value is exactly true; null
                // counts as false.
                data?.first?.filter {
                    when {
                        // 过滤接口返回的 是否来大姨妈信息
                        it.title == "是否来大姨妈" -> return@filter false
                        // 根据权限过滤爸爸记录
                        UserTokenData.isPapaRecordVisible.not() && it.isPapaChoice -> return@filter false
                        // 第三项标记不为 true 时 过滤详细数据(血量、疼痛)
                        data.third != true && (it.isBloodVolumeChoice || it.isPainLevelChoice) -> return@filter false
                    }
                    return@filter true
                }?.run {
                    // Items are changed in place. Mood items get a new title and layout style 0.
                    // Blood volume items are kept only when infos is non-empty, and get layout
                    // style 1. All other items pass through unchanged.
                    this.forEach { info ->
                        when {
                            // 若是 心情，调整属性
                            info.isMoodChoice -> {
                                info.title = "今日心情"
                                info.layoutStyle = 0
                                showList.add(info)
                            }
                            // 若是 血量，调整属性
                            info.isBloodVolumeChoice -> {
                                if (info.infos?.isNotEmpty() == true) {
                                    info.title = "血量"
                                    info.layoutStyle = 1
                                    showList.add(info)
                                }
                            }
                            // 其他选项，直接添加到展示列表中
                            else -> showList.add(info)
                        }
                    }
                }
                // If data or its first list is null, an empty list is published here.
                dataSource.value = showList
                // 保存记录信息
                UserRecordInfoObx.instance().putRecordNoteData(mChoiceDateStr.toDateTime(), data?.second?.records)
            }
            // Called on both success and failure. On failure, dataSource and the stored records
            // are left untouched.
            onResult(result, msg)
        }
    }

    /**
     * 刷新 - 当前状态的选项适配器
     */
    fun reloadCurrentStatusChoices(mensesStatusAdapter: MensesStatusChoiceAdapter) {
        val userRecordInfo = UserRecordInfoObx.instance()
            .getRecordInfoByDate(AppConfigInfoObx.getAppUniqueUid(), mChoiceDateStr)
        val recordContent = userRecordInfo?.noteData
        // noteData is parsed as a JSON list of choice items. A missing record, null text or empty
        // text clears all adapter choices instead.
        if (recordContent != null && recordContent.isNotEmpty()) {
            mensesStatusAdapter.setCurrentSelectedChoices(Gson().fromJson(recordContent, object : TypeToken<List<MensesRecordChoiceInfo>>(){}.type))
        } else {
            mensesStatusAdapter.clearAllChoices()
        }
    }

    /**
     * 保存 - 月经记录
     */
    fun submitNoteRecord(selectedChoices: List<MensesRecordChoiceInfo>?, onResult: (Boolean, String?, String?) -> Unit): Job =
        RecordApiRepo.submitNoteRecord(this, mChoiceDateStr, selectedChoices) { result, msg, data ->
            if (result) {
                // 保存记录信息
                UserRecordInfoObx.instance().putRecordNoteData(mChoiceDateStr.toDateTime(), data?.records)
                // Only a successful submit stores the returned records and forwards them. A
                // failure passes null as the third value.
                onResult(result, msg, data?.records)
            } else {
                onResult(result, msg, null)
            }
        }

}
