/*
 * Declares suspending lookups of promotion suggestions for novels, comics or ebooks by category;
 * any result may be null.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion

interface PromotionSuggestionRepository {


    suspend fun getNovelPromotionSuggestion(categoryId: Int): List<PromotionSuggestionModel>?

    suspend fun getComicPromotionSuggestion(categoryId: Int): List<PromotionSuggestionModel>?

    suspend fun getEbookPromotionSuggestion(categoryId: Int): List<PromotionSuggestionModel>?
}
