/*
 * Loads one category's promotion suggestions page by page from the repository, with string cursors
 * as keys, and moves only forward. Each load turns the response's next link into the next key. An
 * empty first page becomes a no-content error, and any failure becomes an error result.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion.list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionModel

class PromotionSuggestionListPagingSource(
    private val categoryId: Int,
    private val promotionSuggestionListRepository: PromotionSuggestionListRepository,
) : PagingSource<String, PromotionSuggestionModel>() {

    /**
     * A refresh restarts at "page-0", the first page, because earlier pages are never loaded
     * backwards.
     */
    override fun getRefreshKey(state: PagingState<String, PromotionSuggestionModel>): String? {
        return "page-${0}"
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, PromotionSuggestionModel> {
        return try {
            val response = promotionSuggestionListRepository.getPromotionSuggestionList(categoryId = categoryId, cursor = params.key)
            // The next key is null, which ends paging, when the page is empty or links.isEnd is
            // true. A null isEnd counts as not ended, so links.next is used in that case.
            val next: String? = if (response.items.isNotEmpty()) {
                if (response.links.isEnd == true) {
                    null
                } else {
                    response.links.next
                }
            } else {
                null
            }
            // Only an empty refresh load becomes PagingNoContentException. Empty later
            // pages are plain pages.
            if (params is LoadParams.Refresh && response.items.isEmpty()) {
                LoadResult.Error(throwable = PagingNoContentException())
            } else {
                LoadResult.Page(
                    data = response.items,
                    prevKey = null,
                    nextKey = next
                )
            }
        } catch (ex: Exception) {
            // Repository failures become error results and do not propagate out of load.
            LoadResult.Error(throwable = ex)
        }
    }
}
