/*
 * Loads story items for one section from the repository page by page, using as the key the next
 * link string that each response returns.
 */
package com.melnevex.tunwalai.android.flow.section.story

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.home.section.SectionStoryItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository

class SectionStoryPagingSource(
    private val sectionListRepository: SectionListRepository,
    private val explorePage: String,
    private val typeName: String,
    private val sectionId: String
) : PagingSource<String, SectionStoryItemModel>() {

    /**
     * The first load has a null key, because the Pager sets no initial key.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, SectionStoryItemModel> {
        return try {
            val result = sectionListRepository.getSectionStoryList(
                explorePage,
                typeName,
                sectionId,
                params.key
            )
            // Paging runs forward only, and an empty page ends the list even when the response
            // carries a next link.
            LoadResult.Page(
                data = result.data.items,
                prevKey = null,
                nextKey = if (result.data.items.isEmpty()) null else result.data.links.next
            )
        } catch (e: Exception) {
            // Any exception becomes an error result, which the fragment toasts when it happens on
            // refresh.
            LoadResult.Error(e)
        }
    }

    /**
     * A null key makes an invalidation reload from the first page, not from the current scroll
     * position.
     */
    override fun getRefreshKey(state: PagingState<String, SectionStoryItemModel>): String? {
        return null
    }
}
