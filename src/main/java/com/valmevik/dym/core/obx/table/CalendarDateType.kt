/*
 * Places a calendar day before, within or after the current month.
 */
package com.valmevik.dym.core.obx.table

enum class CalendarDateType {
    Before,
    Current,
    Future
}
