/*
 * Sealed dialog state in which Loading is a singleton that carries no data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

sealed interface AiCharacterTermAndConDialogUiState {
    data object Loading : AiCharacterTermAndConDialogUiState
}
