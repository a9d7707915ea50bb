/*
 * Builds a calendar date entry that carries a sign type. Each null date argument becomes 0 or an
 * empty string before it reaches CalendarDateInfo, so the parent class never receives null for
 * those fields.
 */
package com.valmevik.dym.data.obx.entity

import com.valmevik.dym.data.obx.table.CalendarDateInfo
import com.valmevik.dym.data.obx.table.CalendarDateType

class CalendarDateHabitusSignInfo(
    id: Long? = null,
    year: Int? = null,
    month: Int? = null,
    day: Int? = null,
    dateStr: String? = null,
    dateTime: Long? = null,
    createTime: Long? = null,
    dateType: CalendarDateType = CalendarDateType.Current,
    var signType:Int=0

) : CalendarDateInfo(
    id = id ?: 0,
    year = year ?: 0,
    month = month ?: 0,
    day = day ?: 0,
    dateStr = dateStr ?: "",
    dateTime = dateTime ?: 0,
    createTime =createTime?:0,
    dateType = dateType,
)
