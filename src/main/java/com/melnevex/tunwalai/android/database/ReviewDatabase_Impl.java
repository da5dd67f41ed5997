/*
 * Implements the abstract ReviewDatabase on Room's runtime. createOpenDelegate supplies the SQL
 * that creates and drops the seven tables plus Room's bookkeeping table, and a validator that
 * compares each table on disk with its expected columns. Room runs createAllTables on a new file,
 * onOpen on every open, and onValidateSchema when it must confirm that an existing file matches.
 * createInvalidationTracker, clearAllTables and dropAllTables name the same seven tables, and the
 * three DAO accessors each build their implementation lazily, once per database object. A table
 * added to the database has to appear in all of these lists to stay consistent.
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

import com.melnevex.tunwalai.android.dao.RemoteKeysDao;
import com.melnevex.tunwalai.android.dao.RemoteKeysDao_Impl;
import com.melnevex.tunwalai.android.dao.ReviewDao;
import com.melnevex.tunwalai.android.dao.ReviewDao_Impl;
import com.melnevex.tunwalai.android.dao.ReviewRepliedDao;
import com.melnevex.tunwalai.android.dao.ReviewRepliedDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for the review cache: reviews, the user's own reviews, liked
 * reviews, review counts and stats, replies, and the paging remote keys. The schema created,
 * validated, observed and cleared here must all name the same tables and columns; the identity
 * hash written on create is the one checked on open. The tag lists are stored as text
 * (IntListConverter) and the profile assets are embedded as two columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReviewDatabase_Impl extends ReviewDatabase {
  // Each DAO field starts null and is set at most once by its accessor; volatile lets the
  // lock-free first check see a DAO that another thread published.
  private volatile ReviewDao _reviewDao;

  private volatile ReviewRepliedDao _reviewRepliedDao;

  private volatile RemoteKeysDao _remoteKeysDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The version 1 matches @Database(version = 1). The first hash is the identity that
    // createAllTables writes into room_master_table and that is compared on open; the second is
    // the legacy identity hash Room also accepts.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "96578c842e387273bb98e6695fd40cee", "2097eb31d55fe5354ca0f3204b112d9b") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // review_info and my_review_info get the same fifteen columns. Booleans such as isSpoil
        // are stored as INTEGER, rating as REAL and tags as TEXT. Only profileFrameUrl and
        // profileBadgeUrl may be NULL, and id is the primary key, so two rows with the same id
        // cannot coexist.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `review_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `rating` REAL NOT NULL, `tags` TEXT NOT NULL, `isSpoil` INTEGER NOT NULL, `memberId` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMemberDeleted` INTEGER NOT NULL, `isShowSpoilContent` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `profileFrameUrl` TEXT, `profileBadgeUrl` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `my_review_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `rating` REAL NOT NULL, `tags` TEXT NOT NULL, `isSpoil` INTEGER NOT NULL, `memberId` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isMemberDeleted` INTEGER NOT NULL, `isShowSpoilContent` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `profileFrameUrl` TEXT, `profileBadgeUrl` TEXT, PRIMARY KEY(`id`))");
        // reviewId is both the only column and the primary key, so this table is a set of ids in
        // which each id appears at most once; it is stored as TEXT here.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `liked_review_info` (`reviewId` TEXT NOT NULL, PRIMARY KEY(`reviewId`))");
        // One count per id, with id as the primary key; the column order here (count, then id) is
        // matched by the validator below, which compares by column name.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `review_count` (`count` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row of replyCount and likeCount per reviewId; in this table reviewId is INTEGER, and
        // both counts are NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `review_stat_info` (`reviewId` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, PRIMARY KEY(`reviewId`))");
        // Reply rows carry their own replier fields and the same two nullable profile columns as
        // the review tables; id is the primary key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `reply_review_info` (`id` INTEGER NOT NULL, `replierId` INTEGER NOT NULL, `replierName` TEXT NOT NULL, `replierImageUrl` TEXT NOT NULL, `message` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `isMemberDeleted` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `profileFrameUrl` TEXT, `profileBadgeUrl` TEXT, PRIMARY KEY(`id`))");
        // One row per label, with label as the primary key, so writing the same label again
        // conflicts with its existing row; nextKey is the only column here allowed to be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `remote_keys` (`label` TEXT NOT NULL, `nextKey` TEXT, PRIMARY KEY(`label`))");
        // room_master_table is Room's own record of the schema identity; it is created alongside
        // the app tables, and dropAllTables leaves it in place.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is a constant primary key, so INSERT OR REPLACE always leaves exactly one row
        // and rewrites its hash on every create.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '96578c842e387273bb98e6695fd40cee')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the seven entity tables; room_master_table survives, and the next
        // createAllTables overwrites its single row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `review_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `my_review_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `liked_review_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `review_count`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `review_stat_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `reply_review_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `remote_keys`");
      }

      // No seed rows are inserted, so a new database file starts with every table empty.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts table observation on each open, so writes through this connection reach the
        // tracker built in createInvalidationTracker.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes full-text-search sync triggers before a migration runs; none of the tables
        // declared here is a full-text table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each expected column records its name, type affinity, NOT NULL flag and primary-key
        // position (1 for the key column, 0 for the rest), with no default value. The map capacity
        // equals the column count, 15 here.
        final Map<String, TableInfo.Column> _columnsReviewInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsReviewInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("isSpoil", new TableInfo.Column("isSpoil", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("isMemberDeleted", new TableInfo.Column("isMemberDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("isShowSpoilContent", new TableInfo.Column("isShowSpoilContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The nullable profile columns are expected with notNull false; a file where they were
        // created NOT NULL would fail this table's check.
        _columnsReviewInfo.put("profileFrameUrl", new TableInfo.Column("profileFrameUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewInfo.put("profileBadgeUrl", new TableInfo.Column("profileBadgeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected for this or any other table here.
        final TableInfo _infoReviewInfo = new TableInfo("review_info", _columnsReviewInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the live table's columns from the open connection, for comparison with the
        // expectation built above.
        final TableInfo _existingReviewInfo = TableInfo.read(connection, "review_info");
        // The first table that differs ends validation with a failure whose message prints the
        // expected and found table info side by side; tables after it are not checked. Room
        // reports this result when the database is opened.
        if (!_infoReviewInfo.equals(_existingReviewInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "review_info(com.melnevex.shared.models.review.database.ReviewInfoModel).\n"
                  + " Expected:\n" + _infoReviewInfo + "\n"
                  + " Found:\n" + _existingReviewInfo);
        }
        // my_review_info is checked against the same fifteen columns as review_info, so a column
        // changed in one of the two tables must also change in the CREATE statement for that
        // table.
        final Map<String, TableInfo.Column> _columnsMyReviewInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsMyReviewInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("isSpoil", new TableInfo.Column("isSpoil", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("isMemberDeleted", new TableInfo.Column("isMemberDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("isShowSpoilContent", new TableInfo.Column("isShowSpoilContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("profileFrameUrl", new TableInfo.Column("profileFrameUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyReviewInfo.put("profileBadgeUrl", new TableInfo.Column("profileBadgeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoMyReviewInfo = new TableInfo("my_review_info", _columnsMyReviewInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingMyReviewInfo = TableInfo.read(connection, "my_review_info");
        if (!_infoMyReviewInfo.equals(_existingMyReviewInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "my_review_info(com.melnevex.shared.models.review.database.MyReviewInfoModel).\n"
                  + " Expected:\n" + _infoMyReviewInfo + "\n"
                  + " Found:\n" + _existingMyReviewInfo);
        }
        final Map<String, TableInfo.Column> _columnsLikedReviewInfo = new HashMap<String, TableInfo.Column>(1);
        // reviewId is expected as TEXT with primary-key position 1, matching the CREATE statement;
        // changing the type on only one side makes this check fail.
        _columnsLikedReviewInfo.put("reviewId", new TableInfo.Column("reviewId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoLikedReviewInfo = new TableInfo("liked_review_info", _columnsLikedReviewInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLikedReviewInfo = TableInfo.read(connection, "liked_review_info");
        if (!_infoLikedReviewInfo.equals(_existingLikedReviewInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "liked_review_info(com.melnevex.shared.models.review.database.LikedReviewInfoModel).\n"
                  + " Expected:\n" + _infoLikedReviewInfo + "\n"
                  + " Found:\n" + _existingLikedReviewInfo);
        }
        // count is put before id here, as in the CREATE statement, but the order does not matter,
        // because the maps are compared by column name.
        final Map<String, TableInfo.Column> _columnsReviewCount = new HashMap<String, TableInfo.Column>(2);
        _columnsReviewCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoReviewCount = new TableInfo("review_count", _columnsReviewCount, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingReviewCount = TableInfo.read(connection, "review_count");
        if (!_infoReviewCount.equals(_existingReviewCount)) {
          return new RoomOpenDelegate.ValidationResult(false, "review_count(com.melnevex.shared.models.review.database.ReviewCountModel).\n"
                  + " Expected:\n" + _infoReviewCount + "\n"
                  + " Found:\n" + _existingReviewCount);
        }
        final Map<String, TableInfo.Column> _columnsReviewStatInfo = new HashMap<String, TableInfo.Column>(3);
        // Here reviewId is expected as INTEGER, unlike the TEXT reviewId of liked_review_info, and
        // it is the primary key of this table.
        _columnsReviewStatInfo.put("reviewId", new TableInfo.Column("reviewId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatInfo.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatInfo.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoReviewStatInfo = new TableInfo("review_stat_info", _columnsReviewStatInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingReviewStatInfo = TableInfo.read(connection, "review_stat_info");
        if (!_infoReviewStatInfo.equals(_existingReviewStatInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "review_stat_info(com.melnevex.shared.models.review.database.ReviewStatInfoModel).\n"
                  + " Expected:\n" + _infoReviewStatInfo + "\n"
                  + " Found:\n" + _existingReviewStatInfo);
        }
        // Eleven reply columns, of which only the two profile URLs are nullable.
        final Map<String, TableInfo.Column> _columnsReplyReviewInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsReplyReviewInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("replierId", new TableInfo.Column("replierId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("replierName", new TableInfo.Column("replierName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("replierImageUrl", new TableInfo.Column("replierImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("isMemberDeleted", new TableInfo.Column("isMemberDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("profileFrameUrl", new TableInfo.Column("profileFrameUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyReviewInfo.put("profileBadgeUrl", new TableInfo.Column("profileBadgeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoReplyReviewInfo = new TableInfo("reply_review_info", _columnsReplyReviewInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingReplyReviewInfo = TableInfo.read(connection, "reply_review_info");
        if (!_infoReplyReviewInfo.equals(_existingReplyReviewInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "reply_review_info(com.melnevex.shared.models.review.database.ReplyReviewInfoModel).\n"
                  + " Expected:\n" + _infoReplyReviewInfo + "\n"
                  + " Found:\n" + _existingReplyReviewInfo);
        }
        final Map<String, TableInfo.Column> _columnsRemoteKeys = new HashMap<String, TableInfo.Column>(2);
        _columnsRemoteKeys.put("label", new TableInfo.Column("label", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // nextKey is the only column in this table expected to be nullable; label is NOT NULL and
        // is the key.
        _columnsRemoteKeys.put("nextKey", new TableInfo.Column("nextKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoRemoteKeys = new TableInfo("remote_keys", _columnsRemoteKeys, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingRemoteKeys = TableInfo.read(connection, "remote_keys");
        if (!_infoRemoteKeys.equals(_existingRemoteKeys)) {
          return new RoomOpenDelegate.ValidationResult(false, "remote_keys(com.melnevex.shared.models.RemoteKeys).\n"
                  + " Expected:\n" + _infoRemoteKeys + "\n"
                  + " Found:\n" + _existingRemoteKeys);
        }
        // Reached only when all seven tables matched their expectation.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps are empty.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Queries over any of these seven tables are re-run when that table changes; a table left out
    // of this list would change without notifying its observers.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "review_info", "my_review_info", "liked_review_info", "review_count", "review_stat_info", "reply_review_info", "remote_keys");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row from the seven tables but keeps the tables themselves and
    // room_master_table; false tells performClear that there are no foreign keys to defer.
    super.performClear(false, "review_info", "my_review_info", "liked_review_info", "review_count", "review_stat_info", "reply_review_info", "remote_keys");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes that its implementation reports needing;
    // Room uses the map to check that each required converter has been supplied.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReviewDao.class, ReviewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReviewRepliedDao.class, ReviewRepliedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemoteKeysDao.class, RemoteKeysDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, because no auto-migrations are declared.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty, so no version change of this database is migrated automatically.
    return new ArrayList<Migration>();
  }

  @Override
  public ReviewDao reviewDao() {
    // Lock-free fast path once the DAO exists.
    if (_reviewDao != null) {
      return _reviewDao;
    }
    // Locks on the database object; the repeated null check stops two threads that both saw null
    // from each building a DAO.
    synchronized (this) {
      if (_reviewDao == null) {
        _reviewDao = new ReviewDao_Impl(this);
      }
      return _reviewDao;
    }
  }

  @Override
  public ReviewRepliedDao reviewRepliedDao() {
    // Same double-checked creation as reviewDao, on the same lock object, so the three accessors
    // serialise with each other only while a DAO is first built.
    if (_reviewRepliedDao != null) {
      return _reviewRepliedDao;
    }
    synchronized (this) {
      if (_reviewRepliedDao == null) {
        _reviewRepliedDao = new ReviewRepliedDao_Impl(this);
      }
      return _reviewRepliedDao;
    }
  }

  @Override
  public RemoteKeysDao remoteKeysDao() {
    // Same lazy, single creation as the other two accessors; RemoteKeysDao_Impl receives this
    // database and is reused for its lifetime.
    if (_remoteKeysDao != null) {
      return _remoteKeysDao;
    }
    synchronized (this) {
      if (_remoteKeysDao == null) {
        _remoteKeysDao = new RemoteKeysDao_Impl(this);
      }
      return _remoteKeysDao;
    }
  }
}
