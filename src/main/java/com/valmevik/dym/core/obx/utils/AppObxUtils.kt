/*
 * Fills and rewrites the locally stored calendar, prediction, sign-in and note data in
 * AppObx.boxStore. Each method runs its writes inside one runInTx block, so a reader sees either
 * the old data or the complete new data. The two rewrite methods clear their category first and
 * then insert, so each call fully replaces that category rather than merging into it.
 */
package com.valmevik.dym.core.obx.utils

import com.valmevik.dym.core.obx.AppObx
import com.valmevik.dym.core.obx.tools.CalendarDateInfoObx
import com.valmevik.dym.core.obx.tools.UserRecordInfoObx
import com.valmevik.dym.core.widget.calendar.CalendarDataGenerator
import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.data.http.record.MensesExpectDatePeriodInfo
import com.valmevik.dym.data.http.record.MensesRecordInfo
import com.valmevik.dym.data.syst.UserTokenData
import com.valmevik.dym.utils.base.toDateTime

object AppObxUtils {

    /**
     * 初始化日历的数据源
     */
    @JvmStatic
    fun initializerDataSource(onInitCompleted: () -> Unit) {
        // The calendar is generated on a new background thread, and onInitCompleted is called on
        // that thread rather than on the caller's thread.
        Thread {
            AppObx.boxStore.runInTx {
                // This fixed range sets the first and last day of the calendar that gets stored.
                CalendarDataGenerator.generateCalendarDataSource(
                    "2000-01-01".toDateTime(),
                    "2080-12-31".toDateTime()
                ).apply {
                    // The generator returns an array, which is spread into put as varargs so the
                    // whole range is stored in one call.
                    CalendarDateInfoObx.instance().put(*this)
                }
            }
            // If the transaction throws, this line is not reached and the callback is never
            // called.
            onInitCompleted()
        }.start()
    }

    /**
     * 更新月经预测周期
     * @param plDates: 排卵期日期列表
     * @param ycDates: 月经预测周期
     * @param yyDates: 易孕期日期列表
     * @param signInDates: 已签到的日期列表
     */
    @JvmStatic
    fun rewriteExpectDataSource(
        plDates: List<MensesExpectDatePeriodInfo>?,
        ycDates: List<MensesExpectDatePeriodInfo>?,
        yyDates: List<MensesExpectDatePeriodInfo>?,
        signInDates: List<String>?
    ) {
        // Prediction and sign-in changes share one transaction, so a failure part way rolls back
        // to the earlier state.
        AppObx.boxStore.runInTx {
            //先清理预测数据
            UserRecordInfoObx.instance().apply {
                // Clearing first drops stale predictions, and a null list leaves its type empty
                // because its loop is skipped.
                clearAllWithExpectTypes()
                //添加本分排卵期数据
                plDates?.forEach {
                    this.addOrUpdateExpectType(
                        it.startTime,
                        it.endTime,
                        ExpectDateType.Ovulatory
                    )
                }
                //添加本分月经预测期数据
                ycDates?.forEach {
                    this.addOrUpdateExpectType(
                        it.startTime,
                        it.endTime,
                        ExpectDateType.ExpectMenses
                    )
                }
                //添加本分易孕预测期数据
                yyDates?.forEach {
                    this.addOrUpdateExpectType(
                        it.startTime,
                        it.endTime,
                        ExpectDateType.EasyPregnancy
                    )
                }
            }
            //清理所有日期状态
            UserRecordInfoObx.instance().apply {
                // Sign-in tags are replaced in the same way, and signInDates is passed on even
                // when it is null.
                clearAllWithMensesStateTags()
                this.addOrUpdateDatesToHasMensesTag(UserTokenData.appUniqueUid, signInDates)
            }
        }
    }

    /**
     * 插入月经详情的记录
     */
    @JvmStatic
    fun rewriteRecordNoteData(noteDateInfos: List<MensesRecordInfo>?) {
        // A null or empty list returns before clearing, so the notes already stored stay in place.
        if (noteDateInfos == null || noteDateInfos.isEmpty()) return
        AppObx.boxStore.runInTx {
            UserRecordInfoObx.instance().apply {
                clearAllNoteData()
                noteDateInfos.forEach {
                    // Entries with a null or empty date are skipped.
                    if (!it.date.isNullOrEmpty()) {
                        this.putRecordNoteData(it.date.toDateTime(), it.records)
                    }
                }
            }
        }
    }

}
