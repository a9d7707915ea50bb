package com.valmevik.dym.ui.common.widget.compose

/**
 * 睡眠时间
 *
 * @param startTime e.g. "HH:mm"
 * @param endTime e.g. "HH:mm"
 * @param recordTime 记录时间
 */
data class SleepHistogramDataInfo(
    val startTime: String? = null,
    val endTime: String? = null,
    val recordTime: String? = null
) {
    val isNan = startTime.isNullOrEmpty() || endTime.isNullOrEmpty()

    /**
     * Parsed at construction: "23:05" gives [23, 5]; a non-numeric part throws
     * NumberFormatException.
     */
    val startData = startTime?.takeIf { it.isNotEmpty() }?.split(":")?.map { Integer.parseInt(it) }?.toIntArray()
    val endData = endTime?.takeIf { it.isNotEmpty() }?.split(":")?.map { Integer.parseInt(it) }?.toIntArray()
}
