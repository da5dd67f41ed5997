/*
 * Fetches one page of ebook promotion suggestions for a category and maps each item into the ebook
 * variant of PromotionSuggestionModel, keeping the service's paging links.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion.list

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionModel

class EbookPromotionSuggestionListRepositoryImpl(
    private val catalogService: CatalogV2ApiRetro,
) : PromotionSuggestionListRepository {
    override suspend fun getPromotionSuggestionList(
        categoryId: Int,
        cursor: String?,
    ): PagedListModel<PromotionSuggestionModel> {
        val response = catalogService.getEbookPromotionSuggestionList(categoryId = categoryId, cursor = cursor).data
        response.run {
            // Ebook fields differ from stories: groupSubject fills categoryName, authorName fills
            // writerName, and rating and fullPrice take the place of chapter data.
            val data = items.map {
                // A missing exclusiveType becomes ExclusiveType.NoneExclusive, so this model never
                // receives null there. The story repositories pass the value through as given.
                PromotionSuggestionModel.PromotionSuggestionEbookModel(
                    imageUrl = it.imageUrl,
                    id = it.id,
                    title = it.title,
                    categoryName = it.groupSubject,
                    writerName = it.authorName,
                    isGoldMedalWriter = it.isGoldMedalWriter,
                    rating = it.rating,
                    fullPrice = it.fullPrice,
                    exclusiveType = it.exclusiveType ?: ExclusiveType.NoneExclusive,
                    ebookFlashsale = it.flashSale,
                )
            }
            return PagedListModel(items = data, links = links)
        }
    }
}
