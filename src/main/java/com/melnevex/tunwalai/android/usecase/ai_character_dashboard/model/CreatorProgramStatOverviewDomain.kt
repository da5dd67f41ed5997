/*
 * Groups creator program totals for one period: character count, paid message and unique paid user
 * counts, earnings as a Double, and banner detail.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

import java.time.LocalDateTime

data class CreatorProgramStatOverviewDomain(
    val updatedAt: LocalDateTime,
    val period: Int,
    val periodWindow: ProgramPeriodDomain,
    val characterCount: Int,
    val totalPaidMessageCount: Int,
    val totalUniqPaidUserCount: Int,
    val totalEarningThb: Double,
    val bannerDetail: CreatorProgramStatBannerDetailDomain,
)
