package com.melnevex.tunwalai.android.flow.import_transaction.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.melnevex.shared.models.ImportTransactionModel
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import retrofit2.HttpException

class ImportTransactionPagingSource(
    private val importTransactionRepository: ImportTransactionRepository,
) : RxPagingSource<Int, ImportTransactionModel>() {

    override fun getRefreshKey(state: PagingState<Int, ImportTransactionModel>): Int? {
        // Refresh restarts from the first page, because earlier pages are never loaded backwards.
        return null
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ImportTransactionModel>> {
        // A null key means the first load, which starts at offset 0. IO and HTTP failures become
        // an error page, and so do other errors.
        return importTransactionRepository.execute(params.loadSize, params.key ?: 0)
            .subscribeOn(Schedulers.io())
            .map { transactions ->
                val page = params.key ?: 0
                // The key is an item offset: key 20 with loadSize 20 gives next key 40. An empty
                // page returns null, which ends paging.
                val nextKey: Int? = if (transactions.isNotEmpty()) page + params.loadSize else null
                LoadResult.Page(
                    data = transactions,
                    prevKey = null,
                    nextKey = nextKey
                ) as LoadResult<Int, ImportTransactionModel>
            }
            .onErrorReturn { error ->
                when (error) {
                    is IOException -> LoadResult.Error(error)
                    is HttpException -> LoadResult.Error(error)
                    else -> LoadResult.Error(error)
                }
            }
    }
}
