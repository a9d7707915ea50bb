/*
 * Maps each period display state to the string value it is paired with, and turns such a value
 * back into its state, falling back to None.
 */
package com.valmevik.dym.uim.main

enum class MensesDisplayType(val value: String) {
    None("nothing"),                    //无显示
    MensesEarly("advance_period"),      // 经期提前
    MensesComing("period"),             // 原定的经期
    NotMensesTime("dis_period"),        // 非经期
    MensesDelayed("delay_period"),      // 经期不规律 - 过了可能来月经的天数
    MensesExtend("extend_period");      // 经期不规律 - 月经延长

    companion object {
        /**
         * A null value or one that matches no entry yields None instead of failing.
         */
        fun getTypeByValue(value: String?): MensesDisplayType = MensesDisplayType.values().find { it.value == value } ?: None
    }
}
