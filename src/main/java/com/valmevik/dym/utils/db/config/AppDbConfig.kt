/*
 * Seeds the calendar tables on a new background thread. The thread parses a start and an end date
 * from string resources, generates the calendar days between them and stores them. It then parses
 * the date-type resource into CalendarDateTypeInfo rows and stores those. Last, it calls
 * onInitCompleted on that same worker thread, so the caller must switch threads before touching
 * views.
 */
package com.valmevik.dym.utils.db.config

import android.content.Context
import com.valmevik.dym.R
import com.valmevik.dym.core.widget.calendar.CalendarDataGenerator
import com.valmevik.dym.data.table.CalendarDateTypeInfo
import com.valmevik.dym.utils.db.utils.calendar.CalendarDateInfoDb
import com.valmevik.dym.utils.db.utils.calendar.CalendarDateTypeInfoDb
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Date

/**
 * - Database Configs
 */
object AppDbConfig {

    @JvmStatic
    fun initDataSource(context: Context, onInitCompleted: () -> Unit) {
        // If any parse step throws, the thread ends and onInitCompleted is not called.
        Thread {
            // Calendar data source init
            val dateTimeFormat = DateTimeFormat.forPattern("yyyy\u2013MM\u2013dd")
            // Both resource strings must use exactly the separator character in the pattern, or
            // parse throws.
            val start = DateTime.parse(context.getString(R.string.app_init_data_date_start), dateTimeFormat)
            val end = DateTime.parse(context.getString(R.string.app_init_data_date_end), dateTimeFormat)
            val calendarInfoList = CalendarDataGenerator.generateCalendarDataSource(start, end)
            CalendarDateInfoDb.instance().addAll(*calendarInfoList)

            // Calendar static data source init
            val managedDateTypes = context.getString(R.string.app_init_data_menses_date_types)
            // The resource is split on comma-space, then each entry on a dash. For example,
            // "1-Name, 2-Other" gives type 1 "Name" and type 2 "Other". An entry without a dash,
            // or with a non-numeric number, throws.
            val types = managedDateTypes.split(", ").map {
                val strings = it.split("-")
                CalendarDateTypeInfo(
                    _type = strings[0].trim().toInt(),
                    _type_name = strings[1].trim(),
                    _update_time = Date().time
                )
            }
            // If instance() returns null, the types are skipped but the callback still runs.
            CalendarDateTypeInfoDb.instance()?.addAll(*types.toTypedArray())

            // complete callback.
            onInitCompleted()
        }.start()
    }
}
