/*
 * Holds one named string setting, its timestamps and a uid.
 */
package com.valmevik.dym.data.table

data class AppConfigInfo(
    var id: Long? = null,
    var name: String? = null,
    var value: String? = null,
    var createTime: Long? = 0,
    var updateTime: Long? = 0,
    var uid: String? = null,
)
