/*
 * Implements a Room database for offline storage in two tables, library_offline and
 * chapter_offline, at schema version 6. createOpenDelegate gives Room the callbacks it runs while
 * opening the file: create the tables on a fresh database, drop them for a destructive rebuild,
 * start invalidation tracking on open, and check the live schema against the expected columns. The
 * table names are repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing all
 * five together. Each DAO accessor builds its implementation once on first use and caches it in a
 * volatile field shared by all callers.
 */
package com.melnevex.tunwalai.android.offline;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.melnevex.shared.models.offline.DbChapterReaderDao;
import com.melnevex.shared.models.offline.DbChapterReaderDao_Impl;
import com.melnevex.tunwalai.android.offline.model.MetaLibraryDao;
import com.melnevex.tunwalai.android.offline.model.MetaLibraryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineDatabase_Impl extends OfflineDatabase {
  // Cached library DAO, null until the first libraryDao call; volatile so a thread reading it
  // outside the lock sees a fully constructed instance.
  public volatile MetaLibraryDao _metaLibraryDao;

  // Cached chapter DAO, filled lazily by metaChapterDao under the same locking scheme as the
  // library DAO.
  public volatile DbChapterReaderDao _dbChapterReaderDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Arguments are the schema version, the identity hash that createAllTables writes into
    // room_master_table, and Room's legacy identity hash; on open Room compares the stored hash
    // with these to decide whether the file matches this schema.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(6, "0a9f53673016cbf221e47156ae428edf", "d26d35a5c89d63f3ffd9f1a9d9338586") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Boolean-style flags are stored as INTEGER; isNewType is the only nullable INTEGER here.
        // IF NOT EXISTS makes a repeated call harmless, and every column's name, type, nullability
        // and key position must match onValidateSchema exactly, or opening fails validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `library_offline` (`id` TEXT NOT NULL, `totalView` INTEGER NOT NULL, `imageUrl` TEXT, `title` TEXT, `writerName` TEXT, `updatedAt` TEXT, `createdAt` TEXT, `isEnd` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `localCoverPath` TEXT, `isNovel` INTEGER NOT NULL, `isChat` INTEGER NOT NULL, `isRecommend` INTEGER NOT NULL, `downloadedAt` TEXT, `isNewType` INTEGER, `isComic` INTEGER NOT NULL, `exclusiveType` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // storyId is plain nullable TEXT with no foreign key to library_offline, so removing a
        // library row leaves its chapters in place unless DAO code deletes them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chapter_offline` (`id` TEXT NOT NULL, `title` TEXT, `storyId` TEXT, `updatedAt` TEXT, `downloadAt` TEXT, `chapterType` INTEGER, `imageUrl` TEXT, `localImagePath` TEXT, `isLocked` INTEGER, `isHidden` INTEGER, `isCompleteDownload` INTEGER, `haveUpdateContent` INTEGER, `statusDownloadContent` INTEGER, `totalView` INTEGER NOT NULL, `totalComment` INTEGER NOT NULL, `totalLike` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `chapterCharacterCount` INTEGER NOT NULL, `isPurchased` INTEGER, `indexOrder` INTEGER NOT NULL, `keyPrice` INTEGER NOT NULL, `earlyAccessPeriodDay` INTEGER NOT NULL, `effectiveDate` TEXT, `coinPrice` INTEGER NOT NULL, `isSelectedCoinOnly` INTEGER, `earlyAccessEndDateUtc` TEXT, `priceFlag` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the single master row; INSERT OR REPLACE overwrites its hash, so running
        // createAllTables again still leaves exactly one row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a9f53673016cbf221e47156ae428edf')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the two entity tables are dropped; room_master_table survives, and createAllTables
        // later rewrites its hash.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `library_offline`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chapter_offline`");
      }

      // Nothing is seeded, so a freshly created database starts with both tables empty.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Must run on every open so table changes reach observing queries; without it,
        // invalidation tracking is never set up for this connection.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Runs before any migration step; with no FTS tables in this schema there are normally no
        // triggers to drop.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // TableInfo.Column arguments are name, type affinity, NOT NULL flag, position in the
        // primary key (1 means first key column, 0 means not part of the key), default value and
        // origin. Capacity 18 equals the number of library columns.
        final Map<String, TableInfo.Column> _columnsLibraryOffline = new HashMap<String, TableInfo.Column>(18);
        _columnsLibraryOffline.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("totalView", new TableInfo.Column("totalView", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("writerName", new TableInfo.Column("writerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("isEnd", new TableInfo.Column("isEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("localCoverPath", new TableInfo.Column("localCoverPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("isNovel", new TableInfo.Column("isNovel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("isChat", new TableInfo.Column("isChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("isRecommend", new TableInfo.Column("isRecommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("isNewType", new TableInfo.Column("isNewType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("isComic", new TableInfo.Column("isComic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("exclusiveType", new TableInfo.Column("exclusiveType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryOffline.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean the live table must also have none, or the
        // equality check below fails.
        final Set<TableInfo.ForeignKey> _foreignKeysLibraryOffline = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLibraryOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLibraryOffline = new TableInfo("library_offline", _columnsLibraryOffline, _foreignKeysLibraryOffline, _indicesLibraryOffline);
        // TableInfo.read inspects the table actually present on disk; equals compares columns,
        // foreign keys and indices, so an extra column, a changed type or a missing table all
        // count as a mismatch.
        final TableInfo _existingLibraryOffline = TableInfo.read(connection, "library_offline");
        if (!_infoLibraryOffline.equals(_existingLibraryOffline)) {
          // The failure message names the entity class and prints expected and found schemas side
          // by side; Room reports it as a failed open instead of using the database.
          return new RoomOpenDelegate.ValidationResult(false, "library_offline(com.melnevex.shared.models.offline.MetaLibraryOfflineInfo).\n"
                  + " Expected:\n" + _infoLibraryOffline + "\n"
                  + " Found:\n" + _existingLibraryOffline);
        }
        // Capacity 27 equals the number of chapter columns; as with the library table, only id is
        // NOT NULL text and is the primary key.
        final Map<String, TableInfo.Column> _columnsChapterOffline = new HashMap<String, TableInfo.Column>(27);
        _columnsChapterOffline.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("storyId", new TableInfo.Column("storyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("downloadAt", new TableInfo.Column("downloadAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("chapterType", new TableInfo.Column("chapterType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("localImagePath", new TableInfo.Column("localImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("isCompleteDownload", new TableInfo.Column("isCompleteDownload", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("haveUpdateContent", new TableInfo.Column("haveUpdateContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("statusDownloadContent", new TableInfo.Column("statusDownloadContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("totalView", new TableInfo.Column("totalView", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("totalComment", new TableInfo.Column("totalComment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("totalLike", new TableInfo.Column("totalLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("pageCount", new TableInfo.Column("pageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("chapterCharacterCount", new TableInfo.Column("chapterCharacterCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("isPurchased", new TableInfo.Column("isPurchased", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("indexOrder", new TableInfo.Column("indexOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("keyPrice", new TableInfo.Column("keyPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("earlyAccessPeriodDay", new TableInfo.Column("earlyAccessPeriodDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("effectiveDate", new TableInfo.Column("effectiveDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("coinPrice", new TableInfo.Column("coinPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("isSelectedCoinOnly", new TableInfo.Column("isSelectedCoinOnly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("earlyAccessEndDateUtc", new TableInfo.Column("earlyAccessEndDateUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterOffline.put("priceFlag", new TableInfo.Column("priceFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysChapterOffline = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChapterOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapterOffline = new TableInfo("chapter_offline", _columnsChapterOffline, _foreignKeysChapterOffline, _indicesChapterOffline);
        // Reached only after library_offline matched, so one open reports at most one mismatched
        // table, always the library table first.
        final TableInfo _existingChapterOffline = TableInfo.read(connection, "chapter_offline");
        if (!_infoChapterOffline.equals(_existingChapterOffline)) {
          return new RoomOpenDelegate.ValidationResult(false, "chapter_offline(com.melnevex.shared.models.offline.DbChapterReaderInfo).\n"
                  + " Expected:\n" + _infoChapterOffline + "\n"
                  + " Found:\n" + _existingChapterOffline);
        }
        // Success is returned only when both tables matched their expected definitions.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so the tracker watches just the two named tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "library_offline","chapter_offline");
  }

  @Override
  public void clearAllTables() {
    // The false argument tells Room the schema declares no foreign keys, consistent with the empty
    // foreign key sets checked during validation; both tables are emptied, not dropped.
    super.performClear(false, "library_offline","chapter_offline");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface, with each value taken from that DAO implementation's own list of
    // required type converters; Room uses this map to check the converters made available to the
    // database.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MetaLibraryDao.class, MetaLibraryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DbChapterReaderDao.class, DbChapterReaderDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared for this database.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so any upgrade path to version 6 has to come from migrations
    // registered elsewhere.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MetaLibraryDao libraryDao() {
    // Fast path: once the DAO exists, callers read the volatile field without taking the lock.
    if (_metaLibraryDao != null) {
      return _metaLibraryDao;
    } else {
      // Locks on the database instance; the second null check covers a thread that created the DAO
      // between the first check and acquiring the lock, so only one instance is ever built.
      synchronized(this) {
        if(_metaLibraryDao == null) {
          _metaLibraryDao = new MetaLibraryDao_Impl(this);
        }
        return _metaLibraryDao;
      }
    }
  }

  @Override
  public DbChapterReaderDao metaChapterDao() {
    // Same double-checked pattern as libraryDao, sharing the database instance as its lock, so the
    // two accessors never initialize concurrently.
    if (_dbChapterReaderDao != null) {
      return _dbChapterReaderDao;
    } else {
      synchronized(this) {
        if(_dbChapterReaderDao == null) {
          _dbChapterReaderDao = new DbChapterReaderDao_Impl(this);
        }
        return _dbChapterReaderDao;
      }
    }
  }
}
