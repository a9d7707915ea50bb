/*
 * Maps the MensesRecordInfoDao calls onto SQL against tb_menses_record_info, and many reads join
 * it with tb_calendar_date_info through date_id. Writes go through the adapters and shared
 * statements built once in the constructor. Each write wraps its statement in a transaction that
 * commits only if setTransactionSuccessful runs before endTransaction. Reads bind their arguments
 * into a pooled RoomSQLiteQuery, find result columns by name, and copy each row into
 * MensesRecordInfo or MensesRecordInfoJoinResult. They then close the cursor and release the query
 * in a finally block. Every public method first asserts that it is not running inside a suspending
 * transaction, and each one runs synchronously on the calling thread.
 */
package com.valmevik.dym.utils.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valmevik.dym.data.table.MensesRecordInfo;
import com.valmevik.dym.data.table.combine.MensesRecordInfoJoinResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no mutable state of its own beyond the database and the statement helpers built at
 * construction, so every cursor, bound query and result lives only for the length of one call.
 */
public final class MensesRecordInfoDao_Impl implements MensesRecordInfoDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database, and its
   * beginTransaction and endTransaction calls bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes one or many rows with INSERT OR ABORT. A constraint conflict aborts the statement and
   * surfaces as an exception, so the caller's transaction is never marked successful and
   * endTransaction rolls it back.
   */
  private final EntityInsertionAdapter<MensesRecordInfo> __insertionAdapterOfMensesRecordInfo;

  /**
   * Removes rows by id alone, so every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<MensesRecordInfo> __deletionAdapterOfMensesRecordInfo;

  /**
   * Rewrites all nine columns of the row whose id equals the entity's id. Any field left null in
   * the entity therefore overwrites the stored value with NULL.
   */
  private final EntityDeletionOrUpdateAdapter<MensesRecordInfo> __updateAdapterOfMensesRecordInfo;

  /**
   * Reused statement for the two-argument updateExpectType. It is acquired per call and must be
   * released afterwards so later calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateExpectType;

  /**
   * Reused statement for the date-bounded updateExpectType, which appends to expect_type rather
   * than replacing it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateExpectTypeWithDates;

  /**
   * Reused statement for deleteAll; it has no placeholders, so nothing is bound before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds each adapter and shared statement once per DAO instance. The placeholder order inside
   * each SQL string must match the positions its bind code fills, because a mismatch silently
   * writes values into the wrong columns.
   */
  public MensesRecordInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMensesRecordInfo = new EntityInsertionAdapter<MensesRecordInfo>(__db) {
      // The nine columns listed here line up one to one with bind positions 1 to 9 below, so
      // adding or reordering a column means changing both together.
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tb_menses_record_info` (`id`,`type`,`has_menses_tag`,`expect_type`,`note_data`,`date_id`,`extra`,`unique_uid`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable boxed field is bound as NULL when absent instead of being unboxed, which
      // would throw a NullPointerException. The integer fields go in with bindLong and the text
      // fields with bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, MensesRecordInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTypeId());
        }
        if (value.getHasMensesTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getHasMensesTag());
        }
        if (value.getExpectType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpectType());
        }
        if (value.getNoteData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNoteData());
        }
        if (value.getDateId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDateId());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtra());
        }
        if (value.getUniqueUid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueUid());
        }
        // create_time is the only column written without a null branch; it is bound straight as a
        // long.
        stmt.bindLong(9, value.getCreateTime());
      }
    };
    // Used by both delete overloads; the entity's id is the only value it reads.
    this.__deletionAdapterOfMensesRecordInfo = new EntityDeletionOrUpdateAdapter<MensesRecordInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_menses_record_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MensesRecordInfo value) {
        // With a null id the WHERE clause becomes id = NULL, which SQL never treats as true, so no
        // row is deleted and the count for this entity is 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Used by both update overloads. The statement sets every column, including id itself, and
    // then selects the row by that same id.
    this.__updateAdapterOfMensesRecordInfo = new EntityDeletionOrUpdateAdapter<MensesRecordInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict throw instead of being ignored. Because
        // position 1 and position 10 both receive the entity's id, the key is rewritten with its
        // own value and the row does not move.
        return "UPDATE OR ABORT `tb_menses_record_info` SET `id` = ?,`type` = ?,`has_menses_tag` = ?,`expect_type` = ?,`note_data` = ?,`date_id` = ?,`extra` = ?,`unique_uid` = ?,`create_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MensesRecordInfo value) {
        // Positions 1 to 9 follow the same order and null handling as the insert adapter, so both
        // adapters have to change together when a column is added.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTypeId());
        }
        if (value.getHasMensesTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getHasMensesTag());
        }
        if (value.getExpectType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpectType());
        }
        if (value.getNoteData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNoteData());
        }
        if (value.getDateId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDateId());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtra());
        }
        if (value.getUniqueUid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueUid());
        }
        stmt.bindLong(9, value.getCreateTime());
        // Position 10 feeds the WHERE clause. For an entity with id 7, positions 1 and 10 both get
        // 7 and row 7 is rewritten in place. A null id matches no row, so nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    // Replaces expect_type for every row of one unique_uid, not just one day.
    this.__preparedStmtOfUpdateExpectType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose stored expect_type differs from the empty string are changed. A NULL
        // expect_type is skipped as well, since NULL <> '' evaluates to NULL rather than true. The
        // first placeholder is the new value and the second is the uid.
        final String _query = "UPDATE tb_menses_record_info SET expect_type =? WHERE unique_uid=? and expect_type<>''";
        return _query;
      }
    };
    // Appends a comma and the given value to expect_type instead of overwriting it. Placeholders
    // run: value to append, uid, value for the LIKE test, start time, end time.
    this.__preparedStmtOfUpdateExpectTypeWithDates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: a row holding "x" called with "y" becomes "x,y", and a second call leaves "x,y"
        // alone because it already matches '%y%'. The LIKE test is a substring match, so a row
        // containing the value anywhere in its text is skipped. A NULL expect_type is never
        // changed, because the NOT LIKE test on NULL yields NULL. The subquery reads
        // tb_calendar_date_info rows whose date_time lies between the two bound times, inclusive
        // at both ends.
        final String _query = "\n"
                + "        UPDATE tb_menses_record_info \n"
                + "        SET expect_type=expect_type||','||? \n"
                + "        WHERE unique_uid=? and expect_type not like '%'||?||'%' and date_id in (\n"
                + "            SELECT date_id FROM tb_calendar_date_info WHERE date_time >= ? and date_time <= ?\n"
                + "        )\n"
                + "    ";
        return _query;
      }
    };
    // Has no WHERE clause, so it removes the rows of every unique_uid at once.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_menses_record_info";
        return _query;
      }
    };
  }

  /**
   * Returns the row id reported for the new row. If the insert throws, setTransactionSuccessful is
   * skipped and endTransaction in the finally block rolls the insert back before the exception
   * propagates.
   */
  @Override
  public long insert(final MensesRecordInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMensesRecordInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows go in under one transaction, so one failing row also undoes every row inserted before
   * it in the same call. The returned ids follow the order of infos.
   */
  @Override
  public long[] insertAll(final MensesRecordInfo... infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfMensesRecordInfo.insertAndReturnIdsArray(infos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the entity's id; the number of rows affected is not passed back to the
   * caller.
   */
  @Override
  public void delete(final MensesRecordInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMensesRecordInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows removed across the list. Entities whose id is null or matches
   * no row add 0, so the result can be smaller than infos.size().
   */
  @Override
  public int delete(final List<MensesRecordInfo> infos) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity inside the single transaction opened above
      // and sums the affected counts; _total starts at 0.
      _total +=__deletionAdapterOfMensesRecordInfo.handleMultiple(infos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the update adapter to one entity; a missing row is not an error and simply changes
   * nothing.
   */
  @Override
  public void update(final MensesRecordInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMensesRecordInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows actually rewritten, which excludes entities with a null id or one
   * absent from the table. All updates commit or roll back together.
   */
  @Override
  public int update(final List<MensesRecordInfo> infos) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMensesRecordInfo.handleMultiple(infos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows of uniqueUid had their expect_type replaced. The bind order is the
   * reverse of the parameter order, because the SQL names expect_type before unique_uid.
   */
  @Override
  public int updateExpectType(final String uniqueUid, final String expectType) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. Its bindings from the previous call are overwritten
    // below before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExpectType.acquire();
    int _argIndex = 1;
    if (expectType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expectType);
    }
    _argIndex = 2;
    if (uniqueUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueUid);
    }
    // The transaction starts only after binding, so a bind failure never leaves a transaction
    // open.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and in the finally block, so the shared statement is
      // handed back even when the update throws.
      __preparedStmtOfUpdateExpectType.release(_stmt);
    }
  }

  /**
   * Returns how many rows received the appended value. expectType is bound twice because the SQL
   * uses it once to build the new text and once for the LIKE test.
   */
  @Override
  public int updateExpectType(final String uniqueUid, final String expectType,
      final long startTime, final long endTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExpectTypeWithDates.acquire();
    int _argIndex = 1;
    if (expectType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expectType);
    }
    _argIndex = 2;
    if (uniqueUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueUid);
    }
    _argIndex = 3;
    if (expectType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expectType);
    }
    _argIndex = 4;
    // Positions 4 and 5 carry the time window used by the date subquery; a startTime greater than
    // endTime selects no calendar dates.
    _stmt.bindLong(_argIndex, startTime);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, endTime);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateExpectTypeWithDates.release(_stmt);
    }
  }

  /**
   * Returns the number of rows removed; an already empty table gives 0.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every record in the table, for all unique_uid values, sorted by create_time ascending.
   * Rows with equal create_time come back in no guaranteed order, and an empty table yields an
   * empty list, never null.
   */
  @Override
  public List<MensesRecordInfo> getAll() {
    final String _sql = "SELECT `tb_menses_record_info`.`id` AS `id`, `tb_menses_record_info`.`type` AS `type`, `tb_menses_record_info`.`has_menses_tag` AS `has_menses_tag`, `tb_menses_record_info`.`expect_type` AS `expect_type`, `tb_menses_record_info`.`note_data` AS `note_data`, `tb_menses_record_info`.`date_id` AS `date_id`, `tb_menses_record_info`.`extra` AS `extra`, `tb_menses_record_info`.`unique_uid` AS `unique_uid`, `tb_menses_record_info`.`create_time` AS `create_time` FROM tb_menses_record_info ORDER BY create_time";
    // The second argument is the placeholder count; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The finally
    // block below always closes the cursor and returns the pooled query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, and each lookup throws if the query stops returning that
      // column, so the SELECT aliases and these names must stay in step.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHasMensesTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menses_tag");
      final int _cursorIndexOfExpectType = CursorUtil.getColumnIndexOrThrow(_cursor, "expect_type");
      final int _cursorIndexOfNoteData = CursorUtil.getColumnIndexOrThrow(_cursor, "note_data");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "date_id");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // getCount sizes the list up front so adding rows does not regrow it.
      final List<MensesRecordInfo> _result = new ArrayList<MensesRecordInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MensesRecordInfo _item;
        final Long _tmpId;
        // The isNull check comes first because getLong returns 0 for a NULL column, which would be
        // indistinguishable from a real value of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfType);
        }
        final Integer _tmpHasMensesTag;
        if (_cursor.isNull(_cursorIndexOfHasMensesTag)) {
          _tmpHasMensesTag = null;
        } else {
          _tmpHasMensesTag = _cursor.getInt(_cursorIndexOfHasMensesTag);
        }
        final String _tmpExpectType;
        // Text columns need no isNull check, since getString already returns null for a NULL
        // column.
        _tmpExpectType = _cursor.getString(_cursorIndexOfExpectType);
        final String _tmpNoteData;
        _tmpNoteData = _cursor.getString(_cursorIndexOfNoteData);
        final Long _tmpDateId;
        if (_cursor.isNull(_cursorIndexOfDateId)) {
          _tmpDateId = null;
        } else {
          _tmpDateId = _cursor.getLong(_cursorIndexOfDateId);
        }
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        final long _tmpCreateTime;
        // create_time is read as a primitive long, so a NULL stored there comes back as 0.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item = new MensesRecordInfo(_tmpId,_tmpTypeId,_tmpHasMensesTag,_tmpExpectType,_tmpNoteData,_tmpDateId,_tmpExtra,_tmpUniqueUid,_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one record of uniqueUid on the calendar day given by year, month and day. It returns
   * null when none exists, and also when the record's date_id has no matching calendar row,
   * because the join is an inner join.
   */
  @Override
  public MensesRecordInfoJoinResult getByDate(final String uniqueUid, final int year, final int month,
      final int day) {
    // The id columns of both tables are aliased as rid and did so the cursor can tell them apart.
    // LIMIT 1 with no ORDER BY means that if several records match, which one is returned is not
    // defined.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            tb_menses_record_info.id as rid, tb_menses_record_info.date_id as did, unique_uid, year, month, day, date_str, date_time, type, has_menses_tag, note_data, expect_type\n"
            + "        FROM tb_menses_record_info \n"
            + "        INNER JOIN tb_calendar_date_info \n"
            + "        ON tb_menses_record_info.date_id = tb_calendar_date_info.id \n"
            + "        WHERE unique_uid=? and year=? and month=? and day=? \n"
            + "        LIMIT 1\n"
            + "    ";
    // Four placeholders: uid, then year, month and day, bound in that order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (uniqueUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueUid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    _argIndex = 3;
    _statement.bindLong(_argIndex, month);
    _argIndex = 4;
    _statement.bindLong(_argIndex, day);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "date_str");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHasMensesTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menses_tag");
      final int _cursorIndexOfNoteData = CursorUtil.getColumnIndexOrThrow(_cursor, "note_data");
      final int _cursorIndexOfExpectType = CursorUtil.getColumnIndexOrThrow(_cursor, "expect_type");
      final MensesRecordInfoJoinResult _result;
      // moveToFirst is false for an empty result, which is the only path to the null return.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfRid)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfRid);
        }
        final Long _tmpDateId;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDateId = null;
        } else {
          _tmpDateId = _cursor.getLong(_cursorIndexOfDid);
        }
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpDateStr;
        _tmpDateStr = _cursor.getString(_cursorIndexOfDateStr);
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        final int _tmpTypeId;
        // type is read into a primitive int, so a NULL type becomes 0 rather than null.
        _tmpTypeId = _cursor.getInt(_cursorIndexOfType);
        final Integer _tmpHasMensesTag;
        if (_cursor.isNull(_cursorIndexOfHasMensesTag)) {
          _tmpHasMensesTag = null;
        } else {
          _tmpHasMensesTag = _cursor.getInt(_cursorIndexOfHasMensesTag);
        }
        final String _tmpNoteData;
        _tmpNoteData = _cursor.getString(_cursorIndexOfNoteData);
        final String _tmpExpectType;
        _tmpExpectType = _cursor.getString(_cursorIndexOfExpectType);
        // The constructor takes its arguments in a different order from the SELECT list, with
        // typeId and uniqueUid last. Values are matched by variable name, not by column position.
        _result = new MensesRecordInfoJoinResult(_tmpId,_tmpDateId,_tmpYear,_tmpMonth,_tmpDay,_tmpDateStr,_tmpDateTime,_tmpHasMensesTag,_tmpNoteData,_tmpExpectType,_tmpTypeId,_tmpUniqueUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as the year, month, day overload, but it matches the calendar row by exact
   * equality on date_str, so the string must have the same format as the stored one.
   */
  @Override
  public MensesRecordInfoJoinResult getByDate(final String uniqueUid, final String dateStr) {
    final String _sql = "\n"
            + "         SELECT \n"
            + "            tb_menses_record_info.id as rid, tb_menses_record_info.date_id as did, unique_uid, year, month, day, date_str, date_time, type, has_menses_tag, note_data, expect_type\n"
            + "        FROM tb_menses_record_info \n"
            + "        INNER JOIN tb_calendar_date_info \n"
            + "        ON tb_menses_record_info.date_id = tb_calendar_date_info.id \n"
            + "        WHERE unique_uid=? and date_str=?\n"
            + "        LIMIT 1\n"
            + "    ";
    // Two placeholders: uid first, then dateStr; a null dateStr is bound as NULL and matches
    // nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueUid);
    }
    _argIndex = 2;
    if (dateStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateStr);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "date_str");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHasMensesTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menses_tag");
      final int _cursorIndexOfNoteData = CursorUtil.getColumnIndexOrThrow(_cursor, "note_data");
      final int _cursorIndexOfExpectType = CursorUtil.getColumnIndexOrThrow(_cursor, "expect_type");
      final MensesRecordInfoJoinResult _result;
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfRid)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfRid);
        }
        final Long _tmpDateId;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDateId = null;
        } else {
          _tmpDateId = _cursor.getLong(_cursorIndexOfDid);
        }
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpDateStr;
        _tmpDateStr = _cursor.getString(_cursorIndexOfDateStr);
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfType);
        final Integer _tmpHasMensesTag;
        if (_cursor.isNull(_cursorIndexOfHasMensesTag)) {
          _tmpHasMensesTag = null;
        } else {
          _tmpHasMensesTag = _cursor.getInt(_cursorIndexOfHasMensesTag);
        }
        final String _tmpNoteData;
        _tmpNoteData = _cursor.getString(_cursorIndexOfNoteData);
        final String _tmpExpectType;
        _tmpExpectType = _cursor.getString(_cursorIndexOfExpectType);
        // Same mapping as the other getByDate: a missing row yields null, and a NULL type yields
        // 0.
        _result = new MensesRecordInfoJoinResult(_tmpId,_tmpDateId,_tmpYear,_tmpMonth,_tmpDay,_tmpDateStr,_tmpDateTime,_tmpHasMensesTag,_tmpNoteData,_tmpExpectType,_tmpTypeId,_tmpUniqueUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the record row itself for one calendar day, or null. Only eight columns are selected,
   * so extra is not read at all.
   */
  @Override
  public MensesRecordInfo getRecordInfoByDate(final String uniqueUid, final int year,
      final int month, final int day) {
    // id, date_id and create_time are qualified with the table name. Unqualified names such as
    // type and unique_uid resolve only while tb_calendar_date_info has no column with the same
    // name; otherwise SQLite reports the column as ambiguous.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            tb_menses_record_info.id, tb_menses_record_info.date_id, unique_uid, type, has_menses_tag, note_data, expect_type, tb_menses_record_info.create_time\n"
            + "        FROM tb_menses_record_info \n"
            + "        INNER JOIN tb_calendar_date_info \n"
            + "        ON tb_menses_record_info.date_id = tb_calendar_date_info.id \n"
            + "        WHERE unique_uid=? and year=? and month=? and day=? \n"
            + "        LIMIT 1\n"
            + "    ";
    // Four placeholders: uid, year, month, day.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (uniqueUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueUid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    _argIndex = 3;
    _statement.bindLong(_argIndex, month);
    _argIndex = 4;
    _statement.bindLong(_argIndex, day);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "date_id");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHasMensesTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menses_tag");
      final int _cursorIndexOfNoteData = CursorUtil.getColumnIndexOrThrow(_cursor, "note_data");
      final int _cursorIndexOfExpectType = CursorUtil.getColumnIndexOrThrow(_cursor, "expect_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final MensesRecordInfo _result;
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpDateId;
        if (_cursor.isNull(_cursorIndexOfDateId)) {
          _tmpDateId = null;
        } else {
          _tmpDateId = _cursor.getLong(_cursorIndexOfDateId);
        }
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfType);
        }
        final Integer _tmpHasMensesTag;
        if (_cursor.isNull(_cursorIndexOfHasMensesTag)) {
          _tmpHasMensesTag = null;
        } else {
          _tmpHasMensesTag = _cursor.getInt(_cursorIndexOfHasMensesTag);
        }
        final String _tmpNoteData;
        _tmpNoteData = _cursor.getString(_cursorIndexOfNoteData);
        final String _tmpExpectType;
        _tmpExpectType = _cursor.getString(_cursorIndexOfExpectType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        // extra is passed as null because the query never reads it. Handing this object back to
        // update therefore writes NULL into the stored extra column.
        _result = new MensesRecordInfo(_tmpId,_tmpTypeId,_tmpHasMensesTag,_tmpExpectType,_tmpNoteData,_tmpDateId,null,_tmpUniqueUid,_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as the year, month, day overload, but it matches the calendar row by exact date_str;
   * extra is likewise returned as null.
   */
  @Override
  public MensesRecordInfo getRecordInfoByDate(final String uniqueUid, final String dateStr) {
    final String _sql = "\n"
            + "        SELECT \n"
            + "            tb_menses_record_info.id, tb_menses_record_info.date_id, unique_uid, type, has_menses_tag, note_data, expect_type, tb_menses_record_info.create_time\n"
            + "        FROM tb_menses_record_info \n"
            + "        INNER JOIN tb_calendar_date_info \n"
            + "        ON tb_menses_record_info.date_id = tb_calendar_date_info.id \n"
            + "        WHERE unique_uid=? and date_str=?\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueUid);
    }
    _argIndex = 2;
    if (dateStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateStr);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "date_id");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHasMensesTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menses_tag");
      final int _cursorIndexOfNoteData = CursorUtil.getColumnIndexOrThrow(_cursor, "note_data");
      final int _cursorIndexOfExpectType = CursorUtil.getColumnIndexOrThrow(_cursor, "expect_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final MensesRecordInfo _result;
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpDateId;
        if (_cursor.isNull(_cursorIndexOfDateId)) {
          _tmpDateId = null;
        } else {
          _tmpDateId = _cursor.getLong(_cursorIndexOfDateId);
        }
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfType);
        }
        final Integer _tmpHasMensesTag;
        if (_cursor.isNull(_cursorIndexOfHasMensesTag)) {
          _tmpHasMensesTag = null;
        } else {
          _tmpHasMensesTag = _cursor.getInt(_cursorIndexOfHasMensesTag);
        }
        final String _tmpNoteData;
        _tmpNoteData = _cursor.getString(_cursorIndexOfNoteData);
        final String _tmpExpectType;
        _tmpExpectType = _cursor.getString(_cursorIndexOfExpectType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        // extra is null here for the same reason: the SELECT omits it, and update would store that
        // NULL.
        _result = new MensesRecordInfo(_tmpId,_tmpTypeId,_tmpHasMensesTag,_tmpExpectType,_tmpNoteData,_tmpDateId,null,_tmpUniqueUid,_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every tb_calendar_date_info row of the given year and month in day order, with the
   * record of uniqueUid merged in where one exists. Days without a record still appear, with null
   * record fields.
   */
  @Override
  public List<MensesRecordInfoJoinResult> getDatesByYM(final String uniqueUid, final int year,
      final int month) {
    // The inner query pairs the month's dates with that uid's records, and the LEFT JOIN keeps
    // every calendar row of the month. The ORDER BY inside the subquery does not fix the final
    // order; only the outer ORDER BY does. Two records of the uid on one date_id produce two rows
    // for that day.
    final String _sql = "\n"
            + "         SELECT tb_temp.rid, tb_calendar_date_info.id as did, unique_uid, year, month, day, date_str, date_time, type, has_menses_tag, expect_type, note_data\n"
            + "         FROM tb_calendar_date_info \n"
            + "         LEFT JOIN (\n"
            + "             SELECT \n"
            + "                tb_menses_record_info.id as rid, date_id, unique_uid, type, has_menses_tag, note_data, expect_type\n"
            + "             FROM tb_calendar_date_info\n"
            + "             INNER JOIN tb_menses_record_info \n"
            + "             ON tb_calendar_date_info.id = tb_menses_record_info.date_id \n"
            + "             WHERE year=? and month=? and unique_uid=?\n"
            + "             ORDER BY year, month,day ASC\n"
            + "         ) as tb_temp \n"
            + "         ON tb_calendar_date_info.id = date_id\n"
            + "         WHERE tb_calendar_date_info.year=? and tb_calendar_date_info.month=?\n"
            + "         ORDER BY tb_calendar_date_info.year, tb_calendar_date_info.month,tb_calendar_date_info.day ASC\n"
            + "    ";
    // Five placeholders: year, month and uid for the subquery, then year and month again for the
    // outer WHERE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    if (uniqueUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueUid);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, year);
    _argIndex = 5;
    _statement.bindLong(_argIndex, month);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "date_str");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHasMensesTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menses_tag");
      final int _cursorIndexOfExpectType = CursorUtil.getColumnIndexOrThrow(_cursor, "expect_type");
      final int _cursorIndexOfNoteData = CursorUtil.getColumnIndexOrThrow(_cursor, "note_data");
      final List<MensesRecordInfoJoinResult> _result = new ArrayList<MensesRecordInfoJoinResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MensesRecordInfoJoinResult _item;
        final Long _tmpId;
        // rid is NULL on days the LEFT JOIN found no record, so a null id marks a day without an
        // entry.
        if (_cursor.isNull(_cursorIndexOfRid)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfRid);
        }
        final Long _tmpDateId;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDateId = null;
        } else {
          _tmpDateId = _cursor.getLong(_cursorIndexOfDid);
        }
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpDateStr;
        _tmpDateStr = _cursor.getString(_cursorIndexOfDateStr);
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        final int _tmpTypeId;
        // On a day without a record, type is NULL and getInt turns it into 0. Callers must read a
        // 0 typeId together with a null id as "no record", not as a stored type.
        _tmpTypeId = _cursor.getInt(_cursorIndexOfType);
        final Integer _tmpHasMensesTag;
        if (_cursor.isNull(_cursorIndexOfHasMensesTag)) {
          _tmpHasMensesTag = null;
        } else {
          _tmpHasMensesTag = _cursor.getInt(_cursorIndexOfHasMensesTag);
        }
        final String _tmpExpectType;
        _tmpExpectType = _cursor.getString(_cursorIndexOfExpectType);
        final String _tmpNoteData;
        _tmpNoteData = _cursor.getString(_cursorIndexOfNoteData);
        _item = new MensesRecordInfoJoinResult(_tmpId,_tmpDateId,_tmpYear,_tmpMonth,_tmpDay,_tmpDateStr,_tmpDateTime,_tmpHasMensesTag,_tmpNoteData,_tmpExpectType,_tmpTypeId,_tmpUniqueUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every calendar day whose date_time falls between startTime and endTime, inclusive,
   * together with the record of uniqueUid where one exists. This lets a range spanning the edges
   * of neighbouring months come back in one ordered list.
   */
  @Override
  public List<MensesRecordInfoJoinResult> getDatesByYMWithLastNextMonthData(final String uniqueUid,
      final long startTime, final long endTime) {
    // The uid filter sits inside the subquery rather than in the outer WHERE. A day with no record
    // keeps its calendar row with NULL record fields, where an outer filter on unique_uid would
    // have dropped it.
    final String _sql = "\n"
            + "        SELECT tb_calendar_date_info.id as did, tb_temp.id as rid, date_str, date_time, year, month, day, note_data, has_menses_tag, expect_type, tb_temp.type, unique_uid\n"
            + "        FROM tb_calendar_date_info\n"
            + "        LEFT JOIN\n"
            + "            (SELECT * FROM tb_menses_record_info WHERE unique_uid=?) as tb_temp\n"
            + "        ON tb_calendar_date_info.id = tb_temp.date_id\n"
            + "        WHERE date_time >= ? and date_time <= ?\n"
            + "        ORDER BY year, month, day ASC\n"
            + "    ";
    // Three placeholders: uid, start time, end time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uniqueUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueUid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "date_str");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfNoteData = CursorUtil.getColumnIndexOrThrow(_cursor, "note_data");
      final int _cursorIndexOfHasMensesTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menses_tag");
      final int _cursorIndexOfExpectType = CursorUtil.getColumnIndexOrThrow(_cursor, "expect_type");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final List<MensesRecordInfoJoinResult> _result = new ArrayList<MensesRecordInfoJoinResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MensesRecordInfoJoinResult _item;
        final Long _tmpDateId;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDateId = null;
        } else {
          _tmpDateId = _cursor.getLong(_cursorIndexOfDid);
        }
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfRid)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfRid);
        }
        final String _tmpDateStr;
        _tmpDateStr = _cursor.getString(_cursorIndexOfDateStr);
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpNoteData;
        _tmpNoteData = _cursor.getString(_cursorIndexOfNoteData);
        final Integer _tmpHasMensesTag;
        if (_cursor.isNull(_cursorIndexOfHasMensesTag)) {
          _tmpHasMensesTag = null;
        } else {
          _tmpHasMensesTag = _cursor.getInt(_cursorIndexOfHasMensesTag);
        }
        final String _tmpExpectType;
        _tmpExpectType = _cursor.getString(_cursorIndexOfExpectType);
        final int _tmpTypeId;
        // Days without a record give a type of 0 and a null rid, as in getDatesByYM.
        _tmpTypeId = _cursor.getInt(_cursorIndexOfType);
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        _item = new MensesRecordInfoJoinResult(_tmpId,_tmpDateId,_tmpYear,_tmpMonth,_tmpDay,_tmpDateStr,_tmpDateTime,_tmpHasMensesTag,_tmpNoteData,_tmpExpectType,_tmpTypeId,_tmpUniqueUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a record by uid and calendar id directly, without a join. There is no LIMIT or ORDER
   * BY, so when several rows match, only the first row the cursor returns is used, and which one
   * that is is not defined.
   */
  @Override
  public MensesRecordInfo getByDate(final String uniqueUid, final long dateId) {
    final String _sql = "SELECT `tb_menses_record_info`.`id` AS `id`, `tb_menses_record_info`.`type` AS `type`, `tb_menses_record_info`.`has_menses_tag` AS `has_menses_tag`, `tb_menses_record_info`.`expect_type` AS `expect_type`, `tb_menses_record_info`.`note_data` AS `note_data`, `tb_menses_record_info`.`date_id` AS `date_id`, `tb_menses_record_info`.`extra` AS `extra`, `tb_menses_record_info`.`unique_uid` AS `unique_uid`, `tb_menses_record_info`.`create_time` AS `create_time` FROM tb_menses_record_info WHERE unique_uid=? and date_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueUid);
    }
    _argIndex = 2;
    // dateId is compared with the record's date_id column, the same key the joins match against
    // tb_calendar_date_info.id.
    _statement.bindLong(_argIndex, dateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHasMensesTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menses_tag");
      final int _cursorIndexOfExpectType = CursorUtil.getColumnIndexOrThrow(_cursor, "expect_type");
      final int _cursorIndexOfNoteData = CursorUtil.getColumnIndexOrThrow(_cursor, "note_data");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "date_id");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final MensesRecordInfo _result;
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfType);
        }
        final Integer _tmpHasMensesTag;
        if (_cursor.isNull(_cursorIndexOfHasMensesTag)) {
          _tmpHasMensesTag = null;
        } else {
          _tmpHasMensesTag = _cursor.getInt(_cursorIndexOfHasMensesTag);
        }
        final String _tmpExpectType;
        _tmpExpectType = _cursor.getString(_cursorIndexOfExpectType);
        final String _tmpNoteData;
        _tmpNoteData = _cursor.getString(_cursorIndexOfNoteData);
        final Long _tmpDateId;
        if (_cursor.isNull(_cursorIndexOfDateId)) {
          _tmpDateId = null;
        } else {
          _tmpDateId = _cursor.getLong(_cursorIndexOfDateId);
        }
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result = new MensesRecordInfo(_tmpId,_tmpTypeId,_tmpHasMensesTag,_tmpExpectType,_tmpNoteData,_tmpDateId,_tmpExtra,_tmpUniqueUid,_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the given id, reading all nine columns, or null when no row has that id.
   */
  @Override
  public MensesRecordInfo getById(final long id) {
    final String _sql = "SELECT `tb_menses_record_info`.`id` AS `id`, `tb_menses_record_info`.`type` AS `type`, `tb_menses_record_info`.`has_menses_tag` AS `has_menses_tag`, `tb_menses_record_info`.`expect_type` AS `expect_type`, `tb_menses_record_info`.`note_data` AS `note_data`, `tb_menses_record_info`.`date_id` AS `date_id`, `tb_menses_record_info`.`extra` AS `extra`, `tb_menses_record_info`.`unique_uid` AS `unique_uid`, `tb_menses_record_info`.`create_time` AS `create_time` FROM tb_menses_record_info WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHasMensesTag = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menses_tag");
      final int _cursorIndexOfExpectType = CursorUtil.getColumnIndexOrThrow(_cursor, "expect_type");
      final int _cursorIndexOfNoteData = CursorUtil.getColumnIndexOrThrow(_cursor, "note_data");
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "date_id");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfUniqueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_uid");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final MensesRecordInfo _result;
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfType);
        }
        final Integer _tmpHasMensesTag;
        if (_cursor.isNull(_cursorIndexOfHasMensesTag)) {
          _tmpHasMensesTag = null;
        } else {
          _tmpHasMensesTag = _cursor.getInt(_cursorIndexOfHasMensesTag);
        }
        final String _tmpExpectType;
        _tmpExpectType = _cursor.getString(_cursorIndexOfExpectType);
        final String _tmpNoteData;
        _tmpNoteData = _cursor.getString(_cursorIndexOfNoteData);
        final Long _tmpDateId;
        if (_cursor.isNull(_cursorIndexOfDateId)) {
          _tmpDateId = null;
        } else {
          _tmpDateId = _cursor.getLong(_cursorIndexOfDateId);
        }
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final String _tmpUniqueUid;
        _tmpUniqueUid = _cursor.getString(_cursorIndexOfUniqueUid);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result = new MensesRecordInfo(_tmpId,_tmpTypeId,_tmpHasMensesTag,_tmpExpectType,_tmpNoteData,_tmpDateId,_tmpExtra,_tmpUniqueUid,_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets has_menses_tag to 1 on the uid's records whose calendar date_str is in dateStrs, and
   * returns how many rows changed. The SQL is assembled per call because the number of
   * placeholders follows the size of the list.
   */
  @Override
  public int updateDatesToHasMensesTag(final String uniqueUid, final List<String> dateStrs) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        UPDATE tb_menses_record_info set has_menses_tag=1 ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE unique_uid=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and date_id IN (");
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT tb_calendar_date_info.id ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM tb_calendar_date_info ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE date_str IN (");
    // A null dateStrs throws a NullPointerException here, before any statement is compiled or any
    // transaction begins.
    final int _inputSize = dateStrs.size();
    // Appends one comma-separated ? per date. For ["a","b"] the clause becomes IN (?,?), with the
    // uid at position 1 and the dates at positions 2 and 3. An empty list produces IN (), which
    // matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        )");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh for each call, since its text changes with the list size and
    // so cannot be a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniqueUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueUid);
    }
    _argIndex = 2;
    // Dates are bound from position 2 onward in list order; a null entry is bound as NULL and
    // matches no date_str.
    for (String _item : dateStrs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // The returned count covers only records already present for those dates; no rows are
      // inserted for dates that have no record.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
