/*
 * Extends a calendar date entry with record flags, note data and expectation codes kept as one
 * comma-joined string. addExpectType adds a code only when it is not already present,
 * containsExpectType tests for a code, and canShowMiniMenses combines two of those tests.
 */
package com.valmevik.dym.data.obx.entity

import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.data.obx.table.CalendarDateInfo
import com.valmevik.dym.data.obx.table.CalendarDateType

class CalendarDateRecordInfo(
    id: Long? = null,
    year: Int? = null,
    month: Int? = null,
    day: Int? = null,
    dateStr: String? = null,
    dateTime: Long? = null,
    createTime: Long? = null,
    dateType: CalendarDateType = CalendarDateType.Current,
    private var recordId: Long? = null,
    var signType: Int? = null,//健康记录里面的
    var hasMensesTag: Boolean = false,//是否显示月经图标
    var hasNoteRecord: Boolean = false,//是否显示加号
    var hasMiniMensesTag: Boolean = false,
    var noteData: String? = null,
    private var expectType: String? = null,
    var uniqueUid: String? = null,
    var bundle: Any? = null,
    var isSelected: Boolean = false//是否在显示可滑动日历里有选择
) : CalendarDateInfo(
    id = id ?: 0,
    year = year ?: 0,
    month = month ?: 0,
    day = day ?: 0,
    dateStr = dateStr ?: "",
    dateTime = dateTime ?: 0,
    createTime = createTime ?: 0,
    dateType = dateType,
) {
    /**
     * Returns early when the code's digits already appear in the stored text.
     */
    fun addExpectType(newExpectType: Int) {
        if (expectType?.contains(newExpectType.toString()) == true) return
        val types = this.expectType
        // A null string starts with the bare code; otherwise the code is appended after a comma,
        // so adding 3 and then 5 gives "3,5".
        this.expectType = if (types == null) "$newExpectType" else "$types,$newExpectType"
    }

    fun containsExpectType(type: ExpectDateType): Boolean {
        return expectType?.contains(type.value.toString()) == true
    }

    /**
     * True only when EasyPregnancy was added and ExpectMenses was not.
     */
    val canShowMiniMenses: Boolean
        get() = containsExpectType(ExpectDateType.EasyPregnancy) && !containsExpectType(
            ExpectDateType.ExpectMenses
        )

}
