/*
 * Gives readable names to a Triple that holds a year, a month and that month's sign records.
 */
@file:JvmName("CalendarDateHabitusSignInfoKt")

package com.valmevik.dym.data.obx.entity

inline val Triple<Int, Int, List<CalendarDateHabitusSignInfo>>.year: Int get() = first
inline val Triple<Int, Int, List<CalendarDateHabitusSignInfo>>.month: Int get() = second
inline val Triple<Int, Int, List<CalendarDateHabitusSignInfo>>.records: List<CalendarDateHabitusSignInfo> get() = third
