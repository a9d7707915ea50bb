/*
 * ObjectBox entity for one diary entry per user, with text content, its record date as a string,
 * and timestamps.
 */
package com.valmevik.dym.data.obx.table

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class MoodDiaryInfo(
    @Id var id: Long? = 0L,
    var uid: Long? = null,
    var content: String? = null,
    var recordDate: String? = null, // 记录日期
    var createTime: Long? = 0L,
    var updateTime: Long? = 0L,
)
