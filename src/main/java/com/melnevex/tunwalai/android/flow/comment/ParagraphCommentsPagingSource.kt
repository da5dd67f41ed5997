/*
 * Loads one paragraph's comments page by page from the use case, numbering pages from 1. Each load
 * first passes its rows to onPageLoaded. A refresh also reports a total reduced by comments known
 * to be deleted. The deletion checks are functions, so they are read at load time. Anything
 * thrown, including while unwrapping the result, becomes LoadResult.Error.
 */
package com.melnevex.tunwalai.android.flow.comment

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.comment.paragraph.GetParagraphCommentsUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.GetParagraphCommentsParams
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphComment

class ParagraphCommentsPagingSource(
    private val chapterId: String,
    private val paragraphId: String,
    private val useCase: GetParagraphCommentsUseCase,
    private val onTotalItem: suspend (Int) -> Unit,
    private val isDeleted: (String) -> Boolean,
    private val pendingDeletedIds: () -> Set<String>,
    private val onPageLoaded: (List<ParagraphComment>, isRefresh: Boolean) -> Unit,
) : PagingSource<Int, ParagraphComment>() {
    /**
     * Every refresh restarts from page 1 rather than from near the last viewed position.
     */
    override fun getRefreshKey(state: PagingState<Int, ParagraphComment>): Int = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ParagraphComment> {
        return runCatching {
            // The initial load has no key and starts at page 1.
            val page = params.key ?: 1
            val response = useCase(
                GetParagraphCommentsParams(
                    chapterId = chapterId,
                    paragraphId = paragraphId,
                    page = page,
                    take = params.loadSize,
                )
            ).successOrThrow()
            // Report every loaded page, flagging whether it came from a refresh.
            onPageLoaded(response.items, params is LoadParams.Refresh)
            // On refresh, report the total minus deleted and pending-deleted comments.
            if (params is LoadParams.Refresh) {
                // The union counts an id once even when it is both a deleted row on this page and
                // a pending delete. Example: totalItems 25, page rows a and b with a deleted, and
                // pending {a, c} give {a, c}, so 23 is reported.
                val deletedCount = (response.items.map { it.id.toString() }
                    .filter(isDeleted).toSet() + pendingDeletedIds()).size
                onTotalItem((response.totalItems - deletedCount).coerceAtLeast(0))
            }
            // Page 2 of 3 gives prevKey 1 and nextKey 3. The last page or an empty page ends
            // appending.
            LoadResult.Page(
                data = response.items,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page < response.totalPages && response.items.isNotEmpty()) page + 1 else null,
            )
        }.getOrElse { LoadResult.Error(it) }
    }

    companion object
}
