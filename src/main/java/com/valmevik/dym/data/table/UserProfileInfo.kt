/*
 * Holds averaged cycle settings and age group; interval is kept as text, day count as an integer.
 */
package com.valmevik.dym.data.table

data class UserProfileInfo(
    var id: Long? = null,
    var uniqueUid: String? = null,
    var mensesInterval: String? = null,  // 平均月经周期
    var mensesDayCount: Int? = null, // 平均月经时长  单位：天
    var dateId: Long? = null,
    var ageGroup: String? = null, // 年龄层
)
