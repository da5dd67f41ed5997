/*
 * Exposes a paged flow of a section's story items for the fragment to collect.
 */
package com.melnevex.tunwalai.android.flow.section.story

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.home.section.SectionStoryItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository
import kotlinx.coroutines.flow.Flow

class SectionStoryViewModel(
    private val sectionListRepository: SectionListRepository
) : ViewModel() {

    fun getSectionStoryList(
        explorePage: String,
        typeName: String,
        sectionId: String
    ): Flow<PagingData<SectionStoryItemModel>> {
        // The page size of 10 goes only into PagingConfig; the repository call never gets the load
        // size, so the server decides how many items each page holds.
        return Pager(
            config = PagingConfig(10)
        ) {
            // Each invalidation calls this factory for a new source, since a PagingSource cannot
            // be reused.
            SectionStoryPagingSource(sectionListRepository, explorePage, typeName, sectionId)
        }.flow
    }
}
