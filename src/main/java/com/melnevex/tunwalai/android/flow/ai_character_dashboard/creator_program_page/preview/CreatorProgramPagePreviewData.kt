/*
 * Builds fixed sample page states for Compose previews. content is a page where every requirement
 * and the first two characters pass and the bottom CTA is enabled. lockedCta copies content and
 * changes only the requirement cards and the CTA. Object properties initialise top to bottom, and
 * lockedCta reads content and indexes its requirements, so content must stay declared first.
 * createCharacter fills in a shared title and derives each metric's pass flag, so each sample
 * character states only what differs.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.preview

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramBottomCtaUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramCharacterCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramCharacterCriteriaBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramPageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramProgressUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramRequirementCardUiModel

internal object CreatorProgramPagePreviewData {
    /**
     * Requirement 3 carries null counts, which models a step with no numeric progress. Character
     * progress floats are the label ratios capped at 1: 158/200 gives 0.79 and 4/5 gives 0.8. Both
     * passed characters use 1f even though their counts exceed the target.
     */
    val content = CreatorProgramPageUiModel(
        bannerImageUrl = "https://images.unsplash.com/photo-1523464862212-d6631d073194",
        mobileBannerImageUrl = "https://images.unsplash.com/photo-1474511320723-9a56873867b5",
        requirementsPeriodLabel = "คำนวณช่วงเวลา 90 วัน : 6 ธ.ค. 2025 - 5 มี.ค. 2026",
        characterCriteriaPeriodLabel = "คำนวณช่วงเวลา 90 วัน : 6 ธ.ค. 2025 - 5 มี.ค. 2026",
        characterCriteriaBottomSheet = CreatorProgramCharacterCriteriaBottomSheetUiModel(
            totalDays = 90,
            messageCriteriaCountLabel = "200",
            userCriteriaCountLabel = "5"
        ),
        lastUpdatedLabel = "อัปเดตล่าสุด : 5 มี.ค. 2026 03:00 น.",
        requirements = listOf(
            CreatorProgramRequirementCardUiModel(
                actionId = "create_character",
                stepNumber = 1,
                currentProgress = 3,
                requiredProgress = 3,
                isPassed = true
            ),
            CreatorProgramRequirementCardUiModel(
                actionId = "view_character_criteria",
                stepNumber = 2,
                currentProgress = 2,
                requiredProgress = 1,
                isPassed = true
            ),
            CreatorProgramRequirementCardUiModel(
                actionId = "verify_identity",
                stepNumber = 3,
                currentProgress = null,
                requiredProgress = null,
                isPassed = true
            )
        ),
        characters = listOf(
            createCharacter(
                id = "1",
                avatarUrl = "https://images.unsplash.com/photo-1547425260-76bcadfb4f2c",
                isPassed = true,
                createdDateLabel = "6 ก.พ. 2026",
                messageValue = "1,247/200",
                userValue = "43/5",
                remainingMessageCountLabel = null,
                remainingUserCountLabel = null,
                messageProgress = 1f,
                userProgress = 1f
            ),
            createCharacter(
                id = "2",
                avatarUrl = "https://images.unsplash.com/photo-1544005313-94ddf0286df2",
                isPassed = true,
                createdDateLabel = "5 มี.ค. 2026",
                messageValue = "856/200",
                userValue = "28/5",
                remainingMessageCountLabel = null,
                remainingUserCountLabel = null,
                messageProgress = 1f,
                userProgress = 1f
            ),
            createCharacter(
                id = "3",
                avatarUrl = "https://images.unsplash.com/photo-1521119989659-a83eee488004",
                isPassed = false,
                createdDateLabel = "6 ม.ค. 2026",
                messageValue = "158/200",
                userValue = "4/5",
                remainingMessageCountLabel = "42",
                remainingUserCountLabel = "1",
                messageProgress = 0.79f,
                userProgress = 0.8f
            )
        ),
        bottomCta = CreatorProgramBottomCtaUiModel(isEnabled = true)
    )

    /**
     * Requirements are rebuilt by index, so content must hold at least three entries or this
     * initialiser throws. Steps 1 and 2 reset their progress to zero of the original target. Step
     * 3 keeps its null counts and only flips isPassed.
     */
    val lockedCta = content.copy(
        requirements = listOf(
            content.requirements[0].copy(
                currentProgress = 0,
                requiredProgress = 3,
                isPassed = false
            ),
            content.requirements[1].copy(
                currentProgress = 0,
                requiredProgress = 1,
                isPassed = false
            ),
            content.requirements[2].copy(isPassed = false)
        ),
        bottomCta = CreatorProgramBottomCtaUiModel(isEnabled = false)
    )

    /**
     * With isPassed true, both metric flags are forced true even if a remaining label is given.
     * With isPassed false, a metric passes only when its remaining label is null, so character 3
     * gets false for both (false || "42" == null). Progress floats pass through unchanged, so
     * callers must keep them consistent with the value labels.
     */
    fun createCharacter(
        id: String,
        avatarUrl: String,
        isPassed: Boolean,
        createdDateLabel: String,
        messageValue: String,
        userValue: String,
        remainingMessageCountLabel: String?,
        remainingUserCountLabel: String?,
        messageProgress: Float,
        userProgress: Float
    ): CreatorProgramCharacterCardUiModel {
        // Every sample card gets the same title. Only the id, avatar, created date and metrics
        // vary between cards.
        return CreatorProgramCharacterCardUiModel(
            id = id,
            avatarUrl = avatarUrl,
            title = "ชื่อตัวละคร",
            createdDateLabel = createdDateLabel,
            isPassed = isPassed,
            messageProgress = CreatorProgramProgressUiModel(
                valueLabel = messageValue,
                progress = messageProgress,
                remainingCountLabel = remainingMessageCountLabel,
                isPassed = isPassed || remainingMessageCountLabel == null
            ),
            userProgress = CreatorProgramProgressUiModel(
                valueLabel = userValue,
                progress = userProgress,
                remainingCountLabel = remainingUserCountLabel,
                isPassed = isPassed || remainingUserCountLabel == null
            )
        )
    }
}
