/*
 * Turns catalog API promotion responses into PromotionSuggestionModel lists, with one suspend call
 * per content kind, each taking a category id. Novels and comics both map to the story variant
 * through the same field mapping, while ebooks map to the ebook variant with price and rating.
 * Each call maps response items one to one, so an empty items list gives an empty result. Any
 * exception from the service call reaches the caller unhandled.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.shared.models.enums.ExclusiveType

class StoryPromotionSuggestionRepositoryImpl(
    private val catalogService: CatalogV2ApiRetro
) : PromotionSuggestionRepository {

    override suspend fun getNovelPromotionSuggestion(categoryId: Int): List<PromotionSuggestionModel> {
        val response = catalogService.getNovelPromotionSuggestion(categoryId)
        // Reads writer.displayName, so each item must carry a writer, and exclusiveType is passed
        // through as is, unlike in the ebook mapping.
        return response.data.items.map { suggestionModel ->
            PromotionSuggestionModel.PromotionSuggestionStoryModel(
                id = suggestionModel.id,
                title = suggestionModel.name,
                imageUrl = suggestionModel.imageUrl,
                categoryName = suggestionModel.categoryName,
                writerName = suggestionModel.writer.displayName,
                isEnd = suggestionModel.isEnd,
                chapterCount = suggestionModel.totalStoryNumChapter,
                exclusiveType = suggestionModel.exclusiveType,
                novelFlashsale = suggestionModel.flashSale,
                isGoldMedalStory = suggestionModel.isGoldMedalStory,
            )
        }
    }

    override suspend fun getEbookPromotionSuggestion(categoryId: Int): List<PromotionSuggestionModel> {
        val response = catalogService.getEbookPromotionSuggestion(categoryId)
        // Only this mapping turns a null exclusiveType into NoneExclusive. categoryName comes from
        // groupSubject, and the gold medal from the writer flag instead of a story flag.
        return response.data.items.map { suggestionModel ->
            PromotionSuggestionModel.PromotionSuggestionEbookModel(
                id = suggestionModel.id,
                title = suggestionModel.title,
                imageUrl = suggestionModel.imageUrl,
                categoryName = suggestionModel.groupSubject,
                writerName = suggestionModel.authorName,
                rating = suggestionModel.rating,
                fullPrice = suggestionModel.fullPrice,
                exclusiveType = suggestionModel.exclusiveType ?: ExclusiveType.NoneExclusive,
                ebookFlashsale = suggestionModel.flashSale,
                isGoldMedalWriter = suggestionModel.isGoldMedalWriter
            )
        }
    }

    /**
     * Comics reuse the story variant and its field names, so a comic's flash sale lands in
     * novelFlashsale and its chapter total in chapterCount. A consumer cannot tell a comic from a
     * novel by model type alone.
     */
    override suspend fun getComicPromotionSuggestion(categoryId: Int): List<PromotionSuggestionModel> {
        // The category id is forwarded unchanged, and its range is not checked here.
        val response = catalogService.getComicPromotionSuggestion(categoryId)
        return response.data.items.map { suggestionModel ->
            PromotionSuggestionModel.PromotionSuggestionStoryModel(
                id = suggestionModel.id,
                title = suggestionModel.name,
                imageUrl = suggestionModel.imageUrl,
                categoryName = suggestionModel.categoryName,
                writerName = suggestionModel.writer.displayName,
                isEnd = suggestionModel.isEnd,
                chapterCount = suggestionModel.totalStoryNumChapter,
                exclusiveType = suggestionModel.exclusiveType,
                novelFlashsale = suggestionModel.flashSale,
                isGoldMedalStory = suggestionModel.isGoldMedalStory,
            )
        }
    }
}
