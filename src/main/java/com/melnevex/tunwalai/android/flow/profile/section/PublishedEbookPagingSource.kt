/*
 * Loads a member's published ebooks for Paging, keyed by item offset: each load asks
 * ProfileRepository for loadSize items at that offset and points forward to the next offset, never
 * backward.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class PublishedEbookPagingSource(
    val profileRepository: ProfileRepository,
    val memberId: String
) : PagingSource<Int, ProfileEbookInfo>() {

    /**
     * Refresh restarts at offset 0: pages carry no prevKey, so starting later would leave the
     * earlier items unloaded.
     */
    override fun getRefreshKey(state: PagingState<Int, ProfileEbookInfo>): Int {
        return 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProfileEbookInfo> {
        return try {
            val offset = params.key ?: 0
            val resultList =
                profileRepository.getPublishedEbook(memberId, params.loadSize, offset)
            // The key advances by the count requested, e.g. offset 0 with loadSize 40 gives 40; an
            // empty result gives null, which ends paging.
            val nextKey = if (resultList.isEmpty()) null else offset + params.loadSize

            // Only an empty first load is turned into a PagingNoContentException error; an empty
            // later page is an ordinary end.
            if (offset == 0 && resultList.isEmpty()) {
                LoadResult.Error(PagingNoContentException())
            } else {
                LoadResult.Page(
                    data = resultList,
                    prevKey = null,
                    nextKey = nextKey
                )
            }
        } catch (ex: Exception) {
            // Any exception from the repository becomes a load error for this key rather than
            // propagating.
            LoadResult.Error(ex)
        }
    }
}
