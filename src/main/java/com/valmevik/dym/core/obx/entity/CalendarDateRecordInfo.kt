/*
 * Extends a calendar day with per-day record data: record id, menses tag, note text and a
 * comma-separated list of expected-date codes. The expected-type helpers all read or append to the
 * same expectType string.
 */
package com.valmevik.dym.core.obx.entity

import com.valmevik.dym.core.obx.table.CalendarDateInfo
import com.valmevik.dym.core.obx.table.CalendarDateType
import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.utils.base.toDateTime

/**
 * A null year, month, day or time becomes 0, and a null dateStr becomes an empty string before it
 * reaches CalendarDateInfo.
 */
class CalendarDateRecordInfo(
    id: Long? = null,
    year: Int? = null,
    month: Int? = null,
    day: Int? = null,
    dateStr: String? = null,
    dateTime: Long? = null,
    createTime: Long? = null,
    dateType: CalendarDateType = CalendarDateType.Current,
    recordId: Long? = null,
    hasMensesTag: Int? = null,
    noteData: String? = null,
    expectType: String? = null,
    uniqueUid: String? = null,
    bundle: Any? = null,
    isSelected: Boolean = false
) : CalendarDateInfo(
    id ?: 0L,
    year ?: 0,
    month ?: 0,
    day ?: 0,
    dateStr ?: "",
    dateTime ?: 0L,
    createTime ?: 0L,
    dateType
), Cloneable {

    var recordId: Long? = recordId // 当天记录数据id

    /**
     * 当天是否存在经期标记
     */
    var hasMensesTag: Int? = hasMensesTag

    /**
     * 当天记录的标签信息
     */
    var noteData: String? = noteData

    /**
     * 经期预期信息
     *
     * 多个值以逗号分隔，如：“1,2,9”。
     */
    var expectType: String? = expectType
    var uniqueUid: String? = uniqueUid
    var bundle: Any? = bundle
    var isSelected: Boolean = isSelected

    /**
     * Object.clone makes a shallow copy, so bundle and the other references are shared with the
     * original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Splits on commas, drops empty parts and parses each one, e.g. "1,2,9" gives [1,2,9]. It
     * returns null when expectType is null, and a non-numeric part throws NumberFormatException.
     */
    fun getExpectTypes() : Array<Int>? {
        return expectType?.split(",")
            ?.filter { it.isNotEmpty() }
            ?.map { it.toInt() }
            ?.toTypedArray()
    }

    /**
     * 添加预测数据类型
     */
    fun addExpectType(newExpectType: Int) {
        if (expectType.orEmpty().contains("$newExpectType")) {
            return
        }
        // Appends after a comma, e.g. "1,2" plus 9 gives "1,2,9"; a null list becomes just "9".
        expectType = expectType?.let { "$it,$newExpectType" } ?: "$newExpectType"
    }

    /**
     * 是否包含指定预测类型
     */
    fun containsExpectType(type: ExpectDateType) : Boolean {
        return expectType.orEmpty().contains("${type.value}")
    }

    /**
     * 是否存在备注信息
     */
    fun isNoteDataEnabled(): Boolean {
        // False for null, blank or "[]" after trimming, e.g. " [] " gives false.
        return noteData?.trim().isNullOrEmpty().not() && noteData?.trim() != "[]"
    }

    /**
     * 是否是今天之后
     */
    fun isAfterNow() : Boolean {
        val dateTime = dateStr.toDateTime()
        return dateTime.isAfterNow
    }
}
