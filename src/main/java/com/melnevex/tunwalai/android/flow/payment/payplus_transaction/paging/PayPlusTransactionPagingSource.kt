/*
 * Supplies PayPlus transactions to Paging by offset. Each load asks the repository for loadSize
 * items starting at the key, and each next key moves forward by that count until a page comes back
 * empty.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus_transaction.paging

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource

import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionRepository
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel

import io.reactivex.Single

@StabilityInferred(parameters = 0)
class PayPlusTransactionPagingSource(
    private val repository: PayPlusTransactionRepository
) : RxPagingSource<Int, PayPlusTransactionModel>() {
    override fun getRefreshKey(state: PagingState<Int, PayPlusTransactionModel>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // Loads only run forward, so a refresh restarts from the first offset.
        return 0
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PayPlusTransactionModel>> {
        val start = params.key ?: 0
        // The initial load can ask for a different size than later loads, so the next offset adds
        // this amount rather than a fixed step.
        val amount = params.loadSize
        return repository.execute(start, amount)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .map<LoadResult<Int, PayPlusTransactionModel>> { data ->
                val nextStart = if (data.isEmpty()) null else start + amount
                // With key 0 and loadSize 60, the next key is 60, and a following load of 20 gives
                // 80. An empty page sets nextKey to null, which stops appending.
                LoadResult.Page(data = data, prevKey = null, nextKey = nextStart)
            }.onErrorReturn {
                // Repository failures become a page error instead of an error signal from the
                // Single.
                LoadResult.Error(it)
            }
    }
}
