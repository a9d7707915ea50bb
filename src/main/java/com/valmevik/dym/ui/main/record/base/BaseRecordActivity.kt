/*
 * Base activity for record screens that owns one date-chooser dialog, a clear-selections
 * confirmation and the result sent on leaving. onCreate builds the dialog once from
 * initDateChoiceDataSource, showDatePickerDialog opens it, and a chosen date is parsed back into a
 * midnight DateTime for the registered listener. Subclasses supply recordViewModel, whose
 * recordDateShortValue becomes the default result extra.
 */
package com.valmevik.dym.ui.main.record.base

import android.content.Intent
import android.os.Bundle
import com.valmevik.dym.R
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.ui.common.dialog.AlertMessageDialog
import com.valmevik.dym.ui.common.dialog.MensesRecordEditDateChooserDialog
import com.valmevik.dym.uim.main.record.BaseNoteRecordViewModel
import com.telvilia.framework.utils.view.dismissDialog as dismissDialogSafely
import com.telvilia.framework.utils.view.showDialog
import org.joda.time.DateTime

abstract class BaseRecordActivity : BaseActivity() {

    protected abstract val recordViewModel: BaseNoteRecordViewModel

    /**
     * Built once in onCreate and null before that, so showDatePickerDialog does nothing until
     * then.
     */
    private var datePickDialog: MensesRecordEditDateChooserDialog? = null

    /**
     * Holds one listener; a later call replaces it, and with none set, chosen dates are dropped.
     */
    private var onDatePickerSelectedListener: OnDatePickerSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDatePickerDialog()
    }

    override fun goBackToHistory(resultCode: Int?, data: Intent?, enterAnimId: Int, exitAnimId: Int) {
        // A null result code becomes 0, and missing data is replaced by a new Intent carrying
        // record_date.
        super.goBackToHistory(resultCode ?: 0, data.takeIf { it != null } ?: Intent().apply {
            putExtra("record_date", recordViewModel.recordDateShortValue)
        }, enterAnimId, exitAnimId)
    }

    fun setOnDatePickerSelectedListener(listener: OnDatePickerSelectedListener) {
        onDatePickerSelectedListener = listener
    }

    private fun initDatePickerDialog() {
        if (datePickDialog == null) {
            datePickDialog = MensesRecordEditDateChooserDialog(this, initDateChoiceDataSource()).apply {
                setOnDateTimeChooseListener(object : MensesRecordEditDateChooserDialog.OnDateTimeChooseListener {
                    override fun onDateTimeChoose(dateText: String) {
                        // Splitting on the 年, 月 and 日 characters and dropping empty pieces turns
                        // Y年M月D日 into [Y, M, D]; toInt throws on any non-numeric piece.
                        val date = dateText.split(Regex("([年月日])")).filter {
                            it.isNotEmpty()
                        }.map { it.toInt() }
                        onDatePickerSelectedListener?.onDateTimeSelected(DateTime(date[0], date[1], date[2], 0, 0, AppConstants.defaultJodaTimeZone))
                    }
                })
            }
        }
    }

    protected open fun initDateChoiceDataSource(endTime: DateTime = DateTime.now(AppConstants.defaultJodaTimeZone), reverseDayCount: Int = 30): List<String> {
        var initialDate = endTime // 从结束日期往前倒推
        var index = 0
        val dateList = mutableListOf<String>()
        // The post-increment runs the body exactly reverseDayCount times, and inserting at index 0
        // keeps the list oldest first, so 3 gives [end-2, end-1, end].
        while (index++ < reverseDayCount) {
            dateList.add(0, resources.getString(
                R.string.app_date_full_expression,
                initialDate.year,
                initialDate.monthOfYear,
                initialDate.dayOfMonth
            ))
            initialDate = initialDate.plusDays(-1)
        }
        return dateList
    }

    fun showDatePickerDialog(originTime: DateTime) {
        if (datePickDialog?.isShowing != true) {
            datePickDialog?.show()
            datePickDialog?.setSelectedDate(originTime)
        }
    }

    protected fun showClearSelectionsAlertDialog(onStart: () -> Unit = {}, onClear: () -> Unit) {
        onStart()
        AlertMessageDialog(this).apply {
            hasTitle = false
            message = getString(R.string.activity_note_record_clear_selections_alert_message)
            setOnDialogClickListener { _, position ->
                if (1 == position) {
                    onClear()
                }
                dismissDialogSafely()
            }
        }.also {
            it.showDialog()
        }
    }

    interface OnDatePickerSelectedListener {
        fun onDateTimeSelected(time: DateTime)
    }
}
