/*
 * Adapts a paged comment use case to the Paging library. Each load turns the requested key and
 * load size into GetVideoCommentsParams, unwraps the result with successOrThrow, and wraps each
 * returned item as DefaultCommentTypeModel.Item. Any throwable along that path becomes
 * LoadResult.Error, so a failed request surfaces as a paging error rather than escaping.
 */
package com.melnevex.tunwalai.android.flow.comment.video

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.comment.GetVideoCommentsParams
import com.melnevex.tunwalai.android.usecase.comment.GetVideoCommentsUseCase

// Loads video comments page by page and reports the total item count through onTotalItem.
internal class OptimisticVideoCommentsPagingSource(
    private val contentId: String,
    private val isEpisode: Boolean,
    private val getVideoCommentsUseCase: GetVideoCommentsUseCase,
    private val onTotalItem: suspend (Int) -> Unit
) : PagingSource<Int, DefaultCommentTypeModel>() {

    override fun getRefreshKey(state: PagingState<Int, DefaultCommentTypeModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Rebuilds the anchor page's own key from a neighbour. A page with prevKey 2 is page
            // 3. For page 1, prevKey is null, so nextKey 2 minus 1 also gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DefaultCommentTypeModel> {
        return try {
            // Pages are 1-based, and the first load has no key, so it starts at page 1.
            val page = params.key ?: 1
            val paramsUseCase = GetVideoCommentsParams(
                contentId = contentId,
                page = page,
                take = params.loadSize,
                isEpisode = isEpisode
            )
            
            val commentsPagingModel = getVideoCommentsUseCase(paramsUseCase).successOrThrow()
            // Runs on every successful load, so the total is reported again with each page.
            onTotalItem(commentsPagingModel.totalItems)
            val commentsList = commentsPagingModel.items.orEmpty().map { item ->
                DefaultCommentTypeModel.Item(item)
            }
            
            // Paging stops at the last page or at an empty page. For example, page 3 of totalPages
            // 3 gives a null nextKey.
            LoadResult.Page(
                data = commentsList,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (page < commentsPagingModel.totalPages && commentsList.isNotEmpty()) page + 1 else null
            )
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }

    internal companion object
}
