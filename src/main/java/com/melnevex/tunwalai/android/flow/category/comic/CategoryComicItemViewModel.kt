/*
 * Builds a paging flow for one section: each call creates a new Pager with a page size of 10,
 * whose factory makes a fresh source over the repository.
 */
package com.melnevex.tunwalai.android.flow.category.comic

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig

class CategoryComicItemViewModel(
    private val comicCategoryItemRepository: ComicCategoryItemRepository
): ViewModel() {
    fun getComicCategory(sectionId: String) = Pager(
        PagingConfig(pageSize = 10)
    ){
        ComicCategoryPagingSource(sectionId, comicCategoryItemRepository)
    }.flow
}
