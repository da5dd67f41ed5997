/*
 * Loads story comments for the Paging library, moving only forward from page 1. Each load asks the
 * repository for one page, passes the total count to the callback, and turns the comments into
 * items. On page 1, it prepends a header carrying that total.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.DefaultCommentTypeModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Paging source for story comment
 */
@StabilityInferred(parameters = 0)
class StoryCommentPagingSource(
    private val repository: BlogCommentRepository,
    private val storyId: String,
    private val onTotalItemCallback: suspend (Int) -> Unit,
) : PagingSource<Int, DefaultCommentTypeModel>() {
    override fun getRefreshKey(state: PagingState<Int, DefaultCommentTypeModel>): Int {
        // Paging only moves forward, so a refresh restarts from page 1 to keep earlier comments reachable.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DefaultCommentTypeModel> {
        return try {
            val pageNumber = params.key ?: 1
            val pageSize = params.loadSize
            val response = this.repository.getStoryComment(storyId, pageNumber, pageSize)
            val totalItems = response.totalItems

            this.onTotalItemCallback.invoke(totalItems)
            val viewTypes = (response.items ?: emptyList()).map { DefaultCommentTypeModel.Item(it) }.toMutableList<DefaultCommentTypeModel>()

            if (pageNumber == 1) {
                // The header sits at index 0, so page 1 is never empty, even with no comments.
                viewTypes.add(0, DefaultCommentTypeModel.Header(totalItems))
            }

            // A null key ends paging: with totalPages 4, page 4 yields null and page 2 yields 3.
            val nextKey = if (viewTypes.isEmpty() || pageNumber == response.totalPages) null else pageNumber + 1

            LoadResult.Page(
                data = viewTypes,
                prevKey = null,
                nextKey = nextKey,
            )
        } catch (ex: Throwable) {
            // A failure in the repository or the callback becomes an error result instead of
            // escaping the loader; a cancellation is passed on.
            if (ex is CancellationException) throw ex
            LoadResult.Error(ex)
        }
    }
}
