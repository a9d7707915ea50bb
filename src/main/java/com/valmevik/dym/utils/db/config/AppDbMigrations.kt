/*
 * Supplies Room's schema migrations. The one migration, from version 1 to 2, adds a nullable
 * note_data TEXT column to tb_menses_record_info, so existing rows keep their data.
 */
package com.valmevik.dym.utils.db.config

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * - Database Migrations
 */
object AppDbMigrations {
    fun getAll(): Array<Migration> = arrayOf(
        MIGRATION_1_2,
    )

    /**
     * Database Version : 1, 2
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        // Existing rows get NULL in the new column.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE tb_menses_record_info" +
                        " ADD COLUMN note_data TEXT"
            )
        }
    }
}
