/*
 * Room DAO for tb_calendar_date_info, the table of generated calendar days. Writes replace rows on
 * key conflict. Reads fetch one day by its _id string or by year, month and day, all days of a
 * month, or counts used to test whether days are already stored.
 */
package com.valmevik.dym.utils.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valmevik.dym.data.table.CalendarDateInfo

/**
 * 日历日期信息Dao
 */
@Dao
interface CalendarDateInfoDao {
    /**
     * Re-inserting a day with an existing primary key deletes the old row and writes the new one
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg infos: CalendarDateInfo)

    /**
     * Rows are matched by primary key; entities not in the table are ignored.
     */
    @Delete
    fun delete(infos: List<CalendarDateInfo>)

    /**
     * A constraint conflict aborts the whole list update. The result is the number of rows
     * changed.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    fun update(infos: List<CalendarDateInfo>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(info: CalendarDateInfo)

    @Query("SELECT * FROM tb_calendar_date_info")
    fun getAll(): List<CalendarDateInfo>

    /**
     * Looks a day up by comparing _id to the given string; null when absent.
     */
    @Query("SELECT * FROM tb_calendar_date_info WHERE _id = :dateStr")
    fun getById(dateStr: String): CalendarDateInfo?

    @Query("SELECT * FROM tb_calendar_date_info WHERE _year = :year AND _month = :month")
    fun getAllByYM(year: Int, month: Int): List<CalendarDateInfo>

    /**
     * Zero means no day of that month is stored.
     */
    @Query("SELECT COUNT(*) FROM tb_calendar_date_info WHERE _year = :year AND _month = :month")
    fun getCountByYM(year: Int, month: Int): Int

    /**
     * Overloads getById by parameter types; null when that day is not stored.
     */
    @Query("SELECT * FROM tb_calendar_date_info WHERE _year = :year AND _month = :month AND _day = :day")
    fun getById(year: Int, month: Int, day: Int): CalendarDateInfo?

    @Query("SELECT COUNT(*) FROM tb_calendar_date_info WHERE _year = :year AND _month = :month AND _day = :day")
    fun getCountByYMD(year: Int, month: Int, day: Int): Int
}
