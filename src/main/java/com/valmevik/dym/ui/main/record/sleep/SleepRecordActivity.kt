/*
 * Screen for recording one night's sleep: the user picks a bedtime and a wake-up time for a record
 * date, sees the time between them, and saves it. On creation it may take the record date from the
 * "record_date" extra, binds the views and loads the stored record; picking a new date repeats the
 * load. Each time dialog writes date and time strings into the view model, and
 * computeSleepWakeupDuration then reads them back through sleepCompletedTime and
 * wakeupCompletedTime to set firstContentText. Saving checks that both times are set, submits
 * through the view model, and returns the wake-up day as the result.
 */
package com.valmevik.dym.ui.main.record.sleep

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.databinding.ActivitySleepRecordBinding
import com.valmevik.dym.ui.main.record.base.BaseRecordActivity
import com.valmevik.dym.uim.main.record.SleepRecordViewModel
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyle
import com.telvilia.framework.utils.view.showToastMessage
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat

class SleepRecordActivity : BaseRecordActivity() {
    private val binding: ActivitySleepRecordBinding by ActivityDataBinding(this, R.layout.activity_sleep_record)
    private val sleepViewModel: SleepRecordViewModel by viewModels()
    override val recordViewModel: SleepRecordViewModel get() = sleepViewModel
    /**
     * Read lazily from the launching intent; null when the extra is absent.
     */
    private val initRecordDate: String? by lazy { intent.getStringExtra("record_date") }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSystemBarStyle(0) {
            setStatusBarLightMode(true)
            setNavigationBarLightMode(false)
            setNavigationBarColor(AppUtils.getColorById(this@SleepRecordActivity, R.color.color_bottom_navigator))
        }

        initRecordDate?.run {
            // lastNonConfigurationInstance is null only on a fresh start, so after a configuration
            // change the extra does not overwrite a date the view model already holds; an empty
            // extra is ignored.
            if (lastNonConfigurationInstance == null && isNotEmpty()) recordViewModel.updateRecordDate(toDateTime())
        }

        // A picked date must update the view model before the reload, because the reload fetches
        // the record for the current record date.
        setOnDatePickerSelectedListener(object : BaseRecordActivity.OnDatePickerSelectedListener {
            override fun onDateTimeSelected(dt: DateTime) {
                recordViewModel.updateRecordDate(dt)
                getUserSleepRecordInfo()
            }

        })

        initializerView(binding)
        getUserSleepRecordInfo()
    }

    private fun initializerView(b: ActivitySleepRecordBinding) {
        b.viewModel = recordViewModel
        with(b.toolbar) {
            title = ""
            // Keep the toolbar below the status bar
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                updateMarginsRelative(top = AppUtils.getStatusBarHeight(this@SleepRecordActivity))
            }
            setSupportActionBar(this)
        }
        updateScreenAdapter(binding)
        b.toolbar.setNavigationOnClickListener { goBackToHistory() }
        b.llSleepTimeSet.setOnSingleTapListener { onSetSleepTime() }
        b.llWakeupTimeSet.setOnSingleTapListener { onSetWakeUpTime() }
        b.tvContent1.setOnSingleTapListener {
            AnalyticsTracker.singleton().trackClickChooseDateTime(6)
            showDatePickerDialog(recordViewModel.recordDateValue)
        }
        b.btnSave.setOnSingleTapListener { submitData() }
    }

    private fun updateScreenAdapter(b: ActivitySleepRecordBinding) {
        // when(true) takes the first branch whose value equals true, so hasMenses wins over
        // hasMiniMenses, and null or false in both falls through to the plain footer.
        val footerRes = when (true) {
            recordViewModel.hasMenses.value -> R.mipmap.bg_for_sleep_record_footer_menses
            recordViewModel.hasMiniMenses.value -> R.mipmap.bg_for_sleep_record_footer_mini_menses
            else -> R.mipmap.bg_for_sleep_record_footer
        }
        b.imgBgBottom.setImageResource(footerRes)
    }

    private fun onSetSleepTime() {
        AnalyticsTracker.singleton().trackClickChooseSleepTime()
        showChooseTimeDialog(1)
    }

    private fun onSetWakeUpTime() {
        AnalyticsTracker.singleton().trackClickChooseWakeupTime()
        showChooseTimeDialog(2)
    }

    /**
     * type 1 edits the bedtime and any other value edits the wake-up time; the callers pass only 1
     * or 2.
     */
    private fun showChooseTimeDialog(type: Int) {
        val tag = SleepRecordTimeChooseDialog.TAG
        try {
            (supportFragmentManager.findFragmentByTag(tag) as? SleepRecordTimeChooseDialog)?.run {
                val ft = supportFragmentManager.beginTransaction()
                try {
                    ft.remove(this)
                    ft.commitNow()
                } catch (e: Exception) {
                    ft.commitNowAllowingStateLoss()
                    HiLogger.singleton().printStackTrace(e)
                }
            }
            val dialog = SleepRecordTimeChooseDialog.newInstance()
            // Date and time go into separate fields, and the duration is recomputed after every
            // pick.
            dialog.onSelectedTimeChanged = { dt: DateTime ->
                if (type == 1) {
                    recordViewModel.sleepTime.value = dt.toString("yyyy年M月d日")
                    recordViewModel.sleepDetailTime.value = dt.toString("HH:mm:ss")
                } else {
                    recordViewModel.wakeupTime.value = dt.toString("yyyy年M月d日")
                    recordViewModel.wakeupDetailTime.value = dt.toString("HH:mm:ss")
                }
                computeSleepWakeupDuration()
            }
            // The initial selection comes from the current completed time; if it fails to parse,
            // the outer catch logs it and no dialog is shown.
            val time = DateTime.parse(
                if (type == 1) recordViewModel.sleepCompletedTime
                else recordViewModel.wakeupCompletedTime,
                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
            )
            dialog.setPickType(type)
            // Only two days are offered: the day before the record date and the record date
            // itself, e.g. record date the 5th gives the 4th and the 5th.
            dialog.setDateDataSource(listOf<DateTime>(
                recordViewModel.recordDateValue.minusDays(1),
                recordViewModel.recordDateValue
            ))
            dialog.setHourDataSource((0..23).toList())
            dialog.setSelectedData(time, time.hourOfDay, time.minuteOfHour)
            dialog.show(supportFragmentManager, tag)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    private fun getUserSleepRecordInfo() {
        // The footer is refreshed whatever the outcome; the duration is only recomputed when
        // loading succeeded.
        recordViewModel.getUserSleepRecordInfo { success, message ->
            updateScreenAdapter(binding)
            if (success) computeSleepWakeupDuration()
        }
    }

    /**
     * Nothing changes until both times are filled in, so the earlier text stays.
     */
    private fun computeSleepWakeupDuration() {
        if (!recordViewModel.sleepDetailTime.value.isNullOrEmpty() && !recordViewModel.wakeupDetailTime.value.isNullOrEmpty()) {
            val sleepDate = recordViewModel.sleepCompletedTime.toDateTime("yyyy-MM-dd HH:mm:ss")
            val duration = Duration.millis(
                recordViewModel.wakeupCompletedTime.toDateTime("yyyy-MM-dd HH:mm:ss").millis - sleepDate.millis
            )
            // standardHours truncates and the minutes come from the remainder: bedtime 23:30 on
            // the 4th and wake-up 07:15 on the 5th give 27,900,000 ms, so h = 7 and m = 45. A
            // wake-up 90 minutes before bedtime gives h = -1 and m = -30, so the check below
            // fails.
            val h = duration.standardHours
            val m = duration.minus(h * 60 * 60 * 1000).standardMinutes
            if (h >= 0L && m >= 0L) {
                val spannable = SpannableStringBuilder()
                spannable.run {
                    // Only the numbers get the sp_48 size; the unit words keep the view's default
                    // size.
                    append(h.toString(), AbsoluteSizeSpan(DensityUtils.toPxDimensionSize(R.dimen.sp_48)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append("小时")
                    append(m.toString(), AbsoluteSizeSpan(DensityUtils.toPxDimensionSize(R.dimen.sp_48)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append("分钟")
                }
                recordViewModel.firstContentText.value = SpannedString(spannable)
                // Returning here skips the greeting, which is shown only for a negative span.
                return
            }
            // Wake-up before sleep: show the greeting instead of a duration
            val spannable = SpannableStringBuilder()
            spannable.run {
                append("棉崽，昨晚睡得还好吗？")
            }
            recordViewModel.firstContentText.value = SpannedString(spannable)
        }
    }

    private fun submitData() {
        // `?.isEmpty() != false` is true for both null and empty, so either case blocks
        // submission.
        if (recordViewModel.sleepDetailTime.value?.isEmpty() != false) {
            showToastMessage("请完善睡眠时间")
            return
        }

        if (recordViewModel.wakeupDetailTime.value?.isEmpty() != false) {
            showToastMessage("请完善起床时间")
            return
        }
        showLoadingDialog()
        // The loading dialog is dismissed first in the callback, so it closes on failure too.
        recordViewModel.submitData { success, message ->
            dismissLoadingDialog()
            if (success) {
                AnalyticsTracker.singleton().trackClickMensesRecordSave(6)
                val intent = Intent()
                // Uses the same "record_date" key as the incoming extra and carries the wake-up
                // day as yyyy-MM-dd, so a wake-up after midnight reports the later day.
                intent.putExtra(
                    "record_date",
                    recordViewModel.wakeupCompletedTime.toDateTime("yyyy-MM-dd HH:mm:ss")
                        .toString("yyyy-MM-dd")
                )
                goBackToHistory(Activity.RESULT_OK, intent)
            } else showToastMessage(message)
        }
    }
}
