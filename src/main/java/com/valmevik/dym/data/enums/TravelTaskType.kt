package com.valmevik.dym.data.enums

/**
 * 旅行任务类型
 *
 * @property value String 值
 * @property description String
 * @constructor
 */
enum class TravelTaskType(val value: String, val description: String) {
    /**
     * 日常任务
     */
    DailyTask("everyday_job", "每日任务"),

    /**
     * 新人任务
     */
    NewbieTask("new_user_job", "新人任务"),

    /**
     * 成就任务
     */
    AchievementTask("achievement_job", "成就任务");

    companion object {
        /**
         * String taskType 转 TravelTaskType扩展函数
         */
        fun String.toTravelTaskType(): TravelTaskType? {
            // Unlike the other lookups there is no fallback: an unknown or differently cased task
            // type returns null, which callers must handle.
            return TravelTaskType.values().firstOrNull { it.value == this }
        }
    }
}
