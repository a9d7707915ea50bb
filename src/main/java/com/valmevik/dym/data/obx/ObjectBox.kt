/*
 * Holds one process-wide ObjectBox store and runs calendar and note-record maintenance against it.
 * initializer must run first: getBoxStore and both boxFor overloads dereference the saved instance
 * with !!, so calling them earlier throws a NullPointerException. initializerDataSource and
 * distinctDataSource each run their transaction on a new thread and then call back on that same
 * thread. rewriteMensesCalendarData runs its transaction on the caller's thread.
 */
package com.valmevik.dym.data.obx

import android.app.Application
import com.valmevik.dym.core.widget.calendar.CalendarDataGenerator.generateCalendarDataSource
import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.data.http.record.GetMensesDateExpectApiCallback
import com.valmevik.dym.data.obx.query.CalendarDateInfoQuery
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.valmevik.dym.utils.base.toDateTime
import io.objectbox.Box
import io.objectbox.BoxStore
import org.joda.time.Duration
import kotlin.reflect.KClass

class ObjectBox private constructor(
    private val obxStore: BoxStore
) {

    companion object {

        private var instance: ObjectBox? = null

        @JvmStatic
        private fun singleton(obxStore: BoxStore): ObjectBox {
            // Checked again inside the lock, so two threads that both pass the outer check still
            // create only one instance; later calls return the first instance and ignore the store
            // passed in.
            if (instance == null) {
                synchronized(ObjectBox::class.java) {
                    if (instance == null) {
                        instance = ObjectBox(obxStore)
                    }
                }
            }
            return instance!!
        }

        /**
         * Builds a store bound to the application context and hands it to singleton, which keeps
         * it only if no instance exists yet.
         */
        fun initializer(application: Application): ObjectBox {
            val store = MyObjectBox.builder().androidContext(application).build()
            return singleton(store)
        }

        fun getBoxStore(): BoxStore {
            return instance!!.obxStore
        }

        fun <T> boxFor(clazz: Class<T>): Box<T> {
            return instance!!.obxStore.boxFor(clazz)
        }

        fun <T : Any> boxFor(clazz: KClass<T>): Box<T> {
            return boxFor(clazz.java)
        }

        /**
         * 初始化数据源
         */
        @JvmStatic
        fun initializerDataSource(onInitCompleted: () -> Unit) {
            Thread {
                getBoxStore().runInTx {
                    val query = CalendarDateInfoQuery.singleton()
                    val dateFrom = "2000-01-01".toDateTime()
                    val dateTo = "2080-12-31".toDateTime()
                    // Whole days between the two bounds; the stored row count is compared with
                    // this to decide whether to fill the table, de-duplicate it, or leave it
                    // alone.
                    val dayCounts = Duration(dateFrom.millis, dateTo.millis).standardDays
                    // Too few rows regenerates and puts the full date range; too many rows removes
                    // duplicates; an exact match writes nothing.
                    if (query.count < dayCounts) {
                        val dateInfos = generateCalendarDataSource(dateFrom, dateTo)
                        query.put(*dateInfos)
                    } else if (query.count > dayCounts) {
                        query.distinct()
                    }
                }
                // Called after runInTx returns, on the background thread rather than the caller's
                // thread.
                onInitCompleted()
            }.start()
        }

        /**
         * 清理日历数据源重复数据
         */
        @JvmStatic
        fun distinctDataSource(onCompleted: () -> Unit) {
            Thread {
                getBoxStore().runInTx {
                    CalendarDateInfoQuery.singleton().distinct()
                }
                onCompleted()
            }.start()
        }

        /**
         * 重写完整的日历数据
         */
        @JvmStatic
        fun rewriteMensesCalendarData(data: GetMensesDateExpectApiCallback) {
            // All deletes and re-adds happen in one transaction, so they are committed together.
            getBoxStore().runInTx {
                val query = UserNoteRecordInfoQuery.singleton()
                // Clearing every record first makes the incoming dates replace the stored ones
                // instead of merging with them.
                query.deleteAll()
                query.addOrUpdateExpectTypes(data.plDates, ExpectDateType.Ovulatory)
                query.addOrUpdateExpectTypes(data.ycDates, ExpectDateType.ExpectMenses)
                query.addOrUpdateExpectTypes(data.yyDates, ExpectDateType.EasyPregnancy)
                query.addOrUpdateDatesToHasMensesTag(data.signInDates)
                query.addOrUpdateSignTypes(data.signTagDates)
                query.addOrUpdateDatesToHasMensesNoteTag(data.jlyDates)
                query.addOrUpdateDatesToHasMiniMensesNoteTag(data.miniMensesDates)
            }
        }
    }
}
