package com.melnevex.tunwalai.android.flow.comment

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.comment.paragraph.GetChapterParagraphCommentsUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.GetChapterParagraphCommentsParams
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphComment

/**
 * [onTotalItem] and [onPageLoaded] report loaded data back to the caller: every loaded page is
 * passed to [onPageLoaded], and on refresh the adjusted total item count goes to [onTotalItem].
 */
@StabilityInferred(parameters = 0)
class ChapterParagraphCommentsPagingSource(
    private val chapterId: String,
    private val useCase: GetChapterParagraphCommentsUseCase,
    private val onTotalItem: suspend (Int) -> Unit,
    private val isDeleted: (String) -> Boolean,
    private val pendingDeletedIds: () -> Set<String>,
    private val onPageLoaded: (List<ParagraphComment>, Boolean) -> Unit,
) : PagingSource<Int, ParagraphComment>() {

    override fun getRefreshKey(state: PagingState<Int, ParagraphComment>): Int? {
        // Recovers the anchor page's own key. A page with prevKey 2 is page 3. The first page has
        // no prevKey, so it uses nextKey minus one.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ParagraphComment> = try {
        // Pages are 1-based, and a load with no key starts at page 1.
        val page = params.key ?: 1
        val response = useCase.invoke(
            GetChapterParagraphCommentsParams(
                chapterId = chapterId,
                page = page,
                take = params.loadSize,
            ),
        ).successOrThrow()

        onPageLoaded(response.items, params is LoadParams.Refresh)

        // On refresh, report the server total minus comments already deleted locally or
        // still pending deletion.
        if (params is LoadParams.Refresh) {
            // Only ids on this refreshed page are checked with isDeleted. Pending ids count
            // whether or not they are on the page.
            val deleted = response.items.map { it.id.toString() }.filter { isDeleted(it) }.toSet()
            val pending = pendingDeletedIds()
            // The union counts an id that is both deleted and pending once. For example, total 50
            // with deleted {a, b} and pending {b, c} gives 47. The result is clamped at zero.
            val effectiveTotal = (response.totalItems - (deleted + pending).size).coerceAtLeast(0)
            onTotalItem(effectiveTotal)
        }
        LoadResult.Page(
            data = response.items,
            prevKey = if (page == 1) null else page - 1,
            // Stop appending after the last page or when a page comes back empty.
            nextKey = if (page < response.totalPages && response.items.isNotEmpty()) page + 1 else null,
        )
    } catch (throwable: Throwable) {
        // Any failure, including a non-success result from successOrThrow, becomes an Error result
        // instead of propagating.
        LoadResult.Error(throwable)
    }

    companion object
}
