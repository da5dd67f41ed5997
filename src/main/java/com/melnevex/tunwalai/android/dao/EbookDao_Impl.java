/*
 * Stores draft ebook entries as rows of the ebook_content_info table and reads them back as
 * DraftEbookContentInfo objects. All writes go through one INSERT OR REPLACE adapter, so
 * insertEbook and updateEbook both behave as an upsert. Reads come in three shapes: a LiveData and
 * an Observable that re-run whenever the table changes, and Singles that run once per
 * subscription. The content list is stored in one text column; the shared BaseSegmentConverter
 * turns it into text on write and back into a list on every read. Deletes run in a write
 * transaction and return how many rows changed.
 */
package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.tunwalai.android.converter.BaseSegmentConverter;
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EbookDao_Impl implements EbookDao {
  /**
   * Database handle shared by every method. The LiveData and Observable queries register with its
   * invalidation tracker under the table name, so any write through this handle re-triggers them.
   */
  public final RoomDatabase __db;

  /**
   * One converter instance serves both the insert binding and every read mapping, so content is
   * serialized and parsed the same way in both directions.
   */
  public final BaseSegmentConverter __baseSegmentConverter = new BaseSegmentConverter();

  /**
   * Built once in the constructor and reused by both insertEbook and updateEbook, so both share
   * one SQL statement and one binding order.
   */
  public final EntityInsertAdapter<DraftEbookContentInfo> __insertAdapterOfDraftEbookContentInfo;

  /**
   * The anonymous adapter refers to __baseSegmentConverter on this instance, hence the this-escape
   * suppression. The field initializer has already run before this body, so the converter exists
   * when the adapter is created.
   */
  @SuppressWarnings("this-escape")
  public EbookDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDraftEbookContentInfo = new EntityInsertAdapter<DraftEbookContentInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE removes any row that clashes on a unique constraint and inserts the new one,
        // so saving the same id twice leaves a single row with the latest values. The eight
        // placeholders are filled by bind in this exact column order.
        return "INSERT OR REPLACE INTO `ebook_content_info` (`id`,`title`,`type`,`content`,`cover_image`,`seq`,`update_time`,`storyId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DraftEbookContentInfo entity) {
        // id is bound directly with no null branch, unlike the nullable text columns that follow.
        statement.bindText(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getType());
        }
        // The content list is serialized to one string. A null result is stored as SQL NULL, and
        // the read paths later pass that null straight back into stringToObjectList.
        final String _tmp = __baseSegmentConverter.objectListToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        if (entity.getCoverImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCoverImage());
        }
        // seq is stored as an integer and update_time as a double. The readers narrow them back to
        // int and float.
        statement.bindLong(6, entity.getSeq());
        statement.bindDouble(7, entity.getUpdateTime());
        if (entity.getStoryId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getStoryId());
        }
      }
    };
  }

  @Override
  public void insertEbook(final DraftEbookContentInfo info) {
    // getClass() on a null argument throws NullPointerException before any database work starts.
    info.getClass();
    // The arguments mark a write (not read-only) inside a transaction. The call blocks the calling
    // thread until the insert finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDraftEbookContentInfo.insert(_connection, info);
      return null;
    });
  }

  @Override
  public void updateEbook(final DraftEbookContentInfo info) {
    // Identical to insertEbook: because the adapter uses INSERT OR REPLACE, updating an id that
    // has no row creates it instead of failing.
    info.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDraftEbookContentInfo.insert(_connection, info);
      return null;
    });
  }

  @Override
  public LiveData<DraftEbookContentInfo> getEbookInfoLiveData(final String id) {
    final String _sql = "SELECT * FROM ebook_content_info WHERE id = ?";
    // The boolean false means the query runs outside a transaction. The LiveData re-runs the
    // lambda while observed whenever ebook_content_info is invalidated, so observers get a fresh
    // object after each save or delete.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ebook_content_info"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, id);
        // Column positions are resolved by name once per run, before stepping. A missing column
        // throws instead of reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfCoverImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image");
        final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seq");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final DraftEbookContentInfo _result;
        // Only the first matching row is mapped. When no row matches, the result is null and the
        // LiveData delivers null.
        if (_stmt.step()) {
          _result = new DraftEbookContentInfo();
          _result.setId(_stmt.getText(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _result.setTitle(null);
          } else {
            _result.setTitle(_stmt.getText(_columnIndexOfTitle));
          }
          if (_stmt.isNull(_columnIndexOfType)) {
            _result.setType(null);
          } else {
            _result.setType(_stmt.getText(_columnIndexOfType));
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfContent);
          }
          _result.setContent(__baseSegmentConverter.stringToObjectList(_tmp));
          if (_stmt.isNull(_columnIndexOfCoverImage)) {
            _result.setCoverImage(null);
          } else {
            _result.setCoverImage(_stmt.getText(_columnIndexOfCoverImage));
          }
          // Narrowing can change values: seq outside the int range wraps, and a float keeps about
          // seven significant digits, so a stored update_time of 16777217.0 reads back as
          // 16777216.0.
          _result.setSeq((int) (_stmt.getLong(_columnIndexOfSeq)));
          _result.setUpdateTime((float) (_stmt.getDouble(_columnIndexOfUpdateTime)));
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _result.setStoryId(null);
          } else {
            _result.setStoryId(_stmt.getText(_columnIndexOfStoryId));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding or mapping throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Single<DraftEbookContentInfo> getEbookInfo(final String id) {
    final String _sql = "SELECT * FROM ebook_content_info WHERE id = ?";
    // Read-only and outside a transaction; runs once per subscription. If no row matches, the
    // lambda returns null, which an RxJava Single cannot emit as a value.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfCoverImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image");
        final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seq");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final DraftEbookContentInfo _result;
        // Same row-to-object mapping as getEbookInfoLiveData, including the int and float
        // narrowing.
        if (_stmt.step()) {
          _result = new DraftEbookContentInfo();
          _result.setId(_stmt.getText(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _result.setTitle(null);
          } else {
            _result.setTitle(_stmt.getText(_columnIndexOfTitle));
          }
          if (_stmt.isNull(_columnIndexOfType)) {
            _result.setType(null);
          } else {
            _result.setType(_stmt.getText(_columnIndexOfType));
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfContent);
          }
          _result.setContent(__baseSegmentConverter.stringToObjectList(_tmp));
          if (_stmt.isNull(_columnIndexOfCoverImage)) {
            _result.setCoverImage(null);
          } else {
            _result.setCoverImage(_stmt.getText(_columnIndexOfCoverImage));
          }
          _result.setSeq((int) (_stmt.getLong(_columnIndexOfSeq)));
          _result.setUpdateTime((float) (_stmt.getDouble(_columnIndexOfUpdateTime)));
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _result.setStoryId(null);
          } else {
            _result.setStoryId(_stmt.getText(_columnIndexOfStoryId));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Observable<List<DraftEbookContentInfo>> getEbookChapterObservableList(
      final String storyId) {
    // Selects every row of one story except the one whose id is 'preview'. There is no ORDER BY,
    // so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM ebook_content_info WHERE storyId = ? AND NOT id = 'preview'";
    // Emits a new list on subscription and again after every change to ebook_content_info, running
    // outside a transaction.
    return RxRoom.createObservable(__db, false, new String[] {"ebook_content_info"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, storyId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfCoverImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image");
        final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seq");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        // Starts empty, so a story with no rows yields an empty list rather than null.
        final List<DraftEbookContentInfo> _result = new ArrayList<DraftEbookContentInfo>();
        // Each row produces a new object, so emitted lists never share item instances between
        // runs.
        while (_stmt.step()) {
          final DraftEbookContentInfo _item;
          _item = new DraftEbookContentInfo();
          _item.setId(_stmt.getText(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.setTitle(null);
          } else {
            _item.setTitle(_stmt.getText(_columnIndexOfTitle));
          }
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.setType(null);
          } else {
            _item.setType(_stmt.getText(_columnIndexOfType));
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfContent);
          }
          _item.setContent(__baseSegmentConverter.stringToObjectList(_tmp));
          if (_stmt.isNull(_columnIndexOfCoverImage)) {
            _item.setCoverImage(null);
          } else {
            _item.setCoverImage(_stmt.getText(_columnIndexOfCoverImage));
          }
          _item.setSeq((int) (_stmt.getLong(_columnIndexOfSeq)));
          _item.setUpdateTime((float) (_stmt.getDouble(_columnIndexOfUpdateTime)));
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _item.setStoryId(null);
          } else {
            _item.setStoryId(_stmt.getText(_columnIndexOfStoryId));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<DraftEbookContentInfo>> getEbookChapterSingleList(final String storyId) {
    final String _sql = "SELECT * FROM ebook_content_info WHERE storyId = ? AND NOT id = 'preview'";
    // One-shot read-only variant of the observable chapter query. An empty list is a normal value
    // here, unlike the null case of getEbookInfo.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, storyId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfCoverImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image");
        final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seq");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final List<DraftEbookContentInfo> _result = new ArrayList<DraftEbookContentInfo>();
        while (_stmt.step()) {
          final DraftEbookContentInfo _item;
          _item = new DraftEbookContentInfo();
          _item.setId(_stmt.getText(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.setTitle(null);
          } else {
            _item.setTitle(_stmt.getText(_columnIndexOfTitle));
          }
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.setType(null);
          } else {
            _item.setType(_stmt.getText(_columnIndexOfType));
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfContent);
          }
          _item.setContent(__baseSegmentConverter.stringToObjectList(_tmp));
          if (_stmt.isNull(_columnIndexOfCoverImage)) {
            _item.setCoverImage(null);
          } else {
            _item.setCoverImage(_stmt.getText(_columnIndexOfCoverImage));
          }
          _item.setSeq((int) (_stmt.getLong(_columnIndexOfSeq)));
          _item.setUpdateTime((float) (_stmt.getDouble(_columnIndexOfUpdateTime)));
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _item.setStoryId(null);
          } else {
            _item.setStoryId(_stmt.getText(_columnIndexOfStoryId));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteEbookInfo(final String id) {
    final String _sql = "DELETE FROM ebook_content_info WHERE id = ?";
    // Runs as a write inside a transaction on the calling thread.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, id);
        // step() executes the DELETE. The following call then reports the rows it changed: 0 when
        // no row has this id, so callers can tell whether anything was removed.
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
