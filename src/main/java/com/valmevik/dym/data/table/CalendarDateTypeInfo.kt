/*
 * Maps a numeric calendar date type to its display name.
 */
package com.valmevik.dym.data.table

data class CalendarDateTypeInfo(
    var id: Long? = null,
    var type: Int = 0,
    var typeName: String? = null,
    var createTime: Long = 0
)
