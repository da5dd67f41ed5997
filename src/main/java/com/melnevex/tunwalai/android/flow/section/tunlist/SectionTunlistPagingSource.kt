/*
 * Loads tunlist items page by page from the repository, using an opaque cursor string as the key.
 * The first load has a null key, and each page's links.next becomes the next key. Paging only runs
 * forward, because prevKey is always null. Any exception from the repository becomes
 * LoadResult.Error, so the pager reports it instead of crashing.
 */
package com.melnevex.tunwalai.android.flow.section.tunlist

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository

internal class SectionTunlistPagingSource(
    private val sectionListRepository: SectionListRepository,
    private val explorePage: String,
    private val typeName: String,
    private val sectionId: String,
) : PagingSource<String, SectionTunlistItemModel>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, SectionTunlistItemModel> {
        return try {
            val url = params.key

            val pagedListModel =
                sectionListRepository.getSectionTunlistList(explorePage = explorePage, typeName = typeName, sectionId = sectionId, cursor = url)

            val responseData = pagedListModel.data
            LoadResult.Page(
                responseData.items,
                null,
                if (responseData.links.isEnd == true || responseData.items.isEmpty()) null else responseData.links.next
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A null refresh key makes every refresh start again from the first page, not near the current
     * scroll position.
     */
    override fun getRefreshKey(state: PagingState<String, SectionTunlistItemModel>): String? {
        return null
    }
}
