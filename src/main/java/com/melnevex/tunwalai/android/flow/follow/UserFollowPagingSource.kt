/*
 * Pages a member's follow list for Paging 3, using 1-based page numbers as keys and fetching one
 * page from the repository per load. An empty first page is reported as PagingNoContentException,
 * and any exception during a load becomes LoadResult.Error.
 */
package com.melnevex.tunwalai.android.flow.follow

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.UserFollowModel
import com.melnevex.shared.models.exception.PagingNoContentException

class UserFollowPagingSource(
    private val memberId: String,
    private val userFollowRepository: UserFollowRepository
) : PagingSource<Int, UserFollowModel>() {
    override fun getRefreshKey(state: PagingState<Int, UserFollowModel>): Int {
        // With no anchor position or no loaded page near it, the refresh starts from page 1.
        val anchorPosition = state.anchorPosition ?: return 1
        val anchorPage = state.closestPageToPosition(anchorPosition) ?: return 1
        // A refresh restarts from the anchor page itself and falls back to page 1.
        return anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1) ?: 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserFollowModel> {
        return try {
            val currentLoadingPage = params.key ?: 1

            val response = userFollowRepository.getUserFollowList(memberId, currentLoadingPage)
            val items = response.items ?: emptyList()
            val totalPage = response.totalPage
            // The next key is null only when this page equals totalPage. For example, page 3 of 3
            // ends paging, while page 2 of 3 gives 3.
            val nextPageNumber = if (totalPage == currentLoadingPage) null else currentLoadingPage + 1

            if (currentLoadingPage == 1 && items.isEmpty()) {
                LoadResult.Error(PagingNoContentException())
            } else {
                // Pages before the loaded one stay reachable through the previous key.
                LoadResult.Page(items, if (currentLoadingPage == 1) null else currentLoadingPage - 1, nextPageNumber)
            }

        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
