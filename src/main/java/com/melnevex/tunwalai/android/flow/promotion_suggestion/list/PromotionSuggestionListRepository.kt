/*
 * Declares the single fetch the paging source uses to get one page of a category's promotion
 * suggestions, addressed by a cursor string.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion.list

import com.melnevex.shared.models.PagedListModel
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionModel

interface PromotionSuggestionListRepository {

    suspend fun getPromotionSuggestionList(categoryId: Int, cursor: String?): PagedListModel<PromotionSuggestionModel>
}
