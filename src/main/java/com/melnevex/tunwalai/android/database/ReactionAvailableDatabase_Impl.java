/*
 * Lets Room create, validate, observe and clear the single reaction_available table, and provides
 * one ReactionAvailableDao per database. The open delegate holds the table SQL and the expected
 * shape. The tracker and clearAllTables name the same table. The DAO is built on first request and
 * reused. No auto-migrations are declared.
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

import com.melnevex.tunwalai.android.dao.ReactionAvailableDao;
import com.melnevex.tunwalai.android.dao.ReactionAvailableDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for the single table reaction_available (ReactionAvailableEntity:
 * id key, title, image_url, seq). The schema created, validated, observed and cleared here must
 * all name the same table and columns; the identity hash written on create is the one checked on
 * open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReactionAvailableDatabase_Impl extends ReactionAvailableDatabase {
  private volatile ReactionAvailableDao _reactionAvailableDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Version 1 must equal ReactionAvailableDatabase's @Database version. A stored hash that
    // matches neither hash here stops Room from opening the file.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "8d3089bbe63c4b9f1a2bf29426077947", "192548560cbdb692b646482c83e2db7f") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // id is an INTEGER key, and all four columns are NOT NULL, matching the true notNull flags
        // in onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `reaction_available` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `image_url` TEXT NOT NULL, `seq` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keeps a single master row at id 42; INSERT OR REPLACE overwrites it on each create.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d3089bbe63c4b9f1a2bf29426077947')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the reaction table; the master table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `reaction_available`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Enables change tracking on this connection, so writes to reaction_available notify
        // observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // No FTS table is declared here, so this class creates no sync trigger for this call to
        // remove.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Capacity 4 for the four columns. Only id has primary-key position 1; the rest have 0.
        final Map<String, TableInfo.Column> _columnsReactionAvailable = new HashMap<String, TableInfo.Column>(4);
        _columnsReactionAvailable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionAvailable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionAvailable.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionAvailable.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysReactionAvailable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReactionAvailable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReactionAvailable = new TableInfo("reaction_available", _columnsReactionAvailable, _foreignKeysReactionAvailable, _indicesReactionAvailable);
        // Reads the on-disk table and compares it with the expected one. Changing seq's type or
        // nullability in only one of the two places makes equals fail.
        final TableInfo _existingReactionAvailable = TableInfo.read(connection, "reaction_available");
        if (!_infoReactionAvailable.equals(_existingReactionAvailable)) {
          // The message shows both table descriptions for Room's error.
          return new RoomOpenDelegate.ValidationResult(false, "reaction_available(com.melnevex.shared.models.reaction.ReactionAvailableEntity).\n"
                  + " Expected:\n" + _infoReactionAvailable + "\n"
                  + " Found:\n" + _existingReactionAvailable);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; reaction_available is the only observable table.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "reaction_available");
  }

  @Override
  public void clearAllTables() {
    // Deletes all rows but keeps the table; false fits the empty foreign-key set.
    super.performClear(false, "reaction_available");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // For each DAO class, lists the converter classes its implementation reports as required.
    _typeConvertersMap.put(ReactionAvailableDao.class, ReactionAvailableDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public ReactionAvailableDao reactionAvailableDao() {
    // Returns the cached DAO without locking once it is set. The null check under the lock ensures
    // concurrent first calls share one DAO.
    if (_reactionAvailableDao != null) {
      return _reactionAvailableDao;
    }
    synchronized (this) {
      if (_reactionAvailableDao == null) {
        _reactionAvailableDao = new ReactionAvailableDao_Impl(this);
      }
      return _reactionAvailableDao;
    }
  }
}
