/*
 * Loads comment pages for one tunlist id from the repository, passes the total count to the
 * callback on every load, and wraps each comment as an item. Page 1 also gets a header holding
 * that total. Keys are 1-based page numbers, and loading only moves forward.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.tunlist.CommentDisplayModel

@StabilityInferred(parameters = 0)
class TunListCommentPagingSource(
    private val tunListCommentRepository: TunListCommentRepository,
    private val tunlistId: String,
    private val onTotalItemCallback: suspend (Int) -> Unit
) : PagingSource<Int, CommentDisplayModel>() {

    /**
     * Refresh restarts from page 1, because earlier pages are never loaded backwards.
     */
    override fun getRefreshKey(state: PagingState<Int, CommentDisplayModel>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommentDisplayModel> {
        return try {
            val page = params.key ?: 1

            val response = tunListCommentRepository.getCommentTunList(tunlistId, page, params.loadSize)
            val totalItems = response.data.totalItems
            onTotalItemCallback.invoke(totalItems)

            val displayComments: MutableList<CommentDisplayModel> = response.data.items?.map {
                CommentDisplayModel.Item(
                    data = it
                )
            }?.toMutableList<CommentDisplayModel>() ?: mutableListOf()

            // The first page starts with a header showing the total comment count
            if (page == 1) {
                displayComments.add(0, CommentDisplayModel.Header(totalItems))
            }

            // Paging stops when a page comes back empty or its number equals totalPage. For
            // example, with totalPage 3, loading page 3 gives a null nextKey. Page 1 always holds
            // the header, so it is never empty and ends only by matching totalPage.
            LoadResult.Page(
                data = displayComments,
                prevKey = null,
                nextKey = if (displayComments.isEmpty() || page == response.data.totalPage)
                    null else page.plus(1)
            )
        } catch (throwable: Throwable) {
            // Failures from the repository or the callback become an error result, so Paging
            // reports them instead of the exception escaping load.
            LoadResult.Error(throwable)
        }
    }
}
