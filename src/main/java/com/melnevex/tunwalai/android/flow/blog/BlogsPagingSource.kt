/*
 * Loads blog list pages forward only, starting at page 1. Each load asks the repository for a
 * page. An empty first page becomes an error and an empty later page ends the list. Failures other
 * than cancellation become LoadResult.Error.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.shared.models.exception.PagingNoContentException
import kotlin.coroutines.cancellation.CancellationException

class BlogsPagingSource(private val repository: BlogRepository) :
    PagingSource<Int, BlogsListModel>() {

    /**
     * A refresh restarts at page 1: loads only move forward, so a later page number would skip
     * the blogs before it.
     */
    override fun getRefreshKey(state: PagingState<Int, BlogsListModel>): Int = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BlogsListModel> {
        try {
            val page = params.key ?: 1
            val response = repository.getAllReview(page, params.loadSize)
            val items = response.items

            // No items on the first page means there are no blogs at all, so this is reported as
            // PagingNoContentException rather than an empty page.
            if (page == 1 && items.isNullOrEmpty()) {
                return LoadResult.Error(PagingNoContentException())
            }

            // Example: page 2 with items gives nextKey 3, while an empty page 3 gives null and
            // stops appending.
            val nextKey = if (!items.isNullOrEmpty()) {
                page + 1
            } else null

            return LoadResult.Page(
                data = items ?: arrayListOf(),
                prevKey = null,
                nextKey = nextKey
            )

        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of recording an error.
            if (e is CancellationException) throw e
            return LoadResult.Error(e)
        }
    }

}
