/*
 * Gives Room what it needs to create, check, observe and clear comic_chapter_info, and hands out
 * this database's single ComicDao. createOpenDelegate carries the steps Room runs when the file is
 * first made, opened or migrated. createInvalidationTracker names the table whose writes reach
 * observers. comicDao builds its DAO lazily against this instance, so every caller shares one. No
 * auto-migrations or migration specs are declared.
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

import com.melnevex.tunwalai.android.dao.ComicDao;
import com.melnevex.tunwalai.android.dao.ComicDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for the single table comic_chapter_info (ComicChapterEntity: a comic chapter draft; the image lists are stored as text). The schema created,
 * validated, observed and cleared here must all name the same table and columns; the identity
 * hash written on create is the one checked on open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ComicDatabase_Impl extends ComicDatabase {
  private volatile ComicDao _comicDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Version 1 must equal the version in @Database on ComicDatabase. Room compares the hash
    // stored in the file with the hashes given here and will not open the file when they differ.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "3ba517b75604199d0fb4ee955fb8554d", "8e46709207d638375bf0ce4c76081e43") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Each NOT NULL here must agree with the notNull flag of the same column in
        // onValidateSchema. For example, earlyAccessEndDateUtc, updatedDate and status have
        // neither, and id is the only key in both places.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `comic_chapter_info` (`id` TEXT NOT NULL, `storyId` TEXT NOT NULL, `title` TEXT NOT NULL, `writerNote` TEXT NOT NULL, `coinPrice` INTEGER NOT NULL, `isCoinOnly` INTEGER NOT NULL, `earlyAccessPeriod` INTEGER NOT NULL, `earlyAccessEndDateUtc` TEXT, `updatedDate` TEXT, `status` INTEGER, `imageList` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, `deletedList` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the single master row; INSERT OR REPLACE overwrites it instead of adding a
        // second one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ba517b75604199d0fb4ee955fb8554d')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity table is dropped; room_master_table stays, and the next createAllTables
        // overwrites its row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `comic_chapter_info`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on this connection, so writes to comic_chapter_info reach
        // observers through the tracker made in createInvalidationTracker.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // The schema here declares no FTS table, so this class creates no sync trigger for this
        // call to remove.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Capacity 13 is the column count of the CREATE statement. Each entry gives the name,
        // declared type, notNull flag and primary-key position, where 0 means the column is
        // outside the key.
        final Map<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(13);
        _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("writerNote", new TableInfo.Column("writerNote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("coinPrice", new TableInfo.Column("coinPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("isCoinOnly", new TableInfo.Column("isCoinOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("earlyAccessPeriod", new TableInfo.Column("earlyAccessPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("earlyAccessEndDateUtc", new TableInfo.Column("earlyAccessEndDateUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("imageList", new TableInfo.Column("imageList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("deletedList", new TableInfo.Column("deletedList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("comic_chapter_info", _columns, _foreignKeys, _indices);
        // Reads the table as it exists on disk. TableInfo.equals compares columns, foreign keys
        // and indices, so making title nullable in only one of the two places makes this check
        // fail.
        final TableInfo _existing = TableInfo.read(connection, "comic_chapter_info");
        if (!_info.equals(_existing)) {
          // The message puts the expected and the found table side by side for Room's error.
          return new RoomOpenDelegate.ValidationResult(false, "comic_chapter_info(com.melnevex.tunwalai.android.database.model.ComicChapterEntity).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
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
    // With no shadow tables or views, comic_chapter_info is the only table name observers can
    // watch.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "comic_chapter_info");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row but keeps the table. False matches the empty foreign-key set in
    // validation, so no foreign-key handling is needed.
    super.performClear(false, "comic_chapter_info");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // For each DAO class, lists the converter classes its implementation reports as required.
    _typeConvertersMap.put(ComicDao.class, ComicDao_Impl.getRequiredConverters());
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
  public ComicDao comicDao() {
    // A lock-free fast path once the volatile field is set. The second check inside the lock stops
    // two threads from each building a DAO.
    if (_comicDao != null) {
      return _comicDao;
    }
    synchronized (this) {
      if (_comicDao == null) {
        _comicDao = new ComicDao_Impl(this);
      }
      return _comicDao;
    }
  }
}
