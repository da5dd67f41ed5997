/*
 * Gathers a full program view: both periods, paid message and paid user targets, the banners, the
 * requirements and the characters, stamped with the last update time.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

data class CreatorProgramDomain(
    val programPeriod: ProgramPeriodDomain,
    val characterCriteriaPeriod: ProgramPeriodDomain,
    val paidMessageTargetCount: Int,
    val uniqPaidUserTargetCount: Int,
    val lastUpdatedAt: java.time.LocalDateTime,
    val bannerImageUrl: String?,
    val mobileBannerImageUrl: String?,
    val requirements: List<CreatorProgramRequirementDomain>,
    val characters: List<CreatorProgramCharacterDomain>,
)
