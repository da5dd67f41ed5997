/*
 * Keeps offline library comic entries in the library_comic_offline table, using Room's
 * connection-based API. The constructor builds three statement adapters (insert-or-replace, delete
 * by id, update by id), and all three share one ExclusiveTypeConverter. Each public method runs
 * inside DBUtil.performBlocking, using either one of those adapters or SQL it prepares itself.
 * Writes map each entity field to a numbered placeholder in column order, turning booleans into
 * 1/0 and the exclusive type into an int. Reads undo this column by column and apply type after
 * construction through setType. Every statement prepared by hand is closed in a finally block.
 */
package com.melnevex.shared.models.offline;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.shared.models.converter.ExclusiveTypeConverter;
import com.melnevex.shared.models.enums.ExclusiveType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MetaLibraryComicDao_Impl implements MetaLibraryComicDao {
  // Database whose connections every method borrows through DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE; only insertOne uses it.
  private final EntityInsertAdapter<MetaLibraryComicOfflineInfo> __insertAdapterOfMetaLibraryComicOfflineInfo;

  // One converter instance shared by the insert and update binders and by both read queries, so
  // every write and read of the exclusiveType column goes through the same mapping.
  private final ExclusiveTypeConverter exclusiveTypeConverter = new ExclusiveTypeConverter();

  // Deletes by the entity's id; only delete(MetaLibraryComicOfflineInfo) uses it.
  private final EntityDeleteOrUpdateAdapter<MetaLibraryComicOfflineInfo> __deleteAdapterOfMetaLibraryComicOfflineInfo;

  // Rewrites every column of the row matching the entity's id; only updateAll uses it.
  private final EntityDeleteOrUpdateAdapter<MetaLibraryComicOfflineInfo> __updateAdapterOfMetaLibraryComicOfflineInfo;

  public MetaLibraryComicDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds all 18 columns. The parameter indexes below must follow the column order in the query,
    // so adding a column means changing the query, this binder, the update binder and both read
    // methods together.
    this.__insertAdapterOfMetaLibraryComicOfflineInfo = new EntityInsertAdapter<MetaLibraryComicOfflineInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means an entry that collides with an existing key overwrites that row instead
        // of making the insert fail.
        return "INSERT OR REPLACE INTO `library_comic_offline` (`id`,`totalView`,`imageUrl`,`title`,`writerName`,`updatedAt`,`createdAt`,`isEnd`,`isFavorite`,`localCoverPath`,`isNovel`,`isChat`,`isRecommend`,`downloadedAt`,`isNewType`,`isComic`,`exclusiveType`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MetaLibraryComicOfflineInfo entity) {
        // Nullable text columns bind SQL NULL instead of passing null to bindText.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        // totalView is a primitive long, so it needs no null check.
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
        // Non-null booleans are stored as 1 or 0.
        final int _tmp = entity.isEnd() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.getLocalCoverPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLocalCoverPath());
        }
        // isNovel, isChat, isRecommend and isComic use the same 1/0 encoding.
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
        // false binds 0.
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
        // The converter chooses the int stored for the entity's exclusive type; the mapping itself
        // lives in ExclusiveTypeConverter.
        statement.bindLong(17, exclusiveTypeConverter.exclusiveTypeToInt(entity.getExclusiveType()));
        // type is bound although the constructor the readers use does not take it; the readers
        // restore it with setType.
        statement.bindLong(18, entity.getType());
      }
    };
    this.__deleteAdapterOfMetaLibraryComicOfflineInfo = new EntityDeleteOrUpdateAdapter<MetaLibraryComicOfflineInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // A null id binds NULL, and id = NULL matches no row in SQL, so deleting an entity without
        // an id removes nothing.
        return "DELETE FROM `library_comic_offline` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MetaLibraryComicOfflineInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfMetaLibraryComicOfflineInfo = new EntityDeleteOrUpdateAdapter<MetaLibraryComicOfflineInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // The SET value for id and the WHERE value both come from getId, so this update never
        // changes a row's id; it only overwrites the row that already holds that id. OR ABORT
        // makes a constraint violation fail this statement.
        return "UPDATE OR ABORT `library_comic_offline` SET `id` = ?,`totalView` = ?,`imageUrl` = ?,`title` = ?,`writerName` = ?,`updatedAt` = ?,`createdAt` = ?,`isEnd` = ?,`isFavorite` = ?,`localCoverPath` = ?,`isNovel` = ?,`isChat` = ?,`isRecommend` = ?,`downloadedAt` = ?,`isNewType` = ?,`isComic` = ?,`exclusiveType` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MetaLibraryComicOfflineInfo entity) {
        // Parameters 1 to 18 mirror the insert binder exactly; parameter 19 feeds the WHERE
        // clause.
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
        statement.bindLong(17, exclusiveTypeConverter.exclusiveTypeToInt(entity.getExclusiveType()));
        statement.bindLong(18, entity.getType());
        // Same id as parameter 1. If it is null, WHERE id = NULL matches nothing and the update
        // changes no row.
        if (entity.getId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getId());
        }
      }
    };
  }

  @Override
  public void insertOne(final MetaLibraryComicOfflineInfo... metaLib) {
    // The flags mean not read-only and in a transaction, so every entity passed in one call is
    // inserted together and a failure rolls them all back. An empty argument array inserts
    // nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfMetaLibraryComicOfflineInfo.insert(_connection, metaLib);
      return null;
    });
  }

  @Override
  public void delete(final MetaLibraryComicOfflineInfo metaLib) {
    // Runs in a write transaction like insertOne; an entity whose id matches no row leaves the
    // table unchanged.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfMetaLibraryComicOfflineInfo.handle(_connection, metaLib);
      return null;
    });
  }

  @Override
  public void updateAll(final MetaLibraryComicOfflineInfo metaLib) {
    // Replaces the stored row with the same id. If no such row exists nothing is written, so this
    // never inserts.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfMetaLibraryComicOfflineInfo.handle(_connection, metaLib);
      return null;
    });
  }

  @Override
  public List<MetaLibraryComicOfflineInfo> getAll() {
    // Reads every row with no ORDER BY, so SQLite decides the order of the returned list.
    final String _sql = "SELECT * FROM library_comic_offline";
    // Read-only and outside a transaction, unlike the write methods.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once, before stepping. A result missing one of these names
        // fails here instead of reading the wrong column.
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
        // Stays empty, not null, when the table has no rows.
        final List<MetaLibraryComicOfflineInfo> _result = new ArrayList<MetaLibraryComicOfflineInfo>();
        // step moves forward one row per call and returns false after the last row, which ends the
        // loop.
        while (_stmt.step()) {
          final String _tmpId;
          // Each nullable text column is checked with isNull first, so an SQL NULL becomes a Java
          // null.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final long _tmpTotalView;
          // totalView is read without a null check; SQLite integer reads return 0 for NULL.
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
          // Any non-zero value reads as true, so a stored 2 still becomes true.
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
          // Nullable again: NULL gives null, 0 gives false and any other number gives true,
          // mirroring the three states the binders write.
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
          // Turns the stored int back into an ExclusiveType through the shared converter.
          _tmpExclusiveType = exclusiveTypeConverter.intToExclusiveType(_tmp_7);
          MetaLibraryComicOfflineInfo _item;
          // The constructor takes 17 values in column order, every column except type.
          _item = new MetaLibraryComicOfflineInfo(_tmpId,_tmpTotalView,_tmpImageUrl,_tmpTitle,_tmpWriterName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsEnd,_tmpIsFavorite,_tmpLocalCoverPath,_tmpIsNovel,_tmpIsChat,_tmpIsRecommend,_tmpDownloadedAt,_tmpIsNewType,_tmpIsComic,_tmpExclusiveType);
          // type is applied after construction because the constructor has no parameter for it.
          // Without this line, type would keep whatever the constructor sets.
          _item.setType((int) (_stmt.getLong(_columnIndexOfType)));
          _result.add(_item);
        }
        // Returned from the lambda, so performBlocking passes this list back to the caller.
        return _result;
      } finally {
        // Closes the prepared statement even when a column lookup or read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public MetaLibraryComicOfflineInfo loadAllByIds(final String id) {
    // IN (?) with a single parameter behaves as id = ?, so this looks up one id whatever the
    // method name suggests.
    final String _sql = "SELECT * FROM library_comic_offline WHERE id IN (?) ";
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
        final MetaLibraryComicOfflineInfo _result;
        // Only the first row is read; if several rows shared the id, the rest would be ignored.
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
          _tmpExclusiveType = exclusiveTypeConverter.intToExclusiveType(_tmp_7);
          _result = new MetaLibraryComicOfflineInfo(_tmpId,_tmpTotalView,_tmpImageUrl,_tmpTitle,_tmpWriterName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsEnd,_tmpIsFavorite,_tmpLocalCoverPath,_tmpIsNovel,_tmpIsChat,_tmpIsRecommend,_tmpDownloadedAt,_tmpIsNewType,_tmpIsComic,_tmpExclusiveType);
          // As in getAll, type is set separately because the constructor does not take it.
          _result.setType((int) (_stmt.getLong(_columnIndexOfType)));
        } else {
          // No matching row yields null, so callers must handle a missing entry.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void delete(final String id) {
    // Deletes by the id string alone, so no entity is needed; IN (?) with one parameter acts as
    // equality.
    final String _sql = "Delete FROM library_comic_offline WHERE id IN (?)";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // One step runs the DELETE. Nothing is read back, so an id that matches no row is not
        // reported.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateStoryDownloadDateTime(final String storyId, final String downloadedAt) {
    // Changes only downloadedAt on the matching row and leaves the other columns as they are.
    final String _sql = "UPDATE library_comic_offline SET downloadedAt = ? WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Parameter 1 is downloadedAt for SET and parameter 2 is storyId for WHERE. Swapping the
        // bindings would write the id into downloadedAt and search by the date instead.
        int _argIndex = 1;
        if (downloadedAt == null) {
          // A null downloadedAt stores NULL, which clears the date.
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
        // As with delete(String), an unknown storyId updates nothing and raises no error.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because the only converter is created directly in a field of this class.
    return Collections.emptyList();
  }
}
