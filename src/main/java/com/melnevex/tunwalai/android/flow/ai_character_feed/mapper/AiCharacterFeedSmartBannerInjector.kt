/*
 * Inserts smart banners into the feed at their configured positions, and can move the die-cut
 * carousel to the front. inject groups banners by injectIndex and walks the groups in ascending
 * order. Each group is shifted by the count already inserted, so every index refers to the base
 * list. inject only keeps a die-cut at index 0, so calling placeDieCutFirst beforehand keeps it on
 * top.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSectionLayout
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSmartBannerUiModel

@StabilityInferred(parameters = 1)
object AiCharacterFeedSmartBannerInjector {
    fun inject(
        baseItems: List<AiCharacterFeedItemUiModel>,
        smartBanners: List<AiCharacterFeedSmartBannerUiModel>,
    ): List<AiCharacterFeedItemUiModel> {
        if (smartBanners.isEmpty()) return baseItems

        val result = baseItems.toMutableList()
        // A leading die-cut banner keeps the first position.
        val dieCutOffset = if (result.firstOrNull().asDieCut()) 1 else 0

        // Example: banners A(2), B(0), C(2) become {0:[B], 2:[A, C]}, which keeps the original
        // order within a group.
        val orderedBanners = smartBanners
            .mapIndexed { index, model -> OrderedBanner(order = index, model = model) }
            .groupBy { (_, model) -> model.injectIndex }
            .toSortedMap()

        var insertedCount = 0
        orderedBanners.values.forEach { bannersAtIndex ->
            val baseInsertIndex = bannersAtIndex.first().model.injectIndex
            // Example: with 5 base items and a die-cut first, a banner at 0 is clamped to 1. After
            // that one insertion, a group at 3 lands at 4. Any index beyond the base size appends.
            var nextInsertIndex = baseInsertIndex
                .coerceIn(dieCutOffset, baseItems.size) + insertedCount

            bannersAtIndex.sortedBy { it.order }.forEach { orderedBanner ->
                val safeInsertIndex = nextInsertIndex.coerceIn(dieCutOffset, result.size)
                result.add(safeInsertIndex, orderedBanner.model)
                insertedCount += 1
                nextInsertIndex = safeInsertIndex + 1
            }
        }

        return result
    }

    fun placeDieCutFirst(items: List<AiCharacterFeedItemUiModel>): List<AiCharacterFeedItemUiModel> {
        val dieCutIndex = items.indexOfFirst { item ->
            item is AiCharacterFeedCarouselSectionUiModel &&
                item.layout == AiCharacterFeedSectionLayout.DieCutBanner
        }
        // When there is no die-cut (-1) or it is already first (0), the list is returned
        // unchanged.
        if (dieCutIndex <= 0) return items
        val mutable = items.toMutableList()
        mutable.add(0, mutable.removeAt(dieCutIndex))
        return mutable
    }

    private fun AiCharacterFeedItemUiModel?.asDieCut(): Boolean {
        val carousel = this as? AiCharacterFeedCarouselSectionUiModel ?: return false
        return carousel.layout == AiCharacterFeedSectionLayout.DieCutBanner
    }

    data class OrderedBanner(
        val order: Int,
        val model: AiCharacterFeedSmartBannerUiModel,
    )
}
