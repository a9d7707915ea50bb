/*
 * Room DAO for tb_menses_record_info, the records kept per user and per day. Basic writes replace
 * rows on key conflict. The UPDATE queries change expect_type or the menses tag across one user's
 * rows. Most reads join records to tb_calendar_date_info, so each result carries the record
 * together with its day's fields. The month query returns every day padded with empty record
 * columns, and the other reads return a date range or a single day.
 */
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
     * Returns the new row IDs in argument order. An existing key's row is deleted and inserted
     * again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg infos: MensesRecordInfo): LongArray

    /**
     * Matches the row by primary key; nothing happens if it is absent.
     */
    @Delete
    fun delete(info: MensesRecordInfo)

    /**
     * Returns how many rows were removed. Entities with no matching primary key add nothing.
     */
    @Delete
    fun delete(infos: List<MensesRecordInfo>): Int

    /**
     * Clears records of every user, not just one; returns the count removed.
     */
    @Query("DELETE FROM tb_menses_record_info")
    fun deleteAll(): Int

    /**
     * A conflict aborts the whole list update and throws. Otherwise it returns the number of rows
     * changed.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    fun update(infos: List<MensesRecordInfo>): Int

    /**
     * On a unique-constraint conflict, the conflicting row is replaced instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(info: MensesRecordInfo)

    /**
     * Returns records of all users.
     */
    @Query("SELECT * FROM tb_menses_record_info")
    fun getAll(): List<MensesRecordInfo>

    /**
     * Null when no row has that record_id.
     */
    @Query("SELECT * FROM tb_menses_record_info WHERE record_id = :id")
    fun getById(id: Long): MensesRecordInfo?
    //endregion

    //region [UPDATE DATE]

    @Query("UPDATE tb_menses_record_info SET is_has_menses_tag = 1 WHERE user_id = :uniqueUid AND date_id IN (:dates)")
    fun updateDatesToHasMensesTag(uniqueUid: String, dates: List<String>): Int

    /**
     * Sets expect_type on all of this user's records whatever their date. Returns the rows
     * changed, which is 0 for an unknown user.
     */
    @Query("UPDATE tb_menses_record_info SET expect_type = :expectType WHERE user_id = :uniqueUid")
    fun updateExpectType(uniqueUid: String, expectType: String): Int

    /**
     * Both bounds are exclusive. With startTime 10 and endTime 20, only rows with date_id 11 to 19
     * change.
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
        "SELECT tb_temp.rid, tb_calendar_date_info.id as did, unique_uid, year, month, day, date_str, date_time, type, has_menses_tag, expect_type, note_data" +
                " FROM tb_calendar_date_info" +
                " LEFT JOIN (" +
                " SELECT tb_menses_record_info.id as rid, date_id, unique_uid, type, has_menses_tag, note_data, expect_type" +
                " FROM tb_calendar_date_info" +
                " INNER JOIN tb_menses_record_info ON tb_calendar_date_info.id = tb_menses_record_info.date_id" +
                " WHERE year = :year AND month = :month AND unique_uid = :uniqueUid" +
                " ORDER BY year, month, day ASC" +
                " ) as tb_temp ON tb_calendar_date_info.id = date_id" +
                " WHERE tb_calendar_date_info.year = :year AND tb_calendar_date_info.month = :month" +
                " ORDER BY tb_calendar_date_info.year, tb_calendar_date_info.month, tb_calendar_date_info.day ASC"
    )
    /**
     * Every calendar day of the month, in order; a day without a record of the user has null
     * record columns.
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
     * The range is inclusive at both ends and sorted by ascending date_id. Because of the INNER
     * JOIN, a record whose calendar row is missing is left out. The calendar column je is returned
     * as date_is_between_menses.
     */
    fun getDatesByYMWithLastNextMonthData(
        uniqueUid: String, startTime: Long, endTime: Long
    ): List<MensesRecordInfoJoinResult>

    /**
     * This is the same join as the range query, keyed to a single numeric date_id.
     */
    @Query(
        "SELECT m.*, c.je as date_is_between_menses" +
                " FROM tb_menses_record_info m" +
                " INNER JOIN tb_calendar_date_info c on m._id = c._id" +
                " WHERE m.user_id = :uniqueUid AND m.date_id = :dateId"
    )
    /**
     * Null when the user has no record that day or the day is missing from the calendar table.
     */
    fun getByDate(uniqueUid: String, dateId: Long): MensesRecordInfo?

    @Query(
        "SELECT m.*, c.je as date_is_between_menses" +
                " FROM tb_menses_record_info m" +
                " INNER JOIN tb_calendar_date_info c on m._id = c._id" +
                " WHERE m.user_id = :uniqueUid AND m.date_id = :dateStr"
    )
    /**
     * This is the same lookup keyed by a date string, returning the join result type so the
     * calendar column is kept.
     */
    fun getByDate(uniqueUid: String, dateStr: String): MensesRecordInfoJoinResult?

    @Query(
        "SELECT tb_menses_record_info.id as rid, tb_menses_record_info.date_id as did, unique_uid, year, month, day, date_str, date_time, type, has_menses_tag, note_data, expect_type" +
                " FROM tb_menses_record_info" +
                " INNER JOIN tb_calendar_date_info ON tb_menses_record_info.date_id = tb_calendar_date_info.id" +
                " WHERE unique_uid = :uniqueUid AND year = :year AND month = :month AND day = :day" +
                " LIMIT 1"
    )
    /**
     * The user's record on that calendar day with the day's fields, or null.
     */
    fun getByDate(uniqueUid: String, year: Int, month: Int, day: Int): MensesRecordInfoJoinResult?
    //endregion

    //region [QUERY RECORD DATA] - 查询经记录期日期
    @Query(
        "SELECT * FROM tb_menses_record_info" +
                " WHERE user_id = :uniqueUid AND date_id = :dateStr"
    )
    /**
     * Reads the record table alone, without the calendar join. A record is found even if its day
     * is missing from tb_calendar_date_info; null when absent.
     */
    fun getRecordInfoByDate(uniqueUid: String, dateStr: String): MensesRecordInfo?

    @Query(
        "SELECT * FROM tb_menses_record_info" +
                " WHERE user_id = :uniqueUid AND ((year = :year AND month = :month AND day = :day))"
    )
    /**
     * Matches the record's own year, month and day columns; the double parentheses do not change
     * the condition.
     */
    fun getRecordInfoByDate(
        uniqueUid: String, year: Int, month: Int, day: Int
    ): MensesRecordInfo?
    //endregion
}
