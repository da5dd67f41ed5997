/*
 * Loads filtered tun lists page by page for Paging 3. Each load asks the repository for one page
 * of the fixed filter, turns each response item into a TunListVerticalModel and returns a Page
 * that can only move forward. Any thrown error becomes LoadResult.Error.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.tunwalai.android.api.data.TunListFilter

class TunListFilterPagingSource(
    private val repository: TunListLandingRepository,
    private val filter: TunListFilter
) :
    PagingSource<Int, TunListVerticalModel>() {

    override fun getRefreshKey(state: PagingState<Int, TunListVerticalModel>): Int? {
        // Refresh restarts from page 1, because earlier pages are never loaded backwards.
        return 1
    }

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, TunListVerticalModel> {
        return try {
            // The first load has no key, so it starts at page 1.
            val currentPage = params.key ?: 1
            val response = repository.getTunListFilter(
                filter = filter,
                page = currentPage,
                size = params.loadSize
            )
            val responseData = mutableListOf<TunListVerticalModel>()
            // A null items list becomes empty. Null title and owner name become empty strings, and
            // null images become an empty list.
            val data = response.data.items?.map {
                TunListVerticalModel(
                    id = it.id,
                    title = it.title.orEmpty(),
                    description = it.description,
                    ownerId = it.ownerId,
                    ownerMelnevexNumericId = it.ownerMelnevexNumericId,
                    ownerName = it.ownerName.orEmpty(),
                    librariesCount = it.librariesCount,
                    likesCount = it.likesCount,
                    storiesCount = it.storiesCount,
                    defaultImageUrl = it.defaultImageUrl,
                    images = it.images.orEmpty(),
                    visibility = it.visibility,
                    isAllowedComment = it.isAllowedComment
                )
            } ?: listOf()
            responseData.addAll(data)
            // Paging stops after an empty page or the last page. For example, page 3 with
            // totalPage 3 gives nextKey null, and page 2 gives 3.
            LoadResult.Page(
               data = responseData,
               prevKey = null,
               nextKey = if (responseData.isEmpty() || currentPage == response.data.totalPage) null else currentPage + 1
           )
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }
}
