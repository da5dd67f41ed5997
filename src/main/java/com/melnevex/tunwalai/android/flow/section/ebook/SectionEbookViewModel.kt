/*
 * Exposes section ebook items as a paged flow, backed by SectionEbookPagingSource with a page size
 * of ten.
 */
package com.melnevex.tunwalai.android.flow.section.ebook

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.home.section.SectionEbookItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository
import kotlinx.coroutines.flow.Flow

class SectionEbookViewModel(
    private val sectionListRepository: SectionListRepository
) : ViewModel() {

    fun getSectionEbookList(
        explorePage: String,
        typeName: String,
        sectionId: String
    ): Flow<PagingData<SectionEbookItemModel>> {
        // Each call builds a separate Pager, so each returned flow loads its pages on its own.
        return Pager(
            PagingConfig(
                pageSize = 10
            )
        ) {
            // The factory makes a fresh source whenever the pager needs one, for example after
            // invalidation.
            SectionEbookPagingSource(sectionListRepository, explorePage, typeName, sectionId)
        }.flow
    }

}
