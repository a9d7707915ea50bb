package com.valmevik.dym.data.obx.table

import io.objectbox.BoxStore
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
    // Set up here as ObjectBox's plugin would (no bytecode transformer in this build): the relation and the store it reads
    @JvmField
    var date: ToOne<CalendarDateInfo> = ToOne(this, UserReportStatusInfo_.date)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
