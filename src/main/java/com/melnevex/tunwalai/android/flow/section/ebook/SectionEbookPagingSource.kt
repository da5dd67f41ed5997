/*
 * Loads pages of ebook items for one section from the repository, using as each key the next-page
 * string that the previous page returned. Pages only go forward: prevKey is always null, and
 * getRefreshKey returns null, so a refresh reloads with no key.
 */
package com.melnevex.tunwalai.android.flow.section.ebook

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.home.section.SectionEbookItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository

class SectionEbookPagingSource(
    private val sectionListRepository: SectionListRepository,
    private val explorePage: String,
    private val typeName: String,
    private val sectionId: String
) : PagingSource<String, SectionEbookItemModel>() {
    override fun getRefreshKey(state: PagingState<String, SectionEbookItemModel>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SectionEbookItemModel> = try {
        val nextPage: String? = params.key
        val data = sectionListRepository.getSectionEbookList(explorePage, typeName, sectionId, nextPage).data
        // An end flag or an empty items list gives a null next key, which stops further appends.
        // Otherwise links.next becomes the key for the following load.
        val nextPageNumber = if (data.links.isEnd == true || data.items.isEmpty()) null else data.links.next

        LoadResult.Page(
            data = data.items,
            prevKey = null,
            nextKey = nextPageNumber
        )
    } catch (t: Exception) {
        // Any Exception thrown by the repository becomes an error result that the Paging library
        // reports to the UI.
        LoadResult.Error(t)
    }
}
