/*
 * Lets Room open, check, observe and clear the single inapp_price_list table, and hands out one
 * InAppPriceListDao per database. createOpenDelegate holds the creation SQL and the expected
 * column set. The tracker and clearAllTables name that same table. The DAO is created lazily and
 * shared. No auto-migrations are declared.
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

import com.melnevex.tunwalai.android.dao.InAppPriceListDao;
import com.melnevex.tunwalai.android.dao.InAppPriceListDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for the single table inapp_price_list (InAppPriceModel:
 * product_id key, price, coin). The schema created, validated, observed and cleared here must
 * all name the same table and columns; the identity hash written on create is the one checked on
 * open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppPriceListDatabase_Impl extends InAppPriceListDatabase {
  private volatile InAppPriceListDao _inappPriceListDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Version 1 must agree with InAppPriceListDatabase's @Database. Room checks the hash stored in
    // the file against the hashes here before it uses the file.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "c8a4a29e22e29431b8e5abace239c016", "f849b52ab20979eb0f681b8cdad81dc6") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // product_id is a NOT NULL text key, so each product has at most one row. price and coin
        // are REAL, so a value such as 0.99 keeps its decimals.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `inapp_price_list` (`product_id` TEXT NOT NULL, `price` REAL NOT NULL, `coin` REAL NOT NULL, PRIMARY KEY(`product_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Single master row at id 42, overwritten rather than duplicated on each create.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8a4a29e22e29431b8e5abace239c016')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the price table; the master table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `inapp_price_list`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on this connection, so writes to inapp_price_list reach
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
        // Capacity 3 for the three columns. product_id has primary-key position 1; price and coin
        // have 0.
        final Map<String, TableInfo.Column> _columnsInAppPriceList = new HashMap<String, TableInfo.Column>(3);
        _columnsInAppPriceList.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppPriceList.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppPriceList.put("coin", new TableInfo.Column("coin", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysInAppPriceList = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesInAppPriceList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInAppPriceList = new TableInfo("inapp_price_list", _columnsInAppPriceList, _foreignKeysInAppPriceList, _indicesInAppPriceList);
        // Reads the on-disk table and compares it with the expected one. Dropping NOT NULL from
        // price in only the CREATE statement, for example, fails this check.
        final TableInfo _existingInAppPriceList = TableInfo.read(connection, "inapp_price_list");
        if (!_infoInAppPriceList.equals(_existingInAppPriceList)) {
          // The message lists the expected and found table for Room's error.
          return new RoomOpenDelegate.ValidationResult(false, "inapp_price_list(com.melnevex.shared.models.inapp.InAppPriceModel).\n"
                  + " Expected:\n" + _infoInAppPriceList + "\n"
                  + " Found:\n" + _existingInAppPriceList);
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
    // No shadow tables or views; inapp_price_list is the only observable table.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "inapp_price_list");
  }

  @Override
  public void clearAllTables() {
    // Removes every price row but keeps the table; false matches the empty foreign-key set.
    super.performClear(false, "inapp_price_list");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // For each DAO class, lists the converter classes its implementation reports as required.
    _typeConvertersMap.put(InAppPriceListDao.class, InAppPriceListDao_Impl.getRequiredConverters());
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
  public InAppPriceListDao inappPriceListDao() {
    // A lock-free read once the DAO exists. The repeated check under the lock keeps concurrent
    // first calls from creating two.
    if (_inappPriceListDao != null) {
      return _inappPriceListDao;
    }
    synchronized (this) {
      if (_inappPriceListDao == null) {
        _inappPriceListDao = new InAppPriceListDao_Impl(this);
      }
      return _inappPriceListDao;
    }
  }
}
