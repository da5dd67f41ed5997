package com.melnevex.tunwalai.android.flow.blog

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException

import com.melnevex.shared.models.DefaultCommentTypeModel

class BlogCommentPagingSource(
    private val repository: BlogCommentRepository,
    private val blogId: String,
    private val onTotalItemCallback: suspend (amount: Int) -> Unit
) : PagingSource<Int, DefaultCommentTypeModel>() {

    /**
     * Uses the previous key of the page nearest the anchor, and falls back to page 1 when there is no
     * anchor or no previous page.
     */
    override fun getRefreshKey(state: PagingState<Int, DefaultCommentTypeModel>): Int =
        state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey ?: 1
        } ?: 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DefaultCommentTypeModel> =
        try {
            // Pages are 1-based, and a null key means the first load.
            val page = params.key ?: 1
            val blogPagingData = repository.getBlogComment(
                    blogId = blogId,
                page = page,
                take = params.loadSize
)
            onTotalItemCallback.invoke(blogPagingData.totalItems)
            val data = (blogPagingData.items ?: emptyList()).map { item ->
                DefaultCommentTypeModel.Item(item)
            }.toMutableList<DefaultCommentTypeModel>()
            // The header goes only on page 1, so the total count appears once, at the top.
            if (page == 1) {
                data.add(0, DefaultCommentTypeModel.Header(blogPagingData.totalItems))
            }
            // Loads only append. For example, with totalPages 3, page 3 returns a null nextKey and
            // paging stops.
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = if (data.isNotEmpty() && page != blogPagingData.totalPages) page + 1 else null
)
        } catch (exception: Throwable) {
            // Any Throwable other than cancellation, including one from the callback, becomes an error result.
            if (exception is CancellationException) throw exception
            LoadResult.Error(exception)
        }
}
