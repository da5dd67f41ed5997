/*
 * Loads cursor-keyed pages of a comic category section for Paging. Each load passes the key to the
 * repository as the cursor and turns the response into a forward-only Page. Every failure, whether
 * from the repository or from an empty first page, comes back as LoadResult.Error instead of being
 * thrown.
 */
package com.melnevex.tunwalai.android.flow.category.comic

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.comic.ComicCategoryItemModel
import com.melnevex.shared.models.exception.PagingNoContentException

class ComicCategoryPagingSource(
    private val sectionId: String,
    private val comicCategoryItemRepository: ComicCategoryItemRepository
): PagingSource<String, ComicCategoryItemModel>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ComicCategoryItemModel> {
        return try {
            val cursor = params.key
            val comicCategoryItem = comicCategoryItemRepository.getComicCategoryItemList(sectionId, cursor)
            try {
                // Paging stops once a page is empty or the links mark the end. For example, isEnd
                // set to true gives a null next key even when links.next is present.
                val nextCursor =
                    if (comicCategoryItem.items.isEmpty() || comicCategoryItem.links.isEnd == true) null else comicCategoryItem.links.next
                val previousCursor = null

                // A null key means the first load, so an empty first result is reported as no
                // content instead of as an empty page.
                if (cursor == null && comicCategoryItem.items.isEmpty()) throw PagingNoContentException()
                LoadResult.Page(comicCategoryItem.items, previousCursor, nextCursor)
            } catch (ex: Exception) {
                LoadResult.Error(ex)
            }
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }

    /**
     * Returning null makes every refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ComicCategoryItemModel>): String? {
        return null
    }

}
