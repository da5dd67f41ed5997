/*
 * Sets up a Room database of six tables and hands out its three DAOs. createOpenDelegate returns
 * the callbacks Room runs against an open connection: creating or dropping every table, checking
 * the schema on disk against the expected column layout, and starting change tracking each time
 * the file is opened. createInvalidationTracker and clearAllTables name the same six tables. A
 * table added to the create statements therefore also has to be added to the drop list, the
 * validation step and both of those lists. Each DAO is built lazily, at most once per database
 * object, through double-checked locking on a volatile field.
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

import com.melnevex.tunwalai.android.dao.CharacterDao;
import com.melnevex.tunwalai.android.dao.CharacterDao_Impl;
import com.melnevex.tunwalai.android.dao.ChatDao;
import com.melnevex.tunwalai.android.dao.ChatDao_Impl;
import com.melnevex.tunwalai.android.dao.StoryDao;
import com.melnevex.tunwalai.android.dao.StoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The suppression applies to the whole class, so unchecked generic use and calls to deprecated
 * Room APIs anywhere below compile without warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NovelDatabase_Impl extends NovelDatabase {
  // Stays null until the first characterDao() call. Being volatile, a thread that reads a non-null
  // reference here also sees a fully constructed CharacterDao_Impl without taking the lock.
  public volatile CharacterDao _characterDao;

  // Filled lazily by storyDao(), under the same volatile and lock rules as _characterDao.
  public volatile StoryDao _storyDao;

  // Filled lazily by chatDao(), under the same volatile and lock rules as _characterDao.
  public volatile ChatDao _chatDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The first argument is the schema version, 6. The first hash string must be
    // character-for-character the literal that createAllTables writes into room_master_table,
    // because Room compares the stored value with this one when it opens an existing file. A
    // mismatch there fails the open even when every table looks right.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(6, "3dd7b06cc94ee9a89ba948f0358815ae", "60d25f6e8f2b668159765300714a9aba") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // character_info is keyed by the integer senderId, and every other column may be null. IF
        // NOT EXISTS lets the statement run again without error when the table is already there.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `character_info` (`senderId` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `image_url` TEXT, `align` TEXT, `temp_url` TEXT, `local_image_path` TEXT, `story_id` TEXT, PRIMARY KEY(`senderId`))");
        // Rows are keyed by a TEXT id, and each of the other 21 columns is nullable. storyId is
        // INTEGER in this table and in novel_story_detail, but TEXT in novel_introduction, so
        // values compared across those tables are of different declared types.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `novel_content_body` (`id` TEXT NOT NULL, `subject` TEXT, `segments` TEXT, `detail` TEXT, `chapterId` INTEGER, `storyId` INTEGER, `tags` TEXT, `sort` INTEGER, `isEnableCoin` INTEGER, `isCoinOnly` INTEGER, `coinCost` INTEGER, `status` INTEGER, `updateDate` TEXT, `priceList` TEXT, `earlyAccessPeriodList` TEXT, `canSetCoin` INTEGER, `earlyAccessPeriod` INTEGER, `defaultEarlyAccessPeriod` INTEGER, `earlyAccessSecondLeft` INTEGER, `earlyAccessEndDateUtc` TEXT, `display_content` TEXT, `writer_note` TEXT, PRIMARY KEY(`id`))");
        // isModify is NOT NULL and has no default value, so every insert into novel_introduction
        // has to supply it or the insert fails.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `novel_introduction` (`storyId` TEXT NOT NULL, `segments` TEXT, `groupId` INTEGER, `isModify` INTEGER NOT NULL, PRIMARY KEY(`storyId`))");
        // price_type is the only NOT NULL column besides the key, and it has no default, so every
        // row written here needs a price type.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `novel_story_detail` (`storyId` INTEGER NOT NULL, `groupId` INTEGER, `groupSubject` TEXT, `subject` TEXT, `detail` TEXT, `tags` TEXT, `allowComment` INTEGER, `status` INTEGER, `updateDate` TEXT, `writerName` TEXT, `imageUrl` TEXT, `packageDiscount` INTEGER, `isEnd` INTEGER, `lastestPromoteDatetime` TEXT, `chapterCount` INTEGER, `chatChapterCount` INTEGER, `segments` TEXT, `draftChapterCount` INTEGER, `draftChatChapterCount` INTEGER, `price_type` TEXT NOT NULL, `synopsis` TEXT, `content_warning` TEXT, PRIMARY KEY(`storyId`))");
        // The content_, content_social_ and content_youtube_ prefixes lay the fields of nested
        // content out as columns of one flat row. Only id, sender_id and alignment are NOT NULL.
        // Renaming or reordering any of these columns must be matched by the validation map below.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chat_content_event` (`id` TEXT NOT NULL, `chapter_id` TEXT, `type` TEXT, `sender_id` INTEGER NOT NULL, `is_typing` INTEGER, `meta` TEXT, `alignment` TEXT NOT NULL, `position_index` INTEGER, `content_type` TEXT, `content_text` TEXT, `content_imageUrl` TEXT, `content_timeSeconds` INTEGER, `content_tempUrl` TEXT, `content_localImagePath` TEXT, `content_social_localId` TEXT, `content_social_userImageUrl` TEXT, `content_social_tempUserImageUrl` TEXT, `content_social_localUserImageUrl` TEXT, `content_social_username` TEXT, `content_social_postDate` TEXT, `content_social_contentImageUrl` TEXT, `content_social_tempContentImageUrl` TEXT, `content_social_localContentImageUrl` TEXT, `content_social_contentLabel` TEXT, `content_social_likeCount` INTEGER, `content_social_commentCount` INTEGER, `content_social_location` TEXT, `content_social_retweetCount` INTEGER, `content_youtube_localId` TEXT, `content_youtube_youtubeId` TEXT, `content_youtube_description` TEXT, `content_youtube_title` TEXT, PRIMARY KEY(`id`))");
        // The id uses AUTOINCREMENT, so SQLite hands out increasing ids and does not reuse ids
        // from deleted rows. Comments point at chat content only through the social_id text, with
        // no foreign key, so deleting a chat event does not delete its comments.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chat_social_comment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `social_id` TEXT, `username` TEXT, `text` TEXT)");
        // Room keeps its own bookkeeping table next to the entity tables. It holds a single
        // identity row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 overwrites any earlier row, so after every create
        // the table holds exactly one hash, equal to the one passed to the delegate above.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3dd7b06cc94ee9a89ba948f0358815ae')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the six entity tables are dropped here. room_master_table survives, and its single
        // row is rewritten by the next createAllTables call anyway.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `character_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `novel_content_body`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `novel_introduction`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `novel_story_detail`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chat_content_event`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chat_social_comment`");
      }

      // No seed rows are inserted after the tables are first created.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on every open, not only the first one, so the tracker built in
        // createInvalidationTracker is attached to this connection before any DAO query can depend
        // on change notifications.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes Room's FTS content-sync triggers before migration steps run, so a migration can
        // alter tables without old triggers firing. None of the six tables here is an FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // No extra work runs after migrations; schema checking happens separately in
      // onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Compares each of the six tables with its expected layout, in a fixed order, and returns at
      // the first mismatch, so a failure reports only the first bad table. For example, if an
      // older file lacks writer_note, the two column maps differ, and the result is false with a
      // message naming novel_content_body and printing both the expected and the found layout.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The initial capacity of 8 equals the number of columns put below. It only presizes the
        // map and has no effect on the comparison.
        final Map<String, TableInfo.Column> _columnsCharacterInfo = new HashMap<String, TableInfo.Column>(8);
        // The arguments are the column name, declared type, not-null flag, primary-key position (1
        // for the first key column, 0 for columns outside the key), default value (none), and a
        // marker that the definition comes from the entity.
        _columnsCharacterInfo.put("senderId", new TableInfo.Column("senderId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("align", new TableInfo.Column("align", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("temp_url", new TableInfo.Column("temp_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("local_image_path", new TableInfo.Column("local_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCharacterInfo.put("story_id", new TableInfo.Column("story_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets declare that the table is expected to have no foreign keys and no indices.
        final Set<TableInfo.ForeignKey> _foreignKeysCharacterInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCharacterInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCharacterInfo = new TableInfo("character_info", _columnsCharacterInfo, _foreignKeysCharacterInfo, _indicesCharacterInfo);
        // Reads the table's actual columns, keys and indices from the open connection, so the
        // comparison is made against what is really in the file.
        final TableInfo _existingCharacterInfo = TableInfo.read(connection, "character_info");
        // A false result makes Room reject the opened database instead of letting DAOs run against
        // a layout they would misread.
        if (!_infoCharacterInfo.equals(_existingCharacterInfo)) {
          // The message pairs the table name with the entity class it maps to, then prints both
          // layouts so the differing column can be spotted.
          return new RoomOpenDelegate.ValidationResult(false, "character_info(com.melnevex.shared.models.services.model.CharacterChat).\n"
                  + " Expected:\n" + _infoCharacterInfo + "\n"
                  + " Found:\n" + _existingCharacterInfo);
        }
        // 22 columns, matching the create statement. Every entry except id has the not-null flag
        // false, in line with the nullable columns in the DDL.
        final Map<String, TableInfo.Column> _columnsNovelContentBody = new HashMap<String, TableInfo.Column>(22);
        // The TEXT id is the only primary-key column, so its position is 1.
        _columnsNovelContentBody.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("segments", new TableInfo.Column("segments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("storyId", new TableInfo.Column("storyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("isEnableCoin", new TableInfo.Column("isEnableCoin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("isCoinOnly", new TableInfo.Column("isCoinOnly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("coinCost", new TableInfo.Column("coinCost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("updateDate", new TableInfo.Column("updateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("priceList", new TableInfo.Column("priceList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("earlyAccessPeriodList", new TableInfo.Column("earlyAccessPeriodList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("canSetCoin", new TableInfo.Column("canSetCoin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("earlyAccessPeriod", new TableInfo.Column("earlyAccessPeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("defaultEarlyAccessPeriod", new TableInfo.Column("defaultEarlyAccessPeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("earlyAccessSecondLeft", new TableInfo.Column("earlyAccessSecondLeft", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("earlyAccessEndDateUtc", new TableInfo.Column("earlyAccessEndDateUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("display_content", new TableInfo.Column("display_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelContentBody.put("writer_note", new TableInfo.Column("writer_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNovelContentBody = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNovelContentBody = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNovelContentBody = new TableInfo("novel_content_body", _columnsNovelContentBody, _foreignKeysNovelContentBody, _indicesNovelContentBody);
        final TableInfo _existingNovelContentBody = TableInfo.read(connection, "novel_content_body");
        if (!_infoNovelContentBody.equals(_existingNovelContentBody)) {
          return new RoomOpenDelegate.ValidationResult(false, "novel_content_body(com.melnevex.shared.models.novel.ReqUpdateNovelBody).\n"
                  + " Expected:\n" + _infoNovelContentBody + "\n"
                  + " Found:\n" + _existingNovelContentBody);
        }
        // Four columns. isModify below is the one non-key column whose not-null flag is true.
        final Map<String, TableInfo.Column> _columnsNovelIntroduction = new HashMap<String, TableInfo.Column>(4);
        _columnsNovelIntroduction.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelIntroduction.put("segments", new TableInfo.Column("segments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelIntroduction.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag must stay true to match the NOT NULL in the create statement;
        // otherwise validation fails on every open.
        _columnsNovelIntroduction.put("isModify", new TableInfo.Column("isModify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNovelIntroduction = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNovelIntroduction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNovelIntroduction = new TableInfo("novel_introduction", _columnsNovelIntroduction, _foreignKeysNovelIntroduction, _indicesNovelIntroduction);
        final TableInfo _existingNovelIntroduction = TableInfo.read(connection, "novel_introduction");
        if (!_infoNovelIntroduction.equals(_existingNovelIntroduction)) {
          return new RoomOpenDelegate.ValidationResult(false, "novel_introduction(com.melnevex.shared.models.novel.NovelIntroInfo).\n"
                  + " Expected:\n" + _infoNovelIntroduction + "\n"
                  + " Found:\n" + _existingNovelIntroduction);
        }
        // 22 columns, matching the create statement for novel_story_detail.
        final Map<String, TableInfo.Column> _columnsNovelStoryDetail = new HashMap<String, TableInfo.Column>(22);
        _columnsNovelStoryDetail.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("groupSubject", new TableInfo.Column("groupSubject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("allowComment", new TableInfo.Column("allowComment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("updateDate", new TableInfo.Column("updateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("writerName", new TableInfo.Column("writerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("packageDiscount", new TableInfo.Column("packageDiscount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("isEnd", new TableInfo.Column("isEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("lastestPromoteDatetime", new TableInfo.Column("lastestPromoteDatetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("chapterCount", new TableInfo.Column("chapterCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("chatChapterCount", new TableInfo.Column("chatChapterCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("segments", new TableInfo.Column("segments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("draftChapterCount", new TableInfo.Column("draftChapterCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("draftChatChapterCount", new TableInfo.Column("draftChatChapterCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Not-null is true here, matching price_type TEXT NOT NULL in the create statement.
        _columnsNovelStoryDetail.put("price_type", new TableInfo.Column("price_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovelStoryDetail.put("content_warning", new TableInfo.Column("content_warning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNovelStoryDetail = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNovelStoryDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNovelStoryDetail = new TableInfo("novel_story_detail", _columnsNovelStoryDetail, _foreignKeysNovelStoryDetail, _indicesNovelStoryDetail);
        final TableInfo _existingNovelStoryDetail = TableInfo.read(connection, "novel_story_detail");
        if (!_infoNovelStoryDetail.equals(_existingNovelStoryDetail)) {
          return new RoomOpenDelegate.ValidationResult(false, "novel_story_detail(com.melnevex.shared.models.novel.StoryDetailInfo).\n"
                  + " Expected:\n" + _infoNovelStoryDetail + "\n"
                  + " Found:\n" + _existingNovelStoryDetail);
        }
        // 32 columns, one per field of the flattened chat event.
        final Map<String, TableInfo.Column> _columnsChatContentEvent = new HashMap<String, TableInfo.Column>(32);
        _columnsChatContentEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sender_id is marked not-null, as is alignment below, matching the two NOT NULL columns
        // in the DDL besides the key.
        _columnsChatContentEvent.put("sender_id", new TableInfo.Column("sender_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("is_typing", new TableInfo.Column("is_typing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // alignment is NOT NULL, matching the create statement.
        _columnsChatContentEvent.put("alignment", new TableInfo.Column("alignment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("position_index", new TableInfo.Column("position_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_text", new TableInfo.Column("content_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_imageUrl", new TableInfo.Column("content_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_timeSeconds", new TableInfo.Column("content_timeSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_tempUrl", new TableInfo.Column("content_tempUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_localImagePath", new TableInfo.Column("content_localImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_localId", new TableInfo.Column("content_social_localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_userImageUrl", new TableInfo.Column("content_social_userImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_tempUserImageUrl", new TableInfo.Column("content_social_tempUserImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_localUserImageUrl", new TableInfo.Column("content_social_localUserImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_username", new TableInfo.Column("content_social_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_postDate", new TableInfo.Column("content_social_postDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_contentImageUrl", new TableInfo.Column("content_social_contentImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_tempContentImageUrl", new TableInfo.Column("content_social_tempContentImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_localContentImageUrl", new TableInfo.Column("content_social_localContentImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_contentLabel", new TableInfo.Column("content_social_contentLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_likeCount", new TableInfo.Column("content_social_likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_commentCount", new TableInfo.Column("content_social_commentCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_location", new TableInfo.Column("content_social_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_social_retweetCount", new TableInfo.Column("content_social_retweetCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_youtube_localId", new TableInfo.Column("content_youtube_localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_youtube_youtubeId", new TableInfo.Column("content_youtube_youtubeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_youtube_description", new TableInfo.Column("content_youtube_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContentEvent.put("content_youtube_title", new TableInfo.Column("content_youtube_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysChatContentEvent = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChatContentEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatContentEvent = new TableInfo("chat_content_event", _columnsChatContentEvent, _foreignKeysChatContentEvent, _indicesChatContentEvent);
        final TableInfo _existingChatContentEvent = TableInfo.read(connection, "chat_content_event");
        if (!_infoChatContentEvent.equals(_existingChatContentEvent)) {
          return new RoomOpenDelegate.ValidationResult(false, "chat_content_event(com.melnevex.shared.models.chatwriter.RoomChatContentEvent).\n"
                  + " Expected:\n" + _infoChatContentEvent + "\n"
                  + " Found:\n" + _existingChatContentEvent);
        }
        // Four columns. AUTOINCREMENT is not part of a column description, so it takes no part in
        // this comparison.
        final Map<String, TableInfo.Column> _columnsChatSocialComment = new HashMap<String, TableInfo.Column>(4);
        // The key column is INTEGER and not-null at position 1, which is how the INTEGER PRIMARY
        // KEY AUTOINCREMENT NOT NULL column reads back.
        _columnsChatSocialComment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSocialComment.put("social_id", new TableInfo.Column("social_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSocialComment.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSocialComment.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysChatSocialComment = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChatSocialComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatSocialComment = new TableInfo("chat_social_comment", _columnsChatSocialComment, _foreignKeysChatSocialComment, _indicesChatSocialComment);
        final TableInfo _existingChatSocialComment = TableInfo.read(connection, "chat_social_comment");
        if (!_infoChatSocialComment.equals(_existingChatSocialComment)) {
          return new RoomOpenDelegate.ValidationResult(false, "chat_social_comment(com.melnevex.shared.models.chatwriter.RoomChatSocialCommentInfo).\n"
                  + " Expected:\n" + _infoChatSocialComment + "\n"
                  + " Found:\n" + _existingChatSocialComment);
        }
        // Reached only after all six tables compared equal.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps mean there are no FTS shadow tables to redirect and no views whose base tables
    // must be tracked.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches exactly these six names, so observers of a table missing from this list
    // would never be told when that table changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "character_info", "novel_content_body", "novel_introduction", "novel_story_detail", "chat_content_event", "chat_social_comment");
  }

  @Override
  public void clearAllTables() {
    // The false argument tells Room that no table declares foreign keys, so the tables can be
    // cleared without first turning off foreign-key checking.
    super.performClear(false, "character_info", "novel_content_body", "novel_introduction", "novel_story_detail", "chat_content_event", "chat_social_comment");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports it needs. Room
    // checks this map against the converters supplied when the database is built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CharacterDao.class, CharacterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoryDao.class, StoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The empty set means no auto-migration spec classes have to be provided when the database is
    // built.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }


  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared for this schema.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CharacterDao characterDao() {
    // Fast path: once the DAO exists, the call returns it without taking the lock.
    if (_characterDao != null) {
      return _characterDao;
    } else {
      // Locks on the database object itself, the same lock storyDao() and chatDao() use, so a
      // first call to one getter briefly blocks first calls to the others.
      synchronized(this) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building their own CharacterDao_Impl.
        if(_characterDao == null) {
          _characterDao = new CharacterDao_Impl(this);
        }
        return _characterDao;
      }
    }
  }

  @Override
  public StoryDao storyDao() {
    // Same double-checked scheme as characterDao(), returning the shared StoryDao_Impl.
    if (_storyDao != null) {
      return _storyDao;
    } else {
      synchronized(this) {
        // The check under the lock keeps construction to a single StoryDao_Impl per database
        // object.
        if(_storyDao == null) {
          _storyDao = new StoryDao_Impl(this);
        }
        return _storyDao;
      }
    }
  }

  @Override
  public ChatDao chatDao() {
    // Same double-checked scheme as characterDao(), returning the shared ChatDao_Impl.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        // The check under the lock keeps construction to a single ChatDao_Impl per database
        // object.
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }
}
