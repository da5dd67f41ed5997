/*
 * Stores and reads chapter bodies, story introductions and story details in three SQLite tables:
 * ReqUpdateNovelBody in novel_content_body, NovelIntroInfo in novel_introduction and
 * StoryDetailInfo in novel_story_detail. Writes bind entity fields to positional parameters
 * through adapters built once in the constructor, turning Booleans into 0 or 1 and lists, segments
 * and enums into text with converter fields. Reads prepare a SELECT, find each column by name,
 * step through rows and rebuild entities with the reverse conversions; single-row lookups give
 * null when nothing matches. Blocking, suspending, LiveData and RxJava entry points share this
 * mapping, and the observable ones re-run their query whenever Room reports a change to the table
 * they name.
 */
package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.library.writer.novel.model.BaseSegment;
import com.melnevex.shared.models.converter.StringListConverter;
import com.melnevex.shared.models.novel.NovelIntroInfo;
import com.melnevex.shared.models.novel.ReqUpdateNovelBody;
import com.melnevex.shared.models.novel.StoryDetailInfo;
import com.melnevex.shared.models.novel.StoryPriceType;
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter;
import com.melnevex.tunwalai.android.converter.IntListConverter;
import com.melnevex.shared.models.converter.DisplayContentConverter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every adapter and converter below is made once per DAO instance and reused on every call,
 * holding no per-call state; the database handed to the constructor supplies the connections, the
 * transactions and the invalidation tracker that drives the LiveData and Observable queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryDao_Impl implements StoryDao {
  // Source of connections for every method: DBUtil, RxRoom and the invalidation tracker obtain a
  // connection from it for each call, so this object keeps no connection of its own between calls.
  public final RoomDatabase __db;

  // Writes whole chapter rows with INSERT OR REPLACE; shared by insertChapter and
  // insertChapterAsync, so the blocking and suspending paths bind exactly the same way.
  public final EntityInsertAdapter<ReqUpdateNovelBody> __insertAdapterOfReqUpdateNovelBody;

  // Rewrites an existing chapter row found by its id; used by updateChapter and
  // updateChapterAsync. A chapter whose id matches no row leaves the table unchanged.
  public final EntityDeleteOrUpdateAdapter<ReqUpdateNovelBody> __updateAdapterOfReqUpdateNovelBody;

  // Turns List<BaseSegment> into one text value and back; it serves the segments column of all
  // three tables, so its text format is the stored format for every one of them and a change to it
  // affects existing rows in each.
  public final BaseSegmentConverter __baseSegmentConverter = new BaseSegmentConverter();

  // Encodes integer lists as text for the priceList and earlyAccessPeriodList columns and decodes
  // them on read.
  public final IntListConverter __intListConverter = new IntListConverter();

  // Maps the chapter's display content to and from the text stored in the display_content column.
  public final DisplayContentConverter __displayContent = new DisplayContentConverter();

  // Writes introduction rows with INSERT OR REPLACE for createIntro.
  public final EntityInsertAdapter<NovelIntroInfo> __insertAdapterOfNovelIntroInfo;

  // Rewrites an introduction row matched by storyId; as with the chapter update adapter, the key
  // is bound twice, once in SET and once in WHERE.
  public final EntityDeleteOrUpdateAdapter<NovelIntroInfo> __updateAdapterOfNovelIntroInfo;

  // Writes story detail rows with INSERT OR REPLACE for insertStory; insertStory is the write path
  // for novel_story_detail in this class, so refreshing a story relies on the replace conflict
  // rule rather than an UPDATE.
  public final EntityInsertAdapter<StoryDetailInfo> __insertAdapterOfStoryDetailInfo;

  // Converts StoryPriceType to the text stored in price_type with toValue, and back with
  // fromValue.
  public final StoryPriceType.TypeConverter __typeConverter = new StoryPriceType.TypeConverter();

  // Encodes the content_warning string list as one text value and decodes it on read.
  public final StringListConverter __stringListConverter = new StringListConverter();

  // Builds the five statement adapters, each pairing an SQL string with a bind method. The
  // converter fields are assigned by their initializers before this body runs, so the adapters'
  // bind methods can already use them. Nothing is opened or queried here.
  public StoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes SQLite delete any existing row that collides on a unique or primary
    // key and then insert the new one, so a second insertChapter for the same key overwrites the
    // stored chapter instead of failing.
    this.__insertAdapterOfReqUpdateNovelBody = new EntityInsertAdapter<ReqUpdateNovelBody>() {
      @Override
      @NonNull
      public String createQuery() {
        // The 22 columns here fix the placeholder positions: bind fills parameter 1 with id
        // through 22 with writer_note. Adding or reordering a column means changing this list,
        // both bind methods for this entity and the column lookups in every chapter reader.
        return "INSERT OR REPLACE INTO `novel_content_body` (`id`,`subject`,`segments`,`detail`,`chapterId`,`storyId`,`tags`,`sort`,`isEnableCoin`,`isCoinOnly`,`coinCost`,`status`,`updateDate`,`priceList`,`earlyAccessPeriodList`,`canSetCoin`,`earlyAccessPeriod`,`defaultEarlyAccessPeriod`,`earlyAccessSecondLeft`,`earlyAccessEndDateUtc`,`display_content`,`writer_note`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable field is tested first because bindLong takes a primitive and would throw
      // when unboxing null, and bindText expects a real string; a null field becomes SQL NULL at
      // its position instead.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReqUpdateNovelBody entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getSubject() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSubject());
        }
        // Segments are serialized before binding; whenever the converter returns null the column
        // is stored as NULL, and readers later pass that null back into stringToObjectList.
        final String _tmp = __baseSegmentConverter.objectListToString(entity.getSegments());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        if (entity.getDetail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDetail());
        }
        if (entity.getChapterId() == null) {
          statement.bindNull(5);
        } else {
          // chapterId and storyId are Long here and bound as 64-bit integers; the readers take
          // them back as Long, so the full value round-trips.
          statement.bindLong(5, entity.getChapterId());
        }
        if (entity.getStoryId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getStoryId());
        }
        if (entity.getTags() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getTags());
        }
        if (entity.getSort() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSort());
        }
        // Booleans are stored as tri-state integers: null becomes NULL, true 1 and false 0. For
        // example isEnableCoin false binds 0 at position 9, and the readers turn 0 back into
        // false, any non-zero into true and NULL into null.
        final Integer _tmp_1;
        final Boolean _tmp_2 = entity.isEnableCoin();
        if (_tmp_2 == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp_2 ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        // isCoinOnly uses the same tri-state encoding at position 10; keeping NULL apart from 0
        // lets an unset flag stay unset after a round trip.
        final Integer _tmp_3;
        final Boolean _tmp_4 = entity.isCoinOnly();
        if (_tmp_4 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_4 ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_3);
        }
        if (entity.getCoinCost() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCoinCost());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getStatus());
        }
        if (entity.getUpdateDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getUpdateDate());
        }
        // Both list columns go through the one IntListConverter, so priceList at 14 and
        // earlyAccessPeriodList at 15 share a single text format.
        final String _tmp_5 = __intListConverter.listToString(entity.getPriceList());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmp_5);
        }
        final String _tmp_6 = __intListConverter.listToString(entity.getEarlyAccessPeriodList());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_6);
        }
        // canSetCoin comes from getCanSetCoin rather than an is-prefixed getter but is encoded the
        // same way: 1, 0 or NULL at position 16.
        final Integer _tmp_7;
        final Boolean _tmp_8 = entity.getCanSetCoin();
        if (_tmp_8 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_8 ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_7);
        }
        if (entity.getEarlyAccessPeriod() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getEarlyAccessPeriod());
        }
        if (entity.getDefaultEarlyAccessPeriod() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getDefaultEarlyAccessPeriod());
        }
        if (entity.getEarlyAccessSecondLeft() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getEarlyAccessSecondLeft());
        }
        if (entity.getEarlyAccessEndDateUtc() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getEarlyAccessEndDateUtc());
        }
        // Display content becomes text through contentTypeToString; a null result leaves
        // display_content NULL, and the readers hand that null to stringToContentType.
        final String _tmp_9 = __displayContent.contentTypeToString(entity.getDisplayContent());
        if (_tmp_9 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_9);
        }
        if (entity.getWriterNote() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getWriterNote());
        }
      }
    };
    // Introduction adapter: four columns, with segments serialized by the same converter the
    // chapter and story tables use.
    this.__insertAdapterOfNovelIntroInfo = new EntityInsertAdapter<NovelIntroInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `novel_introduction` (`storyId`,`segments`,`groupId`,`isModify`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NovelIntroInfo entity) {
        // storyId is text in this table (bindText), while the chapter and story detail adapters
        // bind their storyId as an integer; lookups on novel_introduction compare against the
        // String argument as given.
        if (entity.getStoryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getStoryId());
        }
        final String _tmp = __baseSegmentConverter.objectListToString(entity.getSegments());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getGroupId());
        }
        // isModify is a primitive boolean, so this adapter binds it every time as 1 or 0 and never
        // writes NULL to that column; getIntroStory reads it back without a null test.
        statement.bindLong(4, entity.isModify() ? 1L : 0L);
      }
    };
    // Story detail adapter: 22 columns with storyId first; price type and content warnings need
    // their own converters besides the shared segment converter.
    this.__insertAdapterOfStoryDetailInfo = new EntityInsertAdapter<StoryDetailInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `novel_story_detail` (`storyId`,`groupId`,`groupSubject`,`subject`,`detail`,`tags`,`allowComment`,`status`,`updateDate`,`writerName`,`imageUrl`,`packageDiscount`,`isEnd`,`lastestPromoteDatetime`,`chapterCount`,`chatChapterCount`,`segments`,`draftChapterCount`,`draftChatChapterCount`,`price_type`,`synopsis`,`content_warning`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final StoryDetailInfo entity) {
        // storyId is bound with no null test, matching the plain int the readers rebuild it into;
        // it is the one column in this adapter that cannot become NULL through this path.
        statement.bindLong(1, entity.getStoryId());
        if (entity.getGroupId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getGroupId());
        }
        if (entity.getGroupSubject() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getGroupSubject());
        }
        if (entity.getSubject() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubject());
        }
        if (entity.getDetail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDetail());
        }
        if (entity.getTags() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTags());
        }
        // allowComment is an Integer, not a Boolean, so its value is stored as given instead of
        // being folded into 0 or 1.
        if (entity.getAllowComment() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getAllowComment());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getStatus());
        }
        if (entity.getUpdateDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getUpdateDate());
        }
        if (entity.getWriterName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getWriterName());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getImageUrl());
        }
        if (entity.getPackageDiscount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPackageDiscount());
        }
        // isEnd uses the tri-state Boolean encoding: true 1, false 0, null NULL at position 13.
        final Integer _tmp;
        final Boolean _tmp_1 = entity.isEnd();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp);
        }
        if (entity.getLastestPromoteDatetime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getLastestPromoteDatetime());
        }
        if (entity.getChapterCount() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getChapterCount());
        }
        if (entity.getChatChapterCount() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getChatChapterCount());
        }
        // Segments for a story sit at position 17, after the chapter counts, whereas the chapter
        // table has them third; each adapter's positions follow its own table's column list.
        final String _tmp_2 = __baseSegmentConverter.objectListToString(entity.getSegments());
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_2);
        }
        if (entity.getDraftChapterCount() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getDraftChapterCount());
        }
        if (entity.getDraftChatChapterCount() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getDraftChatChapterCount());
        }
        // The price type is stored as the text toValue returns; a null result leaves price_type
        // NULL, and on read fromValue receives null for it.
        final String _tmp_3 = __typeConverter.toValue(entity.getPriceType());
        if (_tmp_3 == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, _tmp_3);
        }
        if (entity.getSynopsis() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getSynopsis());
        }
        // Content warnings at position 22 are stored as one text value from StringListConverter.
        final String _tmp_4 = __stringListConverter.listToString(entity.getContentWarning());
        if (_tmp_4 == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp_4);
        }
      }
    };
    // UPDATE OR REPLACE rewrites the row whose id matches; if the new values collide with another
    // row on a unique key, SQLite removes that other row instead of failing. The statement has 23
    // parameters: 22 in SET and the id again for WHERE.
    this.__updateAdapterOfReqUpdateNovelBody = new EntityDeleteOrUpdateAdapter<ReqUpdateNovelBody>() {
      @Override
      @NonNull
      public String createQuery() {
        // Every column is in SET, so an update replaces the whole row: a field that is null on the
        // entity overwrites the stored value with NULL. The id in SET and in WHERE come from the
        // same entity, so the id itself is written back unchanged.
        return "UPDATE OR REPLACE `novel_content_body` SET `id` = ?,`subject` = ?,`segments` = ?,`detail` = ?,`chapterId` = ?,`storyId` = ?,`tags` = ?,`sort` = ?,`isEnableCoin` = ?,`isCoinOnly` = ?,`coinCost` = ?,`status` = ?,`updateDate` = ?,`priceList` = ?,`earlyAccessPeriodList` = ?,`canSetCoin` = ?,`earlyAccessPeriod` = ?,`defaultEarlyAccessPeriod` = ?,`earlyAccessSecondLeft` = ?,`earlyAccessEndDateUtc` = ?,`display_content` = ?,`writer_note` = ? WHERE `id` = ?";
      }

      // Positions 1 to 22 are bound exactly as in the insert adapter, so the two bind methods for
      // ReqUpdateNovelBody must change together.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReqUpdateNovelBody entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getSubject() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSubject());
        }
        // Segment text is produced again for the update, so the row always holds the converter's
        // encoding of the entity's current list.
        final String _tmp = __baseSegmentConverter.objectListToString(entity.getSegments());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        if (entity.getDetail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDetail());
        }
        if (entity.getChapterId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getChapterId());
        }
        if (entity.getStoryId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getStoryId());
        }
        if (entity.getTags() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getTags());
        }
        if (entity.getSort() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSort());
        }
        // Same tri-state flag encoding as the insert: null, true and false give NULL, 1 and 0.
        final Integer _tmp_1;
        final Boolean _tmp_2 = entity.isEnableCoin();
        if (_tmp_2 == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp_2 ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Integer _tmp_3;
        final Boolean _tmp_4 = entity.isCoinOnly();
        if (_tmp_4 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_4 ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_3);
        }
        if (entity.getCoinCost() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCoinCost());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getStatus());
        }
        if (entity.getUpdateDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getUpdateDate());
        }
        // The list columns are re-encoded in full; an update cannot change one list element in
        // place.
        final String _tmp_5 = __intListConverter.listToString(entity.getPriceList());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmp_5);
        }
        final String _tmp_6 = __intListConverter.listToString(entity.getEarlyAccessPeriodList());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_6);
        }
        final Integer _tmp_7;
        final Boolean _tmp_8 = entity.getCanSetCoin();
        if (_tmp_8 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_8 ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_7);
        }
        if (entity.getEarlyAccessPeriod() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getEarlyAccessPeriod());
        }
        if (entity.getDefaultEarlyAccessPeriod() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getDefaultEarlyAccessPeriod());
        }
        if (entity.getEarlyAccessSecondLeft() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getEarlyAccessSecondLeft());
        }
        if (entity.getEarlyAccessEndDateUtc() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getEarlyAccessEndDateUtc());
        }
        // Display content is converted the same way as on insert, keeping one stored format for
        // both write paths.
        final String _tmp_9 = __displayContent.contentTypeToString(entity.getDisplayContent());
        if (_tmp_9 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_9);
        }
        if (entity.getWriterNote() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getWriterNote());
        }
        // Parameter 23 feeds WHERE id = ?; a null id binds NULL, and because id = NULL is never
        // true in SQL, such an entity updates no row.
        if (entity.getId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getId());
        }
      }
    };
    // Introduction update: SET all four columns WHERE storyId = ?, with five parameters.
    this.__updateAdapterOfNovelIntroInfo = new EntityDeleteOrUpdateAdapter<NovelIntroInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR REPLACE `novel_introduction` SET `storyId` = ?,`segments` = ?,`groupId` = ?,`isModify` = ? WHERE `storyId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NovelIntroInfo entity) {
        if (entity.getStoryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getStoryId());
        }
        final String _tmp = __baseSegmentConverter.objectListToString(entity.getSegments());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getGroupId());
        }
        // As in the insert, isModify is written as 1 or 0 from the entity, so an update always
        // overwrites the stored value.
        statement.bindLong(4, entity.isModify() ? 1L : 0L);
        // Position 5 is the WHERE key; a null storyId matches nothing, so the update changes no
        // row.
        if (entity.getStoryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getStoryId());
        }
      }
    };
  }

  // Runs the insert on the calling thread inside a write transaction (isReadOnly false,
  // inTransaction true) and waits for it; the lambda returns null only because the block must
  // produce a value. An exception from binding or SQLite propagates to the caller and the
  // transaction is rolled back.
  @Override
  public void insertChapter(final ReqUpdateNovelBody info) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfReqUpdateNovelBody.insert(_connection, info);
      return null;
    });
  }

  // Suspending counterpart of insertChapter: the same write transaction runs under the coroutine
  // whose Continuation is passed, and the Object return carries either Unit or the coroutine
  // suspension marker, as Kotlin suspend functions do when called from Java.
  @Override
  public Object insertChapterAsync(final ReqUpdateNovelBody info,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfReqUpdateNovelBody.insert(_connection, info);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Inserts or replaces an introduction in a blocking write transaction; a row that clashes on a
  // unique key is replaced whole, including its isModify value.
  @Override
  public void createIntro(final NovelIntroInfo info) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfNovelIntroInfo.insert(_connection, info);
      return null;
    });
  }

  // Inserts or replaces a story detail row in a blocking write transaction. Subscribers of
  // getStoryListObservable and getStoryDetail see the change after it commits, since both watch
  // novel_story_detail.
  @Override
  public void insertStory(final StoryDetailInfo info) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfStoryDetailInfo.insert(_connection, info);
      return null;
    });
  }

  // Blocking update of one chapter by id; handle returns the number of changed rows, which is
  // discarded here, so callers cannot tell whether any row matched.
  @Override
  public void updateChapter(final ReqUpdateNovelBody info) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfReqUpdateNovelBody.handle(_connection, info);
      return null;
    });
  }

  // Suspending form of updateChapter with the same SQL and bindings; it completes with Unit
  // whether or not a row matched.
  @Override
  public Object updateChapterAsync(final ReqUpdateNovelBody info,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfReqUpdateNovelBody.handle(_connection, info);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns a LiveData that runs this query off the main thread when it becomes active and again
  // each time novel_content_body changes, emitting the matching chapter or null. The tracker
  // watches the whole table, so a change to any chapter re-runs this lookup.
  @Override
  public LiveData<ReqUpdateNovelBody> getChapterLiveData(final String id) {
    final String _sql = "SELECT * FROM novel_content_body WHERE id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"novel_content_body"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null id is bound as NULL; because id = NULL matches no row, the LiveData then emits
        // null.
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Columns are located by name rather than assumed positions because SELECT * returns them
        // in table order; a missing column throws, which surfaces a schema that no longer matches
        // the entity.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfSubject = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subject");
        final int _cursorIndexOfSegments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "segments");
        final int _cursorIndexOfDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail");
        final int _cursorIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
        final int _cursorIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _cursorIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _cursorIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
        final int _cursorIndexOfIsEnableCoin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnableCoin");
        final int _cursorIndexOfIsCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCoinOnly");
        final int _cursorIndexOfCoinCost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinCost");
        final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _cursorIndexOfUpdateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateDate");
        final int _cursorIndexOfPriceList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceList");
        final int _cursorIndexOfEarlyAccessPeriodList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriodList");
        final int _cursorIndexOfCanSetCoin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canSetCoin");
        final int _cursorIndexOfEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriod");
        final int _cursorIndexOfDefaultEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultEarlyAccessPeriod");
        final int _cursorIndexOfEarlyAccessSecondLeft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessSecondLeft");
        final int _cursorIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
        final int _cursorIndexOfDisplayContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_content");
        final int _cursorIndexOfWriterNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writer_note");
        final ReqUpdateNovelBody _result;
        // Only the first row is read; step returning false means no match and leads to a null
        // result.
        if (_stmt.step()) {
          // The entity is built with its no-argument constructor and filled through setters,
          // unlike StoryDetailInfo, which takes every value in its constructor.
          _result = new ReqUpdateNovelBody();
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          _result.setId(_tmpId);
          final String _tmpSubject;
          if (_stmt.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _stmt.getText(_cursorIndexOfSubject);
          }
          _result.setSubject(_tmpSubject);
          // The segments text, or null for a NULL column, goes straight to the converter; how a
          // null or empty value decodes is decided by stringToObjectList.
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfSegments)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfSegments);
          }
          _result.setSegments(__baseSegmentConverter.stringToObjectList(_tmp));
          final String _tmpDetail;
          if (_stmt.isNull(_cursorIndexOfDetail)) {
            _tmpDetail = null;
          } else {
            _tmpDetail = _stmt.getText(_cursorIndexOfDetail);
          }
          _result.setDetail(_tmpDetail);
          final Long _tmpChapterId;
          if (_stmt.isNull(_cursorIndexOfChapterId)) {
            _tmpChapterId = null;
          } else {
            _tmpChapterId = _stmt.getLong(_cursorIndexOfChapterId);
          }
          _result.setChapterId(_tmpChapterId);
          final Long _tmpStoryId;
          if (_stmt.isNull(_cursorIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getLong(_cursorIndexOfStoryId);
          }
          _result.setStoryId(_tmpStoryId);
          final String _tmpTags;
          if (_stmt.isNull(_cursorIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_cursorIndexOfTags);
          }
          _result.setTags(_tmpTags);
          // Integer columns are read as long and narrowed with an int cast, which keeps only the
          // low 32 bits: a stored 4294967297 would come back as 1. Values written from Integer
          // fields always fit, so those round trips are exact.
          final Integer _tmpSort;
          if (_stmt.isNull(_cursorIndexOfSort)) {
            _tmpSort = null;
          } else {
            _tmpSort = (int) (_stmt.getLong(_cursorIndexOfSort));
          }
          _result.setSort(_tmpSort);
          // Boolean columns come back in two steps: the stored integer, then a test against zero.
          // Stored 1 gives true, 0 false, NULL null, and any other non-zero value such as 2 also
          // reads as true.
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfIsEnableCoin)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsEnableCoin));
          }
          final Boolean _tmpIsEnableCoin;
          if (_tmp_1 == null) {
            _tmpIsEnableCoin = null;
          } else {
            _tmpIsEnableCoin = _tmp_1 != 0;
          }
          _result.setEnableCoin(_tmpIsEnableCoin);
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfIsCoinOnly)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsCoinOnly));
          }
          final Boolean _tmpIsCoinOnly;
          if (_tmp_2 == null) {
            _tmpIsCoinOnly = null;
          } else {
            _tmpIsCoinOnly = _tmp_2 != 0;
          }
          _result.setCoinOnly(_tmpIsCoinOnly);
          final Integer _tmpCoinCost;
          if (_stmt.isNull(_cursorIndexOfCoinCost)) {
            _tmpCoinCost = null;
          } else {
            _tmpCoinCost = (int) (_stmt.getLong(_cursorIndexOfCoinCost));
          }
          _result.setCoinCost(_tmpCoinCost);
          final Integer _tmpStatus;
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_cursorIndexOfStatus));
          }
          _result.setStatus(_tmpStatus);
          final String _tmpUpdateDate;
          if (_stmt.isNull(_cursorIndexOfUpdateDate)) {
            _tmpUpdateDate = null;
          } else {
            _tmpUpdateDate = _stmt.getText(_cursorIndexOfUpdateDate);
          }
          _result.setUpdateDate(_tmpUpdateDate);
          final String _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPriceList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfPriceList);
          }
          // The price list text is decoded by the same converter that wrote it; a NULL column
          // passes null to stringToList.
          _result.setPriceList(__intListConverter.stringToList(_tmp_3));
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessPeriodList)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfEarlyAccessPeriodList);
          }
          _result.setEarlyAccessPeriodList(__intListConverter.stringToList(_tmp_4));
          final Integer _tmp_5;
          if (_stmt.isNull(_cursorIndexOfCanSetCoin)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfCanSetCoin));
          }
          final Boolean _tmpCanSetCoin;
          if (_tmp_5 == null) {
            _tmpCanSetCoin = null;
          } else {
            _tmpCanSetCoin = _tmp_5 != 0;
          }
          _result.setCanSetCoin(_tmpCanSetCoin);
          final Integer _tmpEarlyAccessPeriod;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessPeriod)) {
            _tmpEarlyAccessPeriod = null;
          } else {
            _tmpEarlyAccessPeriod = (int) (_stmt.getLong(_cursorIndexOfEarlyAccessPeriod));
          }
          _result.setEarlyAccessPeriod(_tmpEarlyAccessPeriod);
          final Integer _tmpDefaultEarlyAccessPeriod;
          if (_stmt.isNull(_cursorIndexOfDefaultEarlyAccessPeriod)) {
            _tmpDefaultEarlyAccessPeriod = null;
          } else {
            _tmpDefaultEarlyAccessPeriod = (int) (_stmt.getLong(_cursorIndexOfDefaultEarlyAccessPeriod));
          }
          _result.setDefaultEarlyAccessPeriod(_tmpDefaultEarlyAccessPeriod);
          final Integer _tmpEarlyAccessSecondLeft;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessSecondLeft)) {
            _tmpEarlyAccessSecondLeft = null;
          } else {
            _tmpEarlyAccessSecondLeft = (int) (_stmt.getLong(_cursorIndexOfEarlyAccessSecondLeft));
          }
          _result.setEarlyAccessSecondLeft(_tmpEarlyAccessSecondLeft);
          final String _tmpEarlyAccessEndDateUtc;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
            _tmpEarlyAccessEndDateUtc = null;
          } else {
            _tmpEarlyAccessEndDateUtc = _stmt.getText(_cursorIndexOfEarlyAccessEndDateUtc);
          }
          _result.setEarlyAccessEndDateUtc(_tmpEarlyAccessEndDateUtc);
          final String _tmp_6;
          if (_stmt.isNull(_cursorIndexOfDisplayContent)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_cursorIndexOfDisplayContent);
          }
          // Display content is rebuilt from its text; a NULL column gives the converter null to
          // map.
          _result.setDisplayContent(__displayContent.stringToContentType(_tmp_6));
          final String _tmpWriterNote;
          if (_stmt.isNull(_cursorIndexOfWriterNote)) {
            _tmpWriterNote = null;
          } else {
            _tmpWriterNote = _stmt.getText(_cursorIndexOfWriterNote);
          }
          _result.setWriterNote(_tmpWriterNote);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally so it is released even when a converter or a column
        // lookup throws midway.
        _stmt.close();
      }
    });
  }

  // One-shot, blocking version of the chapter lookup: it runs on the calling thread with a
  // read-only connection (isReadOnly true) and no transaction, returning the chapter or null with
  // the same column mapping as getChapterLiveData, and it does not watch for later changes.
  @Override
  public ReqUpdateNovelBody getChapterInfoSync(final String id) {
    final String _sql = "SELECT * FROM novel_content_body WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id again binds NULL, which matches no row and gives a null result.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Column indexes are resolved once per call before stepping, so each field read below is a
        // plain index access.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfSubject = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subject");
        final int _cursorIndexOfSegments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "segments");
        final int _cursorIndexOfDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail");
        final int _cursorIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
        final int _cursorIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _cursorIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _cursorIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
        final int _cursorIndexOfIsEnableCoin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnableCoin");
        final int _cursorIndexOfIsCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCoinOnly");
        final int _cursorIndexOfCoinCost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinCost");
        final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _cursorIndexOfUpdateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateDate");
        final int _cursorIndexOfPriceList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceList");
        final int _cursorIndexOfEarlyAccessPeriodList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriodList");
        final int _cursorIndexOfCanSetCoin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canSetCoin");
        final int _cursorIndexOfEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriod");
        final int _cursorIndexOfDefaultEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultEarlyAccessPeriod");
        final int _cursorIndexOfEarlyAccessSecondLeft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessSecondLeft");
        final int _cursorIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
        final int _cursorIndexOfDisplayContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_content");
        final int _cursorIndexOfWriterNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writer_note");
        // The result is final and assigned on both branches: a new entity when a row exists, null
        // otherwise.
        final ReqUpdateNovelBody _result;
        if (_stmt.step()) {
          _result = new ReqUpdateNovelBody();
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          _result.setId(_tmpId);
          final String _tmpSubject;
          if (_stmt.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _stmt.getText(_cursorIndexOfSubject);
          }
          _result.setSubject(_tmpSubject);
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfSegments)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfSegments);
          }
          // Segments are decoded per call; the returned entity owns whatever list the converter
          // builds.
          _result.setSegments(__baseSegmentConverter.stringToObjectList(_tmp));
          final String _tmpDetail;
          if (_stmt.isNull(_cursorIndexOfDetail)) {
            _tmpDetail = null;
          } else {
            _tmpDetail = _stmt.getText(_cursorIndexOfDetail);
          }
          _result.setDetail(_tmpDetail);
          final Long _tmpChapterId;
          if (_stmt.isNull(_cursorIndexOfChapterId)) {
            _tmpChapterId = null;
          } else {
            _tmpChapterId = _stmt.getLong(_cursorIndexOfChapterId);
          }
          _result.setChapterId(_tmpChapterId);
          final Long _tmpStoryId;
          if (_stmt.isNull(_cursorIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getLong(_cursorIndexOfStoryId);
          }
          _result.setStoryId(_tmpStoryId);
          final String _tmpTags;
          if (_stmt.isNull(_cursorIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_cursorIndexOfTags);
          }
          _result.setTags(_tmpTags);
          final Integer _tmpSort;
          if (_stmt.isNull(_cursorIndexOfSort)) {
            _tmpSort = null;
          } else {
            // sort is narrowed from long to int like the other Integer columns.
            _tmpSort = (int) (_stmt.getLong(_cursorIndexOfSort));
          }
          _result.setSort(_tmpSort);
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfIsEnableCoin)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsEnableCoin));
          }
          final Boolean _tmpIsEnableCoin;
          if (_tmp_1 == null) {
            _tmpIsEnableCoin = null;
          } else {
            _tmpIsEnableCoin = _tmp_1 != 0;
          }
          _result.setEnableCoin(_tmpIsEnableCoin);
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfIsCoinOnly)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsCoinOnly));
          }
          final Boolean _tmpIsCoinOnly;
          if (_tmp_2 == null) {
            _tmpIsCoinOnly = null;
          } else {
            _tmpIsCoinOnly = _tmp_2 != 0;
          }
          _result.setCoinOnly(_tmpIsCoinOnly);
          final Integer _tmpCoinCost;
          if (_stmt.isNull(_cursorIndexOfCoinCost)) {
            _tmpCoinCost = null;
          } else {
            _tmpCoinCost = (int) (_stmt.getLong(_cursorIndexOfCoinCost));
          }
          _result.setCoinCost(_tmpCoinCost);
          final Integer _tmpStatus;
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_cursorIndexOfStatus));
          }
          _result.setStatus(_tmpStatus);
          final String _tmpUpdateDate;
          if (_stmt.isNull(_cursorIndexOfUpdateDate)) {
            _tmpUpdateDate = null;
          } else {
            _tmpUpdateDate = _stmt.getText(_cursorIndexOfUpdateDate);
          }
          _result.setUpdateDate(_tmpUpdateDate);
          final String _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPriceList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfPriceList);
          }
          _result.setPriceList(__intListConverter.stringToList(_tmp_3));
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessPeriodList)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfEarlyAccessPeriodList);
          }
          _result.setEarlyAccessPeriodList(__intListConverter.stringToList(_tmp_4));
          final Integer _tmp_5;
          if (_stmt.isNull(_cursorIndexOfCanSetCoin)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfCanSetCoin));
          }
          final Boolean _tmpCanSetCoin;
          if (_tmp_5 == null) {
            _tmpCanSetCoin = null;
          } else {
            _tmpCanSetCoin = _tmp_5 != 0;
          }
          _result.setCanSetCoin(_tmpCanSetCoin);
          final Integer _tmpEarlyAccessPeriod;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessPeriod)) {
            _tmpEarlyAccessPeriod = null;
          } else {
            _tmpEarlyAccessPeriod = (int) (_stmt.getLong(_cursorIndexOfEarlyAccessPeriod));
          }
          _result.setEarlyAccessPeriod(_tmpEarlyAccessPeriod);
          final Integer _tmpDefaultEarlyAccessPeriod;
          if (_stmt.isNull(_cursorIndexOfDefaultEarlyAccessPeriod)) {
            _tmpDefaultEarlyAccessPeriod = null;
          } else {
            _tmpDefaultEarlyAccessPeriod = (int) (_stmt.getLong(_cursorIndexOfDefaultEarlyAccessPeriod));
          }
          _result.setDefaultEarlyAccessPeriod(_tmpDefaultEarlyAccessPeriod);
          final Integer _tmpEarlyAccessSecondLeft;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessSecondLeft)) {
            _tmpEarlyAccessSecondLeft = null;
          } else {
            _tmpEarlyAccessSecondLeft = (int) (_stmt.getLong(_cursorIndexOfEarlyAccessSecondLeft));
          }
          _result.setEarlyAccessSecondLeft(_tmpEarlyAccessSecondLeft);
          final String _tmpEarlyAccessEndDateUtc;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
            _tmpEarlyAccessEndDateUtc = null;
          } else {
            _tmpEarlyAccessEndDateUtc = _stmt.getText(_cursorIndexOfEarlyAccessEndDateUtc);
          }
          _result.setEarlyAccessEndDateUtc(_tmpEarlyAccessEndDateUtc);
          final String _tmp_6;
          if (_stmt.isNull(_cursorIndexOfDisplayContent)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_cursorIndexOfDisplayContent);
          }
          _result.setDisplayContent(__displayContent.stringToContentType(_tmp_6));
          final String _tmpWriterNote;
          if (_stmt.isNull(_cursorIndexOfWriterNote)) {
            _tmpWriterNote = null;
          } else {
            _tmpWriterNote = _stmt.getText(_cursorIndexOfWriterNote);
          }
          _result.setWriterNote(_tmpWriterNote);
        } else {
          // With no row for the id this blocking call returns null directly rather than throwing.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally keeps the statement from leaking when a conversion throws inside the
        // blocking call.
        _stmt.close();
      }
    });
  }

  // Suspending read that completes through the Continuation; the Object return is the chapter,
  // null, or the suspension marker. It uses the same query, a read-only connection and no
  // transaction, as getChapterInfoSync.
  @Override
  public Object getChapterInfo(final String id,
      final Continuation<? super ReqUpdateNovelBody> $completion) {
    final String _sql = "SELECT * FROM novel_content_body WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id means NULL in the WHERE clause and therefore a null result.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfSubject = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subject");
        final int _cursorIndexOfSegments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "segments");
        final int _cursorIndexOfDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail");
        final int _cursorIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
        final int _cursorIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _cursorIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _cursorIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
        final int _cursorIndexOfIsEnableCoin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnableCoin");
        final int _cursorIndexOfIsCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCoinOnly");
        final int _cursorIndexOfCoinCost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinCost");
        final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _cursorIndexOfUpdateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateDate");
        final int _cursorIndexOfPriceList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceList");
        final int _cursorIndexOfEarlyAccessPeriodList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriodList");
        final int _cursorIndexOfCanSetCoin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canSetCoin");
        final int _cursorIndexOfEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriod");
        final int _cursorIndexOfDefaultEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultEarlyAccessPeriod");
        final int _cursorIndexOfEarlyAccessSecondLeft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessSecondLeft");
        final int _cursorIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
        final int _cursorIndexOfDisplayContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_content");
        final int _cursorIndexOfWriterNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writer_note");
        final ReqUpdateNovelBody _result;
        // step is called once, so even if more than one row matched, only the first would be
        // mapped.
        if (_stmt.step()) {
          _result = new ReqUpdateNovelBody();
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          _result.setId(_tmpId);
          final String _tmpSubject;
          if (_stmt.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _stmt.getText(_cursorIndexOfSubject);
          }
          _result.setSubject(_tmpSubject);
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfSegments)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfSegments);
          }
          _result.setSegments(__baseSegmentConverter.stringToObjectList(_tmp));
          final String _tmpDetail;
          if (_stmt.isNull(_cursorIndexOfDetail)) {
            _tmpDetail = null;
          } else {
            _tmpDetail = _stmt.getText(_cursorIndexOfDetail);
          }
          _result.setDetail(_tmpDetail);
          final Long _tmpChapterId;
          if (_stmt.isNull(_cursorIndexOfChapterId)) {
            _tmpChapterId = null;
          } else {
            _tmpChapterId = _stmt.getLong(_cursorIndexOfChapterId);
          }
          _result.setChapterId(_tmpChapterId);
          final Long _tmpStoryId;
          if (_stmt.isNull(_cursorIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getLong(_cursorIndexOfStoryId);
          }
          _result.setStoryId(_tmpStoryId);
          final String _tmpTags;
          if (_stmt.isNull(_cursorIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_cursorIndexOfTags);
          }
          _result.setTags(_tmpTags);
          final Integer _tmpSort;
          if (_stmt.isNull(_cursorIndexOfSort)) {
            _tmpSort = null;
          } else {
            _tmpSort = (int) (_stmt.getLong(_cursorIndexOfSort));
          }
          _result.setSort(_tmpSort);
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfIsEnableCoin)) {
            _tmp_1 = null;
          } else {
            // isEnableCoin is decoded from its stored integer; NULL stays null instead of
            // defaulting to false.
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsEnableCoin));
          }
          final Boolean _tmpIsEnableCoin;
          if (_tmp_1 == null) {
            _tmpIsEnableCoin = null;
          } else {
            _tmpIsEnableCoin = _tmp_1 != 0;
          }
          _result.setEnableCoin(_tmpIsEnableCoin);
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfIsCoinOnly)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsCoinOnly));
          }
          final Boolean _tmpIsCoinOnly;
          if (_tmp_2 == null) {
            _tmpIsCoinOnly = null;
          } else {
            _tmpIsCoinOnly = _tmp_2 != 0;
          }
          _result.setCoinOnly(_tmpIsCoinOnly);
          final Integer _tmpCoinCost;
          if (_stmt.isNull(_cursorIndexOfCoinCost)) {
            _tmpCoinCost = null;
          } else {
            _tmpCoinCost = (int) (_stmt.getLong(_cursorIndexOfCoinCost));
          }
          _result.setCoinCost(_tmpCoinCost);
          final Integer _tmpStatus;
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_cursorIndexOfStatus));
          }
          _result.setStatus(_tmpStatus);
          final String _tmpUpdateDate;
          if (_stmt.isNull(_cursorIndexOfUpdateDate)) {
            _tmpUpdateDate = null;
          } else {
            _tmpUpdateDate = _stmt.getText(_cursorIndexOfUpdateDate);
          }
          _result.setUpdateDate(_tmpUpdateDate);
          final String _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPriceList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfPriceList);
          }
          // Price list and early-access list are decoded by stringToList exactly as in the other
          // chapter readers.
          _result.setPriceList(__intListConverter.stringToList(_tmp_3));
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessPeriodList)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfEarlyAccessPeriodList);
          }
          _result.setEarlyAccessPeriodList(__intListConverter.stringToList(_tmp_4));
          final Integer _tmp_5;
          if (_stmt.isNull(_cursorIndexOfCanSetCoin)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfCanSetCoin));
          }
          final Boolean _tmpCanSetCoin;
          if (_tmp_5 == null) {
            _tmpCanSetCoin = null;
          } else {
            _tmpCanSetCoin = _tmp_5 != 0;
          }
          _result.setCanSetCoin(_tmpCanSetCoin);
          final Integer _tmpEarlyAccessPeriod;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessPeriod)) {
            _tmpEarlyAccessPeriod = null;
          } else {
            _tmpEarlyAccessPeriod = (int) (_stmt.getLong(_cursorIndexOfEarlyAccessPeriod));
          }
          _result.setEarlyAccessPeriod(_tmpEarlyAccessPeriod);
          final Integer _tmpDefaultEarlyAccessPeriod;
          if (_stmt.isNull(_cursorIndexOfDefaultEarlyAccessPeriod)) {
            _tmpDefaultEarlyAccessPeriod = null;
          } else {
            _tmpDefaultEarlyAccessPeriod = (int) (_stmt.getLong(_cursorIndexOfDefaultEarlyAccessPeriod));
          }
          _result.setDefaultEarlyAccessPeriod(_tmpDefaultEarlyAccessPeriod);
          final Integer _tmpEarlyAccessSecondLeft;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessSecondLeft)) {
            _tmpEarlyAccessSecondLeft = null;
          } else {
            _tmpEarlyAccessSecondLeft = (int) (_stmt.getLong(_cursorIndexOfEarlyAccessSecondLeft));
          }
          _result.setEarlyAccessSecondLeft(_tmpEarlyAccessSecondLeft);
          final String _tmpEarlyAccessEndDateUtc;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
            _tmpEarlyAccessEndDateUtc = null;
          } else {
            _tmpEarlyAccessEndDateUtc = _stmt.getText(_cursorIndexOfEarlyAccessEndDateUtc);
          }
          _result.setEarlyAccessEndDateUtc(_tmpEarlyAccessEndDateUtc);
          final String _tmp_6;
          if (_stmt.isNull(_cursorIndexOfDisplayContent)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_cursorIndexOfDisplayContent);
          }
          _result.setDisplayContent(__displayContent.stringToContentType(_tmp_6));
          final String _tmpWriterNote;
          if (_stmt.isNull(_cursorIndexOfWriterNote)) {
            _tmpWriterNote = null;
          } else {
            _tmpWriterNote = _stmt.getText(_cursorIndexOfWriterNote);
          }
          _result.setWriterNote(_tmpWriterNote);
        } else {
          // Null when no chapter has this id; the coroutine resumes with null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // LiveData list of a story's chapters, re-queried whenever novel_content_body changes. The row
  // whose id is the literal 'preview' is left out, and rows with a NULL id are left out too,
  // because NOT (NULL = 'preview') is NULL, not true. No ORDER BY is given, so the order is
  // whatever SQLite returns.
  @Override
  public LiveData<List<ReqUpdateNovelBody>> getStoryChapter(final String id) {
    final String _sql = "SELECT * FROM novel_content_body WHERE storyId = ? AND NOT id = 'preview'";
    return __db.getInvalidationTracker().createLiveData(new String[] {"novel_content_body"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // storyId is bound as text from the String argument, while chapter rows store storyId
        // through bindLong; whether text such as '12' equals a stored 12 follows SQLite's
        // type-affinity rules for the column as declared in the schema.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfSubject = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subject");
        final int _cursorIndexOfSegments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "segments");
        final int _cursorIndexOfDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail");
        final int _cursorIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
        final int _cursorIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _cursorIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _cursorIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
        final int _cursorIndexOfIsEnableCoin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnableCoin");
        final int _cursorIndexOfIsCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCoinOnly");
        final int _cursorIndexOfCoinCost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinCost");
        final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _cursorIndexOfUpdateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateDate");
        final int _cursorIndexOfPriceList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceList");
        final int _cursorIndexOfEarlyAccessPeriodList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriodList");
        final int _cursorIndexOfCanSetCoin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canSetCoin");
        final int _cursorIndexOfEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriod");
        final int _cursorIndexOfDefaultEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultEarlyAccessPeriod");
        final int _cursorIndexOfEarlyAccessSecondLeft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessSecondLeft");
        final int _cursorIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
        final int _cursorIndexOfDisplayContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_content");
        final int _cursorIndexOfWriterNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writer_note");
        // The list is created before stepping, so no match yields an empty list, never null.
        final List<ReqUpdateNovelBody> _result = new ArrayList<ReqUpdateNovelBody>();
        // Each step yields one row, mapped into a new entity with the same conversions as the
        // single-row lookups and appended in row order.
        while (_stmt.step()) {
          final ReqUpdateNovelBody _item;
          _item = new ReqUpdateNovelBody();
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpSubject;
          if (_stmt.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _stmt.getText(_cursorIndexOfSubject);
          }
          _item.setSubject(_tmpSubject);
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfSegments)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfSegments);
          }
          // Every item decodes its own segments; a long chapter list means one converter call per
          // row.
          _item.setSegments(__baseSegmentConverter.stringToObjectList(_tmp));
          final String _tmpDetail;
          if (_stmt.isNull(_cursorIndexOfDetail)) {
            _tmpDetail = null;
          } else {
            _tmpDetail = _stmt.getText(_cursorIndexOfDetail);
          }
          _item.setDetail(_tmpDetail);
          final Long _tmpChapterId;
          if (_stmt.isNull(_cursorIndexOfChapterId)) {
            _tmpChapterId = null;
          } else {
            _tmpChapterId = _stmt.getLong(_cursorIndexOfChapterId);
          }
          _item.setChapterId(_tmpChapterId);
          final Long _tmpStoryId;
          if (_stmt.isNull(_cursorIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getLong(_cursorIndexOfStoryId);
          }
          _item.setStoryId(_tmpStoryId);
          final String _tmpTags;
          if (_stmt.isNull(_cursorIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_cursorIndexOfTags);
          }
          _item.setTags(_tmpTags);
          final Integer _tmpSort;
          if (_stmt.isNull(_cursorIndexOfSort)) {
            _tmpSort = null;
          } else {
            _tmpSort = (int) (_stmt.getLong(_cursorIndexOfSort));
          }
          _item.setSort(_tmpSort);
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfIsEnableCoin)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsEnableCoin));
          }
          final Boolean _tmpIsEnableCoin;
          if (_tmp_1 == null) {
            _tmpIsEnableCoin = null;
          } else {
            _tmpIsEnableCoin = _tmp_1 != 0;
          }
          _item.setEnableCoin(_tmpIsEnableCoin);
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfIsCoinOnly)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsCoinOnly));
          }
          final Boolean _tmpIsCoinOnly;
          if (_tmp_2 == null) {
            _tmpIsCoinOnly = null;
          } else {
            _tmpIsCoinOnly = _tmp_2 != 0;
          }
          _item.setCoinOnly(_tmpIsCoinOnly);
          final Integer _tmpCoinCost;
          if (_stmt.isNull(_cursorIndexOfCoinCost)) {
            _tmpCoinCost = null;
          } else {
            _tmpCoinCost = (int) (_stmt.getLong(_cursorIndexOfCoinCost));
          }
          _item.setCoinCost(_tmpCoinCost);
          final Integer _tmpStatus;
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_cursorIndexOfStatus));
          }
          _item.setStatus(_tmpStatus);
          final String _tmpUpdateDate;
          if (_stmt.isNull(_cursorIndexOfUpdateDate)) {
            _tmpUpdateDate = null;
          } else {
            _tmpUpdateDate = _stmt.getText(_cursorIndexOfUpdateDate);
          }
          _item.setUpdateDate(_tmpUpdateDate);
          final String _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPriceList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfPriceList);
          }
          _item.setPriceList(__intListConverter.stringToList(_tmp_3));
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessPeriodList)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfEarlyAccessPeriodList);
          }
          _item.setEarlyAccessPeriodList(__intListConverter.stringToList(_tmp_4));
          final Integer _tmp_5;
          if (_stmt.isNull(_cursorIndexOfCanSetCoin)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfCanSetCoin));
          }
          final Boolean _tmpCanSetCoin;
          if (_tmp_5 == null) {
            _tmpCanSetCoin = null;
          } else {
            _tmpCanSetCoin = _tmp_5 != 0;
          }
          _item.setCanSetCoin(_tmpCanSetCoin);
          final Integer _tmpEarlyAccessPeriod;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessPeriod)) {
            _tmpEarlyAccessPeriod = null;
          } else {
            _tmpEarlyAccessPeriod = (int) (_stmt.getLong(_cursorIndexOfEarlyAccessPeriod));
          }
          _item.setEarlyAccessPeriod(_tmpEarlyAccessPeriod);
          final Integer _tmpDefaultEarlyAccessPeriod;
          if (_stmt.isNull(_cursorIndexOfDefaultEarlyAccessPeriod)) {
            _tmpDefaultEarlyAccessPeriod = null;
          } else {
            _tmpDefaultEarlyAccessPeriod = (int) (_stmt.getLong(_cursorIndexOfDefaultEarlyAccessPeriod));
          }
          _item.setDefaultEarlyAccessPeriod(_tmpDefaultEarlyAccessPeriod);
          final Integer _tmpEarlyAccessSecondLeft;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessSecondLeft)) {
            _tmpEarlyAccessSecondLeft = null;
          } else {
            _tmpEarlyAccessSecondLeft = (int) (_stmt.getLong(_cursorIndexOfEarlyAccessSecondLeft));
          }
          _item.setEarlyAccessSecondLeft(_tmpEarlyAccessSecondLeft);
          final String _tmpEarlyAccessEndDateUtc;
          if (_stmt.isNull(_cursorIndexOfEarlyAccessEndDateUtc)) {
            _tmpEarlyAccessEndDateUtc = null;
          } else {
            _tmpEarlyAccessEndDateUtc = _stmt.getText(_cursorIndexOfEarlyAccessEndDateUtc);
          }
          _item.setEarlyAccessEndDateUtc(_tmpEarlyAccessEndDateUtc);
          final String _tmp_6;
          if (_stmt.isNull(_cursorIndexOfDisplayContent)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_cursorIndexOfDisplayContent);
          }
          _item.setDisplayContent(__displayContent.stringToContentType(_tmp_6));
          final String _tmpWriterNote;
          if (_stmt.isNull(_cursorIndexOfWriterNote)) {
            _tmpWriterNote = null;
          } else {
            _tmpWriterNote = _stmt.getText(_cursorIndexOfWriterNote);
          }
          _item.setWriterNote(_tmpWriterNote);
          // The item is added only after all its fields are set; if any conversion throws, the
          // whole list is discarded and nothing is emitted for that run.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // LiveData of the introduction for one storyId, re-queried on any change to novel_introduction;
  // it emits null when none exists.
  @Override
  public LiveData<NovelIntroInfo> getIntroStory(final String storyId) {
    final String _sql = "SELECT * FROM novel_introduction WHERE storyId = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"novel_introduction"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // storyId is bound as text, matching how the introduction adapters store it.
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        // Four columns are resolved by name before the single step.
        final int _cursorIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _cursorIndexOfSegments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "segments");
        final int _cursorIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _cursorIndexOfIsModify = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isModify");
        final NovelIntroInfo _result;
        if (_stmt.step()) {
          _result = new NovelIntroInfo();
          final String _tmpStoryId;
          if (_stmt.isNull(_cursorIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_cursorIndexOfStoryId);
          }
          _result.setStoryId(_tmpStoryId);
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfSegments)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfSegments);
          }
          _result.setSegments(__baseSegmentConverter.stringToObjectList(_tmp));
          final Integer _tmpGroupId;
          if (_stmt.isNull(_cursorIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            // groupId is stored as an integer and narrowed to int, as written from the Integer
            // field.
            _tmpGroupId = (int) (_stmt.getLong(_cursorIndexOfGroupId));
          }
          _result.setGroupId(_tmpGroupId);
          // isModify is read into a primitive without an isNull test; a NULL in that column would
          // read as 0 and become false, since SQLite returns 0 for a NULL integer.
          final boolean _tmpIsModify;
          _tmpIsModify = (int) (_stmt.getLong(_cursorIndexOfIsModify)) != 0;
          _result.setModify(_tmpIsModify);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits the whole novel_story_detail table as a list when subscribed and again after each change
  // to that table, with no filter or order. The query runs outside a transaction (false) on a
  // connection Room supplies.
  @Override
  public Observable<List<StoryDetailInfo>> getStoryListObservable() {
    final String _sql = "SELECT * FROM novel_story_detail";
    return RxRoom.createObservable(__db, false, new String[] {"novel_story_detail"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Story columns are located by name once, then reused for every row in the loop.
        final int _cursorIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _cursorIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _cursorIndexOfGroupSubject = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupSubject");
        final int _cursorIndexOfSubject = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subject");
        final int _cursorIndexOfDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail");
        final int _cursorIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _cursorIndexOfAllowComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowComment");
        final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _cursorIndexOfUpdateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateDate");
        final int _cursorIndexOfWriterName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writerName");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _cursorIndexOfPackageDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageDiscount");
        final int _cursorIndexOfIsEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnd");
        final int _cursorIndexOfLastestPromoteDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastestPromoteDatetime");
        final int _cursorIndexOfChapterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterCount");
        final int _cursorIndexOfChatChapterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatChapterCount");
        final int _cursorIndexOfSegments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "segments");
        final int _cursorIndexOfDraftChapterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "draftChapterCount");
        final int _cursorIndexOfDraftChatChapterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "draftChatChapterCount");
        final int _cursorIndexOfPriceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_type");
        final int _cursorIndexOfSynopsis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synopsis");
        final int _cursorIndexOfContentWarning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_warning");
        final List<StoryDetailInfo> _result = new ArrayList<StoryDetailInfo>();
        // Because StoryDetailInfo takes all 22 values in its constructor, each column is first
        // read into a local and the object is built at the end of the row.
        while (_stmt.step()) {
          final StoryDetailInfo _item;
          final int _tmpStoryId;
          // storyId is read straight into an int with no NULL test; a NULL would read as 0.
          _tmpStoryId = (int) (_stmt.getLong(_cursorIndexOfStoryId));
          final Integer _tmpGroupId;
          if (_stmt.isNull(_cursorIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = (int) (_stmt.getLong(_cursorIndexOfGroupId));
          }
          final String _tmpGroupSubject;
          if (_stmt.isNull(_cursorIndexOfGroupSubject)) {
            _tmpGroupSubject = null;
          } else {
            _tmpGroupSubject = _stmt.getText(_cursorIndexOfGroupSubject);
          }
          final String _tmpSubject;
          if (_stmt.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _stmt.getText(_cursorIndexOfSubject);
          }
          final String _tmpDetail;
          if (_stmt.isNull(_cursorIndexOfDetail)) {
            _tmpDetail = null;
          } else {
            _tmpDetail = _stmt.getText(_cursorIndexOfDetail);
          }
          final String _tmpTags;
          if (_stmt.isNull(_cursorIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_cursorIndexOfTags);
          }
          final Integer _tmpAllowComment;
          if (_stmt.isNull(_cursorIndexOfAllowComment)) {
            _tmpAllowComment = null;
          } else {
            // allowComment stays a plain Integer on read, mirroring how it was written.
            _tmpAllowComment = (int) (_stmt.getLong(_cursorIndexOfAllowComment));
          }
          final Integer _tmpStatus;
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_cursorIndexOfStatus));
          }
          final String _tmpUpdateDate;
          if (_stmt.isNull(_cursorIndexOfUpdateDate)) {
            _tmpUpdateDate = null;
          } else {
            _tmpUpdateDate = _stmt.getText(_cursorIndexOfUpdateDate);
          }
          final String _tmpWriterName;
          if (_stmt.isNull(_cursorIndexOfWriterName)) {
            _tmpWriterName = null;
          } else {
            _tmpWriterName = _stmt.getText(_cursorIndexOfWriterName);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          final Integer _tmpPackageDiscount;
          if (_stmt.isNull(_cursorIndexOfPackageDiscount)) {
            _tmpPackageDiscount = null;
          } else {
            _tmpPackageDiscount = (int) (_stmt.getLong(_cursorIndexOfPackageDiscount));
          }
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfIsEnd)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfIsEnd));
          }
          // isEnd turns back into a Boolean: 0 false, non-zero true, NULL null.
          final Boolean _tmpIsEnd;
          if (_tmp == null) {
            _tmpIsEnd = null;
          } else {
            _tmpIsEnd = _tmp != 0;
          }
          final String _tmpLastestPromoteDatetime;
          if (_stmt.isNull(_cursorIndexOfLastestPromoteDatetime)) {
            _tmpLastestPromoteDatetime = null;
          } else {
            _tmpLastestPromoteDatetime = _stmt.getText(_cursorIndexOfLastestPromoteDatetime);
          }
          final Integer _tmpChapterCount;
          if (_stmt.isNull(_cursorIndexOfChapterCount)) {
            _tmpChapterCount = null;
          } else {
            _tmpChapterCount = (int) (_stmt.getLong(_cursorIndexOfChapterCount));
          }
          final Integer _tmpChatChapterCount;
          if (_stmt.isNull(_cursorIndexOfChatChapterCount)) {
            _tmpChatChapterCount = null;
          } else {
            _tmpChatChapterCount = (int) (_stmt.getLong(_cursorIndexOfChatChapterCount));
          }
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfSegments)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfSegments);
          }
          final List<BaseSegment> _tmpSegments;
          // The converter is called even when the segments column is NULL, so stringToObjectList
          // decides what a missing value becomes.
          _tmpSegments = __baseSegmentConverter.stringToObjectList(_tmp_1);
          final Integer _tmpDraftChapterCount;
          if (_stmt.isNull(_cursorIndexOfDraftChapterCount)) {
            _tmpDraftChapterCount = null;
          } else {
            _tmpDraftChapterCount = (int) (_stmt.getLong(_cursorIndexOfDraftChapterCount));
          }
          final Integer _tmpDraftChatChapterCount;
          if (_stmt.isNull(_cursorIndexOfDraftChatChapterCount)) {
            _tmpDraftChatChapterCount = null;
          } else {
            _tmpDraftChatChapterCount = (int) (_stmt.getLong(_cursorIndexOfDraftChatChapterCount));
          }
          final String _tmp_2;
          if (_stmt.isNull(_cursorIndexOfPriceType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfPriceType);
          }
          final StoryPriceType _tmpPriceType;
          // fromValue likewise receives null for a NULL price_type and decides what a missing
          // price type becomes.
          _tmpPriceType = __typeConverter.fromValue(_tmp_2);
          final String _tmpSynopsis;
          if (_stmt.isNull(_cursorIndexOfSynopsis)) {
            _tmpSynopsis = null;
          } else {
            _tmpSynopsis = _stmt.getText(_cursorIndexOfSynopsis);
          }
          final String _tmp_3;
          if (_stmt.isNull(_cursorIndexOfContentWarning)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfContentWarning);
          }
          final List<String> _tmpContentWarning;
          // Content warnings are decoded into a List<String> by the same converter that encoded
          // them.
          _tmpContentWarning = __stringListConverter.stringToList(_tmp_3);
          // Arguments follow the constructor's parameter order, which matches the insert adapter's
          // column order; reordering the constructor's parameters would silently swap values of
          // the same type, such as two Integer counts.
          _item = new StoryDetailInfo(_tmpStoryId,_tmpGroupId,_tmpGroupSubject,_tmpSubject,_tmpDetail,_tmpTags,_tmpAllowComment,_tmpStatus,_tmpUpdateDate,_tmpWriterName,_tmpImageUrl,_tmpPackageDiscount,_tmpIsEnd,_tmpLastestPromoteDatetime,_tmpChapterCount,_tmpChatChapterCount,_tmpSegments,_tmpDraftChapterCount,_tmpDraftChatChapterCount,_tmpPriceType,_tmpSynopsis,_tmpContentWarning);
          _result.add(_item);
        }
        // An empty table yields an empty list.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // LiveData of one story by storyId, re-queried on every change to novel_story_detail; it emits
  // null when no row matches. The String argument is bound as text although insertStory writes
  // storyId as an integer.
  @Override
  public LiveData<StoryDetailInfo> getStoryDetail(final String storyId) {
    final String _sql = "SELECT * FROM novel_story_detail WHERE storyId = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"novel_story_detail"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        final int _cursorIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
        final int _cursorIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _cursorIndexOfGroupSubject = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupSubject");
        final int _cursorIndexOfSubject = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subject");
        final int _cursorIndexOfDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail");
        final int _cursorIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _cursorIndexOfAllowComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowComment");
        final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _cursorIndexOfUpdateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateDate");
        final int _cursorIndexOfWriterName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writerName");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _cursorIndexOfPackageDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageDiscount");
        final int _cursorIndexOfIsEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnd");
        final int _cursorIndexOfLastestPromoteDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastestPromoteDatetime");
        final int _cursorIndexOfChapterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterCount");
        final int _cursorIndexOfChatChapterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatChapterCount");
        final int _cursorIndexOfSegments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "segments");
        final int _cursorIndexOfDraftChapterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "draftChapterCount");
        final int _cursorIndexOfDraftChatChapterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "draftChatChapterCount");
        final int _cursorIndexOfPriceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_type");
        final int _cursorIndexOfSynopsis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synopsis");
        final int _cursorIndexOfContentWarning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_warning");
        final StoryDetailInfo _result;
        // Only the first matching row is mapped; step returning false gives a null result.
        if (_stmt.step()) {
          final int _tmpStoryId;
          // storyId becomes a plain int, the value the constructor takes first.
          _tmpStoryId = (int) (_stmt.getLong(_cursorIndexOfStoryId));
          final Integer _tmpGroupId;
          if (_stmt.isNull(_cursorIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = (int) (_stmt.getLong(_cursorIndexOfGroupId));
          }
          final String _tmpGroupSubject;
          if (_stmt.isNull(_cursorIndexOfGroupSubject)) {
            _tmpGroupSubject = null;
          } else {
            _tmpGroupSubject = _stmt.getText(_cursorIndexOfGroupSubject);
          }
          final String _tmpSubject;
          if (_stmt.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _stmt.getText(_cursorIndexOfSubject);
          }
          final String _tmpDetail;
          if (_stmt.isNull(_cursorIndexOfDetail)) {
            _tmpDetail = null;
          } else {
            _tmpDetail = _stmt.getText(_cursorIndexOfDetail);
          }
          final String _tmpTags;
          if (_stmt.isNull(_cursorIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_cursorIndexOfTags);
          }
          final Integer _tmpAllowComment;
          if (_stmt.isNull(_cursorIndexOfAllowComment)) {
            _tmpAllowComment = null;
          } else {
            _tmpAllowComment = (int) (_stmt.getLong(_cursorIndexOfAllowComment));
          }
          final Integer _tmpStatus;
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_cursorIndexOfStatus));
          }
          final String _tmpUpdateDate;
          if (_stmt.isNull(_cursorIndexOfUpdateDate)) {
            _tmpUpdateDate = null;
          } else {
            _tmpUpdateDate = _stmt.getText(_cursorIndexOfUpdateDate);
          }
          final String _tmpWriterName;
          if (_stmt.isNull(_cursorIndexOfWriterName)) {
            _tmpWriterName = null;
          } else {
            _tmpWriterName = _stmt.getText(_cursorIndexOfWriterName);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          final Integer _tmpPackageDiscount;
          if (_stmt.isNull(_cursorIndexOfPackageDiscount)) {
            _tmpPackageDiscount = null;
          } else {
            _tmpPackageDiscount = (int) (_stmt.getLong(_cursorIndexOfPackageDiscount));
          }
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfIsEnd)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfIsEnd));
          }
          final Boolean _tmpIsEnd;
          if (_tmp == null) {
            _tmpIsEnd = null;
          } else {
            _tmpIsEnd = _tmp != 0;
          }
          final String _tmpLastestPromoteDatetime;
          if (_stmt.isNull(_cursorIndexOfLastestPromoteDatetime)) {
            _tmpLastestPromoteDatetime = null;
          } else {
            _tmpLastestPromoteDatetime = _stmt.getText(_cursorIndexOfLastestPromoteDatetime);
          }
          final Integer _tmpChapterCount;
          if (_stmt.isNull(_cursorIndexOfChapterCount)) {
            _tmpChapterCount = null;
          } else {
            _tmpChapterCount = (int) (_stmt.getLong(_cursorIndexOfChapterCount));
          }
          final Integer _tmpChatChapterCount;
          if (_stmt.isNull(_cursorIndexOfChatChapterCount)) {
            _tmpChatChapterCount = null;
          } else {
            _tmpChatChapterCount = (int) (_stmt.getLong(_cursorIndexOfChatChapterCount));
          }
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfSegments)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfSegments);
          }
          final List<BaseSegment> _tmpSegments;
          _tmpSegments = __baseSegmentConverter.stringToObjectList(_tmp_1);
          final Integer _tmpDraftChapterCount;
          if (_stmt.isNull(_cursorIndexOfDraftChapterCount)) {
            _tmpDraftChapterCount = null;
          } else {
            _tmpDraftChapterCount = (int) (_stmt.getLong(_cursorIndexOfDraftChapterCount));
          }
          final Integer _tmpDraftChatChapterCount;
          if (_stmt.isNull(_cursorIndexOfDraftChatChapterCount)) {
            _tmpDraftChatChapterCount = null;
          } else {
            _tmpDraftChatChapterCount = (int) (_stmt.getLong(_cursorIndexOfDraftChatChapterCount));
          }
          final String _tmp_2;
          if (_stmt.isNull(_cursorIndexOfPriceType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfPriceType);
          }
          final StoryPriceType _tmpPriceType;
          // The price type is rebuilt from its text, or from null when price_type is NULL.
          _tmpPriceType = __typeConverter.fromValue(_tmp_2);
          final String _tmpSynopsis;
          if (_stmt.isNull(_cursorIndexOfSynopsis)) {
            _tmpSynopsis = null;
          } else {
            _tmpSynopsis = _stmt.getText(_cursorIndexOfSynopsis);
          }
          final String _tmp_3;
          if (_stmt.isNull(_cursorIndexOfContentWarning)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfContentWarning);
          }
          final List<String> _tmpContentWarning;
          _tmpContentWarning = __stringListConverter.stringToList(_tmp_3);
          // Built only when a row exists, with the same constructor argument order as in
          // getStoryListObservable.
          _result = new StoryDetailInfo(_tmpStoryId,_tmpGroupId,_tmpGroupSubject,_tmpSubject,_tmpDetail,_tmpTags,_tmpAllowComment,_tmpStatus,_tmpUpdateDate,_tmpWriterName,_tmpImageUrl,_tmpPackageDiscount,_tmpIsEnd,_tmpLastestPromoteDatetime,_tmpChapterCount,_tmpChatChapterCount,_tmpSegments,_tmpDraftChapterCount,_tmpDraftChatChapterCount,_tmpPriceType,_tmpSynopsis,_tmpContentWarning);
        } else {
          // No story with this id: the LiveData emits null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes the chapter with this id in a blocking write transaction. A missing id deletes nothing
  // and raises no error; a null id also deletes nothing because id = NULL is never true. Observers
  // of novel_content_body re-run after the commit.
  @Override
  public void deleteChapter(final String id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM novel_content_body WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // step executes the DELETE; its return value is ignored since DELETE yields no rows.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes a story's introduction by its text storyId in a blocking write transaction; an absent
  // row is not an error, and getIntroStory observers then receive null.
  @Override
  public void deleteIntroStory(final String storyId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM novel_introduction WHERE storyId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, storyId);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Changes only the coin fields of every chapter row whose chapterId matches, leaving all other
  // columns as they were, in a blocking write transaction. Example: setCoinDraft(42, true, 5,
  // false) binds 5, 1, 0, 42 and sets coinCost = 5, isCoinOnly = 1, isEnableCoin = 0 where
  // chapterId = 42. No matching row means no change; several matching rows all change.
  @Override
  public void setCoinDraft(final long chapterId, final boolean isCoinOnly, final int coinCost,
      final boolean isEnableCoin) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "update novel_content_body set coinCost = ?, isCoinOnly = ?, isEnableCoin = ? where chapterId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Parameters are bound by position in the order of the SQL text, not the order of the
        // method's arguments: coinCost first, chapterId last.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, coinCost);
        _argIndex = 2;
        // Primitive booleans become 1 or 0, so this path cannot store NULL into the flags, unlike
        // the adapters.
        _stmt.bindLong(_argIndex, isCoinOnly ? 1L : 0L);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, isEnableCoin ? 1L : 0L);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, chapterId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Lists the converter classes Room must receive from the database builder; it is empty because
  // every converter this DAO uses is created with new in its field initializers.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
