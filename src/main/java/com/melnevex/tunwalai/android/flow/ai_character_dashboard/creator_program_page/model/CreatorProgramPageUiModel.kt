/*
 * Immutable state for the whole page, gathering banner URLs, preformatted labels, the criteria
 * bottom-sheet model, lists of requirement and character cards, and the bottom CTA model.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model

data class CreatorProgramPageUiModel(
    val bannerImageUrl: String?,
    val mobileBannerImageUrl: String?,
    val requirementsPeriodLabel: String,
    val characterCriteriaPeriodLabel: String,
    val characterCriteriaBottomSheet: CreatorProgramCharacterCriteriaBottomSheetUiModel,
    val lastUpdatedLabel: String,
    val requirements: List<CreatorProgramRequirementCardUiModel>,
    val characters: List<CreatorProgramCharacterCardUiModel>,
    val bottomCta: CreatorProgramBottomCtaUiModel,
)
