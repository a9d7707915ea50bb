/*
 * Holds the sleep-record screen's state as LiveData: period flags, bed and wake dates in the
 * "yyyy年M月d日" display form, their "HH:mm:ss" clock times, and two dialogue texts. init sets the
 * bed date to yesterday and the wake date to today. getUserSleepRecordInfo then overwrites these
 * fields from the server for the current record date, falling back to that date when data is
 * missing. submitData rebuilds full "yyyy-MM-dd HH:mm:ss" strings from the date and clock fields,
 * checks their order and a 24-hour limit, and only then sends them for the same record date.
 */
package com.valmevik.dym.uim.main.record

import android.text.SpannedString

import androidx.lifecycle.MutableLiveData

import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.api.resp.ApiCallback

import kotlin.text.Regex

import kotlinx.coroutines.Job

import org.joda.time.DateTime

class SleepRecordViewModel : BaseNoteRecordViewModel() {

    /**
     * 是否经期
     */
    val hasMenses: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 是否疑似来了
     */
    val hasMiniMenses: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 睡眠时间
     */
    val sleepTime: MutableLiveData<String> = MutableLiveData()

    /**
     * 睡眠详细时间
     */
    val sleepDetailTime: MutableLiveData<String> = MutableLiveData()

    /**
     * 起床时间
     */
    val wakeupTime: MutableLiveData<String> = MutableLiveData()

    /**
     * 起床详细时间
     */
    val wakeupDetailTime: MutableLiveData<String> = MutableLiveData()

    /**
     * 第一个对话文本
     */
    val firstContentText: MutableLiveData<SpannedString> = MutableLiveData()

    /**
     * 第二个对话文本
     */
    val secondContentText: MutableLiveData<SpannedString> = MutableLiveData()

    init {
        // Taken in the app's default zone, so "yesterday" and "today" match the calendar the rest
        // of the app uses.
        val time = DateTime.now(AppConstants.defaultJodaTimeZone)
        sleepTime.value = time.minusDays(1).toString("yyyy年M月d日")
        wakeupTime.value = time.toString("yyyy年M月d日")
        firstContentText.value = SpannedString.valueOf("棉崽，昨晚睡得好吗？")
        // Uses zero-padded month and day, unlike the date fields above; updateRecordDate later
        // replaces it with the base class's short Chinese date.
        secondContentText.value = SpannedString.valueOf(time.toString("yyyy年MM月dd日"))
    }

    override fun updateRecordDate(time: DateTime) {
        super.updateRecordDate(time)
        // Keeps the second dialogue line in step with whichever record date was chosen.
        secondContentText.value = SpannedString.valueOf(recordDateZhCNShortValue)
    }

    /**
     * 完整睡眠时间
     */
    val sleepCompletedTime: String
        get() = "${sleepTime.value?.let { Regex("[年月]").replace(it, "-").trimEnd(*charArrayOf('日')) }} ${sleepDetailTime.value ?: "00:00:00"}"

    /**
     * 完整起床时间
     */
    val wakeupCompletedTime: String
        get() = "${wakeupTime.value?.let { Regex("[年月]").replace(it, "-").trimEnd(*charArrayOf('日')) }} ${wakeupDetailTime.value ?: "00:00:00"}"

    fun getUserSleepRecordInfo(onResult: (Boolean, String?) -> Unit = { _, _ -> }): Job {
        return UserRecordApiRepo.getUserSleepRecordInfos(this, recordDateShortValue) {
            // Success is decided by the callback type alone, so a success with no dataResult still
            // reports true while taking the fallback branch below.
            val isSuccess = it is ApiCallback.Success
            (it as? ApiCallback.Success)?.dataResult?.let { (menses, sleep) ->
                val recordToday = (menses?.signInOption?.isSignIn() == true)
                hasMenses.value = recordToday

                val isMiniMenses = (menses?.miniMensesOption == 1)
                hasMiniMenses.value = isMiniMenses

                // Server times are parsed as "yyyy-MM-dd HH:mm:ss"; a null start or end leaves the
                // matching date field null, which the checks further down fill in.
                val sleepStart = sleep?.start?.toDateTime("yyyy-MM-dd HH:mm:ss")

                val sleepEnd = sleep?.end?.toDateTime("yyyy-MM-dd HH:mm:ss")

                sleepTime.value = sleepStart?.toString("yyyy年M月d日")
                sleepDetailTime.value = sleepStart?.toString("HH:mm:ss")

                wakeupTime.value = sleepEnd?.toString("yyyy年M月d日")
                wakeupDetailTime.value = sleepEnd?.toString("HH:mm:ss")
            } ?: kotlin.run {
                hasMenses.value = false
                hasMiniMenses.value = false

                sleepTime.value = recordDateValue.toString("yyyy年M月d日")
                sleepDetailTime.value = null

                wakeupTime.value = recordDateValue.toString("yyyy年M月d日")
                wakeupDetailTime.value = null
            }

            // Only when the server gave no start does the bed date become the day before the
            // record date.
            if (sleepTime.value == null) {
                sleepTime.value = recordDateValue.minusDays(1).toString("yyyy年M月d日")
            }

            if (wakeupTime.value == null) {
                wakeupTime.value = recordDateValue.toString("yyyy年M月d日")
            }

            // Runs after every LiveData update, passing the server message through unchanged.
            onResult(isSuccess, it.message)
        }
    }

    /**
     * 提交数据
     */
    fun submitData(onResult: (Boolean, String?) -> Unit) {
        // A missing bed time fails with an empty message, so the caller gets no text to show.
        if (sleepDetailTime.value.isNullOrEmpty()) {
            onResult(false, "")
            return
        }

        if (wakeupDetailTime.value.isNullOrEmpty()) {
            onResult(false, "请输入起床详细时间")
            return
        } else {
            // The date field has 年 and 月 turned into "-" and the trailing 日 dropped, so
            // "yyyy年M月d日" becomes "yyyy-M-d" before the clock time is appended.
            val sleepTimeConverted: DateTime = sleepCompletedTime.toDateTime("yyyy-MM-dd HH:mm:ss")
            val wakeupTimeConverted: DateTime = wakeupCompletedTime.toDateTime("yyyy-MM-dd HH:mm:ss")

            // Equal bed and wake times pass this check.
            if (wakeupTimeConverted < sleepTimeConverted) {
                onResult(false, "起床时间不能小于睡眠时间")
                return
            }

            // The limit is 86,400,000 ms: a span of exactly 24 hours is accepted, while one
            // millisecond more is rejected.
            if (wakeupTimeConverted.millis - sleepTimeConverted.millis > 24 * 3600 * 1000L) {
                onResult(false, "无法保存，睡眠总时长不超过24小时")
                return
            }
        }

        // Sends the same recomputed strings that were just validated.
        UserRecordApiRepo.recordUserSleepInfo(
            this,
            recordDateShortValue,
            sleepCompletedTime,
            wakeupCompletedTime,
        ) {
            val isSuccess = it is ApiCallback.Success
            onResult(isSuccess, it.message)
        }
    }
}
