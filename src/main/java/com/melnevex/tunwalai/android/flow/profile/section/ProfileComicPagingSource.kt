/*
 * Loads a member's published comics for Paging, using the server's next link as the page key. A
 * null key asks the repository for the first page, and each page's links.next becomes the key for
 * the following load. Paging only runs forward, and an empty first page is reported as an error.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class ProfileComicPagingSource(
    private val memberId: String,
    private val profileRepository: ProfileRepository
) : PagingSource<String, ProfileComicInfo>() {

    /**
     * Returning null makes a refresh restart from the first page rather than near the current
     * position.
     */
    override fun getRefreshKey(state: PagingState<String, ProfileComicInfo>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ProfileComicInfo> {
        try {
            val paginatedData = profileRepository.getPublishedComic(memberId, params.key)
            // Paging stops on an empty page or when isEnd is true; a null isEnd still lets next be
            // used.
            val nextPage = if (paginatedData.items.isNotEmpty() && paginatedData.links.isEnd != true) {
                paginatedData.links.next
            } else {
                null
            }
            if (params.key == null && paginatedData.items.isEmpty()) {
                return LoadResult.Error(PagingNoContentException())
            }
            return LoadResult.Page(
                data = paginatedData.items,
                prevKey = null,
                nextKey = nextPage,
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
