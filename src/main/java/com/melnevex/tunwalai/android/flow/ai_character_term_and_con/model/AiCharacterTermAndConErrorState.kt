package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

/**
 * The regulation content failed to load; [message] is shown in place of the content.
 */
data class AiCharacterTermAndConErrorState(
    val message: String
) : AiCharacterTermAndConDialogUiState
