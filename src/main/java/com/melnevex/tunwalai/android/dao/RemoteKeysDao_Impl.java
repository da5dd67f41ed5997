/*
 * Keeps paging keys in the `remote_keys` table, each row pairing a label with an optional next
 * key. `insertAll` writes one `RemoteKeys` row with insert-or-replace and blocks the calling
 * thread. `getRemoteKeys` and `clearRemoteKeys` run as suspending calls that look up or delete
 * rows by label. All three work through the same `RoomDatabase` handle, and no method needs to be
 * called before another.
 */
package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.shared.models.RemoteKeys;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteKeysDao_Impl implements RemoteKeysDao {
  public final RoomDatabase __db;

  // Built once in the constructor and reused by every insert; it holds the SQL text and the rule
  // for binding each entity field to its placeholder.
  public final EntityInsertAdapter<RemoteKeys> __insertAdapterOfRemoteKeys;

  public RemoteKeysDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRemoteKeys = new EntityInsertAdapter<RemoteKeys>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes SQLite drop any existing row that conflicts on a unique or primary-key
        // constraint before inserting, so a repeated save overwrites instead of failing.
        return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RemoteKeys entity) {
        // Each nullable string is bound as SQL NULL rather than passed through, because bindText
        // takes a non-null value.
        if (entity.getLabel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLabel());
        }
        if (entity.getNextKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getNextKey());
        }
      }
    };
  }

  @Override
  public void insertAll(final RemoteKeys remoteKey) {
    // Runs as a write (not read-only) inside a transaction and blocks the caller until the insert
    // is done.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRemoteKeys.insert(_connection, remoteKey);
      return null;
    });
  }

  @Override
  public Object getRemoteKeys(final String label,
      final Continuation<? super RemoteKeys> $completion) {
    final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
    // A read-only call with no transaction that suspends the coroutine instead of blocking.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null label binds NULL, and in SQL `label = NULL` is never true, so a null label always
        // yields a null result.
        if (label == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, label);
        }
        // Columns are found by name because the query uses SELECT *; a missing column throws
        // instead of reading the wrong slot.
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfNextKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nextKey");
        final RemoteKeys _result;
        // Only the first matching row is read; when no row matches, the method returns null.
        if (_stmt.step()) {
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          final String _tmpNextKey;
          if (_stmt.isNull(_columnIndexOfNextKey)) {
            _tmpNextKey = null;
          } else {
            _tmpNextKey = _stmt.getText(_columnIndexOfNextKey);
          }
          _result = new RemoteKeys(_tmpLabel,_tmpNextKey);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object clearRemoteKeys(final String label, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM remote_keys WHERE label = ?";
    // Runs as a write inside a transaction; as with the lookup, a null label matches no rows and
    // deletes nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (label == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, label);
        }
        // One step is enough to run a DELETE; it returns no rows to iterate.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
