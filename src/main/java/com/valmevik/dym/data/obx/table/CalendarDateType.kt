/*
 * Three possible values of CalendarDateInfo.dateType; only Current counts as belonging to the
 * month.
 */
package com.valmevik.dym.data.obx.table

enum class CalendarDateType {
    Before, Current, Future
}
