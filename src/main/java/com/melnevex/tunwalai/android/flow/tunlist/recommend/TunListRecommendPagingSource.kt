/*
 * Loads pages of recommendations for one melnevexId from the repository, keyed by a string cursor
 * that is null on the first load. A successful result becomes a page that can only be followed
 * forwards. A repository error is passed through as LoadResult.Error, and any other result is
 * reported as a failure with a generic exception.
 */
package com.melnevex.tunwalai.android.flow.tunlist.recommend

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListRecommendRepository

class TunListRecommendPagingSource(
    private val tunListRecommendRepository: TunListRecommendRepository,
    private val melnevexId: String,
) : PagingSource<String, TunListRecommendResponseModel>() {

    override fun getRefreshKey(state: PagingState<String, TunListRecommendResponseModel>): String? {
        // Refresh restarts from the first page, because earlier pages are never loaded backwards.
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, TunListRecommendResponseModel> {
        return when (
            val result = tunListRecommendRepository.getTunListRecommend(
                melnevexId = melnevexId,
                cursor = params.key
            )
        ) {
            is Result.Success -> {
                val data = result.data.items
                // Paging stops on an empty page or when isEnd is true, and a null isEnd counts as
                // not ended. For example, 10 items with isEnd false and next "c2" give nextKey
                // "c2", while 0 items give null even if next is set.
                val nextKey = if (data.isNotEmpty() && result.data.links.isEnd != true) {
                    result.data.links.next
                } else {
                    null
                }

                // prevKey is always null, so the list never loads pages before the first one.
                LoadResult.Page(
                    data = data,
                    prevKey = null,
                    nextKey = nextKey,
                )
            }
            is Result.Error -> {
                LoadResult.Error(result.throwable)
            }
            else -> {
                LoadResult.Error(TunwalaiErrorException())
            }
        }
    }

}
