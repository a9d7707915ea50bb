/*
 * Maps a widget status string to AppWidgetMensesStatus by exact match on value, one entry at a
 * time in declaration order.
 */
package com.valmevik.dym.data.enums

/**
 * 姨妈小部件 姨妈状态
 */
enum class AppWidgetMensesStatus(val value: String, val description: String) {
    DisPeriod("dis_period", "下次例假到访"), //下次例假到访
    DelayPeriod("delay_period", "例假已迟到"), //例假已迟到
    Period("period", "例假到访中"), //例假到访中
    ExtendPeriod("extend_period", "例假超时中"), //例假超时中
    Unknown("", "无法预知"); //无法预知

    companion object {
        fun String.toAppWidgetMensesStatus(): AppWidgetMensesStatus {
            AppWidgetMensesStatus.values().forEach {
                if (it.value == this) {
                    return it
                }
            }
            // Any string that is not one of the four named codes resolves to Unknown.
            return AppWidgetMensesStatus.Unknown
        }
    }
}
