/*
 * Fulfils the repository by calling the catalog service with the section and cursor and returning
 * only the data of its response. Exceptions from the call are not caught here and propagate to the
 * caller.
 */
package com.melnevex.tunwalai.android.flow.category.comic

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.comic.ComicCategoryItemModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class ComicCategoryItemRepositoryImpl(
    private val catalogService: CatalogV2ApiRetro
): ComicCategoryItemRepository {
    override suspend fun getComicCategoryItemList(
        sectionId: String,
        cursor: String?
    ): PagedListModel<ComicCategoryItemModel> {
        return catalogService.getComicCatagoryItemList(sectionId, cursor).data
    }
}
