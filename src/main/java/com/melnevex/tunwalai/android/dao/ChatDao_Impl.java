/*
 * Stores and reads a chat-style chapter's data in SQLite through Room. Chat bubbles go in
 * chat_content_event, comments on a bubble's social post go in chat_social_comment, and chapter
 * records go in novel_content_body. The constructor builds one insert adapter per entity; each
 * holds its SQL and binds the entity's getters to numbered parameters, and the query methods read
 * columns back through setters. Reading bubbles makes two passes over one statement: first it
 * gathers social ids and loads all their comments with a single IN query, then it builds each row
 * with its comment list. The two LiveData queries re-run whenever the tables they watch change.
 */
package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.shared.models.chatwriter.RoomChatContentEvent;
import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial;
import com.melnevex.shared.models.chatwriter.RoomChatSocialCommentInfo;
import com.melnevex.shared.models.chatwriter.RoomContentInfo;
import com.melnevex.shared.models.chatwriter.RoomContentSocial;
import com.melnevex.shared.models.chatwriter.RoomContentYoutube;
import com.melnevex.shared.models.novel.ReqUpdateNovelBody;
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter;
import com.melnevex.tunwalai.android.converter.IntListConverter;
import com.melnevex.shared.models.converter.DisplayContentConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Every field is final and set once at construction. Each method gets its connection from __db per
 * call and keeps nothing between calls. The three converter instances are the only objects shared
 * by the writers and the chapter reader.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  // Supplies the connection for every method here, and the invalidation tracker behind the two
  // LiveData queries. The tracker is what makes those queries re-run after writes to the tables
  // they name.
  public final RoomDatabase __db;

  // Writes chat bubbles with INSERT OR REPLACE. A bubble that clashes with an existing row on a
  // key or unique constraint replaces that row instead of failing, so saving a bubble again
  // overwrites the stored copy.
  public final EntityInsertAdapter<RoomChatContentEvent> __insertAdapterOfRoomChatContentEvent;

  // Writes social comments, also with INSERT OR REPLACE. Its SQL passes the id through nullif, so
  // the id value 0 is handled specially (see createQuery below).
  public final EntityInsertAdapter<RoomChatSocialCommentInfo> __insertAdapterOfRoomChatSocialCommentInfo;

  // Writes chapter records into novel_content_body, one row per ReqUpdateNovelBody. The list and
  // display fields are turned into text by the converters below before they are bound.
  public final EntityInsertAdapter<ReqUpdateNovelBody> __insertAdapterOfReqUpdateNovelBody;

  // Turns the chapter's segment list into one text value for the segments column, and back again
  // in getChatChapterInfo. A null result from the converter is stored as NULL.
  public final BaseSegmentConverter __baseSegmentConverter = new BaseSegmentConverter();

  // Serialises priceList and earlyAccessPeriodList, each into its own text column. stringToList
  // reverses this when the chapter is read.
  public final IntListConverter __intListConverter = new IntListConverter();

  // Maps the chapter's display content to the display_content text column and back. The same
  // instance serves the insert adapter and getChatChapterInfo.
  public final DisplayContentConverter __displayContent = new DisplayContentConverter();

  public final EntityDeleteOrUpdateAdapter<ReqUpdateNovelBody> __updateAdapterOfReqUpdateNovelBody;

  // Only builds the adapters and stores the database. Nothing touches SQLite here; each adapter's
  // SQL is prepared only when insert is later called on a connection.
  public ChatDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Flattens a bubble into 32 columns: 8 for the event itself, 6 for its content, 14 for the
    // content's social post and 4 for its video. The parameter number in bind always equals the
    // column's position in the INSERT list. Example: content_social_localId is the 15th column, so
    // it is bound at index 15.
    this.__insertAdapterOfRoomChatContentEvent = new EntityInsertAdapter<RoomChatContentEvent>() {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the parameter numbers used in bind. Adding a column needs a
        // matching ? and a bind call at the same position, or every later value lands in the wrong
        // column.
        return "INSERT OR REPLACE INTO `chat_content_event` (`id`,`chapter_id`,`type`,`sender_id`,`is_typing`,`meta`,`alignment`,`position_index`,`content_type`,`content_text`,`content_imageUrl`,`content_timeSeconds`,`content_tempUrl`,`content_localImagePath`,`content_social_localId`,`content_social_userImageUrl`,`content_social_tempUserImageUrl`,`content_social_localUserImageUrl`,`content_social_username`,`content_social_postDate`,`content_social_contentImageUrl`,`content_social_tempContentImageUrl`,`content_social_localContentImageUrl`,`content_social_contentLabel`,`content_social_likeCount`,`content_social_commentCount`,`content_social_location`,`content_social_retweetCount`,`content_youtube_localId`,`content_youtube_youtubeId`,`content_youtube_description`,`content_youtube_title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every parameter from 1 to 32 gets bound on every path through this method, either to a
      // value or to NULL. Nothing is left to a default, including when a nested object is missing.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RoomChatContentEvent entity) {
        // Text fields follow one pattern: NULL when the getter returns null, text otherwise. The
        // id bound here is the same value deleteBubbleContent later matches on.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getChapterId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getChapterId());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getType());
        }
        // The sender id is bound as a number with no NULL branch, so rows written here always hold
        // a value in sender_id. Because of that, the readers never turn such a row into a null
        // event.
        statement.bindLong(4, entity.getSenderId());
        // The nullable Boolean is stored as an integer. Example: true binds 1, false binds 0 and
        // null binds NULL. The readers turn any non-zero value back into true.
        final Integer _tmp;
        if (entity.isTyping() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isTyping() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getMeta() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMeta());
        }
        if (entity.getAlignment() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getAlignment());
        }
        if (entity.getPositionIndex() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPositionIndex());
        }
        // Content is stored inline with a content_ prefix rather than in its own table. When
        // content is null, the else branch at the end sets all of columns 9 to 32 to NULL, and
        // that is how the readers later detect that there was no content.
        final RoomContentInfo _tmpContent = entity.getContent();
        if (_tmpContent != null) {
          if (_tmpContent.getType() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, _tmpContent.getType());
          }
          if (_tmpContent.getText() == null) {
            statement.bindNull(10);
          } else {
            statement.bindText(10, _tmpContent.getText());
          }
          if (_tmpContent.getImageUrl() == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, _tmpContent.getImageUrl());
          }
          // timeSeconds is bound as a plain number whenever content exists. So stored content
          // always has a non-NULL content_timeSeconds, and the reader rebuilds it even if every
          // other content field is null. Example: content with only timeSeconds 0 stores 0 in
          // column 12, the reader sees a non-NULL column, and returns a RoomContentInfo with
          // timeSeconds 0.
          statement.bindLong(12, _tmpContent.getTimeSeconds());
          if (_tmpContent.getTempUrl() == null) {
            statement.bindNull(13);
          } else {
            statement.bindText(13, _tmpContent.getTempUrl());
          }
          if (_tmpContent.getLocalImagePath() == null) {
            statement.bindNull(14);
          } else {
            statement.bindText(14, _tmpContent.getLocalImagePath());
          }
          // The social post fills columns 15 to 28. If it is null, all 14 get NULL. The reader
          // builds a social object only when at least one of those 14 columns is non-NULL, so a
          // social object whose fields are all null is read back as null.
          final RoomContentSocial _tmpContentSocial = _tmpContent.getContentSocial();
          if (_tmpContentSocial != null) {
            // Column 15, content_social_localId, doubles as the join key for comments. The readers
            // use it to find chat_social_comment rows whose social_id matches it.
            if (_tmpContentSocial.getLocalId() == null) {
              statement.bindNull(15);
            } else {
              statement.bindText(15, _tmpContentSocial.getLocalId());
            }
            if (_tmpContentSocial.getUserImageUrl() == null) {
              statement.bindNull(16);
            } else {
              statement.bindText(16, _tmpContentSocial.getUserImageUrl());
            }
            if (_tmpContentSocial.getTempUserImageUrl() == null) {
              statement.bindNull(17);
            } else {
              statement.bindText(17, _tmpContentSocial.getTempUserImageUrl());
            }
            if (_tmpContentSocial.getLocalUserImageUrl() == null) {
              statement.bindNull(18);
            } else {
              statement.bindText(18, _tmpContentSocial.getLocalUserImageUrl());
            }
            if (_tmpContentSocial.getUsername() == null) {
              statement.bindNull(19);
            } else {
              statement.bindText(19, _tmpContentSocial.getUsername());
            }
            if (_tmpContentSocial.getPostDate() == null) {
              statement.bindNull(20);
            } else {
              statement.bindText(20, _tmpContentSocial.getPostDate());
            }
            if (_tmpContentSocial.getContentImageUrl() == null) {
              statement.bindNull(21);
            } else {
              statement.bindText(21, _tmpContentSocial.getContentImageUrl());
            }
            if (_tmpContentSocial.getTempContentImageUrl() == null) {
              statement.bindNull(22);
            } else {
              statement.bindText(22, _tmpContentSocial.getTempContentImageUrl());
            }
            if (_tmpContentSocial.getLocalContentImageUrl() == null) {
              statement.bindNull(23);
            } else {
              statement.bindText(23, _tmpContentSocial.getLocalContentImageUrl());
            }
            if (_tmpContentSocial.getContentLabel() == null) {
              statement.bindNull(24);
            } else {
              statement.bindText(24, _tmpContentSocial.getContentLabel());
            }
            // The three counters are nullable numbers. Null binds NULL, and the readers keep that
            // distinction, so an unknown count comes back as null rather than 0.
            if (_tmpContentSocial.getLikeCount() == null) {
              statement.bindNull(25);
            } else {
              statement.bindLong(25, _tmpContentSocial.getLikeCount());
            }
            if (_tmpContentSocial.getCommentCount() == null) {
              statement.bindNull(26);
            } else {
              statement.bindLong(26, _tmpContentSocial.getCommentCount());
            }
            if (_tmpContentSocial.getLocation() == null) {
              statement.bindNull(27);
            } else {
              statement.bindText(27, _tmpContentSocial.getLocation());
            }
            if (_tmpContentSocial.getRetweetCount() == null) {
              statement.bindNull(28);
            } else {
              statement.bindLong(28, _tmpContentSocial.getRetweetCount());
            }
          } else {
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
          }
          // The video fields fill columns 29 to 32, with the same rule as the social block. If all
          // four are NULL the reader sets contentYoutube to null.
          final RoomContentYoutube _tmpContentYoutube = _tmpContent.getContentYoutube();
          if (_tmpContentYoutube != null) {
            if (_tmpContentYoutube.getLocalId() == null) {
              statement.bindNull(29);
            } else {
              statement.bindText(29, _tmpContentYoutube.getLocalId());
            }
            if (_tmpContentYoutube.getYoutubeId() == null) {
              statement.bindNull(30);
            } else {
              statement.bindText(30, _tmpContentYoutube.getYoutubeId());
            }
            if (_tmpContentYoutube.getDescription() == null) {
              statement.bindNull(31);
            } else {
              statement.bindText(31, _tmpContentYoutube.getDescription());
            }
            if (_tmpContentYoutube.getTitle() == null) {
              statement.bindNull(32);
            } else {
              statement.bindText(32, _tmpContentYoutube.getTitle());
            }
          } else {
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
          }
        } else {
          // With no content, all 24 content columns are NULL, including content_timeSeconds. This
          // is the only way a stored bubble gets a NULL there, and the reader then sets content to
          // null.
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
        }
      }
    };
    // Comments live in their own table and are tied to a bubble's social post only by social_id.
    // They are not nested inside the bubble row.
    this.__insertAdapterOfRoomChatSocialCommentInfo = new EntityInsertAdapter<RoomChatSocialCommentInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends NULL to the id column when the bound id is 0, and otherwise passes
        // the value unchanged. Example: id 0 is stored as a NULL input, id 12 as 12. A fresh
        // comment whose id is still 0 therefore does not write the literal 0 as its id.
        return "INSERT OR REPLACE INTO `chat_social_comment` (`id`,`social_id`,`username`,`text`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RoomChatSocialCommentInfo entity) {
        // The id is read through a getter with no null branch and always bound as a number. The
        // nullif in the SQL, not this line, decides whether the id stays 0.
        statement.bindLong(1, entity.getId());
        // social_id is the link to content_social_localId. A comment stored with a NULL social_id
        // is never loaded with any bubble, because NULL never matches an IN list.
        if (entity.getSocialId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSocialId());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUsername());
        }
        if (entity.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getText());
        }
      }
    };
    // Writes all 22 chapter fields into one row. Three list or content fields go through
    // converters; the rest are bound directly or as 0/1 for Booleans.
    this.__insertAdapterOfReqUpdateNovelBody = new EntityInsertAdapter<ReqUpdateNovelBody>() {
      @Override
      @NonNull
      public String createQuery() {
        // Column positions here match the bind indexes 1 to 22 below. Adding a column means adding
        // both a placeholder and a bind at the same index.
        return "INSERT OR REPLACE INTO `novel_content_body` (`id`,`subject`,`segments`,`detail`,`chapterId`,`storyId`,`tags`,`sort`,`isEnableCoin`,`isCoinOnly`,`coinCost`,`status`,`updateDate`,`priceList`,`earlyAccessPeriodList`,`canSetCoin`,`earlyAccessPeriod`,`defaultEarlyAccessPeriod`,`earlyAccessSecondLeft`,`earlyAccessEndDateUtc`,`display_content`,`writer_note`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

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
        // The segment list is written as the converter's text. If the converter returns null, the
        // column gets NULL rather than an empty string.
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
        // chapterId and storyId are bound as numbers. getChatChapterInfo and deleteChapter later
        // compare chapterId against a bound value.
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
        // Each nullable Boolean flag is stored as 1, 0 or NULL. Example: isEnableCoin true gives 1
        // in column 9; null gives NULL.
        final Integer _tmp_1;
        if (entity.isEnableCoin() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isEnableCoin() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isCoinOnly() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isCoinOnly() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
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
        // Both integer lists are serialised with the same converter, each into its own column (14
        // and 15). A null result from the converter stores NULL.
        final String _tmp_3 = __intListConverter.listToString(entity.getPriceList());
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmp_3);
        }
        final String _tmp_4 = __intListConverter.listToString(entity.getEarlyAccessPeriodList());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getCanSetCoin() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getCanSetCoin() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_5);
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
        // The display content goes through its converter's contentTypeToString. A null result is
        // stored as NULL in display_content.
        final String _tmp_6 = __displayContent.contentTypeToString(entity.getDisplayContent());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_6);
        }
        if (entity.getWriterNote() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getWriterNote());
        }
      }
    };
    this.__updateAdapterOfReqUpdateNovelBody = new EntityDeleteOrUpdateAdapter<ReqUpdateNovelBody>() {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR REPLACE `novel_content_body` SET `id` = ?,`subject` = ?,`segments` = ?,`detail` = ?,`chapterId` = ?,`storyId` = ?,`tags` = ?,`sort` = ?,`isEnableCoin` = ?,`isCoinOnly` = ?,`coinCost` = ?,`status` = ?,`updateDate` = ?,`priceList` = ?,`earlyAccessPeriodList` = ?,`canSetCoin` = ?,`earlyAccessPeriod` = ?,`defaultEarlyAccessPeriod` = ?,`earlyAccessSecondLeft` = ?,`earlyAccessEndDateUtc` = ?,`display_content` = ?,`writer_note` = ? WHERE `id` = ?";
      }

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
        final Integer _tmp_1;
        if (entity.isEnableCoin() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isEnableCoin() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isCoinOnly() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isCoinOnly() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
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
        final String _tmp_3 = __intListConverter.listToString(entity.getPriceList());
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmp_3);
        }
        final String _tmp_4 = __intListConverter.listToString(entity.getEarlyAccessPeriodList());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getCanSetCoin() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getCanSetCoin() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_5);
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
        final String _tmp_6 = __displayContent.contentTypeToString(entity.getDisplayContent());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_6);
        }
        if (entity.getWriterNote() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getWriterNote());
        }
        if (entity.getId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getId());
        }
      }
    };
  }

  // Writes the whole list inside one transaction and blocks the calling thread until it finishes.
  // The flags false and true ask for a writable connection in a transaction, so a failure part way
  // leaves none of the list written. An empty list writes nothing.
  @Override
  public void insertChatContent(final List<RoomChatContentEvent> contentEvent) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter binds and executes its INSERT OR REPLACE once per element. So a list holding
      // two bubbles that clash on a key ends with only the later one stored.
      __insertAdapterOfRoomChatContentEvent.insert(_connection, contentEvent);
      return null;
    });
  }

  // Same blocking, transactional write as insertChatContent, but for comments. Each comment with
  // id 0 gets a NULL id through the nullif in the adapter's SQL.
  @Override
  public void insertChatSocialCommentInfo(final List<RoomChatSocialCommentInfo> socialCommentInfo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRoomChatSocialCommentInfo.insert(_connection, socialCommentInfo);
      return null;
    });
  }

  // Writes one chapter record in its own transaction. An existing row that clashes on a key is
  // replaced.
  @Override
  public void insertChatChapterInfo(final ReqUpdateNovelBody info) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfReqUpdateNovelBody.insert(_connection, info);
      return null;
    });
  }

  // Returns live bubbles for one chapter. The query runs again whenever chat_social_comment or
  // chat_content_event changes, so adding or deleting a comment refreshes the list too. The false
  // argument means the bubble query and the comment query are not wrapped in one transaction.
  @Override
  public LiveData<List<RoomChatContentWithSocial>> getChatContentLiveData(final String chapterId) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"chat_social_comment",
        "chat_content_event"}, false, (_connection) -> {
      // SELECT * makes the code look up each column by name below, so the table's physical column
      // order does not matter. getColumnIndexOrThrow throws if a column name is missing from the
      // table.
      final String _sql = "SELECT * FROM chat_content_event WHERE chapter_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null chapterId binds NULL, and chapter_id = NULL is never true in SQL. In that case
        // the result is an empty list, not every bubble.
        if (chapterId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, chapterId);
        }
        // The indexes are looked up once per run, before any row is stepped, and reused for every
        // row in both passes.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter_id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender_id");
        final int _columnIndexOfIsTyping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_typing");
        final int _columnIndexOfMeta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta");
        final int _columnIndexOfAlignment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alignment");
        final int _columnIndexOfPositionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_index");
        // The _1 suffix separates content_type from the event's own type column. The same goes for
        // content_youtube_localId versus content_social_localId.
        final int _columnIndexOfType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_type");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_imageUrl");
        final int _columnIndexOfTimeSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_timeSeconds");
        final int _columnIndexOfTempUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_tempUrl");
        final int _columnIndexOfLocalImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_localImagePath");
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_localId");
        final int _columnIndexOfUserImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_userImageUrl");
        final int _columnIndexOfTempUserImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_tempUserImageUrl");
        final int _columnIndexOfLocalUserImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_localUserImageUrl");
        final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_username");
        final int _columnIndexOfPostDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_postDate");
        final int _columnIndexOfContentImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_contentImageUrl");
        final int _columnIndexOfTempContentImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_tempContentImageUrl");
        final int _columnIndexOfLocalContentImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_localContentImageUrl");
        final int _columnIndexOfContentLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_contentLabel");
        final int _columnIndexOfLikeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_likeCount");
        final int _columnIndexOfCommentCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_commentCount");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_location");
        final int _columnIndexOfRetweetCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_retweetCount");
        final int _columnIndexOfLocalId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_youtube_localId");
        final int _columnIndexOfYoutubeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_youtube_youtubeId");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_youtube_description");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_youtube_title");
        // First pass: collect the social ids so their comments can be loaded in one query
        final ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>> _collectionSocialCommentList = new ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>>();
        // The map keeps one entry per distinct non-NULL social id. Example: rows whose social ids
        // are "a", NULL and "a" yield one key, "a", with an empty list, so the comment query binds
        // one value.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfLocalId);
          }
          if (_tmpKey != null) {
            if (!_collectionSocialCommentList.containsKey(_tmpKey)) {
              _collectionSocialCommentList.put(_tmpKey, new ArrayList<RoomChatSocialCommentInfo>());
            }
          }
        }
        // reset rewinds the statement to before its first row and keeps the bound chapter id. The
        // second loop therefore steps over the same rows again.
        _stmt.reset();
        // This must run before the second pass. It fills the map's lists in place, and those same
        // list objects are attached to rows below.
        __fetchRelationshipchatSocialCommentAscomMelnevexSharedModelsChatwriterRoomChatSocialCommentInfo(_connection, _collectionSocialCommentList);
        final List<RoomChatContentWithSocial> _result = new ArrayList<RoomChatContentWithSocial>();
        while (_stmt.step()) {
          final RoomChatContentEvent _item;
          // The event is null only when all 32 columns are NULL. Rows written by the insert
          // adapter always have sender_id set, so they always produce an event.
          if (!(_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfChapterId) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfSenderId) && _stmt.isNull(_columnIndexOfIsTyping) && _stmt.isNull(_columnIndexOfMeta) && _stmt.isNull(_columnIndexOfAlignment) && _stmt.isNull(_columnIndexOfPositionIndex) && _stmt.isNull(_columnIndexOfType_1) && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfImageUrl) && _stmt.isNull(_columnIndexOfTimeSeconds) && _stmt.isNull(_columnIndexOfTempUrl) && _stmt.isNull(_columnIndexOfLocalImagePath) && _stmt.isNull(_columnIndexOfLocalId) && _stmt.isNull(_columnIndexOfUserImageUrl) && _stmt.isNull(_columnIndexOfTempUserImageUrl) && _stmt.isNull(_columnIndexOfLocalUserImageUrl) && _stmt.isNull(_columnIndexOfUsername) && _stmt.isNull(_columnIndexOfPostDate) && _stmt.isNull(_columnIndexOfContentImageUrl) && _stmt.isNull(_columnIndexOfTempContentImageUrl) && _stmt.isNull(_columnIndexOfLocalContentImageUrl) && _stmt.isNull(_columnIndexOfContentLabel) && _stmt.isNull(_columnIndexOfLikeCount) && _stmt.isNull(_columnIndexOfCommentCount) && _stmt.isNull(_columnIndexOfLocation) && _stmt.isNull(_columnIndexOfRetweetCount) && _stmt.isNull(_columnIndexOfLocalId_1) && _stmt.isNull(_columnIndexOfYoutubeId) && _stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfTitle))) {
            final RoomContentInfo _tmpContent;
            // Content is rebuilt only if at least one of its 24 columns is non-NULL. This mirrors
            // the writer, which sets all 24 to NULL when content is null.
            if (!(_stmt.isNull(_columnIndexOfType_1) && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfImageUrl) && _stmt.isNull(_columnIndexOfTimeSeconds) && _stmt.isNull(_columnIndexOfTempUrl) && _stmt.isNull(_columnIndexOfLocalImagePath) && _stmt.isNull(_columnIndexOfLocalId) && _stmt.isNull(_columnIndexOfUserImageUrl) && _stmt.isNull(_columnIndexOfTempUserImageUrl) && _stmt.isNull(_columnIndexOfLocalUserImageUrl) && _stmt.isNull(_columnIndexOfUsername) && _stmt.isNull(_columnIndexOfPostDate) && _stmt.isNull(_columnIndexOfContentImageUrl) && _stmt.isNull(_columnIndexOfTempContentImageUrl) && _stmt.isNull(_columnIndexOfLocalContentImageUrl) && _stmt.isNull(_columnIndexOfContentLabel) && _stmt.isNull(_columnIndexOfLikeCount) && _stmt.isNull(_columnIndexOfCommentCount) && _stmt.isNull(_columnIndexOfLocation) && _stmt.isNull(_columnIndexOfRetweetCount) && _stmt.isNull(_columnIndexOfLocalId_1) && _stmt.isNull(_columnIndexOfYoutubeId) && _stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfTitle))) {
              final RoomContentSocial _tmpContentSocial;
              // The social object is built only when at least one of its 14 columns is non-NULL.
              // Otherwise contentSocial is null.
              if (!(_stmt.isNull(_columnIndexOfLocalId) && _stmt.isNull(_columnIndexOfUserImageUrl) && _stmt.isNull(_columnIndexOfTempUserImageUrl) && _stmt.isNull(_columnIndexOfLocalUserImageUrl) && _stmt.isNull(_columnIndexOfUsername) && _stmt.isNull(_columnIndexOfPostDate) && _stmt.isNull(_columnIndexOfContentImageUrl) && _stmt.isNull(_columnIndexOfTempContentImageUrl) && _stmt.isNull(_columnIndexOfLocalContentImageUrl) && _stmt.isNull(_columnIndexOfContentLabel) && _stmt.isNull(_columnIndexOfLikeCount) && _stmt.isNull(_columnIndexOfCommentCount) && _stmt.isNull(_columnIndexOfLocation) && _stmt.isNull(_columnIndexOfRetweetCount))) {
                _tmpContentSocial = new RoomContentSocial();
                final String _tmpLocalId;
                if (_stmt.isNull(_columnIndexOfLocalId)) {
                  _tmpLocalId = null;
                } else {
                  _tmpLocalId = _stmt.getText(_columnIndexOfLocalId);
                }
                _tmpContentSocial.setLocalId(_tmpLocalId);
                final String _tmpUserImageUrl;
                if (_stmt.isNull(_columnIndexOfUserImageUrl)) {
                  _tmpUserImageUrl = null;
                } else {
                  _tmpUserImageUrl = _stmt.getText(_columnIndexOfUserImageUrl);
                }
                _tmpContentSocial.setUserImageUrl(_tmpUserImageUrl);
                final String _tmpTempUserImageUrl;
                if (_stmt.isNull(_columnIndexOfTempUserImageUrl)) {
                  _tmpTempUserImageUrl = null;
                } else {
                  _tmpTempUserImageUrl = _stmt.getText(_columnIndexOfTempUserImageUrl);
                }
                _tmpContentSocial.setTempUserImageUrl(_tmpTempUserImageUrl);
                final String _tmpLocalUserImageUrl;
                if (_stmt.isNull(_columnIndexOfLocalUserImageUrl)) {
                  _tmpLocalUserImageUrl = null;
                } else {
                  _tmpLocalUserImageUrl = _stmt.getText(_columnIndexOfLocalUserImageUrl);
                }
                _tmpContentSocial.setLocalUserImageUrl(_tmpLocalUserImageUrl);
                final String _tmpUsername;
                if (_stmt.isNull(_columnIndexOfUsername)) {
                  _tmpUsername = null;
                } else {
                  _tmpUsername = _stmt.getText(_columnIndexOfUsername);
                }
                _tmpContentSocial.setUsername(_tmpUsername);
                final String _tmpPostDate;
                if (_stmt.isNull(_columnIndexOfPostDate)) {
                  _tmpPostDate = null;
                } else {
                  _tmpPostDate = _stmt.getText(_columnIndexOfPostDate);
                }
                _tmpContentSocial.setPostDate(_tmpPostDate);
                final String _tmpContentImageUrl;
                if (_stmt.isNull(_columnIndexOfContentImageUrl)) {
                  _tmpContentImageUrl = null;
                } else {
                  _tmpContentImageUrl = _stmt.getText(_columnIndexOfContentImageUrl);
                }
                _tmpContentSocial.setContentImageUrl(_tmpContentImageUrl);
                final String _tmpTempContentImageUrl;
                if (_stmt.isNull(_columnIndexOfTempContentImageUrl)) {
                  _tmpTempContentImageUrl = null;
                } else {
                  _tmpTempContentImageUrl = _stmt.getText(_columnIndexOfTempContentImageUrl);
                }
                _tmpContentSocial.setTempContentImageUrl(_tmpTempContentImageUrl);
                final String _tmpLocalContentImageUrl;
                if (_stmt.isNull(_columnIndexOfLocalContentImageUrl)) {
                  _tmpLocalContentImageUrl = null;
                } else {
                  _tmpLocalContentImageUrl = _stmt.getText(_columnIndexOfLocalContentImageUrl);
                }
                _tmpContentSocial.setLocalContentImageUrl(_tmpLocalContentImageUrl);
                final String _tmpContentLabel;
                if (_stmt.isNull(_columnIndexOfContentLabel)) {
                  _tmpContentLabel = null;
                } else {
                  _tmpContentLabel = _stmt.getText(_columnIndexOfContentLabel);
                }
                _tmpContentSocial.setContentLabel(_tmpContentLabel);
                final Long _tmpLikeCount;
                if (_stmt.isNull(_columnIndexOfLikeCount)) {
                  _tmpLikeCount = null;
                } else {
                  _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount);
                }
                _tmpContentSocial.setLikeCount(_tmpLikeCount);
                final Long _tmpCommentCount;
                if (_stmt.isNull(_columnIndexOfCommentCount)) {
                  _tmpCommentCount = null;
                } else {
                  _tmpCommentCount = _stmt.getLong(_columnIndexOfCommentCount);
                }
                _tmpContentSocial.setCommentCount(_tmpCommentCount);
                final String _tmpLocation;
                if (_stmt.isNull(_columnIndexOfLocation)) {
                  _tmpLocation = null;
                } else {
                  _tmpLocation = _stmt.getText(_columnIndexOfLocation);
                }
                _tmpContentSocial.setLocation(_tmpLocation);
                final Long _tmpRetweetCount;
                if (_stmt.isNull(_columnIndexOfRetweetCount)) {
                  _tmpRetweetCount = null;
                } else {
                  _tmpRetweetCount = _stmt.getLong(_columnIndexOfRetweetCount);
                }
                _tmpContentSocial.setRetweetCount(_tmpRetweetCount);
              } else {
                _tmpContentSocial = null;
              }
              final RoomContentYoutube _tmpContentYoutube;
              // Same test for the four video columns. If all four are NULL, contentYoutube is
              // null.
              if (!(_stmt.isNull(_columnIndexOfLocalId_1) && _stmt.isNull(_columnIndexOfYoutubeId) && _stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfTitle))) {
                _tmpContentYoutube = new RoomContentYoutube();
                final String _tmpLocalId_1;
                if (_stmt.isNull(_columnIndexOfLocalId_1)) {
                  _tmpLocalId_1 = null;
                } else {
                  _tmpLocalId_1 = _stmt.getText(_columnIndexOfLocalId_1);
                }
                _tmpContentYoutube.setLocalId(_tmpLocalId_1);
                final String _tmpYoutubeId;
                if (_stmt.isNull(_columnIndexOfYoutubeId)) {
                  _tmpYoutubeId = null;
                } else {
                  _tmpYoutubeId = _stmt.getText(_columnIndexOfYoutubeId);
                }
                _tmpContentYoutube.setYoutubeId(_tmpYoutubeId);
                final String _tmpDescription;
                if (_stmt.isNull(_columnIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                }
                _tmpContentYoutube.setDescription(_tmpDescription);
                final String _tmpTitle;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                _tmpContentYoutube.setTitle(_tmpTitle);
              } else {
                _tmpContentYoutube = null;
              }
              _tmpContent = new RoomContentInfo();
              final String _tmpType;
              if (_stmt.isNull(_columnIndexOfType_1)) {
                _tmpType = null;
              } else {
                _tmpType = _stmt.getText(_columnIndexOfType_1);
              }
              _tmpContent.setType(_tmpType);
              final String _tmpText;
              if (_stmt.isNull(_columnIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _stmt.getText(_columnIndexOfText);
              }
              _tmpContent.setText(_tmpText);
              final String _tmpImageUrl;
              if (_stmt.isNull(_columnIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
              }
              _tmpContent.setImageUrl(_tmpImageUrl);
              final long _tmpTimeSeconds;
              // timeSeconds is read with no NULL check, since it is a primitive long and cannot
              // hold null.
              _tmpTimeSeconds = _stmt.getLong(_columnIndexOfTimeSeconds);
              _tmpContent.setTimeSeconds(_tmpTimeSeconds);
              final String _tmpTempUrl;
              if (_stmt.isNull(_columnIndexOfTempUrl)) {
                _tmpTempUrl = null;
              } else {
                _tmpTempUrl = _stmt.getText(_columnIndexOfTempUrl);
              }
              _tmpContent.setTempUrl(_tmpTempUrl);
              final String _tmpLocalImagePath;
              if (_stmt.isNull(_columnIndexOfLocalImagePath)) {
                _tmpLocalImagePath = null;
              } else {
                _tmpLocalImagePath = _stmt.getText(_columnIndexOfLocalImagePath);
              }
              _tmpContent.setLocalImagePath(_tmpLocalImagePath);
              _tmpContent.setContentSocial(_tmpContentSocial);
              _tmpContent.setContentYoutube(_tmpContentYoutube);
            } else {
              _tmpContent = null;
            }
            _item = new RoomChatContentEvent();
            final String _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_columnIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpChapterId;
            if (_stmt.isNull(_columnIndexOfChapterId)) {
              _tmpChapterId = null;
            } else {
              _tmpChapterId = _stmt.getText(_columnIndexOfChapterId);
            }
            _item.setChapterId(_tmpChapterId);
            final String _tmpType_1;
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType_1 = null;
            } else {
              _tmpType_1 = _stmt.getText(_columnIndexOfType);
            }
            _item.setType(_tmpType_1);
            final long _tmpSenderId;
            // sender_id is read the same way, as a primitive with no NULL branch.
            _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId);
            _item.setSenderId(_tmpSenderId);
            final Integer _tmp;
            // The stored integer becomes a Boolean with three states. Example: NULL gives null, 0
            // gives false, and 1 or any other non-zero value such as 2 gives true.
            if (_stmt.isNull(_columnIndexOfIsTyping)) {
              _tmp = null;
            } else {
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsTyping));
            }
            final Boolean _tmpIsTyping;
            if (_tmp == null) {
              _tmpIsTyping = null;
            } else {
              _tmpIsTyping = _tmp != 0;
            }
            _item.setTyping(_tmpIsTyping);
            final String _tmpMeta;
            if (_stmt.isNull(_columnIndexOfMeta)) {
              _tmpMeta = null;
            } else {
              _tmpMeta = _stmt.getText(_columnIndexOfMeta);
            }
            _item.setMeta(_tmpMeta);
            final String _tmpAlignment;
            if (_stmt.isNull(_columnIndexOfAlignment)) {
              _tmpAlignment = null;
            } else {
              _tmpAlignment = _stmt.getText(_columnIndexOfAlignment);
            }
            _item.setAlignment(_tmpAlignment);
            final Long _tmpPositionIndex;
            if (_stmt.isNull(_columnIndexOfPositionIndex)) {
              _tmpPositionIndex = null;
            } else {
              _tmpPositionIndex = _stmt.getLong(_columnIndexOfPositionIndex);
            }
            _item.setPositionIndex(_tmpPositionIndex);
            _item.setContent(_tmpContent);
          } else {
            _item = null;
          }
          // The social id is read again here because the first pass kept only the map keys, not
          // one key per row.
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfLocalId);
          }
          final ArrayList<RoomChatSocialCommentInfo> _tmpSocialCommentListCollection;
          // Every non-NULL key was added to the map in the first pass, so the lookup finds a list.
          // Rows that share a social id share that same list object, so a change to one row's list
          // shows in the others.
          if (_tmpKey_1 != null) {
            _tmpSocialCommentListCollection = _collectionSocialCommentList.get(_tmpKey_1);
          } else {
            // A row with no social id gets its own new empty list, never null. Code using the
            // result can iterate it without a null check.
            _tmpSocialCommentListCollection = new ArrayList<RoomChatSocialCommentInfo>();
          }
          // A wrapper is added for every row, even when its event is null, so the result has
          // exactly as many items as matching rows.
          final RoomChatContentWithSocial _item_1 = new RoomChatContentWithSocial();
          _item_1.setChatContent(_item);
          _item_1.setSocialCommentList(_tmpSocialCommentListCollection);
          _result.add(_item_1);
        }
        // The list follows SQLite's row order for this query. There is no ORDER BY, so code that
        // needs bubbles in order must sort them, for example by positionIndex.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Does the same two-pass read as getChatContentLiveData, but once and blocking on the calling
  // thread. The flags true and false ask for a read-only connection with no transaction. A null
  // chapterId returns an empty list.
  @Override
  public List<RoomChatContentWithSocial> getChatContent(final String chapterId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM chat_content_event WHERE chapter_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (chapterId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, chapterId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter_id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender_id");
        final int _columnIndexOfIsTyping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_typing");
        final int _columnIndexOfMeta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta");
        final int _columnIndexOfAlignment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alignment");
        final int _columnIndexOfPositionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_index");
        final int _columnIndexOfType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_type");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_imageUrl");
        final int _columnIndexOfTimeSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_timeSeconds");
        final int _columnIndexOfTempUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_tempUrl");
        final int _columnIndexOfLocalImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_localImagePath");
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_localId");
        final int _columnIndexOfUserImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_userImageUrl");
        final int _columnIndexOfTempUserImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_tempUserImageUrl");
        final int _columnIndexOfLocalUserImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_localUserImageUrl");
        final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_username");
        final int _columnIndexOfPostDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_postDate");
        final int _columnIndexOfContentImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_contentImageUrl");
        final int _columnIndexOfTempContentImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_tempContentImageUrl");
        final int _columnIndexOfLocalContentImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_localContentImageUrl");
        final int _columnIndexOfContentLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_contentLabel");
        final int _columnIndexOfLikeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_likeCount");
        final int _columnIndexOfCommentCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_commentCount");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_location");
        final int _columnIndexOfRetweetCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_social_retweetCount");
        final int _columnIndexOfLocalId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_youtube_localId");
        final int _columnIndexOfYoutubeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_youtube_youtubeId");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_youtube_description");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_youtube_title");
        // First pass: collect the social ids so their comments can be loaded in one query
        final ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>> _collectionSocialCommentList = new ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>>();
        // First pass: each distinct non-NULL content_social_localId becomes a key with an empty
        // list, ready for one IN query.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfLocalId);
          }
          if (_tmpKey != null) {
            if (!_collectionSocialCommentList.containsKey(_tmpKey)) {
              _collectionSocialCommentList.put(_tmpKey, new ArrayList<RoomChatSocialCommentInfo>());
            }
          }
        }
        // Rewinds to before the first row, keeping the binding, so the build loop sees the same
        // rows as the key loop.
        _stmt.reset();
        // Fills the lists held in the map with matching comments before any wrapper takes a
        // reference to them.
        __fetchRelationshipchatSocialCommentAscomMelnevexSharedModelsChatwriterRoomChatSocialCommentInfo(_connection, _collectionSocialCommentList);
        final List<RoomChatContentWithSocial> _result = new ArrayList<RoomChatContentWithSocial>();
        while (_stmt.step()) {
          final RoomChatContentEvent _item;
          // An event object is created only when at least one of the 32 columns is non-NULL. The
          // nested content, social and video objects each use the same rule over their own
          // columns.
          if (!(_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfChapterId) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfSenderId) && _stmt.isNull(_columnIndexOfIsTyping) && _stmt.isNull(_columnIndexOfMeta) && _stmt.isNull(_columnIndexOfAlignment) && _stmt.isNull(_columnIndexOfPositionIndex) && _stmt.isNull(_columnIndexOfType_1) && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfImageUrl) && _stmt.isNull(_columnIndexOfTimeSeconds) && _stmt.isNull(_columnIndexOfTempUrl) && _stmt.isNull(_columnIndexOfLocalImagePath) && _stmt.isNull(_columnIndexOfLocalId) && _stmt.isNull(_columnIndexOfUserImageUrl) && _stmt.isNull(_columnIndexOfTempUserImageUrl) && _stmt.isNull(_columnIndexOfLocalUserImageUrl) && _stmt.isNull(_columnIndexOfUsername) && _stmt.isNull(_columnIndexOfPostDate) && _stmt.isNull(_columnIndexOfContentImageUrl) && _stmt.isNull(_columnIndexOfTempContentImageUrl) && _stmt.isNull(_columnIndexOfLocalContentImageUrl) && _stmt.isNull(_columnIndexOfContentLabel) && _stmt.isNull(_columnIndexOfLikeCount) && _stmt.isNull(_columnIndexOfCommentCount) && _stmt.isNull(_columnIndexOfLocation) && _stmt.isNull(_columnIndexOfRetweetCount) && _stmt.isNull(_columnIndexOfLocalId_1) && _stmt.isNull(_columnIndexOfYoutubeId) && _stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfTitle))) {
            final RoomContentInfo _tmpContent;
            if (!(_stmt.isNull(_columnIndexOfType_1) && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfImageUrl) && _stmt.isNull(_columnIndexOfTimeSeconds) && _stmt.isNull(_columnIndexOfTempUrl) && _stmt.isNull(_columnIndexOfLocalImagePath) && _stmt.isNull(_columnIndexOfLocalId) && _stmt.isNull(_columnIndexOfUserImageUrl) && _stmt.isNull(_columnIndexOfTempUserImageUrl) && _stmt.isNull(_columnIndexOfLocalUserImageUrl) && _stmt.isNull(_columnIndexOfUsername) && _stmt.isNull(_columnIndexOfPostDate) && _stmt.isNull(_columnIndexOfContentImageUrl) && _stmt.isNull(_columnIndexOfTempContentImageUrl) && _stmt.isNull(_columnIndexOfLocalContentImageUrl) && _stmt.isNull(_columnIndexOfContentLabel) && _stmt.isNull(_columnIndexOfLikeCount) && _stmt.isNull(_columnIndexOfCommentCount) && _stmt.isNull(_columnIndexOfLocation) && _stmt.isNull(_columnIndexOfRetweetCount) && _stmt.isNull(_columnIndexOfLocalId_1) && _stmt.isNull(_columnIndexOfYoutubeId) && _stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfTitle))) {
              final RoomContentSocial _tmpContentSocial;
              if (!(_stmt.isNull(_columnIndexOfLocalId) && _stmt.isNull(_columnIndexOfUserImageUrl) && _stmt.isNull(_columnIndexOfTempUserImageUrl) && _stmt.isNull(_columnIndexOfLocalUserImageUrl) && _stmt.isNull(_columnIndexOfUsername) && _stmt.isNull(_columnIndexOfPostDate) && _stmt.isNull(_columnIndexOfContentImageUrl) && _stmt.isNull(_columnIndexOfTempContentImageUrl) && _stmt.isNull(_columnIndexOfLocalContentImageUrl) && _stmt.isNull(_columnIndexOfContentLabel) && _stmt.isNull(_columnIndexOfLikeCount) && _stmt.isNull(_columnIndexOfCommentCount) && _stmt.isNull(_columnIndexOfLocation) && _stmt.isNull(_columnIndexOfRetweetCount))) {
                _tmpContentSocial = new RoomContentSocial();
                final String _tmpLocalId;
                if (_stmt.isNull(_columnIndexOfLocalId)) {
                  _tmpLocalId = null;
                } else {
                  _tmpLocalId = _stmt.getText(_columnIndexOfLocalId);
                }
                _tmpContentSocial.setLocalId(_tmpLocalId);
                final String _tmpUserImageUrl;
                if (_stmt.isNull(_columnIndexOfUserImageUrl)) {
                  _tmpUserImageUrl = null;
                } else {
                  _tmpUserImageUrl = _stmt.getText(_columnIndexOfUserImageUrl);
                }
                _tmpContentSocial.setUserImageUrl(_tmpUserImageUrl);
                final String _tmpTempUserImageUrl;
                if (_stmt.isNull(_columnIndexOfTempUserImageUrl)) {
                  _tmpTempUserImageUrl = null;
                } else {
                  _tmpTempUserImageUrl = _stmt.getText(_columnIndexOfTempUserImageUrl);
                }
                _tmpContentSocial.setTempUserImageUrl(_tmpTempUserImageUrl);
                final String _tmpLocalUserImageUrl;
                if (_stmt.isNull(_columnIndexOfLocalUserImageUrl)) {
                  _tmpLocalUserImageUrl = null;
                } else {
                  _tmpLocalUserImageUrl = _stmt.getText(_columnIndexOfLocalUserImageUrl);
                }
                _tmpContentSocial.setLocalUserImageUrl(_tmpLocalUserImageUrl);
                final String _tmpUsername;
                if (_stmt.isNull(_columnIndexOfUsername)) {
                  _tmpUsername = null;
                } else {
                  _tmpUsername = _stmt.getText(_columnIndexOfUsername);
                }
                _tmpContentSocial.setUsername(_tmpUsername);
                final String _tmpPostDate;
                if (_stmt.isNull(_columnIndexOfPostDate)) {
                  _tmpPostDate = null;
                } else {
                  _tmpPostDate = _stmt.getText(_columnIndexOfPostDate);
                }
                _tmpContentSocial.setPostDate(_tmpPostDate);
                final String _tmpContentImageUrl;
                if (_stmt.isNull(_columnIndexOfContentImageUrl)) {
                  _tmpContentImageUrl = null;
                } else {
                  _tmpContentImageUrl = _stmt.getText(_columnIndexOfContentImageUrl);
                }
                _tmpContentSocial.setContentImageUrl(_tmpContentImageUrl);
                final String _tmpTempContentImageUrl;
                if (_stmt.isNull(_columnIndexOfTempContentImageUrl)) {
                  _tmpTempContentImageUrl = null;
                } else {
                  _tmpTempContentImageUrl = _stmt.getText(_columnIndexOfTempContentImageUrl);
                }
                _tmpContentSocial.setTempContentImageUrl(_tmpTempContentImageUrl);
                final String _tmpLocalContentImageUrl;
                if (_stmt.isNull(_columnIndexOfLocalContentImageUrl)) {
                  _tmpLocalContentImageUrl = null;
                } else {
                  _tmpLocalContentImageUrl = _stmt.getText(_columnIndexOfLocalContentImageUrl);
                }
                _tmpContentSocial.setLocalContentImageUrl(_tmpLocalContentImageUrl);
                final String _tmpContentLabel;
                if (_stmt.isNull(_columnIndexOfContentLabel)) {
                  _tmpContentLabel = null;
                } else {
                  _tmpContentLabel = _stmt.getText(_columnIndexOfContentLabel);
                }
                _tmpContentSocial.setContentLabel(_tmpContentLabel);
                final Long _tmpLikeCount;
                if (_stmt.isNull(_columnIndexOfLikeCount)) {
                  _tmpLikeCount = null;
                } else {
                  _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount);
                }
                _tmpContentSocial.setLikeCount(_tmpLikeCount);
                final Long _tmpCommentCount;
                if (_stmt.isNull(_columnIndexOfCommentCount)) {
                  _tmpCommentCount = null;
                } else {
                  _tmpCommentCount = _stmt.getLong(_columnIndexOfCommentCount);
                }
                _tmpContentSocial.setCommentCount(_tmpCommentCount);
                final String _tmpLocation;
                if (_stmt.isNull(_columnIndexOfLocation)) {
                  _tmpLocation = null;
                } else {
                  _tmpLocation = _stmt.getText(_columnIndexOfLocation);
                }
                _tmpContentSocial.setLocation(_tmpLocation);
                final Long _tmpRetweetCount;
                if (_stmt.isNull(_columnIndexOfRetweetCount)) {
                  _tmpRetweetCount = null;
                } else {
                  _tmpRetweetCount = _stmt.getLong(_columnIndexOfRetweetCount);
                }
                _tmpContentSocial.setRetweetCount(_tmpRetweetCount);
              } else {
                _tmpContentSocial = null;
              }
              final RoomContentYoutube _tmpContentYoutube;
              if (!(_stmt.isNull(_columnIndexOfLocalId_1) && _stmt.isNull(_columnIndexOfYoutubeId) && _stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfTitle))) {
                _tmpContentYoutube = new RoomContentYoutube();
                final String _tmpLocalId_1;
                if (_stmt.isNull(_columnIndexOfLocalId_1)) {
                  _tmpLocalId_1 = null;
                } else {
                  _tmpLocalId_1 = _stmt.getText(_columnIndexOfLocalId_1);
                }
                _tmpContentYoutube.setLocalId(_tmpLocalId_1);
                final String _tmpYoutubeId;
                if (_stmt.isNull(_columnIndexOfYoutubeId)) {
                  _tmpYoutubeId = null;
                } else {
                  _tmpYoutubeId = _stmt.getText(_columnIndexOfYoutubeId);
                }
                _tmpContentYoutube.setYoutubeId(_tmpYoutubeId);
                final String _tmpDescription;
                if (_stmt.isNull(_columnIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                }
                _tmpContentYoutube.setDescription(_tmpDescription);
                final String _tmpTitle;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                _tmpContentYoutube.setTitle(_tmpTitle);
              } else {
                _tmpContentYoutube = null;
              }
              _tmpContent = new RoomContentInfo();
              final String _tmpType;
              if (_stmt.isNull(_columnIndexOfType_1)) {
                _tmpType = null;
              } else {
                _tmpType = _stmt.getText(_columnIndexOfType_1);
              }
              _tmpContent.setType(_tmpType);
              final String _tmpText;
              if (_stmt.isNull(_columnIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _stmt.getText(_columnIndexOfText);
              }
              _tmpContent.setText(_tmpText);
              final String _tmpImageUrl;
              if (_stmt.isNull(_columnIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
              }
              _tmpContent.setImageUrl(_tmpImageUrl);
              final long _tmpTimeSeconds;
              _tmpTimeSeconds = _stmt.getLong(_columnIndexOfTimeSeconds);
              _tmpContent.setTimeSeconds(_tmpTimeSeconds);
              final String _tmpTempUrl;
              if (_stmt.isNull(_columnIndexOfTempUrl)) {
                _tmpTempUrl = null;
              } else {
                _tmpTempUrl = _stmt.getText(_columnIndexOfTempUrl);
              }
              _tmpContent.setTempUrl(_tmpTempUrl);
              final String _tmpLocalImagePath;
              if (_stmt.isNull(_columnIndexOfLocalImagePath)) {
                _tmpLocalImagePath = null;
              } else {
                _tmpLocalImagePath = _stmt.getText(_columnIndexOfLocalImagePath);
              }
              _tmpContent.setLocalImagePath(_tmpLocalImagePath);
              _tmpContent.setContentSocial(_tmpContentSocial);
              _tmpContent.setContentYoutube(_tmpContentYoutube);
            } else {
              _tmpContent = null;
            }
            _item = new RoomChatContentEvent();
            final String _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_columnIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpChapterId;
            if (_stmt.isNull(_columnIndexOfChapterId)) {
              _tmpChapterId = null;
            } else {
              _tmpChapterId = _stmt.getText(_columnIndexOfChapterId);
            }
            _item.setChapterId(_tmpChapterId);
            final String _tmpType_1;
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType_1 = null;
            } else {
              _tmpType_1 = _stmt.getText(_columnIndexOfType);
            }
            _item.setType(_tmpType_1);
            final long _tmpSenderId;
            _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId);
            _item.setSenderId(_tmpSenderId);
            final Integer _tmp;
            if (_stmt.isNull(_columnIndexOfIsTyping)) {
              _tmp = null;
            } else {
              // The integer cast and the non-zero test give the same three-state Boolean as the
              // LiveData reader: NULL gives null, 0 gives false, and anything else gives true.
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsTyping));
            }
            final Boolean _tmpIsTyping;
            if (_tmp == null) {
              _tmpIsTyping = null;
            } else {
              _tmpIsTyping = _tmp != 0;
            }
            _item.setTyping(_tmpIsTyping);
            final String _tmpMeta;
            if (_stmt.isNull(_columnIndexOfMeta)) {
              _tmpMeta = null;
            } else {
              _tmpMeta = _stmt.getText(_columnIndexOfMeta);
            }
            _item.setMeta(_tmpMeta);
            final String _tmpAlignment;
            if (_stmt.isNull(_columnIndexOfAlignment)) {
              _tmpAlignment = null;
            } else {
              _tmpAlignment = _stmt.getText(_columnIndexOfAlignment);
            }
            _item.setAlignment(_tmpAlignment);
            final Long _tmpPositionIndex;
            if (_stmt.isNull(_columnIndexOfPositionIndex)) {
              _tmpPositionIndex = null;
            } else {
              _tmpPositionIndex = _stmt.getLong(_columnIndexOfPositionIndex);
            }
            _item.setPositionIndex(_tmpPositionIndex);
            _item.setContent(_tmpContent);
          } else {
            _item = null;
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfLocalId);
          }
          final ArrayList<RoomChatSocialCommentInfo> _tmpSocialCommentListCollection;
          if (_tmpKey_1 != null) {
            // Rows that share a social id receive the same list instance that the fetch filled. A
            // row with a NULL social id gets a fresh empty list instead.
            _tmpSocialCommentListCollection = _collectionSocialCommentList.get(_tmpKey_1);
          } else {
            _tmpSocialCommentListCollection = new ArrayList<RoomChatSocialCommentInfo>();
          }
          final RoomChatContentWithSocial _item_1 = new RoomChatContentWithSocial();
          _item_1.setChatContent(_item);
          _item_1.setSocialCommentList(_tmpSocialCommentListCollection);
          _result.add(_item_1);
        }
        // The list is returned in the order the statement produced its rows. There is no ORDER BY,
        // so that order is not guaranteed.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a live view of one chapter record that re-runs whenever novel_content_body changes.
  // Its value is null while no row matches the id.
  @Override
  public LiveData<ReqUpdateNovelBody> getChatChapterInfo(final String chapterId) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"novel_content_body"}, false,
        (_connection) -> {
          // The chapter id comes in as a String and is bound as text, but the insert adapter binds
          // chapterId as a number. Matching therefore depends on SQLite comparing the two.
          final String _sql = "SELECT * FROM novel_content_body WHERE chapterId = ?";
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            if (chapterId == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, chapterId);
            }
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfSubject = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subject");
            final int _columnIndexOfSegments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "segments");
            final int _columnIndexOfDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail");
            final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
            final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
            final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
            final int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
            final int _columnIndexOfIsEnableCoin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnableCoin");
            final int _columnIndexOfIsCoinOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCoinOnly");
            final int _columnIndexOfCoinCost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coinCost");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfUpdateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateDate");
            final int _columnIndexOfPriceList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceList");
            final int _columnIndexOfEarlyAccessPeriodList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriodList");
            final int _columnIndexOfCanSetCoin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canSetCoin");
            final int _columnIndexOfEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessPeriod");
            final int _columnIndexOfDefaultEarlyAccessPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultEarlyAccessPeriod");
            final int _columnIndexOfEarlyAccessSecondLeft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessSecondLeft");
            final int _columnIndexOfEarlyAccessEndDateUtc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "earlyAccessEndDateUtc");
            final int _columnIndexOfDisplayContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_content");
            final int _columnIndexOfWriterNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "writer_note");
            final ReqUpdateNovelBody _result;
            // Only the first row stepped is used. With no ORDER BY, if several rows share a
            // chapterId, which one comes back depends on SQLite's scan order.
            if (_stmt.step()) {
              _result = new ReqUpdateNovelBody();
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfId);
              }
              _result.setId(_tmpId);
              final String _tmpSubject;
              if (_stmt.isNull(_columnIndexOfSubject)) {
                _tmpSubject = null;
              } else {
                _tmpSubject = _stmt.getText(_columnIndexOfSubject);
              }
              _result.setSubject(_tmpSubject);
              final String _tmp;
              if (_stmt.isNull(_columnIndexOfSegments)) {
                _tmp = null;
              } else {
                _tmp = _stmt.getText(_columnIndexOfSegments);
              }
              // The segments text is handed to the converter even when it is NULL. What a null
              // input turns into is up to stringToObjectList.
              _result.setSegments(__baseSegmentConverter.stringToObjectList(_tmp));
              final String _tmpDetail;
              if (_stmt.isNull(_columnIndexOfDetail)) {
                _tmpDetail = null;
              } else {
                _tmpDetail = _stmt.getText(_columnIndexOfDetail);
              }
              _result.setDetail(_tmpDetail);
              final Long _tmpChapterId;
              if (_stmt.isNull(_columnIndexOfChapterId)) {
                _tmpChapterId = null;
              } else {
                _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId);
              }
              _result.setChapterId(_tmpChapterId);
              final Long _tmpStoryId;
              if (_stmt.isNull(_columnIndexOfStoryId)) {
                _tmpStoryId = null;
              } else {
                _tmpStoryId = _stmt.getLong(_columnIndexOfStoryId);
              }
              _result.setStoryId(_tmpStoryId);
              final String _tmpTags;
              if (_stmt.isNull(_columnIndexOfTags)) {
                _tmpTags = null;
              } else {
                _tmpTags = _stmt.getText(_columnIndexOfTags);
              }
              _result.setTags(_tmpTags);
              final Integer _tmpSort;
              if (_stmt.isNull(_columnIndexOfSort)) {
                _tmpSort = null;
              } else {
                // Integer fields are read as long and narrowed with (int), which keeps only the
                // low 32 bits. Example: a stored 4294967297 becomes 1. Stored values must stay
                // within the int range to round-trip.
                _tmpSort = (int) (_stmt.getLong(_columnIndexOfSort));
              }
              _result.setSort(_tmpSort);
              final Integer _tmpIsEnableCoin;
              if (_stmt.isNull(_columnIndexOfIsEnableCoin)) {
                _tmpIsEnableCoin = null;
              } else {
                // The coin flags use the three-state mapping: NULL gives null, 0 gives false, and
                // non-zero gives true.
                _tmpIsEnableCoin = (int) (_stmt.getLong(_columnIndexOfIsEnableCoin));
              }
              final Boolean _tmpEnableCoin;
              if (_tmpIsEnableCoin == null) {
                _tmpEnableCoin = null;
              } else {
                _tmpEnableCoin = _tmpIsEnableCoin != 0;
              }
              _result.setEnableCoin(_tmpEnableCoin);
              final Integer _tmpIsCoinOnly;
              if (_stmt.isNull(_columnIndexOfIsCoinOnly)) {
                _tmpIsCoinOnly = null;
              } else {
                _tmpIsCoinOnly = (int) (_stmt.getLong(_columnIndexOfIsCoinOnly));
              }
              final Boolean _tmpCoinOnly;
              if (_tmpIsCoinOnly == null) {
                _tmpCoinOnly = null;
              } else {
                _tmpCoinOnly = _tmpIsCoinOnly != 0;
              }
              _result.setCoinOnly(_tmpCoinOnly);
              final Integer _tmpCoinCost;
              if (_stmt.isNull(_columnIndexOfCoinCost)) {
                _tmpCoinCost = null;
              } else {
                _tmpCoinCost = (int) (_stmt.getLong(_columnIndexOfCoinCost));
              }
              _result.setCoinCost(_tmpCoinCost);
              final Integer _tmpStatus;
              if (_stmt.isNull(_columnIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
              }
              _result.setStatus(_tmpStatus);
              final String _tmpUpdateDate;
              if (_stmt.isNull(_columnIndexOfUpdateDate)) {
                _tmpUpdateDate = null;
              } else {
                _tmpUpdateDate = _stmt.getText(_columnIndexOfUpdateDate);
              }
              _result.setUpdateDate(_tmpUpdateDate);
              final String _tmp_1;
              if (_stmt.isNull(_columnIndexOfPriceList)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfPriceList);
              }
              // Both list columns go back through the int-list converter, including when they are
              // NULL.
              _result.setPriceList(__intListConverter.stringToList(_tmp_1));
              final String _tmp_2;
              if (_stmt.isNull(_columnIndexOfEarlyAccessPeriodList)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _stmt.getText(_columnIndexOfEarlyAccessPeriodList);
              }
              _result.setEarlyAccessPeriodList(__intListConverter.stringToList(_tmp_2));
              final Integer _tmpCanSetCoin;
              if (_stmt.isNull(_columnIndexOfCanSetCoin)) {
                _tmpCanSetCoin = null;
              } else {
                _tmpCanSetCoin = (int) (_stmt.getLong(_columnIndexOfCanSetCoin));
              }
              final Boolean _tmpCanSetCoin_1;
              if (_tmpCanSetCoin == null) {
                _tmpCanSetCoin_1 = null;
              } else {
                _tmpCanSetCoin_1 = _tmpCanSetCoin != 0;
              }
              _result.setCanSetCoin(_tmpCanSetCoin_1);
              final Integer _tmpEarlyAccessPeriod;
              if (_stmt.isNull(_columnIndexOfEarlyAccessPeriod)) {
                _tmpEarlyAccessPeriod = null;
              } else {
                _tmpEarlyAccessPeriod = (int) (_stmt.getLong(_columnIndexOfEarlyAccessPeriod));
              }
              _result.setEarlyAccessPeriod(_tmpEarlyAccessPeriod);
              final Integer _tmpDefaultEarlyAccessPeriod;
              if (_stmt.isNull(_columnIndexOfDefaultEarlyAccessPeriod)) {
                _tmpDefaultEarlyAccessPeriod = null;
              } else {
                _tmpDefaultEarlyAccessPeriod = (int) (_stmt.getLong(_columnIndexOfDefaultEarlyAccessPeriod));
              }
              _result.setDefaultEarlyAccessPeriod(_tmpDefaultEarlyAccessPeriod);
              final Integer _tmpEarlyAccessSecondLeft;
              if (_stmt.isNull(_columnIndexOfEarlyAccessSecondLeft)) {
                _tmpEarlyAccessSecondLeft = null;
              } else {
                _tmpEarlyAccessSecondLeft = (int) (_stmt.getLong(_columnIndexOfEarlyAccessSecondLeft));
              }
              _result.setEarlyAccessSecondLeft(_tmpEarlyAccessSecondLeft);
              final String _tmpEarlyAccessEndDateUtc;
              if (_stmt.isNull(_columnIndexOfEarlyAccessEndDateUtc)) {
                _tmpEarlyAccessEndDateUtc = null;
              } else {
                _tmpEarlyAccessEndDateUtc = _stmt.getText(_columnIndexOfEarlyAccessEndDateUtc);
              }
              _result.setEarlyAccessEndDateUtc(_tmpEarlyAccessEndDateUtc);
              final String _tmp_3;
              if (_stmt.isNull(_columnIndexOfDisplayContent)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _stmt.getText(_columnIndexOfDisplayContent);
              }
              // display_content is passed to the converter as text, or as null when the column is
              // NULL.
              _result.setDisplayContent(__displayContent.stringToContentType(_tmp_3));
              final String _tmpWriterNote;
              if (_stmt.isNull(_columnIndexOfWriterNote)) {
                _tmpWriterNote = null;
              } else {
                _tmpWriterNote = _stmt.getText(_columnIndexOfWriterNote);
              }
              _result.setWriterNote(_tmpWriterNote);
            } else {
              // With no matching row the LiveData holds null, not an empty object, so observers
              // must check for null.
              _result = null;
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  // Removes the chapter record or records with this chapterId, blocking inside a transaction.
  // Bubbles and comments are left alone; deleteChapterContent and deleteChatSocialComment clear
  // those. A null id matches nothing, because = NULL is never true.
  @Override
  public void deleteChapter(final String chapterId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM novel_content_body WHERE chapterId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (chapterId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, chapterId);
        }
        // A single step runs the DELETE to completion, since the statement returns no rows.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every bubble of the chapter. Their comments stay in chat_social_comment until
  // deleteChatSocialComment is called for each social id. The live bubble query re-runs after this
  // change.
  @Override
  public void deleteChapterContent(final String chapterId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM chat_content_event WHERE chapter_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (chapterId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, chapterId);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes one bubble by its id. Comments tied to its social post are not removed here; they can
  // be cleared with deleteChatSocialComment using the bubble's social localId.
  @Override
  public void deleteBubbleContent(final String localId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM chat_content_event WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (localId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, localId);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes all comments whose social_id matches. Because chat_social_comment is one of the tables
  // watched by getChatContentLiveData, that query re-runs and the affected bubbles get empty
  // lists.
  @Override
  public void deleteChatSocialComment(final String socialId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM chat_social_comment WHERE social_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (socialId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, socialId);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // The list is empty because each converter used here is created directly as a field above. None
  // of them has to be handed in when the database is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Appends to each list in _map the comments whose social_id equals that list's key. Callers put
  // in distinct non-null keys mapped to empty lists, then read the lists after this returns. Lists
  // whose key has no comments stay empty.
  public final void __fetchRelationshipchatSocialCommentAscomMelnevexSharedModelsChatwriterRoomChatSocialCommentInfo(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<RoomChatSocialCommentInfo>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys, no query runs. Example: a chapter whose bubbles have no social posts makes
    // exactly one query, the bubble SELECT.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement's bind variables: split into chunks
    if (_map.size() > 999) {
      // RelationUtil splits the map into chunks and calls this method again for each one, so each
      // chunk runs its own IN query. Example: 2,500 keys give chunks of 999, 999 and 502.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipchatSocialCommentAscomMelnevexSharedModelsChatwriterRoomChatSocialCommentInfo(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds one placeholder per key. Example: three keys give the SQL text ending in IN (?,?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`social_id`,`username`,`text` FROM `chat_social_comment` WHERE `social_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is prepared before the try block, so it is closed in the finally below only
    // once binding has succeeded and the try has been entered.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order. The order does not matter for an IN list,
    // only that each key gets the next index starting at 1.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // If the result has no social_id column, the method returns early with every list left
      // empty. The finally block still closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "social_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions are safe here because the SELECT names its four columns in exactly this
      // order, unlike the SELECT * queries above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSocialId = 1;
      final int _cursorIndexOfUsername = 2;
      final int _cursorIndexOfText = 3;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // A comment is added only when its social_id is non-null and is a key in the map. This
        // keeps comments out of chunks they do not belong to.
        if (_tmpKey != null) {
          final ArrayList<RoomChatSocialCommentInfo> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomChatSocialCommentInfo _item_1;
            _item_1 = new RoomChatSocialCommentInfo();
            final long _tmpId;
            // The comment id is read as a plain long with no NULL branch.
            _tmpId = _stmt.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpSocialId;
            if (_stmt.isNull(_cursorIndexOfSocialId)) {
              _tmpSocialId = null;
            } else {
              _tmpSocialId = _stmt.getText(_cursorIndexOfSocialId);
            }
            _item_1.setSocialId(_tmpSocialId);
            final String _tmpUsername;
            if (_stmt.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _stmt.getText(_cursorIndexOfUsername);
            }
            _item_1.setUsername(_tmpUsername);
            final String _tmpText;
            if (_stmt.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _stmt.getText(_cursorIndexOfText);
            }
            _item_1.setText(_tmpText);
            // The comment is appended to the same list that every bubble with this social id
            // references. Comments arrive in SQLite's order for the IN query, which has no ORDER
            // BY.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
