/*
 * Caches in-app product prices in the inapp_price_list table, keyed by product_id, through Kotlin
 * suspend functions that take a Continuation. Saving upserts a whole list in one write
 * transaction, and lookup maps one row to an InAppPriceModel or returns null when the product is
 * absent.
 */
package com.melnevex.tunwalai.android.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.melnevex.shared.models.inapp.InAppPriceModel;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InAppPriceListDao_Impl implements InAppPriceListDao {
  public final RoomDatabase __db;

  /**
   * Reused by every insert. OR REPLACE means saving a product that already exists overwrites its
   * price and coin values.
   */
  public final EntityInsertAdapter<InAppPriceModel> __insertAdapterOfInAppPriceModel;

  @SuppressWarnings("this-escape")
  public InAppPriceListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfInAppPriceModel = new EntityInsertAdapter<InAppPriceModel>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `inapp_price_list` (`product_id`,`price`,`coin`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final InAppPriceModel entity) {
        // price and coin are both stored as REAL values, and product_id is bound without a null
        // branch.
        statement.bindText(1, entity.getProductId());
        statement.bindDouble(2, entity.getPrice());
        statement.bindDouble(3, entity.getCoin());
      }
    };
  }

  @Override
  public Object insertInAppPriceList(final List<InAppPriceModel> inAppPriceList,
      final Continuation<? super Unit> $completion) {
    // Throws NullPointerException on a null list before the suspending work is scheduled.
    inAppPriceList.getClass();
    // Inserts the whole list as a write inside one transaction, so the rows commit together or
    // roll back together. An empty list writes nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfInAppPriceModel.insert(_connection, inAppPriceList);
      // Unit is the value of a suspend function declared to return nothing.
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getInAppPriceModel(final String productId,
      final Continuation<? super InAppPriceModel> $completion) {
    final String _sql = "SELECT * FROM inapp_price_list WHERE product_id = ?";
    // Read-only and outside a transaction; the result resumes the caller's coroutine.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, productId);
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfCoin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coin");
        final InAppPriceModel _result;
        // Only the first matching row is read; when none matches, the caller receives null.
        if (_stmt.step()) {
          final String _tmpProductId;
          _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          final double _tmpPrice;
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          final double _tmpCoin;
          _tmpCoin = _stmt.getDouble(_columnIndexOfCoin);
          // Constructor arguments follow the column order product_id, price, coin.
          _result = new InAppPriceModel(_tmpProductId,_tmpPrice,_tmpCoin);
        } else {
          _result = null;
        }
        return _result;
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
