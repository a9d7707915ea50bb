/*
 * ObjectBox entity for one name/value setting; migrated rows keep timestamps at default 0.
 */
package com.valmevik.dym.core.obx.table

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class AppConfigInfo(
    @Id
    var id: Long = 0,
    var name: String? = null,
    var value: String? = null,
    var createTime: Long? = 0,
    var updateTime: Long? = 0
) {

}
