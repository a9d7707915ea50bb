package com.valmevik.dym.data.http.resp.record

/**
 * 经期状态视图包装实体bean
 *
 */
data class MensesStatusChoiceWrapDataInfo(var itemType:Int, var data:MensesRecordChoiceInfo?)
