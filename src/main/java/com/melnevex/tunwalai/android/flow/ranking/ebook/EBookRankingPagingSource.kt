/*
 * Loads ebook ranking pages by offset and limit, turning the service's single response into Paging
 * results. Keys are item offsets. Pages carry no previous key, so loading only moves forward.
 */
package com.melnevex.tunwalai.android.flow.ranking.ebook

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource

import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter

import io.reactivex.Single

class EBookRankingPagingSource(val categoryId: Int, val type: EBookRankingType, val filter: RankingFilter, private val service: EbookWriterAPIRetro) : RxPagingSource<Int, EbookCategoryInfo>() {

    override fun getRefreshKey(state: PagingState<Int, EbookCategoryInfo>): Int? {
        // Refresh restarts from the first page, because earlier pages are never loaded backwards.
        return null
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, EbookCategoryInfo>> {
        val limit = params.loadSize
        // A null key marks the first load. With Paging's default initial load of three page sizes,
        // the first request is offset 0 with limit 60, and the next key becomes 60.
        val offset = params.key ?: 0
        return service.getEbookStoreFilter(categoryId, limit, offset, type.ordinal, filter.periodStatus?.params)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .map {
                val list = it.data?.items?.toList()
                val nextKey = if (list.isNullOrEmpty()) {
                    null
                } else {
                    offset + limit
                }

                // An empty first page is reported as a PagingNoContentException rather than as an
                // empty page. An empty later page ends paging through its null next key.
                if (offset == 0 && list.isNullOrEmpty()) {
                    return@map LoadResult.Error(PagingNoContentException())
                }

                LoadResult.Page(list ?: emptyList(), null, nextKey)
            }
            .onErrorReturn { LoadResult.Error(it) }
    }


}
