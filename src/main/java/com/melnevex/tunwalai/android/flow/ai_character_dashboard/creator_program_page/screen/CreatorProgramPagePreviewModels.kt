package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.screen

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramCharacterCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramPageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramRequirementCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.preview.CreatorProgramPagePreviewData

/**
 * Sample pieces for the page previews, taken from [CreatorProgramPagePreviewData]: the unlocked
 * page, its character cards, and two requirement lists (part way through, and nothing met yet).
 */
internal fun creatorProgramPreviewModel(): CreatorProgramPageUiModel = CreatorProgramPagePreviewData.content

internal fun creatorProgramPreviewCharacters(): List<CreatorProgramCharacterCardUiModel> =
    CreatorProgramPagePreviewData.content.characters

// Step 1 met, step 2 part way (0 of 1), step 3 (identity) not yet verified.
internal fun creatorProgramPreviewUndergoingRequirements(): List<CreatorProgramRequirementCardUiModel> {
    val requirements = CreatorProgramPagePreviewData.content.requirements
    return listOf(
        requirements[0],
        requirements[1].copy(currentProgress = 0, requiredProgress = 1, isPassed = false),
        requirements[2].copy(isPassed = false),
    )
}

internal fun creatorProgramPreviewLockedRequirements(): List<CreatorProgramRequirementCardUiModel> =
    CreatorProgramPagePreviewData.lockedCta.requirements
