/*
 * Fetches one page of novel promotion suggestions for a category from the catalog service. It
 * turns each item into the story variant of PromotionSuggestionModel, the same variant the comic
 * repository produces.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion.list

import com.melnevex.shared.models.PagedListModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionModel

class NovelPromotionSuggestionListRepositoryImpl(
    private val catalogService: CatalogV2ApiRetro,
) : PromotionSuggestionListRepository {
    override suspend fun getPromotionSuggestionList(
        categoryId: Int,
        cursor: String?,
    ): PagedListModel<PromotionSuggestionModel> {
        val response = catalogService.getNovelPromotionSuggestionList(categoryId = categoryId, cursor = cursor).data
        response.run {
            // Items map one to one, so the page keeps the service's order and count. The item's
            // name becomes title, and the writer's displayName becomes writerName.
            val data = items.map {
                PromotionSuggestionModel.PromotionSuggestionStoryModel(
                    imageUrl = it.imageUrl,
                    title = it.name,
                    id = it.id,
                    categoryName = it.categoryName,
                    writerName = it.writer.displayName,
                    isEnd = it.isEnd,
                    chapterCount = it.totalStoryNumChapter,
                    exclusiveType = it.exclusiveType,
                    novelFlashsale = it.flashSale,
                    isGoldMedalStory = it.isGoldMedalStory,
                )
            }
            // The links are read from the response through the run receiver and returned as they
            // are.
            return PagedListModel(items = data, links = links)
        }
    }
}
