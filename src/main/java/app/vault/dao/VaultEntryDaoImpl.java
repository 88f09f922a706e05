/*
 * Implements VaultEntryDao on a RoomDatabase. Writes go through CoroutinesRoom.execute inside an
 * explicit transaction. update and upsert share one insertion adapter, whose INSERT OR REPLACE
 * binds the ten columns in order. clearAll and deleteAll each reuse a shared DELETE statement that
 * is acquired before the transaction and released after it. Reads build a RoomSQLiteQuery and bind
 * its arguments; countByDescription then runs once as a suspending call, and the other reads
 * become Flows that run again whenever vaultEntry is invalidated. Every row goes through the
 * cursor converter at the end of the class, which maps columns by name into a VaultEntry.
 */
package app.vault.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.caltatro.passwordvault.repository.database.VaultEntry;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VaultEntryDaoImpl implements VaultEntryDao {
  // Every statement, transaction and flow below runs against this database.
  private final RoomDatabase __db;

  // Holds one compiled INSERT OR REPLACE that update and upsert both use.
  private final EntityInsertionAdapter<VaultEntry> __insertionAdapterOfVaultEntry;

  // Shared statements let repeated calls reuse one compiled DELETE; each acquire must be matched
  // by a release.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // deleteAll's own holder, acquired and released independently of clearAll's.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VaultEntryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVaultEntry = new EntityInsertionAdapter<VaultEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as SQL NULL, so 0 means no id yet rather than a real key.
        // When the row clashes with an existing one on a unique key, OR REPLACE deletes the old
        // row and inserts this one.
        return "INSERT OR REPLACE INTO `vaultEntry` (`id`,`description`,`url`,`username`,`password`,`extras`,`updated`,`deleted`,`favorite`,`category`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VaultEntry value) {
        // Slots 1 to 10 follow the column list in createQuery, so adding or reordering a column
        // means changing both together.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getDescription());
        stmt.bindString(3, value.getUrl());
        stmt.bindString(4, value.getUsername());
        stmt.bindString(5, value.getPassword());
        stmt.bindString(6, value.getExtras());
        stmt.bindLong(7, value.getUpdated());
        // Booleans are stored as integers, true as 1 and false as 0; the cursor converter reads
        // any nonzero value back as true.
        final int _tmp = value.getDeleted() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.getFavorite() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getCategory());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vaultEntry";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vaultEntry";
        return _query;
      }
    };
  }

  @Override
  public Object update(final VaultEntry entry, final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable on its transaction executor, and the caller
    // suspends until it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          // update issues no UPDATE statement: a matching row is replaced through OR REPLACE.
          __insertionAdapterOfVaultEntry.insert(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final VaultEntry[] entries, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All entries share one transaction, so a failing row rolls back the whole batch; an
          // empty array writes nothing.
          __insertionAdapterOfVaultEntry.insert(entries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally, so the shared statement is
        // handed back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row in vaultEntry and discards the returned count of affected rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Runs the same DELETE as clearAll, but through deleteAll's own shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object countByDescription(final String description,
      final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM vaultEntry WHERE description = ?";
    // The statement is built, and its one argument bound, when the method is called, before the
    // suspended body runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, description);
    // Passed to execute so that cancelling the coroutine can abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row, so this branch holds the count, for example 2 when two rows
          // share the description; the 0 branch covers an empty cursor.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after its one run; the flow queries below reuse their statements instead.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<VaultEntry> observeById(final int id) {
    final String _sql = "SELECT * FROM vaultEntry WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // createFlow runs the callable when the flow is collected and again each time vaultEntry is
    // invalidated, emitting every result; false means no transaction wraps the read.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"vaultEntry"}, new Callable<VaultEntry>() {
      @Override
      public VaultEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final VaultEntry _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comCaltatroPasswordvaultRepositoryDatabaseVaultEntry(_cursor);
          } else {
            // When no row has this id, the flow emits null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Each re-run reuses the statement, so it is released only when the callable is finalized,
      // not after a query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<VaultEntry>> observeQuery(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    // The caller's query runs again as given on each invalidation and is not released here.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"vaultEntry"}, new Callable<List<VaultEntry>>() {
      @Override
      public List<VaultEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // Sized to the row count and filled in cursor order, so the list follows the caller's
          // ORDER BY, if it has one.
          final List<VaultEntry> _result = new ArrayList<VaultEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VaultEntry _item;
            _item = __entityCursorConverter_comCaltatroPasswordvaultRepositoryDatabaseVaultEntry(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow<List<VaultEntry>> getAll() {
    final String _sql = "SELECT * FROM vaultEntry";
    // The query takes no arguments, so the statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"vaultEntry"}, new Callable<List<VaultEntry>>() {
      @Override
      public List<VaultEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The query has no ORDER BY, so the rows come in whatever order SQLite returns them.
          final List<VaultEntry> _result = new ArrayList<VaultEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VaultEntry _item;
            _item = __entityCursorConverter_comCaltatroPasswordvaultRepositoryDatabaseVaultEntry(_cursor);
            _result.add(_item);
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
  public Flow<List<VaultEntry>> observeByIds(final List<Integer> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per id: for ids [3, 7] the SQL ends in "IN (?,?)", with 3 bound at slot 1
    // and 7 at slot 2.
    _stringBuilder.append("SELECT * FROM vaultEntry WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The ids are bound once, here, so later changes to the list don't alter the flow's query; a
    // null element fails when it is unboxed for bindLong.
    for (Integer _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"vaultEntry"}, new Callable<List<VaultEntry>>() {
      @Override
      public List<VaultEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VaultEntry> _result = new ArrayList<VaultEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VaultEntry _item_1;
            _item_1 = __entityCursorConverter_comCaltatroPasswordvaultRepositoryDatabaseVaultEntry(_cursor);
            _result.add(_item_1);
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

  // Returns no classes: every field is read with plain cursor getters, so no type converter is
  // involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Looks up each column index by name on every call, so the column order of SELECT * doesn't
  // matter; a missing column throws.
  private VaultEntry __entityCursorConverter_comCaltatroPasswordvaultRepositoryDatabaseVaultEntry(
      Cursor cursor) {
    final VaultEntry _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(cursor, "password");
    final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(cursor, "extras");
    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
    final int _tmpId;
    _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpDescription;
    _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    final String _tmpUrl;
    _tmpUrl = cursor.getString(_cursorIndexOfUrl);
    final String _tmpUsername;
    _tmpUsername = cursor.getString(_cursorIndexOfUsername);
    final String _tmpPassword;
    _tmpPassword = cursor.getString(_cursorIndexOfPassword);
    final String _tmpExtras;
    _tmpExtras = cursor.getString(_cursorIndexOfExtras);
    final long _tmpUpdated;
    _tmpUpdated = cursor.getLong(_cursorIndexOfUpdated);
    final boolean _tmpDeleted;
    final int _tmp;
    _tmp = cursor.getInt(_cursorIndexOfDeleted);
    // Any nonzero value reads as true, which matches the 1 and 0 that the insert binds.
    _tmpDeleted = _tmp != 0;
    final boolean _tmpFavorite;
    final int _tmp_1;
    _tmp_1 = cursor.getInt(_cursorIndexOfFavorite);
    _tmpFavorite = _tmp_1 != 0;
    final int _tmpCategory;
    _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
    // The constructor arguments follow the same ten-column order as the insert.
    _entity = new VaultEntry(_tmpId,_tmpDescription,_tmpUrl,_tmpUsername,_tmpPassword,_tmpExtras,_tmpUpdated,_tmpDeleted,_tmpFavorite,_tmpCategory);
    return _entity;
  }
}
