/*
 * Text helpers that replace menstruation alias words with the user's configured nickname, parse
 * strings into Joda DateTime in the app's default zone, and build clickable or coloured spans. The
 * alias regex lists 阿巴阿巴 before 阿巴 and 大姨妈 before 姨妈, so the longer word is matched whole.
 * isFutureDate compares yyyy-MM-dd strings, which sort in date order for four-digit years.
 */
package com.valmevik.dym.utils.base

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorRes
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.config.UserGlobalConfig
import com.telvilia.framework.utils.app.AppUtils
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * “经期”相关别名替换为经期的昵称
 * @return String
 */
fun String.toMensesAliasString(): String =
    "阿巴阿巴|阿巴|大姨妈|姨妈|经期|例假".toRegex()
        .replace(this, UserGlobalConfig.mensesAliasName)

/**
 * 转换为日期对象
 * @param formatPattern String 字符串格式模式
 * @return DateTime
 */
fun String.toDateTime(formatPattern: String = "yyyy-MM-dd"): DateTime =
    DateTime.parse(
        this,
        DateTimeFormat.forPattern(formatPattern)
            .withZone(AppConstants.defaultJodaTimeZone)
    )

/**
 * 转换为日期时间对象
 * @param formatPattern String 字符串格式模式
 * @return DateTime
 */
fun String.toTime(formatPattern: String): DateTime =
    DateTime.parse(
        this,
        DateTimeFormat.forPattern(formatPattern)
            .withZone(AppConstants.defaultJodaTimeZone)
    )

/**
 * @receiver SpannableStringBuilder
 * @param text String
 * @param foregroundColor Int
 * @param isUnderlineText Boolean  default: true
 * @param funOnClick Function0<Unit>
 * @return SpannableStringBuilder
 */
inline fun SpannableStringBuilder.appendLinker(
    text: String,
    foregroundColor: Int,
    isUnderlineText: Boolean = true,
    crossinline funOnClick: () -> Unit
) = append(
    text,
    object : ClickableSpan() {
        override fun onClick(widget: View) {
            funOnClick()
        }

        // This runs whenever the span is drawn, so the captured colour and underline flag are
        // applied every time.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = foregroundColor
            ds.isUnderlineText = isUnderlineText
        }
    },
    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
)

fun SpannableStringBuilder.color(
    context: Context,
    @ColorRes colorId: Int,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val colorSpan = ForegroundColorSpan(AppUtils.getColorById(context, colorId))
    // The length before builderAction marks where its text starts. For example, with "ab" already
    // present and "cd" appended, the span covers 2 to 4.
    val length = length
    builderAction()
    // INCLUSIVE_EXCLUSIVE means text inserted later at the span's start takes the colour, but text
    // added at its end does not.
    setSpan(colorSpan, length, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 是否为今天之后的日期（按日比较）
 * @receiver DateTime
 * @return Boolean
 */
fun DateTime.isFutureDate(): Boolean =
    toString("yyyy-MM-dd") > DateTime.now(AppConstants.defaultJodaTimeZone).toString("yyyy-MM-dd")
