/*
 * Maps MetaLibraryOfflineInfo objects to and from rows of the library_offline SQLite table through
 * Room. The constructor builds an insert-or-replace adapter, a delete-by-id adapter and a full-row
 * update adapter once, and each one pairs a SQL string with a bind method that fills its numbered
 * placeholders from an entity. Reads prepare a SELECT * on each call, find every column's index by
 * name, and rebuild entities field by field: stored integers become booleans, exclusiveType goes
 * through the shared converter, and type is applied with a setter afterwards. Each DAO method runs
 * synchronously through DBUtil.performBlocking on the database given to the constructor, with
 * writes inside a transaction and reads outside one.
 */
package com.melnevex.tunwalai.android.offline.model;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.shared.models.converter.ExclusiveTypeConverter;
import com.melnevex.shared.models.enums.ExclusiveType;
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MetaLibraryDao_Impl implements MetaLibraryDao {
  /**
   * Database handed to every DBUtil.performBlocking call below; all connections and transactions
   * come from it.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertOne call; its placeholder order must
   * match the column list in its INSERT string.
   */
  public final EntityInsertAdapter<MetaLibraryOfflineInfo> __insertAdapterOfMetaLibraryOfflineInfo;

  /**
   * Converts ExclusiveType to an int when writing (placeholder 17) and back when reading; the
   * insert, update and both read paths all use this one instance.
   */
  public final ExclusiveTypeConverter __exclusiveTypeConverter = new ExclusiveTypeConverter();

  /**
   * Deletes by the entity's id only; no other field affects which row is removed.
   */
  public final EntityDeleteOrUpdateAdapter<MetaLibraryOfflineInfo> __deleteAdapterOfMetaLibraryOfflineInfo;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  public final EntityDeleteOrUpdateAdapter<MetaLibraryOfflineInfo> __updateAdapterOfMetaLibraryOfflineInfo;

  /**
   * Each adapter's createQuery and bind must stay in step: the n-th '?' in the SQL is filled by
   * bind index n, so adding a column means editing the SQL string and the bind sequence together.
   */
  public MetaLibraryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMetaLibraryOfflineInfo = new EntityInsertAdapter<MetaLibraryOfflineInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint (such as a repeated key) is
        // deleted and the new one written, so inserting an entity whose id already exists
        // overwrites it instead of failing. The 18 placeholders map to the 18 listed columns in
        // order.
        return "INSERT OR REPLACE INTO `library_offline` (`id`,`totalView`,`imageUrl`,`title`,`writerName`,`updatedAt`,`createdAt`,`isEnd`,`isFavorite`,`localCoverPath`,`isNovel`,`isChat`,`isRecommend`,`downloadedAt`,`isNewType`,`isComic`,`exclusiveType`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MetaLibraryOfflineInfo entity) {
        // Nullable text fields bind SQL NULL when the getter returns null, because bindText takes
        // a non-null String.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        // totalView and type are bound with no null check, so their getters must yield primitive
        // values.
        statement.bindLong(2, entity.getTotalView());
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getWriterName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getWriterName());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCreatedAt());
        }
        // SQLite has no boolean type, so each primitive boolean is stored as 1 or 0; the read
        // paths treat any non-zero value as true.
        final int _tmp = entity.isEnd() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.getLocalCoverPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLocalCoverPath());
        }
        final int _tmp_2 = entity.isNovel() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.isChat() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4 = entity.isRecommend() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        if (entity.getDownloadedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getDownloadedAt());
        }
        // isNewType is a nullable Boolean and keeps three states: null binds NULL, true binds 1,
        // false binds 0. The read paths reverse this, so NULL comes back as null and not as false.
        final Integer _tmp_5;
        if (entity.isNewType() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isNewType() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_5);
        }
        final int _tmp_6 = entity.isComic() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
        // The enum is stored as the int the converter returns, so that mapping must stay stable or
        // rows already stored will decode to different values.
        statement.bindLong(17, __exclusiveTypeConverter.exclusiveTypeToInt(entity.getExclusiveType()));
        // type is written with every insert even though the read paths set it after construction
        // rather than passing it to the constructor.
        statement.bindLong(18, entity.getType());
      }
    };
    this.__deleteAdapterOfMetaLibraryOfflineInfo = new EntityDeleteOrUpdateAdapter<MetaLibraryOfflineInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // Only placeholder 1 exists, so bind below fills just the id.
        return "DELETE FROM `library_offline` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MetaLibraryOfflineInfo entity) {
        // With a null id the WHERE clause becomes id = NULL, which under SQL's null rules matches
        // no row, so nothing is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfMetaLibraryOfflineInfo = new EntityDeleteOrUpdateAdapter<MetaLibraryOfflineInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes, unlike
        // the insert's OR REPLACE. There are 19 placeholders: 18 SET values followed by the id
        // again for the WHERE clause.
        return "UPDATE OR ABORT `library_offline` SET `id` = ?,`totalView` = ?,`imageUrl` = ?,`title` = ?,`writerName` = ?,`updatedAt` = ?,`createdAt` = ?,`isEnd` = ?,`isFavorite` = ?,`localCoverPath` = ?,`isNovel` = ?,`isChat` = ?,`isRecommend` = ?,`downloadedAt` = ?,`isNewType` = ?,`isComic` = ?,`exclusiveType` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MetaLibraryOfflineInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        statement.bindLong(2, entity.getTotalView());
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getWriterName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getWriterName());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCreatedAt());
        }
        final int _tmp = entity.isEnd() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.getLocalCoverPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLocalCoverPath());
        }
        final int _tmp_2 = entity.isNovel() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.isChat() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4 = entity.isRecommend() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        if (entity.getDownloadedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getDownloadedAt());
        }
        final Integer _tmp_5;
        if (entity.isNewType() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isNewType() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_5);
        }
        final int _tmp_6 = entity.isComic() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
        statement.bindLong(17, __exclusiveTypeConverter.exclusiveTypeToInt(entity.getExclusiveType()));
        statement.bindLong(18, entity.getType());
        // Placeholder 19 is the WHERE id; since SET id receives the same value, the row keeps its
        // id. A null id matches no row, so the update changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getId());
        }
      }
    };
  }

  @Override
  public void insertOne(final MetaLibraryOfflineInfo... metaLib) {
    // Calling getClass() on a null array throws NullPointerException before any database work
    // starts, so a null argument fails fast.
    metaLib.getClass();
    // Flags ask for a writable connection (not read-only) inside a transaction, so a multi-entity
    // insert commits or rolls back as one unit.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Inserts each element of the varargs array with the OR REPLACE statement; an empty array
      // writes nothing.
      __insertAdapterOfMetaLibraryOfflineInfo.insert(_connection, metaLib);
      return null;
    });
  }

  @Override
  public void delete(final MetaLibraryOfflineInfo metaLib) {
    // Null check by dereference: a null entity throws here, outside the transaction.
    metaLib.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the DELETE for this one entity; the affected-row count that handle returns is not
      // used, so deleting a missing id is silent.
      __deleteAdapterOfMetaLibraryOfflineInfo.handle(_connection, metaLib);
      return null;
    });
  }

  @Override
  public List<MetaLibraryOfflineInfo> getAll() {
    // No WHERE or ORDER BY, so every row is returned in whatever order SQLite produces.
    final String _sql = "SELECT * FROM library_offline";
    // Read-only connection with no transaction; the lambda's return value becomes the method's
    // result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by column name rather than assumed from position, so SELECT *
        // works whatever order the table's columns are in; a missing column throws before any row
        // is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTotalView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalView");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWriterName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writerName");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfIsEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnd");
        final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfLocalCoverPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localCoverPath");
        final int _columnIndexOfIsNovel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNovel");
        final int _columnIndexOfIsChat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isChat");
        final int _columnIndexOfIsRecommend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRecommend");
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedAt");
        final int _columnIndexOfIsNewType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNewType");
        final int _columnIndexOfIsComic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isComic");
        final int _columnIndexOfExclusiveType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exclusiveType");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        // An empty table yields an empty list, never null.
        final List<MetaLibraryOfflineInfo> _result = new ArrayList<MetaLibraryOfflineInfo>();
        // Each step() advances to the next row and returns false after the last one, ending the
        // loop.
        while (_stmt.step()) {
          final MetaLibraryOfflineInfo _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final long _tmpTotalView;
          _tmpTotalView = _stmt.getLong(_columnIndexOfTotalView);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpWriterName;
          if (_stmt.isNull(_columnIndexOfWriterName)) {
            _tmpWriterName = null;
          } else {
            _tmpWriterName = _stmt.getText(_columnIndexOfWriterName);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final boolean _tmpIsEnd;
          final int _tmp;
          // The stored long is narrowed to int before the zero test; for example, 4294967296
          // narrows to 0 and would read as false, while 1 or any other value whose low 32 bits are
          // non-zero reads as true.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEnd));
          _tmpIsEnd = _tmp != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _tmpIsFavorite = _tmp_1 != 0;
          final String _tmpLocalCoverPath;
          if (_stmt.isNull(_columnIndexOfLocalCoverPath)) {
            _tmpLocalCoverPath = null;
          } else {
            _tmpLocalCoverPath = _stmt.getText(_columnIndexOfLocalCoverPath);
          }
          final boolean _tmpIsNovel;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsNovel));
          _tmpIsNovel = _tmp_2 != 0;
          final boolean _tmpIsChat;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsChat));
          _tmpIsChat = _tmp_3 != 0;
          final boolean _tmpIsRecommend;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsRecommend));
          _tmpIsRecommend = _tmp_4 != 0;
          final String _tmpDownloadedAt;
          if (_stmt.isNull(_columnIndexOfDownloadedAt)) {
            _tmpDownloadedAt = null;
          } else {
            _tmpDownloadedAt = _stmt.getText(_columnIndexOfDownloadedAt);
          }
          final Boolean _tmpIsNewType;
          final Integer _tmp_5;
          // Unlike the primitive flags, the NULL check comes first so a missing value stays null
          // through the Integer step into the Boolean.
          if (_stmt.isNull(_columnIndexOfIsNewType)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsNewType));
          }
          if (_tmp_5 == null) {
            _tmpIsNewType = null;
          } else {
            _tmpIsNewType = _tmp_5 != 0;
          }
          final boolean _tmpIsComic;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsComic));
          _tmpIsComic = _tmp_6 != 0;
          final ExclusiveType _tmpExclusiveType;
          final int _tmp_7;
          // The long is narrowed to int before decoding, matching the int the converter produced
          // when writing.
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfExclusiveType));
          _tmpExclusiveType = __exclusiveTypeConverter.intToExclusiveType(_tmp_7);
          // The constructor takes 17 values in column order up to exclusiveType; type is absent
          // from it.
          _item = new MetaLibraryOfflineInfo(_tmpId,_tmpTotalView,_tmpImageUrl,_tmpTitle,_tmpWriterName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsEnd,_tmpIsFavorite,_tmpLocalCoverPath,_tmpIsNovel,_tmpIsChat,_tmpIsRecommend,_tmpDownloadedAt,_tmpIsNewType,_tmpIsComic,_tmpExclusiveType);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          // type is set after construction, so it has to be applied to every item before adding it
          // to the list.
          _item.setType(_tmpType);
          _result.add(_item);
        }
        // Returned inside the try, so the finally below still closes the statement first.
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a row
        // read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public MetaLibraryOfflineInfo loadAllByIds(final String id) {
    // IN with a single placeholder matches exactly the rows where id equals the bound value, the
    // same as id = ?.
    final String _sql = "SELECT * FROM library_offline WHERE id IN (?) ";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null id binds NULL, which matches no row, so the method then returns null.
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTotalView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalView");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWriterName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writerName");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfIsEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnd");
        final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfLocalCoverPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localCoverPath");
        final int _columnIndexOfIsNovel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNovel");
        final int _columnIndexOfIsChat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isChat");
        final int _columnIndexOfIsRecommend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRecommend");
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadedAt");
        final int _columnIndexOfIsNewType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNewType");
        final int _columnIndexOfIsComic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isComic");
        final int _columnIndexOfExclusiveType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exclusiveType");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final MetaLibraryOfflineInfo _result;
        // Only the first matching row is read; any further matches are ignored because step() is
        // called once.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final long _tmpTotalView;
          _tmpTotalView = _stmt.getLong(_columnIndexOfTotalView);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpWriterName;
          if (_stmt.isNull(_columnIndexOfWriterName)) {
            _tmpWriterName = null;
          } else {
            _tmpWriterName = _stmt.getText(_columnIndexOfWriterName);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final boolean _tmpIsEnd;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEnd));
          _tmpIsEnd = _tmp != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _tmpIsFavorite = _tmp_1 != 0;
          final String _tmpLocalCoverPath;
          if (_stmt.isNull(_columnIndexOfLocalCoverPath)) {
            _tmpLocalCoverPath = null;
          } else {
            _tmpLocalCoverPath = _stmt.getText(_columnIndexOfLocalCoverPath);
          }
          final boolean _tmpIsNovel;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsNovel));
          _tmpIsNovel = _tmp_2 != 0;
          final boolean _tmpIsChat;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsChat));
          _tmpIsChat = _tmp_3 != 0;
          final boolean _tmpIsRecommend;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsRecommend));
          _tmpIsRecommend = _tmp_4 != 0;
          final String _tmpDownloadedAt;
          if (_stmt.isNull(_columnIndexOfDownloadedAt)) {
            _tmpDownloadedAt = null;
          } else {
            _tmpDownloadedAt = _stmt.getText(_columnIndexOfDownloadedAt);
          }
          final Boolean _tmpIsNewType;
          final Integer _tmp_5;
          if (_stmt.isNull(_columnIndexOfIsNewType)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsNewType));
          }
          if (_tmp_5 == null) {
            _tmpIsNewType = null;
          } else {
            _tmpIsNewType = _tmp_5 != 0;
          }
          final boolean _tmpIsComic;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsComic));
          _tmpIsComic = _tmp_6 != 0;
          final ExclusiveType _tmpExclusiveType;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfExclusiveType));
          _tmpExclusiveType = __exclusiveTypeConverter.intToExclusiveType(_tmp_7);
          _result = new MetaLibraryOfflineInfo(_tmpId,_tmpTotalView,_tmpImageUrl,_tmpTitle,_tmpWriterName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsEnd,_tmpIsFavorite,_tmpLocalCoverPath,_tmpIsNovel,_tmpIsChat,_tmpIsRecommend,_tmpDownloadedAt,_tmpIsNewType,_tmpIsComic,_tmpExclusiveType);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _result.setType(_tmpType);
        } else {
          // No matching row gives null rather than an exception, so callers must check the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void delete(final String storyId) {
    // Deletes by id string without building an entity; with one placeholder, IN (?) behaves like
    // id = ?.
    final String _sql = "Delete FROM library_offline WHERE id IN (?)";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null storyId binds NULL, which matches no row, so nothing is deleted.
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // A single step() runs the write statement; it returns no rows, and the step result is not
        // checked.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateStoryDownloadDateTime(final String storyId, final String downloadedAt) {
    // Changes only downloadedAt and leaves the other columns as they are; an id with no row
    // updates nothing, without an error.
    final String _sql = "UPDATE library_offline SET downloadedAt = ? WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder 1 is the SET value and placeholder 2 the WHERE id, which is the reverse of
        // the parameter order in the method signature.
        int _argIndex = 1;
        if (downloadedAt == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, downloadedAt);
        }
        _argIndex = 2;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so nothing outside is asked to supply converter instances; the one
    // converter used here comes from the field initializer.
    return Collections.emptyList();
  }
}
