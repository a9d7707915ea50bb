/*
 * Maps a sign-in option string to MensesSignInOptionType by exact match on value; any unknown
 * string returns None.
 */
package com.valmevik.dym.data.enums

enum class MensesSignInOptionType(val value: String, val description: String) {
    None("", "什么都没有，空值"),
    Period("period", "姨妈来了"),
    PeriodGone("period_gone", "姨妈走了"),
    /**
     * The not-period option is written as "disperiod", with no underscore, unlike "period_gone".
     */
    NotPeriod("disperiod", "姨妈没来");

    companion object {
        fun String.toMensesSignInOptionType(): MensesSignInOptionType {
            MensesSignInOptionType.values().forEach {
                if (it.value == this) {
                    return it
                }
            }
            return MensesSignInOptionType.None
        }
    }
}
