/*
 * Exposes a paged flow of promotion suggestions for a category. The Pager starts at key "page-0",
 * requests pages of 10, and builds its paging sources over the shared repository.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion.list

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionModel
import kotlinx.coroutines.flow.Flow

class PromotionSuggestionListViewModel(
    private val promotionSuggestionListRepository: PromotionSuggestionListRepository,
) : ViewModel() {

    fun getPromotionSuggestionList(categoryId: Int): Flow<PagingData<PromotionSuggestionModel>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10
            ),
            initialKey = "page-${0}"
        ) {
            // The factory runs again on each invalidation, because a PagingSource instance cannot
            // be reused once it is invalidated.
            PromotionSuggestionListPagingSource(
                categoryId = categoryId,
                promotionSuggestionListRepository = promotionSuggestionListRepository
            )
        }.flow
    }
}
