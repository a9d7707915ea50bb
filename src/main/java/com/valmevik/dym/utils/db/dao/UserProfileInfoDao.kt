/*
 * Room DAO for the table named by UserProfileInfo.TABLE_NAME. Profiles are looked up by the
 * unique_uid string or the numeric uid. getUserInfo also pulls the unlock tip of the user's unlock
 * type from the calendar date-type table.
 */
package com.valmevik.dym.utils.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valmevik.dym.data.table.CalendarDateTypeInfo
import com.valmevik.dym.data.table.UserProfileInfo
import com.valmevik.dym.data.table.combine.UserProfileInfoJsonResult

/**
 * 用户账户信息Dao
 */
@Dao
interface UserProfileInfoDao {
    /**
     * A profile whose primary key exists is left unchanged; use update to change it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(vararg infos: UserProfileInfo)

    /**
     * Matches the row by primary key; nothing happens if it is absent.
     */
    @Delete
    fun delete(info: UserProfileInfo)

    /**
     * On a unique-constraint conflict, the conflicting row is replaced instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(info: UserProfileInfo)

    @Query("SELECT * FROM ${UserProfileInfo.TABLE_NAME}")
    fun getAll(): List<UserProfileInfo>

    /**
     * Null when no profile has that unique_uid.
     */
    @Query("SELECT * FROM ${UserProfileInfo.TABLE_NAME} WHERE unique_uid = :uniqueUid")
    fun getByUniqueUid(uniqueUid: String): UserProfileInfo?

    @Query(
        "SELECT u.*, t.unlock_tip as calendar_date_tip" +
                " FROM ${UserProfileInfo.TABLE_NAME} u" +
                " LEFT JOIN ${CalendarDateTypeInfo.TABLE_NAME} t ON t.${CalendarDateTypeInfo.COLUMN_NAME_TYPE} = u.unlock_type" +
                " WHERE u.unique_uid = :uniqueUid"
    )
    /**
     * The LEFT JOIN keeps the user when no date type matches unlock_type, and then
     * calendar_date_tip is null. The result is null only when no profile has that unique_uid.
     */
    fun getUserInfo(uniqueUid: String): UserProfileInfoJsonResult?

    @Query("SELECT * FROM ${UserProfileInfo.TABLE_NAME} WHERE uid = :uid")
    fun getUserInfoById(uid: Long): UserProfileInfo?

    @Query("SELECT uid FROM ${UserProfileInfo.TABLE_NAME} WHERE unique_uid = :uniqueUid")
    fun getUserId(uniqueUid: String): Long?

    @Query("SELECT COUNT(*) FROM ${UserProfileInfo.TABLE_NAME} WHERE unique_uid = :uniqueUid")
    fun getCountByUniqueUid(uniqueUid: String): Int
}
