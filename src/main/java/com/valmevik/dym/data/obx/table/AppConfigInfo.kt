/*
 * ObjectBox entity holding one named configuration value as a string, with creation and update
 * timestamps.
 */
package com.valmevik.dym.data.obx.table

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class AppConfigInfo(
    @Id var id: Long = 0,
    var name: String? = null,
    var value: String? = null, // 值
    var createTime: Long? = 0, // 创建时间
    var updateTime: Long? = 0, // 更新时间
)
