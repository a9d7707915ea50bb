package com.valmevik.dym.core.app.constants

import java.util.TimeZone
import org.joda.time.DateTimeZone

/**
 * 应用常量：日期计算使用的时区（东八区）
 */
object AppConstants {

    /**
     * 默认时区
     */
    @JvmStatic
    val defaultTimeZone: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")

    /**
     * 默认时区（Joda）
     */
    @JvmStatic
    val defaultJodaTimeZone: DateTimeZone = DateTimeZone.forTimeZone(defaultTimeZone)
}
