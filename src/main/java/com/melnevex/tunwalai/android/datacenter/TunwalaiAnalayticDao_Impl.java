/*
 * Stores, removes and reads TunwalaiAnalyticTransactionInfo rows in the TunwalaiAnalytic table
 * through a RoomDatabase. The constructor builds two statement adapters once: an insert and a
 * delete keyed on uuid. insertOne and delete reuse them. Every method goes through
 * DBUtil.performBlocking, so the work runs on the calling thread and the call returns only when
 * the database work is done. Reads look up each column by name and build a new entity per row,
 * passing values in the order uuid, senderId, storyId, chapterId, view.
 */
package com.melnevex.tunwalai.android.datacenter;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class TunwalaiAnalayticDao_Impl implements TunwalaiAnalayticDao {
  public final RoomDatabase __db;

  public final EntityInsertAdapter<TunwalaiAnalyticTransactionInfo> __insertAdapterOfTunwalaiAnalyticTransactionInfo;

  public final EntityDeleteOrUpdateAdapter<TunwalaiAnalyticTransactionInfo> __deleteAdapterOfTunwalaiAnalyticTransactionInfo;

  public TunwalaiAnalayticDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTunwalaiAnalyticTransactionInfo = new EntityInsertAdapter<TunwalaiAnalyticTransactionInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE means inserting an entity whose uuid already exists leaves the stored row as
        // it was and raises no error. SQLite also skips, rather than fails, a row that breaks a
        // NOT NULL constraint.
        return "INSERT OR IGNORE INTO `TunwalaiAnalytic` (`uuid`,`senderId`,`storyId`,`chapterId`,`view`) VALUES (?,?,?,?,?)";
      }

      // Placeholder indices start at 1 and follow the column list in the insert text. A null
      // string is bound as SQL NULL, so under OR IGNORE an entity with any null field is not
      // stored.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TunwalaiAnalyticTransactionInfo entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
        if (entity.getSenderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSenderId());
        }
        if (entity.getStoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStoryId());
        }
        if (entity.getChapterId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getChapterId());
        }
        // view is widened to long here and narrowed back with an int cast when read.
        statement.bindLong(5, entity.getView());
      }
    };
    this.__deleteAdapterOfTunwalaiAnalyticTransactionInfo = new EntityDeleteOrUpdateAdapter<TunwalaiAnalyticTransactionInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // Only the primary key is matched, so the other fields of the passed entity do not affect
        // which row is removed.
        return "DELETE FROM `TunwalaiAnalytic` WHERE `uuid` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TunwalaiAnalyticTransactionInfo entity) {
        // A null uuid binds NULL, and `uuid = NULL` is never true in SQL, so no row is deleted.
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
      }
    };
  }

  @Override
  public void insertOne(final TunwalaiAnalyticTransactionInfo transaction) {
    if (transaction == null) throw new NullPointerException();
    // The flags ask for a writable connection inside a transaction, so the insert is committed or
    // rolled back as one unit.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTunwalaiAnalyticTransactionInfo.insert(_connection, transaction);
      return null;
    });
  }

  @Override
  public void delete(final TunwalaiAnalyticTransactionInfo transactionInfo) {
    if (transactionInfo == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfTunwalaiAnalyticTransactionInfo.handle(_connection, transactionInfo);
      return null;
    });
  }

  @Override
  public List<TunwalaiAnalyticTransactionInfo> getAllTransactionCache() {
    // The flags ask for a read-only connection with no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "Select * FROM TunwalaiAnalytic ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indices are resolved once by name before the loop rather than per row.
        // getColumnIndexOrThrow throws if a column is absent from the result.
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
        final int _columnIndexOfView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "view");
        final List<TunwalaiAnalyticTransactionInfo> _result = new ArrayList<TunwalaiAnalyticTransactionInfo>();
        // step() returns false when no row is left, so an empty table yields an empty list, never
        // null.
        while (_stmt.step()) {
          final TunwalaiAnalyticTransactionInfo _item;
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final String _tmpSenderId;
          if (_stmt.isNull(_columnIndexOfSenderId)) {
            _tmpSenderId = null;
          } else {
            _tmpSenderId = _stmt.getText(_columnIndexOfSenderId);
          }
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          final String _tmpChapterId;
          if (_stmt.isNull(_columnIndexOfChapterId)) {
            _tmpChapterId = null;
          } else {
            _tmpChapterId = _stmt.getText(_columnIndexOfChapterId);
          }
          final int _tmpView;
          // A stored value outside int range is truncated by this cast.
          _tmpView = (int) (_stmt.getLong(_columnIndexOfView));
          _item = new TunwalaiAnalyticTransactionInfo(_tmpUuid,_tmpSenderId,_tmpStoryId,_tmpChapterId,_tmpView);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed even when column lookup or row mapping throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The entity's columns are only TEXT and INTEGER, so no converter classes are reported.
    return Collections.emptyList();
  }
}
