/*
 * Lets Room create, validate, observe and clear the single ebook_content_info table, and supplies
 * one EbookDao per database instance. The open delegate holds the SQL and the expected table
 * shape. The tracker and clearAllTables name the same table. ebookDao creates its DAO on first use
 * and reuses it. Nothing is registered for auto-migration.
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

import com.melnevex.tunwalai.android.dao.EbookDao;
import com.melnevex.tunwalai.android.dao.EbookDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for the single table ebook_content_info (DraftEbookContentInfo: an ebook chapter draft; its segments are stored as text). The schema created,
 * validated, observed and cleared here must all name the same table and columns; the identity
 * hash written on create is the one checked on open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EbookDatabase_Impl extends EbookDatabase {
  private volatile EbookDao _ebookDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The version here must match EbookDatabase's @Database version. If the hash stored in the
    // file matches neither hash given here, Room refuses to open the file.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "3310049b4d86b87485edbcdbbb2eaf9b", "db0d8fd89e313d3214e41ba4e584eaef") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // update_time is REAL and seq INTEGER, both NOT NULL. cover_image, storyId, title, type
        // and content may be null, which is why their notNull flags in onValidateSchema are false.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ebook_content_info` (`id` TEXT NOT NULL, `update_time` REAL NOT NULL, `cover_image` TEXT, `storyId` TEXT, `title` TEXT, `type` TEXT, `seq` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // One master row, id 42; INSERT OR REPLACE keeps it single across repeated creates.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3310049b4d86b87485edbcdbbb2eaf9b')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the entity table; the master row is rewritten on the next create.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ebook_content_info`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Turns on change tracking for this connection, so writes to ebook_content_info notify
        // observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // This schema declares no FTS table, so this class creates no sync trigger for this call
        // to remove.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Capacity 8, one slot per column; id alone has primary-key position 1.
        final Map<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(8);
        _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("update_time", new TableInfo.Column("update_time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("cover_image", new TableInfo.Column("cover_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("storyId", new TableInfo.Column("storyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("ebook_content_info", _columns, _foreignKeys, _indices);
        // Reads the table on disk and compares it with the expected shape. A column whose type or
        // nullability differs between this map and the CREATE statement fails the check.
        final TableInfo _existing = TableInfo.read(connection, "ebook_content_info");
        if (!_info.equals(_existing)) {
          // The result carries both descriptions so Room's error shows the difference.
          return new RoomOpenDelegate.ValidationResult(false, "ebook_content_info(com.melnevex.tunwalai.android.event.DraftEbookContentInfo).\n"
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
    // No FTS shadow tables or views; ebook_content_info is the only observable table.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "ebook_content_info");
  }

  @Override
  public void clearAllTables() {
    // Empties the table without dropping it; false fits the absence of foreign keys in this
    // schema.
    super.performClear(false, "ebook_content_info");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // For each DAO class, lists the converter classes its implementation reports as required.
    _typeConvertersMap.put(EbookDao.class, EbookDao_Impl.getRequiredConverters());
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
  public EbookDao ebookDao() {
    // Returns the cached DAO without locking once it exists. Inside the lock the null check is
    // repeated, so racing first calls still build only one.
    if (_ebookDao != null) {
      return _ebookDao;
    }
    synchronized (this) {
      if (_ebookDao == null) {
        _ebookDao = new EbookDao_Impl(this);
      }
      return _ebookDao;
    }
  }
}
