/*
 * Fetches one page of comic promotion suggestions for a category from the catalog service. It maps
 * each item into the story variant of PromotionSuggestionModel, the same shape the novel
 * repository returns.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion.list

import com.melnevex.shared.models.PagedListModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionModel

class ComicPromotionSuggestionListRepositoryImpl(
    private val catalogService: CatalogV2ApiRetro,
) : PromotionSuggestionListRepository {
    override suspend fun getPromotionSuggestionList(
        categoryId: Int,
        cursor: String?,
    ): PagedListModel<PromotionSuggestionModel> {
        val response = catalogService.getComicPromotionSuggestionList(categoryId = categoryId, cursor = cursor).data
        response.run {
            // Comics reuse the story model, so flashSale goes into novelFlashsale and
            // totalStoryNumChapter becomes chapterCount.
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
            // The run receiver supplies links from the response, so paging data passes through
            // unchanged while the items are replaced by the mapped list.
            return PagedListModel(items = data, links = links)
        }
    }
}
