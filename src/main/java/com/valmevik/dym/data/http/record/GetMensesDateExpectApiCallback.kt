/*
 * Gson fills these nullable lists of expected-period ranges and date strings from a menses-date
 * response. The @Transient sign-in option is skipped by Gson, so it stays null unless assigned
 * after parsing.
 */
package com.valmevik.dym.data.http.record

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves that list null rather than
 * empty.
 */
data class GetMensesDateExpectApiCallback(
    @SerializedName("pl_date")
    var plDates: List<MensesExpectDatePeriodInfo>? = null,
    @SerializedName("yc_date")
    var ycDates: List<MensesExpectDatePeriodInfo>? = null,
    @SerializedName("yy_date")
    var yyDates: List<MensesExpectDatePeriodInfo>? = null,
    @SerializedName("sign_ins")
    var signInDates: List<String>? = null,
    @SerializedName("jlyDatas")
    var jlyDates: List<String>? = null,
    @SerializedName("smallPeriods")
    var miniMensesDates: List<String>? = null,
    @SerializedName("periods")
    var signTagDates: List<MensesDateSignTagInfo>? = null,
    @Transient
    var signInOptionInfo: MensesSignInOptionInfo? = null,
    )
