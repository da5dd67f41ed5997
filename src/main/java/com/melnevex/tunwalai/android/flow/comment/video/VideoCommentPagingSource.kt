/*
 * Loads a video's comments one page at a time for Paging, wrapping each comment as an Item and
 * placing a Header with the total count before the first page. Each load first passes the server's
 * total to onTotalItemCallback and then builds the page. Paging runs forward only, and any failure
 * becomes an Error result.
 */
package com.melnevex.tunwalai.android.flow.comment.video

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.tunwalai.android.flow.blog.BlogCommentRepository

class VideoCommentPagingSource(
    val repository: BlogCommentRepository,
    val videoId: String,
    val onTotalItemCallback: suspend (Int) -> Unit
) : PagingSource<Int, DefaultCommentTypeModel>() {

    override fun getRefreshKey(state: PagingState<Int, DefaultCommentTypeModel>): Int {
        // Paging runs forward only, so a refresh restarts at page 1 even with an anchor page,
        // which keeps the Header and the earlier comments in the list.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): PagingSource.LoadResult<Int, DefaultCommentTypeModel> {
        try {

            val page = params.key ?: 1
            val apiResponse =
                repository.getVideoComment(videoId, page, params.loadSize)
            onTotalItemCallback(apiResponse.totalItems)
            val items: MutableList<DefaultCommentTypeModel> =
                (apiResponse.items ?: emptyList()).map { DefaultCommentTypeModel.Item(it) }.toMutableList()

            // The Header is added only on page 1, so the count shows once at the top of the list.
            if (page == 1) {
                items.add(
                    0,
                    DefaultCommentTypeModel.Header(
                        apiResponse.totalItems
                    )
                )
            }

            // For example, page 3 of 3 ends paging, and page 2 of 3 gives key 3. On page 1 the
            // Header keeps the list non-empty, so only totalPages can end paging there.
            val nextKey = if (items.isEmpty() || page == apiResponse.totalPages) {
                null
            } else {
                page + 1
            }

            return PagingSource.LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = nextKey
            )

        } catch (e: Throwable) {
            // Throwables from the repository or the callback come back as an Error page and are
            // not rethrown.
            return PagingSource.LoadResult.Error(e)
        }
    }

}
