package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

/**
 * What the button of a creator-program requirement step leads to.
 */
enum class CreatorProgramRequirementActionType {
    /** Create a character. */
    CreateCharacter,

    /** Read the criteria a character must meet. */
    ViewCharacterCriteria,

    /** Verify the creator's identity. */
    VerifyIdentity,
}
