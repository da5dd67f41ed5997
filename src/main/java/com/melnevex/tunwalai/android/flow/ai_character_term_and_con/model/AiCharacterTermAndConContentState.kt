/*
 * Dialog state that carries the AiCharacterTermAndConUiModel to render, as opposed to Loading.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model

data class AiCharacterTermAndConContentState(
    val uiModel: AiCharacterTermAndConUiModel
) : AiCharacterTermAndConDialogUiState
