/*
 * Holds a creator program status: update time, optional default and mobile banner image URLs,
 * period number and window, and its condition.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

import java.time.LocalDateTime

data class CreatorProgramStatusDomain(
    val updatedAt: LocalDateTime,
    val bannerImageUrl: String?,
    val mobileBannerImageUrl: String?,
    val period: Int,
    val periodWindow: ProgramPeriodDomain,
    val condition: CreatorProgramStatusConditionDomain,
)
