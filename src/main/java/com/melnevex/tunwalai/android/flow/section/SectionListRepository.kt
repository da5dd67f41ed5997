/*
 * Declares the data contract for the paged item lists behind a section's see-all screen. It has
 * one suspend call per content kind, each taking the same four arguments and returning one page
 * wrapped in ApiResult.
 */
package com.melnevex.tunwalai.android.flow.section

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.home.section.SectionEbookItemModel
import com.melnevex.shared.models.home.section.SectionStoryItemModel
import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.shared.models.home.section.SectionVideoItemModel

interface SectionListRepository {
    /**
     * The four methods differ only in the item model of the returned page, and cursor is the only
     * nullable argument.
     */
    suspend fun getSectionVideoList(explorePage: String, typeName: String, sectionId: String, cursor: String?): ApiResult<PagedListModel<SectionVideoItemModel>>
    suspend fun getSectionStoryList(explorePage: String, typeName: String, sectionId: String, cursor: String?): ApiResult<PagedListModel<SectionStoryItemModel>>
    suspend fun getSectionEbookList(explorePage: String, typeName: String, sectionId: String, cursor: String?): ApiResult<PagedListModel<SectionEbookItemModel>>
    suspend fun getSectionTunlistList(explorePage: String, typeName: String, sectionId: String, cursor: String?): ApiResult<PagedListModel<SectionTunlistItemModel>>
}
