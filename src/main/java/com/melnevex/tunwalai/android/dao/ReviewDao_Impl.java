/*
 * Caches review data in a Room SQLite database across five tables (review_info, my_review_info,
 * review_count, review_stat_info and liked_review_info) and reads it back as Flows or a paging
 * source. Writes go through insert and delete adapters built once in the constructor, or through
 * inline UPDATE and DELETE statements, each run in a write transaction; suspending variants return
 * Unit and blocking variants run on the caller's thread. Reads join a review table with
 * liked_review_info and review_stat_info, so each row carries a liked flag and nullable like and
 * reply counts, and they re-run when a watched table changes. The tags list passes through
 * IntListConverter in both directions, so the text written by listToString is what stringToList
 * reads back.
 */
package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.coroutines.FlowUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel;
import com.melnevex.shared.models.review.database.LikedReviewInfoModel;
import com.melnevex.shared.models.review.database.MyReviewInfoModel;
import com.melnevex.shared.models.review.database.ReviewCountModel;
import com.melnevex.shared.models.review.database.ReviewInfoModel;
import com.melnevex.shared.models.review.database.ReviewProfileAssetsModel;
import com.melnevex.shared.models.review.database.ReviewStatInfoModel;
import com.melnevex.tunwalai.android.converter.IntListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements ReviewDao over a single RoomDatabase. The adapter fields below are built once per
 * instance and reused for every write. Every SQL string names its columns explicitly, so the
 * column order in each statement fixes the bind positions and read indices used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReviewDao_Impl implements ReviewDao {
  // Database handle that every operation runs against. All reads and writes get their connection
  // from it through DBUtil or FlowUtil, and the paging source is also given it to observe table
  // changes.
  public final RoomDatabase __db;

  // Upserts into review_info. It is shared by insertReview and insertAllReview, so single and bulk
  // inserts bind identically.
  public final EntityInsertAdapter<ReviewInfoModel> __insertAdapterOfReviewInfoModel;

  // Upserts the counter row in review_count, used by insertReviewCount.
  public final EntityInsertAdapter<ReviewCountModel> __insertAdapterOfReviewCountModel;

  // Upserts per-review like and reply counters into review_stat_info. plusLike, minusLike and
  // updateReplyReviewCount only change rows that were first written here.
  public final EntityInsertAdapter<ReviewStatInfoModel> __insertAdapterOfReviewStatInfoModel;

  // Adds liked markers with INSERT OR REPLACE and is used by the bulk insertAllLiked. On a key
  // conflict SQLite deletes the old row and inserts the new one.
  public final EntityInsertAdapter<LikedReviewInfoModel> __insertAdapterOfLikedReviewInfoModel;

  // Same table and binding as the adapter above, but with INSERT OR IGNORE, used by insertLiked.
  // On a conflict the existing row is kept and the new one is skipped without an error.
  public final EntityInsertAdapter<LikedReviewInfoModel> __insertAdapterOfLikedReviewInfoModel_1;

  // Upserts into my_review_info, which has the same fifteen columns as review_info, so getMyReview
  // can read it with the same index layout.
  public final EntityInsertAdapter<MyReviewInfoModel> __insertAdapterOfMyReviewInfoModel;

  // Backs removeLiked.
  public final EntityDeleteOrUpdateAdapter<LikedReviewInfoModel> __deleteAdapterOfLikedReviewInfoModel;

  // Converts the tags list to and from its stored text form. Both review bind methods and all
  // three read paths use it, so a change to its format affects stored rows and decoding alike.
  public final IntListConverter __intListConverter = new IntListConverter();

  // Builds every write adapter up front. Only SQL text and bind callbacks are created here;
  // nothing touches the database until a DAO method runs.
  public ReviewDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReviewInfoModel = new EntityInsertAdapter<ReviewInfoModel>() {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder i receives column i of this list, so the bind calls below must follow this
        // exact order, from id at 1 through profileBadgeUrl at 15.
        return "INSERT OR REPLACE INTO `review_info` (`id`,`name`,`description`,`rating`,`tags`,`isSpoil`,`memberId`,`createdAt`,`updatedAt`,`imageUrl`,`isMemberDeleted`,`isShowSpoilContent`,`seq`,`profileFrameUrl`,`profileBadgeUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReviewInfoModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        statement.bindText(3, entity.getDescription());
        statement.bindDouble(4, entity.getRating());
        // Tags go through the converter. If it returns null, the column is stored as NULL rather
        // than text, and the read paths then pass null back to stringToList.
        final String _tmp = __intListConverter.listToString(entity.getTags());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        // Booleans are stored as 1 or 0. Readers treat any non-zero value as true, which is what
        // lets the toggle methods flip them with SQL NOT.
        final int _tmp_1 = entity.isSpoil() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.getMemberId());
        statement.bindText(8, entity.getCreatedAt());
        statement.bindText(9, entity.getUpdatedAt());
        statement.bindText(10, entity.getImageUrl());
        final int _tmp_2 = entity.isMemberDeleted() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.isShowSpoilContent() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        // seq is the key getAllReview sorts by, so it decides the order of the paged list.
        statement.bindLong(13, entity.getSeq());
        // The nested profile assets are flattened into two nullable columns. When the whole object
        // is null both columns become NULL, the same result as an object whose two URLs are null,
        // so the read side cannot tell these cases apart.
        final ReviewProfileAssetsModel _tmpProfileAssetsModel = entity.getProfileAssets();
        if (_tmpProfileAssetsModel != null) {
          if (_tmpProfileAssetsModel.getProfileFrameUrl() == null) {
            statement.bindNull(14);
          } else {
            statement.bindText(14, _tmpProfileAssetsModel.getProfileFrameUrl());
          }
          if (_tmpProfileAssetsModel.getProfileBadgeUrl() == null) {
            statement.bindNull(15);
          } else {
            statement.bindText(15, _tmpProfileAssetsModel.getProfileBadgeUrl());
          }
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    // review_count holds a counter keyed by id. getReviewCount reads only the row with id 0, so
    // the count appears there only when it is written with id 0.
    this.__insertAdapterOfReviewCountModel = new EntityInsertAdapter<ReviewCountModel>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `review_count` (`count`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReviewCountModel entity) {
        // The column list puts count first and id second, so count binds at 1 and id at 2.
        statement.bindLong(1, entity.getCount());
        statement.bindLong(2, entity.getId());
      }
    };
    this.__insertAdapterOfReviewStatInfoModel = new EntityInsertAdapter<ReviewStatInfoModel>() {
      @Override
      @NonNull
      public String createQuery() {
        // reviewId, replyCount and likeCount bind at positions 1, 2 and 3. Replacing an existing
        // row sets both counters to the passed values.
        return "INSERT OR REPLACE INTO `review_stat_info` (`reviewId`,`replyCount`,`likeCount`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReviewStatInfoModel entity) {
        statement.bindLong(1, entity.getReviewId());
        statement.bindLong(2, entity.getReplyCount());
        statement.bindLong(3, entity.getLikeCount());
      }
    };
    this.__insertAdapterOfLikedReviewInfoModel = new EntityInsertAdapter<LikedReviewInfoModel>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `liked_review_info` (`reviewId`) VALUES (?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LikedReviewInfoModel entity) {
        statement.bindText(1, entity.getReviewId());
      }
    };
    this.__insertAdapterOfLikedReviewInfoModel_1 = new EntityInsertAdapter<LikedReviewInfoModel>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `liked_review_info` (`reviewId`) VALUES (?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LikedReviewInfoModel entity) {
        statement.bindText(1, entity.getReviewId());
      }
    };
    this.__insertAdapterOfMyReviewInfoModel = new EntityInsertAdapter<MyReviewInfoModel>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `my_review_info` (`id`,`name`,`description`,`rating`,`tags`,`isSpoil`,`memberId`,`createdAt`,`updatedAt`,`imageUrl`,`isMemberDeleted`,`isShowSpoilContent`,`seq`,`profileFrameUrl`,`profileBadgeUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding mirrors the review_info adapter column for column, so a change to one table's
      // layout has to be repeated here.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MyReviewInfoModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        statement.bindText(3, entity.getDescription());
        statement.bindDouble(4, entity.getRating());
        final String _tmp = __intListConverter.listToString(entity.getTags());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        final int _tmp_1 = entity.isSpoil() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.getMemberId());
        statement.bindText(8, entity.getCreatedAt());
        statement.bindText(9, entity.getUpdatedAt());
        statement.bindText(10, entity.getImageUrl());
        final int _tmp_2 = entity.isMemberDeleted() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.isShowSpoilContent() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        statement.bindLong(13, entity.getSeq());
        final ReviewProfileAssetsModel _tmpProfileAssetsModel = entity.getProfileAssets();
        if (_tmpProfileAssetsModel != null) {
          if (_tmpProfileAssetsModel.getProfileFrameUrl() == null) {
            statement.bindNull(14);
          } else {
            statement.bindText(14, _tmpProfileAssetsModel.getProfileFrameUrl());
          }
          if (_tmpProfileAssetsModel.getProfileBadgeUrl() == null) {
            statement.bindNull(15);
          } else {
            statement.bindText(15, _tmpProfileAssetsModel.getProfileBadgeUrl());
          }
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    this.__deleteAdapterOfLikedReviewInfoModel = new EntityDeleteOrUpdateAdapter<LikedReviewInfoModel>() {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on reviewId alone; no other field of the passed model affects which row is
        // removed.
        return "DELETE FROM `liked_review_info` WHERE `reviewId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LikedReviewInfoModel entity) {
        statement.bindText(1, entity.getReviewId());
      }
    };
  }

  // Bulk upsert of reviews inside one write transaction, so the whole list commits together or not
  // at all. A review whose key already exists is replaced in full, including its
  // isShowSpoilContent flag.
  @Override
  public Object insertAllReview(final List<ReviewInfoModel> reviewInfoList,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfReviewInfoModel.insert(_connection, reviewInfoList);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Suspends while upserting the counter row. The Flow from getReviewCount emits again once this
  // commits, because review_count is among its watched tables.
  @Override
  public Object insertReviewCount(final ReviewCountModel reviewCountModel,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfReviewCountModel.insert(_connection, reviewCountModel);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Upserts all stat rows in one transaction. Rows for reviews that are not in the list keep their
  // current counters.
  @Override
  public Object insertAllStatInfo(final List<ReviewStatInfoModel> reviewInfoList,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfReviewStatInfoModel.insert(_connection, reviewInfoList);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Single-review variant of insertAllReview that uses the same REPLACE adapter.
  @Override
  public Object insertReview(final ReviewInfoModel reviewInfoModel,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfReviewInfoModel.insert(_connection, reviewInfoModel);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Blocks the calling thread while the liked markers are upserted in one transaction. A marker
  // whose key already exists is replaced rather than rejected.
  @Override
  public void insertAllLiked(final List<LikedReviewInfoModel> reviewInfoModel) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLikedReviewInfoModel.insert(_connection, reviewInfoModel);
      return null;
    });
  }

  // Blocking single insert with IGNORE semantics: marking an already-liked review again leaves the
  // existing row in place and raises no constraint error.
  @Override
  public void insertLiked(final LikedReviewInfoModel reviewInfoModel) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLikedReviewInfoModel_1.insert(_connection, reviewInfoModel);
      return null;
    });
  }

  // Blocking upsert into my_review_info; an existing row with the same key is replaced.
  @Override
  public void insertMyReview(final MyReviewInfoModel reviewInfoModel) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfMyReviewInfoModel.insert(_connection, reviewInfoModel);
      return null;
    });
  }

  // Blocking delete of the marker whose reviewId matches; when none matches, nothing changes and
  // no error is raised. Flows watching liked_review_info then re-run and report isLiked false for
  // that review.
  @Override
  public void removeLiked(final LikedReviewInfoModel reviewInfoModel) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfLikedReviewInfoModel.handle(_connection, reviewInfoModel);
      return null;
    });
  }

  @Override
  public Flow<Integer> getReviewCount() {
    // Reads the counter row with id 0 and re-runs whenever review_count changes. It emits null
    // both when that row is absent and when its count is NULL; a stored 12 is read as a long and
    // narrowed to the Integer 12.
    final String _sql = "SELECT count FROM review_count WHERE id = 0";
    // The false argument means the query is not wrapped in a transaction. The table array decides
    // which changes cause a new emission.
    return FlowUtil.createFlow(__db, false, new String[] {"review_count"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Pages through every cached review joined with its liked marker and stat row, ordered by seq.
  // The paging source is tied to the three tables named below and is invalidated when any of them
  // changes.
  @Override
  public PagingSource<Integer, ReviewInfoDisplayedModel> getAllReview() {
    // The LEFT JOINs keep reviews that have no liked row or stat row: isLiked becomes 0 through
    // the CASE, and likeCount and replyCount come back NULL. For example, review 7 with a liked
    // row and a stat row of 3 replies and 10 likes yields isLiked 1, likeCount 10 and replyCount
    // 3.
    final String _sql = "SELECT CASE WHEN liked_review_info.reviewId IS NOT NULL THEN 1 else 0 END AS isLiked, review_stat_info.likeCount as likeCount, review_stat_info.replyCount as replyCount, id, name, description, rating, tags, isSpoil, memberId, createdAt, updatedAt, imageUrl, isMemberDeleted, isShowSpoilContent, seq, profileFrameUrl, profileBadgeUrl from review_info LEFT JOIN liked_review_info ON review_info.id = liked_review_info.reviewId LEFT JOIN review_stat_info ON review_info.id = review_stat_info.reviewId ORDER BY seq";
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql);
    return new LimitOffsetPagingSource<ReviewInfoDisplayedModel>(_rawQuery, __db, "review_info", "liked_review_info", "review_stat_info") {
      @Override
      public Object convertRows(@NonNull final RoomRawQuery query, final int limit,
          final Continuation<? super List<? extends ReviewInfoDisplayedModel>> $completion) {
        // Runs as a read-only read outside a transaction. The query handed in is the one the
        // paging source built for this page, and invoking its binding function before stepping
        // attaches that page's arguments.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(query.getSql());
          query.getBindingFunction().invoke(_stmt);
          try {
            // These indices are positions in the SELECT list above, not lookups by name, so
            // reordering or adding a selected column requires changing them to match.
            final int _cursorIndexOfIsLiked = 0;
            final int _cursorIndexOfLikeCount = 1;
            final int _cursorIndexOfReplyCount = 2;
            final int _cursorIndexOfId = 3;
            final int _cursorIndexOfName = 4;
            final int _cursorIndexOfDescription = 5;
            final int _cursorIndexOfRating = 6;
            final int _cursorIndexOfTags = 7;
            final int _cursorIndexOfIsSpoil = 8;
            final int _cursorIndexOfMemberId = 9;
            final int _cursorIndexOfCreatedAt = 10;
            final int _cursorIndexOfUpdatedAt = 11;
            final int _cursorIndexOfImageUrl = 12;
            final int _cursorIndexOfIsMemberDeleted = 13;
            final int _cursorIndexOfIsShowSpoilContent = 14;
            final int _cursorIndexOfSeq = 15;
            final int _cursorIndexOfProfileFrameUrl = 16;
            final int _cursorIndexOfProfileBadgeUrl = 17;
            final List<ReviewInfoDisplayedModel> _result = new ArrayList<ReviewInfoDisplayedModel>();
            // Each step yields one row of the current page; an empty page returns an empty list
            // rather than null.
            while (_stmt.step()) {
              final ReviewInfoDisplayedModel _item;
              final boolean _tmpIsLiked;
              final int _tmp;
              // isLiked comes from the CASE, so it is never NULL and reads as 0 or 1.
              _tmp = (int) (_stmt.getLong(_cursorIndexOfIsLiked));
              _tmpIsLiked = _tmp != 0;
              final Integer _tmpLikeCount;
              // NULL here means the review had no review_stat_info row, and it stays null instead
              // of becoming 0.
              if (_stmt.isNull(_cursorIndexOfLikeCount)) {
                _tmpLikeCount = null;
              } else {
                _tmpLikeCount = (int) (_stmt.getLong(_cursorIndexOfLikeCount));
              }
              final Integer _tmpReplyCount;
              if (_stmt.isNull(_cursorIndexOfReplyCount)) {
                _tmpReplyCount = null;
              } else {
                _tmpReplyCount = (int) (_stmt.getLong(_cursorIndexOfReplyCount));
              }
              final long _tmpId;
              _tmpId = _stmt.getLong(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _stmt.getText(_cursorIndexOfName);
              final String _tmpDescription;
              _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
              final float _tmpRating;
              // rating is read as a double and narrowed to the float the model takes.
              _tmpRating = (float) (_stmt.getDouble(_cursorIndexOfRating));
              final List<Integer> _tmpTags;
              final String _tmp_1;
              if (_stmt.isNull(_cursorIndexOfTags)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_cursorIndexOfTags);
              }
              // A NULL tags column is passed to the converter as null. If the converter yields
              // null, the row is rejected with an exception because the model requires a non-null
              // list.
              final List<Integer> _tmp_2 = __intListConverter.stringToList(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
              } else {
                _tmpTags = _tmp_2;
              }
              final boolean _tmpIsSpoil;
              final int _tmp_3;
              _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsSpoil));
              _tmpIsSpoil = _tmp_3 != 0;
              final long _tmpMemberId;
              _tmpMemberId = _stmt.getLong(_cursorIndexOfMemberId);
              final String _tmpCreatedAt;
              _tmpCreatedAt = _stmt.getText(_cursorIndexOfCreatedAt);
              final String _tmpUpdatedAt;
              _tmpUpdatedAt = _stmt.getText(_cursorIndexOfUpdatedAt);
              final String _tmpImageUrl;
              _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
              final boolean _tmpIsMemberDeleted;
              final int _tmp_4;
              _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsMemberDeleted));
              _tmpIsMemberDeleted = _tmp_4 != 0;
              final boolean _tmpIsShowSpoilContent;
              final int _tmp_5;
              _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsShowSpoilContent));
              _tmpIsShowSpoilContent = _tmp_5 != 0;
              final int _tmpSeq;
              // seq is narrowed from long to int, so a stored value beyond the int range would
              // wrap.
              _tmpSeq = (int) (_stmt.getLong(_cursorIndexOfSeq));
              final String _tmpProfileFrameUrl;
              // The profile URLs are the only text columns read with null checks here; the other
              // text columns are read directly.
              if (_stmt.isNull(_cursorIndexOfProfileFrameUrl)) {
                _tmpProfileFrameUrl = null;
              } else {
                _tmpProfileFrameUrl = _stmt.getText(_cursorIndexOfProfileFrameUrl);
              }
              final String _tmpProfileBadgeUrl;
              if (_stmt.isNull(_cursorIndexOfProfileBadgeUrl)) {
                _tmpProfileBadgeUrl = null;
              } else {
                _tmpProfileBadgeUrl = _stmt.getText(_cursorIndexOfProfileBadgeUrl);
              }
              // The argument order differs from the SELECT order: the counts and profile URLs sit
              // between memberId and createdAt, and isLiked and seq come last. Each argument
              // therefore has to be matched by name, not by column index.
              _item = new ReviewInfoDisplayedModel(_tmpId,_tmpName,_tmpDescription,_tmpRating,_tmpTags,_tmpIsSpoil,_tmpMemberId,_tmpLikeCount,_tmpReplyCount,_tmpProfileFrameUrl,_tmpProfileBadgeUrl,_tmpCreatedAt,_tmpUpdatedAt,_tmpImageUrl,_tmpIsMemberDeleted,_tmpIsShowSpoilContent,_tmpIsLiked,_tmpSeq);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  @Override
  public Flow<ReviewInfoDisplayedModel> getReviewDisplayedInfo(final String id) {
    // Same joined projection as getAllReview, narrowed to one id and with no ORDER BY, since at
    // most the first matching row is used.
    final String _sql = "SELECT CASE WHEN liked_review_info.reviewId IS NOT NULL THEN 1 else 0 END AS isLiked, review_stat_info.likeCount as likeCount, review_stat_info.replyCount as replyCount, id, name, description, rating, tags, isSpoil, memberId, createdAt, updatedAt, imageUrl, isMemberDeleted, isShowSpoilContent, seq, profileFrameUrl, profileBadgeUrl from review_info LEFT JOIN liked_review_info ON review_info.id = liked_review_info.reviewId LEFT JOIN review_stat_info ON review_info.id = review_stat_info.reviewId WHERE id = ?";
    // The Flow re-queries when any of the three joined tables changes. Liking, unliking, a counter
    // update or a spoiler toggle on this review therefore produces a fresh emission.
    return FlowUtil.createFlow(__db, false, new String[] {"review_info", "liked_review_info",
        "review_stat_info"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id is bound as text at the single placeholder.
        _stmt.bindText(_argIndex, id);
        final int _cursorIndexOfIsLiked = 0;
        final int _cursorIndexOfLikeCount = 1;
        final int _cursorIndexOfReplyCount = 2;
        final int _cursorIndexOfId = 3;
        final int _cursorIndexOfName = 4;
        final int _cursorIndexOfDescription = 5;
        final int _cursorIndexOfRating = 6;
        final int _cursorIndexOfTags = 7;
        final int _cursorIndexOfIsSpoil = 8;
        final int _cursorIndexOfMemberId = 9;
        final int _cursorIndexOfCreatedAt = 10;
        final int _cursorIndexOfUpdatedAt = 11;
        final int _cursorIndexOfImageUrl = 12;
        final int _cursorIndexOfIsMemberDeleted = 13;
        final int _cursorIndexOfIsShowSpoilContent = 14;
        final int _cursorIndexOfSeq = 15;
        final int _cursorIndexOfProfileFrameUrl = 16;
        final int _cursorIndexOfProfileBadgeUrl = 17;
        final ReviewInfoDisplayedModel _result;
        // Only the first row is read; when no review has this id, the Flow emits null.
        if (_stmt.step()) {
          final boolean _tmpIsLiked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsLiked));
          _tmpIsLiked = _tmp != 0;
          final Integer _tmpLikeCount;
          if (_stmt.isNull(_cursorIndexOfLikeCount)) {
            _tmpLikeCount = null;
          } else {
            _tmpLikeCount = (int) (_stmt.getLong(_cursorIndexOfLikeCount));
          }
          final Integer _tmpReplyCount;
          if (_stmt.isNull(_cursorIndexOfReplyCount)) {
            _tmpReplyCount = null;
          } else {
            _tmpReplyCount = (int) (_stmt.getLong(_cursorIndexOfReplyCount));
          }
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _stmt.getText(_cursorIndexOfName);
          final String _tmpDescription;
          _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
          final float _tmpRating;
          _tmpRating = (float) (_stmt.getDouble(_cursorIndexOfRating));
          final List<Integer> _tmpTags;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfTags)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfTags);
          }
          final List<Integer> _tmp_2 = __intListConverter.stringToList(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
          } else {
            _tmpTags = _tmp_2;
          }
          final boolean _tmpIsSpoil;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsSpoil));
          _tmpIsSpoil = _tmp_3 != 0;
          final long _tmpMemberId;
          _tmpMemberId = _stmt.getLong(_cursorIndexOfMemberId);
          final String _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getText(_cursorIndexOfCreatedAt);
          final String _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getText(_cursorIndexOfUpdatedAt);
          final String _tmpImageUrl;
          _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          final boolean _tmpIsMemberDeleted;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsMemberDeleted));
          _tmpIsMemberDeleted = _tmp_4 != 0;
          final boolean _tmpIsShowSpoilContent;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsShowSpoilContent));
          _tmpIsShowSpoilContent = _tmp_5 != 0;
          final int _tmpSeq;
          _tmpSeq = (int) (_stmt.getLong(_cursorIndexOfSeq));
          final String _tmpProfileFrameUrl;
          if (_stmt.isNull(_cursorIndexOfProfileFrameUrl)) {
            _tmpProfileFrameUrl = null;
          } else {
            _tmpProfileFrameUrl = _stmt.getText(_cursorIndexOfProfileFrameUrl);
          }
          final String _tmpProfileBadgeUrl;
          if (_stmt.isNull(_cursorIndexOfProfileBadgeUrl)) {
            _tmpProfileBadgeUrl = null;
          } else {
            _tmpProfileBadgeUrl = _stmt.getText(_cursorIndexOfProfileBadgeUrl);
          }
          _result = new ReviewInfoDisplayedModel(_tmpId,_tmpName,_tmpDescription,_tmpRating,_tmpTags,_tmpIsSpoil,_tmpMemberId,_tmpLikeCount,_tmpReplyCount,_tmpProfileFrameUrl,_tmpProfileBadgeUrl,_tmpCreatedAt,_tmpUpdatedAt,_tmpImageUrl,_tmpIsMemberDeleted,_tmpIsShowSpoilContent,_tmpIsLiked,_tmpSeq);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<ReviewInfoDisplayedModel> getMyReview() {
    // Reads from my_review_info instead of review_info, with the same joins and column order, and
    // without a WHERE or ORDER BY clause.
    final String _sql = "SELECT CASE WHEN liked_review_info.reviewId IS NOT NULL THEN 1 else 0 END AS isLiked, review_stat_info.likeCount as likeCount, review_stat_info.replyCount as replyCount, id, name, description, rating, tags, isSpoil, memberId, createdAt, updatedAt, imageUrl, isMemberDeleted, isShowSpoilContent, seq, profileFrameUrl, profileBadgeUrl from my_review_info LEFT JOIN liked_review_info ON my_review_info.id = liked_review_info.reviewId LEFT JOIN review_stat_info ON my_review_info.id = review_stat_info.reviewId ";
    return FlowUtil.createFlow(__db, false, new String[] {"my_review_info", "liked_review_info",
        "review_stat_info"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfIsLiked = 0;
        final int _cursorIndexOfLikeCount = 1;
        final int _cursorIndexOfReplyCount = 2;
        final int _cursorIndexOfId = 3;
        final int _cursorIndexOfName = 4;
        final int _cursorIndexOfDescription = 5;
        final int _cursorIndexOfRating = 6;
        final int _cursorIndexOfTags = 7;
        final int _cursorIndexOfIsSpoil = 8;
        final int _cursorIndexOfMemberId = 9;
        final int _cursorIndexOfCreatedAt = 10;
        final int _cursorIndexOfUpdatedAt = 11;
        final int _cursorIndexOfImageUrl = 12;
        final int _cursorIndexOfIsMemberDeleted = 13;
        final int _cursorIndexOfIsShowSpoilContent = 14;
        final int _cursorIndexOfSeq = 15;
        final int _cursorIndexOfProfileFrameUrl = 16;
        final int _cursorIndexOfProfileBadgeUrl = 17;
        final ReviewInfoDisplayedModel _result;
        // Only the first stepped row becomes the result. With an empty table the Flow emits null,
        // and with several rows the query does not fix which one comes first.
        if (_stmt.step()) {
          final boolean _tmpIsLiked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsLiked));
          _tmpIsLiked = _tmp != 0;
          final Integer _tmpLikeCount;
          if (_stmt.isNull(_cursorIndexOfLikeCount)) {
            _tmpLikeCount = null;
          } else {
            _tmpLikeCount = (int) (_stmt.getLong(_cursorIndexOfLikeCount));
          }
          final Integer _tmpReplyCount;
          if (_stmt.isNull(_cursorIndexOfReplyCount)) {
            _tmpReplyCount = null;
          } else {
            _tmpReplyCount = (int) (_stmt.getLong(_cursorIndexOfReplyCount));
          }
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _stmt.getText(_cursorIndexOfName);
          final String _tmpDescription;
          _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
          final float _tmpRating;
          _tmpRating = (float) (_stmt.getDouble(_cursorIndexOfRating));
          final List<Integer> _tmpTags;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfTags)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfTags);
          }
          final List<Integer> _tmp_2 = __intListConverter.stringToList(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
          } else {
            _tmpTags = _tmp_2;
          }
          final boolean _tmpIsSpoil;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsSpoil));
          _tmpIsSpoil = _tmp_3 != 0;
          final long _tmpMemberId;
          _tmpMemberId = _stmt.getLong(_cursorIndexOfMemberId);
          final String _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getText(_cursorIndexOfCreatedAt);
          final String _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getText(_cursorIndexOfUpdatedAt);
          final String _tmpImageUrl;
          _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          final boolean _tmpIsMemberDeleted;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsMemberDeleted));
          _tmpIsMemberDeleted = _tmp_4 != 0;
          final boolean _tmpIsShowSpoilContent;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsShowSpoilContent));
          _tmpIsShowSpoilContent = _tmp_5 != 0;
          final int _tmpSeq;
          _tmpSeq = (int) (_stmt.getLong(_cursorIndexOfSeq));
          final String _tmpProfileFrameUrl;
          if (_stmt.isNull(_cursorIndexOfProfileFrameUrl)) {
            _tmpProfileFrameUrl = null;
          } else {
            _tmpProfileFrameUrl = _stmt.getText(_cursorIndexOfProfileFrameUrl);
          }
          final String _tmpProfileBadgeUrl;
          if (_stmt.isNull(_cursorIndexOfProfileBadgeUrl)) {
            _tmpProfileBadgeUrl = null;
          } else {
            _tmpProfileBadgeUrl = _stmt.getText(_cursorIndexOfProfileBadgeUrl);
          }
          _result = new ReviewInfoDisplayedModel(_tmpId,_tmpName,_tmpDescription,_tmpRating,_tmpTags,_tmpIsSpoil,_tmpMemberId,_tmpLikeCount,_tmpReplyCount,_tmpProfileFrameUrl,_tmpProfileBadgeUrl,_tmpCreatedAt,_tmpUpdatedAt,_tmpImageUrl,_tmpIsMemberDeleted,_tmpIsShowSpoilContent,_tmpIsLiked,_tmpSeq);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Clears only review_info, inside a write transaction. Liked markers and stat rows stay in their
  // tables, so reinserted reviews with the same ids join to them again.
  @Override
  public Object removeAllReview(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE from review_info";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Adds one to likeCount for the matching stat row, so 10 becomes 11. With no matching row
  // nothing changes, and a NULL likeCount stays NULL because NULL + 1 is NULL in SQL.
  @Override
  public void plusLike(final String id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE review_stat_info SET likeCount = likeCount + 1 WHERE reviewId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Subtracts one from likeCount for the matching row, so 11 becomes 10. The statement sets no
  // lower bound on the value, and it behaves like plusLike when no row matches or the count is
  // NULL.
  @Override
  public void minusLike(final String id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE review_stat_info SET likeCount = likeCount - 1 WHERE reviewId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Flips isShowSpoilContent on every row of my_review_info with SQL NOT, so 1 becomes 0 and 0
  // becomes 1; a NULL value stays NULL.
  @Override
  public void toggleMyReviewShowSpoiled() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE my_review_info SET isShowSpoilContent = NOT isShowSpoilContent";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same flip as toggleMyReviewShowSpoiled, but limited to the review_info row with this id; an
  // unknown id changes nothing. Because the flag lives in the row, a later upsert of that review
  // overwrites the toggled value.
  @Override
  public void toggleShowSpoiled(final String id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE review_info SET isShowSpoilContent = NOT isShowSpoilContent WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets replyCount to the given value rather than adjusting it, so count 4 stores 4 whatever was
  // there before. Count binds first and reviewId second, in placeholder order; without a stat row
  // for reviewId nothing is written.
  @Override
  public void updateReplyReviewCount(final String reviewId, final int count) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE review_stat_info SET replyCount = ? WHERE reviewId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        _stmt.bindText(_argIndex, reviewId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row of my_review_info in a suspending write transaction, after which getMyReview
  // emits null.
  @Override
  public Object deleteMyReview(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM my_review_info";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Blocking delete of all liked markers. Every joined read then reports isLiked false until
  // markers are inserted again.
  @Override
  public void removeAllUserLiked() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM liked_review_info";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports no converter classes that must be supplied from outside, since the only converter used
  // here is created by this class's own field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
