/*
 * Builds the locked preview of the stats page from a creator program: four headline totals over
 * all characters, cards for up to three characters, a period label, a last-updated label and a
 * fixed banner. map does the work, asking derivePeriodWindow for the date range of the chosen
 * StatsPeriod and mapCharacterVisibility for each card's status label, with all numbers and dates
 * rendered by AiCharacterDashboardFormatter.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.presentation.mapper

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsCharacterCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsMetricCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsMetricIcon
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageLockedUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsProgramBannerUiModel
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.ProgramPeriodDomain

internal object CreatorProgramDomainToLockedStatsUiModelMapper {
    fun map(
        from: CreatorProgramDomain,
        selectedPeriod: StatsPeriod,
    ): StatsPageLockedUiModel {
        // Only the first three characters, in list order, become cards. A card counts as eligible
        // when isQualified is set or both counts reach their requirements, so 120 of 100 messages
        // and 30 of 30 users qualify even with the flag false.
        val characters =
            from.characters.take(3).map { character ->
                StatsCharacterCardUiModel(
                    id = character.id,
                    avatarUrl = character.avatarUrl,
                    title = character.name,
                    visibilityLabel = mapCharacterVisibility(character.status),
                    messageValue =
                        AiCharacterDashboardFormatter.formatCount(
                            character.eligibleMessageCount,
                        ),
                    userValue =
                        AiCharacterDashboardFormatter.formatCount(
                            character.eligibleUserCount,
                        ),
                    revenueValue =
                        AiCharacterDashboardFormatter.formatAmount(
                            character.earning,
                        ),
                    isEligible =
                        character.isQualified ||
                            (
                                character.eligibleMessageCount >= character.requiredMessageCount &&
                                    character.eligibleUserCount >= character.requiredUserCount
                            ),
                )
            }

        // Totals cover every character, not just the three cards; an empty list yields 0.0 revenue
        // and zero counts.
        val totalRevenue = from.characters.sumOf { it.earning.toDouble() }
        val totalPaidMessages =
            from.characters.sumOf { it.eligibleMessageCount }
        val totalUniqPaidUsers =
            from.characters.sumOf { it.eligibleUserCount }
        // The character card shows the full list size, so five characters read 5 while only three
        // preview cards appear.
        val createdCharacterCount = from.characters.size
        // The label pairs selectedPeriod.days with the derived window, not with the whole program
        // period.
        val period =
            AiCharacterDashboardFormatter.formatStatsPeriod(
                period = derivePeriodWindow(from, selectedPeriod),
                selectedPeriod = selectedPeriod,
            )
        val lastUpdated = AiCharacterDashboardFormatter.formatLastUpdated(from.lastUpdatedAt)

        return StatsPageLockedUiModel(
            periodRangeLabel = period,
            lastUpdatedLabel = lastUpdated,
            previewOverviewCards =
                listOf(
                    StatsMetricCardUiModel(
                        icon = StatsMetricIcon.Revenue,
                        value = AiCharacterDashboardFormatter.formatAmount(totalRevenue),
                    ),
                    StatsMetricCardUiModel(
                        icon = StatsMetricIcon.Character,
                        value = AiCharacterDashboardFormatter.formatCount(createdCharacterCount),
                    ),
                    StatsMetricCardUiModel(
                        icon = StatsMetricIcon.Message,
                        value = AiCharacterDashboardFormatter.formatCount(totalPaidMessages),
                    ),
                    StatsMetricCardUiModel(
                        icon = StatsMetricIcon.User,
                        value = AiCharacterDashboardFormatter.formatCount(totalUniqPaidUsers),
                    ),
                ),
            previewProgramBanner =
                StatsProgramBannerUiModel(
                    title = "รับส่วนแบ่งรายได้อย่างต่อเนื่อง!",
                    description = "แค่คงสถานะตัวละครให้ผ่านเงื่อนไขอยู่เสมอ",
                ),
            previewCharacterCards = characters,
        )
    }

    /**
     * The window always ends on the program end date and counts days inclusively, which is why
     * each offset is one less than the period length.
     */
    fun derivePeriodWindow(
        from: CreatorProgramDomain,
        selectedPeriod: StatsPeriod,
    ): ProgramPeriodDomain {
        val endDate = from.programPeriod.endDate
        val startDate =
            when (selectedPeriod) {
                // Seven days: an end on the 31st gives a start on the 25th, covering the 25th
                // through the 31st.
                StatsPeriod.SevenDays -> endDate.minusDays(6)
                StatsPeriod.ThirtyDays -> endDate.minusDays(29)
                // Ninety days takes the program's own start date, so the range spans the whole
                // program whatever its actual length.
                StatsPeriod.NinetyDays -> from.programPeriod.startDate
            }
        return ProgramPeriodDomain(startDate = startDate, endDate = endDate)
    }

    /**
     * Matching ignores case, so Private and PRIVATE map alike; an empty or unknown status gets the
     * default label.
     */
    fun mapCharacterVisibility(status: String): String {
        return when (status.lowercase()) {
            "unlisted" -> "เฉพาะผู้ที่มีลิงก์"
            "private" -> "ส่วนตัว"
            "banned" -> "ระงับการเผยแพร่"
            else -> "สาธารณะ"
        }
    }
}
