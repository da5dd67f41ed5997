/*
 * Abstracts fetching one page of a section's comics, given the section id and an optional cursor
 * from the previous page.
 */
package com.melnevex.tunwalai.android.flow.category.comic

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.comic.ComicCategoryItemModel

interface ComicCategoryItemRepository {
    suspend fun getComicCategoryItemList(sectionId: String, cursor: String?): PagedListModel<ComicCategoryItemModel>
}
