/*
 * Persists and queries offline comic chapter rows in the chapter_comic_offline table through
 * Room's SQLite driver API. Writes go through two insert adapters and one delete adapter, all
 * built once in the constructor, and each write runs inside DBUtil.performBlocking as a write
 * transaction. Reads prepare a statement, bind a story or chapter id, resolve every column index
 * by name, then walk the rows: 0/1 integers become Boolean again, longs are narrowed to int where
 * the entity uses int, and each row becomes a DbComicChapterReaderInfo. Two of the queries are
 * returned as LiveData that re-runs when the table changes. Every operation uses the single
 * RoomDatabase held in __db, and every hand-prepared statement is closed in a finally block.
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
 * Silences unchecked and deprecation warnings across the whole class, so a new unchecked cast or
 * deprecated call added anywhere in this file will not be reported either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DbChapterReaderComicDao_Impl implements DbChapterReaderComicDao {
  // Shared database handle for every method below; all blocking calls make the caller wait for the
  // query or write to finish on its own thread, and the LiveData methods use its invalidation
  // tracker to learn when chapter_comic_offline changes.
  private final RoomDatabase __db;

  // REPLACE-on-conflict insert adapter, used by insertOne and insertAll; one prepared INSERT is
  // bound once per entity, so its bind order must stay aligned with the column list in its query.
  private final EntityInsertAdapter<DbComicChapterReaderInfo> __insertAdapterOfDbComicChapterReaderInfo;

  // IGNORE-on-conflict insert adapter, used only by insertAllIgnore; its column list and bind code
  // are identical to the REPLACE adapter, and only the conflict clause differs.
  private final EntityInsertAdapter<DbComicChapterReaderInfo> __insertAdapterOfDbComicChapterReaderInfo_1;

  // Delete adapter that matches a row by id alone, so every other field of the entity passed to
  // delete has no effect on which row is removed.
  private final EntityDeleteOrUpdateAdapter<DbComicChapterReaderInfo> __deleteAdapterOfDbComicChapterReaderInfo;

  // Only wires the adapters and stores the database; nothing touches SQLite here, so constructing
  // the DAO is cheap and cannot fail on a missing table.
  public DbChapterReaderComicDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Maps each entity field to a numbered placeholder; the numbers 1 to 27 follow the column
    // order written in createQuery, so adding a column means changing the query string and every
    // bind index after the insertion point together.
    this.__insertAdapterOfDbComicChapterReaderInfo = new EntityInsertAdapter<DbComicChapterReaderInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that breaks a primary key or unique constraint is deleted and the
        // new row is written in full, so a field left null in the entity overwrites the stored
        // value with NULL rather than keeping it; for example, re-inserting a chapter whose
        // localImagePath is null clears the stored path.
        return "INSERT OR REPLACE INTO `chapter_comic_offline` (`id`,`title`,`storyId`,`updatedAt`,`downloadAt`,`chapterType`,`imageUrl`,`localImagePath`,`isLocked`,`isHidden`,`isCompleteDownload`,`haveUpdateContent`,`statusDownloadContent`,`totalView`,`totalComment`,`totalLike`,`pageCount`,`chapterCharacterCount`,`isPurchased`,`indexOrder`,`keyPrice`,`earlyAccessPeriodDay`,`effectiveDate`,`coinPrice`,`isSelectedCoinOnly`,`earlyAccessEndDateUtc`,`priceFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity by the adapter's insert; the statement is reused across a list, so
      // every placeholder is rebound each call and no value from the previous entity can leak into
      // the next.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DbComicChapterReaderInfo entity) {
        // Each nullable text field follows the same pattern: a Java null becomes SQL NULL through
        // bindNull, and any other value is bound as text; bindText is never handed a null.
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
        // chapterType is a boxed Integer, so it is null-checked before bindLong, which takes a
        // primitive; without the check a null chapterType would throw a NullPointerException on
        // unboxing and abort the whole transaction.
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
        // Nullable Booleans are stored as three states: true becomes 1, false becomes 0, and null
        // stays NULL; the read side maps NULL back to null and any non-zero back to true, so the
        // round trip keeps all three states.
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
        // statusDownloadContent is nullable, so NULL is stored when it is unset; the
        // download-status queries below use IS NOT comparisons, under which a NULL status passes
        // the "is not 0" and "is not 2" tests.
        if (entity.getStatusDownloadContent() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getStatusDownloadContent());
        }
        // The view, comment and like totals, page count and character count come from primitive
        // getters, so they are bound directly with no null branch and are never stored as NULL by
        // this adapter.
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
        // indexOrder is always bound as a number, and loadAllByIds sorts on it first, so its value
        // decides which row wins when several rows share an id.
        statement.bindLong(20, entity.getIndexOrder());
        statement.bindLong(21, entity.getKeyPrice());
        statement.bindLong(22, entity.getEarlyAccessPeriodDay());
        if (entity.getEffectiveDate() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getEffectiveDate());
        }
        // coinPrice is bound straight from a primitive int and widened to long by bindLong, so
        // negative or zero values are stored as given with no check.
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
        // priceFlag fills the last of the 27 placeholders; the count of question marks in
        // createQuery must equal the highest bind index here or the statement rejects the bind.
        if (entity.getPriceFlag() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getPriceFlag());
        }
      }
    };
    // Second insert adapter with the same column list and bind code as the first; only the
    // conflict resolution in its SQL differs.
    this.__insertAdapterOfDbComicChapterReaderInfo_1 = new EntityInsertAdapter<DbComicChapterReaderInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // With OR IGNORE, a row that breaks a primary key or unique constraint is skipped without
        // error and the stored row stays as it was, so re-inserting a known chapter never
        // overwrites its download state, paths or counters.
        return "INSERT OR IGNORE INTO `chapter_comic_offline` (`id`,`title`,`storyId`,`updatedAt`,`downloadAt`,`chapterType`,`imageUrl`,`localImagePath`,`isLocked`,`isHidden`,`isCompleteDownload`,`haveUpdateContent`,`statusDownloadContent`,`totalView`,`totalComment`,`totalLike`,`pageCount`,`chapterCharacterCount`,`isPurchased`,`indexOrder`,`keyPrice`,`earlyAccessPeriodDay`,`effectiveDate`,`coinPrice`,`isSelectedCoinOnly`,`earlyAccessEndDateUtc`,`priceFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Must bind exactly like the REPLACE adapter's bind; if the two drift apart, rows written by
      // insertAllIgnore would land in different columns from rows written by insertAll.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DbComicChapterReaderInfo entity) {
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
        // isLocked is read twice, once for the null test and once for the conversion, so a getter
        // that changed between the two calls could still bind a value; with a plain field both
        // reads agree.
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
        // Primitive counters are bound unconditionally here as well, matching placeholders 14 to
        // 18 of this adapter's query.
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
    // Delete adapter whose bind supplies only the id; handle runs it once per entity and the
    // change is committed with the surrounding transaction.
    this.__deleteAdapterOfDbComicChapterReaderInfo = new EntityDeleteOrUpdateAdapter<DbComicChapterReaderInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // Uses a plain equality on id, so at most the rows whose id exactly equals the entity's id
        // are removed.
        return "DELETE FROM `chapter_comic_offline` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DbComicChapterReaderInfo entity) {
        // A null id binds NULL, and id = NULL is never true in SQL, so deleting an entity without
        // an id removes no rows and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
  }

  // Writes one chapter with the REPLACE adapter, overwriting any conflicting row completely;
  // nothing is returned, so callers cannot learn the row id or whether a replace happened.
  @Override
  public void insertOne(final DbComicChapterReaderInfo metaChapters) {
    // Rejects a null entity before any database work starts, so no transaction is opened for it.
    if (metaChapters == null) throw new NullPointerException();
    // The flags passed are read-only false and in-transaction true, so the insert runs as a write
    // transaction; LiveData queries on this table are notified of the change once it commits.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __insertAdapterOfDbComicChapterReaderInfo.insert(_connection, metaChapters);
      return null;
    });
  }

  // Inserts every element of the list through one prepared REPLACE statement inside a single
  // transaction; an exception part way through rolls back the earlier rows of the same call, and
  // an empty list writes nothing.
  @Override
  public void insertAll(final List<DbComicChapterReaderInfo> metaChapters) {
    // Only the list itself is checked; a null element inside the list reaches the adapter rather
    // than being caught here.
    if (metaChapters == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __insertAdapterOfDbComicChapterReaderInfo.insert(_connection, metaChapters);
      return null;
    });
  }

  // Same flow as insertAll but through the IGNORE adapter, so existing rows with a conflicting key
  // keep all their stored values and only new chapters are added.
  @Override
  public void insertAllIgnore(final List<DbComicChapterReaderInfo> metaChapters) {
    if (metaChapters == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __insertAdapterOfDbComicChapterReaderInfo_1.insert(_connection, metaChapters);
      return null;
    });
  }

  // Removes the row whose id matches the entity's id; the entity's other fields are never
  // compared.
  @Override
  public void delete(final DbComicChapterReaderInfo metaChapters) {
    if (metaChapters == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, _connection -> {
      // handle runs the DELETE for this single entity inside the write transaction opened by
      // performBlocking.
      __deleteAdapterOfDbComicChapterReaderInfo.handle(_connection, metaChapters);
      return null;
    });
  }

  // Returns every stored chapter for one story as a new list, empty when none match; the row order
  // is whatever SQLite produces, since the query has no ORDER BY.
  @Override
  public List<DbComicChapterReaderInfo> getAllFromStoryId(final String storyId) {
    // IN with a single placeholder behaves like storyId = ?, so exactly one story is matched per
    // call.
    final String _sql = "SELECT * FROM chapter_comic_offline WHERE storyId IN (?);";
    // The flags passed are read-only true and in-transaction false, so this runs as a plain read
    // on the calling thread and returns the built list directly.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null storyId binds NULL, and storyId IN (NULL) is never true, so a null argument
        // yields an empty list rather than the rows whose storyId is NULL.
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // Column positions are resolved by name once, before the loop, so the row loop does no
        // name lookups; getColumnIndexOrThrow throws if the table lacks any of these 27 columns.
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
        // Starts empty and is only appended to, so a story with no rows returns an empty list,
        // never null.
        final List<DbComicChapterReaderInfo> _result = new ArrayList<DbComicChapterReaderInfo>();
        // Each step advances one row; the loop ends when step returns false after the last row.
        while (_stmt.step()) {
          final DbComicChapterReaderInfo _item;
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
            // The stored long is narrowed to int with a plain cast, so a value outside int range
            // wraps; for example 4294967297 (2^32 + 1) would be read back as 1.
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
          // Booleans are decoded in two stages: NULL becomes null, any other integer becomes true
          // unless it is 0; a stored 2 therefore reads back as true.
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
          // The long totals are read with getLong and no null test; SQLite returns 0 for a NULL
          // column, so a NULL total reads back as 0.
          final long _tmpTotalView;
          _tmpTotalView = _stmt.getLong(_columnIndexOfTotalView);
          final long _tmpTotalComment;
          _tmpTotalComment = _stmt.getLong(_columnIndexOfTotalComment);
          final long _tmpTotalLike;
          _tmpTotalLike = _stmt.getLong(_columnIndexOfTotalLike);
          final int _tmpPageCount;
          // pageCount is narrowed from long to int; as with other int columns, NULL reads back as
          // 0 and out-of-range values wrap.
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
          // indexOrder, keyPrice and earlyAccessPeriodDay are primitive ints in the entity, so
          // they are read without a null branch and a NULL becomes 0.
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
          // Arguments are positional and follow the table's column order; swapping two fields of
          // the same type here would compile and silently mix up the data.
          _item = new DbComicChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup or a
        // conversion throws.
        _stmt.close();
      }
    });
  }

  // Returns the chapters of one story whose ids appear in chapterId; the SQL is built per call
  // because the number of placeholders depends on the list size.
  @Override
  public List<DbComicChapterReaderInfo> getAllFromStoryIdWithTheSameChapterId(final String storyId,
      final List<String> chapterId) {
    // The SQL is assembled before performBlocking and captured by the lambda, so the placeholder
    // count is fixed by the list's size at call time; if the list grows before the statement is
    // bound, binding goes past the last placeholder.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM chapter_comic_offline WHERE storyId IN (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND id IN (");
    // A null chapterId throws a NullPointerException here, before any database work, because size
    // is called on it directly.
    final int _inputSize = chapterId.size();
    // Appends one question mark per list element separated by commas, so a size of 3 adds "?,?,?";
    // a size of 0 adds nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // For three ids the finished SQL is SELECT * FROM chapter_comic_offline WHERE storyId IN (?)
    // AND id IN (?,?,?); with an empty list the clause becomes id IN (), which SQLite accepts and
    // which matches no rows, so an empty list is returned.
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // Index 1 holds storyId, so chapter ids start at 2; three ids fill indexes 2, 3 and 4,
        // matching the placeholders appended above.
        _argIndex = 2;
        // A null element binds NULL and matches nothing, and duplicate ids just repeat a value in
        // the IN list without duplicating result rows; a very long list can exceed SQLite's
        // bound-parameter limit and make prepare fail.
        for (String _item_1 : chapterId) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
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
        final List<DbComicChapterReaderInfo> _result = new ArrayList<DbComicChapterReaderInfo>();
        // Rows come back in whatever order SQLite chooses, not in the order of chapterId, so
        // callers needing that order must sort the result themselves.
        while (_stmt.step()) {
          final DbComicChapterReaderInfo _item;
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
          // Each matching row produces one entity; a row appears once even if its id was listed
          // more than once.
          _item = new DbComicChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Despite its plural name, this returns a single chapter for one id, or null when no row has
  // that id.
  @Override
  public DbComicChapterReaderInfo loadAllByIds(final String id) {
    // The ORDER BY makes the pick deterministic: if several rows share the id, the one with the
    // lowest indexOrder, then the lowest id, is returned; the trailing spaces in the string have
    // no effect.
    final String _sql = "SELECT * FROM chapter_comic_offline WHERE id IN (?) order by indexOrder,id  ";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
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
        // Holds one entity rather than a list, because only the first row of the result is read.
        final DbComicChapterReaderInfo _result;
        // Only one step is taken, so any further rows for the same id are skipped; when the first
        // step finds no row, the else branch returns null.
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
          _result = new DbComicChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
        } else {
          // No matching row yields null, and a null id also lands here because id IN (NULL)
          // matches nothing, so callers must handle a null result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns LiveData over one story's chapters that have some download state; the query runs again
  // whenever chapter_comic_offline changes while the LiveData is observed, and each run emits a
  // fresh list.
  @Override
  public LiveData<List<DbComicChapterReaderInfo>> getChapterDownloadStatusLiveData(
      final String storyId) {
    // IS NOT treats NULL as an ordinary value, so a row passes if statusDownloadContent is NULL or
    // anything but 0, or if isCompleteDownload holds any value; a row with status 0 and
    // isCompleteDownload NULL is excluded, while a row with status 0 and isCompleteDownload 0 is
    // included.
    final String _sql = "SELECT * FROM chapter_comic_offline WHERE storyId IN (?) AND (statusDownloadContent IS NOT 0 OR isCompleteDownload IS NOT NULL);";
    // Registers the table name with the invalidation tracker so that any write to
    // chapter_comic_offline through this database, including the inserts and deletes above,
    // triggers a re-query; the false flag runs each query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chapter_comic_offline"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // storyId is captured once when the LiveData is created, so every re-run of the query uses
        // that same story; observing another story needs a new LiveData.
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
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
        // A fresh list is built on each invalidation, so observers get a new list object each time
        // instead of a mutated earlier one.
        final List<DbComicChapterReaderInfo> _result = new ArrayList<DbComicChapterReaderInfo>();
        while (_stmt.step()) {
          final DbComicChapterReaderInfo _item;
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
          _item = new DbComicChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns one story's chapters whose status is neither 0 nor 2, as a one-off blocking read
  // rather than LiveData.
  @Override
  public List<DbComicChapterReaderInfo> getChapterStatusDownloading(final String storyId) {
    // Because IS NOT does not treat NULL as unknown, a row with a NULL statusDownloadContent
    // passes both tests and is returned; a status of 1 or 3 also passes, while 0 and 2 are
    // excluded.
    final String _sql = "SELECT * FROM chapter_comic_offline WHERE storyId IN (?) AND (statusDownloadContent IS NOT 0 AND statusDownloadContent IS NOT 2);";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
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
        final List<DbComicChapterReaderInfo> _result = new ArrayList<DbComicChapterReaderInfo>();
        while (_stmt.step()) {
          final DbComicChapterReaderInfo _item;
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
          _item = new DbComicChapterReaderInfo(_tmpId,_tmpTitle,_tmpStoryId,_tmpUpdatedAt,_tmpDownloadAt,_tmpChapterType,_tmpImageUrl,_tmpLocalImagePath,_tmpIsLocked,_tmpIsHidden,_tmpIsCompleteDownload,_tmpHaveUpdateContent,_tmpStatusDownloadContent,_tmpTotalView,_tmpTotalComment,_tmpTotalLike,_tmpPageCount,_tmpChapterCharacterCount,_tmpIsPurchased,_tmpIndexOrder,_tmpKeyPrice,_tmpEarlyAccessPeriodDay,_tmpEffectiveDate,_tmpCoinPrice,_tmpIsSelectedCoinOnly,_tmpEarlyAccessEndDateUtc,_tmpPriceFlag);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts one story's rows whose isCompleteDownload is true and returns the count as an int.
  @Override
  public int getTotalOfflineChapterFromStoryId(final String storyId) {
    // The bare isCompleteDownload condition is true only for a non-zero, non-NULL value; since the
    // adapters store true as 1, false as 0 and null as NULL, only rows saved with true are
    // counted.
    final String _sql = "SELECT COUNT() FROM chapter_comic_offline WHERE storyId IN (?) AND isCompleteDownload";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        final int _result;
        // An aggregate COUNT always yields exactly one row, so this branch is taken even when
        // nothing matches and the count is 0; the else branch also falls back to 0.
        if (_stmt.step()) {
          final int _tmp;
          // The count is narrowed to int; a table would need more than 2147483647 matching rows
          // before this wraps.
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

  // LiveData form of the same count, re-run whenever chapter_comic_offline changes while observed;
  // it emits a boxed Integer instead of an int.
  @Override
  public LiveData<Integer> getTotalOfflineChapterFromStoryIdLiveData(final String storyId) {
    final String _sql = "SELECT COUNT() FROM chapter_comic_offline WHERE storyId IN (?) AND isCompleteDownload";
    return __db.getInvalidationTracker().createLiveData(new String[]{"chapter_comic_offline"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // Boxed so it can carry null, but COUNT always returns one non-NULL row, so observers in
        // practice receive a number, 0 when the story has no completed chapters.
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          // The null branch guards a NULL first column; COUNT never produces one, so this path
          // only matters if the query is changed to an aggregate that can return NULL.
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

  // Removes every chapter row of one story in one write transaction and tells observers of the
  // table once it commits; a null storyId deletes nothing because storyId IN (NULL) matches no
  // row.
  @Override
  public void deleteAllByStoryId(final String storyId) {
    final String _sql = "Delete FROM chapter_comic_offline WHERE storyId IN (?)";
    // The flags passed are read-only false and in-transaction true, so the DELETE is atomic and
    // the LiveData queries above re-run after it.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // A single step executes the DELETE; its result is not read, so callers cannot tell how
        // many rows, if any, were removed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes by a bare id string, unlike delete, which takes an entity; both remove the rows whose
  // id equals the value, and a null id removes nothing.
  @Override
  public void deleteByChapter(final String id) {
    final String _sql = "Delete FROM chapter_comic_offline WHERE id IN (?)";
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // step runs the statement once; the return value is ignored because a DELETE produces no
        // result rows.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because every column maps to a String, a number or a Boolean stored as
  // an integer, so no type converter is needed to read or write this entity.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
