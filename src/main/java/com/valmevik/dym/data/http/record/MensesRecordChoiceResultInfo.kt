/*
 * Holds a menses record choice result, with choice entries, choice messages, sign-in options and
 * mini-period display settings, all nullable.
 */
package com.valmevik.dym.data.http.record

data class MensesRecordChoiceResultInfo(
    var choices: List<MensesRecordChoiceInfo>?,
    var choiceMessage: List<MensesChoiceMessageInfo>?,
    var mensesSignInOption: MensesSignInOptionInfo?,
    /**
     * 展示小经期
     */
    var miniMensesOption: Int?,
    /**
     * 小经期入口触达类型
     */
    var miniMensesPopType: String?,
)
