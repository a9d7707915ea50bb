/*
 * Room DAO for tb_app_config_info. Inserts keep rows that already exist, updates and deletes match
 * rows by primary key, and reads return all rows or one row by _name.
 */
package com.valmevik.dym.utils.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valmevik.dym.data.table.AppConfigInfo

/**
 * 基础通用配置信息Dao
 */
@Dao
interface AppConfigInfoDao {
    /**
     * A row whose primary key already exists is skipped, so the stored values win.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(vararg infos: AppConfigInfo)

    @Delete
    fun delete(info: AppConfigInfo)

    @Delete
    fun delete(infos: List<AppConfigInfo>)

    /**
     * A constraint conflict aborts the whole list update with an exception. Otherwise it returns
     * the number of rows changed.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    fun update(infos: List<AppConfigInfo>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(info: AppConfigInfo)

    @Query("SELECT * FROM tb_app_config_info")
    fun getAll(): List<AppConfigInfo>

    /**
     * Returns null when no row has that name.
     */
    @Query("SELECT * FROM tb_app_config_info WHERE _name = :name")
    fun getByName(name: String): AppConfigInfo?
}
