/*
 * Loads a story's comments page by page for the Paging library, with 1-based page numbers as keys.
 * Each load asks the use case for one page of the requested size and unwraps the result, turning
 * any failure into an error result. It reports the server's total item count through the callback
 * and wraps each item as a comment model.
 */
package com.melnevex.tunwalai.android.flow.comment

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.comment.GetStoryCommentsParams
import com.melnevex.tunwalai.android.usecase.comment.GetStoryCommentsUseCase

internal class StoryCommentsPagingSource(
    private val storyId: String,
    private val getStoryCommentsUseCase: GetStoryCommentsUseCase,
    private val onTotalItem: suspend (Int) -> Unit
) : PagingSource<Int, DefaultCommentTypeModel>() {
    /**
     * Rebuilds a key from the page nearest the anchor. A page with prevKey 2 gives 3, and the
     * first page (prevKey null, nextKey 2) gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, DefaultCommentTypeModel>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DefaultCommentTypeModel> {
        return try {
            // The first load has no key, so it starts at page 1.
            val currentPage = params.key ?: 1
            val result = getStoryCommentsUseCase(
                GetStoryCommentsParams(
                    storyId = storyId,
                    page = currentPage,
                    take = params.loadSize
                )
            ).successOrThrow()
            // This runs on every successful page load, not only the first.
            onTotalItem.invoke(result.totalItems)
            LoadResult.Page(
                data = result.items.orEmpty().map { DefaultCommentTypeModel.Item(it) },
                prevKey = if (currentPage == 1) null else currentPage - 1,
                nextKey = if (currentPage < result.totalPages && result.items?.isNotEmpty() == true) {
                    currentPage + 1
                } else null
            )
        } catch (e: Throwable) {
            // Failures thrown by successOrThrow or by the callback end up here as an error page.
            LoadResult.Error(e)
        }
    }
}
