package com.valmevik.dym.utils.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valmevik.dym.data.table.MensesRecordInfo
import com.valmevik.dym.data.table.combine.MensesRecordInfoJoinResult

/**
 * 经期记录信息 Dao
 */
@Dao
interface MensesRecordInfoDao {
    //region [BASIC - INSERT|DELETE|UPDATE|QUERY]
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: MensesRecordInfo): Long

    /**
     * Returns one row id per input, in input order. REPLACE deletes a conflicting row before
     * inserting, so its id can change.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg infos: MensesRecordInfo): LongArray

    @Delete
    fun delete(info: MensesRecordInfo)

    @Delete
    fun delete(infos: List<MensesRecordInfo>): Int

    /**
     * Clears records for every user, not just one. Returns the number of rows deleted.
     */
    @Query("DELETE FROM tb_menses_record_info")
    fun deleteAll(): Int

    @Update(onConflict = OnConflictStrategy.ABORT)
    fun update(infos: List<MensesRecordInfo>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(info: MensesRecordInfo)

    @Query("SELECT * FROM tb_menses_record_info")
    fun getAll(): List<MensesRecordInfo>

    @Query("SELECT * FROM tb_menses_record_info WHERE record_id = :id")
    fun getById(id: Long): MensesRecordInfo?
    //endregion

    //region [UPDATE DATE]

    @Query("UPDATE tb_menses_record_info SET is_has_menses_tag = 1 WHERE user_id = :uniqueUid AND date_id IN (:dates)")
    fun updateDatesToHasMensesTag(uniqueUid: String, dates: List<String>): Int

    /**
     * Changes every record of the user, whatever its date.
     */
    @Query("UPDATE tb_menses_record_info SET expect_type = :expectType WHERE user_id = :uniqueUid")
    fun updateExpectType(uniqueUid: String, expectType: String): Int

    /**
     * Both bounds are exclusive: rows with date_id equal to startTime or endTime are not changed.
     */
    @Query("UPDATE tb_menses_record_info SET expect_type = :expectType WHERE user_id = :uniqueUid AND date_id > :startTime AND date_id < :endTime")
    fun updateExpectType(
        uniqueUid: String,
        expectType: String,
        startTime: Long,
        endTime: Long
    ): Int
    //endregion

    //region [QUERY DATA]
    @Query(
        "SELECT m.*, c.je as date_is_between_menses" +
                " FROM tb_menses_record_info m" +
                " INNER JOIN tb_calendar_date_info c ON" +
                " m._id = c._id OR" +
                " (YEAR(m._id) = :year AND MONTH(c._id) = :month AND DAY(m._id) > 22 AND DAY(c._id) < 8)" +
                " WHERE" +
                " m.user_id = :uniqueUid AND" +
                " YEAR(m._id) = :year AND MONTH(m._id) = :month" +
                " ORDER BY m.date_id ASC"
    )
    /**
     * Besides its own date, a record after the 22nd of the month also joins calendar days before
     * the 8th of that month. A record can therefore appear in several rows.
     */
    fun getDatesByYM(uniqueUid: String, year: Int, month: Int): List<MensesRecordInfoJoinResult>

    /**
     * 获取日历双端（月头月尾）数据【双端多一个月的经期数据】
     */
    @Query(
        "SELECT m.*, c.je as date_is_between_menses" +
                " FROM tb_menses_record_info m" +
                " INNER JOIN tb_calendar_date_info c ON m._id = c._id" +
                " WHERE m.user_id = :uniqueUid AND m.date_id >= :startTime AND m.date_id <= :endTime" +
                " ORDER BY m.date_id ASC"
    )
    /**
     * Both bounds are inclusive and compared against date_id as numbers.
     */
    fun getDatesByYMWithLastNextMonthData(
        uniqueUid: String, startTime: Long, endTime: Long
    ): List<MensesRecordInfoJoinResult>

    @Query(
        "SELECT m.*, c.je as date_is_between_menses" +
                " FROM tb_menses_record_info m" +
                " INNER JOIN tb_calendar_date_info c on m._id = c._id" +
                " WHERE m.user_id = :uniqueUid AND m.date_id = :dateId"
    )
    /**
     * Maps to MensesRecordInfo, so the date_is_between_menses column is dropped.
     */
    fun getByDate(uniqueUid: String, dateId: Long): MensesRecordInfo?

    @Query(
        "SELECT m.*, c.je as date_is_between_menses" +
                " FROM tb_menses_record_info m" +
                " INNER JOIN tb_calendar_date_info c on m._id = c._id" +
                " WHERE m.user_id = :uniqueUid AND m.date_id = :dateStr"
    )
    /**
     * Returns null when the user has no record on that date or the date has no calendar row,
     * because of the inner join.
     */
    fun getByDate(uniqueUid: String, dateStr: String): MensesRecordInfoJoinResult?

    @Query(
        "SELECT m.*, c.je as date_is_between_menses" +
                " FROM tb_menses_record_info m" +
                " INNER JOIN tb_calendar_date_info c ON" +
                " m._id = c._id OR" +
                " (m.user_id = :uniqueUid AND (Year(m._id) = :year AND Month(m._id) = :month AND Day(m._id) = :day))" +
                " WHERE m.user_id = :uniqueUid AND m.year = :year AND m.month = :month AND m.day = :day"
    )
    /**
     * The OR branch can pair a record with several calendar rows. Only the first returned row is
     * mapped.
     */
    fun getByDate(uniqueUid: String, year: Int, month: Int, day: Int): MensesRecordInfoJoinResult?
    //endregion

    //region [QUERY RECORD DATA] - 查询经记录期日期
    @Query(
        "SELECT * FROM tb_menses_record_info" +
                " WHERE user_id = :uniqueUid AND date_id = :dateStr"
    )
    /**
     * Reads the record table alone, so a record is found even when its date has no calendar row.
     */
    fun getRecordInfoByDate(uniqueUid: String, dateStr: String): MensesRecordInfo?

    @Query(
        "SELECT * FROM tb_menses_record_info" +
                " WHERE user_id = :uniqueUid AND ((year = :year AND month = :month AND day = :day))"
    )
    /**
     * Same as the string overload but matches the stored year, month and day columns.
     */
    fun getRecordInfoByDate(
        uniqueUid: String, year: Int, month: Int, day: Int
    ): MensesRecordInfo?
    //endregion
}
