/*
 * Turns the time elapsed since a Joda DateTime into a short Chinese relative label. Elapsed
 * milliseconds, measured against now in the app's default zone, are tested against the minute,
 * hour and day thresholds from smallest up, so the first match wins.
 */
package com.valmevik.dym.utils.base

import com.valmevik.dym.core.app.constants.AppConstants
import org.joda.time.DateTime

object DurationUtils {
    // 1 second in milliseconds
    private const val SECOND_MILLIS = 1000
    // 1 minute in milliseconds
    private const val MINUTE_MILLIS = 60000
    // 1 hour in milliseconds
    private const val HOUR_MILLIS = 3600000
    // 1 day in milliseconds
    private const val DAY_MILLIS = 86400000

    /**
     * 获取时长文本。
     * @param dt DateTime?
     * @return String?
     */
    @JvmStatic
    fun getDurationText(dt: DateTime?): String? {
        if (dt == null) return null

        var durationText: String?
        val duration = DateTime.now(AppConstants.defaultJodaTimeZone).millis - dt.millis

        // A dt in the future gives a negative duration and also reads as just now.
        if (duration < MINUTE_MILLIS) {
            durationText = "刚刚"
        } else if (duration < 2 * MINUTE_MILLIS) {
            durationText = "1分钟前"
        } else if (duration < 50 * MINUTE_MILLIS) {
            val minute = duration / MINUTE_MILLIS
            durationText = "${minute}分钟前"
        } else if (duration < 1.5 * HOUR_MILLIS) {
            durationText = "1小时前"
        } else if (duration < DAY_MILLIS) {
            val hour = duration / HOUR_MILLIS
            durationText = "${hour}小时前"
        } else if (duration < 2 * DAY_MILLIS) {
            // This depends on 24 to 48 hours having passed, not on the calendar day.
            durationText = "昨天 " + dt.toString("HH:mm")
        } else {
            val day = duration / DAY_MILLIS
            durationText = if (day < 4) {
                "${day}天前"
            } else {
                dt.toString("yyyy年M月d日 HH:mm")
            }
        }

        return durationText
    }
}
