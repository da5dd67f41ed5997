/*
 * Builds the creator-program page model from a CreatorProgramDomain: period and last-updated
 * labels, requirement cards, per-character progress cards, a criteria bottom sheet and a bottom
 * call to action. map assembles the page, handing each character to mapCharacter and the sheet to
 * mapCharacterCriteriaBottomSheet, while the actionId extension turns requirement action types
 * into string ids. All text comes from AiCharacterDashboardFormatter, and the bottom action is
 * enabled only when every requirement has passed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.presentation.mapper

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramBottomCtaUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramCharacterCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramCharacterCriteriaBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramPageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramProgressUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramRequirementCardUiModel
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramCharacterDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramRequirementActionType
import kotlin.math.max

internal object CreatorProgramDomainToUiModelMapper {
    fun map(from: CreatorProgramDomain): CreatorProgramPageUiModel {
        // all() on an empty list is true, so a program with no requirements enables the bottom
        // action.
        val canAccessErningStats = from.requirements.all { it.isPassed }
        // The requirement and character-criteria labels use different periods, programPeriod and
        // characterCriteriaPeriod, and the formatter counts each one inclusively.
        return CreatorProgramPageUiModel(
            bannerImageUrl = from.bannerImageUrl,
            mobileBannerImageUrl = from.mobileBannerImageUrl,
            requirementsPeriodLabel =
                AiCharacterDashboardFormatter.formatCreatorProgramPeriod(
                    from.programPeriod,
                ),
            characterCriteriaPeriodLabel =
                AiCharacterDashboardFormatter.formatCreatorProgramPeriod(
                    from.characterCriteriaPeriod,
                ),
            characterCriteriaBottomSheet =
                mapCharacterCriteriaBottomSheet(from),
            lastUpdatedLabel =
                AiCharacterDashboardFormatter.formatLastUpdated(from.lastUpdatedAt),
            requirements =
                from.requirements.map { requirement ->
                    CreatorProgramRequirementCardUiModel(
                        actionId = requirement.actionType.actionId,
                        stepNumber = requirement.stepNumber,
                        currentProgress = requirement.currentCount,
                        requiredProgress = requirement.targetCount,
                        isPassed = requirement.isPassed,
                    )
                },
            characters =
                from.characters.map(::mapCharacter),
            bottomCta =
                CreatorProgramBottomCtaUiModel(
                    isEnabled = canAccessErningStats,
                ),
        )
    }

    /**
     * totalDays is fixed at 90 whatever characterCriteriaPeriod spans, and the target counts come
     * from program-level fields rather than from any character's own requirements.
     */
    fun mapCharacterCriteriaBottomSheet(
        from: CreatorProgramDomain,
    ): CreatorProgramCharacterCriteriaBottomSheetUiModel {
        return CreatorProgramCharacterCriteriaBottomSheetUiModel(
            totalDays = 90,
            messageCriteriaCountLabel = AiCharacterDashboardFormatter.formatCount(from.paidMessageTargetCount),
            userCriteriaCountLabel = AiCharacterDashboardFormatter.formatCount(from.uniqPaidUserTargetCount),
        )
    }

    fun mapCharacter(
        character: CreatorProgramCharacterDomain,
    ): CreatorProgramCharacterCardUiModel {
        // Shortfalls are clamped at zero, so 150 of 100 messages leaves 0 remaining rather than
        // -50.
        val remainingMessages =
            max(character.requiredMessageCount - character.eligibleMessageCount, 0)
        val remainingUsers =
            max(character.requiredUserCount - character.eligibleUserCount, 0)
        // A character passes when isQualified is set or both shortfalls are zero, the same rule
        // the locked stats mapper applies for isEligible.
        val isQualified =
            character.isQualified
                || (remainingMessages == 0 && remainingUsers == 0)
        // Each progress bar is eligible over required, clamped to 0..1: 50 of 200 gives 0.25 and
        // 150 of 100 gives 1. The label shows both counts, for example 1,200/1,000.
        return CreatorProgramCharacterCardUiModel(
            id = character.id,
            avatarUrl = character.avatarUrl,
            title = character.name,
            createdDateLabel =
                AiCharacterDashboardFormatter.formatDate(
                    character.createdAt.toLocalDate(),
                ),
            isPassed = isQualified,
            messageProgress =
                CreatorProgramProgressUiModel(
                    valueLabel =
                        "${AiCharacterDashboardFormatter.formatCount(
                            character.eligibleMessageCount,
                        )}/${AiCharacterDashboardFormatter.formatCount(
                            character.requiredMessageCount,
                        )}",
                    progress =
                        (character.eligibleMessageCount.toFloat() / character.requiredMessageCount.toFloat())
                            .coerceIn(0f, 1f),
                    remainingCountLabel =
                        if (remainingMessages > 0) {
                            // A remaining count appears only while the character is short of the
                            // target; at or above it the label is null.
                            AiCharacterDashboardFormatter.formatCount(remainingMessages)
                        } else {
                            null
                        },
                    isPassed = remainingMessages == 0,
                ),
            userProgress =
                CreatorProgramProgressUiModel(
                    valueLabel =
                        "${AiCharacterDashboardFormatter.formatCount(
                            character.eligibleUserCount,
                        )}/${AiCharacterDashboardFormatter.formatCount(
                            character.requiredUserCount,
                        )}",
                    progress =
                        (character.eligibleUserCount.toFloat() / character.requiredUserCount.toFloat())
                            .coerceIn(0f, 1f),
                    remainingCountLabel =
                        if (remainingUsers > 0) {
                            // The same null rule applies to users: 30 of 30 leaves no remaining
                            // label and marks the row passed.
                            AiCharacterDashboardFormatter.formatCount(remainingUsers)
                        } else {
                            null
                        },
                    isPassed = remainingUsers == 0,
                ),
        )
    }

    /**
     * Gives each action type the string id used on requirement cards. With no else branch the when
     * is exhaustive, so a new type fails to compile until it is mapped here.
     */
    val CreatorProgramRequirementActionType.actionId: String
        get() =
            when (this) {
                CreatorProgramRequirementActionType.CreateCharacter -> "create_character"
                CreatorProgramRequirementActionType.ViewCharacterCriteria -> "view_character_criteria"
                CreatorProgramRequirementActionType.VerifyIdentity -> "verify_identity"
            }
}
