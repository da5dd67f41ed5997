/*
 * Caches review replies in the `reply_review_info` table and serves them back as pages.
 * `insertReplyReview` writes a whole list with insert-or-replace, and `deleteReplyReview` empties
 * the table; both block the caller. `getReplyReview` returns a paging source over the table
 * ordered by `seq`, and it converts each page's rows back into `ReplyReviewInfoModel` objects. The
 * nested profile-assets object is flattened into two columns on write and rebuilt from them on
 * read. The writes and the paging source share the same table, so changes to it affect what later
 * pages load.
 */
package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.shared.models.review.database.ReplyReviewInfoModel;
import com.melnevex.shared.models.review.database.ReviewProfileAssetsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReviewRepliedDao_Impl implements ReviewRepliedDao {
  public final RoomDatabase __db;

  // Binds eleven placeholders in the column order of its INSERT; any new column must be added to
  // the query text, the binding below and the row mapping in the paging source together.
  public final EntityInsertAdapter<ReplyReviewInfoModel> __insertAdapterOfReplyReviewInfoModel;

  public ReviewRepliedDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReplyReviewInfoModel = new EntityInsertAdapter<ReplyReviewInfoModel>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE lets a reply saved again overwrite the row it conflicts with on a unique or
        // primary key, so reloading the same data does not fail on duplicates.
        return "INSERT OR REPLACE INTO `reply_review_info` (`id`,`replierId`,`replierName`,`replierImageUrl`,`message`,`createdAt`,`updatedAt`,`isMemberDeleted`,`seq`,`profileFrameUrl`,`profileBadgeUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReplyReviewInfoModel entity) {
        // id, replierId and seq are primitives and are bound directly, so they can never be NULL;
        // only the string fields need a null check.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getReplierId());
        if (entity.getReplierName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getReplierName());
        }
        if (entity.getReplierImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getReplierImageUrl());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMessage());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUpdatedAt());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as
        // nonzero-means-true.
        final int _tmp = entity.isMemberDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getSeq());
        // The nested assets object has no column of its own; its two URLs are spread over columns
        // 10 and 11.
        final ReviewProfileAssetsModel _tmpProfileAssets = entity.getProfileAssets();
        if (_tmpProfileAssets != null) {
          if (_tmpProfileAssets.getProfileFrameUrl() == null) {
            statement.bindNull(10);
          } else {
            statement.bindText(10, _tmpProfileAssets.getProfileFrameUrl());
          }
          if (_tmpProfileAssets.getProfileBadgeUrl() == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, _tmpProfileAssets.getProfileBadgeUrl());
          }
        } else {
          // With no assets object, both of its columns are stored as NULL, which the reader treats
          // as "no assets".
          statement.bindNull(10);
          statement.bindNull(11);
        }
      }
    };
  }

  @Override
  public void insertReplyReview(final List<ReplyReviewInfoModel> replyReview) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole list goes in one transaction, so a failure part-way through rolls back the rows
      // already inserted in this call.
      __insertAdapterOfReplyReviewInfoModel.insert(_connection, replyReview);
      return null;
    });
  }

  @Override
  public PagingSource<Integer, ReplyReviewInfoModel> getReplyReview() {
    // Ordering by seq gives each page a fixed order, so offset-based pages line up between loads.
    final RoomRawQuery _rawQuery = new RoomRawQuery("SELECT * FROM reply_review_info ORDER BY seq");
    // The paging source adds LIMIT and OFFSET to this query for each page, and the table name
    // tells it which table to watch so that writes to it invalidate loaded pages.
    return new LimitOffsetPagingSource<ReplyReviewInfoModel>(_rawQuery, __db, "reply_review_info") {
      @Override
      public Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends ReplyReviewInfoModel>> $completion) {
        // Called once per page with the query already limited and offset; it runs read-only and
        // suspends instead of blocking.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement limitOffsetQueryStatement = _connection.prepare(limitOffsetQuery.getSql());
          // The binding function fills in the limit and offset arguments of that query before any
          // row is stepped.
          limitOffsetQuery.getBindingFunction().invoke(limitOffsetQueryStatement);
          try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetQueryStatement, "id");
            final int _columnIndexOfReplierId = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetQueryStatement, "replierId");
            final int _columnIndexOfReplierName = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetQueryStatement, "replierName");
            final int _columnIndexOfReplierImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetQueryStatement, "replierImageUrl");
            final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetQueryStatement, "message");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetQueryStatement, "createdAt");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetQueryStatement, "updatedAt");
            final int _columnIndexOfIsMemberDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetQueryStatement, "isMemberDeleted");
            final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetQueryStatement, "seq");
            final int _columnIndexOfProfileFrameUrl = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetQueryStatement, "profileFrameUrl");
            final int _columnIndexOfProfileBadgeUrl = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetQueryStatement, "profileBadgeUrl");
            final List<ReplyReviewInfoModel> _result = new ArrayList<ReplyReviewInfoModel>();
            while (limitOffsetQueryStatement.step()) {
              final ReplyReviewInfoModel _item;
              final long _tmpId;
              _tmpId = limitOffsetQueryStatement.getLong(_columnIndexOfId);
              final int _tmpReplierId;
              // The column is read as a long and narrowed to int to fit the model's field type.
              _tmpReplierId = (int) (limitOffsetQueryStatement.getLong(_columnIndexOfReplierId));
              final String _tmpReplierName;
              if (limitOffsetQueryStatement.isNull(_columnIndexOfReplierName)) {
                _tmpReplierName = null;
              } else {
                _tmpReplierName = limitOffsetQueryStatement.getText(_columnIndexOfReplierName);
              }
              final String _tmpReplierImageUrl;
              if (limitOffsetQueryStatement.isNull(_columnIndexOfReplierImageUrl)) {
                _tmpReplierImageUrl = null;
              } else {
                _tmpReplierImageUrl = limitOffsetQueryStatement.getText(_columnIndexOfReplierImageUrl);
              }
              final String _tmpMessage;
              if (limitOffsetQueryStatement.isNull(_columnIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = limitOffsetQueryStatement.getText(_columnIndexOfMessage);
              }
              final String _tmpCreatedAt;
              if (limitOffsetQueryStatement.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = limitOffsetQueryStatement.getText(_columnIndexOfCreatedAt);
              }
              final String _tmpUpdatedAt;
              if (limitOffsetQueryStatement.isNull(_columnIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = limitOffsetQueryStatement.getText(_columnIndexOfUpdatedAt);
              }
              final boolean _tmpIsMemberDeleted;
              final int _tmp;
              _tmp = (int) (limitOffsetQueryStatement.getLong(_columnIndexOfIsMemberDeleted));
              _tmpIsMemberDeleted = _tmp != 0;
              final int _tmpSeq;
              _tmpSeq = (int) (limitOffsetQueryStatement.getLong(_columnIndexOfSeq));
              final ReviewProfileAssetsModel _tmpProfileAssets;
              // Assets are rebuilt only if at least one URL is present, so assets saved with both
              // URLs null come back as null: writing assets(null, null) stores NULL, NULL, and
              // reading gives no assets object.
              if ((limitOffsetQueryStatement.isNull(_columnIndexOfProfileFrameUrl) && limitOffsetQueryStatement.isNull(_columnIndexOfProfileBadgeUrl))) {
                _tmpProfileAssets = null;
              } else {
                final String _tmpProfileFrameUrl;
                if (limitOffsetQueryStatement.isNull(_columnIndexOfProfileFrameUrl)) {
                  _tmpProfileFrameUrl = null;
                } else {
                  _tmpProfileFrameUrl = limitOffsetQueryStatement.getText(_columnIndexOfProfileFrameUrl);
                }
                final String _tmpProfileBadgeUrl;
                if (limitOffsetQueryStatement.isNull(_columnIndexOfProfileBadgeUrl)) {
                  _tmpProfileBadgeUrl = null;
                } else {
                  _tmpProfileBadgeUrl = limitOffsetQueryStatement.getText(_columnIndexOfProfileBadgeUrl);
                }
                _tmpProfileAssets = new ReviewProfileAssetsModel(_tmpProfileFrameUrl,_tmpProfileBadgeUrl);
              }
              // The constructor takes profile assets before isMemberDeleted and seq, an order that
              // differs from the column order, so arguments must be kept in this order when the
              // model changes.
              _item = new ReplyReviewInfoModel(_tmpId,_tmpReplierId,_tmpReplierName,_tmpReplierImageUrl,_tmpMessage,_tmpCreatedAt,_tmpUpdatedAt,_tmpProfileAssets,_tmpIsMemberDeleted,_tmpSeq);
              _result.add(_item);
            }
            return _result;
          } finally {
            limitOffsetQueryStatement.close();
          }
        }, $completion);
      }
    };
  }

  @Override
  public void deleteReplyReview() {
    final String _sql = "DELETE FROM reply_review_info";
    // Removes every row in one blocking write transaction; any open paging source on this table is
    // invalidated by the change.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
