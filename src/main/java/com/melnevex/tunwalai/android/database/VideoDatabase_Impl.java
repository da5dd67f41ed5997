/*
 * Implements the Room database for one table, video_entity, which stores a position for each
 * episode/video pair. When Room opens the database it uses the delegate from createOpenDelegate.
 * The delegate creates or drops the table and records the identity hash in room_master_table. On
 * every open it checks the live schema against the expected columns before the database is used.
 * The invalidation tracker watches the same table, so observers learn of writes. videoDao builds
 * one VideoDao_Impl on first use and hands that same instance to every later caller.
 */
package com.melnevex.tunwalai.android.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.melnevex.tunwalai.android.dao.VideoDao;
import com.melnevex.tunwalai.android.dao.VideoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDatabase_Impl extends VideoDatabase {
  // Volatile so that a DAO written inside the synchronized block in videoDao is visible to threads
  // that read it on the unsynchronized fast path.
  public volatile VideoDao _videoDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 plus two hash strings. The first hash is the one createAllTables writes
    // into room_master_table, so the two places must change together whenever the schema changes.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "d30178ec72187b0a4c1fbbc218b8b0df", "5ddcb599dccd268ef3e253e8e91d0699") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The composite primary key allows at most one row, and so one position, per (episodeId,
        // videoId) pair. A second insert with the same pair conflicts instead of adding a row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `video_entity` (`episodeId` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`episodeId`, `videoId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 with INSERT OR REPLACE means running this again overwrites the
        // single identity row rather than adding another.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd30178ec72187b0a4c1fbbc218b8b0df')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only video_entity is dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `video_entity`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on this connection so that the InvalidationTracker built in
        // createInvalidationTracker can report writes to video_entity.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The fourth argument is the column's place in the primary key: episodeId is 1 and videoId
        // is 2, matching PRIMARY KEY(episodeId, videoId). Position is 0, meaning it is not part of
        // the key. No column has a default value.
        final Map<String, TableInfo.Column> _columnsVideoEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoEntity.put("episodeId", new TableInfo.Column("episodeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysVideoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesVideoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoEntity = new TableInfo("video_entity", _columnsVideoEntity, _foreignKeysVideoEntity, _indicesVideoEntity);
        // Reads the table as it exists on disk. Any difference in columns, types, nullability or
        // key order makes the validation result false, and the message lists both the expected and
        // the found shapes.
        final TableInfo _existingVideoEntity = TableInfo.read(connection, "video_entity");
        if (!_infoVideoEntity.equals(_existingVideoEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "video_entity(com.melnevex.tunwalai.android.database.model.VideoEntity).\n"
                  + " Expected:\n" + _infoVideoEntity + "\n"
                  + " Found:\n" + _existingVideoEntity);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only
    // video_entity is tracked.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "video_entity");
  }

  @Override
  public void clearAllTables() {
    // The first argument is false because the table has no foreign keys, which matches the empty
    // foreign-key set used in validation.
    super.performClear(false, "video_entity");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // VideoDao is the only DAO, so it is the only key in the map.
    _typeConvertersMap.put(VideoDao.class, VideoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: this database declares no auto-migration specs.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: there are no auto-migrations, so any schema change past version 1 needs a Migration
    // supplied elsewhere.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public VideoDao videoDao() {
    // Double-checked locking. The unsynchronized read serves every call after the first, and the
    // second null check inside the lock stops two threads from each building a DAO.
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }
}
