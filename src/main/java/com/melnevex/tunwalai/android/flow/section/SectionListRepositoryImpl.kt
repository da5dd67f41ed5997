/*
 * Implements the section list contract by passing every call to the injected catalog service with
 * the same arguments in the same order. The service alone decides paging, how the request is built
 * and how failures become an ApiResult.
 */
package com.melnevex.tunwalai.android.flow.section

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.home.section.SectionEbookItemModel
import com.melnevex.shared.models.home.section.SectionStoryItemModel
import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.shared.models.home.section.SectionVideoItemModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

/**
 * Keeps no state of its own beyond the service passed in through the constructor.
 */
class SectionListRepositoryImpl(
    private val catalogV2Service: CatalogV2ApiRetro
) : SectionListRepository {

    override suspend fun getSectionVideoList(explorePage: String, typeName: String, sectionId: String, cursor: String?): ApiResult<PagedListModel<SectionVideoItemModel>> {
        // Returns the service result untouched, with no mapping, caching or retry here, so the
        // ApiResult the caller sees is exactly the one the service produced.
        return catalogV2Service.getSectionVideoList(explorePage, typeName, sectionId, cursor)
    }

    override suspend fun getSectionStoryList(explorePage: String, typeName: String, sectionId: String, cursor: String?): ApiResult<PagedListModel<SectionStoryItemModel>> {
        return catalogV2Service.getSectionStoryList(explorePage, typeName, sectionId, cursor)
    }

    override suspend fun getSectionEbookList(explorePage: String, typeName: String, sectionId: String, cursor: String?): ApiResult<PagedListModel<SectionEbookItemModel>> {
        return catalogV2Service.getSectionEbookList(explorePage, typeName, sectionId, cursor)
    }

    override suspend fun getSectionTunlistList(explorePage: String, typeName: String, sectionId: String, cursor: String?): ApiResult<PagedListModel<SectionTunlistItemModel>> {
        // As with the other three calls, typeName is forwarded as given, and nothing here checks
        // that it matches the content kind being requested.
        return catalogV2Service.getSectionTunlistList(explorePage, typeName, sectionId, cursor)
    }
}
