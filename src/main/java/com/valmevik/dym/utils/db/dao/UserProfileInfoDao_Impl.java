/*
 * Reads and writes rows of the `tb_user_profile_info` table through a RoomDatabase. The
 * constructor builds three statement adapters once, for insert, delete by id and update by id. The
 * write methods run one adapter call inside a transaction. Each read method acquires a pooled
 * RoomSQLiteQuery, binds its argument, maps cursor rows into UserProfileInfo or
 * UserProfileInfoJsonResult, and then closes the cursor and releases the query in a finally block.
 * Every method first asserts that it is not running inside a suspending transaction, because each
 * one blocks the calling thread.
 */
package com.valmevik.dym.utils.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valmevik.dym.data.table.UserProfileInfo;
import com.valmevik.dym.data.table.combine.UserProfileInfoJsonResult;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserProfileInfoDao_Impl implements UserProfileInfoDao {
  // Shared by all three adapters and every query, so every read and write in this class goes
  // through the same database and its transaction state.
  private final RoomDatabase __db;

  // Holds the INSERT statement and its binding, built once in the constructor and reused by
  // insertAll.
  private final EntityInsertionAdapter<UserProfileInfo> __insertionAdapterOfUserProfileInfo;

  // Deletes by primary key only, so `id` is the only field of the passed entity that matters.
  private final EntityDeletionOrUpdateAdapter<UserProfileInfo> __deletionAdapterOfUserProfileInfo;

  // Rewrites all six columns of the row whose `id` matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<UserProfileInfo> __updateAdapterOfUserProfileInfo;

  public UserProfileInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint conflict, such as a duplicate key, abort the statement
    // and throw instead of replacing the row. That exception reaches insertAll, whose transaction
    // then rolls back.
    this.__insertionAdapterOfUserProfileInfo = new EntityInsertionAdapter<UserProfileInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tb_user_profile_info` (`id`,`unique_uid`,`menses_interval`,`menses_day_count`,`date_id`,`age_group`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileInfo value) {
        // Placeholder positions 1 to 6 follow the column list in createQuery. Reordering or adding
        // columns there means changing these bind indices to match. Each nullable getter is bound
        // as SQL NULL rather than unboxed, which would throw on null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUniqueUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueUid());
        }
        if (value.getMensesInterval() == null) {
          stmt.bindNull(3);
        } else {
          // The interval is written as text here. getUserInfo reads the same column back with
          // getInt, so a stored value such as "28" comes back as the integer 28 through SQLite's
          // type conversion.
          stmt.bindString(3, value.getMensesInterval());
        }
        if (value.getMensesDayCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getMensesDayCount());
        }
        if (value.getDateId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDateId());
        }
        if (value.getAgeGroup() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAgeGroup());
        }
      }
    };
    this.__deletionAdapterOfUserProfileInfo = new EntityDeletionOrUpdateAdapter<UserProfileInfo>(__db) {
      @Override
      public String createQuery() {
        // A null id is bound as NULL, and `id` = NULL is never true in SQL, so deleting an entity
        // without an id removes no row.
        return "DELETE FROM `tb_user_profile_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfUserProfileInfo = new EntityDeletionOrUpdateAdapter<UserProfileInfo>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders are used: six SET values plus the WHERE key at position 7. The same
        // id fills both position 1 and position 7, so an update never moves a row to a different
        // id.
        return "UPDATE OR ABORT `tb_user_profile_info` SET `id` = ?,`unique_uid` = ?,`menses_interval` = ?,`menses_day_count` = ?,`date_id` = ?,`age_group` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUniqueUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueUid());
        }
        if (value.getMensesInterval() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMensesInterval());
        }
        if (value.getMensesDayCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getMensesDayCount());
        }
        if (value.getDateId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDateId());
        }
        if (value.getAgeGroup() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAgeGroup());
        }
        // Position 7 is the WHERE key. As with delete, a null id matches no row, so the update
        // changes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(final UserProfileInfo... users) {
    __db.assertNotSuspendingTransaction();
    // Beginning the transaction before the adapter call, and ending it in finally, keeps the
    // database from being left inside an open transaction when the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfileInfo.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserProfileInfo userProfileInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserProfileInfo.handle(userProfileInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserProfileInfo userProfileInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserProfileInfo.handle(userProfileInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserProfileInfo> getAll() {
    // Each column is aliased to its bare name, so the getColumnIndexOrThrow lookups below find it
    // by that name.
    final String _sql = "SELECT `tb_user_profile_info`.`id` AS `id`, `tb_user_profile_info`.`unique_uid` AS `unique_uid`, `tb_user_profile_info`.`menses_interval` AS `menses_interval`, `tb_user_profile_info`.`menses_day_count` AS `menses_day_count`, `tb_user_profile_info`.`date_id` AS `date_id`, `tb_user_profile_info`.`age_group` AS `age_group` FROM tb_user_profile_info";
    // The second argument is the number of bind arguments, zero here. The acquired query comes
    // from a shared pool and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal. The cursor stays
    // open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once before the loop rather than per row. A missing column
      // throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final int _cursorIndexOfMensesInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "menses_interval");
      final int _cursorIndexOfMensesDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "menses_day_count");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "date_id");
      final int _cursorIndexOfAgeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "age_group");
      // The list is presized from the cursor's row count. An empty table yields an empty list,
      // never null.
      final List<UserProfileInfo> _result = new ArrayList<UserProfileInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserProfileInfo _item;
        final Long _tmpId;
        // Numeric columns are checked with isNull first, because getLong and getInt return 0 for
        // NULL and a stored 0 would then be indistinguishable from a missing value. Text columns
        // skip the check because getString returns null for NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        final String _tmpMensesInterval;
        _tmpMensesInterval = _cursor.getString(_cursorIndexOfMensesInterval);
        final Integer _tmpMensesDayCount;
        if (_cursor.isNull(_cursorIndexOfMensesDayCount)) {
          _tmpMensesDayCount = null;
        } else {
          _tmpMensesDayCount = _cursor.getInt(_cursorIndexOfMensesDayCount);
        }
        final Long _tmpDateId;
        if (_cursor.isNull(_cursorIndexOfDateId)) {
          _tmpDateId = null;
        } else {
          _tmpDateId = _cursor.getLong(_cursorIndexOfDateId);
        }
        final String _tmpAgeGroup;
        _tmpAgeGroup = _cursor.getString(_cursorIndexOfAgeGroup);
        _item = new UserProfileInfo(_tmpId,_tmpUniqueUid,_tmpMensesInterval,_tmpMensesDayCount,_tmpDateId,_tmpAgeGroup);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserProfileInfo getByUniqueUid(final String uniqueUid) {
    // LIMIT 1 means that if several rows share a uid, only the first row SQLite returns is mapped.
    final String _sql = "SELECT `tb_user_profile_info`.`id` AS `id`, `tb_user_profile_info`.`unique_uid` AS `unique_uid`, `tb_user_profile_info`.`menses_interval` AS `menses_interval`, `tb_user_profile_info`.`menses_day_count` AS `menses_day_count`, `tb_user_profile_info`.`date_id` AS `date_id`, `tb_user_profile_info`.`age_group` AS `age_group` FROM tb_user_profile_info WHERE unique_uid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid is bound as NULL, and `unique_uid = NULL` is never true, so the method then
    // returns null.
    if (uniqueUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final int _cursorIndexOfMensesInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "menses_interval");
      final int _cursorIndexOfMensesDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "menses_day_count");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "date_id");
      final int _cursorIndexOfAgeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "age_group");
      final UserProfileInfo _result;
      // moveToFirst returns false when nothing matched. In that case the method returns null
      // rather than throwing, so callers must check the result.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        final String _tmpMensesInterval;
        _tmpMensesInterval = _cursor.getString(_cursorIndexOfMensesInterval);
        final Integer _tmpMensesDayCount;
        if (_cursor.isNull(_cursorIndexOfMensesDayCount)) {
          _tmpMensesDayCount = null;
        } else {
          _tmpMensesDayCount = _cursor.getInt(_cursorIndexOfMensesDayCount);
        }
        final Long _tmpDateId;
        if (_cursor.isNull(_cursorIndexOfDateId)) {
          _tmpDateId = null;
        } else {
          _tmpDateId = _cursor.getLong(_cursorIndexOfDateId);
        }
        final String _tmpAgeGroup;
        _tmpAgeGroup = _cursor.getString(_cursorIndexOfAgeGroup);
        _result = new UserProfileInfo(_tmpId,_tmpUniqueUid,_tmpMensesInterval,_tmpMensesDayCount,_tmpDateId,_tmpAgeGroup);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountByUniqueUid(final String uniqueUid) {
    // COUNT(*) always yields exactly one row, so the 0 fallback below covers only an empty cursor.
    // With a null uid the count is 0, because NULL never equals anything.
    final String _sql = "SELECT COUNT(*) FROM tb_user_profile_info WHERE unique_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The count is read by position 0, since the aggregate column has no alias to look up.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserProfileInfoJsonResult getUserInfo(final String uniqueUid) {
    // The LEFT JOIN keeps the profile row even when `date_id` is NULL or points to no calendar
    // row. In that case year, month and day come back NULL and map to null Integers. The profile's
    // id is aliased as `uid` to avoid a clash with the calendar table's id column.
    final String _sql = "\n        SELECT tb_user_profile_info.id as uid, unique_uid, menses_interval, menses_day_count, age_group, year, month, day\n        FROM tb_user_profile_info \n        LEFT JOIN tb_calendar_date_info \n        ON tb_user_profile_info.date_id = tb_calendar_date_info.id\n        WHERE unique_uid=?\n        LIMIT 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The lookup uses the alias `uid`, not `id`. Renaming the alias in the SQL without changing
      // this lookup makes the call throw.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final int _cursorIndexOfMensesInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "menses_interval");
      final int _cursorIndexOfMensesDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "menses_day_count");
      final int _cursorIndexOfAgeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "age_group");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final UserProfileInfoJsonResult _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfUid);
        }
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        // This method reads the interval as a nullable Integer, while the other readers keep it as
        // a String, because the two result types declare the field differently.
        final Integer _tmpMensesInterval;
        if (_cursor.isNull(_cursorIndexOfMensesInterval)) {
          _tmpMensesInterval = null;
        } else {
          _tmpMensesInterval = _cursor.getInt(_cursorIndexOfMensesInterval);
        }
        final Integer _tmpMensesDayCount;
        if (_cursor.isNull(_cursorIndexOfMensesDayCount)) {
          _tmpMensesDayCount = null;
        } else {
          _tmpMensesDayCount = _cursor.getInt(_cursorIndexOfMensesDayCount);
        }
        final String _tmpAgeGroup;
        _tmpAgeGroup = _cursor.getString(_cursorIndexOfAgeGroup);
        final Integer _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        }
        final Integer _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        }
        final Integer _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        }
        // Constructor arguments follow the result type's parameter order: id, uid, interval, day
        // count, age group, then year, month and day. This order differs from the SELECT order, so
        // it must not be aligned to the query by position.
        _result = new UserProfileInfoJsonResult(_tmpId,_tmpUniqueUid,_tmpMensesInterval,_tmpMensesDayCount,_tmpAgeGroup,_tmpYear,_tmpMonth,_tmpDay);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getUserId(final String uniqueUid) {
    // Only the id column is selected, and it is read by position 0.
    final String _sql = "SELECT id FROM tb_user_profile_info WHERE unique_uid=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // Null is returned both when no row matches and when the matched row's id is NULL. Callers
      // cannot tell these two cases apart.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserProfileInfo getUserInfoById(final long id) {
    // There is no LIMIT here. If several rows shared an id, moveToFirst below would map only the
    // first one.
    final String _sql = "SELECT `tb_user_profile_info`.`id` AS `id`, `tb_user_profile_info`.`unique_uid` AS `unique_uid`, `tb_user_profile_info`.`menses_interval` AS `menses_interval`, `tb_user_profile_info`.`menses_day_count` AS `menses_day_count`, `tb_user_profile_info`.`date_id` AS `date_id`, `tb_user_profile_info`.`age_group` AS `age_group` FROM tb_user_profile_info WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final int _cursorIndexOfMensesInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "menses_interval");
      final int _cursorIndexOfMensesDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "menses_day_count");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "date_id");
      final int _cursorIndexOfAgeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "age_group");
      final UserProfileInfo _result;
      // An id with no row yields null, matching getByUniqueUid, so callers should check before
      // use.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        final String _tmpMensesInterval;
        _tmpMensesInterval = _cursor.getString(_cursorIndexOfMensesInterval);
        final Integer _tmpMensesDayCount;
        if (_cursor.isNull(_cursorIndexOfMensesDayCount)) {
          _tmpMensesDayCount = null;
        } else {
          _tmpMensesDayCount = _cursor.getInt(_cursorIndexOfMensesDayCount);
        }
        final Long _tmpDateId;
        if (_cursor.isNull(_cursorIndexOfDateId)) {
          _tmpDateId = null;
        } else {
          _tmpDateId = _cursor.getLong(_cursorIndexOfDateId);
        }
        final String _tmpAgeGroup;
        _tmpAgeGroup = _cursor.getString(_cursorIndexOfAgeGroup);
        _result = new UserProfileInfo(_tmpId,_tmpUniqueUid,_tmpMensesInterval,_tmpMensesDayCount,_tmpDateId,_tmpAgeGroup);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool, on both the normal
      // path and the exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
