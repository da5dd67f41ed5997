/*
 * Loads chapter comments for Paging, using 1-based page numbers as keys. Each comment is wrapped
 * as an Item, and every successful fetch reports the server's total count to onTotalItem.
 */
package com.melnevex.tunwalai.android.flow.comment

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.comment.GetChapterCommentsParams
import com.melnevex.tunwalai.android.usecase.comment.GetChapterCommentsUseCase

class ChapterCommentsPagingSource(
    private val chapterId: String,
    private val getChapterCommentsUseCase: GetChapterCommentsUseCase,
    private val onTotalItem: suspend (Int) -> Unit
) : PagingSource<Int, DefaultCommentTypeModel>() {

    override fun getRefreshKey(state: PagingState<Int, DefaultCommentTypeModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Takes the page nearest the anchor and returns one past its previous key, or, for the
            // first page, one before its next key. For example, prevKey 2 gives 3, and nextKey 2
            // with no prevKey gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DefaultCommentTypeModel> {
        return try {
            val page = params.key ?: 1
            val pageModel = getChapterCommentsUseCase(
                GetChapterCommentsParams(
                    chapterId = chapterId,
                    page = page,
                    take = params.loadSize
                )
            ).successOrThrow()

            // This runs before the page is built, so a refresh also updates the total.
            onTotalItem(pageModel.totalItems)

            val items = pageModel.items.orEmpty().map(DefaultCommentTypeModel::Item)
            LoadResult.Page(
                data = items,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page < pageModel.totalPages && items.isNotEmpty()) page + 1 else null
            )
        } catch (error: Throwable) {
            // Any thrown error is returned as a LoadResult.Error instead of leaving load.
            LoadResult.Error(error)
        }
    }

    companion object
}
