package com.valmevik.dym.data.obx.table

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * Id 0 makes ObjectBox assign a new id on put.
 */
@Entity
data class UserReportStatusInfo(
    @Id
    var id: Long = 0,
    var reportOfStatus: String? = null,
    var reportOfMood: String? = null,
    var reportOfLife: String? = null,
    var reportOfBody: String? = null,
    var createTime: Long? = null,
    var updateTime: Long? = null
) {
    // Initialized by the ObjectBox plugin
    lateinit var date: ToOne<CalendarDateInfo>
}
