/*
 * Stores, reads and removes offline chapter records in the SQLite table chapter_offline, turning
 * each DbChapterReaderInfo into one 27-column row and back. Writes go through three statement
 * adapters built once in the constructor: an insert that replaces on conflict, an insert that
 * ignores on conflict, and a delete by id. Each query method prepares its own SQL, binds the story
 * or chapter id, steps through the rows and rebuilds entities by looking up columns by name.
 * Blocking methods take a connection from the shared RoomDatabase through DBUtil.performBlocking,
 * with writes inside a transaction and reads outside one. The two LiveData methods hand the same
 * kind of query to the invalidation tracker, which reruns it whenever chapter_offline changes;
 * nullable Boolean fields travel as INTEGER 1, 0 or NULL in both directions.
 */
package com.melnevex.shared.models.offline;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method except the two LiveData ones blocks the calling thread until its statement
 * finishes, so the caller decides which thread pays for the database work. All SQL in this class
 * names chapter_offline and its 27 columns literally. Renaming or adding a column on the entity
 * means changing every query string, every bind index and every column lookup below together, or
 * reads and writes will drift apart.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DbChapterReaderDao_Impl implements DbChapterReaderDao {
  // This is the only source of connections for every method. The LiveData methods also reach its
  // invalidation tracker, so their observers rerun after any write to the table made through this
  // database, whether or not it went through this class.
  private final RoomDatabase __db;

  // Used by insertOne and insertAll. When a row hits a unique or primary-key constraint, SQLite's
  // OR REPLACE deletes the stored row and writes the new one. Every column is therefore
  // overwritten, including columns the caller left null, which are stored as NULL.
  private final EntityInsertAdapter<DbChapterReaderInfo> __insertAdapterOfDbChapterReaderInfo;

  // Used only by insertAllIgnore. OR IGNORE makes SQLite skip any row that would break a unique or
  // primary-key constraint and keep the stored row, without raising an error, so the rest of the
  // list still goes in.
  private final EntityInsertAdapter<DbChapterReaderInfo> __insertAdapterOfDbChapterReaderInfo_1;

  // Used by delete(DbChapterReaderInfo). It binds only the entity's id, so the other field values
  // on the passed object play no part in choosing which row is removed.
  private final EntityDeleteOrUpdateAdapter<DbChapterReaderInfo> __deleteAdapterOfDbChapterReaderInfo;

  // Builds all three adapters up front. Each adapter pairs a fixed SQL string with a bind method,
  // and the database layer prepares the statement and calls bind once per entity when insert or
  // handle runs on a connection.
  public DbChapterReaderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDbChapterReaderInfo = new EntityInsertAdapter<DbChapterReaderInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // The column list fixes the parameter order: bind must put id at index 1 and every column
        // after it at its place up to priceFlag at index 27, matching the 27 placeholders. Adding
        // a column means adding it here, adding a placeholder and adding a bind call at the
        // matching index. The ignore variant below must stay identical apart from its conflict
        // clause.
        return "INSERT OR REPLACE INTO `chapter_offline` (`id`,`title`,`storyId`,`updatedAt`,`downloadAt`,`chapterType`,`imageUrl`,`localImagePath`,`isLocked`,`isHidden`,`isCompleteDownload`,`haveUpdateContent`,`statusDownloadContent`,`totalView`,`totalComment`,`totalLike`,`pageCount`,`chapterCharacterCount`,`isPurchased`,`indexOrder`,`keyPrice`,`earlyAccessPeriodDay`,`effectiveDate`,`coinPrice`,`isSelectedCoinOnly`,`earlyAccessEndDateUtc`,`priceFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indices start at 1. Nullable object fields are bound as SQL NULL when they are
      // null; text goes through bindText and numbers through bindLong. Primitive fields such as
      // totalView cannot be null and are bound directly.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DbChapterReaderInfo entity) {
        // id gets the same null check as every other text field. A null id is written as NULL
        // rather than rejected here, and whether the table accepts that depends on its schema.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getStoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStoryId());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUpdatedAt());
        }
        if (entity.getDownloadAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDownloadAt());
        }
        // chapterType is a nullable Integer. When present it is unboxed and widened to long for
        // bindLong, so 3 binds as 3L; when absent the column gets NULL, not 0.
        if (entity.getChapterType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getChapterType());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getImageUrl());
        }
        if (entity.getLocalImagePath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getLocalImagePath());
        }
        // A nullable Boolean first becomes a nullable Integer: true gives 1, false gives 0 and
        // null stays null. The null check that follows then picks bindNull or bindLong. isHidden,
        // isCompleteDownload, haveUpdateContent, isPurchased and isSelectedCoinOnly are stored the
        // same way, at indices 10, 11, 12, 19 and 25.
        final Integer _tmp;
        if (entity.isLocked() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isLocked() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isHidden() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isHidden() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isCompleteDownload() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isCompleteDownload() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getHaveUpdateContent() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getHaveUpdateContent() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        // statusDownloadContent is a nullable number, and leaving it null stores NULL. The queries
        // below test this column with IS NOT, so a stored NULL behaves differently there from a
        // stored 0.
        if (entity.getStatusDownloadContent() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getStatusDownloadContent());
        }
        // Indices 14 to 18 come from primitive getters and are never NULL. The read path takes
        // totalView, totalComment and totalLike back as long, and pageCount and
        // chapterCharacterCount back as int narrowed from long.
        statement.bindLong(14, entity.getTotalView());
        statement.bindLong(15, entity.getTotalComment());
        statement.bindLong(16, entity.getTotalLike());
        statement.bindLong(17, entity.getPageCount());
        statement.bindLong(18, entity.getChapterCharacterCount());
        final Integer _tmp_4;
        if (entity.isPurchased() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isPurchased() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_4);
        }
        // indexOrder, keyPrice and earlyAccessPeriodDay (indices 20 to 22) and coinPrice (index
        // 24) are primitive too and are always bound as numbers. An entity left at 0 stores 0,
        // never NULL.
        statement.bindLong(20, entity.getIndexOrder());
        statement.bindLong(21, entity.getKeyPrice());
        statement.bindLong(22, entity.getEarlyAccessPeriodDay());
        if (entity.getEffectiveDate() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getEffectiveDate());
        }
        statement.bindLong(24, entity.getCoinPrice());
        final Integer _tmp_5;
        if (entity.isSelectedCoinOnly() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isSelectedCoinOnly() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_5);
        }
        if (entity.getEarlyAccessEndDateUtc() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getEarlyAccessEndDateUtc());
        }
        // priceFlag at index 27 must remain the last bind, matching the 27th placeholder; an index
        // past 27 would not fit any placeholder.
        if (entity.getPriceFlag() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getPriceFlag());
        }
      }
    };
    // This adapter uses the same 27-column mapping as the replace adapter, and only the conflict
    // clause in createQuery differs. A change to either bind method has to be copied to the other,
    // or the two insert paths would store different rows for the same entity.
    this.__insertAdapterOfDbChapterReaderInfo_1 = new EntityInsertAdapter<DbChapterReaderInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // Example: if an incoming entity collides with a stored row on a unique key,
        // insertAllIgnore leaves that row's downloadAt, statusDownloadContent and every other
        // column as they were. insertAll would replace all of them with the incoming values.
        return "INSERT OR IGNORE INTO `chapter_offline` (`id`,`title`,`storyId`,`updatedAt`,`downloadAt`,`chapterType`,`imageUrl`,`localImagePath`,`isLocked`,`isHidden`,`isCompleteDownload`,`haveUpdateContent`,`statusDownloadContent`,`totalView`,`totalComment`,`totalLike`,`pageCount`,`chapterCharacterCount`,`isPurchased`,`indexOrder`,`keyPrice`,`earlyAccessPeriodDay`,`effectiveDate`,`coinPrice`,`isSelectedCoinOnly`,`earlyAccessEndDateUtc`,`priceFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Mirrors the bind above index for index. Any difference between the two would show up only
      // in rows written through insertAllIgnore.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DbChapterReaderInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getStoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStoryId());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUpdatedAt());
        }
        if (entity.getDownloadAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDownloadAt());
        }
        if (entity.getChapterType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getChapterType());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getImageUrl());
        }
        if (entity.getLocalImagePath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getLocalImagePath());
        }
        final Integer _tmp;
        if (entity.isLocked() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isLocked() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isHidden() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isHidden() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isCompleteDownload() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isCompleteDownload() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getHaveUpdateContent() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getHaveUpdateContent() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        if (entity.getStatusDownloadContent() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getStatusDownloadContent());
        }
        statement.bindLong(14, entity.getTotalView());
        statement.bindLong(15, entity.getTotalComment());
        statement.bindLong(16, entity.getTotalLike());
        statement.bindLong(17, entity.getPageCount());
        statement.bindLong(18, entity.getChapterCharacterCount());
        final Integer _tmp_4;
        if (entity.isPurchased() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isPurchased() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_4);
        }
        statement.bindLong(20, entity.getIndexOrder());
        statement.bindLong(21, entity.getKeyPrice());
        statement.bindLong(22, entity.getEarlyAccessPeriodDay());
        if (entity.getEffectiveDate() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getEffectiveDate());
        }
        statement.bindLong(24, entity.getCoinPrice());
        final Integer _tmp_5;
        if (entity.isSelectedCoinOnly() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isSelectedCoinOnly() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_5);
        }
        if (entity.getEarlyAccessEndDateUtc() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getEarlyAccessEndDateUtc());
        }
        if (entity.getPriceFlag() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getPriceFlag());
        }
      }
    };
    // The WHERE clause matches on id alone. Deleting an entity that was read earlier therefore
    // removes whatever row now holds that id, even if its other columns have changed since the
    // read.
    this.__deleteAdapterOfDbChapterReaderInfo = new EntityDeleteOrUpdateAdapter<DbChapterReaderInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `chapter_offline` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DbChapterReaderInfo entity) {
        // A null id binds NULL. In SQL "id = NULL" is never true, so such a delete removes no rows
        // and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
  }

  // Writes one entity with replace-on-conflict semantics. The two flags passed to performBlocking
  // ask for a connection that is not read-only and for the block to run inside a transaction.
  @Override
  public void insertOne(final DbChapterReaderInfo metaChapters) {
    // getClass() is called only so that a null argument throws NullPointerException at once,
    // before any connection is taken.
    metaChapters.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The block returns null because performBlocking hands back whatever its block returns, and
      // this method has no result to pass on.
      __insertAdapterOfDbChapterReaderInfo.insert(_connection, metaChapters);
      return null;
    });
  }

  // Writes every entity with the replace adapter inside one transaction, so an exception on any
  // row ends the whole batch rather than leaving part of the list committed. An empty list still
  // opens a transaction but writes nothing.
  @Override
  public void insertAll(final List<DbChapterReaderInfo> metaChapters) {
    // Fails fast on a null list. Null elements inside the list are not checked here and reach the
    // adapter as they are.
    metaChapters.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Elements are inserted in list order. Because of OR REPLACE, when two elements collide on a
      // unique key the later one is the row left stored; for example, two entries sharing an id
      // keep the second entry's values.
      __insertAdapterOfDbChapterReaderInfo.insert(_connection, metaChapters);
      return null;
    });
  }

  // Uses the same single-transaction batching as insertAll but goes through the ignore adapter.
  // Rows that collide are skipped without an error, so the call returns normally even when nothing
  // was inserted, and it does not report how many rows went in.
  @Override
  public void insertAllIgnore(final List<DbChapterReaderInfo> metaChapters) {
    metaChapters.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // With OR IGNORE the opposite holds inside a list: when two elements collide, the first one
      // is stored and the later one is skipped, as is any element that collides with a row already
      // in the table.
      __insertAdapterOfDbChapterReaderInfo_1.insert(_connection, metaChapters);
      return null;
    });
  }

  // Deletes the row whose id equals the entity's id, inside a write transaction. The count of
  // affected rows from handle is discarded, so deleting a row that does not exist is not an error.
  @Override
  public void delete(final DbChapterReaderInfo metaChapters) {
    metaChapters.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfDbChapterReaderInfo.handle(_connection, metaChapters);
      return null;
    });
  }

  // Returns every row whose storyId equals the argument, in whatever order SQLite produces because
  // the query has no ORDER BY. No match gives an empty list, never null. The query runs on a
  // read-only connection without a transaction, so the list is a snapshot taken at the time of the
  // call.
  @Override
  public List<DbChapterReaderInfo> getAllFromStoryId(final String storyId) {
    // IN with a single placeholder behaves as equality. A null storyId binds NULL, and "storyId IN
    // (NULL)" is never true, so the result is an empty list rather than the rows whose storyId is
    // NULL.
    final String _sql = "SELECT * FROM chapter_offline WHERE storyId IN (?);";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is prepared inside the block so it belongs to the connection the block
      // receives. The finally clause closes it even when binding or reading throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // Column positions are looked up by name once, before the first step, because SELECT *
        // returns the table's own column order. getColumnIndexOrThrow throws if a named column is
        // missing, so a schema mismatch surfaces before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfDownloadAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadAt");
        final int _columnIndexOfChapterType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterType");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfLocalImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localImagePath");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHidden");
        final int _columnIndexOfIsCompleteDownload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCompleteDownload");
        final int _columnIndexOfHaveUpdateContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "haveUpdateContent");
        final int _columnIndexOfStatusDownloadContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDownloadContent");
        final int _columnIndexOfTotalView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalView");
        final int _columnIndexOfTotalComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalComment");
        final int _columnIndexOfTotalLike = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalLike");
        final int _columnIndexOfPageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageCount");
        final int _columnIndexOfChapterCharacterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterCharacterCount");
        final int _columnIndexOfIsPurchased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPurchased");
        final int _columnIndexOfIndexOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "indexOrder");
        final int _columnIndexOfKeyPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyPrice");
        final int _columnIndexOfEarlyAccessPeriodDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriodDay");
        final int _columnIndexOfEffectiveDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveDate");
        final int _columnIndexOfCoinPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinPrice");
        final int _columnIndexOfIsSelectedCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSelectedCoinOnly");
        final int _columnIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
        final int _columnIndexOfPriceFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceFlag");
        // Rows are added in step order. Each call to step advances one row and returns false after
        // the last row, which ends the loop; an empty result leaves the list empty.
        final List<DbChapterReaderInfo> _result = new ArrayList<DbChapterReaderInfo>();
        while (_stmt.step()) {
          final DbChapterReaderInfo _item;
          final String _tmpId;
          // Each text column is checked with isNull before getText, so a NULL cell becomes a Java
          // null rather than being read as text.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpDownloadAt;
          if (_stmt.isNull(_columnIndexOfDownloadAt)) {
            _tmpDownloadAt = null;
          } else {
            _tmpDownloadAt = _stmt.getText(_columnIndexOfDownloadAt);
          }
          // chapterType is read as a long and narrowed to int, so a value outside the int range
          // wraps. For example, a stored 4294967298 (2^32 + 2) comes back as 2.
          final Integer _tmpChapterType;
          if (_stmt.isNull(_columnIndexOfChapterType)) {
            _tmpChapterType = null;
          } else {
            _tmpChapterType = (int) (_stmt.getLong(_columnIndexOfChapterType));
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpLocalImagePath;
          if (_stmt.isNull(_columnIndexOfLocalImagePath)) {
            _tmpLocalImagePath = null;
          } else {
            _tmpLocalImagePath = _stmt.getText(_columnIndexOfLocalImagePath);
          }
          // Boolean columns are decoded in two steps: NULL gives null; otherwise any nonzero value
          // is true and only 0 is false. A row written with true comes back true because 1 != 0,
          // and a cell holding 2 would also read as true.
          final Boolean _tmpIsLocked;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsLocked)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          }
          if (_tmp == null) {
            _tmpIsLocked = null;
          } else {
            _tmpIsLocked = _tmp != 0;
          }
          final Boolean _tmpIsHidden;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsHidden)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          }
          if (_tmp_1 == null) {
            _tmpIsHidden = null;
          } else {
            _tmpIsHidden = _tmp_1 != 0;
          }
          final Boolean _tmpIsCompleteDownload;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfIsCompleteDownload)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCompleteDownload));
          }
          if (_tmp_2 == null) {
            _tmpIsCompleteDownload = null;
          } else {
            _tmpIsCompleteDownload = _tmp_2 != 0;
          }
          final Boolean _tmpHaveUpdateContent;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfHaveUpdateContent)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfHaveUpdateContent));
          }
          if (_tmp_3 == null) {
            _tmpHaveUpdateContent = null;
          } else {
            _tmpHaveUpdateContent = _tmp_3 != 0;
          }
          final Integer _tmpStatusDownloadContent;
          if (_stmt.isNull(_columnIndexOfStatusDownloadContent)) {
            _tmpStatusDownloadContent = null;
          } else {
            _tmpStatusDownloadContent = (int) (_stmt.getLong(_columnIndexOfStatusDownloadContent));
          }
          // totalView, totalComment and totalLike are read without an isNull check. SQLite returns
          // 0 when a NULL cell is read as an integer, so NULL in these columns becomes 0 rather
          // than an error.
          final long _tmpTotalView;
          _tmpTotalView = _stmt.getLong(_columnIndexOfTotalView);
          final long _tmpTotalComment;
          _tmpTotalComment = _stmt.getLong(_columnIndexOfTotalComment);
          final long _tmpTotalLike;
          _tmpTotalLike = _stmt.getLong(_columnIndexOfTotalLike);
          // pageCount and chapterCharacterCount are narrowed from long to int after reading, and
          // indexOrder, keyPrice, earlyAccessPeriodDay and coinPrice below are narrowed the same
          // way, with the same wrap-around for out-of-range values.
          final int _tmpPageCount;
          _tmpPageCount = (int) (_stmt.getLong(_columnIndexOfPageCount));
          final int _tmpChapterCharacterCount;
          _tmpChapterCharacterCount = (int) (_stmt.getLong(_columnIndexOfChapterCharacterCount));
          final Boolean _tmpIsPurchased;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfIsPurchased)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPurchased));
          }
          if (_tmp_4 == null) {
            _tmpIsPurchased = null;
          } else {
            _tmpIsPurchased = _tmp_4 != 0;
          }
          final int _tmpIndexOrder;
          _tmpIndexOrder = (int) (_stmt.getLong(_columnIndexOfIndexOrder));
          final int _tmpKeyPrice;
          _tmpKeyPrice = (int) (_stmt.getLong(_columnIndexOfKeyPrice));
          final int _tmpEarlyAccessPeriodDay;
          _tmpEarlyAccessPeriodDay = (int) (_stmt.getLong(_columnIndexOfEarlyAccessPeriodDay));
          final String _tmpEffectiveDate;
          if (_stmt.isNull(_columnIndexOfEffectiveDate)) {
            _tmpEffectiveDate = null;
          } else {
            _tmpEffectiveDate = _stmt.getText(_columnIndexOfEffectiveDate);
          }
          final int _tmpCoinPrice;
          _tmpCoinPrice = (int) (_stmt.getLong(_columnIndexOfCoinPrice));
          final Boolean _tmpIsSelectedCoinOnly;
          final Integer _tmp_5;
          if (_stmt.isNull(_columnIndexOfIsSelectedCoinOnly)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSelectedCoinOnly));
          }
          if (_tmp_5 == null) {
            _tmpIsSelectedCoinOnly = null;
          } else {
            _tmpIsSelectedCoinOnly = _tmp_5 != 0;
          }
          final String _tmpEarlyAccessEndDateUtc;
          if (_stmt.isNull(_columnIndexOfEarlyAccessEndDateUtc)) {
            _tmpEarlyAccessEndDateUtc = null;
          } else {
            _tmpEarlyAccessEndDateUtc = _stmt.getText(_columnIndexOfEarlyAccessEndDateUtc);
          }
          final String _tmpPriceFlag;
          if (_stmt.isNull(_columnIndexOfPriceFlag)) {
            _tmpPriceFlag = null;
          } else {
            _tmpPriceFlag = _stmt.getText(_columnIndexOfPriceFlag);
          }
          // Arguments go to the constructor by position, in table-column order. Several
          // neighbouring parameters share a type, such as the Strings id, title and storyId, so a
          // reordered constructor in DbChapterReaderInfo would still compile but would silently
          // swap values.
          _item = new DbChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
          _result.add(_item);
        }
        // performBlocking passes the list back to the caller after the finally clause has closed
        // the statement, so no open statement outlives the call.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the rows of one story whose id is in the given list. The SQL text depends on the
  // length of the list, so it is built before the block runs and a new statement is prepared for
  // each call.
  @Override
  public List<DbChapterReaderInfo> getAllFromStoryIdWithTheSameChapterId(final String storyId,
      final List<String> chapterId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM chapter_offline WHERE storyId IN (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND id IN (");
    // chapterId.size() decides how many placeholders follow, and a null list throws
    // NullPointerException here before any database work. For example, three ids give "SELECT *
    // FROM chapter_offline WHERE storyId IN (?) AND id IN (?,?,?);".
    final int _inputSize = chapterId.size();
    // appendPlaceholders writes the requested number of question marks separated by commas. With
    // an empty list it writes nothing and the query ends in "id IN ()", which SQLite accepts as an
    // empty set, so the method returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // storyId always takes parameter 1, and the chapter ids then fill parameters 2 upward in
        // list order. With ids [a, b, c] they land on 2, 3 and 4, matching the number of
        // placeholders built above.
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // Setting the index to 2 marks where the list's parameters start. The loop below
        // increments it once per element, null elements included, so every placeholder receives a
        // value.
        _argIndex = 2;
        for (String _item : chapterId) {
          // A null element binds NULL, which cannot equal any id, so it adds nothing to the
          // result.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The column lookups and row decoding here repeat those of getAllFromStoryId step for
        // step. Both methods must change together if the entity gains or loses a field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfDownloadAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadAt");
        final int _columnIndexOfChapterType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterType");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfLocalImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localImagePath");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHidden");
        final int _columnIndexOfIsCompleteDownload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCompleteDownload");
        final int _columnIndexOfHaveUpdateContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "haveUpdateContent");
        final int _columnIndexOfStatusDownloadContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDownloadContent");
        final int _columnIndexOfTotalView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalView");
        final int _columnIndexOfTotalComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalComment");
        final int _columnIndexOfTotalLike = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalLike");
        final int _columnIndexOfPageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageCount");
        final int _columnIndexOfChapterCharacterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterCharacterCount");
        final int _columnIndexOfIsPurchased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPurchased");
        final int _columnIndexOfIndexOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "indexOrder");
        final int _columnIndexOfKeyPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyPrice");
        final int _columnIndexOfEarlyAccessPeriodDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriodDay");
        final int _columnIndexOfEffectiveDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveDate");
        final int _columnIndexOfCoinPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinPrice");
        final int _columnIndexOfIsSelectedCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSelectedCoinOnly");
        final int _columnIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
        final int _columnIndexOfPriceFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceFlag");
        // Duplicate ids in chapterId do not duplicate rows: IN is a membership test, so each
        // stored row appears at most once however often its id is listed.
        final List<DbChapterReaderInfo> _result = new ArrayList<DbChapterReaderInfo>();
        while (_stmt.step()) {
          final DbChapterReaderInfo _item_1;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpDownloadAt;
          if (_stmt.isNull(_columnIndexOfDownloadAt)) {
            _tmpDownloadAt = null;
          } else {
            _tmpDownloadAt = _stmt.getText(_columnIndexOfDownloadAt);
          }
          final Integer _tmpChapterType;
          if (_stmt.isNull(_columnIndexOfChapterType)) {
            _tmpChapterType = null;
          } else {
            _tmpChapterType = (int) (_stmt.getLong(_columnIndexOfChapterType));
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpLocalImagePath;
          if (_stmt.isNull(_columnIndexOfLocalImagePath)) {
            _tmpLocalImagePath = null;
          } else {
            _tmpLocalImagePath = _stmt.getText(_columnIndexOfLocalImagePath);
          }
          final Boolean _tmpIsLocked;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsLocked)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          }
          if (_tmp == null) {
            _tmpIsLocked = null;
          } else {
            _tmpIsLocked = _tmp != 0;
          }
          final Boolean _tmpIsHidden;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsHidden)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          }
          if (_tmp_1 == null) {
            _tmpIsHidden = null;
          } else {
            _tmpIsHidden = _tmp_1 != 0;
          }
          final Boolean _tmpIsCompleteDownload;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfIsCompleteDownload)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCompleteDownload));
          }
          if (_tmp_2 == null) {
            _tmpIsCompleteDownload = null;
          } else {
            _tmpIsCompleteDownload = _tmp_2 != 0;
          }
          final Boolean _tmpHaveUpdateContent;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfHaveUpdateContent)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfHaveUpdateContent));
          }
          if (_tmp_3 == null) {
            _tmpHaveUpdateContent = null;
          } else {
            _tmpHaveUpdateContent = _tmp_3 != 0;
          }
          final Integer _tmpStatusDownloadContent;
          if (_stmt.isNull(_columnIndexOfStatusDownloadContent)) {
            _tmpStatusDownloadContent = null;
          } else {
            _tmpStatusDownloadContent = (int) (_stmt.getLong(_columnIndexOfStatusDownloadContent));
          }
          final long _tmpTotalView;
          _tmpTotalView = _stmt.getLong(_columnIndexOfTotalView);
          final long _tmpTotalComment;
          _tmpTotalComment = _stmt.getLong(_columnIndexOfTotalComment);
          final long _tmpTotalLike;
          _tmpTotalLike = _stmt.getLong(_columnIndexOfTotalLike);
          final int _tmpPageCount;
          _tmpPageCount = (int) (_stmt.getLong(_columnIndexOfPageCount));
          final int _tmpChapterCharacterCount;
          _tmpChapterCharacterCount = (int) (_stmt.getLong(_columnIndexOfChapterCharacterCount));
          final Boolean _tmpIsPurchased;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfIsPurchased)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPurchased));
          }
          if (_tmp_4 == null) {
            _tmpIsPurchased = null;
          } else {
            _tmpIsPurchased = _tmp_4 != 0;
          }
          final int _tmpIndexOrder;
          _tmpIndexOrder = (int) (_stmt.getLong(_columnIndexOfIndexOrder));
          final int _tmpKeyPrice;
          _tmpKeyPrice = (int) (_stmt.getLong(_columnIndexOfKeyPrice));
          final int _tmpEarlyAccessPeriodDay;
          _tmpEarlyAccessPeriodDay = (int) (_stmt.getLong(_columnIndexOfEarlyAccessPeriodDay));
          final String _tmpEffectiveDate;
          if (_stmt.isNull(_columnIndexOfEffectiveDate)) {
            _tmpEffectiveDate = null;
          } else {
            _tmpEffectiveDate = _stmt.getText(_columnIndexOfEffectiveDate);
          }
          final int _tmpCoinPrice;
          _tmpCoinPrice = (int) (_stmt.getLong(_columnIndexOfCoinPrice));
          final Boolean _tmpIsSelectedCoinOnly;
          final Integer _tmp_5;
          if (_stmt.isNull(_columnIndexOfIsSelectedCoinOnly)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSelectedCoinOnly));
          }
          if (_tmp_5 == null) {
            _tmpIsSelectedCoinOnly = null;
          } else {
            _tmpIsSelectedCoinOnly = _tmp_5 != 0;
          }
          final String _tmpEarlyAccessEndDateUtc;
          if (_stmt.isNull(_columnIndexOfEarlyAccessEndDateUtc)) {
            _tmpEarlyAccessEndDateUtc = null;
          } else {
            _tmpEarlyAccessEndDateUtc = _stmt.getText(_columnIndexOfEarlyAccessEndDateUtc);
          }
          final String _tmpPriceFlag;
          if (_stmt.isNull(_columnIndexOfPriceFlag)) {
            _tmpPriceFlag = null;
          } else {
            _tmpPriceFlag = _stmt.getText(_columnIndexOfPriceFlag);
          }
          // Example: for story s and ids [x, y], where only x is stored under s, the list holds
          // one entity built from x's row. An id stored under another story is removed by the
          // storyId condition.
          _item_1 = new DbChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fetches at most one entity for the given id. The query can match several rows, and only the
  // first after sorting is kept. When nothing matches the method returns null, so callers must
  // handle a missing chapter.
  @Override
  public DbChapterReaderInfo loadAllByIds(final String id) {
    // The ORDER BY decides which row wins when more than one carries the id: the one with the
    // smallest indexOrder, with ties broken by id. A null id binds NULL, matches nothing and gives
    // null.
    final String _sql = "SELECT * FROM chapter_offline WHERE id IN (?) order by indexOrder,id  ";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfDownloadAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadAt");
        final int _columnIndexOfChapterType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterType");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfLocalImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localImagePath");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHidden");
        final int _columnIndexOfIsCompleteDownload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCompleteDownload");
        final int _columnIndexOfHaveUpdateContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "haveUpdateContent");
        final int _columnIndexOfStatusDownloadContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDownloadContent");
        final int _columnIndexOfTotalView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalView");
        final int _columnIndexOfTotalComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalComment");
        final int _columnIndexOfTotalLike = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalLike");
        final int _columnIndexOfPageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageCount");
        final int _columnIndexOfChapterCharacterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterCharacterCount");
        final int _columnIndexOfIsPurchased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPurchased");
        final int _columnIndexOfIndexOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "indexOrder");
        final int _columnIndexOfKeyPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyPrice");
        final int _columnIndexOfEarlyAccessPeriodDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriodDay");
        final int _columnIndexOfEffectiveDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveDate");
        final int _columnIndexOfCoinPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinPrice");
        final int _columnIndexOfIsSelectedCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSelectedCoinOnly");
        final int _columnIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
        final int _columnIndexOfPriceFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceFlag");
        final DbChapterReaderInfo _result;
        // Only one step is taken. The first sorted row is decoded, and any further rows are left
        // unread when the statement is closed.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpDownloadAt;
          if (_stmt.isNull(_columnIndexOfDownloadAt)) {
            _tmpDownloadAt = null;
          } else {
            _tmpDownloadAt = _stmt.getText(_columnIndexOfDownloadAt);
          }
          final Integer _tmpChapterType;
          if (_stmt.isNull(_columnIndexOfChapterType)) {
            _tmpChapterType = null;
          } else {
            _tmpChapterType = (int) (_stmt.getLong(_columnIndexOfChapterType));
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpLocalImagePath;
          if (_stmt.isNull(_columnIndexOfLocalImagePath)) {
            _tmpLocalImagePath = null;
          } else {
            _tmpLocalImagePath = _stmt.getText(_columnIndexOfLocalImagePath);
          }
          final Boolean _tmpIsLocked;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsLocked)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          }
          if (_tmp == null) {
            _tmpIsLocked = null;
          } else {
            _tmpIsLocked = _tmp != 0;
          }
          final Boolean _tmpIsHidden;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsHidden)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          }
          if (_tmp_1 == null) {
            _tmpIsHidden = null;
          } else {
            _tmpIsHidden = _tmp_1 != 0;
          }
          final Boolean _tmpIsCompleteDownload;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfIsCompleteDownload)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCompleteDownload));
          }
          if (_tmp_2 == null) {
            _tmpIsCompleteDownload = null;
          } else {
            _tmpIsCompleteDownload = _tmp_2 != 0;
          }
          final Boolean _tmpHaveUpdateContent;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfHaveUpdateContent)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfHaveUpdateContent));
          }
          if (_tmp_3 == null) {
            _tmpHaveUpdateContent = null;
          } else {
            _tmpHaveUpdateContent = _tmp_3 != 0;
          }
          final Integer _tmpStatusDownloadContent;
          if (_stmt.isNull(_columnIndexOfStatusDownloadContent)) {
            _tmpStatusDownloadContent = null;
          } else {
            _tmpStatusDownloadContent = (int) (_stmt.getLong(_columnIndexOfStatusDownloadContent));
          }
          // As in the list queries, these primitive columns read as 0 when the cell is NULL; only
          // the boxed fields can come back null.
          final long _tmpTotalView;
          _tmpTotalView = _stmt.getLong(_columnIndexOfTotalView);
          final long _tmpTotalComment;
          _tmpTotalComment = _stmt.getLong(_columnIndexOfTotalComment);
          final long _tmpTotalLike;
          _tmpTotalLike = _stmt.getLong(_columnIndexOfTotalLike);
          final int _tmpPageCount;
          _tmpPageCount = (int) (_stmt.getLong(_columnIndexOfPageCount));
          final int _tmpChapterCharacterCount;
          _tmpChapterCharacterCount = (int) (_stmt.getLong(_columnIndexOfChapterCharacterCount));
          final Boolean _tmpIsPurchased;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfIsPurchased)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPurchased));
          }
          if (_tmp_4 == null) {
            _tmpIsPurchased = null;
          } else {
            _tmpIsPurchased = _tmp_4 != 0;
          }
          final int _tmpIndexOrder;
          _tmpIndexOrder = (int) (_stmt.getLong(_columnIndexOfIndexOrder));
          final int _tmpKeyPrice;
          _tmpKeyPrice = (int) (_stmt.getLong(_columnIndexOfKeyPrice));
          final int _tmpEarlyAccessPeriodDay;
          _tmpEarlyAccessPeriodDay = (int) (_stmt.getLong(_columnIndexOfEarlyAccessPeriodDay));
          final String _tmpEffectiveDate;
          if (_stmt.isNull(_columnIndexOfEffectiveDate)) {
            _tmpEffectiveDate = null;
          } else {
            _tmpEffectiveDate = _stmt.getText(_columnIndexOfEffectiveDate);
          }
          final int _tmpCoinPrice;
          _tmpCoinPrice = (int) (_stmt.getLong(_columnIndexOfCoinPrice));
          final Boolean _tmpIsSelectedCoinOnly;
          final Integer _tmp_5;
          if (_stmt.isNull(_columnIndexOfIsSelectedCoinOnly)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSelectedCoinOnly));
          }
          if (_tmp_5 == null) {
            _tmpIsSelectedCoinOnly = null;
          } else {
            _tmpIsSelectedCoinOnly = _tmp_5 != 0;
          }
          final String _tmpEarlyAccessEndDateUtc;
          if (_stmt.isNull(_columnIndexOfEarlyAccessEndDateUtc)) {
            _tmpEarlyAccessEndDateUtc = null;
          } else {
            _tmpEarlyAccessEndDateUtc = _stmt.getText(_columnIndexOfEarlyAccessEndDateUtc);
          }
          final String _tmpPriceFlag;
          if (_stmt.isNull(_columnIndexOfPriceFlag)) {
            _tmpPriceFlag = null;
          } else {
            _tmpPriceFlag = _stmt.getText(_columnIndexOfPriceFlag);
          }
          // The single entity is built with the same positional constructor call as the list
          // queries, so the same ordering rule applies.
          _result = new DbChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
        } else {
          // No matching row gives null rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Builds an observable query instead of running it now. The invalidation tracker runs the block
  // when the LiveData is observed and again after writes to chapter_offline, emitting a new list
  // each time.
  @Override
  public LiveData<List<DbChapterReaderInfo>> getChapterDownloadStatusLiveData(
      final String storyId) {
    // IS NOT treats NULL as an ordinary value. A row qualifies if statusDownloadContent is
    // anything but 0, NULL included, or if isCompleteDownload holds any value, 0 included.
    // Examples: status 0 with isCompleteDownload NULL is left out; status 0 with
    // isCompleteDownload 0 is kept; status NULL is kept whatever isCompleteDownload holds.
    final String _sql = "SELECT * FROM chapter_offline WHERE storyId IN (?) AND (statusDownloadContent IS NOT 0 OR isCompleteDownload IS NOT NULL);";
    // The array names the table to watch, so any insert, replace or delete on chapter_offline
    // reruns the query, even one about another story. The false flag means the block is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chapter_offline"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null storyId gives a LiveData that always emits an empty list, because "storyId IN
        // (NULL)" is never true.
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // The block runs later, inside the tracker, so a missing column throws during that run and
        // not when this method returns.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfDownloadAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadAt");
        final int _columnIndexOfChapterType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterType");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfLocalImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localImagePath");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHidden");
        final int _columnIndexOfIsCompleteDownload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCompleteDownload");
        final int _columnIndexOfHaveUpdateContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "haveUpdateContent");
        final int _columnIndexOfStatusDownloadContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDownloadContent");
        final int _columnIndexOfTotalView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalView");
        final int _columnIndexOfTotalComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalComment");
        final int _columnIndexOfTotalLike = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalLike");
        final int _columnIndexOfPageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageCount");
        final int _columnIndexOfChapterCharacterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterCharacterCount");
        final int _columnIndexOfIsPurchased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPurchased");
        final int _columnIndexOfIndexOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "indexOrder");
        final int _columnIndexOfKeyPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyPrice");
        final int _columnIndexOfEarlyAccessPeriodDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriodDay");
        final int _columnIndexOfEffectiveDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveDate");
        final int _columnIndexOfCoinPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinPrice");
        final int _columnIndexOfIsSelectedCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSelectedCoinOnly");
        final int _columnIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
        final int _columnIndexOfPriceFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceFlag");
        // A new list is built on every run, so observers receive a new object with each emission
        // rather than an updated one.
        final List<DbChapterReaderInfo> _result = new ArrayList<DbChapterReaderInfo>();
        while (_stmt.step()) {
          final DbChapterReaderInfo _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpDownloadAt;
          if (_stmt.isNull(_columnIndexOfDownloadAt)) {
            _tmpDownloadAt = null;
          } else {
            _tmpDownloadAt = _stmt.getText(_columnIndexOfDownloadAt);
          }
          final Integer _tmpChapterType;
          if (_stmt.isNull(_columnIndexOfChapterType)) {
            _tmpChapterType = null;
          } else {
            _tmpChapterType = (int) (_stmt.getLong(_columnIndexOfChapterType));
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpLocalImagePath;
          if (_stmt.isNull(_columnIndexOfLocalImagePath)) {
            _tmpLocalImagePath = null;
          } else {
            _tmpLocalImagePath = _stmt.getText(_columnIndexOfLocalImagePath);
          }
          final Boolean _tmpIsLocked;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsLocked)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          }
          if (_tmp == null) {
            _tmpIsLocked = null;
          } else {
            _tmpIsLocked = _tmp != 0;
          }
          final Boolean _tmpIsHidden;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsHidden)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          }
          if (_tmp_1 == null) {
            _tmpIsHidden = null;
          } else {
            _tmpIsHidden = _tmp_1 != 0;
          }
          final Boolean _tmpIsCompleteDownload;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfIsCompleteDownload)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCompleteDownload));
          }
          if (_tmp_2 == null) {
            _tmpIsCompleteDownload = null;
          } else {
            _tmpIsCompleteDownload = _tmp_2 != 0;
          }
          final Boolean _tmpHaveUpdateContent;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfHaveUpdateContent)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfHaveUpdateContent));
          }
          if (_tmp_3 == null) {
            _tmpHaveUpdateContent = null;
          } else {
            _tmpHaveUpdateContent = _tmp_3 != 0;
          }
          // statusDownloadContent keeps NULL as null here. Observers can therefore tell rows
          // admitted because their status is NULL apart from rows holding an actual number.
          final Integer _tmpStatusDownloadContent;
          if (_stmt.isNull(_columnIndexOfStatusDownloadContent)) {
            _tmpStatusDownloadContent = null;
          } else {
            _tmpStatusDownloadContent = (int) (_stmt.getLong(_columnIndexOfStatusDownloadContent));
          }
          final long _tmpTotalView;
          _tmpTotalView = _stmt.getLong(_columnIndexOfTotalView);
          final long _tmpTotalComment;
          _tmpTotalComment = _stmt.getLong(_columnIndexOfTotalComment);
          final long _tmpTotalLike;
          _tmpTotalLike = _stmt.getLong(_columnIndexOfTotalLike);
          final int _tmpPageCount;
          _tmpPageCount = (int) (_stmt.getLong(_columnIndexOfPageCount));
          final int _tmpChapterCharacterCount;
          _tmpChapterCharacterCount = (int) (_stmt.getLong(_columnIndexOfChapterCharacterCount));
          final Boolean _tmpIsPurchased;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfIsPurchased)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPurchased));
          }
          if (_tmp_4 == null) {
            _tmpIsPurchased = null;
          } else {
            _tmpIsPurchased = _tmp_4 != 0;
          }
          final int _tmpIndexOrder;
          _tmpIndexOrder = (int) (_stmt.getLong(_columnIndexOfIndexOrder));
          final int _tmpKeyPrice;
          _tmpKeyPrice = (int) (_stmt.getLong(_columnIndexOfKeyPrice));
          final int _tmpEarlyAccessPeriodDay;
          _tmpEarlyAccessPeriodDay = (int) (_stmt.getLong(_columnIndexOfEarlyAccessPeriodDay));
          final String _tmpEffectiveDate;
          if (_stmt.isNull(_columnIndexOfEffectiveDate)) {
            _tmpEffectiveDate = null;
          } else {
            _tmpEffectiveDate = _stmt.getText(_columnIndexOfEffectiveDate);
          }
          final int _tmpCoinPrice;
          _tmpCoinPrice = (int) (_stmt.getLong(_columnIndexOfCoinPrice));
          final Boolean _tmpIsSelectedCoinOnly;
          final Integer _tmp_5;
          if (_stmt.isNull(_columnIndexOfIsSelectedCoinOnly)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSelectedCoinOnly));
          }
          if (_tmp_5 == null) {
            _tmpIsSelectedCoinOnly = null;
          } else {
            _tmpIsSelectedCoinOnly = _tmp_5 != 0;
          }
          final String _tmpEarlyAccessEndDateUtc;
          if (_stmt.isNull(_columnIndexOfEarlyAccessEndDateUtc)) {
            _tmpEarlyAccessEndDateUtc = null;
          } else {
            _tmpEarlyAccessEndDateUtc = _stmt.getText(_columnIndexOfEarlyAccessEndDateUtc);
          }
          final String _tmpPriceFlag;
          if (_stmt.isNull(_columnIndexOfPriceFlag)) {
            _tmpPriceFlag = null;
          } else {
            _tmpPriceFlag = _stmt.getText(_columnIndexOfPriceFlag);
          }
          // Each emission rebuilds every entity from the row. An entity in one emitted list is
          // never changed in place by a later run.
          _item = new DbChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the story's rows whose statusDownloadContent is neither 0 nor 2. The query runs once,
  // blocking, on a read-only connection.
  @Override
  public List<DbChapterReaderInfo> getChapterStatusDownloading(final String storyId) {
    // With IS NOT, NULL passes both tests, so rows that were never given a status are included.
    // Example: if five chapters of the story have statuses NULL, 0, 1, 2 and 3, the chapters with
    // NULL, 1 and 3 are returned.
    final String _sql = "SELECT * FROM chapter_offline WHERE storyId IN (?) AND statusDownloadContent IS NOT 0 AND statusDownloadContent IS NOT 2;";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // Full rows are decoded even though the filter concerns only statusDownloadContent, so
        // callers get complete entities, including local paths and flags.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfDownloadAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadAt");
        final int _columnIndexOfChapterType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterType");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfLocalImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localImagePath");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHidden");
        final int _columnIndexOfIsCompleteDownload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCompleteDownload");
        final int _columnIndexOfHaveUpdateContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "haveUpdateContent");
        final int _columnIndexOfStatusDownloadContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusDownloadContent");
        final int _columnIndexOfTotalView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalView");
        final int _columnIndexOfTotalComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalComment");
        final int _columnIndexOfTotalLike = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalLike");
        final int _columnIndexOfPageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageCount");
        final int _columnIndexOfChapterCharacterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterCharacterCount");
        final int _columnIndexOfIsPurchased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPurchased");
        final int _columnIndexOfIndexOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "indexOrder");
        final int _columnIndexOfKeyPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyPrice");
        final int _columnIndexOfEarlyAccessPeriodDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriodDay");
        final int _columnIndexOfEffectiveDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveDate");
        final int _columnIndexOfCoinPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinPrice");
        final int _columnIndexOfIsSelectedCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSelectedCoinOnly");
        final int _columnIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
        final int _columnIndexOfPriceFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceFlag");
        final List<DbChapterReaderInfo> _result = new ArrayList<DbChapterReaderInfo>();
        while (_stmt.step()) {
          final DbChapterReaderInfo _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpDownloadAt;
          if (_stmt.isNull(_columnIndexOfDownloadAt)) {
            _tmpDownloadAt = null;
          } else {
            _tmpDownloadAt = _stmt.getText(_columnIndexOfDownloadAt);
          }
          final Integer _tmpChapterType;
          if (_stmt.isNull(_columnIndexOfChapterType)) {
            _tmpChapterType = null;
          } else {
            _tmpChapterType = (int) (_stmt.getLong(_columnIndexOfChapterType));
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpLocalImagePath;
          if (_stmt.isNull(_columnIndexOfLocalImagePath)) {
            _tmpLocalImagePath = null;
          } else {
            _tmpLocalImagePath = _stmt.getText(_columnIndexOfLocalImagePath);
          }
          final Boolean _tmpIsLocked;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsLocked)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          }
          if (_tmp == null) {
            _tmpIsLocked = null;
          } else {
            _tmpIsLocked = _tmp != 0;
          }
          final Boolean _tmpIsHidden;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsHidden)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          }
          if (_tmp_1 == null) {
            _tmpIsHidden = null;
          } else {
            _tmpIsHidden = _tmp_1 != 0;
          }
          final Boolean _tmpIsCompleteDownload;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfIsCompleteDownload)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCompleteDownload));
          }
          if (_tmp_2 == null) {
            _tmpIsCompleteDownload = null;
          } else {
            _tmpIsCompleteDownload = _tmp_2 != 0;
          }
          final Boolean _tmpHaveUpdateContent;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfHaveUpdateContent)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfHaveUpdateContent));
          }
          if (_tmp_3 == null) {
            _tmpHaveUpdateContent = null;
          } else {
            _tmpHaveUpdateContent = _tmp_3 != 0;
          }
          // Decoded as a nullable Integer, so rows matched only because their status is NULL come
          // back with a null status, not 0.
          final Integer _tmpStatusDownloadContent;
          if (_stmt.isNull(_columnIndexOfStatusDownloadContent)) {
            _tmpStatusDownloadContent = null;
          } else {
            _tmpStatusDownloadContent = (int) (_stmt.getLong(_columnIndexOfStatusDownloadContent));
          }
          final long _tmpTotalView;
          _tmpTotalView = _stmt.getLong(_columnIndexOfTotalView);
          final long _tmpTotalComment;
          _tmpTotalComment = _stmt.getLong(_columnIndexOfTotalComment);
          final long _tmpTotalLike;
          _tmpTotalLike = _stmt.getLong(_columnIndexOfTotalLike);
          final int _tmpPageCount;
          _tmpPageCount = (int) (_stmt.getLong(_columnIndexOfPageCount));
          final int _tmpChapterCharacterCount;
          _tmpChapterCharacterCount = (int) (_stmt.getLong(_columnIndexOfChapterCharacterCount));
          final Boolean _tmpIsPurchased;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfIsPurchased)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPurchased));
          }
          if (_tmp_4 == null) {
            _tmpIsPurchased = null;
          } else {
            _tmpIsPurchased = _tmp_4 != 0;
          }
          final int _tmpIndexOrder;
          _tmpIndexOrder = (int) (_stmt.getLong(_columnIndexOfIndexOrder));
          final int _tmpKeyPrice;
          _tmpKeyPrice = (int) (_stmt.getLong(_columnIndexOfKeyPrice));
          final int _tmpEarlyAccessPeriodDay;
          _tmpEarlyAccessPeriodDay = (int) (_stmt.getLong(_columnIndexOfEarlyAccessPeriodDay));
          final String _tmpEffectiveDate;
          if (_stmt.isNull(_columnIndexOfEffectiveDate)) {
            _tmpEffectiveDate = null;
          } else {
            _tmpEffectiveDate = _stmt.getText(_columnIndexOfEffectiveDate);
          }
          final int _tmpCoinPrice;
          _tmpCoinPrice = (int) (_stmt.getLong(_columnIndexOfCoinPrice));
          final Boolean _tmpIsSelectedCoinOnly;
          final Integer _tmp_5;
          if (_stmt.isNull(_columnIndexOfIsSelectedCoinOnly)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSelectedCoinOnly));
          }
          if (_tmp_5 == null) {
            _tmpIsSelectedCoinOnly = null;
          } else {
            _tmpIsSelectedCoinOnly = _tmp_5 != 0;
          }
          final String _tmpEarlyAccessEndDateUtc;
          if (_stmt.isNull(_columnIndexOfEarlyAccessEndDateUtc)) {
            _tmpEarlyAccessEndDateUtc = null;
          } else {
            _tmpEarlyAccessEndDateUtc = _stmt.getText(_columnIndexOfEarlyAccessEndDateUtc);
          }
          final String _tmpPriceFlag;
          if (_stmt.isNull(_columnIndexOfPriceFlag)) {
            _tmpPriceFlag = null;
          } else {
            _tmpPriceFlag = _stmt.getText(_columnIndexOfPriceFlag);
          }
          _item = new DbChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts the story's rows whose isCompleteDownload is true in SQL terms, as a single blocking
  // read.
  @Override
  public int getTotalOfflineChapterFromStoryId(final String storyId) {
    // COUNT() with no argument counts rows like COUNT(*). The bare "AND isCompleteDownload" keeps
    // rows where that column holds a nonzero number, so 0 and NULL are both excluded. Example:
    // values 1, 0, NULL and 1 give 2.
    final String _sql = "SELECT COUNT() FROM chapter_offline WHERE storyId IN (?) AND isCompleteDownload";
    // A read-only connection without a transaction is enough for a single aggregate query.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        final int _result;
        // An aggregate without GROUP BY always returns exactly one row, so this step succeeds and
        // the 0 branch is only a fallback. A null storyId matches nothing and gives 0.
        if (_stmt.step()) {
          final int _tmp;
          // The count arrives as a long and is narrowed to int, which would wrap only if more than
          // Integer.MAX_VALUE rows matched.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable version of the count above. The tracker recounts after each write to
  // chapter_offline and emits the new total to active observers.
  @Override
  public LiveData<Integer> getTotalOfflineChapterFromStoryIdLiveData(final String storyId) {
    final String _sql = "SELECT COUNT() FROM chapter_offline WHERE storyId IN (?) AND isCompleteDownload";
    // This watches the same table as the list LiveData, so a change to any story triggers a
    // recount here, even when this story's total stays the same.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chapter_offline"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // Unlike the blocking version, this result is a boxed Integer that could be null. That
        // happens only if no row comes back or the cell is NULL, and COUNT produces neither, so
        // observers receive a number, 0 when nothing matches.
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row of the story with one statement inside a write transaction. A null storyId
  // deletes nothing, because NULL never matches in an IN list.
  @Override
  public void deleteAllByStoryId(final String storyId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The SQL string is local to the block and is prepared on every call. SQL keywords are
      // case-insensitive, so "Delete" behaves like DELETE.
      final String _tmp = "Delete FROM chapter_offline WHERE storyId IN (?)";
      final SQLiteStatement _stmt = _connection.prepare(_tmp);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // step runs the DELETE once and its result is not checked, so removing zero rows is not an
        // error. A statement that returns no rows finishes in this single step.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes by id alone, like delete(entity), but takes the bare id so no entity is needed. Unlike
  // deleteAllByStoryId it removes only the rows carrying that one id.
  @Override
  public void deleteByChapter(final String id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _tmp = "Delete FROM chapter_offline WHERE id IN (?)";
      final SQLiteStatement _stmt = _connection.prepare(_tmp);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // No rows are read back. step is needed only to execute the statement; without it nothing
        // would be deleted before close.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because every column in this class maps straight to a text or integer
  // binding, so the class declares no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
