/*
 * Stores and reads comic chapter rows in the SQLite table comic_chapter_info through Room, mapping
 * each of its thirteen columns to one ComicChapterEntity field. Writes go through an insert
 * adapter whose INSERT OR REPLACE statement binds the entity fields in column order. The two image
 * lists pass through a shared type converter to become text, and booleans are stored as 1 or 0.
 * Reads prepare a statement on a connection handed in by DBUtil or FlowUtil, resolve each column
 * index by name, step through the rows and rebuild entities with the same converter. Suspending
 * methods deliver their result through the Continuation, while getComicList returns a Flow, and
 * every prepared statement is closed in a finally block.
 */
package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.tunwalai.android.database.converters.ComicChapterImageTypeConverter;
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity;
import com.melnevex.tunwalai.android.database.model.ComicChapterImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the ComicDao queries against one RoomDatabase; all state is final and set in the
 * constructor or field initialisers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ComicDao_Impl implements ComicDao {
  // Database every method runs against; DBUtil and FlowUtil take it to obtain a connection, and
  // for writes a transaction.
  public final RoomDatabase __db;

  // Built once in the constructor; holds both the insert SQL and the logic that copies an entity's
  // fields onto that statement.
  public final EntityInsertAdapter<ComicChapterEntity> __insertAdapterOfComicChapterEntity;

  // Single converter instance used both when binding imageList and deletedList and when reading
  // them back, so text written by listToString is what stringToList later parses.
  public final ComicChapterImageTypeConverter __comicChapterImageTypeConverter = new ComicChapterImageTypeConverter();

  // Only stores the database and builds the insert adapter; no query runs here.
  public ComicDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfComicChapterEntity = new EntityInsertAdapter<ComicChapterEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key or unique constraint is deleted
        // and replaced instead of making the insert fail. The column order here fixes the meaning
        // of the 1-based indexes used in bind.
        return "INSERT OR REPLACE INTO `comic_chapter_info` (`id`,`storyId`,`title`,`writerNote`,`coinPrice`,`isCoinOnly`,`earlyAccessPeriod`,`earlyAccessEndDateUtc`,`updatedDate`,`status`,`imageList`,`isOnline`,`deletedList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds parameters 1 to 13 in the same order as the column list above. Fields read without a
      // null check are bound with bindText or bindLong directly. Only earlyAccessEndDateUtc,
      // updatedDate and status are checked and may be stored as SQL NULL.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ComicChapterEntity entity) {
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getStoryId());
        statement.bindText(3, entity.getTitle());
        statement.bindText(4, entity.getWriterNote());
        statement.bindLong(5, (long) entity.getCoinPrice());
        // Booleans are stored as integers, so isCoinOnly true becomes 1 and false becomes 0. The
        // read methods turn any nonzero value back into true.
        final int _tmp = entity.isCoinOnly() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, (long) entity.getEarlyAccessPeriod());
        // A null end date is written as SQL NULL, which the readers' isNull check turns back into
        // a Java null.
        if (entity.getEarlyAccessEndDateUtc() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getEarlyAccessEndDateUtc());
        }
        if (entity.getUpdatedDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getUpdatedDate());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(10);
        } else {
          // status is a nullable Integer; it is unboxed to long only in this branch, after the
          // null case has been bound separately.
          statement.bindLong(10, (long) entity.getStatus());
        }
        // The image list is stored as a single text column produced by the converter; deletedList
        // on the last parameter is encoded the same way.
        statement.bindText(11, __comicChapterImageTypeConverter.listToString(entity.getImageList()));
        final int _tmp_1 = entity.isOnline() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        statement.bindText(13, __comicChapterImageTypeConverter.listToString(entity.getDeletedList()));
      }
    };
  }

  // Runs the insert with isReadOnly false and inside a transaction, suspending the caller until it
  // finishes. The block returns Unit because the insert result is not passed back.
  @Override
  public Object insertComicChapterData(final ComicChapterEntity data,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfComicChapterEntity.insert(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns a Flow whose query runs when it is collected and again whenever Room invalidates
  // comic_chapter_info, such as after the insert or delete here. Each emission is a fresh list,
  // and an empty list when no row has this storyId.
  @Override
  public Flow<List<ComicChapterEntity>> getComicList(final String storyId) {
    final String _sql = "SELECT * FROM comic_chapter_info WHERE storyId = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"comic_chapter_info"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, storyId);
        // Indexes are looked up by column name once, before the row loop, so the mapping does not
        // depend on the column order SELECT * returns. A missing column throws here rather than
        // yielding wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWriterNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writerNote");
        final int _columnIndexOfCoinPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinPrice");
        final int _columnIndexOfIsCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCoinOnly");
        final int _columnIndexOfEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriod");
        final int _columnIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfImageList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageList");
        final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isOnline");
        final int _columnIndexOfDeletedList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deletedList");
        final List<ComicChapterEntity> _result = new ArrayList<ComicChapterEntity>();
        // step returns true once per result row and false at the end, so zero matching rows leave
        // the list empty rather than null.
        while (_stmt.step()) {
          final ComicChapterEntity _item;
          final String _tmpId;
          _tmpId = _stmt.getText(_columnIndexOfId);
          final String _tmpStoryId;
          _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          final String _tmpTitle;
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          final String _tmpWriterNote;
          _tmpWriterNote = _stmt.getText(_columnIndexOfWriterNote);
          final int _tmpCoinPrice;
          // The integer column is read as long and narrowed to int; a stored value outside int
          // range would not come back unchanged.
          _tmpCoinPrice = (int) (_stmt.getLong(_columnIndexOfCoinPrice));
          final boolean _tmpIsCoinOnly;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCoinOnly));
          // Any nonzero stored value reads as true; for example 1 gives true and 0 gives false.
          _tmpIsCoinOnly = _tmp != 0;
          final int _tmpEarlyAccessPeriod;
          _tmpEarlyAccessPeriod = (int) (_stmt.getLong(_columnIndexOfEarlyAccessPeriod));
          final String _tmpEarlyAccessEndDateUtc;
          // Checking isNull before getText keeps a SQL NULL as a Java null, matching the bindNull
          // used on insert.
          if (_stmt.isNull(_columnIndexOfEarlyAccessEndDateUtc)) {
            _tmpEarlyAccessEndDateUtc = null;
          } else {
            _tmpEarlyAccessEndDateUtc = _stmt.getText(_columnIndexOfEarlyAccessEndDateUtc);
          }
          final String _tmpUpdatedDate;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmpUpdatedDate = null;
          } else {
            _tmpUpdatedDate = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            // Narrowed to int and boxed into the Integer; stays null when the column is NULL.
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final List<ComicChapterImage> _tmpImageList;
          final String _tmp_1;
          _tmp_1 = _stmt.getText(_columnIndexOfImageList);
          // Turns the stored text back into a list with the same converter used by the insert
          // adapter's bind.
          _tmpImageList = __comicChapterImageTypeConverter.stringToList(_tmp_1);
          final boolean _tmpIsOnline;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsOnline));
          _tmpIsOnline = _tmp_2 != 0;
          final List<ComicChapterImage> _tmpDeletedList;
          final String _tmp_3;
          _tmp_3 = _stmt.getText(_columnIndexOfDeletedList);
          _tmpDeletedList = __comicChapterImageTypeConverter.stringToList(_tmp_3);
          // The thirteen values are passed in table column order, which must match the
          // ComicChapterEntity constructor's parameter order.
          _item = new ComicChapterEntity(_tmpId,_tmpStoryId,_tmpTitle,_tmpWriterNote,_tmpCoinPrice,_tmpIsCoinOnly,_tmpEarlyAccessPeriod,_tmpEarlyAccessEndDateUtc,_tmpUpdatedDate,_tmpStatus,_tmpImageList,_tmpIsOnline,_tmpDeletedList);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same query and row mapping as getComicList, but it runs once with isReadOnly true and no
  // transaction. The list goes to the Continuation and is not re-run when the table changes.
  @Override
  public Object getComicListAsync(final String storyId,
      final Continuation<? super List<ComicChapterEntity>> $completion) {
    final String _sql = "SELECT * FROM comic_chapter_info WHERE storyId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, storyId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWriterNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writerNote");
        final int _columnIndexOfCoinPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinPrice");
        final int _columnIndexOfIsCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCoinOnly");
        final int _columnIndexOfEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriod");
        final int _columnIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfImageList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageList");
        final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isOnline");
        final int _columnIndexOfDeletedList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deletedList");
        final List<ComicChapterEntity> _result = new ArrayList<ComicChapterEntity>();
        while (_stmt.step()) {
          final ComicChapterEntity _item;
          final String _tmpId;
          _tmpId = _stmt.getText(_columnIndexOfId);
          final String _tmpStoryId;
          _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          final String _tmpTitle;
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          final String _tmpWriterNote;
          _tmpWriterNote = _stmt.getText(_columnIndexOfWriterNote);
          final int _tmpCoinPrice;
          _tmpCoinPrice = (int) (_stmt.getLong(_columnIndexOfCoinPrice));
          final boolean _tmpIsCoinOnly;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCoinOnly));
          _tmpIsCoinOnly = _tmp != 0;
          final int _tmpEarlyAccessPeriod;
          _tmpEarlyAccessPeriod = (int) (_stmt.getLong(_columnIndexOfEarlyAccessPeriod));
          final String _tmpEarlyAccessEndDateUtc;
          if (_stmt.isNull(_columnIndexOfEarlyAccessEndDateUtc)) {
            _tmpEarlyAccessEndDateUtc = null;
          } else {
            _tmpEarlyAccessEndDateUtc = _stmt.getText(_columnIndexOfEarlyAccessEndDateUtc);
          }
          final String _tmpUpdatedDate;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmpUpdatedDate = null;
          } else {
            _tmpUpdatedDate = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final List<ComicChapterImage> _tmpImageList;
          final String _tmp_1;
          _tmp_1 = _stmt.getText(_columnIndexOfImageList);
          _tmpImageList = __comicChapterImageTypeConverter.stringToList(_tmp_1);
          final boolean _tmpIsOnline;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsOnline));
          _tmpIsOnline = _tmp_2 != 0;
          final List<ComicChapterImage> _tmpDeletedList;
          final String _tmp_3;
          _tmp_3 = _stmt.getText(_columnIndexOfDeletedList);
          _tmpDeletedList = __comicChapterImageTypeConverter.stringToList(_tmp_3);
          _item = new ComicChapterEntity(_tmpId,_tmpStoryId,_tmpTitle,_tmpWriterNote,_tmpCoinPrice,_tmpIsCoinOnly,_tmpEarlyAccessPeriod,_tmpEarlyAccessEndDateUtc,_tmpUpdatedDate,_tmpStatus,_tmpImageList,_tmpIsOnline,_tmpDeletedList);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Looks up a chapter by its id in a single read-only query and passes the entity, or null when
  // no row matches, to the Continuation.
  @Override
  public Object getComicChapter(final String chapterId,
      final Continuation<? super ComicChapterEntity> $completion) {
    final String _sql = "SELECT * FROM comic_chapter_info WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, chapterId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWriterNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writerNote");
        final int _columnIndexOfCoinPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinPrice");
        final int _columnIndexOfIsCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCoinOnly");
        final int _columnIndexOfEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriod");
        final int _columnIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfImageList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageList");
        final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isOnline");
        final int _columnIndexOfDeletedList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deletedList");
        final ComicChapterEntity _result;
        // Uses if rather than while, so only the first result row is mapped; any further rows with
        // the same id are ignored.
        if (_stmt.step()) {
          final String _tmpId;
          _tmpId = _stmt.getText(_columnIndexOfId);
          final String _tmpStoryId;
          _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          final String _tmpTitle;
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          final String _tmpWriterNote;
          _tmpWriterNote = _stmt.getText(_columnIndexOfWriterNote);
          final int _tmpCoinPrice;
          _tmpCoinPrice = (int) (_stmt.getLong(_columnIndexOfCoinPrice));
          final boolean _tmpIsCoinOnly;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCoinOnly));
          _tmpIsCoinOnly = _tmp != 0;
          final int _tmpEarlyAccessPeriod;
          _tmpEarlyAccessPeriod = (int) (_stmt.getLong(_columnIndexOfEarlyAccessPeriod));
          final String _tmpEarlyAccessEndDateUtc;
          if (_stmt.isNull(_columnIndexOfEarlyAccessEndDateUtc)) {
            _tmpEarlyAccessEndDateUtc = null;
          } else {
            _tmpEarlyAccessEndDateUtc = _stmt.getText(_columnIndexOfEarlyAccessEndDateUtc);
          }
          final String _tmpUpdatedDate;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmpUpdatedDate = null;
          } else {
            _tmpUpdatedDate = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final List<ComicChapterImage> _tmpImageList;
          final String _tmp_1;
          _tmp_1 = _stmt.getText(_columnIndexOfImageList);
          _tmpImageList = __comicChapterImageTypeConverter.stringToList(_tmp_1);
          final boolean _tmpIsOnline;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsOnline));
          _tmpIsOnline = _tmp_2 != 0;
          final List<ComicChapterImage> _tmpDeletedList;
          final String _tmp_3;
          _tmp_3 = _stmt.getText(_columnIndexOfDeletedList);
          _tmpDeletedList = __comicChapterImageTypeConverter.stringToList(_tmp_3);
          _result = new ComicChapterEntity(_tmpId,_tmpStoryId,_tmpTitle,_tmpWriterNote,_tmpCoinPrice,_tmpIsCoinOnly,_tmpEarlyAccessPeriod,_tmpEarlyAccessEndDateUtc,_tmpUpdatedDate,_tmpStatus,_tmpImageList,_tmpIsOnline,_tmpDeletedList);
        } else {
          // No row has this id, so the suspending call completes with null rather than throwing.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Counts rows for a story whose isOnline column is 0, meaning rows inserted with isOnline false.
  // Here storyId arrives as an int and is bound with bindLong.
  @Override
  public Object getStoryLocalDraftCount(final int storyId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(id) FROM comic_chapter_info WHERE storyId = ? AND isOnline = 0";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, storyId);
        final Integer _result;
        // COUNT without GROUP BY yields exactly one row, so column 0 holds the count, and 0 is
        // returned when nothing matches. The else branch returns 0 as a fallback if no row is
        // produced.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes the row with this id inside a writable transaction and completes with the changed-row
  // count that SQLiteConnectionUtil reports for the connection.
  @Override
  public Object deleteComicChapter(final String chapterId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "DELETE FROM comic_chapter_info WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, chapterId);
        // A single step executes the DELETE; it produces no result rows, so its return value is
        // not needed.
        _stmt.step();
        // The count is read on the same connection right after the DELETE and before the block
        // returns, while the transaction is still open.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list: the only converter used here is created directly as a field, so Room
  // need not supply any.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
