/*
 * Loads a member's published stories page by page. The cursor in each response's links is the key
 * for the next request, and the first load has a null key.
 */
package com.melnevex.tunwalai.android.flow.profile.story

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class ProfileStoryPagingSource(
    private val profileRepository: ProfileRepository,
    private val memberId: String
) : PagingSource<String, ProfileStoryInfo>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ProfileStoryInfo> {
        try {
            val novelPath = params.key
            val response = profileRepository.getPublishedNovel(memberId, novelPath)

            val responseData = response.items
            // A next key exists only when the page has items and links is not marked as the end.
            // For example, 10 items with isEnd false give links.next, while an empty page gives
            // null and stops loading.
            val nextKey = if (responseData.isNotEmpty() && (response.links?.isEnd != true)) {
                response.links?.next
            } else {
                null
            }

            // An empty first page becomes an error so the UI can show a no-content state. An empty
            // later page just ends the list.
            if (params.key == null && responseData.isEmpty()) {
                return LoadResult.Error(PagingNoContentException())
            }

            return LoadResult.Page(
                data = responseData,
                prevKey = null, // Only paging forward.
                nextKey = nextKey, // Only paging forward.
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * A null key makes every refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ProfileStoryInfo>): String? {
        return null
    }
}
