/*
 * Statistics snapshot for one StatsPeriod: its program window, last update time, overall totals,
 * per-character rows, and the banner title and description.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod
import java.time.LocalDateTime

data class StatsDomain(
    val period: StatsPeriod,
    val periodWindow: ProgramPeriodDomain,
    val lastUpdatedAt: LocalDateTime,
    val overview: StatsOverviewDomain,
    val characters: List<StatsCharacterDomain>,
    val bannerTitle: String,
    val bannerDescription: String
)
