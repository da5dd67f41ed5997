/*
 * Loads a member's published tun lists for Paging, keyed by 1-based page number: each load asks
 * ProfileRepository for one page and takes its items, then points forward to the following page,
 * never backward.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class PublishedTunListPagingSource(
    val profileRepository: ProfileRepository,
    val memberId: String
) : PagingSource<Int, TunListResponseModel>() {

    /**
     * Refresh restarts at page 1: pages carry no prevKey, so starting later would leave the
     * earlier items unloaded.
     */
    override fun getRefreshKey(state: PagingState<Int, TunListResponseModel>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TunListResponseModel> {
        return try {
            val offset = params.key ?: 1
            val model: PagedTunListModel<TunListResponseModel> =
                profileRepository.getPublishedTunList(memberId, offset, params.loadSize)
            val resultList = model.items
            // Page numbers advance by one whatever loadSize was, e.g. page 1 with items gives
            // nextKey 2; null or empty items give null and stop paging.
            val nextKey = if (resultList.isNullOrEmpty()) null else offset + 1

            // Only page 1 with no items is an error; a later null or empty page is returned as an
            // empty final Page.
            if (offset == 1 && resultList.isNullOrEmpty()) {
                LoadResult.Error(PagingNoContentException())
            } else {
                LoadResult.Page(
                    data = resultList ?: ArrayList(),
                    prevKey = null,
                    nextKey = nextKey
                )
            }
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }
}
