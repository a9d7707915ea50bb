/*
 * Stores a calendar note with a menses flag and prediction, referencing other rows by dateId and
 * typeId.
 */
package com.valmevik.dym.data.table

data class MensesRecordInfo(
    var id: Long? = null,
    var typeId: Long? = null,
    var hasMensesTag: Int? = null, // 是否设为经期
    var expectType: String? = null, // 预测的类型
    var noteData: String? = null, // 日历记录的备注
    var dateId: Long? = null,
    var extra: String? = null,
    var uniqueUid: String? = null,
    var createTime: Long = 0
)
