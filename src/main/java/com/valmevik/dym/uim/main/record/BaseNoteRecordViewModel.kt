/*
 * Keeps the record date as Compose state, formats it three ways, and submits a list of choice
 * records for that date through the API repo. On a successful submit that returns a result, it
 * writes the returned records into the local database before the caller's callback runs.
 * Subclasses may override updateRecordDate.
 */
package com.valmevik.dym.uim.main.record

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery

import org.joda.time.DateTime

/**
 * 基础记录档案 VM
 */
open class BaseNoteRecordViewModel : BaseViewModel() {

    /**
     * Starts at the current time in the app's default Joda time zone. The date and formatted
     * values below are all read from this state.
     */
    val recordDate: MutableState<DateTime> = mutableStateOf(DateTime.now(AppConstants.defaultJodaTimeZone))
    val recordDateValue: DateTime
        get() = recordDate.value
    val recordDateShortValue: String
        get() = recordDate.value.toString("yyyy-MM-dd")
    val recordDateZhCNShortValue: String
        get() = recordDate.value.toString("yyyy年MM月dd日")
    val recordDateZhCNMiniShortValue: String
        get() {
            // Replaces each of yyyy, M and d with %d, so the fields print without zero padding.
            // For example, 2024-03-05 becomes "2024年3月5日".
            val format = "yyyy年M月d日".replace("(yyyy|M|d)".toRegex(), "%d")
            return String.format(
                format,
                recordDate.value.year,
                recordDate.value.monthOfYear,
                recordDate.value.dayOfMonth
            )
        }

    open fun updateRecordDate(time: DateTime) {
        recordDate.value = time
    }

    /**
     * 提交[records]，[mensesTagValue]附加表述是否为经期
     */
    fun submitData(
        records: List<MensesRecordChoiceInfo>?,
        mensesTagValue: String? = null,
        onResult: (Boolean, String, List<MensesRecordChoiceInfo>?) -> Unit
    ) = UserRecordApiRepo.submitNoteRecord(
        this,
        recordDateShortValue,
        records,
        mensesTagValue
    ) { success, msg, result ->
        if (success && result != null) {
            // 更新本地数据库
            UserNoteRecordInfoQuery.singleton().addOrUpdateRecordNote(
                recordDateValue,
                result.records,
                mensesTagValue == "true"
            )
        }
        // Runs whether or not the submit succeeded. It passes an empty message when msg is null
        // and null records when there is no result.
        onResult(success, msg ?: "", result?.getNoteRecords())
    }

}
