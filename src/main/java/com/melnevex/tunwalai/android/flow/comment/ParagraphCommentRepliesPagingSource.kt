/*
 * Loads pages of replies for one comment, using page numbers that start at 1 as keys. Each loaded
 * page is passed to onPageLoaded. On a refresh, the server total minus locally deleted replies is
 * reported through onTotalItem. Any failure becomes a LoadResult.Error.
 */
package com.melnevex.tunwalai.android.flow.comment

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.comment.paragraph.GetParagraphCommentRepliesUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.GetParagraphCommentRepliesParams
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphCommentReply

internal class ParagraphCommentRepliesPagingSource(
    private val commentId: String,
    private val useCase: GetParagraphCommentRepliesUseCase,
    private val onTotalItem: suspend (Int) -> Unit,
    private val isDeleted: (String) -> Boolean,
    private val pendingDeletedIds: () -> Set<String>,
    private val onPageLoaded: (List<ParagraphCommentReply>, Boolean) -> Unit,
) : PagingSource<Int, ParagraphCommentReply>() {

    /**
     * A refresh always restarts from the first page, whatever the scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, ParagraphCommentReply>): Int = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ParagraphCommentReply> {
        return runCatching {
            val page = params.key ?: 1
            val result = useCase(
                GetParagraphCommentRepliesParams(
                    commentId = commentId,
                    page = page,
                    take = params.loadSize,
                ),
            ).successOrThrow()
            // The flag is true only for a refresh, so the receiver can tell a reload from an
            // appended page.
            onPageLoaded(result.items, params is LoadParams.Refresh)
            if (params is LoadParams.Refresh) {
                // The set union counts an id once even if it is both on this page and pending. For
                // example, with 10 total, 2 deleted ids on the page and a pending set holding one
                // of them plus another, the deleted count is 3 and 7 is reported.
                val deletedCount = (
                    result.items.map { it.id.toString() }
                        .filter(isDeleted)
                        .toSet() +
                        pendingDeletedIds()
                ).size
                onTotalItem((result.totalItems - deletedCount).coerceAtLeast(0))
            }
            // Paging stops after the last reported page or at the first empty page.
            LoadResult.Page(
                data = result.items,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page < result.totalPages && result.items.isNotEmpty()) page + 1 else null,
            )
        }.getOrElse { LoadResult.Error(it) }
    }

    companion object
}
