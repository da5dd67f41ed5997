/*
 * Builds paged video lists for a section, creating ten-item pages whose source queries the
 * repository with the given explore page, type name and section id.
 */
package com.melnevex.tunwalai.android.flow.section.video

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.home.section.SectionVideoItemModel
import com.melnevex.tunwalai.android.flow.section.SectionListRepository
import kotlinx.coroutines.flow.Flow

class SectionVideoViewModel(private val sectionListRepository: SectionListRepository) : ViewModel() {

    /**
     * The flow is not cached, so every call and every new collector starts paging from the first
     * page.
     */
    fun getSectionVideoList(explorePage: String, typeName: String, sectionId: String): Flow<PagingData<SectionVideoItemModel>> {
        return Pager(PagingConfig(pageSize = 10)) {
            SectionVideoPagingSource(sectionListRepository, explorePage, typeName, sectionId)
        }.flow
    }
}
