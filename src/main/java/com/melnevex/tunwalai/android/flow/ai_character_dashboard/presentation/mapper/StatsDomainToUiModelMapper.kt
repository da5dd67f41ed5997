/*
 * Turns a stats domain snapshot into the stats page's UI model, and every number becomes display
 * text through AiCharacterDashboardFormatter. map builds the period and last-updated labels, four
 * overview metric cards, the program banner and one card per character. It hands each character to
 * mapCharacter through a method reference, so a list card and the page content format a character
 * the same way. The object holds no state of its own.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.presentation.mapper

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsCharacterCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsMetricCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsMetricIcon
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageContentUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsProgramBannerUiModel
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.StatsCharacterDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.StatsDomain

object StatsDomainToUiModelMapper {
    /**
     * The overview cards come out in a fixed order (revenue, characters, messages, users), so
     * reordering this list reorders the page. Revenue goes through formatAmount and the three
     * counts through formatCount. Character cards keep the order of from.characters, and an empty
     * list gives an empty characterCards.
     */
    fun map(from: StatsDomain): StatsPageContentUiModel {
        // The period label needs both the window and the selected period, so both are passed to
        // formatStatsPeriod.
        return StatsPageContentUiModel(
            periodRangeLabel = AiCharacterDashboardFormatter.formatStatsPeriod(
                from.periodWindow,
                from.period,
            ),
            lastUpdatedLabel = AiCharacterDashboardFormatter.formatLastUpdated(
                from.lastUpdatedAt,
            ),
            overviewCards = listOf(
                StatsMetricCardUiModel(
                    icon = StatsMetricIcon.Revenue,
                    value = AiCharacterDashboardFormatter.formatAmount(from.overview.revenueBaht),
                ),
                StatsMetricCardUiModel(
                    icon = StatsMetricIcon.Character,
                    value = AiCharacterDashboardFormatter.formatCount(from.overview.characterCount),
                ),
                StatsMetricCardUiModel(
                    icon = StatsMetricIcon.Message,
                    value = AiCharacterDashboardFormatter.formatCount(from.overview.messageCount),
                ),
                StatsMetricCardUiModel(
                    icon = StatsMetricIcon.User,
                    value = AiCharacterDashboardFormatter.formatCount(from.overview.userCount),
                ),
            ),
            programBanner = StatsProgramBannerUiModel(
                title = from.bannerTitle,
                description = from.bannerDescription,
            ),
            characterCards = from.characters.map(::mapCharacter),
        )
    }

    /**
     * Passes id, avatar URL, name, visibility label and eligibility through unchanged. Only the
     * message, user and revenue figures are formatted.
     */
    fun mapCharacter(character: StatsCharacterDomain): StatsCharacterCardUiModel {
        return StatsCharacterCardUiModel(
            id = character.id,
            avatarUrl = character.avatarUrl,
            title = character.name,
            visibilityLabel = character.visibilityLabel,
            messageValue = AiCharacterDashboardFormatter.formatCount(character.messageCount),
            userValue = AiCharacterDashboardFormatter.formatCount(character.userCount),
            revenueValue = AiCharacterDashboardFormatter.formatAmount(character.revenueBaht),
            isEligible = character.isEligible,
        )
    }
}
