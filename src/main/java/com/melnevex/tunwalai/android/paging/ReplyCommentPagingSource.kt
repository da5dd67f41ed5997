/*
 * Loads the replies to one comment page by page for the Paging library. Each load asks the
 * repository for one page number and reports the server's total reply count through the suspend
 * callback. Paging only moves forward from page 1.
 */
package com.melnevex.tunwalai.android.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.ReplyCommentRepository

class ReplyCommentPagingSource(
    val replyCommentRepository: ReplyCommentRepository,
    val commentId: String,
    val onTotalItemCallback: suspend ((totalItem: Int) -> Unit)
) :
    PagingSource<Int, PagedReplyResponseModel>() {
    /**
     * Pages carry no prevKey, so refresh starts again from page 1 and keeps the earlier replies.
     */
    override fun getRefreshKey(state: PagingState<Int, PagedReplyResponseModel>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PagedReplyResponseModel> {
        return try {
            // A null key means the first load, which starts at page 1.
            val page = params.key ?: 1

            val response =
                replyCommentRepository.getReplyComment(commentId, page, params.loadSize)

            // A null item list from the server counts as an empty page.
            val list = response.data.items ?: emptyList()

            // Runs on every page load, so the caller always gets the total from the newest
            // response.
            onTotalItemCallback(response.data.totalItems)

            LoadResult.Page(
                data = list,
                prevKey = null,
                nextKey = if (list.isNotEmpty() && page != response.data.totalPage) {
                    page + 1
                } else {
                    null
                }
            )
        } catch (e: Throwable) {
            // Any failure, including one thrown by the callback, becomes an Error result that
            // Paging shows as a load error.
            LoadResult.Error(e)
        }
    }
}
