/*
 * Room database implementation for offline comics, holding two tables: library_comic_offline (one
 * row per saved story) and chapter_comic_offline (one row per downloaded chapter). On open, Room
 * uses the delegate built here to create the tables on a fresh file, to drop them when it must
 * rebuild, and to compare the on-disk schema with the expected one. The invalidation tracker
 * watches both tables. The two DAOs are created lazily and shared, each guarded by double-checked
 * locking on a volatile field.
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

import com.melnevex.shared.models.offline.DbChapterReaderComicDao;
import com.melnevex.shared.models.offline.DbChapterReaderComicDao_Impl;
import com.melnevex.shared.models.offline.MetaLibraryComicDao;
import com.melnevex.shared.models.offline.MetaLibraryComicDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OfflineComicDatabase_Impl extends OfflineComicDatabase {
  /**
   * Lazily set by libraryDao and volatile, so a DAO built under the lock is fully visible to
   * threads that read it without locking.
   */
  public volatile MetaLibraryComicDao _metaLibraryComicDao;

  public volatile DbChapterReaderComicDao _dbChapterReaderComicDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 6. The first hash is the identity hash that createAllTables writes into
    // room_master_table, and the two must stay equal.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(6, "fc3deb7d8d449d9000824e9c7fa4db0d", "ccba9045e7dec7d6de7f9ebd6bd2349a") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Column names, types and NOT NULL flags here must match the expected map in
        // onValidateSchema exactly, or a freshly created file fails its own validation. Example:
        // dropping NOT NULL from isEnd here but not there would make the first open report a
        // mismatch.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `library_comic_offline` (`id` TEXT NOT NULL, `totalView` INTEGER NOT NULL, `imageUrl` TEXT, `title` TEXT, `writerName` TEXT, `updatedAt` TEXT, `createdAt` TEXT, `isEnd` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `localCoverPath` TEXT, `isNovel` INTEGER NOT NULL, `isChat` INTEGER NOT NULL, `isRecommend` INTEGER NOT NULL, `downloadedAt` TEXT, `isNewType` INTEGER, `isComic` INTEGER NOT NULL, `exclusiveType` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chapter_comic_offline` (`id` TEXT NOT NULL, `title` TEXT, `storyId` TEXT, `updatedAt` TEXT, `downloadAt` TEXT, `chapterType` INTEGER, `imageUrl` TEXT, `localImagePath` TEXT, `isLocked` INTEGER, `isHidden` INTEGER, `isCompleteDownload` INTEGER, `haveUpdateContent` INTEGER, `statusDownloadContent` INTEGER, `totalView` INTEGER NOT NULL, `totalComment` INTEGER NOT NULL, `totalLike` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `chapterCharacterCount` INTEGER NOT NULL, `isPurchased` INTEGER, `indexOrder` INTEGER NOT NULL, `keyPrice` INTEGER NOT NULL, `earlyAccessPeriodDay` INTEGER NOT NULL, `effectiveDate` TEXT, `coinPrice` INTEGER NOT NULL, `isSelectedCoinOnly` INTEGER, `earlyAccessEndDateUtc` TEXT, `priceFlag` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table holds a single row with id 42. Its identity hash lets Room
        // detect a file written by a different schema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc3deb7d8d449d9000824e9c7fa4db0d')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the two entity tables are dropped; room_master_table is kept and is refreshed when
        // createAllTables runs again.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `library_comic_offline`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chapter_comic_offline`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on this connection so that observers of the two tables get
        // notified of writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Room always runs this before a migration. Neither table here is an FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Capacity 18 equals the number of columns put below. Each Column gives name, affinity,
        // NOT NULL flag, primary-key position (1 only for id, 0 otherwise), and no default value.
        final Map<String, TableInfo.Column> _columnsLibraryComicOffline = new HashMap<String, TableInfo.Column>(18);
        _columnsLibraryComicOffline.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("totalView", new TableInfo.Column("totalView", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("writerName", new TableInfo.Column("writerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("isEnd", new TableInfo.Column("isEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("localCoverPath", new TableInfo.Column("localCoverPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("isNovel", new TableInfo.Column("isNovel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("isChat", new TableInfo.Column("isChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("isRecommend", new TableInfo.Column("isRecommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isNewType is the one INTEGER column here that is nullable, matching the DDL without NOT
        // NULL.
        _columnsLibraryComicOffline.put("isNewType", new TableInfo.Column("isNewType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("isComic", new TableInfo.Column("isComic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("exclusiveType", new TableInfo.Column("exclusiveType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryComicOffline.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLibraryComicOffline = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLibraryComicOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLibraryComicOffline = new TableInfo("library_comic_offline", _columnsLibraryComicOffline, _foreignKeysLibraryComicOffline, _indicesLibraryComicOffline);
        // Reads the actual columns, foreign keys and indices from the open file so they can be
        // compared against the expected set.
        final TableInfo _existingLibraryComicOffline = TableInfo.read(connection, "library_comic_offline");
        // Any difference in column set, affinity, nullability or key position fails validation.
        // For example, a file lacking the type column returns false, with the expected and found
        // descriptions in the message, and the chapter table is never checked.
        if (!_infoLibraryComicOffline.equals(_existingLibraryComicOffline)) {
          return new RoomOpenDelegate.ValidationResult(false, "library_comic_offline(com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo).\n"
                  + " Expected:\n" + _infoLibraryComicOffline + "\n"
                  + " Found:\n" + _existingLibraryComicOffline);
        }
        // Capacity 27 equals the number of chapter columns put below; as before, only id carries
        // primary-key position 1.
        final Map<String, TableInfo.Column> _columnsChapterComicOffline = new HashMap<String, TableInfo.Column>(27);
        _columnsChapterComicOffline.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("storyId", new TableInfo.Column("storyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("downloadAt", new TableInfo.Column("downloadAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("chapterType", new TableInfo.Column("chapterType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("localImagePath", new TableInfo.Column("localImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("isCompleteDownload", new TableInfo.Column("isCompleteDownload", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("haveUpdateContent", new TableInfo.Column("haveUpdateContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("statusDownloadContent", new TableInfo.Column("statusDownloadContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("totalView", new TableInfo.Column("totalView", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("totalComment", new TableInfo.Column("totalComment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("totalLike", new TableInfo.Column("totalLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("pageCount", new TableInfo.Column("pageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("chapterCharacterCount", new TableInfo.Column("chapterCharacterCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("isPurchased", new TableInfo.Column("isPurchased", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("indexOrder", new TableInfo.Column("indexOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("keyPrice", new TableInfo.Column("keyPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("earlyAccessPeriodDay", new TableInfo.Column("earlyAccessPeriodDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("effectiveDate", new TableInfo.Column("effectiveDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("coinPrice", new TableInfo.Column("coinPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("isSelectedCoinOnly", new TableInfo.Column("isSelectedCoinOnly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("earlyAccessEndDateUtc", new TableInfo.Column("earlyAccessEndDateUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterComicOffline.put("priceFlag", new TableInfo.Column("priceFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so a file that has any would fail the equality
        // check.
        final Set<TableInfo.ForeignKey> _foreignKeysChapterComicOffline = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChapterComicOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapterComicOffline = new TableInfo("chapter_comic_offline", _columnsChapterComicOffline, _foreignKeysChapterComicOffline, _indicesChapterComicOffline);
        final TableInfo _existingChapterComicOffline = TableInfo.read(connection, "chapter_comic_offline");
        if (!_infoChapterComicOffline.equals(_existingChapterComicOffline)) {
          return new RoomOpenDelegate.ValidationResult(false, "chapter_comic_offline(com.melnevex.shared.models.offline.DbComicChapterReaderInfo).\n"
                  + " Expected:\n" + _infoChapterComicOffline + "\n"
                  + " Found:\n" + _existingChapterComicOffline);
        }
        // Only reached when both tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or database views exist, so both maps are empty and only the two named
    // tables are tracked.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "library_comic_offline","chapter_comic_offline");
  }

  @Override
  public void clearAllTables() {
    // The false argument reports that no foreign keys need handling, which matches the empty
    // foreign-key sets expected above.
    super.performClear(false, "library_comic_offline","chapter_comic_offline");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO is mapped to the converter classes its implementation reports, so Room can check
    // that they are supplied when the database is built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MetaLibraryComicDao.class, MetaLibraryComicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DbChapterReaderComicDao.class, DbChapterReaderComicDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so this set is always empty.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MetaLibraryComicDao libraryDao() {
    // Fast path without locking once the DAO exists, which is safe to read because the field is
    // volatile.
    if (_metaLibraryComicDao != null) {
      return _metaLibraryComicDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so that two threads racing past the first check still create
        // only one instance.
        if(_metaLibraryComicDao == null) {
          _metaLibraryComicDao = new MetaLibraryComicDao_Impl(this);
        }
        return _metaLibraryComicDao;
      }
    }
  }

  @Override
  public DbChapterReaderComicDao metaChapterDao() {
    // Same double-checked lazy creation as libraryDao, also locking on this, so both DAOs share
    // one monitor.
    if (_dbChapterReaderComicDao != null) {
      return _dbChapterReaderComicDao;
    } else {
      synchronized(this) {
        if(_dbChapterReaderComicDao == null) {
          _dbChapterReaderComicDao = new DbChapterReaderComicDao_Impl(this);
        }
        return _dbChapterReaderComicDao;
      }
    }
  }
}
