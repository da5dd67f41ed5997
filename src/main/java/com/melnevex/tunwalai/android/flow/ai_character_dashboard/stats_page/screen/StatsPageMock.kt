package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageContentUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageLockedUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.preview.StatsPagePreviewData

/**
 * Sample stats page models for the screen previews, cut from [StatsPagePreviewData].
 */
internal object StatsPageMock {

    /**
     * The sample content with its first [characterCount] cards (repeating the samples when more
     * are asked for), every card's eligibility set to [revenueEligible]. The page model has no
     * notification count or report card, so [notificationCount] and [showReportCard] change
     * nothing here.
     */
    fun buildContentUiModel(
        characterCount: Int,
        notificationCount: Int,
        showReportCard: Boolean,
        revenueEligible: Boolean,
    ): StatsPageContentUiModel {
        val samples = StatsPagePreviewData.content.characterCards
        val cards = List(characterCount.coerceAtLeast(0)) { index ->
            samples[index % samples.size].copy(id = "${index + 1}", isEligible = revenueEligible)
        }
        return StatsPagePreviewData.content.copy(characterCards = cards)
    }

    fun buildLockedUiModel(): StatsPageLockedUiModel = StatsPagePreviewData.locked
}
