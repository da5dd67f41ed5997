/*
 * Keeps the list of available reactions in the reaction_available table. It extends an abstract
 * ReactionAvailableDao, so replaceReactionAvailableList reuses the superclass body wrapped in a
 * transaction, while the other methods are suspend queries and writes. Inserts upsert by
 * constraint, reads return rows sorted by seq, and delete clears the whole table.
 */
package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.shared.models.reaction.ReactionAvailableEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Subclassing rather than implementing lets replaceReactionAvailableList call the superclass
 * method body through super.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReactionAvailableDao_Impl extends ReactionAvailableDao {
  public final RoomDatabase __db;

  public final EntityInsertAdapter<ReactionAvailableEntity> __insertAdapterOfReactionAvailableEntity;

  @SuppressWarnings("this-escape")
  public ReactionAvailableDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReactionAvailableEntity = new EntityInsertAdapter<ReactionAvailableEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes re-inserting a reaction overwrite the existing row instead of failing
        // on a constraint clash.
        return "INSERT OR REPLACE INTO `reaction_available` (`id`,`title`,`image_url`,`seq`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReactionAvailableEntity entity) {
        // All four values are bound directly with no null branches, so title and imageUrl are
        // written exactly as the entity holds them.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getTitle());
        statement.bindText(3, entity.getImageUrl());
        statement.bindLong(4, entity.getSeq());
      }
    };
  }

  @Override
  public Object insertReactionAvailableList(final List<ReactionAvailableEntity> reactions,
      final Continuation<? super Unit> $completion) {
    reactions.getClass();
    // The whole list is written as one write transaction, so either every reaction is stored or
    // none are.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfReactionAvailableEntity.insert(_connection, reactions);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object replaceReactionAvailableList(final List<ReactionAvailableEntity> reactions,
      final Continuation<? super Unit> $completion) {
    // Runs the superclass implementation inside one transaction. Every DAO call it makes through
    // this instance then commits together, or rolls back together if it throws.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> ReactionAvailableDao_Impl.super.replaceReactionAvailableList(reactions, __cont), $completion);
  }

  @Override
  public Object getReactionAvailableList(
      final Continuation<? super List<ReactionAvailableEntity>> $completion) {
    // Sorts by seq ascending: stored seq values 3, 1, 2 come back in the order 1, 2, 3.
    final String _sql = "SELECT * FROM reaction_available ORDER BY seq ASC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfSeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seq");
        final List<ReactionAvailableEntity> _result = new ArrayList<ReactionAvailableEntity>();
        while (_stmt.step()) {
          final ReactionAvailableEntity _item;
          final int _tmpId;
          // id and seq are read as long and narrowed to int to match the entity constructor.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpTitle;
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          final String _tmpImageUrl;
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          final int _tmpSeq;
          _tmpSeq = (int) (_stmt.getLong(_columnIndexOfSeq));
          _item = new ReactionAvailableEntity(_tmpId,_tmpTitle,_tmpImageUrl,_tmpSeq);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteReactionAvailableList(final Continuation<? super Unit> $completion) {
    // Has no WHERE clause, so every row is removed.
    final String _sql = "DELETE FROM reaction_available";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The number of deleted rows is not reported; the method only signals completion.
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
