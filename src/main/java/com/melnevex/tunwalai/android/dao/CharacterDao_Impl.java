/*
 * Stores and reads CharacterChat rows in the Room table character_info, implementing CharacterDao.
 * The constructor builds two statement adapters that copy each entity field into a positional SQL
 * parameter: one for insert-or-replace and one for update keyed by senderId. addNewCharacters
 * feeds a list through the insert adapter on a blocking write connection. getAllCharactersLiveData
 * returns an observable query by story that Room's invalidation tracker reruns whenever
 * character_info changes, mapping each result row back into a new CharacterChat.
 */
package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.shared.models.services.model.CharacterChat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CharacterDao_Impl implements CharacterDao {
  // Database shared by both adapters and both DAO methods; it supplies the connections and the
  // invalidation tracker.
  public final RoomDatabase __db;

  // Reused for every insert; its query text and bind order must stay in step with each other.
  public final EntityInsertAdapter<CharacterChat> __insertAdapterOfCharacterChat;

  public final EntityDeleteOrUpdateAdapter<CharacterChat> __updateAdapterOfCharacterChat;

  public CharacterDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCharacterChat = new EntityInsertAdapter<CharacterChat>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint deletes the existing row and
        // writes this one instead of failing the insert.
        return "INSERT OR REPLACE INTO `character_info` (`senderId`,`name`,`description`,`image_url`,`align`,`temp_url`,`local_image_path`,`story_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final CharacterChat entity) {
        // Parameter indexes 1 to 8 follow the column list above; senderId is a primitive long, so
        // it needs no null check.
        statement.bindLong(1, entity.getSenderId());
        // Each nullable String is bound as SQL NULL when absent, because bindText takes a non-null
        // value.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImageUrl());
        }
        if (entity.getAlign() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAlign());
        }
        if (entity.getTempUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTempUrl());
        }
        if (entity.getLocalImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLocalImagePath());
        }
        if (entity.getStoryId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getStoryId());
        }
      }
    };
    this.__updateAdapterOfCharacterChat = new EntityDeleteOrUpdateAdapter<CharacterChat>() {
      @Override
      @NonNull
      public String createQuery() {
        // Nine parameters: eight new column values, then the senderId that selects the row to
        // change.
        return "UPDATE OR REPLACE `character_info` SET `senderId` = ?,`name` = ?,`description` = ?,`image_url` = ?,`align` = ?,`temp_url` = ?,`local_image_path` = ?,`story_id` = ? WHERE `senderId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final CharacterChat entity) {
        statement.bindLong(1, entity.getSenderId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImageUrl());
        }
        if (entity.getAlign() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAlign());
        }
        if (entity.getTempUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTempUrl());
        }
        if (entity.getLocalImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLocalImagePath());
        }
        if (entity.getStoryId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getStoryId());
        }
        // The WHERE key is the entity's own senderId, so parameter 1 rewrites the key to its
        // current value; an entity whose senderId matches no row updates nothing.
        statement.bindLong(9, entity.getSenderId());
      }
    };
  }

  @Override
  public void addNewCharacters(final List<CharacterChat> characters) {
    // The flags ask for a writable connection (not read-only) inside a transaction, so the whole
    // list is committed together or rolled back together.
    DBUtil.performBlocking(this.__db, false, true, (SQLiteConnection _connection) -> {
      __insertAdapterOfCharacterChat.insert(_connection, characters);
      return null;
    });
  }

  @Override
  public LiveData<List<CharacterChat>> getAllCharactersLiveData(final String storyId) {
    // With a null storyId the code binds NULL, and SQL's "story_id = NULL" is never true, so
    // characters with no story are never returned by this query.
    final String _sql = "SELECT * FROM character_info WHERE story_id = ?";
    // Observes only character_info; any write to that table, including addNewCharacters, makes
    // active observers rerun this block and receive a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"character_info"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // Column positions are resolved by name once per run, before the row loop; a missing
        // column throws rather than reading the wrong field.
        final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfAlign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "align");
        final int _columnIndexOfTempUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "temp_url");
        final int _columnIndexOfLocalImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_image_path");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "story_id");
        // If no row matches, the loop body never runs and observers get an empty list, not null.
        final List<CharacterChat> _result = new ArrayList<CharacterChat>();
        while (_stmt.step()) {
          final CharacterChat _item;
          // A new object is built for every row, so each emission holds fresh instances rather
          // than mutated earlier ones.
          _item = new CharacterChat();
          final long _tmpSenderId;
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId);
          _item.setSenderId(_tmpSenderId);
          final String _tmpName;
          // Nullable text columns stay null in the entity instead of becoming empty strings.
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _item.setImageUrl(_tmpImageUrl);
          final String _tmpAlign;
          if (_stmt.isNull(_columnIndexOfAlign)) {
            _tmpAlign = null;
          } else {
            _tmpAlign = _stmt.getText(_columnIndexOfAlign);
          }
          _item.setAlign(_tmpAlign);
          final String _tmpTempUrl;
          if (_stmt.isNull(_columnIndexOfTempUrl)) {
            _tmpTempUrl = null;
          } else {
            _tmpTempUrl = _stmt.getText(_columnIndexOfTempUrl);
          }
          _item.setTempUrl(_tmpTempUrl);
          final String _tmpLocalImagePath;
          if (_stmt.isNull(_columnIndexOfLocalImagePath)) {
            _tmpLocalImagePath = null;
          } else {
            _tmpLocalImagePath = _stmt.getText(_columnIndexOfLocalImagePath);
          }
          _item.setLocalImagePath(_tmpLocalImagePath);
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          _item.setStoryId(_tmpStoryId);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup or a
        // read throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every bound column is a long or text and needs no type
    // converter.
    return Collections.emptyList();
  }
}
