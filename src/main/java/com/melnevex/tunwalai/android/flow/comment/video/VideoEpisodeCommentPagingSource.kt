/*
 * Pages through a video episode's comments for Paging and turns each API comment into an Item. A
 * Header with the total count goes first on page 1. Every load hands totalItems to
 * onTotalItemCallback before it builds the page. Keys are page numbers starting at 1, and there is
 * no backward paging (prevKey is always null).
 */
package com.melnevex.tunwalai.android.flow.comment.video

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.tunwalai.android.flow.blog.BlogCommentRepository

class VideoEpisodeCommentPagingSource(
    val repository: BlogCommentRepository,
    val episodeId: String,
    val onTotalItemCallback: suspend (Int) -> Unit
) : PagingSource<Int, DefaultCommentTypeModel>() {

    override fun getRefreshKey(state: PagingState<Int, DefaultCommentTypeModel>): Int {
        // With no backward paging, the refresh restarts at page 1 so the Header and earlier pages stay.
        return 1
    }

    /**
     * The annotation covers the widening cast of the Page result to its LoadResult supertype at
     * the return.
     */
    @Suppress("USELESS_CAST")
    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, DefaultCommentTypeModel> {
        try {

            val page = params.key ?: 1
            val apiResponse =
                repository.getVideoEpisodeComment(episodeId, page, params.loadSize)

            onTotalItemCallback(apiResponse.totalItems)
            val items: MutableList<DefaultCommentTypeModel> =
                (apiResponse.items ?: emptyList()).map { DefaultCommentTypeModel.Item(it) }.toMutableList()

            // Because the Header sits at index 0 of page 1, later pages contain only Items.
            if (page == 1) {
                items.add(
                    0,
                    DefaultCommentTypeModel.Header(
                        apiResponse.totalItems
                    )
                )
            }

            // Paging stops on an empty page or when page equals totalPages; with totalPages 4,
            // page 4 yields null and page 3 yields 4.
            val nextKey = if (items.isEmpty() || page == apiResponse.totalPages) {
                null
            } else {
                page + 1
            }

            return PagingSource.LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = nextKey
            ) as PagingSource.LoadResult<Int, DefaultCommentTypeModel>

        } catch (e: Throwable) {
            // Any throwable, including one from the callback, is turned into an Error result
            // instead of propagating.
            return  PagingSource.LoadResult.Error(e)
        }
    }

}
