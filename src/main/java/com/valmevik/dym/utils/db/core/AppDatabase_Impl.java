/*
 * Implements the Room database for five tables: user profiles, app config entries, calendar dates,
 * calendar date types and menses records. The Room base class calls createOpenHelper to get a
 * SQLite helper whose callback builds the schema on first open, checks the schema on later opens,
 * and turns on foreign keys for each connection. createInvalidationTracker names the same five
 * tables so Room can tell observers which ones changed. The DAO getters each build one DAO object
 * on first use and hand that same object back afterwards. clearAllTables empties every table in
 * one transaction and then compacts the file.
 */
package com.valmevik.dym.utils.db.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valmevik.dym.utils.db.dao.AppConfigInfoDao;
import com.valmevik.dym.utils.db.dao.AppConfigInfoDao_Impl;
import com.valmevik.dym.utils.db.dao.CalendarDateInfoDao;
import com.valmevik.dym.utils.db.dao.CalendarDateInfoDao_Impl;
import com.valmevik.dym.utils.db.dao.CalendarDateTypeInfoDao;
import com.valmevik.dym.utils.db.dao.CalendarDateTypeInfoDao_Impl;
import com.valmevik.dym.utils.db.dao.MensesRecordInfoDao;
import com.valmevik.dym.utils.db.dao.MensesRecordInfoDao_Impl;
import com.valmevik.dym.utils.db.dao.UserProfileInfoDao;
import com.valmevik.dym.utils.db.dao.UserProfileInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class: it supplies the open helper, the invalidation tracker, the table wipe
 * and the DAO instances that the abstract AppDatabase declares.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances, filled lazily by their getters. They are volatile so that a thread
   * reading outside the lock sees a fully built object once another thread has published it.
   */
  private volatile AppConfigInfoDao _appConfigInfoDao;

  private volatile UserProfileInfoDao _userProfileInfoDao;

  private volatile CalendarDateInfoDao _calendarDateInfoDao;

  private volatile CalendarDateTypeInfoDao _calendarDateTypeInfoDao;

  private volatile MensesRecordInfoDao _mensesRecordInfoDao;

  /**
   * Builds the SQLite open helper from Room's configuration. The schema logic lives in the
   * RoomOpenHelper delegate below, and the actual helper comes from whatever factory the
   * configuration carries.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is created with schema version 5. RoomOpenHelper uses that number, together
    // with the two hash strings passed after the delegate, to decide whether to create, migrate or
    // validate the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The user profile table refers to tb_calendar_date_info before that table exists. SQLite
        // only checks foreign keys when rows change, not at CREATE time, so the order of these
        // CREATE statements does not matter.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_user_profile_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `unique_uid` TEXT, `menses_interval` TEXT, `menses_day_count` INTEGER, `date_id` INTEGER, `age_group` TEXT, FOREIGN KEY(`date_id`) REFERENCES `tb_calendar_date_info`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_user_profile_info_date_id` ON `tb_user_profile_info` (`date_id`)");
        // Config rows have no NOT NULL columns. Name, value and uid each get their own
        // single-column index, and none of these indexes is unique, so duplicate names are
        // allowed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_app_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `value` TEXT, `create_time` INTEGER, `update_time` INTEGER, `uid` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_app_config_name` ON `tb_app_config` (`name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_app_config_value` ON `tb_app_config` (`value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_app_config_uid` ON `tb_app_config` (`uid`)");
        // Every calendar date column except id is NOT NULL. onValidateSchema must mirror this with
        // notNull set to true, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_calendar_date_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `date_str` TEXT NOT NULL, `date_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_calendar_date_info_date_str` ON `tb_calendar_date_info` (`date_str`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_calendar_date_info_date_time` ON `tb_calendar_date_info` (`date_time`)");
        // type gets DEFAULT 0 here. The matching validation column carries the default as the
        // string "0", and the two have to stay in step.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_calendar_date_type_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL DEFAULT 0, `type_name` TEXT, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_calendar_date_type_info_type` ON `tb_calendar_date_type_info` (`type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_calendar_date_type_info_type_name` ON `tb_calendar_date_type_info` (`type_name`)");
        // Unlike the other tables, id is declared as a plain INTEGER with a separate PRIMARY KEY
        // clause and no AUTOINCREMENT. type is a foreign key into tb_calendar_date_type_info and
        // defaults to 1, so inserting a record without a type needs a type row with id 1 whenever
        // foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_menses_record_info` (`id` INTEGER, `type` INTEGER DEFAULT 1, `has_menses_tag` INTEGER DEFAULT 0, `expect_type` TEXT DEFAULT '0', `note_data` TEXT, `date_id` INTEGER, `extra` TEXT, `unique_uid` TEXT, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`date_id`) REFERENCES `tb_calendar_date_info`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`type`) REFERENCES `tb_calendar_date_type_info`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_menses_record_info_id` ON `tb_menses_record_info` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_menses_record_info_date_id` ON `tb_menses_record_info` (`date_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_menses_record_info_unique_uid` ON `tb_menses_record_info` (`unique_uid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_menses_record_info_type` ON `tb_menses_record_info` (`type`)");
        // room_master_table holds a single row with id 42. That row stores the schema hash
        // RoomOpenHelper compares on later opens to detect a schema that differs from this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must equal the first hash argument given to RoomOpenHelper, or an existing
        // file will be treated as having a mismatched schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '885545657b7e6e940a2c647ab101d590')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops all five tables when Room performs a destructive migration. Data is lost and
        // createAllTables rebuilds the schema afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `tb_user_profile_info`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_app_config`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_calendar_date_info`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_calendar_date_type_info`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_menses_record_info`");
        // Registered callbacks are told about the destructive migration after the drops. A null
        // list means none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the database file is first created, after createAllTables, and simply
      // forwards the event to each registered callback.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including the first. The steps must stay in this order so that
      // callbacks see a database that is already wired up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class before the tracker is initialised and
        // before any callback can use it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up Room's change tracking on this connection for the tables listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS sync triggers before migrations run, so that migrations can change tables
      // without triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to happen after a migration, so this method is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks that each table on disk matches the expected definition: columns, foreign keys and
      // indexes. The first table that differs fails validation with an Expected/Found message, and
      // that stops the open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The HashMap capacity matches the column count. That is only a sizing hint and has no
        // effect on correctness.
        final HashMap<String, TableInfo.Column> _columnsTbUserProfileInfo = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, SQL type, notNull, position within the primary key (0
        // means not part of it), default value and origin. For example, id here is nullable
        // INTEGER at primary key position 1 with no default.
        _columnsTbUserProfileInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserProfileInfo.put("unique_uid", new TableInfo.Column("unique_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserProfileInfo.put("menses_interval", new TableInfo.Column("menses_interval", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserProfileInfo.put("menses_day_count", new TableInfo.Column("menses_day_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserProfileInfo.put("date_id", new TableInfo.Column("date_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserProfileInfo.put("age_group", new TableInfo.Column("age_group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Foreign keys are compared by parent table, ON UPDATE and ON DELETE actions, and the
        // child and parent column lists. Here date_id maps to tb_calendar_date_info.id.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbUserProfileInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTbUserProfileInfo.add(new TableInfo.ForeignKey("tb_calendar_date_info", "NO ACTION", "NO ACTION", Arrays.asList("date_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTbUserProfileInfo = new HashSet<TableInfo.Index>(1);
        _indicesTbUserProfileInfo.add(new TableInfo.Index("index_tb_user_profile_info_date_id", false, Arrays.asList("date_id")));
        final TableInfo _infoTbUserProfileInfo = new TableInfo("tb_user_profile_info", _columnsTbUserProfileInfo, _foreignKeysTbUserProfileInfo, _indicesTbUserProfileInfo);
        // Reads the real table structure from the open database so it can be compared with the
        // expected TableInfo built above.
        final TableInfo _existingTbUserProfileInfo = TableInfo.read(_db, "tb_user_profile_info");
        // TableInfo.equals compares table name, columns, foreign keys and indexes. A single added
        // index or changed default on disk makes this branch return failure.
        if (! _infoTbUserProfileInfo.equals(_existingTbUserProfileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_user_profile_info(com.valmevik.dym.data.table.UserProfileInfo).\n"
                  + " Expected:\n" + _infoTbUserProfileInfo + "\n"
                  + " Found:\n" + _existingTbUserProfileInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTbAppConfig = new HashMap<String, TableInfo.Column>(6);
        _columnsTbAppConfig.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppConfig.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppConfig.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppConfig.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppConfig.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppConfig.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAppConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAppConfig = new HashSet<TableInfo.Index>(3);
        _indicesTbAppConfig.add(new TableInfo.Index("index_tb_app_config_name", false, Arrays.asList("name")));
        _indicesTbAppConfig.add(new TableInfo.Index("index_tb_app_config_value", false, Arrays.asList("value")));
        _indicesTbAppConfig.add(new TableInfo.Index("index_tb_app_config_uid", false, Arrays.asList("uid")));
        final TableInfo _infoTbAppConfig = new TableInfo("tb_app_config", _columnsTbAppConfig, _foreignKeysTbAppConfig, _indicesTbAppConfig);
        final TableInfo _existingTbAppConfig = TableInfo.read(_db, "tb_app_config");
        if (! _infoTbAppConfig.equals(_existingTbAppConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_app_config(com.valmevik.dym.data.table.AppConfigInfo).\n"
                  + " Expected:\n" + _infoTbAppConfig + "\n"
                  + " Found:\n" + _existingTbAppConfig);
        }
        final HashMap<String, TableInfo.Column> _columnsTbCalendarDateInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsTbCalendarDateInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCalendarDateInfo.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCalendarDateInfo.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCalendarDateInfo.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCalendarDateInfo.put("date_str", new TableInfo.Column("date_str", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCalendarDateInfo.put("date_time", new TableInfo.Column("date_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCalendarDateInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCalendarDateInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCalendarDateInfo = new HashSet<TableInfo.Index>(2);
        _indicesTbCalendarDateInfo.add(new TableInfo.Index("index_tb_calendar_date_info_date_str", false, Arrays.asList("date_str")));
        _indicesTbCalendarDateInfo.add(new TableInfo.Index("index_tb_calendar_date_info_date_time", false, Arrays.asList("date_time")));
        final TableInfo _infoTbCalendarDateInfo = new TableInfo("tb_calendar_date_info", _columnsTbCalendarDateInfo, _foreignKeysTbCalendarDateInfo, _indicesTbCalendarDateInfo);
        final TableInfo _existingTbCalendarDateInfo = TableInfo.read(_db, "tb_calendar_date_info");
        if (! _infoTbCalendarDateInfo.equals(_existingTbCalendarDateInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_calendar_date_info(com.valmevik.dym.data.table.CalendarDateInfo).\n"
                  + " Expected:\n" + _infoTbCalendarDateInfo + "\n"
                  + " Found:\n" + _existingTbCalendarDateInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTbCalendarDateTypeInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsTbCalendarDateTypeInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as "0" to match DEFAULT 0 in the CREATE statement. Changing one
        // without the other makes validation fail.
        _columnsTbCalendarDateTypeInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCalendarDateTypeInfo.put("type_name", new TableInfo.Column("type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCalendarDateTypeInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCalendarDateTypeInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCalendarDateTypeInfo = new HashSet<TableInfo.Index>(2);
        _indicesTbCalendarDateTypeInfo.add(new TableInfo.Index("index_tb_calendar_date_type_info_type", false, Arrays.asList("type")));
        _indicesTbCalendarDateTypeInfo.add(new TableInfo.Index("index_tb_calendar_date_type_info_type_name", false, Arrays.asList("type_name")));
        final TableInfo _infoTbCalendarDateTypeInfo = new TableInfo("tb_calendar_date_type_info", _columnsTbCalendarDateTypeInfo, _foreignKeysTbCalendarDateTypeInfo, _indicesTbCalendarDateTypeInfo);
        final TableInfo _existingTbCalendarDateTypeInfo = TableInfo.read(_db, "tb_calendar_date_type_info");
        if (! _infoTbCalendarDateTypeInfo.equals(_existingTbCalendarDateTypeInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_calendar_date_type_info(com.valmevik.dym.data.table.CalendarDateTypeInfo).\n"
                  + " Expected:\n" + _infoTbCalendarDateTypeInfo + "\n"
                  + " Found:\n" + _existingTbCalendarDateTypeInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTbMensesRecordInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsTbMensesRecordInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The defaults "1" and "0" mirror DEFAULT 1 and DEFAULT 0 on type and has_menses_tag in
        // the CREATE statement.
        _columnsTbMensesRecordInfo.put("type", new TableInfo.Column("type", "INTEGER", false, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMensesRecordInfo.put("has_menses_tag", new TableInfo.Column("has_menses_tag", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // The quotes inside "'0'" are part of the expected default, because the CREATE statement
        // declares DEFAULT '0' as a text literal.
        _columnsTbMensesRecordInfo.put("expect_type", new TableInfo.Column("expect_type", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMensesRecordInfo.put("note_data", new TableInfo.Column("note_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMensesRecordInfo.put("date_id", new TableInfo.Column("date_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMensesRecordInfo.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMensesRecordInfo.put("unique_uid", new TableInfo.Column("unique_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMensesRecordInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This table has two foreign keys: date_id points to calendar dates and type points to
        // calendar date types, both with NO ACTION.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbMensesRecordInfo = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTbMensesRecordInfo.add(new TableInfo.ForeignKey("tb_calendar_date_info", "NO ACTION", "NO ACTION", Arrays.asList("date_id"), Arrays.asList("id")));
        _foreignKeysTbMensesRecordInfo.add(new TableInfo.ForeignKey("tb_calendar_date_type_info", "NO ACTION", "NO ACTION", Arrays.asList("type"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTbMensesRecordInfo = new HashSet<TableInfo.Index>(4);
        _indicesTbMensesRecordInfo.add(new TableInfo.Index("index_tb_menses_record_info_id", false, Arrays.asList("id")));
        _indicesTbMensesRecordInfo.add(new TableInfo.Index("index_tb_menses_record_info_date_id", false, Arrays.asList("date_id")));
        _indicesTbMensesRecordInfo.add(new TableInfo.Index("index_tb_menses_record_info_unique_uid", false, Arrays.asList("unique_uid")));
        _indicesTbMensesRecordInfo.add(new TableInfo.Index("index_tb_menses_record_info_type", false, Arrays.asList("type")));
        final TableInfo _infoTbMensesRecordInfo = new TableInfo("tb_menses_record_info", _columnsTbMensesRecordInfo, _foreignKeysTbMensesRecordInfo, _indicesTbMensesRecordInfo);
        final TableInfo _existingTbMensesRecordInfo = TableInfo.read(_db, "tb_menses_record_info");
        if (! _infoTbMensesRecordInfo.equals(_existingTbMensesRecordInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_menses_record_info(com.valmevik.dym.data.table.MensesRecordInfo).\n"
                  + " Expected:\n" + _infoTbMensesRecordInfo + "\n"
                  + " Found:\n" + _existingTbMensesRecordInfo);
        }
        // Reached only when all five tables matched. The null message means there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "885545657b7e6e940a2c647ab101d590", "c64d7350ac8050f2217fdc568963a298");
    // Wraps the callback in a helper configuration that uses the context and file name from Room's
    // configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides the actual SQLite implementation. This method only
    // returns what the factory builds.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the five tables that Room watches for change notifications. There are no shadow (FTS)
   * tables and no views, so both maps are empty.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names created above, because the tracker looks them up on
    // the open connection.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_user_profile_info","tb_app_config","tb_calendar_date_info","tb_calendar_date_type_info","tb_menses_record_info");
  }

  /**
   * Deletes every row from all five tables but keeps the schema. Callers must not be on the main
   * thread.
   */
  @Override
  public void clearAllTables() {
    // Throws if called from the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From Lollipop on, foreign key checks can be deferred to commit time. On older versions
    // enforcement has to be switched off instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All five deletes share one transaction, so a failure part way through rolls back every
      // delete.
      super.beginTransaction();
      // defer_foreign_keys only applies to the current transaction, so it is set after the
      // transaction begins. Checks then run only at commit, once every table is already empty.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Child tables go first: user profiles and menses records refer to calendar dates and date
      // types, which are deleted last.
      _db.execSQL("DELETE FROM `tb_user_profile_info`");
      _db.execSQL("DELETE FROM `tb_app_config`");
      _db.execSQL("DELETE FROM `tb_menses_record_info`");
      _db.execSQL("DELETE FROM `tb_calendar_date_info`");
      _db.execSQL("DELETE FROM `tb_calendar_date_type_info`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws. Without setTransactionSuccessful having run, the transaction
      // rolls back.
      super.endTransaction();
      // Turns enforcement back on for old versions, because this connection stays open after the
      // call.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes logged pages back into the main database file. The cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it runs only when no outer transaction is still
      // open. It shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lazy getter using double-checked locking. The first check skips the lock once the DAO exists,
   * and the second check inside the lock stops two threads from each building one.
   */
  @Override
  public AppConfigInfoDao appConfigInfoDao() {
    if (_appConfigInfoDao != null) {
      return _appConfigInfoDao;
    } else {
      // Locks on the database object itself, so all five getters share one lock.
      synchronized(this) {
        // Rechecked under the lock because another thread may have built the DAO after the
        // unlocked check saw null.
        if(_appConfigInfoDao == null) {
          _appConfigInfoDao = new AppConfigInfoDao_Impl(this);
        }
        return _appConfigInfoDao;
      }
    }
  }

  /**
   * Same lazy double-checked pattern as appConfigInfoDao, building the user profile DAO once and
   * reusing it.
   */
  @Override
  public UserProfileInfoDao userProfileInfoDao() {
    if (_userProfileInfoDao != null) {
      return _userProfileInfoDao;
    } else {
      synchronized(this) {
        if(_userProfileInfoDao == null) {
          _userProfileInfoDao = new UserProfileInfoDao_Impl(this);
        }
        return _userProfileInfoDao;
      }
    }
  }

  /**
   * Same lazy double-checked pattern, building the calendar date DAO once and reusing it.
   */
  @Override
  public CalendarDateInfoDao calendarDateInfoDao() {
    if (_calendarDateInfoDao != null) {
      return _calendarDateInfoDao;
    } else {
      synchronized(this) {
        if(_calendarDateInfoDao == null) {
          _calendarDateInfoDao = new CalendarDateInfoDao_Impl(this);
        }
        return _calendarDateInfoDao;
      }
    }
  }

  /**
   * Same lazy double-checked pattern, building the calendar date type DAO once and reusing it.
   */
  @Override
  public CalendarDateTypeInfoDao calendarDateTypeInfoDao() {
    if (_calendarDateTypeInfoDao != null) {
      return _calendarDateTypeInfoDao;
    } else {
      synchronized(this) {
        if(_calendarDateTypeInfoDao == null) {
          _calendarDateTypeInfoDao = new CalendarDateTypeInfoDao_Impl(this);
        }
        return _calendarDateTypeInfoDao;
      }
    }
  }

  /**
   * Same lazy double-checked pattern, building the menses record DAO once and reusing it.
   */
  @Override
  public MensesRecordInfoDao mensesRecordInfoDao() {
    if (_mensesRecordInfoDao != null) {
      return _mensesRecordInfoDao;
    } else {
      synchronized(this) {
        if(_mensesRecordInfoDao == null) {
          _mensesRecordInfoDao = new MensesRecordInfoDao_Impl(this);
        }
        return _mensesRecordInfoDao;
      }
    }
  }
}
