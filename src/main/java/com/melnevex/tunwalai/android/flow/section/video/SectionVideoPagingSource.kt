/*
 * Loads a section's video list one page at a time for the Paging library. Each load passes its key
 * to the repository as the page cursor, then returns the items with the response's next link as
 * the following key. Paging only moves forward, because previous keys are always null and a
 * refresh restarts from a null key. Any exception becomes an error result instead of propagating.
 */
package com.melnevex.tunwalai.android.flow.section.video

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.home.section.SectionVideoItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository

@StabilityInferred(parameters = 0)
class SectionVideoPagingSource(
    private val sectionListRepository: SectionListRepository,
    private val explorePage : String,
    private val typeName : String,
    private val sectionId : String
) :
    PagingSource<String, SectionVideoItemModel>() {

    override fun getRefreshKey(state: PagingState<String, SectionVideoItemModel>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SectionVideoItemModel> {
        return try {
            val loadKey = params.key
            val response: ApiResult<PagedListModel<SectionVideoItemModel>> =
                sectionListRepository.getSectionVideoList(
                    explorePage,
                    typeName,
                    sectionId,
                    loadKey
                )
            val book = response.data
            // An empty page ends paging even if the response still carries a next link.
            LoadResult.Page(
                data = book.items,
                prevKey = null,
                nextKey = if (book.items.isEmpty()) null else book.links.next
            )
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }
}
