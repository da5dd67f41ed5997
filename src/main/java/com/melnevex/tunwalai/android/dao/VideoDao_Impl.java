/*
 * Stores saved video entries, each identified by an episode ID and a video ID and holding a
 * position, in the `video_entity` table. Rows are written with insert-or-replace, deleted one at a
 * time by matching both IDs, read back as a single row or null, and cleared all at once. The
 * delete, the single-row read and the clear-all are suspending calls that run through the same
 * `RoomDatabase` handle.
 */
package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.tunwalai.android.database.model.VideoEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  public final RoomDatabase __db;

  // Binds episodeId, videoId and position; none can be NULL because the getters return primitives.
  public final EntityInsertAdapter<VideoEntity> __insertAdapterOfVideoEntity;

  // Matches rows only on episodeId and videoId, so the position of the entity passed in plays no
  // part in which row is removed.
  public final EntityDeleteOrUpdateAdapter<VideoEntity> __deleteAdapterOfVideoEntity;

  public VideoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVideoEntity = new EntityInsertAdapter<VideoEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `video_entity` (`episodeId`,`videoId`,`position`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VideoEntity entity) {
        statement.bindLong(1, entity.getEpisodeId());
        statement.bindLong(2, entity.getVideoId());
        statement.bindLong(3, entity.getPosition());
      }
    };
    this.__deleteAdapterOfVideoEntity = new EntityDeleteOrUpdateAdapter<VideoEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // For example, deleting an entity with episode 5, video 9 and position 120 also removes a
        // stored row with episode 5, video 9 and position 0.
        return "DELETE FROM `video_entity` WHERE `episodeId` = ? AND `videoId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VideoEntity entity) {
        statement.bindLong(1, entity.getEpisodeId());
        statement.bindLong(2, entity.getVideoId());
      }
    };
  }

  @Override
  public Object delete(final VideoEntity videoEntity,
      final Continuation<? super Unit> $completion) {
    // Runs as a suspending write inside a transaction; when no row matches, nothing is deleted and
    // no error is raised.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfVideoEntity.handle(_connection, videoEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getVideo(final Continuation<? super VideoEntity> $completion) {
    // With LIMIT 1 and no ORDER BY, SQLite picks which row comes back when several exist, so this
    // suits a table that holds at most one entry.
    final String _sql = "SELECT * FROM video_entity LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
        final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoId");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final VideoEntity _result;
        // An empty table gives a null result instead of an exception.
        if (_stmt.step()) {
          final long _tmpEpisodeId;
          _tmpEpisodeId = _stmt.getLong(_columnIndexOfEpisodeId);
          final long _tmpVideoId;
          _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId);
          final long _tmpPosition;
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition);
          _result = new VideoEntity(_tmpEpisodeId,_tmpVideoId,_tmpPosition);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAllVideos(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM video_entity";
    // Deletes every row in one suspending write transaction; one step runs the statement because a
    // DELETE returns no rows.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
