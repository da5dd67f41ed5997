/*
 * Builds a paging flow for one section from its explore page, type name and section id. The paging
 * source asks the repository for items, and the adapter collects the resulting PagingData.
 */
package com.melnevex.tunwalai.android.flow.section.tunlist

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository
import kotlinx.coroutines.flow.Flow

class SectionTunlistViewModel(
    private val sectionListRepository: SectionListRepository,
) : ViewModel() {
    /**
     * Each call creates a new Pager, and the flow is not cached in viewModelScope, so calling it
     * again starts loading from the first page.
     */
    fun getSectionTunlistList(explorePage: String, typeName: String, sectionId: String): Flow<PagingData<SectionTunlistItemModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10),
        ) {
            // The factory runs for each new generation, because an invalidated PagingSource cannot
            // be reused.
            SectionTunlistPagingSource(
                sectionListRepository,
                explorePage = explorePage,
                typeName = typeName,
                sectionId = sectionId
            )
        }.flow
    }
}
