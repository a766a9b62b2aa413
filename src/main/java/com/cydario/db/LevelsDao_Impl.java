/*
 * Implements the LevelsDao queries on the levels table through Room. Writes run on the caller's
 * thread inside a transaction, which commits only if the statement returns without throwing. Reads
 * return RxJava Singles whose query runs each time the Single is subscribed to. Inserts go through
 * one reusable insertion adapter and the delete through one shared statement. Both finders map the
 * first matching row to a LevelDbModel or fail with EmptyResultSetException.
 */
package com.cydario.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydario.db.model.LevelDbModel;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public final class LevelsDao_Impl extends LevelsDao {
  /**
   * Database that every query and transaction here goes through.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call.
   */
  private final EntityInsertionAdapter<LevelDbModel> __insertionAdapterOfLevelDbModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LevelsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row whose key collides with an existing one replace it instead of
    // failing.
    this.__insertionAdapterOfLevelDbModel = new EntityInsertionAdapter<LevelDbModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `levels` (`id`,`piece`,`number`,`stars`,`sort_order`) VALUES (?,?,?,?,?)";
      }

      // Placeholders are bound by position, 1 to 5, in the column order of the INSERT. A null
      // piece is bound as SQL NULL, while the numeric fields are always bound as longs.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final LevelDbModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getPiece() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPiece());
        }
        stmt.bindLong(3, value.getNumber());
        stmt.bindLong(4, value.getStars());
        stmt.bindLong(5, value.getSort_order());
      }
    };
    // A shared statement is compiled once and handed out by acquire; release returns it for the
    // next call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM levels";
        return _query;
      }
    };
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally, so the shared statement goes back even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Long> insertAll(final List<LevelDbModel> levels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row ids in the same order as the input list.
      final List<Long> _result = __insertionAdapterOfLevelDbModel.insertAndReturnIdsList(levels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<LevelDbModel> findById(final long id) {
    final String _sql = "SELECT * FROM levels WHERE id = ?";
    // Takes a pooled query with one bind argument. It stays bound until finalize releases it, so
    // the same Single can run the query again on each subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<LevelDbModel>() {
      @Override
      public LevelDbModel call() throws Exception {
        // Runs on whichever thread subscribes. The cursor is closed in finally on both success and
        // failure.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the table's column order does not matter, and
          // a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPieceName = CursorUtil.getColumnIndexOrThrow(_cursor, "piece");
          final int _cursorIndexOfLevelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfStarCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final LevelDbModel _result;
          // Only the first row is read, and any further matches are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpLevelId;
            _tmpLevelId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPieceName;
            _tmpPieceName = _cursor.getString(_cursorIndexOfPieceName);
            final int _tmpLevelNumber;
            _tmpLevelNumber = _cursor.getInt(_cursorIndexOfLevelNumber);
            final int _tmpStarCount;
            _tmpStarCount = _cursor.getInt(_cursorIndexOfStarCount);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            _result = new LevelDbModel(_tmpLevelId,_tmpPieceName,_tmpLevelNumber,_tmpStarCount,_tmpSortIndex);
          } else {
            _result = null;
          }
          // With no matching row, the Single fails with EmptyResultSetException, since an RxJava
          // Single cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when this callable is garbage collected, because the query
      // must outlive every subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<LevelDbModel> findBySortOrder(final long sortOrder) {
    // Same mapping as findById but filtered on sort_order. If several rows share the value, only
    // the first row the query returns is used.
    final String _sql = "SELECT * FROM levels WHERE sort_order = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sortOrder);
    return RxRoom.createSingle(new Callable<LevelDbModel>() {
      @Override
      public LevelDbModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPieceName = CursorUtil.getColumnIndexOrThrow(_cursor, "piece");
          final int _cursorIndexOfLevelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfStarCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stars");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final LevelDbModel _result;
          if (_cursor.moveToFirst()) {
            final long _tmpLevelId;
            _tmpLevelId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPieceName;
            _tmpPieceName = _cursor.getString(_cursorIndexOfPieceName);
            final int _tmpLevelNumber;
            _tmpLevelNumber = _cursor.getInt(_cursorIndexOfLevelNumber);
            final int _tmpStarCount;
            _tmpStarCount = _cursor.getInt(_cursorIndexOfStarCount);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            _result = new LevelDbModel(_tmpLevelId,_tmpPieceName,_tmpLevelNumber,_tmpStarCount,_tmpSortIndex);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void replaceAll(final List<LevelDbModel> levels) {
    // Wraps the inherited replaceAll in one transaction, so its writes commit only if it returns
    // normally. An exception leaves the transaction unmarked, and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      super.replaceAll(levels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
