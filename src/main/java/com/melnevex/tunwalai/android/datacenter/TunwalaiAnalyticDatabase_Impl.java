/*
 * Describes how the Room database that holds the TunwalaiAnalytic and TunwalaiNovelAnalytic tables
 * is created, checked, cleared and handed out. createOpenDelegate supplies schema version 1
 * together with the SQL that creates and drops both tables. Its validation step compares each
 * table found on disk against the expected columns and fails the open with an Expected/Found
 * message at the first mismatch. The table names also appear in the invalidation tracker and in
 * clearAllTables, so adding a table means updating each of these places. The analytic DAO is built
 * lazily, and one instance is shared by all callers.
 */
package com.melnevex.tunwalai.android.datacenter;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class TunwalaiAnalyticDatabase_Impl extends TunwalaiAnalyticDatabase {
  public volatile TunwalaiAnalayticDao _tunwalaiAnalayticDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. No migrations or auto-migrations are supplied further down.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "fa35edb4decd2497097a279ee76fbfe6", "78ab55b8d8b2481da4e96262bd296dbb") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Both tables use a TEXT uuid as primary key, and every column is NOT NULL. IF NOT EXISTS
        // makes a repeated call harmless.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TunwalaiAnalytic` (`uuid` TEXT NOT NULL, `senderId` TEXT NOT NULL, `storyId` TEXT NOT NULL, `chapterId` TEXT NOT NULL, `view` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TunwalaiNovelAnalytic` (`uuid` TEXT NOT NULL, `senderId` TEXT NOT NULL, `storyId` TEXT NOT NULL, `chapterId` TEXT NOT NULL, `totalJoy` INTEGER NOT NULL, `roundEvent` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same string passed to the delegate above. INSERT OR REPLACE overwrites any
        // earlier row with that id, so only one such row is kept.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa35edb4decd2497097a279ee76fbfe6')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TunwalaiAnalytic`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TunwalaiNovelAnalytic`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on every open, so later writes to the tracked tables can be
        // observed.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes full-text sync triggers before a migration runs. This schema declares no
        // full-text tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The Column arguments are name, SQL type, not-null flag, primary key position and default
        // value. uuid is position 1; 0 marks a column outside the key.
        final Map<String, TableInfo.Column> _columnsTunwalaiAnalytic = new HashMap<String, TableInfo.Column>(5);
        _columnsTunwalaiAnalytic.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTunwalaiAnalytic.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTunwalaiAnalytic.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTunwalaiAnalytic.put("chapterId", new TableInfo.Column("chapterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTunwalaiAnalytic.put("view", new TableInfo.Column("view", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTunwalaiAnalytic = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTunwalaiAnalytic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTunwalaiAnalytic = new TableInfo("TunwalaiAnalytic", _columnsTunwalaiAnalytic, _foreignKeysTunwalaiAnalytic, _indicesTunwalaiAnalytic);
        // TableInfo.read reads the table as it actually exists. equals compares its columns,
        // foreign keys and indices against the expected description.
        final TableInfo _existingTunwalaiAnalytic = TableInfo.read(connection, "TunwalaiAnalytic");
        // The method returns at the first mismatch, so TunwalaiNovelAnalytic is not checked when
        // this table already differs.
        if (!_infoTunwalaiAnalytic.equals(_existingTunwalaiAnalytic)) {
          return new RoomOpenDelegate.ValidationResult(false, "TunwalaiAnalytic(com.melnevex.tunwalai.android.datacenter.TunwalaiAnalyticTransactionInfo).\n"
                  + " Expected:\n" + _infoTunwalaiAnalytic + "\n"
                  + " Found:\n" + _existingTunwalaiAnalytic);
        }
        // Same check for the second table, with six columns, including totalJoy as INTEGER and
        // roundEvent as TEXT.
        final Map<String, TableInfo.Column> _columnsTunwalaiNovelAnalytic = new HashMap<String, TableInfo.Column>(6);
        _columnsTunwalaiNovelAnalytic.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTunwalaiNovelAnalytic.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTunwalaiNovelAnalytic.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTunwalaiNovelAnalytic.put("chapterId", new TableInfo.Column("chapterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTunwalaiNovelAnalytic.put("totalJoy", new TableInfo.Column("totalJoy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTunwalaiNovelAnalytic.put("roundEvent", new TableInfo.Column("roundEvent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTunwalaiNovelAnalytic = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTunwalaiNovelAnalytic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTunwalaiNovelAnalytic = new TableInfo("TunwalaiNovelAnalytic", _columnsTunwalaiNovelAnalytic, _foreignKeysTunwalaiNovelAnalytic, _indicesTunwalaiNovelAnalytic);
        final TableInfo _existingTunwalaiNovelAnalytic = TableInfo.read(connection, "TunwalaiNovelAnalytic");
        if (!_infoTunwalaiNovelAnalytic.equals(_existingTunwalaiNovelAnalytic)) {
          return new RoomOpenDelegate.ValidationResult(false, "TunwalaiNovelAnalytic(com.melnevex.tunwalai.android.datacenter.TunwalaiNovelAnalyticTransactionInfo).\n"
                  + " Expected:\n" + _infoTunwalaiNovelAnalytic + "\n"
                  + " Found:\n" + _existingTunwalaiNovelAnalytic);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no shadow tables or views exist; only the two named tables are
    // watched.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TunwalaiAnalytic","TunwalaiNovelAnalytic");
  }

  @Override
  public void clearAllTables() {
    // false passes no foreign-key handling, which matches the empty foreign key sets used in
    // validation.
    super.performClear(false, "TunwalaiAnalytic", "TunwalaiNovelAnalytic");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports its own converter list; both lists are empty here.
    _typeConvertersMap.put(TunwalaiAnalayticDao.class, TunwalaiAnalayticDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TunwalaiNovelAnalayticDao.class, TunwalaiNovelAnalayticDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs exist, which is consistent with the empty migration list below.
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
  public TunwalaiAnalayticDao getAnalyticDao() {
    // The unsynchronized fast path works because the field is volatile, so a reader never sees a
    // half-built instance.
    if (_tunwalaiAnalayticDao != null) {
      return _tunwalaiAnalayticDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so that two threads racing past the first check still share one
        // instance.
        if(_tunwalaiAnalayticDao == null) {
          _tunwalaiAnalayticDao = new TunwalaiAnalayticDao_Impl(this);
        }
        return _tunwalaiAnalayticDao;
      }
    }
  }
}
