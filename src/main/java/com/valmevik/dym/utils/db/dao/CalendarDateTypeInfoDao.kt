/*
 * Room DAO for tb_calendar_date_type_info, which holds CalendarDateTypeInfo rows such as those
 * AppDbConfig builds. Inserts skip duplicates, and there is no update method, so rows change only
 * by delete and re-insert.
 */
package com.valmevik.dym.utils.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valmevik.dym.data.table.CalendarDateTypeInfo

/**
 * 日历日期类型信息 Dao
 */
@Dao
interface CalendarDateTypeInfoDao {
    /**
     * With IGNORE, running seeding again keeps the first stored row for an existing key, including
     * its _update_time.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(vararg infos: CalendarDateTypeInfo)

    @Delete
    fun delete(info: CalendarDateTypeInfo)

    @Delete
    fun delete(infos: List<CalendarDateTypeInfo>)

    @Query("SELECT * FROM tb_calendar_date_type_info")
    fun getAll(): List<CalendarDateTypeInfo>

    /**
     * Counts rows matching both the type number and the name; a non-zero result means that pair is
     * already stored.
     */
    @Query("SELECT COUNT(*) FROM tb_calendar_date_type_info WHERE _type = :type AND _type_name = :typeName")
    fun getCountByType(type: Int, typeName: String): Int
}
