/*
 * Holds a character's profile lists and an optional last-updated label, and wraps each non-empty
 * list in its section model.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.profile

data class AiCharacterProfileUiModel(
    val overviewProfiles: List<AiCharacterProfileOverviewItemUiModel> = emptyList(),
    val detailItems: List<AiCharacterProfileDetailItemUiModel> = emptyList(),
    val lastUpdatedLabel: String? = null,
) {
    /**
     * Returns null for an empty list, so callers can skip rendering that section.
     */
    fun overviewSectionUiModel(): AiCharacterProfileOverviewSectionUiModel? =
        overviewProfiles.takeIf { it.isNotEmpty() }?.let(::AiCharacterProfileOverviewSectionUiModel)

    fun detailsSectionUiModel(): AiCharacterProfileDetailsSectionUiModel? =
        detailItems
            .takeIf { it.isNotEmpty() }
            ?.let(::AiCharacterProfileDetailsSectionUiModel)
}
